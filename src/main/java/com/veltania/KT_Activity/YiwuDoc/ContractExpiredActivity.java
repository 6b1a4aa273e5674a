/*
 * Shows a two-page contract list as a radio group over a ViewPager, kept in step in both
 * directions: a checked button selects its page, and a selected page checks its button. Page 0
 * holds a ContractExpireFragment and page 1 a ContractExpiredFragment, both created with the
 * activity and returned by the inner adapter. The back row finishes the screen.
 * AppStatusService2.isSafe runs on every pause and resume, before the superclass call.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.veltania.activity.R;
import com.veltania.frament.ContractExpireFragment;
import com.veltania.frament.ContractExpiredFragment;
import com.veltania.tools.AppStatusService2;

public class ContractExpiredActivity extends FragmentActivity {
    private LinearLayout headBack;
    private RadioGroup rGroup;
    private RadioButton expiring;
    private RadioButton beExpired;

    private FragmentManager fragmentManager;
    private ContractExpireFragment contractExpireFragment = new ContractExpireFragment();
    /**
     * This field holds the ContractExpiredFragment for page 1, not a second
     * ContractExpireFragment.
     */
    private ContractExpiredFragment contractExpireFragment2 = new ContractExpiredFragment();

    private MyPagerAdapter myPagerAdapter;
    private ViewPager viewPager;
    private DisplayMetrics dm;
    private TextView timeFilter;
    private TextView head_refresh;
    private LinearLayout head_back;
    private TextView head_title;

    @Override
    protected void onPause() {
        AppStatusService2.isSafe(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AppStatusService2.isSafe(this);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_expired);

        headBack = (LinearLayout) findViewById(R.id.head_back);

        headBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rGroup = (RadioGroup) findViewById(R.id.rGroup);
        // Kept as fields because both listeners below read them, one to map ids to pages and the
        // other to map pages to buttons.
        expiring = (RadioButton) findViewById(R.id.expiring);
        beExpired = (RadioButton) findViewById(R.id.be_expired);
        timeFilter = (TextView) findViewById(R.id.time_filter);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        dm = getResources().getDisplayMetrics();
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.commit();
        // Set before the page listener exists, so this call checks no button.
        viewPager.setCurrentItem(0);
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id that matches neither button leaves the page as it is.
                if (checkedId == expiring.getId()) {
                    viewPager.setCurrentItem(0); //相当于一个List的index
                } else if (checkedId == beExpired.getId()) {
                    viewPager.setCurrentItem(1); //相当于一个List的index
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Re-checking a button that is already checked raises no change event, so the
                // round trip with the radio listener stops here.
                switch (position) {
                    case 0:
                        expiring.setChecked(true);
                        break;
                    case 1:
                        beExpired.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Two titles mean two pages; getPageTitle reads the array directly, so only positions 0
         * and 1 are valid.
         */
        private final String[] titles = {"全部", "未支付"};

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
                case 0:
                    if (contractExpireFragment == null) {
                        contractExpireFragment = new ContractExpireFragment();
                    }
                    return contractExpireFragment;
                case 1:
                    if (contractExpireFragment2 == null) {
                        contractExpireFragment2 = new ContractExpiredFragment();
                    }
                    return contractExpireFragment2;

            }
            return null;
        }
    }

}
