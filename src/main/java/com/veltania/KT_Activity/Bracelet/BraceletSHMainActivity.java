/*
 * Home screen for the bracelet features: it tracks the IMEI of the user's active device in Imei
 * and passes it to each sub-screen it opens. Each time the screen resumes, sub_device posts a
 * device-list request tagged "cxsblb", and parseJson2 routes the reply with that tag to
 * handler_getdevice, which updates Imei. The SOS and vital-signs buttons need a non-empty Imei.
 * The sign-doctor button posts a "memGpBase" request, and the doctor screen opens only when that
 * reply succeeds. Requests and replies are paired only by the tag string.
 */
package com.veltania.KT_Activity.Bracelet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHCheckRequest;
import com.veltania.Entity.BraceletSH.SHCheckResponse;
import com.veltania.Entity.BraceletSH.SHDeviceResponse;
import com.veltania.Entity.BraceletSH.SHGetImeiResquest;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.YiwuDoc.GpContract;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BraceletSHMainActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView headTitle;

    /**
     * Starts empty and becomes null after a failed lookup in handler_getimei, which is why ck and
     * sos test for both.
     */
    private String Imei = "";


    /**
     * Handles the "memGpBase" reply; it closes the loading dialog opened by sub_doctor before
     * acting on the result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:


                    // what 1 is the success case; the doctor screen receives whatever Imei holds
                    // at that moment, which may be empty.
                    Intent intent = new Intent(mContext, BraceletSHDoctorActivity.class);

                    intent.putExtra("imei", Imei);
                    startActivity(intent);

                    break;
                default:
                    // Any other code is treated as an error whose obj is a BaseResponse, and its
                    // ret_info is shown as a toast.
                    BaseResponse response_err = (BaseResponse) msg.obj;

                    MyApplication.showToastShort(response_err.getRet_info());


                    break;
            }
        }
    };
    /**
     * Handles the "hqsbch" reply to sub and closes the loading dialog that sub opened.
     */
    private Handler handler_getimei = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    SHCheckResponse riYueBaoList = (SHCheckResponse) msg.obj;
                    // If the reply has no IMEI, Imei keeps its previous value.
                    if (riYueBaoList.getImei() != null)
                        Imei = riYueBaoList.getImei().toString();
                    break;
                // 1002 leaves Imei unchanged and shows nothing.
                case 1002:
                    break;
                default:
                    // Any other failure clears Imei, so ck and sos refuse to open until a later
                    // lookup succeeds. The toast is skipped when ret_info is null or equals
                    // "success".
                    Imei = null;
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
     * Handles the "cxsblb" device-list reply; sub_device opens no loading dialog, so none is
     * closed here.
     */
    private Handler handler_getdevice = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<SHDeviceResponse> riYueBaoList = (ArrayList<SHDeviceResponse>) msg.obj;
                    // Reset on every successful reply so that a device from an earlier load is not
                    // kept once it is gone or no longer in use.
                    Imei = "";

                    if (riYueBaoList.size() == 0) {
                        // With no devices at all, a confirm dialog offers to open the device
                        // screen; its second button only hides the dialog.
                        DialogUtil.showConfirmDialogS(mContext, "提示", "现在去绑定或启用设备?",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, BraceletSHMyDeviceActivity.class);
                                        intent.putExtra("imei", Imei);
                                        startActivity(intent);
                                        DialogUtil.hideCinfirmDialogS();
                                    }
                                }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.hideCinfirmDialogS();
                            }
                        });
                    } else {
                        // the last device with state 1 is the one in use
                        for (int i = 0; i < riYueBaoList.size(); i++) {
                            // Imei is cleared before this loop, so if no entry has state 1 it
                            // stays empty.
                            if (riYueBaoList.get(i).getState() == 1) {
                                Imei = riYueBaoList.get(i).getImei();


                            }
                        }
                    }
                    break;
                default:
                    BaseResponse response2 = (BaseResponse) msg.obj;
                    if (response2.getRet_info() != null && !response2.getRet_info().equals("success")) {
                        MyApplication.getInstance();
                        MyApplication.showToastShort(response2.getRet_info().toString());
                    }
                    break;
            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_main);
        ButterKnife.bind(this);
        // The handlers and click methods use mContext to build intents and dialogs.
        mContext = this;
        headTitle.setText("手环");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not only on creation, so Imei reflects changes made on the device
        // screen before the user returns here.
        sub_device();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any confirm dialog raised by handler_getdevice so it does not outlive the
        // activity.
        DialogUtil.hideCinfirmDialogS();
    }

    private void sub() {
        loadingDialog.showDialog(this, "稍等,正在查询设备...");
        SHGetImeiResquest shGetImeiResquest = new SHGetImeiResquest();
        shGetImeiResquest.setIdCard(Global.getInstance().getProperty("user.member_idcard"));
        shGetImeiResquest.setName(Global.getInstance().getProperty("user.member_name"));

        // "hqsbch" names the request and is also passed as the tag that parseJson2 matches on.
        String data = JsonTool.complexMap2JsonM9ByRequest("hqsbch", shGetImeiResquest);

        postNetworkString(Global.HOST, data, "hqsbch");
    }

    private void sub_doctor() {
        loadingDialog.showDialog(this);
        FormalMatchRequest formalMatchRequest = new FormalMatchRequest();
        formalMatchRequest.setIdcard(Global.getInstance().getProperty("user.member_idcard"));


        // Unlike the other two requests, this one is built with complexMap2JsonM9 rather than the
        // ByRequest variant.
        String data = JsonTool.complexMap2JsonM9("memGpBase", formalMatchRequest);
        postNetworkString(Global.HOST, data, "memGpBase");
    }

    private void sub_device() {
        SHCheckRequest formalMatchRequest = new SHCheckRequest();
        // Only the member number identifies the user here, while sub sends the ID card number and
        // name.
        formalMatchRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));

        String data = JsonTool.complexMap2JsonM9ByRequest("cxsblb", formalMatchRequest);
        postNetworkString(Global.HOST, data, "cxsblb");
    }

    @Override
    public void parseJson2(int code, JSONObject result, String msg, int netWorkTimes, Object object) throws JSONException {

        if (msg.equals("hqsbch")) {
            handler_getimei = ToolAnalysisData.getHandler(result, handler_getimei, null, null, SHCheckResponse.class, null);
        }

        if (msg.equals("cxsblb")) {
            handler_getdevice = ToolAnalysisData.getHandler(result, handler_getdevice, null, "data", SHDeviceResponse.class, null);
        }

        if (msg.equals("memGpBase")) {
            handler = ToolAnalysisData.getHandler(result, handler, "gpContract", null, GpContract.class, null);
        }

    }

    @OnClick(R.id.my_device)
    public void my_device(View v) {
        Intent intent = new Intent(mContext, BraceletSHMyDeviceActivity.class);
        // Imei is passed even when empty or null, unlike in ck and sos.
        intent.putExtra("imei", Imei);
        startActivity(intent);
    }

    @OnClick(R.id.family_account)
    public void family_account(View v) {
        Intent intent = new Intent(mContext, BraceletSHFamilyActivity.class);

        intent.putExtra("imei", Imei);

        startActivity(intent);
    }

    @OnClick(R.id.chakantizheng)
    public void ck(View v) {
        // Requires an IMEI found by the last device lookup; otherwise a toast tells the user to
        // add and enable a device first.
        if (Imei != null && !Imei.equals("")) {
            Intent intent = new Intent(mContext, BraceletSHCheckSignsActivity.class);
            intent.putExtra("imei", Imei);

            startActivity(intent);
        } else {
            MyApplication.showToastShort("请先在我的设备中添加并启用设备");
        }
    }

    @OnClick(R.id.sign_doc)
    public void signdoc(View v) {
        // The doctor screen opens only after the memGpBase reply reaches handler with code 1.
        sub_doctor();
    }

    @OnClick(R.id.sos)
    public void sos(View v) {
        // Uses the same IMEI guard as ck.
        if (Imei != null && !Imei.equals("")) {
            Intent intent = new Intent(mContext, BraceletSHSOSActivity.class);
            intent.putExtra("imei", Imei);
            startActivity(intent);
        } else {
            MyApplication.showToastShort("请先在我的设备中添加并启用设备");
        }
    }


    @OnClick(R.id.head_back)
    public void back() {
        finish();
    }
}
