package com.veltania.KT_Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.activity.R;
import com.veltania.frament.MyAppointmentAllFragment;
import com.veltania.frament.MyAppointmentFailedFragment;
import com.veltania.frament.MyAppointmentPaidFragment;
import com.veltania.frament.MyAppointmentUnpayFragment;
import com.veltania.tools.AppStatusService2;
import com.veltania.view.PagerSlidingTabStrip;

/**
 * 我的预约: the member's appointments under the tabs 全部, 未支付, 已支付 and 已取消. Each tab is one of
 * the MyAppointment fragments, which load their own rows. MyAppointmentAdapter casts its context to
 * this class and calls onResume after a payment succeeds, which reloads the tabs on screen.
 */
public class MyAppointmentActivity extends FragmentActivity {
    private LinearLayout head_back;
    private TextView head_title;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myappointment_tab);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("我的预约");
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pager = (ViewPager) findViewById(R.id.my_appointment_pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.my_appointment_tabs);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // All four pages stay created, so a reload reaches every tab.
        pager.setOffscreenPageLimit(3);
        tabs.setViewPager(pager);
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        tabs.setIndicatorColor(Color.parseColor("#4e8ff3"));
        tabs.setSelectedTextColor(Color.parseColor("#4e8ff3"));
        tabs.setTabBackground(0);
    }

    /**
     * Besides the lifecycle call, MyAppointmentAdapter calls this after a successful payment. The
     * fragments already resumed then run their own onResume again, which reloads page 1 of each
     * list; on a normal resume they are not resumed yet and reload through their own lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppStatusService2.isSafe(this);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isResumed()) {
                fragment.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        AppStatusService2.isSafe(this);
        super.onPause();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"全部", "未支付", "已支付", "已取消"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return new MyAppointmentUnpayFragment();
                case 2:
                    return new MyAppointmentPaidFragment();
                case 3:
                    return new MyAppointmentFailedFragment();
                default:
                    return new MyAppointmentAllFragment();
            }
        }
    }
}
