/*
 * Lets the member change the authorization card by entering a visit-card number, checking that the
 * number belongs to them, then submitting it. A click first runs setCardEt, which validates the
 * length and stores the card in obj. sub_card then posts a YWEHC0006 request for the member's
 * cards. parseJson2 routes each reply by interface code to handler_CardList or handler. When the
 * entered number matches a returned card, sub posts APP0018 with obj, and a success reply closes
 * this screen and CreditSignDetailActivity.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CreditPayment.CreditPaymentDetailRequest;
import com.veltania.Entity.CreditPayment.CreditPaymentRequest;
import com.veltania.Entity.VisitCardResponse;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 授权卡修改
 */

public class CreditPaymentChangeCardActivity extends BaseActivity {
    /**
     * These fields are package-private because the generated ViewBinder assigns them directly.
     */
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.card_et)
    EditText cardEt;
    /**
     * Reused for every submission; sub clears it so the request carries only the current card.
     */
    private List<CreditPaymentDetailRequest> DETAILS = new ArrayList<>();
    /**
     * Refilled from each YWEHC0006 reply and compared against the typed number.
     */
    private List<VisitCardResponse> cardList = new ArrayList<>();
    /**
     * Replaced on each valid entry and read later by sub; a failed validation leaves the previous
     * value.
     */
    private CreditPaymentDetailRequest obj;// 填写的授权卡信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_payment_change_card);
        ButterKnife.bind(this);
        mContext = this;

        head_title.setText("授权卡修改");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.click_btn)
    void onClickBtnClick() {
        // Validation gates the network call, so no request is sent for a bad length.
        if (setCardEt()){
            sub_card();
        }
    }

    /**
     * 提交授权卡修改
     */
    private void sub() {
        // Reached only from handler_CardList after a match, so obj already holds the validated
        // card.
        loadingDialog.showDialog(mContext, "请求中");
        CreditPaymentRequest CPRequest = new CreditPaymentRequest();
        CPRequest.setNAME(Global.getInstance().getProperty("user.member_name"));//姓名
        CPRequest.setID_TYPE("01");//证件类型
        CPRequest.setID_NO(Global.getInstance().getProperty("user.member_idcard"));//身份证

        CPRequest.setSIGN_CHANNEL("01");//签约渠道
        CPRequest.setEXTERNAL_LOGON_ID(Global.getInstance().getProperty("user.member_num"));//用户会员编号
        CPRequest.setCHARGE_CHANNEL("01");//扣款渠道
        DETAILS.clear();
        DETAILS.add(obj);
        CPRequest.setDETAILS(DETAILS);

        // The interface code used to build the body is also the key that parseJson2 switches on.
        String string = JsonTool.complexMap2JsonM9ByRequest("APP0018", CPRequest);
        postNetworkString(Global.HOST, string,"APP0018");
    }

    /**
     * 验证就诊卡
     */
    private void sub_card() {
        loadingDialog.showDialog(mContext, "请求中");
        VisitCardResponse request = new VisitCardResponse();
        request.setMember_num(Global.getInstance().getProperty("user.member_num"));
        request.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        // The ID type and number are set only when member_idcard_type is "0"; otherwise the
        // request carries just the member number and token.
        if (Global.getInstance().getProperty("user.member_idcard_type").equals("0")){
            request.setIdType("01");
            request.setIdNumber(Global.getInstance().getProperty("user.member_idcard"));
        }

        String string = JsonTool.complexMap2JsonM9ByRequest("YWEHC0006", request);
        postNetworkString(Global.HOST, string,"YWEHC0006");
    }

    /**
     * 验证填写的就诊卡号，按长度确定授权卡类型
     *
     */
    private boolean setCardEt() {
        // The card type is chosen by length: "123456789" (9 chars) gives type "01", an 18-char
        // entry gives "02", and any other length shows a toast and returns false.
        if (cardEt.getText().toString()!=null && cardEt.getText().toString().length()==9){
            obj = new CreditPaymentDetailRequest();
            obj.setAUTHORIZE_CARD_TYPE("01");//授权卡类型
            obj.setAUTHORIZE_CARD_NO(cardEt.getText().toString());//授权卡卡号
            return true;
        }else if (cardEt.getText().toString()!=null && cardEt.getText().toString().length()==18){
            obj = new CreditPaymentDetailRequest();
            obj.setAUTHORIZE_CARD_TYPE("02");//授权卡类型
            obj.setAUTHORIZE_CARD_NO(cardEt.getText().toString());//授权卡卡号
            return true;
        }else {
            Toast.makeText(mContext, "请填写正确的就诊卡号", Toast.LENGTH_SHORT).show();
        }return false;
    }

    /**
     * what 1 carries the card list, what 3 is ignored, and any other value carries a BaseResponse
     * whose ret_info is shown. The dialog opened by sub_card closes first in every case.
     */
    private Handler handler_CardList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            cardList.clear();
            switch (msg.what) {
                case 1:
                    List<VisitCardResponse> cardList2 = (List<VisitCardResponse>) msg.obj;
                    cardList.addAll(cardList2);
                    // An empty list ends the flow silently, with no toast and no submission.
                    if (cardList!=null && cardList.size()>0){
                        boolean isCheck = false;//是否填的已经绑定的就诊卡号
                        for (VisitCardResponse cardResponse : cardList) {
                            // This is an exact string comparison, so the typed text must equal
                            // getCardnum character for character.
                            if (cardEt.getText().toString().equals(cardResponse.getCardnum())){
                                isCheck = true;
                                break;
                            }
                        }if (isCheck){
                            sub();
                        }else{
                            Toast.makeText(mContext, "请填写本用户的就诊卡号", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 3:
                    break;
                default:
                    BaseResponse map = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, map.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Handles the APP0018 reply: what 1002 shows a service error, 1 reports success, and 2001 logs
     * the user out. Other values show ret_info.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(mContext, "授权成功", Toast.LENGTH_SHORT).show();
                    // Closes the sign-detail screen through its static instance before this one
                    // finishes.
                    CreditSignDetailActivity.creditSignDetailActivity.finish();
                    finish();
                    break;
                default:
                    BaseResponse map = (BaseResponse) msg.obj;
                    // Messages equal to "null" or to the success text "成功" are not shown.
                    if (!map.getRet_info().equals("null")) {
                        if (!map.getRet_info().equals("成功"))
                            Toast.makeText(mContext, map.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Even though this case is placed after default, a message with what 2001 still
                // matches it, because a switch picks cases by value.
                case 2001:
                    Util.LogoutListener(CreditPaymentChangeCardActivity.this);
                    break;
            }
        }
    };

    /**
     * @param jsonObject   接口返回的json
     * @param modelVersion 接口编号
     */
    @Override
    public void parseJson2(int index, JSONObject jsonObject, String modelVersion, int status_code, Object obj) throws JSONException {
        super.parseJson2(index, jsonObject, modelVersion, status_code, obj);
        // Reply codes other than the two shown are ignored here, after the base class has handled
        // them.
        switch (modelVersion) {
            case "APP0018":
                // The handler returned by getHandler replaces the field, so later replies go to
                // the returned instance.
                handler = ToolAnalysisData.getHandler(jsonObject, handler, "", "", BaseResponse.class, null);
                break;
            case "YWEHC0006":
                handler_CardList = ToolAnalysisData.getHandler(jsonObject, handler_CardList, "cards", "card", VisitCardResponse.class, null);
                break;
        }
    }
}
