/*
 * Plots the member's stored heart records as a line chart. onCreate shows a loading state and
 * sends the same cxxlhxy2 record request used by the measurement screen. parseJson2 routes the
 * reply to the handler, which either passes the records to setData_Ht or shows the no-data view.
 * setData_Ht draws one point per record, with the record's day as the x label and its heart rate
 * as the y value.
 */
package com.veltania.KT_Activity.Bracelet;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHCheckRequest;
import com.veltania.Entity.BraceletSH.SHCheckResponse;
import com.veltania.activity.R;
import com.veltania.model.CustomXValueFormatter;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BraceletHeartChartActivity extends BaseActivity {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    @Bind(R.id.chart)
    LineChart chart;

    /**
     * Passed to ToolAnalysisData with the request; the handler plots the list carried in msg.obj
     * rather than reading this field.
     */
    private List<SHCheckResponse> checkResponses = new ArrayList<SHCheckResponse>();
    /**
     * what 1 carries the record list; any other value carries a BaseResponse describing the
     * failure.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<SHCheckResponse> datas = (List<SHCheckResponse>) msg.obj;
                    // An empty list leaves the chart untouched and shows the no-data view instead.
                    if (datas.size() > 0) {
                        setData_Ht(chart, datas);
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;

                default:
                    // Failures replace the loading view with no-data, and a ret_info other than
                    // "success" is also shown as a toast.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_heart_chart);
        ButterKnife.bind(this);
        mContext = this;
        headTitle.setText("心率折线图");
        sub();
    }
    /**
     * The loading state is set before sending, and the handler later replaces it with the chart or
     * the no-data view.
     */
    private void sub(){
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        SHCheckRequest regBean = new SHCheckRequest();
        regBean.setMember_num(Global.getInstance().getProperty("user.member_num"));
        String json = JsonTool.complexMap2JsonM9ByRequest("cxxlhxy2", regBean);
        postNetworkString(Global.HOST, json, "cxxlhxy2");
    }
    @Override
    public void parseJson2(int id, JSONObject jsonObject, String requestTag, int parserTag,
                           Object parserObject) throws JSONException {
        if (requestTag.equals("cxxlhxy2")) {
            handler = ToolAnalysisData.getHandler(jsonObject, handler, null, "data", SHCheckResponse.class, checkResponses);
        }
    }
    /**
     * 心率数据
     */
    private void setData_Ht(LineChart chart, List<SHCheckResponse> shCheckResponseList) {
        // Places the x labels under the chart rather than at the top.
        XAxis apAxis = chart.getXAxis();
        apAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        Description description = new Description();
        description.setText("最近一个月心率");
        chart.setDescription(description);
        // x轴
        ArrayList<String> xData = new ArrayList<>();
        // Label i is the day value that DateUtil.getDay returns for record i's create time,
        // matching the entry at x = i below, so the formatter can look up a label by x index.
        for (int i = 0; i < shCheckResponseList.size(); i++) {
            xData.add(String.valueOf(DateUtil.getDay(shCheckResponseList.get(i).getCreateTime())));
        }
        apAxis.setValueFormatter(new CustomXValueFormatter(xData));
        // y轴数据集合
        ArrayList<Entry> values1 = new ArrayList<Entry>();
        for (int i = 0; i < shCheckResponseList.size(); i++) {
            // A record with a null heartrate is plotted as 0. It still
            // gets a point so indexes stay aligned with the labels.
            if (shCheckResponseList.get(i).getHeartrate() == null) {
                values1.add(new Entry(i, Float.valueOf(0)));
            } else {
                // A record at index 3 with a heart rate becomes a point at x = 3, placed above the
                // label built for that same record.
                values1.add(new Entry(i, Float.valueOf(Global.getInstance().Turnnullnum(shCheckResponseList.get(i).getHeartrate()))));
            }
        }
        // All points go into a single blue series named with the heart-rate label, wrapped in the
        // only dataset of the chart.
        LineDataSet set1 = new LineDataSet(values1, "心率");
        set1.setColor(Color.BLUE);
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        LineData lineData = new LineData(dataSets);
        // setData replaces any earlier data on the chart, so each reply redraws from scratch.
        chart.setData(lineData);
        chart.setNoDataText("暂无数据");
        YAxis apAxis_left = chart.getAxisLeft();
        // Draws the left y-axis line three units wide.
        apAxis_left.setAxisLineWidth(3);
        // 设置X,Y轴可否缩放
        chart.setScaleEnabled(true);
        //设置背景色
        chart.setBackgroundColor(Color.WHITE);

        // The grid background is switched on here, so the grey colour set next is actually painted
        // behind the plot.
        chart.setDrawGridBackground(true);
        //设置网格背景色
        chart.setGridBackgroundColor(getResources().getColor(R.color.text_color_grey));
        //在屏幕上显示样式
        chart.invalidate();
    }
    /**
     * Closes the chart screen; no timer or request needs stopping here.
     */
    @OnClick(R.id.head_back)
    public void back(){finish();}
}
