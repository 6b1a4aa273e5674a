/*
 * Wires a subclass's WebView and error overlay from its inflated layout. A subclass stores url,
 * calls initWebView, then loads the url. Tapping the error overlay reloads that stored url.
 */
package cn.com.norronix.security.token.ui.base;

import android.view.View;
import android.webkit.WebView;

import cn.com.norronix.security.token.R;
import cn.com.norronix.security.token.web.WebClient;

public class BaseWebFragment extends BaseFragment {
  protected WebView webView;
  protected View errorView;
  protected String url;

  /**
   * This is private, so a subclass's same-named reload is a separate method and not an override.
   */
  private void reload(View view) {
    this.webView.loadUrl(this.url);
    this.errorView.setVisibility(View.GONE);
  }

  /**
   * Call this after inflating a layout that has webView and errorLl. The overlay starts hidden,
   * and the WebClient gets it to manage.
   */
  protected void initWebView(View root) {
    this.webView = root.findViewById(R.id.webView);
    this.errorView = root.findViewById(R.id.errorLl);
    this.errorView.setVisibility(View.GONE);
    this.errorView.setOnClickListener(this::reload);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setWebViewClient(new WebClient(this.errorView));
  }
}
