/*
 * Lists the user's appointments of res_type "4" page by page and opens the doctor's info screen
 * when a row is tapped. sub serialises the request under SG0016 and posts it to Global.HOST. The
 * reply comes back in parseJson2, which passes it with appointmentList to
 * ToolAnalysisData.getHandler, and handler then updates the list, the empty layout and the toasts.
 * sendMessageFlag selects replace or append mode, and listLoading keeps the refresh gestures from
 * sending while a reply is pending. The single userMyAppointment instance, also held as mReg,
 * carries the page index.
 */
package com.veltania.frament;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.Entity.UserMyAppointment;
import com.veltania.Entity.UserMyAppointmentResponse;
import com.veltania.Entity.UserMyCheckout;
import com.veltania.KT_Activity.YiwuDocInfoActivity;
import com.veltania.activity.R;
import com.veltania.adapter.MyAppointmentAdapter;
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

public class MyAppointmentFailedFragment extends Fragment implements NetworkCallback {
    private Context mContext;
    /**
     * Used both as the serialisation code in sub and as the function key handed to the network
     * layer.
     */
    private String Transe_NO = "SG0016";
    /**
     * True means the next reply replaces the list and a no-data reply shows the empty layout.
     * False means it appends and only toasts on no data.
     */
    private boolean sendMessageFlag = true;//标识是通过点击下拉刷新发送默认请求
    /**
     * True from sending an SG0016 request until handler receives its reply. Touched only on the
     * UI thread.
     */
    private boolean listLoading = false;
    private EmptyLayout mError_layout;
    private UserMyCheckout userMyCheckout = new UserMyCheckout();
    private List<UserMyAppointmentResponse> appointmentList = new ArrayList<UserMyAppointmentResponse>();
    /**
     * buildRequest() resets and returns this one instance, and mReg refers to it too. So every call
     * to buildRequest() also sets pull-up paging back to page "1".
     */
    private UserMyAppointment userMyAppointment = new UserMyAppointment();
    private ProgressDialog mPd;
    private PullToRefreshListView my_appointment_lv;
    public MyAppointmentAdapter myAppointmentAdapter;
    private NetworkImpl networkImpl;

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page in replace mode, so returning from the doctor screen
        // shows current data.
        sendMessageFlag = true;
        sub(buildRequest());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued reply messages so handler does not touch views after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        networkImpl = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void parseJson2(int type, JSONObject json, String transCode,
                           int index, Object tag) throws JSONException {
        // Only SG0016 replies are processed. Unlike the message list, nothing is cleared here;
        // clearing happens in handler case 1.
        switch (transCode) {
            case "SG0016":
                // Items are read from "record" under "records" into UserMyAppointmentResponse
                // objects. The shared list and the current handler are passed along, and the field
                // keeps the handler returned.
                handler = ToolAnalysisData.getHandler(json, handler, "records",
                        "record", UserMyAppointmentResponse.class, appointmentList);
                break;
            default:

                break;
        }
    }

    @Override
    public void parseJson(int type, org.json.JSONObject json, String transCode, int index, Object tag) throws JSONException {

    }

    @Override
    public void getNetwork(String host, String function) {

    }

    @Override
    public void postNetwork(String host, RequestParams params, String function) {

    }

    @Override
    public void postNetworkString(String host, String entity, String function) {
        // Posts the string body with loadDataString, index -1 and no tag.
        networkImpl.loadDataString(host, entity,
                function, -1, null, NetworkImpl.Request.Post);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a container nothing is inflated or wired.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.myappointment_frag, container, false);
        mContext = getActivity();
        networkImpl = new NetworkImpl(mContext, this);

        // networkImpl is set up here, before the first request below is sent through it.
        networkImpl.initSetting();
        mError_layout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // Tapping the empty or error layout retries the first page in replace mode.
        mError_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessageFlag = true;
                sub(buildRequest());
            }
        });
        my_appointment_lv = (PullToRefreshListView) view.findViewById(R.id.my_appointment_lv);
        my_appointment_lv.setOnItemClickListener(new OnItemClickListenerImpl());
        // The adapter is given appointmentList itself, so handler only has to notify it after
        // changing the list.
        myAppointmentAdapter = new MyAppointmentAdapter(mContext, R.layout.my_appointment_item1, appointmentList);
        sendMessageFlag = true;
        // Initial load. listLoading stays true until handler receives the reply.
        sub(buildRequest());
        // BOTH enables pull-down (reload) and pull-up (next page).
        my_appointment_lv.setMode(PullToRefreshBase.Mode.BOTH);
        my_appointment_lv.setAdapter(myAppointmentAdapter);
        my_appointment_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
        init();
        return view;
    }

    /**
     * Callers run this on the UI thread, and the refresh tasks reach it through runOnUiThread, so
     * listLoading is only changed there.
     */
    public void sub(UserMyAppointment entity) {
        listLoading = true;
        String sendMsg = JsonTool.complexMap2JsonM9ByRequest(Transe_NO,
                entity);
        RequestParams params = new RequestParams();
        params.add("XmlString", sendMsg);
        postNetworkString(Global.HOST, sendMsg, Transe_NO);
    }

    /**
     * 设置请求数据（第一页）
     */
    public UserMyAppointment buildRequest() {
        // Credentials are re-read from Global on every call, so each request carries the currently
        // stored member number and token.
        userMyAppointment.setMember_num(Global.getInstance().getProperty(
                "user.member_num"));
        userMyAppointment.setAccess_token(Global.getInstance().getProperty(
                "user.access_token"));
        userMyAppointment.setRes_type("4");
        userMyAppointment.setPage_index("1");
        // Ten rows per page; the page index is what paging changes.
        userMyAppointment.setPage_size("10");
        return userMyAppointment;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any reply code ends the pending load, so refresh gestures can send again.
            listLoading = false;
            switch (msg.what) {
                case 1:
                    // In replace mode the list is cleared before the page in msg.obj is added.
                    if (sendMessageFlag) {
                        appointmentList.clear();
                    }
                    List<UserMyAppointmentResponse> reg = (List<UserMyAppointmentResponse>) msg.obj;
                    appointmentList.addAll(reg);
                    try {
                        // The empty layout is hidden even if the combined list is still empty. The
                        // try only prints an exception raised while updating the views.
                        mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        myAppointmentAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Code 3 on a first-page load shows the empty layout; while paging, the rows stay
                // and only a toast appears. mReg keeps its incremented index here, so after an
                // empty page 3 the next pull-up requests page 4.
                case 3:
                    if (sendMessageFlag) {
                        mError_layout.setErrorType(EmptyLayout.NODATA);
                    } else {
                        mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        MyApplication.showToastShort("暂无更多数据");
                    }
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(getActivity());// 退出
                    break;
                default:
                    // Other codes show the network-error layout and toast ret_info from the
                    // BaseResponse in msg.obj. The duration 0 equals Toast.LENGTH_SHORT.
                    mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseResponse.getRet_info(),
                            0).show();
                    break;
            }
        }
    };

    private void init() {
        // Sets separate pull, refreshing and release labels for the top (pull-down) and bottom
        // (pull-up) loading layouts.
        ILoadingLayout startLabels = my_appointment_lv
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = my_appointment_lv
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
    }

    /**
     * Field initializers run in textual order. userMyAppointment above is already set, so
     * buildRequest() here does not hit null, and mReg becomes that same object.
     */
    private UserMyAppointment mReg = buildRequest();

    /**
     * Waits one second off the UI thread, then posts the reload to the UI thread. If the fragment
     * is detached, getActivity returns null and nothing is sent.
     */
    private class PullingDownRefresh extends
            AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            try {
                Thread.sleep(1000);

            } catch (InterruptedException e) {
            }
            Activity activity = getActivity();
            if (activity == null) {
                return null;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // While a reply is pending the pull is dropped rather than queued, so that
                    // reply keeps its replace or append mode.
                    if (listLoading) {
                        return;
                    }
                    sendMessageFlag = true;
                    // Both buildRequest calls return the same reset object, so the second only
                    // re-reads the credentials before sending page 1.
                    mReg = buildRequest();
                    sub(buildRequest());
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {
            // Runs once the reload has been posted, not after the reply, and ends the refresh
            // animation.
            myAppointmentAdapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            my_appointment_lv.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Same delay and UI-thread hand-off as pull-down. If the fragment is detached, the null from
     * getActivity throws inside the outer try and is swallowed, so no page is requested.
     */
    private class PullingUpRefresh extends
            AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skipped while a list reply is pending, so that reply keeps its mode.
                        if (listLoading) {
                            return;
                        }
                        // Switches to append mode and asks for the next page; e.g. "1" becomes
                        // "2". A non-numeric page throws and is swallowed, and no request is sent.
                        try {
                            sendMessageFlag = false;
                            if (mReg == null) {
                                mReg = buildRequest();
                            } else {
                                int page_size = Integer.parseInt(mReg.getPage_index());
                                mReg.setPage_index(page_size + 1 + "");
                            }
                            sub(mReg);
                        } catch (Exception e) {

                        }
                    }
                });
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {
            // Ends the pull-up animation once the request is posted; the new page reaches the list
            // later through handler.
            myAppointmentAdapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            my_appointment_lv.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Opens YiwuDocInfoActivity for the tapped appointment.
     */
    public class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(mContext, YiwuDocInfoActivity.class);
            // Position is one higher than the list index because of the list's header row. This
            // lookup sits before the try, so an out-of-range position is not caught.
            String ysid = appointmentList.get(position-1).getDoctor_id();
            try {
                intent.putExtra("YSID", ysid);
                // The department and hospital ids come from the same appointment as the doctor id.
                // Failures while filling or starting the intent are only printed.
                intent.putExtra("department_id",appointmentList.get(position-1).getDepartment_id());
                intent.putExtra("hospital_id",appointmentList.get(position-1).getHospital_id());
                mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void postNetworkHD(String host, RequestParams params, String function) {

    }
}
