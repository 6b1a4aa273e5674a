/*
 * Shows a searchable, paged list of chronic-disease records in a pull-to-refresh list and opens a
 * browser page for a chosen record. onViewCreated binds the views, creates the network helper and
 * the adapter, wires the search, pull and click listeners, and sends the first "cdmGetCdmList"
 * request for page 0. Each reply reaches parseJson2, which clears the shared list on fresh loads
 * and passes the JSON to ToolAnalysisData; the handler then appends the page and switches the
 * empty layout. The stored request is shared state: pull-down resets its page index, pull-up
 * increments it, and a search replaces it with a new request that carries the name filter.
 */
package com.veltania.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ChronicListRequest;
import com.veltania.Entity.ChronicListResponse;
import com.veltania.Entity.YiwuDoc.ChronicListResponse_manageCardNoList;
import com.veltania.Entity.YiwuDoc.ChronicListTotalResponse;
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

public class ChronicDmList1Fragment extends Fragment implements NetworkCallback,  ChronicListItemallAdapter.DataControlDelegate{


    @Bind(R.id.ls_pull)
    PullToRefreshListView ls_pull;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.new_search_et)
    EditText search_edit;
    /**
     * True means the next reply replaces the rows (first load, search, pull-down); false means it
     * is appended (pull-up). Each path sets it before calling sub.
     */
    private boolean searchflag=true;
    private Activity activity;

    /**
     * Reused by both pull tasks, so the page index and name filter carry over between pulls until
     * a search swaps in a new request.
     */
    private ChronicListRequest chronicListRequest = new ChronicListRequest();

    ChronicListItemallAdapter chronicListItemallAdapter;
    /**
     * The adapter gets this same list in its constructor, so clearing or appending here followed
     * by notifyDataSetChanged updates the rows shown.
     */
    List<ChronicListResponse> listResponses = new ArrayList<>();
    private ChronicListTotalResponse chronicListTotalResponse = new ChronicListTotalResponse();

    private Context mContext;

    @Override
    public void parseJson(int code, org.json.JSONObject jsonObject, String method, int id, Object object) throws JSONException {
    }

    /**
     * 解析json的方法
     *
     * @param code       数据的识别码,用于框架区分多个url的回调
     * @param jsonObject 回调的json数据
     * @param method     回调的method,用于区分哪个的回调
     * @param id         回调的id，用于区分哪个的回调,-1为没有
     * @param object
     */
    @Override
    public void parseJson2(int code, com.alibaba.fastjson.JSONObject jsonObject, String method, int id, Object object) throws JSONException {
        // The hash picks a candidate and equals confirms it, so any other method name, even one
        // with the same hash, leaves which at -1 and falls to default.
        int which = -1;
        switch (method.hashCode()) {
            case 2111897600:
                if (method.equals("cdmGetCdmList"))
                    which = 0;
                break;
        }
        switch (which) {
            //健康档案列表
            case 0:
                // The list is cleared before parsing, so a fresh load shows only the new page; a
                // pull-up keeps the earlier pages and adds to them.
                if( searchflag==true) {
                    listResponses.clear();
                }
                // The result is posted to handler_List, which ignores it while the views are
                // unbound.
                handler_List = ToolAnalysisData.getHandler(jsonObject, handler_List, "", "", ChronicListTotalResponse.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void getNetwork(String url, String method) {
        // GET request with id -1, meaning no id, and no extra object.
        networkImpl.loadData(url, null, method, -1, null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String url, RequestParams params, String method) {
    }

    @Override
    public void postNetworkString(String url, String JsonString, String method) {
        // The JSON body built by sub is posted with id -1; sub reaches the network only through
        // this method.
        networkImpl.loadDataStringByResponse(url, JsonString, method, -1, null, NetworkImpl.Request.Post);
    }

    private NetworkImpl networkImpl;

    /**
     * The message codes are: 1 carries a ChronicListTotalResponse page, 3 means no records, and
     * any other code carries a BaseResponse whose ret_info is shown.
     */
    private Handler handler_List = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ls_pull == null) {
                return;
            }
            // isRefresh is true only while a pull task is running, so the refresh indicator is
            // closed when its reply arrives rather than waiting for the task to end.
            if(isRefresh)
                ls_pull.onRefreshComplete();
            ChronicListTotalResponse chronicListTotalResponse_tmp;
            switch (msg.what) {
                //列表回调
                case 1:
                    chronicListTotalResponse_tmp=(ChronicListTotalResponse)msg.obj;
                    listResponses.addAll(chronicListTotalResponse_tmp.getCdmPeolist());

                    // Example: a search clears the list and the page holds 0 records, so the size
                    // stays 0 and the "no data" layout shows.
                    if (listResponses.size() > 0) {
                        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    chronicListItemallAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // With rows already shown (for example, after a pull-up past the last page),
                    // the user gets a toast and the list stays; with none, the empty layout shows
                    // "no data".
                    if (listResponses.size() > 0) {
                        MyApplication.showToast("暂无更多数据");
                    } else if(listResponses.size()==0){
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;
                default:
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    // msg.obj must be a BaseResponse here, or the cast fails.
                    BaseResponse baseTmp = (BaseResponse) msg.obj;
                    Toast.makeText(mContext,baseTmp.getRet_info(),Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };

    @Override
    public void onResume() {
        super.onResume();
        // The adapter calls back into LookDetail only between onResume and onStop; it is created
        // in onViewCreated, which runs before onResume.
        chronicListItemallAdapter.setDataControlDelegate(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        chronicListItemallAdapter.setDataControlDelegate(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a parent container no view is created.
        if(container==null){
            return null;
        }
        // Inflated with no parent, so the view is attached later by the fragment manager.
        return inflater.inflate(R.layout.chronic_dm_list0, null);

    }

    /**
     * Fills in the shared fields from Global properties and the "codes" extra of the host
     * activity's intent, then posts the request. The passed request is changed in place, so the
     * stored request keeps these values as well.
     */
    private void sub(ChronicListRequest chronicListRequest){
        //公共入参设置
        chronicListRequest.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
        chronicListRequest.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
        chronicListRequest.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        chronicListRequest.setRptType(getActivity().getIntent().getStringExtra("codes"));
        String JsonString = JsonTool.complexMap2JsonM9ByResquestDoc("cdmGetCdmList", chronicListRequest);
        postNetworkString(Global.HOST, JsonString, "cdmGetCdmList");
    }

    @Override
    public   void  LookDetail(ChronicListResponse item){
        Intent intent = new Intent( mContext, BrowserActivity.class);
        intent.putExtra("title", item.getName());
        // An empty card list gives an empty string, so manageCardNoList is sent with no value.
        String ListToString=ListToString(item.getManageCardNoList());
        String url= "https://health-portal.example:8090/PatientInfo/Chronicinfo?login_doctor_id="+Global.getInstance().getProperty("doc.doctor_id")+"&access_token="+ Global.getInstance().getProperty("doc.access_token")+"&pos="+getActivity().getIntent().getStringExtra("codes")+"&manageCardNoList="+ListToString;
        intent.putExtra("url", url);
        startActivity(intent);
    }


    /**
     * A fresh first-page request: page 0, 10 rows, getNeedVis "1", and no name filter.
     */
    private ChronicListRequest getData(){
        ChronicListRequest chronicListRequest=new ChronicListRequest();
        chronicListRequest.setPageSize("10");
        chronicListRequest.setPageIndex("0");
        chronicListRequest.setGetNeedVis("1");
        return chronicListRequest;
    }

    /**
     * Set by the pull tasks after sending and cleared in their onPostExecute.
     */
    private boolean isRefresh = false;
    private void init() {
        // (true, false) gives the labels of the pull-down header; (false, true) gives those of the
        // pull-up footer.
        ILoadingLayout startLabels = ls_pull.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");
        ILoadingLayout endLabels = ls_pull.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
    }

    /**
     * The page index of the stored request is reset and that request is sent, so a later pull-up
     * sends page 1 with the same name filter as the page shown.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // Reset to page 0 with the list to be replaced, keeping any name filter from the
                // last search.
                searchflag=true;
                chronicListRequest.setPageIndex("0");
                sub(chronicListRequest);
                isRefresh = true;
                // The sleep keeps the task alive for up to 5 s, so onPostExecute closes the
                // indicator even if no reply reaches the handler.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        protected void onPostExecute(String[] result) {
            isRefresh = false;
            if (ls_pull != null)
                ls_pull.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Asks for the next page of the stored request and appends it. Example: page index "0" becomes
     * "1", size stays 10, and searchflag false keeps the rows already loaded. The broad catch also
     * covers a page index that does not parse, in which case nothing is sent.
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                searchflag=false;
                chronicListRequest.setPageIndex(String.valueOf(Integer.valueOf(chronicListRequest.getPageIndex()) + 1));
                chronicListRequest.setPageSize("10");
                sub(chronicListRequest);
                isRefresh = true;
                Thread.sleep(5000);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            isRefresh = false;
            if (ls_pull != null)
                ls_pull.onRefreshComplete();
            super.onPostExecute(result);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the search listener, which uses the activity's focused view to hide the
        // keyboard.
        this.activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bound fields are null until this runs, so every use of ls_pull, emptyLayout and
        // search_edit comes after it.
        ButterKnife.bind(this, view);
        mContext = this.getContext();
        networkImpl = new NetworkImpl(mContext, this);
        chronicListItemallAdapter = new ChronicListItemallAdapter(listResponses, mContext,"dmList");
        // BOTH enables pull-down and pull-up, which reach the two callbacks of OnRefreshListener2.
        ls_pull.setMode(PullToRefreshBase.Mode.BOTH);
        ls_pull.setAdapter(chronicListItemallAdapter);

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) search_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    searchflag=true;
                    // Replacing the stored request drops the old page index and filter, and later
                    // pulls use the new name.
                    chronicListRequest=getData();
                    chronicListRequest.setName(search_edit.getText().toString());
                    sub(chronicListRequest);
                    return true;
                }
                return false;
            }
        });

        ls_pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();
            }
        });
        ls_pull.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent( mContext, BrowserActivity.class);
                // The position counts the list's header row, so i - 1 indexes listResponses.
                intent.putExtra("title", listResponses.get(i-1).getName());
                String BaseDocId = Global.getInstance().getProperty("doc.doctor_id");
                String BaseToken = Global.getInstance().getProperty("doc.access_token");
                String BasePop =getActivity().getIntent().getStringExtra("codes");
                String url= "https://health-portal.example:8090/PatientInfo/Chronicinfo?login_doctor_id="+BaseDocId+"&access_token="+ BaseToken+"&pos="+BasePop+"&manageCardNoList="+ListToString(listResponses.get(i-1).getManageCardNoList());
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        init();
        // The first load uses the same page 0 and size 10 as getData, but writes them into the
        // stored request with no name set.
        chronicListRequest.setPageIndex("0");
        chronicListRequest.setPageSize("10");
        chronicListRequest.setGetNeedVis("1");
        sub(chronicListRequest);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending results are dropped before unbinding, so none reach the views after they are
        // released.
        if (handler_List != null) {
            handler_List.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }





    /**
     * Builds a JSON array text by hand. Example: entries (rptType "2", card "77") and ("3", "78")
     * give [{"rptType":"2","manageCardNo":"77"},{"rptType":"3","manageCardNo":"78"}]. An empty
     * list gives "" rather than "[]".
     */
    private String ListToString(List<ChronicListResponse_manageCardNoList> list){
        String string="";
        if(list.size()>0){
            string+="[";
            for (int i=0;i<list.size();i++){
                string+="{";
                string+="\"rptType\":"+"\""+list.get(i).getRptType()+"\",";
                string+="\"manageCardNo\":"+"\""+list.get(i).getManageCardNo()+"\"";
                // A comma follows each object except the last, so the array has no trailing comma.
                if(i!=list.size()-1){
                    string+="},";
                }else {
                    string+="}";
                }
            }
            string+="]";
        }
        return string;
    }


}
