/*
 * Reports whether the activity's connectivity service has an active network that is available. A
 * roaming network and a home network both count as connected.
 */
package com.veltania.tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
	
	public static boolean hasInternet(Activity act){
		ConnectivityManager manager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null and the method falls through
		// to false.
		if(activeNetworkInfo!=null && activeNetworkInfo.isAvailable()){
			if(activeNetworkInfo.isRoaming()){
				return true;
			}else {
				return true;
			}
		}
		return false;
	}
	
	
}
