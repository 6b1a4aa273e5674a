/*
 * Lists a family member's unpaid medical bills and opens Merge_billsActivity for a chosen one. On
 * resume, on a tap of the error layout, on pull-down and after a family member is picked, subF
 * serializes a YWZF0010Request built from the current name and ID number and posts it through
 * NetworkImpl. The reply is routed in parseJson2, which empties the shared obj list and hands the
 * JSON, the list and handlerF to ToolAnalysisData. handlerF then fills obj or shows the empty,
 * error or logout outcome. A row tap and the adapter's delegate callback both copy one bill's keys
 * into current_Response before starting the next screen.
 */
package com.veltania.frament;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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
import com.veltania.tools.network.NetworkImplHD;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * <p>
 * 描述: 医疗缴费<br>
 */
public class TreatmentPayUnpayFragment extends Fragment implements TreatmentPayFragAdapter.DataControlDelegate, NetworkCallback {
    private PullToRefreshListView mPullRefreshListView;
    private TreatmentPayFragAdapter treatmentPayFragAdapter;
    /**
     * The adapter is built on this same list instance, so the fragment changes it in place with
     * clear and addAll and then calls notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<YWZF0010Response> obj = new ArrayList<>();//ListView数据集合
    /**
     * Set true before a request from onResume or the error layout and by a pull-down, and set
     * false by a pull-up and by the first message handlerF handles.
     */
    private boolean flag = true;   //下拉刷新与上拉刷新
    private EmptyLayout mErrorLayout;
    private Context mContext;
    /**
     * Transaction code used both to build the payload in subF and to route the reply in
     * parseJson2, so the two stay in step.
     */
    private String Transe_NO="YWZF0010";
    private TreatmentPayFragResponse checkYWZF0010RequestRes;
    /**
     * onResume sends a request only when both name and ID number are non-null; the retry tap and
     * the pull-down build one from whatever values these hold.
     */
    private String brxm,sfzhm,sjh;
    private TreatCardResponse current_treatCardResponse;

    private MediaPlayer mediaPlayer;
    private String isfirst;
    private String idcode;//标识码
    private String bindflag;//绑定状态
    private FamilyResponse familyResponse;
    private List<TreatCardResponse> obj_card = new ArrayList<>();
    /**
     * One TreatPayment is reused for every bill opened; each tap overwrites the fields it sets
     * before the object is put in the Intent.
     */
    private TreatPayment current_Response = new TreatPayment();

    private NetworkImpl networkImpl;
    private NetworkImplHD networkImplHD;
    private String kh;
    private String klx;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so handlerF cannot touch views after the fragment is destroyed;
        // the null check covers the reference that parseJson2 reassigns.
        if(handlerF!=null)
            handlerF.removeCallbacksAndMessages(null);
    }

    @Override
    public void postNetworkString(String url, String xmlStr, String transeNo) {
        // Every request in this fragment goes through here; onCreateView registers the fragment as
        // the callback, and YWZF0010 replies are handled in parseJson2.
        this.networkImpl.loadDataStringByResponse(url, xmlStr, transeNo, -1, null, NetworkImpl.Request.Post);
    }

    @Override
    public void postNetwork(String HOST, RequestParams requestParams, String transeNo) {

    }

    public void postNetworkHD(String HOST, RequestParams requestParams, String transeNo) {
        this.networkImplHD.loadData(HOST, requestParams, transeNo, -1, null, NetworkImplHD.Request.Post);
    }

    @Override
    public void getNetwork(String HOST, String transeNo) {

    }

    @Override
    public void parseJson(int action, org.json.JSONObject jsonObject, String transeNo, int error, Object reqEntiy) throws JSONException {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a parent no view is inflated and bindView does not run, so the list, adapter and
        // error layout stay unset.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.treatment_pay_frag, container, false);
        this.mContext = getActivity();
        // The helper takes the Context and this fragment as its callback and exists before
        // onResume sends the first request.
        this.networkImpl = new NetworkImpl(this.mContext, this);
        this.networkImpl.initSetting();
        bindView(view);
        return view;
    }




    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be TreatmentPayFragActivity; it supplies the selected
        // family member whose name and ID number drive the request.
        TreatmentPayFragActivity activity = (TreatmentPayFragActivity) getActivity();
        if (activity != null) {
            familyResponse = activity.getCurrent_family();
            brxm = activity.getCurrent_family().getName();
            sfzhm = activity.getCurrent_family().getIdcard();

        }
        // If either value is null nothing is sent and the list keeps its previous contents.
        if(brxm!=null&&sfzhm!=null) {
            flag = true;
            subF(buildRequest());
        }

        // Re-attached here because onPause detaches it, so the adapter holds this fragment as its
        // delegate only while it is resumed.
        treatmentPayFragAdapter.setDataControlDelegate(this);
        treatmentPayFragAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        treatmentPayFragAdapter.setDataControlDelegate(null);
    }

    private void bindView(View v) {

        mPullRefreshListView = (PullToRefreshListView) v.findViewById(R.id.my_appointment_lv);
        treatmentPayFragAdapter = new TreatmentPayFragAdapter(mContext, R.layout.treatment_payfrag_item, obj);
        mPullRefreshListView.setAdapter(treatmentPayFragAdapter);
        // BOTH enables pull-down and pull-up; each gesture starts its own AsyncTask.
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
        mErrorLayout = (EmptyLayout) v.findViewById(R.id.error_layout);

        // A tap on the error or empty layout repeats the full request.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = true;
                subF(buildRequest());
            }
        });
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, Merge_billsActivity.class);
                Bundle bundle = new Bundle();
                current_Response.setBrxm(brxm);
                current_Response.setSfzhm(sfzhm);
                // The subtraction offsets position by one row ahead of the bills: a tap reporting
                // position 1 reads obj.get(0).
                current_Response.setJzlsh(obj.get(position - 1).getJzlsh());//1、就诊流水号
                current_Response.setJzrq(obj.get(position - 1).getJzrq());  //2、就诊日期
                current_Response.setOrg_code(obj.get(position - 1).getOrg_code());//3、医院标识
                // Precondition: familyResponse has been set by onResume or onActivityResult before
                // a row is tapped.
                current_Response.setAccount(familyResponse.getAccount());
                current_Response.setBindflag(familyResponse.getBand_flag());
                current_Response.setCard_no(obj.get(position - 1).getCard_no());
                current_Response.setCard_type(obj.get(position - 1).getCard_type());
                Log.i("idcard_type",familyResponse.getIdcard_type());
                bundle.putSerializable("current_Response", current_Response);
                bundle.putSerializable("familyMember", familyResponse);
                intent.putExtras(bundle);
                // The bill keys and the whole family member travel as Serializable extras under
                // current_Response and familyMember.
                getActivity().startActivity(intent);

            }
        });
        init();
    }


    @SuppressLint("HandlerLeak")
    private Handler handlerF=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (flag) {
                flag = false;
            }
            switch (msg.what) {
                case 1:
                    List<YWZF0010Response> list = (List<YWZF0010Response>) msg.obj;
                    // Appends rather than replaces; since parseJson2 clears obj first, a reply
                    // with two detail entries leaves a list of exactly two bills.
                    obj.addAll(list);
                    treatmentPayFragAdapter.notifyDataSetChanged();
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;

                case 3:
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    TextView textView = (TextView) mErrorLayout.findViewById(R.id.tv_error_layout);
                    textView.setText("暂无账单");
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    BaseResponse obj = (BaseResponse) msg.obj;
                    // The toast appears only for a real message, so ret_info holding the text null
                    // or 成功 stays silent; the empty layout is shown in every default case.
                    if(!obj.getRet_info().equals("null")&&!obj.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, obj.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
            }
        }
    };

    private void subF(YWZF0010Request obj) {
        // The loading state goes up before the post, and handlerF replaces it when the reply is
        // handled.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The request is serialized to a string tagged with the transaction code, and that string
        // is what postNetworkString sends.
        String string = JsonTool.complexMap2JsonM9ByRequest(Transe_NO,obj);
        RequestParams params = new RequestParams();
        params.add("XmlString", string);
        postNetworkString(Global.HOST, string, Transe_NO);

    }

    @Override
    public void parseJson2(int action, JSONObject jsonObject, String transeNo, int error, Object reqEntiy) throws JSONException {
        int n = -1;
        // The hash value only narrows the match; the equals check decides, so only a transeNo of
        // exactly YWZF0010 sets n to 0, and any other code leaves n at -1 and does nothing.
        switch (transeNo.hashCode()) {
            case -1257513495:
                if (transeNo.equals("YWZF0010"))
                    n = 0;
                break;
        }
        switch (n) {
            case 0:
                // Clearing first makes each reply replace the list instead of adding to the last
                // one, and notifying at once keeps the adapter in step with the empty list before
                // parsing begins.
                obj.clear();
                treatmentPayFragAdapter.notifyDataSetChanged();
                // The parser gets the JSON, the handler, the details and detail keys, the row
                // class and the target list; the handler it returns replaces handlerF.
                handlerF=ToolAnalysisData.getHandler( jsonObject,  handlerF,"details", "detail",YWZF0010Response.class, obj) ;
                break;
        }
    }

    public YWZF0010Request buildRequest() {
        YWZF0010Request req = new YWZF0010Request();
        req.setBrxm(brxm);//姓名
        req.setId_no(sfzhm);//身份证号
        // Fixed codes sent unchanged with every request.
        req.setId_type("01");
        req.setStatus("01");
        // Member number and access token are read from Global when the request is built, so each
        // request carries the values stored at that moment.
        req.setMember_num(Global.getInstance().getProperty("user.member_num"));
        req.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        return req;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 2 returns a chosen family member; the fragment switches to that person
            // and reloads their bills, while other codes and non-OK results change nothing.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    familyResponse = (FamilyResponse) bundle.getSerializable("family");
                    sfzhm = familyResponse.getIdcard();
                    brxm = familyResponse.getName();
                    subF(buildRequest());
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void TreatmentPayDeail(YWZF0010Response response) {
        Intent intent = new Intent(mContext, Merge_billsActivity.class);
        Bundle bundle = new Bundle();
        current_Response.setBrxm(brxm);
        current_Response.setSfzhm(sfzhm);
        current_Response.setJzlsh(response.getJzlsh());//1、就诊流水号
        current_Response.setJzrq(response.getJzrq());  //2、就诊日期
        current_Response.setOrg_code(response.getOrg_code());//3、医院标识
        current_Response.setBindflag(familyResponse.getBand_flag());
        current_Response.setAccount(familyResponse.getAccount());
        current_Response.setCard_no(response.getCard_no());
        current_Response.setCard_type(response.getCard_type());
        bundle.putSerializable("current_Response", current_Response);
        bundle.putSerializable("familyMember", familyResponse);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    private class PullingDownRefresh extends AsyncTask<Void, Void, List<TreatmentPayFragResponse>> {
        @Override
        protected List<TreatmentPayFragResponse> doInBackground(Void... params) {
            try {
                // Both refresh tasks wait a second off the UI thread and set flag; only the
                // pull-down then requests the list again.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            flag = true;
            return null;
        }

        @Override
        protected void onPostExecute(List<TreatmentPayFragResponse> result) {
            // onPostExecute runs on the main thread, so the view calls and subF, which updates
            // mErrorLayout, are made here rather than in doInBackground.
            treatmentPayFragAdapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
            // The pull indicator is closed first, and the loading layout shown by subF then marks
            // the new request.
            subF(buildRequest());
            super.onPostExecute(result);
        }
    }

    private class PullingUpRefresh extends AsyncTask<Void, Void, List<TreatmentPayFragResponse>> {
        @Override
        protected List<TreatmentPayFragResponse> doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
                flag = false;
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<TreatmentPayFragResponse> result) {
            treatmentPayFragAdapter.notifyDataSetChanged();
            // Only ends the gesture; no request is sent, so obj stays as it was.
            mPullRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    private void init() {
        // 下拉刷新
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 松开刷新时
        // 上拉更新
        ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 松开刷新时
    }
}
