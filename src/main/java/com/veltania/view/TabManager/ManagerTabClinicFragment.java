/*
 * Shows a patient's clinic visit records in a pull-to-refresh list and opens a detail screen for a
 * tapped row. onCreateView reads the treatment card from the host intent, builds a page-0 request
 * from it and sends it. A pull-down rebuilds that request, while a pull-up moves its page index
 * forward before sending. sub lets only one request be outstanding, guarded by isFinish, which
 * handler resets on every message. parseJson2 takes replies for Transaction_No, clears obj first
 * when flag marks a fresh load, and then passes the JSON and obj to ToolAnalysisData.getHandler.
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
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.Clinic;
import com.veltania.Entity.ClinicResponse;
import com.veltania.Entity.TreatCardResponse;
import com.veltania.KT_Activity.HealthArchivesClinicActivity;
import com.veltania.activity.R;
import com.veltania.adapter.HealthArchivesClinicAdapter;
import com.veltania.adapter.ResidentVisitItemAdapter;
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

public class ManagerTabClinicFragment extends Fragment implements NetworkCallback {
    private Context mContext;
    private PullToRefreshListView mPullRefreshListView;
    private EmptyLayout mError_layout;
    private List<ClinicResponse> clinics = new ArrayList<ClinicResponse>();
    private int mFlag = 1;
    private View view;
    private ResidentVisitItemAdapter residentVisitItemAdapter;
    /**
     * Rows shown by the list. Both adapters are built over this list. parseJson2 clears it on a
     * fresh load, and case 1 in handler appends to it.
     */
    private List<ClinicResponse>obj = new ArrayList<>();
    /**
     * True for a fresh load from page 0 (first load, pull-down, tap on the error layout) and false
     * for a pull-up page. parseJson2 reads it to decide whether to clear obj, and case 3 in
     * handler reads it to choose between the empty view and a toast.
     */
    private boolean flag = true;
    /**
     * True while no request is outstanding. sub sets it false before sending, and handleMessage
     * sets it true on any message. If no message comes back for a request, later sub calls send
     * nothing.
     */
    private boolean isFinish = true;
    private NetworkImpl networkImpl;
    private HealthArchivesClinicAdapter healthArchivesClinicAdapter;
    /**
     * Item clicks open the detail screen only while this is false.
     */
    private boolean flagsx = false;
    /**
     * The current request, shared with the refresh tasks. A pull-down replaces it with a fresh
     * page-0 request, and a pull-up raises its PINDEX in place.
     */
    private Clinic clinic;
    /**
     * Transaction code put into each request body, and matched in parseJson2 to pick out replies
     * for this fragment.
     */
    private String Transaction_No = "C01.02.04.00";
    /**
     * Treatment card from the host intent. Its name and ID number select whose records are
     * requested, and it is passed on to the detail screen.
     */
    private TreatCardResponse current_card;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.health_archives_clinic, container,false);
        mPullRefreshListView= (PullToRefreshListView)view.findViewById(R.id.health_archives_lv);
        // The host intent must carry extras with a "card" entry. current_card has to be set here,
        // before buildRequest, because buildRequest reads the card's name and ID number.
        current_card=(TreatCardResponse)getActivity().getIntent().getExtras().getSerializable("card");
        clinic = buildRequest();
        mContext = getActivity();

        // NetworkImpl is given this fragment as its NetworkCallback. parseJson2 is the callback
        // here that acts on replies for Transaction_No.
        networkImpl = new NetworkImpl(mContext, ManagerTabClinicFragment.this);
        // BOTH turns on both gestures: a pull-down reloads from page 0, and a pull-up asks for the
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
                // Copies the tapped row's fields into string extras and the card into a bundle,
                // then opens HealthArchivesClinicActivity.
                if (!flagsx) {
                    ClinicResponse clinicResponse =((ClinicResponse) ((ListView) parent).getItemAtPosition(position));
                    Intent intent = new Intent(mContext, HealthArchivesClinicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("card", current_card);
                    intent.putExtras(bundle);
                    intent.putExtra("CLINIC_TIME", clinicResponse.getCLINIC_TIME());
                    intent.putExtra("ORG_NAME", clinicResponse.getORG_NAME());
                    intent.putExtra("ORG_CODE", clinicResponse.getORG_CODE());
                    intent.putExtra("DEPT_NAME", clinicResponse.getDEPT_NAME());
                    intent.putExtra("EMP_NAME", clinicResponse.getEMP_NAME());
                    intent.putExtra("DIA_NAME", clinicResponse.getDIA_NAME());
                    intent.putExtra("CLINIC_ID", clinicResponse.getCLINIC_ID());

                    startActivity(intent);
                }

            }
        });
        mError_layout=(EmptyLayout)view.findViewById(R.id.error_layout);
        // A tap on the empty or error view retries from scratch. Because flag is true and the
        // request is back at page 0, the reply replaces the list.
        mError_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = true;
                clinic = buildRequest();

                sub(clinic);
            }
        });
        // Both adapters share obj, but only residentVisitItemAdapter is set on the list. That
        // adapter is the one notified when obj changes.
        healthArchivesClinicAdapter=new HealthArchivesClinicAdapter(mContext,R.layout.health_archives_clinic_item,obj);
        residentVisitItemAdapter=new ResidentVisitItemAdapter(obj,mContext);
        mPullRefreshListView.setAdapter(residentVisitItemAdapter);
        // First load. It goes out before init sets the pull labels, which do not depend on the
        // request.
        sub(clinic);
        init();
        return view;
    }

    private void init() {
        // The proxy for (true, false) changes only the pull-down header labels, and the one for
        // (false, true) changes only the pull-up footer labels.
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
     * Serialises the request together with Transaction_No and posts it to Global.HOST. A call made
     * while isFinish is false does nothing and is not queued, so changes the caller made to flag
     * or the request take effect only when a later call sends.
     */
    private void sub(Clinic clinic) {
        if (isFinish) {
            isFinish = false;
            String msgBody = JsonTool.complexMap2JsonM9ByResquestDoc(Transaction_No, clinic);
            postNetworkString(Global.HOST, msgBody, Transaction_No);
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * isFinish is reset before the switch, so every outcome, errors included, lets the next
     * request go out.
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
                // Service error: a short toast is shown, and the list and empty view stay as they
                // were.
                case 1002:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                // msg.obj is the parsed list for this page, and it is appended. A fresh load
                // therefore depends on parseJson2 having cleared obj first. For example, 5 rows on
                // page 0 and then 3 from a pull-up give 8 rows.
                case 1:
                    List<ClinicResponse> result = (List<ClinicResponse>) msg.obj;
                    obj.addAll(result);

                    try {
                        mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        residentVisitItemAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Any other code counts as a failed call. msg.obj must be a BaseResponse, and its
                // ret_info text is shown in a long toast over the network-error view.
                default: {
                    mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_LONG)
                            .show();
                    break;
                }
            }
        }
    };
    @Override
    public void getNetwork(String host,String transactionNo) {
        // Sends a GET with no parameters. The loading flow in this fragment uses postNetworkString
        // instead.
        networkImpl.loadData(host,null,transactionNo,-1,null, NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String host, RequestParams params,String transactionNo) {

    }

    @Override
    public void postNetworkString(String host,String params,String transactionNo) {
        // POSTs the JSON string body, tagged with transactionNo so the reply can be matched in
        // parseJson2.
        networkImpl.loadDataStringByResponse(host,params,transactionNo,-1,null, NetworkImpl.Request.Post);
    }

    public void postNetworkHD(String host, RequestParams params,String transactionNo) {
    }

    @Override
    public void parseJson(int statusCode, org.json.JSONObject json,String transactionNo,int type,Object obj) throws JSONException {

    }

    @Override
    public void parseJson2(int statusCode, JSONObject json,String transactionNo,int type,Object obj) throws JSONException {
        // Only replies for this fragment's transaction are handled, and others fall through
        // untouched.
        if (transactionNo==Transaction_No) {
            // On a fresh load, obj is emptied and the adapter notified before parsing, so page-0
            // results replace the old rows instead of adding to them.
            if (flag) {
                this.obj.clear();
                residentVisitItemAdapter.notifyDataSetChanged();
            }
            // getHandler receives the JSON, the current handler, the class to parse into and obj.
            // Whatever it returns becomes the handler field.
            handler = ToolAnalysisData.getHandler(json, handler,
                    null, "CHARGE", ClinicResponse.class, this.obj);
        }
    }

    /**
     * Builds a page-0 request for the card holder, with page index and size as strings. It needs
     * current_card to be set already.
     */
    private Clinic buildRequest() {
        Clinic clinic = new Clinic();
        clinic.setNAME(current_card.getName());
        clinic.setIDCARD(current_card.getIdNumber());
        clinic.setPINDEX("0");
        clinic.setPSIZE("99");
        return clinic;
    }

    /**
     * 异步刷新的两个类
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, List<ClinicResponse>> {

        @Override
        protected List<ClinicResponse> doInBackground(Void... params) {
            try {
                // onRefreshComplete runs only after this pause, so the refresh header stays for
                // about a second whatever the network takes. flag and clinic are set on the worker
                // thread, and only sub is posted to the UI thread.
                Thread.sleep(1000);
                flag = true;
                // If a request is still outstanding, sub ignores the posted call, but flag and
                // clinic have already been reset to a fresh page 0.
                clinic = buildRequest();

                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        sub(clinic);
                    }
                });

            } catch (InterruptedException e) {
            }
            // Nothing is loaded here, so null is returned. onPostExecute only ends the indicator
            // and does not wait for the reply.
            return null;
        }

        @Override
        protected void onPostExecute(List<ClinicResponse> result) {
            // 告诉PullToRefreshListView数据已经刷新完毕，这样它就会重置所有的标题、箭头、标签等UI为默认状态。
            mPullRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    private class PullingUpRefresh extends AsyncTask<Void, Void, List<ClinicResponse>> {

        @Override
        protected List<ClinicResponse> doInBackground(Void... params) {
            try {
                // The same one-second pause as a pull-down, before the page change runs on the UI
                // thread.
                Thread.sleep(1000);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    public void run() {
                        // A pull-up made while another request is outstanding is dropped whole.
                        if (!isFinish) {
                            return;
                        }
                        try {
                            if (clinic == null) {
                                clinic = buildRequest();
                            } else {
                                // Each pull-up advances PINDEX by one, e.g. "0" becomes "1", then "2". A
                                // pull-down builds a fresh request at "0". A non-numeric PINDEX throws, the
                                // catch swallows it, and no request is sent.
                                clinic.setPINDEX(String.valueOf(Integer.parseInt
                                        (clinic.getPINDEX()) + 1) + "");
                            }
                            // With flag false, parseJson2 does not clear obj, so the next page is
                            // appended. Case 3 then shows the no-more-data toast instead of the
                            // empty view.
                            flag = false;
                            sub(clinic);
                        } catch (Exception e) {
                        }
                    }
                });

            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(List<ClinicResponse> result) {
            // 告诉PullToRefreshListView数据已经刷新完毕，这样它就会重置所有的标题、箭头、标签等UI为默认状态。
            mPullRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }

    }

}
