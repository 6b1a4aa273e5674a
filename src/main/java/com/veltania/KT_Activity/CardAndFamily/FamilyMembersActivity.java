/*
 * Shows the logged-in user's family accounts in a two-column grid and lets the user open a
 * member's details or add a member. Each onResume sends the SG0047 request through sub().
 * parseJson2 hands the reply for that tag to ToolAnalysisData.getHandler together with
 * handle_patient and familyObj. handle_patient then rebuilds familyObj from the message it
 * receives. familyObj is the same list object given to FamilyMemberAdapter, so it is changed in
 * place and the adapter is notified rather than replaced.
 */
package com.veltania.KT_Activity.CardAndFamily;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.UserMemberInfo;
import com.veltania.KT_Activity.AddPatientActivity;
import com.veltania.KT_Activity.YiwuLoginActivity;
import com.veltania.activity.R;
import com.veltania.adapter.FamilyMemberAdapter;
import com.veltania.tools.DensityUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;
import com.veltania.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 亲情账户管理
 */
public class FamilyMembersActivity extends BaseActivity {
    private LinearLayout back;
    private TextView head_title;

    private EmptyLayout empty_layout;
    private RecyclerView recyclerView;
    /**
     * Given to FamilyMemberAdapter at construction, so handle_patient clears and refills this same
     * object and then calls notifyDataSetChanged instead of assigning a new list.
     */
    private List<FamilyResponse> familyObj = new ArrayList<>();
    private FamilyMemberAdapter familyMemberAdapter;

    /**
     * Mode read from the starting intent; the value "report" limits the grid to entries whose
     * idcard type is "0", and any other value shows every entry.
     */
    private String from_flag;

    /**
     * Reloads on every resume. That covers the first display after onCreate and also the return
     * from AddPatientActivity or FamilyMemberInfoActivity, so the list is fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        sub();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_members);
        mContext = this;
        from_flag = getIntent().getStringExtra("from_flag");
        back = (LinearLayout) findViewById(R.id.head_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("亲情账户管理");

        empty_layout = (EmptyLayout) findViewById(R.id.empty_layout);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);

        recyclerView.setLayoutManager(gridLayoutManager);
        // Two columns separated by a 10dp gap, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(mContext, 10.0F), false));
        recyclerView.setHasFixedSize(true);
        familyMemberAdapter = new FamilyMemberAdapter(mContext, familyObj);
        recyclerView.setAdapter(familyMemberAdapter);

        // Passes the tapped member to FamilyMemberInfoActivity as individual extras rather than
        // the object itself; the "birthday" extra is filled from getBrithday.
        familyMemberAdapter.setOnItemClickListener(new FamilyMemberAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, FamilyResponse obj, int position) {
                Intent intent = new Intent(mContext, FamilyMemberInfoActivity.class);
                intent.putExtra("cardType", obj.getIdcard_type());
                intent.putExtra("cardNum", obj.getIdcard());
                intent.putExtra("relation_type", obj.getRelation_type());
                intent.putExtra("qq_id", obj.getQq_id());
                intent.putExtra("sex", obj.getSex());
                intent.putExtra("birthday", obj.getBrithday());
                intent.putExtra("name", obj.getName());
                intent.putExtra("account", obj.getAccount());
                intent.putExtra("band_flag", obj.getBand_flag());
                startActivity(intent);
            }
        });

        // The add tile requires login. Logged-in users go to AddPatientActivity with index_from
        // set to "insure"; others get a toast and are sent to YiwuLoginActivity.
        familyMemberAdapter.setOnAddClickListener(new FamilyMemberAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View view) {
                if (Global.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, AddPatientActivity.class);
                    intent.putExtra("index_from", "insure");
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(mContext, YiwuLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Builds the SG0047 request from the stored member_num and posts it to Global.HOST; the same
     * "SG0047" tag is what parseJson2 matches to route the reply.
     */
    private void sub() {
        UserMemberInfo userMemberInfo = new UserMemberInfo();
        userMemberInfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
        String M9InfoStr = JsonTool.complexMap2JsonM9ByRequest("SG0047", userMemberInfo);
        postNetworkString(Global.HOST, M9InfoStr, "SG0047");
    }

    /**
     * Reacts to msg.what. Code 1 carries a member list in msg.obj and 3 carries none. 1002 shows a
     * service error and 2001 goes to Util.LogoutListener. Any other code is cast to BaseResponse
     * for its message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handle_patient = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                case 3:
                    // Cleared first so that a repeated load replaces the previous result instead
                    // of appending to it.
                    familyObj.clear();
                    //3：没有成员数据，只显示本人
                    List<FamilyResponse> list = msg.what == 1 ? (List<FamilyResponse>) msg.obj
                            : new ArrayList<FamilyResponse>();
                    // With a complete profile, the user's own entry is built from stored
                    // properties and inserted at index 0, so it comes before the members.
                    if (Global.getInstance().isPerfectinfo()) {
                        FamilyResponse fm = new FamilyResponse();
                        fm.setName(Global.getInstance().getProperty("user.member_name"));
                        fm.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
                        fm.setPhone(Global.getInstance().getProperty("user.member_phone"));
                        fm.setIdcard_type(Global.getInstance().getProperty("user.member_idcard_type"));
                        fm.setBrithday(Global.getInstance().getProperty("user.member_birthday"));
                        fm.setSex(Global.getInstance().getProperty("user.member_sex"));
                        fm.setAccount(Global.getInstance().getProperty("user.account"));
                        fm.setBand_flag(Global.getInstance().getProperty("user.band_flag"));
                        list.add(0, fm);
                    }
                    // Example: a complete profile with idcard type "0" plus members A (type "0")
                    // and B (type "1") gives list [self, A, B]. In report mode familyObj becomes
                    // [self, A]; otherwise it holds all three.
                    if (from_flag.equals("report")){
                        for (int i = 0; i < list.size(); i++) {
                            //过滤掉证件类型不是0的成员
                            if (list.get(i).getIdcard_type().equals("0")) {
                                familyObj.add(list.get(i));
                            }
                        }
                    }else {
                        familyObj.addAll(list);
                    }
                    familyMemberAdapter.notifyDataSetChanged();
                    // Hidden on both success codes, even when familyObj ends up with no entries,
                    // such as code 3 with an incomplete profile.
                    empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                case 1002:
                    Toast.makeText(FamilyMembersActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(FamilyMembersActivity.this);
                    break;
                default:
                    // No-data layout plus the server's ret_info; msg.obj must be a BaseResponse
                    // here or the cast throws.
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse response_info = (BaseResponse) msg.obj;
                    Toast.makeText(FamilyMembersActivity.this, response_info.getRet_info(), Toast.LENGTH_LONG)
                            .show();
                    break;
            }

        }

    };

    /**
     * Only SG0047 replies are handled. handle_patient is reassigned to whatever getHandler
     * returns, so later messages reach that returned handler.
     */
    @Override
    public void parseJson2(int statusCode, JSONObject response, String tag, int type, Object data)
            throws JSONException {
        if (tag.equals("SG0047")) {
            handle_patient = ToolAnalysisData.getHandler(response, handle_patient, "memberships", "membership",
                    FamilyResponse.class, familyObj);
        }
    }
}
