/*
 * Shows a doctor's resident list with a region filter, a name search box and pull-to-refresh
 * paging. Each query is a ChronicListRequest built by getData and sent by sub_arc as an
 * hrGetAchiveList call carrying the doctor id and token from Global. The reply reaches parseJson2,
 * which passes it to ToolAnalysisData.getHandler together with obj and handler_residentList, and
 * that handler's messages update obj, the adapter and the empty view. The searchflag field, set
 * before each request, tells the handler whether the reply replaces the list or is appended as a
 * further page.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ChronicListRequest;
import com.veltania.Entity.RegionList;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.activity.R;
import com.veltania.adapter.ContractedResidentItemallAdapter;
import com.veltania.adapter.SimpleArrayAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ContractedResidentSpecialListActivity extends BaseActivity implements ContractedResidentItemallAdapter.DataControlDelegate {
    private PullToRefreshListView specialList;
    private ContractedResidentItemallAdapter sign_adapter;
    /**
     * Backing list shared with sign_adapter; the handler clears or extends it in place, so the
     * adapter only needs notifyDataSetChanged.
     */
    private List<ResidentInfoResponse> obj = new ArrayList<>();
    private LinearLayout back;
    private TextView head_r_tv, head_title;
    private EmptyLayout emptyLayout;
    private Spinner area_filter;//自定义的筛选 下拉
    private EditText search_edit;//搜索输入框
    private RelativeLayout newSearchRl;
    /**
     * True means the next reply replaces obj (new search, filter change, pull-down); false means
     * it is appended to the rows already shown (pull-up paging).
     */
    private boolean searchflag = true;
    /**
     * Replaced by a new object on every fresh query, which lets PullingUpRefresh tell by identity
     * whether a newer query started while it was waiting.
     */
    private ChronicListRequest chronicListRequest = getData();//签约居民 列表请求参数
    private String area_code = "";//筛选区域代码
    private List<RegionList> regionLists = new ArrayList<>();//筛选地区列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contracted_resident_special_list);
        mContext = this;
        back = (LinearLayout) findViewById(R.id.head_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        head_r_tv = (TextView) findViewById(R.id.head_refresh);
        head_r_tv.setText("死亡登记");
        head_r_tv.setVisibility(View.VISIBLE);
        head_r_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DeathCheckListActivity.class);
                startActivity(intent);
            }
        });
        head_title = (TextView) findViewById(R.id.head_title);
        area_filter = (Spinner) findViewById(R.id.area_filter);
        // Only "jmda" shows a title and the region spinner; any other value hides the filter and
        // leaves the title empty.
        String flag = getIntent().getStringExtra("flag_from");
        switch (flag){
            case "jmda":
                head_title.setText("居民档案列表");
                area_filter.setVisibility(View.VISIBLE);
                break;
            default:
                head_title.setText("");
                area_filter.setVisibility(View.GONE);
                break;
        }
        // Filled before the listener is attached, so building the spinner and selecting its
        // placeholder does not go through this listener.
        setArea();//设置区域
        area_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes regionLists directly, because the spinner strings were built
                // from that list in the same order.
                if (regionLists.size()>0){
                    area_code = regionLists.get(position).getCommittee();
                    // A fresh page-1 request picks up the new area_code through getData and keeps
                    // the typed search text.
                    chronicListRequest = getData();
                    searchflag = true;
                    chronicListRequest.setName(search_edit.getText().toString());
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    sub_arc(chronicListRequest);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                area_code = "";
            }
        });
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        newSearchRl = (RelativeLayout) findViewById(R.id.new_search_rl);
        specialList = (PullToRefreshListView) findViewById(R.id.special_list);
        search_edit = (EditText) findViewById(R.id.new_search_et);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the soft keyboard before starting the search so the results are not
                    // covered.
                    InputMethodManager imm = (InputMethodManager) search_edit.getContext().getSystemService(mContext.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    chronicListRequest = getData();
                    searchflag = true;
                    chronicListRequest.setName(search_edit.getText().toString());
                    chronicListRequest.setRgnCode(area_code);
                    sub_arc(chronicListRequest);
                    return true;
                }
                return false;
            }
        });
        sign_adapter = new ContractedResidentItemallAdapter(obj, mContext, getIntent().getStringExtra("flag_from"));
        specialList.setAdapter(sign_adapter);
        // BOTH enables the pull-down reload at the top and the pull-up next-page load at the
        // bottom.
        specialList.setMode(PullToRefreshBase.Mode.BOTH);
        specialList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();
            }
        });
        init();
        // First load is page 1 with no name filter and the region code set by getData.
        sub_arc(getData());
    }

    @Override
    public void onResume() {
        super.onResume();
        sign_adapter.setDataControlDelegate(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        sign_adapter.setDataControlDelegate(null);
    }

    private void setArea(){
        List<String> tempStringList = new ArrayList<String>();
        // Regions cached in MyApplication come first, so their indexes match the spinner
        // positions.
        if (regionLists!=null && MyApplication.getRegionLists()!=null){
            regionLists.addAll(MyApplication.getRegionLists());
        }
        // Two extra entries follow the regions, both with an empty committee code, so choosing
        // either one queries without a region filter.
        RegionList er = new RegionList();
        er.setCommittee("");
        er.setCommitteeName("全部");
        regionLists.add(er);
        RegionList ei = new RegionList();
        ei.setCommittee("");
        ei.setCommitteeName("请选择所在区域");
        regionLists.add(ei);

        for (int j = 0; j < regionLists.size(); j++) {
            tempStringList.add(regionLists.get(j).getCommitteeName());
            Log.i("area",regionLists.get(j).getCommitteeName());
        }

        ArrayAdapter<String> adapter = new SimpleArrayAdapter<>(this,
                R.layout.relation_spinner_selected, tempStringList);
        adapter.setDropDownViewResource(R.layout.relation_spinner_item);
        area_filter.setAdapter(adapter);
        if (tempStringList.size()>0) {
            // Selects the last entry, the "请选择所在区域" placeholder; with 3 cached regions the list
            // holds 5 names and index 4 is selected.
            area_filter.setSelection(tempStringList.size() - 1, true);
        }
    }

    /**
     * 居民签约情况信息
     */
    private void sub_arc(ChronicListRequest request) {
        // Login doctor id, token and responsible doctor id are filled in on every send, so any
        // request object built by getData is complete here.
        request.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        request.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        request.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        // The request object is serialized under the method name hrGetAchiveList, and the same
        // name is passed as the request code when posting to Global.HOST.
        String stringBuffer = JsonTool.complexMap2JsonM9ByResquestDoc("hrGetAchiveList", request);

        RequestParams params = new RequestParams();
        params.add("XmlString", stringBuffer);

        postNetworkString(Global.HOST, stringBuffer, "hrGetAchiveList");
    }

    @Override
    public void parseJson2(int flag, JSONObject json, String code, int id, Object object)
            throws JSONException {
        // Both request codes are handled identically, with results read from the gpPeoList key
        // into ResidentInfoResponse objects; the returned handler replaces handler_residentList.
        switch (code) {
            case "gpGetPeoList":
                handler_residentList = ToolAnalysisData.getHandler(json, handler_residentList, "", "gpPeoList", ResidentInfoResponse.class, obj);
                break;
            case "hrGetAchiveList":
                handler_residentList = ToolAnalysisData.getHandler(json, handler_residentList, "", "gpPeoList", ResidentInfoResponse.class, obj);
                break;
        }
    }

    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... arg0) {
            try {
                // The 3-second sleep only delays the reload behind the refresh animation; an
                // interruption is ignored and the reload still runs.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // A pull-down starts again from page 1 with the current region and search text, and
            // the reply replaces the list.
            searchflag = true;
            chronicListRequest = getData();
            chronicListRequest.setName(search_edit.getText().toString());
            sub_arc(chronicListRequest);
            sign_adapter.notifyDataSetChanged();
            specialList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {
        private ChronicListRequest startRequest;

        @Override
        protected void onPreExecute() {
            // Remembers which query was current when the pull-up began, on the UI thread before
            // the delay.
            startRequest = chronicListRequest;
        }

        @Override
        protected String[] doInBackground(Void... arg0) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // If a search, filter change or pull-down replaced chronicListRequest during the
            // delay, the stale page step is skipped and only the refresh spinner is closed.
            if (chronicListRequest == startRequest) {
                searchflag = false;
                if (chronicListRequest != null) {
                    // Advances the current query by one page, e.g. pageIndex "1" becomes "2",
                    // keeping name and region; searchflag false makes the reply append to obj.
                    chronicListRequest.setPageIndex(String.valueOf(Integer.valueOf(chronicListRequest.getPageIndex()) + 1));
                    chronicListRequest.setPageSize("10");
                } else {
                    chronicListRequest = getData();
                }
                sub_arc(chronicListRequest);
            }
            sign_adapter.notifyDataSetChanged();
            specialList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Created on the UI thread with the no-argument Handler constructor, so its messages are
     * handled on the main looper and may touch the views.
     */
    private Handler handler_residentList = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing happens before the switch, so a fresh query that ends in an error or
            // no-data message also leaves the list empty.
            if (searchflag) {
                obj.clear();
            }
            switch (msg.what) {
                case 1:
                    // What 1 carries the parsed page; it is appended to whatever obj still holds,
                    // which after a clear is just this page.
                    List<ResidentInfoResponse> obj2 = (List<ResidentInfoResponse>) msg.obj;
                    obj.addAll(obj2);
                    if (obj.size() > 0) {
                        sign_adapter.notifyDataSetChanged();
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage("暂无签约用户");
                    }
                    break;
                // Any code other than 1 or 3 is treated as a failure whose msg.obj is a
                // BaseResponse, and its ret_info text is shown in the error view.
                default:
                    BaseResponse ret = (BaseResponse) msg.obj;
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    emptyLayout.setErrorMessage(ret.getRet_info());
                    break;
                // Code 3 means no rows came back: during paging with rows already shown only a "no
                // more data" toast appears, otherwise the empty view says there are no signed-up
                // residents.
                case 3:
                    if (obj.size() > 0) {
                        MyApplication.showToast("暂无更多数据");
                    } else if (obj.size() == 0) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage("暂无签约用户");
                    }
                    break;
            }
        }
    };

    private void init() {
        // The first proxy (true, false) configures the header shown on pull-down; the second
        // (false, true) configures the footer shown on pull-up.
        final ILoadingLayout startLabels = specialList.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        final ILoadingLayout endLabels = specialList.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }

    /**
     * Every new query starts at page 1 with 10 rows and the currently selected region code; the
     * name is set by each caller.
     */
    private ChronicListRequest getData() {
        ChronicListRequest chronicListRequest = new ChronicListRequest();
        chronicListRequest.setPageSize("10");
        chronicListRequest.setPageIndex("1");
        chronicListRequest.setRgnCode(area_code);
        return chronicListRequest;
    }

    @Override
    public void LookDetail(ResidentInfoResponse info) {
        String flag = getIntent().getStringExtra("flag_from");
        // In "jmda" mode the tapped resident is passed as a Serializable extra to
        // ResidentIndexActivity, with ResidentFlag "jmda"; any other mode opens nothing and only
        // clears the title.
        switch (flag){
            case "jmda":
                Intent intent = new Intent(mContext, ResidentIndexActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Resident", info);
                bundle.putString("ResidentFlag", "jmda");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            default:
                head_title.setText("");
                break;
        }

    }
}
