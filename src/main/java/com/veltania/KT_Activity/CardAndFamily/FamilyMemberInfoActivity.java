/*
 * Shows one person's details from the launching Intent (relation, name, ID, sex, age,
 * insurance-verification status) and lists their visit cards from the server. onCreate reads the
 * fields with getIntentInfo, fills the views through InitDate, and requests cards only when the ID
 * type is "0". Every request goes through postNetworkString tagged with a service code. parseJson2
 * routes each response by that code to one of three Handlers, which refill the card list, close
 * the screen after a delete, or return account and band flag to the caller. The verify listener
 * sends SG0020 for the account owner (no qq_id) or SG0052 for a family member.
 */
package com.veltania.KT_Activity.CardAndFamily;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.OnVerifyListener;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.VisitCardResponse;
import com.veltania.activity.R;
import com.veltania.adapter.FamilyMemberCardItemAdapter;
import com.veltania.tools.CircleBitmapDisplayer;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.util.DialogUtil;
import com.veltania.view.EmptyLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class FamilyMemberInfoActivity extends BaseActivity{

	private LinearLayout back;
	private TextView head_title;
	private TextView head_refresh;
	private EmptyLayout empty_layout;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;
	private ImageView memberImg;
	private TextView tvStatus;
	private TextView goToProve;
	private TextView cardType_tx;
	private TextView cardNum_tx;
	private ListView cardList;
	
	/**
	 * ID document type code; only "0" leads to a card request, both in onCreate and in sub_card.
	 */
	private String	cardType;
	/**
	 * Null or empty marks the account owner; "1" to "4" pick the picture and label in InitDate,
	 * and any other value leaves them as the layout set them.
	 */
	private String	relation_type;
	private String	cardNum;
	private String	name;
	private String sex;
	private TextView tv_label;
	private TextView memberName;
	private ImageView memberSex;
	/**
	 * Identifies the family-member record; null means the screen is for the account owner, which
	 * keeps the delete button hidden and makes verification use SG0020 instead of SG0052.
	 */
	private String qq_id;
	private FamilyMemberCardItemAdapter familyMemberCardItemAdapter;
	private TextView memberAge;
	/**
	 * Only its first four characters are read, by getAge, as the birth year.
	 */
	private String birthday;
	/**
	 * "Y" means insurance is verified; any other value, including null, counts as unverified.
	 */
	private String status;
	/**
	 * Set only in verifyListener.onSuccess on the owner path; handler_info uses it when it is
	 * non-null.
	 */
	private UserBasicinfo userBasicinfo;
	/**
	 * Set only on the family-member path of verifyListener.onSuccess; getIntentInfo fills a local
	 * variable of the same name, so this field stays null until then.
	 */
	private FamilyResponse familyResponse;
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.family_member_info);
		// mContext must be set before the click listeners, dialogs and adapter use it.
		mContext = this;
		// Must run before the adapter is built and InitDate runs, since both read the fields it
		// fills.
		getIntentInfo();
		back = (LinearLayout)findViewById(R.id.head_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		head_title = (TextView)findViewById(R.id.head_title);
		head_title.setText("家庭信息");
		
		head_refresh = (TextView)findViewById(R.id.head_refresh);
		head_refresh.setText("删除");
		// Only family-member records (non-null qq_id) get the delete button made visible.
		if(qq_id !=null){
			head_refresh.setVisibility(View.VISIBLE);
		}
		head_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.showConfirmDialogS2(mContext,
						"提示","您确定要删除该就诊人吗？", "确定","取消",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// sub_delete can throw because getVersionCode declares Exception;
								// the error is only printed, and the dialog is hidden either way.
								try {
									sub_delete(qq_id);
								} catch (Exception e) {
									e.printStackTrace();
								}
								DialogUtil.hideCinfirmDialogS();
							}
						},
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								DialogUtil.hideCinfirmDialogS();
							}
						});
			}
		});

		empty_layout = (EmptyLayout)findViewById(R.id.empty_layout);
		memberImg = (ImageView)findViewById(R.id.member_img);
		tvStatus = (TextView)findViewById(R.id.tv_status);
		memberName = (TextView)findViewById(R.id.member_name);
		memberSex = (ImageView)findViewById(R.id.member_sex);
		memberAge = (TextView)findViewById(R.id.member_age);
		goToProve = (TextView)findViewById(R.id.go_to_prove);
		cardType_tx = (TextView)findViewById(R.id.card_type);
		cardNum_tx = (TextView)findViewById(R.id.card_num);
		cardList = (ListView)findViewById(R.id.card_list);
		tv_label =(TextView) findViewById(R.id.tv_label);

		// The adapter gets the same obj list that handler_CardList later refills before calling
		// notifyDataSetChanged.
		familyMemberCardItemAdapter = new FamilyMemberCardItemAdapter(obj, mContext,name,sex,cardNum);
		cardList.setAdapter(familyMemberCardItemAdapter);
		LoadOptions();
		InitDate();



		// A card request is sent only for ID type "0"; any other type shows the no-data view,
		// hides the verify link and shows a toast.
		if (cardType != null && cardType.equals("0")){
			sub_card();
		}else {
			empty_layout.setErrorType(EmptyLayout.NODATA);
			goToProve.setVisibility(View.GONE);
			Toast.makeText(mContext, "暂不支持非身份证获取就诊卡", Toast.LENGTH_SHORT).show();
		}

		goToProve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The verify link only opens a message dialog here.
				DialogUtil.showMsgDialog(mContext,
						"该功能暂不可用", "确定");
			}
		});
		
	}

	private void getIntentInfo() {
		// The extras come in one of three layouts chosen by "flag_from": "MyAppointment" uses
		// mem_* keys, "MergeBill" uses a serialized FamilyResponse, and anything else uses plain
		// keys.
		if (getIntent().getStringExtra("flag_from")!= null && getIntent().getStringExtra("flag_from").equals("MyAppointment")) {
			cardType= getIntent().getStringExtra("mem_idcard_type");
			cardNum= getIntent().getStringExtra("mem_idcard");
			relation_type=getIntent().getStringExtra("relation_type");
			qq_id = getIntent().getStringExtra("qq_id");
			// Sex is worked out from the ID number, and birthday is characters 6 to 9 of it, the
			// birth year in an 18-character ID; an ID with "1985" there gives birthday "1985".
			sex = setSex(getIntent().getStringExtra("mem_idcard"));
			birthday = getIntent().getStringExtra("mem_idcard").substring(6,10);
			name= getIntent().getStringExtra("mem_name");
			status = getIntent().getStringExtra("band_flag");
			
		} else if (getIntent().getStringExtra("flag_from")!= null && getIntent().getStringExtra("flag_from").equals("MergeBill")){
			FamilyResponse familyResponse = (FamilyResponse) getIntent().getSerializableExtra("familyMember");
			cardType= familyResponse.getIdcard_type();
			cardNum= familyResponse.getIdcard();
			relation_type=familyResponse.getRelation_type();
			qq_id = familyResponse.getQq_id();
			sex = familyResponse.getSex();
			birthday = familyResponse.getBrithday();
			name= familyResponse.getName();
			status = familyResponse.getBand_flag();
		}else{
			cardType= getIntent().getStringExtra("cardType");
			cardNum= getIntent().getStringExtra("cardNum");
			relation_type=getIntent().getStringExtra("relation_type");
			qq_id = getIntent().getStringExtra("qq_id");
			sex = getIntent().getStringExtra("sex");
			birthday = getIntent().getStringExtra("birthday");
			name= getIntent().getStringExtra("name");
			status = getIntent().getStringExtra("band_flag");
		}

	}

	private void InitDate(){
		// The owner branch hides goToProve, but the status check further down sets its visibility
		// again, so that later setting wins.
		if(relation_type==null||"".equals(relation_type)){
			tv_label.setText("本人");
			memberImg.setImageResource(R.drawable.others);
			goToProve.setVisibility(View.GONE);

		}else if(relation_type.equals("1")){
			memberImg.setImageResource(R.drawable.parents);
			tv_label.setText("父母");
		}else if(relation_type.equals("2")){
			memberImg.setImageResource(R.drawable.child);
			tv_label.setText("子女");
		}else if(relation_type.equals("3")){
			memberImg.setImageResource(R.drawable.others);
			tv_label.setText("其他");
		}else if(relation_type.equals("4")){
			memberImg.setImageResource(R.drawable.parents);
			tv_label.setText("夫妻");
		}
		memberName.setText(Global.getInstance().Turnnulls(name));
		cardNum_tx.setText(Global.getInstance().Turnnulls(cardNum));
		cardType_tx.setText(Tools.showIdcardType(cardType) + "：");
		// "1" leaves the sex icon unselected and "2" selects it; any other value hides the icon.
		if (sex != null && sex.equals("1")){
			memberSex.setSelected(false);
		}else if (sex != null && sex.equals("2")){
			memberSex.setSelected(true);
		}else {
			memberSex.setVisibility(View.GONE);
		}

		if (status != null && status.equals("Y")){
			tvStatus.setText("医保已认证");
			goToProve.setVisibility(View.INVISIBLE);
		}else {
			tvStatus.setText("医保未认证");
			goToProve.setVisibility(View.VISIBLE);
		}
		memberAge.setText(getAge(birthday));
	}
	/**
	 * 获取就诊卡
	 */
	private void sub_card() {
		// A VisitCardResponse object is used as the request body; ID type "0" is sent on the wire
		// as "01".
		VisitCardResponse visitCardResponse = new VisitCardResponse();
		visitCardResponse.setMember_num(Global.getInstance().getProperty(
						"user.member_num"));
		visitCardResponse.setAccess_token(Global.getInstance()
				.getProperty("user.access_token"));
		if (cardType.equals("0")){
			visitCardResponse.setIdType("01");
			visitCardResponse.setIdNumber(cardNum);
		}
		// The same service code goes into the body and serves as the tag that parseJson2 later
		// matches.
		String jString = JsonTool.complexMap2JsonM9ByRequest("YWEHC0006",
				visitCardResponse);
		postNetworkString(Global.HOST, jString, "YWEHC0006");
	}
	/**
	 * 删除家庭成员
	 *
	 * @throws Exception
	 */
	private void sub_delete(String qq_id) throws Exception {
		FamilyResponse familyResponse =  new FamilyResponse();
		familyResponse.setQq_id(qq_id);
		familyResponse.setMember_num(Global.getInstance().getProperty(
				"user.member_num"));
		familyResponse.setAccess_token(Global.getInstance().getProperty(
				"user.access_token"));
		// The installed app's version code travels with the delete request.
		familyResponse.setVersion(getVersionCode());
		String jString = JsonTool.complexMap2JsonM9ByRequest("SG0046", familyResponse);
		postNetworkString(Global.HOST, jString, "SG0046");
	}

	/**
	 * 更新本人绑定信息
	 */
	private void sub_info_20(UserBasicinfo userBasicinfo) {
		userBasicinfo.setMember_num(Global.getInstance().getProperty(
				"user.member_num"));
		userBasicinfo.setAccess_token(Global.getInstance().getProperty(
				"user.access_token"));
		String jString = JsonTool.complexMap2JsonM9ByRequest("SG0020", userBasicinfo);
		postNetworkString(Global.HOST, jString, "SG0020");
	}
	/**
	 * 更新绑定信息更新
	 */
	private void sub_info_52(FamilyResponse familyResponse) {
		familyResponse.setMember_num(Global.getInstance().getProperty(
				"user.member_num"));
		familyResponse.setAccess_token(Global.getInstance().getProperty(
				"user.access_token"));
		String jString = JsonTool.complexMap2JsonM9ByRequest("SG0052", familyResponse);
		postNetworkString(Global.HOST, jString, "SG0052");
	}
	/**
	 * Card list shared by the adapter, handler_CardList and the parse call for YWEHC0006.
	 */
	private List<VisitCardResponse> obj= new ArrayList<VisitCardResponse>();
	private Handler handler_CardList = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Cleared on every message, so any outcome other than case 1 leaves the list empty.
			obj.clear();
			switch (msg.what) {
			case 1:
				List<VisitCardResponse> visitCardResponses= (List<VisitCardResponse>) msg.obj;
				obj.addAll(visitCardResponses);
				familyMemberCardItemAdapter.notifyDataSetChanged();
				empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				break;
			case 3:
				empty_layout.setErrorType(EmptyLayout.NODATA);
				break;
			default:
				empty_layout.setErrorType(EmptyLayout.NODATA);
				// For codes other than 1 and 3, msg.obj is read as a BaseResponse and its ret_info
				// is shown.
				BaseResponse jsonbase = (BaseResponse) msg.obj;
				Toast.makeText(mContext, jsonbase.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	private Handler handler_delete = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// msg.obj is cast before the switch, so it must be a BaseResponse for any code.
			BaseResponse baseResponse = (BaseResponse) msg.obj;
			switch (msg.what) {
			case 1:// 成功
				Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			default:
				Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	private Handler handler_info = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			BaseResponse baseResponse = (BaseResponse) msg.obj;
			switch (msg.what) {
			case 1:// 成功
				Toast.makeText(mContext, "信息更新成功", Toast.LENGTH_SHORT).show();
				// On the owner path the new account and band flag are also saved in the global
				// properties. Both paths return them with result code 0 and then close the screen.
				if (userBasicinfo !=null){
					Global.getInstance().setProperty("user.account", userBasicinfo.getAccount());
					Global.getInstance().setProperty("user.band_flag", userBasicinfo.getBand_flag());
					Intent intent = new Intent();
					intent.putExtra("account", userBasicinfo.getAccount());
					intent.putExtra("band_flag", userBasicinfo.getBand_flag());
					setResult(0 , intent );
				}else if (familyResponse != null){
					Intent intent = new Intent();
					intent.putExtra("account", familyResponse.getAccount());
					intent.putExtra("band_flag", familyResponse.getBand_flag());
					setResult(0 , intent );
				}
				finish();


				break;
			default:
				Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};
	@Override
	public void parseJson2(int code, JSONObject json, String jsonString, int jsonstart, Object Object) throws JSONException {
		// Each code is checked on its own. The Handler returned by ToolAnalysisData.getHandler is
		// stored back into the matching field, and SG0020 and SG0052 share handler_info.
		if (jsonString.equals("YWEHC0006")) {
			handler_CardList = ToolAnalysisData.getHandler(json, handler_CardList, "cards", "card", VisitCardResponse.class, obj);
		}
		if(jsonString.equals("SG0046")){
			handler_delete = ToolAnalysisData.getHandler(json, handler_delete, null, null, BaseResponse.class, null);
		}
		if(jsonString.equals("SG0020")){
			handler_info = ToolAnalysisData.getHandler(json, handler_info, null, null, BaseResponse.class, null);
		}
		if(jsonString.equals("SG0052")){
			handler_info = ToolAnalysisData.getHandler(json, handler_info, null, null, BaseResponse.class, null);
		}
	}



	/**
	 * displayedImages is static, so it is shared by every instance. A loaded image fades in over
	 * 500 ms only the first time its URI appears.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * 根据出生日期计算年龄
	 * @param birthDay 出生日期，前四位为年份
	 */
	public static String getAge(String  birthDay) {
		// Age is the current year minus the first four characters of birthDay, so month and day
		// are ignored. For "1990" it returns the current year minus 1990 followed by "岁", and for
		// null it returns "--岁".
		int age = 0;
		if (birthDay!=null){
			String yearString = birthDay.substring(0,4);
			SimpleDateFormat df = new SimpleDateFormat("yyyy");
			String currDate = df.format(new Date(System.currentTimeMillis()));
			age = Integer.valueOf(currDate) - Integer.valueOf(yearString);
			return age+"岁";
		}
		return "--岁";
	}


	/** 设置加载图片配置 */
	private void LoadOptions() {
		// Images are cached in memory and on disk, shown in a circle, and an empty URI shows the
		// head_s placeholder.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.head_s)
				.displayer(new CircleBitmapDisplayer()).build();
	}
	OnVerifyListener verifyListener = new OnVerifyListener() {
		@Override
		public void onLoading() {
			loadingDialog.showDialog(mContext,"数据请求中");

		}

		@Override
		public void onFailure(@ErrorCode String failureMsg, String msg) {
			loadingDialog.closeDialog();
			// Failure code "200003" gets a fixed message; any other code shows the message passed
			// in, and every failure is logged with its code.
			if (failureMsg.equals("200003")){
				Toast.makeText(mContext, "抱歉，您还未开通医保支付。请联系相关机构开通。", Toast.LENGTH_SHORT).show();

			}else {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
			Log.i("异常[" + failureMsg + "]", msg);
		}

		@Override
		public void onSuccess(EPUser epUser) {
			loadingDialog.closeDialog();
			Toast.makeText(mContext,epUser.name + " 信息验证成功", Toast.LENGTH_SHORT).show();
			// The label changes before the server confirms the update; handler_info reports the
			// result.
			tvStatus.setText("已认证");
			if (qq_id==null){
				/*绑定成功sg0020*/
				userBasicinfo = new UserBasicinfo();
				userBasicinfo.setAccount(epUser.bankAccount);
				userBasicinfo.setName(epUser.name);
				userBasicinfo.setBand_flag("Y");
				sub_info_20(userBasicinfo);
			}else {
				/*绑定成功sg0052*/
				familyResponse =  new FamilyResponse();
				familyResponse.setAccount(epUser.bankAccount);
				familyResponse.setName(epUser.name);
				familyResponse.setQq_id(qq_id);
				familyResponse.setBand_flag("Y");
				sub_info_52(familyResponse);
			}

		}

		@Override
		public void onBack() {
			loadingDialog.closeDialog();
			Toast.makeText(mContext, "已取消验证", Toast.LENGTH_SHORT).show();
		}

	};
	/**
	 * 设置性别
	 *
	 * @param idnum
	 *            身份证号
	 * @return 性别编码
	 */
	public static String setSex(String idnum) {

		// Reads the 17th character of the ID number: an odd digit gives "1" and an even one "2",
		// so 7 gives "1" and 4 gives "2". The number must be at least 17 characters long.
		int sex = Integer.valueOf(idnum.substring(16, 17));
		if (sex % 2 == 0) {
			sex = 2;
		} else {
			sex = 1;
		}
		return String.valueOf(sex);

	}
	/**
	 * 获得版本信息的，码
	 *
	 * @throws Exception
	 */
	public Integer getVersionCode() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = mContext.getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(
				mContext.getPackageName(), 0);
		// Taken from the PackageInfo of this app's own package.
		return packInfo.versionCode;
	}

}
