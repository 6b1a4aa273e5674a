/*
 * Collects and submits a death survey record. On start it requests the saved record for the
 * deathid extra and the relation code list, then fills the form from whichever replies arrive. The
 * user picks dates and a four-level address (province-city-area, street, community) through wheel
 * popups. Replies come back through parseJson2, which routes each request name to one of five
 * Handlers that update shared lists and the livingaddress object. Loading a record chains
 * requests: the matched area asks for streets, and the matched street asks for communities.
 * Confirm validates, builds the request from the loaded record and posts it; a successful save
 * closes the screen.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.AddressPick.AreaInfo;
import com.veltania.Entity.AddressPick.CityInfo;
import com.veltania.Entity.AddressPick.ProvinceInfo;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.D07000000;
import com.veltania.Entity.YiwuDoc.AddressResponse;
import com.veltania.Entity.YiwuDoc.CodeRequest;
import com.veltania.Entity.YiwuDoc.CodeResponse;
import com.veltania.Entity.YiwuDoc.DeathSurveyResquest;
import com.veltania.activity.R;
import com.veltania.adapter.AddressPickWheel.AreaWheelAdapter;
import com.veltania.adapter.AddressPickWheel.CityWheelAdapter;
import com.veltania.adapter.AddressPickWheel.ProvinceWheelAdapter;
import com.veltania.adapter.AddressPickWheel.TownWheelAdapter;
import com.veltania.adapter.CodeSpinnerAdapter;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.view.wheelview.NumericWheelAdapter;
import com.veltania.view.wheelview.OnWheelScrollListener;
import com.veltania.view.wheelview.OnWheelScrollListener3;
import com.veltania.view.wheelview.WheelView;
import com.veltania.view.wheelview.WheelView2;
import com.veltania.view.wheelview.WheelView3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * 死亡调查
 */
public class DeathInquireActivity extends BaseActivity {
	private Context mContext;
	private NetworkImpl networkImpl;
	private LinearLayout cancel;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	/**
	 * Start position of the date wheels: year 2000, month index 0 (January) and day 1. Nothing
	 * assigns these later, so every date picker opens on that date.
	 */
	private int mYear = 2000;
	private int mMonth = 0;
	private int mDay = 1;
	private Calendar calendar = Calendar.getInstance();
	private LayoutInflater inflater = null;
	private PopupWindow popWindow_date, popWindow_community, popWindow_town,popWindow_address;
	/**
	 * Last date composed by the wheel scroll listener, in yyyy-MM-dd form. The picker's confirm
	 * writes this value, so confirming without scrolling writes 2000-01-01 or the previously
	 * scrolled date.
	 */
	private String firstday = "2000-01-01";
	private LinearLayout ll_date, ll_pick;
	/**
	 * The date TextView that opened the shared date popup. It is reset on every show, so one popup
	 * can fill either survey_date or record_date.
	 */
	private TextView date_target;
	/**
	 * Lowest selectable year, set to the current year minus 120 when the picker is built. Year
	 * wheel item indexes are offsets from it.
	 */
	int initYear = 0;

	private WheelView3 province, city, area;
	private List<ProvinceInfo> provinceInfos = new ArrayList<ProvinceInfo>();
	private List<CityInfo> cityInfos = new ArrayList<CityInfo>();
	private List<AreaInfo> areaInfos = new ArrayList<AreaInfo>();
	private ProvinceWheelAdapter provinceWheelAdapter;
	private CityWheelAdapter cityWheelAdapter;
	private AreaWheelAdapter areaWheelAdapter;
	private LayoutInflater inflater1 = null;
	/**
	 * Street entries from the latest town reply. handler_town refills this list in place, and the
	 * town wheel adapter is created over it.
	 */
	private List<D07000000> townObj = new ArrayList<D07000000>();
	private WheelView2 town;
	protected WheelView2 community;
	private List<D07000000> communityObj= new ArrayList<D07000000>();
	private TownWheelAdapter townWheelAdapter,communityAdapter;
	/**
	 * street carries the parent id and layer for a town query. community_D does the same for a
	 * community query and also holds the last picked town or community.
	 */
	private D07000000 community_D,street; //乡镇

	/**
	 * Working address for the form. TurnAdddress and setData fill it from the loaded record, the
	 * three pickers change it, and saveData reads its codes back into the request.
	 */
	private AddressResponse livingaddress = new AddressResponse();
	private String province_name,province_code,city_name,city_code,area_name,area_code,town_name,town_code,deathid;
	/**
	 * Dictionary type sent with getDicByType; parseJson2 also passes it to getHandler when the
	 * code reply comes in.
	 */
	private String type="CONTACT";
	/**
	 * The record loaded by getDeathSurvey, replaced in handle_data. saveData edits and submits
	 * this same object, so fields not on the form keep their loaded values.
	 */
	DeathSurveyResquest deathSurveyResquest_get = new DeathSurveyResquest();
	@Bind(R.id.head)LinearLayout head;
	@Bind(R.id.head_title)TextView head_title;
	@Bind(R.id.livingaddress_tv_3)TextView livingaddress_tv_3;
	@Bind(R.id.livingaddress_tv_2)TextView livingaddress_tv_2;
	@Bind(R.id.livingaddress_tv)TextView livingaddress_tv;
	@Bind(R.id.survey_date)TextView survey_date;
	@Bind(R.id.record_person)TextView record_person;
	@Bind(R.id.record_date)TextView record_date;
	@Bind(R.id.record_org)TextView record_org;
	@Bind(R.id.confirm)TextView confirm;
	@Bind(R.id.text_et)EditText text_et;
	@Bind(R.id.relation_name)EditText relation_name;
	@Bind(R.id.death_relation)Spinner death_relation;
	@Bind(R.id.death_reason)EditText death_reason;
	@Bind(R.id.phone)EditText phone;
	@Bind(R.id.workaddress)EditText workaddress;
	@Bind(R.id.et_livingaddress_d)EditText et_livingaddress_d;
	@Bind(R.id.survey_person)EditText survey_person;
	private List<CodeResponse> relation_code = new ArrayList<CodeResponse>();
	/**
	 * Handles the street list for the chosen area. On what 1 it replaces townObj; for the street
	 * whose code equals the saved street id, it shows the name and asks for that street's
	 * communities. Any other what shows the reply's ret_info, unless it is null or equals the
	 * success text. Every reply closes the loading dialog opened by subStreet_t.
	 */
	private Handler handler_town = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
				case 1:
					List<D07000000> provinces = (List<D07000000>) msg.obj;
					if(provinces.size() > 0){
						townObj.clear();
						townObj.addAll(provinces);

						for (int i = 0; i < townObj.size(); i++) {
							// A street is matched only when livingaddress already holds a street
							// id, as it does after setData. The comparison is by text against each
							// entry's RGN_CODE.
							if(livingaddress.getStreet_id() != null &&
									townObj.get(i).getRGN_CODE().equals(livingaddress.getStreet_id().toString())){
								livingaddress.setStreet_name(townObj.get(i).getRGN_NAME());
								livingaddress_tv_2.setText(Global.getInstance().Turnnull(livingaddress.getStreet_name()));
								// TurnCommunity uses livingaddress's street id as the parent for a
								// layer 4 query and does not read its first argument.
								// handler_community then names the saved community.
								TurnCommunity(livingaddress.getStreet_id(),livingaddress);
							}
						}

					}
					break;
				default:
					BaseResponse baseRespons = (BaseResponse) msg.obj;
					if (baseRespons.getRet_info() != null && !baseRespons.getRet_info().equals("成功")) {
						Toast.makeText(mContext,
								baseRespons.getRet_info(), Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	};

	/**
	 * 社区数据处理
	 */
	private Handler handler_community = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
				case 1:
					List<D07000000> provinces = (List<D07000000>) msg.obj;
					if(provinces.size() > 0){
						communityObj.clear();
						communityObj.addAll(provinces);

						for (int i = 0; i < communityObj.size(); i++) {
							// Only the name is filled in here; the community id already came from
							// the loaded record or from the community picker.
							if(livingaddress.getCommunity_id() != null &&
									communityObj.get(i).getRGN_CODE().equals(livingaddress.getCommunity_id().toString())){
								livingaddress.setCommunity_name(communityObj.get(i).getRGN_NAME());
								livingaddress_tv_3.setText(Global.getInstance().Turnnull(livingaddress.getCommunity_name()));
							}
						}

					}
					break;
				default:
					BaseResponse baseRespons = (BaseResponse) msg.obj;
					if (baseRespons.getRet_info() != null && !baseRespons.getRet_info().equals("成功")) {
						Toast.makeText(mContext,
								baseRespons.getRet_info(), Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	};
	/**
	 * 数据词典
	 */
	private Handler handle_code = new Handler() {
		// Receives the relation dictionary, copies it into relation_code for index lookups and
		// shows it in the spinner. The record and the dictionary are requested together and may
		// return in either order. The saved relation is therefore selected here when the record
		// came first, and in setData when the dictionary came first.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					relation_code.clear();
					List<CodeResponse> relations = (List<CodeResponse>) msg.obj;
					relation_code.addAll(relations);
					CodeSpinnerAdapter genderadapter = new CodeSpinnerAdapter(mContext,R.layout.text_spinner,relations);
					death_relation.setAdapter(genderadapter);
					if(deathSurveyResquest_get.getDeathDefunctRela()!= null){
						SpDataCheck(death_relation,relation_code,deathSurveyResquest_get.getDeathDefunctRela());
					}
					break;
				default:
					BaseResponse baseRespons = (BaseResponse) msg.obj;
					MyApplication.getInstance();
					MyApplication.showToastShort(baseRespons.getRet_info().toString());
					break;
			}
		}
	};
	private Handler handle_save = new Handler() {
		// msg.obj is read as a BaseResponse before the switch. On what 1 a saved toast is shown
		// and the activity finishes; otherwise the server's ret_info is shown and the form stays
		// open.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseResponse baseRespons = (BaseResponse) msg.obj;
			switch (msg.what) {
				case 1:
					MyApplication.showToastShort("保存成功");
					finish();
					break;
				default:
					MyApplication.getInstance();
					MyApplication.showToastShort(baseRespons.getRet_info().toString());
					break;
			}
		}
	};
	private Handler handle_data = new Handler() {
		// The record is stored before setData runs, because setData reads the street and community
		// ids from deathSurveyResquest_get rather than from its argument.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					DeathSurveyResquest deathsurveys = (DeathSurveyResquest) msg.obj;
					deathSurveyResquest_get = deathsurveys;
					setData(deathsurveys);
					break;
				default:
					BaseResponse baseRespons = (BaseResponse) msg.obj;
					MyApplication.getInstance();
					MyApplication.showToastShort(baseRespons.getRet_info().toString());
					break;
			}
		}
	};
	private String status;
	/**
	 * ButterKnife.bind must run after setContentView so the binder can find the views. initView
	 * then writes to survey_person, which is bound by that point.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.death_inquire);
		ButterKnife.bind(this);
		mContext = this;
		inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
		deathid = getIntent().getStringExtra("deathid");
		status = getIntent().getStringExtra("status");
		// Status 4 hides confirm and skips prefilling the current doctor, hospital and date, so
		// the screen only shows the loaded record. Any other status, including a missing extra,
		// gets these defaults, and setData overwrites them if a record arrives.
		if(status != null && status.equals("4")){
			confirm.setVisibility(View.INVISIBLE);
		}else{
			record_org.setText(Global.getInstance().getProperty("doc.hospital_name"));
			record_date.setText(DateUtil.currentdate());
			survey_date.setText(DateUtil.currentdate());
			survey_person.setText(Global.getInstance().getProperty("doc.doctor_name"));
			record_person.setText(Global.getInstance().getProperty("doc.doctor_name"));
		}
		// Both requests go out at once, and their replies may arrive in either order; handle_code
		// and setData both allow for this.
		sub_getdata(deathid);
		sub_code(type);
		head_title.setText("死亡登记");
	}

	/**
	 * Dispatches each reply by the request name given to postNetworkString. The Handler that
	 * ToolAnalysisData.getHandler returns replaces the matching field.
	 */
	@Override
	public void parseJson2(int id, JSONObject total, String postName,
						   int requestid, Object object) throws JSONException {
		// 解析服务器返回的数据
		if (postName.equals("pushDeathSurvey")){
			handle_save = ToolAnalysisData.getHandler(total,handle_save,null,null,BaseResponse.class,null);
		}
		if(postName.equals("getDeathSurvey")){
			handle_data = ToolAnalysisData.getHandler(total,handle_data,"survey",null,DeathSurveyResquest.class,null);
		}
		if (postName.equals("getDicByType")){
			handle_code = ToolAnalysisData.getHandler(total,handle_code,"data",type,CodeResponse.class,null);
		}
		// Town and community queries use the same service name. Only the suffix on the request
		// name sends each reply to its own handler and list.
		if (postName.equals("D07.00.00.00_town")){
			handler_town = ToolAnalysisData.getHandler(total,handler_town,"","REG_INFOR",D07000000.class,townObj);
		}
		if (postName.equals("D07.00.00.00_com")){
			handler_community = ToolAnalysisData.getHandler(total,handler_community,"","REG_INFOR",D07000000.class,communityObj);
		}
	}

	/**
	 * 关联码表
	 */
	private void sub_code(String type) {
		// Builds a dictionary request of the given type, posted as getDicByType, which parseJson2
		// routes to handle_code.
		CodeRequest codeRequest = new CodeRequest();
		codeRequest.setType(type);
		String json_fb = JsonTool.complexMap2JsonM9ByRequest("getDicByType", codeRequest);
		postNetworkString(Global.HOST, json_fb, "getDicByType");
	}


	/**
	 * 保存信息
	 */
	private void sub_savedata(DeathSurveyResquest deathSurveyResquest) {
		// saveData returns null when validation fails, so a failed check sends nothing.
		if (deathSurveyResquest != null) {
			String json_fb = JsonTool.complexMap2JsonM9ByResquestDoc("pushDeathSurvey", deathSurveyResquest);
			postNetworkString(Global.HOST, json_fb, "pushDeathSurvey");
		}
	}

	/**
	 * 关联已填信息
	 */
	private void sub_getdata(String deathid) {
		// Only the id is set on this request object; the reply is routed to handle_data as
		// getDeathSurvey.
		DeathSurveyResquest deathSurveyResquest = new DeathSurveyResquest();
		deathSurveyResquest.setId(deathid);
		String json_fb = JsonTool.complexMap2JsonM9ByResquestDoc("getDeathSurvey", deathSurveyResquest);//查询信息
		postNetworkString(Global.HOST, json_fb, "getDeathSurvey");
	}

	/**
	 * 乡镇数据
	 */
	private void subStreet_t(D07000000 zj) {
		// Only the street query opens the loading dialog. handler_town and handler_community both
		// close it, so a community reply can also close a dialog opened for streets.
		loadingDialog.showDialog(mContext);
		String json_fb = JsonTool.complexMap2JsonM9From("D07.00.00.00", zj);
		postNetworkString(Global.HOST, json_fb, "D07.00.00.00_town");
	}

	/**
	 * 社区数据
	 */
	private void subStreet_c(D07000000 zj) {
		String json_fb = JsonTool.complexMap2JsonM9From("D07.00.00.00", zj);
		postNetworkString(Global.HOST, json_fb, "D07.00.00.00_com");
	}


	/**
	 * 组装数据
	 */
	private DeathSurveyResquest saveData() {
			// The new object is replaced at once, so every edit below goes onto
			// deathSurveyResquest_get itself.
			DeathSurveyResquest deathSurveyResquest = new DeathSurveyResquest();
			deathSurveyResquest = deathSurveyResquest_get;
			// This reads as (status is 2) or (status is null). A new record is sent with oper add
			// plus the current hospital and doctor, and status 3 is sent as update. Any other
			// status, such as 4, keeps whatever oper the loaded record had.
			if(status != null && status.equals("2")||status == null){
				deathSurveyResquest.setOper("add");
				deathSurveyResquest.setOrgCode(Global.getInstance().getProperty("doc.hospital_id"));
				deathSurveyResquest.setEmpId(Global.getInstance().getProperty("doc.doctor_id"));
				deathSurveyResquest.setEmpName(Global.getInstance().getProperty("doc.doctor_name"));
			}else if(status != null && status.equals("3")){
				deathSurveyResquest.setOper("update");
			}
			// Form values are copied only after CheckValue passes. A failed check leaves the
			// record unchanged apart from the oper fields set above.
			if(CheckValue()){
				deathSurveyResquest.setCrtTime(record_date.getText().toString()); //登记日期
				deathSurveyResquest.setDeathReason(death_reason.getText().toString());    //死亡原因
				deathSurveyResquest.setDeathId(deathid);    //死亡证id
				deathSurveyResquest.setRespondents(relation_name.getText().toString());     //被调查人姓名
				deathSurveyResquest.setHistoryDisease(text_et.getText().toString()); //症状体征
				// Set only when relation_code holds the spinner's selected position.
				int relation_index = death_relation.getSelectedItemPosition();
				if (relation_index >= 0 && relation_index < relation_code.size()) {
					deathSurveyResquest.setDeathDefunctRela(relation_code.get(relation_index).getCode()); //死者与被调查人关系
				}
				deathSurveyResquest.setInvestigationDate(survey_date.getText().toString());      //调查日期
				deathSurveyResquest.setInvestigatorAddress(et_livingaddress_d.getText().toString());    //调查详细地址
				// Address codes come from livingaddress, not from the text views, so they reflect
				// the last confirmed pick or the loaded record.
				deathSurveyResquest.setInvestigatorProvince(livingaddress.getProvince_id());  //省
				deathSurveyResquest.setInvestigatorCity(livingaddress.getCity_id()); //市
				deathSurveyResquest.setInvestigatorCounty(livingaddress.getArea_id());          //区县
				deathSurveyResquest.setInvestigatorCommunity(livingaddress.getCommunity_id());     //社区
				deathSurveyResquest.setInvestigatorTown(livingaddress.getStreet_id()); //街道
				deathSurveyResquest.setInvestigatorWork(workaddress.getText().toString());    //工作地址
				deathSurveyResquest.setInvestigators(survey_person.getText().toString());     //调查人
				deathSurveyResquest.setPhone(phone.getText().toString());
				return deathSurveyResquest;
			}else{
				return null;
			}
	}
	/**
	 * Fills the form from a loaded record, passing each value through Global's Turnnull or
	 * TurnDate before display. It then rebuilds livingaddress from the saved codes and shows the
	 * province-city-area line and the street-community line. The street and community names are
	 * not yet known at this point; handler_town and handler_community fill them in later.
	 */
	private void setData(DeathSurveyResquest deathSurveyResquest) {
		text_et.setText(Global.getInstance().Turnnull(deathSurveyResquest.getHistoryDisease()));
		relation_name.setText(Global.getInstance().Turnnull(deathSurveyResquest.getRespondents()));
		phone.setText(Global.getInstance().Turnnull(deathSurveyResquest.getPhone()));
		workaddress.setText(Global.getInstance().Turnnull(deathSurveyResquest.getInvestigatorWork()));
		death_reason.setText(Global.getInstance().Turnnull(deathSurveyResquest.getDeathReason()));
		et_livingaddress_d.setText(Global.getInstance().Turnnull(deathSurveyResquest.getInvestigatorAddress()));
		survey_person.setText(Global.getInstance().Turnnull(deathSurveyResquest.getInvestigators()));
		survey_date.setText(Global.getInstance().TurnDate(deathSurveyResquest.getInvestigationDate()));
		record_person.setText(Global.getInstance().Turnnull(deathSurveyResquest.getEmpName()));
		record_date.setText(Global.getInstance().TurnDate(deathSurveyResquest.getCrtTime()));
		record_org.setText(Global.getInstance().Turnnull(deathSurveyResquest.getOrgCode()));
		// The spinner selection waits for the dictionary. When relation_code is still empty,
		// handle_code selects the saved relation later.
		if(relation_code.size()>0){
			SpDataCheck(death_relation,relation_code,deathSurveyResquest.getDeathDefunctRela());
		}
		// TurnAdddress also sends the street request for the matched area, so the
		// town-then-community chain starts here.
		livingaddress = TurnAdddress(
				deathSurveyResquest.getInvestigatorProvince(),
				deathSurveyResquest.getInvestigatorCity(),
				deathSurveyResquest.getInvestigatorCounty()
		);
		// Street and community ids are set after the street request is sent; handler_town reads
		// them when the reply is handled.
		livingaddress.setStreet_id(deathSurveyResquest_get.getInvestigatorTown());
		livingaddress.setCommunity_id(deathSurveyResquest_get.getInvestigatorCommunity());

		livingaddress_tv.setText(
				Global.getInstance().Turnnull(livingaddress.getProvince_name()) + "-"
				+Global.getInstance().Turnnull(livingaddress.getCity_name()) + "-"
				+Global.getInstance().Turnnull(livingaddress.getArea_name())
		);
		livingaddress_tv_2.setText(
				Global.getInstance().Turnnull(livingaddress.getStreet_name()) + "-"+Global.getInstance().Turnnull(livingaddress.getCommunity_name())
		);

		et_livingaddress_d.setText(Global.getInstance().Turnnull(deathSurveyResquest.getInvestigatorAddress()));
	}

	/**
	 * Selects the spinner item whose code equals key. The loop does not stop at a match, so with
	 * duplicate codes the last one wins. With no match, or a null key, the selection is left as it
	 * was.
	 */
	public void SpDataCheck(Spinner sp, List<CodeResponse> data, String key) {
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getCode().equals(key)) {
				sp.setSelection(i);
			}
		}
	}


	@OnClick(R.id.confirm)
	public void confirm(){
		DeathSurveyResquest deathSurveyResquest = saveData();
		sub_savedata(deathSurveyResquest);
	}

	/**
	 * 选择日期
	 * @param v
	 */
	private void showPopupWindowDate(View v) {
		// 一个自定义的布局，作为显示的内容
		date_target = (TextView) v;
		// The popup and its wheels are built once, on the first call, and then reused. Only
		// date_target changes between calls, which is why the picker's confirm writes to
		// date_target rather than to the view passed in when it was built.
		if (popWindow_date == null) {
			View contentView = inflater1.inflate(R.layout.pop_year_select, null);
			popWindow_date = new PopupWindow(contentView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			ll_pick = (LinearLayout) contentView.findViewById(R.id.ll_pick);
			View datePick = getDataPick((TextView)v);
			ll_pick.addView(datePick);
		}
		popWindow_date.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow_date.setFocusable(true);
		popWindow_date.setOutsideTouchable(true);
		// 这是要有一个背景才能点击外面让它消失
		popWindow_date.setBackgroundDrawable(new BitmapDrawable());
		popWindow_date.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置好参数之后再show
		popWindow_date.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**
	 * Builds the year, month and day wheels. Years run from initYear to the current year, so there
	 * are 121 items, and the year 2000 sits at item 2000 minus initYear. Months show 01 to 12, and
	 * the day wheel gets as many days as getDay gives for the start month.
	 */
	private View getDataPick(final TextView date) {
		Calendar c = Calendar.getInstance();
		int curYear = c.get(Calendar.YEAR);
		initYear = c.get(Calendar.YEAR) - 120;
		View inflate = inflater1.inflate(R.layout.wheel_date_picker, null);
		LayoutParams lp = inflate.getLayoutParams();
		// year
		year = (WheelView) inflate.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				initYear, curYear);
		year.setAdapter(numericWheelAdapter1);// 设置"年"的显示数据
		year.setLabel("年");
		year.setCyclic(true);// 可循环滚动
		year.addScrollingListener(scrollListener);

		// month
		month = (WheelView) inflate.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12, "%02d");
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		// day
		day = (WheelView) inflate.findViewById(R.id.day);
		initDay(mYear, mMonth + 1);
		day.setLabel("日");
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);

		// Item indexes are offsets: the year item is mYear minus initYear, the month item is
		// mMonth (zero-based), and the day item is mDay minus 1. The wheels therefore open on
		// 2000-01-01.
		year.setCurrentItem(mYear - initYear);// 初始化时显示的数据
		month.setCurrentItem(mMonth + 1 - 1);
		day.setCurrentItem(mDay - 1);

		TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
		TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				popWindow_date.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				date_target.setText(firstday);
				popWindow_date.dismiss();
			}
		});
		return inflate;
	}

	/**
	 * 头一个dialog滚动事件
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingStarted(WheelView wheel) {
		}

		// After any wheel stops, the day wheel is rebuilt for the chosen year and month, and
		// firstday is rebuilt with zero padding. For example, year 2000, month item 2 and day item
		// 8 give 2000-03-09.
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem() + initYear;// 年
			int n_month = month.getCurrentItem() + 1;// 月

			initDay(n_year, n_month);
			firstday = (year.getCurrentItem() + initYear) + "-"
					+ (((month.getCurrentItem() + 1) < 10) ? ("0" + (month
					.getCurrentItem() + 1)):(month.getCurrentItem() + 1)) + "-"
					+ (((day.getCurrentItem() + 1) < 10) ? ("0" + (day.getCurrentItem() + 1))
					:(day.getCurrentItem() + 1));

		}
	};


	OnWheelScrollListener3 scrollListener1 = new OnWheelScrollListener3() {
		public void onScrollingStarted(WheelView3 wheel) {
		}

		// Changing the province reloads its cities and resets the city and area wheels to their
		// first items.
		public void onScrollingFinished(WheelView3 wheel) {
			intiCity(province.getCurrentItem());
		}
	};

	OnWheelScrollListener3 scrollListener2 = new OnWheelScrollListener3() {
		public void onScrollingStarted(WheelView3 wheel) {
		}

		// Changing the city reloads the areas for the new city and moves the area wheel to its
		// first item.
		public void onScrollingFinished(WheelView3 wheel) {
			initArea(0);
		}
	};
	/**
	 * 初始化day
	 *
	 * @param year
	 * @param month
	 */
	private void initDay(int year, int month) {
		// The day adapter counts from 1 to the month length, labelled with two digits.
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(1,
				getDay(year, month), "%02d");
		day.setAdapter(numericWheelAdapter3);
	}

	/**
	 * Returns the days in a month: 31 for months 1, 3, 5, 7, 8, 10 and 12, and 30 for the rest.
	 * February gets 29 when year % 4 is 0 and 28 otherwise, so (2000, 2) gives 29 and (2001, 2)
	 * gives 28. The initial 30 is always overwritten by the switch.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag;
		switch (year % 4) {
			case 0:
				flag = true;
				break;
			default:
				flag = false;
		}
		switch (month) {
			case 1 :
			case 3 :
			case 5 :
			case 7 :
			case 8 :
			case 10 :
			case 12 :
				day =31;
				break;
			case 2:
				day = flag ? 29 : 28;
				break;
			default:
				day = 30;
				break;
		}
		return day;

	}

	/**
	 * 选择社区文本框
	 * @param v
	 */
	private void showPopupWindowCommunity(View v) {
		// Built once on first use, like the date popup. The adapter is created over communityObj,
		// which handler_community refills in place rather than replacing.
		if (popWindow_community == null) {
			View contentView = inflater1.inflate(R.layout.pop_year_select, null);
			popWindow_community = new PopupWindow(contentView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);

			ll_pick = (LinearLayout) contentView.findViewById(R.id.ll_pick);
			View addressPick = getCommunityPick((TextView)v);
			ll_pick.addView(addressPick);
		}

		// 设置好参数之后再show
		popWindow_community.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow_community.setFocusable(true);
		popWindow_community.setOutsideTouchable(true);

		// 这是要有一个背景才能点击外面让它消失
		popWindow_community.setBackgroundDrawable(new BitmapDrawable());
		popWindow_community.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWindow_community.showAtLocation(v, Gravity.CENTER, 0, 0);
	}


	private View getCommunityPick(final TextView authorText) {
		View inflate = inflater1.inflate(R.layout.wheel_hos_picker, null);
		LayoutParams lp = inflate.getLayoutParams();
		community = (WheelView2) inflate.findViewById(R.id.hos_name);
		communityAdapter = new TownWheelAdapter(communityObj, 26);
		community.setAdapter(communityAdapter);
		community.setCyclic(true);

		TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
		TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				popWindow_community.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With an empty list, confirm only closes the popup and stores no community.
				// Otherwise the picked community's code and name go into livingaddress for
				// saveData.
				if(communityObj.size()>0){
					community_D = new D07000000();
					community_D = communityObj.get(community.getCurrentItem());
					authorText.setText(community_D.getRGN_NAME());
					livingaddress.setCommunity_id(community_D.getRGN_CODE()); //社区id
					livingaddress.setCommunity_name(community_D.getRGN_NAME());//社区
				}
				popWindow_community.dismiss();
			}
		});
		return inflate;
	}

	/**
	 * 选择街道文本框
	 * @param v
	 */
	private void showPopupWindowTown(View v) {
		if (popWindow_town == null) {
			View contentView = inflater1.inflate(R.layout.pop_year_select, null);
			popWindow_town = new PopupWindow(contentView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);

			ll_pick = (LinearLayout) contentView.findViewById(R.id.ll_pick);
			View addressPick = getTownPick((TextView)v);
			ll_pick.addView(addressPick);
		}

		// 设置好参数之后再show
		popWindow_town.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow_town.setFocusable(true);
		popWindow_town.setOutsideTouchable(true);

		// 这是要有一个背景才能点击外面让它消失
		popWindow_town.setBackgroundDrawable(new BitmapDrawable());
		popWindow_town.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWindow_town.showAtLocation(v, Gravity.CENTER, 0, 0);
	}


	private View getTownPick(final TextView authorText) {
		View inflate = inflater1.inflate(R.layout.wheel_hos_picker, null);
		LayoutParams lp = inflate.getLayoutParams();
		town = (WheelView2) inflate.findViewById(R.id.hos_name);
		townWheelAdapter = new TownWheelAdapter(townObj, 26);
		town.setAdapter(townWheelAdapter);
		town.setCyclic(true);

		TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
		TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				popWindow_town.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Picking a street stores its code and name in livingaddress and immediately
				// requests that street's communities (parent is the street code, layer 4). The
				// community text is cleared only when the street name actually changed, so
				// re-confirming the same street keeps the chosen community.
				if(townObj.size()>0){
					String current = authorText.getText().toString();
					community_D = new D07000000();
					community_D = townObj.get(town.getCurrentItem());
					authorText.setText(community_D.getRGN_NAME());
					town_code = community_D.getRGN_CODE();
					town_name = community_D.getRGN_NAME();
					livingaddress.setStreet_id(town_code);
					livingaddress.setStreet_name(town_name);
					community_D.setRGN_PARENT_ID(town_code);
					community_D.setRGN_LAYER("4");
					subStreet_c(community_D);
					if(livingaddress_tv_2.getText()!=null && !authorText.getText().toString().equals(current)){
						livingaddress_tv_3.setText("");
					}
				}
				popWindow_town.dismiss();
			}
		});
		return inflate;
	}


	/**
	 * 选择区域
	 *
	 * @param
	 */
	private void showPopupWindowAddress(View v) {
		// An existing popup is dismissed first. Because the null check comes after, the same popup
		// and wheels are shown again rather than rebuilt.
		if(popWindow_address!=null){
			popWindow_address.dismiss();
		}
		if (popWindow_address == null) {
			View contentView = inflater1.inflate(R.layout.pop_year_select, null);
			popWindow_address = new PopupWindow(contentView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);

			ll_pick = (LinearLayout) contentView.findViewById(R.id.ll_pick);
			View addressPick = getAddressPick((TextView)v);
			ll_pick.addView(addressPick);
		}

		// 设置好参数之后再show
		popWindow_address.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow_address.setFocusable(true);
		popWindow_address.setOutsideTouchable(true);

		// 这是要有一个背景才能点击外面让它消失
		popWindow_address.setBackgroundDrawable(new BitmapDrawable());
		popWindow_address.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWindow_address.showAtLocation(v, Gravity.CENTER, 0, 0);
	}


	/**
	 * 选择区域
	 *
	 * @param
	 */
	private View getAddressPick(final TextView authorText) {
		// Builds the province, city and area wheels from ToolAnalysisData.getProvinceInfo. The
		// city wheel depends on the province wheel, and the area wheel on both. So intiCity must
		// run after the province item is set, and initArea after the city item; the scroll
		// listeners keep that order on later changes.
		View inflate = inflater1.inflate(R.layout.address_picker, null);
		LayoutParams lp = inflate.getLayoutParams();
		provinceInfos = ToolAnalysisData.getProvinceInfo(mContext);
		province = (WheelView3) inflate.findViewById(R.id.address_province);
		provinceWheelAdapter = new ProvinceWheelAdapter(provinceInfos, 20);
		province.setAdapter(provinceWheelAdapter);
		province.setCyclic(true);
		province.addScrollingListener(scrollListener1);

		city = (WheelView3) inflate.findViewById(R.id.address_city);
		city.setCyclic(true);
		city.addScrollingListener(scrollListener2);

		area = (WheelView3) inflate.findViewById(R.id.address_area);
		// Fixed starting items for the three wheels. intiCity resets the city wheel to 0 before
		// city_index is applied, while initArea takes area_index directly.
		int province_index = 20;
		int city_index = 9;
		int area_index = 5;

		province.setCurrentItem(province_index);
		intiCity(province.getCurrentItem());
		city.setCurrentItem(city_index);
		initArea(area_index);
		area.setCyclic(true);


		TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
		TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				popWindow_address.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String current = authorText.getText().toString();
				street = new D07000000();
				// When the selected area has a non-empty id, streets are requested under that area
				// (layer 3) and the text shows province-city-area. Otherwise streets are requested
				// under the city (layer 2), the text stops at the city, and the area and town
				// codes are emptied.
				if(areaInfos!=null&&areaInfos.size()>0&&areaInfos.get(area.getCurrentItem()).
						getArea_id()!=null&&!areaInfos.get(area.getCurrentItem()).
						getArea_id().equals("")){
					street.setRGN_PARENT_ID(areaInfos.get(area.getCurrentItem()).
							getArea_id());
					street.setRGN_LAYER("3");
					authorText.setText(provinceInfos.get(
							province.getCurrentItem()).getProvince_name()
							+"-"
							+ cityInfos.get(city.getCurrentItem())
							.getCity_name() + "-" +
							areaInfos.get(area.getCurrentItem()).getArea_name());
					// These values come from a fresh getProvinceInfo call, indexed by the same
					// wheel positions used for the text above.
					province_code = ToolAnalysisData.getProvinceInfo(mContext).get(
							province.getCurrentItem()).getProvince_id();
					province_name = ToolAnalysisData.getProvinceInfo(mContext).get(
							province.getCurrentItem()).getProvince_name();
					city_code = ToolAnalysisData.getProvinceInfo(mContext).get(
							province.getCurrentItem()).getCitys().get(
							city.getCurrentItem()).getCity_id();
					city_name = ToolAnalysisData.getProvinceInfo(mContext).get(
							province.getCurrentItem()).getCitys().get(
							city.getCurrentItem()).getCity_name();
					area_code = ToolAnalysisData.getProvinceInfo(mContext).get(
							province.getCurrentItem()).getCitys().get(
							city.getCurrentItem()).getAreas().get(
							area.getCurrentItem()).getArea_id();
					area_name = ToolAnalysisData.getProvinceInfo(mContext).get(
							province.getCurrentItem()).getCitys().get(
							city.getCurrentItem()).getAreas().get(
							area.getCurrentItem()).getArea_name();
				}else{
					street.setRGN_PARENT_ID(cityInfos.get(city.getCurrentItem())
							.getCity_id());
					street.setRGN_LAYER("2");
					authorText.setText(provinceInfos.get(
							province.getCurrentItem()).getProvince_name()
							+"-"
							+ cityInfos.get(city.getCurrentItem())
							.getCity_name());
					province_code = provinceInfos.get(province.getCurrentItem()).getProvince_id();
					province_name = provinceInfos.get(province.getCurrentItem()).getProvince_name();
					city_code = cityInfos.get(city.getCurrentItem()).getCity_id();
					city_name = cityInfos.get(city.getCurrentItem()).getCity_name();
					area_code="";
					area_name="";
					town_code="";
					town_name="";
				}
				livingaddress.setProvince_name(province_name); //省份
				livingaddress.setProvince_id(province_code); //省份id
				livingaddress.setCity_id(city_code); //城市id
				livingaddress.setCity_name(city_name);//城市
				livingaddress.setArea_id(area_code); //区县id
				livingaddress.setArea_name(area_name);//区县
				// A street request is sent on every confirm, even when the address is unchanged,
				// so townObj is refreshed each time.
				subStreet_t(street);
				// The street and community texts are cleared only when the displayed address text
				// changed from what it was before this confirm.
				if(livingaddress_tv.getText()!=null && !authorText.getText().toString().equals(current)){
					livingaddress_tv_2.setText("");
					livingaddress_tv_3.setText("");
				}
				popWindow_address.dismiss();
			}
		});
		return inflate;
	}

	/**
	 * 初始化市
	 *
	 * @param
	 */
	private void intiCity(int province_index) {
		// Swaps cityInfos for the selected province's city list and makes the wheel cyclic only
		// when there is more than one city. It always finishes with initArea(0), so the area wheel
		// matches the first city.
		city.setCurrentItem(0);
		cityInfos.clear();
		cityInfos = provinceInfos.get(province_index).getCitys();
		if (cityInfos.size() > 1) {
			city.setCyclic(true);
		} else {
			city.setCyclic(false);
		}

		cityWheelAdapter = new CityWheelAdapter(cityInfos, 20);
		city.setAdapter(cityWheelAdapter);
		initArea(0);
	}

	/**
	 * 初始化区
	 *
	 * @param
	 */
	private void initArea(int area_index) {
		// Reloads the city list from getProvinceInfo for the current province and takes the areas
		// of the current city. The wheel item is set before the new adapter is attached, and
		// cyclic scrolling is on only for more than one area.
		area.setCurrentItem(area_index);
		areaInfos.clear();
		cityInfos = ToolAnalysisData.getProvinceInfo(mContext).get(
				province.getCurrentItem()).getCitys();
		areaInfos = cityInfos.get(city.getCurrentItem()).getAreas();
		if (areaInfos.size() > 1) {
			area.setCyclic(true);
		} else {
			area.setCyclic(false);
		}

		areaWheelAdapter = new AreaWheelAdapter(areaInfos, 20);
		area.setAdapter(areaWheelAdapter);
	}

	/**
	 * survey_date and record_date open the same popup; date_target decides which field the result
	 * goes to.
	 */
	@OnClick(R.id.survey_date)
	public void survey_date(View v){
		showPopupWindowDate(v);
	}

	@OnClick(R.id.record_date)
	public void record_date(View v){
		showPopupWindowDate(v);
	}

	/**乡镇*/
	@OnClick(R.id.livingaddress_tv_2)
	public void chooseTown(View view) {
		showPopupWindowTown(view);
	}

	/**社区*/
	@OnClick(R.id.livingaddress_tv_3)
	public void chooseCommunity(View view) {
		showPopupWindowCommunity(view);
	}

	/**省市区*/
	@OnClick(R.id.livingaddress_tv)
	public void chooseAddress(View view) {
		showPopupWindowAddress(view);
	}


	/**
	 * 编码转地址名称
	 */
	private AddressResponse TurnAdddress(String province_id, String city_id, String area_id) {
		// Walks the province, city and area lists to turn saved codes into names. Names and ids
		// are filled only for levels that match, so an unknown province code yields an empty
		// address. A matching area also sends the layer 3 street request that lets handler_town
		// resolve the street.
		AddressResponse address = new AddressResponse();
		List<ProvinceInfo> list = ToolAnalysisData
				.getProvinceInfo(mContext);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getProvince_id().equals(province_id)) {
				address.setProvince_name(list.get(i).getProvince_name().toString());
				address.setProvince_id(list.get(i).getProvince_id().toString());
				for (int j = 0; j < list.get(i).getCitys().size(); j++) {
					if(list.get(i).getCitys().get(j).getCity_id().equals(city_id)){
						address.setCity_name(list.get(i).getCitys().get(j).getCity_name());
						address.setCity_id(list.get(i).getCitys().get(j).getCity_id());
						for (int k = 0; k < list.get(i).getCitys().get(j).getAreas().size(); k++) {
							if(list.get(i).getCitys().get(j).getAreas().get(k).getArea_id().equals(area_id)){
								address.setArea_name(list.get(i).getCitys().get(j).getAreas().get(k).getArea_name());
								address.setArea_id(list.get(i).getCitys().get(j).getAreas().get(k).getArea_id());
								street = new D07000000();
								street.setRGN_PARENT_ID(list.get(i).getCitys().get(j).getAreas().get(k).getArea_id());
								street.setRGN_LAYER("3");
								subStreet_t(street);
							}
						}
					}
				}
			}
		}
		return address;
	}

	/**社区*/
	private void TurnCommunity(String community,AddressResponse livingaddress) {
		community_D = new D07000000();
		community_D.setRGN_PARENT_ID(livingaddress.getStreet_id());
		community_D.setRGN_LAYER("4");
		subStreet_c(community_D);
	}

	/**
	 * 数据校检
	 */
	private boolean CheckValue() {

		// Checks fields in a fixed order and stops at the first failure, marking that field with
		// the highlight colour. Fields that passed are reset to white, and later fields keep
		// whatever colour they had. Required fields are the history text, the respondent name, a
		// phone that passes Tools.checkPhone, the three address texts and the record date.
		if(text_et.getText()==null||text_et.getText().toString().equals("")){
			MyApplication.showToastShort("死者生前病史和症状体征必填");
			text_et.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}
		text_et.setBackgroundResource(R.color.white);
		if(relation_name.getText() == null || relation_name.getText().toString().equals("")){
			MyApplication.showToastShort("被调查人姓名必填");
			relation_name.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}
		relation_name.setBackgroundResource(R.color.white);
		if(phone.getText() == null || phone.getText().toString().equals("")){
			MyApplication.showToastShort("被调查人手机号为空");
			phone.setBackgroundResource(R.color.text_yellow_h);
			return false;
		} else if(!Tools.checkPhone(phone.getText().toString())){
			phone.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}
		phone.setBackgroundResource(R.color.white);
		if(livingaddress_tv.getText() == null || livingaddress_tv.getText().toString().equals("")){
			MyApplication.showToastShort("联系地址省市区必填");
			livingaddress_tv.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}
		livingaddress_tv.setBackgroundResource(R.color.white);
		if(livingaddress_tv_2.getText() == null || livingaddress_tv_2.getText().toString().equals("")){
			MyApplication.showToastShort("联系地址街道必填");
			livingaddress_tv_2.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}
		livingaddress_tv_2.setBackgroundResource(R.color.white);
		if(livingaddress_tv_3.getText() == null || livingaddress_tv_3.getText().toString().equals("")){
			MyApplication.showToastShort("联系地址社区必填");
			livingaddress_tv_3.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}
		livingaddress_tv_3.setBackgroundResource(R.color.white);
		if(record_date.getText() == null || record_date.getText().toString().equals("")){
			MyApplication.showToastShort("填报日期必填");
			record_date.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}
		record_date.setBackgroundResource(R.color.white);
		return true;
	}



	/**
	 * Prefills the investigator field with the doctor name held in Global's doc.doctor_name
	 * property.
	 */
	private void initView(){
		survey_person.setText(Global.getInstance().getProperty("doc.doctor_name"));
	}

}
