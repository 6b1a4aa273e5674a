/*
 * Shows two renewal lists in a ViewPager, each a fragment supplied by MyPagerAdapter, with a
 * two-button RadioGroup serving as the tab bar. Checking a button moves the pager, and swiping a
 * page checks the matching button, so both stay in step at positions 0 and 1. Views are bound by
 * ButterKnife in onCreate, which must run before any listener uses them.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.activity.R;
import com.veltania.frament.XufangList1Fragment;
import com.veltania.frament.XufangListFragment;

public class XufangInfoListActivity extends FragmentActivity {

    @Bind(R.id.head_back)
    LinearLayout headBack;
    @Bind(R.id.head_l_iv)
    ImageView headLIv;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.rGroup)
    RadioGroup rGroup;
    @Bind(R.id.expiring)
    RadioButton expiring;
    @Bind(R.id.be_expired)
    RadioButton beExpired;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private MyPagerAdapter myPagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Both fragments are created with the activity, so getItem normally returns these instances;
     * its null checks only matter if the fields are cleared.
     */
    private XufangListFragment xufangListFragment = new XufangListFragment();
    private XufangList1Fragment xufangList1Fragment =new XufangList1Fragment();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xufang_info_list);
        // Fills the @Bind fields from the layout just set. They stay null until this call, so it
        // must come after setContentView and before the listener setup.
        ButterKnife.bind(this);
        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fTransaction = fragmentManager.beginTransaction();
        fTransaction.commit();
        // Starts on the first list; the radio buttons change only once onPageSelected fires.
        viewPager.setCurrentItem(0);//设置初始值 选中第一个
        // Tapping a button moves the pager. For example, checking beExpired calls
        // setCurrentItem(1), whose onPageSelected(1) checks beExpired again; it is already
        // checked, so the round trip ends there.
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//设置其点击监听
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == expiring.getId()) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == beExpired.getId()) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the buttons to match; positions outside 0 and 1 are ignored.
                switch (position) {
                    case 0:
                        expiring.setChecked(true);
                        break;
                    case 1:
                        beExpired.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Two titles make getCount return 2, so getItem and getPageTitle are only called with
         * positions 0 and 1.
         */
        private final String[] titles = {"可续方列表", "续方列表"};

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
            // FragmentPagerAdapter calls getItem only when no fragment is attached for that
            // position yet. After recreation, the fragment manager restores the earlier fragments,
            // and those may not be the instances held in these fields.
            switch (position) {
                case 0:
                    if (xufangListFragment == null) {
                        xufangListFragment = new XufangListFragment();
                    }
                    return xufangListFragment;
                case 1:
                    if (xufangList1Fragment == null) {
                        xufangList1Fragment = new XufangList1Fragment();
                    }
                    return  xufangList1Fragment;
            }
            // Reached only for positions past getCount, which the pager does not request.
            return null;
        }

    }


}
