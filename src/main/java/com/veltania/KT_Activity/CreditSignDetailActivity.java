/*
 * Shows the details of one credit-payment signing and lets the user sign it or cancel it. onCreate
 * fills the screen from the stored member name and from intent extras: the card in "cardDetails",
 * the channel in "flag_from" and the state in "isSign". It then wires the buttons. The main button
 * sends APP0016 to sign or APP0017 to cancel through postNetworkString, with a loading dialog up,
 * and parseJson2 routes APP0016 replies to signHandler and APP0017 replies to unsignHandler. A
 * successful sign opens the returned HTML in BrowserStringActivity, and a successful cancel closes
 * the screen.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CreditPayment.CreditPaymentDetailRequest;
import com.veltania.Entity.CreditPayment.CreditPaymentRequest;
import com.veltania.Entity.CreditPayment.CreditPaymentResponse;
import com.veltania.KT_Activity.slides.BrowserStringActivity;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;

import org.json.JSONException;

public class CreditSignDetailActivity extends BaseActivity {
    @Bind(R.id.head_back)// 顶部返回键
            LinearLayout head_back;
    @Bind(R.id.head_title)// 顶部标题
            TextView head_title;
    @Bind(R.id.rl)
            RelativeLayout rl;
    @Bind(R.id.paylogo_img)// 支付方式图片
            ImageView paylogoImg;
    @Bind(R.id.tv_paytext)// 支付方式文字
            TextView tvPaytext;
    @Bind(R.id.sign_status)//是否已经签约
            TextView signStatus;
    @Bind(R.id.signname_tv)//签约人
            TextView signnameTv;
    @Bind(R.id.cardnum_tv)//卡号
            TextView cardnumTv;
    @Bind(R.id.edit_tv)//修改卡号
            TextView editTv;
    @Bind(R.id.servicename_tv)//服务名称
            TextView servicenameTv;
    @Bind(R.id.paylimit_tv)//支付额度限制
            TextView paylimitTv;
    @Bind(R.id.serviceinduction_tv)//服务介绍
            TextView serviceinductionTv;

    @Bind(R.id.click_btn)
    Button click_btnl;
    /**
     * Starts as an empty request so the masking code in onCreate has an object even when no
     * "cardDetails" extra is passed; its card number is then null and goes to the view unmasked.
     */
    private CreditPaymentDetailRequest card = new CreditPaymentDetailRequest();
    /**
     * Holds the most recently created instance so other screens can reach it. It is assigned in
     * onCreate and cleared in onDestroy once it finishes.
     */
    public static CreditSignDetailActivity creditSignDetailActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_sign_detail);
        ButterKnife.bind(this);
        mContext = this;
        creditSignDetailActivity = this;
        head_title.setText("信用签约详情");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The signer name comes from the stored property user.member_name, the same value both
        // requests send as NAME.
        signnameTv.setText(Global.getInstance().getProperty("user.member_name"));
        if(null!= getIntent().getExtras().getSerializable("cardDetails")){
            card = (CreditPaymentDetailRequest) getIntent().getExtras().getSerializable("cardDetails");
        }
        // Masks the card number by length. For 9 characters, indices 2 to 4 become "***", so
        // "ABCDEFGHI" shows as "AB***FGHI". For 18 characters, indices 2 to 13 become "***", so
        // "ABCDEFGHIJKLMNOPQR" shows as "AB***OPQR". Any other length, or null, is shown as it is.
        if(null!= card.getAUTHORIZE_CARD_NO()&&card.getAUTHORIZE_CARD_NO().length()==9){
            String cardNoStr = card.getAUTHORIZE_CARD_NO().substring(2,5);
            cardnumTv.setText(card.getAUTHORIZE_CARD_NO().replace(cardNoStr,"***"));
        }else if(null!= card.getAUTHORIZE_CARD_NO()&&card.getAUTHORIZE_CARD_NO().length()==18){
            String cardNoStr = card.getAUTHORIZE_CARD_NO().substring(2,14);
            cardnumTv.setText(card.getAUTHORIZE_CARD_NO().replace(cardNoStr,"***"));
        }else {
            cardnumTv.setText(card.getAUTHORIZE_CARD_NO());
        }
        // Only "alipay" and "unionpay" change the logo and label; a missing or other value leaves
        // whatever the layout defines.
        if(null!=getIntent().getStringExtra("flag_from")&&getIntent().getStringExtra("flag_from").equals("alipay")){
            paylogoImg.setImageResource(R.drawable.payment_alipay);
            tvPaytext.setText("支付宝信用付");
        }else if(null!=getIntent().getStringExtra("flag_from")&&getIntent().getStringExtra("flag_from").equals("unionpay")){
            paylogoImg.setImageResource(R.drawable.payment_unionpay);
            tvPaytext.setText("银联信用付");
        }

        // A missing "isSign" extra counts as signed, so the screen then offers cancelling. Both
        // click handlers read the same extra with the same default, so the label and the action
        // agree.
        if(getIntent().getBooleanExtra("isSign",true)){
            click_btnl.setText("去解约");
            signStatus.setText("已签约");
        }else {
            click_btnl.setText("去签约");
            signStatus.setText("未签约");
        }
        click_btnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getIntent().getBooleanExtra("isSign",true)){
                    subApp0017();
                }else {
                    subApp0016();
                }

            }
        });
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the card is only possible once signed; otherwise a toast says so.
                if(getIntent().getBooleanExtra("isSign",true)){
                    Intent intent = new Intent(mContext,CreditPaymentChangeCardActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(mContext,"您还未签约，无法授权就诊卡!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance, set by its own onCreate, from being cleared
        // when an older one is destroyed. isFinishing leaves the field set when the destroy is not
        // a finish.
        if (creditSignDetailActivity == this && isFinishing()) {
            creditSignDetailActivity = null;
        }
        super.onDestroy();
    }
    /**
     * Sends the signing request built from the stored member name, ID number and member number,
     * with fixed ID_TYPE and SIGN_CHANNEL codes. The loading dialog shown here is closed by
     * signHandler, which does that first for every message.
     */
    private void subApp0016(){
        loadingDialog.showDialog(mContext,"请求中");
        CreditPaymentRequest requestSubApp0016 = new CreditPaymentRequest();
        requestSubApp0016.setNAME(Global.getInstance().getProperty("user.member_name"));
        requestSubApp0016.setID_TYPE("01");
        requestSubApp0016.setID_NO(Global.getInstance().getProperty("user.member_idcard"));
        requestSubApp0016.setSIGN_CHANNEL("01");
        requestSubApp0016.setEXTERNAL_LOGON_ID(Global.getInstance().getProperty("user.member_num"));
        String sign = JsonTool.complexMap2JsonM9ByRequest("APP0016", requestSubApp0016);
        postNetworkString(Global.HOST, sign, "APP0016");
    }
    /**
     * Sends the cancel request with the same fields as subApp0016 except EXTERNAL_LOGON_ID. Its
     * reply is routed to unsignHandler, which closes the loading dialog.
     */
    private void subApp0017(){
        loadingDialog.showDialog(mContext,"请求中");
        CreditPaymentRequest requestSubApp0017 = new CreditPaymentRequest();
        requestSubApp0017.setNAME(Global.getInstance().getProperty("user.member_name"));
        requestSubApp0017.setID_TYPE("01");
        requestSubApp0017.setID_NO(Global.getInstance().getProperty("user.member_idcard"));
        requestSubApp0017.setSIGN_CHANNEL("01");
        String sign = JsonTool.complexMap2JsonM9ByRequest("APP0017", requestSubApp0017);
        postNetworkString(Global.HOST, sign, "APP0017");
    }
    /**
     * Handles the APP0016 reply. Code 1 carries a CreditPaymentResponse whose data, if non-empty,
     * is opened as HTML. Code 1002 shows the service error text, and 2001 calls
     * Util.LogoutListener. Any other code is read as a BaseResponse, and its ret_info is toasted
     * unless it is the text "null" or "成功".
     */
    private Handler signHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    CreditPaymentResponse creditPaymentResponse = (CreditPaymentResponse) msg.obj;
                    // A null or empty data string opens nothing, and the screen stays as it was.
                    if(null!=creditPaymentResponse.getData()&&!creditPaymentResponse.getData().equals("")){
                        Intent intent = new Intent(mContext, BrowserStringActivity.class);
                        // Turns the exact sequence "  &amp;amp;", with its two leading spaces,
                        // back into "&" before display.
                        intent.putExtra("html", creditPaymentResponse.getData().replace("  &amp;amp;","&"));
                        intent.putExtra("url", "111");
                        startActivity(intent);
                    }
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(CreditSignDetailActivity.this);
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if(!baseResponse.getRet_info().equals("null")&&!baseResponse.getRet_info().equals("成功")){
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Handles the APP0017 reply the same way as signHandler, except that code 1 shows a success
     * toast and finishes the screen.
     */
    private Handler unsignHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "解约成功！", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(CreditSignDetailActivity.this);
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if(!baseResponse.getRet_info().equals("null")&&!baseResponse.getRet_info().equals("成功")){
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    public void parseJson2(int parseKey, JSONObject response, String Operation, int result, Object object) throws JSONException {
        super.parseJson2(parseKey, response, Operation, result, object);
        // Transe_int stays -1 for any other operation, so the second switch ignores replies this
        // screen did not send.
        int Transe_int = -1;
        switch (Operation) {
            case "APP0016":
                Transe_int = 0;
                break;
            case "APP0017":
                Transe_int = 1;
                break;
        }
        switch (Transe_int) {
            case 0:
                // getHandler receives the reply JSON and this operation's handler, with
                // CreditPaymentResponse as the result type and no list; whatever it returns is
                // stored back into the field.
                signHandler = ToolAnalysisData.getHandler(response, signHandler, "", "", CreditPaymentResponse.class, null); //单对象
                break;
            case 1:
                unsignHandler = ToolAnalysisData.getHandler(response, unsignHandler, "", "", CreditPaymentResponse.class, null); //单对象
                break;
        }
    }
}
