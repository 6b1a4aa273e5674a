/*
 * Drives the pay-after-treatment and credit-pay screens under Robolectric against a BackendServer
 * that is restarted before every test, so each test starts from the server's initial state with
 * the member already logged in. Setup and sign-up helpers call the server's gateway directly by
 * transaction code. The tests click through activities and read the server's state, such as its
 * text-code outbox, to type what a user would receive. dialog() returns the latest dialog shown,
 * so once a dialog closes and another opens, the helper must be called again rather than reusing
 * an old reference.
 */
package com.veltania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.KT_Activity.AfterPayBreakProActivity;
import com.veltania.KT_Activity.AfterPayBreakSuccessActivity;
import com.veltania.KT_Activity.AfterPayChangePhoneActivity;
import com.veltania.KT_Activity.AfterPayProtocolActivity;
import com.veltania.KT_Activity.AfterPaySignActivity;
import com.veltania.KT_Activity.AfterPaySignSuccessActivity;
import com.veltania.KT_Activity.AfterpayMainActivity;
import com.veltania.KT_Activity.slides.BrowserStringActivity;
import com.veltania.KT_Activity.CreditPaymentChangeCardActivity;
import com.veltania.KT_Activity.CreditPaymentMainActivity;
import com.veltania.KT_Activity.CreditSignDetailActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;
import com.veltania.backend.BackendState;
import com.veltania.tools.ToolAnalysisData;

import java.io.Serializable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pay after treatment (医后付) and credit pay (信用付). */
public class CreditPaymentTest extends AppTestCase {
    /**
     * Used both to log in and to sign up, and as the key under which the server records text
     * codes, so the phone-based code lookups must use this same value.
     */
    private static final String PHONE = "13800000001";

    /**
     * Replaces the server started by the base class with a new one, so state changed by an earlier
     * test, such as an unsigned contract or a changed phone, cannot leak into the next test.
     */
    @Before
    public void freshBackendAndLogIn() throws Exception {
        backend.stop();
        backend = new BackendServer();
        backend.start();
        // The app must be pointed at the new server's URL after start() and before logging in, or
        // the app's own calls would go to the server that was just stopped.
        Global.setServer(backend.baseUrl());
        logIn(PHONE, "123456");
    }

    /** Logs the member in as the login screen does: SG0012, saveUserInfo, then the SG0039 profile check. */
    static void logIn(String phone, String password) {
        JSONObject request = new JSONObject();
        request.put("login_name", phone);
        request.put("login_password", password);
        JSONObject answer = gateway("SG0012", request);
        // The whole answer is the failure message, so a refused login shows what the server sent
        // back.
        assertEquals(answer.toJSONString(), "0", answer.getString("ret_code"));
        // Round-trips the answer through its JSON text to bind it to UserMemberResponse, the type
        // saveUserInfo takes.
        Global.getInstance().saveUserInfo(JSON.parseObject(answer.toJSONString(), UserMemberResponse.class));
        new ToolAnalysisData(RuntimeEnvironment.getApplication()).subinfo();
    }

    /**
     * Wraps the request as body.head.trans_no plus body.request, passes the text straight to the
     * server's gateway without going through the app, and returns only body.response. For example,
     * code "SG0012" becomes {"body":{"head":{"trans_no":"SG0012"},"request":{...}}}.
     */
    static JSONObject gateway(String code, JSONObject request) {
        JSONObject head = new JSONObject();
        head.put("trans_no", code);
        JSONObject body = new JSONObject();
        body.put("head", head);
        body.put("request", request);
        JSONObject message = new JSONObject();
        message.put("body", body);
        return JSON.parseObject(backend.gateway().process(message.toJSONString())).getJSONObject("body").getJSONObject("response");
    }

    private void expectText(Activity screen, int id, String expected) {
        waitFor(expected, () -> expected.equals(text(screen, id)));
    }

    /** The text code sent to the phone, once the app has it too. */
    private String smsCode(String phone) {
        // The code exists on the server before the app has handled the answer. idle() then lets
        // the app finish, so a dialog the code triggers is shown before the caller types into it.
        waitFor("text code", () -> backend.state().lastSmsCode(phone) != null);
        idle();
        return backend.state().lastSmsCode(phone);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Signs the social card up at the stand-in, then opens the after-pay screen as the success screen does. */
    private AfterpayMainActivity signedUp() {
        // A phone-verification request with iden_class "1" must come first. Its text code is then
        // read from the server state and sent with the identity details in the sign-up request.
        JSONObject request = new JSONObject();
        request.put("phone", PHONE);
        request.put("iden_class", "1");
        // the code goes to the phone only, not back in the answer
        assertNull(gateway("xy0006", request).getString("iden_code"));
        // The gateway call runs synchronously, so the code is already recorded and can be read
        // without waiting.
        request.put("iden_code", backend.state().lastSmsCode(PHONE));
        request.put("name", "张伟");
        request.put("id_no", "110101199001011237");
        request.put("card_no", "A12345678");
        assertEquals("success", gateway("xy0002", request).getString("ret_info"));
        // Passes an explicit null "afterpay" extra so the screen starts the same way it does when
        // opened from the sign-up success screen.
        return start(AfterpayMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AfterpayMainActivity.class).putExtra("afterpay", (Serializable) null));
    }

    @Test
    public void signsUpWithTheTextCodeAndShowsItSigned() {
        CreditPaymentMainActivity main = start(CreditPaymentMainActivity.class);
        // Waits for the status to load before clicking, so the click acts on a screen that has its
        // data.
        expectText(main, R.id.alipay_status, "已签约");
        click(main, R.id.afterPay);
        AfterPaySignActivity sign = next(main, AfterPaySignActivity.class);
        assertEquals("A12345678", text(sign, R.id.socialid_tv));
        waitFor("protocol", () -> text(sign, R.id.procotol).contains("市中心医院、市妇幼保健院"));

        // Confirming before ticking the agreement box must be refused without sending a code.
        click(sign, R.id.confirm_tv);
        toastIs("请先选择同意协议");
        ((CheckBox) sign.findViewById(R.id.cb_agree)).setChecked(true);
        click(sign, R.id.confirm_tv);
        Dialog dialog = dialog();
        String code = smsCode(PHONE);
        ((TextView) dialog.findViewById(R.id.code_hint)).setText("000000".equals(code) ? "111111" : "000000");
        clickIn(dialog, R.id.btn_next);
        // the stand-in checks the typed code, refuses it and the dialog closes; the next one asks again
        toastIs("短信验证码错误或已失效");
        // Records the outbox size so the wait below sees a new code. Without it, lastSmsCode would
        // still return the old code and the test would type that.
        int sent = backend.state().smsOutbox().size();
        click(sign, R.id.confirm_tv);
        waitFor("a new text code", () -> backend.state().smsOutbox().size() > sent);
        ((TextView) dialog().findViewById(R.id.code_hint)).setText(smsCode(PHONE));
        clickIn(dialog(), R.id.btn_next);

        AfterPaySignSuccessActivity success = next(sign, AfterPaySignSuccessActivity.class);
        click(success, R.id.tv_confirm);
        AfterpayMainActivity afterpay = next(success, AfterpayMainActivity.class);
        expectText(afterpay, R.id.status, "已签约");
        expectText(afterpay, R.id.afterpay_status, "正常");
        click(afterpay, R.id.ll_checkpro);
        AfterPayProtocolActivity protocol = next(afterpay, AfterPayProtocolActivity.class);
        // The sign date shown must equal the date the server state gives for offset 0.
        assertEquals(BackendState.date(0), text(protocol, R.id.sign_date));
        waitFor("protocol", () -> text(protocol, R.id.procotol).contains("西区社区卫生服务中心"));
    }

    @Test
    public void changesThePhoneAndEndsTheContract() {
        AfterpayMainActivity afterpay = signedUp();
        expectText(afterpay, R.id.status, "已签约");
        click(afterpay, R.id.ll_changephone);
        AfterPayChangePhoneActivity change = next(afterpay, AfterPayChangePhoneActivity.class);
        assertEquals(PHONE, text(change, R.id.et_phone));
        click(change, R.id.check_change);
        Dialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.phone)).setText("13800000009");
        clickIn(dialog, R.id.tv_getcode);
        String code = smsCode("13800000009");
        // The code was sent to one phone; the stand-in refuses it for another.
        ((TextView) dialog.findViewById(R.id.phone)).setText("13800000008");
        ((TextView) dialog.findViewById(R.id.code_hint)).setText(code);
        clickIn(dialog, R.id.btn_next);
        toastIs("短信验证码错误或已失效");
        ((TextView) dialog.findViewById(R.id.phone)).setText("13800000009");
        clickIn(dialog, R.id.btn_next);
        toastIs("修改成功");
        assertTrue(change.isFinishing());

        // A fresh screen is opened so it loads the contract after the phone change.
        AfterpayMainActivity again = start(AfterpayMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AfterpayMainActivity.class).putExtra("afterpay", (Serializable) null));
        click(again, R.id.ll_break);
        AfterPayBreakProActivity end = next(again, AfterPayBreakProActivity.class);
        // The end-contract screen must already show the changed phone, and the code for ending
        // goes to that phone.
        assertEquals("13800000009", text(end, R.id.et_phone));
        click(end, R.id.tv_break);
        Dialog breakDialog = dialog();
        ((TextView) breakDialog.findViewById(R.id.code_hint)).setText(smsCode("13800000009"));
        clickIn(breakDialog, R.id.btn_next);
        next(end, AfterPayBreakSuccessActivity.class);

        // After the contract ends, the after-pay entry leads back to the sign-up screen.
        CreditPaymentMainActivity main = start(CreditPaymentMainActivity.class);
        expectText(main, R.id.alipay_status, "已签约");
        click(main, R.id.afterPay);
        next(main, AfterPaySignActivity.class);
    }

    @Test
    public void showsAndChangesTheAuthorisedCard() {
        CreditPaymentMainActivity main = start(CreditPaymentMainActivity.class);
        expectText(main, R.id.alipay_status, "已签约");
        click(main, R.id.alipay);
        CreditSignDetailActivity detail = next(main, CreditSignDetailActivity.class);
        assertEquals("已签约", text(detail, R.id.sign_status));
        // The card number is masked to its first two and last four characters: "A12345678" keeps
        // "A1" and "5678" and shows "A1***5678".
        assertEquals("A1***5678", text(detail, R.id.cardnum_tv));
        click(detail, R.id.edit_tv);
        CreditPaymentChangeCardActivity change = next(detail, CreditPaymentChangeCardActivity.class);
        // Three inputs are tried in turn: one too short to be a valid number, another person's ID
        // number, and the member's own ID number. Only the last is accepted.
        type(change, R.id.card_et, "12345");
        click(change, R.id.click_btn);
        toastIs("请填写正确的就诊卡号");
        type(change, R.id.card_et, "110101198505052345");
        click(change, R.id.click_btn);
        toastIs("请填写本用户的就诊卡号");
        type(change, R.id.card_et, "110101199001011237");
        click(change, R.id.click_btn);
        toastIs("授权成功");
        // A successful change closes both the change screen and the detail screen beneath it.
        assertTrue(change.isFinishing() && detail.isFinishing());

        CreditPaymentMainActivity again = start(CreditPaymentMainActivity.class);
        expectText(again, R.id.alipay_status, "已签约");
        click(again, R.id.alipay);
        // The same masking applied to the 18-character ID number keeps "11" and "1237".
        assertEquals("11***1237", text(next(again, CreditSignDetailActivity.class), R.id.cardnum_tv));
    }

    @Test
    public void unsignsAndTheSignRequestLeavesItUnsigned() {
        CreditPaymentMainActivity main = start(CreditPaymentMainActivity.class);
        expectText(main, R.id.alipay_status, "已签约");
        click(main, R.id.alipay);
        CreditSignDetailActivity detail = next(main, CreditSignDetailActivity.class);
        // On a signed detail screen this button ends the credit-pay contract.
        click(detail, R.id.click_btn);
        toastIs("解约成功！");

        CreditPaymentMainActivity again = start(CreditPaymentMainActivity.class);
        expectText(again, R.id.alipay_status, "未签约");
        click(again, R.id.alipay);
        CreditSignDetailActivity unsigned = next(again, CreditSignDetailActivity.class);
        // Once unsigned, the same button offers signing instead.
        assertEquals("去签约", text(unsigned, R.id.click_btn));
        click(unsigned, R.id.edit_tv);
        // Changing the card is refused while no contract exists.
        toastIs("您还未签约，无法授权就诊卡!");
        click(unsigned, R.id.click_btn);
        // Signing opens a browser screen with HTML from the server that carries an application
        // number. Only opening that page leaves the status unsigned, which the next line checks.
        assertTrue(next(unsigned, BrowserStringActivity.class).getIntent().getStringExtra("html").contains("签约申请号"));
        expectText(start(CreditPaymentMainActivity.class), R.id.alipay_status, "未签约");
    }
}
