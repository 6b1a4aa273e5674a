/*
 * Shows the bills of one treatment visit in a pull-to-refresh list, and opens a bill's detail
 * screen when a row is tapped or the adapter reports a pay action. The visit arrives as a
 * TreatPayment under the intent extra "current_Response". On each resume its fields are copied
 * into this activity, and subF posts them as a YWZF0002 request. parseJson2 receives the reply
 * keyed by operation code and hands the JSON and the obj list to ToolAnalysisData together with
 * handlerF. handlerF then refills obj and switches the EmptyLayout between loading, hidden and
 * no-data. A YKT1013 card-list reply goes the same way through handler_card, which picks a card
 * and requests the bills again.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FilterUrl;
import com.veltania.Entity.TreatCard;
import com.veltania.Entity.TreatCardResponse;
import com.veltania.Entity.TreatPayment;
import com.veltania.Entity.TreatPayment2;
import com.veltania.Entity.TreatPaymentResponse;
import com.veltania.Entity.YWOrderInfoResponse;
import com.veltania.activity.R;
import com.veltania.adapter.TreatmentPayDetailAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 诊疗付费详情（账单列表）
 *
 */
public class TreatmentPayDetailActivity extends BaseActivity implements  TreatmentPayDetailAdapter.DataControlDelegate {

	/** 账单信息列表 */
	private List<YWOrderInfoResponse> obj = new ArrayList<YWOrderInfoResponse>();
	/**
	 * Set true before a bill request and by a pull-down; cleared by handlerF on its next message
	 * and by a pull-up.
	 */
	private boolean flag = true;

	private TreatPayment currentPayment;
	private LinearLayout ll_detail, ll_detail2;
	private EmptyLayout mErrorLayout;
	private LinearLayout headback;
	private TextView payment_2_tv;
	private TextView getmore_tv;
	private TextView head_title;
	private TextView head_refresh;
	private String FILE = "saveUserPayTreat";
	private SharedPreferences sp = null;
	private MediaPlayer mediaPlayer;
	private RelativeLayout treatingpayment_paynow;

	/**
	 * Read from the launch intent in bindView and stamped onto every bill that handlerF receives.
	 */
	private String org_code;
	private String hosflowno_g;
	private String jzrq;
	private String jzlsh;
	private String sfzhm;
	/**
	 * Copied from the launch payment's Org_code on each resume; buildRequest sends it back as
	 * Org_code.
	 */
	private String hospital_id;
	private String yyzt;
	private String isfirst;
	/**
	 * klx, kh, sjh and idcode are filled only by onActivityResult and handler_card; idcode is
	 * taken from the intent only when klx is "2".
	 */
	private String klx;
	private String kh;
	private String sjh;
	private String brxm;
	private String idcode;
	private String bindflag;

	/**
	 * Used both as the transaction code inside the request JSON and as the operation code, so it
	 * must match the case label in parseJson2.
	 */
	private String Transe_NO = "YWZF0002";
	private TreatPaymentResponse checkTreatPaymentRes;
	private List<TreatCardResponse> obj_card = new ArrayList<TreatCardResponse>();
	private TreatPayment treatPayment = new TreatPayment();

	private PullToRefreshListView mPullRefreshListView;
	private TreatmentPayDetailAdapter treatmentPayDetailAdapter;
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FilterUrl.instance().clear();
		// Drops messages still queued on both handlers so that none of them runs against the views
		// of a destroyed activity.
		if (handler_card != null) {
			handler_card.removeCallbacksAndMessages(null);
		}
		if (handlerF != null) {
			handlerF.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.treatmentpaydetail);
		mContext = this;
		bindView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause, so adapter callbacks such as payOnclick reach this activity only
		// while it is resumed.
		treatmentPayDetailAdapter.setDataControlDelegate(this);
		treatmentPayDetailAdapter.notifyDataSetChanged();

		// Read again on every resume, so fields set by onActivityResult or handler_card are
		// replaced by the launch values and the bills are fetched again, for example after
		// returning from the detail screen.
		currentPayment = (TreatPayment) getIntent().getSerializableExtra("current_Response");
		if (currentPayment != null) {
			sfzhm = currentPayment.getSfzhm();
			brxm = currentPayment.getBrxm();
			hosflowno_g = currentPayment.getJzlsh();
			jzrq = currentPayment.getJzrq();
			hospital_id = currentPayment.getOrg_code();
			flag = true;
			subF(buildRequest());
			head_refresh.setText(brxm);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Detaches the delegate while paused; onResume attaches it again.
		treatmentPayDetailAdapter.setDataControlDelegate(null);
	}

	private void bindView() {
		headback = (LinearLayout) findViewById(R.id.head_back);
		headback.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("诊疗详情");
		head_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Precondition: the launching intent must carry a TreatPayment under "current_Response";
		// otherwise the cast yields null and getOrg_code throws a NullPointerException during
		// onCreate.
		org_code = ((TreatPayment) getIntent().getSerializableExtra(
				"current_Response")).getOrg_code();

		head_refresh = (TextView) findViewById(R.id.head_refresh);
		head_refresh.setVisibility(View.VISIBLE);
		
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_bills);
		// obj is handed to the adapter here; later code changes obj in place and then only calls
		// notifyDataSetChanged.
		treatmentPayDetailAdapter = new TreatmentPayDetailAdapter(mContext, R.layout.treatmentpaydetail_item, obj);
		mPullRefreshListView.setAdapter(treatmentPayDetailAdapter);
		// 设置下拉刷新和上拉加载
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Pull-down reloads the bills; pull-up only shows the loading footer briefly.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new PullingDownRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new PullingUpRefresh().execute();
			}
		});
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the error or empty layout retries the same request for the current
				// visit.
				flag = true;
				subF(buildRequest());
			}
		});

		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {

				// Example: the first bill row has position 1 and maps to obj index 0. Rows whose
				// order type is null or "00" do not open a detail screen.
				if (obj.get(position - 1).getOrder_type() != null && !obj.get(position - 1).getOrder_type().equals("00")) {// 减1是因为下拉刷新头占一个位置
					Intent it = new Intent(mContext, TreatingPaymentDetailActivity.class);
					Bundle mbundle = new Bundle();
					// Passes the original launch payment through unchanged, together with the
					// tapped bill under "pay_bill".
					mbundle.putSerializable("current_Response", getIntent().getSerializableExtra("current_Response"));
					mbundle.putSerializable("pay_bill", obj.get(position - 1));
					it.putExtras(mbundle);
					startActivity(it);
				}
			}
		});
		
		init();

	}

	private void subcardlist(TreatCard request) {
		String xmlStr = JsonTool.complexMap2JsonM9ByRequest(
				"YKT1013", request);
		RequestParams params = new RequestParams();
		params.add("XmlString", xmlStr);
		postNetworkHD(Global.HOSTHD, params, "YKT1013");
	}

	private void subF(TreatPayment req) {
		// The loading state stays up until handlerF sets it to hidden or no-data.
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		String jsondata = JsonTool.complexMap2JsonM9ByRequest(Transe_NO, req);
		postNetworkString(Global.HOST, jsondata, Transe_NO);
	}

	@Override
	public void parseJson2(int requestCode, JSONObject jsondata,
			String operationCode, int baseCode, Object obj) throws JSONException {
		switch (operationCode) {
			case "YWZF0002":
				// 诊疗账单明细
				this.obj.clear();
				treatmentPayDetailAdapter.notifyDataSetChanged();
				// Stored back into handlerF, so onDestroy clears whichever handler getHandler
				// returned.
				handlerF = ToolAnalysisData.getHandler(jsondata, handlerF,
						"details", "detail", YWOrderInfoResponse.class,
						this.obj);
				break;
			case "YKT1013":
				// 市民卡 获取绑定服务的社保卡列表
				handler_card = ToolAnalysisData.getHandler(jsondata, handler_card,
						"bindInfoList", "bindInfo", TreatCardResponse.class,
						this.obj_card);
				break;

			default:
				break;
		}
	}

	/**
	 * 账单列表的
	 */
	private Handler handlerF = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (flag) {
				flag = false;
			}
			switch (msg.what) {
				case 1:
					// Cleared again before adding, so two replies in a row do not stack their
					// bills.
					TreatmentPayDetailActivity.this.obj.clear();
					List<YWOrderInfoResponse> d = (List<YWOrderInfoResponse>) msg.obj;
					for (int i = 0; i < d.size(); i++) {
						// Each bill is stamped with this screen's patient name and hospital code,
						// so these values travel with it as "pay_bill" to the detail screen.
						d.get(i).setName(brxm);
						d.get(i).setOrg_code(org_code);
					}

					TreatmentPayDetailActivity.this.obj.addAll(d);

					treatmentPayDetailAdapter.notifyDataSetChanged();

					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					break;
				// Code 2001 hands control to Util.LogoutListener.
				case 2001:
					Util.LogoutListener(TreatmentPayDetailActivity.this);
					break;
				case 1002:
					Toast.makeText(mContext, R.string.service_error,
							Toast.LENGTH_SHORT).show();
					break;
				// Code 3 shows the no-data layout with the text "no bills".
				case 3:
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
					TextView tv = (TextView) mErrorLayout
							.findViewById(R.id.tv_error_layout);
					tv.setText("暂无账单");
					break;
				default:
					// Other codes carry a BaseResponse. A ret_info of the literal string "null" or
					// "成功" (success) shows no toast, but the layout still switches to no-data.
					BaseResponse errorInfo2 = (BaseResponse) msg.obj;
					if (!errorInfo2.getRet_info().equals("null")) {
						if (!errorInfo2.getRet_info().equals("成功")) {
							Toast.makeText(mContext, errorInfo2.getRet_info(),
									Toast.LENGTH_SHORT).show();
						}
					}
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
					break;
			}
		}
	};

	public TreatPayment2 buildRequest2() {
		TreatPayment2 payment = new TreatPayment2();
		payment.setJYDM(Global.getInstance().getProperty("JYDM"));
		payment.setZDBH(Global.getInstance().getProperty("ZDBH"));
		payment.setBRXM(Global.getInstance().getProperty("user.member_name"));
		payment.setSFZH(Global.getInstance().getProperty("user.member_idcard"));
		payment.setCXLX("-1"); // 查询类型
		return payment;
	}

	/**
	 * Builds the YWZF0002 body from the visit fields set in onResume, onActivityResult or
	 * handler_card, plus the member number and access token held by Global. A field that was never
	 * set is left unset.
	 */
	public TreatPayment buildRequest() {
		TreatPayment treatPayment = new TreatPayment();
		treatPayment.setOrg_code(hospital_id);
		treatPayment.setSfzhm(sfzhm);
		treatPayment.setJzlsh(hosflowno_g);
		treatPayment.setBrxm(brxm);
		treatPayment.setJzrq(jzrq);
		treatPayment.setMember_num(Global.getInstance().getProperty("user.member_num"));
		treatPayment.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		return treatPayment;
	}

	private TreatCard buildCardRequest() {
		TreatCard card = new TreatCard();
		card.setBindFlag("1");
		card.setMainHealthId(Global.getInstance().getProperty("user.member_num"));
		return card;
	}

	private TreatPayment buildLockRequest(TreatPaymentResponse tp) {
		TreatPayment treatPayment = new TreatPayment();
		treatPayment.setKh(kh);
		treatPayment.setKlx(klx);
		treatPayment.setOrder_no(tp.getOrder_no());

		if (klx.equals("2")) {
			if (idcode == null || "".equals(idcode)) {
				treatPayment.setIdcode("");
				Log.i("账单锁定：", "社保卡识别号为空");
				treatPayment.setAccess_token(Global.getInstance().getProperty("user.access_token"));
				treatPayment.setMember_num(Global.getInstance().getProperty("user.member_num"));
				return treatPayment;
			}
		}
		if (klx.equals("2")) {
			if (idcode != null && !"".equals(idcode)) {
				treatPayment.setIdcode(idcode);
			}
		}
		treatPayment.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		treatPayment.setMember_num(Global.getInstance().getProperty("user.member_num"));
		return treatPayment;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2 with RESULT_OK is handled: the chosen card's type, ID number, card
		// number, phone and name replace the current fields before the bills are fetched again.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			klx = data.getStringExtra("type");
			sfzhm = data.getStringExtra("idcard");
			kh = data.getStringExtra("cardnum");
			sjh = data.getStringExtra("phone");
			brxm = data.getStringExtra("name");
			// idcode is read only for card type "2"; for other types it keeps its previous value.
			if (klx.equals("2")) {
				idcode = data.getStringExtra("idcode");
			}
			subF(buildRequest());
		}
	}
	
	/* ------------------自定义接口----------------- */
	@Override
	public void payOnclick(YWOrderInfoResponse payment) {
		Intent it = new Intent(mContext, TreatingPaymentDetailActivity.class);
		Bundle mbundle = new Bundle();
		mbundle.putSerializable("current_Response", getIntent().getSerializableExtra("current_Response"));
		mbundle.putSerializable("pay_bill", payment);
		it.putExtras(mbundle);
		startActivity(it);
	}
	
	/** 卡列表的 */
	public Handler handler_card = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {

				case 1:
					List<TreatCardResponse> obj_cardList = (List<TreatCardResponse>) msg.obj;
					// With one card, that card is used. With several, every card whose isDefaut is
					// "1" overwrites the fields in turn, so the last default card wins. With no
					// default card, the fields keep their previous values.
					if (obj_cardList.size() == 1) {
						sjh = obj_cardList.get(0).getPhoneNumber();
						kh = obj_cardList.get(0).getCardNumber();
						klx = obj_cardList.get(0).getCardType();
						brxm = obj_cardList.get(0).getName();
						sfzhm = obj_cardList.get(0).getIdNumber();
						idcode = obj_cardList.get(0).getSscardId();

					} else {
						for (int i = 0; i < obj_cardList.size(); i++) {
							if (obj_cardList.get(i).getIsDefaut().equals("1")) {
								sjh = obj_cardList.get(i).getPhoneNumber();
								kh = obj_cardList.get(i).getCardNumber();
								klx = obj_cardList.get(i).getCardType();
								brxm = obj_cardList.get(i).getName();
								sfzhm = obj_cardList.get(i).getIdNumber();
								idcode = obj_cardList.get(i).getSscardId();
							}
						}
					}
					// Requests the bills only when ID number, name, card number and card type are
					// all known; otherwise it shows no-data and asks the user to choose another
					// card.
					if (sfzhm == null || brxm == null || kh == null
							|| klx == null) {
						mErrorLayout.setErrorType(EmptyLayout.NODATA);
						MyApplication.showToastShort("暂无默认卡的账单数据，请选择其他卡");
					} else {
						subF(buildRequest());
					}

					break;

				case 2001:
					Util.LogoutListener(TreatmentPayDetailActivity.this);
					break;

				case 1002:
					Toast.makeText(mContext, R.string.service_error,
							Toast.LENGTH_SHORT).show();
					break;

				// Code 3 means no cards, so the no-data layout is shown without a message.
				case 3:
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
					break;

				default: // 失败
					BaseResponse errorInfo2 = (BaseResponse) msg.obj;
					break;
			}
		};
	};
	
	private void init(){
		// 设置PullRefreshListView下拉刷新时的加载提示
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新..."); // 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入..."); // 刷新时
		startLabels.setReleaseLabel("放开刷新..."); // 下拉达到一定距离时，显示的提示

		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新..."); // 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入..."); // 刷新时
		endLabels.setReleaseLabel("放开刷新..."); // 上拉达到一定距离时，显示的提示
	}
	
	/** 异步Task, 上拉刷新 */
	private class PullingUpRefresh extends
			AsyncTask<Void, Void, List<TreatPaymentResponse>> {

		@Override
		protected List<TreatPaymentResponse> doInBackground(Void... params) {
			try {
				// Waits one second, clears flag and ends the footer spinner; no further bills are
				// requested.
				Thread.sleep(1000);
				flag = false;
			} catch (Exception e) {
			}
			return null;
		}
		@Override
		protected void onPostExecute(List<TreatPaymentResponse> result) {
			mPullRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/** 异步Task, 下拉刷新 */
	private class PullingDownRefresh extends
			AsyncTask<Void, Void, List<TreatPaymentResponse>> {
		@Override
		protected List<TreatPaymentResponse> doInBackground(Void... params) {
			try {
				// Sleeps on the background thread, so the spinner shows for at least one second.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			flag = true;

			// subF touches views, so it is posted to the UI thread rather than called from
			// doInBackground.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					subF(buildRequest());
				}
			});

			return null;
		}

		@Override
		protected void onPostExecute(List<TreatPaymentResponse> result) {
			// Ends the header spinner right after the request is posted, whether or not the reply
			// has arrived yet.
			mPullRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

}
