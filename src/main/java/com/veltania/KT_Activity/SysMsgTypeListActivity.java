/*
 * Lists the system messages of one type, chosen by the msg_type_id and msg_type_name extras, in a
 * pull-to-refresh list with paging. Each request is a YW0005 call built for the logged-in member
 * or, failing that, the doctor. Its reply flows through parseJson2 into the handler, which clears
 * or appends to msgListResponse and sets the empty layout. sendMsgBySearchFlag picks between the
 * two modes: true means a fresh first page that replaces the list, false means a later page
 * appended to it. onResume and pull-down start fresh searches; pull-up advances page_index while
 * it is below the page count the server last reported.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.MessageListRequest;
import com.veltania.Entity.MsgTypeListResponse;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.activity.MsgDetailActivity;
import com.veltania.activity.R;
import com.veltania.adapter.MessageTypeListAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SysMsgTypeListActivity extends BaseActivity {

	/**
	 * True for a fresh first-page load, where the list is cleared and the request rebuilt; false
	 * while appending a later page. It is set just before each request is sent.
	 */
	private boolean sendMsgBySearchFlag = true;

	private LinearLayout head_back;
	private TextView head_title;//标题
	private ImageView guide_detail_photo;
	private TextView guide_detail_title, guide_detail_time;
	private TextView guide_detail_content;
	private EmptyLayout error_layout;

	private PullToRefreshListView sysmsg_list;

	private MessageTypeListAdapter sysmsadapter;
	/**
	 * The request used for paging. It is built during field initialization, before msg_type_id's
	 * own initializer runs, so it holds a null type id until parseJson2 rebuilds it after a fresh
	 * search.
	 */
	private MessageListRequest messageListRequest = buildRequest();

	/**
	 * The list the adapter displays and the row clicks index into; the handler, parseJson2 and the
	 * adapter all share it.
	 */
	private ArrayList<MsgTypeListResponse> msgListResponse = new ArrayList<>();// 数据

	private List<MsgTypeListResponse> msgTypes = new ArrayList<MsgTypeListResponse>();

	private String msg_content = "";
	private String msg_send_time = "";
	private String msg_title = "";
	private String msg_type_name = "";
	private String msg_type_id = "";

	/**
	 * Total page count from the last YW0005 reply; pull-up asks for another page only while this
	 * exceeds page_index.
	 */
	private int pages = 1;

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs after onCreate and on every return to this screen, so the first load and
		// each reload happen here, always from page 1. Nothing is requested when the msg_type_id
		// extra is missing or empty.
		if (getIntent() != null) {
			msg_type_id = getIntent().getStringExtra("msg_type_id");
			if (msg_type_id != null && !"".equals(msg_type_id)) {
				sendMsgBySearchFlag = true;
				subMsgList(buildRequest());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sysmsgtype_list);
		mContext = this;

		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText(getIntent().getStringExtra("msg_type_name"));
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		error_layout = (EmptyLayout) findViewById(R.id.error_layout);
		sysmsg_list = (PullToRefreshListView) findViewById(R.id.lvMessages);

		sysmsadapter = new MessageTypeListAdapter(mContext, R.layout.sysmsg_type_item, msgListResponse);

		// BOTH turns on the pull-down gesture, which reloads from page 1, and the pull-up gesture,
		// which loads the next page.
		sysmsg_list.setMode(PullToRefreshBase.Mode.BOTH);
		sysmsg_list.setAdapter(sysmsadapter);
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
				// 进入通知详情界面
				Intent intent = new Intent(mContext, MsgDetailActivity.class);
				intent.putExtra("msg_id", msgListResponse.get(position - 1).getMsg_id());// 列表带刷新头，位置需减1
				startActivity(intent);
			}
		});

	}

	/**
	 * 测试通知专属数据
	 *
	 */
	private MessageListRequest buildRequest() {
		// The member takes priority: a non-empty user.member_num gives member "1" with
		// main_healith_id. Otherwise a non-empty doc.doctor_id gives member "2" with doc_code.
		// When neither is set, member stays unset. Every request built here starts at page "1"
		// with 10 per page.
		MessageListRequest msgList = new MessageListRequest();
		if (Global.getInstance().getProperty("user.member_num") != null
				&& !"".equals(Global.getInstance().getProperty("user.member_num"))) {
			msgList.setMember("1");
			msgList.setMain_healith_id(Global.getInstance().getProperty("user.member_num"));
		} else if (Global.getInstance().getProperty("doc.doctor_id") != null
				&& !"".equals(Global.getInstance().getProperty("doc.doctor_id"))) {
			msgList.setMember("2");
			msgList.setDoc_code(Global.getInstance().getProperty("doc.doctor_id"));
		}
		msgList.setMsg_type_id(msg_type_id);
		msgList.setPage_index("1");
		msgList.setPage_size("10");
		return msgList;
	}

	private void subMsgList(MessageListRequest messageListRequest) {
		// YW0005 is both the request code inside the JSON and the tag parseJson2 switches on.
		String s = JsonTool.complexMap2JsonM9ByRequest("YW0005", messageListRequest);
		postNetworkString(Global.HOST, s, "YW0005");
	}

	public Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 1 carries a parsed list, 3 means no records, and 1002 is a service error; any
			// other value is a failure whose obj is a BaseResponse.
			switch (msg.what) {
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					MyApplication.showToast(baseResponse.getRet_info());
					break;

				case 1:
					// A fresh search replaces the shown rows; a paging reply keeps them and
					// appends the new ones.
					if (sendMsgBySearchFlag) {
						msgListResponse.clear();
					}
					ArrayList<MsgTypeListResponse> MsgList = (ArrayList<MsgTypeListResponse>) msg.obj;

					if (MsgList.size() > 0) {
						msgListResponse.addAll(MsgList);
						error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);

					} else {

						//加载异常
						error_layout.setErrorType(EmptyLayout.NODATA);
					}
					sysmsadapter.notifyDataSetChanged();

					break;
				case 3:
					if (!sendMsgBySearchFlag) {
						// Undoes the pull-up increment when the requested page came back empty.
						// For example, page_index "3" goes back to "2", so a later pull-up asks
						// for page 3 again.
						messageListRequest.setPage_index((Integer.parseInt(messageListRequest.getPage_index()) - 1) + "");
						//加载完成
						error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
						MyApplication.showToastShort("暂无更多数据");
					} else {
						// On a fresh search with no records, an empty list shows the no-data
						// state, while rows already shown stay visible with a toast.
						if (msgListResponse.size() > 0) {
							//加载完成
							error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
							MyApplication.showToastShort("暂无更多数据");
						} else {
							// 加载异常
							error_layout.setErrorType(EmptyLayout.NODATA);
						}
					}
					break;
				case 1002:
					Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	@Override
	public void parseJson2(int code, JSONObject data2, String c, int i, Object d) throws JSONException {
		switch (c) {
			case "YW0005":
				// After a fresh search the paging request is rebuilt at page 1, so the next
				// pull-up asks for page 2 of the current type.
				if (sendMsgBySearchFlag) {
					msgListResponse.clear();
					messageListRequest = buildRequest();
				}
				handle = ToolAnalysisData.getHandler(data2, handle, "", "msgs", MsgTypeListResponse.class, msgListResponse);
				// Reads the server's total page count from the same reply; PullingUpRefresh
				// compares it against page_index.
				pages = Integer.valueOf(data2.get("pages").toString());
				break;
		}
	}


	private void init() {
		//设置下拉刷新文本
		ILoadingLayout startLabels = sysmsg_list.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

		//设置上拉刷新文本
		ILoadingLayout endLabels = sysmsg_list.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
	}

	private class PullingDownRefresh extends AsyncTask<Void, Void, List<RegDoctorResponse>> {

		@Override
		protected List<RegDoctorResponse> doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sendMsgBySearchFlag = true;
						subMsgList(buildRequest());
					}
				});
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<RegDoctorResponse> result) {
			sysmsadapter.notifyDataSetChanged();
			// Ends the pull animation once the delayed request has been issued.
			sysmsg_list.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	private class PullingUpRefresh extends AsyncTask<Void, Void, List<RegDoctorResponse>> {

		@Override
		protected List<RegDoctorResponse> doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// For example, with pages 3 and page_index "1", page_index becomes "2" and
						// is sent with sendMsgBySearchFlag false, so the reply is appended. At
						// page_index "3" only the toast shows and nothing is sent.
						if (pages > Integer.parseInt(messageListRequest.getPage_index())) {
							if (messageListRequest == null) {
								sendMsgBySearchFlag = true;
								messageListRequest = buildRequest();
							} else {
								sendMsgBySearchFlag = false;
								messageListRequest.setPage_index((Integer.parseInt(messageListRequest.getPage_index()) + 1)+"");
							}
							subMsgList(messageListRequest);
						} else {
							MyApplication.showToastShort("暂无更多数据");
						}
					}
				});
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<RegDoctorResponse> result) {
			sysmsadapter.notifyDataSetChanged();
			sysmsg_list.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

}
