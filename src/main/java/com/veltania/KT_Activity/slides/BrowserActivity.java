/*
 * Hosts a WebView under a title bar and picks what to load from the intent extras in a fixed
 * order: inline HTML first, then a POST of form text, then a plain GET of the url. A WebViewClient
 * keeps http and https navigation inside the view and hands every other scheme to an ACTION_VIEW
 * intent. The same client switches the EmptyLayout to loading when a page starts and hides it when
 * the page finishes. The title-bar back and the hardware back key both walk the WebView history
 * first, and the screen closes only when there is none left.
 */
package com.veltania.KT_Activity.slides;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

import java.nio.charset.StandardCharsets;

/**
 * Shows a web page under a title bar. Extras: "title", "url"; with "method" "post" the page is
 * opened by posting "postData" (form text) to the url; with "html" that markup is shown instead of
 * loading the url. Back steps back through the page history before closing the screen.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BrowserActivity extends BaseActivity {
    protected WebView webView;
    private LinearLayout head_back;
    private TextView head_title;
    private EmptyLayout error_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser);
        mContext = this;
        mPageName = getClass().getSimpleName();
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText(getIntent().getStringExtra("title"));
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        webView = (WebView) findViewById(R.id.browser_wv);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled so that script-driven pages work; the wide
        // viewport with overview mode fits wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only web pages stay here; tel:, mailto:, alipays: and the like go to the app
                // that handles them.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Returning false lets the WebView load the page itself.
                    return false;
                }
                try {
                    // If no app handles the scheme, startActivity throws and the exception is only
                    // logged; returning true still keeps the WebView from trying to load the url.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                error_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                super.onPageFinished(view, url);
            }
        });

        String url = getIntent().getStringExtra("url");
        String html = getIntent().getStringExtra("html");
        String postData = getIntent().getStringExtra("postData");
        // html takes precedence, so any url extra is then ignored. A "post" method without
        // postData falls through to a GET of url, and with neither html nor url nothing is loaded.
        if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else if ("post".equals(getIntent().getStringExtra("method")) && postData != null) {
            // postUrl sends these UTF-8 bytes as a form-encoded request body.
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is page history; otherwise the default handling runs
        // and closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so that it is released together with the
        // screen.
        webView.destroy();
        super.onDestroy();
    }
}
