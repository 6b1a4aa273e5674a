/*
 * Adds a family member to the signed-in account. A tap on the add button validates the form and
 * posts a getFamilyRelations check. parseJson2 routes that answer to handle_relation: a true
 * isDatas posts the member directly as SG0045, and any other outcome opens FaceCameraActivity.
 * That activity's "Y" result, seen in onActivityResult, also triggers the SG0045 post, and
 * handle_patient shows its outcome. isClick and isChecking, shared by the tap handler, both
 * handlers and navToFaceCheck, keep repeated taps from sending again. A popup wheel picker fills
 * the birthday string sent with non-ID-card document types.
 */
package com.veltania.KT_Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FamilyRelationRequest;
import com.veltania.Entity.FamilyRelationResponse;
import com.veltania.Entity.FamilyResponse;
import com.veltania.activity.R;
import com.veltania.adapter.PatientRelationAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.wheelview.NumericWheelAdapter;
import com.veltania.view.wheelview.OnWheelScrollListener;
import com.veltania.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

public class AddPatientActivity extends BaseActivity {
	private static final String TAG = "AddPatientActivity";
	private GoogleApiClient client;
	// 页面控件
	private TextView add;
	private EditText name;
	private EditText phone;
	private EditText idcard;
	private EditText cardNum;
	private Spinner relation;
	private Spinner idcard_type;
	private Spinner patient_sex;
	private ImageView back;
	private Spinner cardType;
	private TextView date_tv;
	private PopupWindow popWindow;
	/** 以某年某月某日开始 */
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private int mYear = 1900;
	private int mMonth = 0;
	private int mDay = 1;
	private Calendar calendar = Calendar.getInstance();
	/**
	 * First year on the year wheel, set by getDataPick to the current year minus 120; the wheels'
	 * indexes are offsets from it.
	 */
	int initYear = 0;
	/**
	 * Picked birthday as yyyy-MM-dd, rebuilt whenever a wheel stops or confirm is pressed. It
	 * stays empty until then, and sub and navToFaceCheck send it as is.
	 */
	private String firstday = "";
	/** Last date confirmed in the picker, restored on cancel. */
	private String confirmedDay = "";
	private LinearLayout ll_pick;
	private LayoutInflater inflater = null;
	/** 与此账户的关系 */
	private String relationType = "";
	private String id_type = "0";
	private String sexType = "1";
	private LinearLayout ll_add, ll_phone,ll_birthday,ll_date;
	/**
	 * Guards against repeated taps. Cleared on tap, restored on a validation failure, after 2000
	 * ms once no check is pending, or when the relation check answers.
	 */
	private boolean isClick = true;
	/** True while a relation check has been sent and not yet answered. */
	private boolean isChecking = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_patient);
		mContext = this;
		BindViews();
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	private void BindViews() {
		back = (ImageView) findViewById(R.id.head_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ll_add = (LinearLayout) findViewById(R.id.ll_add);
		ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
		name = (EditText) findViewById(R.id.patient_name);
		idcard = (EditText) findViewById(R.id.patient_idcard);
		phone = (EditText) findViewById(R.id.phone);
		ll_birthday = (LinearLayout) findViewById(R.id.ll_birthday);
		date_tv = (TextView) findViewById(R.id.date_tv);
		date_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindowDate(date_tv);
			}
		});
		// Prefills the phone field with the account's stored phone number.
		phone.setText(Global.getInstance().getProperty("user.member_phone"));
		cardNum = (EditText) findViewById(R.id.treatcard_num);
		add = (TextView) findViewById(R.id.add_patient);
		// 关系选择
		relation = (Spinner) findViewById(R.id.patient_realtion);
		patient_sex = (Spinner) findViewById(R.id.patient_sex);
		patient_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// Positions follow setSex's list order (男, 女, 未知), which maps to codes "1", "2"
				// and "9".
				switch (position) {
				case 0:
					sexType = "1";
					break;
				case 1:
					sexType = "2";
					break;
				case 2:
					sexType = "9";
					break;
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				sexType = "1";
				
			}
		});
		setSex();
		setRelation();
		relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Positions follow setRelation's list (父母, 夫妻, 子女, 其他), which maps to codes 1, 4,
				// 2 and 3. The trailing placeholder item at index 4 falls to the default "5",
				// which the add button rejects.
				switch (arg2) {
				case 0:
					relationType = "1";
					break;
				case 1:
					relationType = "4";
					break;
				case 2:
					relationType = "2";
					break;
				case 3:
					relationType = "3";
					break;
				default:
					relationType = "5";
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				relationType = "4";
			}
		});
		// 证件类型
		idcard_type = (Spinner) findViewById(R.id.patient_id_type);
		setIdType();
		idcard_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Only the ID-card type (index 0) hides the birthday row; every other document
				// type shows it so a date can be picked.
				switch (arg2) {
				case 0:
					id_type = "0";//身份证
					ll_birthday.clearAnimation();
					ll_birthday.setVisibility(View.GONE);
					break;
				case 1:
					id_type = "1";//护照
					ll_birthday.clearAnimation();
					ll_birthday.setVisibility(View.VISIBLE);
					break;
				case 2:
					id_type = "2";//军官证
					ll_birthday.clearAnimation();
					ll_birthday.setVisibility(View.VISIBLE);
					break;
				case 3:
					id_type = "3";//驾驶证
					ll_birthday.clearAnimation();
					ll_birthday.setVisibility(View.VISIBLE);
					break;
				case 4:
					id_type = "4";//残疾证
					ll_birthday.clearAnimation();
					ll_birthday.setVisibility(View.VISIBLE);
					break;
				}
				relation.postInvalidate();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				id_type = "0";
				ll_birthday.setVisibility(View.GONE);
			}
		});
		// 就诊卡类型
		cardType = (Spinner) findViewById(R.id.treatcard_type);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// isClick drops to false on entry, so a second tap does nothing until a validation
				// failure, the delayed check below or handle_relation resets it.
				if(isClick)
				{
					
				isClick = false;
				Log.d(TAG, "点击点击点击: ");
			// Hides the soft keyboard before validating, so any toast is not covered.
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(add.getWindowToken(), 0);
				// Only name, ID number and phone are required; the birthday is never checked here.
				if ("".equals(name.getText().toString()) || "".equals(idcard.getText().toString()) || "".equals(phone.getText().toString()) ) {
					Toast.makeText(AddPatientActivity.this, "请将信息填写完整", Toast.LENGTH_SHORT)
							.show();
					isClick = true;
					return;
				}
				// "5" is the code the placeholder relation maps to, so the user must pick a real
				// relation first.
				if (relationType == "5" || relationType == null) {
					Toast.makeText(AddPatientActivity.this, "请选择与此账户的关系", Toast.LENGTH_SHORT)
							.show();
					isClick = true;
					return;
				}
				isChecking = true;
				subFamilyRelations();
				// The button is re-enabled after 2000 ms only if the server has answered, so a
				// later tap cannot send another check while one is pending.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isChecking) {
							isClick = true;
						}
						
					}
				}, 2000);
				}
			}
		});
	}

	/**
	 * 家庭成员关系选择
	 */
	private void setRelation() {
		List<String> relationList = new ArrayList<String>();
		relationList.add("父母");
		relationList.add("夫妻");
		relationList.add("子女");
		relationList.add("其他");
		relationList.add("请选择与此账户的关系");
		PatientRelationAdapter selectSpinnerAdapter = new PatientRelationAdapter(
				this, R.layout.relation_spinner_selected, relationList);
		selectSpinnerAdapter
				.setDropDownViewResource(R.layout.relation_spinner_item);
		relation.setAdapter(selectSpinnerAdapter);
		// Starts the spinner on the last item, the placeholder prompt.
		relation.setSelection(relationList.size() - 1, true);
	}

	/**
	 * 性别选择
	 */
	private void setSex() {
		List<String> sexList = new ArrayList<String>();
		sexList.add("男");
		sexList.add("女");
		sexList.add("未知");
		ArrayAdapter<String> selectSpinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.relation_spinner_selected, sexList);
		selectSpinnerAdapter
				.setDropDownViewResource(R.layout.relation_spinner_item);
		patient_sex.setAdapter(selectSpinnerAdapter);
	}

	/**
	 * 证件类型选择
	 */
	private void setIdType() {
		List<String> idTypeList = new ArrayList<String>();
		idTypeList.add("身份证");
		idTypeList.add("护照");
		idTypeList.add("军官证");
		idTypeList.add("驾驶证");
		idTypeList.add("残疾证");
		ArrayAdapter<String> IdTypeSpinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.relation_spinner_selected, idTypeList);
		IdTypeSpinnerAdapter.setDropDownViewResource(R.layout.relation_spinner_item);
		idcard_type.setAdapter(IdTypeSpinnerAdapter);
	}

	/**
	 * 添加家庭成员
	 * 
	 * @throws Exception
	 */
	private void sub() throws Exception {
		Log.d(TAG, "sub");
		FamilyResponse familyResponse = new FamilyResponse();
		familyResponse.setMember_num(Global.getInstance().getProperty(
				"user.member_num"));
		familyResponse.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		familyResponse.setName(name.getText().toString());
		familyResponse.setIdcard(idcard.getText().toString());
		familyResponse.setPhone(phone.getText().toString());
		familyResponse.setRelation_type(relationType);
		familyResponse.setIdcard_type(id_type);
		familyResponse.setSex(sexType);
		familyResponse.setBrithday(firstday);
		familyResponse.setBand_flag("Y");
		familyResponse.setVersion(getVersionCode());
		String p = JsonTool.complexMap2JsonM9ByRequest("SG0045", familyResponse);
		postNetworkString(Global.HOST, p, "SG0045");
	}

	/**
	 * Sends the new member's ID number together with the account holder's stored ID number, so the
	 * server can answer whether a relation between them is already on record.
	 */
	private void subFamilyRelations() {
		// 添加家庭成员之前检验
		FamilyRelationRequest familyRelationRequest = new FamilyRelationRequest();
		familyRelationRequest.setZjhm(idcard.getText().toString());
		familyRelationRequest.setJtcyzjhm(Global.getInstance().getProperty(
				"user.member_idcard"));
		String p = JsonTool.complexMap2JsonM9ByRequestDoc("getFamilyRelations",
				familyRelationRequest);
		Log.d(TAG, "subFamilyRelations: " + familyRelationRequest);
		postNetworkString(Global.HOST, p, "getFamilyRelations");
	}
	private Handler handle_relation = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.d("AddPatientActivity", "handleMessage: what = "
					+ msg.what + ", obj = " + msg.obj);
			// The tap left isClick false; navToFaceCheck only goes on while it is true.
			isChecking = false;
			isClick = true;
			switch (msg.what) {
			default:
				// 添加上传人脸和拍照的入口
				navToFaceCheck();
				isClick = true;
				break;
			case 1:
				try {
					FamilyRelationResponse familyRelationResponse = (FamilyRelationResponse) msg.obj;
					Log.d(TAG, "handleMessage: " + familyRelationResponse);
					if (familyRelationResponse.isDatas() == true) {
						Log.d(TAG, "handleMessage: 1");
						sub();
					} else {
						Log.d(TAG, "handleMessage: 2");
						// 添加上传人脸和拍照的入口
						navToFaceCheck();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "handleMessage: catch " + e.getMessage());
					// 添加上传人脸和拍照的入口
					navToFaceCheck();
				}finally{
					isClick = true;
				}
				break;
			}
		}
	};
	private Handler handle_patient = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The cast happens before the switch, and only the default branch reads baseResponse.
			BaseResponse baseResponse = (BaseResponse) msg.obj;
			// 2001 triggers the logout listener, 1002 shows the generic service error, 1 confirms
			// the add and closes the screen, and any other code shows the server's ret_info text.
			switch (msg.what) {
			case 2001:
				Util.LogoutListener(AddPatientActivity.this);
				break;
			case 1002:
				Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			// 添加家庭成员
			case 1:
				try {
					MyApplication.getInstance().showToastShort("添加成功");
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				MyApplication.getInstance().showToastShort(baseResponse.getRet_info().toString());
				break;
			}
		}
	};

	@Override
	public void parseJson2(int what, JSONObject jsonObject, String typeString, int typeObject, Object dataObj)
			throws JSONException {
		// Dispatches on the request type string given to postNetworkString. Each response goes to
		// its handler, and the handler that ToolAnalysisData returns is stored back into the
		// field.
		if (typeString.equals("SG0045")) {
				handle_patient = ToolAnalysisData.getHandler(jsonObject, handle_patient, null, null, BaseResponse.class, null);
		} else if (typeString.equals("getFamilyRelations")) {
			handle_relation =ToolAnalysisData.getHandler(jsonObject, handle_relation, null, null, FamilyRelationResponse.class, null);
		}

	};

	/**
	 * Returns at once while isClick is false, which stops a second launch. It passes the form
	 * fields, without token, bind flag or version, as a serialized FamilyResponse under
	 * "FamilyPerson", marked flag_from "addPatient". Request code 1 ties the result to
	 * onActivityResult, and isClick is restored after 1000 ms.
	 */
	private void navToFaceCheck() {
		if(!isClick){
			return;
		}
		isClick = false;
		Log.d(TAG, "navToFaceCheck");
		Intent intent = new Intent(mContext, FaceCameraActivity.class);
		Bundle bundle = new Bundle();
		FamilyResponse familyResponse = new FamilyResponse();
		familyResponse.setMember_num(Global.getInstance().getProperty(
				"user.member_num"));
		familyResponse.setName(name.getText().toString());
		familyResponse.setIdcard(idcard.getText().toString());
		familyResponse.setPhone(phone.getText().toString());
		familyResponse.setRelation_type(relationType);
		familyResponse.setIdcard_type(id_type);
		familyResponse.setSex(sexType);
		familyResponse.setBrithday(firstday);
		bundle.putSerializable("FamilyPerson", familyResponse);
		intent.putExtras(bundle);
		intent.putExtra("flag_from", "addPatient");
		startActivityForResult(intent, 1);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				isClick = true;
				
			}
		}, 1000);
	}

	public Action getIndexApiAction() {
	    Thing object = new Thing.Builder()
	        .setName("AddPatient Page")
	        .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
	        .build();
	    return new Action.Builder(Action.TYPE_VIEW)
	        .setObject(object)
	        .setActionStatus(Action.STATUS_TYPE_COMPLETED)
	        .build();
	  }
	@Override
	public void onStart() {
		super.onStart();
		// The client is connected before the view action starts, and onStop ends the action before
		// disconnecting, mirroring this order.
		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}

	@Override
	public void onStop() {
		super.onStop();
		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}

	/**
	 * 创建年月日选择器视图
	 * 
	 * @return 选择器视图
	 */
	private View getDataPick() {
		// The year wheel spans the current year minus 120 through the current year. mYear starts
		// at 1900, so curYear is clamped up to initYear and the wheel opens on its first item.
		// mMonth 0 and mDay 1 open the month and day wheels on their first items as well.
		Calendar c = Calendar.getInstance();
		int norYear = c.get(c.YEAR);
		initYear = (c.get(c.YEAR)) - 120;
		int curYear = Math.max(mYear, initYear);
		int curMonth = mMonth + 1;
		int curDate = mDay;
		View mDataPicker = null;
		mDataPicker = inflater.inflate(R.layout.wheel_date_picker, null);
		mDataPicker.getLayoutParams();
		year = (WheelView) mDataPicker.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				initYear, norYear);
		year.setAdapter(numericWheelAdapter1);
		year.setLabel("年");
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);

		month = (WheelView) mDataPicker.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1,
				12, "%02d");
		month.setAdapter(numericWheelAdapter2);
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) mDataPicker.findViewById(R.id.day);
		// The day wheel's range depends on year and month, so it is built from curYear and
		// curMonth instead of a fixed 1..31.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);
		/** 以某年某月某日开始 */
		year.setCurrentItem(curYear - initYear);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);

		TextView confirm = (TextView) mDataPicker.findViewById(R.id.confirm);
		TextView cancel = (TextView) mDataPicker.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel discards any wheel movement by restoring the last confirmed date, or the
				// empty string if none was confirmed.
				firstday = confirmedDay;
				popWindow.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// firstday is recomputed from the wheels here; cancel restores the last confirmed
				// date.
				scrollListener.onScrollingFinished(year);
				confirmedDay = firstday;
				date_tv.setText(firstday);
				popWindow.dismiss();
			}
		});
		return mDataPicker;
	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Rebuilds the day wheel for the chosen year and month, then formats the date with
			// zero-padded month and day. For example, year index 3, month index 1 and day index 8
			// give (initYear+3)-02-09.
			int n_year = year.getCurrentItem() + initYear;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			initDay(n_year, n_month);
			firstday = (year.getCurrentItem() + initYear)
					+ "-"
					+ ((month.getCurrentItem() + 1) < 10 ? "0"
							+ (month.getCurrentItem() + 1) : (month
							.getCurrentItem() + 1))
					+ "-"
					+ ((day.getCurrentItem() + 1) < 10 ? "0"
							+ ((day.getCurrentItem() + 1)) : (day
							.getCurrentItem() + 1));
		}
	};

	private void initDay(int arg1, int arg2) {
		// The day wheel's adapter is replaced, so its range always runs from 1 to getDay's count
		// for the given year and month.
		day.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
	}

	// 获取某年某月有多少天(判断是不是闰年的问题)
	private int getDay(int year, int month) {
		// A leap year here means year % 4 == 0 and nothing more. Month 2 gives 29 or 28, months 1,
		// 3, 5, 7, 8, 10 and 12 give 31, and all other values, out-of-range months included, give
		// 30.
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
		case 10:
		case 12:
		case 7:
		case 8:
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

	// 包含日期的选择器
	@SuppressWarnings("deprecation")
	private void showPopupWindowDate(View parent) {
		// The popup and its picker are built once on first use and reused, so the wheels keep
		// their last positions between openings. The two -1 sizes are MATCH_PARENT.
		if (popWindow == null) {
			View viewText = inflater.inflate(R.layout.pop_year_select, null);
			popWindow = new PopupWindow(viewText, -1, -1, true);
			ll_pick = (LinearLayout) viewText.findViewById(R.id.ll_pick);
			ll_pick.addView(getDataPick());
		}
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			 // Request code 1 matches navToFaceCheck, and only result code 1 with a "result" extra
			 // of "Y" posts the member. Any other result leaves the form open with nothing sent.
			 if(requestCode==1){
	                if(resultCode==1){
	                	if(data.getStringExtra("result")!=null){
	                		if(data.getStringExtra("result").equals("Y")){
	                			try {
									sub();
								} catch (Exception e) {
									e.printStackTrace();
								}
	                		}
	                		
	                	}
	                	
	                }
	            }
	}
	public Integer getVersionCode() throws Exception {
		// Reads versionCode from PackageManager. getPackageInfo can throw NameNotFoundException,
		// which is why this method declares Exception.
		return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;

	}
}
