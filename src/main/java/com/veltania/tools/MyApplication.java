package com.veltania.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.blankj.utilcode.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: keeps the open activities (so that exit closes them all), the toasts, and what
 * the screens share while the app runs: the logged-in user's visit cards and the doctor's regions.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private List<Activity> activityList = new LinkedList<Activity>();
    private static List cardLists;
    private static List regionLists;
    /** Takes the chat token answer of getRongCloudToken; the login screen sets it. */
    public static Handler handlerRong;
    private boolean sdkReady;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /** Initialises what needs a logged-in user; done once per process. */
    public void initSDK() {
        if (!sdkReady) {
            handlerRong = new Handler(getMainLooper());
            sdkReady = true;
        }
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Closes every activity that was opened. */
    public void exit() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    public static void showToast(String msg) {
        Toast.makeText(instance, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(String msg) {
        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
    }

    public static List getCardLists() {
        return cardLists;
    }

    public static void setCardLists(List cards) {
        cardLists = cards;
    }

    public static List getRegionLists() {
        return regionLists;
    }

    public static void setRegionLists(List regions) {
        regionLists = regions;
    }

    /** Name of the process this code runs in, or null when it is not listed. */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
