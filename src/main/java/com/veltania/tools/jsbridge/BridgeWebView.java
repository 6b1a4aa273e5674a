/*
 * Declares a WebView subclass with the three standard constructors, so layouts can inflate it; it
 * adds no behaviour of its own.
 */
package com.veltania.tools.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页与Java互通的WebView，由布局引用；消息的收发由
 * {@link com.veltania.zxing.WVJBWebViewClient} 完成，它通过 setWebViewClient 挂在本控件上。
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the view is inflated from XML.
     */
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
