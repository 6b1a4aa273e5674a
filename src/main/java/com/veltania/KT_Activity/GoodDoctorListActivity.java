/*
 * Shows a two-column list of doctors that can be searched, filtered by hospital and department,
 * and paged. onCreate requests hospitals (SG0001), departments (SG0003) and the first doctor page
 * (SG0005). parseJson2 routes each reply by that code to one of three Handlers, which fill either
 * the filter menu or the doctor list. sendMsgBySearchFlag is set before each doctor request and
 * tells the doctor handler whether to replace the list (search, filter, retry) or append to it
 * (load more). mRegDoctor holds the paged request that load-more advances.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.githang.hiloadmore.LoadMoreHandler;
import com.githang.hiloadmore.recyclerview.LoadMoreRecyclerViewContainer;
import com.githang.hiloadmore.recyclerview.RecyclerFooterView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FilterUrl;
import com.veltania.Entity.RegDepartment;
import com.veltania.Entity.RegDepartmentResponse;
import com.veltania.Entity.RegDoctor;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.Entity.RegHospital;
import com.veltania.Entity.RegHospitalResponse;
import com.veltania.activity.R;
import com.veltania.adapter.DropMenuGoodDocAdapter;
import com.veltania.adapter.GoodDoctorAdapter;
import com.veltania.adapter.GoodDoctorListAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;
import com.veltania.view.WrapContentGridLayoutManager;
import com.veltania.view.filter.NewSearchDocDropDownMenu;
import com.veltania.view.filter.interfaces.OnFilterDoneListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 名医列表
 */
public class GoodDoctorListActivity extends BaseActivity implements OnFilterDoneListener {
    @Bind(R.id.new_search_et)
    EditText new_search_et;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.empty_layout)
    EmptyLayout mErrorLayout;
    @Bind(R.id.newdropDownMenu)
    NewSearchDocDropDownMenu dropDownMenu;
    /**
     * Passed to the list adapter in onCreate; handleRegDoctor clears it or appends to it, then
     * calls notifyDataSetChanged.
     */
    private List<RegDoctorResponse> obj_doc = new ArrayList<>();
    private GoodDoctorAdapter goodDoctorAdapter;
    /**
     * This field and regHospitalResponses are both still empty when they are handed to the
     * dropdown adapter. The handlers later reassign them, and the menu is refreshed through
     * setDepartment and setHospital.
     */
    private List<RegDepartmentResponse> regDepartmentResponses = new ArrayList<RegDepartmentResponse>();
    private List<RegHospitalResponse> regHospitalResponses = new ArrayList<>();
    /**
     * 搜索标识，false为加载更多
     */
    private boolean sendMsgBySearchFlag = true;
    @Bind(R.id.load_more)
    LoadMoreRecyclerViewContainer mLoadMoreLayout;
    private GoodDoctorListAdapter goodDoctorListAdapter;
    /**
     * Field initializers run in textual order, so this call sees search_key, hospitalID,
     * departmentID and even resoursetype still null, because resoursetype gets "" only afterwards.
     * The request starts at page 1.
     */
    private RegDoctor mRegDoctor = buildRegDoctorRequest();
    private String search_key;
    private String hospitalID;
    private String departmentID;
    private String resoursetype = "";
    DropMenuGoodDocAdapter dropDownMenuAdapter;
    RecyclerFooterView footerView;
    @Bind(R.id.search_tv)
    TextView search_tv;
    private LinearLayout back;

    @OnClick(R.id.head_l_iv)
    public void setBack(View v) {
        finish();
    }

    @OnClick(R.id.search_tv)
    public void search(View v) {
        // The keyword is stored so that every later doctor request built by buildRegDoctorRequest
        // carries it, including the ones sent after filtering.
        if (new_search_et.getText() != null) {
            search_key = new_search_et.getText().toString();
            // The flag is read only when the reply arrives, so it must be set before sending for
            // the reply to replace the list rather than append to it.
            sendMsgBySearchFlag = true;
            subRegDoctor(buildRegDoctorRequest());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gooddoctor_list);
        ButterKnife.bind(this);
        mContext = this;

        search_tv.setVisibility(View.VISIBLE);
        new_search_et.setHint("搜索好医生");

        // The hospital and department handlers write into dropDownMenuAdapter, which
        // initFilterDropDownView creates two lines below.
        subRegHospital(buildRegHospitalRequest());
        subRegDepartment(buildRegDepartmentRequest());
        initFilterDropDownView();
        subRegDoctor(buildRegDoctorRequest());
        // handleRegDoctor fills the list through this adapter and obj_doc.
        goodDoctorListAdapter = new GoodDoctorListAdapter(mContext, obj_doc);

        recyclerView.setAdapter(goodDoctorListAdapter);
        final WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A position equal to the item count, one past the adapter's last item, spans
                // every column. With 5 doctors, positions 0–4 take one column each and position 5
                // takes both.
                return position == goodDoctorListAdapter.getItemCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);


        footerView = new RecyclerFooterView(this);
        // The footer view serves as both the footer and the UI handler that shows load-more
        // progress. Paging starts enabled.
        mLoadMoreLayout.setFooterView(footerView);
        mLoadMoreLayout.setLoadMoreUIHandler(footerView);
        mLoadMoreLayout.setHasMore(true);

        mLoadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                mLoadMoreLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Marks the reply as a next page, so handleRegDoctor appends instead of
                        // clearing.
                        sendMsgBySearchFlag = false;

                        // page_index is stored as a string, so it is parsed, incremented and
                        // written back: "1" becomes "2". A non-numeric value makes Integer.valueOf
                        // throw NumberFormatException.
                        mRegDoctor.setPage_index(String.valueOf(Integer.valueOf(mRegDoctor.getPage_index().toString()) + 1));
                        mRegDoctor.setPage_size("20");
                        // handleRegDoctor closes this dialog whatever kind of reply it gets.
                        loadingDialog.showDialog(mContext);
                        subRegDoctor(mRegDoctor);
                        // Runs right after the request is posted, before any response, so the
                        // container stays in the has-more state until a response reports no more data.
                        mLoadMoreLayout.loadMoreComplete(true);
                    }
                }, 1000);
            }
        });

        goodDoctorListAdapter.setOnItemClickListener(new GoodDoctorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RegDoctorResponse responseModel, int position) {
                Intent intent = new Intent(mContext, GoodDocInfoActivity.class);
                // The detail screen receives the doctor's id under the "YSID" extra.
                intent.putExtra("YSID", responseModel.getDoctor_id());
                startActivity(intent);
            }
        });
    }


    private void initFilterDropDownView() {
        // Header order matters: the hospital menu comes first and the department menu second.
        String headers[] = {"选择医院",  "选择科室"};
        // The activity is passed in two argument positions; it implements OnFilterDoneListener,
        // whose onFilterDone reacts to menu choices.
        dropDownMenuAdapter = new DropMenuGoodDocAdapter(this, headers, this, regHospitalResponses,regDepartmentResponses);
        dropDownMenu.setMenuAdapter(dropDownMenuAdapter);
    }

    private void subRegDoctor(RegDoctor doctor) {

        // The request is serialized under code SG0005 and posted to Global.HOST; parseJson2
        // switches on the same code to route the reply.
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0005", doctor);

        postNetworkString(Global.HOST, json, "SG0005");
    }

    private void subRegDepartment(RegDepartment department) {
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0003", department);
        postNetworkString(Global.HOST, json, "SG0003");
    }

    private void subRegHospital(RegHospital hospital) {
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0001", hospital);
        postNetworkString(Global.HOST, json, "SG0001");
    }

    @Override
    public void parseJson2(int flag, JSONObject object, String request_code, int position, Object order) throws JSONException {
        switch (request_code) {
            case "SG0001":
                // getHandler returns a Handler that replaces the field; the reply data reaches it
                // through msg.what and msg.obj.
                handleRegHospital = ToolAnalysisData.getHandler(object, handleRegHospital, "hospitals", "hospital", RegHospitalResponse.class, null);
                break;
            case "SG0003":
                handleRegDepartment = ToolAnalysisData.getHandler(object, handleRegDepartment, "departments", "department", RegDepartmentResponse.class, null);
                break;
            case "SG0005":
                // After a search-type reply, mRegDoctor is rebuilt at page 1 with the current
                // filters, so the next load-more asks for page 2. After a load-more reply, the
                // incremented request is kept so that paging continues from there.
                if (sendMsgBySearchFlag) {
                    mRegDoctor = buildRegDoctorRequest();
                }
                handleRegDoctor = ToolAnalysisData.getHandler(object, handleRegDoctor, "doctors", "doctor", RegDoctorResponse.class, null);
                break;
        }
    }

    private RegDepartment buildRegDepartmentRequest() {
        RegDepartment department = new RegDepartment();
        // hospitalID is null until a hospital is chosen in the menu, so the first department
        // request is not limited to one hospital.
        department.setHospital_id(hospitalID);
        department.setShow_type("2");
        return department;
    }

    private RegHospital buildRegHospitalRequest() {
        RegHospital regHospital = new RegHospital();
        return regHospital;
    }


    /**
     * Builds a fresh page-1, size-20 request with hys "Y" from whatever search_key, hospitalID and
     * departmentID hold at the time of the call.
     */
    private RegDoctor buildRegDoctorRequest() {
        RegDoctor doctor = new RegDoctor();
        doctor.setResources_type(resoursetype);
        doctor.setSearch_key(search_key);// 关键字
        doctor.setHospital_id(hospitalID);// 医院ID
        doctor.setDepartment_id(departmentID);// 科室ID

        doctor.setHys("Y");
        doctor.setPage_index("1");
        doctor.setPage_size("20");
        return doctor;
    }


    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The indicator text comes from the FilterUrl singleton, not from this method's
        // parameters.
        dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        dropDownMenu.close();
        switch (urlValue){
            case "hospital":
                // The chosen positionTitle becomes the hospital id for the department reload and
                // the doctor query. departmentID is cleared for the new hospital.
                hospitalID = positionTitle;
                departmentID = null;
                subRegDepartment(buildRegDepartmentRequest());
                break;
            case "department":
                // Only the id is stored here; the department list itself stays as it is.
                departmentID = positionTitle;
                break;
        }

        // Every urlValue ends here, including one matching neither case, so any filter choice
        // sends a fresh page-1 doctor request that replaces the list.
        sendMsgBySearchFlag = true;
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        subRegDoctor(buildRegDoctorRequest());
    }

    @Override
    public void onFilterDone2(int position, List<String> positionTitle, String urlValue) {

    }

    /**
     * msg.what 1 carries a department list in msg.obj; 3 carries no list.
     */
    public Handler handleRegDepartment = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    List<RegDepartmentResponse> mlist = (List<RegDepartmentResponse>) msg.obj;
                    List<RegDepartmentResponse> list = new ArrayList<RegDepartmentResponse>();
                    ArrayList<RegDepartmentResponse> regDepartmentResponses2 = new ArrayList<>();
                    // A "选择科室" entry with an empty id is put first so that the menu always offers
                    // a way back to no department. Its only child is itself.
                    RegDepartmentResponse department2 =new RegDepartmentResponse();
                    department2.setDepartment_name("选择科室");
                    department2.setDepartment_id("");
                    regDepartmentResponses2.add(department2);
                    department2.setChildren(regDepartmentResponses2);
                    list.add(department2);
                    list.addAll(mlist);
                    // The field keeps the server list without the placeholder, while the menu
                    // receives the list with the placeholder in front.
                    regDepartmentResponses = mlist;
                    dropDownMenuAdapter.setDepartment(list);
                    break;
                case 3:

                    // This local list hides the field of the same name, so the field stays
                    // unchanged and the menu shows only the placeholder.
                    ArrayList<RegDepartmentResponse> regDepartmentResponses = new ArrayList<>();
                    ArrayList<RegDepartmentResponse> list1 = new ArrayList<>();
                    RegDepartmentResponse department =new RegDepartmentResponse();
                    department.setDepartment_name("选择科室");
                    department.setDepartment_id("");
                    list1.add(department);
                    department.setChildren(list1);
                    regDepartmentResponses.add(department);
                    dropDownMenuAdapter.setDepartment(regDepartmentResponses);
                    break;
            }
        }

        ;
    };
    public Handler handleRegHospital = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<RegHospitalResponse> list = (List<RegHospitalResponse>) msg.obj;
                    List<RegHospitalResponse> list1 = new ArrayList<>();
                    // A "选择医院" entry with an empty id is put before the server's hospitals, the
                    // same way the department handler does it.
                    RegHospitalResponse regHospitalResponse = new RegHospitalResponse();
                    regHospitalResponse.setHospital_name("选择医院");
                    regHospitalResponse.setHospital_id("");
                    list1.add(regHospitalResponse);
                    list1.addAll(list);
                    regHospitalResponses = list;
                    dropDownMenuAdapter.setHospital(list1);
                    break;
                case 3:

                    List<RegHospitalResponse> list2 = new ArrayList<>();
                    RegHospitalResponse regHospitalResponse2 = new RegHospitalResponse();
                    regHospitalResponse2.setHospital_name("选择医院");
                    regHospitalResponse2.setHospital_id("");
                    list2.add(regHospitalResponse2);
                    // The placeholder is added to the field's current list, while the menu
                    // receives a list that holds only the placeholder.
                    regHospitalResponses.addAll(list2);
                    dropDownMenuAdapter.setHospital(list2);

                    break;
            }
        }

        ;
    };
    public Handler handleRegDoctor = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The dialog is closed for every doctor reply, including those for requests that did
            // not open it.
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    List<RegDoctorResponse> list = (List<RegDoctorResponse>) msg.obj;
                    // A null list in a success message leaves the list and the layouts as they
                    // are.
                    if (list != null) {
                        if (sendMsgBySearchFlag) {
                            obj_doc.clear();
                            // A search reply re-enables paging, which an earlier load-more reply
                            // with no data may have switched off.
                            mLoadMoreLayout.setHasMore(true);
                        }

                        obj_doc.addAll(list);
                        goodDoctorListAdapter.notifyDataSetChanged();
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    break;
                // A toast is shown and the error layout is hidden.
                case 1002:// 服务端错误
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 3:

                    // On a search response the empty state replaces the list. On a load-more
                    // response the list stays, a toast is shown and paging stops.
                    if (sendMsgBySearchFlag) {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        ((TextView) mErrorLayout.findViewById(R.id.tv_error_layout)).setText("医院暂无排班信息");
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        mLoadMoreLayout.loadMoreComplete(false);
                        MyApplication.showToastShort("暂无更多数据");
                    }
                    break;
                // Any other msg.what counts as a network error and shows the error layout.
                default:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // The retry asks for page 1 and replaces the list with the results.
                    mErrorLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendMsgBySearchFlag = true;
                            subRegDoctor(buildRegDoctorRequest());
                        }
                    });
                    // msg.obj is expected to be a BaseResponse here; if it is null, getRet_info
                    // throws a NullPointerException.
                    BaseResponse response2 = (BaseResponse) msg.obj;
                    if (response2.getRet_info() != null) {
                        // Concatenating with "" turns the returned info into the text of the
                        // toast.
                        Toast.makeText(mContext, "" + response2.getRet_info(), Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }

        ;
    };
    @Override
    public void onResume() {
        super.onResume();
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // After a one-second delay, sends a page-1 request that replaces the list and shows
            // the loading state.
            recyclerView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    sendMsgBySearchFlag = true;
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    subRegDoctor(buildRegDoctorRequest());
                }
            }, 1000);
        }
    };
}
