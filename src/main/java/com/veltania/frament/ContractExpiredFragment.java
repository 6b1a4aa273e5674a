/*
 * Shows a paged list of residents fetched with the "gpGetPeoList" request, narrowed by a spinner
 * of day ranges, reloaded by pulling down and extended by pulling up. Each request is posted as a
 * JSON string through NetworkImpl with this fragment as the callback. parseJson2 routes each reply
 * by its url to ToolAnalysisData, which delivers a Message to one of the two handlers.
 * handler_residentList fills the list obj that the adapter also displays, and the isRefresh flag
 * decides whether a reply replaces or extends it. The adapter's detail callback starts a
 * "userGetMemberNum" request, whose reply goes to handler_member_num.
 */
package com.veltania.frament;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ChronicListRequest;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.activity.R;
import com.veltania.adapter.ContractedResidentItemallAdapter;
import com.veltania.adapter.SimpleArrayAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.LoadingDialog;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Registers itself with the adapter as its DataControlDelegate so that row actions come back
 * through LookDetail.
 */
public class ContractExpiredFragment extends Fragment implements NetworkCallback,
        ContractedResidentItemallAdapter.DataControlDelegate {
    private PullToRefreshListView lv_expired;
    private EmptyLayout empty_layout;
    private Spinner time_filter;
    /**
     * Handed to the adapter's constructor in onCreateView, so SetFlag only changes the adapter if
     * it is called before the view is created.
     */
    private String flag_from = "expire_2";
    /**
     * The same list instance backs the adapter and is passed to ToolAnalysisData.getHandler, so
     * rows change in place and need only notifyDataSetChanged.
     */
    private List<ResidentInfoResponse> obj = new ArrayList<>();
    /**
     * Spinner labels, whose positions 0 to 4 are mapped to searchDays values in the selection
     * listener.
     */
    private ArrayList<String> arr = new ArrayList<>();
    private Context mContext;
    private NetworkImpl networkImpl;
    private LoadingDialog loadingDialog = new LoadingDialog();
    private ContractedResidentItemallAdapter adapter;
    /**
     * The current filter label, shown inside the empty-list message; an empty string means no day
     * filter is active.
     */
    private String time_type = "";
    /**
     * When true, the next list reply empties obj before adding rows. It is written from the UI
     * thread and from AsyncTask background threads, hence volatile.
     */
    private volatile boolean isRefresh = false;
    /**
     * The resident chosen last through LookDetail; handler_member_num puts it into a Bundle.
     */
    private ResidentInfoResponse residentInfoResponse;
    /**
     * The request that paging works on: the pull tasks change its page index, and the spinner
     * replaces it with a fresh one.
     */
    private ChronicListRequest chronicListRequest;

    private SimpleArrayAdapter<String> spinnerAdapter;

    public void SetFlag(String flag) {
        flag_from = flag;
    }

    /**
     * Message codes: 1 carries a List of residents, 3 means no rows came back, and any other code
     * carries a BaseResponse with an error text. The clearing step before the switch runs for
     * every code, so a failed refresh also leaves the list empty.
     */
    private Handler handler_residentList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isRefresh) {
                obj.clear();
                adapter.notifyDataSetChanged();
                lv_expired.onRefreshComplete();
            }
            switch (msg.what) {
                case 1:
                    List<ResidentInfoResponse> residentInfoResponses = (List<ResidentInfoResponse>) msg.obj;
                    obj.addAll(residentInfoResponses);
                    // Example: after a refresh with position 1 selected, a reply of zero rows
                    // leaves obj.size() at 0, so NODATA is shown with "近一周内" placed inside the
                    // message.
                    if (obj.size() > 0) {
                        adapter.notifyDataSetChanged();
                        empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                        if (time_type.equals("")) {
                            empty_layout.setErrorMessage("暂无此类用户");
                        } else {
                            empty_layout.setErrorMessage("暂无逾期时间" + time_type + "用户");

                        }
                    }
                    break;
                case 3:
                    // Rows already on screen mean paging has reached its end, so only a toast is
                    // shown and the rows stay.
                    if (obj.size() > 0) {
                        MyApplication.showToast("暂无更多数据");
                    } else {
                        empty_layout.setErrorType(EmptyLayout.NODATA);
                        if (time_type.equals("")) {
                            empty_layout.setErrorMessage("暂无此类用户");
                        } else {
                            empty_layout.setErrorMessage("暂无逾期时间" + time_type + "用户");

                        }
                    }
                    break;
                default:
                    // Assumes msg.obj is a BaseResponse; getRet_info supplies the toast text.
                    empty_layout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse response = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void getNetwork(String address, String url) {
        // The -1 and null arguments are passed the same way in postNetworkString below.
        networkImpl.loadData(address, null, url, -1, null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String address, RequestParams params, String url) {

    }

    @Override
    public void postNetworkString(String address, String param, String url) {
        // Every request in this fragment goes through here as a POST body string, and the reply
        // comes back to parseJson2 under the same url key.
        networkImpl.loadDataStringByResponse(address, param, url, -1, null, NetworkImpl.Request.Post);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached in onResume and detached in onStop, so the adapter calls LookDetail only while
        // the fragment is visible.
        adapter.setDataControlDelegate(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.setDataControlDelegate(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (container == null) {
            // With no container, nothing is inflated and no adapter is created.
            return null;
        }
        mContext = getContext();
        networkImpl = new NetworkImpl(mContext, this);
        View view = inflater.inflate(R.layout.contract_expired_fragment, container, false);
        empty_layout = view.findViewById(R.id.empty_layout);
        lv_expired = view.findViewById(R.id.lv_expired);
        time_filter = view.findViewById(R.id.time_filter);
        // Cleared first because onCreateView can run again on the same instance, and arr is a
        // field that would otherwise collect duplicate labels.
        arr.clear();
        arr.add("全部");
        arr.add("近一周内");
        arr.add("近一个月内");
        arr.add("近两个月内");
        arr.add("逾期时间");
        spinnerAdapter = new SimpleArrayAdapter<String>(getActivity(), R.layout.relation_spinner_item, arr);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
        time_filter.setAdapter(spinnerAdapter);
        // Selects the last label, which the listener treats like position 0: it sends no day
        // filter.
        time_filter.setSelection(arr.size() - 1, true);
        time_filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int positon, long l) {
                // A new request is built on every selection, so paging restarts at page 0 and a
                // previous day filter does not carry over. Choosing position 0 or 4 sends no
                // searchDays and clears time_type.
                chronicListRequest = getData();
                switch (positon) {
                    case 0:
                        time_type = "";
                        break;
                    case 1:
                        time_type = "近一周内";
                        chronicListRequest.setSearchDays("7");
                        break;
                    case 2:
                        time_type = "近一个月内";
                        chronicListRequest.setSearchDays("30");
                        break;
                    case 3:
                        time_type = "近两个月内";
                        chronicListRequest.setSearchDays("60");
                        break;
                    case 4:
                        time_type = "";
                        break;

                }
                empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
                isRefresh = true;
                sub(chronicListRequest);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // obj is passed here, so later changes made by the handler appear once
        // notifyDataSetChanged is called.
        adapter = new ContractedResidentItemallAdapter(obj, mContext, flag_from);
        lv_expired.setAdapter(adapter);

        // BOTH turns on both gestures: pull-down reload and pull-up next page.
        lv_expired.setMode(PullToRefreshBase.Mode.BOTH);
        lv_expired.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();
            }
        });
        // First load: page 0, size 10, no searchDays.
        chronicListRequest = getData();
        sub(chronicListRequest);
        init();
        return view;
    }

    private void sub(ChronicListRequest chronicListRequest) {
        // The doctor id and token are read again from Global on every send because getData builds
        // bare requests. The same doctor id fills both login_doctor_id and resEmpId.
        chronicListRequest.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        chronicListRequest.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        chronicListRequest.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        chronicListRequest.setSearchType("3");
        // The method name is passed in with the request object; the url argument below is the key
        // parseJson2 switches on.
        String s = JsonTool.complexMap2JsonM9ByResquestDoc("gpGetPeoList", chronicListRequest);
        postNetworkString(Global.HOST, s, "gpGetPeoList");
    }

    /**
     * Builds a fresh request with page index "0" and page size "10", both as strings. Callers add
     * any filter.
     */
    private ChronicListRequest getData() {
        ChronicListRequest chronicListRequest = new ChronicListRequest();
        chronicListRequest.setPageIndex("0");
        chronicListRequest.setPageSize("10");
        return chronicListRequest;
    }

    @Override
    public void parseJson2(int method, JSONObject jsonObject, String url, int has_error, Object body) throws JSONException {
        switch (url) {
            case "gpGetPeoList":
                // The handler returned by getHandler replaces the field. obj is passed in as well,
                // alongside the "gpPeoList" key.
                handler_residentList = ToolAnalysisData.getHandler(jsonObject, handler_residentList, "", "gpPeoList", ResidentInfoResponse.class, obj);
                break;
            case "userGetMemberNum":
                handler_member_num = ToolAnalysisData.getHandler(jsonObject, handler_member_num, "", "", FormalMatchRequest.class, null);
                break;


        }
    }

    /**
     * Left empty; replies arrive through parseJson2 only.
     */
    @Override
    public void parseJson(int method, org.json.JSONObject jsonObject, String url, int has_error, Object body) throws JSONException {

    }

    /**
     * Pull-down: waits five seconds on a background thread, then asks for page 0 again with
     * isRefresh set, so the reply replaces the list.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(5000);
                // Only the page index is reset, so a searchDays value chosen in the spinner stays
                // in force.
                chronicListRequest.setPageIndex("0");
                isRefresh = true;
                sub(chronicListRequest);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            lv_expired.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Pull-up: waits five seconds, then asks for the next page and appends it.
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(5000);
                // Example: page index "0" is parsed, incremented and stored as "1", so the next
                // ten rows are requested. Any exception skips the send.
                chronicListRequest.setPageIndex((Integer.valueOf(chronicListRequest.getPageIndex()) + 1) + "");
                chronicListRequest.setPageSize("10");
                // False so the handler adds the new page after the rows already shown.
                isRefresh = false;
                sub(chronicListRequest);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Set again once the task finishes, on the UI thread.
            isRefresh = false;
            lv_expired.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    @Override
    public void LookDetail(ResidentInfoResponse residentInfoResponse) {
        this.residentInfoResponse = new ResidentInfoResponse();
        this.residentInfoResponse = residentInfoResponse;
        subGetMemberNum(residentInfoResponse.getArchiveId());
    }

    private void subGetMemberNum(String personid) {
        // The dialog stays open until handler_member_num closes it, which it does for any message
        // code.
        loadingDialog.showDialog(mContext, "请求中...");
        FormalMatchRequest formalMatchRequest = new FormalMatchRequest();
        formalMatchRequest.setArchiveId(personid);
        String s = JsonTool.complexMap2JsonM9ByResquestDoc("userGetMemberNum", formalMatchRequest);
        postNetworkString(Global.HOST, s, "userGetMemberNum");
    }

    /**
     * Code 1 carries a FormalMatchRequest with the member number; other codes carry a
     * BaseResponse.
     */
    private Handler handler_member_num = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    FormalMatchRequest formalMatchRequest = (FormalMatchRequest) msg.obj;
                    // A null or empty member number counts as chat not enabled for this resident,
                    // and the toast says so.
                    if (formalMatchRequest.getMemberNum() != null && !formalMatchRequest.getMemberNum().equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Resident", residentInfoResponse);
                    } else {
                        Toast.makeText(mContext, "该用户未开通聊天功能", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    BaseResponse response = (BaseResponse) msg.obj;
                    // No toast when ret_info is null or equals the success text compared here.
                    if (response.getRet_info() != null && !response.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, "该用户未开通聊天功能", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    private void init() {
        // getLoadingLayoutProxy(true, false) targets only the top (pull-down) header, and (false,
        // true) below targets only the bottom (pull-up) footer, so each gets its own labels.
        ILoadingLayout StartLabels = lv_expired.getLoadingLayoutProxy(true, false);
        StartLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        StartLabels.setRefreshingLabel("正在载入...");// 刷新时
        StartLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示
        ILoadingLayout EndLabels = lv_expired.getLoadingLayoutProxy(false, true);
        EndLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        EndLabels.setRefreshingLabel("正在载入...");// 刷新时
        EndLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

    }
}
