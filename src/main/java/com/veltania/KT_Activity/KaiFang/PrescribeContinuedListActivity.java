/*
 * Lists prescriptions that may be renewed, filtered by a time range chosen in a spinner, and opens
 * a detail screen for a tapped row. onCreate binds views, fills the spinner, sets the listeners
 * and sends a first query built by getMedicineYYYRequest. Each spinner selection sends a new query
 * through sub with its own date range. Replies tagged brkxfcx reach parseJson2, which hands them
 * with the handler to ToolAnalysisData.getHandler, and handleMessage refills obj, the list the
 * adapter draws from. A static weak reference to the newest instance lets finishActivity close
 * this screen from other code.
 */
package com.veltania.KT_Activity.KaiFang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.XuFang.MedicineYYYRequest;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.Entity.XuFang.PrescriptionListResponse;
import com.veltania.KT_Activity.YiwuDoc.PrescriptionInfoActivity0;
import com.veltania.activity.R;
import com.veltania.adapter.KaiFang.PrescriptionItemAdapter;
import com.veltania.adapter.SimpleArrayAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 处方续方列表
 * */
public class PrescribeContinuedListActivity extends BaseActivity {

    @Bind(R.id.head_back)
    LinearLayout headBack;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.select_time)
    Spinner selectTime;
    @Bind(R.id.prescription_list)
    ListView prescriptionList;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private SimpleArrayAdapter<String> spinnerAdapter;
    private PrescriptionItemAdapter itemAdapter;
    private MedicineYYYRequest medicineYYYRequest;

    private List<MedicineYYYResponse> obj = new ArrayList<MedicineYYYResponse>();
    /**
     * Weak so this static field does not keep a finished activity alive; onCreate points it at the
     * newest instance.
     */
    private static WeakReference<PrescribeContinuedListActivity> prescribeContinuedListActivity;

    /**
     * Index of the previously tapped row; 999 lets the first tap on any lower index check that
     * row.
     */
    private int thisLastCheck = 999;

    /**
     * Spinner labels; their order fixes the positions used by the switch in onItemSelected.
     */
    private ArrayList<String> arr = new ArrayList<String>();
    //当Handler被创建会关联到创建它的当前线程的消息队列，该类用于往消息队列发送消息
    //消息队列中的消息由当前线程内部进行处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared for every message, so only what 1 can end with rows in the list.
            obj.clear();
            switch (msg.what) {
                case 1:
                    // what 1 must carry a PrescriptionListResponse; each row is set unchecked as
                    // it is copied in.
                    PrescriptionListResponse rsp1 = (PrescriptionListResponse) msg.obj;
                    List<MedicineYYYResponse> list = rsp1.getList();
                    if (list.size()>0){
                        for (MedicineYYYResponse response:list) {
                            response.setCheck(false);
                            obj.add(response);
                        }
                    }
                    if (obj.size()>0){
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    itemAdapter.notifyDataSetChanged();
                    break;
                // what 3 is the no-data case: the now empty list is redrawn.
                case 3:
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    itemAdapter.notifyDataSetChanged();
                    break;
                default:
                    // Other codes carry a BaseResponse whose ret_info is shown as a toast unless
                    // it reads "null" or "成功" (success).
                    BaseResponse rsp = (BaseResponse) msg.obj;
                    if (!rsp.getRet_info().equals("null")) {
                        if (!rsp.getRet_info().equals("成功")){
                            Toast.makeText(mContext, rsp.getRet_info(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        // Resuming sends no request here; the list loads only from onCreate and from spinner
        // selections.
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {    //初始化Activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescribe_continued_list);
        ButterKnife.bind(this);
        mContext = this;
        prescribeContinuedListActivity = new WeakReference<PrescribeContinuedListActivity>(PrescribeContinuedListActivity.this);

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headTitle.setText("可申请列表");

        // Labels in order: no limit, within a week, within half a month, within a month, within
        // three months, and a prompt to choose a prescription time.
        arr.add("不限");//0
        arr.add("一周内");//1
        arr.add("半个月内");//2
        arr.add("一个月内");//3
        arr.add("三个月内");//4
        arr.add("选择处方时间");//5
        spinnerAdapter = new SimpleArrayAdapter<String>(mContext, R.layout.relation_spinner_item, arr);
        // Drop-down rows use the platform's activated list item layout, while the closed spinner
        // uses relation_spinner_item.
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
        selectTime.setAdapter(spinnerAdapter);
        //默认选择最后一项
        selectTime.setSelection(arr.size()-1, true);
        selectTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Starts from the default six-month request, then overrides its dates by position.
                // Positions 1 and 2 step back 7 and 14 days, and 3 and 4 step back one and three
                // months. Positions 0 and 5 match no case, so both times are sent as empty strings
                // in place of the six-month window.
                medicineYYYRequest = getMedicineYYYRequest();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(System.currentTimeMillis());//获取当前时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                switch (position){
                    case 0:
                        break;
                    case 1:
                        calendar.add(Calendar.DAY_OF_YEAR, -7);
                        break;
                    case 2:
                        calendar.add(Calendar.DAY_OF_YEAR, -14);
                        break;
                    case 3:
                        calendar.add(Calendar.MONTH, -1);
                        break;
                    case 4:
                        calendar.add(Calendar.MONTH, -3);
                        break;
                }
                Date startDate = calendar.getTime();
                String startString = sdf.format(startDate);//起始时间
                String endString = sdf.format(date);//截止时间
                // Date.equals compares milliseconds; calendar was set from date, so the two match
                // exactly when no shift was applied.
                if (!startDate.equals(date)) {
                    medicineYYYRequest.setStartTime(startString);
                    medicineYYYRequest.setEndTime(endString);
                } else {
                    medicineYYYRequest.setStartTime("");
                    medicineYYYRequest.setEndTime("");
                }
                sub(medicineYYYRequest);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        itemAdapter = new PrescriptionItemAdapter(obj, mContext);
        prescriptionList.setAdapter(itemAdapter);
        prescriptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Toggles the tapped row and unchecks the others, as in the apply list. The tapped
                // row also opens PrescriptionInfoActivity0 with that row as the Medicine extra, on
                // every tap, whether the tap checks or unchecks it.
                List<MedicineYYYResponse> list = new ArrayList<MedicineYYYResponse>();
                for (int i = 0; i < obj.size(); i++) {
                    MedicineYYYResponse data = new MedicineYYYResponse();
                    data = obj.get(i);
                    if (i == position) {
                        data.setCheck(!(thisLastCheck == position && obj.get(position).isCheck()));
                        list.add(data);
                        Intent intent = new Intent(mContext, PrescriptionInfoActivity0.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Medicine", (Serializable) obj.get(i));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        data.setCheck(false);
                        list.add(data);
                    }
                }
                obj.clear();
                obj.addAll(list);
                // Saved after the loop so the next tap compares against this one.
                thisLastCheck = position;
                itemAdapter.notifyDataSetChanged();
            }
        });

        // The first load uses the six-month window; later loads come from the spinner.
        sub(getMedicineYYYRequest());

    }

    //解析异步线程得到的数据
    @Override
    public void parseJson2(int setResult, JSONObject response, String tag, int code, Object obj) throws JSONException {
        switch (tag) {
            case "brkxfcx":
                // Only brkxfcx is routed: ToolAnalysisData.getHandler receives the response, the
                // current handler, the key data and PrescriptionListResponse.class, and its result
                // replaces the handler field.
                handler = ToolAnalysisData.getHandler(response, handler, "data", "", PrescriptionListResponse.class, null);
                break;
        }
    }

    /**
     * Default query: canAgain "1", the member's id card number from Global's user.member_idcard
     * property, page 0 with up to 999 rows, and dates from six months ago to today in yyyy-MM-dd.
     */
    private MedicineYYYRequest getMedicineYYYRequest() {
        MedicineYYYRequest request = new MedicineYYYRequest();
        request.setCanAgain("1");
        request.setIdCardNum(Global.getInstance().getProperty("user.member_idcard"));
        request.setPageIndex("0");
        request.setPageSize("999");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Date today = calendar.getTime();
        //往前推6个月
        calendar.add(Calendar.MONTH, -6);
        Date monthDate = calendar.getTime();
        String endDate = sdf.format(today);//截止时间
        String startDate = sdf.format(monthDate);//起始时间
        request.setStartTime(startDate);
        request.setEndTime(endDate);
        return request;
    }

    private void sub(MedicineYYYRequest request) {
        // The loading state stays until handleMessage sets the hidden or no-data state.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        //转为json数据传输
        String param = JsonTool.complexMap2JsonM9ByRequest("brkxfcx", request);
        // parseJson2 matches this tag to route the reply.
        postNetworkString(Global.HOST, param, "brkxfcx");
    }

    /**
     * Finishes the instance last created, provided one exists and has not been collected;
     * otherwise it does nothing.
     */
    public static void finishActivity() {
        if (prescribeContinuedListActivity != null && prescribeContinuedListActivity.get() != null) {
            prescribeContinuedListActivity.get().finish();
        }
    }

}
