/*
 * Shows a two-page swipeable view whose pages stay in step with a two-button radio group, under a
 * tinted status bar. onCreate tints the bar before inflating the layout, reads the serialized
 * "card" extra and wires the back header to finish. It then calls initTab to build the pager.
 * Checking a radio button moves the pager to page 0 or 1, and selecting a page checks the matching
 * button, so either control drives the other. The two page fragments are created with the activity
 * and returned by the inner adapter, while getCurrent_card re-reads the card from the launching
 * intent on each call.
 */
package com.veltania.KT_Activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.veltania.Entity.TreatCardResponse;
import com.veltania.activity.R;
import com.veltania.adapter.FragmentTabAdapter;
import com.veltania.tools.AppStatusService2;
import com.veltania.tools.MyApplication;
import com.veltania.view.TabManager.ManagerTabClinicFragment;
import com.veltania.view.TabManager.ManagerTabHospitalFragment;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HealthArchivesActivity extends FragmentActivity {
    private LinearLayout head_back;
    /**
     * The instance created here is replaced in onCreate by the one returned from getApplication().
     */
    private MyApplication app = new MyApplication();
    private TreatCardResponse current_card;
    private RadioGroup mTabs;
    private RadioButton menzhen, zhuyuan;
    private MyPagerAdapter myPagerAdapter;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private FragmentTabAdapter mFragmentTabAdapter;
    /**
     * Both fragments are created eagerly when the activity is constructed, so the null checks in
     * getItem only create a new one if a field is later set to null.
     */
    private ManagerTabClinicFragment managerTabClinicFragment=new ManagerTabClinicFragment();
    private ManagerTabHospitalFragment managerTabHospitalFragment=new ManagerTabHospitalFragment();

    @Override
    public void onResume() {
        AppStatusService2.isSafe(this);
        super.onResume();
    }
    @Override
    public void onPause() {
        AppStatusService2.isSafe(this);
        super.onPause();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the window flag and tint manager are set up before the
        // layout is inflated.
        initStateBar();
        setContentView(R.layout.health_archives);
        app= (MyApplication) getApplication();
        // getExtras() must be non-null: launching without extras throws here, while a missing
        // "card" key leaves current_card null.
        current_card= (TreatCardResponse) getIntent().getExtras().getSerializable("card");
        head_back= (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initTab();
    }
    private void initTab() {
        mTabs = (RadioGroup) findViewById(R.id.doctorquery_headtab);
        menzhen =(RadioButton) findViewById(R.id.menzhen);
        zhuyuan = (RadioButton) findViewById(R.id.zhuyuan);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myPagerAdapter);

        //得到fragmentManager对象
        fragmentManager = getSupportFragmentManager();
        //得到fragmentTransaction对象并启动
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.commit();

        // Start on the first page.
        viewPager.setCurrentItem(0);
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking zhuyuan moves to page 1, whose onPageSelected then checks zhuyuan
                // again; it is already checked, so the two listeners do not keep triggering each
                // other. Ids of other buttons leave the page unchanged.
                if (checkedId == menzhen.getId()){
                    viewPager.setCurrentItem(0);

                }else if (checkedId == zhuyuan.getId()){
                    viewPager.setCurrentItem(1);
                }

            }
        });
        // Swiping reports the new page here, and checking the matching button keeps the radio
        // group in step.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 occur, because the adapter's count is the title array's
                // length of two.
                switch (position) {
                    case 0:
                        menzhen.setChecked(true);
                        break;
                    case 1:
                        zhuyuan.setChecked(true);
                        break;

                }
            }

        });
    }
    /**
     * A non-static inner class, so getItem can reach the activity's fragment fields. Page count
     * and titles both come from title, so adding a page needs both a title entry and a getItem
     * case.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String title[] = { "全部","未支付"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0..1 throw ArrayIndexOutOfBoundsException.
            return title[position];
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (managerTabClinicFragment==null){
                        managerTabClinicFragment=new ManagerTabClinicFragment();
                    }
                    return managerTabClinicFragment;
                case 1:
                    if (managerTabHospitalFragment==null){
                        managerTabHospitalFragment=new ManagerTabHospitalFragment();
                    }
                    return managerTabHospitalFragment;
            }
            // Reached only for positions other than 0 and 1, which getCount never yields.
            return null;
        }
    }

    /**
     * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the
     * same URI show without the animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the record of shown URIs is shared by every instance of the
         * listener and is never cleared here.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                // The view passed in must be an ImageView; any other view type throws
                // ClassCastException.
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
    protected int mColorId = R.drawable.bg_head;                      //把状态栏设置成附和主题色
    private void initStateBar() {
        // setColorId is an empty hook here, so mColorId keeps bg_head unless a subclass overrides
        // it. It runs before loadStateBar reads the value.
        setColorId();
        if (isNeedLoadStatusBar())
            loadStateBar();
    }

    private SystemBarTintManager tintManager;// 用于控制状态栏


    /**
     * Returns true here; a subclass can return false to skip tinting entirely.
     */
    protected boolean isNeedLoadStatusBar() {
        return true;
    }

    protected void setColorId() {
    }
    private void loadStateBar() {
        // The translucent flag is only set on API 19 and above, but the tint manager below is
        // created on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setTranslucentStatus(true);

        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(getColorId());//通知栏所需颜色

    }
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent bit and AND with its complement clears only that bit,
            // leaving all other window flags untouched.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Writing the params back applies the change to the window.
        win.setAttributes(winParams);
    }

    protected int getColorId() {
        return mColorId;
    }

    public TreatCardResponse getCurrent_card() {
        // Reads the intent again rather than returning the value stored in onCreate, so callers
        // get the card currently in the launching intent.
        current_card= (TreatCardResponse) getIntent().getExtras().getSerializable("card");
        return current_card;
    }
}
