/*
 * Checks a server for a newer app version, shows an update prompt, and starts DownloadService to
 * fetch the APK, or offers to install an APK that was already downloaded. checkUpdate and
 * mustUpdate post the same "CU0001" request through networkImpl, tagged "CU0001" or "CU0001+2".
 * The response returns through parseJson2, which passes the JSON to ToolAnalysisData.getHandler
 * together with handler or handler2. Those handlers compare the server's VERSION and NEWEST_VER
 * with the installed versionCode, set needUpdate and tips, and open the prompt. Whichever download
 * button is clicked raises the global isdownload flag. Once that flag is up, a later check on the
 * first path offers installation instead of another prompt. The instance fields version, tips,
 * needUpdate and mContext are shared by every step, and mContext must still be set, so nothing may
 * run after clear().
 */
package com.veltania.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Common.HttpAsyncJsonCallBackByResponse;
import com.veltania.Common.NetUtil;
import com.veltania.Entity.BaseRequest;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.VersionResponse;
import com.veltania.activity.R;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.tools.network.NetworkImplHD;
import com.veltania.util.DialogUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;

/**
 * Extends Activity so it can receive onRequestPermissionsResult and serve as the Context for
 * checkSelfPermission, but every dialog and service start goes through the mContext given to the
 * constructor.
 */
public class UpdateManager extends Activity implements NetworkCallback {
    /**
     * The last VersionResponse received from a handler or setVer. Every download click reads its
     * DOWNURL, so it must be set before any prompt button can be pressed.
     */
    private VersionResponse version;
    /**
     * Server text shown in the update dialog; showUpdate splits it on ';' and puts each part on
     * its own line.
     */
    private String tips;
    private ProgressDialog _waitDialog;
    private Context mContext;
    private boolean isdownload = false;
    /**
     * True only when the server's VERSION is above the installed versionCode. It makes the prompt
     * non-cancelable, and its cancel button exits the process.
     */
    private boolean needUpdate = false;
    /**
     * Read only by handler, where it decides whether the "already newest version" toast appears;
     * handler2 never shows that toast.
     */
    private boolean updateflag = true;
    private ThreadPoolExecutor pool;
    private static NetworkImpl networkImpl;
    private static NetworkImplHD networkImplHD;
    /**
     * Outcome of the last MY_PERMISSION_REQUEST_CODE result; it decides between starting the
     * download and sending the user to app settings.
     */
    private Boolean isAllGranted = false;
    private Handler handler;
    private Handler handler2;
    private AlertDialog.Builder builder = null;
    private String apkname = "ExampleClinicApp";
    /**
     * Request code matched in onRequestPermissionsResult; an all-granted result for it starts the
     * download.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private final int MAX_DOWNLOADING_TASK = 5;
    private String userID = "luffy";

    /**
     * Cancels the static networkImpl, which is the one built by the newest instance. It then drops
     * pending messages on both handlers so a late response cannot open a dialog. mContext is
     * nulled last, so any later dialog, download or getVersionCode call throws
     * NullPointerException.
     */
    public void clear() {
        networkImpl.cancle();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }

        mContext = null;
    }

    /**
     * Same value as getneedUpdate; stays false until a response with a VERSION above the installed
     * code has been handled.
     */
    public boolean haveNew() {
        return needUpdate;
    }

    /**
     * Shows the prompt for the given response using the current needUpdate and tips; it does not
     * recompute either from ver.
     */
    public void setVer(VersionResponse ver) {
        this.version = ver;
        showUpdateInfo();
    }

    /**
     * Each construction replaces the static networkImpl and networkImplHD shared by all
     * instances, so clear() cancels the one built last.
     */
    public UpdateManager(Context context) {
        // Acts only on messages with what == 1 carrying a VersionResponse. Example with installed
        // versionCode 12: VERSION "13" gives a forced prompt; VERSION "12" with NEWEST_VER "14"
        // gives an optional prompt; both at 12 or below give the up-to-date toast if updateflag is
        // set. Non-numeric strings make Integer.valueOf throw, which is caught and printed, so
        // nothing is shown.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    VersionResponse tos = (VersionResponse) msg.obj;
                    version = tos;
                    // When a download was already started in this process, the version comparison
                    // is skipped and the install-or-redownload prompt appears instead.
                    if (!Global.getInstance().isdownload) {
                        try {
                            if (Integer.valueOf(version.getVERSION()) > getVersionCode()) {
                                needUpdate = true;
                                tips = tos.getTIPS();
                                showUpdateInfo();
                            } else if (Integer.valueOf(version.getNEWEST_VER()) > getVersionCode()) {

                                needUpdate = false;
                                tips = tos.getTIPS();
                                showUpdateInfo();
                            } else {
                                if (updateflag) {
                                    // Building another UpdateManager just to read the version name
                                    // also replaces the static networkImpl and networkImplHD with
                                    // new ones.
                                    Toast.makeText(mContext, "您的当前版本" + new UpdateManager(mContext).getVersionName() + "，已是最新版本",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showUpdateInfoInstall();
                    }
                }
            }
        };

        // Serves mustUpdate's responses with the same two comparisons as handler. It stays silent
        // when the app is current and does nothing at all once the global download flag is set.
        handler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    VersionResponse tos = (VersionResponse) msg.obj;
                    version = tos;
                    if (!Global.getInstance().isdownload) {
                        try {
                            if (Integer.valueOf(version.getVERSION()) > getVersionCode()) {
                                needUpdate = true;
                                tips = tos.getTIPS();
                                showUpdateInfo();
                            } else if (Integer.valueOf(version.getNEWEST_VER()) > getVersionCode()) {
                                needUpdate = false;
                                tips = tos.getTIPS();
                                showUpdateInfo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        };
        mContext = context;
        isdownload = Global.getInstance().isdownload;
        // This instance is the callback, so responses to postNetworkString come back to parseJson2
        // here. initSetting is called only on networkImpl, not on networkImplHD.
        networkImpl = new NetworkImpl(mContext, this);
        networkImpl.initSetting();
        networkImplHD = new NetworkImplHD(mContext, this);
    }

    private void showFaileDialog() {
        AlertDialog dlg = new AlertDialog.Builder(mContext).setTitle("网络异常")
                .setMessage("网络异常，无法获取新版本信息").setIcon(R.drawable.ic_launcher).create();
        dlg.show();
    }
    private AlertDialog dlg;
    /**
     * Creates a fresh dialog each time and keeps it in dlg, replacing the earlier reference. A
     * forced update makes it non-cancelable, so Back cannot dismiss it. The prompt is shown only
     * when DialogUtil.getBuilder() returns true.
     */
    public void showUpdateInfo() {
        dlg = new AlertDialog.Builder(mContext,R.style.custom_dialog_style).create();
        if (needUpdate) {
            dlg.setCancelable(false);
        }
        if (DialogUtil.getBuilder()) {
            showUpdate(needUpdate, dlg, mContext, tips, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dlg != null)
                        dlg.dismiss();
                    final ToolAnalysisData toolAnalysisData = new ToolAnalysisData(mContext);
                    if (ToolAnalysisData.isWifi(mContext)) {

                        // Raising the global flag before starting the service makes later checks
                        // on handler's path offer installation instead of a new update prompt.
                        Global.getInstance().isdownload = true;
                        openDownLoadService(mContext, version.getDOWNURL(),
                                "");
                        DialogUtil.hideCinfirmDialogS();
                    } else {
                        if (dlg != null)
                            dlg.dismiss();
                        Global.getInstance().isdownload = true;
                        openDownLoadService(mContext, version.getDOWNURL(),
                                "");
                    }

                }
            });
        }

    }

    /**
     * Asks whether to download again. Over Wi-Fi it starts at once; otherwise a second
     * confirmation warns about mobile data before the download starts. The flag is set only on
     * paths that actually start the service.
     */
    public void showUpdateInfoTwo() {
        if (DialogUtil.getBuilder()) {
            DialogUtil.showConfirmDialogS(mContext, "提示", "系统发现您已经下载过新版app,需要重新下载吗？", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtil.hideCinfirmDialogS();
                    final ToolAnalysisData toolAnalysisData = new ToolAnalysisData(mContext);
                    if (ToolAnalysisData.isWifi(mContext)) {
                        Global.getInstance().isdownload = true;
                        openDownLoadService(mContext, version.getDOWNURL(),
                                "");
                        DialogUtil.hideCinfirmDialogS();
                    } else {
                        DialogUtil.showConfirmDialogS(
                                mContext,
                                "提示",
                                "当前未连接WIFI,将使用数据流量下载",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Global.getInstance().isdownload = true;
                                        openDownLoadService(mContext, version.getDOWNURL(),
                                                "");
                                        DialogUtil.hideCinfirmDialogS();
                                    }
                                }, new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        DialogUtil.hideCinfirmDialogS();
                                    }
                                });
                    }

                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DialogUtil.hideCinfirmDialogS();
                }
            });
        }

    }

    /**
     * 界面提示用户已下载过新版本APK，
     * 只有当更新安装的时候执行
     */
    public void showUpdateInfoInstall() {
        dlg = new AlertDialog.Builder(mContext, R.style.custom_dialog_style).create();
        if (DialogUtil.getBuilder()) {
            showUpdate2(dlg, mContext, "系统发现您已经下载过新版app,需要直接安装吗？",
                    "确定", "重新下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // DownloadService.saveFileName is the fixed path the downloaded APK is
                            // read from.
                            File apkFile = new File(DownloadService.saveFileName);
                            //校验是否已经下载完成
                            if (apkFile.exists() && getUninatllApkInfo(mContext, DownloadService.saveFileName)) {
                                DownloadService.installAPK(mContext, apkFile);
                            } else {
                                MyApplication.showToastShort("请等待下载完成");
                            }

                            dlg.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                            Global.getInstance().isdownload = true;
                            openDownLoadService(mContext, version.getDOWNURL(),
                                    "");
                        }
                    });
        }
    }


    @SuppressWarnings("deprecation")
    public void showUpdateInfo2() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("发现新版本？").setMessage("系统已修复一些问题，赶快尝鲜吧")
                .setIcon(R.drawable.ic_launcher)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final ToolAnalysisData toolAnalysisData = new ToolAnalysisData(mContext);
                        if (ToolAnalysisData.isWifi(mContext)) {
                            openDownLoadService(mContext, version.getDOWNURL(),
                                    "");
                        } else {
                            DialogUtil.showConfirmDialogS(
                                    mContext,
                                    "提示",
                                    "当前未连接WIFI,将使用数据流量下载",
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            openDownLoadService(mContext, version.getDOWNURL(),
                                                    "");
                                            DialogUtil.hideCinfirmDialogS();
                                        }
                                    }, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.hideCinfirmDialogS();
                                        }
                                    });
                        }

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getneedUpdate()) {
                            MyApplication.showToast("必须更新，否则无法使用");
                            System.exit(0);
                        } else {
                            dialog.dismiss();
                        }

                    }
                }).create();

        dialog.show();

    }

    @SuppressLint("WrongConstant")
    public void openDownLoadService(Context context, String url, String title) {

        // Receives the service's result once the download is done; it takes no action.
        ICallbackResult callback = new ICallbackResult() {

            @Override
            public void OnBackResult(Object s) {
                // 接收下载完成后的结果
            }
        };
        ServiceConnection conn = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            // When bound, casts the binder to DownloadService.DownloadBinder, registers the
            // callback first so no result is missed, then starts the download.
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // 下载
                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                binder.addCallback(callback);
                binder.start();
            }
        };
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("download_url", url);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("title", title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (AppPermission.isGrantExternalRW((Activity) mContext)){
                case 0:
                    Log.i("DownloadService", "startService");
                    context.startService(intent);
                    break;
                case 1:
                    break;
                case 2:
                    break;
            }
        } else {
            context.startService(intent);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i("回调", "执行");
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_CODE:
                // Every result must be 0 (granted) for the download to start. An empty result, as
                // when the request is cancelled, counts as not granted.
                isAllGranted = grantResults.length > 0;
                // Stops at the first denial; for example results [0, -1] set isAllGranted to false
                // at index 1 and lead to openAppDetails.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != 0) {
                        isAllGranted = false;
                        break;
                    }
                }

                if (isAllGranted) {
                    Global.getInstance().isdownload = true;
                    // Reads version, so the permission request must come after a version response
                    // has been stored.
                    openDownLoadService(mContext, version.getDOWNURL(),
                            "");
                    DialogUtil.hideCinfirmDialogS();
                } else {
                    openAppDetails();
                }
                break;
            // Only the first result is checked. On a grant the service is started directly with
            // the same extras as openDownLoadService, skipping the permission check there. The
            // global download flag is not raised on this path.
            case AppPermission.REQUEST_EXTERNAL_RW:
                // 如果用户取消，则permissions,grantResults都是0长度
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mContext, DownloadService.class);
                    Log.i("getDOWNURL", "true");
                    intent.putExtra("download_url", version.getDOWNURL());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra("title", "");
                    Log.i("DownloadService", "100 permission startService");
                    mContext.startService(intent);
                } else {
                    // 提示用户去设置界面配置权限
                    Toast.makeText(mContext, "手机存储权限获取失败，请手动设置", Toast.LENGTH_LONG).show();
                }
                break;
            // Same start path as REQUEST_EXTERNAL_RW, differing only in log text and in the toast
            // shown on denial.
            case 103:
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(mContext, DownloadService.class);
                    Log.i("getDOWNURL", "true");
                    intent.putExtra("download_url", version.getDOWNURL());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.putExtra("title", "");
                    Log.i("DownloadService", "103 permission startService");
                    mContext.startService(intent);
                } else {
                    // 提示用户去设置界面配置权限
                    Toast.makeText(mContext, "安装APP权限获取失败，请手动设置", Toast.LENGTH_LONG).show();
                }
                break;
        }

        // Called after every case so the base Activity also sees the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sends the version query with a null body map to Global.HOST, tagged "CU0001" so parseJson2
     * passes the reply to handler.
     */
    private void subVersion() {
        BaseRequest map = null;
        String jsonpar = JsonTool.complexMap2JsonM9From("CU0001", map);
        postNetworkString(Global.HOST, jsonpar, "CU0001");
    }


    /**
     * Posts form parameters through networkImplHD with rid -1 and no extra object; replies also
     * come back to this callback.
     */
    public void postNetworkHD(String act, RequestParams params, String aNumberId) {
        networkImplHD.loadData(act, params, aNumberId, -1, null, NetworkImplHD.Request.Post);
    }


    /**
     * Routes by the tag given when posting. The value returned by getHandler replaces the handler
     * field, so later messages go to whatever handler it returns. Any other tag is ignored.
     */
    @Override
    public void parseJson2(int actionIndex, JSONObject responseInfo,
                           String aNumberId, int rid, Object obj) throws JSONException {
        if (aNumberId.equals("CU0001")) {
            handler = ToolAnalysisData.getHandler(responseInfo, handler, null, null,
                    VersionResponse.class, null);
        }
        if (aNumberId.equals("CU0001+2")) {
            handler2 = ToolAnalysisData.getHandler(responseInfo, handler2, null,
                    null, VersionResponse.class, null);
        }
    }

    /**
     * Left empty because requests go through postNetworkString and replies through parseJson2.
     */
    @Override
    public void getNetwork(String act, String aNumberId) {

    }

    @Override
    public void parseJson(int actionIndex, org.json.JSONObject responseInfo,
                          String aNumberId, int rid, Object obj) throws JSONException {

    }

    @Override
    public void postNetwork(String act, RequestParams params, String aNumberId) {

    }

    /**
     * Every string request from this class goes out here as a POST with rid -1 and a null object,
     * so only the tag tells the responses apart.
     */
    @Override
    public void postNetworkString(String act, String params, String aNumberId) {
        networkImpl.loadDataStringByResponse(act, params, aNumberId, -1, null,
                NetworkImpl.Request.Post);
    }


    /**
     * Fetches the version through NetUtil and turns the result code into a message for handler.
     * "2001" or "1001" become what 2001, "9995" or "1002" become what 1002, and "0" becomes what 1
     * with the parsed VersionResponse. A failed parse or any other code becomes what 2. Only what
     * 1 gets a response from handler.
     */
    private void subVersiona() {
        BaseRequest map = null;
        String jsonpar = JsonTool.complexMap2JsonM9ByRequest("CU0001", map);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(jsonpar,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String str, final BaseResponse bbs) {
                        Message msg = handler.obtainMessage();
                        // The response JSON is taken from the raw string and parsed into
                        // VersionResponse only in the success branch, replacing the BaseResponse
                        // placed in msg.obj.
                        JSON json = JsonTool.getResponseJson(str);
                        msg.obj = bbs;
                        if (bbs.getRet_code().equals("2001")
                                || bbs.getRet_code().equals("1001")) {
                            msg.what = 2001;
                            handler.sendMessage(msg);

                        } else if (bbs.getRet_code().equals("9995")
                                || bbs.getRet_code().equals("1002")) {
                            msg.what = 1002;
                            handler.sendMessage(msg);
                        } else if ("0".equals(bbs.getRet_code())) {

                            try {
                                VersionResponse tos = com.alibaba.fastjson.JSON
                                        .parseObject(json.toJSONString(),
                                                VersionResponse.class);
                                msg.obj = tos;
                                msg.what = 1;
                            } catch (Exception e) {
                                msg.what = 2;
                            }
                            handler.sendMessage(msg);
                        } else {
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }

                    }

                    // Sends no message on failure, so handler never runs and the user sees
                    // nothing.
                    @Override
                    public void onFailure() {

                    }
                });

    }

    /**
     * 返回版本号
     *
     * @return 版本号
     */
    public Integer getVersionCode() throws Exception {
        PackageInfo packageInfo = mContext.getPackageManager()
                .getPackageInfo(mContext.getPackageName(), 0);
        return packageInfo.versionCode;
    }

    /**
     * 放回版本名称
     *
     * @return 版本名称
     */
    public String getVersionName() throws Exception {

        PackageInfo packageInfo = mContext.getPackageManager()
                .getPackageInfo(mContext.getPackageName(), 0);

        return packageInfo.versionName;

    }

    /** 检查更新，结果由 handler 处理；updateflag 为 true 时已是最新版本也提示 */
    public void checkUpdate(boolean updateflag) {
        // Set before sending because handler reads it only when the response arrives.
        this.updateflag = updateflag;
        subVersion();
    }

    /**
     * 必须更新提示
     */
    public void mustUpdate(boolean updateflag) {

        // Same request as checkUpdate but tagged "CU0001+2", so the reply goes to handler2, which
        // never shows the up-to-date toast.
        this.updateflag = updateflag;
        BaseRequest map = null;
        String jsonpar = JsonTool.complexMap2JsonM9From("CU0001", map);
        postNetworkString(Global.HOST, jsonpar, "CU0001+2");
    }

    /**
     * 获取判断值needUpdate
     *
     * @return 是否需要更新
     */

    public boolean getneedUpdate() {
        return needUpdate;
    }

    //判断已下载的安装包版本是否高于当前版本
    public boolean getUninatllApkInfo(Context context, String filePath) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            Log.e("archiveFilePath", filePath);
            PackageInfo info = pm.getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (info != null && context.getPackageName().equals(info.packageName)) {
                PackageInfo current = pm.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                int versionCode = info.versionCode;
                if (versionCode > getVersionCode()
                        && signaturesMatch(info.signatures, current.signatures)) {
                    result = true;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A null or empty array never matches. Arrays.equals then needs the same length and the same
     * signatures in the same order, compared by Signature.equals on their bytes.
     */
    private static boolean signaturesMatch(Signature[] archive, Signature[] installed) {
        if (archive == null || installed == null || archive.length == 0) {
            return false;
        }
        return Arrays.equals(archive, installed);
    }

    /**
     * 提示升级信息，强制升级时点取消退出应用
     */
    public static void showUpdate(final boolean forceUpdate, final AlertDialog dialog, final Context context,
                                  String updateMessage, View.OnClickListener next) {

        // Shown before setContentView because AlertDialog builds its default layout during show;
        // replacing the content afterwards keeps dialog_update visible.
        dialog.show();
        /*显示内容*/

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_update);
        TextView positiveButton = (TextView) window
                .findViewById(R.id.next);
        positiveButton.setOnClickListener(next);
        TextView negativeButton = (TextView) window
                .findViewById(R.id.cancel);
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A forced update offers no way to dismiss: after the toast the process exits.
                if (forceUpdate) {
                    MyApplication.showToast("必须更新，否则无法使用");
                    System.exit(0);
                } else {
                    dialog.dismiss();
                }

            }
        });

        TextView title_tv = (TextView) window.findViewById(R.id.title_tv);
        TextView message_tv = (TextView) window.findViewById(R.id.message_tv);
        if (updateMessage != null) {

            // Each part gets a trailing newline; for example "Fix A;Fix B" shows as "Fix A\nFix
            // B\n". A null message leaves the layout's own text.
            String[] tips = updateMessage.split(";");
            String messageStr = "";
            for (int i = 0; i < tips.length; i++) {
                messageStr += tips[i] + "\n";
            }
            message_tv.setText(messageStr);
        }

    }

    /*
     * 提示信息对话框，按钮文字和点击事件由调用方指定
     */
    public static void showUpdate2(final AlertDialog dialog, final Context context,
                                   String updateMessage, String next, String cancel,
                                   View.OnClickListener nextclick, View.OnClickListener cancelclick) {

        // Same show-then-setContentView order as showUpdate, so the custom layout replaces the
        // default one.
        dialog.show();
            /*显示内容*/

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_update);
        TextView positiveButton = (TextView) window
                .findViewById(R.id.next);
        TextView negativeButton = (TextView) window
                .findViewById(R.id.cancel);


        /**
         * **************点击下载任务对话框关闭按钮，关闭对话框******************
         */
        ImageView close_iv = (ImageView) window
                .findViewById(R.id.close_iv);

        positiveButton.setOnClickListener(nextclick);
        negativeButton.setOnClickListener(cancelclick);

        TextView title_tv = (TextView) window.findViewById(R.id.title_tv);
        TextView tips_tv = (TextView) window.findViewById(R.id.tips_tv);
        TextView message_tv = (TextView) window.findViewById(R.id.message_tv);

        // The tips line is hidden, so only the message text and the caller's button labels remain.
        tips_tv.setVisibility(View.GONE);

        positiveButton.setText(next);
        negativeButton.setText(cancel);

        message_tv.setText(updateMessage);

        // The close icon gets a listener and is made visible only for this exact cancel label;
        // showUpdateInfoInstall passes "重新下载", so the icon keeps its layout default there. cancel
        // must not be null.
        if (cancel.equals("确定重新下载")) {
            close_iv.setVisibility(View.VISIBLE);
            close_iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    dialog.dismiss();
                }
            });
        }


    }
    /*
    检查权限是否全部已授予
    */

    private boolean checkPermissionAllGranted(String[] permissions) {
        // Checks against this Activity as Context; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Explains that storage access is needed and offers to open this package's app-details
     * settings. "取消" just closes the dialog.
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("下载更新需要访问“外部存储器”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                // NEW_TASK lets the settings screen start from a non-Activity context. NO_HISTORY
                // and EXCLUDE_FROM_RECENTS keep it out of the back stack and the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showLatestDialog() {
    }

    @SuppressWarnings("deprecation")
    class GetybtAppkeyAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Does no work and returns null, so any onPostExecute would receive null.
            return null;
        }

    }

}
