package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): paying later.
 * Credit pay (信用付) kept in credit_signs by idcard (status "1" while signed, as creditPayOrder reads it): APP0019 state and authorised cards, APP0016
 * sign (the Alipay authorisation itself is a service that cannot be had: the request is kept and
 * the state stays unsigned), APP0017 unsign, APP0018 change the authorised card. Pay after
 * treatment (医后付) kept in afterpay_signs by social card: xy0001 state, xy0006 text code, xy0002
 * sign, xy0003 change the phone, xy0004 end the contract; YHF001 the hospitals of the protocol.
 */
public class CreditServices {
    static final String SIGNED_ALIPAY = "01";
    static final String UNSIGNED = "04";

    static void register(Gateway gateway) {
        gateway.register("APP0019", CreditServices::creditState);
        gateway.register("APP0016", CreditServices::creditSign);
        gateway.register("APP0017", CreditServices::creditUnsign);
        gateway.register("APP0018", CreditServices::creditChangeCard);
        gateway.register("xy0001", CreditServices::afterPayState);
        gateway.register("xy0006", CreditServices::afterPayCode);
        gateway.register("xy0002", CreditServices::afterPaySign);
        gateway.register("xy0003", CreditServices::afterPayChangePhone);
        gateway.register("xy0004", CreditServices::afterPayBreak);
        gateway.register("YHF001", CreditServices::protocolHospitals);
    }

    private static String text(JSONObject request, String field) {
        return AccountServices.text(request, field);
    }

    /** The member holding the id number ID_NO under the name NAME; refused otherwise. */
    private static JSONObject holder(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.find("members", "idcard", text(request, "ID_NO"));
        if (member == null || !member.getString("name").equals(text(request, "NAME"))) {
            throw ServiceException.refused("姓名与证件号码不符");
        }
        return member;
    }

    /** The credit pay row of the id number; one is added, unsigned, on first use. */
    private static JSONObject creditRow(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = holder(request, state);
        JSONObject row = state.find("credit_signs", "idcard", member.getString("idcard"));
        if (row == null) {
            row = new JSONObject();
            row.put("idcard", member.getString("idcard"));
            row.put("status", "0");
            row.put("SIGNED_CHANNEL", UNSIGNED);
            row.put("DETAILS", new JSONArray());
            state.insert("credit_signs", row);
        }
        return row;
    }

    /**
     * APP0019: {"data":{signed_chaneel, charge_chaneel, ali_agreement_no, unionpay_agreement_no,
     * details:[authorised cards]}}, the keys as CreditPaymentResponse reads them.
     */
    static JSONObject creditState(JSONObject request, BackendState state) throws ServiceException {
        JSONObject row = creditRow(request, state);
        JSONObject data = new JSONObject();
        data.put("signed_chaneel", row.get("SIGNED_CHANNEL"));
        data.put("charge_chaneel", row.get("CHARGE_CHANNEL"));
        data.put("ali_agreement_no", row.get("ALI_AGREEMENT_NO"));
        data.put("unionpay_agreement_no", row.get("UNIONPAY_AGREEMENT_NO"));
        data.put("details", row.get("DETAILS"));
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }

    /**
     * APP0016: asks to sign SIGN_CHANNEL for the member EXTERNAL_LOGON_ID. The request is kept in
     * credit_sign_requests and answered with the authorisation page (data, HTML); the payment
     * service that would complete it cannot be had, so the state stays unsigned.
     */
    static JSONObject creditSign(JSONObject request, BackendState state) throws ServiceException {
        JSONObject row = creditRow(request, state);
        if (!UNSIGNED.equals(row.getString("SIGNED_CHANNEL"))) {
            throw ServiceException.refused("您已签约信用付");
        }
        JSONObject signRequest = new JSONObject();
        signRequest.put("request_no", state.newId("XYQY"));
        signRequest.put("idcard", row.getString("idcard"));
        signRequest.put("SIGN_CHANNEL", text(request, "SIGN_CHANNEL"));
        signRequest.put("EXTERNAL_LOGON_ID", text(request, "EXTERNAL_LOGON_ID"));
        signRequest.put("status", "未完成");
        signRequest.put("time", BackendState.now());
        state.insert("credit_sign_requests", signRequest);
        JSONObject answer = new JSONObject();
        answer.put("data", "<html><body><h3>信用付签约授权</h3><p>签约申请号：" + signRequest.getString("request_no")
                + "</p><p>请在支付宝中完成授权，授权完成前签约状态不变。</p></body></html>");
        return answer;
    }

    /** APP0017: ends the credit pay contract; the authorised cards go with it. */
    static JSONObject creditUnsign(JSONObject request, BackendState state) throws ServiceException {
        JSONObject row = creditRow(request, state);
        if (UNSIGNED.equals(row.getString("SIGNED_CHANNEL"))) {
            throw ServiceException.refused("您还未签约信用付");
        }
        row.put("SIGNED_CHANNEL", UNSIGNED);
        row.put("status", "0");
        row.remove("ALI_AGREEMENT_NO");
        row.put("DETAILS", new JSONArray());
        return null;
    }

    /** APP0018: the authorised cards become DETAILS; each must be a visit card of the member. */
    static JSONObject creditChangeCard(JSONObject request, BackendState state) throws ServiceException {
        JSONObject row = creditRow(request, state);
        if (UNSIGNED.equals(row.getString("SIGNED_CHANNEL"))) {
            throw ServiceException.refused("您还未签约，无法授权就诊卡");
        }
        JSONArray details = request.getJSONArray("DETAILS");
        if (details == null || details.isEmpty()) {
            throw ServiceException.refused("请填写授权的就诊卡");
        }
        JSONArray cards = new JSONArray();
        for (Object item : details) {
            JSONObject card = (JSONObject) item;
            if (!ownCard(state, row.getString("idcard"), text(card, "AUTHORIZE_CARD_NO"))) {
                throw ServiceException.refused("请填写本用户的就诊卡号");
            }
            JSONObject detail = new JSONObject();
            detail.put("AUTHORIZE_CARD_TYPE", text(card, "AUTHORIZE_CARD_TYPE"));
            detail.put("AUTHORIZE_CARD_NO", text(card, "AUTHORIZE_CARD_NO"));
            cards.add(detail);
        }
        row.put("DETAILS", cards);
        row.put("CHARGE_CHANNEL", text(request, "CHARGE_CHANNEL"));
        return null;
    }

    private static boolean ownCard(BackendState state, String idNumber, String cardNumber) {
        for (JSONObject card : state.where("cards", "cardnum", cardNumber)) {
            if (idNumber.equals(card.getString("idNumber"))) {
                return true;
            }
        }
        return false;
    }

    /** The after-pay row of the social card card_no, which must be a card of id_no; null when never signed. */
    private static JSONObject afterPayRow(JSONObject request, BackendState state) throws ServiceException {
        if (text(request, "card_no").isEmpty() || !ownCard(state, text(request, "id_no"), text(request, "card_no"))) {
            throw ServiceException.refused("社保卡号与身份证号不符");
        }
        return state.find("afterpay_signs", "card_no", text(request, "card_no"));
    }

    private static JSONObject signedRow(JSONObject request, BackendState state) throws ServiceException {
        JSONObject row = afterPayRow(request, state);
        if (row == null || !"01".equals(row.getString("signing_status"))) {
            throw ServiceException.refused("您还未签约医后付");
        }
        return row;
    }

    private static void checkCode(JSONObject request, BackendState state) throws ServiceException {
        if (!state.checkSmsCode(text(request, "phone"), text(request, "iden_code"))) {
            throw ServiceException.refused("短信验证码错误或已失效");
        }
    }

    private static JSONObject success() {
        JSONObject answer = new JSONObject();
        answer.put("ret_info", "success");
        return answer;
    }

    /** xy0001: signing_status ("00" not signed, "01" signed), phone, ct_date, one_payment_status, org_name. */
    static JSONObject afterPayState(JSONObject request, BackendState state) throws ServiceException {
        JSONObject row = afterPayRow(request, state);
        JSONObject answer = new JSONObject();
        if (row == null) {
            answer.put("signing_status", "00");
            return answer;
        }
        for (String field : new String[]{"signing_status", "phone", "ct_date", "one_payment_status", "org_name"}) {
            answer.put(field, row.getString(field));
        }
        return answer;
    }

    /** xy0006: a text code to phone for iden_class 1 sign, 2 new phone, 3 end; the code goes by text message only. */
    static JSONObject afterPayCode(JSONObject request, BackendState state) throws ServiceException {
        String phone = text(request, "phone");
        AccountServices.checkPhone(phone);
        state.sendSmsCode(phone, "afterpay" + text(request, "iden_class"));
        return null;
    }

    /** xy0002: signs the social card card_no with phone, checked by the text code iden_code. */
    static JSONObject afterPaySign(JSONObject request, BackendState state) throws ServiceException {
        JSONObject row = afterPayRow(request, state);
        if (row != null && "01".equals(row.getString("signing_status"))) {
            throw ServiceException.refused("该社保卡已签约医后付");
        }
        checkCode(request, state);
        if (row == null) {
            row = new JSONObject();
            row.put("card_no", text(request, "card_no"));
            state.insert("afterpay_signs", row);
        }
        row.put("id_no", text(request, "id_no"));
        row.put("name", text(request, "name"));
        row.put("phone", text(request, "phone"));
        row.put("reg_org_code", text(request, "reg_org_code"));
        row.put("signing_status", "01");
        row.put("ct_date", BackendState.now());
        row.put("one_payment_status", "1");
        row.put("org_name", "");
        return success();
    }

    /** xy0003: the signed phone becomes phone, checked by the code sent to that phone. */
    static JSONObject afterPayChangePhone(JSONObject request, BackendState state) throws ServiceException {
        JSONObject row = signedRow(request, state);
        if (text(request, "phone").equals(row.getString("phone"))) {
            throw ServiceException.refused("新手机号不能与当前签约手机号相同");
        }
        checkCode(request, state);
        row.put("phone", text(request, "phone"));
        return success();
    }

    /** xy0004: ends the contract; phone must be the signed one and the code the one sent to it; no arrears. */
    static JSONObject afterPayBreak(JSONObject request, BackendState state) throws ServiceException {
        JSONObject row = signedRow(request, state);
        if (!text(request, "phone").equals(row.getString("phone"))) {
            throw ServiceException.refused("手机号与签约手机号不一致");
        }
        if ("2".equals(row.getString("one_payment_status"))) {
            throw ServiceException.refused("您有未缴清的医后付费用，请缴清后再解约");
        }
        checkCode(request, state);
        row.put("signing_status", "00");
        row.put("break_date", BackendState.now());
        return success();
    }

    /** YHF001: Content, the hospitals where paying after treatment applies. */
    static JSONObject protocolHospitals(JSONObject request, BackendState state) {
        List<String> names = new ArrayList<String>();
        for (Object row : state.table("hospitals")) {
            names.add(((JSONObject) row).getString("hospital_name"));
        }
        JSONObject answer = new JSONObject();
        answer.put("Content", String.join("、", names));
        return answer;
    }
}
