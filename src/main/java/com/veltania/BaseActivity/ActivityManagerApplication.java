/*
 * Keeps a static registry of activities keyed by a name string so they can be finished together.
 * Callers register with addDestoryActivity; destoryActivity then finishes every registered
 * activity and empties the registry through clearMap.
 */
package com.veltania.BaseActivity;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 保存需要摧毁的Activity<br>
 */
public class ActivityManagerApplication extends Application {

	 private  ActivityManagerApplication(){}
	
	/** activity popmap */
	private static Map<String, Activity> destoryMap = new HashMap<String, Activity>();

	/**
	 * 将需要摧毁的activity添加到数组中
	 * 
	 * @param act activity
	 * @param activityName activity的类名
	 */
	public static void addDestoryActivity(Activity act, String activityName) {
		// A repeated name replaces the earlier activity, so only the last one registered under
		// that name will be finished.
		destoryMap.put(activityName, act);
	}

	/**
	 * 摧毁列表中的activity
	 * 
	 */
	public static void destoryActivity(String activityName) {
			Iterator<String> it = destoryMap.keySet().iterator();
			while (it.hasNext()) {
				destoryMap.get(it.next()).finish();
			}
			clearMap();

	}

	public static void clearMap() {
		if(destoryMap.size()!=0){
		    destoryMap.clear();	
		}
		
	}
}
