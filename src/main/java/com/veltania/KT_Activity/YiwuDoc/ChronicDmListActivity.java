/*
 * Shows a two-page patient list for one condition, with a radio group above a ViewPager, and keeps
 * the two in step: checking a button moves the pager to its page, and selecting a page checks its
 * button. The header title is the "title" intent extra with a fixed suffix appended. Both page
 * fragments are built along with the activity and handed out by the inner adapter. The two buttons
 * are also published through static fields for other classes, and onDestroy clears them only when
 * they still belong to this instance.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Context;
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

import butterknife.ButterKnife;

import com.veltania.activity.R;
import com.veltania.frament.ChronicDmList0Fragment;
import com.veltania.frament.ChronicDmList1Fragment;
import com.veltania.tools.AppStatusService2;

public class ChronicDmListActivity extends FragmentActivity {
    private LinearLayout back;
    private TextView head_title;

    private RadioGroup rGroup;
    /**
     * These buttons are public and static, so they belong to the class, not to one screen. They
     * point at the views of whichever instance ran onCreate last, until that instance is destroyed.
     */
    public static RadioButton expiring;
    public static RadioButton beExpired;

    private FragmentManager fragmentManager;
    /**
     * Both fragments are created when the activity object is built, so getItem normally just
     * returns these instances; its null checks only matter if a field is cleared later.
     */
    private ChronicDmList0Fragment chronicDmList0Fragment = new ChronicDmList0Fragment();
    private ChronicDmList1Fragment chronicDmList1Fragment = new ChronicDmList1Fragment();

    private MyPagerAdapter myPagerAdapter;
    private ViewPager viewPager;
    private DisplayMetrics dm;

    private Context mContext;


    @Override
    public void onResume() {
        AppStatusService2.isSafe(this);
        super.onResume();
    }

    @Override
    public void onStop() {
        AppStatusService2.isSafe(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Comparing against this instance's own views protects a newer screen's buttons: if screen
        // A opens and then screen B, the statics point at B, so destroying A leaves them alone. It
        // runs before super.onDestroy(), while the content view still exists.
        if (expiring == findViewById(R.id.expiring)) {
            expiring = null;
        }
        if (beExpired == findViewById(R.id.be_expired)) {
            beExpired = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chronic_list);
        mContext = this;
        ButterKnife.bind(this);

        back = (LinearLayout) findViewById(R.id.head_back);//返回键
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //标题
        head_title = (TextView) findViewById(R.id.head_title);
        // Without the extra, the title view keeps whatever text the layout gives it.
        if (getIntent().getStringExtra("title") != null) {
            head_title.setText(getIntent().getStringExtra("title") + "患者列表");

        }

        rGroup = (RadioGroup) findViewById(R.id.rGroup);
        // The listeners capture these final locals rather than the statics, so they keep working
        // on this screen's buttons after another instance reassigns the statics or onDestroy nulls
        // them.
        final RadioButton expiringButton = (RadioButton) findViewById(R.id.expiring);
        final RadioButton beExpiredButton = (RadioButton) findViewById(R.id.be_expired);
        expiring = expiringButton;
        beExpired = beExpiredButton;
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        dm = getResources().getDisplayMetrics();
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.commit();
        // The page listener is only attached below, so this call checks no button; which button
        // starts checked is left to the layout.
        viewPager.setCurrentItem(0);
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two listeners echo each other once: checking a button sets the page, and
                // onPageSelected then checks the same button again. That button is already
                // checked, so no further change is raised.
                if (checkedId == expiringButton.getId()) {
                    viewPager.setCurrentItem(0); //相当于一个List的index
                } else if (checkedId == beExpiredButton.getId()) {
                    viewPager.setCurrentItem(1); //相当于一个List的index
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        expiringButton.setChecked(true);
                        break;
                    case 1:
                        beExpiredButton.setChecked(true);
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

    /**
     * Non-static so that getItem can reach the activity's fragment fields.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Its length fixes the page count at two, and getPageTitle indexes it directly, so a
         * position outside 0..1 would throw.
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
                    if (chronicDmList0Fragment == null) {
                        chronicDmList0Fragment = new ChronicDmList0Fragment();
                    }
                    return chronicDmList0Fragment;
                case 1:
                    if (chronicDmList1Fragment == null) {
                        chronicDmList1Fragment = new ChronicDmList1Fragment();
                    }
                    return chronicDmList1Fragment;
            }
            return null;
        }
    }

}
