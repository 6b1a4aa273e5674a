/*
 * Shows the signed-in member's collected doctors in a pull-to-refresh list. When the view is
 * created, sub() builds a request from the stored access token and member number, sends it through
 * NetUtil, and parses the reply's "doctors" → "doctor" value into MyCollectionDoctorResponse
 * objects. The parsed list reaches the screen only through the handler, which builds a new adapter
 * over obj when it receives message 1. Only pulling from the end of the list is enabled, and that
 * gesture starts a task that just ends the refresh indicator.
 */
package com.veltania.view.TabManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Common.HttpAsyncJsonCallBack;
import com.veltania.Common.NetUtil;
import com.veltania.Entity.MyCollectionDoctor;
import com.veltania.Entity.MyCollectionDoctorResponse;
import com.veltania.activity.R;
import com.veltania.adapter.MyCollectionDoctorAdapter;
import com.veltania.tools.JsonTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏下的医生
 */
public class ManagerTabMycollectionDoctorFragment extends Fragment {
    private int mFlag = 1;
    private View view;
    private Context mContext;
    private PullToRefreshListView mycollection_doctor_lv;
    private ListView actualListView;
    private MyCollectionDoctorAdapter myCollectionDoctorAdapter;
    /**
     * obj is the list handed to the adapter; each parse path points it at myCollectionDoctors, so
     * after a parse both fields refer to the same list.
     */
    private List<MyCollectionDoctorResponse> obj =  new ArrayList<>();
    private List<MyCollectionDoctorResponse> myCollectionDoctors =  new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mContext=getActivity();
        view = inflater.inflate(
                R.layout.my_collection_doctor, container, false);
        mycollection_doctor_lv = (PullToRefreshListView) view.findViewById(
                R.id.mycollection_doctor_lv);
        // The request goes out before the refresh mode and listener are set; the adapter is
        // attached only later, when the handler processes the reply message.
        sub();
        // PULL_FROM_END enables only the pull-up gesture, so in this mode onPullUpToRefresh is the
        // callback that fires.
        mycollection_doctor_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mycollection_doctor_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                new PullingDownRefresh().execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // This task does no work in doInBackground; its onPostExecute calls
                // onRefreshComplete, which stops the refresh indicator.
                new PullingUpRefresh().execute();
            }
        });

        actualListView = mycollection_doctor_lv.getRefreshableView();
        return view;
        }

    private void sub() {
        MyCollectionDoctor ds = new MyCollectionDoctor();
        ds.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        ds.setMember_num(Global.getInstance().getProperty("user.member_num"));
        // JsonTool wraps ds together with the request code HY0003 into the JSON string sent to the
        // service.
        String j9= JsonTool.complexMap2JsonM9ByRequest("HY0003",ds);

        NetUtil.SoapWsProcessRunnableByJson(j9, new HttpAsyncJsonCallBack() {
            @Override
            public void onSuccess(String s) {
                // Clearing obj first means that if parsing fails in the generic catch below, the
                // handler rebuilds the adapter over an empty list.
                obj.clear();
                JSONObject jo = JsonTool.getResponseJson(s);
             // The records sit two levels deep, under "doctors" and then "doctor"; prefixing ""
             // turns the nested value into a string so it can be parsed again as an object.
             JSONObject js = JSON.parseObject(""+jo.get("doctors"));
                try {
                    // parseArray succeeds when "doctor" is a JSON array; for example, two saved
                    // doctors give a two-element myCollectionDoctors list.
                    JSON jsonn = JSON.parseArray(""+js.get("doctor"));
                    myCollectionDoctors = JSON.parseArray(jsonn.toJSONString(),MyCollectionDoctorResponse.class);
                    Message msg1 = new Message();
                    msg1.what = 1;
                    obj = myCollectionDoctors;
                    handler.sendMessage(msg1);
                } catch (JSONException e) {
                    // "doctor" holds a single object instead of an array
                    JSONObject json = JSON.parseObject(""+js.get("doctor"));
                    String json1 = json.toJSONString();
                    MyCollectionDoctorResponse MyCollectionDoctor = JSON.parseObject(json1, MyCollectionDoctorResponse.class);
                    // The existing list is cleared and reused, so obj ends up holding exactly the
                    // one parsed doctor.
                    myCollectionDoctors.clear();
                    myCollectionDoctors.add(MyCollectionDoctor);
                    Message msg1 = new Message();
                    msg1.what = 1;
                    obj = myCollectionDoctors;
                    handler.sendMessage(msg1);

                }

                catch (Exception e)
                {
                    // Message 1 is still sent so the list is shown even when parsing fails, and
                    // since obj was cleared above it appears empty.
                    Message msg1 = new Message();
                    msg1.what = 1;
                    handler.sendMessage(msg1);
                }

            }
        });

    }
    /**
     * 下拉刷新
     *
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }

    }

    /**
     * 上拉刷新
     *
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {

            mycollection_doctor_lv.onRefreshComplete();
            super.onPostExecute(result);
        }

    }

    /**
     * A Handler built with no argument is bound to the looper of the thread that constructs the
     * fragment, so handleMessage and the adapter swap run there rather than inside the network
     * callback.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    // Each message builds a fresh adapter over the current obj instead of updating
                    // the existing one, so the whole list is replaced.
                    myCollectionDoctorAdapter = new MyCollectionDoctorAdapter(mContext,
                            R.layout.my_collection_doctor_item, obj);
                    mycollection_doctor_lv.setAdapter(myCollectionDoctorAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    }
