/*
 * Runs the sign-up screen for pay-after-treatment, showing the user's name, ID number, social id
 * and phone, and an agreement text built from two fixed HTML pieces around content fetched from
 * the server. Each request goes out through postNetworkString with a tag, and parseJson2 routes
 * the reply by that tag to one of three handlers, which act on msg.what. Confirm requires the
 * checkbox, then opens a code dialog that at once asks for an SMS code. Its next button stores the
 * code in phonecode and submits the sign-up, and a successful reply opens the success screen and
 * closes this one.
 */
package com.veltania.KT_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.veltania.Entity.AfterPayStatusRes;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHMessureResponse;
import com.veltania.Entity.CodeResponse;
import com.veltania.activity.R;
import com.veltania.tools.CodeCountdown;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;

import org.json.JSONException;

public class AfterPaySignActivity extends BaseActivity {

    /**
     * Filled only by the code dialog's next button just before sub() runs, so it is null until
     * then.
     */
    String phonecode;
    String sign_phone;
    /**
     * Comes from the socialid intent extra, is shown in socialid_tv and is sent as the card number
     * in sub().
     */
    String socialid;

    //服务条款内容
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reply to the YHF001 request from sub_org, with obj an SHMessureResponse.
                case 1:
                    SHMessureResponse entity = (SHMessureResponse) msg.obj;
                    if (entity.getContent() != null) {
                        // protocol1 ends inside an open paragraph, and the fetched content plus
                        // </p> finishes it; the field itself grows, so each such message adds the
                        // content again.
                        protocol1 = protocol1 + entity.getContent().toString() + "</p>";
                    }
                    // With null content the open paragraph is left as is and the text is still
                    // rendered, followed by protocol2.
                    procotol_tv.setText(Html.fromHtml(protocol1 + protocol2));
                    break;
                default:
                    // Every other what value is expected to carry a BaseResponse whose ret_info is
                    // shown as a toast.
                    BaseResponse entity1 = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(entity1.getRet_info().toString());
                    break;
            }
        }
    };

    //获取验证码
    private Handler handler_code = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    break;
                case 2001: // 登录超时
                    Util.LogoutListener(AfterPaySignActivity.this);
                    break;
                case 1002: // 服务异常
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    BaseResponse entity1 = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(entity1.getRet_info().toString());
                    break;
            }

        }
    };

    //提交签约
    private Handler handler_sign = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The keyboard and the code dialog are dealt with before the result is read, so dlg
            // must already exist; sub() is only called from that dialog's next button.
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            dlg.dismiss();
            // The cast happens for every what value, but entity is only read in case 1 and the
            // default case.
            BaseResponse entity = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    // Only a ret_info of exactly success moves on; any other text with what 1
                    // leaves the screen open without a message.
                    if (entity.getRet_info().equals("success")) {
                        Intent intent = new Intent(AfterPaySignActivity.this, AfterPaySignSuccessActivity.class);
                        startActivity(intent);
                        // finish() closes the form so it is not left under the success screen.
                        finish();
                    }
                    break;
                case 2001: // 登录超时
                    Util.LogoutListener(AfterPaySignActivity.this);
                    break;
                case 1002: // 服务异常
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    MyApplication.getInstance();
                    MyApplication.showToastShort(entity.getRet_info().toString());
                    break;
            }

        }
    };

    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.procotol)
    TextView procotol_tv;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.idcard_tv)
    TextView idcard_tv;
    @Bind(R.id.socialid_tv)
    TextView socialid_tv;
    @Bind(R.id.phone_et)
    TextView phone_et;

    AfterPayStatusRes afterPayStatusRes;
    /**
     * Looked up with findViewById rather than bound; Confirm reads its checked state.
     */
    CheckBox cb_agree;
    /**
     * dlg holds the code dialog and dlg1 the phone dialog; each is replaced whenever its dialog is
     * opened again.
     */
    private AlertDialog dlg;
    private AlertDialog dlg1;

    /**
     * Its second paragraph is left unclosed after the colon so the YHF001 content can be appended
     * inside it before rendering with Html.fromHtml.
     */
    String protocol1 = "<p>&nbsp;&nbsp;一、服务内容：为您提供“先看病后付费”服务，让原来门诊多次排队付费改变为“医后付一次”。</p>" +
            "<p>&nbsp;&nbsp;二、服务范围：一次开通，在义乌市多家市级医院和基层卫生院享受“医后付”服务。即：";

    String protocol2 = "<strong>&nbsp;&nbsp;三、您的义务</font>：在当天就诊结束后一次性付清费用。</strong>"
            + "<p>&nbsp;&nbsp;四、您的责任：当天未付清费用的，停止“医后付”服务，缴清费用后立即恢复。超过7个自然日未付清费用的，将您欠费信息上传市公共信用平台，并停止健康义乌服务平台预约挂号等智慧服务。\n" +
            "</p>" +
            "<p>&nbsp;&nbsp; 五、本协议在您同意后生效，并为您启用\"医后付\"服务。</p>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afterpay_signprotocol);
        // Binding must come before the setText calls below, which use bound fields.
        ButterKnife.bind(this);

        head_title.setText("签约医后付");

        cb_agree = (CheckBox) findViewById(R.id.cb_agree);

        // Name and ID number come from Global properties; sub() reads the same keys again instead
        // of these views.
        name_tv.setText(Global.getInstance().getProperty("user.member_name"));
        idcard_tv.setText(Global.getInstance().getProperty("user.member_idcard"));
        // getExtras() is used without a check, so the launching intent must carry extras.
        afterPayStatusRes = (AfterPayStatusRes) getIntent().getExtras().getSerializable("afterpay");

        // Only the starting value: after this, phone_et's text is what getCode and sub send, and
        // Phone_dialog changes that text, not sign_phone.
        sign_phone = Global.getInstance().getProperty("user.member_phone");
        phone_et.setText(sign_phone);
        socialid = getIntent().getStringExtra("socialid");
        socialid_tv.setText(socialid);
        // Starts the agreement-content fetch; the reply arrives through parseJson2 under the tag
        // YHF001.
        sub_org();

    }

    public void sub_org() {
        String requestJsonString = JsonTool.complexMap2JsonM9ByRequest("YHF001", null);
        postNetworkString(Global.HOST, requestJsonString, "YHF001");
    }

    /**
     * Each branch passes the current handler and the expected response class to
     * ToolAnalysisData.getHandler and stores the handler it returns; a reply with any other tag is
     * ignored.
     */
    @Override
    public void parseJson2(int id, JSONObject jsonObject, String tag, int num, Object obj) throws JSONException {
        if (tag.equals("xy0002")) {
            handler_sign = ToolAnalysisData.getHandler(jsonObject, handler_sign, null, null, BaseResponse.class, null);
        }
        if (tag.equals("xy0006")) {
            handler_code = ToolAnalysisData.getHandler(jsonObject, handler_code, null, null, CodeResponse.class, null);
        }
        if (tag.equals("YHF001")) {
            handler = ToolAnalysisData.getHandler(jsonObject, handler, null, null, SHMessureResponse.class, null);
        }
    }

    //获取验证码
    private void getCode() {
        // The code is requested for whatever phone_et shows now, so a number changed in
        // Phone_dialog is used.
        AfterPayRequest afterPayRequest = new AfterPayRequest();
        afterPayRequest.setPhone(phone_et.getText().toString());
        afterPayRequest.setReg_org_code("qianyue");
        afterPayRequest.setIden_class("1");
        String requestJsonString = JsonTool.complexMap2JsonM9ByRequest("xy0006", afterPayRequest);
        postNetworkString(Global.HOST, requestJsonString, "xy0006");
    }

    //提交签约
    private void sub() {

        // Combines the Global name and ID number, the current phone_et text, socialid and
        // phonecode; phonecode must already be set, which the code dialog's next button does.
        AfterPayRequest afterPayRequest = new AfterPayRequest();
        afterPayRequest.setName(Global.getInstance().getProperty("user.member_name"));
        afterPayRequest.setPhone(phone_et.getText().toString());
        afterPayRequest.setId_no(Global.getInstance().getProperty("user.member_idcard"));
        afterPayRequest.setId_type("01");
        afterPayRequest.setCard_type("0");
        afterPayRequest.setReg_org_code("qianyue");
        afterPayRequest.setReg_org_name("签约机构");
        afterPayRequest.setCard_no(socialid);
        afterPayRequest.setIden_code(phonecode);
        afterPayRequest.setHealth_care_status("1");
        String requestJsonString = JsonTool.complexMap2JsonM9ByRequest("xy0002", afterPayRequest);
        postNetworkString(Global.HOST, requestJsonString, "xy0002");
    }

    @OnClick(R.id.phonechange_tv)
    public void Change(View v) {
        Phone_dialog();
    }

    @OnClick(R.id.confirm_tv)
    public void Confirm(View v) {
        // Without the checkbox ticked no dialog opens and no code is requested.
        if (cb_agree.isChecked()) {
            SMg_dialog();
        } else {
            MyApplication.showToast("请先选择同意协议");
        }
    }

    @OnClick(R.id.head_back)
    public void back() {
        this.finish();
    }

    /** 获取验证码弹框 */
    public void SMg_dialog() {
        // The dialog is shown first and its window content is then replaced with view_dialog, so
        // the window lookups below find views in view_dialog; lay is only set as the view before
        // show.
        dlg = new AlertDialog.Builder(mContext).create();
        Window window = dlg.getWindow();
        View view_dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_smg, null);
        View lay = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_smg, null);
        dlg.setView(lay);
        dlg.show();
        window.setContentView(view_dialog);

        // 提示
        TextView message_tv = (TextView) window.findViewById(R.id.message_tv);
        final EditText codeEt = (EditText) window.findViewById(R.id.code_hint);
        Button nextBtn = (Button) window.findViewById(R.id.btn_next);
        // 获取验证码按钮
        final Button tv_getcode = (Button) window.findViewById(R.id.tv_getcode);
        ImageView closeBtn = (ImageView) window.findViewById(R.id.close);
        message_tv.setText("为确保是您本人的操作，请输入手机号" + Tools.showPhone(phone_et.getText().toString()) + "收到的验证码以完成签约");

        // Each tap builds a new countdown on the same button and requests a code only if isget is
        // true right after start().
        tv_getcode.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 初始化
                CodeCountdown countdown = new CodeCountdown(tv_getcode);
                // 设置间隔时间60秒
                countdown.setTime(1 * 60 * 1000);
                countdown.start();
                boolean flag = countdown.isget;
                if (flag) {
                    getCode();
                    Log.i("发送", "成功");
                } else {
                    Log.i("发送", "失败");
                }
            }
        });
        // 校验验证码后提交签约
        nextBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; any other text, including spaces, is submitted.
                if (!"".equals(codeEt.getText().toString())) {
                    // 验证码随签约请求提交，由服务端校验
                    phonecode = codeEt.getText().toString();
                    // The reply comes back under tag xy0002 to handler_sign, which closes this
                    // dialog.
                    sub();
                } else {
                    MyApplication.showToastShort("请输入验证码");
                }
            }
        });
        closeBtn.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                dlg.dismiss();
            }
        });

        // 初始化
        CodeCountdown countdown = new CodeCountdown(tv_getcode);
        // 设置间隔时间60秒
        countdown.setTime(1 * 60 * 1000);
        countdown.start();
        boolean flag = countdown.isget;
        if (flag) {
            getCode();
            Log.i("发送", "成功");
        } else {
            Log.i("发送", "失败");
        }
    }

    /**
     * 修改手机号
     */
    public void Phone_dialog() {
        // Uses the same show-then-setContentView steps as SMg_dialog, so confirm and et_phone are
        // looked up in view_dialog.
        dlg1 = new AlertDialog.Builder(mContext).create();
        Window window = dlg1.getWindow();
        View view_dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_import, null);
        View lay = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_import, null);
        dlg1.setView(lay);
        dlg1.show();
        window.setContentView(view_dialog);

        // 确认按钮
        TextView confirm_tv = (TextView) window.findViewById(R.id.confirm);
        final EditText et_phone = (EditText) window.findViewById(R.id.et_phone);

        confirm_tv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text replaces phone_et without any check; an empty entry clears it,
                // and later code and sign-up requests send that value.
                phone_et.setText(et_phone.getText().toString());
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                dlg1.dismiss();
            }
        });
    }
}
