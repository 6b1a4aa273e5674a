/*
 * Shows the signed-in member's unpaid registration records in a pull-to-refresh list and drives
 * cancelling and paying them. Each request is serialized by JsonTool under a transaction code and
 * posted through NetworkImpl. parseJson2 switches on that code and hands the reply to the Handler
 * field for that code. The list query lives in the shared userMyAppointment object, and
 * sendMessageFlag tells handler whether a reply replaces the rows or appends a page. Paying runs
 * in order: payOnClick stores the tapped record, showPayDialog sets the route flags, subYJS sends
 * the pre-transaction, and handler_YJS uses those flags to choose insurance token entry, a browser
 * page, a confirm-and-charge dialog or WDPayTool.
 */
package com.veltania.frament;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.api.TokenApi;
import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.OnGetTokenListener;
import cn.wd.checkout.api.WDReqParams;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BalancePay;
import com.veltania.Entity.BalancePayDetail;
import com.veltania.Entity.BalancePayDetails;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CreditPay;
import com.veltania.Entity.CreditPayOrder;
import com.veltania.Entity.PayInterface;
import com.veltania.Entity.PayMyAppointment;
import com.veltania.Entity.PayResultResponse;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.UserMyAppointment;
import com.veltania.Entity.UserMyAppointmentResponse;
import com.veltania.Entity.UserMyCheckout;
import com.veltania.Entity.YWZF0014Request;
import com.veltania.KT_Activity.CardAndFamily.FamilyMemberInfoActivity;
import com.veltania.KT_Activity.PayCheckActivity;
import com.veltania.KT_Activity.YiwuDocInfoActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.adapter.MyAppointmentAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MedicalInsuranceCertification;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.ToolPay.WDPayTool;
import com.veltania.tools.Tools;
import com.veltania.tools.ToolsGetCurrentNum;
import com.veltania.tools.Util;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.DialogUtil;
import com.veltania.util.LoadingDialog;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * Serves as the adapter's delegate for cancel, pay and queue-number actions, and as the network
 * callback. The delegate link is set in onResume and cleared in onDestroy, so adapter callbacks
 * only reach a live fragment.
 */
public class MyAppointmentUnpayFragment extends Fragment implements
        MyAppointmentAdapter.DataControlDelegate, NetworkCallback {


    /**
     * Channel string passed to Pay and echoed in the YWZF0014 report. The radio listener changes
     * it together with wdChannelTypes; for example, choosing the wx option sets wepay and
     * "wepay_appand".
     */
    private String Channel = "alipay_appand";
    private ProgressDialog mPd;
    private WDReqParams.WDChannelTypes wdChannelTypes = WDReqParams.WDChannelTypes.alipay;

    private EmptyLayout mError_layout;
    private PullToRefreshListView my_appointment_lv;
    public MyAppointmentAdapter myAppointmentAdapter;
    /**
     * Pre-transaction reply saved by subTrial so the token listener can forward it to
     * PayCheckActivity after the token arrives.
     */
    private PayResultResponse resultResponse;
    /**
     * The record the user tapped pay on. payOnClick sets it, and buildYJSRequest, handler_YJS,
     * subTrial and handler_credit read it later, so each of those steps needs payOnClick to have
     * run first.
     */
    private UserMyAppointmentResponse checkUserMyAppointmentRes;
    private Context mContext;
    private String IsCredit;
    /**
     * Transaction code of the record-list query that sub posts; parseJson2 routes its reply to
     * handler.
     */
    private String Transe_NO = "SG0016";
    /**
     * Hospital id from the last subTrial call, copied into the BalancePay built when a token
     * arrives.
     */
    private String org_code;

    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * true means the next list reply replaces obj (first load, pull-down, retry, after a
     * cancellation). false, set only by PullingUpRefresh, means the reply is appended as a further
     * page.
     */
    private boolean sendMessageFlag = true;
    /**
     * A single checkout object reused for every cancellation; checkoutdlg overwrites all the
     * fields it sends before each request.
     */
    private UserMyCheckout checkout = new UserMyCheckout();
    /**
     * Backing list shared with the adapter by reference, so handler edits it in place and then
     * calls notifyDataSetChanged.
     */
    private List<UserMyAppointmentResponse> obj = new ArrayList<>();
    private UserMyAppointment userMyAppointment = new UserMyAppointment();
    /**
     * This must stay below the userMyAppointment field, because field initialisers run in source
     * order and buildRequest writes into that object. mReg ends up pointing at the same shared
     * instance, so any later buildRequest() call resets its page index to "1".
     */
    private UserMyAppointment mReg = buildRequest();
    private UserBasicinfo certifiedUser;
    /**
     * Filled from the latest pre-transaction reply in handler_YJS; orderno and order_no both
     * receive the same order number.
     */
    private String orderno, appid, appsecret, order_no, his_ordno;
    /**
     * Route flags read by handler_YJS in the order trial, isEpay, isNsyxf. After each radio change
     * at most one of them is true.
     */
    private Boolean trial = false;
    private Boolean isEpay = false, isNsyxf = false;
    private String trial_token = "";

    public MyAppointmentUnpayFragment() {
    }


    /**
     * Left empty; this fragment's reply dispatch is in parseJson2.
     */
    @Override
    public void parseJson(int CODE_HEAD, org.json.JSONObject json_info, String TRANSE_NO, int PAGESIZE, Object isObj) throws JSONException {
    }

    @Override
    public void parseJson2(int CODE_HEAD, JSONObject json_info, String TRANSE_NO, int PAGESIZE, Object isObj) throws JSONException {
        // Each transaction code maps to one Handler field, and the Handler returned by
        // ToolAnalysisData is stored back into that field. A code with no case here, such as
        // YWZF0014, gets no handling.
        switch (TRANSE_NO) {
            case "SG0016":// 获取挂号记录
                handler = ToolAnalysisData.getHandler(json_info, handler, "records", "record",
                        UserMyAppointmentResponse.class, obj);
                break;
            case "SG0017":// 退号
                handlercheck = ToolAnalysisData.getHandler(json_info, handlercheck, "", "", null, null);
                break;
            case "YWZF0001"://预交易
                handler_YJS = ToolAnalysisData.getHandler2(json_info, handler_YJS, "", "", PayResultResponse.class, null);
                break;
            // No break: a CT0031 reply goes to handler_credit and then also to handler_info, just
            // as an SG0020 reply would.
            case "CT0031": // 模拟缴费，继续交给 handler_info 处理
                handler_credit = ToolAnalysisData.getHandler(json_info, handler_credit, "", "", BaseResponse.class, null);
            case "SG0020":
                handler_info = ToolAnalysisData.getHandler(json_info, handler_info, null, null, BaseResponse.class, null);
                break;
            case "creditPayOrder":  // 模拟缴费
                handler_creditPay = ToolAnalysisData.getHandler(json_info, handler_creditPay, "", "", BaseResponse.class, null);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what codes: 1 carries a page of records, 3 means the page was empty, 2001 logs
            // the user out, and 1002 is a service error. Any other code shows NETWORK_ERROR plus
            // the reply's ret_info.
            switch (msg.what) {
                case 1:
                    // Clearing only on a refresh keeps earlier pages when loading more. For
                    // example, after page 1 with 10 rows, a pull-up reply of 4 rows leaves 14 rows
                    // in obj.
                    if (sendMessageFlag) { // 刷新时
                        obj.clear();
                    }
                    List<UserMyAppointmentResponse> list = (List<UserMyAppointmentResponse>) msg.obj;

                    obj.addAll(list);
                    try {
                        myAppointmentAdapter.notifyDataSetChanged();
                        mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // An empty first page shows the no-data layout. An empty later page keeps the
                    // current rows visible and only toasts that there is no more data.
                    if (sendMessageFlag) {
                        mError_layout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        MyApplication.showToastShort("暂无更多数据");
                    }
                    break;
                case 2001:

                    Util.LogoutListener(getActivity());
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // The default branch relies on msg.obj being a BaseResponse so that ret_info
                    // can be shown.
                    BaseResponse baseRes = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseRes.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    /**
     * Receives the SG0017 cancellation reply. The loading dialog opened by the confirm button is
     * closed first, whatever the outcome.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlercheck = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "退号成功!", Toast.LENGTH_SHORT).show();
                    // On success the list is fetched again from page one, and the reply replaces
                    // the current rows.
                    sendMessageFlag = true;
                    sub(buildRequest());
                    break;
                default:
                    BaseResponse baseRes = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseRes.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }


    };
    /**
     * Created in onCreateView before the first sub call. postNetworkString dereferences it, so no
     * request may be sent before onCreateView or after onDestroy sets it to null.
     */
    private NetworkImpl networkImpl;

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers this fragment as the adapter delegate, which onDestroy clears. It then
        // refetches page one each time the fragment resumes, replacing the rows.
        myAppointmentAdapter.setDataControlDelegate(this);
        myAppointmentAdapter.notifyDataSetChanged();
        sendMessageFlag = true;
        sub(buildRequest());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter's back reference and clears pending messages of handler, handler_YJS
        // and handlercheck, so queued replies do not touch views that are being torn down.
        myAppointmentAdapter.setDataControlDelegate(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handler_YJS != null) {
            handler_YJS.removeCallbacksAndMessages(null);
        }
        if (handlercheck != null) {
            handlercheck.removeCallbacksAndMessages(null);
        }
        networkImpl = null;
    }

    @Override
    public void getNetwork(String url, String transe_no) {
    }

    @Override
    public void postNetwork(String url, RequestParams params, String transe_no) {
    }

    public void postNetworkHD(String url, RequestParams params, String transe_no) {
    }

    @Override
    public void postNetworkString(String url, String paramsString, String transe_no) {
        // Every request this fragment sends goes out here as a POST of the JSON string. It is
        // tagged with the transaction code that parseJson2 later switches on.
        networkImpl.loadDataStringByResponse(url, paramsString, transe_no, -1, null, NetworkImpl.Request.Post);
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container there is nothing to attach to, so no view is built and no request is
        // sent.
        if (null == container) {
            return null;
        }

        View view = inflater.inflate(R.layout.myappointment_frag, container,
                false);
        mContext = getActivity();
        // networkImpl must exist before the first sub call below, because postNetworkString uses
        // it directly.
        networkImpl = new NetworkImpl(mContext, this);
        networkImpl.initSetting();

        mError_layout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mError_layout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                sendMessageFlag = true;
                sub(buildRequest());
            }
        });
        my_appointment_lv = (PullToRefreshListView) view.findViewById(R.id.my_appointment_lv);

        my_appointment_lv.setOnItemClickListener(new OnItemClickListenerImpl());
        // The adapter is created before sub is called, because handler notifies it when the list
        // reply is processed.
        myAppointmentAdapter = new MyAppointmentAdapter(mContext,
                R.layout.my_appointment_item1, obj);
        sendMessageFlag = true;
        sub(buildRequest());
        // BOTH enables pull-down, which reloads page one, and pull-up, which fetches the next
        // page, through the two AsyncTasks below.
        my_appointment_lv.setMode(Mode.BOTH);
        my_appointment_lv.setAdapter(myAppointmentAdapter);
        my_appointment_lv.setOnRefreshListener(new OnRefreshListener2<ListView>() {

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
        return view;
    }


    /*
     * 请求挂号记录
     */
    public void sub(UserMyAppointment test) {
        // Serializes the query under Transe_NO and posts it. The caller chooses the page through
        // the object's page_index, and sendMessageFlag must already hold the replace-or-append
        // choice.
        String paramsString = JsonTool.complexMap2JsonM9ByRequest(Transe_NO, test);

        RequestParams params = new RequestParams();
        params.add("XmlString", paramsString);

        postNetworkString(Global.HOST, paramsString, Transe_NO);
    }

    /**
     * 返回当前订单状态
     */
    private void subYWZF0014(final YWZF0014Request request) {
        // Reports a completed app payment with code YWZF0014; only Pay's success callback calls
        // this.
        String paramsString = JsonTool.complexMap2JsonM9ByRequest("YWZF0014", request);
        postNetworkString(Global.HOST, paramsString, "YWZF0014");
    }


    /**
     * 模拟缴费
     *
     * @param xm      姓名
     * @param sfz     身份证
     * @param num     卡号
     * @param orderNo 订单号
     * @param je      缴费金额
     * @param lx      类型
     * @param fromH   医院编号
     */
    public void subCreditPay(String xm, String sfz, String num, String orderNo, String je, String lx, String fromH) {
        // Opens the loading dialog that handler_creditPay closes, then posts creditPayOrder with
        // the patient, card, bill number, amount, type and hospital. handler_YJS passes lx as "1".
        loadingDialog.showDialog(mContext);
        String paramsString = JsonTool.complexMap2JsonM9ByRequest("creditPayOrder",
                new CreditPayOrder(xm, sfz, num, orderNo, je, lx, fromH));
        postNetworkString(Global.HOST, paramsString, "creditPayOrder");
    }

    /**
     * description 设置默认参数
     */
    public UserMyAppointment buildRequest() {

        // Rewrites the shared userMyAppointment with the current member and token on every call,
        // so a refreshed token is picked up by each new query.
        userMyAppointment.setMember_num(Global.getInstance().getProperty("user.member_num"));// 登录人
        userMyAppointment.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        userMyAppointment.setMember_num_porxy(Global.getInstance().getProperty("user.member_num"));

        // The search window runs from today to ten days later, both formatted as yyyy-MM-dd.
        // Adding 0 days leaves the calendar at today.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        userMyAppointment.setSearch_begdate(sdf.format(c.getTime()));
        c.add(Calendar.DAY_OF_MONTH, 10);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        userMyAppointment.setSearch_enddate(sdf.format(c.getTime()));

        // Fixed filters: res_type 5 and pay_status 0, always starting at page 1 with ten rows per
        // page.
        userMyAppointment.setRes_type("5");
        userMyAppointment.setPay_status("0");
        userMyAppointment.setPage_index("1");
        userMyAppointment.setPage_size("10");
        return userMyAppointment;
    }


    /**
     * Loads the next page. It waits one second off the UI thread, marks the reply for appending,
     * advances mReg's page index, and posts the query from the UI thread.
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(1000);

                sendMessageFlag = false;
                if (mReg == null) {
                    mReg = buildRequest();
                } else {
                    // page_index is stored as a string, so it is parsed, incremented and converted
                    // back; for example, "1" becomes "2". A non-numeric value throws here and the
                    // catch leaves the page unchanged.
                    mReg.setPage_index("" + String.valueOf(Integer.parseInt(mReg.getPage_index()) + 1));
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sub(mReg);
                    }
                });

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {

            // Runs as soon as doInBackground returns, without waiting for the reply. It only ends
            // the pull indicator, and the new rows appear later when handler processes the reply.
            myAppointmentAdapter.notifyDataSetChanged();// 获取完成之后刷新数据。

            my_appointment_lv.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

    /**
     * Reloads page one. It resets mReg through buildRequest so the next pull-up continues from
     * page 2, and marks the reply to replace obj.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            sendMessageFlag = true;
            mReg = buildRequest();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sub(buildRequest());
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {

            myAppointmentAdapter.notifyDataSetChanged();// 获取完成之后刷新数据。

            my_appointment_lv.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

    public class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            Intent i = new Intent(mContext, YiwuDocInfoActivity.class);
            // position is one higher than the obj index; for example, the first record arrives as
            // position 1 and reads obj.get(0). Its doctor, department and hospital ids go to
            // YiwuDocInfoActivity.
            String doctor_id = obj.get(position - 1).getDoctor_id();
            try {
                i.putExtra("YSID", doctor_id);
                i.putExtra("department_id", obj.get(position - 1).getDepartment_id());
                i.putExtra("hospital_id", obj.get(position - 1).getHospital_id());
                mContext.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void getNumber(UserMyAppointmentResponse response) {
        // Delegate callback that hands the tapped record to ToolsGetCurrentNum.
        new ToolsGetCurrentNum(mContext, response).getNumber(response);
    }

    /**
     * 退号
     */
    @Override
    public void checkoutdlg(final UserMyAppointmentResponse use) {
        // Shows a confirm dialog with the record's hospital, department, doctor, title and time.
        // Only the check button sends the SG0017 cancellation; cancle just closes the dialog.
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.checkout_dialog);
        TextView hospitalTv = (TextView) window.findViewById(R.id.hospital_tv);
        hospitalTv.setText(Global.getInstance().Turnnulls(use.getHospital_name()));
        TextView departmenTv = (TextView) window.findViewById(R.id.department_tv);
        departmenTv.setText(Global.getInstance().Turnnulls(use.getDepartment_name()));
        TextView nameTv = (TextView) window.findViewById(R.id.docname_tv);
        nameTv.setText(Global.getInstance().Turnnulls(use.getDoctor_name()));
        TextView titleTv = (TextView) window.findViewById(R.id.doctitle_tv);
        titleTv.setText(Global.getInstance().Turnnulls(use.getDoctor_title()));
        TextView timeTv = (TextView) window.findViewById(R.id.time_tv);

        // Concatenating with "" turns a null out_time into "null", which matches no code and adds
        // no suffix. A, P, F and N append the half-day label; for example, P gives the date plus "
        // 下午".
        String outTime = "" + use.getOut_time();
        String time = "" + use.getSchedule_date();
        if (outTime.equals("A")) {
            time += " 上午";
        } else if (outTime.equals("P")) {
            time += " 下午";
        } else if (outTime.equals("F")) {
            time += " 全天";
        } else if (outTime.equals("N")) {
            time += " 夜间";
        }
        timeTv.setText(time);
        TextView cancle = (TextView) window.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        TextView check = (TextView) window.findViewById(R.id.check);
        check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The loading dialog opened here is closed by handlercheck when the reply arrives.
                loadingDialog.showDialog(mContext, "提交中...");
                checkout.setSchedule_ghxh(Global.getInstance().Turnnulls(use.getSchedule_ghxh()));
                checkout.setSchedule_date(Global.getInstance().Turnnulls(use.getSchedule_date()));
                checkout.setMember_num(Global.getInstance().Turnnulls(use.getMember_num()));
                // The token and proxy member come from the logged-in user, while member_num comes
                // from the record itself.
                checkout.setAccess_token(Global.getInstance().getProperty("user.access_token").toString());
                checkout.setMember_num_porxy(Global.getInstance().getProperty("user.member_num").toString());
                Checkout(checkout);
                dlg.cancel();
            }
        });
    }

    /**
     * 请求退号
     */
    private void Checkout(UserMyCheckout test) {
        // Posts the filled UserMyCheckout under SG0017; parseJson2 routes the reply to
        // handlercheck.
        String paramsString = JsonTool.complexMap2JsonM9ByRequest("SG0017", test);

        RequestParams params = new RequestParams();
        params.add("XmlString", paramsString);

        postNetworkString(Global.HOST, paramsString, "SG0017");
    }

    /**
     * Handles the YWZF0001 pre-transaction reply. Unlike the other handlers here, it treats code 0
     * as success.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler_YJS = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 0:

                    // Keeps the order and HIS numbers and the app credentials in fields, where the
                    // token listener and Pay read them later.
                    PayResultResponse payResult = (PayResultResponse) msg.obj;
                    orderno = payResult.getOrder_no();
                    appid = payResult.getApp_id();
                    appsecret = payResult.getApp_secret();
                    his_ordno = payResult.getHis_ordno();
                    order_no = payResult.getOrder_no();
                    String apikey = payResult.getApikey();

                    // The route comes from the flags set in the payment dialog, and the first
                    // match wins. With no flag set, Pay runs only if both app_id and app_secret
                    // came back; otherwise a retry toast is shown.
                    if (trial) {
                        subTrial(checkUserMyAppointmentRes.getHospital_id(), payResult);
                    } else if (isEpay) {
                        Intent intent = new Intent(mContext, BrowserActivity.class);
                        // The E-payment page receives the bill number as both MerSeqNo and
                        // OrderId, with zfje as TransAmt.
                        intent.putExtra("url", "https://pay.example:8090/epay/pay?MerSeqNo=" + payResult.getBill_tran_no() + "&OrderId=" + payResult.getBill_tran_no() + "&TransAmt=" + payResult.getZfje() + "&TransId=IPER");
                        intent.putExtra("title", "丰收E支付");
                        startActivity(intent);
                    } else if (isNsyxf) {

                        // Asks the user to confirm the amount before sending creditPayOrder with
                        // type "1" and the record's hospital id.
                        DialogUtil.showMsgDialogCheck(mContext, "支付金额", payResult.getZfje() + "元", "取消", "确认支付", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.hideCinfirmDialogS();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // 挂号模拟缴费
                                subCreditPay(checkUserMyAppointmentRes.getPatient_name(), checkUserMyAppointmentRes.getIdcard(), checkUserMyAppointmentRes.getCard_number(), payResult.getBill_tran_no(), payResult.getZfje(), "1", checkUserMyAppointmentRes.getHospital_id());
                            }
                        });
                        break;
                    } else if (appid != null && appsecret != null) {
                        Pay(appid, appsecret, apikey, payResult.getOrder_no(), payResult.getZfje(), payResult.getBill_tran_no(), Channel);
                    } else {
                        MyApplication.showToast("请重试，网络异常");
                    }
                    break;
                default:
                    BaseResponse baseRes = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseRes.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };


  //  =========================医保申请授权密码键盘接口=====================================
    /**
     * 注册监听
     */
    TokenApi api;
    /**
     * Callbacks of the token API started by subTrial. Success, back and failure each close the
     * loading dialog that onLoading opens.
     */
    OnGetTokenListener getTokenListener = new OnGetTokenListener() {
        @Override
        public void onLoading() {
            //可以弹出loadingDialog
            loadingDialog.showDialog(mContext, "数据请求中");
        }

        @Override
        public void onSuccess(int type, String token) {

            loadingDialog.closeDialog();
            Log.i("令牌类型[" + type + "]", "值：" + token);

            // Builds the balance-payment request from the token plus the order_no, his_ordno and
            // org_code saved earlier. subTrial and handler_YJS must therefore have run for this
            // order first.
            BalancePay pay = new BalancePay();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String str = simpleDateFormat.format(curDate);
            BalancePayDetail balancePayDetail = new BalancePayDetail();
            List<BalancePayDetail> listBalancePayDetail = new ArrayList<>();
            BalancePayDetails balancePayDetails = new BalancePayDetails();
            balancePayDetail.setOrder_no(order_no);
            balancePayDetail.setHis_ordno(his_ordno);
            listBalancePayDetail.add(balancePayDetail);
            balancePayDetails.setDetail(listBalancePayDetail);

            // Keeps the latest token in a field as well as placing it on the request.
            trial_token = token;


            pay.setToken(trial_token);
            pay.setOrg_code(org_code);
            pay.setAdvice_datetime(str);
            pay.setDetails(listBalancePayDetail);
            pay.setMember_num(Global.getInstance().getProperty("user.member_num"));
            pay.setAccess_token(Global.getInstance().getProperty("user.access_token"));
            pay.setBody_type("00");

            // The request and the saved pre-transaction reply both go to PayCheckActivity as
            // serializable extras.
            Intent intent = new Intent(mContext, PayCheckActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("balancePay", pay);

            bundle.putSerializable("payResult", resultResponse);
            intent.putExtras(bundle);
            startActivity(intent);


        }

        @Override
        public void onBack() {

            loadingDialog.closeDialog();
            Toast.makeText(mContext, "已取消密码输入", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(@ErrorCode String errorCode, String message) {

            loadingDialog.closeDialog();
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            Log.i("异常[" + errorCode + "]", message);
        }
    };

    /**
     * Saves the reply and hospital id for the listener, then starts token entry for the record's
     * patient. The API object is created and its listener registered only on the first call; later
     * calls reuse it.
     */
    private void subTrial(String hos_code, PayResultResponse payResultResponse) {
        resultResponse = payResultResponse;
        org_code = hos_code;
        if (api == null) {
            api = EPSecurityToken.createTokenAPI();
            api.setOnGetTokenListener(getTokenListener);
        }
        //设置密码键盘名称 可不设置
        api.setTitle("健康义乌安全键盘");

        EPUser user = new EPUser();
        //身份证号码
        user.idcard = checkUserMyAppointmentRes.getIdcard();
        //就诊卡号
        user.cardNum = checkUserMyAppointmentRes.getCard_number();
        //卡类型
        user.cardType = "100";
        //银行卡号
        user.bankAccount = checkUserMyAppointmentRes.getYw_account();
        //姓名
        user.name = checkUserMyAppointmentRes.getPatient_name();
        //设置用户信息
        api.setUser(user);
        //开始获取令牌
        api.start((Activity) mContext);
    }
//  ==============================================================================================


    /**
     * 预交易（返回key值）
     *
     * @param pay
     */
    public void subYJS(PayMyAppointment pay) {
        // Opens the loading dialog that handler_YJS closes, then posts the pre-transaction under
        // YWZF0001.
        loadingDialog.showDialog(mContext);
        String paramsString = JsonTool.complexMap2JsonM9ByRequest("YWZF0001", pay);

        RequestParams params = new RequestParams();
        params.add("XmlString", paramsString);

        postNetworkString(Global.HOST, paramsString, "YWZF0001");
    }

    /**
     * Remembers the record for the rest of the pay flow. card_type "2" selects the insurance route
     * and "1" the card route; a null or any other type stops with a toast before any dialog opens.
     */
    @Override
    public void payOnClick(UserMyAppointmentResponse use, String credit) {

        checkUserMyAppointmentRes = use;
        IsCredit = credit;
        if (use.getCard_type() != null && use.getCard_type().equals("2")) { // 医保卡
            trial = true;
            showPayDialog();
        } else if (use.getCard_type() != null && use.getCard_type().equals("1")) { // 就诊卡
            trial = false;
            showPayDialog();

        } else {
            Toast.makeText(mContext, "暂不支持无卡支付", Toast.LENGTH_SHORT).show();
        }

    }

    //参数准备
    public PayMyAppointment buildYJSRequest() {
        // Builds a new request on each call from checkUserMyAppointmentRes, so payOnClick must
        // have set that record first.
        PayMyAppointment testYJS = new PayMyAppointment();
        testYJS.setOrg_code(checkUserMyAppointmentRes.getHospital_id());
        testYJS.setMember_num(Global.getInstance().getProperty("user.member_num"));
        testYJS.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        testYJS.setPay_num(checkUserMyAppointmentRes.getPay_num());
        testYJS.setCard_type(checkUserMyAppointmentRes.getCard_type());
        testYJS.setCard_num(checkUserMyAppointmentRes.getCard_number());

        return testYJS;
    }

    /**
     * @description 上拉下拉刷新
     */
    @SuppressLint("UseValueOf")
    private void init() {
        // The start proxy gets the pull-down labels and the end proxy gets the pull-up labels.
        ILoadingLayout startLabels = my_appointment_lv
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = my_appointment_lv.getLoadingLayoutProxy(
                false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉到一定距离时，显示的提示
    }

    private void subCredit() {
        CreditPay entity = new CreditPay();
        entity.setOrder_no(orderno);
        entity.setSxlx("00");
        entity.setSfzhm(checkUserMyAppointmentRes.getIdcard());
        entity.setKh(checkUserMyAppointmentRes.getCard_number());
        entity.setKlx(checkUserMyAppointmentRes.getCard_type());
        entity.setZje(checkUserMyAppointmentRes.getReg_fee());

        String paramsString = JsonTool.complexMap2JsonM9ByRequest("CT0031", entity);

        RequestParams params = new RequestParams();
        params.add("XmlString", paramsString);

        postNetworkHD(Global.HOSTHD, params, "CT0031");
    }

    /**
     * 提交用户基本信息（SG0020）
     *
     * @param m
     */
    private void sub_info_20(UserBasicinfo m) {
        // Stamps the current member and token onto the certified user and posts SG0020.
        // handler_info reloads the list on success.
        m.setMember_num(Global.getInstance().getProperty("user.member_num"));
        m.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String paramsString = JsonTool.complexMap2JsonM9ByRequest("SG0020", m);

        postNetworkString(Global.HOST, paramsString, "SG0020");
    }

    private Handler handler_info = new Handler() {
        public void handleMessage(Message msg) {
            // Shared by SG0020 and by CT0031 through fall-through. Success reloads page one
            // without setting sendMessageFlag, so the reply replaces or appends according to the
            // flag's current value.
            BaseResponse baseR = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    sub(buildRequest());
                    break;
                default:
                    Toast.makeText(mContext, baseR.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * @description 启动支付页面
     */
    private void showPayDialog() {
        // Resets the SDK channel type to alipay each time the dialog opens, then wires the
        // confirm, radio and close controls.
        wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
        //支付方式弹窗
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.paytype_dialog);
        ImageView close = (ImageView) window.findViewById(R.id.img_close);
        TextView pay_tv = (TextView) window.findViewById(R.id.pay_tv);

        RadioGroup payment = (RadioGroup) window.findViewById(R.id.rg_payment);
        final RadioButton check_medical = (RadioButton) window.findViewById(R.id.check_medical);
        final RadioButton check_wx = (RadioButton) window.findViewById(R.id.check_wx);
        final RadioButton check_alipay = (RadioButton) window.findViewById(R.id.check_alipay);
        final RadioButton check_yl = (RadioButton) window.findViewById(R.id.check_yl);
        final RadioButton check_e = (RadioButton) window.findViewById(R.id.check_e);
        final RadioButton check_nsxyf = (RadioButton) window.findViewById(R.id.check_nsxyf);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.payment_yb);
        Drawable checkBox = mContext.getResources().getDrawable(R.drawable.paycheckbox);
        // setCompoundDrawables draws nothing without bounds, so both drawables are first sized to
        // their minimum dimensions.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        checkBox.setBounds(0, 0, checkBox.getMinimumWidth(), checkBox.getMinimumHeight());

        if ((trial = false)) {
            check_medical.setClickable(true);

            check_medical.setCompoundDrawables(drawable, null, checkBox, null);
        } else {
            check_medical.setClickable(false);
            payment.check(check_alipay.getId());
            check_medical.setCompoundDrawables(drawable, null, null, null);
        }
        //按钮事件监听
        pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.showDialog(mContext);
                // The pre-transaction goes ahead when the record's yw_band_flag is "Y" or the
                // insurance route is off. Otherwise the dialog closes and the user is asked to
                // authorize first.
                if ((checkUserMyAppointmentRes.getYw_band_flag() != null && checkUserMyAppointmentRes.getYw_band_flag().equals("Y")) || !trial) {
                    subYJS(buildYJSRequest());
                    dlg.dismiss();
                } else {
                    loadingDialog.closeDialog();
                    dlg.dismiss();
                    DialogUtil.showConfirmDialogS4(mContext, "您的医保支付未授权，请前往认证", "去认证", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Without a qq_id, the account holder is certified in place, and
                            // SG0020 is sent only when the returned band_flag is set and not "Y".
                            // With a qq_id, FamilyMemberInfoActivity opens with the record's
                            // identity fields.
                            if (checkUserMyAppointmentRes.getQq_id() == null || checkUserMyAppointmentRes.getQq_id().equals("")) {
                                certifiedUser = MedicalInsuranceCertification.Certification(mContext);
                                if (certifiedUser.getBand_flag() != null && !certifiedUser.getBand_flag().equals("Y")) {
                                    sub_info_20(certifiedUser);
                                }
                            } else {
                                Intent intent = new Intent(mContext, FamilyMemberInfoActivity.class);
                                intent.putExtra("relation_type", checkUserMyAppointmentRes.getRelation_type());
                                intent.putExtra("mem_idcard", checkUserMyAppointmentRes.getIdcard());
                                intent.putExtra("mem_idcard_type", checkUserMyAppointmentRes.getIdcard_type());
                                intent.putExtra("mem_name", checkUserMyAppointmentRes.getPatient_name());
                                intent.putExtra("qq_id", checkUserMyAppointmentRes.getQq_id());
                                intent.putExtra("band_flag", checkUserMyAppointmentRes.getYw_band_flag());
                                intent.putExtra("flag_from", "MyAppointment");
                                startActivity(intent);
                            }

                            DialogUtil.hideCinfirmDialogS();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.hideCinfirmDialogS();
                        }
                    });
                }
            }
        });
        //单选按钮监听事件
        payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Both extra-route flags are cleared before each choice, so an earlier selection
                // cannot carry over. Only the alipay and wx options change Channel and
                // wdChannelTypes.
                isEpay = false;
                isNsyxf = false;
                if (group.getCheckedRadioButtonId() == check_alipay.getId()) {
                    trial = false;
                    wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
                    Channel = "alipay_appand";
                } else if (group.getCheckedRadioButtonId() == check_wx.getId()) {
                    trial = false;
                    wdChannelTypes = WDReqParams.WDChannelTypes.wepay;
                    Channel = "wepay_appand";
                } else if (group.getCheckedRadioButtonId() == check_yl.getId()) {
                    trial = false;
                } else if (group.getCheckedRadioButtonId() == check_medical.getId()) {
                    trial = true;
                } else if (group.getCheckedRadioButtonId() == check_e.getId()) {
                    trial = false;
                    isEpay = true;
                } else if (group.getCheckedRadioButtonId() == check_nsxyf.getId()) {
                    trial = false;
                    isNsyxf = true;
                }
            }
        });
        //  关闭支付窗口
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }
    private void Pay(String appid, String appsecret,
                     final String apikey, String order_no, String order_price, final String bill_no, final String Channel) {
        // Converts the decimal amount string to cents for the SDK; for example, "12.5" gives
        // Math.round(1250.0) = 1250. A non-numeric amount throws NumberFormatException before
        // WDPayTool is created.
        Long order_priceForPay = Math.round(Double.parseDouble(order_price) * 100);
        final Long billTotalFee = order_priceForPay;
        final String billNum = bill_no;
        PayInterface pay = new PayInterface() {
            @Override
            public void callback(String text) {
                loadingDialog.closeDialog();
                // Only the text "success" reports the payment through YWZF0014 and reloads the
                // list. The report carries the amount in cents, the channel, the bill number, type
                // appand, a millisecond timestamp and a yyyyMMddHHmmss finish time. Any other text
                // only closes the loading dialog.
                if (text != null && text.equals("success")) {
                    YWZF0014Request request = new YWZF0014Request();
                    request.setAmount(String.valueOf(billTotalFee));
                    request.setChannel(Channel);
                    request.setOrder_no(billNum);
                    request.setPaytype("appand");
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                    Date curDate = new Date(System.currentTimeMillis());
                    String sy = String.valueOf(System.currentTimeMillis());
                    request.setTimestamp(sy);
                    String lastTime = df.format(curDate); // 当前系统时间
                    request.setFinish_date(lastTime);
                    subYWZF0014(request);
                    sub(buildRequest());
                }
            }
        };

        // 调支付方法
        WDPayTool wdPayTool = new WDPayTool(pay, "", mContext, appid, appsecret,
                apikey, wdChannelTypes, billTotalFee, billNum);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler_credit = new Handler() {

        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse baseRes = (BaseResponse) msg.obj;
            switch (msg.what) {
                // On success, hands the saved order and the record's fee, card and patient details
                // to the adapter's Pay, but only when Tools.cameraIsCanUse reports the camera
                // usable.
                case 1:
                    String money = checkUserMyAppointmentRes.getReg_fee();
                    String cardnum = checkUserMyAppointmentRes.getCard_number();
                    String cardtype = checkUserMyAppointmentRes.getCard_type();
                    String pay_status = checkUserMyAppointmentRes.getPay_status();
                    String pay_name = checkUserMyAppointmentRes.getPatient_name();
                    if (Tools.cameraIsCanUse()) {
                        myAppointmentAdapter.Pay(appid, appsecret, orderno,
                                money, cardnum, cardtype, pay_status, pay_name);
                    } else {
                        MyApplication.showToastShort("检测照相机权限未开启，请在系统设置中开启该权限");
                    }

                    break;
                default:
                    Toast.makeText(mContext, baseRes.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };
    @SuppressLint("HandlerLeak")
    private Handler handler_creditPay = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the confirm dialog and the loading dialog from the confirm-and-charge route
            // for every outcome. On success it toasts and reloads the list.
            DialogUtil.hideCinfirmDialogS();
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    sub(buildRequest());
                    break;
                default:
                    BaseResponse baseRes = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseRes.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
