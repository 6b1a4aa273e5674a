/*
 * Shows a doctor team: its name, leader, leader's organization and department, and a member list
 * with a count. onCreate looks up the views, puts the adapter over teamEmpLists, and then calls
 * sub, which posts a gpGetEmpTeam request. parseJson2 clears the list, parses tempDetail, and
 * passes the JSON to ToolAnalysisData.getHandler with handle. In case 1 the handler appends
 * members and fills the header from tempDetail, so tempDetail has to be assigned before getHandler
 * is called.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.YiwuDoc.DocGroupInfoResponse;
import com.veltania.Entity.YiwuDoc.TeamEmpList;
import com.veltania.Entity.YiwuDoc.TeaminfoResquest;
import com.veltania.Entity.YiwuDoc.TempDetail;
import com.veltania.activity.R;
import com.veltania.adapter.TeamEmpListAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.ExpandableTextView1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DocGroupActivity extends BaseActivity {

    private ListView groupMemberLv;
    private LinearLayout back;
    private TextView head_title;

    /**
     * Passed to TeamEmpListAdapter. It is cleared in parseJson2 each time a gpGetEmpTeam response
     * is handled.
     */
    private List<TeamEmpList> teamEmpLists = new ArrayList<TeamEmpList>();
    private TeamEmpListAdapter teamEmpListAdapter;
    private TextView groupMasterName, group_hos, groupDep, expandable_text, groupNum;

    private TempDetail tempDetail;
    private ExpandableTextView1 expTv2;

    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // Code 1 means success, 1002 shows the service_error string, and 2001 calls
            // Util.LogoutListener. Any other code shows the BaseResponse ret_info.
            switch (msg.what) {
                case 1:
                    List<TeamEmpList> mList = (List<TeamEmpList>) msg.obj;
                    teamEmpLists.addAll(mList);

                    // The count shown is the size of teamEmpLists after this message's list has
                    // been added.
                    groupNum.setText(String.valueOf(teamEmpLists.size()));
                    teamEmpListAdapter.notifyDataSetChanged();

                    // These header fields read tempDetail, which parseJson2 assigns just before it
                    // calls getHandler.
                    head_title.setText(Global.getInstance().Turnnull(tempDetail.getTeamName()));
                    groupMasterName.setText(Global.getInstance().Turnnull(tempDetail.getTeamLeaderName()));
                    group_hos.setText(Global.getInstance().Turnnull(tempDetail.getTeamLeaderOrgName()));
                    groupDep.setText(Global.getInstance().Turnnull(tempDetail.getTeamLeaderDeptName()));

                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(DocGroupActivity.this);
                    break;
                default:
                    BaseResponse mBaseResponse = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(mBaseResponse.getRet_info());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_group);
        back = (LinearLayout) findViewById(R.id.head_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title = (TextView) findViewById(R.id.head_title);
        groupMasterName = (TextView) findViewById(R.id.group_master_name);
        group_hos = (TextView) findViewById(R.id.group_hos);
        groupDep = (TextView) findViewById(R.id.group_dep);
        groupNum = (TextView) findViewById(R.id.group_num);

        groupMemberLv = (ListView) findViewById(R.id.group_member_lv);
        teamEmpListAdapter = new TeamEmpListAdapter(mContext, R.layout.doctor_group_item, teamEmpLists);
        groupMemberLv.setAdapter(teamEmpListAdapter);
        // expand_text_view is looked up only inside the expand_view_2 container.
        expTv2 = (ExpandableTextView1) findViewById(R.id.expand_view_2).findViewById(R.id.expand_text_view);
        // sub is called last, after the views and adapter are set up, because the handler uses
        // them.
        sub();
    }

    private void sub() {
        TeaminfoResquest resquest = new TeaminfoResquest();
        // ResEmpId and teamID come from the intent extras. The access token and the doctor id come
        // from the properties stored in Global.
        resquest.setResEmpId(getIntent().getStringExtra("ResEmpId"));
        resquest.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        resquest.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        resquest.setTeamId(getIntent().getStringExtra("teamID"));
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("gpGetEmpTeam", resquest);
        postNetworkString(Global.HOST, json, "gpGetEmpTeam");

    }

    @Override
    public void parseJson2(int resultCode, JSONObject jsonObject,
                           String flagName, int index, Object object) throws JSONException {

        if (flagName.equals("gpGetEmpTeam")) {//团队成员列表
            teamEmpLists.clear();
            // The tempDetail value is turned into a string, parsed again, and then mapped onto
            // TempDetail.
            tempDetail = JSON.parseObject(JSON.parseObject("" + jsonObject.get("tempDetail")).toJSONString(), TempDetail.class);
            handle = ToolAnalysisData.getHandler(jsonObject, handle, null, "teamEmpList", TeamEmpList.class, teamEmpLists);
        }
    }

    private void Ana(JSONObject jsonObject) {
        List<DocGroupInfoResponse> mList = new ArrayList<DocGroupInfoResponse>();
        try {
            // First tries to read jsonObject's text as an array of DocGroupInfoResponse. If
            // fastjson rejects it, the catch block parses the same JSON as one object and adds it
            // to mList.
            JSON.parseArray(JSON.parseArray("" + jsonObject).toJSONString(), DocGroupInfoResponse.class);
        } catch (com.alibaba.fastjson.JSONException mException) {
            // 不是数组时按单个对象解析
            DocGroupInfoResponse mDocGroupInfoResponse = JSON
                    .parseObject(
                            jsonObject.toJSONString(),
                            DocGroupInfoResponse.class);
            mList.add(mDocGroupInfoResponse);
        }

    }
}
