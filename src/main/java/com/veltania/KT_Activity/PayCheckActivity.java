/*
 * Screen that shows the split of a bill between insurance and cash and lets the user pay the cash
 * part. On creation it posts request YWZF0012 with the intent's balancePay; parseJson2 stores the
 * reply in balancePayResponse and hands it to handler_sjs, which fills the totals and sets price.
 * Pressing the pay button either goes straight to insurance settlement (YWZF0013) when the cash
 * part is "0.00", or pays the cash part through WDPayTool first. Only a "success" payment result
 * triggers settlement, and settlement success closes this and several earlier bill screens.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.wd.checkout.api.WDReqParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BalancePay;
import com.veltania.Entity.BalancePayResponse;
import com.veltania.Entity.BalancePayResponseDetail;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.LockResponse;
import com.veltania.Entity.Order;
import com.veltania.Entity.OrderList;
import com.veltania.Entity.PayInterface;
import com.veltania.Entity.PayResultResponse;
import com.veltania.KT_Activity.KaiFang.PaymentDetailActivity;
import com.veltania.KT_Activity.slides.Merge_billsActivity;
import com.veltania.activity.R;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.ToolPay.WDPayTool;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class PayCheckActivity extends BaseActivity {
	private String appid, appsecret;
	private LinearLayout back;
	private TextView head_title;
	private TextView tatalFee, ybTotalFee, zfTotalFee;
	private LinearLayout zfPayView;
	private RadioGroup rgPayment;
	private RadioButton checkAlipay, checkWx, checkYl;
	private TextView checkToPay;
	private EmptyLayout emptyLayout;
	/**
	 * 支付的金额
	 */
	private String price;
	/**
	 * Starts as alipay to match the default channel; only the alipay and WeChat buttons change it,
	 * so picking checkYl keeps whatever was last chosen.
	 */
	WDReqParams.WDChannelTypes wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
	BalancePay balancePay;

	/**
	 * Starts empty so the click handler can read it before YWZF0012 answers; its fee_cash_total is
	 * then null, which sends a click down the partial-insurance branch.
	 */
	BalancePayResponse balancePayResponse = new BalancePayResponse();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_check);
		mContext = this;
		sub_sjs();
		back = (LinearLayout) findViewById(R.id.head_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("请选择支付方式");

		tatalFee = (TextView) findViewById(R.id.tatal_fee);
		ybTotalFee = (TextView) findViewById(R.id.yb_total_fee);
		zfTotalFee = (TextView) findViewById(R.id.zf_total_fee);
		zfPayView = (LinearLayout) findViewById(R.id.zf_pay_view);
		rgPayment = (RadioGroup) findViewById(R.id.rg_payment);
		checkAlipay = (RadioButton) findViewById(R.id.check_alipay);
		checkWx = (RadioButton) findViewById(R.id.check_wx);
		checkYl = (RadioButton) findViewById(R.id.check_yl);
		checkToPay = (TextView) findViewById(R.id.check_to_pay);
		emptyLayout = (EmptyLayout) findViewById(R.id.error_layout);

		rgPayment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (group.getCheckedRadioButtonId() == checkAlipay.getId()) {
					wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
				} else if (group.getCheckedRadioButtonId() == checkWx.getId()) {
					wdChannelTypes = WDReqParams.WDChannelTypes.wepay;
				}

			}
		});

		checkToPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// A cash total of exactly "0.00" means insurance covers everything, so no payment
				// channel is needed.
				if (balancePayResponse.getFee_cash_total() != null && balancePayResponse.getFee_cash_total().equals("0.00")) {//全额医保
					sub_ybjs();
				} else {//部分医保
					// Body type "01" takes its payment keys from the "lockResponse" extra and "00"
					// from the "payResult" extra; any other type does nothing on click.
					if (balancePay != null && balancePay.getBody_type().equals("01")) {
						if (getIntent().getExtras().getSerializable("lockResponse") != null) {
							LockResponse lockResponse = (LockResponse) getIntent().getExtras().getSerializable("lockResponse");
							Pay(lockResponse.getApp_id(), lockResponse.getApp_secret(), lockResponse.getApikey(), lockResponse.getOrder_no(), price, lockResponse.getBill_no());
						}
					} else if (balancePay != null && balancePay.getBody_type().equals("00")) {
						toPayCrash();
					}
				}
			}
		});

	}

	/**
	 * Adds the stored member number and token to the intent's balancePay before sending it as
	 * YWZF0012; the reply arrives in parseJson2.
	 */
	private void sub_sjs() {
		balancePay = (BalancePay) getIntent().getExtras().getSerializable("balancePay");
		balancePay.setMember_num(Global.getInstance().getProperty("user.member_num"));
		balancePay.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		String RequestJson = JsonTool.complexMap2JsonM9ByRequest("YWZF0012", balancePay);
		postNetworkString(Global.HOST, RequestJson, "YWZF0012");
	}

	private void sub_ybjs() {

		loadingDialog.showDialog(mContext, "正在医保结算...");
		BalancePay balancePayRequest = (BalancePay) getIntent().getExtras().getSerializable("balancePay");
		// Every detail line gets the same channel code and name from the current selection: alipay
		// gives "01"/"alipay_appand", WeChat gives "02"/"wepay_appand".
		for( int i=0;i<balancePayRequest.getDetails().size();i++){
			if(wdChannelTypes == WDReqParams.WDChannelTypes.alipay){
				balancePayRequest.getDetails().get(i).setPay_chl_no("01");
				balancePayRequest.getDetails().get(i).setPay_chl("alipay_appand");
			}
			else if(wdChannelTypes == WDReqParams.WDChannelTypes.wepay){
				balancePayRequest.getDetails().get(i).setPay_chl_no("02"); 
				balancePayRequest.getDetails().get(i).setPay_chl("wepay_appand");
			}
		}
		balancePayRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));
		balancePayRequest.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		// Both totals come from the YWZF0012 reply, so settlement depends on that request having
		// been answered first.
		balancePayRequest.setFee_cash_total(balancePayResponse.getFee_cash_total());
		balancePayRequest.setFee_yb_total(balancePayResponse.getFee_yb_total());
		String RequestJson = JsonTool.complexMap2JsonM9ByRequest("YWZF0013", balancePayRequest);
		postNetworkString(Global.HOST, RequestJson, "YWZF0013");
	}

	/***
	 * 使用支付结果中的应用参数发起支付
	 */
	private void toPayCrash() {
		PayResultResponse payResult = new PayResultResponse();
		payResult = (PayResultResponse) getIntent().getExtras().getSerializable("payResult");
		appid = payResult.getApp_id();
		appsecret = payResult.getApp_secret();
		String apikey = payResult.getApikey();
		// Without app id or secret no payment can start, so the user is asked to retry.
		if (appid == null || appsecret == null) {
			MyApplication.showToast("请重试，网络异常");
		} else {
			Pay(appid, appsecret, apikey, payResult.getOrder_no(), price, payResult.getBill_tran_no());
		}
	}

	/**
	 * Receives the YWZF0012 result; what 1 means success, anything else carries a BaseResponse
	 * whose ret_info is shown on the error layout.
	 */
	private Handler handler_sjs = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what != 1) {
				emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				BaseResponse mBaseResponse = (BaseResponse) msg.obj;
				emptyLayout.setErrorMessage(mBaseResponse.getRet_info());
				if (!mBaseResponse.getRet_info().equals("null") && !mBaseResponse.getRet_info().equals("成功")) {
					emptyLayout.setErrorMessage(mBaseResponse.getRet_info());
					Log.i("锁定账单返回：", mBaseResponse.getRet_info());
				}
			} else {
				emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				tatalFee.setText(balancePayResponse.getFee_total() + "元");
				zfTotalFee.setText(balancePayResponse.getFee_cash_total() + "元");
				ybTotalFee.setText(balancePayResponse.getFee_yb_total() + "元");
				// price is filled only here, from the cash total, and is what Pay later charges.
				price = balancePayResponse.getFee_cash_total();

				// Hides the payment channel choice when nothing is owed in cash.
				if (balancePayResponse.getFee_cash_total() != null && balancePayResponse.getFee_cash_total().equals("0.00")) {
					zfPayView.setVisibility(View.GONE);
				} else {
					zfPayView.setVisibility(View.VISIBLE);
				}

			}
		}
	};

	/**
	 * Routes each reply by request code to the matching handler; the field is replaced with what
	 * getHandler returns.
	 */
	@Override
	public void parseJson2(int flag, JSONObject response, String reqCode, int arg, Object obj) throws JSONException {
		switch (reqCode) {
		case "YWZF0012":
			// The whole YWZF0012 reply is parsed into balancePayResponse before the handler step,
			// so handler_sjs reads the totals from this field.
			balancePayResponse = JSON.parseObject(response.toJSONString(), BalancePayResponse.class);
			handler_sjs = ToolAnalysisData.getHandler(response, handler_sjs, "details", "detail", BalancePayResponseDetail.class, null);
			break;
		case "YWZF0013":
			handler_ybjs = ToolAnalysisData.getHandler(response, handler_ybjs, "details", "detail", BalancePayResponseDetail.class, null);
			break;
		}
	}

	private Handler handler_ybjs = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A failure closes this screen only when ret_info is neither "null" nor "成功";
			// otherwise the dialog just closes and the screen stays.
			if (msg.what != 1) {
				loadingDialog.closeDialog();
				BaseResponse mBaseResponse = (BaseResponse) msg.obj;
				if (!mBaseResponse.getRet_info().equals("null") && !mBaseResponse.getRet_info().equals("成功")) {
					Toast.makeText(mContext, mBaseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					Log.i("锁定账单返回：", mBaseResponse.getRet_info());
					finish();
				}
			} else {
				loadingDialog.closeDialog();
				ArrayList<BalancePayResponseDetail> balancePayResponse = (ArrayList<BalancePayResponseDetail>) msg.obj;
				Toast.makeText(mContext, "医保结算成功", Toast.LENGTH_SHORT).show();
				// On settlement success the earlier screens in the payment flow are closed along
				// with this one, so the user does not return to an already settled bill.
				PaymentDetailActivity.finishActivity();
				PrescriptionInfoActivity.finishActivity();
				Merge_billsActivity.finishActivity();
				TreatingPaymentDetailActivity.finishActivity();
				finish();
			}
		}
	};

	/***
	 * 通过WDPayTool发起支付，成功后进行医保结算
	 */
	private void Pay(String appid, String appsecret, String apikey, String order_no, String price, String Bill_tran_no) {
		// Builds a single-entry order holding the amount, order number and creation time, then
		// serializes it to JSON.
		Order order = new Order();
		ArrayList<OrderList> orderList = new ArrayList<>();
		OrderList orderList2 = new OrderList();
		orderList2.setSumMoney(price);
		orderList2.setOrderNo(order_no);
		orderList2.setCreateTime(DateUtil.currentTime2());
		orderList.add(orderList2);
		order.setOrderList(orderList);
		String jsonString = JSON.toJSONString(order);
		// The amount is converted to cents with rounding, e.g. "12.34" gives 1234.0 and then 1234;
		// rounding rather than truncating keeps values like 0.29*100 = 28.999… at 29.
		Long moneny = Math.round(Double.parseDouble(price) * 100);

		PayInterface payInterface = new PayInterface() {
			@Override
			public void callback(String result) {
				// Only the exact string "success" leads to settlement; any other result, or null,
				// leaves the bill unsettled.
				if (result != null && result.equals("success")) {
					Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						public void run() {
							// The timer thread has no Looper, so one is prepared before sub_ybjs
							// runs there, and loop() then keeps that thread serving its message
							// queue.
							Looper.prepare();
							sub_ybjs();
							Looper.loop();
						}
					};
					// Settlement starts one second after the payment callback rather than at once.
					timer.schedule(task, 1000);
				}
			}
		};

		// The tool gets the callback, chosen channel, amount in cents and bill number.
		WDPayTool payTool = new WDPayTool(payInterface, "", mContext, appid, appsecret, apikey, wdChannelTypes, moneny, Bill_tran_no);

	}

}
