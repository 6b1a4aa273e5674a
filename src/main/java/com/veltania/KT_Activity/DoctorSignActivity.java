/*
 * Shows a screen with two entries and checks over the network whether the user already has a
 * signed doctor. The first entry asks ConnectHealthFile for a real-name check and, once that
 * passes, matches the archive; the second gates the contract query on login and a complete profile
 * before it opens patient selection. A message with what 0 on HandlerToDocSign starts subJudge,
 * which posts a judgeHaveGp request. parseJson2 hands the reply to ToolAnalysisData, and
 * handlerHaveGp closes the loading dialog and either opens the doctor list or shows a message.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.KT_Activity.slides.NewUserBasicInfoActivity;
import com.veltania.activity.R;
import com.veltania.tools.ConnectHealthFile;
import com.veltania.tools.ConnectRealName;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;

public class DoctorSignActivity extends BaseActivity {

    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.ll_wdys)
    LinearLayout llWdys;
    @Bind(R.id.ll_qycx)
    LinearLayout llQycx;
    /**
     * Set in onCreate to the most recently created instance; being public and static, it gives
     * code outside the activity a reference through which HandlerToDocSign can be reached.
     */
    public static DoctorSignActivity doctorSignActivity;
    private String ArchiveId = "";
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHss", Locale.CHINA);
    SimpleDateFormat simpleDateFormattemp = new SimpleDateFormat("SSS", Locale.CHINA);
    private ConnectHealthFile connectHealthFile = new ConnectHealthFile();

    /**
     * Receives the judgeHaveGp result. what 1 carries a FormalMatchRequest, and only a haveGp of
     * exactly "0" opens MyDoctorList2Activity, while null or any other value shows a toast. Any
     * other what carries a BaseResponse whose ret_info is shown only when it is non-null and
     * non-empty.
     */
    private Handler handlerHaveGp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the dialog opened by subJudge before any branch runs, so it is dismissed on
            // success and failure alike.
            loadingDialog.closeDialog();
            if (msg.what == 1) {
                FormalMatchRequest obj1 = (FormalMatchRequest) msg.obj;
                if (obj1.getHaveGp() != null && obj1.getHaveGp().equals("0")) {
                    Intent intent = new Intent(mContext, MyDoctorList2Activity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您还未签约", Toast.LENGTH_SHORT).show();
                }
            } else {
                BaseResponse obj2 = (BaseResponse) msg.obj;
                if (obj2.getRet_info() != null && !obj2.getRet_info().equals(""))
                    Toast.makeText(mContext, obj2.getRet_info(), Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.health_file);
        ButterKnife.bind(this);
        mContext = this;
        doctorSignActivity = this;
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("家医签约");

        // When the real-name callback reports isAuthed false nothing more happens; the archive
        // match with argument 1 runs only after a passed check.
        llWdys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectHealthFile.runConnect(mContext, new ConnectRealName() {
                    @Override
                    public void getRealName(boolean isAuthed) {
                        if (isAuthed) {
                            connectHealthFile.MarchArchiveId(mContext, 1);
                        }
                    }
                });
            }
        });
        llQycx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: not logged in opens the login screen; logged in without
                // complete info opens the profile form with request code 1; only with both does
                // patient selection open, tagged with from_flag doc_Contract.
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        Intent intent = new Intent(mContext, ChoosePatientActivity.class);
                        intent.putExtra("from_flag", "doc_Contract");
                        startActivity(intent);
                    } else {
                        MyApplication.showToast("未完善信息，请先完善信息");
                        Intent itent = new Intent(mContext, NewUserBasicInfoActivity.class);
                        startActivityForResult(itent, 1);
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent itent = new Intent(mContext, YiwuLoginActivity.class);
                    startActivity(itent);
                }
            }
        });
    }

    /**
     * Only what 0 triggers subJudge; messages with any other what are ignored.
     */
    public Handler HandlerToDocSign = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                subJudge();
            }
        }
    };

    private void subJudge() {
        loadingDialog.showDialog(mContext, "请求中...");
        FormalMatchRequest request = new FormalMatchRequest();
        // The archive id sent is the stored user.third_user_id property.
        request.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));
        String data = JsonTool.complexMap2JsonM9ByResquestDoc("judgeHaveGp", request);
        // The tag judgeHaveGp passed here is the value parseJson2 compares against to route the
        // reply.
        postNetworkString(Global.HOST, data, "judgeHaveGp");
    }


    @Override
    public void parseJson2(int flag, JSONObject obj, String type, int httpCode, Object objectTag) throws JSONException {
        if (type.equals("judgeHaveGp")) {
            // The Handler returned by getHandler replaces handlerHaveGp, so later replies go to
            // whatever it returns.
            handlerHaveGp = ToolAnalysisData.getHandler(obj, handlerHaveGp, null, null, FormalMatchRequest.class, null);
        }
    }
}
