/*
 * Drives the medical-insurance certification flow end to end against the test backend.
 * logInPatient sends the SG0012 login through backend.gateway() and saves the reply in the Global
 * singleton. Each test then calls MedicalInsuranceCertification.Certification from a bare Activity
 * and follows the screens it opens with next. The first screen depends on the patient: one goes
 * straight to the PIN step of MobilePaymentActivity, and the other goes first to a face check in
 * FunctionActivity. Third-party answers are replayed as VIEW intents sent directly to
 * ExternalTransferActivity, and the outcome is checked in the backend's stored state.
 */
package com.veltania;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import cn.com.norronix.security.token.ui.ExternalTransferActivity;
import cn.com.norronix.security.token.ui.FunctionActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.UserMember;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.KT_Activity.MedicalInsuranceBalanceActivity;
import com.veltania.KT_Activity.YiwuDoc.MobilePaymentActivity;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MedicalInsuranceCertification;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TokenTest extends AppTestCase {

    /** Logs the patient in through the stand-in (SG0012) and keeps the answer as the login screen does. */
    private void logInPatient(String phone, String password) {
        UserMember login = new UserMember();
        login.setType("2");
        login.setPhone(phone);
        login.setLogin_password(password);
        // The login map is encoded by JsonTool.complexMap2JsonM9ByRequest and handed directly to
        // the backend's gateway; getResponseJson turns the raw reply back into a JSONObject.
        JSONObject response = JsonTool.getResponseJson(
                backend.gateway().process(JsonTool.complexMap2JsonM9ByRequest("SG0012", login)));
        // The first argument is the failure message, so a rejected login reports the server's
        // ret_info, while ret_code must be "0".
        assertEquals(response.getString("ret_info"), "0", response.getString("ret_code"));
        Global.getInstance().saveUserInfo(JSON.parseObject(response.toJSONString(), UserMemberResponse.class));
    }

    @Test
    public void theInsuranceStepGivesATokenOnlyForTheRightPin() {
        logInPatient("13800000001", "123456");
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        MedicalInsuranceCertification.Certification(payment);
        // For this patient, certification leads directly to MobilePaymentActivity, whereas the
        // second test's patient is first sent to a face check.
        MobilePaymentActivity insurance = next(payment, MobilePaymentActivity.class);

        click(insurance, R.id.balance_inquire);
        typePin("1");
        TextView box = keyboard().findViewById(R.id.pay1Tv);
        assertEquals("\u2022", box.getTransformationMethod().getTransformation(box.getText(), box).toString());
        // Five more digits make six in all, the same length as the correct PIN 135790, so the
        // entry completes and is rejected with the wrong-password toast.
        typePin("11111");
        toastIs("支付密码错误，请重新输入");

        // 忘记密码 opens the identity service's page in the module's web page
        click(insurance, R.id.balance_inquire);
        keyboard().findViewById(R.id.forgetPswTv).performClick();
        FunctionActivity retrieve = next(insurance, FunctionActivity.class);
        assertEquals(backend.baseUrl() + "/jkyw/#/retrieveModel",
                shadowOf((WebView) retrieve.findViewById(R.id.webView)).getLastLoadedUrl());
        // the third party's answer comes back through the module and reaches that page
        Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse("epsdk://ywjk.token?source=forgetPayPsw&biz_content="
                + Uri.encode("{\"biz_no\":\"B1\",\"passed\":\"true\"}")));
        // setClass makes the VIEW intent explicit, so it reaches ExternalTransferActivity without
        // relying on an intent filter for the epsdk scheme; biz_content carries URL-encoded JSON.
        start(ExternalTransferActivity.class, answer.setClass(retrieve, ExternalTransferActivity.class));
        // The biz_no B1 from that JSON must come out as the argument of onBizNoResult, loaded into
        // the WebView of the FunctionActivity that is already open.
        assertEquals("javascript:onBizNoResult('B1')", shadowOf((WebView) retrieve.findViewById(R.id.webView)).getLastLoadedUrl());

        click(insurance, R.id.balance_inquire);
        typePin("135790");
        MedicalInsuranceBalanceActivity balance = next(insurance, MedicalInsuranceBalanceActivity.class);
        String token = balance.getIntent().getStringExtra("token");
        assertEquals("110101199001011237", backend.state().find("identity_tokens", "authToken", token).getString("certNum"));
    }

    @Test
    public void aResidentNotYetVerifiedPassesTheFaceCheckFirst() throws Exception {
        logInPatient("13800000002", "654321");
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        MedicalInsuranceCertification.Certification(payment);
        FunctionActivity face = next(payment, FunctionActivity.class);
        WebView page = (WebView) face.findViewById(R.id.webView);
        Uri faceUrl = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertTrue(faceUrl.toString(), faceUrl.toString().startsWith(backend.baseUrl()));

        // the face check page sends the browser back to the module with its result
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(faceUrl.getQueryParameter("returnPage") + "biz_content="
                + Uri.encode("{\"biz_no\":\"" + faceUrl.getQueryParameter("serNum") + "\",\"passed\":\"true\"}")));
        // returnPage is used as a prefix and biz_content= is appended straight after it, so the
        // parameter must already end where a new query parameter can start; serNum goes back as
        // biz_no, which ties the answer to this face check.
        back.setClass(payment, ExternalTransferActivity.class);
        start(ExternalTransferActivity.class, back);
        toastIs("刘芳 信息验证成功");
        assertEquals("1", backend.state().find("identities", "certNum", "110101198505052345").getString("isAuth"));
        next(payment, MobilePaymentActivity.class);
    }
}
