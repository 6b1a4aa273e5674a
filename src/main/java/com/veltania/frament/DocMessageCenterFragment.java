/*
 * Shows the doctor's message categories as a list fetched with request YW0004. subMsgList posts
 * the serialized request, parseJson2 passes the reply to ToolAnalysisData, and the Handler it
 * returns fills the list and switches the EmptyLayout between hidden, no-data and error states.
 * Most state is static so the static Handler can reach it: the context, list, adapter, error view,
 * current paging request and replace-or-append flag. Every instance therefore shares and
 * overwrites the same objects. A fetch starts on the enter animation, on every resume and on
 * return from the type list screen, and tapping a row opens that type's messages.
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
import android.view.animation.Animation;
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
 * 医生消息中心
 */
public class DocMessageCenterFragment extends Fragment implements NetworkCallback {
    /**
     * Static so the static handle can show toasts and log out; it is set in onAttach and set again
     * in onCreateView.
     */
    private static Context mContext;
    private NetworkImpl networkImpl;
	private static EmptyLayout error_layout;
    private PullToRefreshListView sysmsg_list;
	private static MessageListAdapter sysmgadapter;
	/**
	 * Guards onCreateAnimation so an entering animation starts at most one fetch until onPause or
	 * a non-entering animation clears it.
	 */
	private boolean isGetData  =false;
 	private String msg_content="";
	private String msg_send_time="";
	private String msg_title="";
	private String msg_type_name="";
	private String msg_type_id="";

	/**
	 * True means the next reply replaces the list, as on first load or pull-down; false means it
	 * is appended as a further page by PullingUpRefresh.
	 */
	private static boolean sendMsgBySearchFlag = true;

	/**
	 * Paging request reused by load-more; parseJson2 swaps in a fresh one whenever a reply arrives
	 * in replace mode.
	 */
	private static MessageListRequest messageListRequest = buildRequest();
	/**
	 * Backing list given to the adapter; it is only cleared and refilled in place, so the adapter
	 * keeps holding the same object.
	 */
	private  static List<MsgListResponse> msgListResponse = new ArrayList<>();

	private LinearLayout head,head_back;
	private TextView head_title,guide_detail_title,guide_detail_content,guide_detail_time;
	private ImageView guide_detail_photo;

	@Override
	public void parseJson(int index, org.json.JSONObject response, String requestName, int errno, Object handler) throws JSONException {
	}
	@Override
	public void parseJson2(int index, com.alibaba.fastjson.JSONObject response, String requestName, int errno, Object handler) throws JSONException {
		switch (requestName){
			case "YW0004"://消息列表
				// In replace mode the old rows are dropped and paging is reset before parsing, so
				// a later load-more counts pages from a new request.
				if(sendMsgBySearchFlag) {
					msgListResponse.clear();
					messageListRequest = buildRequest();
				}
				// Parses "msg_type_lists" into MsgListResponse items and stores the returned
				// Handler back into the static handle field.
				handle = ToolAnalysisData.getHandler(response, handle, "", "msg_type_lists", MsgListResponse.class, msgListResponse);
				break;

		}
	}
	@Override
	public void postNetwork(String host,RequestParams paramsString,String requestName){

	}
	@Override
	public void postNetworkString(String host,String paramsString,String requestName){
		// Every request goes out as a POST with index -1 and no handler; the reply comes back
		// through parseJson2.
		networkImpl.loadDataStringByResponse(host,paramsString, requestName,-1,null, NetworkImpl.Request.Post);
	}
	@Override
	public void getNetwork(String host,String requestName){
		networkImpl.loadData(host,null, requestName, -1,null,NetworkImpl.Request.Get);
	}
	
	/**
	 * Any what value other than the listed cases is treated as a failure whose msg.obj is a
	 * BaseResponse with ret_info to show.
	 */
	public static Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1://获取信息及转换成json
					error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					// Cleared here as well as in parseJson2, so a replace-mode reply never shows
					// rows from before it.
					if(sendMsgBySearchFlag){
						msgListResponse.clear();
                    }
					ArrayList<MsgListResponse> msgListResponses = (ArrayList<MsgListResponse>) msg.obj;
					Log.i("msg_size",String.valueOf(msgListResponses.size()));
					if (msgListResponses.size() > 0) {
						msgListResponse.addAll(msgListResponses);
					}
					// The empty view depends on the whole list, not this page, so an empty extra
					// page leaves the existing rows visible.
					if (msgListResponse.size() > 0) {
						error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
						sysmgadapter.notifyDataSetChanged();
					}else {
						error_layout.setErrorType(EmptyLayout.NODATA);
						error_layout.setErrorMessage("暂无消息");
					}
					break;
				case 3://无数据
					// In append mode PullingUpRefresh already raised the page index, so this rolls
					// it back, e.g. "3" to "2", and the next load-more asks for the same page;
					// replace mode shows the empty view instead.
					if(!sendMsgBySearchFlag){
						messageListRequest.setPage_index(String.valueOf(Integer.parseInt(messageListRequest.getPage_index())-1));
						error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
						MyApplication.showToastShort("暂无更多数据");
                    }else{
						error_layout.setErrorType(EmptyLayout.NODATA);
                    }
					break;
				case 1002://服务器错误
					Toast.makeText(mContext , R.string.service_error, Toast.LENGTH_SHORT).show();
					 break;
				case 2001://判断是否在其他设备上登录
					Util.LogoutListener((Activity)mContext);
					break;
				default:
					error_layout.setErrorType(EmptyLayout.NODATA);
					BaseResponse result = (BaseResponse) msg.obj;
					MyApplication.showToast(result.getRet_info());
					break;
			}
		}
	};
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Fetches only when an enter animation is created and no fetch is marked yet; any other
		// animation call clears the mark.
		if (enter && !isGetData) {
			isGetData = true;
			subMsgList(buildRequest());
		} else {
			isGetData = false;
		}
		return super.onCreateAnimation(transit, enter, nextAnim);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Sends a fresh first-page request on every resume, independent of isGetData.
		subMsgList(buildRequest());
		Log.i("MesGet", "1");
	}
	@Override
	public void onPause() {
		super.onPause();
		isGetData = false;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is built and none of the view fields below are assigned.
        if (container == null) {
            return null;
        }
		// Replaces the context from onAttach with the hosting activity, which handle casts to
		// Activity for code 2001.
		mContext = getActivity();
		networkImpl=new NetworkImpl(mContext,this);
		View view = inflater.inflate(R.layout.sysmsg_list, container, false);

		head = (LinearLayout) view.findViewById(R.id.head);
		head.setVisibility(View.GONE);

		error_layout = (EmptyLayout) view.findViewById(R.id.error_layout);
        sysmsg_list = (PullToRefreshListView) view.findViewById(R.id.lvMessages);
		// The adapter wraps the static list, so handler updates appear once notifyDataSetChanged
		// runs.
		sysmgadapter = new MessageListAdapter(mContext, R.layout.sub_message_item, msgListResponse);

		// DISABLED turns off both pull gestures, so the refresh listeners below stay inactive
		// unless the mode is changed.
		sysmsg_list.setMode(PullToRefreshBase.Mode.DISABLED);
		sysmsg_list.setAdapter(sysmgadapter);


        sysmsg_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
				new PullingDownRefresh().execute();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                new PullingUpRefresh().execute();
            }
        });
        init();

		/*设置点击事件,点击之后跳转到消息类型列表*/
		sysmsg_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(mContext, SysMsgTypeListActivity.class);
					// Position is one above the list index here, so position 1 opens
					// msgListResponse.get(0); request code 0 makes onActivityResult reload the
					// list on return.
					intent.putExtra("msg_type_id", msgListResponse.get(position - 1).getMsg_type_id());
					intent.putExtra("msg_type_name", MsgTypeName(msgListResponse.get(position-1).getMsg_type_id()));
					intent.putExtra("member","1");
					startActivityForResult(intent, 0);
			}
		});
		return view;
	}


	/**
	 * Builds a first-page request for member "2" and the doctor id from Global properties; the
	 * page index is left at MessageListRequest's default.
	 */
	private static MessageListRequest buildRequest(){
		MessageListRequest messageListRequest = new MessageListRequest();
		messageListRequest.setMember("2");
		messageListRequest.setDoc_code(Global.getInstance().getProperty("doc.doctor_id"));
		return messageListRequest;
	}

	public void subMsgList(MessageListRequest messageListRequest) {
		// Serializes the request under the YW0004 name and posts it to Global.HOSTHD; the reply
		// arrives through parseJson2.
		String msg2Json = JsonTool.complexMap2JsonM9ByRequest("YW0004", messageListRequest);
		postNetworkString(Global.HOSTHD,msg2Json,"YW0004");
	}
	//下拉刷新
    private class PullingDownRefresh extends
            AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            try {
                // Waits one second on a worker thread, then switches to replace mode and sends a
                // fresh request.
                Thread.sleep(1000);
				sendMsgBySearchFlag = true;
				subMsgList(buildRequest());
            } catch (InterruptedException e) {
            }
            return null;
        }
        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {
            // Runs on the UI thread once the request has been sent, refreshing the view and
            // closing the pull indicator; the reply's rows are added by handle.
            sysmgadapter.notifyDataSetChanged();
            sysmsg_list.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
    //加载更多
    private class PullingUpRefresh extends AsyncTask<Void, Void, List<RegDoctorResponse>> {
        @Override
        protected List<RegDoctorResponse> doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
				// With no kept request, start over in replace mode; otherwise switch to append
				// mode and ask for the next page, e.g. page_index "2" becomes "3".
				if (messageListRequest == null) {
					sendMsgBySearchFlag = true;
					messageListRequest = buildRequest();
				}else {
					sendMsgBySearchFlag = false;
					messageListRequest.setPage_index(""+String.valueOf(Integer.parseInt((messageListRequest.getPage_index()))+1));
				}
				// Reached only if the page index parsed; any exception before it is swallowed, so
				// nothing is sent but onPostExecute still closes the indicator.
				subMsgList(messageListRequest);
            } catch (Exception e) {

            }
            return null;
        }
        @Override
        protected void onPostExecute(List<RegDoctorResponse> result) {
            sysmgadapter.notifyDataSetChanged();
            sysmsg_list.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    private void init() {
        // (true, false) targets the pull-down header labels, and (false, true) targets the pull-up
        // footer labels.
        ILoadingLayout startLabels = sysmsg_list .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示
        ILoadingLayout endLabels = sysmsg_list .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }
	//消息类型名
	private String MsgTypeName(String msg_type_id) {
		// Unknown ids give an empty name, and ids 5 and 6 share a label; a null id throws
		// NullPointerException in the String switch.
		String msg_type_name = "";
		switch (msg_type_id){
			case "1":
				msg_type_name = "系统消息";
				break;
			case "2":
				msg_type_name = "就诊提醒";
				break;
			case "3":
				msg_type_name = "交易提醒";
				break;
			case "4":
				msg_type_name = "健康资讯";
				break;
			case "5":
				msg_type_name = "处方信息";
				break;
			case "6":
				msg_type_name = "处方信息";
				break;
		}
		return msg_type_name;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads page one whenever the screen started with request code 0 returns, whatever its
		// result code.
		if(requestCode == 0){
			subMsgList(buildRequest());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
