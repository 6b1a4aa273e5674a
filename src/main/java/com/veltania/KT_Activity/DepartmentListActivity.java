/*
 * Requests the department list for one hospital and keeps the rows in obj, the list the adapter
 * shows. Each reload sets sendMsgBySearchFlag first. parseJson2 clears obj while that flag is set
 * and hands the reply, with obj, to ToolAnalysisData.getHandler. handleRegDepartment then appends
 * the parsed rows, refreshes the adapter and resets the flag. The pull gestures end their spinner
 * after a fixed delay, independent of the reply.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.veltania.Entity.RegDepartment;
import com.veltania.Entity.RegDepartmentResponse;
import com.veltania.activity.R;
import com.veltania.adapter.DepartmentListAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Lists hospital departments from request SG0003 sent through postNetworkHD. Pull-down and tapping
 * the error layout reload the list. A tap on a row answers its department to the caller and
 * closes the screen.
 */
public class DepartmentListActivity extends BaseActivity {
	private DepartmentListAdapter departmentListAdapter;
	private PullToRefreshListView mPullToRefreshListView;
	private static final String TAG = DepartmentListActivity.class.getSimpleName();
	private String jbbh=null;
	/**
	 * Backs the adapter: the same list instance is given to DepartmentListAdapter, filled by
	 * handleRegDepartment and read on item click, so it is cleared and added to but never
	 * reassigned.
	 */
	List<RegDepartmentResponse> obj = new ArrayList<RegDepartmentResponse>(); //获取科室列表返回参数
	private List<RegDepartmentResponse> regDepartmentResponses = new ArrayList<RegDepartmentResponse>();
	private String Transe_NO = "SG0003";
	private EditText common_medicine_edt;
	private TextView common_medicine_sea;
	protected EmptyLayout mErrorLayout;
	/**
	 * True while a reload is pending; it makes parseJson2 empty the list so new rows replace the
	 * old ones instead of being appended. The handler sets it back to false on any message.
	 */
	private boolean sendMsgBySearchFlag = true;
	private String ksmc ="";
	private String hospitalid;
	private String hospitalname;
	private LinearLayout head_back; // 返回键
	private TextView tv_back;
	private TextView head_title; // 顶部文字标题
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.department_list);
		mContext = this;
		mPageName = "DepartmentListActivity";
		BindViews();
		subRegDepartment(buildRegDepartmentRequest());
	}

	private void BindViews() {
		Intent intent = getIntent();
		// Hospital id and name come from the caller's extras; the name becomes the title and the
		// id goes into every SG0003 request.
		hospitalid = intent.getStringExtra("hospitalId");
		hospitalname = intent.getStringExtra("hospitalName");
		head_back = (LinearLayout)findViewById(R.id.head_back);// 返回键
		head_title = (TextView) findViewById(R.id.head_title); // 顶部文字标题
		head_title.setText(hospitalname);
		tv_back = (TextView)findViewById(R.id.tv_back);

		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.department_list_lv);
		// BOTH enables pull-down and pull-up, but only pull-down sends a new request.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		departmentListAdapter = new DepartmentListAdapter(this,R.layout.department_list_item, obj);
		mPullToRefreshListView.setAdapter(departmentListAdapter);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				sendMsgBySearchFlag = true;
				subRegDepartment(buildRegDepartmentRequest());
				// PullingDownRefresh closes the spinner after 1.5 s, whether or not the reply has
				// arrived by then.
				new PullingDownRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up loads nothing more; it only shows the spinner for 1.5 s.
				new PullingUpRefresh().execute();
			}
		});
		mPullToRefreshListView.setOnItemClickListener(new OnItemClickListenerImpl());
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the loading state and reloads with the flag set, so the list is rebuilt
				// from the reply.
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				subRegDepartment(buildRegDepartmentRequest());
			}
		});
		init();
	}

	/**
	 * Sends the request string as the form field "XmlString" to Global.HOSTHD, tagged with
	 * Transe_NO, the value parseJson2 compares Operation with.
	 */
	private void subRegDepartment(RegDepartment reg) {
		String sign = JsonTool.complexMap2JsonM9ByRequest(Transe_NO, reg);
		RequestParams params = new RequestParams();
		params.add("XmlString", sign);
		postNetworkHD(Global.HOSTHD, params, Transe_NO);
	}

	@Override
	public void parseJson2(int parseKey, JSONObject response, String Operation, int result, Object object) throws JSONException {
		if (Operation==Transe_NO) {
			if (sendMsgBySearchFlag == true) {
				obj.clear();
			}
			// getHandler receives the array keys "departments" and "department", the row type and
			// obj; whatever it returns replaces handleRegDepartment.
			handleRegDepartment = ToolAnalysisData.getHandler(response, handleRegDepartment, "departments", "department", RegDepartmentResponse.class, obj); //数组对象
		}
	}

	/**
	 * Builds the SG0003 request for the hospital the caller named ("hospitalId"); without one,
	 * the hospital id is null.
	 */
	private RegDepartment buildRegDepartmentRequest() {
		RegDepartment regRegDepartment = new RegDepartment();
		regRegDepartment.setHospital_id(hospitalid);
		return regRegDepartment;
	}

	private void init() {
		// (true, false) selects the labels of the top pull-down header, and (false, true) those of
		// the bottom pull-up footer.
		ILoadingLayout startLabels = mPullToRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

		ILoadingLayout endLabelsProxy = mPullToRefreshListView.getLoadingLayoutProxy(false, true);
		endLabelsProxy.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabelsProxy.setRefreshingLabel("正在载入...");// 刷新时
		endLabelsProxy.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
	}
	/**
	 * Both refresh tasks sleep 1.5 s off the main thread and then call onRefreshComplete on it; an
	 * interrupted sleep just ends early.
	 */
	private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(1500);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mPullToRefreshListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mPullToRefreshListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// ManagerTab03Fragment reads the picked department from "Department_id"; row 0 is the
			// pull-to-refresh header.
			Intent data = new Intent();
			// Only the department id is returned, with RESULT_OK, before the screen closes.
			data.putExtra("Department_id", obj.get(position - 1).getDepartment_id());
			setResult(RESULT_OK, data);
			finish();
		}
	}
	// +++++++++++++++++++++++++ 所有接口返回数据在此接收 +++++++++++++++++++++++++++++ //
	public Handler handleRegDepartment = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (sendMsgBySearchFlag == true) {
				sendMsgBySearchFlag = false;
			}
			switch (msg.what) {
				case 1:
					// This local obj shadows the field; the rows reach the field through
					// DepartmentListActivity.this.obj.
					List<RegDepartmentResponse> obj = (List<RegDepartmentResponse>) msg.obj;
					DepartmentListActivity.this.obj.addAll(obj);
					departmentListAdapter.notifyDataSetChanged();
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					break;
				case 3:
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
					Util.LogoutListener(DepartmentListActivity.this);
					break;
				case 1002:
					Toast.makeText(DepartmentListActivity.this, R.string.service_error,Toast.LENGTH_SHORT).show();
					break;
				case 2001:
					Util.LogoutListener(DepartmentListActivity.this);
					break;
				default:
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					System.out.println(baseResponse.getRet_info());
					break;
			}
		}
	};
}
