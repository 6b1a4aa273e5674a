/*
 * Shows the user's message categories in a list and opens a category screen when a row is tapped.
 * Each resume posts a YW0004 request, built from the stored member number, to Global.HOSTHD. The
 * reply arrives in parseJson2, which hands the JSON and the shared msgListResponse list to
 * ToolAnalysisData.getHandler, and handle then updates the list and the empty layout for each
 * reply code. sendMsgBySearchFlag decides whether a reply replaces the list or is appended to it.
 * The pull-up task clears that flag while it pages through messageListRequest.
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
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.MessageListRequest;
import com.veltania.Entity.MsgListResponse;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.KT_Activity.SysMsgTypeListActivity;
import com.veltania.activity.R;
import com.veltania.adapter.MessageListAdapter;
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

/**
 * 消息中心-子菜单列表
 */
public class MessageCenterFragment extends Fragment implements
        NetworkCallback {
    /**
     * When true, a reply replaces the list and a no-data reply shows the empty layout. When false,
     * a reply is appended and a no-data reply steps the page back. Only the two refresh tasks set
     * it, so onResume requests use whatever value it last had.
     */
    private boolean sendMsgBySearchFlag = true;//标识是通过点击下拉刷新发送默认请求
    private EmptyLayout error_layout;
    private LinearLayout head;
    private LinearLayout head_back;
    private TextView head_title;

    /**
     * Paging state for pull-up requests. It is replaced by a fresh request whenever a YW0004 reply
     * arrives in replace mode. Its page index starts at MessageListRequest's own default, because
     * buildRequest does not set one.
     */
    private MessageListRequest messageListRequest = buildRequest();
    /**
     * Shared backing list: the adapter reads it, parseJson2 and handle write it, and the row click
     * listener indexes into it.
     */
    private List<MsgListResponse> msgListResponse = new ArrayList<MsgListResponse>();

    private Context mContext;
    private NetworkImpl networkImpl;
    private String msg_content = "";
    private String msg_send_time = "";
    private String msg_title = "";
    private String msg_type_name = "";
    private String msg_type_id = "";

    private PullToRefreshListView sysmsg_list;
    private MessageListAdapter sysmgadapter;
    private TextView guide_detail_title;
    private TextView guide_detail_content;
    private ImageView guide_detail_photo;
    private TextView guide_detail_time;

    @Override
    public void parseJson2(int type, JSONObject json, String transCode,
                           int index, Object tag) throws JSONException {
        // Only YW0004 replies are processed; any other transaction code falls through and is
        // ignored.
        switch (transCode) {
            case "YW0004":
                // In replace mode the list is cleared before parsing and the paging request is
                // reset, so a later pull-up continues from a fresh request's page rather than an
                // old one.
                if (sendMsgBySearchFlag) {
                    msgListResponse.clear();
                    messageListRequest = buildRequest();
                }
                // The "msg_type_lists" key selects the array that is parsed into MsgListResponse
                // items. The field keeps whatever handler getHandler returns.
                handle = ToolAnalysisData.getHandler(json, handle, "",
                        "msg_type_lists", MsgListResponse.class, msgListResponse);
                break;
            default:

                break;
        }
    }

    @Override
    public void parseJson(int type, org.json.JSONObject json, String transCode,
                          int index, Object tag) throws JSONException {
    }

    @Override
    public void getNetwork(String host, String function) {
        // GET with no body, index -1 and no tag.
        networkImpl.loadData(host, null, function, -1, null,
                NetworkImpl.Request.Get);
    }

    @Override
    public void postNetwork(String host, RequestParams params, String function) {
    }

    @Override
    public void postNetworkString(String host, String entity, String function) {
        // Every request in this fragment goes through here as a POSTed string body, using the
        // ByResponse loader with index -1 and no tag.
        networkImpl.loadDataStringByResponse(host, entity,
                function, -1, null, NetworkImpl.Request.Post);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from a fresh request on every resume, so returning from the category screen
        // shows current data. The replace/append flag is left as it was.
        subMsgList(buildRequest());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a container there is nothing to attach to, so nothing is inflated or wired.
        if (container == null) {
            return null;
        }
        mContext = this.getContext();
        // The fragment itself is passed as the NetworkCallback, which is how replies reach
        // parseJson2.
        networkImpl = new NetworkImpl(mContext, this);
        View v = inflater.inflate(R.layout.sysmsg_list, container, false);
        head = (LinearLayout) v.findViewById(R.id.head);
        // The sysmsg_list layout's own header bar is hidden in this fragment.
        head.setVisibility(View.GONE);
        error_layout = (EmptyLayout) v.findViewById(R.id.error_layout);
        sysmsg_list = (PullToRefreshListView) v
                .findViewById(R.id.lvMessages);
        // The adapter is given msgListResponse itself. Changes made in handle therefore only need
        // notifyDataSetChanged to show.
        sysmgadapter = new MessageListAdapter(mContext, R.layout.sub_message_item, msgListResponse);
        // With pulling disabled, the top and bottom pull gestures are off, so the refresh listener
        // and labels below only take effect if the mode is changed.
        sysmsg_list.setMode(PullToRefreshBase.Mode.DISABLED);
        sysmsg_list.setAdapter(sysmgadapter);
        sysmsg_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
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
        sysmsg_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SysMsgTypeListActivity.class);
                // Positions are one higher than list indices because of the pull-to-refresh list's
                // header row, so position 1 reads msgListResponse.get(0).
                intent.putExtra("msg_type_id", msgListResponse.get(position - 1).getMsg_type_id());
                // The name comes from MsgTypeName: for example, type id "2" gives 就诊提醒, and an
                // unknown id gives an empty string.
                intent.putExtra("msg_type_name", MsgTypeName(msgListResponse.get(position - 1).getMsg_type_id()));
                intent.putExtra("member", "1");
                startActivity(intent);
            }
        });
        return v;
    }

    /**
     * Builds a new request for member type "1" and the stored user.member_num. Each call returns a
     * separate object.
     */
    private MessageListRequest buildRequest() {
        MessageListRequest testMsgRequest = new MessageListRequest();
        testMsgRequest.setMember("1");
        testMsgRequest.setMain_healith_id(Global.getInstance().getProperty(
                "user.member_num"));
        return testMsgRequest;
    }

    /**
     * 获得消息列表
     */
    private void subMsgList(MessageListRequest entity) {
        // The request is serialised under transaction code YW0004, the same code parseJson2
        // switches on for the reply.
        String sendmsg = JsonTool.complexMap2JsonM9ByRequest(
                "YW0004", entity);
        postNetworkString(Global.HOSTHD, sendmsg, "YW0004");
    }

    /**
     * Created with no looper argument, so it runs on the thread that created the fragment. Every
     * view update for a reply happens here.
     */
    public Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 1 carries the parsed items as an ArrayList in msg.obj. In replace mode the
                // list is cleared again before they are added.
                case 1:
                    error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    if (sendMsgBySearchFlag) {
                        msgListResponse.clear();
                    }
                    ArrayList list = (ArrayList) msg.obj;
                    Log.i("msg_size", String.valueOf(list.size()));
                    if (list.size() > 0) {
                        msgListResponse.addAll(list);
                    }
                    // The empty layout with 暂无消息 appears only when the combined list is empty. For
                    // example, an empty appended page leaves the earlier rows visible.
                    if (msgListResponse.size() > 0) {
                        error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        sysmgadapter.notifyDataSetChanged();
                    } else {
                        error_layout.setErrorType(EmptyLayout.NODATA);
                        error_layout.setErrorMessage("暂无消息");
                    }
                    break;
                // Code 3 means no data. While paging, the index that PullingUpRefresh incremented
                // is stepped back (for example, "3" returns to "2"), so the next pull-up asks for
                // the same page again.
                case 3:
                    if (!sendMsgBySearchFlag) {
                        messageListRequest
                                .setPage_index(String.valueOf(Integer.parseInt(messageListRequest.getPage_index()) - 1));
                        error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        MyApplication.showToastShort("暂无更多数据");
                    } else {
                        error_layout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                // Code 2001 hands the host activity to Util.LogoutListener; mContext is the
                // fragment's context, which is that activity.
                case 2001:
                    Util.LogoutListener((Activity) mContext);// 退出
                    break;
                default:
                    // Any other code is treated as an error: msg.obj must be a BaseResponse, and
                    // its ret_info is shown as a toast.
                    error_layout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse tool = (BaseResponse) msg.obj;
                    MyApplication.showToast(tool.getRet_info());
                    break;
            }
        }
    };

    private void init() {
        // Sets separate pull, refreshing and release labels for the top (pull-down) and bottom
        // (pull-up) loading layouts.
        ILoadingLayout startLabels = sysmsg_list
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = sysmsg_list
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }

    /**
     * Waits one second off the UI thread, switches to replace mode and sends a fresh request.
     * onPostExecute ends the refresh animation once the request is sent; the reply itself is
     * handled later by handle.
     */
    private class PullingDownRefresh extends
            AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
                sendMsgBySearchFlag = true;
                subMsgList(buildRequest());

            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {
            sysmgadapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            sysmsg_list.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * A null messageListRequest falls back to a fresh request in replace mode. Otherwise the page
     * index is parsed and incremented (for example, "2" becomes "3") and the request is sent in
     * append mode. Any exception, such as a non-numeric index, is swallowed and nothing is sent.
     */
    private class PullingUpRefresh extends
            AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
                if (messageListRequest == null) {
                    sendMsgBySearchFlag = true;
                    messageListRequest = buildRequest();
                } else {
                    sendMsgBySearchFlag = false;
                    int page_size = Integer.parseInt(messageListRequest.getPage_index());
                    messageListRequest.setPage_index(page_size + 1 + "");
                }
                subMsgList(messageListRequest);
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {
            sysmgadapter.notifyDataSetChanged();
            // Call onRefreshComplete when the list has been refreshed.
            sysmsg_list.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Maps type ids "1" to "6" to their display names and returns an empty string for any other
     * id. A null id throws, because switching on a null String fails.
     */
    private String MsgTypeName(String msgTypeId) {
        String MsgTypeName = "";
        switch (msgTypeId) {
            case "1":
                MsgTypeName = "系统消息";
                break;
            case "2":
                MsgTypeName = "就诊提醒";
                break;
            case "3":
                MsgTypeName = "交易提醒";
                break;
            case "4":
                MsgTypeName = "健康资讯";
                break;
            case "5":
                MsgTypeName = "公告";
                break;
            case "6":
                MsgTypeName = "处方消息";
                break;
        }
        return MsgTypeName;
    }
}
