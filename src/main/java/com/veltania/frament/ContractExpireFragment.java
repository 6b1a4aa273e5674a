/*
 * Shows a pull-to-refresh list of residents fetched page by page with the "gpGetPeoList" request,
 * narrowed by a spinner of time ranges, with an empty-state layout when nothing comes back.
 * onCreateView builds the views and sends the first request. parseJson2 routes each reply by
 * request name to ToolAnalysisData.getHandler together with the matching handler, and the handlers
 * act on message codes 1, 3 and others. The spinner listener, the pull tasks and the list handler
 * share the isRefresh flag, which decides whether a reply replaces or extends the rows in obj.
 * chronicListRequest carries the page index between pulls, so onCreateView must run before any
 * pull.
 */
package com.veltania.frament;

import android.content.Context;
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
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ChronicListRequest;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.activity.R;
import com.veltania.adapter.ContractedResidentItemallAdapter;
import com.veltania.adapter.SimpleArrayAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.LoadingDialog;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ContractExpireFragment extends Fragment implements NetworkCallback,
		ContractedResidentItemallAdapter.DataControlDelegate {
	/**
	 * Handed to the adapter only when the view is created, so SetFlag affects the list only if
	 * called before onCreateView.
	 */
	private String flag_from = "expire_1";
	private Context mContext;
	private NetworkImpl networkImpl;
	private EmptyLayout empty_layout;
	private ContractedResidentItemallAdapter adapter;
	private PullToRefreshListView lv_expired;
	private Spinner time_filter;
	/**
	 * Row list shared with the adapter and with ToolAnalysisData.getHandler; handler_residentList
	 * empties it on refresh and appends each page to it.
	 */
	private List<ResidentInfoResponse> obj = new ArrayList<>();
	private ArrayList<String> arr = new ArrayList<>();
	private SimpleArrayAdapter<String> spinnerAdapter;
	private LoadingDialog loadingDialog = new LoadingDialog();
	/**
	 * Resident last chosen through LookDetail, kept while its member-number request is pending.
	 */
	private ResidentInfoResponse residentInfoResponse;
	/**
	 * Label of the active time filter, empty for all; it is spliced into the no-data message.
	 */
	private String time_type = "";
	/**
	 * When true, handler_residentList ends the refresh indicator and clears the rows before adding
	 * the reply.
	 */
	private boolean isRefresh = false;

	public void SetFlag(String flag){
		flag_from = flag;
	}

	/**
	 * Fills in the doctor id (used for both Login_doctor_id and ResEmpId), the access token and
	 * search type "2", then serialises the request under "gpGetPeoList" and posts it to
	 * Global.HOST.
	 */
	private void sub(ChronicListRequest servicePacketItemRequest) {
		servicePacketItemRequest.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
		servicePacketItemRequest.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
		servicePacketItemRequest.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
		servicePacketItemRequest.setSearchType("2");
		String url = JsonTool.complexMap2JsonM9ByResquestDoc("gpGetPeoList", servicePacketItemRequest);
		postNetworkString(Global.HOST, url, "gpGetPeoList");
	}

	@Override
	public void getNetwork(String url, String requestName) {
		networkImpl.loadData(url, null, requestName, -1, null, NetworkImpl.Request.Get);
	}

	@Override
	public void postNetwork(final String url, final RequestParams request, String requestName) {
	}

	@Override
	public void postNetworkString(final String url, final String request, final String requestName) {
		// requestName is the flag that parseJson2 switches on to route the reply.
		networkImpl.loadDataStringByResponse(url, request, requestName, -1, null, NetworkImpl.Request.Post);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The delegate is attached in onResume and cleared in onStop, so adapter callbacks reach
		// this fragment only while it is in that window.
		adapter.setDataControlDelegate(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		adapter.setDataControlDelegate(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == container) {
			return null;
		}
		mContext = getContext();
		networkImpl = new NetworkImpl(mContext, this);
		View view = inflater.inflate(R.layout.contract_expired_fragment, container, false);
		empty_layout = (EmptyLayout) view.findViewById(R.id.empty_layout);
		lv_expired = (PullToRefreshListView) view.findViewById(R.id.lv_expired);
		adapter = new ContractedResidentItemallAdapter(obj, mContext,flag_from);
		lv_expired.setAdapter(adapter);
		time_filter = (Spinner) view.findViewById(R.id.time_filter);
		// Cleared first so that recreating the view does not duplicate the spinner entries.
		arr.clear();
		arr.add("全部");
		arr.add("近一周内");
		arr.add("近一个月内");
		arr.add("近两个月内");
		arr.add("剩余时间");
		spinnerAdapter = new SimpleArrayAdapter<>(getActivity(), R.layout.relation_spinner_item, arr);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
		time_filter.setAdapter(spinnerAdapter);
		time_filter.setSelection(arr.size() - 1, true);
		time_filter.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each pick starts from a fresh request at page 0 with size 10, so pull-up paging
				// restarts; position 2, for example, sends searchDays "30" and sets time_type
				// "近一个月内", while positions 0 and 4 leave searchDays unset.
				chronicListRequest = getData();
				switch (position) {
					case 1://周
						time_type = "近一周内";
						chronicListRequest.setSearchDays("7");
						break;
					case 2://月
						time_type = "近一个月内";
						chronicListRequest.setSearchDays("30");
						break;
					case 3://2月
						time_type = "近两个月内";
						chronicListRequest.setSearchDays("60");
						break;
					case 0://全部
						time_type = "";
						break;
					default:
						time_type = "";
						break;
				}
				empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
				// Marks the reply as a replacement, so rows from the previous filter are cleared.
				isRefresh = true;
				sub(chronicListRequest);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// BOTH enables pull-down, which reloads page 0, and pull-up, which fetches the next page.
		lv_expired.setMode(PullToRefreshBase.Mode.BOTH);
		lv_expired.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new PullingDownRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new PullingUpRefresh().execute();
			}
		});
		// isRefresh is still false here, so the first page is appended to the empty obj.
		chronicListRequest = getData();
		sub(chronicListRequest);
		init();
		return view;
	}

	private ChronicListRequest getData() {
		ChronicListRequest servicePacketItemRequest = new ChronicListRequest();
		servicePacketItemRequest.setPageIndex("0");
		servicePacketItemRequest.setPageSize("10");
		return servicePacketItemRequest;
	}

	/**
	 * Request last sent: the spinner replaces it, and the pull tasks change its page index in
	 * place.
	 */
	private ChronicListRequest chronicListRequest;
	private Handler handler_residentList = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Clearing happens before the switch, so on a refresh even an error reply leaves the
			// list empty.
			if (isRefresh) {
				lv_expired.onRefreshComplete();
				obj.clear();
				adapter.notifyDataSetChanged();
			}
			switch (msg.what) {
				// Code 1 appends the page; if the list is still empty, the no-data text names the
				// filter, e.g. "暂无剩余时间近一周内用户".
				case 1:
					empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					@SuppressWarnings("unchecked")
					java.util.List<ResidentInfoResponse> list = (java.util.List<ResidentInfoResponse>) msg.obj;
					obj.addAll(list);
					if (obj.size() > 0) {
						adapter.notifyDataSetChanged();
						empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					} else {
						empty_layout.setErrorType(EmptyLayout.NODATA);
						if (time_type.equals("")) {
							empty_layout.setErrorMessage("暂无此类用户");
						} else {
							empty_layout.setErrorMessage("暂无剩余时间" + time_type + "用户");
						}

					}
					break;
				// Code 3 with rows already shown means a later page came back empty, so only a
				// toast appears; with no rows the empty state is shown.
				case 3:
					if (obj.size() > 0) {
						MyApplication.showToast("暂无更多数据");
					} else {
						empty_layout.setErrorType(EmptyLayout.NODATA);
						if (time_type.equals("")) {
							empty_layout.setErrorMessage("暂无此类用户");
						} else {
							empty_layout.setErrorMessage("暂无剩余时间" + time_type + "用户");
						}

					}
					break;
				// Any other code reads msg.obj as a BaseResponse and toasts its ret_info.
				default:
					empty_layout.setErrorType(EmptyLayout.NODATA);
					Toast.makeText(mContext, ((BaseResponse) msg.obj).getRet_info(), Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};
	private Handler handler_member_num = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closes the dialog opened in subGetMemberNum, whatever the reply.
			loadingDialog.closeDialog();
			switch (msg.what) {
				case 1:
					FormalMatchRequest matchRequest = (FormalMatchRequest) msg.obj;
					// A non-null, non-empty member number counts as chat being available;
					// otherwise a toast says chat is not enabled.
					if (matchRequest.getMemberNum() != null && !matchRequest.getMemberNum().equals("")) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("Resident", residentInfoResponse);
					} else {
						Toast.makeText(mContext, "该用户未开通聊天功能", Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					// On the error path the toast is skipped when ret_info is null or equals "成功".
					if (baseResponse.getRet_info() != null && !baseResponse.getRet_info().equals("成功")) {
						Toast.makeText(mContext, "该用户未开通聊天功能", Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	};

	@Override
	public void parseJson(int tag, org.json.JSONObject json, String flag, int state, Object obj) throws JSONException {

	}

	@Override
	public void parseJson2(int tag, com.alibaba.fastjson.JSONObject json, String flag, int state, Object obj) throws JSONException {
		// Unknown flags leave command at -1, so those replies fall through both switches and are
		// ignored.
		int command = -1;
		switch (flag) {
			case "gpGetPeoList":
				command = 0;
				break;
			case "userGetMemberNum":
				command = 1;
				break;
		}
		switch (command) {
			case 0:
				// The handler returned by getHandler is stored back into the field that later
				// replies are routed to.
				handler_residentList = ToolAnalysisData.getHandler(json, handler_residentList,
						"", "gpPeoList", ResidentInfoResponse.class, this.obj);
				break;
			case 1:
				handler_member_num = ToolAnalysisData.getHandler(json, handler_member_num,
						"", "", FormalMatchRequest.class, null);
				break;
		}
	}

	@Override
	public void LookDetail(ResidentInfoResponse residentInfoResponse) {
		// Keeps the chosen resident and asks for its member number by archive id;
		// handler_member_num handles the result.
		this.residentInfoResponse = new ResidentInfoResponse();
		this.residentInfoResponse = residentInfoResponse;
		subGetMemberNum(residentInfoResponse.getArchiveId());

	}

	private void subGetMemberNum(String archiveId) {
		// Blocking dialog that stays up until handler_member_num receives a reply.
		loadingDialog.showDialog(mContext, "请求中...");
		FormalMatchRequest matchRequest = new FormalMatchRequest();
		matchRequest.setArchiveId(archiveId);
		String url = JsonTool.complexMap2JsonM9ByResquestDoc("userGetMemberNum", matchRequest);
		postNetworkString(Global.HOST, url, "userGetMemberNum");
	}

	private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Pull-down always restarts at page 0 and keeps the filter of the current request.
				chronicListRequest.setPageIndex("0");
				isRefresh = true;
				sub(chronicListRequest);
				// Holds the refresh indicator for five seconds. isRefresh stays set until the
				// next pull-up, so a late reply still replaces the rows.
				Thread.sleep(5 * 1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Ends the indicator once the sleep finishes, whether or not the reply has arrived.
			lv_expired.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// The page index is stored as a string and bumped by one per pull, e.g. "0" to
				// "1", then "2"; a new spinner pick resets it to "0".
				chronicListRequest.setPageIndex(String.valueOf((Integer.valueOf(chronicListRequest.getPageIndex()) + 1)));
				chronicListRequest.setPageSize("10");
				// Makes handler_residentList append this page instead of replacing the rows.
				isRefresh = false;
				sub(chronicListRequest);
				Thread.sleep(5 * 1000);
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Cleared again after the wait, so any pull-down setting made in the meantime is
			// dropped.
			isRefresh = false;
			lv_expired.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	private void init() {
		// The flags (true, false) select the header labels shown on pull-down, and (false, true)
		// below select the footer labels shown on pull-up.
		ILoadingLayout startLabels = lv_expired.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
		ILoadingLayout endLabels = lv_expired.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
	}
}
