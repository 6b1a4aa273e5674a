/*
 * Shows a member's blood-pressure record list and runs a new measurement on a bracelet. Opening
 * the page requests the record list. Tapping the measure button sends a start request and runs a
 * two-minute countdown that polls for the new reading at set seconds. `parseJson2` routes each
 * response by its request flag to one of three Handlers, which refill the list, react to the start
 * request, or show the reading and restyle the page. `timer` and `result_heart` are shared between
 * the countdown and those Handlers. Whether `remaining_time` is enabled marks if the page is idle
 * (enabled) or measuring.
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
import com.veltania.adapter.BraceletSH.SHBloodPressureitemAdapter;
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

public class BraceletBloodPressureActivity extends BaseActivity{
    @Bind(R.id.measure_btn)
    LinearLayout measure_btn;
    @Bind(R.id.measure_btn2)
    LinearLayout measure_btn2;
    @Bind(R.id.record_list)
    ListView record_list;
    //测量数据
    private List<SHCheckResponse> shCheckResponses = new ArrayList<>();
    //测量数据适配器
    SHBloodPressureitemAdapter shBloodPressureitemAdapter;
    //设备号
    private String Imei;

    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_xueya);
        // Must run before `headTitle` or any other bound view is touched, or those fields are
        // still null.
        ButterKnife.bind(this);
        mContext = this;
        headTitle.setText("血压测量");
        Imei=getIntent().getStringExtra("imei");
        shBloodPressureitemAdapter = new SHBloodPressureitemAdapter(mContext, R.layout.sh_bloodpre_item, shCheckResponses);
        record_list.setAdapter(shBloodPressureitemAdapter);
        // Loads the record list as soon as the page opens.
        sub();
    }

    //提交获取血压测量数据
    private void sub(){
        SHCheckRequest shCheckRequest = new SHCheckRequest();
        // The record query is keyed by the logged-in member number from `Global`, not by the
        // bracelet.
        shCheckRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));
        String data = JsonTool.complexMap2JsonM9ByRequest("cxxlhxy2", shCheckRequest);
        // The request name is also the tag that `parseJson2` compares `flag1` against to pick a
        // Handler.
        postNetworkString(Global.HOST, data, "cxxlhxy2");
    }

    //通知手环开始测量血压
    private void sub_messure(){
        SHCheckRequest shCheckRequest = new SHCheckRequest();
        // The start request carries only the device number.
        shCheckRequest.setImei(Imei);
        String data = JsonTool.complexMap2JsonM9ByRequest("bloodPressure", shCheckRequest);
        postNetworkString(Global.HOST, data, "bloodPressure");
    }

    //获取本次血压测量结果
    private void sub_storage(final SHCheckRequest shCheckRequest){
        // Sets `member_num` and `type` "0" on the passed request, even though the countdown caller
        // has already set both.
        shCheckRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));
        shCheckRequest.setType("0");
        String data = JsonTool.complexMap2JsonM9ByRequest("cxxlhxy", shCheckRequest);
        postNetworkString(Global.HOST, data, "cxxlhxy");
    }


    @Override
    public void parseJson2(int respocde, JSONObject respoJson, String flag1, int flag2, Object flag3) throws JSONException {
        //网络请求结果类型
        //测量数据
        if (flag1.equals("cxxlhxy2")) {
            // The record response is read as a list under "data" into `shCheckResponses`; the
            // returned Handler is stored back in the field.
            handler = ToolAnalysisData.getHandler(respoJson, handler, null, "data", SHCheckResponse.class, shCheckResponses);
        }
        //发起测量
        if (flag1.equals("bloodPressure")) {
            // The start-measurement response is read as one `SHMessureResponse` with no "data" key
            // and no target list.
            handler_heart = ToolAnalysisData.getHandler(respoJson, handler_heart, null, null, SHMessureResponse.class, null);
        }
        if (flag1.equals("cxxlhxy")) {
            // A single result object is read from the "data" key.
            handler_heart_storage = ToolAnalysisData.getHandler(respoJson, handler_heart_storage, "data", null, SHCheckResponse.class, null);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The list is cleared first, so an empty or shorter result also drops old
                    // rows.
                    shCheckResponses.clear();
                    List<SHCheckResponse>shCheckResponses1= (List<SHCheckResponse>) msg.obj;
                    if(shCheckResponses1.size()>0){
                        shCheckResponses.addAll(shCheckResponses1);
                        shBloodPressureitemAdapter.notifyDataSetChanged();
                        // The first item is shown as the latest measurement, and only when it has
                        // a creation time.
                        if(shCheckResponses1.get(0).getCreateTime()!=null)
                            last_time_measure.setText("最近一次测量:"+shCheckResponses1.get(0).getCreateTime());
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }else{
                        // Notified even when the list is empty, so the cleared rows disappear from
                        // the screen.
                        shBloodPressureitemAdapter.notifyDataSetChanged();
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }

                    break;
                // 返回失败数据
                default:
                    // Any code other than 1 shows the no-data state; a toast shows the message
                    // unless `ret_info` is "success".
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if (baseResponse.getRet_info() != null && baseResponse.getRet_info().equals("success")) {

                    } else {
                        MyApplication.getInstance().showToastShort(baseResponse.getRet_info() + "");
                    }
                    break;
            }
        }
    };

    private Handler handler_heart = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    MyApplication.showToastShort("请求成功，请稍候...");
                    break;
                // 返回失败数据
                default:
                    // Calling `onFinish` by hand shows the failure prompt and dialog at once;
                    // `cancel` then stops further ticks. `timer` is null if no measurement was
                    // ever started.
                    if(timer!=null){
                        timer.onFinish();
                        timer.cancel();
                    }

                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    break;
            }
        }
    };
    private Handler handler_heart_storage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // `timer` is set here because this request is only sent from `onTick`.
                    // Cancelling stops the remaining polls and keeps `onFinish` from running.
                    timer.cancel();
                    SHCheckResponse shCheckResponse = (SHCheckResponse) msg.obj;
                    // A non-null `result_heart` also makes any later tick skip polling.
                    result_heart=shCheckResponse;
                    //按血压是否异常切换显示样式
                    if(shCheckResponse.getIsPressureNormal()!=null&&shCheckResponse.getIsPressureNormal().equals("1")){
                        measure_result_prompt.setText("血压异常，点击可重新测量");
                        measure_result_prompt.setTextColor(getResources().getColor(R.color.pink2));
                        measure_btn.setBackgroundResource(R.drawable.sh_messure_circle1_red);
                        measure_btn2.setBackgroundResource(R.drawable.sh_messure_circle2_red);
                        remaining_time.setTextColor(getResources().getColor(R.color.pink2));
                    }else{
                        measure_result_prompt.setText("血压正常，点击可重新测量");
                        measure_result_prompt.setTextColor(getResources().getColor(R.color.new_blue_main));
                        measure_btn.setBackgroundResource(R.drawable.sh_messure_circle1_blue);
                        measure_btn2.setBackgroundResource(R.drawable.sh_messure_circle2_blue);
                        remaining_time.setTextColor(getResources().getColor(R.color.new_blue_main));
                    }
                    // Re-enabling marks the page idle, so the next tap on `measure_btn` starts a
                    // new measurement.
                    remaining_time.setEnabled(true);
                    // Shows the reading as "sdp/dbp", with each value passed through `Turnnullnum`
                    // first.
                    remaining_time.setText(Global.getInstance().Turnnullnum(result_heart.getSdp())+"/"+Global.getInstance().Turnnullnum(result_heart.getDbp()));
                    //刷新测量记录
                    sub();
                    break;
                // Code 9999 is ignored, so the countdown keeps running.
                case  9999:
                    break;
                // 返回失败数据
                default: {
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    break;
                }
            }
        }
    };


    /**
     * A new timer is created for each measurement and is cancelled in `handler_heart`,
     * `handler_heart_storage`, `back` and `onDestroy`.
     */
    CountDownTimer timer;
    /**
     * Null while a measurement is pending; it gates the polling in `onTick`.
     */
    private SHCheckResponse result_heart;

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.last_time_measure)
    TextView last_time_measure;
    @Bind(R.id.measure_result_prompt)
    TextView measure_result_prompt;
    /**
     * 测量血压
     */
    @OnClick(R.id.measure_btn)
    public void measure(View view) {
        // These visibility changes run on every tap, even when a measurement is already in
        // progress.
        last_time_measure.setVisibility(View.GONE);
        measure_result_prompt.setVisibility(View.VISIBLE);
        // The enabled state acts as the idle flag: `onTick` clears it, and `onFinish` or a
        // received result sets it again. A tap while measuring does nothing more.
        if(remaining_time.isEnabled()){
            // Cleared so the polls of the new countdown are not skipped because of an earlier
            // result.
            result_heart=null;
            sub_messure();

            // The countdown runs 120000 ms and ticks every 1000 ms, so it lasts two minutes at
            // about one tick per second.
            timer = new CountDownTimer(120000, 1000) {//第一个参数为总时长，第二个参数为时间间隔
                @Override
                public void onTick(long l) {
                    remaining_time.setTextColor(getResources().getColor(R.color.new_blue_main));
                    measure_result_prompt.setTextColor(getResources().getColor(R.color.new_blue_main));
                    measure_btn.setBackgroundResource(R.drawable.sh_messure_circle1_blue);
                    measure_btn2.setBackgroundResource(R.drawable.sh_messure_circle2_blue);
                    measure_result_prompt.setText("测量中...");
                    remaining_time.setEnabled(false);
                    remaining_time.setText(DateUtil.countTime(l));
                    // The cast applies to `l` before the division, so milliseconds are truncated
                    // to whole seconds; for example, `l` = 50430 gives `time` = 50, which triggers
                    // a poll.
                    int time = (int) l / 1000;
                    // Polls happen only in the last 50 seconds, at most six times, and stop once a
                    // result has been stored.
                    if (result_heart==null&&(time == 50 || time == 40 || time == 30 || time == 20 || time == 10||time==1)) {
                        SHCheckRequest shCheckRequest = new SHCheckRequest();
                        shCheckRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));
                        shCheckRequest.setType("0");
                        sub_storage(shCheckRequest);
                    }
                }

                @Override
                public void onFinish() {
                    measure_result_prompt.setText("未获取到测量数据，请重新测量");
                    remaining_time.setEnabled(true);
                    remaining_time.setText("开始测量");
                    // The confirm button only hides the dialog; null is passed as the second
                    // listener.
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

    @Bind(R.id.remaining_time)
    CountdownTextView remaining_time;

    /**
     * 打开图表页面
     */
    @OnClick(R.id.to_data_graph)
    public void chart() {
        // Opens the chart page without passing any extras.
        Intent intent = new Intent(mContext, BraceletBloodPreChartActivity.class);
        startActivity(intent);
    }

    /**
     * 返回上一页
     */
    @OnClick(R.id.head_back)
    public void back() {
        // The countdown is cancelled before finishing, so no tick updates a closing page.
        if (timer != null)
            timer.cancel();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also covers exits that bypass `back`, such as the system back key.
        if (timer != null)
            timer.cancel();
    }
}
