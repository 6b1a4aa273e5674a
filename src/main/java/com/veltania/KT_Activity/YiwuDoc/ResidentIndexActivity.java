/*
 * Shows one signed resident's profile screen: name, sex, age, signing or management date, and a
 * row of category badges. It also shows two line charts of past hypertension and diabetes
 * follow-up visits. onCreate reads the resident from the intent, fills the header, and wires five
 * shortcuts to other screens. It then fires three network requests, each tagged with a service
 * name. parseJson2 routes each reply by that tag to one of three Handlers. Two of those Handlers
 * draw the charts and toggle the shared empty layout. The third records the member number that
 * gates the chat shortcut.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.veltania.Entity.ChronicDmListResponse;
import com.veltania.Entity.ChronicHtListResponse;
import com.veltania.Entity.Chronicinfo;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.KT_Activity.Bracelet.BraceletSHDocMainActivity;
import com.veltania.KT_Activity.SelftestReportListActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.model.CustomXValueFormatter;
import com.veltania.tools.DateStyle;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 签约居民主界面
 */
public class ResidentIndexActivity extends BaseActivity {
    @Bind(R.id.resident_age_tv)
    TextView residentAgeTv;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.ll_point)
    LinearLayout ll_point;
    @Bind(R.id.ll_jkzx)
    LinearLayout llJkzx;
    @Bind(R.id.ll_jkda)
    LinearLayout llJkda;
    @Bind(R.id.ll_fwb)
    LinearLayout llFwb;
    @Bind(R.id.ll_sb)
    LinearLayout ll_sb;
    @Bind(R.id.resident_name_tv)
    TextView residentNameTv;
    @Bind(R.id.resident_male_tv)
    TextView residentMaleTv;

    @Bind(R.id.sign_date)
    TextView signDate;
    @Bind(R.id.time_text)
    TextView time_text;

    @Bind(R.id.chronic_chart_hyp)
    LineChart chronic_chart_hyp;      //高血压慢病信息
    @Bind(R.id.chronic_chart_dm)
    LineChart chronic_chart_dm;  //糖尿病慢病信息
    @Bind(R.id.package_name)
    ImageView packageName;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    @Bind(R.id.ll_tjbg)
    LinearLayout ll_tjbg;

    /**
     * Member number returned by the userGetMemberNum request. It stays empty until that reply
     * arrives with what 1. The chat click reads it to decide whether to ask again.
     */
    private String userMemberNum = "";
    /**
     * isUnMatch gates the chat shortcut: it is false until a userGetMemberNum reply succeeds.
     * click marks that the pending member-number request was started by a chat tap rather than by
     * onCreate.
     */
    private boolean isUnMatch = false, click = false;//click:单击聊天按钮

    /**
     * Passed to ToolAnalysisData.getHandler in parseJson2 with the class to parse into. The
     * Handlers read their list from msg.obj, not from these fields.
     */
    private List<ChronicHtListResponse> chronicHtListResponses = new ArrayList<>();
    private List<ChronicDmListResponse> chronicDmListResponses = new ArrayList<>();

    /**
     * Receives the hypertension visit reply. What 1 carries the visit list to plot. What 3 hides
     * the chart. Any other code carries a BaseResponse whose ret_info is shown as a toast.
     */
    private Handler handle_Ht = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden first on every message. A later branch may show it again as NODATA.
            empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            switch (msg.what) {
                case 1:
                    List<ChronicHtListResponse> chronicHtListResponses = (ArrayList<ChronicHtListResponse>) msg.obj;
                    // An empty or null list leaves the chart's visibility unchanged and draws
                    // nothing.
                    if (chronicHtListResponses != null && chronicHtListResponses.size() > 0) {
                        setData_Ht(chronic_chart_hyp, chronicHtListResponses);
                        chronic_chart_hyp.setVisibility(View.VISIBLE);
                    }
                    break;
                // The empty state appears only when both charts are gone. Whichever chart's reply
                // arrives second therefore decides it. Example: hypertension answers 3 while the
                // diabetes chart is still visible, so nothing shows. If diabetes then also answers
                // 3, NODATA appears.
                case 3:
                    chronic_chart_hyp.setVisibility(View.GONE);
                    if(chronic_chart_dm.getVisibility() == View.GONE){
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;
                default:
                    // The cast assumes every code other than 1 and 3 delivers a BaseResponse.
                    BaseResponse basereponse = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, basereponse.getRet_info(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Same routing as handle_Ht for the diabetes chart. Here the chart is made visible before its
     * data is set; the result is the same.
     */
    private Handler handle_Dm= new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            switch (msg.what) {
                case 1:
                    List<ChronicDmListResponse> chronicDmListResponses = (ArrayList<ChronicDmListResponse>) msg.obj;
                    if (chronicDmListResponses != null && chronicDmListResponses.size() > 0) {
                        chronic_chart_dm.setVisibility(View.VISIBLE);
                        setData_Dm(chronic_chart_dm, chronicDmListResponses);
                    }
                    break;
                case 3:
                    chronic_chart_dm.setVisibility(View.GONE);
                    // Mirrors the hypertension check: NODATA only when both charts are gone.
                    if(chronic_chart_hyp.getVisibility() == View.GONE){
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;
                default:
                    BaseResponse basereponse = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, basereponse.getRet_info(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * 定义Handler
     */
    private Handler handler_member_num = new Handler() {
        // Handles the userGetMemberNum reply, both the one from onCreate and any repeat triggered
        // by the chat shortcut.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closed on every reply, including the first one from onCreate, when no dialog was
            // opened.
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    FormalMatchRequest fmr = (FormalMatchRequest) msg.obj;
                    userMemberNum = fmr.getMemberNum();
                    if (click && userMemberNum != null && !userMemberNum.equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Resident", residentInfoResponse);
                    }
                    // Any what-1 reply enables chat, even if the member number in it is empty. In
                    // that case the next chat tap asks again.
                    isUnMatch = true;
                    // Cleared so a later reply is not taken as answering a chat tap.
                    click = false;
                    break;
                default:
                    BaseResponse basereponse = (BaseResponse) msg.obj;
                    // Chat is disabled only when ret_info is present and is not the success text.
                    // A null ret_info leaves isUnMatch as it was.
                    if (basereponse.getRet_info() != null && !basereponse.getRet_info().equals("成功"))
                        isUnMatch = false;
                    break;
            }
        }
    };
    private ResidentInfoResponse residentInfoResponse;

    /**
     * Order matters: ButterKnife.bind must run after setContentView, because the views it binds
     * come from that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resident_index);
        ButterKnife.bind(this);

        head_title.setText("签约居民");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The caller must put a ResidentInfoResponse under the key "Resident". Without it the
        // first getter call below throws a NullPointerException.
        Bundle bundle = this.getIntent().getExtras();
        residentInfoResponse = (ResidentInfoResponse) bundle.getSerializable("Resident");
        residentNameTv.setText(residentInfoResponse.getName());
        residentMaleTv.setText(residentInfoResponse.getSex());
        residentAgeTv.setText(residentInfoResponse.getAge());
        // A non-empty start date means a signed resident, shown with the stop date as expiry.
        // Otherwise the setup time is shown under the management label.
        if (residentInfoResponse.getStartDate() != null && !residentInfoResponse.getStartDate().equals("")) {
            time_text.setText("签约到期：");
            signDate.setText(residentInfoResponse.getStopDate());
        } else {
            time_text.setText("管理时间：");
            signDate.setText(Global.getInstance().Turnnull(residentInfoResponse.getSetupTime()));
        }
        if (residentInfoResponse.getGpVip() != null) {
            // One badge per comma-separated code, in order. Example: "1,7" adds 老 then 高. An empty
            // string splits to one empty code, which gets the default 般 badge.
            String[] gpVips=residentInfoResponse.getGpVip().split(",");
            for (int i=0;i<gpVips.length;i++){
                GetVp(gpVips[i]);
            }
        }else{
            // With no codes at all, the resident still gets a single 般 badge.
            GetVp("");
        }

        llJkda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        ResidentHealthFileActivity.class);
                Bundle bundle = new Bundle();
                // The outgoing key is lowercase "resident", unlike the "Resident" key this screen
                // reads.
                bundle.putSerializable("resident", residentInfoResponse);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        llFwb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "服务包信息");

                // The web page takes the resident's idcard, the logged-in doctor's id and access
                // token, and the archive id passed as member_num.
                String url = "https://signing.example:8090/fdsigned/index?idcard="
                        + residentInfoResponse.getIdcard() + "&login_doctor_id"
                        + "=" + Global.getInstance().getProperty("doc.doctor_id")
                        + "&access_token"
                        + "=" + Global.getInstance().getProperty("doc.access_token")
                        + "&member_num" + "=" + residentInfoResponse.getArchiveId()
                        + "&type=doctor";
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        ll_sb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BraceletSHDocMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("resident", residentInfoResponse);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Chat shortcut. It refuses with a toast until a member-number reply has succeeded.
        llJkzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnMatch) {
                    // Enabled but still without a number: shows the loading dialog and asks again.
                    // click marks the reply as answering this tap.
                    if (userMemberNum == null || userMemberNum.equals("")) {
                        loadingDialog.showDialog(mContext, "请求中...");
                        click = true;
                        subGetMemberNum();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Resident", residentInfoResponse);

                    }

                } else {
                    Toast.makeText(mContext, "该用户未开通聊天功能", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ll_tjbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report list gets the resident's idcard and the type "2".
                Intent intent = new Intent(mContext, SelftestReportListActivity.class);
                intent.putExtra("idcard", residentInfoResponse.getIdcard());
                intent.putExtra("type", "2");
                // Launched through mContext instead of this activity; both start the same screen.
                mContext.startActivity(intent);
            }
        });
        // All three replies arrive asynchronously, in no fixed order. Each Handler's logic only
        // relies on the current visibility of the other chart.
        sub_DM();//获取数据糖尿病
        sub_HT();//获取数据高血压
        subGetMemberNum();// 加载用户是否有问答功能
    }

    /**
     * Maps a service package id to a badge image. "11" and "2" share the same image. Any unlisted
     * id, including null-safe strings such as "", falls back to bg_wqy.
     */
    private void ServicePackage(String id) {
        switch (id) {
            case "11":
                packageName.setImageResource(R.drawable.bg_tyb);
                break;
            case "12":
                packageName.setImageResource(R.drawable.bg_gxb);
                break;
            case "1":
                packageName.setImageResource(R.drawable.bg_jkb);
                break;
            case "2":
                packageName.setImageResource(R.drawable.bg_tyb);
                break;
            default:
                packageName.setImageResource(R.drawable.bg_wqy);
        }
    }

    /**
     * 获取高血压的历次随访记录
     */
    private void sub_HT() {
        // The logged-in doctor id fills both the responsible employee and the login fields. The
        // resident is selected only by archive id.
        Chronicinfo chronicinfo = new Chronicinfo();
        chronicinfo.setArchiveId(residentInfoResponse.getArchiveId());
        chronicinfo.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        chronicinfo.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        chronicinfo.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        // The service name is both the request method and the tag parseJson2 matches. The two
        // strings must stay identical or the reply is ignored.
        String requestURL = JsonTool.complexMap2JsonM9ByResquestDoc("cdmGetHtVisits", chronicinfo);
        postNetworkString(Global.HOST, requestURL, "cdmGetHtVisits");
    }//sub_HT

    /**
     * 获取糖尿病的历次随访记录
     */
    private void sub_DM() {
        Chronicinfo chronicinfo = new Chronicinfo();
        chronicinfo.setArchiveId(residentInfoResponse.getArchiveId());
        chronicinfo.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        chronicinfo.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        chronicinfo.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        String requestURL = JsonTool.complexMap2JsonM9ByResquestDoc("cdmGetDmVisits", chronicinfo);
        postNetworkString(Global.HOST, requestURL, "cdmGetDmVisits");
    }

    /**
     * 加载用户是否有问答功能
     */
    private void subGetMemberNum() {
        // Only the archive id is sent. The reply is routed to handler_member_num.
        FormalMatchRequest formalMatchRequest = new FormalMatchRequest();
        formalMatchRequest.setArchiveId(residentInfoResponse.getArchiveId());
        String requestURL = JsonTool.complexMap2JsonM9ByResquestDoc("userGetMemberNum", formalMatchRequest);
        postNetworkString(Global.HOST, requestURL, "userGetMemberNum");
    }

    /**
     * 解析数据
     */
    @Override
    public void parseJson2(int dataType, JSONObject jsonObject, String serviceName,
                           int code, Object dataObj) throws JSONException {
        // -1 stays for any unknown service name, which matches no case, so such replies are
        // dropped silently.
        int Type = -1;

        if (serviceName.equals("cdmGetHtVisits")) {  //获取历次高血压随访记录
            Type = 0;
        }
        if (serviceName.equals("cdmGetDmVisits")) {  //获取历次糖尿病随访记录
            Type = 1;
        }
        if (serviceName.equals("userGetMemberNum")) {
            Type = 2;
        }
        switch (Type) {
            case 0:
                // getHandler receives the JSON, the target Handler, the list key "visitsList" and
                // the element class, and returns the Handler stored back into the field.
                handle_Ht = ToolAnalysisData.getHandler(jsonObject, handle_Ht, null, "visitsList", ChronicHtListResponse.class, chronicHtListResponses);
                break;
            case 1:
                handle_Dm = ToolAnalysisData.getHandler(jsonObject, handle_Dm, null, "visitsList", ChronicDmListResponse.class, chronicDmListResponses);
                break;
            case 2:
                // No list key or list here: the member-number reply is parsed into a single
                // FormalMatchRequest.
                handler_member_num = ToolAnalysisData.getHandler(jsonObject, handler_member_num, null, null, FormalMatchRequest.class, null);
                break;

        }

    }

    /**
     * 给高血压统计图表设置数据
     */

    private void setData_Ht(LineChart chronic_chart, List<ChronicHtListResponse> chronicHtListResponses) {  //血压
        // Each visit becomes one x position, its index. The formatter labels that position with
        // the visit's date. Systolic and diastolic values form two lines.
        XAxis xAxis = chronic_chart.getXAxis();
        // 自定义X轴标签显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置描述文字
        Description description = new Description();
        description.setText("血压");
        chronic_chart.setDescription(description);
        // Labels follow list order, so labels[i] matches the entries at x = i.
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < chronicHtListResponses.size(); i++) {
            values.add(TurnDate(chronicHtListResponses.get(i).getVisitsDate()));
        }
        xAxis.setValueFormatter(new CustomXValueFormatter(values));
        ArrayList yVals1 = new ArrayList();
        ArrayList yVals2 = new ArrayList();

        for (int i = 0; i < chronicHtListResponses.size(); i++) {
            // A missing value is plotted as 0 rather than skipped, so every x index still has a
            // point in both lines. Example: visits with sbp "130" and null give points (0,130) and
            // (1,0).
            if (chronicHtListResponses.get(i).getSbp() == null) {
                yVals1.add(new Entry(i, Float.valueOf(0)));
            } else {
                yVals1.add(new Entry(i, Float.valueOf(Global.getInstance().Turnnullnum(chronicHtListResponses.get(i).getSbp()))));
            }
            if (chronicHtListResponses.get(i).getDbp() == null) {
                yVals2.add(new Entry(i, Float.valueOf(0)));
            } else {
                yVals2.add(new Entry(i, Float.valueOf(Global.getInstance().Turnnullnum(chronicHtListResponses.get(i).getDbp()))));
            }
        }
        //LineDataSet 是一个 ILineDataSet 对象，它保存着一条线上所有的点的数据
        //把创建的yVals对象传入，构造出一个可以使用的LineDataSet对象
        LineDataSet set1 = new LineDataSet(yVals1, "收缩压");
        LineDataSet set2 = new LineDataSet(yVals2, "舒张压");

        //设置线条的颜色
        set1.setColor(Color.BLUE);
        set2.setColor(Color.RED);
        // Blue systolic first, red diastolic second. The legend order follows this list.
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(set1);
        lineDataSets.add(set2);
        //以 LineDataSet 为参数来创建 LineData 对象，这个 LineData 是 ChartData 的子类，
        // 而当前 LineChart 所使用的就是 LineData 对象
        LineData data = new LineData(lineDataSets);

        chronic_chart.setData(data);
        chronic_chart.setNoDataText("暂无数据");
        chronic_chart.getAxisLeft().setAxisLineWidth(3f);
        // The hypertension chart allows pinch zoom and draws a grey grid background; the diabetes
        // chart does neither.
        chronic_chart.setScaleEnabled(true);
        chronic_chart.setBackgroundColor(Color.WHITE);
        //设置网格背景
        chronic_chart.setDrawGridBackground(true);
        chronic_chart.setGridBackgroundColor(getResources().getColor(R.color.text_color_grey));
        chronic_chart.invalidate();
    }

    /**
     * 给糖尿病统计图表设置数据
     */

    private void setData_Dm(LineChart chronic_chart, List<ChronicDmListResponse> chronicDmListResponses) {  //血糖
        // Same construction as setData_Ht, with fasting and post-meal glucose as the two lines.
        XAxis xAxis = chronic_chart.getXAxis();
        // 自定义X轴标签显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置描述文字
        Description description = new Description();
        description.setText("血糖");
        chronic_chart.setDescription(description);
        ArrayList<String> values = new ArrayList<String>();
        for (int i = 0; i < chronicDmListResponses.size(); i++) {
            values.add(TurnDate(chronicDmListResponses.get(i).getVisitsDate()));
        }
        xAxis.setValueFormatter(new CustomXValueFormatter(values));
        ArrayList yVals1 = new ArrayList();
        ArrayList yVals2 = new ArrayList();
        for (int i = 0; i < chronicDmListResponses.size(); i++) {
            // As in the blood pressure chart, a null reading becomes 0 so the index stays aligned
            // with its date label.
            if (chronicDmListResponses.get(i).getFbg() == null) {
                yVals1.add(new Entry(i, Float.valueOf(0)));
            } else {
                yVals1.add(new Entry(i, Float.valueOf(Global.getInstance().Turnnullnum(chronicDmListResponses.get(i).getFbg()))));
            }
            if (chronicDmListResponses.get(i).getPbg() == null) {
                yVals2.add(new Entry(i, Float.valueOf(0)));
            } else {
                yVals2.add(new Entry(i, Float.valueOf(Global.getInstance().Turnnullnum(chronicDmListResponses.get(i).getPbg()))));
            }
        }
        //LineDataSet 是一个 ILineDataSet 对象，它保存着一条线上所有的点的数据
        //把创建的yVals对象传入，构造出一个可以使用的LineDataSet对象
        LineDataSet set1 = new LineDataSet(yVals1, "空腹血糖");
        LineDataSet set2 = new LineDataSet(yVals2, "餐后血糖");
        //设置线条的颜色
        set1.setColor(Color.BLUE);
        set2.setColor(Color.RED);
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(set1);
        lineDataSets.add(set2);
        //以 LineDataSet 为参数来创建 LineData 对象，这个 LineData 是 ChartData 的子类，
        // 而当前 LineChart 所使用的就是 LineData 对象
        LineData data = new LineData(lineDataSets);
        chronic_chart.setData(data);
        chronic_chart.setNoDataText("暂无数据");
        chronic_chart.getAxisLeft().setAxisLineWidth(3f);
        // Zoom is off, and the grid background colour is set but not drawn because drawing is
        // disabled above.
        chronic_chart.setScaleEnabled(false);
        chronic_chart.setBackgroundColor(Color.WHITE);
        //设置网格背景
        chronic_chart.setDrawGridBackground(false);
        chronic_chart.setGridBackgroundColor(getResources().getColor(R.color.text_color_grey));
        chronic_chart.invalidate();
    }
    private void GetVp(String Vp) {
        // Builds one badge view and appends it to ll_point. Repeated calls add badges side by side
        // in call order.
        TextView vpTextView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding here are raw pixels, so they do not scale with screen density.
        layoutParams.setMargins(4, 0, 4, 0);
        switch (Vp) {
            case "1":
                vpTextView.setText("老");
                vpTextView.setBackgroundResource(R.drawable.resident_item_lao);
                break;
            case "2":
                vpTextView.setText("孕");
                vpTextView.setBackgroundResource(R.drawable.resident_item_yun);
                break;
            case "3":
                vpTextView.setText("童");
                vpTextView.setBackgroundResource(R.drawable.resident_item_tong);
                break;
            case "4":
                vpTextView.setText("残");
                vpTextView.setBackgroundResource(R.drawable.resident_item_can);
                break;
            case "5":
                vpTextView.setText("独");
                vpTextView.setBackgroundResource(R.drawable.resident_item_du);
                break;
            case "6":
                vpTextView.setText("困");
                vpTextView.setBackgroundResource(R.drawable.resident_item_kun);
                break;
            case "7":
                vpTextView.setText("高");
                vpTextView.setBackgroundResource(R.drawable.resident_item_gao);
                break;
            case "8":
                vpTextView.setText("糖");
                vpTextView.setBackgroundResource(R.drawable.resident_item_tang);
                break;
            case "9":
                vpTextView.setText("核");
                vpTextView.setBackgroundResource(R.drawable.resident_item_he);
                break;
            case "10":
                vpTextView.setText("精");
                vpTextView.setBackgroundResource(R.drawable.resident_item_jin);
                break;
            // Any code outside "1" to "10", including "", shows 般.
            default:
                vpTextView.setText("般");
                vpTextView.setBackgroundResource(R.drawable.resident_item_ban);
        }
        vpTextView.setTextColor(Color.WHITE);
        vpTextView.setPadding(7, 2, 7, 2);
        vpTextView.setLayoutParams(layoutParams);
        ll_point.addView(vpTextView);
    }

    /**
     * 把日期转成显示用的格式，空值显示为 "-"
     */
    public String TurnDate(String sdate) {
        // Returns "-" for null, "", or the text "null". Otherwise it first tries the DateUtil
        // conversion between the two day formats. If that returns null, it parses the value with
        // StringToDate and shows only month and day.
        String showdate = sdate;
        if (null == sdate || "".equals(sdate) || "null".equals(sdate)) {
            showdate = "-";
        } else {
            String s = DateUtil.StringToString(sdate, DateStyle.YYYY_MM_DD_EN,
                    DateStyle.YYYY_MM_DD);
            if (s == null) {
                // If parsing or formatting throws, the exception is swallowed and the raw input
                // string is returned unchanged.
                try {
                    Date date = DateUtil.StringToDate(sdate);
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd");
                    showdate = format.format(date);
                } catch (Exception e) {
                }
            } else {
                showdate = s;
            }
        }
        return showdate;
    }
}
