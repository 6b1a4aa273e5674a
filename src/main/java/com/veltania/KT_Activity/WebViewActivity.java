/*
 * Hosts a bridge-enabled web view that loads the URL from the launching Intent, either as a GET or
 * as a POST of the postData extra when the method extra is "post". The Intent's title extra
 * decides the header: the refresh button, caching, and a hidden header for the vaccination pages.
 * MyWebViewClient registers handlers that let page scripts close the screen or open the scanner.
 * Scan results return through onActivityResult and are pushed back to the page with callHandler.
 * Back presses step through web history first; an entryMenu launch then needs a second press
 * within two seconds, tracked by FINISH. Page titles, from the chrome client or from h4 tags, feed
 * the share sheet.
 */
package com.veltania.KT_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.jsbridge.BridgeWebView;
import com.veltania.view.EmptyLayout;
import com.veltania.view.Imgutil.ImageTools;
import com.veltania.view.onekeyshare.OnekeyShare;
import com.veltania.zxing.GetObjectValue;
import com.veltania.zxing.WVJBWebViewClient;
import com.veltania.zxinglibrary.android.CaptureActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {
	public BridgeWebView webView;
	//浏览器
	private WVJBWebViewClient webViewClient;
	/**
	 * Taken from the "url" extra and used only for the first load; later navigation happens inside
	 * the web view.
	 */
	private String INITAL_WEB_URL;
	/**
	 * Overwritten by whichever runs last: onReceivedTitle, getSource, or the share click of the
	 * "推荐给好友" screen.
	 */
	private String title;//分享使用的网页标题
	private LinearLayout head,head_back;
	private TextView head_title,head_r_tv,head_refresh;
	private ImageView head_r_iv;
	private EmptyLayout error_layout;
	private RelativeLayout load_layout;

	/**
	 * True only during the two-second window after the first back press at the root of an
	 * entryMenu launch; a Timer thread resets it to false.
	 */
	private boolean FINISH = false;
	//扫一扫
	
	private GetObjectValue getObjectValue = new GetObjectValue();
	private String string_from = "&stype=app";
	private String items[] = {};
 	private ProgressDialog dialog = null;
	 @TargetApi(19)
	 @Override
	 public void onPause()
	 {
	 super.onPause();
	 }

	 @Override
	 protected void onCreate(Bundle savedInstanceState)
	 {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.weixin);
		 head = (LinearLayout) findViewById(R.id.head);
		 head_back = (LinearLayout) findViewById(R.id.head_back);
		 head_title = (TextView) findViewById(R.id.head_title);
		 head_r_tv = (TextView) findViewById(R.id.head_r_tv);
		 head_refresh = (TextView) findViewById(R.id.head_refresh);
		 error_layout=(EmptyLayout) findViewById(R.id.error_layout);
		 //标题
		 head_title.setText(getIntent().getStringExtra("title"));

		 //有分享的界面
		 if(getIntent().getStringExtra("title")!=null&&getIntent().getStringExtra("title").equals("推荐给好友")){
			 // Both branches leave the share button GONE; the only difference is that this one
			 // replaces the page title with a fixed app name before sharing.
			 head_r_tv.setVisibility(View.GONE);
			 head_r_tv.setText("分享");
			 head_r_tv.setOnClickListener(new View.OnClickListener() {

				 @Override
				 public void onClick(View arg0) {

					 title = "健康义乌";//app分享显示的名称
					 showShare();
				 }});
		 }else {
			 head_r_tv.setVisibility(View.GONE);
			 head_r_tv.setText("分享");
			 head_r_tv.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View arg0) {
					 showShare();
				 }});
		 }
		 //显示刷新按钮
		 if(getIntent().getStringExtra("title")!=null&&getIntent().getStringExtra("title").equals("蓝卡")) {
			 // The refresh button is shown only for the "蓝卡" title.
			 head_refresh.setVisibility(View.VISIBLE);

		 }else{
			 head_refresh.setVisibility(View.GONE);
		 }
		 INITAL_WEB_URL=getIntent().getStringExtra("url");
		 webView=(BridgeWebView) this.findViewById(R.id.weixin_wv);
		 //是否缓存
		 if(getIntent().getStringExtra("title")!=null&&(getIntent().getStringExtra("title").equals("预防接种1")||getIntent().getStringExtra("title").equals("预防接种"))) {
			 // For either vaccination title the page is always fetched fresh, skipping the cache,
			 // and the whole header bar is hidden.
			 Log.i("YFJZ","true");

			 webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			 head.setVisibility(View.GONE);
		 }else{
			 webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		 }
		 webView.getSettings().setDomStorageEnabled(true);//启动本地储存
		 // Wide viewport together with overview mode makes pages that declare a wider layout start
		 // zoomed out to fit the screen width.
		 webView.getSettings().setUseWideViewPort(true);
		 webView.getSettings().setLoadWithOverviewMode(true);
		 webView.getSettings().setSupportZoom(true);//设置缩放
		 webView.getSettings().setBuiltInZoomControls(true);
		 webView.getSettings().setJavaScriptEnabled(true); //允许JS执行
		 webView.getSettings().setDefaultFontSize(16);
		 WebChromeClient wvcc = new WebChromeClient() {
			 @Override
			 public void onReceivedTitle(WebView view, String title) {
				 super.onReceivedTitle(view, title);
				 Log.i("ANDROID_LAB", "TITLE=" + title);
				 // Keeps the document title so showShare can use it.
				 WebViewActivity.this.title=title;
			 }

			 @Override
			 public boolean onJsAlert(WebView view, String url,
					 String message, final JsResult result) {
				 // The alert is shown as a native dialog that cannot be cancelled, so the only way
				 // out is OK, which confirms the JsResult and lets the blocked script continue;
				 // returning true marks the alert as handled.
				 new AlertDialog.Builder(mContext)
						 .setTitle("javaScript dialog")
						 .setMessage(message)
						 .setPositiveButton(android.R.string.ok,
								 new DialogInterface.OnClickListener() {
									 @Override
									 public void onClick(
											 DialogInterface dialog,
											 int which) {
										 result.confirm();
									 }
								 }).setCancelable(false).create().show();
				 return true;
			 }
		 };
		 webView.setWebChromeClient(wvcc);

		 // Downloads are not saved here; the listener hands the URL to another app.
		 webView.setDownloadListener(new WebViewActivity.MyWebViewDownLoadListener()); 

		 Log.i("weburl:",INITAL_WEB_URL);
		 webView.addJavascriptInterface(new InJavaScriptLocalObj(),"local_obj");
		 // The client must be attached before the first load so that onPageStarted and
		 // onPageFinished fire for the initial page; its constructor also registers the bridge
		 // handlers.
		 webViewClient=new MyWebViewClient(webView);
		 webViewClient.enableLogging();
		 webView.setWebViewClient(webViewClient);
		 /*  post函数  */
		 if(getIntent().getStringExtra("method")!=null&&getIntent().getStringExtra("method").equals("post")){
			 // Needs a postData extra whenever method is "post"; the body is sent as that string's
			 // bytes in the platform default charset.
			 webView.postUrl(INITAL_WEB_URL, getIntent().getStringExtra("postData").getBytes());
			 Log.i("post_json",getIntent().getStringExtra("postData"));
		 }else{
			 webView.loadUrl(INITAL_WEB_URL);
		 }
		 // Exposes a finish() call to page scripts under the name jsi.
		 webView.addJavascriptInterface(new JSInterface(), "jsi");
		 // Returning true consumes the long press, which suppresses the web view's default
		 // long-press behaviour such as text selection.
		 webView.setOnLongClickListener(new View.OnLongClickListener() {
			 @Override
			 public boolean onLongClick(View v) {
				 return true;
			 }
		 });

		 //刷新按钮
		 head_refresh.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View view) {
				 webView.reload();
			 }
		 });
		 // Same decision as the hardware back key: history first, then either the double-press
		 // exit or an immediate finish.
		 head_back.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 if (webView.canGoBack()) {
					 webView.goBack();// 返回前一个页面
				 } else {
					 //直接结束
					 if (getIntent().getBooleanExtra("entryMenu", false) && getCanBack() != true) {

						 // Inside this else branch canGoBack is already false, so only the
						 // entryMenu extra decides; the first press arms FINISH and the second
						 // press within 2000 ms finishes.
						 if (!FINISH) {
							 MyApplication.showToast("再按一次，退出程序");
							 FINISH = true;
							 Timer timer = new Timer();
							 timer.schedule(new TimerTask() {

								 @Override
								 public void run() {
									 FINISH = false;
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

	}

	 /**
	  * For back presses, dispatchKeyEvent calls super only on its last branch, so this method sees
	  * a back key only after that branch has already called finish().
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	 {

	 if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
	 if (webView.canGoBack())
	 {

	 webView.goBack();
	 return true;
	 }
	 else
	 {
	 //直接结束
	 if (getIntent().getBooleanExtra("entryMenu", false)&&getCanBack()!=true) {

		 if (FINISH != true) {
			 MyApplication.showToast("再按一次，退出程序");
			 FINISH = true;
			 Timer timer = new Timer();
			 timer.schedule(new TimerTask() {

				 @Override
				 public void run() {
					 FINISH = false;
				 }
			 }, 2000);
		 } else {
			 finish();
		 }
	 }else{
		 finish();
	 }
	 }

	 }
	 // Returns false for every key, so default handling still runs.
	 return false;
	 }
 	 /**
 	  * Runs before any view or onKeyDown sees the key, so back-key behaviour is decided mainly
 	  * here.
 	  */
 	 @Override
	 public boolean dispatchKeyEvent(KeyEvent event) {
		 if  (event.getAction() == KeyEvent.ACTION_DOWN) {
	            if  (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	                if (webView.canGoBack()) {
	                    webView.goBack();
	      				return true;
	                } else {
	           		    //直接结束
			        	 if (getIntent().getBooleanExtra("entryMenu", false)&&getCanBack()!=true) {
			     		        if (FINISH != true) {
			     		    	    	MyApplication.showToast("再按一次,退出程序");
			     		    	    	FINISH = true;
			     					// Declared final so the task can cancel its own timer thread
			     					// once it has reset FINISH.
			     					final Timer timer=new Timer();
			     			       	timer.schedule(new TimerTask(){			
			     						@Override			
			     						public void run() {
			     							FINISH = false;		
			     							timer.cancel();
			     						}
			     			        }, 2000);
			     		    	    	// Consuming the event keeps the first press from reaching
			     		    	    	// the default back handling, which would close the
			     		    	    	// activity.
			     		    	    	return true;
			     		        }else{	
			     		    	  	finish();
			     		    	  	return true;
			     		        }
			        	 }else{
			     		      	  	finish();
			     		     return super.dispatchKeyEvent(event);
			        	 }
	                }
			 }
	    }
	    return super.dispatchKeyEvent(event);
	}
	 /*
	  * 是否存在自己页面
	  * */
	 public final  boolean getCanBack(){
		 return webView.canGoBack();
	 }
	 @Override
	 public void onResume()
	 {
	 super.onResume();
	 }

	 @Override
	 public void onDestroy()
	 {
	 super.onDestroy();
	 }

	 /**
	  * Request 1001 comes from openBarCode and 1002 from openQrcode, and both results must carry
	  * "result" equal to "1". For example, codedContent "6901234567892" becomes
	  * {"barCode":"6901234567892","flag":"1"}, with keys kept in insertion order by the ordered
	  * JSONObject.
	  */
	 @TargetApi(16)
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 switch (requestCode) {
			 case 1001:
				 if (resultCode == RESULT_OK) {
					 // The scanner is expected to set the "result" extra; a returned Intent
					 // without it is not checked for null here.
					 if(data!=null&&data.getStringExtra("result").equals("1")){
						 String barCode = data.getStringExtra("codedContent");
						 Log.i("barCode", barCode);

						 JSONObject barCodeJson = new JSONObject(true);
						 barCodeJson.put("barCode", barCode);
						 barCodeJson.put("flag", "1");
						 String json = barCodeJson.toJSONString();
						 Log.i("json", json);
						 // Hands the JSON to the page handler "returnBarCode"; the reply is only
						 // logged.
						 webViewClient.callHandler("returnBarCode", json, new WVJBWebViewClient.WVJBResponseCallback() {
							 @Override
							 public void callback(Object data) {
								 Log.i("json_returnBarCode", "回调成功");
							 }

						 });
					 }
				 }
				 break;
			 case 1002:
				 if (resultCode == RESULT_OK) {
					 if(data!=null&&data.getStringExtra("result").equals("1")){
						 String barCode = data.getStringExtra("codedContent");
						 Log.i("barCode", barCode);

						 JSONObject qrCodeJson = new JSONObject(true);
						 qrCodeJson.put("barCode", barCode);
						 qrCodeJson.put("flag", "1");
						 String json = qrCodeJson.toJSONString();
						 Log.i("json", json);
						 // The QR result reuses the barCode key but goes to the page's
						 // "returnQrcode" handler.
						 webViewClient.callHandler("returnQrcode",json, new WVJBWebViewClient.WVJBResponseCallback() {
							 @Override
							 public void callback(Object data) {

							 }

						 });
					 }
				 }
				 break;
		 }
	 }
	 class MyWebViewClient extends WVJBWebViewClient {
		 public MyWebViewClient(WebView webView) {
			 // This handler, passed to the superclass, toasts whatever message it gets and replies
			 // with a fixed string.
			 super(webView, new WVJBHandler() {

				 @Override
				 public void request(Object data, WVJBResponseCallback jsCallback) {
					 Toast.makeText(WebViewActivity.this, "ObjC Received message from JS:" + data, Toast.LENGTH_LONG)
							 .show();
					 jsCallback.callback("Response for message from ObjC!");
				 }
			 });
			 enableLogging();

			 registerHandler("appBack", new WVJBHandler() {

				 @Override
				 public void request(Object data, WVJBResponseCallback jsCallback) {
					 Log.i("1", "appBack");
					 // Closes the screen without calling jsCallback, so the page gets no reply.
					 WebViewActivity.this.finish();
				 }

			 });


			 registerHandler("openQrcode", new WVJBHandler() {

				 @Override
				 public void request(Object data, WVJBResponseCallback jsCallback) {
					 // The message must be a JSON string with a "tip" key; its value is shown by
					 // the scanner screen.
					 JSONObject json = JsonTool.getJson(data.toString());
					 //动态申请相机权限
					 if (ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CAMERA)
							 != PackageManager.PERMISSION_GRANTED) {
						 // When permission is missing it asks for it (request code 1) and stops
						 // there; the scanner opens only when the page calls openQrcode again
						 // after permission is granted.
						 ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
						 MyApplication.showToast("扫一扫之前请在设置允许相机权限，否则无法使用");
					 } else {
						 Intent intent = new Intent(WebViewActivity.this, CaptureActivity.class);
						 intent.putExtra("from_method", "openQrcoode");
						 intent.putExtra("tip", json.get("tip").toString());
						 Log.i("tip",json.get("tip").toString());
						 // Request code 1002 routes the scan result to the returnQrcode branch of
						 // onActivityResult.
						 startActivityForResult(intent, 1002);
					 }
				 }

			 });
			 registerHandler("openBarCode", new WVJBHandler() {

				 @Override
				 public void request(Object data, WVJBResponseCallback jsCallback) {
					 Log.i("1", "openBarCode");
					 JSONObject json = JsonTool.getJson(data.toString());
					 //动态申请相机权限
					 if (ContextCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CAMERA)
							 != PackageManager.PERMISSION_GRANTED) {
						 MyApplication.showToast("扫一扫之前请在设置允许相机权限，否则无法使用");
						 ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
					 } else {
						 Intent intent = new Intent(WebViewActivity.this, CaptureActivity.class);
						 intent.putExtra("from_method", "openBarCode");
						 intent.putExtra("tip", json.get("tip").toString());
						 Log.i("tip",json.get("tip").toString());
						 // Request code 1001 routes the scan result to the returnBarCode branch of
						 // onActivityResult.
						 startActivityForResult(intent, 1001);
					 }
				 }

			 });

		 }

		 public void onProgressChanged() {
		 }

		 @Override
		 public void onPageFinished(WebView view, String url) {
			 // Closes the loading dialog that onPageStarted opened for this navigation.
			 loadingDialog.closeDialog();
			 // At the history root of an entryMenu launch the back arrow is hidden; any deeper
			 // page shows it again.
			 if (!webView.canGoBack()&&getIntent().getBooleanExtra("entryMenu", false)) {
				 head_back.setVisibility(View.GONE);
				 head_r_tv.setVisibility(View.GONE);
			 } else {
				 head_back.setVisibility(View.VISIBLE);
				 // For news-detail pages under the "健康资讯" title, the share click is rebound,
				 // though the button still stays GONE here.
				 if (getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title").equals("健康资讯")&&webView.getUrl().toString().indexOf("NewsDetail")!=-1) {
					 head_r_tv.setVisibility(View.GONE);
					 head_r_tv.setText("分享");
					 head_r_tv.setOnClickListener(new View.OnClickListener() {
						 @Override
						 public void onClick(View arg0) {
							 showShare();

						 }});
				 }else{
					 head_r_tv.setVisibility(View.GONE);
				 }
			 }

			 super.onPageFinished(view, url);
		 }

		 @Override
		 public void onPageStarted(WebView view, String url, Bitmap favicon) {
 			// Shown at every page start and closed in onPageFinished.
 			loadingDialog.showDialog(mContext, "加载中");
			 super.onPageStarted(view, url, favicon);
		 }

	 }

	 /**
	  * Lets the page close the activity from script through jsi.finish().
	  */
	 private final class JSInterface
	 {
		 @JavascriptInterface
		 public void finish()
		 { 
			 WebViewActivity.this.finish();
		 }
	 }

	 public final class InJavaScriptLocalObj
	 {
		 //取网页中<h4>标签的文字作为标题
		 @JavascriptInterface
		 public void getSource(String html)
		 {
			 // Concatenates the inner text of every h4 element with no separator; for example "<h4
			 // class=x>News</h4><p/><h4>Today</h4>" yields "NewsToday". Without DOTALL, an h4
			 // whose content spans a line break does not match. Calls through JavascriptInterface
			 // arrive on a background thread, not the UI thread.
			 Matcher matcher = Pattern.compile("<h4.*?>(.*?)</h4>").matcher(html);
			 StringBuffer buffer = new StringBuffer();
			 while (matcher.find()) {
				 buffer.append(matcher.group(1));
			 }
			 title = buffer.toString();
		 }
	 }


	 /**

	  * MyWebViewDownLoadListener是我们自定义的一个类 在这里实现DownloadListener接口

	  * */

	 private class MyWebViewDownLoadListener implements
			 DownloadListener {
		 @Override
		 public void onDownloadStart(String url, String userAgent,
									 String contentDisposition, String mimetype, long contentLength) {
			 Log.i("tag", "url=" + url);
			 Log.i("tag", "userAgent=" + userAgent);
			 Log.i("tag", "contentDisposition=" + contentDisposition);
			 Log.i("tag", "mimetype=" + mimetype);
			 Log.i("tag", "contentLength=" + contentLength);
			 // The download URL is opened with ACTION_VIEW, leaving the download to whichever app
			 // handles it.
			 Uri uri = Uri.parse(url);
			 Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			 startActivity(intent);
		 }
	 }
	 /**
	  * Shares the current page URL with the stored title. Before building the share, it writes the
	  * bundled logo bitmap to external storage as a JPEG.
	  */
	 private void showShare() {
		 String url=webView.getUrl();
		 ImageTools.savePhotoToSDCard(BitmapFactory.decodeResource(getResources(), R.drawable.logo_216), "/sdcard/"+"tzlogo.jpg");

		 OnekeyShare oks = new OnekeyShare();
		 //关闭sso授权
		 oks.disableSSOWhenAuthorize();

		 // title标题
		 oks.setTitle(title);
		 // titleUrl跳转链接
		 oks.setTitleUrl(url);
		 //若是健康资讯则给分享文字
		 if (getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title").equals("健康资讯")&&webView.getUrl().toString().indexOf("NewsDetail")!=-1) {

			 // News-detail pages share a fixed promotional sentence; all other pages use a fixed
			 // site address as the text.
			 oks.setText("我正在看健康义乌APP精彩资讯");
			 oks.setUrl(url);
		 }else {
			 oks.setUrl(url);
			 oks.setText("http://wx.health.example/");

		 }

		 //网络图片的url
		 oks.setImageUrl("http://wx.health.example/Content/frozenUI/images/logo_216.png");

		 oks.show(this);
	 }

}
