/*
 * Shows the member's contracted doctor and lets the user call that doctor. onCreate binds the
 * views and sends a memGpBase request keyed by the member's ID card. The reply, tagged memGpBase,
 * goes through parseJson2, and the handler then fills in the name, organisation and introduction.
 * The handler also stores the phone number that the dial button uses. Until a code-1 message
 * arrives, phone is null and pressing dial only shows the no-doctor toast.
 */
package com.veltania.KT_Activity.Bracelet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.YiwuDoc.GpContract;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.view.ExpandableTextView1;

import org.json.JSONException;

public class BraceletSHDoctorActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.doc_name)
    TextView docName;
    @Bind(R.id.doc_hos)
    TextView docHos;
    @Bind(R.id.speed_dial)
    Button speedDial;
    @Bind(R.id.expand_text_view)
    ExpandableTextView1 expand_text_view;
    String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_doctor);
        // Must run before headTitle or speedDial is used. head_back gets its click from the
        // binder, while speedDial gets only the listener set below.
        ButterKnife.bind(this);
        mContext = this;
        // The request is sent before the title is set. Its result arrives later through the
        // handler, so the fields stay empty until then.
        sub();
        headTitle.setText("签约医生");
        speedDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phone is written only by a code-1 message in the handler. Any press before that,
                // or after an error reply, takes the toast branch.
                if (phone != null) {
                    Tools.callPhone(mContext, phone);
                } else {
                    MyApplication.showToastShort("无签约医生信息");
                }

            }
        });

    }

    private void sub() {
        // The dialog opened here is closed at the top of handleMessage, whatever code the message
        // carries.
        loadingDialog.showDialog(this);
        FormalMatchRequest formalMatchRequest = new FormalMatchRequest();
        // The ID card is the only request field, read from the global property user.member_idcard.
        formalMatchRequest.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
        String json = JsonTool.complexMap2JsonM9("memGpBase",
                formalMatchRequest);
        // The tag memGpBase must match the string tested in parseJson2. With any other tag, the
        // reply is never handed to the handler.
        postNetworkString(Global.HOST, json, "memGpBase");
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();

            // Code 1 carries a GpContract in msg.obj. Every other code is cast to BaseResponse,
            // and its ret_info is shown as a long toast.
            switch (msg.what) {
                case 1:
                    GpContract gpContract = (GpContract) msg.obj;
                    // toString is called only when getPhone() is non-null, so a missing phone
                    // passes null to Turnnull instead of throwing.
                    phone = Global.getInstance().Turnnull(gpContract.getPhone() == null ? null : gpContract.getPhone().toString());
                    docName.setText(Global.getInstance().Turnnull(gpContract.getEmpName()));
                    docHos.setText(Global.getInstance().Turnnull(gpContract.getManageOrgName()));
                    expand_text_view.setText(Global.getInstance().Turnnull(gpContract.getIntroduce()));
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(BraceletSHDoctorActivity.this, baseResponse.getRet_info(), Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void parseJson2(int index, JSONObject jsonObject, String what,
                           int order, Object obj) throws JSONException {
        // Replies under any other tag are ignored here.
        if (what.equals("memGpBase")) {
            handler = ToolAnalysisData.getHandler(jsonObject, handler,
                    "gpContract", null, GpContract.class, null);
        }
    }

    // 返回
    @OnClick(R.id.head_back)
    public void back() {
        // Called from the head_back click that the generated binder wires up.
        finish();
    }

}
