/*
 * Loads six numeric thresholds for the IMEI from the intent and lets the user edit and resubmit
 * them. onCreate posts a "cxfz" query, and parseJson2 routes its reply to handler_query, which
 * fills the six EditTexts. The check button parses the fields and posts an "szfz" request; a code
 * 1 reply to handler shows a toast and closes the screen. The field-to-property pairing is the
 * same in both directions, so loaded values are sent back to the same properties.
 */
package com.veltania.KT_Activity.Bracelet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.veltania.Entity.BraceletSH.SHCheckRequest;
import com.veltania.Entity.BraceletSH.SHDocYuZhiRequest;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;

import org.json.JSONException;

public class BraceletSHDocYuZhiActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.xinlv_min)
    EditText xinlv_min;
    @Bind(R.id.xinlv_max)
    EditText xinlv_max;
    @Bind(R.id.sz_xueya_min)
    EditText sz_xueya_min;
    @Bind(R.id.sz_xueya_max)
    EditText sz_xueya_max;
    @Bind(R.id.ss_xueya_min)
    EditText ss_xueya_min;
    @Bind(R.id.ss_xueya_max)
    EditText ss_xueya_max;

    /**
     * Set from the "imei" intent extra in onCreate (null if that extra is absent) and sent
     * unchanged in both requests.
     */
    private String Imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_doc_yuzhi);
        ButterKnife.bind(this);
        mContext=this;
        head_title.setText("设置阈值");
        Imei = getIntent().getStringExtra("imei");
        // Prefills the fields; if the user submits before this reply arrives, whatever has been
        // typed is sent.
        sub_query();
    }

    /**
     * Handles the "szfz" reply. msg.obj is cast to BaseResponse before the switch because the
     * default branch shows its ret_info.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse obj = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    MyApplication.showToastShort("设置成功");
                    // The screen closes only on code 1; any other code leaves it open with the
                    // entered values kept.
                    finish();
                    break;
                case 2001:
                    Util.LogoutListener(BraceletSHDocYuZhiActivity.this);
                    break;
                case 1002:
                    Toast.makeText(BraceletSHDocYuZhiActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    /**
                     * 网请求失败
                     */
                    Toast.makeText(BraceletSHDocYuZhiActivity.this, obj.getRet_info(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    /**
     * Handles the "cxfz" reply. Only the default branch casts msg.obj to BaseResponse, since code
     * 1 carries an SHDocYuZhiRequest.
     */
    private Handler handler_query = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    SHDocYuZhiRequest obj = (SHDocYuZhiRequest) msg.obj;
                    xinlv_min.setText(Global.getInstance().Turnnullnum(String.valueOf(obj.getHrmThresholdLow())));
                    xinlv_max.setText(Global.getInstance().Turnnullnum(String.valueOf(obj.getHrmThresholdHigh())));
                    // The pairing does not follow field names in order: sz_xueya_min shows
                    // BpCorrectionLow and sz_xueya_max shows BpThresholdLow, with the ss_ fields
                    // matching the High pair in the same way. sub() uses the same pairing, so the
                    // two must change together.
                    sz_xueya_min.setText(Global.getInstance().Turnnullnum(String.valueOf(obj.getBpCorrectionLow())));
                    sz_xueya_max.setText(Global.getInstance().Turnnullnum(String.valueOf(obj.getBpThresholdLow())));
                    ss_xueya_min.setText(Global.getInstance().Turnnullnum(String.valueOf(obj.getBpCorrectionHigh())));
                    ss_xueya_max.setText(Global.getInstance().Turnnullnum(String.valueOf(obj.getBpThresholdHigh())));
                    break;
                case 2001:
                    Util.LogoutListener(BraceletSHDocYuZhiActivity.this);
                    break;
                case 1002:
                    Toast.makeText(BraceletSHDocYuZhiActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    /**
                     * 网请求失败
                     */
                    BaseResponse obj2 = (BaseResponse) msg.obj;
                    Toast.makeText(BraceletSHDocYuZhiActivity.this, obj2.getRet_info(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    private void sub_query() {
        SHCheckRequest zhcx = new SHCheckRequest();
        zhcx.setImei(Imei);
        String postMsg = JsonTool.complexMap2JsonM9ByRequest("cxfz", zhcx);
        postNetworkString(Global.HOST, postMsg, "cxfz");
    }

    private void sub() {
        SHDocYuZhiRequest szjk = new SHDocYuZhiRequest();

        szjk.setImei(Imei);
        // Integer.valueOf throws NumberFormatException for empty text, non-digit text or values
        // outside the int range, such as "" or "12.5". The throw comes before postNetworkString,
        // so nothing is sent. Negative values like "-5" parse and are sent.
        szjk.setHrmThresholdLow(Integer.valueOf(xinlv_min.getText().toString()));
        szjk.setHrmThresholdHigh(Integer.valueOf(xinlv_max.getText().toString()));
        szjk.setBpCorrectionLow(Integer.valueOf(sz_xueya_min.getText().toString()));
        szjk.setBpCorrectionHigh(Integer.valueOf(ss_xueya_min.getText().toString()));
        szjk.setBpThresholdLow(Integer.valueOf(sz_xueya_max.getText().toString()));
        szjk.setBpThresholdHigh(Integer.valueOf(ss_xueya_max.getText().toString()));
        String postMsg = JsonTool.complexMap2JsonM9ByRequest("szfz", szjk);
        postNetworkString(Global.HOST, postMsg, "szfz");
    }

    @Override
    public void parseJson2(int resultCode, JSONObject obj, String action, int actImageToByte, Object other) throws JSONException {
        // These tags match the ones passed to postNetworkString. "cxfz" replies are read from the
        // "data" key as SHDocYuZhiRequest, the type handler_query casts to.
        if (action.equals("szfz")) {
            handler = ToolAnalysisData.getHandler(obj, handler, null, null, BaseResponse.class, null);
        }
        if (action.equals("cxfz")) {
            handler_query = ToolAnalysisData.getHandler(obj, handler_query, "data", null, SHDocYuZhiRequest.class, null);
        }
    }

    @OnClick(R.id.check_btn)
    public void check() {
        // A parse failure in any of the six fields ends in this one toast, and no request is sent.
        try {
            sub();
        } catch (NumberFormatException e) {
            MyApplication.showToastShort("请输入正确的数值");
        }
    }

    @OnClick(R.id.head_back)
    public void back() {
        finish();
    }
}
