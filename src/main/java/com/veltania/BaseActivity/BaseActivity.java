/*
 * Base activity that subclasses extend for shared setup: a title-less window, a blocking progress
 * dialog, a single-toast helper, and two network helpers that answer through the NetworkCallback
 * methods parseJson and parseJson2, left empty here for subclasses to override. onCreate registers
 * the activity with MyApplication and builds these helpers, onResume rebuilds the helpers, and
 * onDestroy dismisses dialogs and popups, cancels the second network helper and unregisters the
 * activity. The get, post, put and delete wrappers forward to loadData with a request type,
 * defaulting requestCode to -1 and the extra object to null. Permission checks show an explanation
 * popup, request with one fixed code, and report through a stored callback.
 */
package com.veltania.BaseActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veltania.Common.CustomDialog;
import com.veltania.Common.Global;
import com.veltania.Common.PermissionCallback;
import com.veltania.Common.RequestPermissionCallback;
import com.veltania.Common.SingleToast;
import com.veltania.Entity.PostRequest;
import com.veltania.KT_Activity.MainActivity;
import com.veltania.activity.R;
import com.veltania.tools.AppStatusService2;
import com.veltania.tools.MyApplication;
import com.veltania.tools.TDevice;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.tools.network.NetworkImplHD;
import com.veltania.util.AppUtils;
import com.veltania.util.LoadingDialog;
import com.veltania.view.PermissionFactory;
import com.loopj.android.http.RequestParams;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity implements NetworkCallback {
    /**
     * The activity itself; passed to AppStatusService2.isSafe on both resume and pause.
     */
    protected Context mContext = this;
    protected String mPageName = "";
    /**
     * Used as the status bar tint resource by loadStateBar unless a subclass changes it through
     * setColorId.
     */
    protected int mColorId = R.drawable.bg_head;
    protected LayoutInflater mInflater;

    private RelativeLayout rlTitle;
    private LinearLayout rootLayout;

    private ProgressDialog mProgressDialog;
    public LoadingDialog loadingDialog = new LoadingDialog();

    /**
     * Serves every get, post, put and delete wrapper and the paging queries; it is replaced with a
     * new instance on every onResume.
     */
    private NetworkImpl networkImpl;
    /**
     * Used only by the postNetworkHD overloads; its pending work is cancelled in onDestroy.
     */
    private NetworkImplHD networkImplHD;

    SingleToast mSingleToast;
    
    private SystemBarTintManager tintManager;
    /**
     * Defaults to true; a subclass calls setisNeedLoadStatusBar(false) before initStateBar to skip
     * status bar tinting.
     */
    private boolean needstatusbar = true;
    /**
     * 写入权限
     */
    protected String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 相机权限
     */
    protected String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Explanation popups created lazily by the permission checks, reused afterwards and dismissed
     * in onDestroy if still showing.
     */
    protected PopupWindow rwPopupWindow;
    protected PopupWindow cameraPopupWindow;

    @Override
    public void onResume() {

        super.onResume();
        Log.i("activity_IsSafe", "onResume");

        AppStatusService2.isSafe(mContext);

        // Both network helpers and the toast helper are rebuilt on each resume, replacing the
        // instances made in onCreate.
        networkImpl = new NetworkImpl(this, this);

        networkImplHD = new NetworkImplHD(this, this);
        mSingleToast = new SingleToast(this);
    }

    @Override
    public void onPause() {
        Log.i("activity_IsSafe", "onPause");
        AppStatusService2.isSafe(mContext);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs before
        // super.onCreate and before any setContentView in a subclass.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 窗口没有标题
        super.onCreate(savedInstanceState);

        // An app status of -1 starts MainActivity with start_launch_action -1; the rest of
        // onCreate still runs afterwards.
        if (AppUtils.getInstance().getAppStatus() == -1) {
            restartApp();
        }

        // 一些初始化操作
        MyApplication.getInstance().addActivity(this);
        // Overwrites any earlier value, so a subclass that wants its own page name must set it
        // after calling super.onCreate.
        mPageName = "BaseActivity";

        // Indeterminate and not cancellable, so the user cannot close it; only
        // showProgressBar(false) or onDestroy removes it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        networkImpl = new NetworkImpl(this, this);

        networkImplHD = new NetworkImplHD(this, this);
        mSingleToast = new SingleToast(this);
        mInflater = getLayoutInflater();
        // Runs after both network helpers exist, because initSetting calls initSetting on each of
        // them.
        initSetting();
        // The no-network warning is checked only once, when the activity is created.
        if (!TDevice.hasInternet()) {
        	MyApplication.getInstance();
            MyApplication.showToastShort("当前没有可用的网络链接!");
        }
    }

    protected void restartApp() {

        Intent _Intent = new Intent(this, MainActivity.class);
        _Intent.putExtra("start_launch_action", -1);
        this.startActivity(_Intent);
    }
    /**
     * 获取status bar 高度
     * @return
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension status_bar_height by name; an identifier of 0 means not
        // found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * 加载颜色
     */
    public void initStateBar() {
    	//默认颜色
        setColorId(getColorId());
        //是否加载需要状态栏
        if (isNeedLoadStatusBar()) {
            // Tinting happens only when isNeedLoadStatusBar returns true, which is the default.
            loadStateBar();
        }

    }

    /**
     * 加载状态栏
     */
    private void loadStateBar() {
    	// From API 19 the status bar is made translucent so the tint colour set below can show
    	// through it; on older versions the flag is cleared instead.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
    		//透明状态栏
    		setTranslucentStatus(true);
    	} else {
    		setTranslucentStatus(false);
    	}
    	//创建状态栏的管理实例  
        tintManager = new SystemBarTintManager(this);
        //激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        //激活导航栏设置
        tintManager.setNavigationBarTintEnabled(true);
        // 设置一个颜色给系统栏
        tintManager.setStatusBarTintResource(getColorId());
    }
	/**
	 * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and writes the attributes back, leaving
	 * all other window flags unchanged.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
		winParams.flags |= bits;
		} else {
		winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
    protected void setColorId(int id) {
        mColorId = id;
    }

    protected int getColorId() {
        return mColorId;
    }
    protected boolean isNeedLoadStatusBar() {
        return needstatusbar;
    }

    protected void setisNeedLoadStatusBar(boolean isNeed) {
        this.needstatusbar = isNeed;
    }

    public void closedialog() {
        loadingDialog.closeDialog();
    }

    /**
     * 改变显示状态
     */
    protected void showProgressBar(boolean show) {
        showProgressBar(show, "");
    }

    /**
     * Hiding keeps the dialog object for reuse; it is dismissed and set to null only in onDestroy.
     */
    public void showProgressBar(boolean show, String text) {
        if (show) {
            mProgressDialog.setMessage(text);
            mProgressDialog.show();
        } else {
            mProgressDialog.hide();
        }
    }

    public void showProgressBar(boolean show, int resId) {
        showProgressBar(show, getString(resId));
    }

    protected void showProgressBar(int resId) {
        showProgressBar(true, getString(resId));
    }

    /**
     * An error code of -1 shows the connection-failure string. Any other code shows the message
     * that Global.getErrorMsg extracts from the JSON, and nothing at all when that message is
     * empty.
     */
    protected void showErrorMsg(int errorCode, JSONObject json) {
        if (errorCode == -1) {
            showButtomToast(R.string.connect_service_fail);
        } else {
            String errorMsg = Global.getErrorMsg(json);
            if (!errorMsg.isEmpty()) {
                showButtomToast(errorMsg);
            }
        }
    }

    /**
     * Paging state is looked up per tag in networkImpl.
     */
    protected boolean isLoadingFirstPage(String tag) {
        return networkImpl.isLoadingFirstPage(tag);
    }

    protected boolean isLoadingLastPage(String tag) {
        return networkImpl.isLoadingLastPage(tag);
    }

    @Override
    protected void onDestroy() {
        // Dialogs and popups are closed before super.onDestroy, so no window stays attached to the
        // finishing activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        loadingDialog.closeDialog();
        if (null != rwPopupWindow && rwPopupWindow.isShowing()) {
            rwPopupWindow.dismiss();
        }
        if (null != cameraPopupWindow && cameraPopupWindow.isShowing()) {
            cameraPopupWindow.dismiss();
        }
        // Only the second helper is cancelled here; networkImpl is not.
        networkImplHD.cancle();
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 初始化设置
     */
    protected void initSetting() {
        networkImpl.initSetting();

        networkImplHD.initSetting();//网络初始化
    }

    /**
     * 获取下一页
     */
    protected void getNextPageNetwork(String url, String tag) {
        networkImpl.getNextPageNetwork(url, tag);
    }

    /**
     * 提交
     */
    protected void postNetwork(PostRequest postRequest, String tag) {
        // Unpacks the url and params and sends the request with requestCode -1 and no extra
        // object.
        postNetwork(postRequest.url, postRequest.params, tag);
    }

    protected void postNetwork(PostRequest postRequest, String tag, Object object) {
        postNetwork(postRequest.url, postRequest.params, tag, -1, object);
    }

    /**
     * 提交
     */
    protected void postNetwork(String url, String tag) {
        // Sends a POST with an empty parameter set.
        RequestParams params = new RequestParams();
        postNetwork(url, params, tag);
    }

    @Override
    public void postNetwork(String url, RequestParams params, String tag) {
        // Defaults requestCode to -1 and the extra object to null.
        networkImpl.loadData(url, params, tag, -1, null, NetworkImpl.Request.Post);
    }
    @Override
    public void postNetworkString(String url, String params, String tag) {
        networkImpl.loadDataStringByResponse(url, params, tag, -1, null, NetworkImpl.Request.Post);
    }

    /**
     * Goes through networkImplHD rather than networkImpl, so its requests are among those
     * cancelled in onDestroy.
     */
    public void postNetworkHD(String url, RequestParams params, String tag) {

        networkImplHD.loadData(url, params, tag, -1, null, NetworkImplHD.Request.Post);

    }

    protected void postNetwork(String url, RequestParams params, String tag, int requestCode, Object object) {
        networkImpl.loadData(url, params, tag, requestCode, object, NetworkImpl.Request.Post);
    }

    protected void postNetworkHD(String url, RequestParams params, String tag, int requestCode, Object object) {

        networkImplHD.loadData(url, params, tag, requestCode, object, NetworkImplHD.Request.Post);
    }

    /**
     * 获取
     */
    @Override
    public void getNetwork(String url, String tag) {
        // GET requests send null params; the query must already be part of the url.
        networkImpl.loadData(url, null, tag, -1, null, NetworkImpl.Request.Get);
    }

    protected void getNetwork(String url, String tag, int requestCode, Object object) {
        networkImpl.loadData(url, null, tag, requestCode, object, NetworkImpl.Request.Get);
    }

    /**
     * 修改
     */
    protected void putNetwork(String url, RequestParams params, String tag) {
        networkImpl.loadData(url, params, tag, -1, null, NetworkImpl.Request.Put);
    }

    protected void putNetwork(String url, RequestParams params, String tag, int requestCode, Object object) {
        networkImpl.loadData(url, params, tag, requestCode, object, NetworkImpl.Request.Put);
    }

    protected void putNetwork(String url, String tag, int requestCode, Object object) {
        networkImpl.loadData(url, null, tag, requestCode, object, NetworkImpl.Request.Put);
    }

    protected void deleteNetwork(String url, String tag) {
        networkImpl.loadData(url, null, tag, -1, null, NetworkImpl.Request.Delete);
    }

    protected void deleteNetwork(String url, String tag, Object object) {
        networkImpl.loadData(url, null, tag, -1, object, NetworkImpl.Request.Delete);
    }

    protected void deleteNetwork(String url, String tag, int requestCode, Object object) {
        networkImpl.loadData(url, null, tag, requestCode, object, NetworkImpl.Request.Delete);
    }

    /**
     * Empty default; subclasses override it to handle results delivered through the
     * NetworkCallback interface, telling requests apart by tag and requestCode.
     */
    @Override
    public void parseJson(int code, JSONObject response, String tag, int requestCode, Object object) throws JSONException {
    }

    @Override
    public void parseJson2(int code, com.alibaba.fastjson.JSONObject resultJson, String tag, int requestCode, Object object) throws JSONException {
    }

    // region 弹框相关
    protected void showDialog(String title, String message,
                              DialogInterface.OnClickListener listener) {
        showDialog(title, message, listener, null);
    }

    protected void showDialog(String title, String message,
                              DialogInterface.OnClickListener listener,
                              DialogInterface.OnClickListener nlistener) {
        // Positive and negative buttons get the default labels 确定 and 取消.
        showDialog(title, message, listener, nlistener, "确定", "取消");
    }

    protected void showDialog(String title, String message,
                              DialogInterface.OnClickListener plisten,
                              DialogInterface.OnClickListener nlisten,
                              String pStr, String nStr) {
        // The dialog is shown first, and its title line is styled afterwards through
        // CustomDialog.dialogTitleLineColor.
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                // 设置要显示的信息
                .setMessage(message)
                // 设置确定按钮
                .setPositiveButton(pStr, plisten)
                .setNegativeButton(nStr, nlisten).show();

        dialogTitleLineColor(dialog);
    }

    public final void dialogTitleLineColor(Dialog dialog) {
        CustomDialog.dialogTitleLineColor(this, dialog);
    }
    /**
     * 底部弹出toast
     *
     * @param tString
     */
    public void showButtomToast(String tString) {
        // Delegates to mSingleToast, which onCreate creates and each onResume replaces.
        mSingleToast.showButtomToast(tString);
    }

    public void showMiddleToast(int stringId) {
        mSingleToast.showMiddleToast(stringId);
    }

    public void showMiddleToast(String tString) {
        mSingleToast.showMiddleToast(tString);
    }

    /**
     * 底部显示Toast提示消息
     *
     * @param strmsgid
     */
    public void showButtomToast(int strmsgid) {
        mSingleToast.showButtomToast(strmsgid);
    }
    // endregion

    /**
     * 点击空白处的时候收回软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no child view consumed. If a view holds focus, the
        // keyboard is hidden and the result of hideSoftInputFromWindow is returned as the consumed
        // flag; otherwise default handling applies.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 查询是否有权限
     *
     * @param permission 权限名
     * @return true/false
     */
    protected boolean checkPermissions(String permission) {
        // Any exception raised by the check is logged and treated as not granted.
        try {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, permission);
            Log.d("查询权限状态-" + getClass().getName(), permission);
            return (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    protected PermissionCallback permissionCallback;

    /**
     * 发起权限请求
     *
     * @param permissions      权限列表
     * @param permissionResult 权限回调
     */
    protected void requestNow(String[] permissions, PermissionCallback permissionResult) {
        // Only one callback is stored; a second request made before the first result arrives
        // replaces it, so only the later caller is notified.
        this.permissionCallback = permissionResult;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * One request code is shared by every permission request from this class, so
     * onRequestPermissionsResult cannot tell storage and camera requests apart.
     */
    private final static int PERMISSION_REQUEST_CODE = 100;

    /**
     * 检查存储权限
     *
     * @param view   说明窗口的依附控件
     * @param result 权限回调
     */
    protected void checkStoragePermission(View view, RequestPermissionCallback result) {
        boolean permit = true;
        // Storage counts as permitted only when both read and write are granted.
        if (!(checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE) && checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            permit = false;
        }

        if (!permit) {
            //显示小窗口
            if (null != cameraPopupWindow && cameraPopupWindow.isShowing()) {
                cameraPopupWindow.dismiss();
            }
            if (null == rwPopupWindow) {
                rwPopupWindow = PermissionFactory.createDescPopupWindow(this, "存储权限申请说明", "应用需访问您的相册，以便选取及保存图片、视频等文件");
            }
            rwPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            // When the result arrives, a failure shows a long toast, the popup is dismissed, and
            // isOk is forwarded to the caller's callback if one was given.
            requestNow(PERMISSIONS_STORAGE, (isOk, nosuccess) -> {
                if (!isOk) {
                    Toast.makeText(BaseActivity.this, "手机存储权限获取失败，请手动设置", Toast.LENGTH_LONG).show();
                }
                if (null != rwPopupWindow) {
                    rwPopupWindow.dismiss();
                }
                if (result != null) {
                    result.onResult(isOk);
                }
            });
        } else {
            // When the permission is already granted, true is reported at once, with no popup and
            // no request.
            if (result != null) {
                result.onResult(true);
            }
        }
    }

    /**
     * 检查摄像头权限
     *
     * @param view   说明窗口的依附控件
     * @param result 权限回调
     */
    protected void checkCameraPermission(View view, RequestPermissionCallback result) {
        boolean permit = true;
        if (!checkPermissions(Manifest.permission.CAMERA)) {
            permit = false;
        }

        if (!permit) {
            // Mirrors the storage check: any storage popup is closed, the camera popup is created
            // once and reused, and the result is forwarded the same way.
            if (null != rwPopupWindow && rwPopupWindow.isShowing()) {
                rwPopupWindow.dismiss();
            }
            if (null == cameraPopupWindow) {
                cameraPopupWindow = PermissionFactory.createDescPopupWindow(this, "相机权限申请说明", "应用需访问您的相机，以便拍摄照片");
            }
            cameraPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            requestNow(PERMISSIONS_CAMERA, (isOk, nosuccess) -> {
                if (!isOk) {
                    Toast.makeText(BaseActivity.this, "无法获取摄像头权限，请手动设置", Toast.LENGTH_LONG).show();
                }
                if (null != cameraPopupWindow) {
                    cameraPopupWindow.dismiss();
                }
                if (result != null) {
                    result.onResult(isOk);
                }
            });
        } else {
            if (result != null) {
                result.onResult(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //requestCode的唯一性应该能区分不同的请求
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // For example, permissions [READ, WRITE] with results [GRANTED, DENIED] give notPass
            // [WRITE] and isOk false. An empty results array gives isOk false with an empty
            // notPass.
            List<String> notPass = new ArrayList<>();
            // grantResults and permissions are parallel arrays. isOk is true only when results are
            // present and no entry is denied.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    notPass.add(permissions[i]);
                }
            }
            boolean isOk = grantResults.length > 0 && notPass.isEmpty();
            if (permissionCallback != null) {
                permissionCallback.onRequestPermissionResult(isOk, notPass);
            }
        }

    }


}
