/*
 * Checks Android runtime permissions and requests the storage or camera group, showing an
 * explanation popup while the system dialog is open. checkStoragePermission and
 * checkCameraPermission test each permission through checkPermissions. If any is missing, they
 * close the other group's popup and show their own, then call requestNow. requestNow stores one
 * PermissionCallback and requests under a fixed code. onRequestPermissionsResult collects the
 * denied permissions and hands them to that stored callback, which closes the popup, shows a toast
 * on failure and forwards the outcome to the caller's RequestPermissionCallback.
 */
package com.veltania.frament;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.veltania.Common.PermissionCallback;
import com.veltania.Common.RequestPermissionCallback;
import com.veltania.view.PermissionFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BaseFragment extends Fragment {
    /**
     * Read and write storage are requested together, and storage counts as granted only when both
     * are granted.
     */
    protected String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    /**
     * Returns false on any exception, including when getActivity() is null and requireNonNull
     * throws, so a detached fragment reports the permission as not granted.
     */
    protected boolean checkPermissions(String permission) {
        boolean res = false;
        try {
            int per = ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), permission);
            Log.i("查询权限状态-" + getClass().getName(), permission);
            res = per == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
    /**
     * Every request from this fragment uses this one code, and onRequestPermissionsResult acts
     * only on results that carry it.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Holds only the callback of the most recent requestNow call. A second request made before the
     * first answers replaces it, so only the later caller gets a result. It is not cleared after
     * delivery.
     */
    private PermissionCallback permissionCallback;
    protected void requestNow(String[] permissions, PermissionCallback permissionCallback){
        // The callback is stored before the request is sent, so it is already in place when the
        // result arrives.
        this.permissionCallback = permissionCallback;
        requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Both popups are built on first need and reused on later calls.
     */
    private PopupWindow rwPopupWindow;
    private PopupWindow cameraPopupWindow;
    protected void checkStoragePermission(View view, RequestPermissionCallback callback) {
        boolean hasPermissions = (checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                &&checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        if(!hasPermissions) {
            // Closes the camera popup so that only one explanation is on screen at a time.
            if(cameraPopupWindow != null && cameraPopupWindow.isShowing()) {
                cameraPopupWindow.dismiss();
            }
            if(rwPopupWindow == null){
                rwPopupWindow = PermissionFactory.createDescPopupWindow(Objects.requireNonNull(getContext()), "存储权限申请说明", "应用需访问您的相册，以便选取及保存图片、视频等文件");
            }
            // The popup is drawn at offset 0,0 with no gravity, in the window that holds the given
            // view.
            rwPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            // Runs on the permission result whether it was granted or denied. It closes the popup
            // in both cases and then reports allOn.
            requestNow(PERMISSIONS_STORAGE, (allOn, failedList) -> {
                if(!allOn) {
                    Toast.makeText(getActivity(), "手机存储权限获取失败，请手动设置", Toast.LENGTH_LONG).show();
                }
                if (rwPopupWindow != null) {
                    rwPopupWindow.dismiss();
                }
                if(callback != null){
                    callback.onResult(allOn);
                }
            });
        }
        else {
            // When storage is already granted, no popup or request is made and the callback gets
            // true at once, on the calling thread.
            if(callback != null){
                callback.onResult(true);
            }
        }
    }

    /**
     * Follows the same flow as checkStoragePermission for the single camera permission, and closes
     * the storage popup instead.
     */
    protected void checkCameraPermission(View view, RequestPermissionCallback callback) {
        boolean hasPermissions = checkPermissions(Manifest.permission.CAMERA);
        if(!hasPermissions) {
            if(rwPopupWindow != null && rwPopupWindow.isShowing()) {
                rwPopupWindow.dismiss();
            }
            if(cameraPopupWindow == null){
                cameraPopupWindow = PermissionFactory.createDescPopupWindow(Objects.requireNonNull(getContext()), "相机权限申请说明", "应用需访问您的相机，以便拍摄照片");
            }
            cameraPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            requestNow(PERMISSIONS_CAMERA, (allOn, failedList) -> {
                if(!allOn) {
                    Toast.makeText(getActivity(), "无法获取摄像头权限，请手动设置", Toast.LENGTH_LONG).show();
                }
                if (cameraPopupWindow != null) {
                    cameraPopupWindow.dismiss();
                }
                if(callback != null){
                    callback.onResult(allOn);
                }
            });
        }
        else {
            if(callback != null){
                callback.onResult(true);
            }
        }
    }

    /**
     * 权限申请回调,无论成功与否返回该回调
     * @param requestCode 请求码
     * @param permissions 权限数组
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that carry any other request code pass to the superclass only, and no stored
        // callback is called.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            List<String> failedList = new ArrayList<>();
            // When grantResults is empty, failedList stays empty and allOn is false.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    failedList.add(permissions[i]);
                }
            }
            boolean allOn = grantResults.length > 0 && failedList.isEmpty();
            // The callback can be null when nothing has been requested through requestNow.
            if(permissionCallback != null){
                permissionCallback.onRequestPermissionResult(allOn, failedList);
            }
        }
    }

}
