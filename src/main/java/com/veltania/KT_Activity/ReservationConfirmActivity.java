/*
 * Shows a doctor's schedule slot passed in the launching Intent, lets the user pick a family
 * member and one of that member's visit cards, and submits a reservation in two network steps.
 * onCreate binds the views and posts SG0047 for the family list. parseJson2 hands each answer,
 * keyed by its method name, to ToolAnalysisData.getHandler together with one of the Handler
 * fields, whose handleMessage then acts on msg.what. Submitting posts SG0022 from
 * buildReservationFirstRequest; code 1 on handler then posts SG0023 from buildReservationRequest,
 * and handlerReservation handles that result. The fields reservation_idcard, qq_id,
 * reservation_cardnum, reservation_type, reservation_main_health_id and reg_type carry the user's
 * selection across these asynchronous steps.
 */
package com.veltania.KT_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Common.NetUtil;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.Reservation;
import com.veltania.Entity.TreatCard;
import com.veltania.Entity.UserMemberInfo;
import com.veltania.Entity.VisitCardResponse;
import com.veltania.activity.R;
import com.veltania.adapter.FamilyReservationCardItem0Adapter;
import com.veltania.adapter.FamilyReservationMemberItem0Adapter;
import com.veltania.tools.CircleBitmapDisplayer;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;
import com.veltania.view.HorizontalListView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class ReservationConfirmActivity extends BaseActivity {
	private TextView tv_back;
	private TextView head_title;
	private TextView hospital_name_tv;
	private TextView department_name_tv;
	private TextView schedule_date_tv;
	private TextView out_time_tv;
	private TextView doctor_name_tv;
	private TextView reg_fee_tv;
	private TextView clinic_fee_tv;
	/**
	 * Read from the Intent and sent in both reservation requests; after a successful booking it is
	 * also the key written to the saveUserPayAppoint preferences.
	 */
	private String schedule_num = "";
	private String qq_id ="";
	private String reg_fee = "";
	private String clinic_fee = "";
	private String hospital_name = "";
	private String doctor_name = "";
	/**
	 * Yysjd and Yysjd_num are read only when istime is "1", and only then are they added to either
	 * request.
	 */
	private String Yysjd = "";
	private String Yysjd_num = "";
	private String department_name = "";
	private String last_num = "";
	private String photo = "";
	private TextView reservation_submit_tv;
	private ImageView doctor_iv;
	private LinearLayout head_back;
	/**
	 * Id card of the selected member. A YWEHC0006 answer is accepted only when its idcard field
	 * equals this value, so cards returned for a member the user has since left are not shown.
	 */
	private String reservation_idcard;
	private TextView last_num_tv;
	/**
	 * An empty string means no card is chosen; buildReservationRequest then leaves card_number
	 * unset, and likewise card_type for reservation_type.
	 */
	private String reservation_cardnum;
	private String reservation_type;
	/**
	 * Sent as member_num in both requests; every assignment in this class sets it to the logged-in
	 * user's user.member_num.
	 */
	private String reservation_main_health_id;
	/**
	 * Null until SG0047 answers; handler_patient sets "0" on code 1 and "1" on code 3 when the
	 * profile is complete. Only buildReservationRequest sends it.
	 */
	private String reg_type;
	private String cardTypeLv2;
	/**
	 * "1" selects the Yysjd time-slot display and payload fields; any other value shows hos_date
	 * and doc_time instead.
	 */
	private String istime="";
	/**
	 * 圆形图片加载参数
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Members listed in select_per, indexed like the adapter positions. Each entry can keep its
	 * card list through setCardResponseList, so selecting it again shows cards without another
	 * YWEHC0006 request.
	 */
	private List<FamilyResponse> obj = new ArrayList<FamilyResponse>();
	private FamilyReservationMemberItem0Adapter perAdapter;
	private HorizontalListView select_per;
	private EmptyLayout per;
	private EmptyLayout card;
	//就诊卡
	private FamilyReservationCardItem0Adapter cardItem0Adapter;
	private HorizontalListView select_card;
	private LinearLayout cardList;
	/**
	 * Used in onTouchEvent to hide the soft keyboard.
	 */
	private InputMethodManager manager;
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result replaces the chosen ID card and qq_id.
		if(resultCode == RESULT_OK){
			data.getExtras();
			reservation_idcard=data.getStringExtra("idcard");
			qq_id = data.getStringExtra("qq_id");
			//预约清款默认：就是本人
			reservation_main_health_id = Global.getInstance().getProperty("user.member_num");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reservation_confirm1);
		mContext = ReservationConfirmActivity.this;
		mPageName = "ReservationConfirmActivity";
		// 获取系统服务
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Views and adapters are bound before the SG0047 request, so the handler that receives the
		// answer finds them already set.
		BindViews();	
		//家庭列表信息请求
		subpatientlist();
	}

	/**
	 * Besides finding views, this wires the member and card selection listeners, copies the Intent
	 * extras into fields and onto the header views, and starts loading the doctor photo.
	 */
	private void BindViews() {
		doctor_iv = (ImageView) findViewById(R.id.doctor_iv);
		
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("预约确认");
		tv_back = (TextView) findViewById(R.id.tv_back);
		hospital_name_tv = (TextView) findViewById(R.id.hospital_name_tv);
		department_name_tv = (TextView) findViewById(R.id.department_name_tv);
		schedule_date_tv = (TextView) findViewById(R.id.schedule_date_tv);
		out_time_tv = (TextView) findViewById(R.id.out_time_tv);
		doctor_name_tv = (TextView) findViewById(R.id.doctor_name_tv);
		reg_fee_tv = (TextView) findViewById(R.id.reg_fee_tv);
		clinic_fee_tv = (TextView) findViewById(R.id.clinic_fee_tv);
		last_num_tv=(TextView)findViewById(R.id.last_num_tv);
		reservation_submit_tv = (TextView) findViewById(R.id.reservation_submit_iv);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		per=(EmptyLayout)findViewById(R.id.per);
		card=(EmptyLayout)findViewById(R.id.card);
		cardList = (LinearLayout) findViewById(R.id.cardList);
		select_per=(HorizontalListView)findViewById(R.id.select_per);
		select_card = (HorizontalListView)findViewById(R.id.select_card);
		// Each adapter is given obj or cardResponses as its backing list. That is why the code
		// below changes these lists in place with clear and addAll and then notifies, rather than
		// assigning new lists.
		perAdapter=new FamilyReservationMemberItem0Adapter(obj,mContext,handler_per_view);
		cardItem0Adapter=new FamilyReservationCardItem0Adapter(cardResponses,mContext,handler_card_view);
		select_per.setAdapter(perAdapter);
		select_card.setAdapter(cardItem0Adapter);
		select_per.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {				
				// Picking a member clears any chosen card. For id-card type "0" the cards come
				// from the shared cache, the member's saved list, or a new fetch. Any other type
				// hides the card area and enables submit.
				reservation_idcard = obj.get(position).getIdcard();
				qq_id = obj.get(position).getQq_id();
				//预约清款默认：就是本人
				reservation_main_health_id = Global.getInstance().getProperty("user.member_num");
				reservation_cardnum = "";
				reservation_type = "";
				perAdapter.setSelectPosition(position);
				Log.i("position", String.valueOf(position)+"-"+String.valueOf(perAdapter.getSelected()));
				if(obj.get(position).getIdcard_type().equals("0")){
					// Position 0 is the logged-in user whenever handler_patient inserted the
					// profile entry, so the app-wide card list from MyApplication is used when it
					// is not empty. The return skips the per-member path below.
					if(position==0){
						if(MyApplication.getCardLists()!=null&&MyApplication.getCardLists().size()>0){
							cardResponses.clear();
							cardResponses.addAll(MyApplication.getCardLists());
							obj.get(0).setCardResponseList(MyApplication.getCardLists());		
							// measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so the
							// first row reports its natural height. That height becomes the
							// horizontal list's minimum height.
							ListAdapter adapter = select_card.getAdapter();
							if (adapter != null) {
								View listItem = adapter.getView(0, null, select_card);
								listItem.measure(0, 0);
								select_card.setMinimumHeight(listItem.getMeasuredHeight());
							}
							cardItem0Adapter.notifyDataSetChanged();
							cardItem0Adapter.setSelectPosition(0);	
							reservation_cardnum = cardResponses.get(0).getCardnum();
							reservation_type = cardResponses.get(0).getCardtype();
							cardList.setVisibility(View.VISIBLE); 
							return;
						}
					}
					// A list saved by an earlier YWEHC0006 answer for this member is reused, and
					// its first card is preselected.
					if(obj.get(position).getCardResponseList()!=null&&obj.get(position).getCardResponseList().size()>0){
						cardResponses.clear();
						cardResponses.addAll(obj.get(position).getCardResponseList());
						ListAdapter adapter = select_card.getAdapter();
						if (adapter != null) {
							View listItem = adapter.getView(0, null, select_card);
							listItem.measure(0, 0);
							select_card.setMinimumHeight(listItem.getMeasuredHeight());
						}
						cardItem0Adapter.notifyDataSetChanged();
						cardItem0Adapter.setSelectPosition(0);	
						reservation_cardnum = cardResponses.get(0).getCardnum();
						reservation_type = cardResponses.get(0).getCardtype();
						card.setErrorType(EmptyLayout.HIDE_LAYOUT);
					}
					else{
						// With nothing cached, the cards are fetched. handler_CardList fills
						// cardResponses later and saves the list on the member at
						// perAdapter.getSelected().
						sub_card(obj.get(position).getIdcard_type(),obj.get(position).getIdcard());
						cardList.setVisibility(View.VISIBLE); 
					}
				}
				else{
					//暂不支持非身份证获取就诊卡
					MyApplication.showToast("暂不支持非身份证获取就诊卡");
					cardList.setVisibility(View.GONE); 	
					reservation_submit_tv.setBackgroundResource(R.color.bg_orange);
					reservation_submit_tv.setClickable(true);
				}
			}
		});
		//就诊卡点击监听
		select_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			
				// Tapping the already selected card deselects it (-1) and clears the card fields,
				// so SG0023 is sent without a card number or type.
				if(position==cardItem0Adapter.getSelected()){
					cardItem0Adapter.setSelectPosition(-1);
					reservation_cardnum = "";
					reservation_type = "";
				}
				else{
					cardItem0Adapter.setSelectPosition(position);
					reservation_cardnum = cardResponses.get(position).getCardnum();
					reservation_type = cardResponses.get(position).getCardtype();
				}
			}
		});
		Intent intent = getIntent();
		hospital_name = intent.getStringExtra("hospital_name");
		department_name = intent.getStringExtra("department_name");
		doctor_name = intent.getStringExtra("doctor_name");
		reg_fee = intent.getStringExtra("reg_fee");
		clinic_fee = intent.getStringExtra("clinic_fee");
		schedule_num = intent.getStringExtra("schedule_num");
		last_num=intent.getStringExtra("last_num");
		photo=intent.getStringExtra("doctor_photo");
		istime=intent.getStringExtra("istime");
		// Example: istime "1" with Yysjd "09:00-09:30" shows that text; otherwise hos_date and
		// doc_time are joined with two spaces.
		if(istime.equals("1")){
			Yysjd_num=intent.getStringExtra("Yysjd_num");
			Yysjd=intent.getStringExtra("Yysjd");
			schedule_date_tv.setText(Yysjd+" ");
		}else{
			String schedule_date = intent.getStringExtra("hos_date");
			String out_time = intent.getStringExtra("doc_time");
			schedule_date_tv.setText(schedule_date+"  "+out_time);
		}	
		
		last_num_tv.setText(last_num);
		hospital_name_tv.setText(hospital_name);
		department_name_tv.setText(department_name);
		doctor_name_tv.setText(doctor_name);
		reg_fee_tv.setText(reg_fee);
		clinic_fee_tv.setText(clinic_fee);
		reservation_submit_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Log.i("卡号", reservation_type+":"+reservation_cardnum+",idcard="+reservation_idcard);
				// Both branches start the same SG0022 request. The chosen reg_type only takes
				// effect later, in buildReservationRequest.
				if(reg_type !=null&&reg_type.equals("1")){
					loadingDialog.showDialog(mContext, "请等待，加载中...");
					sub(buildReservationFirstRequest());
				}else{
					loadingDialog.showDialog(mContext, "请等待，加载中...");
					sub(buildReservationFirstRequest());
				}
			}
		});
		LoadOptions();
		// options must already be built by LoadOptions on the line above, otherwise the circular
		// displayer and caching are not applied.
		imageLoader.displayImage(photo,doctor_iv, options, animateFirstListener);
	}
	
	//预约请款
		private void sub(Reservation mt) {
			String str=JsonTool.complexMap2JsonM9ByRequest("SG0022", mt);
			RequestParams params = new RequestParams();    
	        params.add("XmlString",str);
			postNetworkString(Global.HOST, str, "SG0022");
		}
		
		/**
		 * Called only from handler after SG0022 reports code 1; parseJson2 routes its answer to
		 * handlerReservation.
		 */
		private void subReservation(Reservation mt) {
			String str=JsonTool.complexMap2JsonM9ByRequest("SG0023", mt);
			RequestParams params = new RequestParams();    
	        params.add("XmlString",str);
			postNetworkString(Global.HOST, str, "SG0023");
		}
		
		/**
		 * Asks for the family list of the logged-in member; the answer reaches handler_patient.
		 */
		private void subpatientlist() {
			UserMemberInfo mt=new UserMemberInfo();
			mt.setMember_num(Global.getInstance().getProperty("user.member_num"));
			String str=JsonTool.complexMap2JsonM9ByRequest("SG0047", mt);
			RequestParams params = new RequestParams();    
	        params.add("XmlString",str);
			postNetworkString(Global.HOST, str,"SG0047");
	}
		
		/**
		 * Shows a loading dialog and resets the card area's minimum height to 0 while waiting.
		 * Only id-card type "0" fills IdType "01" and IdNumber; any other type sends just the
		 * member number and token.
		 */
		private void sub_card(String idcard_type,String idcard) {
			loadingDialog.showDialog(mContext, "请求中...");
			card.setErrorType(EmptyLayout.HIDE_LAYOUT);
			select_card.setMinimumHeight(0);
			VisitCardResponse mt=new VisitCardResponse();
			mt.setMember_num(Global.getInstance().getProperty("user.member_num"));
			mt.setAccess_token(Global.getInstance().getProperty("user.access_token"));
			if(idcard_type.equals("0")){
				mt.setIdType("01");
				mt.setIdNumber(idcard);
			}
			String str=JsonTool.complexMap2JsonM9ByRequest("YWEHC0006", mt);
			postNetworkString(Global.HOST, str,"YWEHC0006");
	}
	/**
	 * Posts SG0041; parseJson2 sends its answer to handlerReservation, the same as SG0023.
	 */
	private void subReservationNm(Reservation mt) {
			String str=JsonTool.complexMap2JsonM9ByRequest("SG0041", mt);
			RequestParams params = new RequestParams();    
	        params.add("XmlString",str);
			postNetworkString(Global.HOST, str, "SG0041");
	}
	/**
	 * Builds a TreatCard flagged with IsDefaut "1" for the logged-in member.
	 */
	private TreatCard buildRequest() {
		TreatCard mt=new TreatCard();
		mt.setIsDefaut("1");
		mt.setMainHealthId(Global.getInstance().getProperty("user.member_num"));
		return mt;
	}
	/**
	 * Payload for the first request (SG0022). Unlike buildReservationRequest it carries no card
	 * number, card type or reg_type. Yysjd fields are added only when istime is "1".
	 */
	private Reservation buildReservationFirstRequest() {
		Reservation mt=new Reservation();
		mt.setSchedule_num(schedule_num);
		mt.setMember_num(reservation_main_health_id);
		mt.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		if(istime.equals("1")){
			mt.setYysjd(Yysjd);
			mt.setYysjd_num(Yysjd_num);
		}
		mt.setPtlyfd("5");
		mt.setClient_ip(NetUtil.getIPAddress(true));
		mt.setGuid("1");
		mt.setQq_id(qq_id);
		mt.setMember_num_porxy(Global.getInstance().getProperty("user.member_num"));
		return mt;
	}
	
	/**
	 * Same base fields as the first request, plus card number and type when non-empty, and
	 * reg_type. Example: after the user deselects a card, reservation_cardnum is "" and
	 * card_number stays unset.
	 */
	private Reservation buildReservationRequest() {
		Reservation mt=new Reservation();
		mt.setSchedule_num(schedule_num);
		mt.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		if(istime.equals("1")){
			mt.setYysjd(Yysjd);
			mt.setYysjd_num(Yysjd_num);
		}
		mt.setPtlyfd("5");
		mt.setClient_ip(NetUtil.getIPAddress(true));
		mt.setGuid("1");
		if(reservation_cardnum!=null && !reservation_cardnum.equals(""))
			mt.setCard_number(reservation_cardnum);
		if(reservation_type!=null && !reservation_type.equals(""))
			mt.setCard_type(reservation_type);	
		mt.setQq_id(qq_id);
		mt.setReg_type(reg_type);
		mt.setMember_num_porxy(Global.getInstance().getProperty("user.member_num"));
		mt.setMember_num(reservation_main_health_id);
		return mt;
	}

	/**
	 * 图片加载第一次显示监听器
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// 是否第一次显示
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// 图片淡入效果
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	/**
	 * Handles SG0023 and SG0041 results and closes the loading dialog on every code, including the
	 * success path that SG0022 left open.
	 */
	public Handler handlerReservation = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
			case 1:
				Toast.makeText(ReservationConfirmActivity.this, "预约成功！", Toast.LENGTH_SHORT).show();
				int reg_num=0;
				// Counts the new booking. Example: a stored "3" becomes "4"; a missing or empty
				// value leaves reg_num at 0, so "0" is stored.
				if(Global.getInstance().getProperty("user.myreg_num") != null &&
						!"".equals(Global.getInstance().getProperty("user.myreg_num"))){
					reg_num=Integer.valueOf(Global.getInstance().getProperty("user.myreg_num"))+1;
				}
				Global.getInstance().setProperty("user.myreg_num",String.valueOf(reg_num));
				//存入sharedPreferences
				sp = getSharedPreferences(FILE, MODE_PRIVATE);
				SharedPreferences.Editor edit=sp.edit();
				edit.putString(schedule_num,"false");
				edit.commit();
				Intent intent = new Intent(ReservationConfirmActivity.this, MyAppointmentActivity.class);						
				// If MyAppointmentActivity is already in the task, the activities above it are
				// cleared; finish then also closes this one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ReservationConfirmActivity.this.startActivity(intent);
				finish();
				break;
			case 1002:				
				Toast.makeText(ReservationConfirmActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(ReservationConfirmActivity.this);
				break;			
			default:
				// Any code other than 1, 1002 or 2001 is expected to carry a BaseResponse whose
				// ret_info is shown to the user.
				BaseResponse bp= (BaseResponse)msg.obj;
				Toast.makeText(ReservationConfirmActivity.this, bp.getRet_info(), Toast.LENGTH_LONG).show();
				break;
			}
		}

	};
	/**
	 * obj is cleared on every message, so each answer replaces the member list rather than adding
	 * to it.
	 */
	public Handler handler_patient = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			obj.clear();		
			switch (msg.what) {
			case 1:
				List<FamilyResponse> list=(List<FamilyResponse>)msg.obj;						
				reg_type="0";
				reservation_main_health_id=Global.getInstance().getProperty("user.member_num");
				if(Global.getInstance().isPerfectinfo()){
			        FamilyResponse familyResponse = new FamilyResponse();
			        familyResponse.setName(Global.getInstance().getProperty("user.member_name"));
			        familyResponse.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
			        familyResponse.setPhone(Global.getInstance().getProperty("user.member_phone"));
			        familyResponse.setIdcard_type(Global.getInstance().getProperty("user.member_idcard_type"));//0=身份证
			        familyResponse.setBrithday(Global.getInstance().getProperty("user.member_birthday"));
			        familyResponse.setSex(Global.getInstance().getProperty("user.member_sex"));
			        // The logged-in user goes to index 0 when the profile is complete. The
			        // position-0 branch of the member click listener relies on this ordering to
			        // use the app-wide card list.
			        list.add(0, familyResponse);
			    }
				obj.addAll(list);
				reservation_idcard = list.get(0).getIdcard().toString();
				ListAdapter adapter = select_per.getAdapter();
				if (adapter != null) {
					View listItem = adapter.getView(0, null, select_per);
					listItem.measure(0, 0);
					select_per.setMinimumHeight(listItem.getMeasuredHeight());
				}
				perAdapter.notifyDataSetChanged();
				// The first member is selected by default, and its id card is the one YWEHC0006
				// answers are matched against.
				perAdapter.setSelectPosition(0);	
				//身份证
				if(obj.get(0).getIdcard_type().equals("0")){
					if(MyApplication.getCardLists()!=null&&MyApplication.getCardLists().size()>0){
						cardResponses.clear();
						cardResponses.addAll(MyApplication.getCardLists());					
						obj.get(0).setCardResponseList(MyApplication.getCardLists());				
						ListAdapter adapter2 = select_card.getAdapter();
						if (adapter2 != null) {
							View listItem = adapter2.getView(0, null, select_card);
							listItem.measure(0, 0);
							select_card.setMinimumHeight(listItem.getMeasuredHeight());
						}
						cardItem0Adapter.notifyDataSetChanged();
						cardItem0Adapter.setSelectPosition(0);
						reservation_cardnum = cardResponses.get(0).getCardnum();
						reservation_type = cardResponses.get(0).getCardtype();
						card.setErrorType(EmptyLayout.HIDE_LAYOUT);
					}else
					sub_card(obj.get(0).getIdcard_type(),obj.get(0).getIdcard());
					// The else above has no braces and covers only sub_card, so the card area is
					// made visible in both the cached and the fetch case.
					cardList.setVisibility(View.VISIBLE); 
				}else{
					//暂不支持非身份证获取就诊卡
					MyApplication.showToast("暂不支持非身份证获取就诊卡");
					cardList.setVisibility(View.GONE); 	
					reservation_submit_tv.setBackgroundResource(R.color.bg_orange);
					reservation_submit_tv.setClickable(true);
				}		
				per.setErrorType(EmptyLayout.HIDE_LAYOUT);
				break;
			case 1002:
				per.setErrorType(EmptyLayout.HIDE_LAYOUT);
				Toast.makeText(ReservationConfirmActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				per.setErrorType(EmptyLayout.HIDE_LAYOUT);
				Util.LogoutListener(ReservationConfirmActivity.this);
				break;	
			// No members came back, so the list holds only the logged-in user. With an incomplete
			// profile obj stays empty and the handler stops after refreshing the view.
			case 3:
				List<FamilyResponse> list_M=new ArrayList<FamilyResponse>();
				if(Global.getInstance().isPerfectinfo()){
			        FamilyResponse familyResponse = new FamilyResponse();
			        familyResponse.setName(Global.getInstance().getProperty("user.member_name"));
			        familyResponse.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
			        familyResponse.setPhone(Global.getInstance().getProperty("user.member_phone"));
			        familyResponse.setIdcard_type(Global.getInstance().getProperty("user.member_idcard_type"));//0=身份证
			        familyResponse.setBrithday(Global.getInstance().getProperty("user.member_birthday"));
			        familyResponse.setSex(Global.getInstance().getProperty("user.member_sex"));
				list_M.add(0, familyResponse);
				}
				obj.addAll(list_M);
				if(list_M.isEmpty()){
					perAdapter.notifyDataSetChanged();
					per.setErrorType(EmptyLayout.HIDE_LAYOUT);
					break;
				}
				reservation_idcard = list_M.get(0).getIdcard().toString();
				ListAdapter adapter$ = select_per.getAdapter();
				if (adapter$ != null) {
					View listItem = adapter$.getView(0, null, select_per);
					listItem.measure(0, 0);
					select_per.setMinimumHeight(listItem.getMeasuredHeight());
				}
				perAdapter.notifyDataSetChanged();
				perAdapter.setSelectPosition(0);	
				//身份证
				if(obj.get(0).getIdcard_type().equals("0")){
					
					if(MyApplication.getCardLists()!=null&&MyApplication.getCardLists().size()>0){
						cardResponses.clear();
						cardResponses.addAll(MyApplication.getCardLists());					
						obj.get(0).setCardResponseList(MyApplication.getCardLists());				
						ListAdapter selectPos = select_card.getAdapter();
						if (selectPos != null) {
							View listItem = selectPos.getView(0, null, select_card);
							listItem.measure(0, 0);
							select_card.setMinimumHeight(listItem.getMeasuredHeight());
						}
						cardItem0Adapter.notifyDataSetChanged();
						cardItem0Adapter.setSelectPosition(0);
						reservation_cardnum = cardResponses.get(0).getCardnum();
						reservation_type = cardResponses.get(0).getCardtype();
						card.setErrorType(EmptyLayout.HIDE_LAYOUT);
					}else
					sub_card(obj.get(0).getIdcard_type(),obj.get(0).getIdcard());
					cardList.setVisibility(View.VISIBLE); 
				}else{
					//暂不支持非身份证获取就诊卡
					MyApplication.showToast("暂不支持非身份证获取就诊卡");
					cardList.setVisibility(View.GONE); 	
					reservation_submit_tv.setBackgroundResource(R.color.bg_orange);
					reservation_submit_tv.setClickable(true);
				}		
				per.setErrorType(EmptyLayout.HIDE_LAYOUT);
				// Only in this case, with a complete profile, does reg_type become "1".
				if(Global.getInstance().isPerfectinfo()){
					reg_type="1";
					reservation_main_health_id=Global.getInstance().getProperty("user.member_num");
				}
				break;
			default:
				per.setErrorType(EmptyLayout.HIDE_LAYOUT);
				BaseResponse bp= (BaseResponse)msg.obj;
				Toast.makeText(ReservationConfirmActivity.this, bp.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	/**
	 * Preferences file that handlerReservation opens into sp after a successful booking.
	 */
	private String FILE = "saveUserPayAppoint";
	private SharedPreferences sp = null;
	/**
	 * Receives the SG0022 result. On code 1 it chains SG0023 and leaves the loading dialog open
	 * for the second step; the error branches close it.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				subReservation(buildReservationRequest());
				break;
			case 1002:				
				loadingDialog.closeDialog();
				Toast.makeText(ReservationConfirmActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(ReservationConfirmActivity.this);
				break;				
			default:
				loadingDialog.closeDialog();
				BaseResponse bp= (BaseResponse)msg.obj;	
				Toast.makeText(ReservationConfirmActivity.this, bp.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	/**
	 * Caches the doctor photo in memory and on disc and draws it round through
	 * CircleBitmapDisplayer.
	 */
	private void LoadOptions() {
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer())
				.build();
	}
	/**
	 * Backing list of cardItem0Adapter; it is refilled in place, never replaced.
	 */
	private List<VisitCardResponse> cardResponses = new ArrayList<VisitCardResponse>();
	/**
	 * Clears and refreshes the card list before the switch, so any outcome removes the previous
	 * member's cards. Code 1 fills them and preselects the first one.
	 */
	private Handler handler_CardList = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			cardResponses.clear();
			cardItem0Adapter.notifyDataSetChanged();
			loadingDialog.closeDialog();
			switch (msg.what) {
			case 1:
				List<VisitCardResponse> list=(List<VisitCardResponse>)msg.obj;
				cardResponses.addAll(list);
				// Saves the list on the member selected when the answer arrives, so later taps on
				// that member reuse it.
				obj.get(perAdapter.getSelected()).setCardResponseList(list);
				ListAdapter adapter3 = select_card.getAdapter();
				if (adapter3 != null) {
					View listItem = adapter3.getView(0, null, select_card);
					listItem.measure(0, 0);
					select_card.setMinimumHeight(listItem.getMeasuredHeight());
				}
				cardItem0Adapter.notifyDataSetChanged();
				cardItem0Adapter.setSelectPosition(0);				
				reservation_cardnum = cardResponses.get(0).getCardnum();
				reservation_type = cardResponses.get(0).getCardtype();
				card.setErrorType(EmptyLayout.HIDE_LAYOUT);
				break;
			case 3:
					Toast.makeText(mContext, "您无义乌健康卡、社保卡数据，若需要请到医院或当地人社单位进行办理。", Toast.LENGTH_LONG).show();
					break;
			default:				
				// On failure, the minimum height is reset so the empty card row takes no space.
				select_card.setMinimumHeight(0);
				card.setErrorType(EmptyLayout.HIDE_LAYOUT);
				BaseResponse bp= (BaseResponse)msg.obj;
				Toast.makeText(mContext, bp.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	public void parseJson2(int requestId, JSONObject json, String method,
			int showLoaingType, Object obj) throws JSONException {
		switch (method) {
		case "SG0022":
			// The Handler returned by ToolAnalysisData.getHandler is stored back in the same
			// field; each case below follows this pattern with its own handler.
			handler= ToolAnalysisData.getHandler(json, handler,"","",null,null);
			break;
			case "SG0023":
				handlerReservation= ToolAnalysisData.getHandler(json, handlerReservation,"","",null,null);
				break;	
			case "SG0041":
				handlerReservation= ToolAnalysisData.getHandler(json, handlerReservation,"","",null,null);
				break;
			case "SG0047":
				handler_patient= ToolAnalysisData.getHandler(json, handler_patient,"memberships", "membership", FamilyResponse.class,this.obj);
				break;	
			//就诊卡
			case "YWEHC0006":	
				// The answer is passed on only when its idcard matches the member currently
				// chosen. Otherwise the dialog is closed and the no-card message is shown.
				if(json.getString("idcard")!=null && json.getString("idcard").equals(reservation_idcard)){
					handler_CardList  = ToolAnalysisData.getHandler(json, handler_CardList,"cards", "card", VisitCardResponse.class,null);
				}else{
					loadingDialog.closeDialog();
					Toast.makeText(mContext, "您无义乌健康卡、社保卡数据，若需要请到医院或当地人社单位进行办理。", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On touch down, the soft keyboard is hidden for the focused view. HIDE_NOT_ALWAYS leaves
		// it open if the user opened it explicitly.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
					manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		Log.i("onKeyDown","run"+String.valueOf(keyCode));
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("goBack","run");
			// Drops card-list messages still queued when Back is pressed, so they are not handled
			// while the activity is closing.
			handler_CardList.removeCallbacksAndMessages(null);
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Given to the member adapter, which sends a position in msg.what. A position at or past the
	 * count, after a first message, hides the cards and disables submit; -2 hides the cards but
	 * keeps submit enabled. Example: with 3 members, what 3 greys the button.
	 */
	private Handler handler_per_view = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what>=perAdapter.getCount() && per_position!=-1 ){      		
				cardList.setVisibility(View.GONE);
				reservation_submit_tv.setBackgroundResource(R.color.bg_gray);
				reservation_submit_tv.setClickable(false);
			}else{
				if(msg.what!=-2)
		 			cardList.setVisibility(View.VISIBLE);
		 		else
		 			cardList.setVisibility(View.GONE); 

				reservation_submit_tv.setBackgroundResource(R.color.bg_orange);
				reservation_submit_tv.setClickable(true);
			}
			// A change of member position clears the card highlight by setting its selection to
			// -2.
			if(per_position!=msg.what)
				cardItem0Adapter.setSelectPosition(-2);
 			per_position=msg.what;
		}

	};
	/**
	 * Last msg.what handled by handler_per_view; -1 until the first message arrives.
	 */
	private int per_position = -1;	
	private Handler handler_card_view = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	private int card_position = -1;
}
