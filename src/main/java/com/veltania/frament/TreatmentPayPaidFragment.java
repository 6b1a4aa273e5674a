/*
 * Shows the paid treatment payment records of the family member chosen in the host activity, in a
 * pull-to-refresh list. On resume it builds a YWZF0010 request from that member's name and ID
 * number and posts it. The same happens on a tap on the empty layout, a pull-down or a returned
 * family choice. The reply arrives in parseJson2, which clears the list and hands the JSON, the
 * obj list and handlerF to ToolAnalysisData. Messages handled by handlerF then fill obj, switch
 * the empty or loading layout, toast errors or log the user out. A row tap or the adapter's
 * delegate call opens TreatmentPayDetailActivity with the visit's identifiers and the family
 * member.
 */
package com.veltania.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.TreatCardResponse;
import com.veltania.Entity.TreatPayment;
import com.veltania.Entity.TreatmentPayFragResponse;
import com.veltania.Entity.YWZF0010Request;
import com.veltania.Entity.YWZF0010Response;
import com.veltania.KT_Activity.TreatmentPayDetailActivity;
import com.veltania.KT_Activity.TreatmentPayFragActivity;
import com.veltania.activity.R;
import com.veltania.adapter.TreatmentPayFragAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.tools.network.NetworkImplHD;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TreatmentPayPaidFragment extends Fragment implements TreatmentPayFragAdapter.DataControlDelegate, NetworkCallback {

	private Context mContext;
	/**
	 * Backing list shared with the adapter. parseJson2 clears it and handlerF appends to it, so
	 * list positions map straight onto it.
	 */
	private List<YWZF0010Response> obj = new ArrayList<YWZF0010Response>();

	private MediaPlayer mediaPlayer;

	private String hospital_id;
	private String idcode;
	private String sfzhm;
	private String brxm;
	private String sjh;
	private String bindflag;

	private TreatmentPayFragAdapter treatmentPayFragAdapter;
	private PullToRefreshListView mPullRefreshListView;
	private EmptyLayout mErrorLayout;
	/**
	 * Reused for every detail navigation. Each open overwrites its name, ID number, visit number,
	 * date and org code before it is put in the intent.
	 */
	private TreatPayment current_Response = new TreatPayment();
	private TreatmentPayFragResponse checkYWZF0010RequestRes;
	private String kh;
	private String klx;
	private FamilyResponse familyResponse;
	/**
	 * True for a full load and false after a pull-up. It decides whether a code-3 message shows
	 * the empty layout or only a toast.
	 */
	private boolean flag = true;
	/**
	 * The same code both builds the request body in subF and routes the reply in parseJson2.
	 */
	private String Transe_NO = "YWZF0010";
	private NetworkImpl networkImpl;
	private NetworkImplHD networkImplHD;
	private List<TreatCardResponse> obj_card = new ArrayList<TreatCardResponse>();
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(handlerF != null)
			handlerF.removeCallbacksAndMessages(null);
	}
	@Override
	public void postNetworkString(String url, String params, String Transe_no) {
		// Replies to this POST come back through the NetworkCallback methods; of these, only
		// parseJson2 acts on them.
		networkImpl.loadDataStringByResponse(url, params,Transe_no, -1, null, NetworkImpl.Request.Post);
	}

	public void postNetworkHD(String url,RequestParams params,String Transe_no){
	    networkImplHD.loadData(url,params,Transe_no,-1,null,NetworkImplHD.Request.Post);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a container there is no view, so bindView and the network setup are skipped.
		if (container == null) {
			return null;
		}
		View localView = inflater.inflate(R.layout.treatment_pay_frag, container, false);
		mContext = getActivity();
		// The network helper is created here, so subF can only work once the view has been built.
		networkImpl= new NetworkImpl(mContext,this);
		networkImpl.initSetting();
		bindView(localView);
		return localView;
	}

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be TreatmentPayFragActivity. The member is read again on
        // every resume, so a member switched in the activity is picked up.
        TreatmentPayFragActivity activity = (TreatmentPayFragActivity) getActivity();
        if(activity != null){
            familyResponse = activity.getCurrent_family();
            brxm = activity.getCurrent_family().getName();
            sfzhm =  activity.getCurrent_family().getIdcard();
        }
        // Loads only when both name and ID number are known. flag is reset so that an empty reply
        // shows the empty layout instead of a toast.
        if(brxm != null && sfzhm != null) {
            flag = true;
            subF(buildRequest());
        }
        // The delegate is attached only while resumed and cleared in onPause, so adapter callbacks
        // never reach a paused fragment.
        treatmentPayFragAdapter.setDataControlDelegate(this);
        treatmentPayFragAdapter.notifyDataSetChanged();
    }

    @Override
	public void onPause() {
		super.onPause();
		treatmentPayFragAdapter.setDataControlDelegate(null);
	}
	private void bindView(View local) {
		mPullRefreshListView = (PullToRefreshListView) local.findViewById(R.id.my_appointment_lv);
		treatmentPayFragAdapter = new TreatmentPayFragAdapter(mContext,R.layout.treatment_payfrag_item,obj);
		mPullRefreshListView.setAdapter(treatmentPayFragAdapter);
		// 设置下拉刷新和上拉刷新都有效（默认只启用下拉刷新功能）
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置下拉刷新和上拉刷新监听器
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				new PullingDownRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new PullingUpRefresh().execute();
			}
		});
		mErrorLayout = (EmptyLayout) local.findViewById(R.id.error_layout);
		// Tapping the error or empty layout retries the same full load.
		mErrorLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			flag = true;
                subF(buildRequest());
			}
		});
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext,
						TreatmentPayDetailActivity.class);
				Bundle bundle = new Bundle();
				current_Response.setBrxm(brxm);
				current_Response.setSfzhm(sfzhm);
				// Positions count the header row that the pull-to-refresh list adds, so position 1
				// maps to obj index 0.
				current_Response.setJzlsh(obj.get(position-1).getJzlsh());
				current_Response.setJzrq(obj.get(position-1).getJzrq());
				current_Response.setOrg_code(obj.get(position-1).getOrg_code());
				bundle.putSerializable("current_Response", current_Response);
				bundle.putSerializable("familyMember",familyResponse);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
			}
		});
		init();
	}

	private void subF(YWZF0010Request request) {
		// The loading state stays until a handlerF message replaces it.
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		// The body is the request serialized together with the transaction code, and it is posted
		// as a plain string to Global.HOST.
		String param = JsonTool.complexMap2JsonM9ByRequest(this.Transe_NO, request);
		RequestParams rq=new RequestParams();
	    rq.add("XmlString", param);
		postNetworkString(Global.HOST, param, this.Transe_NO);
	}

	@Override
	public void getNetwork(String data, String Transe_NO) {

	}
	@Override
	public void parseJson(int statusCode, org.json.JSONObject response, String Transe_NO, int type, Object data) throws JSONException {

	}

	@Override
	public void parseJson2(int flag,JSONObject response, String Transe_NO,
						   int type, Object data) throws JSONException {
		switch (Transe_NO) {
		case "YWZF0010":
			// Old rows are cleared before parsing, so a reload replaces the list instead of
			// appending to it.
			obj.clear();
		// The returned handler is stored back in handlerF, and onDestroy clears whichever handler
		// is stored here.
		handlerF = ToolAnalysisData.getHandler(response, handlerF,  "details", "detail",
					YWZF0010Response.class,this.obj);


			break;
		
		}
	
	}
	@Override
	public void postNetwork(String data, RequestParams params, String Transe_NO) {

	}

	/**
	 * Takes the current name and ID number plus fixed codes for ID type and status. The member
	 * number and access token come from the global properties.
	 */
	public YWZF0010Request buildRequest() {
		YWZF0010Request test = new YWZF0010Request();
		test.setBrxm(brxm);
		test.setId_no(sfzhm);
        test.setId_type("01");
	    test.setStatus("02");
		test.setMember_num(Global.getInstance().getProperty("user.member_num"));
		test.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		return test;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 returns a chosen family member under "family"; the fragment switches to
		// that person and reloads. flag is not touched here, so it keeps its value from the last
		// refresh.
		switch (requestCode) {
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				data.getExtras();
				familyResponse = (FamilyResponse) data.getExtras()
						.getSerializable("family");
				sfzhm = familyResponse.getIdcard();
				brxm = familyResponse.getName();
				subF(buildRequest());
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void TreatmentPayDeail(YWZF0010Response payResponse) {
		Intent intent = new Intent(mContext,
				TreatmentPayDetailActivity.class);
		Bundle bundle = new Bundle();
		current_Response.setBrxm(brxm);
		current_Response.setSfzhm(sfzhm);
		current_Response.setJzlsh(payResponse.getJzlsh());
		current_Response.setJzrq(payResponse.getJzrq());
		current_Response.setOrg_code(payResponse.getOrg_code());
		bundle.putSerializable("current_Response", current_Response);
		bundle.putSerializable("familyMember",familyResponse);
		intent.putExtras(bundle);
		getActivity().startActivity(intent);
	}
	/**
	 * Waits about a second on a worker thread and resets flag. It then redraws the existing rows,
	 * closes the refresh indicator and requests the list again.
	 */
	private class PullingDownRefresh extends AsyncTask<Void, Void, List<TreatmentPayFragResponse>> {
		@Override
		protected List<TreatmentPayFragResponse> doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			flag = true;
			return null;
		}
		@Override
		protected void onPostExecute(
						List<TreatmentPayFragResponse> result) {
					treatmentPayFragAdapter
							.notifyDataSetChanged();
					mPullRefreshListView.onRefreshComplete();
					subF(buildRequest());
				super.onPostExecute(result);
			}
		}

		/**
		 * A pull-up sets flag to false, then only redraws and closes the indicator. It sends no
		 * request, so the rows stay as they were.
		 */
		private class PullingUpRefresh extends AsyncTask<Void, Void, List<TreatmentPayFragResponse>> {
			@Override
			protected List<TreatmentPayFragResponse> doInBackground(Void... params) {
				try {
					Thread.sleep(1000);
					flag = false;
				} catch (Exception e) {
				}
				return null;
			}
			@Override
			protected void onPostExecute(
					List<TreatmentPayFragResponse> result) {
				treatmentPayFragAdapter
						.notifyDataSetChanged();
				mPullRefreshListView.onRefreshComplete();
				super.onPostExecute(result);
			}
		}


	private Handler handlerF = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Code 2001 hands the activity to Util for logout.
			case 2001:
				Util.LogoutListener(getActivity());
				break;
			// Code 1 carries the parsed records. They are appended to obj, the list is redrawn and
			// the overlay layout is hidden.
			case 1:
				List<YWZF0010Response> listA = (List<YWZF0010Response>) msg.obj;
				obj.addAll(listA);
					treatmentPayFragAdapter
							.notifyDataSetChanged();
				mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				break;
			// Code 3 means no records. On a full load the empty layout appears; after a pull-up
			// the list stays visible and a no-more-data toast is shown.
			case 3:
				if(flag){
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
				}
				else{
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					MyApplication.showToastShort("暂无更多数据");
				}
				break;
			// Code 1002 only toasts a service error and does not change the layout state.
			case 1002:
				Toast.makeText(mContext, R.string.service_error,
						Toast.LENGTH_SHORT).show();
				break;
			default:
				// 未知数据
				BaseResponse BaseResponse = (BaseResponse) msg.obj;
				if (!BaseResponse.getRet_info().equals("null")
						&& !BaseResponse.getRet_info().equals("成功")) {
					Toast.makeText(mContext, BaseResponse.getRet_info(),
							Toast.LENGTH_SHORT).show();
				}
				mErrorLayout.setErrorType(EmptyLayout.NODATA);
				break;
			}
		}
	};

	private void init() {
		// The (true, false) proxy targets only the pull-down header labels; the (false, true)
		// proxy below targets only the pull-up footer.
		ILoadingLayout startLabels = mPullRefreshListView
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
	}


}
