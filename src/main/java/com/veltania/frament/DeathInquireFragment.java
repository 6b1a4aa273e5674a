/*
 * Shows and submits a death-survey form. onCreateView binds the views, reads deathid and status
 * from the host activity's intent, then requests the stored survey and the relation dictionary;
 * each reply returns through parseJson2, which routes it by tag to one of five Handlers that fill
 * the form. The contact address comes from three cascading popups: province, city and area from
 * local data, then a town request, then a community request, with all ids gathered in
 * livingaddress. Saving validates with CheckValue, copies the form into the loaded record and
 * posts it; a success reply finishes the activity.
 */
package com.veltania.frament;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.LoadingDialog;
import com.veltania.view.wheelview.NumericWheelAdapter;
import com.veltania.view.wheelview.OnWheelScrollListener;
import com.veltania.view.wheelview.OnWheelScrollListener3;
import com.veltania.view.wheelview.WheelView;
import com.veltania.view.wheelview.WheelView2;
import com.veltania.view.wheelview.WheelView3;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

public class DeathInquireFragment extends Fragment implements NetworkCallback {
	@Bind(R.id.head)
	LinearLayout head;
	@Bind(R.id.livingaddress_tv)
	TextView livingaddress_tv;// 联系地址 省 市 区

	@Bind(R.id.livingaddress_tv_2)
	TextView livingaddress_tv_2;// 联系地址 街道

	@Bind(R.id.livingaddress_tv_3)
	TextView livingaddress_tv_3;// 联系地址 社区


	@Bind(R.id.text_et)
	EditText text_et;// 死者生前病史和症状体征

	@Bind(R.id.relation_name)
	EditText relation_name;// 姓名
	
	@Bind(R.id.death_relation)
	Spinner death_relation;//与死者关系
	
	@Bind(R.id.death_reason)
	EditText death_reason;//死因
	
	@Bind(R.id.phone)
	EditText phone;//手机号
	
	@Bind(R.id.workaddress)
	EditText workaddress;//工作单位

	@Bind(R.id.et_livingaddress_d)
	EditText et_livingaddress_d;// 详细地址
	
	//调查信息
	@Bind(R.id.survey_person)
	EditText survey_person;//调查人
	
	@Bind(R.id.survey_date)
	TextView survey_date;//调查日期
	
	@Bind(R.id.record_person)
	TextView record_person;//记录人

	@Bind(R.id.record_date)
	TextView record_date;//记录日期
	
	@Bind(R.id.record_org)
	TextView record_org;//记录单位

	@Bind(R.id.confirm)
	TextView confirm;// 保存btn

	/**
	 * Set in onCreateView and then used for the network client, popup inflation, local address
	 * data and toasts; it is null before that.
	 */
	private Context mContext;

	/**
	 * Sends every request; replies come back to parseJson2 because this fragment is passed in as
	 * the callback.
	 */
	private NetworkImpl networkImpl;

	/**
	 * Shown only by subStreet_t, and closed by the town and community handlers and by onDestroy.
	 */
	private LoadingDialog loadingDialog = new LoadingDialog();

	/**
	 * Starting position of the date wheels. These three are never reassigned in this class, so
	 * every date picker opens at year 2000, month 1 (mMonth is zero-based) and day 1.
	 */
	private int mYear = 2000;
	private int mMonth = 0;
	private int mDay = 1;

	private Calendar calendar = Calendar.getInstance();

	private LayoutInflater inflater = null;

	/**
	 * Shared by all four popups. Each build reassigns it, so it refers only to the most recently
	 * built picker container.
	 */
	private LinearLayout ll_pick;
	private PopupWindow popWindow_date;
	/**
	 * Label that the date picker's confirm button writes into. It is reset on every open, so one
	 * popup serves both survey_date and record_date.
	 */
	private TextView date_target;
	private PopupWindow popWindow_address;
	private PopupWindow popWindow_town;
	private PopupWindow popWindow_community;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	/**
	 * Last date assembled by scrollListener, in year-month-day form with two-digit month and day.
	 * Confirm writes it as it stands, so confirming without scrolling gives this initial value or
	 * whatever was scrolled last.
	 */
	private String firstday = "2000-01-01";
	/**
	 * Lowest year on the year wheel, set to the current year minus 120; a wheel index plus
	 * initYear gives the year.
	 */
	int initYear = 0;

	private WheelView3 province;// 省
	private WheelView3 city;// 市
	private WheelView3 area;// 地区/县

	/**
	 * These codes and names are filled by the address picker's confirm and then copied into
	 * livingaddress.
	 */
	private String province_code;
	private String province_name;

	private String city_code;
	private String city_name;

	private String area_code;
	private String area_name;

	/**
	 * provinceInfos is loaded from ToolAnalysisData when the address picker is built; cityInfos
	 * and areaInfos hold the lists shown on the city and area wheels and are swapped by intiCity
	 * and initArea.
	 */
	private List<ProvinceInfo> provinceInfos = new ArrayList<>();
	private List<CityInfo> cityInfos = new ArrayList<>();
	private List<AreaInfo> areaInfos = new ArrayList<>();

	private ProvinceWheelAdapter provinceWheelAdapter;
	private CityWheelAdapter cityWheelAdapter;
	private AreaWheelAdapter areaWheelAdapter;

	private String status;// 状态2 新增提交 3 修改保存

	private LayoutInflater inflater1 = null;

	private TownWheelAdapter townWheelAdapter;// 乡镇适配器
	private TownWheelAdapter communityAdapter;// 居委会适配器
	/**
	 * Filled by handler_town and handler_community; the pickers index these lists with the wheel
	 * position when a choice is confirmed.
	 */
	private List<D07000000> townObj = new ArrayList<>();// 乡镇数据集
	private List<D07000000> communityObj = new ArrayList<>();// 居委会数据集

	private WheelView2 town;// 乡镇
	protected WheelView2 community;// 居委会

	private String town_code;
	private String town_name;

	/**
	 * Request object for the town query, built by the address picker's confirm or by TurnAdddress.
	 */
	private D07000000 street;
	private D07000000 community_D;
	/**
	 * Survey id taken from the intent; it is used to load the record and is also sent as the
	 * DeathId of the saved one.
	 */
	private String deathid;

	/**
	 * Holds the ids and names of the chosen contact address at every level. setData replaces it
	 * from the loaded record, the pickers update it, and saveData reads its ids.
	 */
	private AddressResponse livingaddress = new AddressResponse();
	/**
	 * Dictionary type sent by sub_code, and passed again to getHandler when that reply is parsed.
	 */
	private String type = "CONTACT";

	/**
	 * The record from getDeathSurvey. saveData writes the form into this same object and sends it,
	 * so any field the form does not set keeps its loaded value.
	 */
	DeathSurveyResquest deathSurveyResquest_get = new DeathSurveyResquest();

	/**
	 * Relation codes kept in the same order as the death_relation spinner items, so a spinner
	 * position indexes this list.
	 */
	private List<CodeResponse> relation_code = new ArrayList<>();

	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// Closes a loading dialog that a pending town request may have left open.
		loadingDialog.closeDialog();

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a container no view is built and no request is sent.
		if (container == null) {
			return null;

		}
		// mContext and networkImpl must be set before initView and the requests below use them.
		mContext = getContext();
		networkImpl = new NetworkImpl(mContext, this);

		View view = inflater.inflate(
				R.layout.death_inquire, container, false);
		ButterKnife.bind(this, view);
		head.setVisibility(View.GONE);
		// A separate inflater from the system service, used for every popup layout.
		inflater1 = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();

		deathid = getActivity().getIntent().getStringExtra("deathid");

		status = getActivity().getIntent().getStringExtra("status");
		// Status "4" hides the save button. Status "2" prefills the recording organization and
		// recorder from Global properties and both dates with today's date. Any other value,
		// including null, leaves these fields for setData to fill.
		if (status != null && status.equals("4")) {
			confirm.setVisibility(View.INVISIBLE);
		} else if (status != null && status.equals("2")) {

			record_org.setText(Global.getInstance().getProperty("doc.hospital_name"));
			record_date.setText(DateUtil.currentdate());
			survey_date.setText(DateUtil.currentdate());
			record_person.setText(Global.getInstance().getProperty("doc.doctor_name"));
		}

		// Both requests go out together and their replies can arrive in either order. For that
		// reason setData and handle_code each select the relation only when the other's data is
		// already present.
		sub_getdata(deathid);
		sub_code(type);
		return view;
	}
	
	/*
	 * 查询关系
	 */
	private void sub_code(String type) {
		// Builds the dictionary request for the given type; its reply carries tag "getDicByType"
		// and reaches handle_code.
		CodeRequest codeRequest = new CodeRequest();
		codeRequest.setType(type);
		String json = JsonTool.complexMap2JsonM9ByRequest("getDicByType",
				codeRequest);
		this.postNetworkString(Global.HOST, json, "getDicByType");
	}

	/*
	 * 保存信息
	 */
	private void sub_savedata(DeathSurveyResquest deathSurveyResquest) {
		// saveData returns null when validation fails, and in that case nothing is sent.
		if (deathSurveyResquest != null) {
			String json = JsonTool.complexMap2JsonM9ByResquestDoc(
					"pushDeathSurvey", deathSurveyResquest);

			this.postNetworkString(Global.HOST, json, "pushDeathSurvey");
		}
	}

	/*
	 * 查询信息
	 */
	private void sub_getdata(String deathid) {
		// Only the id is set; the reply is parsed from its "survey" field and handed to
		// handle_data.
		DeathSurveyResquest deathSurveyResquest = new DeathSurveyResquest();
		deathSurveyResquest.setId(deathid);
		String json = JsonTool.complexMap2JsonM9ByResquestDoc(
				"getDeathSurvey", deathSurveyResquest);

		this.postNetworkString(Global.HOST, json, "getDeathSurvey");
	}

	/*
	 * 根据上级查询乡镇
	 */
	private void subStreet_t(D07000000 dO7000000) {
		// The dialog opened here is closed by handler_town once the reply is handled.
		loadingDialog.showDialog(mContext);
		String json = JsonTool.complexMap2JsonM9From(
				"D07.00.00.00", dO7000000);
		// The town and community queries use the same service name. Their different tags are what
		// make parseJson2 send the replies to different handlers.
		this.postNetworkString(Global.HOST, json, "D07.00.00.00_town");
	}

	/*
	 * 根据上级查询社区
	 */
	private void subStreet_c(D07000000 dO7000000) {

		// No loading dialog is shown here, although handler_community still closes the shared one.
		String json = JsonTool.complexMap2JsonM9From(
				"D07.00.00.00", dO7000000);
		this.postNetworkString(Global.HOST, json, "D07.00.00.00_com");
	}

	/*
	 * 保存数据
	 */
	private DeathSurveyResquest saveData() {
		// The new object is replaced at once by the loaded record, so the request that gets sent
		// is deathSurveyResquest_get itself.
		DeathSurveyResquest deathSurveyResquest = new DeathSurveyResquest();
		deathSurveyResquest = deathSurveyResquest_get;
		// The operation, and for status "2" the organization and employee, are written before
		// validation. They therefore stay on the loaded record even when CheckValue fails.
		if (status != null && status.equals("2")) {
			deathSurveyResquest.setOper("add");
			deathSurveyResquest.setOrgCode(Global.getInstance().getProperty("doc.hospital_id"));
			deathSurveyResquest.setEmpId(Global.getInstance().getProperty("doc.doctor_id"));
			deathSurveyResquest.setEmpName(Global.getInstance().getProperty("doc.doctor_name"));
		} else if (status != null && status.equals("3")) {
			deathSurveyResquest.setOper("update");
		}

		// CheckValue stops at the first empty or invalid required field and returns false, which
		// makes this method return null.
		if (CheckValue()) {
			deathSurveyResquest.setCrtTime(record_date.getText().toString());
			deathSurveyResquest.setDeathReason(death_reason.getText().toString());
			deathSurveyResquest.setDeathId(deathid);
			deathSurveyResquest.setHistoryDisease(text_et.getText().toString());
			deathSurveyResquest.setRespondents(relation_name.getText().toString());

			// Once handle_code has filled relation_code in the spinner's order, the selected
			// position maps directly to a dictionary code.
			int relaPos = death_relation.getSelectedItemPosition();
			// A position of -1 (no selection) or an empty code list leaves the relation as it was
			// loaded.
			if (relaPos >= 0 && relaPos < relation_code.size()) {
				deathSurveyResquest.setDeathDefunctRela(relation_code.get(relaPos).getCode());
			}
			deathSurveyResquest.setInvestigationDate(survey_date.getText().toString());
			deathSurveyResquest.setInvestigatorAddress(et_livingaddress_d.getText().toString());
			// The address ids come from livingaddress, not from the visible labels.
			deathSurveyResquest.setInvestigatorProvince(livingaddress.getProvince_id());
			deathSurveyResquest.setInvestigatorCity(livingaddress.getCity_id());
			deathSurveyResquest.setInvestigatorCounty(livingaddress.getArea_id());
			deathSurveyResquest.setInvestigatorCommunity(livingaddress.getCommunity_id());
			deathSurveyResquest.setInvestigatorTown(livingaddress.getStreet_id());
			deathSurveyResquest.setInvestigatorWork(workaddress.getText().toString());
			deathSurveyResquest.setInvestigators(survey_person.getText().toString());
			deathSurveyResquest.setPhone(phone.getText().toString());
			return deathSurveyResquest;
		} else {
			return null;
		}

	}

	/*
	 * 设置信息
	 */
	private void setData(DeathSurveyResquest deathSurveyResquest) {
		// Fills the form from a loaded record, passing text through Global's Turnnull and dates
		// through TurnDate.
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
		// If the relation codes have not arrived yet, handle_code makes this selection later using
		// deathSurveyResquest_get.
		if (relation_code.size() > 0) {

			SpDataCheck(death_relation, relation_code,
					deathSurveyResquest.getDeathDefunctRela());
		}
		// When the area id matches, TurnAdddress resolves names from the local province data and
		// also sends the town request. The street and community ids are stored next, so that
		// handler_town and handler_community can match them to names and fill the two labels.
		livingaddress = TurnAdddress(deathSurveyResquest.getInvestigatorProvince(),
				deathSurveyResquest.getInvestigatorCity(), deathSurveyResquest.getInvestigatorCounty());
		livingaddress.setStreet_id(deathSurveyResquest_get.getInvestigatorTown());
		livingaddress.setCommunity_id(deathSurveyResquest_get.getInvestigatorCommunity());
		livingaddress_tv.setText(Global.getInstance().Turnnull(livingaddress.getProvince_name()) + "-"
				+ Global.getInstance().Turnnull(livingaddress.getCity_name()) + "-" + Global.getInstance().Turnnull(livingaddress.getArea_name()));
		
		// TurnAdddress sets no street or community names, so this text is built from unset names;
		// handler_town later replaces it with the matched street name.
		livingaddress_tv_2.setText(
				Global.getInstance().Turnnull(livingaddress.getStreet_name()) + "-" +
						Global.getInstance().Turnnull(livingaddress.getCommunity_name()));
		
		et_livingaddress_d.setText(Global.getInstance().Turnnull(deathSurveyResquest.getInvestigatorAddress()));

	}

	/*
	 * 关系赋值
	 */
	public void SpDataCheck(Spinner sp, List<CodeResponse> datalist, String obj) {

		// Selects every position whose code equals obj, so with duplicate codes the last match
		// wins. No match, or a null obj, leaves the selection unchanged.
		for (int i = 0; i < datalist.size(); i++) {

			if (datalist.get(i).getCode().equals(obj)) {

				sp.setSelection(i);

			}
		}
	}
	
	@OnClick(R.id.confirm)
	public void confirm() {
		// saveData returns null on a validation failure, and sub_savedata then sends nothing.
		DeathSurveyResquest deathSurveyResquest = saveData();
		sub_savedata(deathSurveyResquest);
	}
	
	private void initView() {
		// Defaults the investigator to the doctor name from Global properties; setData overwrites
		// it when a record loads.
		survey_person.setText(Global.getInstance().getProperty("doc.doctor_name"));
	}

	/*
	 * 日期显示选择
	 */
	private void showPopupWindowDate(View anchor) {
		// The target is updated on every open, but the picker is built only on the first open.
		// Both date labels therefore share one popup and its wheel positions.
		date_target = (TextView) anchor;
		if (popWindow_date == null) {
			View pickerView = inflater1.inflate(R.layout.pop_year_select, null);
			popWindow_date = new PopupWindow(pickerView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			ll_pick = (LinearLayout) pickerView.findViewById(R.id.ll_pick);
			ll_pick.addView(getDataPick((TextView) anchor));
		}
		popWindow_date.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 设置popWindow的显示和消失动画
		popWindow_date.setFocusable(true);
		// 设置popWindow的焦点
		popWindow_date.setOutsideTouchable(true);
		// 设置popWindow的外面可点击
		popWindow_date.setBackgroundDrawable(new BitmapDrawable());

		popWindow_date.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popWindow_date.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	/*
	 * 日期选择
	 */
	private View getDataPick(TextView date_tv) {
		// The year wheel spans from the current year minus 120 up to the current year.
		Calendar c = Calendar.getInstance();
		int norYear = c.get(Calendar.YEAR);
		initYear = c.get(Calendar.YEAR) - 120;
		int curYear = mYear;
		int curMonth = mMonth + 1;
		int curDate = mDay;

		View view = inflater1.inflate(R.layout.wheel_date_picker, null);

		// year
		year = (WheelView) view.findViewById(R.id.year);

		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				initYear, norYear);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);
		// month
		month = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12, "%02d");
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) view.findViewById(R.id.day);
		// initDay gives the day wheel its adapter, sized for the starting year and month, and this
		// must happen before setCurrentItem is called on it below.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);

		// Wheel indexes are offsets: the year index is the year minus initYear, and the month and
		// day indexes are the value minus 1.
		year.setCurrentItem(curYear - initYear);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);

		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);

		// button param
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popWindow_date.dismiss();
			}
		});
		// Writes the last assembled firstday into whichever label opened the popup; it does not
		// read the wheels itself.
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 设置文本的显示
				date_target.setText(firstday);
				popWindow_date.dismiss();
			}
		});
		return view;

	}

	/**
	 * Runs whenever any of the three date wheels stops scrolling.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem() + initYear;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			// Rebuilding the day adapter keeps the day range right for the new month; for example,
			// month 2 in a year divisible by 4 gives days 1 to 29.
			initDay(n_year, n_month);

			// Pads the month and day to two digits; for example, month index 2 gives "03" and day
			// index 14 gives "15".
			firstday = (year.getCurrentItem() + initYear) + "-"
					+ ((month.getCurrentItem() + 1) < 10 ? "0"
							+ (month.getCurrentItem() + 1) : (month
							.getCurrentItem() + 1))
					+ "-"
					+ ((day.getCurrentItem() + 1) < 10 ? "0"
							+ (day.getCurrentItem() + 1) : (day
							.getCurrentItem() + 1)) + "";

		}

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}
	};

	/**
	 * Replaces the day wheel's adapter with one that runs from 1 to the month length from getDay,
	 * formatted as two digits.
	 */
	private void initDay(int year, int month) {
		// 日
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1,
				getDay(year, month), "%02d");
		day.setAdapter(numericWheelAdapter);

	}

	/**
	 * 根据年 , 月 获得当月的 日 的最大值
	 *
	 * @param year
	 * @param month
	 * @return
	 */
	private int getDay(int year, int month) {
		// Treats any year divisible by 4 as a leap year, giving 29 for month 2 and otherwise 28.
		// Months 1, 3, 5, 7, 8, 10 and 12 give 31, and every other value, including out-of-range
		// ones, gives 30.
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

	private void showPopupWindowCommunity(View anchor) {

		// Built only on the first call; later openings reuse the same wheel and adapter.
		if (popWindow_community == null) {
			// 加载布局
			View pickerView = inflater1.inflate(R.layout.pop_year_select, null);
			popWindow_community = new PopupWindow(pickerView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			ll_pick = (LinearLayout) pickerView.findViewById(R.id.ll_pick);
			ll_pick.addView(getCommunityPick((TextView) anchor));
		}
		popWindow_community.setAnimationStyle(android.R.style.Animation_InputMethod);

		popWindow_community.setFocusable(true);

		popWindow_community.setOutsideTouchable(true);

		popWindow_community.setBackgroundDrawable(new BitmapDrawable());


		popWindow_community.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		popWindow_community.showAtLocation(anchor, Gravity.CENTER, 0, 0);

	}

	/**
	 * date_tv is the community label that receives the choice.
	 */
	private View getCommunityPick(TextView date_tv) {
		View view = inflater1.inflate(R.layout.wheel_hos_picker, null);

		community = (WheelView2) view.findViewById(R.id.hos_name);


		communityAdapter = new TownWheelAdapter(communityObj, 26);
		community.setAdapter(communityAdapter);

		community.setCyclic(true);

		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);


		// button param
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				popWindow_community.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(


					View v) {

				// With no communities loaded, confirm only closes the popup and leaves the label
				// and ids unchanged.
				if (communityObj.size() > 0) {

					community_D = new D07000000();
					community_D = communityObj.get(community.getCurrentItem());


					// 设置文本的显示
					date_tv.setText(community_D.getRGN_NAME());
					livingaddress.setCommunity_id(community_D.getRGN_CODE());
					livingaddress.setCommunity_name(community_D.getRGN_NAME());
				}
				popWindow_community.dismiss();

			}
		});

		return view;

	}


	private void showPopupWindowTown(View anchor) {

		if (popWindow_town == null) {
			View pickerView = inflater1.inflate(R.layout.pop_year_select, null);
			popWindow_town = new PopupWindow(pickerView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			ll_pick = (LinearLayout) pickerView.findViewById(R.id.ll_pick);
			ll_pick.addView(getTownPick((TextView) anchor));
		}
		popWindow_town.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 设置popWindow的显示和消失动画
		popWindow_town.setFocusable(true);
		// 设置popWindow的焦点
		popWindow_town.setOutsideTouchable(true);
		// 设置popWindow的外面可点击
		popWindow_town.setBackgroundDrawable(new BitmapDrawable());
		popWindow_town.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWindow_town.showAtLocation(anchor, Gravity.CENTER, 0, 0);

	}

	private View getTownPick(TextView date_tv) {
		View view = inflater1.inflate(R.layout.wheel_hos_picker, null);

		town = (WheelView2) view.findViewById(R.id.hos_name);


		townWheelAdapter = new TownWheelAdapter(townObj, 26);

		town.setAdapter(townWheelAdapter);

		town.setCyclic(true);

		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);


		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				popWindow_town.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no towns loaded, confirm only closes the popup.
				if (townObj.size() > 0) {
					// The old label text is kept so a changed town can be detected, which then
					// clears the community label.
					String old_community = date_tv.getText().toString();
					community_D = new D07000000();
					community_D = townObj.get(town.getCurrentItem());
					Log.i("CurrentItem2", String.valueOf(town.getCurrentItem()));
					// 设置文本的显示
					date_tv.setText(community_D.getRGN_NAME());
					town_code = community_D.getRGN_CODE();
					town_name = community_D.getRGN_NAME();
					livingaddress.setStreet_id(town_code);
					livingaddress.setStreet_name(town_name);
					// The chosen town entry itself becomes the community query: its parent id is
					// set to its own code and its layer to "4", which changes that element of
					// townObj.
					community_D.setRGN_PARENT_ID(community_D.getRGN_CODE());
					community_D.setRGN_LAYER("4");
					// Communities are requested on every confirm, even when the same town is
					// chosen again.
					subStreet_c(community_D);
					if (livingaddress_tv_2.getText() != null && !date_tv.getText().toString().equals(old_community)) {

						livingaddress_tv_3.setText("");

					}

				}
				popWindow_town.dismiss();


			}
		});

		return view;

	}

	private void showPopupWindowAddress(View anchor) {
		// An open address popup is dismissed and the same one shown again. The picker is built
		// only on the first call, so the wheels keep their last positions.
		if (popWindow_address != null) {
			popWindow_address.dismiss();
		}
		if (popWindow_address == null) {
			View pickerView = inflater1.inflate(R.layout.pop_year_select, null);
			popWindow_address = new PopupWindow(pickerView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			ll_pick = (LinearLayout) pickerView.findViewById(R.id.ll_pick);
			ll_pick.addView(getAddressPick((TextView) anchor));
		}
		popWindow_address.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 设置popWindow的显示和消失动画
		popWindow_address.setFocusable(true);
		// 设置popWindow的焦点
		popWindow_address.setOutsideTouchable(true);
		// 设置popWindow的外面可点击
		popWindow_address.setBackgroundDrawable(new BitmapDrawable());
		popWindow_address.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWindow_address.showAtLocation(anchor, Gravity.CENTER, 0, 0);

	}

	private View getAddressPick(TextView date_tv) {
		View view = inflater1.inflate(R.layout.address_picker, null);
		// The province list is loaded from local data when the picker is built, and that happens
		// once per popup.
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

		// Sets the initial positions. Province index 20 comes first; intiCity then resets the city
		// wheel to 0 and loads its areas. City index 9 and initArea(5) then reload the areas for
		// that city with area index 5. The order matters, because initArea reads the current
		// province and city positions.
		province.setCurrentItem(20);

		intiCity(province.getCurrentItem());
		city.setCurrentItem(9);
		initArea(5);
		area.setCyclic(true);
		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);

		// button param
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				popWindow_address.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String old_address = date_tv.getText().toString();
				street = new D07000000();

				// If the area has a non-empty id, the town query uses that area as parent with
				// layer "3". Otherwise the city is the parent with layer "2", and the area and
				// town codes are blanked.
				if (areaInfos != null && areaInfos.size() > 0
						&& areaInfos.get(area.getCurrentItem()).getArea_id() != null
						&& !areaInfos.get(area.getCurrentItem()).getArea_id().equals("")) {
					street.setRGN_PARENT_ID(areaInfos.get(area
							.getCurrentItem()).getArea_id());
					street.setRGN_LAYER("3");
					// 设置文本的显示
					date_tv.setText(provinceInfos.get(province.getCurrentItem()).getProvince_name() + "-"
							+ cityInfos.get(city.getCurrentItem()).getCity_name() + "-"
							+ areaInfos.get(area.getCurrentItem()).getArea_name());

					// These codes are read again from ToolAnalysisData rather than from the lists
					// on the wheels, indexed by the same wheel positions.
					province_code = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getProvince_id();
					province_name = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getProvince_name();
					city_code = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getCity_id();
					city_name = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getCity_name();
					area_code = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getAreas().get(area.getCurrentItem()).getArea_id();
					area_name = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getAreas().get(area.getCurrentItem()).getArea_name();
				} else {
					street.setRGN_PARENT_ID(cityInfos.get(city.getCurrentItem()).getCity_id());
					street.setRGN_LAYER("2");
					province_code = provinceInfos.get(province.getCurrentItem()).getProvince_id();
					province_name = provinceInfos.get(province.getCurrentItem()).getProvince_name();
					city_code = cityInfos.get(city.getCurrentItem()).getCity_id();
					city_name = cityInfos.get(city.getCurrentItem()).getCity_name();

					date_tv.setText(provinceInfos.get(province.getCurrentItem()).getProvince_name() + "-"
							+ cityInfos.get(city.getCurrentItem()).getCity_name()
					);

					area_code = "";
					area_name = "";
					town_code = "";
					town_name = "";
				}
				livingaddress.setProvince_name(province_name);
				livingaddress.setProvince_id(province_code);
				livingaddress.setCity_id(city_code);
				livingaddress.setCity_name(city_name);
				livingaddress.setArea_id(area_code);

				livingaddress.setArea_id(area_code);
				// A town request is sent on every confirm, whichever branch ran.
				subStreet_t(street);
				// If the province-city-area text changed, the street and community labels are
				// cleared, so CheckValue requires them to be picked again.
				if (livingaddress_tv.getText() != null && !date_tv.getText().toString().equals(old_address)) {
					livingaddress_tv_2.setText("");
					livingaddress_tv_3.setText("");
				}
				popWindow_address.dismiss();
			}
		});

		return view;

	}

	/**
	 * When the province wheel stops, the city list is swapped, which in turn resets the area list.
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
	 * Resets the city wheel to 0, shows the cities of province p and reloads the areas at position
	 * 0. A list with one item is made non-cyclic so it does not repeat.
	 */
	private void intiCity(int p) {

		city.setCurrentItem(0);

		cityInfos.clear();
		cityInfos = provinceInfos.get(p).getCitys();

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
	 * When the city wheel stops, the areas of the current city are reloaded at position 0.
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
	 * Reads the current province and city positions from the wheels, so intiCity must set the city
	 * adapter before calling this.
	 */
	private void initArea(int p) {
		area.setCurrentItem(p);
		areaInfos.clear();
		cityInfos = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys();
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
	 * Both date labels open the same date popup, which writes into whichever label was tapped.
	 */
	@OnClick(R.id.survey_date)
	public void survey_date(View anchor) {
		showPopupWindowDate(anchor);
	}
	
	@OnClick(R.id.record_date)
	public void record_date(View anchor) {
		showPopupWindowDate(anchor);
	}

	@OnClick(R.id.livingaddress_tv_2)
	public void chooseTown(View anchor) {

		showPopupWindowTown(anchor);
	}

	@OnClick(R.id.livingaddress_tv_3)
	public void chooseCommunity(View anchor) {

		showPopupWindowCommunity(anchor);
	}

	@OnClick(R.id.livingaddress_tv)
	public void chooseAddress(View anchor) {

		showPopupWindowAddress(anchor);
	}

	@Override
	public void postNetwork(String s, RequestParams params, String tag) {

	}

	@Override
	public void postNetworkString(String s, String json, String tag) {
		// Posts the JSON body to the given address; the tag comes back with the reply so
		// parseJson2 can route it.
		networkImpl.loadDataStringByResponse(s, json, tag, -1, null,
				NetworkImpl.Request.Post);

	}

	@Override
	public void getNetwork(String s, String tag) {
		networkImpl.loadData(s, null, tag, -1, null, NetworkImpl.Request.Get);
	}

	@Override
	public void parseJson(int rsp, org.json.JSONObject result, String responeTag,
						  int requestTag, Object obj) throws org.json.JSONException {

	}

	/**
	 * Walks the local province, city and area lists, matching the three ids level by level. The
	 * result holds names and ids only down to the deepest level that matched; for example, a
	 * matching province and city with an unknown area leave the area fields unset. When the area
	 * matches, the town request for that area is built in street and sent from here.
	 */
	private AddressResponse TurnAdddress(String province_id,
			String city_id, String area_id) {
		AddressResponse address_response = new AddressResponse();
		List<ProvinceInfo> provinceInfos = ToolAnalysisData
				.getProvinceInfo(mContext);
		for (int i = 0; i < provinceInfos.size(); i++) {
			if (provinceInfos.get(i).getProvince_id().equals(province_id)) {
				address_response.setProvince_name(provinceInfos.get(i)
						.getProvince_name().toString());
				address_response.setProvince_id(provinceInfos.get(i)
						.getProvince_id().toString());
				for (int j = 0; j < provinceInfos.get(i).getCitys().size(); j++) {
					if ((provinceInfos.get(i).getCitys().get(j).getCity_id())
							.equals(city_id)) {
						address_response.setCity_name(provinceInfos.get(i)
								.getCitys().get(j).getCity_name());
						address_response.setCity_id(provinceInfos.get(i)
								.getCitys().get(j).getCity_id());
						for (int k = 0; k < provinceInfos.get(i).getCitys()
								.get(j).getAreas().size(); k++) {
							if ((provinceInfos.get(i).getCitys().get(j)
									.getAreas().get(k)).getArea_id().equals(
									area_id)) {
								address_response.setArea_name(provinceInfos
										.get(i).getCitys().get(j).getAreas()
										.get(k).getArea_name());
								address_response.setArea_id(provinceInfos.get(
										i).getCitys().get(j).getAreas().get(k)
										.getArea_id());
								street = new D07000000();
								street.setRGN_PARENT_ID((provinceInfos
										.get(i).getCitys().get(j).getAreas()
										.get(k)).getArea_id());
								street.setRGN_LAYER("3");
								subStreet_t(street);
							}
						}
					}
				}
			}
		}

		return address_response;
	}

	/**
	 * Requests the communities under address_response's street id, with layer "4"; the reply
	 * reaches handler_community.
	 */
	private void TurnCommunity(String town_id,
							   AddressResponse address_response) {
		community_D = new D07000000();
		community_D.setRGN_PARENT_ID(address_response.getStreet_id());
		community_D.setRGN_LAYER("4");
		subStreet_c(community_D);
	}

	/**
	 * Checks the fields in form order and stops at the first failure, which gets a yellow
	 * background and a toast. Fields checked before it are reset to white, and later ones keep
	 * their previous background.
	 */
	private boolean CheckValue() {
		if ((text_et.getText() == null || text_et.getText().toString()
				.equals(""))) {
			MyApplication.showToastShort("死者生前病史和症状体征必填");
			text_et.setBackgroundResource(R.color.text_yellow_h);
			return false;
		} else {
			text_et.setBackgroundResource(R.color.white);
		}

		if ((relation_name.getText() == null || relation_name.getText()
				.toString().equals(""))) {
			MyApplication.showToastShort("被调查人姓名必填");
			relation_name.setBackgroundResource(R.color.text_yellow_h);
			return false;
		} else {
			relation_name.setBackgroundResource(R.color.white);
		}


		if (phone.getText() == null || phone.getText().toString().equals("")) {
			MyApplication.showToastShort("被调查人手机号为空");
			phone.setBackgroundResource(R.color.text_yellow_h);
			return false;

		} else {
			// A number rejected by Tools.checkPhone is highlighted but gets no toast.
			if (Tools.checkPhone(phone.getText().toString())) {
				phone.setBackgroundResource(R.color.white);

			} else {
				phone.setBackgroundResource(R.color.text_yellow_h);
				return false;
			}
		}

		// The address labels are checked by their text, not by the ids in livingaddress.
		if ((livingaddress_tv.getText() == null || livingaddress_tv.getText()
				.toString().equals(""))) {
			MyApplication.showToastShort("联系地址省市区必填");
			livingaddress_tv.setBackgroundResource(R.color.text_yellow_h);
			return false;
		} else {
			livingaddress_tv.setBackgroundResource(R.color.white);
		}

		if ((livingaddress_tv_2.getText() == null || livingaddress_tv_2
				.getText().toString().equals(""))) {
			MyApplication.showToastShort("联系地址街道必填");
			livingaddress_tv_2.setBackgroundResource(R.color.text_yellow_h);
			return false;
		} else {
			livingaddress_tv_2.setBackgroundResource(R.color.white);
		}

		if ((livingaddress_tv_3.getText() == null || livingaddress_tv_3
				.getText().toString().equals(""))) {
			MyApplication.showToastShort("联系地址社区必填");
			livingaddress_tv_3.setBackgroundResource(R.color.text_yellow_h);
			return false;
		} else {
			livingaddress_tv_3.setBackgroundResource(R.color.white);
		}

		return true;
	}

	Handler handler_town = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The loading dialog is closed first, whether the reply succeeded or failed.
			loadingDialog.closeDialog();
			switch (msg.what) {
				case 1: // 成功
                    List<D07000000> obj_town = (List<D07000000>) msg.obj;

                    // An empty reply leaves the previous town list in place.
                    if (obj_town.size() > 0) {
                        townObj.clear();
                        townObj.addAll(obj_town);

                        for (int i = 0; i < townObj.size(); i++) {
                            // When livingaddress has a street id, the matching town supplies the
                            // street label text and starts the community request through
                            // TurnCommunity.
                            if (livingaddress.getStreet_id() == null) {

                            } else {

                                if (townObj
                                        .get(i)
                                        .getRGN_CODE()
                                        .equals(livingaddress.getStreet_id().toString())) {
                                    livingaddress.setStreet_name(townObj.get(i)
                                            .getRGN_NAME());
                                    livingaddress_tv_2.setText(Global.getInstance()
                                            .Turnnull(livingaddress.getStreet_name()));

                                    TurnCommunity(livingaddress.getStreet_id(),
                                            livingaddress);


                                }
                            }
                        }

                    }

					break;

				default:
					// A failed reply shows its ret_info, unless that is null or equals the success
					// text.
					String resultMsg = "";
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					if (baseResponse.getRet_info() != null
							&& !baseResponse.getRet_info().equals("成功")) {
						// 验证失败
						resultMsg = baseResponse.getRet_info();
						Toast.makeText(mContext, resultMsg, Toast.LENGTH_SHORT)
								.show();
					}
					break;
			}

		}
	};

	Handler handler_community = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
				case 1: // 成功
					List<D07000000> obj_com = (List<D07000000>) msg.obj;

					// An empty reply leaves the previous community list in place.
					if (obj_com.size() > 0) {
						communityObj.clear();
						communityObj.addAll(obj_com);

						for (int i = 0; i < communityObj.size(); i++) {

							// Only the community whose code equals livingaddress's community id
							// updates the stored name and the label.
							if (livingaddress.getCommunity_id() == null) {

							} else {
								if (communityObj
										.get(i)
										.getRGN_CODE()
										.equals(livingaddress.getCommunity_id().toString())) {
									livingaddress.setCommunity_name(communityObj.get(i)
											.getRGN_NAME());
									livingaddress_tv_3.setText(Global.getInstance()
											.Turnnull(livingaddress.getCommunity_name()));
								}
							}

						}

					}

					break;

				default:
					String resultMsg = "";
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					if (baseResponse.getRet_info() != null
							&& !baseResponse.getRet_info().equals("成功")) {
						// 验证失败
						resultMsg = baseResponse.getRet_info();
						Toast.makeText(mContext, resultMsg, Toast.LENGTH_SHORT)
								.show();
					}
					break;
			}

		}
	};

	Handler handle_code = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				case 1:

					// Replaces the code list and the spinner adapter together so their positions
					// line up. If the record has already loaded, its relation is selected here,
					// because setData skipped that step while the list was empty.
					relation_code.clear();
					List<CodeResponse> sex_code0 = (List<CodeResponse>) msg.obj;
					relation_code.addAll(sex_code0);
					CodeSpinnerAdapter sexadapter = new CodeSpinnerAdapter(
							mContext, R.layout.text_spinner, sex_code0);
					death_relation.setAdapter(sexadapter);

					if(deathSurveyResquest_get.getDeathDefunctRela() != null){
						SpDataCheck(death_relation, relation_code, deathSurveyResquest_get.getDeathDefunctRela());

					}

					break;
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					MyApplication.getInstance().showToastShort(
							baseResponse.getRet_info().toString());
					break;
			}
		}

	};

	Handler handle_save = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The cast is done before the switch, so both success and failure replies are expected
			// to carry a BaseResponse.
			BaseResponse baseResponse = (BaseResponse) msg.obj;
			switch (msg.what) {

				case 1:

					// On success the activity is closed; otherwise ret_info is shown and the form
					// stays open.
					MyApplication.showToastShort("保存成功");
					getActivity().finish();

					break;
				default:

					MyApplication.getInstance().showToastShort(
							baseResponse.getRet_info().toString());

					break;
			}
		}

	};

	Handler handle_data = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

				case 1:

					DeathSurveyResquest DeathSurveyResquest_get = (DeathSurveyResquest) msg.obj;

					// Stored in the field first, because saveData and handle_code both read
					// deathSurveyResquest_get.
					deathSurveyResquest_get = DeathSurveyResquest_get;
					setData(deathSurveyResquest_get);

					break;
				default:

					BaseResponse baseResponse = (BaseResponse) msg.obj;
					MyApplication.getInstance().showToastShort(
							baseResponse.getRet_info().toString());

					break;
			}
		}

	};

	/**
	 * Routes each reply by the tag given when it was posted, and the Handler returned by
	 * getHandler replaces the matching field. A tag not listed here is ignored.
	 */
	@Override
	public void parseJson2(int rsp, JSONObject result, String responeTag,
			int requestTag, Object obj) throws org.json.JSONException {

		if (responeTag.equals("pushDeathSurvey")) {
			handle_save = ToolAnalysisData.getHandler(result, handle_save,
					null, null, BaseResponse.class, null);

		}

		if (responeTag.equals("getDeathSurvey")) {
			handle_data = ToolAnalysisData.getHandler(result, handle_data,
					"survey", null,
					DeathSurveyResquest.class, null);

		}

		if (responeTag.equals("getDicByType")) {
			handle_code = ToolAnalysisData.getHandler(result, handle_code,
					"data", type, CodeResponse.class, null);
		}

		if (responeTag.equals("D07.00.00.00_town")) {
			handler_town = ToolAnalysisData.getHandler(result, handler_town,
					"", "REG_INFOR", D07000000.class, townObj);
		}

		if (responeTag.equals("D07.00.00.00_com")) {
			handler_community = ToolAnalysisData.getHandler(result,
					handler_community, "", "REG_INFOR", D07000000.class,
					communityObj);
		}


	}

}
