/*
 * Lists doctors from request SG0005 in pages of ten and loads the next page when the user scrolls
 * to the bottom. subRegDoctor wraps the serialized RegDoctor in an "XmlString" form field and
 * posts it through NetworkImplHD. parseJson2 passes the reply to ToolAnalysisData, whose Handler
 * appends rows to obj and updates the EmptyLayout. sendMsgBySearchFlag, set by search and by
 * tapping the error view, makes the next reply replace the list instead of extending it. A footer
 * row shows loading progress and is removed once a page comes back short or empty, and isFinish
 * records that so a new search can add it back.
 */
package com.veltania.frament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.RegDoctor;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.KT_Activity.DoctorIntroductionActivity;
import com.veltania.activity.R;
import com.veltania.adapter.DoctorListAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImplHD;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DoctorFragment extends Fragment implements AbsListView.OnScrollListener,
		NetworkCallback {
	private static final String TAG = DoctorFragment.class.getSimpleName();
	/**
	 * Rows shown by the adapter; kept as the same list object and only cleared or appended to.
	 */
	private List<RegDoctorResponse> obj = new ArrayList<>();
	private List<RegDoctorResponse> regDoctorResponses = new ArrayList<>();
	/**
	 * True while a search or retry is pending, so parseJson2 clears obj before the reply is added;
	 * handleRegDoctor resets it.
	 */
	private boolean sendMsgBySearchFlag = false;
	private LinearLayout mFooterView;
	/**
	 * Static, so each new view creation replaces the one instance all DoctorFragments share.
	 */
	private static NetworkImplHD networkImplHD;
    private ListView actualListView;
    private PullToRefreshListView doctor_query_lv;
    private DoctorListAdapter doctorListAdapter;// 填充数据的adapter
	protected EmptyLayout mErrorLayout;
	private RegDoctor mRegDoctor = new RegDoctor();
	private String mSearch;
	/**
	 * True after the footer was removed, so search and retry add it back exactly once.
	 */
	private boolean isFinish = false;
	private Context mContext;
	/**
	 * Set by onScroll and compared with the adapter count to detect the bottom of the list.
	 */
	private int lastItem;
	/**
	 * Blocks a second page request until handleRegDoctor handles the current reply.
	 */
	private boolean mLoadingMore = false;

	
	@Override
	public void getNetwork(String host, String requestName) {
		
	}

	@Override
	public void postNetwork(String host, RequestParams paramsString, String requestName) {
	}
	@Override
	public void postNetworkString(String host, String paramsString, String requestName) {
	}
	public void postNetworkHD(String host, RequestParams paramsString, String requestName) {
		// Posts form params with index -1 and no handler; replies reach parseJson2.
		networkImplHD.loadData(host, paramsString, requestName,-1, null, NetworkImplHD.Request.Post);
	}

	@Override
	public void parseJson(int index, org.json.JSONObject response, String requestName, int errorCode, Object handler) throws JSONException {

	}
	@Override
	public void parseJson2(int index, com.alibaba.fastjson.JSONObject response, String requestName, int errorCode, Object handler) throws JSONException {
		switch (requestName) {
			case "SG0005"://搜索医生
				// Clearing before parsing makes a search result replace the old rows instead of
				// following them.
				if(sendMsgBySearchFlag) {
					obj.clear();
				}
				// Parses "doctor" items under "doctors" as RegDoctorResponse and keeps the
				// returned Handler in handleRegDoctor.
				handleRegDoctor = ToolAnalysisData.getHandler(response, handleRegDoctor, "doctors", "doctor", RegDoctorResponse.class, obj);
				break;
		}
	}

	public Handler handleRegDoctor = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			// Reset for every outcome, so a failed page still lets a later scroll request again.
			mLoadingMore = false;
			if (sendMsgBySearchFlag) {
				sendMsgBySearchFlag = false;
			}
			switch (message.what) {
				case 1:// 链接服务器成功
					int previousSize = obj.size();
					List<RegDoctorResponse> regDoctorResponses = (List<RegDoctorResponse>) message.obj;
					obj.addAll(regDoctorResponses);
					doctorListAdapter.notifyDataSetChanged();
					// With pages of ten, a total that is not a multiple of ten or that did not
					// grow means the last page arrived: 20 rows plus 7 gives 27, 27 % 10 = 7,
					// footer removed; 20 plus 0 stays 20, footer removed.
					if (obj.size() % 10 != 0
							|| previousSize == obj.size()) {
						setFooterViewFinished();
					}
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					break;
				case 3:
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
					break;
				default:
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
					BaseResponse result = (BaseResponse) message.obj;
					Log.i("搜索sg0005：",result.getRet_info());
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (container == null) {
			// 没有容器时不创建视图
			return null;
		}
		View view = inflater.inflate(R.layout.doctorquery_hos_listview,
				container, false);
		mContext = getActivity();
		networkImplHD = new NetworkImplHD(getActivity(), this);
		networkImplHD.initSetting();
		doctor_query_lv = (PullToRefreshListView) view.findViewById(R.id.doctor_query_lv);
		doctor_query_lv.setMode(PullToRefreshBase.Mode.DISABLED);
		actualListView = doctor_query_lv.getRefreshableView();
		doctorListAdapter = new DoctorListAdapter(mContext, R.layout.doctor_list_item,
				obj);
		actualListView.setAdapter(doctorListAdapter);
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores taps past the data rows, such as the footer; position 1 maps to obj
				// index 0.
				if (position - 1 >= obj.size()) return;
				Intent intent = new Intent(mContext, DoctorIntroductionActivity.class);
				intent.putExtra("YSID", String.valueOf(obj.get(position-1).getDoctor_id()));//医生ID
				intent.putExtra("department_id", obj.get(position-1).getDepartment_id());//科室ID
				intent.putExtra("hospital_id", obj.get(position-1).getHospital_id());//医院ID
				intent.putExtra("doctor_general", obj.get(position-1).getDoctor_general());//医生详情
				intent.putExtra("YSXM",obj.get(position-1).getDoctor_name());//医生姓名
				intent.putExtra("KSMC",obj.get(position-1).getDepartment_name());//科室名称
				intent.putExtra("YYMC",obj.get(position-1).getHospital_name());//医院名称
				startActivity(intent);
			}
		});
		actualListView.setOnScrollListener(this);
		mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
		mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry restarts at page one with the last search text as doctor name, re-adds a
				// removed footer, then sends.
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				mRegDoctor.setPage_index("" + 1);
				mRegDoctor.setDoctor_name(mSearch);
				sendMsgBySearchFlag = true;
				if (isFinish) {
					actualListView
							.addFooterView(mFooterView);
					isFinish = false;
				}
				subRegDoctor(mRegDoctor);
			}
		});
		mFooterView = (LinearLayout) inflater.inflate(
				R.layout.list_cell_footer, null);
		// The footer is attached before the first request so loading state can show;
		// setFooterViewFinished removes it later.
		actualListView.addFooterView(mFooterView);
		// Initial load asks for page 1 with page size 10 and no search key.
		mRegDoctor.setPage_index("" + 1);
		mRegDoctor.setPage_size("" + 10);
		subRegDoctor(mRegDoctor);
		return view;
	}

	/**
	 * Starts a new search from page one in replace mode, filtering by search_key, and restores the
	 * footer if the previous result had ended.
	 */
	public void search(String search) {
		mSearch = search;
		mRegDoctor.setPage_index("" + 1);
		mRegDoctor.setSearch_key(search);
		sendMsgBySearchFlag = true;
		if (isFinish) {
			actualListView.addFooterView(mFooterView);
			isFinish = false;
		}
		subRegDoctor(mRegDoctor);
	}

	private void subRegDoctor(RegDoctor mRegDoctor) {
		// Each request first switches the error view to loading and is tagged with resources type
		// "Y".
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		mRegDoctor.setResources_type("Y");
		String hos2JsonMap = JsonTool.complexMap2JsonM9ByRequest("SG0005",mRegDoctor);
		RequestParams params = new RequestParams();// 封装数据的消息体
		params.add("XmlString",hos2JsonMap);// 将请求数据放入到该对象中
		postNetworkHD(Global.HOSTHD,params,"SG0005");// 执行获取数据的访问操作
	}

	/*添加判断是否滑动底部，如果是就重新加载数据*/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Nothing to page through while the list is empty.
		if (doctorListAdapter == null || doctorListAdapter.getCount() == 0) {
			return;
		}
		// A count that is not a multiple of ten means the last page is already shown, so only the
		// footer is removed.
		if ((doctorListAdapter.getCount() % 10 != 0)) {
			setFooterViewFinished();
			return;
		}
		// A next page is sent only when scrolling stops with lastItem equal to the count and no
		// load pending, e.g. page "1" becomes "2".
		if (!mLoadingMore && lastItem == doctorListAdapter.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			mRegDoctor
					.setPage_index(""
							+ (Integer.parseInt(mRegDoctor
							.getPage_index()) + 1));
			mLoadingMore = true;
			subRegDoctor(mRegDoctor);//加载数据
			setFooterViewLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible 12 and visible 11 give 20, which matches an adapter count of 20
		// and lets onScrollStateChanged request page three.
		lastItem = firstVisibleItem + visibleItemCount - 3;
	}

	public void setFooterViewLoading() {
		setFooterViewLoading("");
	}

	/**
	 * An empty hint shows the default loading text; any other hint is shown as given.
	 */
	public void setFooterViewLoading(String hint) {
		ProgressBar progress = (ProgressBar) mFooterView
				.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView
				.findViewById(android.support.v4.R.id.text);
		mFooterView.setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		text.setVisibility(View.VISIBLE);
		if ("".equals(hint)) {
			text.setText("加载中");
		} else
			text.setText(hint);
	}

	public void setFooterViewFinished() {
		isFinish = true;
		actualListView.removeFooterView(mFooterView);
	}

	/**
	 * Not a Fragment override: when a view has focus it hides the soft keyboard and returns
	 * whether that worked, otherwise it forwards the event to the activity's onTouchEvent.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (getActivity().getCurrentFocus() != null) {
			InputMethodManager ims = (InputMethodManager) getActivity()
					.getSystemService(
							Context.INPUT_METHOD_SERVICE);
			boolean isHid = ims.hideSoftInputFromWindow(getActivity()
					.getCurrentFocus().getWindowToken(), 0);
			return isHid;
		}
		return super.getActivity().onTouchEvent(event);
	}

}
