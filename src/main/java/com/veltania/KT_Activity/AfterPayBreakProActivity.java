/*
 * Terminates the after-pay agreement in two network steps. The Break button opens an SMS dialog
 * that at once requests a verification code (xy0006) for the displayed phone. The dialog's next
 * button then sends the termination (xy0004) with that code and the user's name, ID card and
 * social ID. parseJson2 routes each reply to its own Handler by action ID. The dialog, its next
 * button and the typed code are kept in fields because handler_break re-enables the button and
 * dismisses the dialog when the reply arrives.
 */
package com.veltania.KT_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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
import com.veltania.tools.Tools;
import com.veltania.tools.Util;

import org.json.JSONException;

/**
 * 医后付解约：短信验证后提交解约请求
 */
public class AfterPayBreakProActivity extends BaseActivity{

    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.idcard_tv)
    TextView idcard_tv;
    @Bind(R.id.socialid_tv)
    TextView socialid_tv;
    @Bind(R.id.signdate_tv)
    TextView signdate_tv;
    @Bind(R.id.et_phone)
    TextView et_phone;
    private AlertDialog dlg;
    /**
     * socialid is read once in onCreate and reused as the card number in sub(); sign_date is only
     * displayed.
     */
    String socialid,sign_date;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.afterpay_break);
        ButterKnife.bind(this);
        name_tv.setText(Global.getInstance().getProperty("user.member_name"));
        idcard_tv.setText(Global.getInstance().getProperty("user.member_idcard"));
        // The phone comes from the sign_phone extra and is read back from this view by both
        // requests, so it is the number the code is requested for.
        et_phone.setText(getIntent().getStringExtra("sign_phone"));
        sign_date = getIntent().getStringExtra("sign_date");
        signdate_tv.setText(sign_date);
        socialid = Global.getInstance().getProperty("user_socialid");
        socialid_tv.setText(socialid);
        head_title.setText("医后付解约");
	}
    String phonecode;

	/**
	 * Builds the xy0006 code request from the displayed phone and fixed org code and class values;
	 * the reply reaches parseJson2 and then handler_code.
	 */
	private void getCode() {
        AfterPayRequest request = new AfterPayRequest();
        request.setPhone(et_phone.getText().toString());
        request.setReg_org_code("qianyue");
        request.setIden_class("3");
        String a = JsonTool.complexMap2JsonM9ByRequest("xy0006", request);
        postNetworkString(Global.HOST, a, "xy0006");
    }
	private void sub(){
        loadingDialog.showDialog(mContext,"请求中");
        AfterPayRequest request = new AfterPayRequest();
        request.setName(Global.getInstance().getProperty("user.member_name"));
        request.setPhone(et_phone.getText().toString());
        request.setId_no( Global.getInstance().getProperty("user.member_idcard"));
        // Card type is fixed at 0, the card number is the social ID, and phonecode carries the
        // code last typed in the dialog.
        request.setCard_type("0");
        request.setReg_org_code("qianyue");
        request.setCard_no(socialid);
        request.setIden_code(phonecode);

        String a = JsonTool.complexMap2JsonM9ByRequest("xy0004", request);
        postNetworkString(Global.HOST, a, "xy0004");
    }
    @Override
    public void parseJson2(int CallerID, JSONObject jobj, String ActionID,int actiontype,Object subclass) throws JSONException {
        // Each action ID gets its own handler. getHandler receives the JSON, the current handler
        // and the class to parse into, and its return value replaces the field.
        if(ActionID.equals("xy0004")){
            handler_break = ToolAnalysisData.getHandler(jobj, handler_break, null, null, BaseResponse.class, null);
        }
        if(ActionID.equals("xy0006")){
            handler_code = ToolAnalysisData.getHandler(jobj, handler_code, null, null, CodeResponse.class, null);
        }
    }
	private Handler handler_break = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            // These run before the switch for every reply code, so the next button becomes usable
            // again and both dialogs close even when the request failed.
            next.setEnabled(true);
			loadingDialog.closeDialog();
			dlg.dismiss();
			BaseResponse response = (BaseResponse) msg.obj;
			switch (msg.what) {
			// Code 1 leads on only when ret_info equals success; any other info under code 1
			// leaves this screen open with no message.
			case 1:
				if (response.getRet_info().equals("success")) {
					Intent intent = new Intent(AfterPayBreakProActivity.this,AfterPayBreakSuccessActivity.class);
					startActivity(intent);
                    finish();
				}
				break;
                case 1002:
				Toast.makeText(mContext,R.string.service_error,Toast.LENGTH_SHORT).show();
				break;
				// 2001 hands off to Util.LogoutListener; any other unlisted code shows the
				// server's ret_info as a toast.
				case 2001:
				Util.LogoutListener(AfterPayBreakProActivity.this);
				break;
			default:
                MyApplication.getInstance();
                MyApplication.showToastShort(response.getRet_info()
                        .toString());
				break;
			}

		}
	};
    /**
     * The dialog's submit button is kept as a field so handler_break can re-enable it; it stays
     * null until SMg_dialog runs.
     */
    Button next;
    @OnClick(R.id.head_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_break)
    public void Break(){
        SMg_dialog();
    }

    public void SMg_dialog() {
        dlg = new AlertDialog.Builder(mContext).create();
        Window window = dlg.getWindow();
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_smg, null);
        // The dialog is shown before window.setContentView replaces its content with view, and
        // every lookup below goes through the window, so the wired widgets are those of view.
        dlg.setView(((Activity) mContext).getLayoutInflater().inflate(
                R.layout.dialog_smg, null));
        dlg.show();
        window.setContentView(view);
        TextView message_tv = (TextView) window
                .findViewById(R.id.message_tv);
        final EditText code = (EditText) window.findViewById(R.id.code_hint);
        next = (Button) window.findViewById(R.id.btn_next);
        final Button tv_getcode = (Button) window.findViewById(R.id.tv_getcode);
        ImageView close = (ImageView) window.findViewById(R.id.close);
        message_tv.setText("为确保是您本人的操作，请输入手机号"
                + Tools.showPhone(et_phone.getText().toString())
                + "收到的验证码以完成解约");
        tv_getcode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each tap starts a fresh 60000 ms (60 s) countdown on the button and sends xy0006
                // only if the countdown's isget flag is true after start.
                CodeCountdown countdown = new CodeCountdown(tv_getcode);
                countdown.setTime(60000);
                countdown.start();
                if (countdown.isget) {
                    getCode();
                    Log.i("发送", "成功");
                } else {
                    Log.i("发送", "失败");
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (!"".equals(code.getText().toString())) {
                    // the typed code goes with the request, and the server checks it
                    phonecode = code.getText().toString();
                    sub();
                    // Disabling after sub() blocks a second submission until handler_break
                    // re-enables the button.
                    next.setEnabled(false);
                } else {
                    MyApplication.showToastShort("请输入验证码");
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Opening the dialog already starts the countdown and requests a code, so the first SMS
        // needs no tap on the resend button.
        CodeCountdown countdown = new CodeCountdown(tv_getcode);
        countdown.setTime(60000);
        countdown.start();
        if (countdown.isget) {
            getCode();
            Log.i("发送", "成功");
        } else {
            Log.i("发送", "失败");
        }
    }
	private Handler handler_code = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A successful code request needs no action; 1002, 2001 and other codes get the same
			// handling as in handler_break.
			case 1:
				break;
			case 1002:
				Toast.makeText(mContext,R.string.service_error,Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(AfterPayBreakProActivity.this);
			break;
			default:
				BaseResponse base = (BaseResponse) msg.obj;
                MyApplication.getInstance();
                MyApplication.showToastShort(base.getRet_info()
                        .toString());
				break;
			}
		}
	};
}
