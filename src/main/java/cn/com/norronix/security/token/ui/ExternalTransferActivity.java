/*
 * Receives the deep link that a third-party verification returns to, turns its result into SDK
 * events, then closes. onCreate reads the source and biz_content query parameters. A passed
 * face-verification result goes to verifyFace, which reports the auth to the server and posts
 * loading, verify and complete events. Other passed results close the screens hosting
 * FaceVerifyFragment and post a SourceBizNo, and a failed result shows its reason through the
 * configured ToastLoader.
 */
package cn.com.norronix.security.token.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.constant.FunctionType;
import cn.com.norronix.security.token.core.TokenApi2;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.data.SourceBizNo;
import cn.com.norronix.security.token.event.EventBus;
import cn.com.norronix.security.token.ui.page.FaceVerifyFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本界面专门处理从第三方跳转回来
 */
@SuppressWarnings("all")
public class ExternalTransferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            String source = uri.getQueryParameter("source");
            try {
                // biz_content 为第三方回传的认证结果
                String content = uri.getQueryParameter("biz_content");
                // A missing biz_content parses as an empty object, and the missing biz_no then
                // makes getString throw, so the catch lets the screen simply close.
                JSONObject biz = new JSONObject(content != null ? content : "{}");
                String bizNo = biz.getString("biz_no");
                // getString turns a JSON boolean into text, so both true and "true" pass, and any
                // other value takes the failure branch.
                if ("true".equals(biz.getString("passed"))) {
                    // A passed result with an empty biz_no does nothing and falls through to
                    // closing.
                    if (!TextUtils.isEmpty(bizNo)) {
                        // For example, source=faceVerify with biz_content
                        // {"biz_no":"B1","passed":"true"} calls verifyFace("B1") and returns,
                        // skipping the close below because the callback closes the screen later.
                        if (FunctionType.FUNCTION_TYPE_FACE_VERIFY.equals(source)) {
                            verifyFace(bizNo);
                            return;
                        } else {
                            FunctionActivity.finishActivitiesOf(FaceVerifyFragment.class);
                            EventBus.getInstance().post("bizNo", new SourceBizNo(source, bizNo));
                            onBackPressed();
                        }
                    }
                } else {
                    // If failed_reason is absent, getString throws before the alert, so nothing is
                    // shown.
                    EPSecurityToken.getConfig().loader.alert(this, ErrorCode.CODE_ERROR_APP_PROMPT, biz.getString("failed_reason"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached for a null Uri, a failed check, an empty biz_no, a JSON error and the non-face
        // branch; only the face-verification path returns earlier.
        onBackPressed();
    }

    private void verifyFace(String bizNo) {
        TokenApi2.setAuthInfoAlipay(bizNo, new TokenApi2.Callback() {
            @Override
            public void onStart() {
                // Loading state goes out on the event bus: it is turned on here and off at the
                // start of both outcomes.
                EventBus.getInstance().post("loading", true);
            }

            @Override
            public void onSuccess(JSONObject result) {
                EventBus.getInstance().post("loading", false);
                // Loading is cleared before this check so the indicator stops even if this screen
                // was destroyed in the meantime, and after the check nothing touches the dead
                // activity.
                if (isDestroyed()) {
                    return;
                }
                try {
                    // Forcing both flags to "1" makes EPUser.to set isFaceAuth true on the posted
                    // user.
                    result.put("isAuth", "1");
                    result.put("isAuthThrid", "1");
                    EPUser user = EPUser.to(result);
                    // The same user goes out twice, first as "verify" and then as "complete".
                    EventBus.getInstance().post("verify", user);
                    EventBus.getInstance().post("complete", user);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Screens hosting FaceVerifyFragment are finished before this one closes, so going
                // back does not return to the verification page.
                FunctionActivity.finishActivitiesOf(FaceVerifyFragment.class);
                onBackPressed();
            }

            @Override
            public void onError(@ErrorCode String code, Exception e) {
                EventBus.getInstance().post("loading", false);
                if (isDestroyed()) {
                    return;
                }
                // A failure shows the error code and exception message through the configured
                // loader, then closes without posting a user.
                EPSecurityToken.getConfig().loader.alert(ExternalTransferActivity.this, code, e.getMessage());
                onBackPressed();
            }
        });
    }
}
