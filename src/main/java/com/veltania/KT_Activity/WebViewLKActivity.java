/*
 * Hosts a WebView that loads a URL from the launching Intent, by POST when the "method" extra is
 * "post" and by GET otherwise, and puts a header bar with back, refresh and share controls around
 * it. MyWebViewClient switches the loading overlay and the header buttons as pages start and
 * finish. After each page finishes, it runs script that passes the page HTML to
 * InJavaScriptLocalObj, which stores the joined h4 texts in title for showShare. Back presses from
 * the header button and the hardware key step through WebView history first. When the "entryMenu"
 * extra is true, leaving takes two presses within two seconds, tracked by the shared FINISH flag.
 */
package com.veltania.KT_Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.activity.R;
import com.veltania.tools.MyApplication;
import com.veltania.tools.Tools;
import com.veltania.view.EmptyLayout;
import com.veltania.view.Imgutil.ImageTools;
import com.veltania.view.onekeyshare.OnekeyShare;
import com.veltania.zxing.GetObjectValue;
import com.veltania.zxing.WVJBWebViewClient;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewLKActivity extends BaseActivity {
    public WebView webView;
    private WVJBWebViewClient webViewClient;
    /**
     * Set from the "url" extra in onCreate, and replaced with the result of Tools.LKLogin when the
     * user is logged in, in onCreate and in refresh().
     */
    private String INITAL_WEB_URL;//加载webview时显示的url

    private TextView head_refresh;//刷新按钮
    private TextView head_title;//标题
    private LinearLayout head_back;//返回按钮
    private TextView head_r_tv;//右按钮
    /**
     * Latest page title, written by both onReceivedTitle and InJavaScriptLocalObj.getSource;
     * whichever runs later wins, and showShare reads whatever value is there at share time.
     */
    private String title;

    private EmptyLayout error_layout;
    private RelativeLayout load_layout;

    private ImageView head_r_iv;
    /**
     * Becomes true on the first back press on a root page of an entryMenu launch and is cleared by
     * a Timer after 2000 ms; a second press while it is true finishes the activity.
     */
    private boolean FINISH = false;

    // 声明GetObjectValue类的一个实例
    private GetObjectValue getObjectValue = new GetObjectValue();
    private String string_from = "&stype=app";

    // 进度条
    private ProgressDialog dialog = null;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onPause() {
        super.onPause();
    }

    private String[] stringArray = {};

    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.weixin);

        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        head_r_tv = (TextView) findViewById(R.id.head_r_tv);
        head_refresh = (TextView) findViewById(R.id.head_refresh);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);

        head_title.setText(getIntent().getStringExtra("title"));

        // The refresh button appears only when the "title" extra is exactly "蓝卡"; a missing extra
        // hides it.
        if (getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title").equals("蓝卡")) {
            head_refresh.setVisibility(View.VISIBLE);
        } else {
            head_refresh.setVisibility(View.GONE);
        }


        INITAL_WEB_URL = getIntent().getStringExtra("url");

        webView = (WebView) findViewById(R.id.weixin_wv);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);// 可任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);// 自适应屏幕
        webView.getSettings().setSupportZoom(true); // 设置出现缩放工具
        webView.getSettings().setBuiltInZoomControls(true);// 显示放缩按钮

        webView.getSettings().setJavaScriptEnabled(true);//是否允许执行js
        webView.getSettings().setDefaultFontSize(16);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Each title the page reports overwrites title, so the share dialog can use the page's own
        // heading.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("ANDROID_LAB", "TITLE=" + title);
                WebViewLKActivity.this.title = title;
            }
        };
        // 设置setWebChromeClient对象
        webView.setWebChromeClient(wvcc);


        webView.setDownloadListener(new MyWebViewDownLoadListener());

        Log.i("weburl:", INITAL_WEB_URL);


        // Exposes InJavaScriptLocalObj to page script as window.local_obj; onPageFinished calls
        // its getSource with the page's outer HTML.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");


        // The client is attached before the first load below, so the page-start and page-finish
        // callbacks also fire for the initial URL.
        webViewClient = new MyWebViewClient(webView);
        webViewClient.enableLogging();
        webView.setWebViewClient(webViewClient);

        // The POST body comes from the "postData" extra; any other or missing "method" value loads
        // INITAL_WEB_URL with a plain GET.
        if (getIntent().getStringExtra("method") != null && getIntent().getStringExtra("method").equals("post")) {
            webView.postUrl(INITAL_WEB_URL, EncodingUtils.getBytes(getIntent().getStringExtra("postData"), "BASE64"));
        } else {
            webView.loadUrl(INITAL_WEB_URL);
        }


        //屏蔽长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            // Returning true consumes the long press, so the WebView's own long-press handling,
            // such as text selection, does not run.
            @Override
            public boolean onLongClick(View v) {
                //不处理长按事件
                return true;
            }
        });


        //刷新监听
        head_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        //返回键监听
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same back logic as the hardware key: go back in WebView history first, then exit
                // by the double-press rule or at once.
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else {
                    if (getIntent().getBooleanExtra("entryMenu", false) == true && !webView.canGoBack()) {
                        // The first press shows a toast and arms FINISH, and a Timer clears it
                        // after 2000 ms. For example, presses at 0 s and 1.5 s exit, while presses
                        // at 0 s and 2.5 s only show the toast twice.
                        if (!FINISH) {
                            MyApplication.showToast("再按一次，退出程序");
                            FINISH = true;
                            // 利用timer延时2秒钟
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    FINISH = false;
                                    timer.cancel();
                                }
                            }, 2000);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }
        });
        // When logged in, INITAL_WEB_URL is rebuilt from the stored member id card through
        // Tools.LKLogin, and webView.reload() is called.
        if (Global.getInstance().isLogin()) {
            //需要登陆的地方
            INITAL_WEB_URL = Tools.LKLogin(Global.getInstance().getProperty("user.member_idcard"));

            webView.reload();
        }
    }

    // 监听是否点击了手机上的返回按钮
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when it steps back in WebView history; after a toast or finish() it
        // returns false, leaving the event unconsumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            //mWebView.canGoBack(),表示是否有上一个页面。
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            } else {
                if (getIntent().getBooleanExtra("entryMenu", false) == true && !webView.canGoBack()) {
                    if (!FINISH) {
                        MyApplication.showToast("再按一次，退出程序");
                        FINISH = true;
                        // 利用timer延时2秒钟
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                FINISH = false;
                                timer.cancel();
                            }
                        }, 2000);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }

        }
        return false;
    }

    //捕获返回键
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back-key down events are handled here, before onKeyDown. A history step or the entryMenu
        // double-press path returns true without calling super, so onKeyDown sees a back press
        // only in the remaining branch, after finish() has already been called. Other keys and
        // key-up events go to super unchanged.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //mWebView.canGoBack(),表示是否有上一个页面。
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            } else {
                if (getIntent().getBooleanExtra("entryMenu", false) == true && !webView.canGoBack()) {
                    if (!FINISH) {
                        MyApplication.showToast("再按一次,退出程序");
                        FINISH = true;
                        // 利用timer延时2秒钟
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                FINISH = false;
                                timer.cancel();
                            }
                        }, 2000);
                        return true;
                    } else {
                        finish();
                        return true;
                    }
                } else {
                    finish();
                }
                return super.dispatchKeyEvent(event);
            }
        } else {//不是返回事件时调用父类分发方法，否则控件无法捕获按键事件
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 控件是否可以向后退
     *
     * @return 是否可以退回到上一个页面
     */
    public final boolean getCanBack() {
        return webView.canGoBack();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {

            // Non-greedy match of each h4 element's inner text. Because . does not match line
            // breaks, an h4 split across lines is skipped. For "<h4
            // class=x>News</h4><p/><h4>Today</h4>" title becomes "NewsToday"; with no h4 it
            // becomes an empty string.
            Pattern p = Pattern.compile("<h4.*?>(.*?)</h4>");

            Matcher m = p.matcher(html);

            StringBuffer b = new StringBuffer();

            while (m.find()) {
                b.append(m.group(1));
            }
            title = b.toString();
        }
    }

    /**
     * When logged in, rebuilds the login URL and loads it in the layout's WebView; otherwise it
     * opens YiwuLoginActivity and loads nothing.
     */
    public void refresh() {
        if (Global.getInstance().isLogin()) {
            //需要登陆的地方
            INITAL_WEB_URL = Tools.LKLogin(Global.getInstance().getProperty("user.member_idcard"));

            webView = (WebView) findViewById(R.id.weixin_wv);
            webView.loadUrl(INITAL_WEB_URL);
        } else {
            startActivity(new Intent(this, YiwuLoginActivity.class));
        }
    }

    /**
     * Bridge client: the constructor registers a default message handler, then sends a message and
     * calls a page handler before any page has loaded. The overrides drive the loading overlay,
     * the header buttons and URL routing.
     */
    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            // Default handler for messages from page script: it shows the data in a toast and
            // replies with a fixed string.
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback jsCallback) {
                    Toast.makeText(WebViewLKActivity.this, "ObjC Received message from JS:" + data, Toast.LENGTH_LONG).show();
                    jsCallback.callback("Response for message from ObjC!");
                }
            });

            this.enableLogging();

            send("A string sent from ObjC before Webview has loaded.", new WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                    Toast.makeText(WebViewLKActivity.this, "ObjC got response! :" + data, Toast.LENGTH_LONG).show();
                }
            });

            // The JSON literal is constant; the catch is there because the JSONObject constructor
            // declares JSONException.
            try {
                callHandler("testJavascriptHandler", new JSONObject("{\"foo\":\"before ready\" }"), new WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                        Toast.makeText(WebViewLKActivity.this, "ObjC call testJavascriptHandler got response! :" + data, Toast.LENGTH_LONG).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the loading state that onPageStarted showed.
            error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // Runs script in the page that passes its full HTML to local_obj.getSource, which then
            // updates title.
            view.loadUrl("javascript:window.local_obj.getSource(document.documentElement.outerHTML);void(0)");

            // On the first page of an entryMenu launch there is no history, so the back and right
            // buttons are hidden; once the user navigates, the back button shows.
            if (!webView.canGoBack() && getIntent().getBooleanExtra("entryMenu", false) == true) {
                head_back.setVisibility(View.GONE);
                head_r_tv.setVisibility(View.GONE);
            } else {
                head_back.setVisibility(View.VISIBLE);
                // Only a "健康资讯" title on a URL containing "NewsDetail" gets the right button
                // labelled and wired to showShare; its visibility is set to GONE here as in the
                // other branch.
                if (getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title").equals("健康资讯") && webView.getUrl().toString().indexOf("NewsDetail") != -1) {
                    head_r_tv.setVisibility(View.GONE);
                    head_r_tv.setText("分享");
                    head_r_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShare();
                        }
                    });
                } else {
                    head_r_tv.setVisibility(View.GONE);
                }
            }
            super.onPageFinished(view, url);
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL returns false, leaving the load to the WebView.
            if (url == null) return false;


            try {
                // The listed schemes open through ACTION_VIEW in whichever app handles them. If
                // startActivity throws, for example when no app matches, the exception is
                // swallowed and true still keeps the WebView from loading the URL.
                if (url.startsWith("weixin:")||url.startsWith("alipays:") || url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("dianping:") || url.startsWith("lancareapp:") || url.startsWith("wvjbscheme:")) {//这些协议交给系统中对应的应用打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {//防止crash掉
                return true;
            }


            // All other URLs load in this same WebView, so links stay in the app and add to its
            // back history.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the loading state on every page start, reloads included; onPageFinished hides
            // it again.
            error_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
            super.onPageStarted(view, url, favicon);
        }

        public void onProgressChanged() {
        }
    }

    /**
     * Passes each download URL to the system with ACTION_VIEW instead of downloading in the app;
     * the logged fields are not used further.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Log.i("tag", "url=" + url);
            Log.i("tag", "userAgent=" + userAgent);
            Log.i("tag", "contentDisposition=" + contentDisposition);
            Log.i("tag", "mimetype=" + mimetype);
            Log.i("tag", "contentLength=" + contentLength);

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }

    }

    private void showShare() {
        final String url = webView.getUrl();

        // Decodes the app logo and writes it to a file through ImageTools before the share sheet
        // opens; the share setup below uses a network image URL, not this file.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo_216);
        ImageTools.savePhotoToSDCard(icon, "/sdcard/tzlogo.jpg");

        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl跳转链接
        oks.setTitleUrl(url);
        // text是分享文本
        if (getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title").equals("健康资讯") && webView.getUrl().toString().indexOf("NewsDetail") != -1) {

            oks.setText("我正在看健康义乌APP精彩资讯");

            oks.setUrl(url);

        } else {
            oks.setUrl(url);
            oks.setText("http://wx.health.example/");
        }
        //分享网络图片
        oks.setImageUrl("http://wx.health.example/Content/frozenUI/images/logo_216.png");

        //打开分享菜单
        oks.show(this);
    }

}
