/*
 * Checks the app's web screens under Robolectric. page builds the title and url extras that the
 * browsers read, and fromPage stands in for the page script by calling notice on the WVJBInterface
 * object the screen registered. The first test follows a bridge round trip: the bridge script is
 * injected once onPageFinished runs, openQrcode opens CaptureActivity, the scanner's result is fed
 * back by hand and returns to the page as JavaScript, and appBack closes the screen. The second
 * test checks that each browser loads the url or HTML it was given, and that ImageShowActivity
 * pages through the photos passed in.
 */
package com.veltania;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.veltania.Entity.XuFang.AddPhotoUrl;
import com.veltania.KT_Activity.ImageShowActivity;
import com.veltania.KT_Activity.WebViewActivity;
import com.veltania.KT_Activity.WebViewLKActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.KT_Activity.slides.BrowserStringActivity;
import com.veltania.activity.R;
import com.veltania.view.PhotoViewPager;
import com.veltania.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends AppTestCase {

    private static Intent page(Class<? extends Activity> screen, String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    /** What the page's bridge script does: hands a message to the app's WVJBInterface. */
    private void fromPage(WebView view, String message) throws Exception {
        // getJavascriptInterface returns the object the screen added under the name WVJBInterface;
        // calling notice on it by reflection needs setAccessible(true) when that object's class is
        // not public.
        Object bridge = shadowOf(view).getJavascriptInterface("WVJBInterface");
        Method notice = bridge.getClass().getMethod("notice", String.class);
        notice.setAccessible(true);
        notice.invoke(bridge, message);
        idle();
    }

    @Test
    public void aPageScansACodeThroughTheBridge() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String url = backend.baseUrl() + "/h5/family-doctor.html";
        WebViewActivity web = start(WebViewActivity.class, page(WebViewActivity.class, "家庭医生签约服务", url));
        WebView view = (WebView) web.findViewById(R.id.weixin_wv);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals("家庭医生签约服务", text(web, R.id.head_title));
        // Robolectric neither loads pages nor fires WebViewClient callbacks by itself, so the test
        // calls onPageFinished on the screen's own client; that call is what evaluates the script
        // defining WebViewJavascriptBridge.
        shadow.getWebViewClient().onPageFinished(view, url);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("WebViewJavascriptBridge"));

        fromPage(view, "{\"handlerName\":\"openQrcode\",\"data\":{\"tip\":\"请扫描药盒上的二维码\"},\"callbackId\":\"js_cb_1\"}");
        CaptureActivity scan = follow(web, CaptureActivity.class);
        assertEquals("请扫描药盒上的二维码", text(scan, R.id.tip_tv));
        // Confirming with the code field still empty only shows the 请输入条码 toast; the scanner
        // finishes only after a code is typed and confirmed.
        click(scan, R.id.confirm_tv);
        assertEquals("请输入条码", toast());
        type(scan, R.id.code_et, "6901234567892");
        click(scan, R.id.confirm_tv);
        assertTrue(scan.isFinishing());
        // Robolectric does not return results by itself. receiveResult looks up the request code
        // by matching this intent against the ones web started for a result, so it must name
        // CaptureActivity as the opening intent did. It then delivers the scanner's result code
        // and intent to web.
        shadowOf(web).receiveResult(new Intent(web, CaptureActivity.class), shadowOf(scan).getResultCode(),
                shadowOf(scan).getResultIntent());
        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("returnQrcode") && script.contains("6901234567892"));

        fromPage(view, "{\"handlerName\":\"appBack\",\"data\":null}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void theBrowsersOpenWhatTheirCallersPass() {
        String url = backend.baseUrl() + "/h5/booking-guide.html";
        WebViewLKActivity lk = start(WebViewLKActivity.class, page(WebViewLKActivity.class, "预约挂号指南", url));
        assertEquals(url, shadowOf((WebView) lk.findViewById(R.id.weixin_wv)).getLastLoadedUrl());

        BrowserActivity browser = start(BrowserActivity.class, page(BrowserActivity.class, "隐私政策", url));
        assertEquals("隐私政策", text(browser, R.id.head_title));
        assertEquals(url, shadowOf((WebView) browser.findViewById(R.id.browser_wv)).getLastLoadedUrl());

        // BrowserStringActivity shows the html extra through loadDataWithBaseURL rather than
        // loadUrl, so the check reads the data of the last such load; the title and url passed
        // here are not checked.
        Intent agreement = page(BrowserStringActivity.class, null, "111");
        agreement.putExtra("html", "<html><body>信用就医协议</body></html>");
        BrowserStringActivity text = start(BrowserStringActivity.class, agreement);
        assertEquals("<html><body>信用就医协议</body></html>",
                shadowOf((WebView) text.findViewById(R.id.browser_wv)).getLastLoadDataWithBaseURL().data);

        ArrayList<AddPhotoUrl> photos = new ArrayList<AddPhotoUrl>();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            AddPhotoUrl photo = new AddPhotoUrl();
            photo.setPhotoUrl(backend.baseUrl() + "/images/" + name);
            photos.add(photo);
        }
        Intent show = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class);
        show.putExtra("photoUrl", photos);
        ImageShowActivity images = start(ImageShowActivity.class, show);
        PhotoViewPager pager = (PhotoViewPager) images.findViewById(R.id.image_Pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Three photos give pages 0 to 2, so item 2 is the last page.
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, pager.getCurrentItem());
    }
}
