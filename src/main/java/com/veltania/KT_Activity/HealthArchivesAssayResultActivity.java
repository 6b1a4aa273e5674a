/*
 * Loads one lab report and its result rows from the server and shows them in header fields and a
 * list. onCreate reads org_name, queryvalue and org_code from the launching intent, builds a
 * request whose query type is fixed to BGDH, and sends it through postNetworkString. Tapping the
 * error layout resends the same request. The response arrives in parseJson2, and Analysis turns it
 * into header strings and a list of rows, then posts a Message to handler. The message's what code
 * decides whether the list and header are filled or which error state the EmptyLayout shows.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.AssayDetail;
import com.veltania.Entity.AssayDetailResponse;
import com.veltania.Entity.AssayReportResponse;
import com.veltania.Entity.BaseResponse;
import com.veltania.activity.R;
import com.veltania.adapter.AssayListDetailItemAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HealthArchivesAssayResultActivity extends BaseActivity {
    private TextView head_title;
    private LinearLayout head_back;
    private TextView send_time_tv,org_name_tv,dept_name_tv,emp_name_send_tv,name_tv,project_name;
    private ListView array_list_detail_lv;
    private EmptyLayout error_layout;
    private AssayListDetailItemAdapter arrayListDetailItemAdapter;
    /**
     * querytype stays BGDH, while queryvalue and org_code come from the intent in onCreate.
     */
    private String org_code,queryvalue,querytype="BGDH";
    private TextView tv_back;
    /**
     * Reused across requests: Analysis clears it first, and this same list object is what the
     * adapter receives.
     */
    private List<AssayDetailResponse> assayDetailResponses = new ArrayList<AssayDetailResponse>();
    /**
     * Transaction code sent with each request and checked against transNo in parseJson2.
     */
    private String Transaction_No="C03.02.02.01";
    /**
     * Header values computed in Analysis and written to the views in handler case 1.
     */
    private String g_send_time,g_dept_name,g_emp_name_send,g_project_name,g_name;

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assay_list_detail);
        // mContext and mPageName are inherited from BaseActivity and are set before any request is
        // sent.
        mContext = this;
        mPageName = "HealthArchivesAssayResultActivity";
        head_title= (TextView) findViewById(R.id.head_title);
        head_title.setText("档案详情");
        head_back= (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        send_time_tv= (TextView) findViewById(R.id.send_time_tv);
        org_name_tv= (TextView) findViewById(R.id.org_name_tv);
        dept_name_tv= (TextView) findViewById(R.id.dept_name_tv);
        emp_name_send_tv= (TextView) findViewById(R.id.emp_name_send_tv);
        name_tv= (TextView) findViewById(R.id.name_tv);
        project_name= (TextView) findViewById(R.id.project_name);
        array_list_detail_lv= (ListView) findViewById(R.id.assay_list_detail_lv);
        error_layout = (EmptyLayout) findViewById(R.id.arr_error_layout);
        error_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retry: builds a fresh request from the same query fields.
                sub(buildAssRequest());
            }
        });

        Intent intent = getIntent();
        org_name_tv.setText(intent.getStringExtra("org_name"));
        queryvalue=intent.getStringExtra("queryvalue");
        org_code = intent.getStringExtra("org_code");
        // org_name is shown directly; queryvalue and org_code must be set before buildAssRequest
        // reads them.
        sub(buildAssRequest());
    }
    private void sub(AssayDetail assayDetail){
        // The org code is passed both separately and inside the request object.
        String requestJson = JsonTool.complexMap2JsonM9ByResquest_Assay(Transaction_No,assayDetail.getOrg_code(), assayDetail);
        postNetworkString(Global.HOST, requestJson, Transaction_No);
    }
    @Override
    public void parseJson2(int tag, JSONObject jsonObject, String transNo,int id,Object obj) throws JSONException {
        BaseResponse baseResponse=new BaseResponse();
        // Prefixing an empty string turns a missing key's null into the text "null" instead of
        // throwing.
        baseResponse.setRet_code(""+jsonObject.get("ret_code"));
        baseResponse.setRet_info(""+jsonObject.get("ret_info"));
        if(transNo==Transaction_No) {
            Analysis(baseResponse,jsonObject);
        }
    }
    private void Analysis(BaseResponse baseResponse ,JSONObject jsonObject){
        Log.i("化验单json:",String.valueOf(jsonObject));
        // Cleared before any early return, so an error response leaves the list empty.
        assayDetailResponses.clear();
        Message msg=handler.obtainMessage();
        msg.obj=baseResponse;
        // Codes 2001 and 1001 map to what 2001, and 9995 and 1002 map to what 1002. Any other code
        // goes on to parsing.
        if(baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")){
            msg.what=2001;
            handler.sendMessage(msg);
            return;
        }else if(baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")){
            msg.what=1002;
            handler.sendMessage(msg);
            return;
        }
        if(jsonObject==null || "".equals(jsonObject)){
            msg.what=2;
            handler.sendMessage(msg);
            return;
        }
        // Round-trips the assayreport value through text to bind it to AssayReportResponse.
        AssayReportResponse assayReportResponse= JSON.parseObject(JSON.parseObject(""+jsonObject.get("assayreport")).toJSONString(),AssayReportResponse.class);
        g_send_time=Global.getInstance().Turnnulls(assayReportResponse.getSEND_TIME());
        g_dept_name=Global.getInstance().Turnnulls(assayReportResponse.getDEPT_NAME());
        g_emp_name_send=Global.getInstance().Turnnulls(assayReportResponse.getEMP_NAME_SEND());
        // "--" is appended to the Turnnulls result, so the project line always ends with "--".
        g_project_name=Global.getInstance().Turnnulls(assayReportResponse.getDESCRIBE())+"--";
        // The patient name comes from the intent, not from the response.
        g_name=getIntent().getStringExtra("name");

        msg.what=1;
        try {
            // Tries the detail as an array first; for example, a two-element array adds two rows.
            List<AssayDetailResponse> list = JSON.parseArray(JSON.parseArray(""+jsonObject.get("assayreportdetail")).toJSONString(),AssayDetailResponse.class);
            assayDetailResponses.addAll(list);
            msg.what=1;
        }catch (com.alibaba.fastjson.JSONException e){
            // a single detail comes as an object instead of an array
            AssayDetailResponse list = JSON.parseObject(JSON.parseObject(""+jsonObject.get("assayreportdetail")).toJSONString(),AssayDetailResponse.class);
            assayDetailResponses.add(list);
            msg.what=1;
        }catch (Exception e){
            // Any other failure sends code 2, which handler treats as no data. fastjson's
            // JSONException is caught first because it is the more specific type. An exception
            // thrown inside the object fallback above is not caught here and leaves Analysis.
            msg.what=2;
        }
        // obj is replaced by the row list, which case 1 casts back; on code 2 the handler ignores
        // it.
        msg.obj=assayDetailResponses;
        handler.sendMessage(msg);
    }
    /**
     * Created with the activity, so it is bound to the looper of the thread that built the
     * activity, and the view updates below run on that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch(message.what){
                case 1:
                    // message.obj is the assayDetailResponses list set at the end of Analysis.
                    List<AssayDetailResponse> lists = (List<AssayDetailResponse>) message.obj;
                    try {
                        arrayListDetailItemAdapter = new AssayListDetailItemAdapter(HealthArchivesAssayResultActivity.this, R.layout.assay_list_detail_item, lists);
                        array_list_detail_lv.setAdapter(arrayListDetailItemAdapter);
                        send_time_tv.setText(g_send_time);
                        dept_name_tv.setText(g_dept_name);
                        emp_name_send_tv.setText(g_emp_name_send);
                        name_tv.setText(g_name);
                        project_name.setText(g_project_name);
                        // The empty layout is hidden only after every field is set; an exception
                        // earlier leaves it in its previous state.
                        error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    Toast.makeText(HealthArchivesAssayResultActivity.this,R.string.service_error,Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    error_layout.setErrorType(EmptyLayout.NODATA);
                    // Code 2001 also passes the activity to Util.LogoutListener.
                    Util.LogoutListener(HealthArchivesAssayResultActivity.this);
                    break;
                // Covers code 2 from Analysis and any other what value.
                default:
                    error_layout.setErrorType(EmptyLayout.NODATA);
                    break;
            }
        }
    };
    /**
     * Reads the current field values on each call, so a retry sends the same query as the first
     * request.
     */
    private AssayDetail buildAssRequest(){
        AssayDetail assayDetail=new AssayDetail();
        assayDetail.setQuerytype(querytype);
        assayDetail.setQueryvalue(queryvalue);
        assayDetail.setOrg_code(org_code);
        return assayDetail;
    }

}
