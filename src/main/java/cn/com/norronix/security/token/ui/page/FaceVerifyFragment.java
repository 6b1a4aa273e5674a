/*
 * Shows a face-verification web page whose URL and auth type come from the fragment arguments. The
 * progress bar hides once the page reports full progress. It can also be toggled by any Boolean
 * posted on the "loading" event. Leaving by the back icon or the back handler posts an empty
 * EPUser on "verify" and the auth type on "back", then finishes the host activity.
 */
package cn.com.norronix.security.token.ui.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import cn.com.norronix.security.token.R;
import cn.com.norronix.security.token.event.EventBus;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.ui.base.BaseWebFragment;

public class FaceVerifyFragment extends BaseWebFragment {
  ProgressBar progressBar;
  String authType;

  private void setProgressVisible(Boolean visible) {
    // Loading events can arrive after the host is detached, so view updates are skipped then.
    if (isActivityGone()) return;
    progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void reload(View view) {
    EventBus.getInstance().post("verify", new EPUser());
    EventBus.getInstance().post("back", authType);
    handleBack();
  }

  @Override
  public boolean handleBack() {
    EventBus.getInstance().post("verify", new EPUser());
    EventBus.getInstance().post("back", authType);
    return super.handleBack();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.ep_security_token_page_face_verify,container,false);
    // The arguments must exist and hold "url" and "type". url is stored before initWebView so the
    // error overlay's reload has it.
    url = getArguments().getString("url");
    authType = getArguments().getString("type");

    EventBus.getInstance().subscribe("loading", Boolean.class, this::setProgressVisible);

    // The back icon uses this class's reload, so it leaves the page rather than reloading it.
    root.findViewById(R.id.backIv).setOnClickListener(this::reload);

    // 加载 H5
    progressBar = root.findViewById(R.id.progressBar);
    initWebView(root);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress >= 100) {
          progressBar.setVisibility(View.GONE);
        }
      }
    });
    webView.loadUrl(url);

    return root;
  }
}
