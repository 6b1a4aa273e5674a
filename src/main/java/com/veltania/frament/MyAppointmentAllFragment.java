/*
 * Shows the signed-in member's appointments in a pull-to-refresh list and lets the user cancel a
 * booking or pay for it. Every server call goes through postNetworkString with a transaction code
 * as its tag, and parseJson2 routes each reply by that code to a Handler, which updates the views
 * on the main thread. The list is paged through one shared request object: buildRequest resets it
 * to page 1, pull-up raises its page index, and sendMessageFlag tells the list handler whether to
 * replace rows or append them. Payment starts in payOnClick, which records the tapped appointment
 * and opens a channel dialog. The dialog requests order data with YWZF0001, and handler_YJS then
 * branches on the trial, isEpay and isNsyxf flags that the dialog set. onCreateView must run
 * before any request, because it creates networkImpl, the error layout and the adapter.
 */
package com.veltania.frament;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.api.TokenApi;
import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.OnGetTokenListener;
import cn.wd.checkout.api.WDReqParams;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BalancePay;
import com.veltania.Entity.BalancePayDetail;
import com.veltania.Entity.BalancePayDetails;
import com.veltania.Entity.BalancePayResponse;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CreditPay;
import com.veltania.Entity.CreditPayOrder;
import com.veltania.Entity.PayInterface;
import com.veltania.Entity.PayMyAppointment;
import com.veltania.Entity.PayResultResponse;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.UserMyAppointment;
import com.veltania.Entity.UserMyAppointmentResponse;
import com.veltania.Entity.UserMyCheckout;
import com.veltania.Entity.YWZF0014Request;
import com.veltania.KT_Activity.CardAndFamily.FamilyMemberInfoActivity;
import com.veltania.KT_Activity.PayCheckActivity;
import com.veltania.KT_Activity.YiwuDocInfoActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.adapter.MyAppointmentAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MedicalInsuranceCertification;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.ToolPay.WDPayTool;
import com.veltania.tools.Tools;
import com.veltania.tools.ToolsGetCurrentNum;
import com.veltania.tools.Util;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.DialogUtil;
import com.veltania.util.LoadingDialog;
import com.veltania.util.TrialWindowDialog;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 我的预约
 * 
 */
@SuppressWarnings("deprecation")
public class MyAppointmentAllFragment extends Fragment implements
		MyAppointmentAdapter.DataControlDelegate,NetworkCallback {

	/**
	 * Set in onCreateView, where Mode.BOTH allows pull-down reload and pull-up paging.
	 */
	private PullToRefreshListView my_appointment_lv; 
	/**
	 * Created in onCreateView over obj, so onStart, onResume and onDestroy depend on onCreateView
	 * having run first.
	 */
	public MyAppointmentAdapter myAppointmentAdapter;
	private Context mContext;
	/**
	 * The appointment whose pay button was tapped last, stored by payOnClick. buildYJSRequest,
	 * subTrial, subCredit, handler_YJS and handler_credit all read it, so they assume payOnClick
	 * has already run.
	 */
	private UserMyAppointmentResponse checkUserMyAppointmentRes;	
	private EmptyLayout mError_layout;
	private ProgressDialog mPd;
	/**
	 * Channel code sent in the YWZF0014 payment report. The radio listener in showPayDialog
	 * changes it together with wdChannelTypes.
	 */
	private String Channel = "alipay_appand";                        //渠道号
	/**
	 * showPayDialog resets this to the default each time the dialog opens.
	 */
	private WDReqParams.WDChannelTypes wdChannelTypes = WDReqParams.WDChannelTypes.alipay;// 默认支付宝
	/**
	 * orderno is read only by subCredit and handler_credit. Transe_NO is both the transaction code
	 * of the list request and the tag that parseJson2 matches as "SG0016".
	 */
	private String orderno,Transe_NO="SG0016";                             //我的预约接口
	private ListView actualListView;
	private LoadingDialog loadingDialog = new LoadingDialog();        //加载对话框
	/**
	 * When true, the next list reply replaces all rows and an empty reply shows the no-data
	 * layout. When false, as set by pull-up, rows are appended and an empty reply only shows a
	 * toast.
	 */
	private boolean sendMessageFlag = true;                          //刷新标志
	/**
	 * Filled from the YWZF0001 reply in handler_YJS, then passed on to Pay and to the adapter's
	 * Pay.
	 */
	private String appid="",appsecret="";                            //支付使用appid与秘钥	
	/**
	 * One instance is reused for every cancellation; the confirm click overwrites all five of its
	 * fields before Checkout sends it.
	 */
	private UserMyCheckout checkout=new UserMyCheckout();      //退号
	private String IsCredit;
	private BalancePayResponse balancePayResponse;
	/**
	 * Result of MedicalInsuranceCertification, used when the appointment has no qq_id.
	 */
	private UserBasicinfo certifiedUser;
	/**
	 * Stored by subTrial so that getTokenListener.onSuccess, which fires later, can pass it on to
	 * PayCheckActivity.
	 */
	private PayResultResponse resultResponse;
	private String org_code;
	/**
	 * Copied from the YWZF0001 reply; onSuccess puts them into the single balance-pay detail.
	 */
	private String his_ordno,order_no;
	/**
	 * Fragments need a public no-argument constructor so the system can re-create them.
	 */
	public MyAppointmentAllFragment(){}
	private NetworkImpl networkImpl;

	/**
	 * Rows shown by the adapter. The same list instance is given to the adapter and to
	 * ToolAnalysisData for SG0016, so it is only ever changed in place.
	 */
	private List<UserMyAppointmentResponse> obj = new ArrayList<UserMyAppointmentResponse>();   //数据源

	/**
	 * Field initializers run in source order, so this must stay above mReg, whose initializer
	 * calls buildRequest and fills this object.
	 */
	private UserMyAppointment userMyAppointment = new UserMyAppointment();
	/**
	 * mReg and userMyAppointment are the same object, because buildRequest fills and returns that
	 * one field. Any later buildRequest call resets page_index to "1" on what mReg points to, so a
	 * resume, retry or pull-down restarts paging.
	 */
	private UserMyAppointment mReg = buildRequest();
	/**
	 * trial picks the security-token flow in handler_YJS. isEpay and isNsyxf pick the browser and
	 * credit branches. All three keep their values between dialogs, and only a radio change clears
	 * isEpay and isNsyxf.
	 */
	private Boolean trial = false;
	private Boolean isEpay = false;
	private Boolean isNsyxf = false;
	/**
	 * Registers this fragment as the adapter's delegate, so item buttons reach checkoutdlg,
	 * getNumber and payOnClick; onDestroy clears it again.
	 */
	@Override
	public void onStart() {
		super.onStart();
		myAppointmentAdapter.setDataControlDelegate(this);
	}

	/**
	 * Reloads page 1 each time the fragment returns to the foreground, for example after a payment
	 * screen closes. Because sendMessageFlag is true, the reply replaces the current rows instead
	 * of adding to them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		sendMessageFlag = true;
		sub(buildRequest());

		// This only redraws the current rows; the new data arrives later through handler.
		myAppointmentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Clears the delegate and drops queued messages from the list, order and cancellation
	 * handlers, so replies still waiting in the queue are not handled after destruction.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		myAppointmentAdapter.setDataControlDelegate(null);
		networkImpl = null;
		if (handler_YJS != null){
			handler_YJS.removeCallbacksAndMessages(null);
		}
		if (handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		if (handlercheck != null){
			handlercheck.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Returns no view when there is no container. Otherwise it builds networkImpl and finds the
	 * error layout before the first sub call, because sub sets the layout's state and posts
	 * through networkImpl.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
							 Bundle savedInstanceState) {

		if (container == null) {
			return null;
		}

		View view = inflater.inflate(R.layout.myappointment_frag, container,
				false);

		mContext = getActivity();
		networkImpl = new NetworkImpl(mContext, this);
		networkImpl.initSetting();

		mError_layout = (EmptyLayout) view.findViewById(R.id.error_layout);

		// Tapping the error or empty layout retries from page 1 in replace mode.
		mError_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				sendMessageFlag = true;
				sub(buildRequest());
			}
		});

		my_appointment_lv = (PullToRefreshListView) view
				.findViewById(R.id.my_appointment_lv);
		my_appointment_lv.setVisibility(View.VISIBLE);

		// A tap on a row opens that doctor's detail screen through OnItemClickListenerImpl.
		my_appointment_lv
				.setOnItemClickListener(new OnItemClickListenerImpl());
		myAppointmentAdapter = new MyAppointmentAdapter(mContext,
				R.layout.my_appointment_item1, obj);

		// First load: page 1, rows replaced.
		sendMessageFlag = true;
		sub(buildRequest());
		my_appointment_lv.setMode(Mode.BOTH);
		my_appointment_lv.setAdapter(myAppointmentAdapter);
		my_appointment_lv.setOnRefreshListener(new OnRefreshListener2<ListView>(){
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				new PullingDownRefresh().execute();

			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
				new PullingUpRefresh().execute();

			}
		});
		// Sets the header and footer pull labels.
		init();
		return view;
	}

	// 数据交互
	public void sub(UserMyAppointment userMyAppointment) {
		// Shows the loading state, serialises the request under SG0016 and posts it as a string.
		// Only Xml_String is sent; the reply comes back through parseJson2 case SG0016 to handler.
		mError_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
		String Xml_String = JsonTool.complexMap2JsonM9ByRequest(Transe_NO, userMyAppointment);

		RequestParams params = new RequestParams();

		params.add("XmlString", Xml_String);
		postNetworkString(Global.HOST, Xml_String, Transe_NO);
	}
	//预缴金
	public void subYJS(PayMyAppointment payMyAppointment) {
		// Asks the server for the payment order (YWZF0001). The loading dialog opened here stays
		// up until handler_YJS closes it.
		loadingDialog.showDialog(mContext);
		String Xml_String = JsonTool.complexMap2JsonM9ByRequest("YWZF0001", payMyAppointment);
		RequestParams params = new RequestParams();
		params.add("XmlString", Xml_String);
		postNetworkString(Global.HOST, Xml_String, "YWZF0001");
	}

	private void subYWZF0014(YWZF0014Request yw){
		// Reports a finished third-party payment. No case in parseJson2 matches YWZF0014, so its
		// reply leads to no handler here.
		String Xml_String = JsonTool.complexMap2JsonM9ByRequest("YWZF0014", yw);
		postNetworkString(Global.HOST, Xml_String,"YWZF0014");
	}

	//信用就诊支付
	public void subCreditPay(String user_name, String user_certificate_number, String card_num,
							 String order_no, String amount, String card_level, String orgcode) {
		// Sends the credit payment for the order. handler_creditPay closes the loading dialog and
		// reloads the list on success.
		loadingDialog.showDialog(mContext);
		String Xml_String = JsonTool.complexMap2JsonM9ByRequest("creditPayOrder",
				new CreditPayOrder(user_name, user_certificate_number, card_num, order_no, amount, card_level, orgcode));
		postNetworkString(Global.HOST, Xml_String, "creditPayOrder");
	}

	//我的预约接口数据
	public UserMyAppointment buildRequest() {
		// Fills and returns the one shared userMyAppointment, using member_num for both the member
		// and the proxy field. It resets page_index to "1" and page_size to "10" on every call,
		// and because mReg is the same object, any call also restarts pull-up paging.
		userMyAppointment.setMember_num(Global.getInstance().getProperty(
				"user.member_num"));
		userMyAppointment.setMember_num_porxy(Global.getInstance().getProperty("user.member_num"));
		userMyAppointment.setAccess_token(Global.getInstance().getProperty(
				"user.access_token"));
		userMyAppointment.setPage_index("1");
		userMyAppointment.setPage_size("10");
		return userMyAppointment;
	}

	//预缴金数据
	public PayMyAppointment buildYJSRequest(){
		// Builds a new order request on each call from the stored appointment's hospital, pay
		// number and card. It fails if payOnClick has not stored an appointment yet.
		PayMyAppointment  payMyAppointment=new PayMyAppointment();

		payMyAppointment.setOrg_code(checkUserMyAppointmentRes.getHospital_id());
		payMyAppointment.setMember_num(Global.getInstance().getProperty(
				"user.member_num"));
		payMyAppointment.setAccess_token(Global.getInstance().getProperty(
				"user.access_token"));
		payMyAppointment.setPay_num(checkUserMyAppointmentRes.getPay_num());
		payMyAppointment.setCard_type(checkUserMyAppointmentRes.getCard_type());
		payMyAppointment.setCard_num(checkUserMyAppointmentRes.getCard_number());
		return payMyAppointment;
	}

	// 退账接口
	@Override
	public void checkoutdlg(final UserMyAppointmentResponse UserMyAppointmentResponse) {
		// Shows a summary of the booking. Cancel only closes the dialog; confirm sends SG0017
		// through Checkout.
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.checkout_dialog);
		TextView hospital_name = (TextView) window.findViewById(R.id.hospital_tv);
		hospital_name.setText(Global.getInstance().Turnnulls(
				UserMyAppointmentResponse.getHospital_name()));
		TextView department_name = (TextView) window.findViewById(R.id.department_tv);
		department_name.setText(Global.getInstance().Turnnulls(
				UserMyAppointmentResponse.getDepartment_name()));
		TextView doctor_name = (TextView) window.findViewById(R.id.docname_tv);
		doctor_name.setText(Global.getInstance().Turnnulls(
				UserMyAppointmentResponse.getDoctor_name()));
		TextView doctor_title = (TextView) window.findViewById(R.id.doctitle_tv);
		doctor_title.setText(Global.getInstance().Turnnulls(
				UserMyAppointmentResponse.getDoctor_title()));

		TextView time_tv = (TextView) window.findViewById(R.id.time_tv);
		//out_time A=上午 P=下午 F=全天 N=夜间
		String out_time = UserMyAppointmentResponse.getOut_time() + "";
		String time = UserMyAppointmentResponse.getSchedule_date() + "";
		if (out_time.equals("A")) {
			time = time+" 上午";
		} else if (out_time.equals("P")) {
			time = time+" 下午";
		}else if (out_time.equals("F")) {
			time = time+" 全天";
		}else if (out_time.equals("N")) {
			time = time+" 夜间";
		}
		time_tv.setText(time);
		TextView cancle = (TextView) window.findViewById(R.id.cancle);
		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dlg.cancel();
			}
		});
		TextView check = (TextView) window.findViewById(R.id.check);
		check.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Copies the booking keys into the shared checkout, takes the token and proxy
				// member number from the global properties, then sends. handlercheck closes the
				// "提交中..." dialog when the reply arrives.
				loadingDialog.showDialog(mContext,"提交中...");
				checkout.setSchedule_ghxh(Global.getInstance().Turnnulls(
						UserMyAppointmentResponse.getSchedule_ghxh()));
				checkout.setSchedule_date(Global.getInstance().Turnnulls(
						UserMyAppointmentResponse.getSchedule_date()));
				checkout.setMember_num(Global.getInstance().Turnnulls(
						UserMyAppointmentResponse.getMember_num()));
				checkout.setAccess_token(Global.getInstance().getProperty(
						"user.access_token").toString());
				checkout.setMember_num_porxy(Global.getInstance().getProperty(
						"user.member_num").toString());
				Checkout(checkout);
				dlg.cancel();
			}
		});
	}
	private void Checkout(UserMyCheckout checkout) {
		// Posts the cancellation under SG0017. On success, handlercheck reloads page 1 in replace
		// mode.
		String Xml_String = JsonTool.complexMap2JsonM9ByRequest("SG0017", checkout);
		RequestParams params = new RequestParams();
		params.add("XmlString", Xml_String);
		postNetworkString(Global.HOST, Xml_String, "SG0017");
	}
	// 获取当前预约人数
	@Override
	public void getNumber(UserMyAppointmentResponse UserMyAppointmentResponse) {
		// Hands the lookup of the current queue count to ToolsGetCurrentNum.
		ToolsGetCurrentNum ToolsGetCurrentNum = new ToolsGetCurrentNum(mContext,UserMyAppointmentResponse);
		ToolsGetCurrentNum.getNumber(UserMyAppointmentResponse);
	}
	// 缴费
	@Override
	public void payOnClick(UserMyAppointmentResponse UserMyAppointmentResponse,String IsCredit) {
		// Stores the appointment even when payment is refused. Card type "2" turns trial on and
		// "1" turns it off, and both open the pay dialog. Any other type, or null, only shows a
		// toast and does not touch trial.
		checkUserMyAppointmentRes = UserMyAppointmentResponse;
		this.IsCredit = IsCredit;
		if(checkUserMyAppointmentRes.getCard_type() != null && UserMyAppointmentResponse.getCard_type().equals("2")){
			trial = true;
			showPayDialog();
		}else if(checkUserMyAppointmentRes.getCard_type() != null && UserMyAppointmentResponse.getCard_type().equals("1")){
			trial =false;
			showPayDialog();
		}else {
			Toast.makeText(mContext,"暂不支持无卡支付",Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Handles SG0016 replies. Code 1 carries a list of rows, 3 means no data, 1002 is a service
	 * error, 2001 logs the user out, and any other code expects a BaseResponse. For example, page
	 * 1 with 10 rows replaces obj; a pull-up page 2 with 3 rows appends, giving 13; an empty page
	 * 3 in append mode shows "暂无更多数据".
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:// 成功
					// The if has no braces, so it guards only clear; addAll runs for every
					// successful reply.
					if (sendMessageFlag)
						obj.clear();
					List<UserMyAppointmentResponse> temp = (List<UserMyAppointmentResponse>) msg.obj;
					obj.addAll(temp);
					myAppointmentAdapter.notifyDataSetChanged();
					mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					break;
				case 3:// 无数据
					if (sendMessageFlag) {
						mError_layout.setErrorType(EmptyLayout.NODATA);
					} else {
						mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
						MyApplication.showToastShort("暂无更多数据");
					}
					break;
				case 1002:
					Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
					break;
				case 2001:
					Util.LogoutListener(getActivity());
					break;
				default:
					// Any code not listed above shows the network-error layout plus the server's
					// message.
					mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
					BaseResponse baseResponses = (BaseResponse) msg.obj;
					Toast.makeText(mContext, baseResponses.getRet_info(), Toast.LENGTH_SHORT).show();

			}
		};
	};

	@SuppressLint("HandlerLeak")
	private Handler handler_YJS = new Handler(){
		public  void handleMessage(android.os.Message msg){
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what){
				case 0:{
					PayResultResponse temp = (PayResultResponse)msg.obj;
					appid = temp.getApp_id();
					appsecret = temp.getApp_secret();
					// Saved in fields because the token listener needs them after the secure
					// keyboard returns.
					his_ordno = temp.getHis_ordno();
					order_no = temp.getOrder_no();
					String  apikey = temp.getApikey();
					if(trial){
						subTrial(checkUserMyAppointmentRes.getHospital_id(),temp);
					}else if(isEpay){
						// The bill transaction number serves as both the sequence number and the
						// order id, and zfje is the amount. The page opens in BrowserActivity.
						Intent intent = new Intent(mContext, BrowserActivity.class);
						String epayurl = "https://epay.example:8090/epay/pay?MerSeqNo="+temp.getBill_tran_no()+"&OrderId="+temp.getBill_tran_no()+"&TransAmt="+temp.getZfje()+"&TransId=IPER";
						intent.putExtra("url",epayurl);
						intent.putExtra("title","丰收E支付");
						startActivity(intent);
					}else if (isNsyxf) {
						// Asks the user to confirm the amount. Confirm sends creditPayOrder with
						// card level "1" and the bill transaction number as order number.
						DialogUtil.showMsgDialogCheck(mContext, "支付金额", temp.getZfje()+"元", "取消", "确认支付", new OnClickListener() {
							@Override
							public void onClick(View v) {
								DialogUtil.hideCinfirmDialogS();
							}
						}, new OnClickListener() {
							@Override
							public void onClick(View v) {
								subCreditPay(
										checkUserMyAppointmentRes.getPatient_name(),
										checkUserMyAppointmentRes.getIdcard(),
										checkUserMyAppointmentRes.getCard_number(),
										temp.getBill_tran_no(),
										temp.getZfje(),
										"1",
										checkUserMyAppointmentRes.getHospital_id());
							}
						});
					}else if(appid != null && appsecret != null){
						// Third-party payment over the channel picked in the dialog.
						Pay(appid,appsecret,apikey,temp.getOrder_no(),temp.getZfje(),temp.getBill_tran_no(),Channel);
					}else {
						MyApplication.showToast("请重试，网络异常");
					}
					break;
				}
				default:{
					BaseResponse baseResponses = (BaseResponse) msg.obj;
					Toast.makeText(mContext, baseResponses.getRet_info(), Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handlercheck = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
				case 1:// 成功
					Toast.makeText(mContext, "退号成功!", Toast.LENGTH_SHORT).show();
					sendMessageFlag = true;
					sub(buildRequest());
					break;
				default:
					BaseResponse baseResponses = (BaseResponse) msg.obj;
					Toast.makeText(mContext, baseResponses.getRet_info(), Toast.LENGTH_SHORT).show();
			}
		};
	};

	@Override
	public void getNetwork(String host, String tag) {

	}

	@Override
	public void postNetwork(String host, RequestParams params, String tag) {
	}
	public void postNetworkHD(String host, RequestParams params, String tag) {
	}
	/**
	 * Every request in this class passes through here as a POST to NetworkImpl. It needs
	 * networkImpl to be non-null, so it works only between onCreateView and onDestroy.
	 */
	@Override
	public void postNetworkString(String host, String params, String tag) {
		networkImpl.loadDataStringByResponse(host, params, tag, -1, null, NetworkImpl.Request.Post);
	}

	//电子健康卡 挂号支付
	private Handler handler_credit = new Handler() {
		// Handles CT0031. On success it passes the stored appid, appsecret and orderno, plus the
		// appointment's fee, card and pay status, to the adapter's Pay, but only when Tools
		// reports that the camera can be used.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The reply is cast to BaseResponse before the switch; only the error branch reads it.
			BaseResponse baseResponses = (BaseResponse) msg.obj;
			switch (msg.what) {
				case 1:// 成功
					String feetotal = checkUserMyAppointmentRes.getReg_fee();
					String card_num = checkUserMyAppointmentRes.getCard_number();
					String card_type = checkUserMyAppointmentRes.getCard_type();
					String pay_status = checkUserMyAppointmentRes.getPay_status();
					String user_name =checkUserMyAppointmentRes.getPatient_name();
					if(Tools.cameraIsCanUse()){
						myAppointmentAdapter.Pay(appid, appsecret, orderno,feetotal,card_num,card_type,pay_status,user_name);
					}else{
						MyApplication.showToastShort("检测照相机权限未开启，请在系统设置中开启该权限");
					}

					break;
				default:
					Toast.makeText(mContext, baseResponses.getRet_info(), Toast.LENGTH_SHORT).show();
			}
		};
	};
	//基本信息
	private Handler handler_info = new Handler() {
		// Handles the SG0020 reply. On success it reloads the list so the updated binding state
		// shows.
		public void handleMessage(android.os.Message msg) {
			BaseResponse baseResponses = (BaseResponse) msg.obj;
			switch (msg.what) {
				case 1:// 成功
					sub(buildRequest());
					break;
				default:
					Toast.makeText(mContext, baseResponses.getRet_info(), Toast.LENGTH_SHORT).show();
			}
		};
	};

	@SuppressLint("HandlerLeak")
	private Handler handler_creditPay = new Handler(){
		// Handles creditPayOrder. It hides the amount confirmation and the loading dialog whatever
		// the result, then reloads the list on success.
		public void handleMessage(android.os.Message msg){
			super.handleMessage(msg);
			DialogUtil.hideCinfirmDialogS();
			loadingDialog.closeDialog();
			switch (msg.what) {
				case 1:// 成功
					Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
					sub(buildRequest());
					break;
				default:
					BaseResponse response = (BaseResponse) msg.obj;
					Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Callbacks from the token API started in subTrial. Each one ends the loading state that
	 * onLoading began.
	 */
	OnGetTokenListener getTokenListener = new OnGetTokenListener() {

		/**
		 * 数据加载中
		 */
		@Override
		public void onLoading() {
			loadingDialog.showDialog(mContext, "数据请求中");
		}

		/**
		 * 成功获取到安全键盘返回的值
		 */
		@Override
		public void onSuccess(int type, String value) {
			// Builds the balance-pay request. It holds one detail with the order_no and his_ordno
			// from the YWZF0001 reply, org_code from subTrial, the token value and a "yyyy-MM-dd
			// HH:mm:ss" timestamp. It sends that together with resultResponse to PayCheckActivity.
			// Only the token type is logged, never its value.
			loadingDialog.closeDialog();
			Log.i("令牌类型[" + type + "]", "值已获取");
			BalancePay balancePay=new BalancePay();
			SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date(System.currentTimeMillis());
			BalancePayDetail balancePayDetail=new BalancePayDetail();
			List<BalancePayDetail> balancePayDetails=new ArrayList<>();
			BalancePayDetails details=new BalancePayDetails();
			balancePayDetail.setOrder_no(order_no);
			balancePayDetail.setHis_ordno(his_ordno);
			balancePayDetails.add(balancePayDetail);
			details.setDetail(balancePayDetails);
			trial_token=value;
			balancePay.setToken(trial_token);
			balancePay.setOrg_code(org_code);
			balancePay.setAdvice_datetime(dateFormat.format(date));
			balancePay.setDetails(balancePayDetails);
			balancePay.setMember_num(Global.getInstance().getProperty("user.member_num"));
			balancePay.setAccess_token(Global.getInstance().getProperty("user.access_token"));
			balancePay.setBody_type("00");
			Intent intent = new Intent(mContext,PayCheckActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("balancePay",balancePay);
			bundle.putSerializable("payResult",resultResponse);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		/**
		 * 取消输入密码
		 */
		@Override
		public void onBack() {
			loadingDialog.closeDialog();
			Toast.makeText(mContext, "已取消密码输入", Toast.LENGTH_SHORT).show();
		}

		/**
		 * 获取安全键盘返回的值发生异常时回调
		 */
		@Override
		public void onFailure(@ErrorCode String errorCode, String errorMessage) {
			loadingDialog.closeDialog();
			Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
			Log.i("异常[" + errorCode + "]", errorMessage);
		}

	};

	@Override
	public void parseJson(int type, org.json.JSONObject json, String cmd, int tag, Object object) throws JSONException {

	}

	/**
	 * Routes each reply by its transaction code. The handler that ToolAnalysisData returns is
	 * stored back into the matching field, and codes with no case are ignored.
	 */
	@Override
	public void parseJson2(int type, JSONObject json, String cmd, int tag, Object object) throws JSONException {
		switch (cmd){
			case "SG0016":
				Log.i("callback","2"+json.toString());
				handler =  ToolAnalysisData.getHandler(json,handler,"records","record",UserMyAppointmentResponse.class,obj);
				break;
			case "SG0017":
				handlercheck = ToolAnalysisData.getHandler(json,handlercheck,"","",null,null);
				break;
			case "YWZF0001":
				handler_YJS = ToolAnalysisData.getHandler2(json,handler_YJS,"","",PayResultResponse.class,null);
				break;
			case "CT0031":
				handler_credit = ToolAnalysisData.getHandler(json,handler_credit,"","",BaseResponse.class,null);
				break;
			case "YWZF0012":
				handler_trial = ToolAnalysisData.getHandler2(json,handler_trial,"","",BalancePayResponse.class,null);
				break;
			case "SG0020":
				handler_info = ToolAnalysisData.getHandler(json,handler_info,null,null,BaseResponse.class,null);
				break;
			case "creditPayOrder":
				handler_creditPay = ToolAnalysisData.getHandler(json,handler_creditPay,"","",BaseResponse.class,null);
				break;
		}
	}

	/**
	 * getLoadingLayoutProxy(true, false) selects the header labels for pull-down, and (false,
	 * true) selects the footer labels for pull-up.
	 */
	private void init() {
		ILoadingLayout startLabels = my_appointment_lv.getLoadingLayoutProxy(
				true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

		ILoadingLayout endLabels = my_appointment_lv.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
	}

	/**
	 *
	 * 用内部类实现滑动到底部异步加载数据
	 *
	 */
	private class PullingUpRefresh extends
			AsyncTask<Void, Void, List<RegDoctorResponse>> {
		/**
		 * Runs off the main thread. After a one-second pause it switches to append mode and raises
		 * the page index, for example from "1" to "2". It then posts sub back to the UI thread
		 * because sub touches views.
		 */
		@Override
		protected List<RegDoctorResponse> doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
				sendMessageFlag = false;
				if (mReg == null) {
					mReg = buildRequest();
				} else {
					int data = Integer.parseInt(mReg.getPage_index());
					data++;
					mReg.setPage_index(data + "");
				}
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						sub(mReg);
					}
				});
			} catch (Exception e) {			}

			// There is never a result list. onPostExecute only stops the refresh animation, and
			// the rows arrive later through handler.
			return null;
		}
		@Override
		protected void onPostExecute(List<RegDoctorResponse> result) {
			myAppointmentAdapter.notifyDataSetChanged();
			my_appointment_lv.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	/**
	 *
	 * 用内部类实现下拉刷新异步加载数据
	 *
	 */
	private class PullingDownRefresh extends
			AsyncTask<Void, Void, List<RegDoctorResponse>> {
		@Override
		protected List<RegDoctorResponse> doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			sendMessageFlag = true;
			mReg = buildRequest();
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					sub(buildRequest());
				}
			});
			return null;
		}
		@Override
		protected void onPostExecute(List<RegDoctorResponse> result) {
			myAppointmentAdapter.notifyDataSetChanged();
			my_appointment_lv.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

	/**
	 * 用内部类实现item的点击事件封装
	 *
	 */
	public class OnItemClickListenerImpl implements
			android.widget.AdapterView.OnItemClickListener {

		public OnItemClickListenerImpl() {

		}
		/**
		 * The position counts one row ahead of the data, so position 1 maps to obj index 0. The
		 * doctor, department and hospital ids of that row go to the detail screen.
		 */
		@Override
		public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
			//到医生界面
			Intent intent = new Intent(mContext, YiwuDocInfoActivity.class);
			String ysid = obj.get(position - 1).getDoctor_id();
			try {
				intent.putExtra("YSID", ysid);
				intent.putExtra("department_id", obj.get(position - 1).getDepartment_id());
				intent.putExtra("hospital_id", obj.get(position - 1).getHospital_id());
				mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// 第三方支付，成功后上报支付结果并刷新列表
	private void Pay(String appid, String appsecret,String apikey,final String OrderNum,String amount, final String bill_no,final String Channel) {
		// Converts the amount from yuan to cents with rounding, so "12.34", which is 1233.999...
		// after the multiply, becomes 1234. A non-numeric amount throws here before any payment
		// starts.
		Long billTotalFee = Math.round(Double.parseDouble(amount)*100);

		PayInterface payInterface = new PayInterface() {

			@Override
			public void callback(String payResult) {

				loadingDialog.closeDialog();
				// Only a "success" result is reported, under YWZF0014, with the cents amount,
				// channel and bill number plus a "yyyyMMddHHmmss" finish time. The list then
				// reloads.
				if(payResult!= null && payResult.equals("success")){
					YWZF0014Request request = new YWZF0014Request();
					request.setAmount(String.valueOf(billTotalFee));
					request.setChannel(Channel);
					request.setOrder_no(bill_no);
					request.setPaytype("appand");
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					Date date = new Date(System.currentTimeMillis());
					request.setTimestamp(String.valueOf(System.currentTimeMillis()));
					request.setFinish_date(simpleDateFormat.format(date));
					subYWZF0014(request);
					sub(buildRequest());
				}
			}
		};
		// The payment result comes back through payInterface.callback above.
		WDPayTool wdPayTool = new WDPayTool(payInterface,"",mContext,appid,appsecret,apikey,wdChannelTypes,billTotalFee,bill_no);
	}

	private void subCredit() {
		// Sends the credit request under CT0031 with orderno and the appointment's id number, card
		// and registration fee. handler_credit takes the reply.
		CreditPay creditPay = new CreditPay();
		creditPay.setOrder_no(orderno);
		creditPay.setSxlx("00");
		creditPay.setSfzhm(checkUserMyAppointmentRes.getIdcard());
		creditPay.setKh(checkUserMyAppointmentRes.getCard_number());
		creditPay.setKlx(checkUserMyAppointmentRes.getCard_type());
		creditPay.setZje(checkUserMyAppointmentRes.getReg_fee());
		String Xml_String = JsonTool.complexMap2JsonM9ByRequest("CT0031", creditPay);
		RequestParams params = new RequestParams();
		params.add("XmlString", Xml_String);
		postNetworkString(Global.HOST, Xml_String, "CT0031");
	}

	//获取市民卡信息
	private void sub_info_20(UserBasicinfo userBasicinfo) {
		// Adds the member number and token to the given user and sends SG0020; handler_info
		// reloads the list on success.
		userBasicinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
		userBasicinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		String data = JsonTool.complexMap2JsonM9ByRequest("SG0020", userBasicinfo);
		postNetworkString(Global.HOST, data, "SG0020");
	}

	/**
	 * Created once in subTrial and reused for later payments.
	 */
	TokenApi api;
	private String trial_token = "";

	//试验付款
	private Handler handler_trial = new Handler(){
		// Handles YWZF0012 replies by showing the total, cash and insurance fee amounts in a trial
		// window.
		public  void handleMessage(Message message){
			super.handleMessage(message);
			loadingDialog.closeDialog();
			BaseResponse baseResponse = (BaseResponse)message.obj;
			switch (message.what){
				case 1:{
					BalancePayResponse balancePayResponse = (BalancePayResponse) message.obj;
					TrialWindowDialog.showTrialWindow(mContext, balancePayResponse.getFee_total(),
							balancePayResponse.getFee_cash_total(),
							balancePayResponse.getFee_yb_total(),
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									MyApplication.showToast("测试");
								}
							}, new OnClickListener() {
								@Override
								public void onClick(View v) {
									TrialWindowDialog.hideCinfirmDialogS();
								}
							});
					break;
				}
				default:{
					Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}
	};

	//使用试验效验支付
	private void subTrial(String org_code, PayResultResponse temp){
		// Saves the order reply and hospital code for onSuccess. The token API and its listener
		// are set up only once. The user fields come from the stored appointment, and the cast
		// requires mContext to be an Activity, which holds because it is getActivity().
		this.resultResponse = temp;
		this.org_code = org_code;
		if (api == null) {
			api = EPSecurityToken.createTokenAPI();
			// 设置获取令牌回调监听器
			api.setOnGetTokenListener(getTokenListener);
		}
		api.setTitle("健康义乌安全键盘");
		EPUser user = new EPUser();
		user.idcard = checkUserMyAppointmentRes.getIdcard();
		user.cardNum=checkUserMyAppointmentRes.getCard_number();
		user.cardType="100";
		user.bankAccount=checkUserMyAppointmentRes.getYw_account();
		user.name=checkUserMyAppointmentRes.getPatient_name();
		api.setUser(user);
		api.start((Activity) mContext);
	}

	//显示医保结算付款方式窗
	private void showPayDialog(){
		// Resets the pay type to the default each time the dialog opens. The radio listener below
		// updates wdChannelTypes, Channel and the flags as the user switches options.
		wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.paytype_dialog);

		ImageView close = (ImageView)window.findViewById(R.id.img_close);
		TextView pay_tv = (TextView) window.findViewById(R.id.pay_tv);
		RadioGroup rg = (RadioGroup) window.findViewById(R.id.rg_payment);
		RadioButton check_medical = (RadioButton) window.findViewById(R.id.check_medical);
		Drawable drawabled = mContext.getResources().getDrawable(R.drawable.payment_yb);
		Drawable gouked = mContext.getResources().getDrawable(R.drawable.paycheckbox);
		final RadioButton check_wx=(RadioButton) window.findViewById(R.id.check_wx);
		final RadioButton check_alipay=(RadioButton) window.findViewById(R.id.check_alipay);
		final RadioButton check_yl =(RadioButton) window.findViewById(R.id.check_yl);
		final RadioButton check_e =(RadioButton) window.findViewById(R.id.check_e);
		final RadioButton check_nsxyf = (RadioButton)window.findViewById(R.id.check_nsxyf);
		drawabled.setBounds(0, 0, drawabled.getMinimumWidth(), drawabled.getMinimumHeight());
		gouked.setBounds(0, 0, gouked.getMinimumWidth(), gouked.getMinimumHeight());
		if(trial=false){
			check_medical.setClickable(true);
			check_medical.setCompoundDrawables(drawabled,null,gouked,null);
		}else {
			check_medical.setClickable(false);
			rg.check(check_alipay.getId());
			check_medical.setCompoundDrawables(drawabled,null,null,null);
		}
		pay_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				loadingDialog.showDialog(mContext);
				//本地支付
				if(checkUserMyAppointmentRes.getYw_band_flag() != null && checkUserMyAppointmentRes.getYw_band_flag().equals("Y") || !trial) {
					subYJS(buildYJSRequest());
					dlg.dismiss();
				}else {
					loadingDialog.closeDialog();
					dlg.dismiss();
					DialogUtil.showConfirmDialogS4(mContext, "您的医保支付未授权，请前往认证", "去认证", "取消", new OnClickListener() {
						@Override
						public void onClick(View v) {
							// With a family-member qq_id, it opens that member's info screen with
							// the member's identity. Otherwise it certifies the current user and
							// sends SG0020 only when the band flag is non-null and not "Y".
							if(checkUserMyAppointmentRes.getQq_id() != null && !checkUserMyAppointmentRes.getQq_id().equals("")){
								Intent intent = new Intent(mContext,FamilyMemberInfoActivity.class);
								intent.putExtra("relation_type",checkUserMyAppointmentRes.getRelation_type());
								intent.putExtra("mem_idcard",checkUserMyAppointmentRes.getIdcard());
								intent.putExtra("mem_idcard_type",checkUserMyAppointmentRes.getIdcard_type());
								intent.putExtra("mem_name",checkUserMyAppointmentRes.getPatient_name());
								intent.putExtra("qq_id",checkUserMyAppointmentRes.getQq_id());
								intent.putExtra("band_flag",checkUserMyAppointmentRes.getYw_band_flag());
								intent.putExtra("flag_from","MyAppointment");
								startActivity(intent);
							}else {
								certifiedUser = MedicalInsuranceCertification.Certification(mContext);
								if(certifiedUser.getBand_flag() != null && !certifiedUser.getBand_flag().equals("Y")) {
									sub_info_20(certifiedUser);
								}
							}
							DialogUtil.hideCinfirmDialogS();
						}
					}, new OnClickListener() {
						@Override
						public void onClick(View v) {
							DialogUtil.hideCinfirmDialogS();
						}
					});

				}
			}
		});
		//切换支付渠道
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Each change clears isEpay and isNsyxf, then sets the flags for the new choice.
				// The check_yl option only turns trial off, so the channel from the previous
				// choice stays in effect.
				isEpay = false;
				isNsyxf = false;
				if(arg0.getCheckedRadioButtonId() == check_alipay.getId()){
					trial =false;
					wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
					Channel = "alipay_appand";
				}else if(arg0.getCheckedRadioButtonId() == check_wx.getId()){
					trial =false;
					wdChannelTypes = WDReqParams.WDChannelTypes.wepay;
					Channel = "wepay_appand";
				}else if(arg0.getCheckedRadioButtonId() == check_yl.getId()){
					trial =false;
				}else if(arg0.getCheckedRadioButtonId() == check_medical.getId()){
					trial =true;
				}else if (arg0.getCheckedRadioButtonId() == check_e.getId()){
					trial = false;
					isEpay = true;
				}else if(arg0.getCheckedRadioButtonId() == check_nsxyf.getId()){
					trial = false;
					isNsyxf = true;
				}
			}
		});
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}
}
