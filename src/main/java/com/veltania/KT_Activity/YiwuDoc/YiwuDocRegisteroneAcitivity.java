/*
 * First step of doctor registration: the doctor enters a phone number and the SMS code. The
 * get-code button sends an ES0002 request and runs a 60-second countdown on a Timer the activity
 * owns. parseJson2 sends the server's reply to handlercode, which shows the result as a toast. The
 * next button checks the input and passes a Serializable DocInfoRequest to
 * YiwuDocRegistertwoActivity. onDestroy cancels the Timer so no countdown tick outlives the
 * screen.
 */
package com.veltania.KT_Activity.YiwuDoc;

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
import com.veltania.BaseActivity.ActivityManagerApplication;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.YiwuDoc.DocInfoRequest;
import com.veltania.Entity.YiwuDoc.DocVericode;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class YiwuDocRegisteroneAcitivity extends BaseActivity {
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.et_usercode)
    EditText etUsercode;
    @Bind(R.id.get_code)
    TextView getCode;
    @Bind(R.id.next_tv)
    TextView nextTv;
    private TimerTask task;
    /**
     * One Timer lasts for the whole activity, and each countdown schedules a new task on it. It
     * must not be used after onDestroy has cancelled it.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left in the current countdown. Each tick reads and changes it, and it is reset to 60
     * when the countdown ends.
     */
    private int time = 60;
    private LinearLayout back;
    private TextView head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_register_1);
        ButterKnife.bind(this);

        back = (LinearLayout) findViewById(R.id.head_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("医生注册");

        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked before the code is requested; the 11-digit length
                // check happens only on the next button.
                if (!"".equals(etUsername.getText().toString())) {
                    DocVericode docVericode = new DocVericode();
                    docVericode.setPhone(etUsername.getText().toString());
                    docVericode.setType("1");
                    // Disabling the button stops a second countdown task from being started while
                    // one is running; it is enabled again when time reaches 0.
                    getCode.setEnabled(false);
                    getCode.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask.run executes on the Timer's background thread, so the
                            // countdown posts its view updates to the UI thread.
                            runOnUiThread(new Runnable() { // UI thread
                                @Override
                                public void run() {
                                    // Trace with time = 60. The first tick at 0 s shows 60 and
                                    // leaves 59. The tick at 59 s shows 1 and leaves 0. The tick
                                    // at 60 s takes this branch and restores the button.
                                    if (time <= 0) {
                                        getCode.setEnabled(true);
                                        getCode.setTextColor(mContext.getResources().getColor(R.color.text_orange));
                                        getCode.setText("获取验证码");
                                        time = 60;
                                        // Cancelling the task stops further ticks. The return
                                        // skips the decrement, so the next countdown starts from
                                        // 60.
                                        task.cancel();
                                        return;
                                    } else {
                                        getCode.setText("重新发送(" + time + ")");
                                    }
                                    time--;
                                }
                            });
                        }
                    };
                    subcode(docVericode);
                    // The first tick runs at once (delay 0), then every 1000 ms.
                    timer.schedule(task, 0, 1000);
                } else {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });

        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The combined test lets valid input through in one check. Inside, the branches
                // pick the first problem in order: missing phone, wrong length, missing code. For
                // example, "1380013" with any code gets the wrong-number toast.
                if (etUsername.getText().toString().length() != 11 || "".equals(etUsercode.getText().toString())) {
                    if (etUsername.getText() == null || "".equals(etUsername.getText().toString())) {
                        Toast.makeText(mContext, "请先输入手机号！", Toast.LENGTH_SHORT).show();
                    } else if (etUsername.getText().toString().length() != 11) {
                        Toast.makeText(mContext, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    } else if (etUsercode.getText() == null || "".equals(etUsercode.getText().toString())) {
                        Toast.makeText(mContext, "请输入验证码！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // This activity is not finished here; it is recorded under the key
                    // "RegisterOne" with ActivityManagerApplication.
                    ActivityManagerApplication.addDestoryActivity(YiwuDocRegisteroneAcitivity.this, "RegisterOne");
                    DocInfoRequest docInfo = new DocInfoRequest();
                    docInfo.setPhone(etUsername.getText().toString());
                    docInfo.setValidate_code(etUsercode.getText().toString());
                    Intent intent = new Intent(mContext, YiwuDocRegistertwoActivity.class);
                    Bundle bundle = new Bundle();
                    // DocInfoRequest has to be Serializable to travel in the Bundle under
                    // "docInfo". It carries only the phone number and the code entered here.
                    bundle.putSerializable("docInfo", docInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops any pending countdown task from touching the views after the
        // activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void parseJson2(int what, JSONObject object, String type, int nums, Object objRequsetPerson) throws JSONException {
        if (type.equals("ES0002")) {
            //验证码
            handlercode = ToolAnalysisData.getHandler(object, handlercode, null, null, BaseResponse.class, null);
        }
    }

    /**
     * msg.obj is cast to BaseResponse before the switch, so every path expects that type. A what
     * of 1 means the SMS was sent, and 1002 shows the service_error string. Any other value shows
     * the server's ret_info.
     */
    private Handler handlercode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse br = (BaseResponse) msg.obj;
            int i = msg.what;
            switch (i) {
                case 1:
                    try {
                        MyApplication my = MyApplication.getInstance();
                        my.showToastShort("短信已发送，请注意查收");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    MyApplication my = MyApplication.getInstance();
                    my.showToastShort(br.getRet_info());
                    break;
            }
        }

        ;
    };

    /**
     * 获取验证码
     *
     * @param docVericode
     */
    private void subcode(DocVericode docVericode) {
        // ES0002 is both the JSON method name and the tag that parseJson2 matches, so the reply
        // reaches handlercode.
        String subjson = JsonTool.complexMap2JsonM9ByRequest("ES0002", docVericode); //ES0002
        RequestParams params = new RequestParams();
        params.add("XmlString", subjson);
        postNetworkString(Global.HOST, subjson, "ES0002");
    }
}
