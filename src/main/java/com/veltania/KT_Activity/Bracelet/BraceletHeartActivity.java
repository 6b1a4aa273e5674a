/*
 * Runs a bracelet heart-rate measurement screen and lists the member's stored heart records. On
 * start it requests the stored records. A tap on the measure circle sends a measurement request
 * for the device IMEI, then a two-minute countdown repeatedly asks for the stored result until one
 * arrives. Every network reply comes back through parseJson2, which routes it by request tag to
 * one of three Handlers. The handlers share result_heart, timer and the record list behind the
 * adapter, and the storage handler stops the timer, colours the screen by the result and reloads
 * the list.
 */
package com.veltania.KT_Activity.Bracelet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.veltania.Entity.BraceletSH.SHMessureResponse;
import com.veltania.activity.R;
import com.veltania.adapter.BraceletSH.SHHeartitemAdapter;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.util.DialogUtil;
import com.veltania.view.CountdownTextView;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BraceletHeartActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.measure_btn)
    LinearLayout measure_btn;
    @Bind(R.id.measure_btn2)
    LinearLayout measure_btn2;
    @Bind(R.id.last_time_measure)
    TextView last_time_measure;
    @Bind(R.id.measure_result_prompt)
    TextView measure_result_prompt;
    @Bind(R.id.record_list)
    ListView record_list;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    @Bind(R.id.remaining_time)
    CountdownTextView remaining_time;

    /**
     * Created in onCreate over shCheckResponses, before the first request is sent, so the list
     * handler always has an adapter to notify.
     */
    SHHeartitemAdapter shHeartitemAdapter;
    /**
     * The handler clears and refills this same list instead of replacing it, then notifies the
     * adapter that was handed this reference in onCreate.
     */
    private List<SHCheckResponse> shCheckResponses = new ArrayList<SHCheckResponse>();
    /**
     * Null until the first measurement starts; a new timer is made per measurement and is
     * cancelled by back, onDestroy and the two measurement handlers.
     */
    CountDownTimer timer;
    /**
     * Read from the "imei" intent extra in onCreate and sent unchanged in the measurement request;
     * it is null if the extra was not supplied.
     */
    private String Imei;
    /**
     * Receives the stored-record reply (tag cxxlhxy2); what 1 carries the record list, and any
     * other value carries a BaseResponse describing the failure.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Clearing before the size check means an empty reply also empties the list on
                    // screen.
                    shCheckResponses.clear();
                    List<SHCheckResponse> datas = (List<SHCheckResponse>) msg.obj;
                    if (datas.size() > 0) {
                        shCheckResponses.addAll(datas);
                        shHeartitemAdapter.notifyDataSetChanged();
                        // The latest-measurement label is filled from element 0 only, and is left
                        // unchanged if that record has no create time.
                        if (datas.get(0).getCreateTime() != null) {
                            last_time_measure.setText("最近一次测量:" + datas.get(0).getCreateTime());
                        }
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        // Notifies even when nothing was added, so rows removed by the clear above
                        // disappear.
                        shHeartitemAdapter.notifyDataSetChanged();
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }

                    break;

                default:
                    // Any failure shows the no-data view; a ret_info other than "success" is also
                    // shown as a toast.
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse respone = (BaseResponse) msg.obj;
                    if (respone.getRet_info() != null && !respone.getRet_info().equals("success")) {
                        MyApplication.getInstance().showToastShort(respone.getRet_info().toString());
                        return;
                    }
                    break;

            }
        }
    };

    /**
     * Null while waiting for a measurement result: measure resets it, onTick polls only while it
     * is null, and the storage handler fills it.
     */
    private SHCheckResponse result_heart;
    /**
     * Handles the reply to the measurement trigger (tag heartRates): success only shows a toast,
     * failure ends the countdown at once.
     */
    private Handler handler_heart = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MyApplication.showToastShort("请求成功，请稍候...");
                    break;

                default:
                    BaseResponse respone = (BaseResponse) msg.obj;
                    if (timer != null) {
                        // cancel does not run onFinish, so it is called directly to show the
                        // failure text, re-enable the button and open the failure dialog straight
                        // away.
                        timer.cancel();
                        timer.onFinish();
                    }
                    break;

            }
        }
    };

    /**
     * Handles the stored-result poll (tag cxxlhxy); what 1 carries a single record, and 9999 and
     * other values change nothing on screen.
     */
    private Handler handler_heart_storage = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // No null check is needed here: sub_storage is only called from onTick, so a
                    // poll reply implies a timer exists.
                    timer.cancel();
                    SHCheckResponse datas = (SHCheckResponse) msg.obj;
                    result_heart = datas;
                    // An isheartNormal of "1" is treated as abnormal and colours the text and
                    // circles pink; any other value, including null, gives the normal blue state.
                    if (datas.getIsheartNormal() != null && datas.getIsheartNormal().toString().equals("1")) {
                        measure_result_prompt.setText("心率异常，点击可重新测量");
                        measure_result_prompt.setTextColor(getResources().getColor(R.color.pink2));
                        measure_btn.setBackgroundResource(R.drawable.sh_messure_circle1_red);
                        measure_btn2.setBackgroundResource(R.drawable.sh_messure_circle2_red);
                        remaining_time.setTextColor(getResources().getColor(R.color.pink2));
                    } else {
                        measure_result_prompt.setText("心率正常，点击可重新测量");
                        measure_result_prompt.setTextColor(getResources().getColor(R.color.new_blue_main));
                        measure_btn.setBackgroundResource(R.drawable.sh_messure_circle1_blue);
                        measure_btn2.setBackgroundResource(R.drawable.sh_messure_circle2_blue);
                        remaining_time.setTextColor(getResources().getColor(R.color.new_blue_main));
                    }
                    // Re-enabling remaining_time is what lets the next tap start a new
                    // measurement, since measure only proceeds while it is enabled.
                    remaining_time.setEnabled(true);
                    remaining_time.setText(Global.getInstance().Turnnullnum(result_heart.getHeartrate()) + "bpm");
                    // Reloads the record list so the measurement just stored appears in it.
                    sub();
                    break;
                case 9999:
                    break;

                default:
                    BaseResponse respone = (BaseResponse) msg.obj;
                    break;

            }
        }
    };


    /**
     * Views must be bound before headTitle and the list are used, and the adapter is attached
     * before sub so the list reply has somewhere to go.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_xinlv);
        ButterKnife.bind(this);
        mContext = this;
        headTitle.setText("心率测量");
        Intent intent = getIntent();
        Imei = intent.getStringExtra("imei");
        shHeartitemAdapter = new SHHeartitemAdapter(mContext, R.layout.sh_heart_item, shCheckResponses);
        record_list.setAdapter(shHeartitemAdapter);
        sub();
    }

    /**
     * Requests the stored heart records for the member number held in the global properties,
     * tagged cxxlhxy2 for parseJson2.
     */
    private void sub() {
        SHCheckRequest regBean = new SHCheckRequest();
        regBean.setMember_num(Global.getInstance().getProperty("user.member_num"));
        String json = JsonTool.complexMap2JsonM9ByRequest("cxxlhxy2", regBean);
        postNetworkString(Global.HOST, json, "cxxlhxy2");
    }

    /**
     * Asks the server to start a measurement on the bracelet identified by Imei, tagged
     * heartRates.
     */
    private void sub_messure() {
        SHCheckRequest regBean = new SHCheckRequest();
        regBean.setImei(Imei);
        String json = JsonTool.complexMap2JsonM9ByRequest("heartRates", regBean);
        postNetworkString(Global.HOST, json, "heartRates");
    }


    /**
     * Sets member_num and type "1" on the caller's request object itself before sending it as a
     * cxxlhxy poll.
     */
    private void sub_storage(SHCheckRequest shCheckRequest) {
        shCheckRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));
        shCheckRequest.setType("1");
        String json = JsonTool.complexMap2JsonM9ByRequest("cxxlhxy", shCheckRequest);
        postNetworkString(Global.HOST, json, "cxxlhxy");
    }


    /**
     * remaining_time's enabled flag acts as the in-progress lock: onTick disables it, while
     * onFinish and a successful poll re-enable it, so taps during a measurement only re-show the
     * prompt.
     */
    @OnClick(R.id.measure_btn)
    public void measure(View view) {
        last_time_measure.setVisibility(View.GONE);
        measure_result_prompt.setVisibility(View.VISIBLE);
        if (remaining_time.isEnabled()) {
            result_heart = null;
            sub_messure();
            // Runs for 2 * 60 * 1000 = 120000 ms with a tick every 1000 ms, so the countdown shows
            // two minutes and each tick redraws the measuring state.
            timer = new CountDownTimer(2 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remaining_time.setTextColor(getResources().getColor(R.color.new_blue_main));
                    measure_result_prompt.setTextColor(getResources().getColor(R.color.new_blue_main));
                    measure_btn.setBackgroundResource(R.drawable.sh_messure_circle1_blue);
                    measure_btn2.setBackgroundResource(R.drawable.sh_messure_circle2_blue);
                    measure_result_prompt.setText("测量中...");
                    remaining_time.setEnabled(false);
                    remaining_time.setText(DateUtil.countTime(millisUntilFinished));
                    // The long is cast to int before dividing, which is fine for at most 120000; a
                    // tick at 50400 ms gives 50 seconds.
                    int seconds = (int) millisUntilFinished / 1000;
                    // poll the stored result at fixed seconds until one arrives
                    if (result_heart == null && (seconds == 50 || seconds == 40 || seconds == 30 || seconds == 20 || seconds == 10 || seconds == 1)) {
                        SHCheckRequest shCheckRequest = new SHCheckRequest();
                        shCheckRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));
                        shCheckRequest.setType("1");
                        sub_storage(shCheckRequest);
                    }
                }

                @Override
                public void onFinish() {
                    // Reached either when the two minutes run out or when handler_heart calls it
                    // after a failed trigger; it resets the button text so measure can start
                    // again.
                    measure_result_prompt.setText("未获取到测量数据，请重新测量");
                    remaining_time.setEnabled(true);
                    remaining_time.setText("开始测量");
                    // The dialog's confirm button only hides it; no retry is started.
                    DialogUtil.showConfirmDialogS(mContext, "提示", "测量失败，请检查是否正确佩戴手环", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.hideCinfirmDialogS();
                        }
                    }, null);
                }
            }.start();
        }
    }

    /**
     * The timer is cancelled before finishing so no further ticks or polls run for a closed
     * screen.
     */
    @OnClick(R.id.head_back)
    public void back() {
        if (timer != null) {
            timer.cancel();
        }
        finish();
    }

    /**
     * Opens the chart screen, which loads the records again itself; nothing is passed in the
     * intent.
     */
    @OnClick(R.id.to_data_graph)
    public void chart() {
        Intent intent = new Intent(mContext, BraceletHeartChartActivity.class);
        startActivity(intent);
    }

    /**
     * Each request tag has its own handler, so the replies to the list request, the measurement
     * trigger and the result poll never reach each other's handling; unknown tags are ignored.
     */
    @Override
    public void parseJson2(int id, JSONObject jsonObject, String requestTag, int parserTag,
                           Object parserObject) throws JSONException {
        if (requestTag.equals("cxxlhxy2")) {
            handler = ToolAnalysisData.getHandler(jsonObject, handler, null, "data", SHCheckResponse.class, shCheckResponses);
        }
        if (requestTag.equals("heartRates")) {
            handler_heart = ToolAnalysisData.getHandler(jsonObject, handler_heart, null, null, SHMessureResponse.class, null);
        }
        if (requestTag.equals("cxxlhxy")) {
            handler_heart_storage = ToolAnalysisData.getHandler(jsonObject, handler_heart_storage, "data", null, SHCheckResponse.class, null);
        }
    }

    /**
     * Cancelling here stops onTick from updating views and sending polls after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

}
