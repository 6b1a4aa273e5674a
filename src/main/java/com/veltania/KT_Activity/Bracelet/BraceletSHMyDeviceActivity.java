/*
 * Device screen for the bracelet: it loads the member's device list into a ListView and lets each
 * row mark a device as monitored or unbind it. shDeviceResponseList is shared with
 * SHMyDeviceListItemAdapter, so the handlers change that list in place and then notify the
 * adapter. Row actions reach Monitor and UnBind through the adapter's delegate and post a request
 * tagged "monitoring" or "untying". On success the screen calls sub again, so the list shows the
 * new state. parseJson2 sends each reply to the handler matching its tag.
 */
package com.veltania.KT_Activity.Bracelet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHCheckRequest;
import com.veltania.Entity.BraceletSH.SHDeviceResponse;
import com.veltania.activity.R;
import com.veltania.adapter.BraceletSH.SHMyDeviceListItemAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BraceletSHMyDeviceActivity extends BaseActivity implements SHMyDeviceListItemAdapter.DataControlDelegate {


    @Bind(R.id.device_list)
    ListView device_list;
    @Bind(R.id.head_title)
    TextView head_title;
    /**
     * Built in onCreate around shDeviceResponseList; its delegate is set in onResume before the
     * first load.
     */
    SHMyDeviceListItemAdapter shMyDeviceListItemAdapter;
    private List<SHDeviceResponse> shDeviceResponseList = new ArrayList<SHDeviceResponse>();
    /**
     * IMEI received from the calling screen; it is only forwarded to the bind-device screen.
     */
    private String Imei;
    /**
     * Handles the "cxsblb" list reply and closes the loading dialog opened by sub.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // holds this same list object.
                    shDeviceResponseList.clear();
                    List<SHDeviceResponse> riYueBaoList = (List<SHDeviceResponse>) msg.obj;

                    shDeviceResponseList.addAll(riYueBaoList);


                    shMyDeviceListItemAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // empty list: clear it, then show the message as well
                    shDeviceResponseList.clear();
                    shMyDeviceListItemAdapter.notifyDataSetChanged();
                default:
                    // Error replies carry a BaseResponse whose ret_info is shown unless it is null
                    // or "success".
                    BaseResponse response2 = (BaseResponse) msg.obj;
                    if (response2.getRet_info() != null && !response2.getRet_info().equals("success")) {
                        MyApplication.getInstance();
                        MyApplication.showToastShort(response2.getRet_info().toString());
                    }
                    break;
            }


        }
    };
    /**
     * Handles the "monitoring" reply: 1 reloads the list, 2001 hands off to Util.LogoutListener,
     * and other codes toast the reply's ret_info.
     */
    private Handler handler_monitor = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BaseResponse response2 = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    MyApplication.showToastShort("设置成功");
                    // Reloading shows the loading dialog, which handler closes when the list
                    // arrives.
                    sub();
                    break;

                case 1002:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2001:// 重新登陆
                    Util.LogoutListener(BraceletSHMyDeviceActivity.this);
                    break;
                default:


                    MyApplication.getInstance();
                    MyApplication.showToastShort(response2.getRet_info().toString());
                    break;
            }


        }
    };
    /**
     * Handles the "untying" reply with the same code mapping as handler_monitor.
     */
    private Handler handler_unbind = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BaseResponse response2 = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    MyApplication.showToastShort("解绑成功");
                    sub();
                    break;

                case 1002:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2001:// 重新登陆
                    Util.LogoutListener(BraceletSHMyDeviceActivity.this);
                    break;
                default:


                    MyApplication.getInstance();
                    MyApplication.showToastShort(response2.getRet_info().toString());
                    break;
            }


        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_device_list);
        ButterKnife.bind(this);
        mContext = this;

        // Null when the calling screen sent no "imei" extra.
        Imei = getIntent().getStringExtra("imei");
        head_title.setText("我的设备");
        shMyDeviceListItemAdapter = new SHMyDeviceListItemAdapter(this, R.layout.sh_device_list_item, shDeviceResponseList);

        device_list.setAdapter(shMyDeviceListItemAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The delegate is set before loading, so the row buttons call back into this activity.
        shMyDeviceListItemAdapter.setDataControlDelegate(this);
        // Reloading on each resume picks up devices added on the bind-device screen.
        sub();
    }

    private void sub() {
        loadingDialog.showDialog(mContext, "载入中");
        SHCheckRequest formalMatchRequest = new SHCheckRequest();
        formalMatchRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));

        String data = JsonTool.complexMap2JsonM9ByRequest("cxsblb", formalMatchRequest);
        postNetworkString(Global.HOST, data, "cxsblb");
    }

    /**
     * Shows no loading dialog; the result arrives in handler_monitor.
     */
    private void sub_monitoring(SHCheckRequest formalMatchRequest) {
        String data = JsonTool.complexMap2JsonM9ByRequest("monitoring", formalMatchRequest);
        postNetworkString(Global.HOST, data, "monitoring");
    }

    private void sub_unbind(SHDeviceResponse formalMatchRequest) {
        // The row object itself is serialized as the request body, unlike Monitor, which builds a
        // new SHCheckRequest.
        String data = JsonTool.complexMap2JsonM9ByRequest("untying", formalMatchRequest);
        postNetworkString(Global.HOST, data, "untying");
    }

    @Override
    public void parseJson2(int code, JSONObject result, String msg, int netWorkTimes, Object object) throws JSONException {


        if (msg.equals("cxsblb")) {
            handler = ToolAnalysisData.getHandler(result, handler, null, "data", SHDeviceResponse.class, null);
        }

        if (msg.equals("monitoring")) {
            handler_monitor = ToolAnalysisData.getHandler(result, handler_monitor, null, null, BaseResponse.class, null);
        }
        if (msg.equals("untying")) {
            handler_unbind = ToolAnalysisData.getHandler(result, handler_unbind, null, null, BaseResponse.class, null);
        }
    }

    @OnClick(R.id.head_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.bind_device)
    public void bind() {
        Intent intent = new Intent(mContext, BraceletBindDeviceActivity.class);
        intent.putExtra("imei", Imei);
        startActivity(intent);
    }

    @Override
    public void Monitor(SHDeviceResponse healthyMediplanItem) {
        // Sends only the row's IMEI and the logged-in member number, not the whole row.
        SHCheckRequest formalMatchRequest = new SHCheckRequest();
        formalMatchRequest.setImei(healthyMediplanItem.getImei());
        formalMatchRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));
        sub_monitoring(formalMatchRequest);
    }

    @Override
    public void UnBind(SHDeviceResponse healthyMediplanItem) {
        sub_unbind(healthyMediplanItem);
    }
}
