/*
 * Hosts a two-page tab screen. onCreate inflates the layout, binds the views, tints the status bar
 * and sets the header title, then gives a FragmentPagerAdapter to the ViewPager and links the
 * PagerSlidingTabStrip to that pager before styling the tabs. The adapter returns the two fragment
 * instances held by the activity, one per tab. Status-bar tinting goes through setColorId,
 * isNeedLoadStatusBar and getColorId, which a subclass can override to change the color or skip
 * the tint. onPause and onResume each call AppStatusService2.isSafe before the superclass call.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltania.Entity.YiwuDoc.IcdResponse;
import com.veltania.activity.R;
import com.veltania.frament.DeathAddFragment;
import com.veltania.frament.DeathInquireFragment;
import com.veltania.tools.AppStatusService2;
import com.veltania.view.PagerSlidingTabStrip;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class DeathCheckFragmentActivity extends FragmentActivity{

    @Bind(R.id.head_title)
    TextView head_title;

    @Bind(R.id.my_pager)
    ViewPager viewPager;
    @Bind(R.id.my_tabs)
    PagerSlidingTabStrip tabs;

    private MyPagerAdapter myPagerAdapter;
    /**
     * Assigned in onCreate before setTabsValue runs, because setTabsValue needs it to turn dp and
     * sp sizes into pixels.
     */
    private DisplayMetrics dm;
    private FragmentManager fragmentManager;
    /**
     * SystemBarTint
     */
    private SystemBarTintManager tintManager;
    /**
     * Tint resource that loadStateBar reads through getColorId; a subclass can replace it in
     * setColorId.
     */
    protected int mColorId = R.drawable.bg_head;


    /**
     * Created along with the activity and returned by MyPagerAdapter.getItem for positions 0 and
     * 1.
     */
    private DeathAddFragment deathAddFragment = new DeathAddFragment();
    private DeathInquireFragment deathInquireFragment = new DeathInquireFragment();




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

    /**
     *沉浸式状态栏
     */
    private void initStateBar(){
        // setColorId runs first so that any change it makes to mColorId is in place before
        // loadStateBar reads the color.
        setColorId();
        if(isNeedLoadStatusBar()){
            loadStateBar();
        }

    }

    @OnClick(R.id.head_back)
    public void back(){
        finish();
    }





    /**
     * 加载状态栏
     */
    private void loadStateBar(){
        // The translucent status flag is only applied on API 19 or later, but the tint manager
        // below is set up on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(getColorId());
    }

    /**
     * 沉浸式状态栏设置
     * @param on
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR sets this one flag and AND NOT clears it, so the window's other flags keep their
        // values; setAttributes then applies the changed params.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void setColorId(){
    }

    protected int getColorId(){
        return this.mColorId;
    }

    protected boolean isNeedLoadStatusBar(){
        return true;
    }

    // 设置标签样式
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线颜色
        tabs.setDividerColor(0);
        // 设置底部分割线的高度,传入的是dp
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm));
        // 设置Tab底部线的高度,传入的是dp
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        //设置Tab标题文字的大小,传入的是sp
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#4e8ff3"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#4e8ff3"));
        //设置Tab背景
        tabs.setTabBackground(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.death_tab);
        ButterKnife.bind(this);
        initStateBar();
        head_title.setText("死亡登记");
        dm = getResources().getDisplayMetrics();
        // 得到Viewpager适配器
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        // The adapter is set before tabs.setViewPager, because the tab strip builds its tabs from
        // the pager's adapter.
        viewPager.setAdapter(myPagerAdapter);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.commit();
        // Opens on the first tab, the registration page.
        viewPager.setCurrentItem(0);

        tabs.setViewPager(viewPager);

        setTabsValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled here; any other result only reaches the
        // superclass call above.
        if(requestCode==1&&resultCode==RESULT_OK){
            Bundle extras = data.getExtras();
            IcdResponse icd = (IcdResponse) data.getExtras().getSerializable("ICD");
            String viewtag = data.getStringExtra("view_id");

        }
    }


    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * The length of this array is the page count, so positions run from 0 to 1 and index it
         * directly for the tab labels.
         */
        private final String[] titles = {"登记","调查"};

        private final int[] icons = {R.drawable.select_death_tab, R.drawable.select_death_tab2};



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
            // Position 0 gives the add fragment and 1 the inquire fragment, each made again if its
            // field is null; any other position falls through and returns null.
            switch (position) {
                case 0:
                    if (deathAddFragment == null) {
                        deathAddFragment = new DeathAddFragment();
                    }
                    return deathAddFragment;
                case 1:
                    if (deathInquireFragment == null) {
                        deathInquireFragment = new DeathInquireFragment();
                    }
                    return deathInquireFragment;
                default:
                    break;
            }
            return null;
        }

    }

}
