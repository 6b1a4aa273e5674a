/*
 * Shows the bills awaiting payment for the family member chosen in the host activity, and opens a
 * detail screen for a tapped bill. On each resume the member's name and ID number are read from
 * TreatmentPayFragActivity. buildRequest packs them with the stored member number and token, and
 * subF posts the YWZF0010 transaction through NetworkImpl. Replies arrive in parseJson2, which
 * routes them by transaction code to ToolAnalysisData.getHandler with the matching Handler and
 * list. handlerF then fills obj, the list the adapter displays, and switches the EmptyLayout
 * between loading, hidden and no-data states; a card-list reply goes through handler_card the same
 * way.
 */
package com.veltania.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.veltania.KT_Activity.TreatmentPayDetailActivity;
import com.veltania.KT_Activity.TreatmentPayFragActivity;
import com.veltania.activity.R;
import com.veltania.adapter.TreatmentPayFragAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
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

/**就诊付款fragment
 *
 */
public class TreatmentPayRepayFragment extends Fragment implements
        TreatmentPayFragAdapter.DataControlDelegate, NetworkCallback {
    private Context mContext;
    private LinearLayout headback;
    private TextView head_title;
    private LinearLayout ll_detail, ll_detail2;

    private TextView payment_2_tv;
    private TextView getmore_tv;

    private PullToRefreshListView mPullRefreshListView;
    private EmptyLayout mErrorLayout;
    private TreatmentPayFragAdapter treatmentPayFragAdapter;

    /**
     * Bill rows shown by the list; the adapter is built on this same instance, so changing it and
     * calling notifyDataSetChanged updates the screen.
     */
    private List<YWZF0010Response> obj = new ArrayList<>();
    /**
     * Set to true just before a bills request is sent and cleared by the first message handlerF
     * receives, whatever its kind.
     */
    private boolean flag = true;

    private RelativeLayout treatingpayment_paynow;

    /**
     * One instance reused for every detail launch; TreatmentPayDeail overwrites its patient and
     * visit fields each time.
     */
    private TreatPayment treatPayment = new TreatPayment();
    private String FILE = "saveUserPayTreat";
    private TreatmentPayFragResponse checkTreatPaymentRes;
    private SharedPreferences sp = null;
    /**
     * Also used in parseJson2 as the routing key for bill-list replies.
     */
    private String Transe_NO = "YWZF0010";

    /**
     * Filled by the card-list reply and handed to handler_card.
     */
    private List<TreatCardResponse> obj_card = new ArrayList<>();

    private NetworkImpl networkImpl;
    private NetworkImplHD networkImplHD;

    /**
     * Drops pending callbacks and messages on both handlers so a late network result cannot reach
     * views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler_card != null) {
            handler_card.removeCallbacksAndMessages(null);
        }
        if (handlerF != null) {
            handlerF.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void postNetworkString(String url, String xmlString, String TranseNo) {
        // Every request from this fragment is a POST with what = -1 and no extra object; the reply
        // comes back through parseJson2.
        networkImpl.loadDataStringByResponse(url, xmlString, TranseNo, -1, null, NetworkImpl.Request.Post);
    }

    public void postNetworkHD(String url, RequestParams params, String TranseNo) {
        networkImplHD.loadData(url, params, TranseNo, -1, null, NetworkImplHD.Request.Post);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container the fragment shows no view, and networking and views are not
        // set up.
        if (container == null)
            return null;
        View view = inflater.inflate(R.layout.treatment_pay_frag, container,
                false);

        mContext = getActivity();
        // This fragment is the callback, so responses for all its transactions come back to
        // parseJson2.
        networkImpl = new NetworkImpl(mContext, this);
        networkImpl.initSetting();
        bindView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current member is re-read from the host on every resume, as the other tabs do.
        TreatmentPayFragActivity activity = (TreatmentPayFragActivity) getActivity();
        if (activity != null) {
            familyResponse = activity.getCurrent_family();
            brxm = familyResponse.getName();
            sfzhm = familyResponse.getIdcard();
        }
        // Bills are requested only when both name and ID number are known, so the first resume
        // without a member sends nothing.
        if (brxm != null && sfzhm != null) {
            flag = true;
            subF(buildRequest());
        }
        // The adapter's delegate is set only while resumed; onPause clears it so row actions
        // cannot call into a paused fragment.
        treatmentPayFragAdapter.setDataControlDelegate(this);
        treatmentPayFragAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        treatmentPayFragAdapter.setDataControlDelegate(null);
    }

    private void bindView(View view) {
        mPullRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.my_appointment_lv);

        treatmentPayFragAdapter = new TreatmentPayFragAdapter(mContext,
                R.layout.treatment_payfrag_item, obj);
        mPullRefreshListView.setAdapter(treatmentPayFragAdapter);
        // Pull-down and pull-up are both on; both handlers below only wait and redraw the current
        // rows.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH); // 设置为上拉和下拉二种加载方式都有
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Sends no request: PullingDownRefresh waits about a second, then redraws
                        // obj and ends the refresh animation.
                        new PullingDownRefresh().execute();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        new PullingUpRefresh().execute();
                    }
                });

        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // Tapping the empty or error layout sends the bills request again for the current member.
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
                // Position 0 is not a data row, so the row index is shifted down by one before
                // reading obj; the first bill arrives as position 1.
                TreatmentPayDeail(obj.get(position - 1));
            }
        });

        init();


    }

    /**
     * Serializes the shared treatPayment as transaction TYZF0005 and posts it; its reply goes to
     * parseJson2, which routes only YKT1013 and YWZF0010.
     */
    private void subLock(TreatPayment treatPayment) {
        String s = JsonTool.complexMap2JsonM9ByRequest(
                "TYZF0005", treatPayment);
        RequestParams params = new RequestParams();
        params.add("XmlString", s);
        postNetworkString(Global.HOST,
                s, "TYZF0005");
    }

    private void subF(YWZF0010Request body) {
        // The loading state is shown first; handlerF later replaces it with the list, a no-data
        // view or an error.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String s = JsonTool.complexMap2JsonM9ByRequest(
                Transe_NO, body);
        RequestParams params = new RequestParams();
        params.add("XmlString", s);
        postNetworkString(Global.HOST,
                s, Transe_NO);
    }

    /**
     * Requests the card list as YKT1013; its reply is parsed into obj_card and delivered to
     * handler_card.
     */
    private void subcardlist(TreatCard request) {
        String s = JsonTool.complexMap2JsonM9ByRequest(
                "YKT1013", request);
        RequestParams params = new RequestParams();
        params.add("XmlString", s);
        postNetworkString(Global.HOST,
                s, "YKT1013");
    }

    private class PullingDownRefresh extends
            AsyncTask<Void, Void, List<TreatmentPayFragResponse>> {

        @Override
        protected List<TreatmentPayFragResponse> doInBackground(Void... arg0) {
            // 模拟效果，只是使当前线程停止1秒
            try {
                // Runs on a background thread, so the one-second pause keeps the refresh spinner
                // visible without blocking the UI.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            flag = true;
            return null;
        }

        @Override
        protected void onPostExecute(List<TreatmentPayFragResponse> result) {
            // Runs on the UI thread after the pause; redrawing the list and ending the spinner
            // must happen here, not in doInBackground.
            treatmentPayFragAdapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

    private class PullingUpRefresh extends
            AsyncTask<Void, Void, List<TreatmentPayFragResponse>> {
        @Override
        protected List<TreatmentPayFragResponse> doInBackground(Void... arg0) {
            // 模拟效果，只是使当前线程停止1秒
            try {
                Thread.sleep(1000);
                // Only reached if the sleep is not interrupted; an interruption leaves flag as it
                // was.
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

    public Handler handler_card = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // What 1 carries the parsed card list.
                case 1: {
                    List<TreatCardResponse> checkInsuranceRes = (List<TreatCardResponse>) msg.obj;
                    // With exactly one card it is used whether or not it is marked default.
                    if (checkInsuranceRes.size() == 1) {
                        sjh = checkInsuranceRes.get(0).getPhoneNumber();
                        kh = checkInsuranceRes.get(0).getCardNumber();
                        klx = checkInsuranceRes.get(0).getCardType();
                        brxm = checkInsuranceRes.get(0).getName();
                        sfzhm = checkInsuranceRes.get(0).getIdNumber();
                        idcode = checkInsuranceRes.get(0).getSscardId();
                        bindflag = checkInsuranceRes.get(0).getBindFlag();
                        current_treatCardResponse = checkInsuranceRes.get(0);

                    } else {
                        // With several cards, each marked "1" as default overwrites the fields, so
                        // the last marked card wins; if none is marked, values from before remain.
                        // E.g. three cards with only the second marked: the second card's phone,
                        // number, type, name and ID are copied.
                        for (int i = 0; i < checkInsuranceRes.size(); i++) {
                            if (checkInsuranceRes.get(i).getIsDefaut().equals("1")) {
                                sjh = checkInsuranceRes.get(i).getPhoneNumber();
                                kh = checkInsuranceRes.get(i).getCardNumber();
                                klx = checkInsuranceRes.get(i).getCardType();
                                brxm = checkInsuranceRes.get(i).getName();
                                sfzhm = checkInsuranceRes.get(i).getIdNumber();
                                idcode = checkInsuranceRes.get(i).getSscardId();
                                bindflag = checkInsuranceRes.get(i).getBindFlag();
                                current_treatCardResponse = checkInsuranceRes.get(i);
                            }
                        }
                    }
                    // Bills are requested only when name, ID number, card number and card type are
                    // all known.
                    if (sfzhm != null && brxm != null && kh != null && klx != null) {
                        subF(buildRequest());
                    } else {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                        MyApplication.showToastShort("暂无默认卡的账单数据，请选择其他卡");
                    }


                    break;
                }
                case 3: {

                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                }
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Other codes only cast the payload to BaseResponse; nothing is shown.
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    break;
            }
        }
    };


    private Handler handlerF = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any reply, success or not, ends the pending state set before the request.
            if (flag)
                flag = false;

            switch (msg.what) {
                case 1: {

                    List<YWZF0010Response> xiaofeitianshuRes = (List<YWZF0010Response>) msg.obj;
                    // Appends to obj; parseJson2 empties obj before parsing a bills reply, so the
                    // appended rows form the new list.
                    obj.addAll(xiaofeitianshuRes);
                    treatmentPayFragAdapter.notifyDataSetChanged();
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                }
                case 3: {
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    ((TextView) mErrorLayout.findViewById(R.id.tv_error_layout))
                            .setText("暂无账单");
                    break;
                }
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    // A message is toasted unless it is the text "null" or "成功" (success); either
                    // way the no-data view follows.
                    if (!baseResponse.getRet_info().equals("null") && !baseResponse.getRet_info().equals("成功")) {
                        Toast.makeText(mContext,
                                baseResponse.getRet_info(),
                                Toast.LENGTH_SHORT).show();
                    }
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;

            }
        }

        ;
    };

    @Override
    public void parseJson(int type, org.json.JSONObject object, String TranseNo,
                          int what, Object other) throws JSONException {
    }


    @Override
    public void getNetwork(String url, String s) {

    }

    @Override
    public void postNetwork(String url, RequestParams params, String TranseNo) {

    }

    /**
     * Only YKT1013 and YWZF0010 are handled; replies with any other transaction code are ignored.
     */
    @Override
    public void parseJson2(int type, JSONObject object, String TranseNo,
                           int what, Object other) throws JSONException {
        switch (TranseNo) {
            case "YKT1013":
                // The field takes whatever getHandler returns, so onDestroy later clears that
                // handler.
                handler_card = ToolAnalysisData.getHandler(object, handler_card, "bindInfoList", "bindInfo", TreatCardResponse.class, obj_card);
                break;
            case "YWZF0010":
                // Emptied before each bills reply so rows from an earlier member or request do not
                // stay on screen.
                obj.clear();
                handlerF = ToolAnalysisData.getHandler(object, handlerF, "details", "detail", YWZF0010Response.class, obj);
                break;
        }
    }

    /**
     * Builds the YWZF0010 body from the current name and ID number, with fixed ID-type and status
     * codes and the member number and access token read from Global's properties.
     */
    public YWZF0010Request buildRequest() {
        YWZF0010Request tBody = new YWZF0010Request();
        tBody.setBrxm(brxm);
        tBody.setId_no(sfzhm);
        tBody.setId_type("01");
        tBody.setStatus("03");
        tBody.setMember_num(Global.getInstance().getProperty("user.member_num"));
        tBody.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        return tBody;
    }

    private String brxm, sfzhm, sjh, klx, kh, idcode, bindflag, hospital_id, isfirst;
    private TreatCardResponse current_treatCardResponse;
    private FamilyResponse familyResponse;


    private MediaPlayer mediaPlayer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with RESULT_OK is handled: the returned name and ID number become
        // current and bills are requested again.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            Bundle bundle = data.getExtras();
            sfzhm = data.getStringExtra("idcard");
            brxm = data.getStringExtra("name");
            subF(buildRequest());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void TreatmentPayDeail(YWZF0010Response info) {
        // Copies the current patient and the tapped visit's serial number, date and organization
        // code into treatPayment, then starts the detail screen with it and the current family
        // member.
        Intent intent = new Intent(mContext, TreatmentPayDetailActivity.class);
        Bundle bundle = new Bundle();
        // TreatmentPayDetailActivity reads the visit from "current_Response".
        treatPayment.setBrxm(brxm);
        treatPayment.setSfzhm(sfzhm);
        treatPayment.setJzlsh(info.getJzlsh());
        treatPayment.setJzrq(info.getJzrq());
        treatPayment.setOrg_code(info.getOrg_code());
        bundle.putSerializable("current_Response", treatPayment);
        bundle.putSerializable("familyMember", familyResponse);
        intent.putExtras(bundle);
        getActivity()
                .startActivity(intent);

    }

    private void init() {

        // Labels for pulling down from the top of the list.
        ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, // 下拉刷新标志
                false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

        // Labels for pulling up from the bottom of the list.
        ILoadingLayout startLabels2 = mPullRefreshListView.getLoadingLayoutProxy(false, // 上拉刷新标志
                true);
        startLabels2.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        startLabels2.setRefreshingLabel("正在载入...");// 刷新时
        startLabels2.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }
}
