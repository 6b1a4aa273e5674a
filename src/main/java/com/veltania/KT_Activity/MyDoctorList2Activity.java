/*
 * Shows the member's doctors, first linking the member to a third-party user id (ArchiveId) when
 * no link is stored. onCreate checks the stored user.third_user_id and user.third_sys_id: with a
 * link it calls memGetDocList directly. Otherwise it sends userSubmitMatching with id card and
 * name, takes ArchiveId from the reply and registers it through SG0053; only when that returns
 * ret_code "0" does it store the link and load the list. parseJson2 routes each reply by method
 * tag to its own handler, and those handlers drive the list, the no-doctor panel and the error
 * layout.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.MatchDataSG0053;
import com.veltania.Entity.MemGetDocList;
import com.veltania.activity.R;
import com.veltania.adapter.MyDoctorListItem2Adapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyDoctorList2Activity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @Bind(R.id.doctor_list)
    ListView doctorList;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.no_doc)
    LinearLayout noDoc;
    @Bind(R.id.empty_layout)
    EmptyLayout empty_layout;
    private List<MemGetDocList> obj = new ArrayList<>();
    private MyDoctorListItem2Adapter doctorListItem2Adapter;
    /**
     * Filled from the matching reply, then sent to SG0053 as third_user_id and stored on success;
     * it stays empty if matching returns no object.
     */
    private String ArchiveId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_doctor_list2);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title.setText("我的医生");
        doctorListItem2Adapter = new MyDoctorListItem2Adapter(obj,mContext);
        doctorList.setAdapter(doctorListItem2Adapter);
        // Matching runs when third_user_id is empty or third_sys_id is anything but "1"; a stored
        // id with sys id "1" goes straight to the list.
        if ("".equals(Global.getInstance().getProperty("user.third_user_id")) || !"1".equals(Global.getInstance().getProperty("user.third_sys_id"))){
            subFormalMatch();
        }else {
            subDocList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Only the member number is needed once the link exists.
     */
    private void subDocList() {
        FormalMatchRequest ar = new FormalMatchRequest();
        ar.setMemberNum(Global.getInstance().getProperty("user.member_num"));
        String json = JsonTool.complexMap2JsonM9ByResquestDoc(
                "memGetDocList", ar);
        postNetworkString(Global.HOST, json, "memGetDocList");
    }

    /**
     * Sends member number, id card and name so the server can find the member's record.
     */
    private void subFormalMatch() {
        FormalMatchRequest ar = new FormalMatchRequest();
        ar.setMemberNum(Global.getInstance().getProperty("user.member_num"));
        ar.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
        ar.setName(Global.getInstance().getProperty("user.member_name"));
        String json = JsonTool.complexMap2JsonM9ByResquestDoc(
                "userSubmitMatching", ar);
        postNetworkString(Global.HOST, json, "userSubmitMatching");
    }

    /**
     * Registers the matched ArchiveId under third sys id "1"; handler_SG0053 reads the result.
     */
    private void subSG0053(){
        MatchDataSG0053 ar = new MatchDataSG0053();
        ar.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        ar.setMember_num(Global.getInstance().getProperty("user.member_num"));
        ar.setThird_sys_id("1");
        ar.setThird_user_id(ArchiveId);
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0053",ar);
        RequestParams params = new RequestParams();
        params.add("XmlString", json);
        postNetworkString(Global.HOST, json, "SG0053");
    }

    /**
     * The checks are independent ifs on the method tag, and each reply goes to its own handler.
     */
    @Override
    public void parseJson2(int flag, JSONObject obj1, String methed, int index, Object obj) throws JSONException {
        if (methed.equals("memGetDocList")) {
            // List rows are read from the "teamEmpList" key into obj.
            handler_doclist = ToolAnalysisData.getHandler(obj1, handler_doclist, "", "teamEmpList", MemGetDocList.class, this.obj);
        }
        if (methed.equals("userSubmitMatching")){
            handler_match = ToolAnalysisData.getHandler(obj1, handler_match, null, null, FormalMatchRequest.class,null);
        }
        if (methed.equals("SG0053")){
            handler_SG0053 = ToolAnalysisData.getHandler(obj1,handler_SG0053,null,null,BaseResponse.class,null);
        }
    }

    private Handler handler_doclist = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The list is cleared on every message, so each reply replaces the rows rather than
            // appending.
            obj.clear();
            switch (msg.what) {
                case 1:
                    List<MemGetDocList> obj1 = (List<MemGetDocList>) msg.obj;
                    if (obj1!= null) {
                        obj.addAll(obj1);
                    }
                    doctorListItem2Adapter.notifyDataSetChanged();
                    noDoc.setVisibility(View.GONE);
                    empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                // Code 3 shows the no-doctor panel instead of the error layout.
                case 3:
                    empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    noDoc.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Any other code shows the network-error layout, with the server's ret_info as
                    // its message when that is non-empty.
                    BaseResponse obj3 = (BaseResponse) msg.obj;
                    empty_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    if (obj3.getRet_info() != null && !obj3.getRet_info().equals("")) {
                        empty_layout.setErrorMessage(obj3.getRet_info());
                    }
                    break;
            }
        }
    };
    private Handler handler_match = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    FormalMatchRequest obj1 = (FormalMatchRequest) msg.obj;
                    // A null reply object leaves ArchiveId unchanged, and SG0053 is still sent.
                    if (obj1 != null){
                        ArchiveId = obj1.getArchiveId();
                    }
                    subSG0053();
                    break;
                default:
                    BaseResponse obj2 = (BaseResponse) msg.obj;
                    // A non-1 code whose ret_info equals "成功" still continues to SG0053; other
                    // non-empty info ends with the empty-data layout, and null or empty info does
                    // nothing.
                    if (obj2.getRet_info() != null && obj2.getRet_info().equals("成功")) {
                        subSG0053();
                    }else if (obj2.getRet_info() != null && !obj2.getRet_info().equals("")) {
                        loadingDialog.closeDialog();
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;
            }
        }
    };
    private Handler handler_SG0053 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is closed for every SG0053 reply, whatever its code.
            loadingDialog.closeDialog();
            BaseResponse response = (BaseResponse) msg.obj;
            if (response.getRet_code() != null && response.getRet_code().equals("0")){
                // Both third_sys_id and third_user_id are stored here. The next visit skips matching
                // only if user.third_user_id is also non-empty.
                Global.getInstance().setProperty("user.third_sys_id","1");
                Global.getInstance().setProperty("user.third_user_id",ArchiveId);
                subDocList();
            }else {
                Toast.makeText(mContext, "验证失败，请重新验证", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    };
}
