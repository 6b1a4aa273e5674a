/*
 * Shows a doctor's signing statistics from three server calls issued in onCreate: per-group counts
 * of key people, per-month signing counts, and current signing and renewal progress. Each request
 * is posted under a method name, and parseJson2 routes the reply by that same name to
 * ToolAnalysisData.getHandler together with one of three Handler fields. On msg.what 1 those
 * handlers fill either the pie chart and legend pie, or the monthly bar chart, or the two percent
 * circles and their texts. Other codes are read as a BaseResponse whose ret_info is toasted,
 * except 1002 in handle. The bar chart and the progress block stay hidden until their own success
 * reply arrives.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.graphics.Color;
import android.graphics.Typeface;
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
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.Chronicinfo;
import com.veltania.Entity.DocRequestBase;
import com.veltania.Entity.YiwuDoc.DocsigninfoResponse;
import com.veltania.Entity.YiwuDoc.GpMounthCountR;
import com.veltania.Entity.YiwuDoc.PointPeoResponse;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.util.DataUtil;
import com.veltania.view.EmptyLayout;
import com.veltania.view.MyPieChart;
import com.veltania.view.PercentCircleView;
import com.veltania.view.PieChart.AssetKcData;
import com.veltania.view.PieChart.AssetKcPie;
import com.veltania.zxing.BarChartManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 签约统计页面
 */
public class SignStatisticsActivity extends BaseActivity {

    /**
     * The view fields below are set by SignStatisticsActivity$$ViewBinder when ButterKnife.bind
     * runs in onCreate; they are null before that and after unbind.
     */
    @Bind(R.id.piechart)
    MyPieChart piechart;
    @Bind(R.id.AssetKcPie)
    AssetKcPie assetkcPie;
    @Bind(R.id.barchart)
    BarChart barchart;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    /**
     * Shows gpPeoCount as a percentage of managePeoCount, set in handle.
     */
    @Bind(R.id.piechart_currentsign)
    PercentCircleView piechart_currentsign;
    /**
     * Shows continueCoun as a percentage of expireCount, set in handle.
     */
    @Bind(R.id.piechart_currentsign_x)
    PercentCircleView piechart_currentsign_x;
    /**
     * Text of the form "gpPeoCount/managePeoCount", set in handle.
     */
    @Bind(R.id.signed_num)
    TextView signedNum;
    /**
     * Text of the form "continueCoun/expireCount", set in handle.
     */
    @Bind(R.id.total_population)
    TextView totalPopulation;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    @Bind(R.id.chart)
    LinearLayout chart;
    /**
     * Twelve slice colours. setPieChartData hands the whole array to the pie data set, and
     * handler_Peo gives the i-th map entry PIE_COLORS[i], so the pie slices and the legend pie use
     * the same colour per group. At most eleven group keys can exist, so that index stays inside
     * the array.
     */
    public static final int[] PIE_COLORS = {
            Color.rgb(181, 194, 202), Color.rgb(129, 216, 200), Color.rgb(241, 214, 145),
            Color.rgb(108, 176, 223), Color.rgb(195, 221, 155), Color.rgb(251, 215, 191),
            Color.rgb(237, 189, 189), Color.rgb(172, 217, 243), Color.rgb(130, 221, 155),
            Color.rgb(220, 160, 189), Color.rgb(190, 207, 220), Color.rgb(180, 223, 175)
    };
    /**
     * Handed to getHandler as the target list for getGpVipDetail and getGpSumByMonth replies; the
     * handlers themselves read their data from msg.obj.
     */
    private List<PointPeoResponse> pointPeoResponses = new ArrayList<>();
    private List<GpMounthCountR> gpMounthCountRS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_statistics);
        // Must run before the setVisibility calls below, which use bound fields.
        ButterKnife.bind(this);
        // Both stay hidden until handler_SumMonth or handle gets a success reply, so a failed
        // request leaves its block hidden.
        barchart.setVisibility(View.GONE);
        chart.setVisibility(View.GONE);
        // Passing null makes each request build a fresh Chronicinfo; the three requests are issued
        // one after another without waiting for replies.
        sub(null);
        sub_SumMonth(null);
        sub();
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title.setText("签约统计");
    }

    /**
     * 请求签约和续约进度
     */
    private void sub() {
        // Progress request. The doctor id stored in Global fills both resEmpId and
        // login_doctor_id, next to the stored access token; the reply comes back to parseJson2
        // under "gpDynamicByEmp".
        DocRequestBase DocRequestBase = new DocRequestBase();
        DocRequestBase.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        DocRequestBase.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        DocRequestBase.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        String jsonStringT = JsonTool.complexMap2JsonM9ByResquestDoc("gpDynamicByEmp",
                DocRequestBase);
        postNetworkString(Global.HOST, jsonStringT, "gpDynamicByEmp");
    }

    /**
     * Key-group request. A null argument is replaced by a new Chronicinfo; otherwise the caller's
     * object is filled in place. The reply is routed to handler_Peo.
     */
    private void sub(Chronicinfo requesBeanChronicinfo) {
        if (requesBeanChronicinfo == null)
            requesBeanChronicinfo = new Chronicinfo();
        requesBeanChronicinfo.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        requesBeanChronicinfo.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        requesBeanChronicinfo.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        String jsonStringT = JsonTool.complexMap2JsonM9ByResquestDoc("getGpVipDetail",
                requesBeanChronicinfo);
        postNetworkString(Global.HOST, jsonStringT, "getGpVipDetail");
    }

    /**
     * Monthly count request, built the same way as the key-group one; the reply is routed to
     * handler_SumMonth.
     */
    private void sub_SumMonth(Chronicinfo requesBeanChronicinfo) {
        if (requesBeanChronicinfo == null)
            requesBeanChronicinfo = new Chronicinfo();
        requesBeanChronicinfo.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        requesBeanChronicinfo.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        requesBeanChronicinfo.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        String jsonStringT = JsonTool.complexMap2JsonM9ByResquestDoc("getGpSumByMonth",
                requesBeanChronicinfo);
        postNetworkString(Global.HOST, jsonStringT, "getGpSumByMonth");
    }

    /**
     * Receives the method name that was given to postNetworkString. Each case passes the JSON, a
     * result key, an entity class and a list to ToolAnalysisData.getHandler, and stores the
     * Handler it returns back in the same field. A name not listed here is ignored.
     */
    @Override
    public void parseJson2(int requestCode, JSONObject jsonObject, String method, int flag, Object extra) throws JSONException {
        switch (method) {
            case "getGpVipDetail":
                handler_Peo = ToolAnalysisData.getHandler(jsonObject, handler_Peo, "",
                        "vipPeoNum",
                        PointPeoResponse.class, pointPeoResponses);
                break;
            case "getGpSumByMonth":
                handler_SumMonth = ToolAnalysisData.getHandler(jsonObject, handler_SumMonth, "",
                        "gpMonthCount",
                        GpMounthCountR.class, gpMounthCountRS);
                break;
            case "gpDynamicByEmp":
                // Passes no key and no list; handle later casts msg.obj to a single
                // DocsigninfoResponse, not a list.
                handle = ToolAnalysisData.getHandler(jsonObject, handle, null, null, DocsigninfoResponse.class, null);
                break;
        }
    }

    /**
     * 柱状图
     */
    private void setBarChart(BarChart barChart, List<String> nameList, List<String> data) {
        // Turns the parallel string lists built by handler_SumMonth into floats and draws them as
        // one bar series through BarChartManager.
        BarChartManager barChartManager1 = new BarChartManager(barChart);
        barChart.setNoDataText("暂无数据");
        //设置x轴的数据
        ArrayList<Float> xValues = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            // Drops the first five characters of each name and parses the rest, so "xxxx-07"
            // becomes 7.0. A name shorter than five characters throws
            // StringIndexOutOfBoundsException, and a non-numeric rest throws
            // NumberFormatException.
            xValues.add(Float.valueOf(nameList.get(i).substring(5)));
        }
        //设置y轴的数据
        List<Float> yValues = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each count must parse as a float; yValues keeps the same index order as xValues.
            yValues.add(Float.valueOf(data.get(i)));
        }
        //颜色集合
        List<Integer> colours = new ArrayList<>();
        // Only the first colour and the first name are passed on to showBarChart.
        colours.add(getResources().getColor(R.color.blue_main));
        colours.add(getResources().getColor(R.color.bg_orange));
        colours.add(Color.RED);
        colours.add(Color.CYAN);
        List<String> names1 = new ArrayList<>();
        names1.add("每月签约人数");
        names1.add("折线二");
        names1.add("折线三");
        names1.add("折线四");
        barChartManager1.setDescription("全区每月签约人数统计表");
        barChartManager1.showBarChart(xValues, yValues, names1.get(0), colours.get(0));


    }


    //图表
    public void setPieChart(PieChart mChart, Map<String, Float> data, String centerTxt, boolean isShowlengend) {
        // Sets up mChart's look and legend, then loads the data and animates it. Because
        // setUsePercentValues is on, each slice shows its share of the total: counts 30 and 10
        // display as 75 % and 25 %.
        mChart.setUsePercentValues(true);    //设置是否使用百分比来显示
        mChart.getDescription().setEnabled(false);    //是否显示饼状图的描述信息

        mChart.setExtraOffsets(40.f, 10.f, 40.f, 20.f);    //饼状图距离上下左右的偏移量
        mChart.setDragDecelerationFrictionCoef(0.95f);    //设置阻尼系数(范围在0-1之间)
        mChart.setCenterText(centerTxt);    //饼状图中间的文字
        mChart.setRotationEnabled(false);    //设置饼状图是否可以手动旋转
        mChart.setHighlightPerTapEnabled(true);    //设置点击时是否高亮
        mChart.setCenterTextSize(12f);    //设置饼状图中间的文字的大小
        mChart.setDrawCenterText(true);    //设置是否显示中间的文字
        mChart.setRotationAngle(90);    //设置饼状图旋转角度
        mChart.setHoleRadius(40);    //设置中间圆圈的半径
        mChart.setTransparentCircleRadius(61f);    //设置透明圆环的半径

        mChart.setDrawEntryLabels(false);    //隐藏饼状图上文字的显示
        mChart.setEntryLabelTextSize(5f);    //饼状图上文字的大小
        mChart.setEntryLabelTypeface(Typeface.MONOSPACE);    //饼状图上文字的字体
        mChart.setEntryLabelColor(getResources().getColor(R.color.text_color_black));    //饼状图上文字的颜色
        mChart.setMinimumHeight(10);

        mChart.setDrawHoleEnabled(false);    //设置是否显示中间圆圈
        mChart.setHoleColor(Color.WHITE);    //设置中间圆圈填充色
        mChart.setTransparentCircleColor(Color.WHITE);    //设置透明圆环填充色
        mChart.setTransparentCircleAlpha(110);    //设置透明圆环的透明度
        Legend mLegend = mChart.getLegend();    //获取饼状图图例的设置
        // If true, the legend is placed inside the chart, centred at the top and laid out
        // horizontally; if false, it is disabled.
        if (isShowlengend) {
            mLegend.setWordWrapEnabled(true);
            mLegend.setEnabled(true);    //显示图例
            mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);    //设置图例展示的X轴位置
            mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);    //设置图例展示的Y轴位置
            mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);    //设置图例按水平方向摆放
            mLegend.setDrawInside(true);
            mLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            mLegend.setXEntrySpace(2f);
            mLegend.setYEntrySpace(10f);
        } else
            mLegend.setEnabled(false);   //隐藏图例

        // The data is set before animateX so that the animation runs over the new slices.
        setPieChartData(mChart, data);    //设置饼状图其他内容

        // Animates along the x axis for 1500 ms with ease-in-out.
        mChart.animateX(1500, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * 图表数据
     */
    private void setPieChartData(PieChart mChart, Map<String, Float> data) {
        // Builds one slice per map entry in the map's iteration order, with the key as label and
        // the count as value; an empty map gives a data set with no entries.
        List<PieEntry> yVals1 = new ArrayList<>();    //设置数据
        for (Map.Entry<String, Float> entry : data.entrySet()) {
            yVals1.add(new PieEntry(entry.getValue(), entry.getKey()));
        }
        PieDataSet pieDataSet = new PieDataSet(yVals1, "");
        pieDataSet.setSliceSpace(0f);    //设置个饼状图之间的距离
        pieDataSet.setSelectionShift(5f);
        //颜色设置
        pieDataSet.setColors(PIE_COLORS);
        pieDataSet.setValueLinePart1OffsetPercentage(90f); //设置数据连接线距图形片内部边界的距离，为百分数
        pieDataSet.setValueLinePart1Length(0.7f);    //设置数据连接线折线的第一段长度
        pieDataSet.setValueLinePart2Length(0.5f);    //设置数据连接线折线的第二段长度
        pieDataSet.setValueLineVariableLength(true);    //设置第二段数据连接线是否可变长
        pieDataSet.setDrawValues(true);
        pieDataSet.setValueLineColor(Color.YELLOW);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);    //数值显示在扇区外
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);    //标签显示在扇区外

        PieData pieData = new PieData(pieDataSet);    //设置值
        // Together with setUsePercentValues, the values are drawn as percentages with a percent
        // sign.
        pieData.setValueFormatter(new PercentFormatter());    //设置值的格式为百分数

        pieData.setValueTextSize(11f); //设置值的字体大小
        pieData.setValueTextColor(Color.DKGRAY);    //设置值的字体颜色
        mChart.setData(pieData);
        // Clears any highlight left over from earlier data before the chart is redrawn.
        mChart.highlightValues(null);
        mChart.invalidate();    //刷新饼状图布局
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. On success msg.obj is the list of PointPeoResponse rows.
     */
    private Handler handler_Peo = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden on every reply, success or not.
            empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            switch (msg.what) {
                case 1:
                    List<PointPeoResponse> pointPeoResponse = (List<PointPeoResponse>) msg.obj;
                    // Running total over every counted group in every row; it is the divisor for
                    // the legend percentages.
                    float rightsigned = 0f;
                    Map<String, Float> dataDoc = new HashMap<>();
                    for (int i = 0; i < pointPeoResponse.size(); i++) {
                        // Counts that are null or exactly "0" are skipped, so they never become
                        // slices. The same check is applied to each of the eleven groups below.
                        if (pointPeoResponse.get(i).getNormNum() != null && !pointPeoResponse.get(i).getNormNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getNormNum());
                            // put replaces any earlier value for the key. With a single row
                            // holding normNum "30", olderNum "10" and the rest "0", the map is
                            // {一般人群: 30, 老人: 10} and rightsigned is 40.
                            dataDoc.put("一般人群", Float.valueOf(pointPeoResponse.get(i).getNormNum()));
                        }
                        if (pointPeoResponse.get(i).getOlderNum() != null && !pointPeoResponse.get(i).getOlderNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getOlderNum());
                            dataDoc.put("老人", Float.valueOf(pointPeoResponse.get(i).getOlderNum()));
                        }
                        if (pointPeoResponse.get(i).getPregnantNum() != null && !pointPeoResponse.get(i).getPregnantNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getPregnantNum());
                            dataDoc.put("孕妇", Float.valueOf(pointPeoResponse.get(i).getPregnantNum()));
                        }
                        if (pointPeoResponse.get(i).getKidsNum() != null && !pointPeoResponse.get(i).getKidsNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getKidsNum());
                            dataDoc.put("0-6岁儿童", Float.valueOf(pointPeoResponse.get(i).getKidsNum()));
                        }
                        if (pointPeoResponse.get(i).getDisabilityNum() != null && !pointPeoResponse.get(i).getDisabilityNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getDisabilityNum());
                            dataDoc.put("残疾人", Float.valueOf(pointPeoResponse.get(i).getDisabilityNum()));
                        }
                        if (pointPeoResponse.get(i).getLosskidNum() != null && !pointPeoResponse.get(i).getLosskidNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getLosskidNum());
                            dataDoc.put("计生特殊人群", Float.valueOf(pointPeoResponse.get(i).getLosskidNum()));
                        }
                        if (pointPeoResponse.get(i).getPoorNum() != null && !pointPeoResponse.get(i).getPoorNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getPoorNum());
                            dataDoc.put("低收入人", Float.valueOf(pointPeoResponse.get(i).getPoorNum()));
                        }
                        if (pointPeoResponse.get(i).getHtNum() != null && !pointPeoResponse.get(i).getHtNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getHtNum());
                            dataDoc.put("高血压", Float.valueOf(pointPeoResponse.get(i).getHtNum()));
                        }
                        if (pointPeoResponse.get(i).getDmNum() != null && !pointPeoResponse.get(i).getDmNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getDmNum());
                            dataDoc.put("糖尿病", Float.valueOf(pointPeoResponse.get(i).getDmNum()));
                        }
                        if (pointPeoResponse.get(i).getTuberNum() != null && !pointPeoResponse.get(i).getTuberNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getTuberNum());
                            dataDoc.put("结核病", Float.valueOf(pointPeoResponse.get(i).getTuberNum()));
                        }
                        if (pointPeoResponse.get(i).getPsNum() != null && !pointPeoResponse.get(i).getPsNum().equals("0")) {
                            rightsigned += Float.valueOf(pointPeoResponse.get(i).getPsNum());
                            dataDoc.put("精神病", Float.valueOf(pointPeoResponse.get(i).getPsNum()));
                        }
                    }
                    // Draws the pie before the legend pie below; both read the same unchanged map.
                    setPieChart(piechart, dataDoc, "重点人群分类", true);

                    // Index into PIE_COLORS. It follows the same map iteration order that
                    // setPieChartData uses, so each legend colour matches its slice.
                    int num = 0;
                    List<AssetKcData> assetKcDataList = new ArrayList<AssetKcData>();
                    for (Map.Entry<String, Float> item : dataDoc.entrySet()) {
                        // The share passed to DataUtil.getPercentFormat is the count divided by
                        // rightsigned; for the example above, 30 / 40 = 0.75 with arguments 2 and
                        // 1.
                        assetKcDataList.add(new AssetKcData(PIE_COLORS[num], item.getKey().toString(), Float.valueOf(item.getValue().toString()), DataUtil.getPercentFormat(Double.valueOf(item.getValue().toString()) / rightsigned, 2, 1)));
                        num++;
                    }
                    // Receives rightsigned as the total next to the per-group entries.
                    assetkcPie.setData(assetKcDataList, rightsigned);
                    assetkcPie.setLenged();
                    break;
                default:
                    // Any non-success code is expected to carry a BaseResponse whose ret_info is
                    // shown.
                    BaseResponse item = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, item.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }

        }

    };
    /**
     * Handles the getGpSumByMonth reply; on success msg.obj is the list of GpMounthCountR rows.
     */
    private Handler handler_SumMonth = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            switch (msg.what) {
                case 1:
                    // This local hides the field of the same name; the rows come from msg.obj.
                    List<GpMounthCountR> gpMounthCountRS = (List<GpMounthCountR>) msg.obj;
                    List<String> name = new ArrayList<>();
                    List<String> data = new ArrayList<>();
                    // Builds two lists in the same order: yearMonth feeds the x labels and
                    // peoCount feeds the bar heights.
                    for (int i = 0; i < gpMounthCountRS.size(); i++) {
                        name.add(gpMounthCountRS.get(i).getYearMonth());
                        data.add(gpMounthCountRS.get(i).getPeoCount());
                    }
                    // Made visible before drawing, so a parse error in setBarChart leaves an
                    // empty, visible chart.
                    barchart.setVisibility(View.VISIBLE);
                    setBarChart(barchart, name, data);

                    break;
                default:
                    BaseResponse item = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, item.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }

        }

    };

    /**
     * Handles the gpDynamicByEmp reply; on success msg.obj is one DocsigninfoResponse.
     */
    private Handler handle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            switch (msg.what) {
                case 1:
                    DocsigninfoResponse docsigninfoResponse = (DocsigninfoResponse) msg.obj;
                    // Each side is passed through Turnnullnum first; counts of 120 and 300 give
                    // "120/300".
                    signedNum.setText(Global.getInstance().Turnnullnum(docsigninfoResponse.getGpPeoCount()) + "/" +
                            Global.getInstance().Turnnullnum(docsigninfoResponse.getManagePeoCount()));
                    totalPopulation.setText(Global.getInstance().Turnnullnum(docsigninfoResponse.getContinueCoun()) + "/" +
                            Global.getInstance().Turnnullnum(docsigninfoResponse.getExpireCount()));

                    // If either side reads "0", the circle is set to 0 without dividing, so the
                    // division below never has a zero divisor for this case.
                    if (Global.getInstance().Turnnullnum(docsigninfoResponse.getGpPeoCount()).
                            equals("0") || Global.getInstance().Turnnullnum(docsigninfoResponse.getManagePeoCount()).equals("0"))
                        piechart_currentsign.setTargetPercent(0);
                    else {
                        // The quotient is cast to float and then multiplied by 100: 120 / 300 =
                        // 0.4, giving 40.0.
                        float percent1 = (float) ((Double.parseDouble(Global.getInstance().Turnnullnum(docsigninfoResponse.getGpPeoCount()))) / (Double.parseDouble(Global.getInstance().Turnnullnum(docsigninfoResponse.getManagePeoCount())))) * 100;
                        piechart_currentsign.setTargetPercent(percent1);
                    }
                    // Same rule for the renewal circle: continueCoun over expireCount, or 0 when
                    // either side reads "0".
                    if (Global.getInstance().Turnnullnum(docsigninfoResponse.getContinueCoun()).equals("0") || Global.getInstance().Turnnullnum(docsigninfoResponse.getExpireCount()).equals("0"))
                        piechart_currentsign_x.setTargetPercent(0);
                    else {
                        float percent2 = (float) ((Double.parseDouble(Global.getInstance().Turnnullnum(docsigninfoResponse.getContinueCoun()))) / (Double.parseDouble(Global.getInstance().Turnnullnum(docsigninfoResponse.getExpireCount())))) * 100;
                        piechart_currentsign_x.setTargetPercent(percent2);
                    }

                    // The progress block is shown only after both circles and both texts are set.
                    chart.setVisibility(View.VISIBLE);
                    break;
                // Code 1002 shows the generic service_error string instead of a server message.
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Other codes toast ret_info through MyApplication instead of Toast.makeText.
                    BaseResponse response = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(response.getRet_info());
                    break;
            }
        }

        ;
    };

}
