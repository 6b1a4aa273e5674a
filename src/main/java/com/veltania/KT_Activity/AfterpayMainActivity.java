/*
 * Shows the logged-in member's profile together with their afterpay (医后付) signing and payment
 * status, and opens the change-phone, cancel and protocol screens. onCreate fills name, sex icon
 * and age from Global properties and reads a stored social id. setView then either renders an
 * AfterPayStatusRes passed in the intent, or finds a social card number and posts the xy0001
 * status query. It takes that number from the cached card list or, failing that, from a YWEHC0006
 * request. Replies reach parseJson2, which hands the JSON and one of two Handlers to
 * ToolAnalysisData. handle_socailid turns type "2" cards into xy0001 queries, and handle_status
 * paints the status and stores the sign fields that the click handlers read.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.AfterPayRequest;
import com.veltania.Entity.AfterPayStatusRes;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.VisitCardResponse;
import com.veltania.KT_Activity.CardAndFamily.FamilyMemberInfoActivity;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;

import java.util.List;

import org.json.JSONException;

public class AfterpayMainActivity extends BaseActivity {
    @Bind(R.id.member_name)
    TextView member_name; //姓名
    @Bind(R.id.member_sex)
    ImageView member_sex; //性别
    @Bind(R.id.member_age)
    TextView member_age; //年龄
    @Bind(R.id.head_title)
    TextView head_title; //title
    @Bind(R.id.status)
    TextView status; //签约状态
    @Bind(R.id.afterpay_status)
    TextView afterpay_status; //医后付状态
    @Bind(R.id.org_name)
    TextView org_name;  //欠费名称

    /**
     * These three stay null until setView's intent branch or handle_status fills them, and while
     * sign_status is null ChangePhone and Break only show a toast.
     */
    String sign_date; //签约日期
    String sign_phone; //签约电话
    String sign_status; //签约状态
    String sex;
    /**
     * This starts from Global "user_socialid" and may be replaced by a cached card, an intent
     * extra or a YWEHC0006 reply; while it is null, onResume sends no query.
     */
    String socialid; //社保卡号
    /**
     * It is non-null only when the intent carries an "afterpay" extra, and that choice decides
     * which branch of setView runs.
     */
    AfterPayStatusRes afterPayStatusRes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afterpay_main);
        ButterKnife.bind(this);
        head_title.setText("医后付");
        member_name.setText(Global.getInstance().getProperty("user.member_name"));
        sex = Global.getInstance().getProperty("user.member_sex");
        // "1" leaves the icon unselected and "2" selects it, while null or any other value hides
        // the icon.
        if(sex!=null&&sex.equals("1")){
            member_sex.setSelected(false);
        }else if(sex!=null&&sex.equals("2")){
            member_sex.setSelected(true);
        }else{
            member_sex.setVisibility(View.GONE);
        }
        String idcard=Global.getInstance().getProperty("user.member_idcard");
        // Characters 6 to 9 of the ID number are used, so "110101199003071234" yields "1990"; a
        // null ID, or one shorter than 10 characters, throws here.
        String s_year=idcard.substring(6,10);
        String age=FamilyMemberInfoActivity.getAge(s_year);
        member_age.setText(age);
        socialid = Global.getInstance().getProperty("user_socialid");
        setView();
    }
    /**
     * This also runs right after onCreate, so with a stored socialid xy0001 goes out even when
     * setView has sent it or rendered intent data. It also refreshes the status when the user
     * returns from the change-phone or cancel screens.
     */
    @Override
    public void onResume(){
        super.onResume();
        if(socialid!=null){
            sub_afterpay();
        }

    }
    /**
     * With no intent data, it looks up a social card and queries the server; otherwise it paints
     * the passed status directly.
     */
    private void setView(){
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            afterPayStatusRes = (AfterPayStatusRes) getIntent().getExtras().getSerializable("afterpay");
        }
        if(afterPayStatusRes==null){
            // Each cached card of type "2" overwrites socialid and sends its own xy0001 request.
            // If the cache holds no such card, nothing is sent and the status views keep their
            // layout defaults.
            if(MyApplication.getCardLists()!=null&&MyApplication.getCardLists().size()>0){
                for(int i = 0; i<MyApplication.getCardLists().size(); i++){
                    if(((VisitCardResponse) MyApplication.getCardLists().get(i)).getCardtype().equals("2")){
                        socialid = ((VisitCardResponse) MyApplication.getCardLists().get(i)).getCardnum();
                        sub_afterpay();
                    }
                }
            }else {
                // The cache is missing or empty, so card numbers are requested by ID number
                // instead.
                sub_getSocialid();

            }

        }else{

            // In this branch the signing state comes from Global properties and not from the
            // passed AfterPayStatusRes.
            sign_status = Global.getInstance().getProperty("user_signstatus");
            sign_phone = Global.getInstance().getProperty("user_signphone");

            // "00" shows grey 未签约 and "01" shows blue 已签约. "02" changes only the text, and
            // anything else hides the badge.
            if(sign_status!=null&&sign_status.equals("00")){
                status.setText("未签约");
                status.setBackgroundResource(R.drawable.bg_status_grey);
                status.setTextColor(getResources().getColor(R.color.text_color_grey));
            }else if(sign_status!=null&&sign_status.equals("01")){
                status.setText("已签约");
                status.setTextColor(getResources().getColor(R.color.blue_main));
                status.setBackgroundResource(R.drawable.bg_status_blue);
            }else if(sign_status!=null&&sign_status.equals("02")){
                status.setText("其他");
            }else{
                status.setVisibility(View.GONE);
            }
            // "1" shows 正常 and "2" shows 欠费 along with the arrears organisation name, while any
            // other value hides the badge; only this path sets the text colours.
            if(afterPayStatusRes.getOne_payment_status()!=null&&afterPayStatusRes.getOne_payment_status().equals("1")){
                afterpay_status.setText("正常");
                afterpay_status.setTextColor(getResources().getColor(R.color.red));
                afterpay_status.setBackgroundResource(R.drawable.bg_afterpay_status);
            }else if(afterPayStatusRes.getOne_payment_status()!=null&&afterPayStatusRes.getOne_payment_status().equals("2")){
                afterpay_status.setText("欠费");
                afterpay_status.setTextColor(getResources().getColor(R.color.pink));
                afterpay_status.setBackgroundResource(R.drawable.bg_status_red);
                org_name.setText(afterPayStatusRes.getOrg_name());
            }else{
                afterpay_status.setVisibility(View.GONE);
            }
            sign_date = Global.getInstance().TurnDate(afterPayStatusRes.getCt_date());
            // If the intent lacks a "socialid" extra, this sets socialid to null, so the onResume
            // query is skipped.
            socialid = getIntent().getStringExtra("socialid");
        }
    }
    private void sub_getSocialid(){
        // This dialog is closed in handle_status once an xy0001 answer arrives, or in
        // handle_socailid when no xy0001 query follows.
        loadingDialog.showDialog(mContext);
        // The query is by ID number with id type "01", and the reply is read as a "cards"/"card"
        // list of VisitCardResponse.
        VisitCardResponse request =new VisitCardResponse();
        request.setIdNumber(Global.getInstance().getProperty("user.member_idcard"));
        request.setIdType("01");
        String jBuffer = JsonTool.complexMap2JsonM9ByRequest("YWEHC0006",request);

        // The third argument must match the code tested in parseJson2, or the reply is never
        // dispatched.
        postNetworkString(Global.HOST, jBuffer, "YWEHC0006");
    }
    /**
     * It shows no dialog of its own, so a dialog appears only when sub_getSocialid opened it
     * first.
     */
    private void sub_afterpay(){
        AfterPayRequest request = new AfterPayRequest();
        request.setName(Global.getInstance().getProperty("user.member_name"));
        request.setPhone(Global.getInstance().getProperty("user.member_phone"));
        request.setId_no(Global.getInstance().getProperty("user.member_idcard"));
        request.setHome_address(Global.getInstance().getProperty("user.member_address"));
        request.setId_type("01");
        request.setCard_type("0");
        // Card type "0" is sent with whatever socialid holds at call time, which is the last card
        // found when several match.
        request.setCard_no(socialid);
        String jBuffer = JsonTool.complexMap2JsonM9ByRequest("xy0001",request);

        postNetworkString(Global.HOST, jBuffer, "xy0001");
    }
    @Override
    public void parseJson2(int RQF, JSONObject json, String InterfaceNo,
                           int currentPage, Object id) throws JSONException {
        // The two checks are independent, and a reply with any other interface code is ignored.
        if(InterfaceNo.equals("YWEHC0006")){
            // The handler returned by getHandler is stored back into the field, and later messages
            // are delivered through it.
            handle_socailid = ToolAnalysisData.getHandler(json, handle_socailid, "cards", "card", VisitCardResponse.class, null);
        }
        if(InterfaceNo.equals("xy0001")){
            handle_status = ToolAnalysisData.getHandler(json, handle_status, null,null, AfterPayStatusRes.class, null);
        }
    }
    private Handler handle_socailid  = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 carries parsed data and 1002 signals a service error, while any other code
            // carries a BaseResponse whose ret_info is shown.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    List<VisitCardResponse > lists = (List<VisitCardResponse >) msg.obj;
                    // found keeps the dialog open after an xy0001 request is sent, so that
                    // handle_status closes it; with no type "2" card it is closed here.
                    boolean found = false;
                    for(int i=0; i<lists.size(); i++){
                        // Matching cards are handled as in setView, where each one sends its own
                        // xy0001 request.
                        if(lists.get(i).getCardtype().equals("2")){
                            found = true;
                            socialid = lists.get(i).getCardnum();
                            sub_afterpay();
                        }
                    }
                    if (!found && loadingDialog != null) {
                        loadingDialog.closeDialog();
                    }
                    break;
                case 1002:
                    if (loadingDialog != null) {
                        loadingDialog.closeDialog();
                    }
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;

                default:
                    if (loadingDialog != null) {
                        loadingDialog.closeDialog();
                    }
                    BaseResponse BasePojo2 = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(BasePojo2.getRet_info().toString());
            }
        };
    };
    @OnClick(R.id.head_back)
    public void Back(){
        finish();
    }
    @OnClick(R.id.ll_changephone)
    public void ChangePhone(View view){
        // Only the signed state "01" opens the change-phone screen, which receives the sign date,
        // social id and signed phone.
        if(sign_status!=null&&sign_status.equals("01")){
            Intent intent = new Intent(AfterpayMainActivity.this, AfterPayChangePhoneActivity.class);
            intent.putExtra("sign_date",sign_date);
            intent.putExtra("socialid",socialid);
            intent.putExtra("sign_phone",sign_phone);
            startActivity(intent);
        }else {
            MyApplication.showToast("未签约无法修改手机号");
        }

    }
    @OnClick(R.id.ll_break)
    public void Break(View view){
        // Cancelling follows the same "01" gate and sends the same three extras as ChangePhone.
        if(sign_status!=null&&sign_status.equals("01")){
            Intent intent = new Intent(AfterpayMainActivity.this, AfterPayBreakProActivity.class);
            intent.putExtra("sign_date",sign_date);
            intent.putExtra("socialid",socialid);
            intent.putExtra("sign_phone",sign_phone);
            startActivity(intent);
        }else{
            MyApplication.showToast("您还未签约");
        }

    }
    /**
     * This screen opens without a signing check, so sign_date and socialid may still be null when
     * they are passed.
     */
    @OnClick(R.id.ll_checkpro)
    public void CheckPro(View view){
        Intent intent = new Intent(AfterpayMainActivity.this, AfterPayProtocolActivity.class);
        intent.putExtra("sign_date",sign_date);
        intent.putExtra("socialid",socialid);
        startActivity(intent);


    }
    private Handler handle_status = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is closed first, so it goes away for every reply code, including errors.
            if (loadingDialog != null) {
                loadingDialog.closeDialog();
            }
            switch (msg.what) {
                case 1:
                    AfterPayStatusRes data = (AfterPayStatusRes) msg.obj;
                    // The mapping matches setView's, except that the payment badge keeps its
                    // current text colour here.
                    if (data.getSigning_status()!=null&&data.getSigning_status().equals("00")){
                        status.setText("未签约");
                        status.setBackgroundResource(R.drawable.bg_status_grey);
                        status.setTextColor(getResources().getColor(R.color.text_color_grey));
                    }else if (data.getSigning_status()!=null&&data.getSigning_status().equals("01")){
                        status.setText("已签约");
                        status.setTextColor(getResources().getColor(R.color.blue_main));
                        status.setBackgroundResource(R.drawable.bg_status_blue);
                    }else if(data.getSigning_status()!=null&&data.getSigning_status().equals("02")){
                        status.setText("其他");
                    }else{
                        status.setVisibility(View.GONE);
                    }
                    if (data.getOne_payment_status()!=null&&data.getOne_payment_status().equals("1")){
                        afterpay_status.setText("正常");
                        afterpay_status.setBackgroundResource(R.drawable.bg_afterpay_status);
                    }else if (data.getOne_payment_status()!=null&&data.getOne_payment_status().equals("2")){
                        afterpay_status.setText("欠费");
                        afterpay_status.setBackgroundResource(R.drawable.bg_status_red);
                        org_name.setText(data.getOrg_name());
                    }else{
                        afterpay_status.setVisibility(View.GONE);
                    }
                    // These values feed the extras and the "01" gate in ChangePhone and Break;
                    // sign_status is stored raw, so a missing status blocks both screens.
                    sign_date = Global.getInstance().TurnDate(data.getCt_date());
                    sign_phone = Global.getInstance().Turnnull(data.getPhone());
                    sign_status = data.getSigning_status();

                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;

                default:
                    // Any code other than 1 and 1002 is expected to carry a BaseResponse, and its
                    // ret_info is shown as a short toast.
                    BaseResponse BasePojo2 = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(BasePojo2.getRet_info().toString());
            }
        };
    };
}
