/*
 * Hosts a general web page under a themed toolbar, built from arguments holding a URL, an auth
 * type and an EPUser. A JsBridge is exposed to the page's JavaScript as EpInterface, and the
 * toolbar title follows the page title. A SourceBizNo posted on "bizNo" with source "forgetPayPsw"
 * is handed back into the page by calling its onBizNoResult function. Back, from the toolbar or
 * the handler, posts the auth type on "back" and finishes the host activity.
 */
package cn.com.norronix.security.token.ui.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.R;
import cn.com.norronix.security.token.event.EventBus;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.data.EpTheme;
import cn.com.norronix.security.token.data.SourceBizNo;
import cn.com.norronix.security.token.ui.base.BaseWebFragment;
import cn.com.norronix.security.token.web.JsBridge;

public class WebPageFragment extends BaseWebFragment {
  ProgressBar progressBar;
  String authType;
  EPUser user;
  Toolbar toolbar;

  private void onPayResult(SourceBizNo result) {
    if ("forgetPayPsw".equals(result.source)) {
      // 转义后再拼入 JS 字符串
      String bizNo = String.valueOf(result.bizNo).replace("\\", "\\\\").replace("'", "\\'");
      // Backslashes are doubled before quotes are escaped. The reverse order would double the
      // backslash just added before each quote. For example a'b becomes a\'b, and a\b becomes
      // a\\b.
      webView.loadUrl("javascript:onBizNoResult('" + bizNo + "')");
    }
  }

  private void reload(View view) {
    handleBack();
  }

  @Override
  public boolean handleBack() {
    EventBus.getInstance().post("back", authType);
    return super.handleBack();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.ep_security_token_page_webview,container,false);

    EventBus.getInstance().subscribe("bizNo", SourceBizNo.class, this::onPayResult);

    url = getArguments().getString("url");
    authType = getArguments().getString("type");
    user = getArguments().getParcelable("epUser");

    // 配置Toolbar
    toolbar = root.findViewById(R.id.toolbar);
    // The navigation click goes through handleBack, so the "back" event is posted here too.
    toolbar.setNavigationOnClickListener(this::reload);
    EpTheme theme = EPSecurityToken.getConfig().theme;
    toolbar.setNavigationIcon(theme.iconBack);
    toolbar.setBackgroundColor(theme.titleBarBgColor);
    toolbar.setTitleTextColor(theme.titleBarTextColor);

    // 加载 H5
    progressBar = root.findViewById(R.id.progressBar);
    initWebView(root);
    // The bridge receives the host activity, the view, the auth type and the user. It is added
    // before loadUrl so the first page load can already call EpInterface.
    webView.addJavascriptInterface(new JsBridge(getActivity(),webView,authType,user), "EpInterface");
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
          progressBar.setVisibility(View.GONE);
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        // An empty or null title keeps whatever the toolbar already shows.
        if (!TextUtils.isEmpty(title)) {
          toolbar.setTitle(title);
        }
      }
    });
    webView.loadUrl(url);

    return root;
  }
}
