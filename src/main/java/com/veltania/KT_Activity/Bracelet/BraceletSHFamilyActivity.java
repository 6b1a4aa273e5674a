/*
 * Lists the member's family accounts and lets each one be bound to, or unbound from, the bracelet
 * whose IMEI comes in the launching intent. An SG0047 reply refills familyResponses, the list the
 * adapter displays. When the adapter calls Used or NoUsed, the chosen entry is kept in
 * curfamilyResponse and a familyNumber or deleteNumber request goes out. On success, an SG0052
 * request saves the entry's new bracelet flag. parseJson2 routes each request tag to its own
 * handler. Code 2001 goes to Util.LogoutListener, and 1002 and other failures show toasts.
 */
package com.veltania.KT_Activity.Bracelet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHFamilyResponse;
import com.veltania.Entity.BraceletSH.WatchesSosBean;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.UserMemberInfo;
import com.veltania.activity.R;
import com.veltania.adapter.BraceletSH.SHFamilyMemberAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BraceletSHFamilyActivity extends BaseActivity implements SHFamilyMemberAdapter.DataControlDelegate{
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.qinqing_list)
    ListView qinqingList;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    SHFamilyMemberAdapter shFamilyMemberAdapter;
    /**
     * The adapter holds this same list object. The handlers clear and refill it in place rather
     * than replacing it, so the adapter keeps showing its current contents.
     */
    List<FamilyResponse> familyResponses = new ArrayList<>();
    /**
     * IMEI taken from the intent extra imei. It is null when the extra is absent and is then sent
     * as-is in add and delete requests.
     */
    private  String Imei;

    /**
     * onResume also runs right after onCreate, so on first start the list is requested twice. The
     * delegate is set here, using the adapter that onCreate created.
     */
    @Override
    public void onResume() {
        super.onResume();
        sub_family();
        shFamilyMemberAdapter.setDataControlDelegate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sh_qinqing_list);
        ButterKnife.bind(this);
        mContext = this;
        headTitle.setText("手环亲情账号");
        Imei =getIntent().getStringExtra("imei");
        // The adapter is created before setAdapter and before any request, so handler updates
        // always have an adapter to notify.
        shFamilyMemberAdapter = new SHFamilyMemberAdapter(this, familyResponses);
        qinqingList.setAdapter(shFamilyMemberAdapter);
        sub_family();
    }

    /**
     * The request is keyed only by user.member_num, and its reply comes back under tag SG0047.
     */
    private void sub_family() {
        UserMemberInfo userMemberInfo = new UserMemberInfo();
        userMemberInfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0047", userMemberInfo);
        postNetworkString(Global.HOST, json, "SG0047");
    }

    //修改成员地位
    private void sub_change(FamilyResponse familyResponse) {
        // This writes member_num and access_token onto the entry itself, which is also a row in
        // the shared list. The whole entry is then serialised as the SG0052 body.
        familyResponse.setMember_num(Global.getInstance().getProperty("user.member_num"));
        familyResponse.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0052", familyResponse);
        postNetworkString(Global.HOST, json, "SG0052");
    }

    //添加绑定手环
    private void sub_setfamily(FamilyResponse familyResponse) {
        // Only name, phone and IMEI are sent. The server's familyNumberId comes back in the reply
        // and handle_bracelet_add copies it onto the entry.
        WatchesSosBean watchesSosBean = new WatchesSosBean();
        watchesSosBean.setName(familyResponse.getName());
        watchesSosBean.setMobileNo(familyResponse.getPhone());
        watchesSosBean.setImei(Imei);
        String json = JsonTool.complexMap2JsonM9ByRequest("familyNumber", watchesSosBean);
        postNetworkString(Global.HOST, json, "familyNumber");
    }

    //删除绑定手环
    private void sub_deletefamily(FamilyResponse familyResponse) {
        // The bracelet number is identified by the family_number_id stored on the entry when it
        // was bound.
        WatchesSosBean watchesSosBean = new WatchesSosBean();
        watchesSosBean.setImei(Imei);
        watchesSosBean.setFamilyNumberId(familyResponse.getFamily_number_id());
        String json = JsonTool.complexMap2JsonM9ByRequest("deleteNumber", watchesSosBean);
        postNetworkString(Global.HOST, json, "deleteNumber");
    }

    /**
     * Code 1 replaces the list, 3 empties it and shows the no-data layout, 2001 logs out and 1002
     * shows the service-error toast. Any other code shows the no-data layout and toasts the
     * BaseResponse message.
     */
    private Handler handle_patient = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    familyResponses.clear();
                    // Unchecked cast. For code 1, msg.obj is assumed to be a List of
                    // FamilyResponse.
                    List<FamilyResponse> familys = (List<FamilyResponse>) msg.obj;
                    familyResponses.addAll(familys);
                    shFamilyMemberAdapter.notifyDataSetChanged();
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                case 3:
                    familyResponses.clear();
                    shFamilyMemberAdapter.notifyDataSetChanged();
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 2001:
                    Util.LogoutListener(BraceletSHFamilyActivity.this);
                    break;
                case 1002:
                    Toast.makeText(BraceletSHFamilyActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(BraceletSHFamilyActivity.this, baseResponse.getRet_info(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * A successful add does not end the flow. It chains into sub_change so the entry's flag Y and
     * its new family number id are saved through SG0052.
     */
    private Handler handle_bracelet_add = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    SHFamilyResponse  shFamilyResponse = (SHFamilyResponse) msg.obj;
                    // curfamilyResponse was set by Used before the request went out. The reply
                    // updates that entry even if Used has been called again since.
                    curfamilyResponse.setBracelet("Y");
                    curfamilyResponse.setFamily_number_id(shFamilyResponse.getFamilyNumberId());
                    sub_change(curfamilyResponse);
                    break;
                case 2001:
                    Util.LogoutListener(BraceletSHFamilyActivity.this);
                    break;
                case 1002:
                    Toast.makeText(BraceletSHFamilyActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(BraceletSHFamilyActivity.this, baseResponse.getRet_info(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    private Handler handle_bracelet_del = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast happens before the switch, so it runs for every code, not just the default
            // branch.
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    // NoUsed already set N. This repeats the value and then sends it through
                    // SG0052.
                    curfamilyResponse.setBracelet("N");
                    sub_change(curfamilyResponse);
                    break;
                case 2001:
                    Util.LogoutListener(BraceletSHFamilyActivity.this);
                    break;
                case 1002:
                    // On failure the flag goes back to Y and the list is redrawn, so the row shows
                    // as bound again. Code 2001 does not restore it.
                    curfamilyResponse.setBracelet("Y");
                    shFamilyMemberAdapter.notifyDataSetChanged();
                    Toast.makeText(BraceletSHFamilyActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    curfamilyResponse.setBracelet("Y");
                    shFamilyMemberAdapter.notifyDataSetChanged();
                    Toast.makeText(BraceletSHFamilyActivity.this, baseResponse.getRet_info(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Gives feedback only and does not reload the list. The adapter shows whatever flag the
     * handlers set locally.
     */
    private Handler handle_change = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    MyApplication.showToastShort("修改成功");
                    break;
                case 2001:
                    Util.LogoutListener(BraceletSHFamilyActivity.this);
                    break;
                case 1002:
                    Toast.makeText(BraceletSHFamilyActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(BraceletSHFamilyActivity.this, baseResponse.getRet_info(), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Four separate tag checks, one per request. SG0047 reads the memberships/membership node into
     * FamilyResponse and also receives familyResponses, while the other three tags parse a single
     * object.
     */
    @Override
    public void parseJson2(int index, JSONObject jsonObject, String what, int order, Object obj) throws
            JSONException {
        if (what.equals("SG0047")) {
            handle_patient = ToolAnalysisData.getHandler(jsonObject, handle_patient, "memberships", "membership", FamilyResponse.class, familyResponses);
        }
        if (what.equals("SG0052")) {
            handle_change = ToolAnalysisData.getHandler(jsonObject, handle_change, null, null, BaseResponse.class, null);
        }
        if (what.equals("familyNumber")) {
            handle_bracelet_add = ToolAnalysisData.getHandler(jsonObject, handle_bracelet_add, null, null, SHFamilyResponse.class, null);
        }
        if (what.equals("deleteNumber")) {
            handle_bracelet_del = ToolAnalysisData.getHandler(jsonObject, handle_bracelet_del, null, null, BaseResponse.class, null);
        }

    }

    /**
     * Only one pending bind or unbind is tracked. A second Used or NoUsed before the first reply
     * arrives makes that reply act on the newer entry.
     */
    private   FamilyResponse curfamilyResponse;

    @Override
    public void Used(FamilyResponse familyResponse) {
        // 绑定手环
        curfamilyResponse = familyResponse;
        // Unlike NoUsed, the flag is not changed before the request. It becomes Y only when
        // handle_bracelet_add gets code 1.
        sub_setfamily(familyResponse);
    }

    @Override
    public void NoUsed(FamilyResponse familyResponse) {
        // 解绑手环
        curfamilyResponse = familyResponse;
        // Set to N before the request so the row can show as unbound at once. handle_bracelet_del
        // puts Y back on failure.
        curfamilyResponse.setBracelet("N");
        sub_deletefamily(curfamilyResponse);
    }
    // 返回
    @OnClick(R.id.head_back)
    public void back() {
        // Called from the head_back click that the generated binder wires up.
        finish();
    }
}
