/*
 * Hosts the two feedback forms under a header whose back button finishes the screen, wiring a
 * radio group to a two-page pager in onCreate and calling AppStatusService2.isSafe on each resume
 * and pause.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.veltania.activity.R;
import com.veltania.frament.ComplainFragment;
import com.veltania.frament.FeedBackFragment;
import com.veltania.tools.AppStatusService2;

/**
 * 意见反馈 with two tabs: 意见反馈 (FeedBackFragment, FK0001 type 1 with photos) and 投诉建议
 * (ComplainFragment, FK0001 type 2). The radio group and the ViewPager keep each other in step, as
 * on the app's other tabbed screens. Each fragment starts the photo picker itself, so its result
 * comes back to that fragment; either fragment closes this screen when the server accepts it.
 */
public class ComplainActivity extends FragmentActivity {
    private LinearLayout head_back;
    private TextView head_title;
    private RadioGroup rGroup;
    private RadioButton feedback, complain;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain_tab);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("意见反馈");
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rGroup = (RadioGroup) findViewById(R.id.rGroup);
        feedback = (RadioButton) findViewById(R.id.feedback_rb);
        complain = (RadioButton) findViewById(R.id.complain_rb);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        rGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the complain button's, including the feedback button,
                // selects page 0.
                viewPager.setCurrentItem(checkedId == complain.getId() ? 1 : 0);
            }
        });
        // A swipe checks the matching button, which fires the radio listener; that asks for the
        // page already shown and checking an already-checked button fires nothing, so the two
        // listeners stop after one round.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 1 ? complain : feedback).setChecked(true);
            }
        });
        // Checking feedback after both listeners are attached goes through the radio listener and
        // selects page 0, which the pager already shows.
        feedback.setChecked(true);
    }

    /**
     * Page order follows titles: index 0 is feedback, index 1 is complaint, and getCount is the
     * array length.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"意见反馈", "投诉建议"};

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
            // FragmentPagerAdapter calls getItem only for a page it has not already added, so a
            // new fragment is not made on every swipe; any index other than 1 gives
            // FeedBackFragment.
            return position == 1 ? new ComplainFragment() : new FeedBackFragment();
        }
    }

    @Override
    protected void onResume() {
        AppStatusService2.isSafe(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppStatusService2.isSafe(this);
        super.onPause();
    }
}
