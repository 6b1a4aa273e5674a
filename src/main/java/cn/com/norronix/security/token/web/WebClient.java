package cn.com.norronix.security.token.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.core.Logger;

/**
 * 网页视图客户端
 */
public class WebClient extends WebViewClient {

    /**
     * 内容视图
     */
    View contentView;

    /**
     * 构造方法
     *
     * @param contentView contentView
     */
    public WebClient(View contentView) {
        this.contentView = contentView;
    }

    /**
     * 加载错误
     *
     * @param errorCode   errorCode
     * @param description description
     * @param failingUrl  failingUrl
     */
    private void handleLoadError(Context mContext, int errorCode, String description, String failingUrl) {
        // Only unsupported-scheme errors that have a URL produce an alert; every other error just
        // makes the content view visible.
        if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME && !TextUtils.isEmpty(failingUrl)) {
            Logger.info("[" + errorCode + "]" + description);

            if (failingUrl.startsWith("alipays://")) {
                // 支付宝
                EPSecurityToken.getConfig().loader.alert(mContext, "200001", "请先安装支付宝");
            } else {
                EPSecurityToken.getConfig().loader.alert(mContext, errorCode + "", description);
                contentView.setVisibility(View.VISIBLE);
            }

        } else if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 拦截支付宝链接
     *
     * @param mContext
     * @param url
     * @return
     */
    private boolean handleAlipayScheme(Context mContext, String url) {
        try {
            if (url.startsWith("alipays://")) {
                PackageManager packageManager = mContext.getPackageManager();
                // URI_INTENT_SCHEME parses intent-style links; resolveActivity with
                // MATCH_DEFAULT_ONLY returns null when no installed activity can take the intent.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    // 未安装支付宝
                    EPSecurityToken.getConfig().loader.alert(mContext, "200001", "请先安装支付宝");
                } else {
                    // 启动支付宝App
                    mContext.startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            // A parse or launch failure is logged and false is returned, so the caller falls back
            // to the default WebView handling.
            Logger.error(e.getMessage(), e);
        }
        return false;
    }

    /**
     * 捕获处理错误
     *
     * @param view        view
     * @param errorCode   errorCode
     * @param description description
     * @param failingUrl  failingUrl
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        handleLoadError(view.getContext(), errorCode, description, failingUrl);
    }

    /**
     * 处理错误（安卓版本>=6）
     *
     * @param view    view
     * @param request request
     * @param error   error
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The base implementation forwards main-frame errors to the older onReceivedError
        // overload, which already calls handleLoadError, so only sub-frame errors are handled here
        // to avoid reporting a failure twice.
        if (!request.isForMainFrame()) {
            handleLoadError(view.getContext(), error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    /**
     * https认证错误处理
     *
     * @param view    view
     * @param handler handler
     * @param error   error
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书错误时停止加载
        handler.cancel();

    }

    /**
     * 支付宝拦截处理（安卓版本>=5）
     *
     * @param view
     * @param request
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        return handleAlipayScheme(view.getContext(), url) || super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * 支付宝拦截处理（安卓版本<5）
     *
     * @param view
     * @param url
     * @return
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Same routing for WebViews that call the string-based overload.
        return handleAlipayScheme(view.getContext(), url) || super.shouldOverrideUrlLoading(view, url);
    }


}
