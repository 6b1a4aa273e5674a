/*
 * Lets a user bind a bracelet device by name and IMEI. A click on the bind button checks both
 * fields. sub then shows a loading dialog and posts a "deviceBinding" request with the fields and
 * the member's id card, name and number. parseJson2 passes the reply and the handler to
 * ToolAnalysisData.getHandler. handleMessage closes the dialog, then finishes on code 1, logs out
 * on 2001, or toasts the server text.
 */
package com.veltania.KT_Activity.Bracelet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHDeviceResponse;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;

import org.json.JSONException;

/**
 * 手环绑定设备界面
 */
public class BraceletBindDeviceActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView head_title;

    @Bind(R.id.et_devicename)
    TextView et_devicename;

    @Bind(R.id.et_deviceimei)
    TextView et_deviceimei;

    private String Imei = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_binddevice);
        ButterKnife.bind(this);
        // sub passes mContext to the loading dialog, so it must be set before any click can reach
        // sub.
        mContext = this;

        head_title.setText("绑定设备");
    }

    private void sub() {

        loadingDialog.showDialog(mContext, "绑定中....");

        SHDeviceResponse req = new SHDeviceResponse();

        req.setDeviceName(et_devicename.getText().toString());
        req.setImei(et_deviceimei.getText().toString());
        // The identity fields come from Global's stored properties, not from the screen, so only
        // name and IMEI are user input.
        req.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
        req.setName(Global.getInstance().getProperty("user.member_name"));

        req.setMember_num(Global.getInstance().getProperty("user.member_num"));

        // The same "deviceBinding" string names the request and is the tag that parseJson2 later
        // matches on which.
        String sendjson = JsonTool.complexMap2JsonM9ByRequest("deviceBinding", req);
        postNetworkString(Global.HOST, sendjson, "deviceBinding");

    }

    @Override
    public void parseJson2(int what, JSONObject json, String which, int rows, Object extras) throws JSONException {
        // Replies with any other tag are ignored. The handler field is replaced by whatever
        // getHandler returns.
        if (which.equals("deviceBinding")) {

            // BaseResponse.class is passed here, and handleMessage casts msg.obj to BaseResponse
            // in every branch.
            handler = ToolAnalysisData.getHandler(json, handler, null, null, BaseResponse.class, null);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is closed before the switch, so it closes on success, logout and error
            // alike.
            loadingDialog.closeDialog();
            BaseResponse br = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    MyApplication.showToastShort("绑定成功");
                    finish();
                    break;
                // No toast is shown on this path; Util.LogoutListener handles the expired session.
                case 2001:
                    // 登录失效
                    Util.LogoutListener(BraceletBindDeviceActivity.this);
                    break;
                default:
                    MyApplication.getInstance();
                    // Every code other than 1 and 2001 shows the server's ret_info text.
                    MyApplication.showToastShort(br.getRet_info().toString());
                    break;
            }

        }

    };

    @OnClick(R.id.bind_device)
    public void bind() {

        // The checks compare with "" exactly, so a name of only spaces passes. The name is checked
        // before the IMEI, so at most one toast appears per click.
        if (et_devicename.getText().toString().equals("")) {
            MyApplication.showToastShort("设备名称不能为空");
        } else if (et_deviceimei.getText().toString().equals("")) {
            MyApplication.showToastShort("设备串号不能为空");

        } else {
            sub();
        }
    }

    @OnClick(R.id.head_back)
    public void back() {
        this.finish();
    }

}
