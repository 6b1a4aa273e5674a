/*
 * Checks whether a logged-in user has passed real-name verification, and links their account to a
 * health archive through a chain of POST requests. runConnect gates on login, a completed profile,
 * the ID-card type and the real-name flag. MarchArchiveId and HaveArchiveId post a matching
 * request, and parseJson2 routes its response by tag to handler_match. That handler either answers
 * a waiting ConnectHaveMatch, or signals the calling screen picked by fromID, or sends SG0053 to
 * link the archive; a successful link stores the third-party ids in Global and posts an SG0020
 * profile update. mContext, networkImpl, ArchiveId and fromID are shared state across these
 * asynchronous steps.
 */
package com.veltania.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.wd.checkout.api.CheckOut;
import cn.wd.checkout.api.WDCallBack;
import cn.wd.checkout.api.WDPay;
import cn.wd.checkout.api.WDPayResult;
import cn.wd.checkout.api.WDResult;
import cn.wd.checkout.api.WDVertifyData;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.MatchDataSG0053;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.KT_Activity.DoctorSignActivity;
import com.veltania.KT_Activity.FaceCameraActivity;
import com.veltania.KT_Activity.YiwuIndexActivity;
import com.veltania.KT_Activity.YiwuLoginActivity;
import com.veltania.KT_Activity.YwNewServiceActivity;
import com.veltania.KT_Activity.slides.NewUserBasicInfoActivity;
import com.veltania.KT_Activity.slides.NewUserCenterActivity;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.DialogUtil;
import com.veltania.util.LoadingDialog;
import com.veltania.util.RandomUtils;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

public class ConnectHealthFile implements NetworkCallback {
	public ConnectHealthFile connectHealthFile;
	private Context mContext;
	private Activity mActivity;
	private NetworkImpl networkImpl;
	/**
	 * Shown by MarchArchiveId and subGetApiKey, then closed by the match and SG0053 handlers or by
	 * the verification callback.
	 */
	public LoadingDialog loadingDialog = new LoadingDialog();
	/**
	 * Filled from the matching response, sent as third_user_id in SG0053, and stored in Global
	 * once the link succeeds; it starts empty.
	 */
	private String ArchiveId = "";
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHss", Locale.CHINA);
	SimpleDateFormat simpleDateFormattemp = new SimpleDateFormat("SSS", Locale.CHINA);
	private ConnectHaveMatch haveMatchView; //HaveArchiveId 的回调，只取结果，不跳转
	private int fromID = 0; //0==人脸识别   1==执业医师签约   2==居民开放界面    3==医务工作      4==新版添加服务     跳转至健康档案
	/**
	 * Gets the parsed matching result: what 1 carries a FormalMatchRequest, and any other value is
	 * treated as a BaseResponse.
	 */
	private  Handler handler_match = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(haveMatchView != null){
				// The view is cleared before it is called, so it gets exactly one answer and a
				// later response takes the normal path below.
				ConnectHaveMatch view = haveMatchView;
				haveMatchView = null;
				FormalMatchRequest match = msg.what == 1 ? (FormalMatchRequest)msg.obj : null;
				// True only for a successful parse whose archive id is non-null and non-empty; a
				// failed response always yields false.
				view.getHaveMatch(match != null && match.getArchiveId() != null && !match.getArchiveId().equals(""));
				return;
			}
			if(msg.what== 1){
				FormalMatchRequest mFormalMatchRequest =(FormalMatchRequest)msg.obj;
				if(mFormalMatchRequest != null){
					ArchiveId = mFormalMatchRequest.getArchiveId();
				}
				// If Global already records system "1" linked to this same archive id, the link
				// exists, so SG0053 is skipped and success is reported at once.
				if(Global.getInstance().getProperty("user.third_sys_id").equals("1") && Global.getInstance().getProperty("user.third_user_id")!=null &&
						Global.getInstance().getProperty("user.third_user_id").equals(ArchiveId)){
					loadingDialog.closeDialog();
					// Sends 0 (success) to the static handler of the screen chosen by fromID;
					// those static activity references must be live, and a fromID outside 0 to 4
					// sends nothing.
					switch (fromID) {
						case 0:
							FaceCameraActivity.faceCameraActivity.HandlerToHealthFile.sendEmptyMessage(0);
							break;
						case 1:
							DoctorSignActivity.doctorSignActivity.HandlerToDocSign.sendEmptyMessage(0);
							break;
						case 2:
							NewUserCenterActivity.newUserCenterActivity.HandlerToKaifang.sendEmptyMessage(0);
							break;
						case 3:
							YiwuIndexActivity.yiwuIndexActivity.HandlerToHealthFile.sendEmptyMessage(0);
							break;
						case 4:
							YwNewServiceActivity.ywNewServiceActivity.HandlerToHealthFile.sendEmptyMessage(0);
							break;
					}
				}else{
					subSG0053();
				}
			}else{
				BaseResponse mBaseResponse=(BaseResponse) msg.obj;
				// A non-match response still goes on to SG0053 when its ret_info equals the fixed
				// text checked here.
				if(mBaseResponse.getRet_info()!=null && mBaseResponse.getRet_info().equals("成功")){
					subSG0053();
				}else{
					loadingDialog.closeDialog();
					if (fromID != 0 && mBaseResponse.getRet_info()!=null && !mBaseResponse.getRet_info().equals("")) {//来源不是人脸识别时,弹出错误原因
						Toast.makeText(mContext, mBaseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					}
					switch (fromID) {
						case 0:
							// Only the face screen receives the error text, as the message object
							// of what 1; the other screens get a bare 1.
							FaceCameraActivity.faceCameraActivity.HandlerToHealthFile.obtainMessage(1, mBaseResponse.getRet_info()).sendToTarget();
							break;
						case 1:
							DoctorSignActivity.doctorSignActivity.HandlerToDocSign.sendEmptyMessage(1);
							break;
						case 2:
							NewUserCenterActivity.newUserCenterActivity.HandlerToKaifang.sendEmptyMessage(1);
							break;
						case 3:
							YiwuIndexActivity.yiwuIndexActivity.HandlerToHealthFile.sendEmptyMessage(1);
							break;
						case 4:
							YwNewServiceActivity.ywNewServiceActivity.HandlerToHealthFile.sendEmptyMessage(1);
							break;
					}
				}
			}
		}
	};
	private  Handler handler_SG0053 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is closed first, so it ends on both success and failure.
			loadingDialog.closeDialog();
			BaseResponse mBaseResponse=(BaseResponse) msg.obj;
			// A ret_code of "0" is success; storing both ids lets a later match with the same
			// archive id skip SG0053 in handler_match.
			if(mBaseResponse.getRet_code()!=null && mBaseResponse.getRet_code().equals("0")){
				Global.getInstance().setProperty("user.third_sys_id", "1");
				Global.getInstance().setProperty("user.third_user_id", ArchiveId);
				UserBasicinfo userBasicinfo=new UserBasicinfo();
				userBasicinfo.setRealname_flag("Y");
				sub_info_20_2(userBasicinfo);//更新用户基本信息
				switch (fromID) {
					case 0:
						FaceCameraActivity.faceCameraActivity.HandlerToHealthFile.sendEmptyMessage(0);
						break;
					case 1:
						DoctorSignActivity.doctorSignActivity.HandlerToDocSign.sendEmptyMessage(0);
						break;
					case 2:
						NewUserCenterActivity.newUserCenterActivity.HandlerToKaifang.sendEmptyMessage(0);
						break;
					case 3:
						YiwuIndexActivity.yiwuIndexActivity.HandlerToHealthFile.sendEmptyMessage(0);
						break;
					case 4:
						YwNewServiceActivity.ywNewServiceActivity.HandlerToHealthFile.sendEmptyMessage(0);
						break;
				}
			}else{
				// On failure only a toast is shown, and the calling screen gets no message.
				Toast.makeText(mContext, "认证失败，请重新认证", Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Result of the SG0020_2 update: what 1 sets the local real-name flag to "Y", and otherwise
	 * the server's ret_info is toasted.
	 */
	private  Handler handler_20_2 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			BaseResponse mBaseResponse=(BaseResponse) msg.obj;
			if(msg.what== 1){
				Global.getInstance().setProperty("user.realname_flag", "Y");
			}else{
				Toast.makeText(mContext, mBaseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * The context must be an Activity, because the cast throws otherwise. view is called only in
	 * the ID-card branch; every other branch shows a toast and reports nothing.
	 */
	public void runConnect(Context context, ConnectRealName view){
		mContext = context;
		mActivity = (Activity)mContext;
		networkImpl = new NetworkImpl(mContext, this);
		if(Global.getInstance().isLogin()){//如果已经登录，进行认证
			if(Global.getInstance().isPerfectinfo()){//已完善信息，判断是否为身份证用户
				if(Global.getInstance().getProperty("user.member_idcard_type")!=null && Global.getInstance().getProperty("user.member_idcard_type").equals("0")){
					if(Global.getInstance().getProperty("user.realname_flag").equals("Y")){ //已认证，正常跳转
						view.getRealName(true);
					}else{//未认证，提示前往认证
						// The callback receives false before the confirmation dialog appears, and
						// confirming opens the face camera screen.
						view.getRealName(false);
						DialogUtil.showConfirmDialogS4(mContext, "使用该功能需要实名认证，您未完成实名认证，请前往认证", "去认证", "取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent_faceCameraActivity = new Intent(mContext, FaceCameraActivity.class);
								mContext.startActivity(intent_faceCameraActivity);
								DialogUtil.hideCinfirmDialogS();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								DialogUtil.hideCinfirmDialogS();
							}
						});

					}
				}else{
					MyApplication.showToast("暂不支持非身份证用户使用");
				}
			}else{//仅登录未完善信息，提示前往完善
				MyApplication.showToast("未完善信息，请先完善信息");
				Intent intent_NewUserBasicInfoActivity = new Intent(mContext, NewUserBasicInfoActivity.class);
				// Started for result with request code 1, so the calling Activity sees the return
				// from the profile screen.
				mActivity.startActivityForResult(intent_NewUserBasicInfoActivity,1);
			}
		}else{//未登录，提示登录
			MyApplication.showToast("未登录，请先登录");
			Intent intent_YiwuLoginActivity = new Intent(mContext, YiwuLoginActivity.class);
			mContext.startActivity(intent_YiwuLoginActivity);
		}
	}

	/**
	 * Queries the match with no loading dialog and without touching fromID; the answer reaches
	 * view once, through handler_match.
	 */
	public void HaveArchiveId(Context context, ConnectHaveMatch view){
		mContext = context;
		networkImpl = new NetworkImpl(mContext, this);
		haveMatchView = view;
		subFormalMatch();
	}
	/**
	 * Shows the loading dialog and posts the match; fromID decides which screen handler_match and
	 * handler_SG0053 notify.
	 */
	public void MarchArchiveId(Context context, int from){//前往匹配
		loadingDialog.showDialog(context, "请求中");
		mContext = context;
		networkImpl = new NetworkImpl(mContext, this);
		subFormalMatch();
		fromID = from;
	}


	/**
	 * Builds the matching request from the member number, ID card and name held in Global. Its tag
	 * routes the response to handler_match.
	 */
	private void subFormalMatch(){//个人信息匹配
		FormalMatchRequest mFormalMatchRequest = new FormalMatchRequest();
		mFormalMatchRequest.setMemberNum(Global.getInstance().getProperty("user.member_num"));
		mFormalMatchRequest.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
		mFormalMatchRequest.setName(Global.getInstance().getProperty("user.member_name"));//加姓名
		String jsonstr = JsonTool.complexMap2JsonM9ByResquestDoc("userSubmitMatching" ,mFormalMatchRequest);
		postNetworkString(Global.HOST, jsonstr, "userSubmitMatching");
	}
	/**
	 * Its response (action 0) hands a non-empty key to Verified.
	 */
	private void subGetApiKey(){//获取ApiKey
		loadingDialog.showDialog(mContext, "正在打开支付宝...");
		String jsonstr = JsonTool.complexMap2JsonM9ByRequest("getAPIKey" ,null);
		RequestParams requestParams = new RequestParams();
		requestParams.add("XmlString", jsonstr);
		postNetworkString(Global.HOST, jsonstr, "getAPIKey");
	}
	/**
	 * Links system "1" to the current ArchiveId, and the response is routed to handler_SG0053.
	 */
	private void subSG0053(){//SG0053 APP与第三方建立账户关联
		MatchDataSG0053 mMatchData= new MatchDataSG0053();
		mMatchData.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		mMatchData.setMember_num(Global.getInstance().getProperty("user.member_num"));
		mMatchData.setThird_sys_id("1");
		mMatchData.setThird_user_id(ArchiveId);
		String jsonstr = JsonTool.complexMap2JsonM9ByRequest("SG0053", mMatchData);
		RequestParams requestParams = new RequestParams();
		requestParams.add("XmlString", jsonstr);
		postNetworkString(Global.HOST, jsonstr, "SG0053");
	}
	/**
	 * Fills in the member number and token before posting; the SG0020_2 tag routes the reply to
	 * handler_20_2.
	 */
	private void sub_info_20_2(UserBasicinfo mUserBasicinfo){//实名验证标识20_2
		mUserBasicinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
		mUserBasicinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		String jsonstr = JsonTool.complexMap2JsonM9ByRequest("SG0020" ,mUserBasicinfo);
		postNetworkString(Global.HOST, jsonstr, "SG0020_2");
	}

	@Override
	public void parseJson(int requestCode, org.json.JSONObject response, String tag,
						  int timeStamp, Object result) throws JSONException {

	}

	@Override
	public void parseJson2(int requestCode, JSONObject response, String tag,
						   int timeStamp, Object result) throws JSONException {
		// Maps each request tag to an action code; any unknown tag returns without processing.
		int action;
		switch(tag){
			case "SG0020_2":
				action =1;
				break;
			case "SG0053":
				action =3;
				break;
			case "userSubmitMatching":
				action =2;
				break;
			case "getAPIKey":
				action =0 ;
				break;
			default:
				action =-1;
				break;
		}

		if(action==-1)
			return;

		switch(action){
			case 0://APIKEY
				String ApiKey = (String)response.get("key");
				if(ApiKey!=null && !ApiKey.equals("")){
					Verified(ApiKey);
				}
				break;
			case 1://SG0020_2用户基本信息标识修改
				// Each field is replaced by the handler that ToolAnalysisData.getHandler returns,
				// so it must be the handler the next response is dispatched to.
				handler_20_2 = ToolAnalysisData.getHandler(response, handler_20_2, null, null, BaseResponse.class, null);
				break;
			case 2://匹配
				handler_match = ToolAnalysisData.getHandler(response, handler_match, null, null, FormalMatchRequest.class, null);
				break;
			case 3://SG0053,建立连接关系
				handler_SG0053 = ToolAnalysisData.getHandler(response, handler_SG0053, null, null, BaseResponse.class, null);
				break;
			default:

				break;

		}
	}

	@Override
	public void postNetworkString(String url, String jsonString, String tag) {
		//网络请求
		networkImpl.loadDataStringByResponse(url, jsonString, tag, -1, null , NetworkImpl.Request.Post);
	}

	/**
	 * Joins "WDXX", a twelve-digit timestamp, three digits of milliseconds and
	 * RandomUtils.generateString(10).
	 */
	String getTransationId() {
		String transationId = "WDXX" + simpleDateFormat.format(new Date())
				+ simpleDateFormattemp.format(new Date()) + RandomUtils.generateString(10);
		return transationId;
	}

	/**
	 * Runs face verification through the WDPay SDK on the alipay channel, using the name and ID
	 * card from Global and the fetched key as the secret.
	 */
	public void Verified(String APikey){//支付宝实名认证
		Log.i("1111", "1");
		CheckOut.setNetworkWay("");
		//得到认证数据对象
		WDVertifyData verifyData = new WDVertifyData();

		verifyData.setAppid("YOUR_APP_ID"); // 商家应用编号
		verifyData.setSubmerno("YOUR_APP_ID"); // 子商户号
		verifyData.setStrAppsecret(APikey); // 商家密钥
		//商家生成随机数，确保同一笔交易必须传一样的ID号。
		String transationId = getTransationId();

		verifyData.setTransationId(transationId); // 商家的随机订单号

		/**
		 * 实名认证渠道 VertifyChannel
		 */
		// 支付宝实名认证
		verifyData.setVertifyChannel(WDVertifyData.WDVertifyChannel.alipay_vertify);

		// 支付宝认证方式
		verifyData.setBizCode(WDVertifyData.WDAliVertifyType.FACE);

		verifyData.setUserName(Global.getInstance().getProperty("user.member_name")); // 用户名

		verifyData.setUserId( Global.getInstance().getProperty("user.member_idcard"));// 身份证号

		// 身份证
		verifyData.setUserIdType("IDCARD");

		// Every UI step inside this callback is posted with runOnUiThread on mActivity, which
		// runConnect set.
		WDPay.wDVertify(mContext, verifyData, new WDCallBack() {
			String info;

			@Override
			public void done(WDResult wdResult) {
				WDPayResult result = (WDPayResult) wdResult;
				// The result, error message and detail are kept in info so the toasts below can
				// show them.
				Log.i("TAG111", (info = result.getResult() + " : "
						+ result.getErrMsg() + " : "
						+ result.getDetailInfo()));
				loadingDialog.closeDialog();
				// 认证成功
				if ("SUCCESS".equals(result.getResult())) {
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							UserBasicinfo userBasicinfo=new UserBasicinfo();
							userBasicinfo.setRealname_flag("Y");
							sub_info_20_2(userBasicinfo);//更新用户基本信息
							subFormalMatch();
						}
					});

				} else if ("ALIPAY_VERSION_ERROR".equals(result
						.getErrMsg())) {
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							new AlertDialog.Builder(mContext).setMessage(
									"是否下载并安装支付宝完成认证?").setPositiveButton("好的",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Intent intent = new Intent(
													"android.intent.action.VIEW");
											intent.setData(Uri
													.parse("https://m.alipay.com"));
											mContext.startActivity(intent);
										}
									}).setNegativeButton("算了",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									}).show();
						}
					});
				} else if ("RESULT_UNKNOWN".equals(result
						.getErrMsg())) {
					// Unknown results and failures both show info in a long toast.
					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(mContext, info, Toast.LENGTH_LONG).show();
						}
					});

				} else { // 认证失败

					mActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(mContext, info, Toast.LENGTH_LONG).show();
						}
					});

				}
			}
		});
	}

	/**
	 * Only string-body POSTs are used here, so this method and postNetwork are empty.
	 */
	@Override
	public void getNetwork(String url, String tag) {

	}
	@Override
	public void postNetwork(String url, RequestParams params, String tag) {

	}


}
