/*
 * Lets a signed-in member change the phone number on their card in two server round trips. Tapping
 * the get-code button validates the new number, posts request SG0035 through subcode and starts a
 * one-second countdown that keeps the button disabled. Tapping submit posts SG0040 through sub
 * with the member number, access token, new phone and entered code. parseJson2 passes each server
 * reply to ToolAnalysisData.getHandler together with the handler for its request code; the
 * handlers show toasts, and on success they store the new phone, open the login screen and close
 * the related activities. The countdown state (time, task, timer) is shared between the click
 * listener and the timer callback, and onDestroy cancels the timer.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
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

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ChangePhone;
import com.veltania.Entity.Vericode;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 修改就诊卡手机号
 */

public class ChangecardPhoneActivity extends BaseActivity {


    @Bind(R.id.idcard_tv)
    EditText idcardTv;
    @Bind(R.id.phone_tv)
    EditText phoneTv;
    @Bind(R.id.code_hint)
    EditText codeHint;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.submit_ll)
    LinearLayout submitLl;
    @Bind(R.id.submit_tv)
    TextView submitTv;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    /**
     * Seconds left in the resend countdown; the timer task lowers it once per tick and resets it
     * to 60 when it reaches zero.
     */
    private int time = 60;
    /**
     * One Timer serves every countdown. A finished task cancels only itself, so the timer stays
     * usable for the next request until onDestroy cancels it.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    /**
     * Holds the number sent with the last submit, so the success path stores the number that was
     * actually submitted rather than whatever the field holds when the reply arrives.
     */
    private String phone_num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changecard_phone);
        ButterKnife.bind(this);
        head_title.setText("修改手机号");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The code field stays disabled until a code has been requested at least once.
        codeHint.setEnabled(false);

        tvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order: format through checkPhone, then rejection of a
                // number equal to the stored user.member_phone. Only after both pass does the code
                // request go out and the countdown start.
                if (phoneTv.getText() != null) {
                    ToolAnalysisData taa = new ToolAnalysisData(mContext);
                    if (taa.checkPhone(phoneTv.getText().toString())) {
                        if (phoneTv.getText().toString()
                                .equals(Global.getInstance().getProperty("user.member_phone"))) {
                            MyApplication.showToastShort("新手机号不能与旧手机号相同");
                            return;
                        }
                        Vericode code = new Vericode();
                        code.setPhone(phoneTv.getText().toString());
                        code.setType("11");
                        // The button is disabled and greyed before the countdown starts, so
                        // further taps cannot schedule a second task while one is running.
                        tvGetcode.setEnabled(false);
                        tvGetcode.setBackgroundResource(R.drawable.perinfo_bg);
                        tvGetcode.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                        task = new TimerTask() {

                            @Override
                            public void run() {
                                // Timer callbacks run on the timer's background thread, so the
                                // view updates are posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Trace: the first tick runs at once and shows 60, then
                                        // time drops by one each second. After the tick that shows
                                        // 1, time is 0, so the next tick, about 60 seconds in,
                                        // re-enables the button, restores its look and label,
                                        // resets time to 60 and cancels this task.
                                        if (time <= 0) {
                                            tvGetcode.setEnabled(true);
                                            tvGetcode.setBackgroundResource(R.drawable.orange_bg);
                                            tvGetcode.setTextColor(mContext.getResources().getColor(R.color.white));
                                            tvGetcode.setText("获取");
                                            time = 60;
                                            task.cancel();
                                        } else {
                                            tvGetcode.setText("重新发送(" + time + ")");
                                            time--;
                                        }
                                    }
                                });

                            }
                        };
                        codeHint.setEnabled(true);
                        subcode(code);
                        // With zero delay and a 1000 ms period, the label appears immediately and
                        // then updates every second.
                        timer.schedule(task, 0, 1000);
                    } else {
                        MyApplication.showToastShort("请输入正确的手机号码");
                    }
                } else {
                    MyApplication.showToastShort("请输入正确的手机号码");
                }
            }
        });


        submitLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Submit only checks that the phone and code fields are non-empty; the format
                // check runs only in the get-code path.
                if (phoneTv.getText() != null && !phoneTv.getText().toString().equals("")) {
                    if (codeHint.getText() != null && !codeHint.getText().toString().equals("")) {
                        sub();
                    } else {
                        MyApplication.showToastShort("请输入验证码");
                    }
                } else {
                    MyApplication.showToastShort("请输入手机号码");
                }

            }
        });

    }

    /**
     * Handles the SG0040 reply, and every message first closes the loading dialog opened in sub.
     * Code 1 saves phone_num as user.member_phone, opens YiwuLoginActivity with flag
     * user_changePhone, and finishes this activity and the menu and settings activities. Code 1002
     * shows the service error, 2001 calls Util.LogoutListener, and any other code shows the
     * response's ret_info.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            BaseResponse response = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        MyApplication.getInstance().showToastShort("手机号修改成功!");
                        Global.getInstance().setProperty("user.member_phone", phone_num);
                        Intent intent = new Intent(mContext, YiwuLoginActivity.class);
                        intent.putExtra("flag", "user_changePhone");
                        startActivity(intent);
                        finish();
                        // The menu activity is reached through a static field on its class; the
                        // settings activity is finished only when its static reference is not
                        // null.
                        MenuManangerActivity2 menuManangerActivity2 = (MenuManangerActivity2) MenuManangerActivity2.menuManangerActivity2;
                        menuManangerActivity2.finish();
                        if (SystemSettingTZActivity.systemSettingTZActivity != null) {
                            SystemSettingTZActivity systemSettingTZActivity = SystemSettingTZActivity.systemSettingTZActivity;
                            systemSettingTZActivity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    Toast.makeText(ChangecardPhoneActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(ChangecardPhoneActivity.this);
                    break;
                default:
                    try {
						MyApplication.getInstance().showToastShort(response.getRet_info());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Shows the loading dialog that handler closes, then builds the ChangePhone request from the
     * stored member number and access token plus the two fields, and posts it under request code
     * SG0040.
     */
    private void sub() {
        loadingDialog.showDialog(mContext, "信息提交中...");
        ChangePhone changePhone = new ChangePhone();
        changePhone.setMember_num(Global.getInstance().getProperty("user.member_num"));
        changePhone.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        changePhone.setPhone(phoneTv.getText().toString());
        phone_num = phoneTv.getText().toString();
        changePhone.setVer_code(codeHint.getText().toString());
        String JSONDataNews = JsonTool.complexMap2JsonM9ByRequest("SG0040", changePhone);
        postNetworkString(Global.HOST, JSONDataNews, "SG0040");
    }

    /**
     * Handles the SG0035 reply; it closes no dialog because subcode opens none. Code 1 confirms
     * that the SMS was sent, 1002 shows the service error and 2001 logs out. Code 2 and any other
     * code show ret_info.
     */
    private Handler handlercode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse response = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        MyApplication.getInstance().showToastShort("短信已发送，请注意查收");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    try {
						MyApplication.getInstance().showToastShort(response.getRet_info());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2001:
                    Util.LogoutListener(ChangecardPhoneActivity.this);
                    break;
                default:
                    MyApplication.getInstance().showToastShort(response.getRet_info());
                    break;
            }
        }
    };


    /**
     * Posts the code request under SG0035; the countdown started by the click listener runs
     * whatever the reply is.
     */
    private void subcode(Vericode code) {
        String JSONDataNews = JsonTool.complexMap2JsonM9ByRequest("SG0035", code);
        postNetworkString(Global.HOST, JSONDataNews, "SG0035");
    }

    @Override
    public void parseJson2(int type, JSONObject jsonServer, String urlString, int DB_ContentId, Object netData) throws JSONException {
        if (urlString.equals("SG0040")) {
            handler = ToolAnalysisData.getHandler(jsonServer, handler, "", "", null, null);

        }
        if (urlString.equals("SG0035")) {
            handlercode = ToolAnalysisData.getHandler(jsonServer, handlercode, null, null, BaseResponse.class, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no timer task updates the views after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

}
