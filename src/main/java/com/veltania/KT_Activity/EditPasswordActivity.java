/*
 * Lets the user change the login password for the phone number held in the user.member_phone
 * property. The commit button validates the old and new passwords with Tools.JrudgePassword, then
 * checks that the new one differs from the old and matches the confirmation field; only then does
 * sub post an SG0013 request. parseJson2 passes the reply to ToolAnalysisData. The handler closes
 * the loading dialog and reacts by what code: success logs out and returns to login, while other
 * codes show the server message or run the logout listener.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.EditPassword;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;

public class EditPasswordActivity extends BaseActivity {
	final String HOST_LOGIN = Global.HOST_API+"/KtbaseMember/GetLoginbaseMember";
	final String HOST_EDITPSW = Global.HOST_API+"/KtbaseMember/AlterPsw";
	private static final String TAG = LoginActivity.class.getSimpleName();
	private LinearLayout head_back;// 返回
	private TextView head_title;// 标题
	private TextView tv_back;// 返回文字
	private EditText checkpassword, password_et, password_new_et;// 验证密码//旧密码//新密码
	private TextView commit_tv;
	private TextView mobile_tv, forgetPSW;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.edit_password_new);
		mContext = this;
		mPageName = "EditPasswordActivity";
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("修改密码");
		tv_back = (TextView) findViewById(R.id.tv_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		checkpassword = (EditText) findViewById(R.id.checkpassword);
		password_et = (EditText) findViewById(R.id.password_et);
		password_new_et = (EditText) findViewById(R.id.password_new_et);
		forgetPSW = (TextView) findViewById(R.id.head_refresh);
		forgetPSW.setVisibility(View.VISIBLE);
		forgetPSW.setText("忘记密码？");
		forgetPSW.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {//密码遗忘
				Intent it = new Intent(mContext, FindPasswordActivity.class);
				startActivity(it);
			}
		});
		Tools.setEditTextInhibitInputSpace(password_et);
		Tools.setEditTextInhibitInputSpace(checkpassword);
		Tools.setEditTextInhibitInputSpace(password_new_et);
		mobile_tv = (TextView) findViewById(R.id.mobile_tv);
		mobile_tv.setText(Global.getInstance().getProperty("user.member_phone"));
		commit_tv = (TextView) findViewById(R.id.commit_tv);
		commit_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// When either password fails Tools.JrudgePassword, this method does nothing
				// further on the click.
				boolean b1 = Tools.JrudgePassword(password_new_et.getText().toString());
				boolean b2 = Tools.JrudgePassword(password_et.getText().toString());
				if (b1 && b2) {
					if (!"".equals(mobile_tv.getText()) && !"".equals(password_et.getText()) && !"".equals(password_new_et.getText())) {
						// Example: old abc123 and new abc123 stop here with a toast; old abc123,
						// new xyz789 and confirmation xyz788 pass this check but fail the next
						// one, which clears all three fields so everything must be typed again.
						if(password_et.getText().toString().equals(password_new_et.getText().toString())){
							MyApplication.getInstance().showToastShort("新密码和旧密码不能相同");
						}else{
							String str = checkpassword.getText() + "";
							// The confirmation field is compared with the new password as text;
							// only an exact match reaches sub.
							if (!str.equals(password_new_et.getText() + "")) {
								MyApplication.getInstance().showToastShort("确认密码不一致！请重新输入！");
								password_et.setText("");
								password_new_et.setText("");
								checkpassword.setText("");
							} else {
								sub();
							}
						}
					} else {
						MyApplication.getInstance().showToastShort("有参数未填写，请补充完整");
					}
				}
			}
		});
	}

	/**
	 * Sends the phone, old and new passwords as an SG0013 request to Global.HOST; the same SG0013
	 * tag is what parseJson2 matches on. The loading dialog shown here is closed by the handler
	 * for every reply code.
	 */
	private void sub() {
		loadingDialog.showDialog(mContext,getString(R.string.team_apply_sending));
        EditPassword editPassword=new EditPassword();
		editPassword.setMobile(mobile_tv.getText()+"");
		editPassword.setLogin_password(password_et.getText()+"");
		editPassword.setLogin_newpassword(password_new_et.getText()+"");
		String data = JsonTool.complexMap2JsonM9ByRequest("SG0013", editPassword);
		RequestParams requestParams = new RequestParams();
		requestParams.add("XmlString", data);
		postNetworkString(Global.HOST, data, "SG0013");
	}
//handle方法
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			// what 1 is success, 2 carries a BaseResponse whose ret_info is shown, 2001 runs
			// Util.LogoutListener, and any other code also shows ret_info from a BaseResponse.
			switch (msg.what) {
				case 1: {//密码修改完成
					try {
						MyApplication.getInstance().showToastShort("密码已修改完成");
						// The session is logged out before the login screen opens.
						// FLAG_ACTIVITY_CLEAR_TOP brings an existing login activity in the task
						// forward and finishes the activities above it. SystemSettingTZActivity's
						// static instance, when not null, is finished as well.
						Global.getInstance().Logout();
						Intent itent = new Intent(mContext, YiwuLoginActivity.class);
						itent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mContext.startActivity(itent);
						finish();
						if (SystemSettingTZActivity.systemSettingTZActivity != null) {
							SystemSettingTZActivity.systemSettingTZActivity.finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;}
				case 2: {//密码修改日志吧内容输出
					try {
						BaseResponse obj = (BaseResponse) msg.obj;
						MyApplication.getInstance().showToastShort(obj.getRet_info());
					} catch (Exception e) {
						e.printStackTrace();//msg.obj 为空
					}
					break;}
				case 2001: {//判断是否登录
					Util.LogoutListener(EditPasswordActivity.this);
					break;}
				default: {
					BaseResponse obj = (BaseResponse) msg.obj;
					Toast.makeText(EditPasswordActivity.this, obj.getRet_info().toString(), Toast.LENGTH_SHORT).show();
					break;}
			}
		}
	};
	//解析网络请求结果，交给handler处理
	@Override
	public void parseJson2(int flag, JSONObject str, String type, int httpCode, Object objectTag) throws JSONException {
		if (type.equals("SG0013")) {
			// The Handler that getHandler returns replaces the field, so later replies go to it.
			handler = ToolAnalysisData.getHandler(str, handler, "", "", BaseResponse.class, null);
		}
	}
}
