/*
 * Lets a user replace the phone number on their insurance signing. onCreate fills the read-only
 * details from Global and the intent extras, and the check_change click opens a dialog where the
 * user requests an SMS code for a new number and then submits it. Requests go through
 * postNetworkString tagged "xy0006" for the code or "xy0003" for the change, and parseJson2 routes
 * each reply by that tag to handler_code or handler_phone. handler_phone uses dlg and next, which
 * exist only after SMg_dialog has run; sub is reached only from that dialog's confirm button,
 * which keeps this order.
 */
package com.veltania.KT_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CodeResponse;
import com.veltania.activity.R;
import com.veltania.tools.CodeCountdown;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;

import org.json.JSONException;

/**
 * 修改手机号
 */
public class AfterPayChangePhoneActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView head_title;    //标题
    @Bind(R.id.name_tv)
    TextView name_tv;   //姓名
    @Bind(R.id.idcard_tv)
    TextView idcard_tv; //身份证号
    @Bind(R.id.socialid_tv)
    TextView socialid_tv;   //医保卡号
    @Bind(R.id.signdate_tv)
    TextView signdate_tv;   //签约时间
    @Bind(R.id.et_phone)
    EditText et_phone;  //签约手机号

    /**
     * A new dialog is built on each SMg_dialog call. handler_phone dismisses it after a successful
     * change.
     */
    private AlertDialog dlg; //dialog
    /**
     * Confirm button of the most recent dialog. It is disabled while the change request is
     * pending, and handler_phone re-enables it for every reply.
     */
    Button next;
    String socialid;    //医保卡卡号
    /**
     * Number passed in at start. It is used to refuse a code request for the same number.
     */
    String sign_phone;  //签约手机号
    /**
     * Set just before sub is sent, so handler_phone can store it under "user_signphone" on
     * success.
     */
    String new_phone;   //签约的新的手机号码（dialg中）
    String phonecode;   //短信验证码
    String sign_date;   //签约时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afterpay_changphone);
        ButterKnife.bind(this);
        head_title.setText("修改手机号");
        name_tv.setText(Global.getInstance().getProperty("user.member_name"));
        idcard_tv.setText(Global.getInstance().getProperty("user.member_idcard"));
        et_phone.setText(getIntent().getStringExtra("sign_phone"));     //签约手机号
        et_phone.setSelection(et_phone.getText().length());     //把文本光标设置到文字最后面
        // sign_phone is read back from the field rather than from the extra, so a missing extra
        // becomes an empty string here, not null.
        sign_phone = et_phone.getText().toString();
        sign_date = getIntent().getStringExtra("sign_date");    //签约时间
        signdate_tv.setText(sign_date);
        socialid = getIntent().getStringExtra("socialid");  //医保卡卡号
        socialid_tv.setText(socialid);
    }

    //请求验证码
    private void getCode(String phone) {
        // Sends the phone number with the fixed org code and iden_class "2". No loading dialog is
        // shown for this request, and the reply arrives through parseJson2.
        AfterPayRequest bean = new AfterPayRequest();
        bean.setPhone(phone);
        bean.setReg_org_code("qianyue");
        bean.setIden_class("2");
        String params= JsonTool.complexMap2JsonM9ByRequest("xy0006",bean);
        postNetworkString(Global.HOST, params, "xy0006");
    }

    //签约接口
    private void sub(String phone) {
        // The loading dialog opened here is closed by handler_phone on any reply. The request
        // combines name and id number from Global, socialid from the intent, and the phonecode
        // captured in the dialog.
        loadingDialog.showDialog(mContext, "请求中");
        AfterPayRequest bean = new AfterPayRequest();
        bean.setName(Global.getInstance().getProperty("user.member_name"));   //姓名
        bean.setPhone(phone);   //手机号
        bean.setId_no(Global.getInstance().getProperty("user.member_idcard"));   //身份证号
        bean.setCard_type("0");
        bean.setReg_org_code("qianyue");
        bean.setCard_no(socialid);  //医保卡号
        bean.setIden_code(phonecode);   //短信验证码
        String params= JsonTool.complexMap2JsonM9ByRequest("xy0003",bean);
        postNetworkString(Global.HOST, params, "xy0003");
    }

    @Override
    public void parseJson2(int serviceName, JSONObject object, String messageCode, int tradeId, Object tag) throws JSONException {
        // The branch is chosen by the tag given to postNetworkString. xy0003 replies are parsed
        // with BaseResponse and xy0006 replies with CodeResponse, and each goes to its own
        // handler.
        if (messageCode.equals("xy0003")) { //签约修改手机号
            handler_phone = ToolAnalysisData.getHandler(object, handler_phone, null, null, BaseResponse.class, null);
        }
        if (messageCode.equals("xy0006")) { //验证码
            handler_code = ToolAnalysisData.getHandler(object, handler_code, null, null, CodeResponse.class, null);
        }
    }

    //签约修改 发送短信 修改新手机号验证
    @OnClick(R.id.check_change)
    public void CheckChange(View view) {
        SMg_dialog();
    }

    //签约修改手机号
    private Handler handler_phone = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both steps run before the result is examined, so after a failed change the user can
            // retry from the same dialog.
            loadingDialog.closeDialog();
            next.setEnabled(true);
            BaseResponse bean = (BaseResponse) msg.obj;
            // what 1 means success, 1002 a server error and 2001 a logout. Any other value shows
            // the ret_info text from the reply.
            switch (msg.what) {
                case 1:     // 成功
                    // The new number is saved before the dialog and then the activity are closed.
                    Global.getInstance().setProperty("user_signphone", new_phone);
                    MyApplication.getInstance().showToastShort("修改成功");
                    dlg.dismiss();
                    finish();
                    break;
                case 1002:  //服务器异常
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:  //退出登录
                    Util.LogoutListener(AfterPayChangePhoneActivity.this);
                    break;
                default:    //失败
                    MyApplication.getInstance().showToastShort(bean.getRet_info().toString());
                    break;
            }
        }
    };

    //获取短信验证码
    private Handler handler_code = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Nothing more happens on success, because the countdown already started when the
                // code was requested.
                case 1:
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:  //退出登录
                    Util.LogoutListener(AfterPayChangePhoneActivity.this);
                    break;
                default:
                    BaseResponse response = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(response.getRet_info().toString());
                    break;
            }
        }
    };

    //修改新的手机号dialog
    public void SMg_dialog() {
        // The layout is inflated twice. view is handed to setView, while v replaces the window
        // content after show(). Every widget looked up below therefore comes from v through
        // window.findViewById.
        dlg = new AlertDialog.Builder(mContext).create();
        final Window window = dlg.getWindow();
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_smg_change, null);
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_smg_change, null);
        dlg.setView(view);
        dlg.show();
        window.setContentView(v);
        final EditText phone = (EditText) window.findViewById(R.id.phone);   //新的手机号码
        final EditText code = (EditText) window.findViewById(R.id.code_hint);   //验证码
        next = (Button) window.findViewById(R.id.btn_next);    //确认按钮
        final Button tv_getcode = (Button) window.findViewById(R.id.tv_getcode);    //获取验证码
        // The new-number field starts with the current text of et_phone. The cursor index is also
        // taken from et_phone, which has the same length.
        phone.setText(et_phone.getText().toString());
        phone.setSelection(et_phone.getText().toString().length());
        ImageView close = (ImageView) window.findViewById(R.id.close);  //弹出框关闭按钮

        //获取短信验证码
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The checks run in order: first equality with sign_phone, then a length of
                // exactly 11. For example, "1381234567" has 10 characters and is rejected. Only a
                // number that passes both starts the 60000 ms countdown on the button.
                if (phone.getText().toString().equals(sign_phone)) {
                    MyApplication.getInstance().showToastShort("新手机号不能与当前签约手机号相同");
                } else if (phone.getText().toString().length() != 11) {
                    MyApplication.getInstance().showToastShort("请输入正确的手机号");
                } else {
                    CodeCountdown count = new CodeCountdown(tv_getcode);
                    count.setTime(60000);
                    count.start();
                    // The code request is sent only if count.isget is true after start();
                    // otherwise only a log line is written.
                    if(count.isget){
                        getCode(phone.getText().toString());
                        Log.i("发送", "成功");
                        code.requestFocus();    //得到焦点
                    }else {
                        Log.i("发送", "失败");
                    }

                }
            }
        });

        //确认按钮
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty code is refused here; the code itself is checked by the server.
                // new_phone and phonecode are stored before sub reads phonecode, and next stays
                // disabled until handler_phone answers.
                if (!"".equals(code.getText().toString())) {
                    phonecode = code.getText().toString();  //服务端校验
                    new_phone = phone.getText().toString();  //新的手机号码
                    sub(phone.getText().toString()); //签约接口
                    next.setEnabled(false);
                } else {
                    MyApplication.getInstance().showToastShort("请输入验证码");
                }
            }
        });

        //关闭弹出框
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Dismissing the dialog does not cancel a change request that has already been
                // sent.
                dlg.dismiss();
            }
        });
    }

    //返回按钮
    @OnClick(R.id.head_back)
    public void back() {
        // Leaves the page without sending any request.
        finish();
    }
}
