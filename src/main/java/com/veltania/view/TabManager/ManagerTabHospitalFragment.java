/*
 * Shows a patient's hospital stay records in a pull-to-refresh list and opens a detail screen for
 * a tapped row. onCreateView reads the treatment card from the host intent, builds a page-0
 * request into hospitalrequest and sends it. A pull-down rebuilds that request, and a pull-up
 * moves its page index forward. sub allows one outstanding request through isFinish, which handler
 * resets on every message. parseJson2 matches replies by transaction code, clears obj first when
 * flag marks a fresh load, and passes the JSON and obj to ToolAnalysisData.getHandler; handler
 * case 1 then appends rows.
 */
package com.veltania.view.TabManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.ArcPerHeaAllergyResponse;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.Hospital;
import com.veltania.Entity.HospitalResponse;
import com.veltania.Entity.TreatCardResponse;
import com.veltania.KT_Activity.HealthArchivesHospitalActivity;
import com.veltania.activity.R;
import com.veltania.adapter.HealthArchivesHospitalAdapter;
import com.veltania.adapter.ResidentVisitItemAdapter1;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ManagerTabHospitalFragment extends Fragment implements NetworkCallback
{
    private Context mContext;
    private PullToRefreshListView mPullRefreshListView;
    private EmptyLayout mError_layout;
    private List<HospitalResponse> hospitals = new ArrayList<HospitalResponse>();
    private int mFlag = 1;
    private View view;
    private ResidentVisitItemAdapter1 residentVisitItemAdapter;
    /**
     * Rows shown by the list and shared by both adapters. It is cleared in parseJson2 on a fresh
     * load and appended to by handler case 1.
     */
    private List<HospitalResponse>obj = new ArrayList<>();
    /**
     * True for a fresh load from page 0, false for a pull-up page. It decides whether parseJson2
     * clears obj and how handler case 3 reports an empty reply.
     */
    private boolean flag = true;
    /**
     * True while no request is outstanding. sub sets it false and handleMessage sets it back on
     * any message; a sub call while it is false sends nothing.
     */
    private boolean isFinish = true;
    private NetworkImpl networkImpl;
    private HealthArchivesHospitalAdapter healthArchivesHospitalAdapter;
    /**
     * Item clicks open the detail screen only while this is false.
     */
    private boolean flagsx = false;
    private ImageView select_jian_iv, select_hua_iv, select_chu_iv, select_confrim, select_all;
    private LinearLayout select_jian_ll, select_hua_ll, select_chu_ll;
    /**
     * Transaction code sent in each request body. parseJson2 compares replies against the same
     * code written as a literal.
     */
    private String Transaction_No = "C01.01.04.00";
    /**
     * Treatment card from the host intent. It names whose records are requested and is forwarded
     * to the detail screen.
     */
    private TreatCardResponse current_card;
    private TextView shaixuan;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.health_archives_hospital, container,false);
        mPullRefreshListView= (PullToRefreshListView)view.findViewById(R.id.health_archives_lv);
        // Looked up in the host activity's view tree, not in this fragment's inflated layout.
        shaixuan = (TextView) getActivity().findViewById(R.id.shaixuan);
        // The host intent must carry a "card" extra. buildRequest, called next, reads the card's
        // name and ID number.
        current_card=(TreatCardResponse)getActivity().getIntent().getExtras().getSerializable("card");
        hospitalrequest = buildRequest();

        mContext = getActivity();
        // NetworkImpl is given this fragment as its NetworkCallback. parseJson2 is the method that
        // acts on the replies.
        networkImpl = new NetworkImpl(mContext, ManagerTabHospitalFragment.this);
        // BOTH enables both gestures: a pull-down reloads from page 0, and a pull-up requests the
        // next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();

            }
        });
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!flagsx) {
                    // The detail screen gets the row's organisation name, ORG_CODE and
                    // PATIENT_CODE as extras and the card in a bundle.
                    HospitalResponse hospitalResponse = (HospitalResponse) ((ListView) parent).getItemAtPosition(position);
                    Intent intent = new Intent(mContext, HealthArchivesHospitalActivity.class);
                    intent.putExtra("hospital_name",hospitalResponse.getORG_NAME());
                    intent.putExtra("ORG_CODE",hospitalResponse.getORG_CODE());
                    intent.putExtra("PATIENT_CODE",hospitalResponse.getPATIENT_CODE());
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("card", current_card);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        mError_layout=(EmptyLayout)view.findViewById(R.id.error_layout);
        mError_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first load, a retry first switches the layout to its loading state.
                // It then resets flag and the request to page 0 so the reply replaces the list.
                mError_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
                flag = true;
                hospitalrequest = buildRequest();

                sub(hospitalrequest);
            }
        });

        healthArchivesHospitalAdapter=new HealthArchivesHospitalAdapter(mContext,R.layout.health_archives_hospital_item,obj);
        // Both adapters share obj, but only residentVisitItemAdapter is set on the list and
        // notified of changes.
        residentVisitItemAdapter=new ResidentVisitItemAdapter1(obj,mContext);
        mPullRefreshListView.setAdapter(residentVisitItemAdapter);
        // First load, sent before init sets the pull labels.
        sub(hospitalrequest);
        init();
        return view;
    }

    /**
     * Serialises the request with Transaction_No and posts it to Global.HOST. While isFinish is
     * false the call is dropped, not queued.
     */
    private void sub(Hospital hospitalrequest) {
        if (isFinish) {
            isFinish = false;
            String msgBody = JsonTool.complexMap2JsonM9ByResquestDoc(Transaction_No, hospitalrequest);
            postNetworkString(Global.HOST, msgBody, Transaction_No);
        }
    }

    /**
     * Current request. It is shared with the refresh tasks, which replace it on a pull-down and
     * raise its PINDEX on a pull-up.
     */
    private Hospital hospitalrequest;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Resetting isFinish first lets any outcome release the next request.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isFinish = true;
            switch (msg.what) {
                case 2001:
                    // session no longer valid
                    Util.LogoutListener(getActivity());
                    break;
                case 3:
                    // no data: first page shows the empty view, later pages only a toast
                    if (flag) {
                        mError_layout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        MyApplication.showToastShort("暂无更多数据");
                    }
                    break;
                // Service error, shown as a short toast. The list and empty view stay unchanged.
                case 1002:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                // msg.obj is the page's parsed list, appended to obj. For example, 10 rows and
                // then 4 from the next page give 14. There is no try/catch around the adapter
                // refresh here.
                case 1:
                    List<HospitalResponse> result = (List<HospitalResponse>) msg.obj;
                    obj.addAll(result);
                    mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    residentVisitItemAdapter.notifyDataSetChanged();
                    break;
                // Failed call: msg.obj must be a BaseResponse, and its ret_info text is shown in a
                // long toast over the network-error view.
                case 2:
                    mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_LONG)
                            .show();
                    break;
                // Any other code changes nothing apart from the isFinish reset done above.
                default: {
                    break;
                }
            }
        }
    };

    @Override
    public void parseJson(int statusCode, org.json.JSONObject json,String transactionNo,int type,Object obj) throws JSONException {

    }

    @Override
    public void parseJson2(int statusCode, JSONObject json,String transactionNo,int type,Object obj) throws JSONException {
        // Only replies tagged with this fragment's transaction code are handled.
        if (transactionNo == "C01.01.04.00") {
            // On a fresh load, obj is emptied and the adapter notified before parsing, so page-0
            // rows replace the old ones.
            if (flag) {
                this.obj.clear();
                residentVisitItemAdapter.notifyDataSetChanged();
            }
            // getHandler receives the JSON, the current handler, the row class and obj. Its return
            // value replaces the handler field.
            handler = ToolAnalysisData.getHandler(json, handler,
                    null, "CHARGE", HospitalResponse.class, this.obj);
        }
    }

    @Override
    public void getNetwork(String host,String transactionNo) {
        // GET with no parameters. Loading here goes through postNetworkString instead.
        networkImpl.loadData(host,null,transactionNo,-1,null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String host, RequestParams params,String transactionNo) {
    }

    @Override
    public void postNetworkString(String host,String params,String transactionNo) {
        // POSTs the JSON body tagged with transactionNo, so parseJson2 can match the reply.
        networkImpl.loadDataStringByResponse(host,params,transactionNo,-1,null, NetworkImpl.Request.Post);
    }

    public void postNetworkHD(String host, RequestParams params,String transactionNo) {
    }
    /**
     * Page-0 request for the card holder, with a page size of 999 given as a string. current_card
     * must already be set.
     */
    private Hospital buildRequest() {
        Hospital hospital = new Hospital();
        hospital.setNAME(current_card.getName());
        hospital.setIDCARD(current_card.getIdNumber());
        hospital.setPINDEX("0");
        hospital.setPSIZE("999");
        return hospital;
    }
    private void init() {
        // (true, false) targets only the pull-down header labels, and (false, true) only the
        // pull-up footer labels.
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }
    /**
     * 异步刷新的两个类
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, List<ArcPerHeaAllergyResponse>> {

        @Override
        protected List<ArcPerHeaAllergyResponse> doInBackground(Void... params) {
            try {
                // onRefreshComplete waits only for this pause and not for the network reply. flag
                // and hospitalrequest are reset on the worker thread, and sub is posted to the UI
                // thread.
                Thread.sleep(1000);
                flag = true;
                hospitalrequest = buildRequest();

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        // If a request is still outstanding, this sub call is dropped, yet flag
                        // and the request are already back at page 0.
                        sub(hospitalrequest);
                    }
                });

            } catch (InterruptedException e) {
            }
            // doInBackground always returns null, so the declared result type carries no data.
            return null;
        }

        @Override
        protected void onPostExecute(List<ArcPerHeaAllergyResponse> result) {
            // 告诉PullToRefreshListView数据已经刷新完毕，这样它就会重置所有的标题、箭头、标签等UI为默认状态。
            mPullRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    private class PullingUpRefresh extends AsyncTask<Void, Void, List<ArcPerHeaAllergyResponse>> {

        @Override
        protected List<ArcPerHeaAllergyResponse> doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        // A pull-up made while another request is outstanding is dropped whole.
                        if (!isFinish) {
                            return;
                        }
                        try {
                            if (hospitalrequest== null) {
                                hospitalrequest = buildRequest();
                            } else {
                                // Each pull-up raises PINDEX by one: "0" becomes "1", then "2". A
                                // pull-down builds a fresh request at "0". A non-numeric PINDEX
                                // throws, the catch swallows it, and nothing is sent.
                                hospitalrequest.setPINDEX(String.valueOf(Integer.parseInt
                                        (hospitalrequest.getPINDEX()) + 1) + "");
                            }
                            // With flag false, obj is not cleared, so the page is appended. An
                            // empty reply brings the no-more-data toast instead of the empty view.
                            flag = false;
                            sub(hospitalrequest);
                        } catch (Exception e) {
                        }
                    }
                });

            } catch (Exception e) {
            }

            // Returns null. onPostExecute only resets the pull-up footer.
            return null;
        }

        @Override
        protected void onPostExecute(List<ArcPerHeaAllergyResponse> result) {
            // 告诉PullToRefreshListView数据已经刷新完毕，这样它就会重置所有的标题、箭头、标签等UI为默认状态。
            mPullRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }

    }
}
