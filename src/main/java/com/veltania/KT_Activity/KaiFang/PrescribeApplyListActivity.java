/*
 * Lists prescriptions that may be applied for again and lets the user pick one to carry on to a
 * consultation form. Each resume builds a request with getMedicineYYYRequest and posts it through
 * sub under the tag brkxfcx. parseJson2 passes that reply, together with the handler, to
 * ToolAnalysisData.getHandler, and handleMessage refills obj, the list the adapter draws from,
 * with every row unchecked. Row taps keep at most one row checked, using thisLastCheck, and the
 * next button forwards the checked row. onCreate binds the views before onResume runs, so sub can
 * use empty_layout.
 */
package com.veltania.KT_Activity.KaiFang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.XuFang.AddNewChufangRequest;
import com.veltania.Entity.XuFang.MedicineYYYRequest;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.Entity.XuFang.PrescriptionListResponse;
import com.veltania.KT_Activity.ConsultationInfoActivity;
import com.veltania.activity.R;
import com.veltania.adapter.KaiFang.PrescriptionItemAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class PrescribeApplyListActivity extends BaseActivity {

    @Bind(R.id.head_back)
    LinearLayout headBack;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.prescription_list)
    ListView prescriptionList;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;

    private PrescriptionItemAdapter itemAdapter;

    /**
     * Cleared and refilled in place and never reassigned, so notifyDataSetChanged on the adapter
     * built with it redraws the current rows.
     */
    private List<MedicineYYYResponse> obj = new ArrayList<MedicineYYYResponse>();

    /**
     * Index of the previously tapped row; starting at 999 means the first tap on any lower index
     * checks that row.
     */
    private int thisLastCheck = 999;

    //当Handler被创建会关联到创建它的当前线程的消息队列，该类用于往消息队列发送消息
    //消息队列中的消息由当前线程内部进行处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch for every message, so what 3 and the default branch leave the
            // list empty.
            obj.clear();
            switch (msg.what) {
                case 1:
                    // For what 1, msg.obj must be a PrescriptionListResponse; each entry is
                    // unchecked as it is added, so no earlier selection survives a reload.
                    PrescriptionListResponse rsp1 = (PrescriptionListResponse) msg.obj;
                    List<MedicineYYYResponse> list = rsp1.getList();
                    if (list.size()>0){
                        for (MedicineYYYResponse response:list) {
                            response.setCheck(false);
                            obj.add(response);
                        }
                    }
                    if (obj.size()>0){
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }else {
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    itemAdapter.notifyDataSetChanged();
                    break;
                // what 3 is the no-data case: the cleared list is redrawn empty.
                case 3:
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    itemAdapter.notifyDataSetChanged();
                    break;
                default:
                    // Any other what carries a BaseResponse; its ret_info is shown as a toast
                    // unless it is the text "null" or "成功" (success), and the empty layout then
                    // shows no data.
                    BaseResponse rsp = (BaseResponse) msg.obj;
                    if (!rsp.getRet_info().equals("null")) {
                        if (!rsp.getRet_info().equals("成功")){
                            Toast.makeText(mContext, rsp.getRet_info(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ConsultationInfoActivity, so the list
        // reloads and the previous selection is dropped.
        sub(getMedicineYYYRequest());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {    //初始化Activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescribe_apply_list);
        ButterKnife.bind(this);
        mContext = this;

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headTitle.setText("可申请列表");

        itemAdapter = new PrescriptionItemAdapter(obj, mContext);
        prescriptionList.setAdapter(itemAdapter);
        prescriptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Rebuilds the list from the same row objects, toggling the tapped row and
                // unchecking all others. Trace: a first tap on row 2 checks it because
                // thisLastCheck is 999; a second tap on row 2 finds 2 == thisLastCheck with the
                // row checked, so it unchecks; a third tap checks it again. A tap on row 4 while
                // row 2 is checked checks 4 and unchecks 2.
                List<MedicineYYYResponse> list = new ArrayList<MedicineYYYResponse>();
                for (int i=0;i<obj.size();i++) {
                    MedicineYYYResponse data = new MedicineYYYResponse();
                    data = obj.get(i);
                    if (i == position) {
                        data.setCheck(!(thisLastCheck==position&&obj.get(position).isCheck()));
                        list.add(data);
                    } else {
                        data.setCheck(false);
                        list.add(data);
                    }
                }
                obj.clear();
                obj.addAll(list);
                // Stored after the loop so the toggle test compares against the previous tap, not
                // this one.
                thisLastCheck = position;
                itemAdapter.notifyDataSetChanged();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // i counts unchecked rows before the first checked one; the loop stops there and
                // opens ConsultationInfoActivity with that row as the serializable extra
                // chufangInfo. If no row is checked, i ends equal to obj.size() and the prompt
                // appears, which includes an empty list where both are 0.
                int i = 0;
                for (MedicineYYYResponse data : obj) {
                    if (!data.isCheck()) {
                        i += 1;
                    } else {
                        Intent intent = new Intent(mContext, ConsultationInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chufangInfo", data);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    }
                }
                if (i==obj.size()){
                    Toast.makeText(mContext, "请先选择一条处方", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //解析异步线程得到的数据
    @Override
    public void parseJson2(int setResult, JSONObject response, String tag, int code, Object obj) throws JSONException {
        // Only the brkxfcx tag is handled: the response, the current handler, the key data and
        // PrescriptionListResponse.class go to ToolAnalysisData.getHandler, and the Handler it
        // returns replaces the field.
        switch (tag) {
            case "brkxfcx":
                handler = ToolAnalysisData.getHandler(response, handler, "data", "", PrescriptionListResponse.class, null);
                break;
        }
    }

    /**
     * Builds the default query: canAgain "1", the member's id card number from Global's
     * user.member_idcard property, page 0 with up to 999 rows, and a window from six months ago to
     * today, both dates formatted as yyyy-MM-dd.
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
        // Shows the loading state until handleMessage sets the hidden or no-data state.
        empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        //转为json数据传输
        String param = JsonTool.complexMap2JsonM9ByRequest("brkxfcx", request);
        // The tag brkxfcx is the value parseJson2 switches on to route this reply.
        postNetworkString(Global.HOST, param, "brkxfcx");
    }

    /**
     * Posts an AddNewChufangRequest under the name and tag crcf, in the same way sub posts
     * brkxfcx.
     */
    private void sub_crcf(AddNewChufangRequest request) {
        String param = JsonTool.complexMap2JsonM9ByRequest("crcf", request);
        postNetworkString(Global.HOST, param, "crcf");
    }

}
