/*
 * Shows a paged, searchable list of patient records and opens a web detail page for any of them.
 * onViewCreated binds the views, wraps listResponses in the adapter and sends the first request
 * for page 0 with 10 rows. Every request goes through sub, which adds the stored token and doctor
 * id and the hosting activity's "codes" extra, then posts JSON tagged "cdmGetCdmList". The reply
 * comes back in parseJson2, which clears the list when searchflag is set and passes the JSON and
 * handler_List to ToolAnalysisData.getHandler. handler_List appends rows and updates the counts.
 * Pull-down, pull-up and the search key change the shared request and searchflag before each call
 * to sub.
 */
package com.veltania.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ChronicListRequest;
import com.veltania.Entity.ChronicListResponse;
import com.veltania.Entity.YiwuDoc.ChronicListResponse_manageCardNoList;
import com.veltania.Entity.YiwuDoc.ChronicListTotalResponse;
import com.veltania.KT_Activity.YiwuDoc.ChronicDmListActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.adapter.ChronicListItemallAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * NetworkCallback lets networkImpl send replies back to parseJson2. DataControlDelegate lets the
 * adapter call LookDetail.
 */
public class ChronicDmList0Fragment extends Fragment implements NetworkCallback, ChronicListItemallAdapter.DataControlDelegate {
    @Bind(R.id.ls_pull)
    PullToRefreshListView ls_pull;//下拉刷新上拉加载的控件
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.new_search_et)
    EditText search_edit;
    private NetworkImpl networkImpl;
    private Context mContext;
    /**
     * When true, the next reply replaces the list, as for a search or a pull-down. When false, the
     * reply is appended, as for a pull-up.
     */
    private boolean searchflag = true;
    /**
     * Shared paging state. pageIndex is kept as a string, which pull-up parses and increments and
     * pull-down resets to "0".
     */
    private ChronicListRequest chronicListRequest = new ChronicListRequest();
    ChronicListItemallAdapter chronicListItemallAdapter;
    /**
     * The adapter is given this same list instance, so changes to it followed by
     * notifyDataSetChanged show up on screen. Reassigning the field would detach it from the
     * adapter.
     */
    List<ChronicListResponse> listResponses = new ArrayList<>();
    private ChronicListTotalResponse chronicListTotalResponse=new ChronicListTotalResponse();
    /**
     * Set by the pull tasks after they send a request. While it is true, an arriving message also
     * ends the refresh indicator.
     */
    private boolean isRefresh = false;
    private String cdmPeoCount;
    private String cdmNeedVisCount;
    private Activity activity;
    /**
     * Reacts to message codes: 1 carries a ChronicListTotalResponse page, 3 means no further rows,
     * and any other code carries a BaseResponse error.
     */
    private Handler handler_List = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // ls_pull is null after ButterKnife.unbind in onDestroyView, so messages that arrive
            // late touch no views.
            if (ls_pull == null) {
                return;
            }
            if (isRefresh) {
                ls_pull.onRefreshComplete();
            }
            switch (msg.what) {
                case 3:
                    // If rows are already shown, a toast says there is no more data. If the list
                    // is empty, the empty-state view is shown.
                    if (listResponses.size() > 0) {
                        MyApplication.showToast("暂无更多数据");
                    } else if (listResponses.size() == 0) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;
                case 1:
                    ChronicListTotalResponse response = (ChronicListTotalResponse) msg.obj;
                    // Rows are appended, so pull-up pages build up. For a search or pull-down,
                    // parseJson2 has already cleared the list.
                    listResponses.addAll(response.getCdmPeolist());
                    // Writes the totals into static text views of ChronicDmListActivity, so those
                    // views must exist while this fragment receives data.
                    ChronicDmListActivity.expiring.setText("总人数"+response.getCdmPeoCount());
                    ChronicDmListActivity.beExpired.setText("待随访"+response.getCdmNeedVisCount());
                    if (listResponses.size() > 0) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    chronicListItemallAdapter.notifyDataSetChanged();
                    break;
                default:
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    // Any other code expects a BaseResponse and shows its ret_info as a short
                    // toast.
                    BaseResponse response1 = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, response1.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        ;
    };
    @Override
    public void parseJson(int i, org.json.JSONObject jsonObject, String s, int i1, Object o) throws JSONException {
    }

    @Override
    public void parseJson2(int i, JSONObject jsonObject, String tag, int i1, Object o) throws JSONException {
        // Only the "cdmGetCdmList" tag is handled, and replies with any other tag are ignored.
        switch (tag) {
            case "cdmGetCdmList":
                if(searchflag==true){
                    // The list is cleared before the reply is parsed, so page 0 of a new search or
                    // refresh replaces the old rows.
                    listResponses.clear();
                }
                // The value returned by getHandler becomes the handler that onDestroyView later
                // clears.
                handler_List = ToolAnalysisData.getHandler(jsonObject, handler_List, "", "", ChronicListTotalResponse.class, null);
                break;
        }
    }

    @Override
    public void getNetwork(String s, String s1) {
        networkImpl.loadData(s, null, s1, -1, null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String s, RequestParams requestParams, String s1) {

    }

    @Override
    public void postNetworkString(String url, String requestParams, String s) {
        // Every list request goes through here as a POST of a JSON string, tagged so the reply can
        // be routed in parseJson2.
        networkImpl.loadDataStringByResponse(url, requestParams, s, -1, null, NetworkImpl.Request.Post);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From onResume until onStop the adapter has this fragment as its delegate, so LookDetail
        // calls arrive only during that span.
        chronicListItemallAdapter.setDataControlDelegate(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        chronicListItemallAdapter.setDataControlDelegate(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no container no view is made, and onViewCreated does not run, so nothing is bound
        // or requested.
        if (container == null) {
            return null;
        }
        return inflater.inflate(R.layout.chronic_dm_list0, null);
    }

    /**
     * Reads the token and doctor id fresh on each call, so the latest stored values are used. The
     * doctor id is sent both as the login id and as resEmpId. getActivity() must be non-null here.
     */
    private void sub(ChronicListRequest chronicListRequest) {
        chronicListRequest.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        chronicListRequest.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        chronicListRequest.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        chronicListRequest.setRptType(getActivity().getIntent().getStringExtra("codes"));
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("cdmGetCdmList", chronicListRequest);
        postNetworkString(Global.HOST, json, "cdmGetCdmList");
    }

    @Override
    public void LookDetail(ChronicListResponse data) {
        Intent intent = new Intent(mContext, BrowserActivity.class);
        intent.putExtra("title", data.getName());
        // Builds the same detail URL as the item click: doctor id, token, the "codes" extra as
        // pos, and the card list from ListToString.
        intent.putExtra("url", "https://clinic-portal.example:8090/PatientInfo/Chronicinfo?login_doctor_id=" + Global.getInstance().getProperty("doc.doctor_id") + "&access_token=" + Global.getInstance().getProperty("doc.access_token") + "&" + "pos=" + getActivity().getIntent().getStringExtra("codes") + "&manageCardNoList=" + ListToString(data.getManageCardNoList()));
        startActivity(intent);
    }

    /**
     * Makes a fresh request for page 0 with 10 rows, so a new search keeps no paging or filter
     * from the previous one except the name set after it.
     */
    private ChronicListRequest getData() {
        ChronicListRequest request = new ChronicListRequest();
        request.setPageSize("10");
        request.setPageIndex("0");
        return request;
    }

    /**
     * 为下拉刷新和上拉加载属性进行赋值
     */
    private void init() {
        ILoadingLayout startLabels = ls_pull.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = ls_pull.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Caches the activity so the search listener can hide the keyboard through its focused
        // view.
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any use of ls_pull, emptyLayout or search_edit, since they stay null
        // until bound.
        ButterKnife.bind(this, view);
        mContext = getContext();
        networkImpl = new NetworkImpl(mContext, this);
        chronicListItemallAdapter = new ChronicListItemallAdapter(listResponses, mContext,"dmList");
        // BOTH turns on pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh below.
        ls_pull.setMode(PullToRefreshBase.Mode.BOTH);
        ls_pull.setAdapter(chronicListItemallAdapter);

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query. Returning false for other actions leaves
                // them to default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager mInputMethodManager = (InputMethodManager)
                            search_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // A search starts at page 0 with the typed name, and its reply replaces the
                    // list.
                    searchflag = true;
                    chronicListRequest = getData();
                    chronicListRequest.setName(search_edit.getText().toString());
                    sub(chronicListRequest);
                    return true;
                }
                return  false;
            }
        });
        ls_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();

            }
        });
        ls_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                // Click positions are one ahead of listResponses indexes, so a tap at position 1
                // reads row 0.
                intent.putExtra("title", listResponses.get(position-1).getName());
                String login_doctor_id = Global.getInstance().getProperty("doc.doctor_id");
                String access_token = Global.getInstance().getProperty("doc.access_token");
                String codes = getActivity().getIntent().getStringExtra("codes");
                 intent.putExtra("url", "https://clinic-portal.example:8090/PatientInfo/Chronicinfo?login_doctor_id=" +login_doctor_id+ "&access_token="+access_token+ "&" + "pos="+codes+"&manageCardNoList="+ ListToString(listResponses.get(position-1).getManageCardNoList()));
                startActivity(intent);

            }
        });
        init();
        // searchflag starts true, so the first reply fills the list from empty.
        chronicListRequest.setPageIndex("0");
        chronicListRequest.setPageSize("10");
        sub(chronicListRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler_List != null) {
            // Drops pending messages so none are handled after the views are unbound.
            handler_List.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    /**
     * Sends the next page on a background thread and keeps the indicator up for at most 5 seconds.
     * onPostExecute ends it, unless a reply has already ended it through the handler.
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {
        protected void onPostExecute(String[] result) {
            isRefresh = false;
            if (ls_pull != null)
                ls_pull.onRefreshComplete();
            super.onPostExecute(result);
        }

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                searchflag = false;
                // Parses the current index and adds one, so "2" becomes "3".
                chronicListRequest.setPageIndex(String.valueOf(Integer.valueOf(chronicListRequest.getPageIndex()) + 1));
                chronicListRequest.setPageSize("10");
                sub(chronicListRequest);
                isRefresh = true;
                Thread.sleep(5 * 1000);
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Reloads page 0 with the current name filter still on the request. searchflag true makes the
     * reply replace the list.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {
        protected void onPostExecute(String[] result) {
            isRefresh = false;
            if (ls_pull != null)
                ls_pull.onRefreshComplete();
            super.onPostExecute(result);
        }

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                searchflag = true;
                chronicListRequest.setPageIndex("0");
                sub(chronicListRequest);
                isRefresh = true;
                Thread.sleep(5 * 1000);
            } catch (InterruptedException e) {
            }
            return null;
        }
    }
    /**
     * Builds a JSON array string with the rptType and manageCardNo of each entry. An empty list
     * gives "" rather than "[]".
     */
    private String ListToString(List<ChronicListResponse_manageCardNoList> template) {
        String params = "";
        if (template.size() > 0) {
            params+="[";
            for (int i = 0; i < template.size(); i++) {
                params += "{";
                params += "\"rptType\":" + "\""+template.get(i).getRptType() + "\",";
                params += "\"manageCardNo\":" +"\""+ template.get(i).getManageCardNo() + "\"";
                // A comma goes after every object except the last. For example, two entries give
                // [{"rptType":"A","manageCardNo":"1"},{"rptType":"B","manageCardNo":"2"}].
                if (i != template.size() - 1) {
                    params += "},";
                } else {
                    params += "}";
                }
            }
            params+="]";

        }
        return params;
    }
}
