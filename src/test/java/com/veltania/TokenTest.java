package com.veltania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TokenTest extends AppTestCase {

    /** Logs the patient in through the stand-in (SG0012) and keeps the answer as the login screen does. */
    private void logInPatient(String phone, String password) {
        UserMember login = new UserMember();
        login.setType("2");
        login.setPhone(phone);
        login.setLogin_password(password);
        JSONObject response = JsonTool.getResponseJson(
                backend.gateway().process(JsonTool.complexMap2JsonM9ByRequest("SG0012", login)));
        assertEquals(response.getString("ret_info"), "0", response.getString("ret_code"));
        Global.getInstance().saveUserInfo(JSON.parseObject(response.toJSONString(), UserMemberResponse.class));
    }

    /** Types the PIN on the token keyboard last shown. */
    private void typePin(String pin) {
        Dialog keyboard = ShadowDialog.getLatestDialog();
        assertTrue(keyboard.isShowing());
        idle();
        RecyclerView keys = (RecyclerView) keyboard.findViewById(R.id.keyboardRv);
        for (char digit : pin.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                TextView key = (TextView) keys.getChildAt(i).findViewById(R.id.keyTv);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    keys.getChildAt(i).performClick();
                    break;
                }
            }
        }
        idle();
    }

    @Test
    public void theInsuranceStepGivesATokenOnlyForTheRightPin() {
        logInPatient("13800000001", "123456");
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        MedicalInsuranceCertification.Certification(payment);
        MobilePaymentActivity insurance = next(payment, MobilePaymentActivity.class);

        click(insurance, R.id.balance_inquire);
        typePin("111111");
        toastIs("支付密码错误，请重新输入");

        click(insurance, R.id.balance_inquire);
        typePin("135790");
        MedicalInsuranceBalanceActivity balance = next(insurance, MedicalInsuranceBalanceActivity.class);
        String token = balance.getIntent().getStringExtra("token");
        assertEquals(token, backend.state().find("identities", "certNum", "110101199001011234") == null ? null
                : backend.state().find("identity_tokens", "authToken", token).getString("authToken"));
    }
}
