/*
 * Shows the member's blood-pressure history as a line chart. onCreate sets the empty layout to
 * loading and posts a "cxxlhxy2" request with the member number. parseJson2 passes the reply,
 * "data", SHCheckResponse.class and checkResponses to ToolAnalysisData.getHandler. handleMessage
 * then plots a non-empty list as a systolic line in blue and a diastolic line in red. An empty
 * list or an error code shows the no-data state instead.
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

/**
 * 血压折线图页面
 */
public class BraceletBloodPreChartActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView headTitle;

    @Bind(R.id.chart)
    LineChart chart;

    /**
     * Handed to getHandler as its list argument on every "cxxlhxy2" reply.
     */
    private List<SHCheckResponse> checkResponses = new ArrayList<>();

    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_bloodpre_chart);
        ButterKnife.bind(this);
        mContext = this;
        headTitle.setText("血压折线图");

        // The request is sent once per creation; the screen has no refresh path.
        sub();
    }

    private void sub() {
        // 加载中
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        SHCheckRequest req = new SHCheckRequest();

        req.setMember_num(Global.getInstance().getProperty("user.member_num"));

        String sender = JsonTool.complexMap2JsonM9ByRequest("cxxlhxy2", req);
        postNetworkString(Global.HOST, sender, "cxxlhxy2");

    }

    @Override
    public void parseJson2(int what, JSONObject json, String which, int rows, Object extras) throws JSONException {
        if (which.equals("cxxlhxy2")) {
            // For code 1, handleMessage casts msg.obj to a list of SHCheckResponse, matching the
            // class given here.
            handler = ToolAnalysisData.getHandler(json, handler, null, "data", SHCheckResponse.class, checkResponses);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    List<SHCheckResponse> list = (List<SHCheckResponse>) msg.obj;

                    // An empty list leaves the chart untouched and shows only the no-data layout.
                    if (list.size() > 0) {
                        setData_Ht(chart, list);
                        // 加载成功
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        // 无数据
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;
                default:
                    // Any non-success code first shows no-data, then casts msg.obj to BaseResponse
                    // for its message.
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse br = (BaseResponse) msg.obj;

                    // A ret_info of "success" shows no toast, and a null ret_info is skipped. Any
                    // other text is toasted.
                    if (br.getRet_info() != null && br.getRet_info().equals("success")) {
                    } else if (br.getRet_info() != null) {
                        MyApplication.getInstance();
                        MyApplication.showToastShort(br.getRet_info().toString());
                    }
                    break;
            }
        }
    };

    /**
     * 趋势图
     *
     * @param chart 折线图控件
     * @param list  血压数据
     */
    private void setData_Ht(LineChart chart, List<SHCheckResponse> list) {
        //设置位置
        //定义x轴对象
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        Description description = new Description();
        description.setText("最近一个月血压");
        chart.setDescription(description);
        // One label per record, taken from the day of its createTime. Index i here matches x value
        // i of both lines. For example, three records give labels at x 0, 1 and 2.
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            xValues.add(String.valueOf(DateUtil.getDay(list.get(i).getCreateTime())));
        }
        xAxis.setValueFormatter(new CustomXValueFormatter(xValues));

        //1.设置y轴数据
        List<Entry> yValues = new ArrayList<>();
        List<Entry> yValues2 = new ArrayList<>();
        // The list index is the x value, so points are evenly spaced whatever the dates are, and
        // the list order sets the line order.
        for (int i = 0; i < list.size(); i++) {

            // A null value plots as 0 instead of being skipped, so both lines keep one entry per
            // record. For example, record 2 with a null sdp adds the point (2, 0) to the systolic
            // line.
            if (list.get(i).getSdp() == null) {
                yValues.add(new Entry(i, Float.valueOf((float) 0)));

            } else {
                yValues.add(new Entry(i, Float.valueOf(Global.getInstance().Turnnullnum(list.get(i).getSdp()))));

            }
            if (list.get(i).getDbp() == null) {
                yValues2.add(new Entry(i, Float.valueOf((float) 0)));

            } else {
                yValues2.add(new Entry(i, Float.valueOf(Global.getInstance().Turnnullnum(list.get(i).getDbp()))));

            }
        }
        //2.y轴数据集
        LineDataSet lineDataSet = new LineDataSet(yValues, "收缩压");
        LineDataSet lineDataSet2 = new LineDataSet(yValues2, "舒张压");
        //3.添加进入进行管理
        List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // The colours tell the two lines apart, and the legend shows their labels from the data
        // set constructors.
        lineDataSet.setColor(Color.BLUE);
        lineDataSet2.setColor(Color.RED);
        dataSets.add(lineDataSet);
        dataSets.add(lineDataSet2);
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);

        chart.setNoDataText("暂无数据");

        // Thickens the left y-axis line to 3.
        chart.getAxisLeft().setAxisLineWidth(3);

        chart.setScaleEnabled(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(getResources().getColor(R.color.text_color_grey));
        // invalidate redraws the chart with the new data and settings.
        chart.invalidate();
    }

    @OnClick(R.id.head_back)
    public void back() {
        this.finish();
    }

}
