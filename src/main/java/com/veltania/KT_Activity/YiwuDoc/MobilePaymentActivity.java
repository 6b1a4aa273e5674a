/*
 * Shows one member's card and payment status, and sends the member into the security-token flows
 * for opening payment, changing or resetting the payment password, and querying the insurance
 * balance. onCreate reads the member from the "user" intent extra into the EPUser field, fills the
 * views from it and wires one click listener per row. Opening or confirming payment ends in
 * sub_info_20, which posts request SG0020. parseJson2 routes the reply into handler_info, which
 * returns the account to a caller that passed flag "PayMent". The balance row instead waits on
 * getTokenListener and passes the token on to MedicalInsuranceBalanceActivity.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.api.TokenApi;
import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.ErrorCallBack;
import cn.com.norronix.security.token.interf.OnGetTokenListener;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.KT_Activity.CardAndFamily.FamilyMemberInfoActivity;
import com.veltania.KT_Activity.MedicalInsuranceBalanceActivity;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class MobilePaymentActivity extends BaseActivity {

    /**
     * Created on the first balance click and kept for later clicks, so the token listener is
     * registered only once.
     */
    TokenApi api;

    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.member1)
    LinearLayout member1;
    @Bind(R.id.member_img)
    ImageView memberImg;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.member_info)
    LinearLayout memberInfo;
    @Bind(R.id.member_name)
    TextView memberName;
    @Bind(R.id.member_sex)
    ImageView memberSex;
    @Bind(R.id.member_age)
    TextView memberAge;
    @Bind(R.id.card_num)
    TextView cardNum;
    @Bind(R.id.go_to_prove)
    TextView goToProve;
    @Bind(R.id.idcard_type)
    TextView idcardType;
    @Bind(R.id.idcard_num)
    TextView idcardNum;
    @Bind(R.id.change_password)
    RelativeLayout changePassword;
    @Bind(R.id.forget_password)
    RelativeLayout forgetPassword;
    @Bind(R.id.payment)
    RelativeLayout payment;
    @Bind(R.id.balance_inquire)
    RelativeLayout balanceInquire;
    /**
     * Replaced in onCreate by the "user" extra, which can be null. The payment click returns early
     * in that case.
     */
    EPUser EPUser = new EPUser();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_payment);
        ButterKnife.bind(this);
        EPUser eu = getIntent().getParcelableExtra("user");
        EPUser=eu;
        // When no user extra was sent, all member views keep their layout defaults, but the click
        // listeners below are still set up.
        if (eu!=null){
            memberName.setText(eu.name);
            idcardNum.setText(Tools.showIdcard(eu.idcard));
            cardNum.setText(eu.cardNum);
            memberAge.setText(getAge(eu.idcard));
            // setSex decides from the ID number. A result of "1" leaves the icon unselected, "2"
            // selects it, and any other result, including null, hides the icon.
            String sx = FamilyMemberInfoActivity.setSex(eu.idcard);
            if (sx !=null && sx.equals("1")){
                memberSex.setSelected(false);
            }else if (sx!=null && sx.equals("2")){
                memberSex.setSelected(true);
            }else {
                memberSex.setVisibility(View.GONE);
            }
            // The status label is set once here from the extra's isOpenPay, and no later step in
            // this class changes it.
            if (eu.isOpenPay){
                tvStatus.setText("已开通");
            }else{
                tvStatus.setText("未开通");
            }
        }
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
                    public void onClick(View view) {
            finish();
        }
        });
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the token library's "forgetPayPsw" function for the current member. A
                // back press shows a cancel toast, success does nothing here, and a failure is
                // only logged with its code as the tag.
                EPSecurityToken.createFunctionAPI("forgetPayPsw")
                        .withUser(EPUser)
                        .onBack(() -> Toast.makeText(mContext, "取消修改支付密码", Toast.LENGTH_SHORT).show()).onSuccess(user -> {})
                        .onFailure(new ErrorCallBack() {
                            @Override
                            public void onFailure(String code, String msg) {
                                Log.i(code,msg);
                            }
                        })
                        .start(MobilePaymentActivity.this);
            }
        });
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the forget flow, but runs "updatePayPsw".
                EPSecurityToken.createFunctionAPI("updatePayPsw")
                        .withUser(EPUser)
                        .onBack(() -> Toast.makeText(mContext, "取消修改支付密码", Toast.LENGTH_SHORT).show())
                        .onSuccess(user -> {})
                        .onFailure(new ErrorCallBack() {
                            @Override
                            public void onFailure(String code, String msg) {
                                Log.i(code,msg);
                            }
                        }).start(MobilePaymentActivity.this);
            }
        });
        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EPUser == null) {
                    return;
                }
                if (!EPUser.isOpenPay)
                {
                    // Before the open-payment flow starts, the member's phone and login password
                    // are taken from Global properties and set on EPUser.
                    EPUser.setAppUser(Global.getInstance().getProperty("user.member_phone"),Global.getInstance().getProperty("user.member_loginpsw"));
                    EPSecurityToken.createFunctionAPI("openPay")
                            .withUser(EPUser)
                            .onFailure(new ErrorCallBack() {
                                @Override
                                public void onFailure(String code, String msg) {
                                    Log.i(code,msg);
                                }
                            })
                            .onBack(() -> Toast.makeText(mContext, "取消开通业务支付", Toast.LENGTH_SHORT).show())
                            .onSuccess(user -> {
                                // After opening succeeds, the binding is reported with band_flag
                                // "Y". The else branch sends the same request straight away when
                                // payment was already open, so both paths reach sub_info_20.
                                Toast.makeText(mContext, "开通业务支付成功", Toast.LENGTH_SHORT).show();
                                UserBasicinfo basicinfo = new UserBasicinfo();
                                basicinfo.setAccount(EPUser.bankAccount);
                                basicinfo.setBand_flag("Y");
                                sub_info_20(basicinfo);
                            }).start(MobilePaymentActivity.this);
                }else {
                    Toast.makeText(mContext, "医保支付已开通", Toast.LENGTH_SHORT).show();
                    UserBasicinfo basicinfo = new UserBasicinfo();
                    basicinfo.setAccount(EPUser.bankAccount);
                    basicinfo.setBand_flag("Y");
                    sub_info_20(basicinfo);
                }
            }
        });
        balanceInquire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token API is created lazily and getTokenListener is attached only once.
                // Title and user are set again on every click, so the current EPUser is always
                // used.
                if (api == null) {
                    api = EPSecurityToken.createTokenAPI();
                    api.setOnGetTokenListener(getTokenListener);
                }
                api.setTitle("健康义乌安全键盘");
                api.setUser(EPUser);
                api.start((Activity) mContext);
            }
        });
    }
    /**
     * Receives the token flow's callbacks for the balance query. Each terminal callback closes the
     * loading dialog that onLoading opened.
     */
    OnGetTokenListener getTokenListener = new OnGetTokenListener() {
        @Override
        public void onLoading() {
            loadingDialog.showDialog(mContext, "数据请求中");
        }

        @Override
        public void onSuccess(int type, String token) {
            loadingDialog.closeDialog();
            // Only the token type is logged, and the value is masked.
            Log.i("令牌类型[" + type + "]", "值：***");
            Intent intent=new Intent(mContext, MedicalInsuranceBalanceActivity.class);
            Bundle bundle=new Bundle();
            // The member travels in a Bundle under "user", and the token goes as a separate
            // "token" string extra for the balance screen.
            bundle.putParcelable("user",EPUser);
            intent.putExtra("token",token);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onBack() {
            loadingDialog.closeDialog();
            Toast.makeText(mContext, "已取消密码输入", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(@ErrorCode String code, String msg) {
            loadingDialog.closeDialog();
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            Log.i("异常[" + code + "]", msg);
        }
    };
    /**
     * Handles the parsed SG0020 reply. bs is read only in the default branch, for its ret_info
     * message. For what 1, the handler acts only when the launching intent carried flag "PayMent":
     * it saves the account and band_flag "Y" to Global, returns them with result code 0 and
     * closes. Other callers stay on this screen.
     */
    private Handler handler_info = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseResponse bs= (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    if (getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("PayMent")){
                        Global.getInstance().setProperty("user.account",EPUser.bankAccount);
                        Global.getInstance().setProperty("user.band_flag","Y");
                        Intent intent = new Intent();
                        intent.putExtra("account",EPUser.bankAccount);
                        intent.putExtra("band_flag","Y");
                        setResult(0,intent);
                        finish();
                    }
                    break;
                default:
                    Toast.makeText(mContext, bs.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void parseJson2(int code, JSONObject JSONObject, String key, int type, Object obj) throws JSONException {
        // Only SG0020 replies, the request posted by sub_info_20, are handled, and other keys are
        // ignored. The handler returned by getHandler replaces handler_info.
        if (key.equals("SG0020")) {
            handler_info = ToolAnalysisData.getHandler(JSONObject, handler_info, null, null, BaseResponse.class, null);
        }
    }

    /**
     * Adds the member number and access token from Global to the caller's account and band flag.
     * It then serializes the object under code SG0020 and posts it to Global.HOST; the reply comes
     * back through parseJson2 under the same key.
     */
    private void sub_info_20(UserBasicinfo basicinfo){
        basicinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
        basicinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String param = JsonTool.complexMap2JsonM9ByRequest("SG0020", basicinfo);
        postNetworkString(Global.HOST, param, "SG0020");
    }

    /**
     * Derives age from an ID number by reading characters 6 to 9 as the birth year and subtracting
     * it from the current four-digit year, so a difference of 35 returns "35岁". Birth month and
     * day are ignored. Input shorter than 10 characters throws StringIndexOutOfBoundsException,
     * non-digits in that range throw NumberFormatException, and null returns "--岁".
     */
    public static String getAge(String temp){
        if (temp!=null) {
            String birthday = temp.substring(6, 10);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            String sysy = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            int a = Integer.valueOf(sysy).intValue() - Integer.valueOf(birthday).intValue();
            return Integer.toString(a) + "岁";
        }else {
            return "--岁";
        }
    }
}
