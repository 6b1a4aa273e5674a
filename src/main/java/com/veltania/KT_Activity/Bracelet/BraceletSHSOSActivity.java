/*
 * Lets the user enter up to two emergency contacts, each a name and a phone, for a bracelet and
 * saves them to the server. The device IMEI comes from the launching intent. When that extra is
 * absent, onCreate asks the server for it, and handler_getimei fills Imei when the reply arrives.
 * The save button runs edit, which validates the fields before sub_sos posts both contact pairs
 * with Imei. parseJson2 routes each reply by request tag to its Handler, where the message code
 * picks success, a service-error toast, logout or the server's ret_info text.
 */
package com.veltania.KT_Activity.Bracelet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHCheckResponse;
import com.veltania.Entity.BraceletSH.SHGetImeiResquest;
import com.veltania.Entity.BraceletSH.SHSOSRequest;
import com.veltania.Entity.BraceletSH.WatchesSosBean;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BraceletSHSOSActivity extends BaseActivity {


    @Bind(R.id.head_r_tv)
    TextView head_r_tv;

    @Bind(R.id.qinqing_name)
    EditText qinqing_name;


    @Bind(R.id.qinqing_phone)
    EditText qinqing_phone;

    @Bind(R.id.qinqing_name2)
    EditText qinqing_name2;


    @Bind(R.id.qinqing_phone2)
    EditText qinqing_phone2;


    /**
     * Device IMEI sent with the SOS list; it stays null until supplied by the intent extra "imei"
     * or by a successful "hqsbch" reply.
     */
    String Imei;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_sos_set);
        ButterKnife.bind(this);
        mContext=this;
        // Reuses the shared header's right text view as the save button; its click is bound to
        // edit.
        head_r_tv.setText("保存");
        head_r_tv.setVisibility(View.VISIBLE);
        Imei=getIntent().getStringExtra("imei");
        // Only a missing extra triggers the lookup; an empty string is kept as is.
        if(Imei==null){
            sub();
        }

    }

    @OnClick(R.id.head_r_tv)
    public void edit(View v) {
        // Validation runs in stages. If all four fields are empty it stops with a prompt.
        // Otherwise at least one pair must have both name and phone, or it stops with an input
        // error. For example, name1 "A" with phone1 empty and name2 "B" with phone2 empty fails
        // that second stage.
        if (qinqing_name.getText().toString().equals("") && qinqing_phone.getText().toString().equals("") && qinqing_name2.getText().toString().equals("") && qinqing_phone2.getText().toString().equals("")) {//都为空
            MyApplication.showToastShort("请输入姓名和手机号");
            return;
        } else if ((!qinqing_name.getText().toString().equals("") && !qinqing_phone.getText().toString().equals("")) || (!qinqing_name2.getText().toString().equals("") && !qinqing_phone2.getText().toString().equals(""))) {
            //两对至少一对都完整
        } else {
            MyApplication.showToastShort("输入不正确，请检查");
            return;
        }
        // Every non-empty phone must pass ToolAnalysisData.checkPhone before sub_sos runs, even a
        // phone whose name is empty beside a complete pair. Past the earlier stages at least one
        // phone is filled, so one of the three branches below always applies.
        if (!qinqing_phone.getText().toString().equals("") && !qinqing_phone2.getText().toString().equals("")) {
            //都不为空
            if (ToolAnalysisData.checkPhone(qinqing_phone.getText().toString()) && ToolAnalysisData.checkPhone(qinqing_phone2.getText().toString())) {
                sub_sos();
            } else {
                MyApplication.showToastShort("输入手机号格式错误，请检查");
            }
        } else if (!qinqing_phone.getText().toString().equals("") && qinqing_phone2.getText().toString().equals("")) {
            if (ToolAnalysisData.checkPhone(qinqing_phone.getText().toString())) {
                sub_sos();
            } else {
                MyApplication.showToastShort("输入手机号格式错误，请检查");
            }
        } else if (qinqing_phone.getText().toString().equals("") && !qinqing_phone2.getText().toString().equals("")) {
            if (ToolAnalysisData.checkPhone(qinqing_phone2.getText().toString())) {
                sub_sos();
            } else {
                MyApplication.showToastShort("输入手机号格式错误，请检查");
            }
        }

    }

    @OnClick(R.id.head_back)
    public void back() {
        finish();
    }

    /**
     * 获取设备的imei号码
     */
    private void sub(){
        // Builds the IMEI lookup from the logged-in member's id card and name held in Global, sent
        // under tag "hqsbch" so parseJson2 can route the reply.
        SHGetImeiResquest request=new SHGetImeiResquest();
        request.setIdCard(Global.getInstance().getProperty("user.member_idcard"));
        request.setName(Global.getInstance().getProperty("user.member_name"));
        String s = JsonTool.complexMap2JsonM9ByRequest("hqsbch", request);
        postNetworkString(Global.HOST, s, "hqsbch");
    }

    private void sub_sos() {
        //亲情号码
        loadingDialog.showDialog(mContext, "保存中...");
        SHSOSRequest request = new SHSOSRequest();

        // Both contact slots are always sent, so an unfilled pair goes out with an empty name and
        // phone.
        List<WatchesSosBean> list = new ArrayList<WatchesSosBean>();
        WatchesSosBean bean=new WatchesSosBean();
        bean.setName(qinqing_name.getText().toString());
        bean.setMobileNo(qinqing_phone.getText().toString());
        list.add(bean);

        WatchesSosBean bean2=new WatchesSosBean();
        bean2.setName(qinqing_name2.getText().toString());
        bean2.setMobileNo(qinqing_phone2.getText().toString());
        list.add(bean2);

        request.setSosList(list);
        request.setImei(Imei);
        String s = JsonTool.complexMap2JsonM9ByRequest("sos", request);
        postNetworkString(Global.HOST, s, "sos");

    }

    @Override
    public void parseJson2(int i, JSONObject object, String tag, int i1, Object o) throws JSONException {
        // The tag passed to postNetworkString selects the receiving handler: "sos" replies are
        // parsed as BaseResponse and "hqsbch" replies as SHCheckResponse.
        if (tag.equals("sos")) {
            handler = ToolAnalysisData.getHandler(object, handler, null, null, BaseResponse.class, null);
        }
        if (tag.equals("hqsbch")) {
            handler_getimei = ToolAnalysisData.getHandler(object, handler_getimei, null, null, SHCheckResponse.class, null);
        }
    }



    private Handler handler_getimei = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                // What 1 carries an SHCheckResponse whose IMEI replaces Imei for later saves; the
                // other codes leave Imei unchanged.
                case 1: {
                    SHCheckResponse jsonObject = (SHCheckResponse) msg.obj;
                    Imei = jsonObject.getImei().toString();

                    break;
                }
                case 1002: {
                    Toast.makeText(mContext,R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                }

                case 2001: {
                    Util.LogoutListener(BraceletSHSOSActivity.this);
                    break;
                }

                default: {
                    // Unlisted codes are expected to carry a BaseResponse whose ret_info text is
                    // shown to the user.
                    BaseResponse jsonObject = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(jsonObject.getRet_info().toString());
                    break;
                }
            }
        }
    };

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            BaseResponse jsonObject = (BaseResponse) msg.obj;
            switch (msg.what) {
                // On what 1 the save is confirmed and the activity closes; every other code keeps
                // the screen open so the user can try again.
                case 1: {
                    Toast.makeText(mContext,"保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                }
                case 1002: {
                    Toast.makeText(mContext,R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                }

                case 2001: {
                    Util.LogoutListener(BraceletSHSOSActivity.this);
                    break;
                }

                default: {
                    MyApplication.getInstance().showToastShort(jsonObject.getRet_info().toString());
                    break;
                }
            }
        }
    };

}
