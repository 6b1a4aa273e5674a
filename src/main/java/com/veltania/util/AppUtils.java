package com.veltania.util;

/**
 * Holds the app's run status: -1 until the launcher (MainActivity) has run in this process, so a
 * screen that the system brings back after the process was killed restarts the app from the launcher.
 */
public class AppUtils {
    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppUtils instance = new AppUtils();
    private int appStatus = STATUS_FORCE_KILLED;

    public static AppUtils getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
