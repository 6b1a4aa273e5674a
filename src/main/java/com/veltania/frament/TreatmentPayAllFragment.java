/*
 * Lists visit bills for the family member chosen in the host activity, and opens
 * Merge_billsActivity for a tapped bill. onResume reads the member's name and ID number from the
 * host, builds a YWZF0010 request and posts it. parseJson2 sends the reply by transaction code to
 * ToolAnalysisData with handlerF, which refills the obj list behind the pull-to-refresh adapter or
 * shows a no-data or error state. Pulling down waits one second and then refetches, and tapping
 * the error layout refetches at once. Row clicks and the adapter delegate callback fill the same
 * TreatPayment before starting the detail screen.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.TreatCard;
import com.veltania.Entity.TreatCardResponse;
import com.veltania.Entity.TreatPayment;
import com.veltania.Entity.TreatmentPayFragResponse;
import com.veltania.Entity.YWZF0010Request;
import com.veltania.Entity.YWZF0010Response;
import com.veltania.KT_Activity.TreatmentPayFragActivity;
import com.veltania.KT_Activity.slides.Merge_billsActivity;
import com.veltania.activity.R;
import com.veltania.adapter.TreatmentPayFragAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.LoadingDialog;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TreatmentPayAllFragment extends Fragment  implements TreatmentPayFragAdapter.DataControlDelegate, NetworkCallback {

    private EmptyLayout mErrorLayout;
    /**
     * Patient name and ID number (sfzhm) are the two values buildRequest needs; onResume fetches
     * only when both are non-null.
     */
    private String brxm;

    private String sjh;
    private String sfzhm;
    private String kh;
    private String klx;

    private LoadingDialog loadingDialog = new LoadingDialog();

    private Context mContext;

    //普通列表
    private PullToRefreshListView mPullRefreshListView;
    private TreatmentPayFragAdapter treatmentPayFragAdapter;
    /**
     * Bill rows shown by the adapter; handlerF replaces the contents on each successful reply and
     * never swaps the list itself.
     */
    private List<YWZF0010Response> obj = new ArrayList<>();
    /**
     * Set to true before each fetch and on pull-down; the first message handlerF receives clears
     * it, and pull-up also clears it.
     */
    private boolean flag = true;
    /**
     * Transaction code for the bill query; subF sends it and parseJson2 switches on the same
     * string.
     */
    private String Transe_NO = "YWZF0010";
    private NetworkImpl networkImpl;
    private String bindflag;

    private List<TreatCardResponse> obj_card = new ArrayList<>();
    /**
     * A single instance shared by every click; each tap overwrites its fields before it goes into
     * the Intent extras.
     */
    private TreatPayment current_Response = new TreatPayment();
    /**
     * Current family member, taken from the host in onResume or from the result of request code 2;
     * both click paths read its account and bind flag, so it must be set before a bill is tapped.
     */
    private FamilyResponse familyResponse;

    private List<FamilyResponse> obj_family = new ArrayList<FamilyResponse>();
    private String hospital_id;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending bill messages so none reach the views after the fragment is destroyed.
        if (handlerF != null) {
            handlerF.removeCallbacksAndMessages(null);
        }

    }

    @SuppressWarnings("rawtypes")
    private Handler handlerF = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (flag) {
                flag = false;
            }
            switch (msg.what) {

                case 1:
                    // Replaces, rather than appends to, the current rows with the parsed list.
                    obj.clear();
                    List<YWZF0010Response> treatmentPayResponse = (List<YWZF0010Response>) msg.obj;
                    obj.addAll(treatmentPayResponse);
                    treatmentPayFragAdapter.notifyDataSetChanged();
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                default:
                    BaseResponse base = (BaseResponse) msg.obj;
                    // Compares against the literal text "null", so a message whose ret_info is
                    // "null" or the success text "成功" shows no toast; a null ret_info throws here.
                    if (!base.getRet_info().equals("null") && !base.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, base.getRet_info(), Toast.LENGTH_SHORT)
                                .show();
                    }
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT)
                            .show();
                    break;
                // Shows the no-data state with the text "暂无账单" (no bills) in place of the layout's
                // default message.
                case 3:
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    ((TextView) mErrorLayout.findViewById(R.id.tv_error_layout)).setText("暂无账单");
                    break;
                case 2001:
                    // Code 2001 from the server triggers the app's logout flow.
                    Util.LogoutListener(getActivity());
                    break;
            }
        }

        ;
    };

    public Handler handler_family = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the dialog opened by subfamily whatever the reply code.
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    List<FamilyResponse> familyResponse = (List<FamilyResponse>) msg.obj;

                    // Name and ID number are read from the logged-in user's stored properties
                    // rather than from the family list in the reply.
                    brxm = Global.getInstance().getProperty("user.member_name");
                    sfzhm = Global.getInstance().getProperty("user.member_idcard");

                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
            }
        }

        ;
    };

    public void postNetworkString(String url, String params, String TranseNo) {
        // All requests use POST with tag -1 and no extra object; the TranseNo passed here is the
        // key parseJson2 switches on.
        networkImpl.loadDataStringByResponse(url, params, TranseNo, -1, null, NetworkImpl.Request.Post);
    }

    public void postNetworkHD(String url, RequestParams params, String TranseNo) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is inflated and bindView never runs.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.treatment_pay_frag, container, false);
        mContext = getActivity();
        networkImpl = new NetworkImpl(mContext, this);
        networkImpl.initSetting();
        bindView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Casting requires TreatmentPayFragActivity as host; getCurrent_family must return
        // non-null or the name lookup throws.
        TreatmentPayFragActivity treatmentPayFragActivity = (TreatmentPayFragActivity) getActivity();
        if (treatmentPayFragActivity != null) {
            familyResponse = treatmentPayFragActivity.getCurrent_family();
            brxm = treatmentPayFragActivity.getCurrent_family().getName();
            sfzhm = treatmentPayFragActivity.getCurrent_family().getIdcard();
        }
        // Fetches on every resume, so returning from the detail screen reloads the bill list.
        if (brxm != null && sfzhm != null) {
            flag = true;
            subF(buildRequest());
        }

        // The delegate is attached only while resumed and cleared in onPause, so adapter callbacks
        // reach TreatmentPayDeail only when the fragment is in the foreground.
        treatmentPayFragAdapter.setDataControlDelegate(this);
        treatmentPayFragAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        treatmentPayFragAdapter.setDataControlDelegate(null);
    }

    public void onRestart() {
        super.onStart();
    }

    private void bindView(View view) {
        mPullRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.my_appointment_lv);
        treatmentPayFragAdapter = new TreatmentPayFragAdapter(mContext,
                R.layout.treatment_payfrag_item, obj);
        mPullRefreshListView.setAdapter(treatmentPayFragAdapter);
        // BOTH enables pull-down and pull-up; only pull-down triggers a new request.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        @SuppressWarnings("rawtypes")
                        AsyncTask task = new PullingDownRefresh()
                                .execute();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        @SuppressWarnings("rawtypes")
                        AsyncTask task = new PullingUpRefresh()
                                .execute();
                    }
                });


        // 加载层的处理
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // Tapping the error or empty layout retries the same request with the current name and ID
        // number.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = true;
                subF(buildRequest());
            }
        });

        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(mContext, Merge_billsActivity.class);
                Bundle bundle = new Bundle();
                current_Response.setBrxm(brxm);
                current_Response.setSfzhm(sfzhm);
                // The clicked position is shifted down by one, so a click reported at position 1
                // reads obj.get(0).
                current_Response.setJzlsh(obj.get(position - 1).getJzlsh());
                current_Response.setJzrq(obj.get(position - 1).getJzrq());
                current_Response.setOrg_code(obj.get(position - 1).getOrg_code());
                // Account and bind flag come from familyResponse, which therefore must be set
                // before a row can be opened.
                current_Response.setAccount(familyResponse.getAccount());
                current_Response.setBindflag(familyResponse.getBand_flag());
                current_Response.setCard_no(obj.get(position - 1).getCard_no());
                current_Response.setCard_type(obj.get(position - 1).getCard_type());
                Log.i("idcard_type", familyResponse.getIdcard_type());
                // The family member travels alongside the bill so the detail screen receives both.
                bundle.putSerializable("current_Response", current_Response);
                bundle.putSerializable("familyMember", familyResponse);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        init();
    }

    private void subF(YWZF0010Request request) {
        // Shows loading until handlerF replaces the state.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String json = JsonTool.complexMap2JsonM9ByRequest(Transe_NO, request);
        RequestParams params = new RequestParams();
        params.add("XmlString", json);
        postNetworkString(Global.HOST, json, Transe_NO);
    }

    private void subcardlist(TreatCard card) {
        // Card list query under code YKT1013; parseJson2 has no branch for this code, so its reply
        // falls to the default case.
        String json = JsonTool.complexMap2JsonM9ByRequest("YKT1013", card);
        RequestParams params = new RequestParams();
        params.add("XmlString", json);
        postNetworkString(Global.HOST, json, "YKT1013");
    }

    private void subfamily(FamilyResponse request) {
        // The dialog opened here is closed in handler_family on any message code.
        loadingDialog.showDialog(mContext);
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0047", request);
        postNetworkString(Global.HOST, json, "SG0047");
    }

    private FamilyResponse getFamily() {
        FamilyResponse request = new FamilyResponse();
        request.setMember_num(Global.getInstance().getProperty("user.member_num"));
        return request;
    }

    /**
     * 上拉刷新
     */
    private class PullingUpRefresh extends
            AsyncTask<Void, Void, List<TreatmentPayFragResponse>> {
        @Override
        protected List<TreatmentPayFragResponse> doInBackground(Void... params) {
            try {
                // The one-second pause only delays onRefreshComplete; no data is requested on
                // pull-up.
                Thread.sleep(1000);
                flag = false;
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TreatmentPayFragResponse> result) {
            treatmentPayFragAdapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * 下拉刷新页面
     */
    private class PullingDownRefresh extends
            AsyncTask<Void, Void, List<TreatmentPayFragResponse>> {
        @Override
        protected List<TreatmentPayFragResponse> doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            // Runs off the main thread; onPostExecute then refetches on the main thread after the
            // spinner stops.
            flag = true;
            return null;
        }

        @Override
        protected void onPostExecute(List<TreatmentPayFragResponse> result) {
            treatmentPayFragAdapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
            subF(buildRequest());
            super.onPostExecute(result);
        }
    }


    public void parseJson(int tag_id, org.json.JSONObject jsonstr, String Transe_NO, int type, Object obj) throws JSONException {
    }

    public void parseJson2(int tag_id, JSONObject jsonstr, String Transe_NO, int type, Object obj_json) throws JSONException {//解析多数据

        switch (Transe_NO) {
            case "YWZF0010":
                // The list is emptied before parsing, so stale rows are gone even if the reply
                // yields none.
                obj.clear();
                handlerF = ToolAnalysisData.getHandler(jsonstr, handlerF, "details", "detail", YWZF0010Response.class, this.obj);
                break;
            case "SG0047":
                // Family members are parsed from the "memberships"/"membership" keys into
                // obj_family, with handler_family as the target handler.
                handler_family = ToolAnalysisData.getHandler(jsonstr, handler_family, "memberships", "membership", FamilyResponse.class, this.obj_family);
                break;

            default:
                break;
        }
    }


    @Override
    public void getNetwork(String url, String TranseNo) {

    }

    @Override
    public void postNetwork(String url,RequestParams params, String TranseNo) {

    }

    /**
     * 获取测试数据
     */
    public YWZF0010Request buildRequest() {
        YWZF0010Request request = new YWZF0010Request();
        request.setBrxm(brxm);   //封装病人信息
        request.setId_no(sfzhm);
        // ID type and status are sent as the fixed strings "01" and "00".
        request.setId_type("01");
        request.setStatus("00");
        // Member number and access token come from the global user properties on every build, so a
        // new login is picked up on the next fetch.
        request.setMember_num(Global.getInstance().getProperty("user.member_num"));
        request.setAccess_token(Global.getInstance().getProperty("user.access_token"));

        return request;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Request code 2 with RESULT_OK carries the newly chosen member under "family";
                // its name and ID number replace the current ones and the bills are refetched.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    familyResponse = (FamilyResponse) data.getExtras().getSerializable("family");
                    sfzhm = familyResponse.getIdcard();
                    brxm = familyResponse.getName();
                    subF(buildRequest());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void TreatmentPayDeail(YWZF0010Response response) {
        Intent intent = new Intent(mContext, Merge_billsActivity.class);
        Bundle bundle = new Bundle();
        current_Response.setBrxm(brxm);
        current_Response.setSfzhm(sfzhm);
        current_Response.setJzlsh(response.getJzlsh());
        current_Response.setJzrq(response.getJzrq());
        current_Response.setOrg_code(response.getOrg_code());

        current_Response.setBindflag(familyResponse.getBand_flag());
        current_Response.setAccount(familyResponse.getAccount());
        current_Response.setCard_no(response.getCard_no());
        current_Response.setCard_type(response.getCard_type());
        bundle.putSerializable("current_Response", current_Response);
        bundle.putSerializable("familyMember", familyResponse);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }


    private void init() {
        // The (true, false) proxy labels only the pull-down header.
        ILoadingLayout startLabels = mPullRefreshListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

        // The (false, true) proxy labels only the pull-up footer.
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }

}
