package com.veltania.KT_Activity.YiwuDoc;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.AddressPick.AreaInfo;
import com.veltania.Entity.AddressPick.CityInfo;
import com.veltania.Entity.AddressPick.ProvinceInfo;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.D07000000;
import com.veltania.Entity.ResultDTO;
import com.veltania.Entity.YiwuDoc.AchiveInfoResponse;
import com.veltania.Entity.YiwuDoc.AddressResponse;
import com.veltania.Entity.YiwuDoc.CodeRequest;
import com.veltania.Entity.YiwuDoc.CodeResponse;
import com.veltania.Entity.YiwuDoc.DeathAddResquest;
import com.veltania.Entity.YiwuDoc.DeathSurveyResquest;
import com.veltania.Entity.YiwuDoc.IcdResponse;
import com.veltania.activity.R;
import com.veltania.adapter.AddressPickWheel.AreaWheelAdapter;
import com.veltania.adapter.AddressPickWheel.CityWheelAdapter;
import com.veltania.adapter.AddressPickWheel.ProvinceWheelAdapter;
import com.veltania.adapter.AddressPickWheel.TownWheelAdapter;
import com.veltania.adapter.CodeSpinnerAdapter;
import com.veltania.adapter.IcdSpinnerAdapter;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.util.DialogUtil;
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
 * Every server reply comes back through parseJson2, keyed by the tag given to postNetworkString.
 * Each tag has its own Handler field, and that Handler updates the lists and views below on the UI
 * thread.
 */
public class DeathAddActivity extends BaseActivity {

	@Bind(R.id.name_et)
	EditText name_et;
	@Bind(R.id.birth_date)
	TextView birth_date;

	@Bind(R.id.sex)
	Spinner sex;
	@Bind(R.id.number)
	EditText number;
	@Bind(R.id.minz)
	Spinner nation_sp;
	@Bind(R.id.marriage_sp)
	Spinner marriage_sp;
	@Bind(R.id.card_type_sp)
	Spinner card_type_sp;
	@Bind(R.id.idcard)
	EditText idcard;
	@Bind(R.id.work_et)
	EditText work_et;
	@Bind(R.id.education_sp)
	Spinner education_sp;
	@Bind(R.id.death_age)
	EditText death_age;

	@Bind(R.id.familyname)
	EditText familyname;
	@Bind(R.id.familyidtype)
	Spinner familyidtype;
	@Bind(R.id.familyphone)
	EditText familyphone;
	@Bind(R.id.familyidcard)
	EditText familyidcard;
	@Bind(R.id.familyaddress)
	EditText familyaddress;

	/**
	 * The seven unit spinners pair with et_date_1..et_date_7 in order. setDate gives all seven one
	 * shared adapter of five unit codes and selects index 2 by default.
	 */
	@Bind(R.id.sp_date_1)
	Spinner sp_date_1;
	@Bind(R.id.sp_date_2)
	Spinner sp_date_2;
	@Bind(R.id.sp_date_3)
	Spinner sp_date_3;
	@Bind(R.id.sp_date_4)
	Spinner sp_date_4;
	@Bind(R.id.sp_date_5)
	Spinner sp_date_5;
	@Bind(R.id.sp_date_6)
	Spinner sp_date_6;
	@Bind(R.id.sp_date_7)
	Spinner sp_date_7;
	@Bind(R.id.nation_sp)
	Spinner nationality_sp;

	/**
	 * Free-text amounts for the seven intervals. saveData sends each next to the unit code of the
	 * spinner with the same number.
	 */
	@Bind(R.id.et_date_1)
	EditText et_date_1;
	@Bind(R.id.et_date_2)
	EditText et_date_2;
	@Bind(R.id.et_date_3)
	EditText et_date_3;
	@Bind(R.id.et_date_4)
	EditText et_date_4;
	@Bind(R.id.et_date_5)
	EditText et_date_5;
	@Bind(R.id.et_date_6)
	EditText et_date_6;
	@Bind(R.id.et_date_7)
	EditText et_date_7;

	/**
	 * Filled only by the date popup. When both this field and birth_date hold text, confirming the
	 * picker recomputes death_age through Calculate.
	 */
	@Bind(R.id.death_date_et)
	TextView death_date_et;
	@Bind(R.id.disease_org)
	Spinner disease_org;
	@Bind(R.id.disease_org_d)
	Spinner disease_org_d;
	@Bind(R.id.death_place)
	Spinner death_place;
	@Bind(R.id.remark)
	EditText remark;
	@Bind(R.id.personal)
	Spinner personal;
  

	@Bind(R.id.tv_inputdate)
	TextView tv_inputdate;

	@Bind(R.id.tv_livingaddress_a)
	TextView tv_livingaddress_a;
	@Bind(R.id.tv_livingaddress_a_2)
	TextView tv_livingaddress_a_2;
	@Bind(R.id.tv_livingaddress_a_3)
	TextView tv_livingaddress_a_3;
	@Bind(R.id.tv_livingaddress_b)
	TextView tv_livingaddress_b;
	@Bind(R.id.tv_livingaddress_b_2)
	TextView tv_livingaddress_b_2;
	@Bind(R.id.tv_livingaddress_b_3)
	TextView tv_livingaddress_b_3;
	
	@Bind(R.id.org_sign)
	TextView org_sign;

	@Bind(R.id.et_doctorname)
	EditText et_doctorname;

	@Bind(R.id.SMS_code)
	EditText SMS_code;


	/**
	 * Each TextView opens DeathIcdListActivity through onClickListener. It then shows "code |
	 * name" for the entry returned in onActivityResult. The entry itself is kept in icd1..icd8 in
	 * the same order as a..h.
	 */
	@Bind(R.id.sp_icd_a)
	TextView sp_icd_a;
	@Bind(R.id.sp_icd_b)
	TextView sp_icd_b;
	@Bind(R.id.sp_icd_c)
	TextView sp_icd_c;
	@Bind(R.id.sp_icd_d)
	TextView sp_icd_d;
	@Bind(R.id.sp_icd_e)
	TextView sp_icd_e;
	@Bind(R.id.sp_icd_f)
	TextView sp_icd_f;
	@Bind(R.id.sp_icd_g)
	TextView sp_icd_g;
	@Bind(R.id.sp_icd_h)
	TextView sp_icd_h;
  
	@Bind(R.id.et_livingaddress)
	EditText et_livingaddress;
	@Bind(R.id.householdaddress_et)
	EditText householdaddress_et;

	/**
	 * These four fields and xz_code show the doctor's own region. setDoctorinfo fills them from
	 * doc.town_code, and handler_town_doc fills street_et.
	 */
	@Bind(R.id.area)
	EditText area_et;
	@Bind(R.id.city)
	EditText city_et;
	@Bind(R.id.province)
	EditText province_et;
	@Bind(R.id.street)
	EditText street_et;
	@Bind(R.id.xz_code)
	EditText xz_code;

	// 孕产妇死亡相关
	@Bind(R.id.pregnant_death_ll)
	LinearLayout pregnant_death_ll;
	/**
	 * Not bound by ButterKnife. setPregnant_death inflates a new spinner here each time the sex
	 * code is "2". saveData reads it only for that sex code, so it must have been created by then.
	 */
	Spinner pregnant_death;
	
	/**
	 * The ID card typed for the archive search. get() checks it before sending, and handle_getinfo
	 * copies it into idcard when no archive is found.
	 */
	@Bind(R.id.search_idcard)
	EditText search_idcard;

	@Bind(R.id.head_title)
	TextView head_title;
	@Bind(R.id.head)
	LinearLayout head;

	private IcdSpinnerAdapter icdSpinnerAdapter1;
	private IcdSpinnerAdapter icdSpinnerAdapter2;
	private IcdSpinnerAdapter icdSpinnerAdapter3;
	private IcdSpinnerAdapter icdSpinnerAdapter4;
	private IcdSpinnerAdapter icdSpinnerAdapter5;
	private IcdSpinnerAdapter icdSpinnerAdapter6;
	private IcdSpinnerAdapter icdSpinnerAdapter7;
	private IcdSpinnerAdapter icdSpinnerAdapter8;

	// 社区选择
	protected WheelView2 community;
	private TownWheelAdapter communityAdapter;
	/**
	 * Scratch query and selection object. TurnCommunity and both picker confirm handlers reassign
	 * it, so its value only lasts for one request or selection.
	 */
	private D07000000 community_D;
	// 街道选择
	private WheelView2 town;
	private TownWheelAdapter townWheelAdapter;

	/**
	 * Query object for town lookups at area level (layer "3") or city level (layer "2").
	 * setDoctorinfo, TurnAdddress and the address picker each rebuild it before sending.
	 */
	private D07000000 street;
	// 年月日
	private WheelView year;
	private WheelView month;
	private WheelView day;
	// 地址编码
	private String province_code;
	private String province_name;
	private String city_code;
	private String city_name;
	private String area_code;
	private String area_name;
	private String town_code;
	private String town_name;
	// 医生所在地区
	private String doc_province;
	private String doc_city;
	private String doc_area;
	private String towncode;

	/**
	 * Shared by all eight ICD fields. It passes the clicked view's id as the "View" extra with
	 * request code 1. onActivityResult uses that id to decide which field and list get the chosen
	 * ICD entry.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent in = new Intent(mContext, DeathIcdListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("View", v.getId());
			in.putExtras(bundle);
			startActivityForResult(in, 1);
		}
	};
	/**
	 * Each list holds at most one entry, because onActivityResult clears it before adding.
	 * saveData reads only index 0 and skips a list that is still empty.
	 */
	private List<IcdResponse> icd1 = new ArrayList<IcdResponse>();
	private List<IcdResponse> icd2 = new ArrayList<IcdResponse>();
	private List<IcdResponse> icd3 = new ArrayList<IcdResponse>();
	private List<IcdResponse> icd4 = new ArrayList<IcdResponse>();
	private List<IcdResponse> icd5 = new ArrayList<IcdResponse>();
	private List<IcdResponse> icd6 = new ArrayList<IcdResponse>();
	private List<IcdResponse> icd7 = new ArrayList<IcdResponse>();
	private List<IcdResponse> icd8 = new ArrayList<IcdResponse>();
	
	/**
	 * Starting position of the date wheels. mMonth is zero-based, so getDataPick adds 1. Nothing
	 * in this class changes these three fields, so every date popup opens on 2000-01-01.
	 */
	private int mYear=2000;

	private int mMonth=0;
	private int mDay=1;
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Codes and names of the permanent (living) and household addresses. The archive load or a
	 * confirmed area replaces them whole. The town and community pickers and handlers add street
	 * and community values to them, and saveData reads their ids.
	 */
	private AddressResponse livingaddress = new AddressResponse();
	private AddressResponse domicaddress = new AddressResponse();
	
	/**
	 * The date text that the picker's confirm button writes. showPopupWindowDate resets it to
	 * 2000-01-01, and scrollListener rebuilds it after each scroll. Confirming without scrolling
	 * therefore writes 2000-01-01.
	 */
	private String firstday = "2000-01-01";
	
	/**
	 * First year on the year wheel, set to the current year minus 120 in getDataPick. Wheel index
	 * = year - initYear.
	 */
	int initYear = 0;
	/**
	 * Backing data for the three address wheels. intiCity and initArea replace cityInfos and
	 * areaInfos whenever the province or city wheel stops.
	 */
	private List<ProvinceInfo> provinceInfos = new ArrayList<ProvinceInfo>();
	private List<CityInfo> cityInfos = new ArrayList<CityInfo>();
	private List<AreaInfo> areaInfos = new ArrayList<AreaInfo>();
	private ProvinceWheelAdapter provinceWheelAdapter;
	private CityWheelAdapter cityWheelAdapter;
	private AreaWheelAdapter areaWheelAdapter;

	private LayoutInflater inflater = null;
	private WheelView3 province;
	private WheelView3 city;
	private WheelView3 area;
	/**
	 * Town lists: doctor's area, living address and household address. The two community lists
	 * hold the living and household address results in the same way.
	 */
	private List<D07000000> townObj_doc = new ArrayList<D07000000>();
	private List<D07000000> townObj = new ArrayList<D07000000>();
	private List<D07000000> townObj2 = new ArrayList<D07000000>();
	private List<D07000000> communityObj = new ArrayList<D07000000>();
	private List<D07000000> communityObj2 = new ArrayList<D07000000>();
	private LinearLayout ll_pick;

	/**
	 * Comma-separated dictionary types for one getDicByType call. parseJson2 passes each of these
	 * ten keys to its own Handler, so a type added here also needs a branch there.
	 */
	private String type = "SEX,NATION,WD.P00.00.002,EDUCATION,MARRIED,NATIONALITY,WD.B04.03.002,WD.B04.03.003,WD.B04.03.004,WD.B04.03.005";
	/**
	 * Holds the archive values written by setInfo. saveData writes the form into this same object
	 * and returns it, so archive fields the form does not overwrite are sent as they are.
	 */
	private DeathAddResquest deathAddRes = new DeathAddResquest();

	/**
	 * Lists that mirror the spinner adapters. saveData and SpDataCheck turn a spinner position
	 * into a code by indexing these lists, so each must match what its spinner shows.
	 */
	private List<CodeResponse> date_code = new ArrayList<CodeResponse>();
	private List<CodeResponse> sex_code = new ArrayList<CodeResponse>();
	private List<CodeResponse> nation_code = new ArrayList<CodeResponse>();
	private List<CodeResponse> nationality_code = new ArrayList<CodeResponse>();
	private List<CodeResponse> education_code = new ArrayList<CodeResponse>();
	private List<CodeResponse> idcardtype_code = new ArrayList<CodeResponse>();
	private List<CodeResponse> marraige_code = new ArrayList<CodeResponse>();
	private List<CodeResponse> personal_code = new ArrayList<CodeResponse>();
  
	/**
	 * death_High holds WD.B04.03.005 for disease_org_d; death_High_dw holds WD.B04.03.004 for
	 * disease_org.
	 */
	private List<CodeResponse> death_High = new ArrayList<CodeResponse>();
	private List<CodeResponse> death_High_dw = new ArrayList<CodeResponse>();
	private List<CodeResponse> death_palce_code = new ArrayList<CodeResponse>();
	private List<IcdResponse> ICD_code = new ArrayList<IcdResponse>();
 
	private boolean flag_isarchive = false;
	/**
	 * Guards against sending twice. sub_savedata clears it when a record is sent, and only a
	 * failed reply in handle_savedata sets it back to true.
	 */
	private boolean btnEnable = true;

 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ButterKnife.bind must run before any bound view is used, and the inflater must be set
		// before any popup or setPregnant_death inflates a layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.death_add);
		ButterKnife.bind(this);
		mContext = this;
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   
		// Asynchronous. The spinners stay empty until the dictionary Handlers run, and saveData
		// needs those lists to be filled.
		sub_code(type);
		IcdResponse icd = new IcdResponse();
		icd.setPageNum("1");
		icd.setPageSize("1");
		head_title.setText("死亡登记");

		// Fills date_code and the seven unit spinners at once, without waiting for the server.
		setDate();
		setDoctorinfo();
		sp_icd_a.setOnClickListener(onClickListener);
		sp_icd_b.setOnClickListener(onClickListener);
		sp_icd_c.setOnClickListener(onClickListener);
		sp_icd_d.setOnClickListener(onClickListener);
		sp_icd_e.setOnClickListener(onClickListener);
		sp_icd_f.setOnClickListener(onClickListener);
		sp_icd_g.setOnClickListener(onClickListener);
		sp_icd_h.setOnClickListener(onClickListener);
		
		MyApplication.showToastShort("请务必输入证件号码获取信息");
		initView();

	}

	private void setDoctorinfo() {

		// A missing property skips the region fill. A value shorter than six characters would make
		// the substring calls below throw.
		towncode = Global.getInstance().getProperty("doc.town_code");
		if (towncode != null) {
			doc_province = towncode.substring(0, 2);
			doc_city = towncode.substring(0, 4);
			doc_area = towncode.substring(0, 6);
			// Walks the local province→city→area tree down to the doctor's area. On a match it
			// shows the names and sends a layer-3 town lookup for that area, tagged _doc.
			// handler_town_doc then finds the town name.
			List<ProvinceInfo> provinceInfos = ToolAnalysisData
					.getProvinceInfo(mContext);
			for (int p = 0; p < provinceInfos.size(); p++) {
				if (provinceInfos.get(p).getProvince_id()
						.equals(doc_province)) {
					province_et.setText(provinceInfos.get(p).getProvince_name());
					for (int c = 0; c < provinceInfos.get(p).getCitys().size(); c++) {
						if (provinceInfos.get(p).getCitys().get(c).getCity_id()
								.equals(doc_city)) {
							city_et.setText(provinceInfos.get(p).getCitys()
									.get(c).getCity_name());
							for (int a = 0; a < provinceInfos.get(p).getCitys()
									.get(c).getAreas().size(); a++) {
								if (provinceInfos.get(p).getCitys().get(c)
										.getAreas().get(a).getArea_id()
										.equals(doc_area)) {
									xz_code.setText(provinceInfos.get(p)
											.getCitys().get(c).getAreas()
											.get(a).getArea_id());
									area_et.setText(provinceInfos.get(p)
											.getCitys().get(c).getAreas().get(a)
											.getArea_name());
									street = new D07000000();
									street.setRGN_PARENT_ID(provinceInfos
											.get(p).getCitys().get(c).getAreas()
											.get(a).getArea_id());
									street.setRGN_LAYER("3");
									subStreet_doc(street);
								}
							}

						}
					}

				}
			}

		}
		// These three fields are filled whether or not a town code was found.
		tv_inputdate.setText(DateUtil.currentdate());
		et_doctorname.setText(Global.getInstance().getProperty(
				"doc.doctor_name"));
		org_sign.setText(Global.getInstance().getProperty(
				"doc.hospital_name"));

		
	}

	private void sub_searchdata(String idcard) {
		// The dialog shown here is closed in handle_getinfo.
		loadingDialog.showDialog(mContext, "获取中...");
		DeathAddResquest search = new DeathAddResquest();
		search.setIdcard(idcard);
		String json_address = JsonTool.complexMap2JsonM9ByResquestDoc(
				"hrGetAchiveDetail", search);
		postNetworkString(Global.HOST, json_address, "hrGetAchiveDetail");
	}

	private void sub_code(String type) {

		// One request covers all dictionary types. The reply is split by type key in parseJson2.
		CodeRequest request = new CodeRequest();
		request.setType(type);
		String json = JsonTool.complexMap2JsonM9ByRequest("getDicByType",
				request);
		postNetworkString(Global.HOST, json, "getDicByType");
	}

	private void sub_savedata(DeathAddResquest deathAddResquest) {
		// A null request means saveData stopped on a missing or wrong field. Nothing is sent then,
		// and btnEnable stays true, so the user can fix the field and confirm again.
		if (deathAddResquest != null) {
			btnEnable = false;
			 String json =JsonTool.complexMap2JsonM9ByResquestDoc("pushDeathRecord", deathAddResquest); 
			 postNetworkString(Global.HOST, json, "pushDeathRecord");
		}
	}

	private void subStreet_doc(D07000000 street) {

		String json = JsonTool.complexMap2JsonM9From("D07.00.00.00", street);
		postNetworkString(Global.HOST, json, "D07.00.00.00_doc");
	}

	private void subStreetlive(D07000000 street) {
		loadingDialog.showDialog(mContext);

		String json = JsonTool.complexMap2JsonM9From("D07.00.00.00", street);
		postNetworkString(Global.HOST, json, "D07.00.00.00_live");
	}

	private void subStreetlive2(D07000000 street) {

		String json = JsonTool.complexMap2JsonM9From("D07.00.00.00", street);
		postNetworkString(Global.HOST, json, "D07.00.00.00_live2");
	}

	private void subStreetDomica(D07000000 street) {
		loadingDialog.showDialog(mContext);

		String json = JsonTool.complexMap2JsonM9From("D07.00.00.00", street);
		postNetworkString(Global.HOST, json, "D07.00.00.00_domica");
	}

	private void subStreetDomica2(D07000000 street) {

		String json = JsonTool.complexMap2JsonM9From("D07.00.00.00", street);
		postNetworkString(Global.HOST, json, "D07.00.00.00_domica2");
	}

	@Override
	public void parseJson2(int what, JSONObject jobj, String methodCode,
			int index, Object obj) throws JSONException {
		// methodCode is the tag given to postNetworkString. Each matching branch hands the JSON to
		// ToolAnalysisData.getHandler with the data key, the dictionary key and the entity class
		// to read, and keeps the Handler it returns.
		if (methodCode.equals("getDicByType")) {

			handle_code_sex = ToolAnalysisData.getHandler(jobj,
					handle_code_sex, "data", "SEX", CodeResponse.class, null);
			handle_code_nation = ToolAnalysisData.getHandler(jobj,
					handle_code_nation, "data", "NATION", CodeResponse.class,
					null);
			handle_code_education = ToolAnalysisData.getHandler(jobj,
					handle_code_education, "data", "EDUCATION",
					CodeResponse.class, null);
			handle_code_ictype = ToolAnalysisData.getHandler(jobj,
					handle_code_ictype, "data", "WD.P00.00.002",
					CodeResponse.class, null);
			handle_code_marriage = ToolAnalysisData.getHandler(jobj,
					handle_code_marriage, "data", "MARRIED",
					CodeResponse.class, null);
			handle_code_nationality = ToolAnalysisData.getHandler(jobj,
					handle_code_nationality, "data", "NATIONALITY",
					CodeResponse.class, null);
			handle_code_personal = ToolAnalysisData.getHandler(jobj,
					handle_code_personal, "data", "WD.B04.03.002",
					CodeResponse.class, null);
			handle_code_deathplace = ToolAnalysisData.getHandler(jobj,
					handle_code_deathplace, "data", "WD.B04.03.003",
					CodeResponse.class, null);
			handle_code_deathorg = ToolAnalysisData.getHandler(jobj,
					handle_code_deathorg, "data", "WD.B04.03.004",
					CodeResponse.class, null);
			handle_code_deathorg_d = ToolAnalysisData.getHandler(jobj,
					handle_code_deathorg_d, "data", "WD.B04.03.005",
					CodeResponse.class, null);

		}

		// The archive search reads the "archive" node as one AchiveInfoResponse for
		// handle_getinfo.
		if (methodCode.equals("hrGetAchiveDetail")) {

			handle_getinfo = ToolAnalysisData.getHandler(jobj, handle_getinfo,
					"archive", null, AchiveInfoResponse.class, null);

		}

		// The save reply is read as a DeathSurveyResquest, which gives handle_savedata the
		// deathId.
		if (methodCode.equals("pushDeathRecord")) {

			handle_savedata = ToolAnalysisData.getHandler(jobj,
					handle_savedata, null, null, DeathSurveyResquest.class,
					null);
		}
		// The four address tags split into town lists (_live, _domica) and community lists
		// (_live2, _domica2). All read REG_INFOR entries as D07000000.
		if (methodCode.equals("D07.00.00.00_live")) {

			handler_town_live = ToolAnalysisData.getHandler(jobj,
					handler_town_live, "", "REG_INFOR", D07000000.class, null);

		}
		if (methodCode.equals("D07.00.00.00_live2")) {

			handler_town_live2 = ToolAnalysisData.getHandler(jobj,
					handler_town_live2, "", "REG_INFOR", D07000000.class, null);

		}
		if (methodCode.equals("D07.00.00.00_domica")) {

			handler_town_domica = ToolAnalysisData.getHandler(jobj,
					handler_town_domica, "", "REG_INFOR", D07000000.class, null);

		}
		if (methodCode.equals("D07.00.00.00_domica2")) {

			handler_town_domica2 = ToolAnalysisData.getHandler(jobj,
					handler_town_domica2, "", "REG_INFOR", D07000000.class,
					null);

		}
		if (methodCode.equals("D07.00.00.00_doc")) {

			handler_town_doc = ToolAnalysisData.getHandler(jobj,
					handler_town_doc, "", "REG_INFOR", D07000000.class, townObj);

		}
	}

	/**
	 * Builds a layer-4 community query whose parent is the address's street id. type "live" sends
	 * it to handler_town_live2 and "domica" to handler_town_domica2; any other value sends
	 * nothing.
	 */
	private void TurnCommunity(String type, String town_id, AddressResponse item) {

		community_D = new D07000000();
		community_D.setRGN_PARENT_ID(item.getStreet_id());
		community_D.setRGN_LAYER("4");
		if (type.equals("live")) {
			subStreetlive2(community_D);
		} else if (type.equals("domica")) {
			subStreetDomica2(community_D);
		}

	}

	 

	 
	/**
	 * 数据保存
	 * 
	 */
	private DeathAddResquest saveData() {
		 
		// The new object is replaced at once by the shared deathAddRes. Every setter below
		// therefore writes into the object that setInfo filled and that the code Handlers consult.
		DeathAddResquest deathRes = new DeathAddResquest();
		deathRes = deathAddRes;
		deathRes.setStandardCode("1");
		deathRes.setSourceType("4");
		deathRes.setProvince(doc_province);
		deathRes.setCity(doc_city);
		deathRes.setCounty(doc_area);
		deathRes.setTown(towncode);
		// Like the other code lookups before CheckValue, this indexes a dictionary list by spinner
		// position. The lists must already be filled, or get() throws.
		deathRes.setSex(sex_code.get(sex.getSelectedItemPosition()).getCode());
		// The SMS business code is checked first. A missing code stops the save before any other
		// check, with its own toast.
		if (SMS_code.getText().toString() != null
				&& !SMS_code.getText().toString().equals("")) {
			deathRes.setVcSmsNo(SMS_code.getText().toString());
		} else {

			MyApplication.showToastShort("请输入短信业务编码");
			return null;
		}
		deathRes.setOper("add");
		deathRes.setRegOrgCode(Global.getInstance().getProperty("doc.hospital_id"));// 参数
		deathRes.setOrgName(Global.getInstance().getProperty("doc.hospital_name"));// 参数
		deathRes.setRegEmpId(Global.getInstance().getProperty("doc.doctor_id"));// 参数
		deathRes.setRegEmpName(Global.getInstance().getProperty("doc.doctor_name"));// 参数
		// The pregnancy-related flag is only sent for sex code "2". It uses the spinner that
		// setPregnant_death created for that code.
		if(deathRes.getSex().equals("2")){
			deathRes.setGestFlag42(((CodeResponse)pregnant_death.getSelectedItem()).getCode());//孕产妇死亡
		}
		// 保存数据
		deathRes.setMarried(marraige_code.get(
				marriage_sp.getSelectedItemPosition()).getCode());// 婚姻状况
		deathRes.setNation(nation_code.get(nation_sp.getSelectedItemPosition())
				.getCode());// 民族Nation
		deathRes.setNationality(nationality_code.get(
				nationality_sp.getSelectedItemPosition()).getCode());
		deathRes.setEducation(education_code.get(
				education_sp.getSelectedItemPosition()).getCode());// 文化程度
		deathRes.setPersonIdentify(personal_code.get(
				personal.getSelectedItemPosition())
				
				.getCode());
		deathRes.setValidIdentify(idcardtype_code.get(
				card_type_sp.getSelectedItemPosition()).getCode());
		deathRes.setContactIdentify(idcardtype_code.get(
				familyidtype.getSelectedItemPosition()).getCode());// 证件类型

		// Validation runs after the code fields are set. A failed check still leaves those codes
		// written into deathAddRes.
		if (!CheckValue()) {
			return null;
		}
		    deathRes.setName(name_et.getText().toString());
			deathRes.setBirthday(birth_date.getText().toString());
			deathRes.setDeathDate(death_date_et.getText().toString());
			
			// Guarded because the death-place dictionary may not have arrived. The field then
			// keeps any earlier value.
			if(death_palce_code.size()>0){
				deathRes.setDeathPlace(death_palce_code.get(
							death_place.getSelectedItemPosition())
							.getCode());// 死亡地点
				}
			
			// A card number that fails Tools.JrdugeIdcard stops the save. This method shows no
			// message for that case.
			if(Tools.JrdugeIdcard(idcard.getText().toString())){
				deathRes.setIdcard(idcard.getText().toString());
			}else{
				return null;
			}
						
			deathRes.setAge(death_age.getText().toString());// 死亡年龄
			deathRes.setContactIdcard(familyidcard.getText().toString());// 联系人身份证
			deathRes.setContactAddress(familyaddress.getText().toString());// 居住地址
			deathRes.setContact(familyname.getText().toString());// 联系人姓名
			deathRes.setLinkPhone(familyphone.getText().toString());// 联系人电话

			// Interval a is sent as typed; CheckValue has already required it to be non-empty.
			deathRes.setDiseaseTimesA(et_date_1.getText().toString());
			if(icd1.size()>0){
				deathRes.setDeathDiseaseA(icd1.get(0).getName());
				deathRes.setDeathIcdA(icd1.get(0).getIcd());
			}
			if (work_et.getText() != null) {
				deathRes.setWork(work_et.getText().toString());// 工作单位
			}
 
			if (et_date_2.getText() != null) {
				deathRes.setDiseaseTimesB(et_date_2.getText().toString());
			}
			if (et_date_3.getText() != null) {
				deathRes.setDiseaseTimesC(et_date_3.getText().toString());
			}
			if (et_date_4.getText() != null) {
				deathRes.setDiseaseTimesD(et_date_4.getText().toString());
			}
 
			// These three fields take the typed intervals 5–7. If an ICD entry exists for e, f or
			// g, the block below overwrites the same fields with the disease name.
			if (et_date_5.getText() != null) {
				deathRes.setImportantInfoDiseaseF(et_date_5.getText().toString());
			}
			if (et_date_6.getText() != null) {
				deathRes.setImportantInfoDiseaseS(et_date_6.getText().toString());
			}
			if (et_date_7.getText() != null) {
				deathRes.setImportantInfoDiseaseT(et_date_7.getText().toString());
			}
			// date_code always holds the five entries from setDate. Spinner index 2, the default,
			// gives code "3" (日).
			deathRes.setDiseaseTimesUnitA(date_code.get(
					sp_date_1.getSelectedItemPosition()).getCode());
			deathRes.setDiseaseTimesUnitB(date_code.get(
					sp_date_2.getSelectedItemPosition()).getCode());
			deathRes.setDiseaseTimesUnitC(date_code.get(
					sp_date_3.getSelectedItemPosition()).getCode());
			deathRes.setDiseaseTimesUnitD(date_code.get(
					sp_date_4.getSelectedItemPosition()).getCode());
			deathRes.setImportantInfoUnitF(date_code.get(
					sp_date_5.getSelectedItemPosition()).getCode());
			deathRes.setImportantInfoUnitS(date_code.get(
					sp_date_6.getSelectedItemPosition()).getCode());
			deathRes.setImportantInfoUnitT(date_code.get(
					sp_date_7.getSelectedItemPosition()).getCode());
 
			
			// Causes b–d and the other conditions e–g are sent only when an ICD entry was chosen.
			// Otherwise the fields keep what deathAddRes already held.
			if (icd2.size() > 0) {
				deathRes.setDeathDiseaseB(icd2.get(0).getName());
				deathRes.setDeathIcdB(icd2.get(0).getIcd());
			}
			if (icd3.size() > 0) {
				deathRes.setDeathDiseaseC(icd3.get(0).getName());
				deathRes.setDeathIcdC(icd3.get(0).getIcd());
			}
			if (icd4.size() > 0) {
				deathRes.setDeathDiseaseD(icd4.get(0).getName());
				deathRes.setDeathIcdD(icd4.get(0).getIcd());
			}
			if (icd5.size() > 0) {
				deathRes.setImportantInfoDiseaseF(icd5.get(0).getName());
				deathRes.setImportantInfoIcdF(icd5.get(0).getIcd());
			}
			if (icd6.size() > 0) {
				deathRes.setImportantInfoDiseaseS(icd6.get(0).getName());
				deathRes.setImportantInfoIcdS(icd6.get(0).getIcd());
			}
			if (icd7.size() > 0) {
				deathRes.setImportantInfoDiseaseT(icd7.get(0).getName());
				deathRes.setImportantInfoIcdT(icd7.get(0).getIcd());
			}
 
			// The eighth field fills the record's Icd and DeathCause values rather than a lettered
			// cause.
			if (icd8.size() > 0) {
				deathRes.setIcd(icd8.get(0).getIcd());
				deathRes.setDeathCause(icd8.get(0).getName());
			}
 
			deathRes.setRegOrgCode(Global.getInstance().getProperty("doc.hospital_id"));// 参数
			deathRes.setOrgName(Global.getInstance().getProperty("doc.hospital_name"));// 参数
			deathRes.setRegEmpName(Global.getInstance().getProperty("doc.doctor_name"));// 参数
			deathRes.setRegEmpId(Global.getInstance().getProperty("doc.doctor_id"));// 参数

			// The fill date is the value setDoctorinfo wrote from DateUtil.currentdate().
			deathRes.setFillDate(tv_inputdate.getText().toString());// 填报日期

			// Doctor name is required and checked after CheckValue. A blank name still leaves all
			// the fields above written into deathAddRes.
			if(!et_doctorname.getText().toString().equals("")){
				deathRes.setDoctorName(et_doctorname.getText().toString());// 医生名字
			}else{
				MyApplication.showToastShort("医生签名必填");
				return null;
			}
			deathRes.setRemark(remark.getText().toString());// 备注

			// 常住地址
			deathRes.setPermanentProvince(livingaddress.getProvince_id());
			deathRes.setPermanentCity(livingaddress.getCity_id());
			deathRes.setPermanentCounty(livingaddress.getArea_id());
			deathRes.setPermanentTown(livingaddress.getStreet_id());
			deathRes.setPermanentCommunity(livingaddress.getCommunity_id());

			if (et_livingaddress.getText() != null) {
				deathRes.setPermanentAddress(et_livingaddress.getText()
						.toString());
			}

			// 户口地址地址
			deathRes.setHouseholdProvince(domicaddress.getProvince_id());
			deathRes.setHouseholdCity(domicaddress.getCity_id());
			deathRes.setHouseholdCounty(domicaddress.getArea_id());
			deathRes.setHouseholdTown(domicaddress.getStreet_id());
			deathRes.setHouseholdCommunity(domicaddress.getCommunity_id());

			if (householdaddress_et.getText() != null) {
				deathRes.setHouseholdAddress(householdaddress_et.getText()
						.toString());
			}
      
			// Both highest-diagnosis fields are guarded by list size, because their dictionaries
			// load asynchronously.
			if (death_High_dw.size() > 0) {
				deathRes.setHighestDiaType(death_High_dw.get(
						disease_org.getSelectedItemPosition()).getCode());
			}
			if (death_High.size() > 0) {
				deathRes.setHighestDia(death_High.get(
						disease_org_d.getSelectedItemPosition())
						.getCode());
			}
			
		return deathRes;
	}

	  
	/**
	 * Copies the archive into deathAddRes first, then into the views. The dictionary Handlers also
	 * read deathAddRes, so spinners filled later still select the archive's codes.
	 */
	private void setInfo(AchiveInfoResponse archiveInfoResponse) {
		deathAddRes.setIdcard(Global.getInstance().Turnnull(
				archiveInfoResponse.getIdcard()));
		deathAddRes.setNationality(Global.getInstance().Turnnull(
				archiveInfoResponse.getNationality()));
		deathAddRes.setName(Global.getInstance().Turnnull(
				archiveInfoResponse.getName()));
		deathAddRes.setNation(Global.getInstance().Turnnull(
				archiveInfoResponse.getNation()));
		deathAddRes.setSex(Global.getInstance().Turnnull(
				archiveInfoResponse.getSex()));
		deathAddRes.setBirthday(Global.getInstance().Turnnull(
				archiveInfoResponse.getBirthday()));
		deathAddRes.setLinkPhone(Global.getInstance().Turnnull(
				archiveInfoResponse.getPhone()));
		deathAddRes.setWork(Global.getInstance().Turnnull(
				archiveInfoResponse.getCompany()));

		deathAddRes.setHouseholdProvince(archiveInfoResponse
				.getDomicieAddressProvice());
		deathAddRes.setHouseholdCity(archiveInfoResponse.getDomicieAddressCity());
		deathAddRes.setHouseholdCounty(archiveInfoResponse
				.getDomicieAddressCounty());
		deathAddRes.setHouseholdCommunity(archiveInfoResponse
				.getDomicieAddressCommunity());
		deathAddRes.setHouseholdTown(archiveInfoResponse
				.getDomicieAddressTown());
		deathAddRes.setHouseholdAddress(archiveInfoResponse
				.getDomicieAddress());

		deathAddRes.setPermanentProvince(archiveInfoResponse
				.getLiveAddressProvice());
		deathAddRes.setPermanentCity(archiveInfoResponse.getLiveAddressCity());

		deathAddRes.setPermanentCounty(archiveInfoResponse
				.getLiveAddressCounty());
		deathAddRes.setHouseholdTown(archiveInfoResponse
				.getLiveAddressTown());
		deathAddRes.setPermanentCommunity(archiveInfoResponse
				.getLiveAddressCommunity());
		deathAddRes.setPermanentAddress(archiveInfoResponse.getLiveAddress());

		// Fills the main text fields straight from the archive. The spinners are set below only
		// when their code lists are present.
		name_et.setText(archiveInfoResponse.getName());
		idcard.setText(archiveInfoResponse.getIdcard());

		birth_date.setText(archiveInfoResponse.getBirthday());// 出生日期

		work_et.setText(archiveInfoResponse.getCompany());// 单位

	 
		// 孕产妇
		setPregnant_death(archiveInfoResponse.getSex());
		
		// 性别
		if (sex_code.size() > 0 && deathAddRes.getSex() != null) {
			SpDataCheck(sex, sex_code, deathAddRes.getSex().toString());
		}
		if (nation_code.size() > 0 && deathAddRes.getNation() != null) {
			SpDataCheck(nation_sp, nation_code, deathAddRes.getNation()
					.toString());
		}
		if (nationality_code.size() > 0 && deathAddRes.getNationality() != null) {
			SpDataCheck(nationality_sp, nationality_code, deathAddRes
					.getNationality().toString());
		}
		if (education_code.size() > 0 && deathAddRes.getEducation() != null) {
			SpDataCheck(education_sp, education_code, deathAddRes.getEducation()
					.toString());
		}
		if (idcardtype_code.size() > 0 && deathAddRes.getValidIdentify() != null) {
			SpDataCheck(card_type_sp, idcardtype_code, deathAddRes
					.getValidIdentify().toString());
		}
		if (idcardtype_code.size() > 0 && deathAddRes.getContactIdentify() != null) {
			SpDataCheck(familyidtype, idcardtype_code, deathAddRes
					.getContactIdentify().toString());
		}
		if (marraige_code.size() > 0 && deathAddRes.getMarried() != null) {
			SpDataCheck(marriage_sp, marraige_code, deathAddRes.getMarried()
					.toString());
		}
		  
		if (death_High_dw.size() > 0 && deathAddRes.getHighestDiaType() != null) {
			SpDataCheck(disease_org, death_High_dw, deathAddRes
					.getHighestDiaType().toString());
		}
		if (death_High.size() > 0 && deathAddRes.getHighestDia() != null) {
			SpDataCheck(disease_org_d, death_High, deathAddRes
					.getHighestDia().toString());
		}
		// 常住地址
		livingaddress = TurnAdddress("live", archiveInfoResponse
				.getLiveAddressProvice(), archiveInfoResponse
				.getLiveAddressCity(), archiveInfoResponse
				.getLiveAddressCounty());
		livingaddress.setStreet_id(archiveInfoResponse.getLiveAddressTown());
		livingaddress.setCommunity_id(archiveInfoResponse
				.getLiveAddressCommunity());

		// Unmatched levels show as "null" in this joined text, because the names were never set.
		tv_livingaddress_a.setText(livingaddress.getProvince_name() + "-"
				+ livingaddress.getCity_name() + "-"
				+ livingaddress.getArea_name());// 省市区

		tv_livingaddress_a_2.setText(Global.getInstance().Turnnull(
				livingaddress.getStreet_name()));// 街道
		tv_livingaddress_a_3.setText(Global.getInstance().Turnnull(
				livingaddress.getCommunity_name()));// 社区
		et_livingaddress.setText(archiveInfoResponse.getLiveAddress()
				.toString());// 详细地址

		// 户籍地址
		domicaddress = TurnAdddress("domica", archiveInfoResponse
				.getDomicieAddressProvice(), archiveInfoResponse
				.getDomicieAddressCity(), archiveInfoResponse
				.getDomicieAddressCounty());
		domicaddress
				.setCommunity_id(archiveInfoResponse.getDomicieAddressCommunity());
		domicaddress.setStreet_id(archiveInfoResponse.getDomicieAddressTown());

		tv_livingaddress_b.setText(domicaddress.getProvince_name() + "-"
				+ domicaddress.getCity_name() + "-"
				+ domicaddress.getArea_name());// 省市区

		tv_livingaddress_b_2.setText(Global.getInstance().Turnnull(
				domicaddress.getStreet_name()));// 街道
		tv_livingaddress_b_3.setText(Global.getInstance().Turnnull(
				domicaddress.getCommunity_name()));// 社区

		householdaddress_et.setText(archiveInfoResponse.getDomicieAddress()
				.toString());// 详细地址

	}

	/**
	 * 查询档案信息
	 * 
	 */
	@OnClick(R.id.search_btn)
	public void get() {
		 
		// Only a number that passes Tools.JrdugeIdcard is sent; otherwise a toast asks the user to
		// check it.
		if(search_idcard.getText()!=null){
			if(Tools.JrdugeIdcard(search_idcard.getText().toString())){
				sub_searchdata(search_idcard.getText().toString());
			}else{
				MyApplication.showToastShort("证件号码输入有误，请检查");
			}
		}
	 
	}

	/**
	 * Two-way lookup. If Type equals an entry's code it returns that entry's name; if it equals a
	 * name it returns the code. The first entry that matches wins, and null means no match. With
	 * the unit list from setDate, "3" gives "日" and "日" gives "3".
	 */
	public String TransportCode(List<CodeResponse> codeResponses, String Type) {
		for (int i = 0; i < codeResponses.size(); i++) {
			if (Type.equals(codeResponses.get(i).getCode())) {
				return codeResponses.get(i).getName();
			} else if (Type.equals(codeResponses.get(i).getName())) {
				return codeResponses.get(i).getCode();
			}
		}
		return null;

	}

	/**
	 * The loop has no break, so the last entry with the code wins. No match leaves the spinner's
	 * current selection as it is.
	 */
	public void SpDataCheck(Spinner sp, List<CodeResponse> codeResponses,
			String Type) {
		for (int i = 0; i < codeResponses.size(); i++) {
			if (codeResponses.get(i).getCode().equals(Type)) {
				sp.setSelection(i);
			}
		}

	}

	PopupWindow popWindow_community;
	PopupWindow popWindow_town;

	/**
	 * Any open community popup is dismissed before a new full-screen one is built. The popup holds
	 * the wheel from getCommunityPick and is shown centred over the clicked view.
	 */
	private void showPopupWindowCommunity(View view) {
		if (popWindow_community != null) {
			popWindow_community.dismiss();
		}
		View contentview_pick = inflater.inflate(R.layout.pop_year_select,
				null);
		// 创建一个PopuWidow对象
		popWindow_community = new PopupWindow(contentview_pick,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT, true);

		ll_pick = (LinearLayout) contentview_pick.findViewById(R.id.ll_pick);
		ll_pick.addView(getCommunityPick((TextView) view));

		popWindow_community.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 使其聚集
		popWindow_community.setFocusable(true);
		// 设置允许在外点击消失
		popWindow_community.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popWindow_community.setBackgroundDrawable(new BitmapDrawable());
		// 设置软键盘不影响布局
		popWindow_community.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popWindow_community.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	/**
	 * The passed view's id picks the list: tv_livingaddress_a_3 uses communityObj and
	 * tv_livingaddress_b_3 uses communityObj2. Any other id keeps the adapter from the previous
	 * call.
	 */
	private View getCommunityPick(final TextView textView_community) {
		final View view = inflater.inflate(R.layout.wheel_hos_picker, null);
		view.getLayoutParams();

		community = (WheelView2) view.findViewById(R.id.hos_name);
		if (textView_community.getId() == R.id.tv_livingaddress_a_3) {
			communityAdapter = new TownWheelAdapter<D07000000>(communityObj, 26);
		} else if (textView_community.getId() == R.id.tv_livingaddress_b_3) {
			communityAdapter = new TownWheelAdapter<D07000000>(communityObj2, 26);
		}

		community.setAdapter(communityAdapter);
		community.setCyclic(true);
		TextView button = (TextView) view.findViewById(R.id.confirm);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow_community.dismiss();

			}
		});

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm stores the selected community's code and name in the matching address
				// and shows the name. With an empty list it only closes the popup.
				if (textView_community.getId() == R.id.tv_livingaddress_a_3) {
					if (communityObj.size() > 0) {

						community_D = new D07000000();
						community_D = communityObj.get(community
								.getCurrentItem());
						textView_community.setText(community_D.getRGN_NAME());
						livingaddress.setCommunity_id(community_D.getRGN_CODE());
						livingaddress.setCommunity_name(community_D
								.getRGN_NAME());
					}
				} else if (textView_community.getId() == R.id.tv_livingaddress_b_3) {
					if (communityObj2.size() > 0) {

						community_D = new D07000000();
						community_D = communityObj2.get(community
								.getCurrentItem());
						textView_community.setText(community_D.getRGN_NAME());
						domicaddress.setCommunity_id(community_D.getRGN_CODE());
						domicaddress.setCommunity_name(community_D
								.getRGN_NAME());
					}
				}

				popWindow_community.dismiss();
			}
		});
		return view;
	}

	/**
	 * Builds the town popup the same way as the community popup, with the wheel from getTownPick.
	 */
	private void showPopupWindowTown(View view) {
		if (popWindow_town != null) {
			popWindow_town.dismiss();
		}
		View contentview_pick = inflater.inflate(R.layout.pop_year_select,
				null);
		// 创建一个PopuWidow对象
		popWindow_town = new PopupWindow(contentview_pick,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT, true);

		ll_pick = (LinearLayout) contentview_pick.findViewById(R.id.ll_pick);
		ll_pick.addView(getTownPick((TextView) view));

		popWindow_town.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 使其聚集
		popWindow_town.setFocusable(true);
		// 设置允许在外点击消失
		popWindow_town.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popWindow_town.setBackgroundDrawable(new BitmapDrawable());
		// 设置软键盘不影响布局
		popWindow_town.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popWindow_town.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	/**
	 * tv_livingaddress_a_2 uses townObj and tv_livingaddress_b_2 uses townObj2, in the same way as
	 * the community picker.
	 */
	private View getTownPick(final TextView textView_town) {
		final View view = inflater.inflate(R.layout.wheel_hos_picker, null);
		view.getLayoutParams();

		town = (WheelView2) view.findViewById(R.id.hos_name);
		if (textView_town.getId() == R.id.tv_livingaddress_a_2) {
			townWheelAdapter = new TownWheelAdapter<D07000000>(townObj, 26);
		} else if (textView_town.getId() == R.id.tv_livingaddress_b_2) {
			townWheelAdapter = new TownWheelAdapter<D07000000>(townObj2, 26);
		}

		town.setAdapter(townWheelAdapter);
		town.setCyclic(true);
		TextView button = (TextView) view.findViewById(R.id.confirm);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow_town.dismiss();

			}
		});

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (textView_town.getId() == R.id.tv_livingaddress_a_2) {
					if (townObj.size() > 0) {
						// The old text is kept so the community field can be cleared if the chosen
						// town changed.
						String townchange = textView_town.getText().toString();// 判读上次选择和这次选择是否一致
						community_D = new D07000000();
						// community_D points at the list element itself. The parent id and layer
						// set below are written onto that town entry, which is then sent as the
						// layer-4 community query.
						community_D = townObj.get(town.getCurrentItem());
						textView_town.setText(community_D.getRGN_NAME());
						town_code = community_D.getRGN_CODE();
						town_name = community_D.getRGN_NAME();
						livingaddress.setStreet_id(community_D.getRGN_CODE());
						livingaddress.setStreet_name(community_D.getRGN_NAME());

						community_D
								.setRGN_PARENT_ID(town_code);
						community_D.setRGN_LAYER("4");
						subStreetlive2(community_D);
						// A different town makes the old community invalid, so its text is
						// cleared. CheckValue will then ask for a new community.
						if (!textView_town.getText().toString().equals(townchange)) {

							tv_livingaddress_a_3.setText("");
						}
					}
				} else if (textView_town.getId() == R.id.tv_livingaddress_b_2) {
					if (townObj2.size() > 0) {
						String townchange = textView_town.getText().toString();// 判读上次选择和这次选择是否一致
						community_D = new D07000000();
						community_D = townObj2.get(town.getCurrentItem());
						textView_town.setText(community_D.getRGN_NAME());
						domicaddress.setStreet_id(community_D.getRGN_CODE());
						domicaddress.setStreet_name(community_D.getRGN_NAME());
						// The household branch takes the parent id from the entry's own code. This
						// gives the same query as the living branch, which uses town_code.
						community_D.setRGN_PARENT_ID(community_D.getRGN_CODE());
						community_D.setRGN_LAYER("4");
						subStreetDomica2(community_D);
						if (!textView_town.getText().toString().equals(townchange)) {

							tv_livingaddress_b_3.setText("");
						}
					}

				}
				popWindow_town.dismiss();
			}
		});
		return view;
	}

	PopupWindow popWindow_address;

	/**
	 * Same popup setup as the town and community pickers, holding the province/city/area wheels
	 * from getAddressPick.
	 */
	private void showPopupWindowAddress(View view) {
		if (popWindow_address != null) {
			popWindow_address.dismiss();
		}
		View contentview_pick = inflater.inflate(R.layout.pop_year_select,
				null);
		popWindow_address = new PopupWindow(contentview_pick,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT, true);

		ll_pick = (LinearLayout) contentview_pick.findViewById(R.id.ll_pick);
		ll_pick.addView(getAddressPick((TextView) view));

		popWindow_address.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 使其聚集
		popWindow_address.setFocusable(true);
		// 设置允许在外点击消失
		popWindow_address.setOutsideTouchable(true);
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popWindow_address.setBackgroundDrawable(new BitmapDrawable());
		// 设置软键盘不影响布局
		popWindow_address.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popWindow_address.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	/**
	 * Reloads the local province tree and wires the scroll listeners. When a province wheel stops,
	 * the city list is rebuilt; when the city wheel stops, the area list is rebuilt.
	 */
	private View getAddressPick(final TextView address_tv) {
		final View view = inflater.inflate(R.layout.address_picker, null);
		view.getLayoutParams();
		provinceInfos = ToolAnalysisData.getProvinceInfo(mContext);

		province = (WheelView3) view.findViewById(R.id.address_province);
		provinceWheelAdapter = new ProvinceWheelAdapter(provinceInfos, 20);

		province.setAdapter(provinceWheelAdapter);
		province.setCyclic(true);
		province.addScrollingListener(scrollListener1);

		city = (WheelView3) view.findViewById(R.id.address_city);

		city.setCyclic(true);
		city.addScrollingListener(scrollListener2);

		area = (WheelView3) view.findViewById(R.id.address_area);

		// Order matters here. intiCity replaces the city adapter and resets it to item 0, so the
		// city position can only be set after it. initArea(5) then loads the areas of the city now
		// selected and moves the area wheel to index 5.
		province.setCurrentItem(20);
		intiCity(province.getCurrentItem());// 初始化
		city.setCurrentItem(9);
		initArea(5);
		area.setCyclic(true);
		TextView button = (TextView) view.findViewById(R.id.confirm);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow_address.dismiss();

			}
		});

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The old text is kept to decide below whether the street and community fields
				// must be cleared.
				String addresschange = address_tv.getText().toString();
				street = new D07000000();
				// If a real area with a non-empty id is selected, towns are looked up under that
				// area at layer "3". Otherwise the lookup uses the city id at layer "2", and area
				// and town codes are blanked.
				if (areaInfos != null && areaInfos.size() > 0
						&& areaInfos.get(area.getCurrentItem()).getArea_id() != null
						&& !areaInfos.get(area.getCurrentItem()).getArea_id().equals("")) {// 判断是否选择到区级别
					street.setRGN_PARENT_ID(areaInfos.get(
							area.getCurrentItem()).getArea_id());
					street.setRGN_LAYER("3");
					address_tv.setText(provinceInfos.get(
							province.getCurrentItem()).getProvince_name()
							+ "-"
							+ cityInfos.get(city.getCurrentItem())
									.getCity_name()
							+ "-"
							+ areaInfos.get(area.getCurrentItem())
									.getArea_name());
					// These reads go through a fresh ToolAnalysisData.getProvinceInfo call with
					// the same wheel indices used for the text above.
					province_code = ToolAnalysisData.getProvinceInfo(mContext)
							.get(province.getCurrentItem()).getProvince_id();
					province_name = ToolAnalysisData.getProvinceInfo(mContext)
							.get(province.getCurrentItem()).getProvince_name();
					city_code = ToolAnalysisData.getProvinceInfo(mContext)
							.get(province.getCurrentItem()).getCitys()
							.get(city.getCurrentItem()).getCity_id();
					city_name = ToolAnalysisData.getProvinceInfo(mContext)
							.get(province.getCurrentItem()).getCitys()
							.get(city.getCurrentItem()).getCity_name();
					area_code = ToolAnalysisData.getProvinceInfo(mContext)
							.get(province.getCurrentItem()).getCitys()
							.get(city.getCurrentItem()).getAreas()
							.get(area.getCurrentItem()).getArea_id();
					area_name = ToolAnalysisData.getProvinceInfo(mContext)
							.get(province.getCurrentItem()).getCitys()
							.get(city.getCurrentItem()).getAreas()
							.get(area.getCurrentItem()).getArea_name();

				} else {// 查全部街道
					street.setRGN_PARENT_ID(cityInfos.get(
							city.getCurrentItem()).getCity_id());
					street.setRGN_LAYER("2");
					address_tv.setText(provinceInfos.get(
							province.getCurrentItem()).getProvince_name()
							+ "-"
							+ cityInfos.get(city.getCurrentItem())
									.getCity_name());
					province_code = provinceInfos.get(province.getCurrentItem()).getProvince_id();
					province_name = provinceInfos.get(province.getCurrentItem()).getProvince_name();
					city_code = cityInfos.get(city.getCurrentItem()).getCity_id();
					city_name = cityInfos.get(city.getCurrentItem()).getCity_name();
					area_code = "";
					area_name = "";
					town_code = "";
					town_name = "";
				}
				// 根据点击的控件判定是居住地址还是户籍地址
				if (address_tv.getId() == R.id.tv_livingaddress_a) {
					subStreetlive(street);// 获取街道
					livingaddress = new AddressResponse();
					livingaddress.setProvince_id(province_code);
					livingaddress.setProvince_name(province_name);
					livingaddress.setCity_id(city_code);
					livingaddress.setCity_name(city_name);
					livingaddress.setArea_id(area_code);
					livingaddress.setArea_name(area_name);
					if (!address_tv.getText().toString().equals(addresschange)) {// 判读上次选择和这次选择是否一致
						tv_livingaddress_a_2.setText("");
						tv_livingaddress_a_3.setText("");

					}
				} else if (address_tv.getId() == R.id.tv_livingaddress_b) {
					subStreetDomica(street);
					domicaddress = new AddressResponse();
					domicaddress.setProvince_id(province_code);
					domicaddress.setProvince_name(province_name);
					domicaddress.setCity_id(city_code);
					domicaddress.setCity_name(city_name);
					domicaddress.setArea_id(area_code);
					domicaddress.setArea_name(area_name);
					if (!address_tv.getText().toString().equals(addresschange)) {// 判读上次选择和这次选择是否一致
						tv_livingaddress_b_2.setText("");
						tv_livingaddress_b_3.setText("");

					}
				}

				popWindow_address.dismiss();
			}
		});
		return view;
	}

	/**
	 * Returns an AddressResponse holding the names and ids of every level that matched. Note that
	 * the fourth argument is compared with area ids. Levels that do not match stay unset. Only a
	 * full province/city/area match sends a layer-3 town lookup, tagged by type.
	 */
	private AddressResponse TurnAdddress(String type, String province_id,
			String city_id, String street_id) {
		AddressResponse addressResponse = new AddressResponse();
		List<ProvinceInfo> provinceInfos = ToolAnalysisData
				.getProvinceInfo(mContext);
		for (int p = 0; p < provinceInfos.size(); p++) {
			if (provinceInfos.get(p).getProvince_id().equals(province_id)) {

				addressResponse.setProvince_name(provinceInfos.get(p)
						.getProvince_name().toString());
				addressResponse.setProvince_id(provinceInfos.get(p)
						.getProvince_id().toString());
				for (int c = 0; c < provinceInfos.get(p).getCitys().size(); c++) {

					if (provinceInfos.get(p).getCitys().get(c).getCity_id()
							.equals(city_id)) {

						addressResponse.setCity_name(provinceInfos.get(p)
								.getCitys().get(c).getCity_name());
						addressResponse.setCity_id(provinceInfos.get(p)
								.getCitys().get(c).getCity_id());

						for (int a = 0; a < provinceInfos.get(p).getCitys()
								.get(c).getAreas().size(); a++) {

							if (provinceInfos.get(p).getCitys().get(c)
									.getAreas().get(a).getArea_id()
									.equals(street_id)) {
								addressResponse.setArea_name(provinceInfos
										.get(p).getCitys().get(c).getAreas()
										.get(a).getArea_name());
								addressResponse.setArea_id(provinceInfos
										.get(p).getCitys().get(c).getAreas()
										.get(a).getArea_id());

								street = new D07000000();
								street.setRGN_PARENT_ID(provinceInfos.get(p)
										.getCitys().get(c).getAreas().get(a)
										.getArea_id());
								street.setRGN_LAYER("3");
								if (type.equals("live")) {
									subStreetlive(street);
								} else if (type.equals("domica")) {
									subStreetDomica(street);
								}
							}

						}

					}
				}
			}

		}
		return addressResponse;

	}

	/**
	 * When the province wheel stops, the city list and then the area list are rebuilt for the new
	 * province.
	 */
	OnWheelScrollListener3 scrollListener1 = new OnWheelScrollListener3() {

		@Override
		public void onScrollingStarted(WheelView3 wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView3 wheel) {
			intiCity(province.getCurrentItem());

		}
	};

	/**
	 * Resets the city wheel to 0, swaps in the province's cities, and makes the wheel cyclic only
	 * if there is more than one city. It then loads the areas of the first city.
	 */
	private void intiCity(int province_index) {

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
	 * When the city wheel stops, the areas for the selected city are reloaded and the area wheel
	 * goes back to its first item.
	 */
	OnWheelScrollListener3 scrollListener2 = new OnWheelScrollListener3() {
		@Override
		public void onScrollingStarted(WheelView3 wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView3 wheel) {

			initArea(0);

		}
	};

	/**
	 * Reads the cities again from ToolAnalysisData using the province wheel position, then takes
	 * the areas of the city wheel's current item. The wheel is cyclic only with more than one
	 * area.
	 */
	private void initArea(int area_index) {
		area.setCurrentItem(area_index);
		areaInfos.clear();
		cityInfos = ToolAnalysisData.getProvinceInfo(mContext)
				.get(province.getCurrentItem()).getCitys();
		areaInfos = cityInfos.get(city.getCurrentItem()).getAreas();
		if (areaInfos.size() > 1) {
			area.setCyclic(true);
		} else {
			area.setCyclic(false);
		}
		areaWheelAdapter = new AreaWheelAdapter(areaInfos, 20);
		area.setAdapter(areaWheelAdapter);

	}

	PopupWindow popWindow_date;

	/**
	 * Builds year, month and day wheels. The years run from the current year minus 120 up to the
	 * current year. The default year 2000 sits at index 2000 - initYear.
	 */
	private View getDataPick(final TextView textView_date) {
		Calendar cal = Calendar.getInstance();
		int yearEnd = cal.get(Calendar.YEAR);

		initYear = cal.get(Calendar.YEAR) - 120;

		int curYear = mYear;
		int curMonth = mMonth + 1;
		int curDay = mDay;

		final View view = inflater.inflate(R.layout.wheel_date_picker, null);
		view.getLayoutParams();

		year = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				initYear, yearEnd);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);

		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12, "%02d");
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		// The day wheel needs an adapter of the right length before it can be positioned below.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);

		year.setCurrentItem(curYear - initYear);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDay - 1);

		TextView button = (TextView) view.findViewById(R.id.confirm);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);

		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow_date.dismiss();

			}
		});

		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Writes firstday, the date built by the last scroll, or 2000-01-01 if the user
				// did not scroll. Because birth and death dates share this picker, the age is
				// recomputed whichever one changed.
				textView_date.setText(firstday);
				popWindow_date.dismiss();
				if(!birth_date.getText().equals("")&&!death_date_et.getText().equals("")){
					death_age.setText(Calculate(birth_date.getText().toString(), death_date_et.getText().toString()));
				}

			}
		});
		return view;
	}

	/**
	 * Runs when any of the three date wheels stops scrolling.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {

			int n_year = year.getCurrentItem() + initYear;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			// Resizes the day wheel for the new year and month before the date text is built.
			initDay(n_year, n_month);
			// Builds yyyy-MM-dd from the wheel positions with zero padding. Year 1985, month item
			// 2 and day item 8 give "1985-03-09".
			firstday = new StringBuilder()
					.append((year.getCurrentItem() + initYear))
					.append("-")
					.append(((month.getCurrentItem() + 1) < 10) ? "0"
							+ (month.getCurrentItem() + 1) : (month
							.getCurrentItem() + 1))
					.append("-")
					.append(((day.getCurrentItem() + 1) < 10) ? "0"
							+ (day.getCurrentItem() + 1) : (day
							.getCurrentItem() + 1)).toString();
		}
	};

	/**
	 * Replaces the day wheel adapter with 1..N two-digit days, where N comes from getDay.
	 */
	private void initDay(int arg1, int arg2) {
		day.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
	}

	/**
	 * Month length, with February set to 29 whenever year % 4 == 0. For example 1996 gives 29 and
	 * 1997 gives 28. Months 4, 6, 9 and 11 give 30 through the default branch.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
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

	private void showPopupWindowDate(View view) {
		// Reset on every open, so a date from an earlier popup is not written into the other date
		// field.
		firstday = "2000-01-01";
		View contentview_pick = inflater.inflate(R.layout.pop_year_select,
				null);

		popWindow_date = new PopupWindow(contentview_pick,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT, true);

		ll_pick = (LinearLayout) contentview_pick.findViewById(R.id.ll_pick);
		ll_pick.addView(getDataPick((TextView) view));

		popWindow_date
				.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 使其聚集
		popWindow_date.setFocusable(true);
		// 设置允许在外点击消失
		popWindow_date.setOutsideTouchable(true);
		popWindow_date.setBackgroundDrawable(new BitmapDrawable());
		popWindow_date
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popWindow_date.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	/**
	 * Dictionary Handlers share one pattern. what == 1 carries the parsed code list; any other
	 * value carries a BaseResponse whose message is toasted. An empty list clears the backing
	 * list, and the spinner keeps its old adapter.
	 */
	private Handler handle_code_sex = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				sex_code.clear();
				List<CodeResponse> sexs = (List<CodeResponse>) msg.obj;
				if (sexs.size() > 0) {
					sex_code.addAll(sexs);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, sexs);

					sex.setAdapter(codeSpinnerAdapter);
					// First selects a default, then SpDataCheck applies the archive's code if
					// deathAddRes already has one. This covers replies that arrive after setInfo.
					sex.setSelection(0);
 
					
					if (sex_code.size() > 0 && deathAddRes.getSex() != null) {

						SpDataCheck(sex, sex_code, deathAddRes.getSex()
								.toString());

						 
					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};

	private Handler handle_code_nation = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				nation_code.clear();
				List<CodeResponse> nations = (List<CodeResponse>) msg.obj;
				if (nations.size() > 0) {
					nation_code.addAll(nations);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, nations);

					nation_sp.setAdapter(codeSpinnerAdapter);
					nation_sp.setSelection(0);
 
					if (nation_code.size() > 0 && deathAddRes.getNation() != null) {

						SpDataCheck(nation_sp, nation_code, deathAddRes
								.getNation().toString());
					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};

	private Handler handle_code_nationality = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				nationality_code.clear();
				List<CodeResponse> nationality = (List<CodeResponse>) msg.obj;
				if (nationality.size() > 0) {
					nationality_code.addAll(nationality);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, nationality);

					nationality_sp.setAdapter(codeSpinnerAdapter);
					// Selects the entry with code "156" by default, before any archive nationality
					// overrides it.
					SpDataCheck(nationality_sp,nationality_code,"156");
 					
					if (nationality_code.size() > 0 && deathAddRes.getNationality() != null) {
						SpDataCheck(nationality_sp,nationality_code,deathAddRes.getNationality().toString());
					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};

	private Handler handle_code_personal = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				personal_code.clear();
				List<CodeResponse> personal_codes = (List<CodeResponse>) msg.obj;
				if (personal_codes.size() > 0) {
					personal_code.addAll(personal_codes);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, personal_codes);

					personal.setAdapter(codeSpinnerAdapter);
					// Defaults to the last entry of the list. The education, marriage and
					// disease_org_d spinners below do the same.
					personal.setSelection(personal_code.size() - 1);

					if (personal_code.size() > 0 && deathAddRes.getPersonIdentify() != null) {
						SpDataCheck(personal, personal_code, deathAddRes
								.getPersonIdentify().toString());

					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};

	private Handler handle_code_deathplace = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				death_palce_code.clear();
				List<CodeResponse> death_place_codes = (List<CodeResponse>) msg.obj;
				if (death_place_codes.size() > 0) {
					death_palce_code.addAll(death_place_codes);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, death_place_codes);

					death_place.setAdapter(codeSpinnerAdapter);
					death_place.setSelection(0);
					// Unlike the others, this skips the size check because it is already inside
					// the non-empty branch.
					if (deathAddRes.getDeathPlace() != null) {

						SpDataCheck(death_place, death_palce_code, deathAddRes
								.getDeathPlace().toString());
					}
				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};

	private Handler handle_code_deathorg = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:

				// This Handler clears death_High_dw only when the new list is non-empty, so an
				// empty reply keeps the previous codes.
				List<CodeResponse> disease_reporting_org_codes = (List<CodeResponse>) msg.obj;
				if (disease_reporting_org_codes.size() > 0) {
					death_High_dw.clear();
					death_High_dw.addAll(disease_reporting_org_codes);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, death_High_dw);

					disease_org.setAdapter(codeSpinnerAdapter);
					disease_org.setSelection(0);

					if (death_High_dw.size() > 0 && deathAddRes.getHighestDiaType() != null) {
						SpDataCheck(disease_org, death_High_dw, deathAddRes
								.getHighestDiaType().toString());

					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};
	
	private Handler handle_code_deathorg_d = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				death_High.clear();

				List<CodeResponse> diseas_categor = (List<CodeResponse>) msg.obj;
				if (diseas_categor.size() > 0) {
					death_High.addAll(diseas_categor);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, death_High);

					disease_org_d.setAdapter(codeSpinnerAdapter);
					disease_org_d.setSelection(death_High.size() - 1);

					if (death_High.size() > 0 && deathAddRes.getHighestDia() != null) {
						SpDataCheck(disease_org_d, death_High, deathAddRes
								.getHighestDia().toString());

					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};

	 

	private Handler handle_code_education = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				education_code.clear();
				List<CodeResponse> education_codes = (List<CodeResponse>) msg.obj;
				if (education_codes.size() > 0) {
					education_code.addAll(education_codes);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, education_codes);

					education_sp.setAdapter(codeSpinnerAdapter);
					education_sp.setSelection(education_code.size() - 1);
					if (education_code.size() > 0 && deathAddRes.getEducation() != null) {

						SpDataCheck(education_sp, education_code, deathAddRes
								.getEducation().toString());

					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};

	/**
	 * One adapter serves both the deceased's and the contact's card-type spinners, and both read
	 * idcardtype_code.
	 */
	private Handler handle_code_ictype = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				idcardtype_code.clear();
				List<CodeResponse> ictype_codes = (List<CodeResponse>) msg.obj;
				if (ictype_codes.size() > 0) {
					idcardtype_code.addAll(ictype_codes);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, ictype_codes);

					card_type_sp.setAdapter(codeSpinnerAdapter);
					familyidtype.setAdapter(codeSpinnerAdapter);

					card_type_sp.setSelection(0);
					familyidtype.setSelection(0);
					if (idcardtype_code.size() > 0 && deathAddRes.getValidIdentify() != null) {
						SpDataCheck(card_type_sp, idcardtype_code, deathAddRes
								.getValidIdentify().toString());

					}
					if (idcardtype_code.size() > 0 && deathAddRes.getContactIdentify() != null) {
						SpDataCheck(familyidtype, idcardtype_code, deathAddRes
								.getContactIdentify().toString());

					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};

	 
	private Handler handle_code_marriage = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				marraige_code.clear();
				List<CodeResponse> marraige_codes = (List<CodeResponse>) msg.obj;
				if (marraige_codes.size() > 0) {
					marraige_code.addAll(marraige_codes);

					CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, marraige_codes);

					marriage_sp.setAdapter(codeSpinnerAdapter);
					marriage_sp.setSelection(marraige_code.size() - 1);

					if (marraige_code.size() > 0 && deathAddRes.getMarried() != null) {

						SpDataCheck(marriage_sp, marraige_code, deathAddRes
								.getMarried().toString());

					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};
   

	/**
	 * Town Handlers close the loading dialog first, whatever the result. On failure they toast the
	 * message unless it is the success text "成功".
	 */
	private Handler handler_town_live = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
			case 1:
				List<D07000000> list = (List<D07000000>) msg.obj;
				// 在此进行对乡镇的保存以及根据乡镇查询社区
				if (list.size() > 0) {
					townObj.clear();
					townObj.addAll(list);
					for (int i = 0; i < townObj.size(); i++) {
						if (livingaddress.getStreet_id() != null
								&& townObj.get(i).getRGN_CODE()
										.equals(livingaddress.getStreet_id()
												.toString())) {
							livingaddress.setStreet_name(townObj.get(i)
									.getRGN_NAME());

							tv_livingaddress_a_2.setText(Global.getInstance()
									.Turnnull(livingaddress.getStreet_name()));
							TurnCommunity("live", livingaddress.getStreet_id(),
									livingaddress);
						}
					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				if (response.getRet_info() != null
						&& !response.getRet_info().equals("成功")) {
					Toast.makeText(mContext, response.getRet_info(),
							Toast.LENGTH_SHORT).show();
				}

				break;
			}

		};
	};

	private Handler handler_town_live2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
			case 1:
				List<D07000000> list = (List<D07000000>) msg.obj;
				// 保存社区列表
				if (list.size() > 0) {
					communityObj.clear();
					communityObj.addAll(list);
					for (int i = 0; i < communityObj.size(); i++) {
						if (livingaddress.getCommunity_id() != null
								&& communityObj.get(i).getRGN_CODE()
										.equals(livingaddress
												.getCommunity_id().toString())) {

							livingaddress.setCommunity_name(communityObj.get(i)
									.getRGN_NAME());

							tv_livingaddress_a_3.setText(Global.getInstance()
									.Turnnull(livingaddress.getCommunity_name()));
						}
					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				if (response.getRet_info() != null
						&& !response.getRet_info().equals("成功")) {
					Toast.makeText(mContext, response.getRet_info(),
							Toast.LENGTH_SHORT).show();
				}

				break;
			}

		};
	};

	private Handler handler_town_domica = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
			case 1:
				List<D07000000> list = (List<D07000000>) msg.obj;
				// 在此进行对乡镇的保存以及根据乡镇查询社区
				if (list.size() > 0) {
					townObj2.clear();
					townObj2.addAll(list);
					for (int i = 0; i < townObj2.size(); i++) {
						if (domicaddress.getStreet_id() != null
								&& townObj2.get(i).getRGN_CODE()
										.equals(domicaddress.getStreet_id()
												.toString())) {

							domicaddress.setStreet_name(townObj2.get(i)
									.getRGN_NAME());
							tv_livingaddress_b_2.setText(Global.getInstance()
									.Turnnull(domicaddress.getStreet_name()));
							TurnCommunity("domica", domicaddress
									.getStreet_id(), domicaddress);
						}
					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				if (response.getRet_info() != null
						&& !response.getRet_info().equals("成功")) {
					Toast.makeText(mContext, response.getRet_info(),
							Toast.LENGTH_SHORT).show();
				}

				break;
			}

		};
	};

	private Handler handler_town_domica2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
			case 1:
				List<D07000000> list = (List<D07000000>) msg.obj;
				// 保存社区列表
				if (list.size() > 0) {
					communityObj2.clear();
					communityObj2.addAll(list);
					for (int i = 0; i < communityObj2.size(); i++) {
						if (domicaddress.getCommunity_id() != null
								&& communityObj2.get(i).getRGN_CODE()
										.equals(domicaddress.getCommunity_id()
												.toString())) {
							domicaddress.setCommunity_name(communityObj2.get(i)
									.getRGN_NAME());
							tv_livingaddress_b_3.setText(Global.getInstance()
									.Turnnull(domicaddress.getCommunity_name()));

						}
					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				if (response.getRet_info() != null
						&& !response.getRet_info().equals("成功")) {
					Toast.makeText(mContext, response.getRet_info(),
							Toast.LENGTH_SHORT).show();
				}

				break;
			}

		};
	};

	private Handler handler_town_doc = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
			case 1:

				List<D07000000> list = (List<D07000000>) msg.obj;
				// 显示医生所在街道
				if (list.size() > 0) {
					townObj_doc.clear();
					townObj_doc.addAll(list);
					for (int i = 0; i < townObj_doc.size(); i++) {
						if (townObj_doc
								.get(i)
								.getRGN_CODE()
								.equals(Global.getInstance().getProperty(
										"doc.town_code"))) {
							street_et.setText(townObj_doc.get(i).getRGN_NAME()
									.toString());
						}
					}

				}

				break;

			default:
				BaseResponse response = (BaseResponse) msg.obj;
				if (response.getRet_info() != null
						&& !response.getRet_info().equals("成功")) {
					Toast.makeText(mContext, response.getRet_info(),
							Toast.LENGTH_SHORT).show();
				}

				break;
			}

		};
	};

	private Handler handle_getinfo = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();

			switch (msg.what) {
			// On success the archive is copied into the form through setInfo.
			case 1:

				flag_isarchive = true;
				AchiveInfoResponse archiveInfoResponse = (AchiveInfoResponse) msg.obj;
				if (archiveInfoResponse != null) {
					setInfo(archiveInfoResponse);

				}
				break;
			// For code 1004 the search number is moved into the ID field. setIdcard then derives
			// the birthday and sex from it, and the address fields are made clickable so they can
			// be entered by hand.
			case 1004:
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				flag_isarchive = false;
				
			
				if(search_idcard.getText()!=null){
					idcard.setText(search_idcard.getText().toString());
					setIdcard();
				}

				// Sets a listener that does nothing on the card-type spinner, replacing any
				// earlier one.
				card_type_sp.setOnItemSelectedListener( new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
					
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}});

				tv_livingaddress_a.setClickable(true);
				tv_livingaddress_a_2.setClickable(true);
				tv_livingaddress_a_3.setClickable(true);
				tv_livingaddress_b.setClickable(true);
				tv_livingaddress_b_2.setClickable(true);
				tv_livingaddress_b_3.setClickable(true);
 
				break;
			default:
				response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};

	private Handler handle_savedata = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// A returned deathId leads to a dialog offering the death survey. Both choices
				// close this screen; "yes" first opens DeathInquireActivity with the id under
				// "deathid". With no id the screen just toasts and closes.
				final DeathSurveyResquest suer=(DeathSurveyResquest)msg.obj;
				  
				if(suer.getDeathId()!=null){
					 DialogUtil.showConfirmDialogS(mContext, "提示","死亡登记成功，是否去进行死亡调查？",
								new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Intent in=new Intent(mContext,DeathInquireActivity.class);
								in.putExtra("deathid",suer.getDeathId());
								startActivity(in);
								finish();
 
							}
						}, new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								DialogUtil.hideCinfirmDialogS();
								finish();
 
							}
						});
				}else{
					MyApplication.showToastShort("保存成功");
					finish();
				}
				 
				
			 
				break;

			default:
				// Only a failed save re-enables the confirm button, so a successful record cannot
				// be sent twice from this screen.
				btnEnable = true;
				BaseResponse response = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(
						response.getRet_info().toString());
				break;

			}

		}
	};
	
	/**
	 * Builds the five interval units with codes "1" to "5". The list position equals the code
	 * minus 1, which saveData relies on when it maps spinner positions through date_code.
	 */
	private void setDate() {

		date_code.clear();

		CodeResponse codeResponse = new CodeResponse();
		codeResponse.setCode("1");
		codeResponse.setName("年");
		date_code.add(codeResponse);

		CodeResponse codeResponse2 = new CodeResponse();
		codeResponse2.setCode("2");
		codeResponse2.setName("月");
		date_code.add(codeResponse2);

		CodeResponse codeResponse3 = new CodeResponse();
		codeResponse3.setCode("3");
		codeResponse3.setName("日");
		date_code.add(codeResponse3);

		CodeResponse codeResponse4 = new CodeResponse();
		codeResponse4.setCode("4");
		codeResponse4.setName("时");
		date_code.add(codeResponse4);

		CodeResponse codeResponse5 = new CodeResponse();
		codeResponse5.setCode("5");
		codeResponse5.setName("分");
		date_code.add(codeResponse5);

		CodeSpinnerAdapter codeSpinnerAdapter = new CodeSpinnerAdapter(
				mContext, R.layout.text_spinner, date_code);

		sp_date_1.setAdapter(codeSpinnerAdapter);
		sp_date_1.setSelection(2);
		sp_date_2.setAdapter(codeSpinnerAdapter);
		sp_date_2.setSelection(2);
		sp_date_3.setAdapter(codeSpinnerAdapter);
		sp_date_3.setSelection(2);
		sp_date_4.setAdapter(codeSpinnerAdapter);
		sp_date_4.setSelection(2);
		sp_date_5.setAdapter(codeSpinnerAdapter);
		sp_date_5.setSelection(2);
		sp_date_6.setAdapter(codeSpinnerAdapter);
		sp_date_6.setSelection(2);
		sp_date_7.setAdapter(codeSpinnerAdapter);
		sp_date_7.setSelection(2);
	}

	/**
	 * 省市区选择
	 * 
	 */
	@OnClick(R.id.address)
	public void address(View v) {
		showPopupWindowAddress(v);
	}

	/**
	 * 选择街道
	 * 
	 */
	@OnClick(R.id.addressa_town)
	public void addressa_town(View v) {
		// The street picker opens only after the province/city/area text has been set, because the
		// town list comes from that selection.
		if (tv_livingaddress_a.getText() != null
				&& !tv_livingaddress_a.getText().equals("")) {
			showPopupWindowTown(v);
		} else {
			MyApplication.showToastShort("请先选择常住省市区");
		}
	}

	/**
	 * 选择社区
	 * 
	 */
	@OnClick(R.id.choose_community)
	public void chooseCommunity(View v) {
		// The community picker needs a town first, because its list comes from the layer-4 lookup
		// for that town.
		if (tv_livingaddress_a_2.getText() != null
				&& !tv_livingaddress_a_2.getText().equals("")) {
			showPopupWindowCommunity(v);
		} else {
			MyApplication.showToastShort("请先选择常住街道/镇");
		}
	}

	/**
	 * 选择户籍省市区
	 * 
	 */
	@OnClick(R.id.addressb)
	public void addressb(View v) {
		showPopupWindowAddress(v);
	}

	/**
	 * 选择户籍街道
	 * 
	 */
	@OnClick(R.id.addressb_town)
	public void addressb_town(View v) {
		if (tv_livingaddress_b.getText() != null
				&& !tv_livingaddress_b.getText().equals("")) {
			showPopupWindowTown(v);
		} else {
			MyApplication.showToastShort("请先选择户籍省市区");
		}
 
	}

	/**
	 * 选择户籍社区
	 * 
	 */
	@OnClick(R.id.choose_community2)
	public void chooseCommunity2(View v) {
		if (tv_livingaddress_b_2.getText() != null
				&& !tv_livingaddress_b_2.getText().equals("")) {
			showPopupWindowCommunity(v);
		} else {
			MyApplication.showToastShort("请先选择户籍街道/镇");
		}
	}

	/**
	 * 选择出生日期
	 * 
	 */
	@OnClick(R.id.birthdate)
	public void birthdate(View v) {
		showPopupWindowDate(v);
	}

	/**
	 * 确定填报
	 * 
	 */
	@OnClick(R.id.confirm)
	public void confirm() {
		// While a save is sent or after success, the confirm button only shows a message saying
		// the record was already saved.
		if(btnEnable){
			sub_savedata(saveData());
		}else{
			DialogUtil.showMsgDialog(mContext, "该死亡登记已保存，请勿重复保存", "确定");
		}
		
	 
	}

	/**
	 * 返回
	 * 
	 */
	@OnClick(R.id.back)
	public void back() {
		this.finish();
	}

	/**
	 * 选择死亡日期
	 * 
	 */
	@OnClick(R.id.death_date)
	public void death_date(View v) {
		showPopupWindowDate(v);

	}

	/**
	 * Changing sex shows or removes the pregnancy block. Each time it is shown it builds a new
	 * spinner, so an earlier choice in it is lost.
	 */
	@OnItemSelected(R.id.sex)
	public void selected(View v) {
		setPregnant_death(((CodeResponse)sex.getSelectedItem()).getCode());
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only ICD picks that finish with RESULT_OK count. The "View" extra in the result names
		// the field that started the pick, and "ICD" holds the chosen entry.
		if (requestCode == 1 && resultCode == RESULT_OK) {
		 
			Bundle extras = data.getExtras();
			IcdResponse response = (IcdResponse) data.getExtras()
					.getSerializable("ICD");
			 
			switch ((Integer) extras.getSerializable("View")) {
			case R.id.sp_icd_a:
				// Clearing first keeps at most one entry per cause, which is the index 0 that
				// saveData reads.
				icd1.clear();
				icd1.add(response);
				sp_icd_a.setText(response.getIcd() + "     |     "
						+ response.getName());
				break;
			case R.id.sp_icd_b:
				icd2.clear();
 				icd2.add(response);
				sp_icd_b.setText(response.getIcd() + "     |     "
						+ response.getName());
				break;
			case R.id.sp_icd_c:
				icd3.clear();
				icd3.add(response);
				sp_icd_c.setText(response.getIcd() + "     |     "
						+ response.getName());
				break;
			case R.id.sp_icd_d:
				icd4.clear();
				icd4.add(response);
				sp_icd_d.setText(response.getIcd() + "     |     "
						+ response.getName());
				break;
			case R.id.sp_icd_e:
				icd5.clear();
 				icd5.add(response);
				sp_icd_e.setText(response.getIcd() + "     |     "
						+ response.getName());
				break;
			case R.id.sp_icd_f:
				icd6.clear();
				icd6.add(response);
				sp_icd_f.setText(response.getIcd() + "     |     "
						+ response.getName());
				break;
			case R.id.sp_icd_g:
				icd7.clear();
				icd7.add(response);
				sp_icd_g.setText(response.getIcd() + "     |     "
						+ response.getName());
				break;
			case R.id.sp_icd_h:
				icd8.clear();
 				icd8.add(response);
				sp_icd_h.setText(response.getIcd() + "     |     "
						+ response.getName());
				break;
			 
			default:
				break;
			}

		}
	}

	/**
	 * Checks run in order and stop at the first failure. A failing field is marked with
	 * text_yellow_h, and a passing one is reset to white. Fields after a failure keep their old
	 * colour until the next run.
	 */
	private boolean CheckValue() {
		if (name_et.getText() == null || name_et.getText().toString().equals("")) {
			MyApplication.showToastShort("姓名必填");
			name_et.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			name_et.setBackgroundResource(R.color.white);
		}

		if (birth_date.getText() == null || birth_date.getText().toString().equals("")) {
			MyApplication.showToastShort("出生日期必填");
			birth_date.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			birth_date.setBackgroundResource(R.color.white);
		}
		
		if (idcard.getText() == null
				&& !idcardtype_code.get(card_type_sp.getSelectedItemPosition()).getCode().equals("99")) {//非未知
			MyApplication.showToastShort("证件号码必填");
			idcard.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			idcard.setBackgroundResource(R.color.white);
		}
		
		if (death_date_et.getText() == null || death_date_et.getText().toString().equals("")) {
			MyApplication.showToastShort("死亡日期必填");
			death_date_et.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			death_date_et.setBackgroundResource(R.color.white);
		}
		
		if (death_age.getText() == null || death_age.getText().toString().equals("")) {
			MyApplication.showToastShort("死亡年龄必填");
			death_age.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			death_age.setBackgroundResource(R.color.white);
		}
		
		if (familyname.getText() == null || familyname.getText().toString().equals("")) {
			MyApplication.showToastShort("家属姓名必填");
			familyname.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			familyname.setBackgroundResource(R.color.white);
		}
		// The contact's ID must be non-empty and pass Tools.JrdugeIdcard.
		if (familyidcard.getText() == null || familyidcard.getText().toString().equals("") ||!Tools.JrdugeIdcard(familyidcard.getText().toString())) {
			MyApplication.showToastShort("家属身份证号码为空或格式错误");
			familyidcard.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			familyidcard.setBackgroundResource(R.color.white);
		}
		if (familyaddress.getText() == null || familyaddress.getText().toString().equals("")) {
			MyApplication.showToastShort("家属地址或工作单位必填");
			familyaddress.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			familyaddress.setBackgroundResource(R.color.white);
		}
		if (familyphone.getText() == null || familyphone.getText().toString().equals("")) {
			MyApplication.showToastShort("家属电话号码必填");
			familyphone.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			// A phone that fails Tools.checkPhone is marked and rejected without a toast from this
			// method.
			if(!Tools.checkPhone(familyphone.getText().toString())){
				familyphone.setBackgroundResource(R.color.text_yellow_h);
				return false;
			}
			familyphone.setBackgroundResource(R.color.white);
		}
		
		if (sp_icd_a.getText() == null || sp_icd_a.getText().toString().equals("")) {
			MyApplication.showToastShort("直接死亡原因（a）必填");
			sp_icd_a.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			sp_icd_a.setBackgroundResource(R.color.white);
		}
		
		if (et_date_1.getText() == null || et_date_1.getText().toString().equals("")) {
			MyApplication.showToastShort("发病至死亡大概间隔时间（a）必填");
			et_date_1.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			et_date_1.setBackgroundResource(R.color.white);
		}
		
		if (tv_livingaddress_a.getText() == null || tv_livingaddress_a.getText().toString().equals("")) {
			MyApplication.showToastShort("常住地址(省市区)必填");
			tv_livingaddress_a.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			tv_livingaddress_a.setBackgroundResource(R.color.white);
		}
		
		if (tv_livingaddress_a_2.getText() == null || tv_livingaddress_a_2.getText().toString().equals("")) {
			MyApplication.showToastShort("常住地址(街道/镇)必填");
			tv_livingaddress_a_2.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			tv_livingaddress_a_2.setBackgroundResource(R.color.white);
		}
		
		if (tv_livingaddress_a_3.getText() == null || tv_livingaddress_a_3.getText().toString().equals("")) {
			MyApplication.showToastShort("常住地址(社区/村)必填");
			tv_livingaddress_a_3.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			tv_livingaddress_a_3.setBackgroundResource(R.color.white);
		}
		
		if (tv_livingaddress_b.getText() == null || tv_livingaddress_b.getText().toString().equals("")) {
			MyApplication.showToastShort("常住地址(省市区)必填");
			tv_livingaddress_b.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			tv_livingaddress_b.setBackgroundResource(R.color.white);
		}
		
		if (tv_livingaddress_b_2.getText() == null || tv_livingaddress_b_2.getText().toString().equals("")) {
			MyApplication.showToastShort("常住地址((街道/镇)必填");
			tv_livingaddress_b_2.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			tv_livingaddress_b_2.setBackgroundResource(R.color.white);
		}
		
		if (tv_livingaddress_b_3.getText() == null || tv_livingaddress_b_3.getText().toString().equals("")) {
			MyApplication.showToastShort("常住地址(社区/村)必填");
			tv_livingaddress_b_3.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			tv_livingaddress_b_3.setBackgroundResource(R.color.white);
		}
 
		if (tv_inputdate.getText() == null || tv_inputdate.getText().toString().equals("")) {
			MyApplication.showToastShort("填报日期必填");
			tv_inputdate.setBackgroundResource(R.color.text_yellow_h);
			return false;
		}else{
			tv_inputdate.setBackgroundResource(R.color.white);
		}
 
		return true;
	 
	}
   
	/**
	 * Gives every field that CheckValue can highlight a white background at start-up.
	 */
	private void initView(){
		name_et.setBackgroundResource(R.color.white);
		birth_date.setBackgroundResource(R.color.white);
		death_age.setBackgroundResource(R.color.white);
		idcard.setBackgroundResource(R.color.white);
		death_date_et.setBackgroundResource(R.color.white);
		familyaddress.setBackgroundResource(R.color.white);
		familyidcard.setBackgroundResource(R.color.white);
		familyname.setBackgroundResource(R.color.white);
		familyphone.setBackgroundResource(R.color.white);
		sp_icd_a.setBackgroundResource(R.color.white);
		et_date_1.setBackgroundResource(R.color.white);
 		tv_livingaddress_a.setBackgroundResource(R.color.white);
		tv_livingaddress_a_2.setBackgroundResource(R.color.white);
		tv_livingaddress_a_3.setBackgroundResource(R.color.white);
		tv_livingaddress_b.setBackgroundResource(R.color.white);
		tv_livingaddress_b_2.setBackgroundResource(R.color.white);
		tv_livingaddress_b_3.setBackgroundResource(R.color.white);
	}
	
	/**
	 * Age is the difference between the DateUtil.getYear values of the two date strings. A
	 * negative result toasts a message and returns null.
	 */
	private String Calculate(String start,String end){
		
 
		int age=DateUtil.getYear(end)-DateUtil.getYear(start);
		if(age<0){
 
			MyApplication.showToastShort("参数填写错误，死亡日期小于出生日期");
			
			return null;
		}
	 
		
		return String.valueOf(age);
	}
	
	/**
	 * Only for card-type code "1". Tools.parseCertificateNo supplies the birthday and sex: "M"
	 * selects sex code "1" and "F" selects "2". With no sex, its status message is shown instead.
	 */
	public void setIdcard(){
		if(idcard.getText()!=null){
			if(idcardtype_code.get(card_type_sp.getSelectedItemPosition()).getCode().equals("1")){
				ResultDTO dto=new ResultDTO();
				dto=Tools.parseCertificateNo(idcard.getText().toString());
				birth_date.setText(dto.getBirthday());
				if(dto.getSex()!=null){
					if(dto.getSex().equals("M")&&sex_code.size()>0){
						SpDataCheck(sex, sex_code, "1");//男
					}else if(dto.getSex().equals("F")&&sex_code.size()>0){
						SpDataCheck(sex, sex_code, "2");//女
					}
				}else{
					MyApplication.showToastShort(dto.getStatueMessage().toString());
				}
				
			}
		}
	}

	/**
	 * For sex code "2" it inflates a fresh spinner into pregnant_death_ll, listing 否 (code "2")
	 * before 是 (code "1"), so the default is "2". Any other code empties and hides the block.
	 */
	private void setPregnant_death(String sex2) {
		if(sex2.equals("2")){
			View pregnant_death_view = inflater.inflate(R.layout.pregnant_death,
					null);
			pregnant_death_view.getLayoutParams();
			pregnant_death = (Spinner) pregnant_death_view
					.findViewById(R.id.pregnant_death);
			List<CodeResponse> pregnant_death_list = new ArrayList<CodeResponse>();

			CodeResponse codeResponse1 = new CodeResponse();
			codeResponse1.setCode("2");
			codeResponse1.setName("否");
			pregnant_death_list.add(codeResponse1);

			CodeResponse codeResponse2 = new CodeResponse();
			codeResponse2.setCode("1");
			codeResponse2.setName("是");
			pregnant_death_list.add(codeResponse2);

			CodeSpinnerAdapter codeSpinnerAdapter_sms = new CodeSpinnerAdapter(
					this, R.layout.text_spinner, pregnant_death_list);

			pregnant_death.setAdapter(codeSpinnerAdapter_sms);
			pregnant_death_ll.removeAllViews();
			pregnant_death_ll.addView(pregnant_death_view);
			pregnant_death_ll.setVisibility(LinearLayout.VISIBLE);
		}else{
			pregnant_death_ll.removeAllViews();
			pregnant_death_ll.setVisibility(LinearLayout.GONE);
		}
		
	}

}
