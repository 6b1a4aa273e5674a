/*
 * Lists the doctor's contracted residents in pages of ten, with a name filter. reload and pull-up
 * both post a gpGetPeoList request through sub. searchflag tells handler_residentList whether to
 * replace obj or append to it. chronicListRequest holds the current page index and name between
 * calls. It is created in reload, which onCreate calls before any pull can happen. Tapping a row
 * reaches LookDetail through the adapter's delegate, which is set only between onResume and
 * onStop.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ChronicListRequest;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.activity.R;
import com.veltania.adapter.ContractedResidentItemallAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 签约居民: the residents contracted to the logged-in doctor (gpGetPeoList, searchType "1"), ten per
 * page, searchable by name. Pull down reloads the first page (index 0), pull up appends the next page. A row opens
 * ResidentIndexActivity with the resident.
 */
public class ContractedResidentListActivity extends BaseActivity implements ContractedResidentItemallAdapter.DataControlDelegate {
    private PullToRefreshListView resident_list;
    private ContractedResidentItemallAdapter sign_adapter;
    private List<ResidentInfoResponse> obj = new ArrayList<>();
    private EmptyLayout emptyLayout;
    private EditText search_edit;
    /** True while the next reply replaces the list (a new search); false while paging. */
    private boolean searchflag = true;
    private ChronicListRequest chronicListRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contracted_resident_list);
        mContext = this;
        mPageName = "ContractedResidentListActivity";
        ((LinearLayout) findViewById(R.id.head_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.head_title)).setText("签约居民");
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        search_edit = (EditText) findViewById(R.id.new_search_et);
        // The keyboard's search key starts a new first-page search. Other actions return false, so
        // their default handling still runs.
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    reload();
                    return true;
                }
                return false;
            }
        });
        resident_list = (PullToRefreshListView) findViewById(R.id.resident_list);
        sign_adapter = new ContractedResidentItemallAdapter(obj, mContext, getIntent().getStringExtra("flag_from"));
        resident_list.setAdapter(sign_adapter);
        // BOTH allows pulling at either end: down reloads and up appends.
        resident_list.setMode(PullToRefreshBase.Mode.BOTH);
        resident_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                reload();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Marks the next reply as a page to append. The index is then raised and sent with
                // the same name and page size, e.g. "0" becomes "1" after the first page.
                searchflag = false;
                chronicListRequest.setPageIndex(String.valueOf(Integer.valueOf(chronicListRequest.getPageIndex()) + 1));
                sub(chronicListRequest);
            }
        });
        // Besides loading the first page, this creates chronicListRequest, which onPullUpToRefresh
        // reads and increments.
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is the adapter's delegate from here until onStop, where null replaces it.
        sign_adapter.setDataControlDelegate(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        sign_adapter.setDataControlDelegate(null);
    }

    /** The first page (index 0, as the other gpGetPeoList lists count) of the residents whose name matches the search text. */
    private void reload() {
        searchflag = true;
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // A fresh request resets the page index and replaces the previous name. The text is sent
        // as typed, without trimming, so " Li" keeps its leading space.
        chronicListRequest = new ChronicListRequest();
        chronicListRequest.setPageIndex("0");
        chronicListRequest.setPageSize("10");
        chronicListRequest.setName(search_edit.getText().toString());
        sub(chronicListRequest);
    }

    private void sub(ChronicListRequest request) {
        // Doctor id and token are read from the stored properties on every call, so later page
        // requests use whatever values are current. The same doctor id is sent both as
        // login_doctor_id and as resEmpId.
        request.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        request.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        request.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        request.setSearchType("1");
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("gpGetPeoList", request);
        postNetworkString(Global.HOST, json, "gpGetPeoList");
    }

    @Override
    public void parseJson2(int flag, JSONObject json, String code, int id, Object object) throws JSONException {
        if ("gpGetPeoList".equals(code)) {
            // Unlike the plain search screens, obj is passed along with the reply's gpPeoList key.
            handler_residentList = ToolAnalysisData.getHandler(json, handler_residentList, "", "gpPeoList", ResidentInfoResponse.class, obj);
        }
    }

    private Handler handler_residentList = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends the pull indicator for every outcome, including errors.
            resident_list.onRefreshComplete();
            // A new search empties the list before any branch runs, so an empty or failed search
            // shows no rows from the previous filter.
            if (searchflag) {
                obj.clear();
            }
            switch (msg.what) {
                case 1:
                    obj.addAll((List<ResidentInfoResponse>) msg.obj);
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                case 3:
                    // When earlier pages are on screen, no data only means the end of the list, so
                    // a toast appears and the rows stay. With an empty list, the no-data view is
                    // shown instead.
                    if (obj.size() > 0) {
                        MyApplication.showToast("暂无更多数据");
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setErrorMessage("暂无签约用户");
                    }
                    break;
                default:
                    // A failed page is asked for again on the next pull up.
                    if (!searchflag) {
                        // Undoes the increment made on pull-up, e.g. a failed page "2" sets the
                        // index back to "1", so the next pull asks for "2" again.
                        chronicListRequest.setPageIndex(String.valueOf(Integer.valueOf(chronicListRequest.getPageIndex()) - 1));
                    }
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // Any what other than 1 or 3 must carry a BaseResponse, whose ret_info becomes
                    // the error text.
                    emptyLayout.setErrorMessage(((BaseResponse) msg.obj).getRet_info());
                    break;
            }
            // Runs after every branch, so clearing and appending both reach the list view.
            sign_adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void LookDetail(ResidentInfoResponse info) {
        Intent intent = new Intent(mContext, ResidentIndexActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Resident", info);
        // flag_from is forwarded unchanged as ResidentFlag, the same value the adapter was built
        // with.
        bundle.putString("ResidentFlag", getIntent().getStringExtra("flag_from"));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
