/*
 * Settings screen that shapes its rows by login state and by a "flag" intent extra equal to
 * "doctor", then wires each row to an action. Logging out clears the global session and a saved
 * user preferences file and broadcasts Constants.INTENT_ACTION_LOGOUT. It then finishes this
 * screen, and on the doctor path it also closes the doctor menu and reopens login. Hotline and
 * help rows open pages in BrowserActivity, the personal info row needs a login, and the download
 * row is hidden. An update check runs on mHandler two seconds after a tap, and permission results
 * for two request codes are handed to that check's UpdateManager.
 */
package com.veltania.KT_Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.VersionResponse;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.KT_Activity.slides.NewUserBasicInfoActivity;
import com.veltania.activity.R;
import com.veltania.tools.AppPermission;
import com.veltania.tools.Constants;
import com.veltania.tools.MyApplication;
import com.veltania.tools.Tools;
import com.veltania.tools.UpdateManager;
import com.veltania.view.compoundbuttonview.SlideSwitchView;
import com.veltania.zxing.DataCleanManager;
import com.veltania.zxing.NoDoubleClickListener;

public class SystemSettingTZActivity1 extends BaseActivity {
	private LinearLayout head_back;
	private TextView head_title;
	private SlideSwitchView mSlideSwitchView;
	private RelativeLayout about_tz, hotline, clean_cache,
			exit_rl, change_psw, changePhone;
	private TextView update_tv, tv_back, feedback_tv, phone_tv;
	private TextView changePhone_tx;
	private ImageView changePhone_img;
	private UpdateManager updateManager;
	/**
	 * Main-thread handler used only to delay the update check; whatever it still holds is removed
	 * in onDestroy.
	 */
	private final Handler mHandler = new Handler();
	private RelativeLayout per_code, per_info,help_center;
	private String versionName = null;
	private VersionResponse version = null;
    private final String TAG = SystemSettingTZActivity1.class.getName();
	/**
	 * Static handle to the live instance, set in onCreate and reset in onDestroy.
	 */
	public static SystemSettingTZActivity1 systemSettingTZActivity;

	/**
	 * Preference file names reset by the cache row; sp and sp2 are fetched again on each tap.
	 */
	private String FILE = "saveUserPayTreat";
	private SharedPreferences sp = null;
	private String FILE2 = "saveUserPayAppoint";
	private SharedPreferences sp2 = null;
	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
		// Reset only if this instance still holds the reference, so an older instance never wipes
		// a newer one's reference; there is no finishing check, so a destroy for recreation also
		// resets it if no newer instance has set it yet.
		if (systemSettingTZActivity == this) {
			systemSettingTZActivity = null;
		}
		if (updateManager != null) {
			updateManager.clear();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_settingtz1);
		mContext = this;
		systemSettingTZActivity = this;
		mPageName = "SystemSettingTZActivity";
		head_back = (LinearLayout) this.findViewById(R.id.head_back);
		head_title = (TextView) this.findViewById(R.id.head_title);
		head_title.setText("设置");
		head_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		changePhone = (RelativeLayout) this.findViewById(R.id.change_phone);
		changePhone_tx = (TextView) findViewById(R.id.change_phone_tx);
		changePhone_img = (ImageView) findViewById(R.id.iv_right);
		phone_tv = (TextView) this.findViewById(R.id.phone_tv);
		changePhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext, ChangecardPhoneActivity.class);
				startActivity(in);
			}
		});
		// Three cases: a doctor login shows doc.phone in a fixed, non-clickable row; any other
		// login makes the row open the phone change screen, with the number set but hidden; no
		// login shows a placeholder text and disables the row.
		if (Global.getInstance().isLogin()) {
			if ((getIntent().getStringExtra("flag") != null)
					&& getIntent().getStringExtra("flag").equals("doctor")) {
				phone_tv.setText(Tools.showPhone(Global.getInstance()
						.getProperty("doc.phone")));
				phone_tv.setVisibility(View.VISIBLE);
				changePhone.setClickable(false);
				changePhone_tx.setText("手机号");
				// INVISIBLE, not GONE, so the arrow keeps its space and the row does not shift.
				changePhone_img.setVisibility(View.INVISIBLE);
			}else {
				phone_tv.setVisibility(View.GONE);
				changePhone.setClickable(true);
				changePhone_tx.setText("修改手机号");
				changePhone_img.setVisibility(View.VISIBLE);
				phone_tv.setText(Tools.showPhone(Global.getInstance()
						.getProperty("user.member_phone")));
			}
				
		} else {
			phone_tv.setText("未登录");
			changePhone.setClickable(false);
		}

		exit_rl = (RelativeLayout) this.findViewById(R.id.exit_rl);
		exit_rl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Session flags are cleared and the preferences wiped before the broadcast, so
				// listeners of the logout action already find the session gone.
				if (Global.getInstance().isLogin()) {
					Global.getInstance().Logout();
					Global.getInstance().setIsinfo(false);
					cleaarUserSp();
					sendBroadcast(new Intent(Constants.INTENT_ACTION_LOGOUT));
					MyApplication.showToastShort("注销成功");
					// The doctor path finishes this screen and the doctor menu through its static
					// field, then starts login with the same flag; finish() only schedules the
					// close, so the later startActivity still launches.
					if ((getIntent().getStringExtra("flag") != null)
							&& getIntent().getStringExtra("flag").equals("doctor")) {
						Intent intent = new Intent(mContext, YiwuLoginActivity.class);
						intent.putExtra("flag", "doctor");
						SystemSettingTZActivity1.this.finish();
						MenuManangerDocActivity.menuManangerDocActivity.finish();
						startActivity(intent);

					}else {
						
						SystemSettingTZActivity1.this.finish();
						
					}

				} else {
					MyApplication.showToastShort("还未登录,无须注销");
				}
			}
		});
		change_psw = (RelativeLayout) this.findViewById(R.id.change_psw);
		// Doctors get no password row; the listener below is still attached, but a GONE row cannot
		// be tapped.
		if ((getIntent().getStringExtra("flag") != null)
				&& getIntent().getStringExtra("flag").equals("doctor")) {
			change_psw.setVisibility(View.GONE);
		}
		change_psw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Without a login the tap leads to the login screen instead of the password
				// editor.
				if (Global.getInstance().isLogin()) {
					Intent in = new Intent(mContext,
							EditPasswordActivity.class);
					startActivity(in);
				} else {
					MyApplication.showToast("未登录，请先登录");
					Intent in2 = new Intent(SystemSettingTZActivity1.this,
							YiwuLoginActivity.class);
					startActivity(in2);
				}

			}
		});
		about_tz = (RelativeLayout) this.findViewById(R.id.about_tz);
		about_tz.setOnClickListener(new NoDoubleClickListener() {
			public void onNoDoubleClick(View v) {
				Intent in = new Intent(SystemSettingTZActivity1.this,
						AboutAppActivity.class);
				startActivity(in);
			}
		});
		clean_cache = (RelativeLayout) this.findViewById(R.id.clean_cache);
		clean_cache.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View v) {
				// Wipes the internal cache first, then resets both preference files and confirms
				// with a toast.
				DataCleanManager.cleanInternalCache(mContext);
				sp = getSharedPreferences(FILE, Activity.MODE_PRIVATE);
				SharedPreferences.Editor editorPayTreat = sp.edit();
				// On commit, clear() is applied before any put, whatever the call order, so each
				// file ends holding only isfirst = "yes".
				editorPayTreat.putString("isfirst", "yes");
				editorPayTreat.clear();// 清空所有的key
				// commit() writes synchronously and its result is ignored.
				editorPayTreat.commit();
				
				sp2 = getSharedPreferences(FILE2, Activity.MODE_PRIVATE);
				SharedPreferences.Editor editorPayappoint = sp2.edit();
				editorPayappoint.putString("isfirst", "yes");
				editorPayappoint.clear();// 清空所有的key
				editorPayappoint.commit();
				Toast.makeText(mContext, "清除成功", Toast.LENGTH_SHORT).show();
			}
		});

		update_tv = (TextView) this.findViewById(R.id.update_tv);
		update_tv.setOnClickListener(new NoDoubleClickListener() {
			public void onNoDoubleClick(View v) {
				checkUpdate();
			}
		});

		hotline=(RelativeLayout) findViewById(R.id.hotline);
		hotline.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// BrowserActivity receives the page heading and address as the "title" and "url"
				// extras.
				Intent intent = new Intent(mContext, BrowserActivity.class);
				intent.putExtra("title","医院客服热线");
				intent.putExtra("url","https://health.example:8090/home/ContractUs");
				startActivity(intent);
			}
		});

		help_center = (RelativeLayout) findViewById(R.id.help_center);
		help_center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same BrowserActivity extras as the hotline row, with a different heading and
				// page.
				Intent intent = new Intent(mContext, BrowserActivity.class);
				intent.putExtra("title","帮助");
				intent.putExtra("url","https://health.example:8090/hosptialnews/help");
				startActivity(intent);
			}
		});

		per_code=(RelativeLayout) findViewById(R.id.per_code);
		per_code.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, BrowserActivity.class);
				intent.putExtra("title","扫码下载");
				intent.putExtra("url","https://health.example:8090/downloadapp.html");
				startActivity(intent);
			}
		});

		// Hidden right after its listener is attached, so the listener cannot fire while the row
		// stays GONE.
		per_code.setVisibility(View.GONE);

		per_info = (RelativeLayout) findViewById(R.id.per_info);
		per_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Like the password row, this opens login instead when no one is logged in.
				if (Global.getInstance().isLogin()) {
					Intent in = new Intent(mContext,
							NewUserBasicInfoActivity.class);
					startActivity(in);
				} else {
					MyApplication.showToast("未登录，请先登录");
					Intent in2 = new Intent(SystemSettingTZActivity1.this,
							YiwuLoginActivity.class);
					startActivity(in2);
				}

			}
		});

	}

	private void checkUpdate() {
		// Each tap posts a new runnable that, after 2000 ms, replaces updateManager with a fresh
		// instance and starts its check; onRequestPermissionsResult talks to whichever instance
		// was created last.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateManager = new UpdateManager(mContext);
				updateManager.checkUpdate(true);
			}
		}, 2000);
	}

    public void cleaarUserSp() {
		// Loads the user preferences file lazily on the first call, then clears the global login
		// info and commits the emptied file synchronously.
		if (sp_user == null) {
			sp_user = getSharedPreferences(FILE_user, Activity.MODE_PRIVATE);
		}
		Global.getInstance().cleanLoginInfo();
		sp_user.edit().clear().commit();
	}
	private String FILE_user = "saveUserNamePwdyw";
	private SharedPreferences sp_user = null;

	/**
	 * Request code matched in onRequestPermissionsResult next to
	 * AppPermission.REQUEST_EXTERNAL_RW.
	 */
	private static final int MY_PERMISSION_REQUEST_CODE = 10000;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// After the base class handles the result, both known request codes pass their arrays
		// unchanged to updateManager, and any other code is ignored here.
		switch (requestCode) {
			case MY_PERMISSION_REQUEST_CODE:
				updateManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			case AppPermission.REQUEST_EXTERNAL_RW:
				updateManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			default:
				break;
		}
	}
}
