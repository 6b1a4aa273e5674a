/*
 * Recovers a password from a phone number in two server calls. SG0035 asks for a verification code
 * with type "7". SG0014 then sends the phone number, the entered code and find_type "3", and on
 * success the user is told the password arrives by SMS. parseJson2 sends each reply to its own
 * Handler: handlercode for SG0035 and handler for SG0014. A shared Timer, TimerTask and time
 * counter run a 60-second resend countdown on the get-code button, and the code field is enabled
 * only once a code has been asked for.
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

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FindPassword;
import com.veltania.Entity.Vericode;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class FindPasswordActivity extends BaseActivity {
    private TextView head_title;
    private LinearLayout head_back;
    /**
     * 重置密码
     */
    private LinearLayout resetpassword_ll;
    //手机号码编辑框
    private EditText code_hint, phone_et;
    //获取验证码
    private TextView tv_getcode;


    /**
     * Seconds left in the resend countdown. It is reset to 60 when the countdown reaches zero.
     */
    private int time = 60;
    /**
     * One Timer serves the whole screen. Each countdown task cancels itself, and the Timer itself
     * is cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    /**
     * Handles the SG0014 reply and closes the loading dialog opened in sub(). Code 1 shows the SMS
     * notice and closes the screen, 1002 the service error, and 2001 goes to Util.LogoutListener.
     * Any other code shows ret_info from the BaseResponse cast before the switch.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            BaseResponse result = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        MyApplication.getInstance();
                        MyApplication.showToastShort("密码以短信的方式找回，请注意查收!");
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    Toast.makeText(FindPasswordActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(FindPasswordActivity.this);
                    break;
                default:
                    try {
                        MyApplication.getInstance();
                        MyApplication.showToastShort(result.getRet_info());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    };
    /**
     * Handles the SG0035 reply. It closes no dialog because subGetVecode opens none. Case 2 and
     * the default case both show the server's ret_info.
     */
    private Handler handlercode = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse result = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        MyApplication.getInstance();
                        MyApplication.showToastShort("短信已发送，请注意查收");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        MyApplication.getInstance();
                        MyApplication.showToastShort(result.getRet_info());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(FindPasswordActivity.this);
                    break;
                default:
                    MyApplication.getInstance();
                    MyApplication.showToastShort(result.getRet_info());
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling before super stops further countdown ticks from touching views after destroy.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password2);
        mContext = FindPasswordActivity.this;
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("密码找回");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phone_et = (EditText) findViewById(R.id.phone_et);
        code_hint = (EditText) findViewById(R.id.code_hint);
        // Disabled until a code has been requested.
        code_hint.setEnabled(false);
        tv_getcode = (TextView) findViewById(R.id.tv_getcode);
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vericode vericode = new Vericode();
                if (phone_et.getText() != null) {
                    new ToolAnalysisData(mContext);
                }
                // An invalid number shows a toast and leaves the button and countdown untouched.
                if (phone_et.getText() == null || !ToolAnalysisData.checkPhone(phone_et.getText().toString())) {
                    MyApplication.showToastShort("请输入正确的手机号码");
                } else {
                    vericode.setPhone(phone_et.getText().toString());
                    vericode.setType("7");
                    // The button stays disabled and grey until the countdown task turns it back
                    // on.
                    tv_getcode.setEnabled(false);
                    tv_getcode.setBackgroundResource(R.drawable.perinfo_bg);
                    tv_getcode.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                    task = new TimerTask() {

                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread, so view updates are posted
                            // to the main thread.
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Ticks start at once and repeat every 1000 ms, showing 60,
                                    // 59, down to 1. The next tick sees 0, restores the button,
                                    // resets time to 60 and cancels the task, so the button is
                                    // locked for about 60 seconds.
                                    if (time <= 0) {
                                        tv_getcode.setEnabled(true);
                                        tv_getcode.setBackgroundResource(R.drawable.orange_bg);
                                        tv_getcode.setTextColor(mContext.getResources().getColor(R.color.white));
                                        tv_getcode.setText("获取");
                                        time = 60;
                                        task.cancel();
                                        return;
                                    } else {
                                        tv_getcode.setText("重新发送(" + time
                                                + ")");

                                    }
                                    time--;
                                }
                            });

                        }
                    };
                    // The code field opens and the request goes out before the first countdown
                    // tick is scheduled.
                    code_hint.setEnabled(true);
                    subGetVecode(vericode);
                    timer.schedule(task, 0, 1000);
                }
            }
        });
        resetpassword_ll = (LinearLayout) findViewById(R.id.resetpassword_ll);
        resetpassword_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (phone_et.getText() != null) {
                    new ToolAnalysisData(mContext);
                }
                if (phone_et.getText() == null || !ToolAnalysisData.checkPhone(phone_et.getText().toString())) {
                    MyApplication.showToastShort("请输入正确的手机号码");
                } else if (code_hint.getText() == null || code_hint.getText().length() <= 0) {
                    MyApplication.showToastShort("请输入正确的验证码");
                } else {
                    sub();
                }
            }
        });
    }

    private void sub() {
        // Closed by handler when the SG0014 reply arrives.
        loadingDialog.showDialog(mContext, "提交中，正在找回..");
        FindPassword findPassword = new FindPassword();
        // Concatenating with "" turns the Editable into its text.
        findPassword.setPhone("" + phone_et.getText());
        findPassword.setFind_type("3");
        findPassword.setVer_code(code_hint.getText().toString());
        String result = JsonTool.complexMap2JsonM9ByRequest("SG0014", findPassword);
        RequestParams params = new RequestParams();
        params.add("XmlString", result);
        postNetworkString(Global.HOST, result, "SG0014");
    }

    @Override
    public void parseJson2(int service, JSONObject jo, String XMLName, int method, Object imgId) throws JSONException {
        if (XMLName.equals("SG0014")) {
            // SG0014 is passed empty strings and no result class, while SG0035 below is passed
            // BaseResponse.class.
            handler = ToolAnalysisData.getHandler(jo, handler, "", "", null, null);
        }
        // Two separate ifs, and each XMLName matches at most one of them.
        if (XMLName.equals("SG0035")) {
            handlercode = ToolAnalysisData.getHandler(jo, handlercode, null, null, BaseResponse.class, null);
        }
    }

    private void subGetVecode(Vericode vericode) {
        // Shows no loading dialog. The caller has already started the countdown, so the button
        // stays locked whatever the reply is.
        String result = JsonTool.complexMap2JsonM9ByRequest("SG0035", vericode);
        RequestParams params = new RequestParams();
        params.add("XmlString", result);
        postNetworkString(Global.HOST, result, "SG0035");
    }
}
