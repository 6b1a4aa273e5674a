/*
 * Exposes methods to page JavaScript and carries them out on the host activity. Pages can close or
 * complete the flow, request app and user data, open a face-verification screen or show an alert.
 * Each exposed method checks that the activity still exists and moves its UI work onto the UI
 * thread. Close and complete post an event tagged with the current action and then finish the
 * activity through ActivityStack.
 */
package cn.com.norronix.security.token.web;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.core.ActivityStack;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.event.EventBus;
import cn.com.norronix.security.token.ui.FunctionActivity;
import cn.com.norronix.security.token.ui.page.FaceVerifyFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页JS交互接口
 */
public class JsBridge {

    Activity activity;
    WebView webView;
    String action;
    EPUser user;

    public JsBridge(Activity activity, WebView webView, String action, EPUser user) {
        this.activity = activity;
        this.webView = webView;
        this.action = action;
        this.user = user;
    }

    /**
     * 返回事件通知
     */
    private void backAndFinish() {
        // The event is posted before the activity is finished, and finishing goes through
        // ActivityStack so the activity also leaves the shared stack.
        EventBus.getInstance().post("back", action);
        ActivityStack.getInstance().finishActivity(activity);
    }

    /**
     * 完成事件通知
     */
    private void completeAndFinish() {
        EventBus.getInstance().post("complete", action);
        ActivityStack.getInstance().finishActivity(activity);
    }

    /**
     * 关闭事件
     */
    @JavascriptInterface
    public void close() {
        // JavaScript-interface methods run on a WebView background thread, so UI work is posted to
        // the UI thread; calls that arrive after the activity is destroyed are ignored.
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(this::backAndFinish);
        }
    }

    /**
     * 完成事件
     */
    @JavascriptInterface
    public void complete() {
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(this::completeAndFinish);
        }
    }

    /**
     * 查询App数据并回调给网页
     */
    @JavascriptInterface
    public void queryAppData(String fun) {
        JSONObject data = new JSONObject();
        try {
            // Keys mirror the request field names, except that the platform id is sent under the
            // key platfrom.
            data.put("platfrom", EPSecurityToken.getConfig().platfrom); //平台标识
            data.put("appkey", EPSecurityToken.getConfig().appkey);  //appkey
            // Without a user, only the platform id and appkey are sent.
            if (user != null) {
                data.put("account", user.bankAccount); //账户（银行账号）
                data.put("bankId", user.bankName); //银行ID
                data.put("cardNum", user.cardNum); //卡号——借记卡或公司开户行账户
                data.put("cardType", user.cardType); //卡类型：1——对公；2——对私借记卡
                data.put("certNum", user.idcard); //证件号
                data.put("name", user.name); //姓名
                //追加app用户信息
                JSONObject appUser = user.getAppUser();
                if (appUser != null) {
                    data.put("appUser", appUser);
                }
            }
            // Only the forgetPayPsw flow gets a returnPage: an epsdk link whose source parameter
            // is the current action.
            if ("forgetPayPsw".equals(action)) {
                data.put("returnPage", "epsdk://ywjk.token?source=" + action + "&");
            }
            if (activity != null && !activity.isDestroyed()) {
                activity.runOnUiThread(() -> invokeJsCallback(fun, data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * js回调
     *
     * @param fun  function name
     * @param data data
     */
    private void invokeJsCallback(String fun, JSONObject data) {
        // The JSON text is quoted as a JavaScript string literal, so the page function receives a
        // string it must parse; for fun cb and data {"a":1}, the script is cb("{\"a\":1}").
        String script = fun + "(" + JSONObject.quote(data.toString()) + ")";
        // evaluateJavascript exists from KitKat on; older WebViews run the script through a
        // javascript: URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }


    /**
     * 支付宝刷脸
     *
     * @param url url
     */
    @JavascriptInterface
    public void toAliPayFace(String url) {
        if (activity != null && !activity.isDestroyed()) {
            Bundle params = new Bundle();
            params.putString("url", url);
            params.putString("type", action);
            activity.runOnUiThread(() -> {
                startFaceActivity(params);
            });
        }
    }

    /**
     * 启动刷脸界面
     *
     * @param params params
     */
    private void startFaceActivity(Bundle params) {
        activity.startActivity(FunctionActivity.createIntent(activity, FaceVerifyFragment.class, params));
    }

    /**
     * 显示提示
     */
    @JavascriptInterface
    public void toast(String text) {
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(() -> showAlert(text));
        }
    }

    /**
     * 显示信息
     *
     * @param msg message
     */
    private void showAlert(String msg) {
        // Shown through the configured loader under the fixed code 200001.
        EPSecurityToken.getConfig().loader.alert(activity, "200001", msg);
    }

}
