/*
 * Shows a credit signing screen that asks a backend for the user's signing state and sends taps on
 * its payment rows to a detail screen, pay-later screens or a browser. Every request goes through
 * postNetworkString under a function tag, and parseJson2 hands each reply to
 * ToolAnalysisData.getHandler together with the Handler field chosen for that tag. Those handlers
 * update the row texts and keep isSign, objs, socialid and sign_status for later taps, and they
 * save results as Global properties. A pay-later tap chains its steps: a real-name check, then a
 * card lookup if no cards are cached, then the xy0001 request, whose reply picks the next screen.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.veltania.Entity.AfterPayRequest;
import com.veltania.Entity.AfterPayStatusRes;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CreditPayment.CreditPaymentDetailRequest;
import com.veltania.Entity.CreditPayment.CreditPaymentRequest;
import com.veltania.Entity.CreditPayment.CreditPaymentResponse;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.VisitCardResponse;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.tools.ConnectHealthFile;
import com.veltania.tools.ConnectRealName;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.util.AesCBC;
import com.veltania.view.EmptyLayout;

import java.util.List;

import org.json.JSONException;

/**
 * Uses mContext, loadingDialog and postNetworkString without declaring them, so they come from
 * BaseActivity or its parents.
 */
public class CreditPaymentMainActivity extends BaseActivity{

    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    @Bind(R.id.alipay)
    RelativeLayout alipay;
    @Bind(R.id.alipay_img)
    ImageView alipayImg;
    @Bind(R.id.alipay_status)
    TextView alipayStatus;
    @Bind(R.id.unionPay)
    RelativeLayout unionPay;
    @Bind(R.id.unionpay_img)
    ImageView unionpayImg;
    @Bind(R.id.unionpay_status)
    TextView unionpayStatus;
    @Bind(R.id.afterPay)
    RelativeLayout afterpay;
    @Bind(R.id.unknown)
    RelativeLayout unknown;

    /**
     * Starts empty. onResume overwrites it with the saved user_signstatus property when the user
     * is not logged in, and handle_status overwrites it with the xy0001 reply.
     */
    String sign_status="";
    String sign_phone;
    /**
     * Holds the number of the first card of type "2", taken from the cached list or from the
     * YWEHC0006 reply. sub_afterpay sends it as card_no, and it is passed on to both pay-later
     * screens.
     */
    String socialid;
    AfterPayStatusRes afterPayStatusRes;

    /**
     * Set only by the APP0019 reply and passed to CreditSignDetailActivity on an Alipay tap; it
     * stays false until a reply sets it.
     */
    private boolean isSign = false;
    /**
     * Starts as an empty request, so an Alipay tap before any reply still puts an object in the
     * bundle. The APP0019 handler replaces it on every message.
     */
    private CreditPaymentDetailRequest objs = new CreditPaymentDetailRequest();
    private ConnectHealthFile connectHealthFile =new ConnectHealthFile();

    @Override
    public void onResume() {
        super.onResume();
        // When the user is not logged in, this falls back to the last status saved under
        // user_signstatus, or to an empty string when none was saved.
        if(!Global.getInstance().isLogin()){
            sign_status=Global.getInstance().getProperty("user_signstatus")!=null?Global.getInstance().getProperty("user_signstatus"):"";
        }
        // The loading state stays up until the APP0019 handler hides it, so every resume queries
        // the signing state again.
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        sub();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void parseJson2(int flag, JSONObject response, String function, int Code, Object Date) throws JSONException {
        super.parseJson2(flag, response, function, Code, Date);
        // The function tag is first mapped to a small index, which the second switch dispatches
        // on. A tag not listed leaves -1, and no handler runs.
        int intFlag=-1;
        switch (function) {
            case "APP0019":
                intFlag=0;
                break;
            case "YWEHC0006":
                intFlag=1;
                break;
            case "xy0001":
                intFlag=2;
                break;
            case "SG0020_1":
                intFlag=3;
                break;
        }
        switch (intFlag) {
            case 0:
                // getHandler receives the current Handler, and whatever it returns is stored back
                // in the same field. The string arguments and the response class differ for each
                // tag.
                handler = ToolAnalysisData.getHandler(response, handler, "data", "", CreditPaymentResponse.class, null);
                break;
            case 1:
                handle_socailid = ToolAnalysisData.getHandler(response, handle_socailid, "cards", "card", VisitCardResponse.class, null);
                break;
            case 2:
                handle_status = ToolAnalysisData.getHandler(response, handle_status, null, null, AfterPayStatusRes.class, null);
                break;
            case 3:
                // SG0020_1 is the tag that sub_info_20_1 attaches to an SG0020 request, so that
                // reply arrives here in handler_20_1.
                handler_20_1 = ToolAnalysisData.getHandler(response, handler_20_1, null, null, BaseResponse.class, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_payment_main);
        // Binding must come after setContentView because the binder searches the inflated layout.
        // mContext is set here because the listeners and handlers below use it.
        ButterKnife.bind(this);
        mContext=this;

        head_title.setText("信用签约");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The detail screen gets the source flag plus the current isSign and objs. Both hold what
        // the last APP0019 reply left, or their starting values if no reply has arrived yet.
        alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_alipay =new Intent(mContext, CreditSignDetailActivity.class);
                intent_alipay.putExtra("flag_from","alipay");
                intent_alipay.putExtra("isSign", isSign);
                Bundle bundle=new Bundle();
                bundle.putSerializable("cardDetails", objs);
                intent_alipay.putExtras(bundle);
                startActivity(intent_alipay);
            }
        });
        // The UnionPay row gets only a fixed status text and no click listener.
        unionpayStatus.setText("暂不支持");

    afterpay.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // runConnect reports its result through getRealName. Only a true result goes on; a
            // false one ends the tap here.
            connectHealthFile.runConnect(mContext, new ConnectRealName() {
                @Override
                public void getRealName(boolean b) {
                    if(b) {
                        // The cached card list is searched first, so the card lookup request is
                        // skipped when cards are already known.
                        if (MyApplication.getCardLists() != null && MyApplication.getCardLists().size() > 0) {
                            for (int j = 0; j < MyApplication.getCardLists().size(); j++) {
                                // The first card of type "2" wins: its number is kept in socialid
                                // and saved as user_socialid, then the status request is sent.
                                // With types ["1","2"], j=0 does not match and 0 is not size-1, so
                                // the loop goes on; j=1 matches and breaks. With ["1"] alone, j=0
                                // equals size-1, so the toast shows.
                                if (((VisitCardResponse) MyApplication.getCardLists().get(j)).getCardtype().equals("2")) {
                                    socialid = ((VisitCardResponse) MyApplication.getCardLists().get(j)).getCardnum();
                                    Global.getInstance().setProperty("user_socialid",socialid);
                                    sub_afterpay();
                                    break;
                                }
                                if(j==MyApplication.getCardLists().size()-1){
                                    Toast.makeText(mContext, "该功能仅支持社保卡用户使用", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {//查询用户是否有社保卡
                            sub_getSocialid();
                        }
                    }
                }
            });
        }
    });
    unknown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Name, ID card number and phone are joined as key=value pairs separated by "|". A
            // property that returns null shows up as the text null in the string.
            String requestString="name="+Global.getInstance().getProperty("user.member_name")+"|cardNo="
                    +Global.getInstance().getProperty("user.member_idcard")+"|phone="+Global.getInstance().getProperty("user.member_phone");
            String param= "";
            // If encryption throws, the stack trace is printed and param stays empty, so the
            // browser still opens, with an empty content value.
            try {param =AesCBC.encrypt(requestString,"utf-8","AES_KEY_16_BYTES", "AES_KEY_16_BYTES");} catch (Exception e) {e.printStackTrace();}
            Intent intent_js =new Intent(mContext, BrowserActivity.class);
            intent_js.putExtra("url", "https://bank.example/fshl/homeJKYW?content="+param);
            intent_js.putExtra("title","农商行信用付");
            startActivity(intent_js);
        }
    });
}
    /**
     * Asks for the signing state with the member name, ID type "01" and the ID card number. The
     * APP0019 tag routes the reply to handler.
     */
    private void sub(){
        CreditPaymentRequest createRequest = new CreditPaymentRequest();
        createRequest.setNAME(Global.getInstance().getProperty("user.member_name"));
        createRequest.setID_TYPE("01");
        createRequest.setID_NO(Global.getInstance().getProperty("user.member_idcard"));
        String sendString = JsonTool.complexMap2JsonM9ByRequest(
                "APP0019",  createRequest);
        postNetworkString(Global.HOST, sendString,"APP0019");
    }
    //获取社保卡号查询的接口
    private void sub_getSocialid() {
        // The dialog opened here is closed by handle_socailid on every branch except a matching
        // card. In that case handle_status closes it once the status reply arrives.
        loadingDialog.showDialog(mContext);
        VisitCardResponse createRequest = new VisitCardResponse();
        createRequest.setIdNumber(Global.getInstance().getProperty("user.member_idcard"));
        createRequest.setIdType("01");
        String sendString = JsonTool.complexMap2JsonM9ByRequest(
                "YWEHC0006",  createRequest);
        postNetworkString(Global.HOST, sendString,"YWEHC0006");
    }

    //申请用户授信接口
    private void sub_afterpay() {
        // Sends the pay-later status request with the user's Global properties, ID type "01", card
        // type "0" and socialid, which both callers set right before calling. The reply goes to
        // handle_status.
        AfterPayRequest afterPayRequest = new AfterPayRequest();
        afterPayRequest.setName(Global.getInstance().getProperty("user.member_name"));
        afterPayRequest.setPhone(Global.getInstance().getProperty("user.member_phone"));
        afterPayRequest.setId_no(Global.getInstance().getProperty("user.member_idcard"));
        afterPayRequest.setHome_address(Global.getInstance().getProperty("user.member_address"));
        afterPayRequest.setId_type("01");
        afterPayRequest.setCard_type("0");
        afterPayRequest.setCard_no(socialid);
        String sendString = JsonTool.complexMap2JsonM9ByRequest(
                "xy0001", afterPayRequest);
        postNetworkString(Global.HOST, sendString,"xy0001");
    }
    /**
     * Puts the member number and access token into the given request and sends it as SG0020 under
     * the SG0020_1 tag.
     */
    private void sub_info_20_1(UserBasicinfo request){
        request.setMember_num(Global.getInstance().getProperty("user.member_num"));
        request.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String sendString = JsonTool.complexMap2JsonM9ByRequest(
                "SG0020", request);
        postNetworkString(Global.HOST, sendString,"SG0020_1");
    }
    /**
     * Takes the card lookup reply. A message with what 1 carries the card list as msg.obj, and it
     * gets the same search as the pay-later tap, except that this one also closes the loading
     * dialog when no card matches.
     */
    private Handler handle_socailid= new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<VisitCardResponse> visitCardResponseList = (List<VisitCardResponse>) msg.obj ;
                    for (int j = 0; j < visitCardResponseList.size(); j++) {
                        if(visitCardResponseList.get(j).getCardtype().equals("2")){
                            socialid = visitCardResponseList.get(j).getCardnum();
                            Global.getInstance().setProperty("user_socialid",socialid);
                            sub_afterpay();
                            break;
                        }
                        if(j==visitCardResponseList.size()-1){
                            loadingDialog.closeDialog();
                            Toast.makeText(mContext,"该功能仅支持社保卡用户使用", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                // A default label in the middle of the switch does not hide the cases after it:
                // what 1002 and 3 still reach their own branches, and only other values land here.
                default:
                    loadingDialog.closeDialog();
                    BaseResponse responses = (BaseResponse) msg.obj ;
                    break;
                case 1002:
                    loadingDialog.closeDialog();
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    loadingDialog.closeDialog();
                    Toast.makeText(mContext, "该功能仅支持社保卡用户使用", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Saves the reply's phone and signing status to Global when they are present. Status "01"
     * opens AfterpayMainActivity and "00" opens AfterPaySignActivity, each with the reply and
     * socialid. Any other status, or a null one, opens nothing.
     */
    private Handler handle_status= new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadingDialog.closeDialog();
                    afterPayStatusRes = (AfterPayStatusRes) msg.obj;
                    sign_status = afterPayStatusRes.getSigning_status();
                    sign_phone=afterPayStatusRes.getPhone();
                    if(sign_phone!=null){
                        Global.getInstance().setProperty("user_signphone",sign_phone);
                    }
                    if(sign_status!=null){
                        Global.getInstance().setProperty("user_signstatus",sign_status);
                        if(sign_status.equals("01")){
                            Intent intent_af =new Intent(mContext, AfterpayMainActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("afterpay", afterPayStatusRes);
                            intent_af.putExtra("socialid", socialid);
                            intent_af.putExtras(bundle);
                            startActivity(intent_af);
                        }else if(sign_status.equals("00")){
                            Intent intent_af =new Intent(mContext, AfterPaySignActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("afterpay", afterPayStatusRes);
                            intent_af.putExtra("socialid", socialid);
                            intent_af.putExtras(bundle);
                            startActivity(intent_af);
                        }
                    }
                    break;
                default:
                    loadingDialog.closeDialog();
                    BaseResponse responses = (BaseResponse) msg.obj ;
                    break;
                case 1002:
                    loadingDialog.closeDialog();
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Takes the APP0019 reply. Every message hides the loading state and resets objs, so a failed
     * reply also drops the detail from an earlier one. isSign and the Alipay status text keep
     * their last values unless a known channel arrives.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CreditPaymentResponse responses;
            empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            objs = new CreditPaymentDetailRequest();
            switch (msg.what) {
                case 1:
                    responses = (CreditPaymentResponse) msg.obj;
                    // Channels "01" and "03" mark the Alipay row signed and warn when the reply
                    // has no detail entries. "02" sets isSign without changing the text, "04"
                    // marks the row unsigned, and any other value changes nothing.
                    if (responses.getSIGNED_CHANNEL() != null ) {
                        switch (responses.getSIGNED_CHANNEL()){
                            case "01":
                                alipayStatus.setText("已签约");
                                if(responses.getDETAILS()==null ||responses.getDETAILS().size()==0){
                                    Toast.makeText(mContext, "您还没有授权就诊卡", Toast.LENGTH_SHORT).show();
                                }
                                isSign = true;
                                break;
                            case "02":
                                isSign = true;
                                break;
                            case "03":
                                alipayStatus.setText("已签约");
                                if(responses.getDETAILS()==null ||responses.getDETAILS().size()==0){
                                    Toast.makeText(mContext, "您还没有授权就诊卡", Toast.LENGTH_SHORT).show();
                                }
                                isSign = true;
                                break;
                            case "04":
                                alipayStatus.setText("未签约");
                                isSign = false;
                                break;
                        }
                    }
                    // Only the first detail entry is kept, and this is the object the Alipay tap
                    // passes on.
                    if(responses.getDETAILS()!=null && responses.getDETAILS().size()>0){
                        objs = responses.getDETAILS().get(0);
                    }
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse responsesb = (BaseResponse) msg.obj;
                    // The message text is shown unless it is the literal text "null" or the same
                    // text that is shown as a success elsewhere.
                    if (!responsesb.getRet_info().equals("null") && !responsesb.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, responsesb.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // 2001 is matched by its value even though it comes after default, and it hands
                // the activity to Util.LogoutListener.
                case 2001:
                    Util.LogoutListener(CreditPaymentMainActivity.this);
                    break;
            }

        }
    };
    /**
     * msg.obj is cast before the switch, so every message here has to carry a BaseResponse. what 1
     * sets user.band_flag to "Y"; any other value shows the response's ret_info.
     */
    private Handler handler_20_1 = new Handler() {
        public void handleMessage(Message msg) {
            BaseResponse responses = (BaseResponse) msg.obj ;
            switch (msg.what) {
                case 1:
                    Global.getInstance().setProperty("user.band_flag", "Y");
                    break;
                default:
                    Toast.makeText(mContext, responses.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };
}
