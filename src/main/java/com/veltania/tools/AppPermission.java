/*
 * Checks storage or camera permissions for an Activity and, when any of them is missing, asks the
 * system for the whole group. The two public methods differ only in the permission set and the
 * request code they pass to check. The numeric result tells the caller whether it can go ahead now
 * (0) or must wait for onRequestPermissionsResult (1 or 2).
 */
package com.veltania.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 存储和相机权限检查。未授予时向系统申请，结果回到该 Activity 的 onRequestPermissionsResult
 * （存储请求码 100，相机请求码 101）。
 */
public class AppPermission {
    public static final int REQUEST_EXTERNAL_RW = 100;
    public static final int REQUEST_CAMERA = 101;

    /**
     * 存储读写权限：0 已授予；1 已发起申请；2 已发起申请，且用户之前拒绝过（系统建议先说明用途）。
     */
    public static int isGrantExternalRW(Activity activity) {
        return check(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_RW);
    }

    /** 相机权限，返回值同 isGrantExternalRW */
    public static int isCameraPermission(Activity activity) {
        return check(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    private static int check(Activity activity, String[] permissions, int requestCode) {
        // The group counts as granted only if every permission in it is granted.
        boolean granted = true;
        boolean deniedBefore = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // The rationale flags are OR'd, so one denied permission that the system suggests
                // explaining is enough to return 2.
                deniedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (granted) {
            return 0;
        }
        // The whole set is requested, including any permission that is already granted.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return deniedBefore ? 2 : 1;
    }
}
