/*
 * Shows a doctor's prescription list ten rows at a time, filtered by a state chosen in a spinner.
 * Every load goes through sub, which posts a MedicineRequest under the ysckxf interface name.
 * parseJson2 passes the reply to ToolAnalysisData, and the handler's messages then fill obj, the
 * list the adapter draws, and set the empty layout. medicineRequest is the shared filter and page
 * cursor: a spinner selection replaces it, pull-down resets its page to 1, and pull-up advances
 * it. Tapping a row opens PrescriptionDetailsActivity with that row's record.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.XuFang.MedicineAllResponse;
import com.veltania.Entity.XuFang.MedicineRequest;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.activity.R;
import com.veltania.adapter.MedicineListItemAdapter;
import com.veltania.adapter.SimpleArrayAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MedicineListActivity extends BaseActivity {
	@Bind(R.id.head_title)
	TextView head_title;// 标题
	@Bind(R.id.head_back)
	LinearLayout head_back;
	@Bind(R.id.area_filter)
	Spinner areaFilter;//下拉框
	@Bind(R.id.medicine_list)
	PullToRefreshListView medicineList;//药品列表
	@Bind(R.id.empty_layout)
	EmptyLayout empty_layout;

	private MedicineListItemAdapter medicineListItemAdapter;//商品列表的adapter

	private MedicineAllResponse medicineAllResponse = new MedicineAllResponse();

	/**
	 * Backing list shared with the adapter: page-1 replies replace its contents, later pages
	 * append to it, and item clicks index into it.
	 */
	private List<MedicineResponse> obj = new ArrayList<>();
	/**
	 * Spinner labels. Each index is turned into a state code by the switch in onItemSelected, so
	 * the order here must match that switch.
	 */
	private ArrayList<String> arr = new ArrayList<>();

	private SimpleArrayAdapter<String> spinnerAdapter;

	/**
	 * Current filter and page cursor. It stays null until the first spinner selection; before
	 * that, onResume sends a fresh request without storing it.
	 */
	private MedicineRequest medicineRequest;

	/**
	 * Both refresh tasks set it on the UI thread, so that the handler closes the refresh indicator
	 * as soon as a reply arrives.
	 */
	private boolean isRefresh = false;//是否下啦请求数据

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from the details screen shows current data. It
		// reuses the last filter from page 1 if a request already exists.
		empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
		if (medicineRequest != null) {
			medicineRequest.setPageNum("1");
			sub(medicineRequest);
		}else {
			sub(getMedicineResquest());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicine_list);
		ButterKnife.bind(this);
		mContext = this;
		head_title.setText("处方列表");
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		arr.add("全部");
		arr.add("待审核/待开方");
		arr.add("审核不通过");
		arr.add("待支付");
		arr.add("已取消");
		arr.add("已支付");
		arr.add("未发药");
		arr.add("已发药");
		arr.add("已完成");
		arr.add("待退药");
		arr.add("已退药");
		arr.add("已退药");
		spinnerAdapter = new SimpleArrayAdapter<>(mContext, R.layout.relation_spinner_item, arr);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_list_item_activated_1);
		areaFilter.setAdapter(spinnerAdapter);
		areaFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				medicineRequest = getMedicineResquest();
				// Position 0 sends an empty state for all rows. Positions 1 to 10 send a state code
				// one below the position, e.g. position 3 sends "2"; the repeated 已退药 at 11 sends "9" too.
				switch (position) {
					case 0:
						medicineRequest.setState("");
						break;
					case 1:
						medicineRequest.setState("0");
						break;
					case 2:
						medicineRequest.setState("1");
						break;
					case 3:
						medicineRequest.setState("2");
						break;
					case 4:
						medicineRequest.setState("3");
						break;
					case 5:
						medicineRequest.setState("4");
						break;
					case 6:
						medicineRequest.setState("5");
						break;
					case 7:
						medicineRequest.setState("6");
						break;
					case 8:
						medicineRequest.setState("7");
						break;
					case 9:
						medicineRequest.setState("8");
						break;
					case 10:
					case 11:
						medicineRequest.setState("9");
						break;
				}
				// Drops the previous filter's rows at once, so they are not shown while the new
				// page-1 request is pending.
				obj.clear();
				medicineListItemAdapter.notifyDataSetChanged();
				empty_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sub(medicineRequest);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		medicineListItemAdapter = new MedicineListItemAdapter(obj, mContext);
		medicineList.setAdapter(medicineListItemAdapter);
		// BOTH turns on pull-down, which reloads page 1, and pull-up, which fetches the next page.
		medicineList.setMode(PullToRefreshBase.Mode.BOTH);
		medicineList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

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
		medicineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, PrescriptionDetailsActivity.class);
				Bundle bundle = new Bundle();
				// The click position is one above the index in obj, so the first row, at position
				// 1, reads obj.get(0).
				bundle.putSerializable("Medicine", (Serializable) obj.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Builds a default request: the doctor id read from Global properties, no state filter, page
	 * 1, 10 rows per page.
	 */
	private MedicineRequest getMedicineResquest() {
        MedicineRequest medicineRequest = new MedicineRequest();
        medicineRequest.setEmpId(Global.getInstance().getProperty("doc.doctor_id"));
        medicineRequest.setState("");
        medicineRequest.setPageNum("1");
        medicineRequest.setPageSize("10");
        return medicineRequest;
    }


	/**
	 * Applies replies on the UI thread, with the outcome chosen by msg.what.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (isRefresh) {
				medicineList.onRefreshComplete();
			}
			switch (msg.what) {
				case 1:
					MedicineAllResponse allResponse = (MedicineAllResponse) msg.obj;
					// A reply for page "1" replaces the rows; any other page appends to them, e.g.
					// page "2" adds up to 10 rows after the first 10.
					if (allResponse.getPageNum().equals("1")) {
						obj.clear();
					}
					if (allResponse.getOisPresAllInfoForContinue().size() > 0) {
						obj.addAll(allResponse.getOisPresAllInfoForContinue());
					}
					// The empty view depends on the total in obj, not on this page, so an empty
					// later page still leaves earlier rows visible.
					if (obj.size() > 0) {
						empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					}else {
						empty_layout.setErrorType(EmptyLayout.NODATA);
					}
					medicineListItemAdapter.notifyDataSetChanged();
					break;
				case 3:
					empty_layout.setErrorType(EmptyLayout.NODATA);
					break;
				case 2001:
					Util.LogoutListener(MedicineListActivity.this);
					break;
				case 1002:
					Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
					break;
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					// Shows ret_info as a toast unless it is the text "null" or "success"; the
					// list is then marked as having no data.
					if (!baseResponse.getRet_info().equals("null") && !baseResponse.getRet_info().equals("success")) {
						Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					}
					empty_layout.setErrorType(EmptyLayout.NODATA);
					break;
			}

		};
	};

	/**
	 * Replies to this request come back through parseJson2 tagged with the same interface name,
	 * "ysckxf".
	 */
	private void sub(MedicineRequest medicineRequest) {
		//一个参数的类型为String and 一个参数为Object的
		String jsonObject = JsonTool.complexMap2JsonM9ByRequest("ysckxf", medicineRequest);
		postNetworkString(Global.HOST, jsonObject, "ysckxf");
	}

	@Override
	public void parseJson2(int requestServer, JSONObject source1, String interfaceName, int statusCode, Object object) throws JSONException {
		super.parseJson2(requestServer, source1, interfaceName, statusCode, object);
		switch (interfaceName) {
			case "ysckxf"://处方列表的接口
				// The handler field is replaced by whatever getHandler returns, given the reply,
				// the "data" key and MedicineAllResponse as the target type.
				handler = ToolAnalysisData.getHandler(source1, handler, "data", "", MedicineAllResponse.class, null);
				break;
		}
	}

	/**
	 * Resets the cursor to page 1 and resends the request on the UI thread. The background thread
	 * only waits, so that onPostExecute can close the indicator if no reply has closed it by then.
	 */
	private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {

			try {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						medicineRequest.setPageNum("1");
						isRefresh = true;
						MedicineListActivity.this.sub(medicineRequest);
					}
				});

				// Sets an upper bound of five seconds on how long the pull-down indicator can stay
				// open.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Clears isRefresh so that later replies, such as those from spinner or resume loads,
			// no longer touch the refresh indicator.
			isRefresh = false;
			medicineList.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {

			try {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Advances the page by one, e.g. "3" becomes "4". The handler then appends
						// that page to obj, because its number is not "1".
						medicineRequest.setPageNum((Integer.valueOf(medicineRequest.getPageNum()) + 1) + "");
						medicineRequest.setPageSize("10");
						isRefresh = true;
						MedicineListActivity.this.sub(medicineRequest);
					}
				});
				Thread.sleep(5000);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			isRefresh = false;
			medicineList.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
