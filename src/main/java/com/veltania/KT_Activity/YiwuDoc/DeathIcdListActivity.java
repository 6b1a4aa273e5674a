/*
 * Shows a pageable, searchable ICD list and returns the tapped entry to the caller. A request goes
 * out through sub_icd and comes back in parseJson2, which passes the JSON to
 * ToolAnalysisData.getHandler together with handle_code_icd. The handler then changes icd and the
 * empty-state layout. icdResquest, InputCode and isRefresh are shared by search, pull-down and
 * pull-up, and they decide which page is asked for and whether the list is cleared or appended to.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.veltania.Entity.YiwuDoc.IcdResponse;
import com.veltania.activity.R;
import com.veltania.adapter.IcdSpinnerAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DeathIcdListActivity extends BaseActivity {

	@Bind(R.id.head_title)
	TextView head_title;
	@Bind(R.id.error_layout)
	EmptyLayout emptyLayout;
	@Bind(R.id.icd_list)
	PullToRefreshListView icd_list;
	@Bind(R.id.et_search)
	EditText editText;

	/**
	 * Passed to IcdSpinnerAdapter. The handler calls notifyDataSetChanged after changing it.
	 */
	private List<IcdResponse> icd = new ArrayList<IcdResponse>();
	/**
	 * Current query and page. Pull-up increments its page number, while pull-down and search
	 * replace it with a new page-1 request.
	 */
	private IcdResponse icdResquest = new IcdResponse();
	/**
	 * Search term read by getTextData. It stays null until search() runs.
	 */
	String InputCode;

	/**
	 * Pull-down and search set it to true. Pull-up sets it to false.
	 */
	private boolean isRefresh = true;// 为true时先清空列表再加载
	IcdSpinnerAdapter IcdAdapter;

	private Handler handle_code_icd = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			// The list is cleared before msg.what is checked, so on a refresh even a case-3 or
			// error message leaves the list empty.
			if (isRefresh) {
				icd.clear();
				IcdAdapter.notifyDataSetChanged();
			}

			switch (msg.what) {
			// Appends the page. For example, after a pull-up with 20 rows shown and 20 received,
			// the list holds 40 rows.
			case 1:
				List<IcdResponse> mList = (List<IcdResponse>) msg.obj;
				icd.addAll(mList);
				if (icd.size() > 0) {
					IcdAdapter.notifyDataSetChanged();
					emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				} else {
					emptyLayout.setErrorType(EmptyLayout.NODATA);
					emptyLayout.setErrorMessage("暂无数据");
				}
				break;
			// A "no more data" toast appears only when rows are already shown. An empty list
			// switches to the no-data state instead.
			case 3:
				if (icd.size() > 0) { // 已有数据
					MyApplication.showToast("暂无更多数据");
				} else if (icd.size() == 0) { // 无数据
					emptyLayout.setErrorType(EmptyLayout.NODATA);
					emptyLayout.setErrorMessage("暂无数据");

				}
				break;

			// Any other code treats msg.obj as a BaseResponse and shows its ret_info as a toast.
			default:
				emptyLayout.setErrorType(EmptyLayout.NODATA);
				BaseResponse mBaseResponse = (BaseResponse) msg.obj;
				MyApplication.getInstance()
						.showToastShort(mBaseResponse.getRet_info());
				break;

			}

		}

	};

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.death_icd);
		ButterKnife.bind(this);
		mContext = this;
		head_title.setText("选择ICD");

		// getTextData sets emptyLayout to loading, so this must come after ButterKnife.bind.
		// Before the bind, emptyLayout is null.
		icdResquest = getTextData();
		init();
		// The first request uses its own page-1 object, so icdResquest is still on page 1 and the
		// first pull-up asks for page 2.
		sub_icd(getTextData());
		IcdAdapter = new IcdSpinnerAdapter(mContext,
				R.layout.icd_spinner_item, icd);
		// BOTH enables pull-down and pull-up, which run PullingDownRefresh and PullingUpRefresh.
		icd_list.setMode(PullToRefreshBase.Mode.BOTH);
		icd_list.setAdapter(IcdAdapter);
		icd_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refView) {

				new PullingDownRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refView) {

				new PullingUpRefresh().execute();
			}
		});

		icd_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is one ahead of the icd index, so tapping position 1 returns
				// icd.get(0). The "View" extra from the launching intent goes back unchanged with
				// RESULT_OK.
				Intent mIntent = new Intent(mContext, getIntent().getClass());
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("ICD", (Serializable) icd.get(position - 1));
				mBundle.putSerializable("View",
						getIntent().getSerializableExtra("View"));
				mIntent.putExtras(mBundle);
				setResult(RESULT_OK, mIntent);
				finish();
			}
		});

	}

	private void sub_icd(IcdResponse icdResquest) {
		// "getIcdList" is both the action name in the JSON and the tag that parseJson2 matches on.
		String json = JsonTool.complexMap2JsonM9ByRequest("getIcdList",
				icdResquest);
		postNetworkString(Global.HOST, json, "getIcdList");

	}

	@Override
	public void parseJson2(int resultCode, JSONObject jsonObject,
			String flagName, int index, Object object) throws JSONException {

		// Only responses tagged "getIcdList" are handled. The handler that getHandler returns
		// replaces handle_code_icd.
		if (flagName.equals("getIcdList")) {
			handle_code_icd = ToolAnalysisData.getHandler(jsonObject,
					handle_code_icd, null, "data", IcdResponse.class, null);

		}

	}

	/***
	 * 初始化刷新提示文字
	 */
	private void init() {

		ILoadingLayout startLabels = icd_list.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

		ILoadingLayout endLabels = icd_list.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
	}

	@OnClick(R.id.head_back)
	public void back() {

		finish();
	}

	/**
	 * Every call builds a new page-1, size-20 request with the current InputCode. It also shows
	 * the loading state, so onCreate, pull-down and search all show it.
	 */
	public IcdResponse getTextData() {
		IcdResponse mIcdResponse = new IcdResponse();
		mIcdResponse.setPageNum("1");
		mIcdResponse.setPageSize(String.valueOf(20));
		mIcdResponse.setInputCode(InputCode);
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		return mIcdResponse;

	}

	/***
	 * ICD列表上拉加载更多
	 * 
	 * */
	private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Turning isRefresh off makes the handler append instead of clear. The page string
				// goes from "1" to "2", and so on. Any exception, including a non-numeric page, is
				// caught and ignored, and onPostExecute still runs.
				isRefresh = false;
				icdResquest.setPageNum(String.valueOf(Integer
						.valueOf(icdResquest.getPageNum()) + 1));
				icdResquest.setPageSize(String.valueOf(20));

				// The request is sent from the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						sub_icd(icdResquest);

					}
				});

				// The 3-second sleep only sets when onPostExecute ends the refresh indicator. It
				// is not tied to the response arriving.
				Thread.sleep(3000);
			} catch (final Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] strings) {

			IcdAdapter.notifyDataSetChanged();
			icd_list.onRefreshComplete();
			super.onPostExecute(strings);
		}
	}

	/***
	 * ICD列表下拉刷新
	 * 
	 * */
	private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// The page-1 request is rebuilt inside runOnUiThread because getTextData changes
				// emptyLayout, a view.
				isRefresh = true;
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						icdResquest = getTextData();
						sub_icd(icdResquest);
					}
				});

				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] strings) {
			IcdAdapter.notifyDataSetChanged();
			icd_list.onRefreshComplete();
			super.onPostExecute(strings);
		}
	}

	@OnClick(R.id.search)
	public void search() {
		// Empty text still runs a search, with an empty InputCode.
		if (editText.getText() != null) {
			isRefresh = true;
			InputCode = editText.getText().toString();
			// 保存新的查询条件，供上拉加载下一页使用
			icdResquest = getTextData();
			sub_icd(icdResquest);
		}
	}

}
