/*
 * Shows the bills of one visit and pays the total of the checked bills whose status is "99",
 * through one of several routes. onResume reads the TreatPayment passed in the intent and posts a
 * YWZF0002 query. parseJson2 sends each reply, by service code, to a Handler that refills the
 * shared obj list and refreshes the adapter. Selection changes come back from the adapter through
 * getAllPrice into getPrice, which keeps total and the formatted price string current. Paying runs
 * showPayDialog, then subLock (YWZF0004), then handler_lock, which picks the route from trial,
 * isEpay and isNsyxf; each route uses values from that lock reply, so it must arrive first.
 */
package com.veltania.KT_Activity.slides;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.api.TokenApi;
import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.OnGetTokenListener;
import cn.wd.checkout.api.WDReqParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BalancePay;
import com.veltania.Entity.BalancePayDetail;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BillDetialResponse;
import com.veltania.Entity.CreditPayOrder;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.LockResponse;
import com.veltania.Entity.LockResquest;
import com.veltania.Entity.Order;
import com.veltania.Entity.OrderDetail;
import com.veltania.Entity.OrderList;
import com.veltania.Entity.PayInterface;
import com.veltania.Entity.TreatCardResponse;
import com.veltania.Entity.TreatPayment;
import com.veltania.Entity.TreatPaymentResponse;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.YWOrderInfoResponse;
import com.veltania.Entity.YWZF0014Request;
import com.veltania.KT_Activity.CardAndFamily.FamilyMemberInfoActivity;
import com.veltania.KT_Activity.PayCheckActivity;
import com.veltania.KT_Activity.TreatingPaymentDetailActivity;
import com.veltania.activity.R;
import com.veltania.adapter.Bill_itemAdapter;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MedicalInsuranceCertification;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.ToolPay.WDPayTool;
import com.veltania.tools.Util;
import com.veltania.util.DialogUtil;
import com.veltania.view.EmptyLayout;
import com.veltania.zxing.NoDoubleClickListener;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * Implements the adapter's DataControlDelegate so that a row's detail tap reaches detailOnclick;
 * the delegate is attached in onResume and cleared in onPause.
 */
public class Merge_billsActivity extends BaseActivity implements Bill_itemAdapter.DataControlDelegate {

	/**
	 * Set in onCreate to the newest instance, so that finishActivity can close this screen from
	 * static code without keeping a finished Activity reachable.
	 */
	private static WeakReference<Merge_billsActivity> mergeBillsActivity;
	private String bindflag;
	private String idcode;
	private String sjh;
	private String order_no;
	private String yyzt;
	private FamilyResponse familyResponse;
	private boolean check;
	private ImageView all_check_img;
	private TextView all_check_text;
	/**
	 * These three flags pick the payment route that handler_lock runs after a lock succeeds: trial
	 * is the security-keyboard token route, isEpay the browser route, isNsyxf the credit-pay
	 * route, and all false means the WDPayTool route.
	 */
	private boolean trial =false;
	private boolean isEpay =false;
	private Boolean isNsyxf =false;
	private LinearLayout main_to_pay;
	private UserBasicinfo certifiedUser;
	private String klx;
	private TreatPayment currentPayment;
	private String sfzhm;
	private String brxm;
	private String hosflowno_g;
	private String jzrq;
	private String hospital_id;
	private String kh;
    /**
     * Bill rows shared by the adapter, the total calculation, the select-all toggle and the lock
     * and balance-pay request builders; each YWZF0002 reply clears and refills the list.
     */
    private List<YWOrderInfoResponse> obj = new ArrayList<YWOrderInfoResponse>();
	// 定义页面布局中要用到的控件
	private LinearLayout headback;
	private TextView head_title;
	private TextView head_refresh;
	private TextView total_price;
	private RelativeLayout to_pay;
	private ListView BillList;
	/**
	 * Last successful lock reply, kept so that the token listener can pass it on to
	 * PayCheckActivity.
	 */
	private LockResponse lockResponses;
	private LinearLayout all_check;
	private String DJLX;
	private String DJSB;
	private String DJZT;
	private String ZFJE;
	private EmptyLayout mErrorLayout;
	private Bill_itemAdapter mbill_itemAdapter;
	private BillDetialResponse mBillDetial;
	private MediaPlayer mediaPlayer;
	// 下拉刷新变量
	private PullToRefreshListView mPullRefreshListView;
	private String status;
	/**
	 * Set to true before each bill query and cleared when handlerF gets a reply.
	 */
	private boolean	flag = true;
	/**
	 * Service code of the bill query, used both to build the request in subF and as the key that
	 * parseJson2 switches on.
	 */
	private String Transe_NO ="YWZF0002";

	// 缴费相关
	private String appid;
	private String appsecret;
	private List<TreatCardResponse> obj_card=new ArrayList<TreatCardResponse>();
	/**
	 * Sum of the checked rows with status "99"; getPrice recomputes it from scratch each time.
	 */
	private float total;
	private WDReqParams.WDChannelTypes wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
	/**
	 * Formatted total as shown on screen, such as "1,234.50". The pay button, the lock request,
	 * the browser URL, the credit-pay call and Pay all read this string, so it must be current
	 * before paying.
	 */
	private String price="0";
	private Order order = new Order();
	private Order order_list = new Order();
	/**
	 * Channel name sent in the YWZF0014 report. Its default matches the default of wdChannelTypes,
	 * and two of the radio buttons in showPayDialog change both together.
	 */
	private String Channel = "alipay_appand";


	@Override
	public void onResume() {
		super.onResume();

		// 一开始就要将底部布局隐藏
		to_pay.setVisibility(View.GONE);

		// Rebuilt on every resume over the same obj list, with getAllPrice as the handler the
		// adapter uses to report selection changes.
		mbill_itemAdapter = new Bill_itemAdapter(Merge_billsActivity.this,
				R.layout.bill_item, obj, getAllPrice);
		mPullRefreshListView.setAdapter(mbill_itemAdapter);
		mbill_itemAdapter.setDataControlDelegate(this);

		mbill_itemAdapter.notifyDataSetChanged();

		// Recomputes the total before the reload, so the footer matches whatever obj still holds.
		getPrice(obj);
		// Read from the intent on every resume, so each return to this screen reloads the bills;
		// without this extra, no query is sent.
		currentPayment = (TreatPayment) getIntent().getSerializableExtra("current_Response");
		if(currentPayment!=null){
			sfzhm =currentPayment.getSfzhm();
			brxm =currentPayment.getBrxm();
			hosflowno_g =currentPayment.getJzlsh();
			jzrq =currentPayment.getJzrq();
			hospital_id =currentPayment.getOrg_code();
			flag =true;
			// Posts YWZF0002 for this visit; the reply comes back through parseJson2 and handlerF.
			subF(buildRequest());
			head_refresh.setText(brxm);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// Detaches the delegate while paused so that detail taps are not handled by a paused
		// screen; onResume attaches it again.
		mbill_itemAdapter.setDataControlDelegate(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.con_pay);
		mergeBillsActivity =new WeakReference<Merge_billsActivity>(this);
		// 绑定页面控件
		bindView();
		//初始化下拉刷新相关配置
		init();
		// Kept so it can be passed to FamilyMemberInfoActivity and the detail screen;
		// certification results update it.
		familyResponse = (FamilyResponse) this.getIntent().getExtras().getSerializable("familyMember");

	}

	private void bindView() {
		to_pay = (RelativeLayout) findViewById(R.id.to_pay);
		headback = (LinearLayout) findViewById(R.id.head_back);
		// 点击返回键
		headback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 返回上一级
				finish();
			}
		});
		// 设置标题
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("诊疗详情");
		// 设置标题的监听事件
		head_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		head_refresh = (TextView) findViewById(R.id.head_refresh);
		head_refresh.setVisibility(View.VISIBLE);

		mPullRefreshListView = (PullToRefreshListView)findViewById(R.id.bill_item);
		// 上拉、下拉的监听
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					// 下拉刷新的操作
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// 创建新的异步操作
						new PullingDownRefresh().execute();

					}

					// 上拉刷新的操作
					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						new PullingUpRefresh().execute();
					}
				});
		//点击错误页面时重新加载账单
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the error or empty view sends the bill query again.
				flag = true;
				subF(buildRequest());
			}
		});
		total_price = (TextView) findViewById(R.id.total_amount);

		main_to_pay = (LinearLayout) findViewById(R.id.go_to_pay);
		all_check = (LinearLayout) findViewById(R.id.pay_all_check);
		all_check_img = (ImageView) findViewById(R.id.pay_all_check_img);
		all_check_text = (TextView) findViewById(R.id.pay_all_check_text);
		//点击支付按钮
		main_to_pay.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {

				// price is "0" before any total has been formatted and "0.00" after a zero total,
				// so both cases block payment.
				if(!price.equals("0") && !price.equals("0.00")){
					// Card type "02" sets trial to false and "01" sets it to true before the
					// dialog opens; any other card type, or none, stops here with a toast.
					if(currentPayment.getCard_type()!=null&&currentPayment.getCard_type().equals("02")){
						trial = false;
						showPayDialog();
					}else if(currentPayment.getCard_type()!=null&&currentPayment.getCard_type().equals("01")){
						trial = true;
						showPayDialog();
					}else{
						Toast.makeText(mContext, "暂不支持无卡支付", Toast.LENGTH_SHORT).show();
					}
				}else{
					DialogUtil.showConfirmDialog(mContext, "提示", "支付的金额需大于0", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							DialogUtil.hideCinfirmDialogS();
						}
					});
				}
			}
		});

		all_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击后全选或者全不选
				if (check) {
					// 如果check=true，则全选，此时应改为全不选选状态
					all_check_img .setImageResource(R.drawable.uncheck_orange);
					//将所有数据状态改为false
					// 点击一次后标志改变
					check = false;
					// Turning select-all off clears every row, whatever its status.
					for (int i = 0; i < obj.size(); i++) {
						obj.get(i).setBill_check(check);
					}
				} else {
					all_check_img.setImageResource(R.drawable.check_orange);
					// 点击一次后标志改变
					check = true;
					// Turning it on checks only rows with status "99"; other rows keep their state
					// and never count toward the total.
					for (int i = 0; i < obj.size(); i++) {
						if(obj.get(i).getStatus().equals("99")){
							obj.get(i).setBill_check(check);
						}
					}
				}
				// Redraws the row checkboxes, then recomputes the total and the footer.
				mbill_itemAdapter.notifyDataSetChanged();
				getPrice(obj);
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler getAllPrice = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					getPrice(obj);
					int select=0;
					int select_count=0;
					for (int i = 0; i < obj.size(); i++) {
						if(obj.get(i).isBill_check()&&"99".equals(obj.get(i).getStatus())){
							select++;
						}
						if(obj.get(i).getStatus().equals("99")&& obj.get(i) != null){
							select_count++;
						}
					}
					if(select<select_count){
						all_check_img .setImageResource(R.drawable.uncheck_orange);
						check =false;
					}else {
						all_check_img .setImageResource(R.drawable.check_orange);
						check= true;
					}
					break;
			}
		}
	};

	/**
	 * Adds Fee_zfamt as a float for each checked row whose status is "99", then passes the sum to
	 * dataChanged. For example, checked "10.50" and "3.20" plus an unchecked "5" gives 13.7, shown
	 * as "13.70元". A Fee_zfamt that is not a number makes Float.valueOf throw
	 * NumberFormatException.
	 */
	public void getPrice(List<YWOrderInfoResponse> obj) {
		total = 0;
		for (int i = 0; i < obj.size(); i++) {
			if (obj.get(i).isBill_check()&&obj.get(i).getStatus().equals("99")) {
				total += Float.valueOf(obj.get(i).getFee_zfamt());
			}
		}
		dataChanged(total);
	}

	/**
	 * Formats with grouping and exactly two decimals, so 1234.5 becomes "1,234.50". It stores that
	 * in price and shows it with the 元 suffix.
	 */
	private void dataChanged(double total) {
		price = new DecimalFormat().format(total);
		price = new DecimalFormat("#,##0.00").format(total);
		String priceText =price+"元";
		total_price.setText(priceText);
	}
	@Override
	public void parseJson2(int flag, JSONObject json, String service_code,int status,Object res_param) throws JSONException {
		switch (service_code) {
			case "SG0020":
				handler_info = ToolAnalysisData.getHandler(json, handler_info,
						null, null, BaseResponse.class, null);
				break;
			case "YWZF0002":
				obj.clear();
				handlerF = ToolAnalysisData.getHandler(json, handlerF, "details",
						"detail", YWOrderInfoResponse.class,obj);
				break;
			case "YWZF0004":
				handler_lock = ToolAnalysisData.getHandler(json, handler_lock, "",
						"", LockResponse.class, null);
				break;
			case "creditPayOrder":
				handler_creditPay = ToolAnalysisData.getHandler(json, handler_creditPay, "",
						"", BaseResponse.class,null);
				break;
			default:
				break;
		}
	}

	private Handler handlerF = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 首次加载
			if (flag) {
				flag = false;
			}
			switch (msg.what) {
				// Code 1 carries the parsed rows. Each row gets brxm as its name and starts
				// checked, and status records whether any row is "99".
				case 1:
					obj.clear();
					status ="";
					List<YWOrderInfoResponse> obj1=(List<YWOrderInfoResponse>) msg.obj;
					for(int i=0;i<obj1.size();i++){
						obj1.get(i).setName(brxm);
						obj1.get(i).setBill_check(true);
						if("99".equals(obj1.get(i).getStatus())){
							status =obj1.get(i).getStatus();
						}
					}
					obj.addAll(obj1);
					mbill_itemAdapter.notifyDataSetChanged();
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					// The pay footer is shown only when at least one row has status "99"; with no
					// payable rows it stays hidden.
					if(status!=null&&status.equals("99")){
						to_pay.setVisibility(View.VISIBLE);
					}else{
						to_pay.setVisibility(View.GONE);
					}
					break;
				// Code 3 switches the error layout to its empty state with its own text.
				case 3:
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
					((TextView) mErrorLayout.findViewById(R.id.tv_error_layout)).setText("暂无账单");
					break;
				case 1002:
					Toast.makeText(mContext, R.string.service_error,Toast.LENGTH_SHORT).show();
					break;
				case 2001:
					Util.LogoutListener(Merge_billsActivity.this);
					break;
				// Any other code is read as a BaseResponse. Its ret_info is shown unless it is the
				// text "null" or the success text, and the empty view replaces the list.
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					if (!baseResponse.getRet_info().equals("null") && !baseResponse.getRet_info().equals("成功")) {
						Toast.makeText(mContext, baseResponse.getRet_info(),Toast.LENGTH_SHORT).show();
					}
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
					break;
			}
		}
	};

	/**
	 * Handles the SG0020 reply posted by sub_info_20; codes other than 1 show the returned
	 * ret_info.
	 */
	private Handler handler_info = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseResponse baseResponse = (BaseResponse) msg.obj;
			switch (msg.what) {
				case 1:
					Toast.makeText(mContext, "认证成功", Toast.LENGTH_SHORT).show();
					// Copies the new bind state into familyResponse and currentPayment, so the next tap on pay
					// passes the bind check in showPayDialog.
					familyResponse.setAccount(certifiedUser.getAccount());
					familyResponse.setBand_flag(certifiedUser.getBand_flag());
					currentPayment.setAccount(certifiedUser.getAccount());
					currentPayment.setBindflag(certifiedUser.getBand_flag());
					break;
				default:
					Toast.makeText(mContext, baseResponse.getRet_info(),Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	private Handler handler_creditPay = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Both dialogs close before the switch, so they close on failure as well as on
			// success.
			DialogUtil.hideCinfirmDialogS();
			loadingDialog.closeDialog();
			switch (msg.what) {
				case 1:
					Toast.makeText(mContext, "支付成功",Toast.LENGTH_SHORT).show();
					// A successful credit payment closes this screen.
					finish();
					break;
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					Toast.makeText(mContext, baseResponse.getRet_info(),Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	private Handler handler_lock = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closes the loading dialog shown by subLock, whatever the result.
			loadingDialog.closeDialog();
			switch (msg.what) {
				case 1:
					final LockResponse lockResponse = (LockResponse) msg.obj;
					// Stored for the token listener; appid and appsecret feed the WDPayTool route
					// below.
					lockResponses = lockResponse;
					appid = lockResponses.getApp_id();
					appsecret = lockResponses.getApp_secret();
					// 账单锁定成功后按所选支付方式发起支付
					if (trial) {
						//医保支付需先通过安全键盘获取令牌
						subTrial();
					}else if(isEpay){
						Intent intent = new Intent(mContext, BrowserActivity.class);
						// TransAmt is the display price string without its thousands separators, for
						// example "1,234.50" is sent as "1234.50".
						intent.putExtra("url", "https://pay.example:8090/epay/pay?MerSeqNo="+lockResponse.getBill_no()+"&OrderId="+lockResponse.getBill_no()+"&TransAmt="+price.replace(",", "")+"&TransId=IPER");
						intent.putExtra("title",  "丰收E支付");
						startActivity(intent);
					}else if(isNsyxf){
						// The credit-pay route asks for confirmation showing price; confirming
						// posts creditPayOrder, and handler_creditPay handles its reply.
						DialogUtil.showMsgDialogCheck(mContext, "支付金额", price+"元", "取消", "确认支付"
								, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										DialogUtil.hideCinfirmDialogS();
									}
								}, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Sends the card number of the first bill row and the
										// locked bill number, so obj must not be empty here.
										subCreditPay(brxm,sfzhm,obj.get(0).getCard_no(), lockResponse.getBill_no(), price, "2", hospital_id);
									}
								});
					}else{
						// The WDPayTool route needs both the app id and the secret from the lock
						// reply; if either is missing it only shows a retry toast.
						if (appid != null && appsecret != null) {
							//调用WDPayTool支付
							String orderNO = lockResponses.getOrder_no();
							String apikey = lockResponses.getApikey();
							Pay(appid,appsecret,apikey,
							orderNO, price, lockResponses.getBill_no(),Channel);
						} else {
							MyApplication.showToast("请重试，网络异常");
						}
					}
					break;
				// Code 5 and the default branch both show ret_info unless it is "null" or the
				// success text; the default branch also logs it.
				case 5:
					BaseResponse baseResponse2 = (BaseResponse) msg.obj;
					if (!baseResponse2.getRet_info().equals("null")&& !baseResponse2.getRet_info().equals("成功")) {
						Toast.makeText(mContext, baseResponse2.getRet_info(),Toast.LENGTH_SHORT).show();
					}
					break;
				case 1002:
					Toast.makeText(mContext, R.string.service_error,Toast.LENGTH_SHORT).show();
					break;
				case 2001:
					Util.LogoutListener(Merge_billsActivity.this);
					break;
				default:
					BaseResponse baseResponse3 = (BaseResponse) msg.obj;
					if (!baseResponse3.getRet_info().equals("null")&& !baseResponse3.getRet_info().equals("成功")) {
						Toast.makeText(mContext, baseResponse3.getRet_info(),Toast.LENGTH_SHORT).show();
						Log.i("锁定账单返回：",baseResponse3.getRet_info());
					}
					break;
			}
		}
	};

	/**
	 * Builds the query from the fields onResume copied out of currentPayment, adding the member
	 * number and access token from Global. Those fields must be set before the first call.
	 */
	public TreatPayment buildRequest() {
		TreatPayment treatPayment = new TreatPayment();
		treatPayment.setOrg_code(hospital_id);
		treatPayment.setSfzhm(sfzhm);
		treatPayment.setBrxm(brxm);
		treatPayment.setJzlsh(hosflowno_g);
		treatPayment.setJzrq(jzrq);
		treatPayment.setMember_num(Global.getInstance().getProperty("user.member_num"));
		treatPayment.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		return treatPayment;
	}

	/**
	 * Shows the loading dialog that handler_lock closes, then posts YWZF0004 to Global.HOST.
	 */
	private void subLock(LockResquest lockResquest) {
		loadingDialog.showDialog(mContext,"账单锁定中...");
		String json = JsonTool.complexMap2JsonM9ByRequest("YWZF0004", lockResquest);
		postNetworkString(Global.HOST, json,"YWZF0004" );
	}

	/**
	 * Puts the error layout into its loading state; handlerF later hides it or switches it to the
	 * empty state.
	 */
	private void subF(TreatPayment json) {
		//显示加载状态
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		String jsons = JsonTool.complexMap2JsonM9ByRequest(Transe_NO, json);
		// The bill query goes to Global.HOSTHD, while the other requests in this class go to
		// Global.HOST.
		postNetworkString(Global.HOSTHD, jsons,Transe_NO);
	}
	/**
	 * Reports a WDPayTool payment that returned "success"; parseJson2 has no case for this code.
	 */
	private void subYWZF0014(YWZF0014Request yWZF0014Request) {
		String jsons = JsonTool.complexMap2JsonM9ByRequest("YWZF0014", yWZF0014Request);
		postNetworkString(Global.HOST, jsons,"YWZF0014");
	}

	/**
	 * Shows the loading dialog that handler_creditPay closes, then posts creditPayOrder with the
	 * given fields in constructor order.
	 */
	public void subCreditPay(String username , String id_number,
									String account, String order_no, String money, String pay_code, String org_code) {
		loadingDialog.showDialog(mContext);
		CreditPayOrder creditPayOrder =new CreditPayOrder(username,id_number,account,order_no,money,pay_code,org_code);
		String jsons = JsonTool.complexMap2JsonM9ByRequest("creditPayOrder", creditPayOrder);
		postNetworkString(Global.HOST, jsons,"creditPayOrder");
	}

	/**
	 * Adds the member number and access token to the certified user before posting SG0020;
	 * handler_info handles the reply.
	 */
	private void sub_info_20(UserBasicinfo user) {
		user.setMember_num(Global.getInstance().getProperty("user.member_num"));
		user.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		String jsons = JsonTool.complexMap2JsonM9ByRequest("SG0020", user);
		postNetworkString(Global.HOST, jsons,"SG0020");
	}

	@Override
	public void detailOnclick(YWOrderInfoResponse obj) {
		Intent intent = new Intent(mContext,TreatingPaymentDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("current_Response", getIntent().getSerializableExtra("current_Response"));
		bundle.putSerializable("familyMember", getIntent().getSerializableExtra("familyMember"));
		obj.setOrg_code(hospital_id);
		bundle.putSerializable("pay_bill",obj);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 上拉刷新的异步处理类
	 *
	 */
	private class PullingUpRefresh extends AsyncTask<Void, Void, List<TreatPaymentResponse>> {

		@Override
		protected List<TreatPaymentResponse> doInBackground(Void... params) {
			// Only waits one second off the UI thread and clears flag; no request is sent, so
			// pulling up just ends the spinner in onPostExecute.
			try {
				// 设置等待时间
				Thread.sleep(1000);
				flag =false;
			} catch (Exception e) {

			}
			return null;
		}

		// 任务完成后结束刷新状态
		@Override
		protected void onPostExecute(List<TreatPaymentResponse> result) {
			// onPostExecute runs on the UI thread, so the refresh view can be reset here.
			mPullRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * Waits one second off the UI thread, then posts subF through runOnUiThread because subF
	 * changes views. onPostExecute may stop the spinner before the reply arrives.
	 */
	private class PullingDownRefresh extends
			AsyncTask<Void, Void, List<TreatPaymentResponse>> {

		@Override
		protected List<TreatPaymentResponse> doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {

			}
			flag =true;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// 重新加载账单数据
					subF(buildRequest());
				}
			});

			return null;
		}

		// 任务完成后结束刷新状态
		@Override
		protected void onPostExecute(List<TreatPaymentResponse> result) {
			mPullRefreshListView.onRefreshComplete();
			super.onPostExecute(result);

		}
	}
	/**
	 * Sets the texts of the pull-down and pull-up indicators; called once from onCreate after
	 * bindView has found the list.
	 */
	private void init() {
		// 设置下拉刷新时显示的标签
		ILoadingLayout startLabels = mPullRefreshListView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在载入...");
		startLabels.setReleaseLabel("放开刷新...");

		// 设置上拉刷新时显示的标签
		ILoadingLayout endLabels = mPullRefreshListView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("放开刷新...");
	}
	private void Pay(String appid,String appsecret,String apikey, String order_no, final String amount, final String bill_no,final String Channel) {

		// This local Order, which hides the field of the same name, is only logged.
		Order order=new Order();

		ArrayList<OrderList> orderLists=new ArrayList<OrderList>();
		OrderList orderList=new OrderList();
		orderList.setSumMoney(amount);
		orderList.setOrderNo(order_no);
		orderList.setCreateTime(DateUtil.currentTime2());
		orderLists.add(orderList);
		order.setOrderList(orderLists);
		Log.i("PayInfo", JSON.toJSONString(order));
		//支付金额，单位为分（去掉千位分隔符后再解析）
		Long billTotalFee = Math.round(Double.parseDouble(amount.replace(",", ""))* 100.0);
		// Callback from WDPayTool. The loading dialog closes for any value; only "success" sends
		// YWZF0014 with the amount in cents, Channel, the bill number as order_no, a millisecond
		// timestamp and a yyyyMMddHHmmss finish date, then closes the screen.
		PayInterface payInterface=new PayInterface() {
			@Override
			public void callback(String value) {
				loadingDialog.closeDialog();
				if(value!=null&&value.equals("success")){
					YWZF0014Request yWZF0014Request =new YWZF0014Request();
					yWZF0014Request.setAmount(String.valueOf(billTotalFee));
					yWZF0014Request.setChannel(Channel);
					yWZF0014Request.setOrder_no(bill_no);
					yWZF0014Request.setPaytype("appand");
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					Date date = new Date(System.currentTimeMillis());
					yWZF0014Request.setTimestamp(String.valueOf(System.currentTimeMillis()));
					yWZF0014Request.setFinish_date(simpleDateFormat.format(date));
					subYWZF0014(yWZF0014Request);
					Toast.makeText(mContext, "已支付，请下拉刷新订单状态",Toast.LENGTH_LONG).show();
					finish();
				}
			}
		};
		//调用工具类WDPayTool发起支付
		new WDPayTool(payInterface,"",mContext,appid,appsecret,apikey,wdChannelTypes,billTotalFee,bill_no);

	}
	/**
	 * Runs only from handler_lock after a lock succeeds. It creates the TokenApi once and
	 * registers getTokenListener, and later calls reuse that instance. The user comes from
	 * currentPayment, and api.start casts mContext, which must therefore be an Activity.
	 */
	private void subTrial() {
		//首次使用时创建安全键盘接口并设置回调
		if (api == null) {
			api = EPSecurityToken.createTokenAPI();
			api.setOnGetTokenListener(getTokenListener);
		}
		//设置页面标题
		api.setTitle("健康义乌安全键盘");
		//构建用户实体
		EPUser ePuser = new EPUser();
//设置用户身份证号码
		ePuser.idcard =currentPayment.getSfzhm();
//设置用户社保卡卡号或银行卡卡号
		ePuser.cardNum =currentPayment.getCard_no();
//设置卡类型
		ePuser.cardType = "100";
//设置用户银行账户
		ePuser.bankAccount =currentPayment.getAccount();
//设置用户真实姓名
		ePuser.name =currentPayment.getBrxm();
//设置用户信息
		api.setUser(ePuser);
//启动安全键盘页面并获取Token令牌
		api.start((Activity) mContext);
	}

	private void showPayDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		Window window ;
		// Shown before its window content is replaced, because AlertDialog installs its own
		// content when first shown and would overwrite a layout set earlier.
		dlg.show();
		wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
		window = dlg.getWindow();
		window.setContentView(R.layout.paytype_dialog);
		ImageView img_close = (ImageView) window.findViewById(R.id.img_close);
		TextView pay_tv = (TextView) window.findViewById(R.id.pay_tv);
		RadioGroup rg_payment  = (RadioGroup) window.findViewById(R.id.rg_payment);
		RadioButton check_medical  = (RadioButton) window.findViewById(R.id.check_medical);
		RadioButton check_wx  = (RadioButton) window.findViewById(R.id.check_wx);
		RadioButton check_alipay  = (RadioButton) window.findViewById(R.id.check_alipay);
		RadioButton check_yl  = (RadioButton) window.findViewById(R.id.check_yl);
		RadioButton check_e  = (RadioButton) window.findViewById(R.id.check_e);
		RadioButton check_nsxyf  = (RadioButton) window.findViewById(R.id.check_nsxyf);
		Drawable drawable_left = mContext.getResources().getDrawable(R.drawable.payment_yb);
		Drawable drawable_check_drawable = mContext.getResources().getDrawable(R.drawable.paycheckbox);
		drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
		drawable_check_drawable.setBounds(0, 0, drawable_check_drawable.getMinimumWidth(),drawable_check_drawable.getMinimumHeight());
		// Cleared so that trial becomes true again only if the medical radio button is chosen in
		// this dialog.
		trial = false;
		if(false){
			check_medical.setClickable(true);
			check_medical.setCompoundDrawables(drawable_left, null,drawable_check_drawable, null);
		}else{
			check_medical.setClickable(false);
			rg_payment.check(check_alipay.getId());
			check_medical.setCompoundDrawables(drawable_left, null,null
					, null);
		}
		pay_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadingDialog.showDialog(mContext);
				// Locks the bills when the bind flag is "Y" or trial is false; only the medical
				// route with no "Y" flag reaches the certification prompt.
				if (currentPayment.getBindflag()!=null&&(currentPayment.getBindflag().equals("Y"))||!trial) {
					subLock(getOrderListLock());
					dlg.dismiss();
				} else {
					dlg.dismiss();
					DialogUtil.showConfirmDialogS4(mContext, "您的医保支付未授权，请前往认证", "去认证", "取消", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// A member with a non-empty qq_id goes to FamilyMemberInfoActivity
							// with request code 1, whose result onActivityResult copies back.
							// Otherwise certification runs here, and SG0020 is posted only when
							// the returned band flag is non-null and not "Y".
							if(familyResponse.getQq_id()!=null&&!familyResponse.getQq_id().equals("")){
								Intent intent = new Intent(mContext, FamilyMemberInfoActivity.class);
								Bundle bundle = new Bundle();
								Log.i("idcard_type",familyResponse.getIdcard_type());
								bundle.putSerializable("familyMember", familyResponse);
								intent.putExtras(bundle);
								intent.putExtra("flag_from","MergeBill");
								startActivityForResult(intent, 1);
							}else{
								certifiedUser = MedicalInsuranceCertification.Certification(mContext);
								if (certifiedUser.getBand_flag()!=null&&!certifiedUser.getBand_flag().equals("Y")) {
									sub_info_20(certifiedUser);
								}
							}
							DialogUtil.hideCinfirmDialogS();
							loadingDialog.closeDialog();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							DialogUtil.hideCinfirmDialogS();
						}
					});
				}
			}
		});

		// Every change clears isNsyxf and isEpay before setting a flag, so after a change at most
		// one of trial, isEpay and isNsyxf is true. The yl button changes neither channel value.
		rg_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				isNsyxf =false;
				isEpay =false;
				if (radioGroup.getCheckedRadioButtonId() == check_alipay.getId()) {
					trial = false;
					wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
					Channel ="alipay_appand";
				}else if(radioGroup.getCheckedRadioButtonId() == check_wx.getId()) {
					trial = false;
					wdChannelTypes = WDReqParams.WDChannelTypes.wepay;
					Channel ="wepay_appand";
				}else if(radioGroup.getCheckedRadioButtonId() == check_yl.getId()) {
					trial = false;
				}else if(radioGroup.getCheckedRadioButtonId() == check_medical.getId()) {
					trial = true;
				}else if(radioGroup.getCheckedRadioButtonId() == check_e.getId()) {
					trial = false;
					isEpay =true;
				}else if(radioGroup.getCheckedRadioButtonId() == check_nsxyf.getId()) {
					trial = false;
					isNsyxf =true;
				}
			}
		});
		img_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dlg.dismiss();
			}
		});
	}

	OnGetTokenListener getTokenListener = new OnGetTokenListener() {
		@Override
		public void onLoading() {
			loadingDialog.showDialog(mContext, "数据请求中");
		}

		@Override
		public void onSuccess(int i, String s) {
			//得到Token令牌
			loadingDialog.closeDialog();
			Log.i("令牌类型[" + i + "]", "已获取令牌");
			Intent intent_trial = new Intent(mContext, PayCheckActivity.class);
			BalancePay balancePay =new BalancePay();
			balancePay.setToken(s);
			balancePay.setOrg_code(hospital_id);
			balancePay.setAdvice_datetime(DateUtil.currentTime2());
			balancePay.setDetails(getBalancePayList());
			balancePay.setBody_type("01");
			Bundle bundle = new Bundle();
			bundle.putSerializable("balancePay",balancePay);
			bundle.putSerializable("lockResponse",lockResponses);
			intent_trial.putExtras(bundle);
			startActivity(intent_trial);
		}

		@Override
		public void onBack() {
			//用户点击了取消按钮
			loadingDialog.closeDialog();
			Toast.makeText(mContext, "已取消密码输入", Toast.LENGTH_SHORT).show();
		}

		// s is the error code and s1 the message shown to the user; both are also logged.
		@Override
		public void onFailure(@ErrorCode String s, String s1) {
			//s       异常代码
			//s1      异常描述
			loadingDialog.closeDialog();
			Toast.makeText(mContext, s1, Toast.LENGTH_SHORT).show();
			Log.i("异常[" + s + "]", s1);
		}
	};
	//安全键盘
	TokenApi api;
	/**
	 * Uses the same filter as getOrderListLock (checked and status "99"), so the rows sent with
	 * the token match the locked rows as long as obj is not reloaded in between.
	 */
	private ArrayList<BalancePayDetail> getBalancePayList() {
		ArrayList<BalancePayDetail> balancePayList=new ArrayList<>();
		for(int i=0; i<obj.size();i++){
			if(obj.get(i).isBill_check()&&obj.get(i).getStatus()!=null&&"99".equals(obj.get(i).getStatus())){
				BalancePayDetail balancePayDetail = new BalancePayDetail();
				balancePayDetail.setOrder_no(obj.get(i).getOrder_no());
				balancePayDetail.setHis_ordno(obj.get(i).getHis_ordno());
				balancePayDetail.setTsbz(obj.get(i).getTsbz());
				balancePayDetail.setTsbzmc(obj.get(i).getTsbzmc());
				balancePayList.add(balancePayDetail);
			}
		}
		return balancePayList;
	}
	/**
	 * Collects only the order numbers of checked rows with status "99" and uses price, the
	 * formatted display string, as the total amount. The pay button's price check runs before this
	 * is built.
	 */
	private LockResquest getOrderListLock() {
		ArrayList<OrderDetail> list = new ArrayList<>();
		LockResquest treatPayment = new LockResquest();
		treatPayment.setOrg_code(hospital_id);
		for(int i=0; i<obj.size();i++){
			if(obj.get(i).isBill_check()&& obj.get(i).getStatus()!=null && "99".equals(obj.get(i).getStatus())){
				OrderDetail detail =new OrderDetail();
				detail.setOrder_no(obj.get(i).getOrder_no());
				list.add(detail);
			}
		}
		treatPayment.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		treatPayment.setMember_num(Global.getInstance().getProperty("user.member_num"));
		treatPayment.setTotal_amount(price);
		treatPayment.setDetail(list);
		return treatPayment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 接受返回的数据，更新当前用户信息
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1 matches startActivityForResult in showPayDialog. The returned account and
		// band_flag are copied into both objects, so the next bind check in showPayDialog sees
		// them.
		if (requestCode == 1 && resultCode==0 && intent!=null) {
			familyResponse.setAccount(intent.getStringExtra("account"));
			familyResponse.setBand_flag(intent.getStringExtra("band_flag"));
			currentPayment.setAccount(intent.getStringExtra("account"));
			currentPayment.setBindflag(intent.getStringExtra("band_flag"));
		}
	}
	/**
	 * Closes the instance held in mergeBillsActivity if it is still reachable; does nothing if
	 * none was created or it has been collected.
	 */
	public static void finishActivity() {
		 if(mergeBillsActivity!=null&&mergeBillsActivity.get()!=null) {
			 mergeBillsActivity.get().finish();
		 }
	}
}
