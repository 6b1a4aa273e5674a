/*
 * Shows a paged, filterable list of death records fetched from the server. Each load builds a
 * DeathlistResquest from the filter fields, the search box and configured org and town codes, then
 * posts it as "getDeathList". parseJson2 passes the reply, the Handler field and the row list to
 * ToolAnalysisData.getHandler. isRefresh is state shared by all of these: when true, the handler
 * clears the rows before adding new ones. It is true for resume, filter, search and pull-down, and
 * false only for pull-up paging. Filter choices come from a three-column drop-down menu through
 * onFilterDone.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FilterUrl;
import com.veltania.Entity.YiwuDoc.DeathlistResponse;
import com.veltania.Entity.YiwuDoc.DeathlistResquest;
import com.veltania.activity.R;
import com.veltania.adapter.DeathListAdapter;
import com.veltania.adapter.DropMenuAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;
import com.veltania.view.filter.NewSearchDocDropDownMenu;
import com.veltania.view.filter.interfaces.OnFilterDoneListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DeathCheckListActivity extends BaseActivity implements
		OnFilterDoneListener {

	private List<DeathlistResponse> deathlistResponses = new ArrayList<>();

	/**
	 * Built while the activity is constructed, when the filter fields are still null, so it starts
	 * with null filters, page "1" and size "10".
	 */
	private DeathlistResquest deathlistResquest = getTextData();

	DeathListAdapter deathListAdapter;

	/**
	 * True means the next reply replaces the list and shows the loading view; false means it is
	 * added after the current rows.
	 */
	private boolean isRefresh = true;

	private List<String> search = new ArrayList<>();
	private List<String> deathstatus = new ArrayList<>();
	private List<String> deathresult = new ArrayList<>();
	private List<String> deathtype = new ArrayList<>();
	/**
	 * The index picked in each menu becomes the filter value sent to the server, and index 0
	 * clears it to "". For example, the third status entry (index 2) sends status "2".
	 */
	private String[] string_status = { "全部","待登记", "待调查", "待审核", "已审核" };
	private String[] string_type={"全部","首次登记","订正登记","重复上报"};
	private String[] string_result={"全部","审核通过"};

	private String town;
	private String status;
	private String auditstatus;
	private String name;
	private String deathCardStatus;
	@Bind(R.id.head_r_tv)
	TextView head_r_tv;
	@Bind(R.id.death_list)
	PullToRefreshListView death_list;
	@Bind(R.id.empty_layout)
	EmptyLayout emptyLayout;
	@Bind(R.id.et_search)
	EditText et_search;
	private String searchKey;
	@Bind(R.id.head_title)
	TextView head_title;
	private ArrayAdapter search_adapter;

	@Bind(R.id.newdropDownMenu)
	NewSearchDocDropDownMenu dropDownMenu;
	DropMenuAdapter dropDownMenuAdapter;

	@Override
	public void onResume() {
		super.onResume();
		isRefresh = true;
		// Resets to a first-page request with the current filters and reloads, so rows added in
		// DeathAddActivity appear on return.
		sub(deathlistResquest = getTextData());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deathcheck_list);
		ButterKnife.bind(this);
		mContext = this;
		head_title.setText("死亡登记列表");
		head_r_tv.setText("登记");
		head_r_tv.setVisibility(View.VISIBLE);
		init();
		initView();
		initFilterDropDownView();
		sub(getTextData());
		deathListAdapter = new DeathListAdapter(mContext,
				R.layout.deathcheck_list_item, deathlistResponses);
		// BOTH enables the pull-down reload and the pull-up next-page gestures that initView
		// handles.
		death_list.setMode(PullToRefreshBase.Mode.BOTH);
		death_list.setAdapter(deathListAdapter);

	}

	private void initFilterDropDownView() {
		String headers[] = { "状态", "审核结果","登记类型" };

		// The three lists are in the same order as headers, which is the order DropMenuAdapter
		// receives them in.
		for (int i = 0; i < string_status.length; i++) {
			String f = new String(string_status[i]);
			deathstatus.add(f);
		}

		for (int i = 0; i < string_result.length; i++) {
			String f = new String(string_result[i]);
			deathresult.add(f);
		}

		for (int i = 0; i < string_type.length; i++) {
			String f = new String(string_type[i]);
			deathtype.add(f);
		}

		dropDownMenuAdapter = new DropMenuAdapter(this, headers, this,
				deathstatus,deathresult,deathtype);
		dropDownMenu.setMenuAdapter(dropDownMenuAdapter);
	}

	/**
	 * 监听方式
	 */
	private void initView() {
		/**
		 * 监听事件
		 */
		death_list
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						PullingDownRefresh pdr = new PullingDownRefresh();
						pdr.execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						PullingUpRefresh pur = new PullingUpRefresh();
						pur.execute();
					}
				});
	}

	/**
	 * 网络请求
	 */
	private void sub(DeathlistResquest resquest) {
		// Paging skips the loading view so the rows already shown stay visible.
		if (isRefresh) {
			emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		}
		// The filters are copied again here, so a request object reused for paging still carries
		// the latest menu choices.
		resquest.setStatus(status);

		resquest.setAuditStatus(auditstatus);

		resquest.setDeathCardStatus(deathCardStatus);

		if(et_search.getText()!=null){
			resquest.setSearchKey(et_search.getText().toString());
		}
		// The town always comes from the configured property and overwrites any earlier value on
		// the request.
		resquest.setTown(Global.getInstance().getProperty("doc.town_code"));
		String requestBody = JsonTool.complexMap2JsonM9ByResquestDoc(
				"getDeathList", resquest);
		postNetworkString(Global.HOST, requestBody, "getDeathList");
	}

	/**
	 * 数据解析
	 * 
	 * @param from
	 * @param obj
	 * @param interfaceName
	 * @param pageSize
	 * @throws org.json.JSONException
	 */
	@Override
	public void parseJson2(int from, JSONObject obj, String interfaceName,
			int pageSize, Object bType) throws org.json.JSONException {
		if (interfaceName.equals("getDeathList")) {
			// The returned handler replaces the field.
			handle = ToolAnalysisData.getHandler(obj, handle, null, "list",
					DeathlistResponse.class, deathlistResponses);
		}
	};

	@Override
	public void onFilterDone(int position, String positionTitle, String urlValue) {

		dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position,
				FilterUrl.instance().positionTitle);
		dropDownMenu.close();

		// urlValue names the menu column. For example, "result" with position 1 sets auditstatus
		// to "1"; an unknown value changes no filter but still reloads.
		switch (urlValue) {
			case "status":
				if(position==0){
					status="";
				}else {
					status = String.valueOf(position);
				}
				break;
			case "result":
				if(position==0){
					auditstatus="";
				}else {
					auditstatus = String.valueOf(position);
				}
				break;
			case "type":
				if(position==0){
					deathCardStatus="";
				}else {
					deathCardStatus = String.valueOf(position);
				}
				break;
		}
		// Any filter change reloads from page 1.
		isRefresh = true;
		sub(deathlistResquest = getTextData());
	}

	@Override
	public void onFilterDone2(int position, List<String> positionTitle, String urlValue) {
	}


	/**
	 * 加载下拉刷新与上拉刷新
	 */
	private void init() {
		ILoadingLayout startLabels = death_list.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在载入...");
		startLabels.setReleaseLabel("放开刷新...");

		ILoadingLayout endLabels = death_list.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("放开刷新...");

	}

	/**
	 * 上拉加载更多
	 * 
	 */
	private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Sleeps off the UI thread. The page index is stored as a string, so "1" is
				// parsed, incremented and written back as "2". sub touches views, so it is posted
				// to the UI thread.
				Thread.sleep(3000);
				deathlistResquest.setPageIndex(String.valueOf(Integer
						.valueOf(deathlistResquest.getPageIndex()) + 1));
				deathlistResquest
						.setPageSize("10");
				// Setting this to false makes the handler append the next page rather than clear
				// the list.
				isRefresh = false;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sub(deathlistResquest);
					}
				});
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			deathListAdapter.notifyDataSetChanged();
			death_list.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * 下拉刷新
	 */
	private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(3000);
				isRefresh = true;
				// Resets the shared request to page 1, so a later pull-up asks for page 2.
				deathlistResquest = getTextData();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sub(getTextData());
					}
				});
			} catch (InterruptedException e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			deathListAdapter.notifyDataSetChanged();
			death_list.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	private Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The clear happens before the switch, so on a refresh the old rows are removed for
			// every message code, error codes included.
			if (isRefresh) {
				deathlistResponses.clear();
			}

			switch (msg.what) {
			case 1:
				// Code 1 carries the parsed rows in msg.obj. A non-empty total hides the empty
				// view; otherwise the empty view shows with a message.
				List<DeathlistResponse> messages1 = (List<DeathlistResponse>) msg.obj;
				deathlistResponses.addAll(messages1);
				if (deathlistResponses.size() > 0) {
					deathListAdapter.notifyDataSetChanged();
					emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				} else {
					emptyLayout.setErrorType(EmptyLayout.NODATA);
					emptyLayout.setErrorMessage("暂无用户");
				}
				break;
			case 3:

				// Code 3: if rows are already on screen it toasts that there is no more data,
				// which is the end of paging; if the list is empty it shows the empty view.
				if (deathlistResponses.size() > 0) {
					MyApplication.showToast("暂无更多数据");
				} else if (deathlistResponses.size() == 0) {
					emptyLayout.setErrorType(EmptyLayout.NODATA);
					emptyLayout.setErrorMessage("暂无用户");
				}

				break;
			default:
				// For any other code, msg.obj is cast to BaseResponse and its ret_info is shown as
				// a toast.
				emptyLayout.setErrorType(EmptyLayout.NODATA);
				BaseResponse f = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(f.getRet_info());
				break;
			}
		}
	};

	/**
	 * 搜索
	 */
	@OnClick(R.id.search)
	public void search() {
		isRefresh = true;
		sub(deathlistResquest = getTextData());
	}

	/**
	 * 登记
	 */
	@OnClick(R.id.head_r_tv)
	public void add() {
		Intent intent = new Intent(mContext, DeathAddActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.head_back)
	public void back() {
		finish();
	}

	/**
	 * 构建post数据
	 * 
	 * @return
	 */
	public DeathlistResquest getTextData() {
		// Builds a fresh first-page request from the current filters: org code from config, page
		// "1" and size "10". sub adds the search key and town later.
		DeathlistResquest resquest = new DeathlistResquest();
		resquest.setOrgCode(Global.getInstance().getProperty("doc.hospital_id"));
		resquest.setAuditStatus(auditstatus);
		resquest.setStatus(status);
		resquest.setDeathCardStatus(deathCardStatus);
		resquest.setPageIndex(String.valueOf(1));
		resquest.setPageSize(String.valueOf(10));
		return resquest;
	}
}
