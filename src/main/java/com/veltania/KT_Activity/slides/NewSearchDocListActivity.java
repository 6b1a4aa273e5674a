/*
 * Searches doctors with request SG0005, 20 per page, narrowed by the hospital_id and department_id
 * extras when they are present. mRegDoctor holds the current query. search() rebuilds it at page 1
 * and sets sendMsgBySearchFlag, while a pull-up raises its page_index and clears the flag. The
 * reply handler therefore either replaces or extends the shared doctors list. Replies go from
 * parseJson2 through ToolAnalysisData to handleRegDoctor, which also ends the pull-to-refresh
 * animation and sets the EmptyLayout state. onCreate calls search() before any pull-up can happen,
 * and this order matters because a pull-up reads mRegDoctor.
 */
package com.veltania.KT_Activity.slides;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.RegDoctor;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.KT_Activity.DoctorIntroductionActivity;
import com.veltania.activity.R;
import com.veltania.adapter.NewSearchDocListAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 找医生: doctors found by name or speciality (SG0005), 20 per page. Opened from the home search
 * with no extras, or from a hospital ("hospital_id", "hospital_name") or a department
 * ("department_id"), which then limit the search. Pull down reloads, pull up appends the next
 * page; a doctor opens DoctorIntroductionActivity.
 */
public class NewSearchDocListActivity extends BaseActivity {
    private EditText new_search_et;
    private PullToRefreshListView doctor_lv;
    private EmptyLayout error_layout;
    private NewSearchDocListAdapter docListAdapter;
    private List<RegDoctorResponse> doctors = new ArrayList<>();
    private RegDoctor mRegDoctor;
    /** True while the next reply replaces the list (a new search); false while paging. */
    private boolean sendMsgBySearchFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_search_doc_list);
        mContext = this;
        mPageName = "NewSearchDocListActivity";
        String hospital_name = getIntent().getStringExtra("hospital_name");
        ((TextView) findViewById(R.id.head_title)).setText(hospital_name != null ? hospital_name : "找医生");
        ((LinearLayout) findViewById(R.id.head_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new_search_et = (EditText) findViewById(R.id.new_search_et);
        new_search_et.setHint("搜索医生、科室、疾病");
        ((TextView) findViewById(R.id.search_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        error_layout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        doctor_lv = (PullToRefreshListView) findViewById(R.id.doctor_lv);
        docListAdapter = new NewSearchDocListAdapter(mContext, R.layout.new_search_doc_item, doctors);
        doctor_lv.setAdapter(docListAdapter);
        // BOTH turns on pull-down (reload) and pull-up (next page).
        doctor_lv.setMode(PullToRefreshBase.Mode.BOTH);
        doctor_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                search();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing the flag makes the handler append the reply instead of clearing the
                // list first.
                sendMsgBySearchFlag = false;
                // page_index is stored as a string: it is parsed, incremented and written back, so
                // "1" becomes "2". The search key and filters stay as they were at the last
                // search(), even if the box has been edited since.
                mRegDoctor.setPage_index(String.valueOf(Integer.valueOf(mRegDoctor.getPage_index()) + 1));
                subRegDoctor(mRegDoctor);
            }
        });
        doctor_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 of the pull-to-refresh list is its header.
                RegDoctorResponse doctor = doctors.get(position - 1);
                Intent intent = new Intent(mContext, DoctorIntroductionActivity.class);
                // Passes the ids and display names of the doctor, department and hospital so that
                // the next screen can show and book this doctor.
                intent.putExtra("YSID", doctor.getDoctor_id());
                intent.putExtra("department_id", doctor.getDepartment_id());
                intent.putExtra("hospital_id", doctor.getHospital_id());
                intent.putExtra("doctor_general", doctor.getDoctor_general());
                intent.putExtra("YSXM", doctor.getDoctor_name());
                intent.putExtra("KSMC", doctor.getDepartment_name());
                intent.putExtra("YYMC", doctor.getHospital_name());
                startActivity(intent);
            }
        });
        search();
    }

    /** Page 1 for the typed words within the hospital or department this screen was opened for. */
    private void search() {
        // Set before the request goes out so that this reply replaces the list, including after an
        // earlier pull-up.
        sendMsgBySearchFlag = true;
        error_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        mRegDoctor = new RegDoctor();
        mRegDoctor.setSearch_key(new_search_et.getText().toString().trim());
        // getStringExtra gives null for an absent extra, so a search opened from home sends no
        // hospital or department.
        mRegDoctor.setHospital_id(getIntent().getStringExtra("hospital_id"));
        mRegDoctor.setDepartment_id(getIntent().getStringExtra("department_id"));
        mRegDoctor.setPage_index("1");
        mRegDoctor.setPage_size("20");
        subRegDoctor(mRegDoctor);
    }

    private void subRegDoctor(RegDoctor doctor) {
        postNetworkString(Global.HOST, JsonTool.complexMap2JsonM9ByRequest("SG0005", doctor), "SG0005");
    }

    @Override
    public void parseJson2(int code, JSONObject response, String tag, int requestCode, Object object) throws JSONException {
        if ("SG0005".equals(tag)) {
            handleRegDoctor = ToolAnalysisData.getHandler(response, handleRegDoctor, "doctors", "doctor", RegDoctorResponse.class, null);
        }
    }

    private Handler handleRegDoctor = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The refresh animation is stopped for every outcome, errors included.
            doctor_lv.onRefreshComplete();
            // Only a page-1 search clears the list; a page reply is added to the rows already
            // shown.
            if (sendMsgBySearchFlag) {
                doctors.clear();
            }
            switch (msg.what) {
                case 1:
                    doctors.addAll((List<RegDoctorResponse>) msg.obj);
                    error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                case 3:
                    // After a search the list was just cleared, so an empty result shows the
                    // no-data layout. On a pull-up with rows already shown, the rows stay and a
                    // toast says there is no more data.
                    if (doctors.isEmpty()) {
                        error_layout.setErrorType(EmptyLayout.NODATA);
                        error_layout.setErrorMessage("没有找到相关医生");
                    } else {
                        MyApplication.showToastShort("暂无更多数据");
                    }
                    break;
                case 1002:
                    // Case 1002 shows the generic service_error toast in addition to the error
                    // layout.
                    error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Any other code expects msg.obj to be a BaseResponse and shows its ret_info.
                    error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    error_layout.setErrorMessage(((BaseResponse) msg.obj).getRet_info());
                    break;
            }
            // Redraws after every reply, since the list may have been cleared, extended or left as
            // it was.
            docListAdapter.notifyDataSetChanged();
        }
    };
}
