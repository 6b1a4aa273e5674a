/*
 * Shows a paged list of doctors with bookable schedule slots, narrowed by area, hospital,
 * department, hospital level and date. onCreateView wires the views, creates a NetworkImplHD that
 * reports back to this fragment, and sends the doctor, hospital, department and area requests.
 * parseJson2 routes each reply by function code to ToolAnalysisData.getHandler together with the
 * matching Handler. The Handlers append doctors to obj, the list behind the adapter, or rebuild
 * the three dropdowns through DropdownButtonsController. Filters live in fragment fields that
 * subRegDoctor reads on every send, and sendMsgBySearchFlag decides whether the next doctor reply
 * replaces obj or adds a page.
 */
package com.veltania.view.TabManager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.Area;
import com.veltania.Entity.AreaResponse;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.MyCollectionDoctor;
import com.veltania.Entity.MySpecify;
import com.veltania.Entity.RegDepartment;
import com.veltania.Entity.RegDepartmentResponse;
import com.veltania.Entity.RegDoctor;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.Entity.RegHospital;
import com.veltania.Entity.RegHospitalResponse;
import com.veltania.Entity.UserMySign;
import com.veltania.Entity.UserMySignResponse;
import com.veltania.KT_Activity.DoctorIntroductionActivity;
import com.veltania.activity.R;
import com.veltania.adapter.DoctorListAdapter;
import com.veltania.tools.ACache;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImplHD;
import com.veltania.view.DropDownView.DropdownButton;
import com.veltania.view.DropDownView.DropdownItemObject;
import com.veltania.view.DropDownView.DropdownListView;
import com.veltania.view.DropDownView.TopicLabelObject;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the NetworkCallback for its own NetworkImplHD, so replies land in parseJson2. It is also
 * the inner ListView's scroll listener, which drives paging through lastItem and
 * onScrollStateChanged.
 */
public class ManagerTab04Fragment extends Fragment implements OnScrollListener,NetworkCallback {
    private static final String TAG = ManagerTab04Fragment.class.getSimpleName();
    private View view;
    private DropdownListView dropdownType;
    private DropdownListView dropdownLabel;
    private DropdownListView dropdownOrder;
    private DropdownButton chooseType;
    private DropdownButton chooseLabel;
    private DropdownButton chooseOrder;
    private View mask;
    private Animation dropdown_in;
    private Animation dropdown_out;
    private Animation dropdown_mask_out;

    /**
     * Label of the area dropdown's catch-all entry. init gives that entry the id ID_TYPE_ALL and
     * the value "-1", and picking it clears areacode in onSelectionChanged.
     */
    private static final String TYPE_ALL = "义乌市";
    private static final int ID_TYPE_ALL = -1;

    /**
     * Label of the department dropdown's catch-all entry. Passing its id, -1, to updateOrders
     * requests departments without a hospital filter.
     */
    private static final String ORDER_REPLY_TIME = "所有科室";
    private static final int ID_ORDER_REPLY_TIME = -1;

    /**
     * Label of the hospital dropdown's catch-all entry. updateLabelsList reinserts it at index 0
     * each time it rebinds the hospital list.
     */
    private static final String LABEL_ALL = "所有医院";
    private static final int ID_LABEL_ALL = -1;

    /**
     * getCurrentLabels switches to datasetMyLabel only when the selected area entry carries this
     * id. The catch-all entries use -1, so the two ids must stay distinct.
     */
    private static final int ID_TYPE_MY = -2;

    /**
     * Raw server lists kept as TopicLabelObject: types holds areas, labels holds hospitals and
     * orders holds departments. The Handlers refill them, and the flush methods of
     * DropdownButtonsController copy them into the DropdownItemObject lists that the dropdowns
     * show.
     */
    private List<TopicLabelObject> types = new ArrayList<TopicLabelObject>();
    private List<TopicLabelObject> labels = new ArrayList<TopicLabelObject>();
    private List<TopicLabelObject> orders = new ArrayList<TopicLabelObject>();
    /**
     * Rows handed to DoctorListAdapter at construction. They are changed only in place (clear,
     * addAll), followed by notifyDataSetChanged. Doctor replies append to this list, and it is
     * cleared only while sendMsgBySearchFlag is set, so a filter change replaces the rows while a
     * further page adds to them. The item click reads doctors from here at position - 1.
     */
    private List<RegDoctorResponse> obj = new ArrayList<RegDoctorResponse>();
    /**
     * Scratch list for one parsed page of doctors. The parse helpers clear or replace it for each
     * reply and pass it on as msg.obj, and handleRegDoctor copies it from there into obj.
     */
    private List<RegDoctorResponse> regDoctorResponses = new ArrayList<RegDoctorResponse>();
    private List<RegHospitalResponse> regHospitalResponses = new ArrayList<RegHospitalResponse>();
    private List<AreaResponse> regAreaResponses = new ArrayList<AreaResponse>();
    private List<RegDepartmentResponse> regDepartmentResponses = new ArrayList<RegDepartmentResponse>();
    private DoctorListAdapter doctorListAdapter;
    private LinearLayout mFooterView;
    private PullToRefreshListView doctor_query_lv;
    private ListView actualListView;
    /**
     * Adapter position of the last visible row minus three, written by onScroll.
     * onScrollStateChanged loads the next page when this value equals the adapter count.
     */
    private int lastItem;
    protected EmptyLayout mErrorLayout;
    /**
     * Starts at -1 and receives the error layout's state in onDestroy.
     */
    protected int mStoreEmptyState = -1;
    /**
     * This instance is reused by the error-layout retry and by paging. Filter changes send fresh
     * RegDoctor objects, and subRegDoctor copies their page index into this one. The retry resets it to "1".
     */
    private RegDoctor mRegDoctor= buildRegDoctorRequest();
    /**
     * Request objects reused for paging the collection and signed-doctor lists.
     * buildMyCollectionRequest and buildMySpecifyRequest reset these same instances to page 1, and
     * onScrollStateChanged raises their page index in place.
     */
    private MyCollectionDoctor mMyCollectionDoctor = new MyCollectionDoctor();
    private MySpecify mMySpecify = new MySpecify();
    private List<UserMySignResponse> mySignResponses = new ArrayList<UserMySignResponse>();
    private List<UserMySignResponse> objMySignR = new ArrayList<UserMySignResponse>();
    /**
     * Becomes true once handleMyTeam finds a team with deal state "3" and a team id. If it is
     * still false after the loop, the not-signed toast is shown.
     */
    private boolean isSigned = false;
    //搜索判断集合是否要清空
    private boolean sendMsgBySearchFlag = false;
    //当前查询类型
    private Operation CurrentOperation = Operation.All;
    private int objLength;
    private  boolean isFinish = true;
    private NetworkImplHD networkImplHD;
    private TextView signed_tv;
    private TextView collection_tv;
    private TextView all_tv;
    RadioGroup rg_date;
    RadioButton rb_date_all;
    RadioButton rb_date_1;
    RadioButton rb_date_2;
    RadioButton rb_date_3;
    RadioButton rb_date_4;
    RadioButton rb_date_5;
    RadioButton rb_date_6;
    RadioButton rb_date_7;
    RadioButton rb_date_8;
    /**
     * Date filter as yyyy-MM-dd strings. Both stay null until a date radio button is checked.
     * Every branch of the radio listener sets the two together, and subRegDoctor reads them only
     * when beginTime is non-null.
     */
    private String beginTime;
    private String endTime;
    private Context mContext;
    private LinearLayout hos_rg;
    private RelativeLayout rl_zh;
    private TextView hos_zh;
    private RelativeLayout rl_zk;
    private TextView hos_zk;
    private RelativeLayout rl_sq;
    private TextView hos_sq;
    private ACache mCache;

    /**
     * Filters read by subRegDoctor at send time. hospitalID and departmentID start from the
     * launching intent, and the hospital and department Handlers null them after preselecting the
     * matching entry. areacode and HospitalType start null; areacode changes only through the area
     * dropdown, and HospitalType only through the three level rows.
     */
    private String hospitalID;
    private String areacode;
    private String HospitalType;
    private String hospitalName;
    private String departmentID;
    private ImageView hos_zh_iv;
    private ImageView hos_zk_iv;
    private ImageView hos_sq_iv;
    /**
     * Of the NetworkCallback methods, only parseJson2 does work in this fragment; this override
     * and the other three are empty.
     */
    @Override
    public void getNetwork(String function_code, String RetErrFlag) {

    }

    @Override
    public void parseJson(int id, org.json.JSONObject json, String function_code, int DICT_TYPE_ID, Object extraInfo) throws JSONException {

    }

    /**
     * Routes a reply by the function code its request was posted with. All three doctor-list codes
     * feed handleRegDoctor and obj. Hospitals, departments, areas and teams each get their own
     * Handler, and codes without a case are dropped.
     */
    @Override
    public void parseJson2(int id, JSONObject json, String function_code, int DICT_TYPE_ID, Object extraInfo) throws JSONException {

        switch (function_code) {
            case "SG0005"://查询可预约资源列表信息
                // The scratch list is emptied every time, but obj is cleared only while
                // sendMsgBySearchFlag is set. A reply to a filter change therefore replaces the
                // rows, and a reply to a page request adds to them.
                regDoctorResponses.clear();
                if (sendMsgBySearchFlag && obj != null && !obj.isEmpty()){
                    obj.clear();
                }
                // The Handler returned by getHandler is stored back in the field, so later replies
                // and the Analysis methods use whatever instance it returns. obj is passed as the
                // last argument here, as it is for the other two doctor-list codes.
                this.handleRegDoctor = ToolAnalysisData.getHandler(json, handleRegDoctor, "doctors", "doctor", RegDoctorResponse.class, obj);
                break;
            case "SG0001"://查询医院列表
                // Hospital, department and area replies pass null where the doctor codes pass obj.
                // Their Handlers rebuild the dropdown lists from msg.obj instead.
                handleRegHospital = ToolAnalysisData.getHandler(json,handleRegHospital,"hospitals","hospital", RegHospitalResponse.class,null);
                break;
            case "HY0003"://我的收藏
                regDoctorResponses.clear();
                if (sendMsgBySearchFlag && obj != null && !obj.isEmpty()){
                    obj.clear();
                }
                this.handleRegDoctor = ToolAnalysisData.getHandler(json, handleRegDoctor, "doctors", "doctor", RegDoctorResponse.class, obj);
                break;

            case "QY0001"://查询签约列表
                regDoctorResponses.clear();
                if (sendMsgBySearchFlag && obj != null && !obj.isEmpty()){
                    obj.clear();
                }
                this.handleRegDoctor = ToolAnalysisData.getHandler(json, handleRegDoctor, "doctors", "doctor", RegDoctorResponse.class, obj);
                break;
            case "SG0003"://查询科室列表
                handleRegDepartment = ToolAnalysisData.getHandler(json,handleRegDepartment,"departments","department", RegDepartmentResponse.class,null);
                break;
            case "SG0028"://查询地区列表信息
                handleRegArea = ToolAnalysisData.getHandler(json,handleRegArea,"areas","area", AreaResponse.class,null);
                break;
            case "HY0005"://查询我的团队列表
                handleMyTeam = ToolAnalysisData.getHandler(json, handleMyTeam, "teams", "team", UserMySignResponse.class, null);
                break;
            default:break;
        }
    }

    /**
     * 发送POST请求
     * @param url
     * @param params
     * @param code
     */
    public void postNetworkHD(String url, RequestParams params, String code){
        // Every request goes out as a POST with request id -1 and no extra info. parseJson2
        // switches on the same codes that the sub methods pass here.
        networkImplHD.loadData(url, params, code, -1, null, NetworkImplHD.Request.Post);
    }
    @Override
    public void postNetworkString(String function_code, String resultCode, String RetErrFlag) {}

    @Override
    public void postNetwork(String function_code, RequestParams params, String RetErrFlag) {}

    /**
     * rg_date is looked up in onCreateView, which runs before onResume, so it is already set here.
     * Each resume installs a new listener in place of the previous one.
     */
    @Override
    public void onResume() {
        rg_date.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        super.onResume();
    }

    /**
     * Builds the list, pull-to-refresh wrapper, error layout and footer, then reads the intent and
     * sends the four startup requests. The order matters: networkImplHD and mErrorLayout must
     * exist before the first subRegDoctor call, which uses both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a container no view is built and nothing below runs, so no requests are sent and
        // the view fields stay null.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.doctorquery_hos, container, false);

        // mContext must be set before NetworkImplHD and the adapter are created, since both
        // receive it.
        mContext = getActivity();
        bindViews(view);

        // networkImplHD belongs to this fragment, and each new view replaces its instance.
        // Responses then go to this fragment.
        networkImplHD = new NetworkImplHD(mContext, this);
        networkImplHD.initSetting();
        doctor_query_lv = (PullToRefreshListView) view
                .findViewById(R.id.doctor_query_lv);

        // With pulling disabled, the two refresh callbacks below do not fire from gestures; paging
        // runs through onScrollStateChanged instead.
        doctor_query_lv.setMode(Mode.DISABLED);

        doctor_query_lv
                .setOnRefreshListener(new OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        new PullingDownRefresh().execute();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        new PullingUpRefresh().execute();
                    }
                });
        // The date RadioGroup is found in the activity's view hierarchy, not in this fragment's
        // layout, so the hosting activity's layout must contain R.id.rg_date when this runs.
        rg_date =  (RadioGroup)getActivity().findViewById(R.id.rg_date);
        rg_date.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());

        // The adapter goes on the inner ListView returned by getRefreshableView. obj is given to
        // it here and is only edited in place afterwards.
        actualListView = doctor_query_lv.getRefreshableView();
        doctorListAdapter = new DoctorListAdapter(mContext, R.layout.doctor_list_item,obj);
        actualListView.setAdapter(doctorListAdapter);

        actualListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Row positions are shifted by one relative to obj, so row 1 opens obj[0]. A row
                // past the doctors, for example position 21 when there are 20 doctors, gives 20 >=
                // 20 and the click is ignored.
                if (position - 1 >= obj.size()) {
                    return;
                }
                Intent i = new Intent(mContext, DoctorIntroductionActivity.class);
                String yshh = obj.get(position - 1).getDoctor_id();
                String ksbh = obj.get(position - 1).getDepartment_id();
                i.putExtra("YSID", yshh);
                i.putExtra("department_id", ksbh);
                i.putExtra("hospital_id", obj.get(position-1).getHospital_id());
                i.putExtra("doctor_general", obj.get(position-1).getDoctor_general());
                i.putExtra("YSXM", obj.get(position - 1).getDoctor_name());
                i.putExtra("KSMC", obj.get(position - 1).getDepartment_name());
                i.putExtra("YYMC", obj.get(position - 1).getHospital_name());
                startActivity(i);
            }

        });

        mCache = ACache.get(getActivity());
        actualListView.setOnScrollListener(this);

        //异常布局
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);

        // A tap on the error layout shows the loading state. For All it then restarts from page 1
        // with sendMsgBySearchFlag set, so the reloaded page replaces obj. For Sign and Collection
        // no request is sent.
        mErrorLayout.setOnLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                switch (CurrentOperation){
                    case All:
                        sendMsgBySearchFlag = true;
                        mRegDoctor.setPage_index("1");
                        subRegDoctor(mRegDoctor);
                        break;
                    default:
                        break;
                }
            }
        });

        //加载更多
        mFooterView = (LinearLayout)inflater.inflate(R.layout.list_cell_footer, null);
        // The footer is added after setAdapter and removed by setFooterViewFinished. This is the
        // only place that adds it, so once removed it stays off for this view.
        actualListView.addFooterView(mFooterView);

        // The launching intent can preselect a hospital and a department. hospitalID filters the
        // first doctor and department requests, departmentID filters the first doctor request, and
        // the Handlers later select the matching dropdown entries.
        Intent intent = getActivity().getIntent();
        hospitalID = intent.getStringExtra("orgcode");
        departmentID = intent.getStringExtra("DEPT_CODE");
        // The four requests run concurrently, and their replies can arrive in any order. Each
        // Handler changes only its own list, except that the hospital and area Handlers both
        // reflush the hospital datasets.
        subRegDoctor(buildRegDoctorRequest());
        subRegHospital(buildRegHospitalRequest());
        subRegDepartment(buildRegDepartmentRequest());
        subRegArea(buildAreaRequest());
        return view;
    }

    private void bindViews(View view) {
        // A tap on the dimmed mask closes whichever dropdown is open.
        mask = view.findViewById(R.id.mask);
        mask.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dropdownButtonsController.hide();
            }
        });

        chooseType = (DropdownButton) view.findViewById(R.id.chooseType);
        chooseLabel = (DropdownButton) view.findViewById(R.id.chooseLabel);
        chooseOrder = (DropdownButton) view.findViewById(R.id.chooseOrder);
        dropdownType = (DropdownListView) view.findViewById(R.id.dropdownType);
        dropdownLabel = (DropdownListView) view
                .findViewById(R.id.dropdownLabel);
        dropdownOrder = (DropdownListView) view
                .findViewById(R.id.dropdownOrder);
        dropdown_in = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_in);
        dropdown_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_out);
        dropdown_mask_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_mask_out);
        // init needs the three dropdown lists, their buttons, the mask and dropdown_mask_out to be
        // assigned above. The controller itself already exists, because its field is initialized
        // when the fragment is constructed.
        dropdownButtonsController.init();
        hos_rg = (LinearLayout)view.findViewById(R.id.rg_hos);
        rl_zh = (RelativeLayout)view.findViewById(R.id.rl_zh);
        rl_zk = (RelativeLayout)view.findViewById(R.id.rl_zk);
        rl_sq = (RelativeLayout)view.findViewById(R.id.rl_sq);
        hos_zh = (TextView)view.findViewById(R.id.rb_zh_hos);
        hos_zh_iv = (ImageView)view.findViewById(R.id.hos_zh_iv);
        hos_zk = (TextView)view.findViewById(R.id.rb_zk_hos);
        hos_zk_iv =(ImageView)view.findViewById(R.id.hos_zk_iv);
        hos_sq = (TextView)view.findViewById(R.id.rb_sq_hos);
        hos_sq_iv =(ImageView)view.findViewById(R.id.hos_sq_iv);

        // The three level rows act as one toggle group whose state is read back from the check
        // icon. An unchecked row (icon equal to check_off_blue) becomes checked, unchecks the
        // other two and sets HospitalType to its own code. Tapping the checked row clears
        // HospitalType to an empty string. Either way, the hospital list reloads for that level
        // and a new page-1 doctor request goes out, which picks up HospitalType inside
        // subRegDoctor.
        rl_zh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hos_zh_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.check_off_blue).getConstantState())){
                    hos_zh_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_on_blue));
                    hos_zh.setTextColor(getResources().getColor(R.color.blue_main));
                    hos_zk_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_off_blue));
                    hos_zk.setTextColor(getResources().getColor(R.color.text_color_black));
                    hos_sq_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_off_blue));
                    hos_sq.setTextColor(getResources().getColor(R.color.text_color_black));
                    HospitalType = "3";
                }else{
                    HospitalType = "";
                    hos_zh_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_off_blue));
                    hos_zh.setTextColor(getResources().getColor(R.color.text_color_black));
                }
                RegHospital mRegHospital = buildRegHospitalRequest();
                // An area id other than -1 means a real area is selected, so the hospital list
                // stays limited to that area's code; subRegHospital adds the level.
                if(dropdownType.current.id!=-1){
                    mRegHospital.setArea_code(dropdownType.current.value);
                }
                subRegHospital(mRegHospital);
                subRegDoctor(buildRegDoctorRequest());
            }
        });

        // Same toggle as the first row with its own code. The three listeners differ only in which
        // row they check and which code they store.
        rl_zk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hos_zk_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.check_off_blue).getConstantState())){
                    hos_zk_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_on_blue));
                    hos_zk.setTextColor(getResources().getColor(R.color.blue_main));
                    hos_zh_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_off_blue));
                    hos_zh.setTextColor(getResources().getColor(R.color.text_color_black));
                    hos_sq_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_off_blue));
                    hos_sq.setTextColor(getResources().getColor(R.color.text_color_black));
                    HospitalType = "4";
                }else{
                    HospitalType = "";
                    hos_zk_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_off_blue));
                    hos_zk.setTextColor(getResources().getColor(R.color.text_color_black));
                }
                RegHospital mRegHospital = buildRegHospitalRequest();
                if(dropdownType.current.id!=-1){
                    mRegHospital.setArea_code(dropdownType.current.value);
                }
                subRegHospital(mRegHospital);
                subRegDoctor(buildRegDoctorRequest());
            }
        });

        rl_sq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hos_sq_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.check_off_blue).getConstantState())){
                    hos_sq_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_on_blue));
                    hos_sq.setTextColor(getResources().getColor(R.color.blue_main));
                    hos_zk_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_off_blue));
                    hos_zk.setTextColor(getResources().getColor(R.color.text_color_black));
                    hos_zh_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_off_blue));
                    hos_zh.setTextColor(getResources().getColor(R.color.text_color_black));
                    HospitalType = "5";
                }else{
                    HospitalType = "";
                    hos_sq_iv.setImageDrawable(getResources().getDrawable(R.drawable.check_off_blue));
                    hos_sq.setTextColor(getResources().getColor(R.color.text_color_black));
                }
                RegHospital mRegHospital = buildRegHospitalRequest();
                if(dropdownType.current.id!=-1){
                    mRegHospital.setArea_code(dropdownType.current.value);
                }
                subRegHospital(mRegHospital);
                subRegDoctor(buildRegDoctorRequest());
            }
        });
    }

    /**
     * 请求预约资源列表实体（默认从今天起7天）
     * @return
     */
    private RegDoctor buildRegDoctorRequest(){
        // Builds a fresh first-page request with resource type "Y" and 20 rows per page. Its dates
        // run from today (offset 0) to today plus 6, which is seven calendar days counting both
        // ends. subRegDoctor overwrites these dates once a date button has been checked. Page size
        // 20 is a multiple of both the 10 used by handleRegDoctor and the 5 used by
        // onScrollStateChanged, so a full page does not end paging by itself.
        RegDoctor regDoctor= new RegDoctor();
        Calendar calendar =  Calendar.getInstance();
        int amount = 0;
        calendar.add(Calendar.DATE,amount);
        SimpleDateFormat sdf = new  SimpleDateFormat( "yyyy-MM-dd");

        regDoctor.setResources_type("Y");
        regDoctor.setSchedule_begdate(sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE,6);
        regDoctor.setSchedule_enddate(sdf.format(calendar.getTime()));
        regDoctor.setPage_index("1");
        regDoctor.setPage_size("20");
        return regDoctor;
    }

    /**
     * Hospital requests start empty. Callers may add an area code, and subRegHospital adds the
     * level.
     */
    private RegHospital buildRegHospitalRequest(){
        RegHospital mRegHospital = new RegHospital();
        return mRegHospital;
    }

    /**
     * Department requests are limited to hospitalID when one is set; at startup that is the
     * hospital from the launching intent.
     */
    private RegDepartment buildRegDepartmentRequest(){
        RegDepartment mRegDepartment = new RegDepartment();
        if(hospitalID!=null){
            mRegDepartment.setHospital_id(hospitalID);
        }
        return mRegDepartment;
    }

    /**
     * Resets and returns the shared mMySpecify rather than a new object, so its page index counts
     * on from 1 when onScrollStateChanged pages the Sign list. Page size here is 10, not the 20
     * used for doctors.
     */
    private MySpecify buildMySpecifyRequest(){
        mMySpecify.setPage_index("1");
        mMySpecify.setPage_size("10");
        return mMySpecify;
    }

    private Area buildAreaRequest(){
        Area mArea = new Area();
        return mArea;
    }

    /**
     * Same pattern for the shared collection request. The member number and access token are read
     * from Global's properties on every call.
     */
    private MyCollectionDoctor buildMyCollectionRequest(){
        mMyCollectionDoctor.setMember_num(Global.getInstance().getProperty("user.member_num"));
        mMyCollectionDoctor.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        mMyCollectionDoctor.setPage_index("1");
        mMyCollectionDoctor.setPage_size("10");
        return mMyCollectionDoctor;
    }

    /**
     * Team lookups use a new object each time. Deal state "3" is the same value that handleMyTeam
     * later checks on each returned team.
     */
    private UserMySign buildMyTeamRequest(){
        UserMySign userMySign = new UserMySign();
        userMySign.setMember_num(Global.getInstance().getProperty("user.member_num"));
        userMySign.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        userMySign.setDeal_state("3");
        return userMySign;
    }


    /**
     * 预约资源列表:
     * @param mRegDoctor
     */
    private void subRegDoctor(RegDoctor mRegDoctor){
        // Every filter on the doctor request comes from a fragment field: dates from
        // beginTime/endTime, hospital from hospitalID, department from departmentID, area from
        // areacode and level from HospitalType. Anything the caller put in these fields of the
        // argument is overwritten, so a filter is changed by updating the fragment field before
        // this call. Until a date button is checked, beginTime and endTime are null, and the
        // seven-day range set by buildRegDoctorRequest is kept.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Only the page index is carried into the field, so paging continues from whatever the
        // last request used. Example: a filter change passes a fresh request with page "1", the
        // field becomes "1", and the next scroll sends page "2". When paging passes the field
        // itself, this copy changes nothing.
        this.mRegDoctor.setPage_index(mRegDoctor.getPage_index());
        // beginTime gates both dates because the radio listener always assigns endTime together
        // with it.
        if (beginTime != null) {
            mRegDoctor.setSchedule_begdate(beginTime);
            mRegDoctor.setSchedule_enddate(endTime);
        }
        mRegDoctor.setResources_type("Y");
        mRegDoctor.setHospital_id(hospitalID);
        mRegDoctor.setDepartment_id(departmentID);
        mRegDoctor.setArea_code(areacode);
        mRegDoctor.setHospital_level(HospitalType);
        // The request is serialized before this method returns, so a caller may keep changing the
        // object afterwards without altering what was sent.
        String jsonDatas = JsonTool.complexMap2JsonM9ByRequest("SG0005",mRegDoctor);
        RequestParams param = new RequestParams();
        param.add("XmlString",jsonDatas);
        postNetworkHD(Global.HOSTHD, param, "SG0005");

    }
    /**
     * 查询我的团队
     */
    private void subMyTeam(UserMySign userMySign){
        // Sends the team lookup. Its HY0005 reply reaches handleMyTeam through parseJson2.
        String jsonDatas = JsonTool.complexMap2JsonM9ByRequest("HY0005",userMySign);
        RequestParams param = new RequestParams();
        param.add("XmlString",jsonDatas);
        postNetworkHD(Global.HOSTHD, param, "HY0005");
    }

    /*define a handler class to update UI*/
    public Handler handleMyTeam = new Handler() {
        // Handles team replies. With code 1 the teams are appended to objMySignR, and each team
        // with deal state "3" and a team id triggers subMySign with that id. subMySign serializes
        // mMySpecify before returning, so reusing the one object across the loop still gives each
        // request its own team id.
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1:
                    Object obj = msg.obj;
                    if(msg.obj!=null) {
                        objMySignR.addAll((List<UserMySignResponse>) obj);
                    }
                    if(objMySignR!=null){
                        // The flag is raised before the loop and lowered after each request is
                        // sent, so it stays true only when no team qualified.
                        sendMsgBySearchFlag = true;
                        MySpecify mMySpecify = buildMySpecifyRequest();
                        for(int i=0;i<objMySignR.size();i++){
                            if(objMySignR.get(i).getDeal_state().equals("3")&&objMySignR.get(i).getTeam_id()!=null){
                                isSigned = true;
                                mMySpecify.setTeam_id(objMySignR.get(i).getTeam_id());
                                subMySign(mMySpecify);
                                sendMsgBySearchFlag = false;

                            }
                        }
                        if(!isSigned){
                            MyApplication.showToast("您还未签约家庭医生!");
                        }
                    }
                    else{
                        MyApplication.showToast("您还未签约家庭医生!");
                    }
                    break;

                case 3:// 当前还未签约团队
                    // Code 3 means the member has no team; the error layout switches to its
                    // no-data state.
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    MyApplication.showToast("当前还未签约团队");
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                // Any other code is treated as a failed call. msg.obj must then be a BaseResponse,
                // because its ret_info is toasted.
                default:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse s = (BaseResponse)msg.obj;

                    Toast.makeText(mContext, s.getRet_info() , Toast.LENGTH_LONG).show();

                    break;
            }
        }
    };

    /**
     * 我签约的医生列表
     */
    private void subMySign(MySpecify mySpecify){
        // Sends the signed-doctor page for the team id and page index currently held in mySpecify.
        String jsonDatas = JsonTool.complexMap2JsonM9ByRequest("QY0003",mySpecify);
        RequestParams param = new RequestParams();
        param.add("XmlString",jsonDatas);
        postNetworkHD(Global.HOSTHD, param, "QY0003");

    }

    // 解析 QY0003 我的签约 返回的签约医生
    private void AnalysisSign(BaseResponse baseResponse, JSONObject jsonObject){
        // Uses the same clearing rule as parseJson2: obj is emptied only when the reply answers a
        // new search.
        regDoctorResponses.clear();
        if (sendMsgBySearchFlag && obj != null && !obj.isEmpty()){
            obj.clear();
        }
        Message msg = handleRegDoctor.obtainMessage();
        // ret_code 2001 or 1001, and 9995 or 1002, are both turned into message code 1002, the
        // service-error toast. Only the first pair returns early, but the second pair skips
        // parsing as well, because it sits in its own branch. msg.obj stays null on these paths,
        // and the 1002 case never reads it.
        if(baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")){
            msg.what = 1002;
            handleRegDoctor.sendMessage(msg);
            return;
        }
        else if (baseResponse.getRet_code().equals("9995")||baseResponse.getRet_code().equals("1002")) {
            msg.what = 1002;
            handleRegDoctor.sendMessage(msg);
        }else{

            // A total_count equal to the string "0" ends with code 3, the empty-list state, before
            // any doctor parsing.
            if(jsonObject.get("total_count").equals("0")){
                msg.what = 3;
                handleRegDoctor.sendMessage(msg);
                return;
            }
            JSONObject doctors = JSON.parseObject(jsonObject.get("doctors")+"");
            try{
                // doctors.doctor is parsed as an array first. When the server sends a single
                // doctor as an object instead, fastjson throws its JSONException, and the catch
                // parses that one object into a one-element list, so the Handler still gets code 1
                // with a list. Any other failure sets code 2.
                regDoctorResponses   = JSON.parseArray(JSON.parseArray(doctors.get("doctor")+"").toJSONString(), RegDoctorResponse.class);
                msg.obj = regDoctorResponses;
                msg.what = 1;
            }catch (com.alibaba.fastjson.JSONException e) {
                RegDoctorResponse regDoctorResponse = JSON.parseObject(JSON.parseObject(doctors.get("doctor") + "").toJSONString() , RegDoctorResponse.class);
                regDoctorResponses.add(regDoctorResponse);
                msg.obj = regDoctorResponses;
                msg.what = 1;
            }catch (Exception e){
                msg.what = 2;
            }
            handleRegDoctor.sendMessage(msg);
        }
    }

    /*define a handler class to update UI*/
    public Handler handleRegDoctor = new Handler() {
        // Every message, whatever its code, lowers sendMsgBySearchFlag, so only the first reply
        // after a filter change can clear obj.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(sendMsgBySearchFlag){
                sendMsgBySearchFlag = false;
            }
            switch (msg.what) {
                case 1: // 解析成功
                    // iCount is the row count before this page is added; it is used below to tell
                    // whether the page brought anything.
                    int iCount = obj.size() ;
                    if (msg.obj != null)
                    {
                        List<RegDoctorResponse> aCount = (List<RegDoctorResponse>) msg.obj;
                        obj.addAll(aCount);
                    }

                    doctorListAdapter.notifyDataSetChanged();

                    // 判断是否加载完毕
                    if (obj.size() >= 0) {
                        // 返回的数据不是10的倍数 或者 本次没有新数据 时加载完成
                        if (obj.size()%10 !=0||iCount==obj.size()) {
                            // Example: pages of 20 and 20 give 40 rows, and paging continues. A
                            // third page of 7 gives 47, and 47 % 10 = 7 ends it. An empty page
                            // leaves iCount equal to the size and ends it too.
                            setFooterViewFinished();
                        }
                        // The error layout is hidden after every code-1 message.
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    break;
                // Code 3 means the server had no rows. When the flag had cleared obj, the list now
                // shows empty beneath the no-data layout.
                case 3:// 解析成功当前预约列表为空
                    doctorListAdapter.notifyDataSetChanged();
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
                case 1002://服务端异常
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                // Unknown codes show the network-error layout and read ret_info from msg.obj. A
                // sender of such codes therefore sets msg.obj to a BaseResponse first, as
                // AnalysisCollection does.
                default:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse s = (BaseResponse) msg.obj;
                    if (s.getRet_info() != null ) {
                        Toast.makeText( mContext, "" + s.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * 请求我的收藏列表
     */
    private void subMyCollection(MyCollectionDoctor myCollectionDoctor){
        // Sends the collection page held by myCollectionDoctor. onScrollStateChanged passes the
        // shared mMyCollectionDoctor after raising its page index.
        String jsonDatas = JsonTool.complexMap2JsonM9ByRequest("HY0003",myCollectionDoctor);
        RequestParams param = new RequestParams();
        param.add("XmlString",jsonDatas);
        postNetworkHD(Global.HOSTHD, param, "HY0003");
    }

    // 解析 HY0003 我的收藏 返回的收藏医生
    private void AnalysisCollection(BaseResponse baseResponse, JSONObject jsonObject){
        regDoctorResponses.clear();
        if (sendMsgBySearchFlag && obj != null && !obj.isEmpty()){
            obj.clear();
        }
        Message msg = handleRegDoctor.obtainMessage();
        // msg.obj starts as the BaseResponse, so any path that ends in the Handler's default case
        // can still show ret_info.
        msg.obj = baseResponse;
        // Unlike AnalysisSign, this maps ret_code 2001 or 1001 to message code 2001, which logs
        // the user out through Util.LogoutListener.
        if(baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")){
            msg.what = 2001;
            handleRegDoctor.sendMessage(msg);
            return;
        }
        else if (baseResponse.getRet_code().equals("9995")||baseResponse.getRet_code().equals("1002")) {
            msg.what = 1002;
            handleRegDoctor.sendMessage(msg);
        }else{
            JSONObject doctors = JSON.parseObject(jsonObject.get("doctors")+"");
            try{
                regDoctorResponses   = JSON.parseArray(JSON.parseArray(doctors.get("doctor")+"").toJSONString(), RegDoctorResponse.class);
                msg.what = 1;
                msg.obj = regDoctorResponses;
            }catch (com.alibaba.fastjson.JSONException e) {
                RegDoctorResponse regDoctorResponse = JSON.parseObject(JSON.parseObject(doctors.get("doctor") + "").toJSONString() , RegDoctorResponse.class);
                regDoctorResponses.clear();
                regDoctorResponses.add(regDoctorResponse);
                msg.what = 1;
                msg.obj = regDoctorResponses;
            }catch (Exception e){
            }
            // Sent on every path of this branch. If parsing failed other than through fastjson's
            // JSONException, what keeps the 0 that obtainMessage gave it and obj keeps the
            // BaseResponse. handleRegDoctor then takes its default branch and shows the
            // network-error layout with ret_info.
            handleRegDoctor.sendMessage(msg);
        }
    }

    /**
     * 请求查询医院列表，按医院类型筛选
     */
    private void subRegHospital(RegHospital regHospital){
        // HospitalType overrides any level the caller set, so the three level rows are the only
        // source of the level filter. An empty string is sent when no row is checked, and null
        // before any row has been tapped.
        regHospital.setHospital_type(HospitalType);
        String jsonDatas = JsonTool.complexMap2JsonM9ByRequest("SG0001",regHospital);

        RequestParams param = new RequestParams();
        param.add("XmlString",jsonDatas);
        postNetworkHD(Global.HOSTHD, param, "SG0001");
    }

    // 解析 SG0001 返回的医院列表
    private void AnalysisHospital(BaseResponse baseResponse, JSONObject jsonObject){
        // Mirrors AnalysisCollection for hospitals. Error codes go out with the BaseResponse in
        // msg.obj. A null hospitals object gives code 3. An array or a single object gives code 1
        // with a list. Other parse failures give code 2 and a log entry.
        regHospitalResponses.clear();
        Message msg = handleRegHospital.obtainMessage();
        msg.obj = baseResponse;
        if(baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")){
            msg.what = 2001;
            handleRegHospital.sendMessage(msg);
            return;
        }
        else if (baseResponse.getRet_code().equals("9995")||baseResponse.getRet_code().equals("1002")) {
            msg.what = 1002;
            handleRegHospital.sendMessage(msg);
        }else{
            JSONObject hospitals = JSON.parseObject(jsonObject.get("hospitals")+"");
            if (hospitals != null && !hospitals.equals("")) {
                try{
                    regHospitalResponses = JSON.parseArray(JSON.parseArray(hospitals.get("hospital")+"").toJSONString(), RegHospitalResponse.class);
                    msg.what = 1;
                    msg.obj = regHospitalResponses;
                }catch (com.alibaba.fastjson.JSONException e) {
                    RegHospitalResponse regHospitalResponse = JSON.parseObject(JSON.parseObject(hospitals.get("hospital") + "").toJSONString() , RegHospitalResponse.class);
                    regHospitalResponses.clear();
                    regHospitalResponses.add(regHospitalResponse);
                    msg.what = 1;
                    msg.obj = regHospitalResponses;
                }catch (Exception e){
                    msg.what = 2;
                    Log.e(TAG, "解析json失败", e);
                }
                handleRegHospital.sendMessage(msg);
            }else{
                msg.what = 3;
                handleRegHospital.sendMessage(msg);
            }
        }
    }

    /**
     * Returns whatever mCache holds as a JSON object under key, null included.
     */
    public JSONObject read(String key){
        JSONObject jsonObject = mCache.getAsJSONObject(key);
        return jsonObject==null?null:jsonObject;
    }

    /*define a handler class to update UI*/
    public Handler handleRegHospital = new Handler() {
        // Code 1 rebuilds labels from the hospital list and refreshes the hospital dropdown, and
        // code 3 empties it. A null list returns right after labels is cleared, without refreshing
        // the dropdown.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 解析成功
                    try {

                        List<RegHospitalResponse> obj = (List<RegHospitalResponse>)msg.obj;
                        labels.clear();
                        if(obj==null){
                            return;
                        }
                        String hospitalIdTemp = null;
                        for (int i=0; i<obj.size(); i++)
                        {
                            // Each hospital becomes a TopicLabelObject made from the hospital id,
                            // i + 1 and the name. flushLabels later drops entries with blank
                            // names, and for the full dataset it also drops entries whose count is
                            // 0.
                            TopicLabelObject labelTemp = new TopicLabelObject(obj.get(i).getHospital_id(),i+1,obj.get(i).getHospital_name());
                            labels.add(labelTemp);
                            if (hospitalID != null && obj.get(i)
                                    .getHospital_id().equals(hospitalID))
                            {
                                // The one-based index of the hospital that matches hospitalID is
                                // kept. Example: if the third hospital matches, "3" is stored.
                                // After flushLabels inserts the catch-all at index 0, that
                                // hospital also sits at list position 3, provided no earlier entry
                                // was skipped.
                                hospitalIdTemp = String.valueOf(i+1);
                            }
                        }
                        dropdownLabel.flush();
                        // Both hospital datasets are rebuilt, but updateLabelsList rebinds the
                        // dropdown only for the one getCurrentLabels returns. That is
                        // datasetAllLabel unless the area entry has the id ID_TYPE_MY.
                        dropdownButtonsController.flushAllLabels();
                        dropdownButtonsController.flushMyLabels();

                        if (hospitalID != null && hospitalIdTemp != null)
                        {
                            dropdownLabel.selectValue(hospitalIdTemp);
                            // hospitalID is nulled after the preselection, so later hospital
                            // reloads do not select it again. subRegDoctor then sends no hospital
                            // filter until hospitalID is set again, as onSelectionChanged does.
                            hospitalID = null;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 3:// 解析成功当前医院列表为空
                    labels.clear();
                    dropdownLabel.flush();
                    dropdownButtonsController.flushAllLabels();
                    dropdownButtonsController.flushMyLabels();
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    BaseResponse s = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, s.getRet_info().toString() , Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * 请求查询科室列表
     */
    private void subRegDepartment(RegDepartment regDepartment){
        String jsonDatas = JsonTool.complexMap2JsonM9ByRequest("SG0003",regDepartment);
        RequestParams param = new RequestParams();
        param.add("XmlString",jsonDatas);
        postNetworkHD(Global.HOSTHD, param, "SG0003");
    }

    /*define a handler class to update UI*/
    public Handler handleRegDepartment = new Handler() {
        // Follows the hospital Handler's pattern for departments, with two differences. A null
        // list is not checked; it throws inside the try, where it is only printed. Codes without a
        // case are ignored, because there is no default branch.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 解析成功
                    try {
                        List<RegDepartmentResponse> obj = (List<RegDepartmentResponse>)msg.obj;
                        orders.clear();
                        String departmentIdTemp = null;
                        for (int i = 0; i < obj.size(); i++)
                        {
                            TopicLabelObject departmentTemp = new TopicLabelObject(
                                    obj.get(i).getDepartment_id(), i + 1,
                                    obj.get(i).getDepartment_name());
                            orders.add(departmentTemp);
                            if (departmentID != null && obj.get(i)
                                    .getDepartment_id()
                                    .equals(departmentID))
                            {
                                departmentIdTemp = String.valueOf(i+1);
                            }

                        }
                        dropdownOrder.flush();
                        dropdownButtonsController.flushMyOrders();
                        // departmentID is matched and then cleared in the same way as hospitalID
                        // in the hospital Handler.
                        if (departmentID != null && departmentIdTemp != null)
                        {
                            dropdownOrder.selectValue(departmentIdTemp);
                            departmentID = null;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 3:// 解析成功当前科室列表为空
                    orders.clear();
                    dropdownOrder.flush();
                    dropdownButtonsController.flushMyOrders();
                    break;
                case 2001:
                   Util.LogoutListener(getActivity());
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                // Code 2 expects a BaseResponse in msg.obj for its toast.
                case 2:
                    BaseResponse baseResponse= (BaseResponse)msg.obj;
                    Toast.makeText( getActivity(), "" + baseResponse.getRet_info().toString(), Toast.LENGTH_LONG).show();
                    try {
                        doctorListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * 请求查询地区列表
     */
    private void subRegArea(Area area){
        // The area request is serialized with complexMap2JsonM9, not the ByRequest variant that
        // the other requests use.
        String jsonDatas = JsonTool.complexMap2JsonM9("SG0028",area);
        RequestParams param = new RequestParams();
        param.add("XmlString",jsonDatas);
        postNetworkHD(Global.HOSTHD, param, "SG0028");
    }

    /*define a handler class to update UI*/
    public Handler handleRegArea = new Handler() {
        // Rebuilds the area list and reflushes the hospital datasets as well. When areacode
        // matches an area, that entry is selected; unlike the hospital and department ids,
        // areacode is not cleared afterwards.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 解析成功
                    try
                    {

                        List<AreaResponse> obj = (List<AreaResponse>)msg.obj;
                        types.clear();
                        if(obj==null){
                            return;
                        }
                        String areaidTemp = null;

                        for (int i = 0; i < obj.size(); i++)
                        {
                            TopicLabelObject labelTemp = new TopicLabelObject(
                                    obj.get(i).getArea_code(), i + 1, obj.get(i)
                                    .getArea_name());
                            types.add(labelTemp);
                            if (areacode != null && obj.get(i).getArea_code()
                                    .equals(areacode))
                            {
                                areaidTemp = String.valueOf(i+1);
                            }
                        }

                        // flushAllTypes rebuilds datasetType from types and rebinds the area
                        // dropdown with its current selection id.
                        dropdownButtonsController.flushAllTypes();
                        dropdownButtonsController.flushAllLabels();
                        dropdownButtonsController.flushMyLabels();
                        if (areacode != null && areaidTemp != null)
                        {
                            dropdownType.selectValue(areaidTemp);
                        }

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    BaseResponse baseResponse= (BaseResponse) msg.obj;
                    Toast.makeText( getActivity(), "" + baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Created with the fragment, before bindViews runs, so bindViews can call init on it.
     */
    private DropdownButtonsController dropdownButtonsController = new DropdownButtonsController();

    private enum Operation{
        All,//全部
        Sign,// 我签约的医生
        Collection // 我的收藏
    }

    /**
     * Drives the three dropdowns. show and hide animate the open list and the mask, and
     * onSelectionChanged turns a pick into new requests. The update and flush methods copy server
     * lists into datasets, put a catch-all entry at index 0 and rebind.
     */
    private class DropdownButtonsController implements
            DropdownListView.Container {
        /**
         * datasetType holds area entries and datasetOrder holds department entries; the
         * constructor capacities are only initial sizes. datasetLabel points at whichever hospital
         * dataset is bound, datasetAllLabel or datasetMyLabel.
         */
        private List<DropdownItemObject> datasetType = new ArrayList<DropdownItemObject>(
                2);
        private List<DropdownItemObject> datasetLabel;
        private List<DropdownItemObject> datasetAllLabel = new ArrayList<DropdownItemObject>();
        private List<DropdownItemObject> datasetMyLabel = new ArrayList<DropdownItemObject>();
        private List<DropdownItemObject> datasetOrder = new ArrayList<DropdownItemObject>(
                3);
        /**
         * The list that is currently open, or null when all are closed. The mask animation
         * listener uses null to know that it may reset everything.
         */
        private DropdownListView currentDropdownList;

        /**
         * Opening a list first closes the one already open without waiting for its animation, so
         * only one list and one checked button remain. The mask becomes visible immediately.
         */
        public void show(DropdownListView list) {
            if (currentDropdownList != null) {
                currentDropdownList.clearAnimation();
                currentDropdownList.startAnimation(dropdown_out);
                currentDropdownList.setVisibility(View.GONE);
                currentDropdownList.button.setChecked(false);
            }
            currentDropdownList = list;

            mask.clearAnimation();
            mask.setVisibility(View.VISIBLE);

            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_in);
            currentDropdownList.setVisibility(View.VISIBLE);
            currentDropdownList.button.setChecked(true);
        }

        /**
         * The list and the mask animate out. When dropdown_mask_out ends, its listener calls reset
         * only if no list was opened in the meantime, because show would have set
         * currentDropdownList again.
         */
        public void hide() {
            if (currentDropdownList != null) {
                currentDropdownList.clearAnimation();
                currentDropdownList.startAnimation(dropdown_out);
                currentDropdownList.button.setChecked(false);

                mask.clearAnimation();
                mask.startAnimation(dropdown_mask_out);
            }
            currentDropdownList = null;
        }

        /**
         * Each pick resets the lists below it and starts a new first-page doctor search with
         * sendMsgBySearchFlag raised. An area pick reloads hospitals for that area and departments
         * without a filter, and clears the hospital and department filters. A hospital pick
         * reloads its departments and clears the department filter. A department pick reads both
         * hospital and department from the current entries. The value "-1" marks a catch-all and
         * becomes null.
         */
        public void onSelectionChanged(DropdownListView list) {
            if (list == dropdownType) {
                // getCurrentLabels2 gives the area entry's id, which updateLabels compares with
                // ID_LABEL_ALL. Both catch-alls use -1, so picking the all-areas entry loads every
                // hospital.
                updateLabels(getCurrentLabels2());
                updateOrders(ID_ORDER_REPLY_TIME);

                RegDoctor mRegDoctor= buildRegDoctorRequest();

                String areacodeTemp = list.current.value;
                if (areacodeTemp != "-1")
                {
                    areacode = areacodeTemp;
                }else{
                    areacode = null;
                }
                hospitalID = null;
                departmentID = null;
                mRegDoctor.setHospital_id(null);
                mRegDoctor.setDepartment_id(null);
                CurrentOperation = Operation.All;
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            } else if (list == dropdownLabel) {

                RegDoctor mRegDoctor = buildRegDoctorRequest();
                String hospitalIdTemp = list.current.value;
                if (hospitalIdTemp != "-1")
                {
                    hospitalID = hospitalIdTemp;
                }else
                {
                    hospitalID = null;
                }
                updateOrders(getCurrentOrders2());

                departmentID = null;
                mRegDoctor.setDepartment_id(null);
                CurrentOperation = Operation.All;
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);


            } else if (list == dropdownOrder) {
                RegDoctor mRegDoctor= buildRegDoctorRequest();
                String hospitalIdTemp = dropdownLabel.current.value;
                if (hospitalIdTemp != "-1")
                {
                    hospitalID = dropdownLabel.current.value;
                }else
                {
                    hospitalID = null;
                }
                String departmentIdTemp = dropdownOrder.current.value;
                if (departmentIdTemp != "-1")
                {
                    departmentID = list.current.value;
                }else{
                    departmentID = null;
                }

                CurrentOperation = Operation.All;
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }

        }

        /**
         * Returns to the closed state at once: buttons unchecked, lists gone, mask invisible and
         * every animation cleared.
         */
        void reset() {
            chooseType.setChecked(false);
            chooseLabel.setChecked(false);
            chooseOrder.setChecked(false);
            dropdownType.setVisibility(View.GONE);
            dropdownLabel.setVisibility(View.GONE);
            dropdownOrder.setVisibility(View.GONE);
            mask.setVisibility(View.INVISIBLE);

            dropdownType.clearAnimation();
            dropdownLabel.clearAnimation();
            dropdownOrder.clearAnimation();
            mask.clearAnimation();
        }

        /**
         * Seeds each dataset with its catch-all entry (id -1, value "-1") and binds it to its
         * dropdown and button with that entry selected, then hooks the mask's exit animation.
         */
        void init() {
            reset();

            // 1.设置下拉框
            datasetType.add(new DropdownItemObject(TYPE_ALL, ID_TYPE_ALL,"-1"));
            dropdownType.bind(datasetType, chooseType, this, ID_TYPE_ALL);

            datasetAllLabel.add(new DropdownItemObject(LABEL_ALL,
                    ID_LABEL_ALL,"-1") {
                // The hospital catch-all borrows its suffix from the selected area entry, or shows
                // none while no area is selected.
                @Override
                public String getSuffix() {
                    return dropdownType.current == null ? "" : dropdownType.current.getSuffix();
                }
            });

            datasetLabel = datasetAllLabel;
            dropdownLabel.bind(datasetLabel, chooseLabel, this,
                    ID_LABEL_ALL);

            datasetOrder.add(new DropdownItemObject(ORDER_REPLY_TIME,
                    ID_ORDER_REPLY_TIME,"-1"));
            dropdownOrder.bind(datasetOrder, chooseOrder, this,
                    ID_ORDER_REPLY_TIME);

            // 2.控制mask消失
            dropdown_mask_out
                    .setAnimationListener(new AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (currentDropdownList == null) {
                                reset();
                            }
                        }
                    });
        }

        private List<DropdownItemObject> getCurrentTypes() {
            return datasetType;
        }

        private List<DropdownItemObject> getCurrentLabels() {
            if (dropdownType.current != null
                    && dropdownType.current.id == ID_TYPE_MY) {
                return datasetMyLabel;
            } else {
                return datasetAllLabel;
            }
        }
        /**
         * These return the ids of the selected area and hospital entries, so dropdownType.current
         * and dropdownLabel.current must be non-null when they run.
         */
        private int getCurrentLabels2(){

            return dropdownType.current.id;
        }
        private int getCurrentOrders2(){
            return dropdownLabel.current.id;
        }
        private List<DropdownItemObject> getCurrentOrders() {
            if (dropdownLabel.current != null) {
                int labelId = dropdownLabel.current.id;
            }

            return datasetOrder;
        }

        /**
         * Rebinds only when dataset is the current area list. The catch-all is inserted at index
         * 0, and the dropdown is rebound with the previously selected id.
         */
        void updateTypes(List<DropdownItemObject> dataset) {
            if (dataset == getCurrentTypes()) {
                datasetType.add(0, new DropdownItemObject(TYPE_ALL, ID_TYPE_ALL,"-1"));
                this.datasetType = dataset;
                dropdownType.bind(datasetType, chooseType, this, dropdownType.current.id);
            }
        }

        /**
         * Rebinds only the active hospital dataset, with the catch-all at index 0 and ID_LABEL_ALL
         * passed as the selected id. A reload of the inactive dataset is rebuilt but not bound.
         */
        void updateLabelsList(List<DropdownItemObject> dataset) {
            if (dataset == getCurrentLabels()) {
                datasetLabel.add(0, new DropdownItemObject(LABEL_ALL, ID_LABEL_ALL,"-1"));

                this.datasetLabel = dataset;

                dropdownLabel.bind(datasetLabel, chooseLabel, this, ID_LABEL_ALL);
            }
        }
        /**
         * labelId here is the area entry's id. -1 loads every hospital; any other id limits the
         * hospital request to the selected area's code.
         */
        void updateLabels(int labelId) {
            RegHospital mRegHospital = new RegHospital();
            if (labelId == ID_LABEL_ALL){
                subRegHospital(mRegHospital);
            } else {
                mRegHospital.setArea_code(dropdownType.current.value);
                subRegHospital(mRegHospital);
            }
        }

        /**
         * orderId is the hospital entry's id after a hospital pick, or -1 after an area pick. -1
         * loads all departments; any other id loads the departments of the selected hospital.
         */
        void updateOrders(int orderId) {

            RegDepartment mRegDepartment = new RegDepartment();
            if (orderId == ID_ORDER_REPLY_TIME){
                subRegDepartment(mRegDepartment);
            } else {
                mRegDepartment.setHospital_id(dropdownLabel.current.value);
                subRegDepartment(mRegDepartment);
            }
        }

        void updateOrdersList(List<DropdownItemObject> dataset) {
            if (dataset == getCurrentOrders()) {
                datasetOrder.add(0, new DropdownItemObject(ORDER_REPLY_TIME,ID_ORDER_REPLY_TIME,"-1"));
                this.datasetOrder = dataset;
                dropdownOrder.bind(datasetOrder, chooseOrder, this, ID_ORDER_REPLY_TIME);
            }
        }

        public void flushCounts() {
            dropdownType.flush();
            dropdownLabel.flush();
            dropdownOrder.flush();
        }


        void flushAllTypes() {
            flushTypes(datasetType);
        }

        void flushAllLabels() {
            flushLabels(datasetAllLabel);
        }

        void flushMyLabels() {
            flushLabels(datasetMyLabel);
        }

        void flushMyOrders() {
            flushOrders(datasetOrder);
        }

        /**
         * Copies types into list, skipping blank names and, for datasetType, entries whose count
         * is 0. Each item gets its zero-based source index as id and the area code as value.
         * Example: types [a, blank, c] yields items with ids 0 and 2, and updateTypes then inserts
         * the catch-all, giving catch-all, a, c.
         */
        private void flushTypes(List<DropdownItemObject> list) {
            DropdownItemObject obj;
            list.clear();
            while (list.size() > 1) {
                list.remove(list.size() - 1);
            }
            int dateurl=types.size();
            for (int i = 0; i < dateurl; i++) {
                String id = types.get(i).getId();
                String name = types.get(i).getName();
                if (TextUtils.isEmpty(name)){
                    continue;
                }
                if(types.get(i).getCount()==0&&list==datasetType){
                    continue;
                }
                obj = new DropdownItemObject(name, i, id);
                list.add(obj);
            }
            updateTypes(list);
        }

        /**
         * Applies the same copy to hospitals. Blank names are skipped, and count-0 entries are
         * skipped only for datasetAllLabel. updateLabelsList decides whether the result is bound.
         */
        private void flushLabels(List<DropdownItemObject> list) {
            DropdownItemObject obj;

            list.clear();
            while (list.size() > 1) {
                list.remove(list.size() - 1);
            }
            int dateurl =labels.size();
            for (int i = 0; i <dateurl ; i++) {
                String id =labels.get(i).getId();
                String name = labels.get(i).getName();
                if (TextUtils.isEmpty(name)){
                    continue;
                }
                if(labels.get(i).getCount()==0&&list==datasetAllLabel){
                    continue;
                }
                obj = new DropdownItemObject(name, i, id);
                list.add(obj);
            }
            updateLabelsList(list);
        }

        /**
         * Departments are filtered on blank names only, with no count check.
         */
        private void flushOrders(List<DropdownItemObject> list) {
            DropdownItemObject obj;

            list.clear();
            int dateurl = orders.size();
            for (int i = 0; i < dateurl; i++) {
                String id =orders.get(i).getId();
                String name = orders.get(i).getName();
                if (TextUtils.isEmpty(name)){
                    continue;
                }
                obj = new DropdownItemObject(name, i, String.valueOf(id));
                list.add(obj);
            }
            updateOrdersList(list);
        }
    }

    public void setFooterViewLoading(){
        setFooterViewLoading("");
    }

    /**
     * Makes the footer, its progress bar and its text visible. An empty loadInfo shows the default
     * loading text, and any other text is shown as given.
     */
    public void setFooterViewLoading(String loadInfo){

        ProgressBar progressbar = (ProgressBar)mFooterView.findViewById(R.id.progressbar);

        TextView tv = (TextView) mFooterView.findViewById(android.support.v4.R.id.text);

        mFooterView.setVisibility(View.VISIBLE);

        progressbar.setVisibility(View.VISIBLE);

        tv.setVisibility(View.VISIBLE);

        if("".equals(loadInfo))
            tv.setText("加载中");
        else
            tv.setText(loadInfo);

    }

    /**
     * Marks paging as finished and detaches the footer from the list.
     */
    public void setFooterViewFinished(){
        isFinish = true;
        actualListView.removeFooterView(mFooterView);
    }

    // 上拉加载更多
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging runs only when rows are present and the count is a multiple of 5. Any other count
        // is taken as a final short page, and the footer is removed without a request. When
        // scrolling stops with lastItem equal to the count, the next page of the current operation
        // is requested. Example: with 20 rows, 14 as first visible and 9 visible, lastItem is 20,
        // so page 2 is sent.
        if (doctorListAdapter == null || doctorListAdapter.getCount() == 0) {
            return;
        }
        if(doctorListAdapter.getCount()%5 !=0){
            setFooterViewFinished();
            return;
        }
        if (lastItem == doctorListAdapter.getCount() && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            switch (CurrentOperation){
                case All:
                    // Page numbers are stored as strings in the request objects; each is parsed,
                    // raised by one and written back before sending. The All case reuses
                    // mRegDoctor, so subRegDoctor reapplies the current filters.
                    int iPageNu = Integer.parseInt(mRegDoctor.getPage_index());
                    mRegDoctor.setPage_index(iPageNu+1+"");
                    subRegDoctor(mRegDoctor);
                    break;
                case Sign:
                    int iPageNuSign = Integer.parseInt(mMySpecify.getPage_index());
                    mMySpecify.setPage_index(iPageNuSign+1+"");
                    subMySign(mMySpecify);
                    break;
                case Collection:
                    int iPageNuCollection = Integer.parseInt(mMyCollectionDoctor.getPage_index());
                    mMyCollectionDoctor.setPage_index(iPageNuCollection+1+"");
                    subMyCollection(mMyCollectionDoctor);
                    break;
            }
        }
    }
    /**
     * Example: with row 10 first and 9 rows visible, lastItem becomes 16.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        lastItem = firstVisibleItem + visibleItemCount - 3;
    }

    // 下拉刷新
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

        /**
         * Waits two seconds off the main thread and sends no request. onPostExecute only redraws
         * the list and ends the refresh indicator. It can run only if pulling is enabled again,
         * because onCreateView disables it.
         */
        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {

            doctorListAdapter.notifyDataSetChanged();
            doctor_query_lv.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

    // 上拉加载更多
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

        /**
         * After a one-second wait, records the current row count in objLength, raises mRegDoctor's
         * page index and sends that page. Exceptions are swallowed and the task still completes.
         * The reply arrives later through parseJson2, so onPostExecute only redraws the current
         * rows and ends the indicator.
         */
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
                objLength = obj.size();

                int iNum = Integer.parseInt(mRegDoctor.getPage_index());
                iNum++;
                mRegDoctor.setPage_index(iNum + "");
                // 分页查询医生列表
                subRegDoctor(mRegDoctor);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // 获得数据 通过适配器显示数据
            doctorListAdapter.notifyDataSetChanged();
            // 加载完毕
            doctor_query_lv.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

    @Override
    public void onDestroy() {
        // The error layout's state is saved in mStoreEmptyState before the fragment is destroyed.
        mStoreEmptyState = mErrorLayout.getErrorState();
        super.onDestroy();
    }


    private class OnCheckedChangeListenerImpl implements OnCheckedChangeListener {
        /**
         * The nine buttons are looked up in the activity on every change. Each branch stores the
         * dates before calling subRegDoctor, raises sendMsgBySearchFlag and passes a fresh page-1
         * request, so any date change restarts the list.
         */
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            rb_date_all =(RadioButton)getActivity().findViewById(R.id.alltime);
            rb_date_1 =(RadioButton)getActivity().findViewById(R.id.one);
            rb_date_2 =(RadioButton)getActivity().findViewById(R.id.two);
            rb_date_3 =(RadioButton)getActivity().findViewById(R.id.three);
            rb_date_4 =(RadioButton)getActivity().findViewById(R.id.four);
            rb_date_5 =(RadioButton)getActivity().findViewById(R.id.five);
            rb_date_6 =(RadioButton)getActivity().findViewById(R.id.six);
            rb_date_7 =(RadioButton)getActivity().findViewById(R.id.seven);
            rb_date_8 =(RadioButton)getActivity().findViewById(R.id.eight);

            // The "all" button covers today through today + 7, the days of all the buttons.
            // beginTime and endTime are assigned before subRegDoctor because it reads them.
            if (checkedId == rb_date_all.getId()) {
                Calendar calendar = Calendar.getInstance();
                int amount_all= 0;
                calendar.add(Calendar.DATE, amount_all);
                SimpleDateFormat sdf_all = new  SimpleDateFormat( "yyyy-MM-dd");
                beginTime=sdf_all.format(calendar.getTime());
                // The fresh request's default dates, today to today plus 6, are replaced inside
                // subRegDoctor by this wider range.
                RegDoctor mRegDoctor = buildRegDoctorRequest();
                calendar.add(Calendar.DATE,7);
                endTime=sdf_all.format(calendar.getTime());
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }
            // Buttons one to eight each select a single day, starting and ending on today plus 0
            // through 7. Example: the third button adds 2 days, so both dates become today plus 2
            // in yyyy-MM-dd.
            if (checkedId == rb_date_1.getId()) {
                Calendar calendar = Calendar.getInstance();
                int amount_all= 0;
                calendar.add(Calendar.DATE, amount_all);
                SimpleDateFormat sdf_all = new  SimpleDateFormat( "yyyy-MM-dd");
                beginTime=sdf_all.format(calendar.getTime());
                endTime=sdf_all.format(calendar.getTime());
                RegDoctor mRegDoctor = buildRegDoctorRequest();
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }
            if (checkedId == rb_date_2.getId()) {
                Calendar calendar = Calendar.getInstance();
                int amount_all= 1;
                calendar.add(Calendar.DATE, amount_all);
                SimpleDateFormat sdf_all = new  SimpleDateFormat( "yyyy-MM-dd");
                beginTime=sdf_all.format(calendar.getTime());
                endTime=sdf_all.format(calendar.getTime());
                RegDoctor mRegDoctor = buildRegDoctorRequest();
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }
            if (checkedId == rb_date_3.getId()) {
                Calendar calendar = Calendar.getInstance();
                int amount_all= 2;
                calendar.add(Calendar.DATE, amount_all);
                SimpleDateFormat sdf_all = new  SimpleDateFormat( "yyyy-MM-dd");
                beginTime=sdf_all.format(calendar.getTime());
                endTime=sdf_all.format(calendar.getTime());
                RegDoctor mRegDoctor = buildRegDoctorRequest();
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }
            if (checkedId == rb_date_4.getId()) {
                Calendar calendar = Calendar.getInstance();
                int amount_all= 3;
                calendar.add(Calendar.DATE, amount_all);
                SimpleDateFormat sdf_all = new  SimpleDateFormat( "yyyy-MM-dd");
                beginTime=sdf_all.format(calendar.getTime());
                endTime=sdf_all.format(calendar.getTime());
                RegDoctor mRegDoctor = buildRegDoctorRequest();
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }
            if (checkedId == rb_date_5.getId()) {
                Calendar calendar = Calendar.getInstance();
                int amount_all= 4;
                calendar.add(Calendar.DATE, amount_all);
                SimpleDateFormat sdf_all = new  SimpleDateFormat( "yyyy-MM-dd");
                beginTime=sdf_all.format(calendar.getTime());
                endTime=sdf_all.format(calendar.getTime());
                RegDoctor mRegDoctor = buildRegDoctorRequest();
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }
            if (checkedId == rb_date_6.getId()) {
                Calendar calendar = Calendar.getInstance();
                int amount_all= 5;
                calendar.add(Calendar.DATE, amount_all);
                SimpleDateFormat sdf_all = new  SimpleDateFormat( "yyyy-MM-dd");
                beginTime=sdf_all.format(calendar.getTime());
                endTime=sdf_all.format(calendar.getTime());
                RegDoctor mRegDoctor = buildRegDoctorRequest();
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }
            if (checkedId == rb_date_7.getId()) {
                Calendar calendar = Calendar.getInstance();
                int amount_all= 6;
                calendar.add(Calendar.DATE, amount_all);
                SimpleDateFormat sdf_all = new  SimpleDateFormat( "yyyy-MM-dd");
                beginTime=sdf_all.format(calendar.getTime());
                endTime=sdf_all.format(calendar.getTime());
                RegDoctor mRegDoctor = buildRegDoctorRequest();
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }
            if (checkedId == rb_date_8.getId()) {
                Calendar calendar = Calendar.getInstance();
                int amount_all= 7;
                calendar.add(Calendar.DATE, amount_all);
                SimpleDateFormat sdf_all = new  SimpleDateFormat( "yyyy-MM-dd");
                beginTime=sdf_all.format(calendar.getTime());
                endTime=sdf_all.format(calendar.getTime());
                RegDoctor mRegDoctor = buildRegDoctorRequest();
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }

        }
    }
}
