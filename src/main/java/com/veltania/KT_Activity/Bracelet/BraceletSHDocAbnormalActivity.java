/*
 * Shows two tabbed pages of abnormal records, one fragment per tab, in a ViewPager driven by
 * MyPagerAdapter and a PagerSlidingTabStrip styled in setTabsValue. onCreate inflates the layout,
 * binds the views and tints the status bar. It then reads the imei extra, which getImei exposes.
 * The status bar setup goes through overridable hooks (setColorId, getColorId and
 * isNeedLoadStatusBar), so a subclass can change the color or skip tinting.
 */
package com.veltania.KT_Activity.Bracelet;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltania.activity.R;
import com.veltania.frament.SHAbnormalBloodPreFragment;
import com.veltania.frament.SHAbnormalHeartFragment;
import com.veltania.view.PagerSlidingTabStrip;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class BraceletSHDocAbnormalActivity extends FragmentActivity {
	@Bind(R.id.head_title)
	TextView headTitle;

	private String idcard;
	private String name;
	private MyPagerAdapter myPagerAdapter;
	private ViewPager pager;
	private PagerSlidingTabStrip tabs;
	private DisplayMetrics dm;
	/**
	 * Both fragments are created once with the activity and handed out by MyPagerAdapter.getItem,
	 * which only builds a new one if its field is null.
	 */
	private SHAbnormalHeartFragment shAbnormalHeartFragment = new SHAbnormalHeartFragment();
	private SHAbnormalBloodPreFragment shAbnormalBloodPreFragment = new SHAbnormalBloodPreFragment();
	private FragmentManager fm;
	private Context mContext;
	private LinearLayout rootLayout;
	private String Imei;

	/**
	 * Drawable resource used as the status bar tint. getColorId returns it, and a subclass can
	 * change it in setColorId before loadStateBar reads it.
	 */
	protected int mColorId = R.drawable.bg_head;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myappointment_tab);
		ButterKnife.bind(this);
		initStateBar();
		pager = (ViewPager) findViewById(R.id.my_appointment_pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.my_appointment_tabs);
		dm = getResources().getDisplayMetrics();
		Intent i = getIntent();
		// getStringExtra returns null when no imei extra was given, and getImei then returns null
		// too.
		Imei = i.getStringExtra("imei");

		myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(myPagerAdapter);
		// The pager gets its adapter before tabs is attached to it; setTabsValue then styles the
		// strip.
		tabs.setViewPager(pager);
		setTabsValue();
		headTitle.setText("异常数据记录");
	}

	private SystemBarTintManager tintManager;

	private void initStateBar() {
		setColorId();
		// isNeedLoadStatusBar returns true here, so tinting is skipped only when a subclass
		// overrides it.
		if (isNeedLoadStatusBar()) {
			loadStateBar();
		}
	}

	private void loadStateBar() {
		// FLAG_TRANSLUCENT_STATUS exists from API 19 on, so on older versions only the tint
		// manager is set up.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}
		tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setStatusBarTintResource(getColorId());
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// With on, the flag is ORed into the window flags; with off, only that bit is cleared. The
		// change takes effect through setAttributes.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	protected int getColorId() {
		return mColorId;
	}

	/**
	 * 如果不需要沉浸式状态栏，在子类中复写该方法，返回false。
	 */
	protected boolean isNeedLoadStatusBar() {
		return true;
	}

	/**
	 * Empty hook called first in initStateBar; a subclass can assign mColorId here.
	 */
	protected void setColorId() {

	}

	private void setTabsValue() {
		// 设置Tab是自动填充满屏幕的
		tabs.setShouldExpand(true);
		// 设置Tab的分割线颜色
		tabs.setDividerColor(Color.TRANSPARENT);

		// Sizes are given in dp or sp and converted to pixels with the screen metrics. At a
		// density of 2.0, 0.5 dp becomes 1 px and 3 dp becomes 6 px after the int cast, and 13 sp
		// at a scaled density of 2.0 becomes 26 px.
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm));

		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3f, dm));

		// 设置Tab标题文字的大小
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 13f, dm));

		tabs.setIndicatorColor(Color.parseColor("#4e8ff3"));
		// 设置选中Tab文字的颜色
		tabs.setSelectedTextColor(Color.parseColor("#4e8ff3"));
		// 取消点击Tab时的背景色
		tabs.setTabBackground(0);
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The order of titles fixes the tab order: position 0 is the heart page and 1 the blood
		 * pressure page, matching the cases in getItem.
		 */
		private final String[] titles = { "心率异常", "血压异常" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			// The page count follows titles.length, so each title needs a matching case in
			// getItem.
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				if (shAbnormalHeartFragment == null) {
					shAbnormalHeartFragment = new SHAbnormalHeartFragment();
				}
				return shAbnormalHeartFragment;
			case 1:
				if (shAbnormalBloodPreFragment == null) {
					shAbnormalBloodPreFragment = new SHAbnormalBloodPreFragment();
				}
				return shAbnormalBloodPreFragment;
			default:
				return null;
			}

		}

	}

	@OnClick(R.id.head_back)
	public void back() {
		finish();
	}

	/**
	 * Returns the imei extra read in onCreate, or null before onCreate runs or when the extra was
	 * absent.
	 */
	public String getImei() {
		return Imei;
	}
}
