/*
 * Runs a phone-based sign-up screen. Tapping the code button checks the phone, asks the server for
 * an SMS code (transaction SG0035) and starts a 60-second countdown on the button. Tapping
 * register validates phone, code and password in InfoIsnull, then submits transaction SG0037.
 * Replies come back through parseJson2, which picks handlercode or handler_register by transaction
 * code. On success the user info is saved, the login name is stored in shared preferences and the
 * main menu opens.
 */
package com.veltania.KT_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.Entity.UserRegisterTZ;
import com.veltania.Entity.Vericode;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

public class UserRegisternewActivity extends BaseActivity {
	final String HOST_REGISTER = Global.HOSTHD;

	/**
	 * Sent as the transaction code in subRgister and matched again in parseJson2 to route the
	 * reply to handler_register.
	 */
	private String transnum = "SG0037";// 用户注册

	private Context mContext = null;
	/** back */
	private LinearLayout head_back;

	/** TOP-标题 */
	private TextView head_title;

	/** 注册 */
	private LinearLayout register_ll;
	/************* edittext ******************************/
	/** 用户名 */
	private EditText username_tv;
	/** idcard */
	private EditText idcard_tv;
	/** 密码 */
	private EditText psw_tv;
	/** 地址 */
	private EditText address_tv;
	/** 2次输入密码 */
	private EditText psw2_tv;
	/** 手机号 */
	private EditText phone_tv;
	/** 手机号验证码 */
	private EditText code_hint;
	/** 推荐码 */
	private EditText membercode_tv;
	/** 获取短信验证码 */
	private TextView tv_getcode;
	/**
	 * Countdown state shared by the code button's click listener and its TimerTask. time is only
	 * read and changed on the UI thread, and goes back to 60 when the countdown ends.
	 */
	private TimerTask task;
	private int time = 60;
	private Timer timer = new Timer();
	// 保存用户名密码
	private String FILE = "saveUserNamePwdtz";
	/**
	 * Created lazily on first use in setUserSp.
	 */
	private android.content.SharedPreferences sp = null;
	private CheckBox cb_password;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register_new);
		mContext = this;

		// Must run after setContentView, because every findViewById inside it looks up views in
		// that layout.
		BindViews();
	}

	private void BindViews() {
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("注册");
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		register_ll = (LinearLayout) findViewById(R.id.register_ll);
		psw_tv = (EditText) findViewById(R.id.psw_tv);
		psw_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				psw_tv.setCursorVisible(true);
			}
		});
		cb_password = (CheckBox) findViewById(R.id.cb_password);

		// 点击是否显示密码
		cb_password
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Swaps the password field between visible and masked text. Only psw_tv is
						// affected.
						if (isChecked) {
							psw_tv.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							psw_tv.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}

					}
				});
		phone_tv = (EditText) findViewById(R.id.phone_tv);
		phone_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phone_tv.setCursorVisible(true);

			}
		});

		// The registration request goes out only when every check in InfoIsnull passes.
		register_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 请求注册
				if (InfoIsnull()) {
					subRgister();
				}
			}
		});

		code_hint = (EditText) findViewById(R.id.code_hint);
		tv_getcode = (TextView) findViewById(R.id.tv_getcode);
		tv_getcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Vericode vericode = new Vericode();
				if (phone_tv.getText().equals("")
						|| !new ToolAnalysisData(mContext).checkPhone(phone_tv
                        .getText().toString())) {
					MyApplication.showToastShort("请输入正确的手机号码");
				} else {
					vericode.setPhone(phone_tv.getText().toString());
					vericode.setType("6");
					// The button stays disabled for the whole countdown, so only one code request
					// can be in flight per countdown.
					tv_getcode.setEnabled(false);
					tv_getcode.setBackgroundResource(R.drawable.perinfo_bg);
					tv_getcode.setTextColor(mContext.getResources().getColor(
							R.color.text_color_grey));
					// Timer runs this every second on its own thread. Example: the first run
					// (delay 0) shows 60, then 59, down to 1. After showing 1, time becomes 0, so
					// the next tick re-enables the button, restores its text, resets time to 60
					// and cancels only this task.
					task = new TimerTask() {
						@Override
						public void run() {
							// Views may only be changed on the UI thread, and the Timer thread is
							// not it.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (time <= 0) {
										tv_getcode.setEnabled(true);
										tv_getcode
												.setBackgroundResource(R.drawable.orange_bg);
										tv_getcode
												.setTextColor(mContext
														.getResources()
														.getColor(R.color.white));
										tv_getcode.setText("获取");
										time = 60;
										// Only the task is cancelled. The Timer stays usable, and
										// each later click builds a new task.
										task.cancel();
										return;
									} else {
										tv_getcode.setText("重新发送(" + time + ")");
									}
									time = time - 1;
								}
							});
						}
					};
					// The countdown is scheduled whatever the server replies, so a failed request
					// still locks the button for 60 seconds.
					subGetVecode(vericode);

					timer.schedule(task, 0, 1000);
				}
			}
		});
	}

	// 获取短信验证码
	private void subGetVecode(Vericode vericode) {
		// The payload string built by JsonTool goes out as the single form field "XmlString". The
		// reply comes back through parseJson2 tagged "SG0035".
		String sendString = JsonTool.complexMap2JsonM9ByRequest("SG0035",
				vericode);
		RequestParams params = new RequestParams();
		params.add("XmlString", sendString);
		postNetworkHD(Global.HOSTHD, params, "SG0035");
	}

	/**
	 * Reply codes: 1 confirms the SMS was sent, 1002 shows a generic service error, 2001 calls
	 * Util.LogoutListener, and 2 or any other code shows the server's ret_info.
	 */
	private Handler handlercode = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseResponse jsonobj = (BaseResponse) msg.obj;
			switch (msg.what) {
			case 1:
				try {
					MyApplication.getInstance().showToastShort(
							"短信已发送，请注意查收");
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 1002:
				Toast.makeText(mContext, R.string.service_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 2:
				try {
					MyApplication.getInstance().
							showToastShort(jsonobj.getRet_info());
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case 2001:
				Util.LogoutListener(UserRegisternewActivity.this);
				break;

			// 其他错误进入这里
			default:
				MyApplication.getInstance().showToastShort(
						jsonobj.getRet_info());
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the countdown thread so no further ticks post UI updates after the activity is
		// gone.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Shows a progress bar and posts under transaction SG0009, a code parseJson2 does not route.
	 */
	private void register(RequestParams params) {

		showProgressBar(true, R.string.team_apply_sending);
		postNetworkHD(HOST_REGISTER, params, "SG0009");
	}

	/**
	 * Copies every form field into a UserRegisterTZ, using membercode_tv as the login name, and
	 * wraps it as an SG0009 "XmlString" parameter.
	 */
	private RequestParams getData() {
		UserRegisterTZ dt = new UserRegisterTZ();
		dt.setAddress(address_tv.getText().toString());
		dt.setIdcard(idcard_tv.getText().toString());
		dt.setLogin_name(membercode_tv.getText().toString());
		dt.setName(username_tv.getText().toString());
		dt.setLogin_password(psw_tv.getText().toString());
		dt.setPhone(phone_tv.getText().toString());

		dt.setVer_code(code_hint.getText().toString());

		String sendString = JsonTool.complexMap2JsonM9ByRequestHD("SG0009", dt);
		RequestParams params = new RequestParams();
		params.put("XmlString", sendString);
		return params;
	}

	/**
	 * Sends only the verification code, phone and password. The loading dialog opened here is
	 * closed by handler_register on every reply.
	 */
	private void subRgister() {

		loadingDialog.showDialog(mContext, "提交中...");

		UserRegisterTZ dt = new UserRegisterTZ();

		dt.setVer_code(code_hint.getText().toString());
		dt.setPhone(phone_tv.getText().toString());
		dt.setLogin_password(psw_tv.getText().toString());

		String sendString = JsonTool.complexMap2JsonM9ByRequestHD(transnum, dt);
		RequestParams params = new RequestParams();
		params.put("XmlString", sendString);
		postNetworkHD(HOST_REGISTER, params, transnum);
	}

	/**
	 * For each known transaction, passes the root JSON, the current handler and the expected
	 * response class to ToolAnalysisData.getHandler, then stores the Handler it returns back in
	 * the same field.
	 */
	@Override
	public void parseJson2(int line, JSONObject HxRootDataJson,
			String transaction, int TOTAL_REQUEST_TYPE,
			Object extraArgs) throws JSONException {

		if (transaction.equals("SG0037")) {
			handler_register = ToolAnalysisData.getHandler(HxRootDataJson,
					handler_register, "", "", UserMemberResponse.class, null);
		}
		if (transaction.equals("SG0035")) {
			handlercode = ToolAnalysisData.getHandler(HxRootDataJson,
					handlercode, null, null, BaseResponse.class, null);
		}
	}

	private Handler handler_register = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closing the dialog first ensures both the success and the error branch dismiss it.
			loadingDialog.closeDialog();
			switch (msg.what) {
			case 1:
				// On success, stores the user globally and remembers the login name when present.
				// It then opens MenuManangerActivity2 and finishes, so back does not return to
				// this form.
				UserMemberResponse jsonobj = (UserMemberResponse) msg.obj;
				if (null != jsonobj) {
					Global.getInstance().saveUserInfo(jsonobj);
					if (jsonobj.getLogin_name() != null) {
						setUserSp(jsonobj.getLogin_name().toString());
					}
				}
				MyApplication.getInstance().showToastShort("恭喜，注册成功!");

				Intent intent = new Intent(mContext,
						MenuManangerActivity2.class);
				// If the menu activity is already in the task, the activities above it are removed
				// and it comes to the front.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mContext.startActivity(intent);
				finish();
				break;

			// 其他错误进入这里
			default:
				BaseResponse jsonobj2 = (BaseResponse) msg.obj;
				// Shows the server's message unless it is the plain success text.
				if (!jsonobj2.getRet_info().equals("成功")) {
					Toast.makeText(mContext, jsonobj2.getRet_info(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	/**
	 * Writes the name and the flag isData="yes" to the private preferences file named by FILE.
	 * commit writes synchronously before returning.
	 */
	private void setUserSp(String name) {
		if (sp == null) {
			sp = getSharedPreferences(FILE, Context.MODE_PRIVATE);
		}
		android.content.SharedPreferences.Editor editor = sp.edit();
		editor.putString("name", name);
		editor.putString("isData", "yes");
		editor.commit();
	}

	/**
	 * Only hides the progress bar; the JSON argument is not read.
	 */
	private void RegisterSuccess(JSONObject json) {
		showProgressBar(false);
	}

	/**
	 * Likewise only hides the progress bar, ignoring the error code and JSON.
	 */
	private void RegisterFail(int errorCode, JSONObject json) {

		showProgressBar(false);

	}

	/** 判断信息是否为空 */
	private boolean InfoIsnull() {

		// Checks run in order: phone present, phone format, code present, then password. The first
		// failure shows a toast and returns false. A password rejected by Tools.JrudgePassword
		// adds no toast here.
		if (phone_tv.getText() == null || "".equals(phone_tv.getText().toString())) {
			Toast.makeText(UserRegisternewActivity.this, "请输入您的手机号码",
					Toast.LENGTH_LONG).show();
			return false;
		}
		if (!ToolAnalysisData.checkPhone(phone_tv.getText().toString())) {
			Toast.makeText(UserRegisternewActivity.this, "手机号输入不正确，请重新输入",
					Toast.LENGTH_LONG).show();
			return false;
		}
		if (code_hint.getText() == null || "".equals(code_hint.getText().toString())) {
			Toast.makeText(UserRegisternewActivity.this, "请输入验证码",
					Toast.LENGTH_LONG).show();
			return false;
		}
		if (!Tools.JrudgePassword(psw_tv.getText().toString())) {
			return false;
		}
		return true;
	}

	/**
	 * 检查身份证是否符合规则
	 * 
	 * @param idcard
	 *            身份证号
	 * @return 格式是否符合规则
	 */
	public boolean checkIdcard(String idcard) {

		// Accepts 15 or 18 characters: 14 or 17 digits followed by one letter or digit. Example:
		// "123456789012345678" passes. The second pattern then captures digits 7–10, 11–12 and
		// 13–14 as groups, and the method returns true only when both patterns match.
		String regex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";

		if (Pattern.compile(regex).matcher(idcard).matches()) {
			regex = "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*";
			Matcher match = Pattern.compile(regex).matcher(idcard);

			if (match.find()) {
				return true;
			}
		}

		return false;
	}

	private boolean checkPhone(String phoneStr) {
		// Needs exactly 11 digits. A 13 prefix takes any third digit, 15 any third digit except 4,
		// and 18 only 0 or 5–9. Example: "13812345678" matches, "15412345678" fails.
		String regex1 = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
		if (Pattern.compile(regex1).matcher(phoneStr).matches()) {
			return true;
		}
		return false;
	}
}
