/*
 * Shows one family member's treatment payments in a four-page tab pager, and keeps the page
 * fragments tied to that member. onCreate tints the status bar and binds the title, back button,
 * pager and tab strip. It then posts an SG0047 request built from the stored member number; the
 * reply reaches parseJson2, which hands it with handler_family to ToolAnalysisData. The chosen
 * member is a FamilyResponse put in a Bundle under the key "family" and set as arguments on new
 * fragment objects, which MyPagerAdapter.getItem returns. That member comes from Global properties
 * in onResume and in handler message 1, or from ChoosePatientActivity through onActivityResult and
 * setCurrent_family.
 */
package com.veltania.KT_Activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.UserMyAppointmentResponse;
import com.veltania.Entity.UserMyCheckout;
import com.veltania.activity.R;
import com.veltania.frament.TreatmentPayAllFragment;
import com.veltania.frament.TreatmentPayPaidFragment;
import com.veltania.frament.TreatmentPayRepayFragment;
import com.veltania.frament.TreatmentPayUnpayFragment;
import com.veltania.tools.AppStatusService2;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.tools.network.NetworkImplHD;
import com.veltania.util.LoadingDialog;
import com.veltania.view.PagerSlidingTabStrip;
import com.loopj.android.http.RequestParams;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Screen that lists treatment payments for one family member under 全部, 未支付, 已支付 and 已退款
 * tabs. Tapping the title opens a picker to change the member.
 */
public class TreatmentPayFragActivity extends FragmentActivity implements NetworkCallback {
    private UserMyCheckout c = new UserMyCheckout();
    private List<UserMyAppointmentResponse> obj = new ArrayList<UserMyAppointmentResponse>();
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter myPagerAdapter;
    private DisplayMetrics dm;
    private LinearLayout head_back;
    private TextView head_title;

    /**
     * Set from the hospitalId extra when a request with code 2 returns RESULT_OK; it stays null
     * otherwise.
     */
    public String hospital_id;

    /**
     * Filled from Global user.* keys in onResume and in handler message 1; onResume treats brxm
     * and sfzhm both being null as not yet loaded.
     */
    public String brxm;
    public String sfzhm;
    public String klx;
    public String kh;
    public String sjh;
    public String bindflag;
    public String account;
    public String idcard_type;

    /**
     * Drawable resource that loadStateBar uses as the status bar tint; getColorId returns it, and
     * the empty setColorId hook runs just before it is read.
     */
    protected int mColorId = R.drawable.bg_head;
    private Context mContext;
    private NetworkImpl networkImpl;
    private NetworkImplHD networkImplHD;

    /**
     * Passed with the SG0047 reply to ToolAnalysisData.getHandler in parseJson2.
     */
    private List<FamilyResponse> obj_family = new ArrayList<FamilyResponse>();
    /**
     * Member whose payments are shown; this object is put in each page fragment's arguments under
     * "family".
     */
    public FamilyResponse current_family = new FamilyResponse();

    public LoadingDialog loadingDialog = new LoadingDialog();

    private TextView head_refresh;

    /**
     * Page instances read by MyPagerAdapter.getItem; onResume, setCurrent_family and handler
     * message 1 replace them with new objects that carry the current member.
     */
    private TreatmentPayAllFragment myTreatmentPayAllFragment = new TreatmentPayAllFragment();
    private TreatmentPayUnpayFragment myTreatmentPayUnpayFragment = new TreatmentPayUnpayFragment();
    private TreatmentPayPaidFragment myTreatmentPayPaidFragment = new TreatmentPayPaidFragment();
    private TreatmentPayRepayFragment myTreatmentPayRepayFragment = new TreatmentPayRepayFragment();

    private FragmentManager fm;
    /**
     * Platform fragment manager; the pager's fragments are held by the support manager from
     * getSupportFragmentManager, not by this one.
     */
    private android.app.FragmentManager fragmentManager;


    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity. Message 1 reloads the member fields from Global and renews three
     * fragments, 1002 shows the service error toast, 2001 calls Util.LogoutListener, and other
     * codes do nothing.
     */
    public Handler handler_family = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    brxm = Global.getInstance().getProperty("user.member_name");
                    sfzhm = Global.getInstance().getProperty("user.member_idcard");
                    bindflag = Global.getInstance().getProperty("user.band_flag");
                    account = Global.getInstance().getProperty("user.account");
                    idcard_type = Global.getInstance().getProperty("user.member_idcard_type");

                    head_title.setText(brxm);
                    FamilyResponse family = new FamilyResponse();
                    Bundle bundle = new Bundle();
                    family.setName(brxm);
                    family.setIdcard(sfzhm);
                    family.setBand_flag(bindflag);
                    family.setAccount(account);
                    family.setIdcard_type(idcard_type);
                    family.setBrithday(Global.getInstance().getProperty("user.member_birthday"));
                    family.setSex(Global.getInstance().getProperty("user.member_sex"));
                    family.setRelation_type("");
                    bundle.putSerializable("family", family);
                    Log.i("json", brxm + "+" + sfzhm);
                    // Only the fragments for 全部, 未支付 and 已支付 are renewed here; the 已退款 fragment
                    // keeps its current instance and arguments.
                    myTreatmentPayAllFragment = new TreatmentPayAllFragment();
                    myTreatmentPayAllFragment.setArguments(bundle);
                    myTreatmentPayUnpayFragment = new TreatmentPayUnpayFragment();
                    myTreatmentPayUnpayFragment.setArguments(bundle);
                    myTreatmentPayPaidFragment = new TreatmentPayPaidFragment();
                    myTreatmentPayPaidFragment.setArguments(bundle);
                    fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction().commit();
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(TreatmentPayFragActivity.this);
                    break;

            }
        }
    };

    public void onResume() {
        super.onResume();
        AppStatusService2.isSafe(this);
        // The load runs only while both fields are still null, so later resumes, or a resume after
        // handler message 1 has filled them, keep the member already chosen.
        if (brxm == null && sfzhm == null) {
            brxm = Global.getInstance().getProperty("user.member_name");
            sfzhm = Global.getInstance().getProperty("user.member_idcard");
            bindflag = Global.getInstance().getProperty("user.band_flag");
            account = Global.getInstance().getProperty("user.account");
            idcard_type = Global.getInstance().getProperty("user.member_idcard_type");

            head_title.setText(brxm);
            FamilyResponse family = new FamilyResponse();
            Bundle bundle = new Bundle();
            family.setName(brxm);
            family.setIdcard(sfzhm);
            family.setBand_flag(bindflag);
            family.setAccount(account);
            family.setIdcard_type(idcard_type);
            family.setBrithday(Global.getInstance().getProperty("user.member_birthday"));
            family.setSex(Global.getInstance().getProperty("user.member_sex"));
            family.setRelation_type("");
            // setCurrent_family already renews three fragments with this member; the lines below
            // renew them again along with the 已退款 fragment, so all four pages get the same
            // arguments.
            setCurrent_family(family);
            current_family = family;
            bundle.putSerializable("family", family);
            myTreatmentPayAllFragment = new TreatmentPayAllFragment();
            myTreatmentPayAllFragment.setArguments(bundle);
            myTreatmentPayUnpayFragment = new TreatmentPayUnpayFragment();
            myTreatmentPayUnpayFragment.setArguments(bundle);
            myTreatmentPayPaidFragment = new TreatmentPayPaidFragment();
            myTreatmentPayPaidFragment.setArguments(bundle);
            myTreatmentPayRepayFragment = new TreatmentPayRepayFragment();
            myTreatmentPayRepayFragment.setArguments(bundle);
            fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().commit();
        }
    }

    private SystemBarTintManager tintManager;

    public void onDestroy() {
        super.onDestroy();
        networkImplHD = null;
        networkImpl = null;
    }

    public void onPause() {
        AppStatusService2.isSafe(this);
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initStateBar();
        setContentView(R.layout.treatmentpayfrag_tab);
        mContext = this;
        // This activity is both the context and the NetworkCallback that receives replies.
        networkImpl = new NetworkImpl(mContext, this);
        networkImpl.initSetting();
        BindViews();
        // Sends the SG0047 family-member request carrying only the stored member number; see
        // getFamily.
        subfamily(getFamily());
    }

    private void BindViews() {
        this.head_title = (TextView) this.findViewById(R.id.head_title);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first; the arrow sits to the right of the title text.
        Drawable drawable = this.getResources().getDrawable(
                R.drawable.down_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        head_title.setCompoundDrawables(null, null, drawable, null);
        head_title.setCompoundDrawablePadding(5);
        head_title.setText("请选人");
        this.head_title.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Request code 1 routes the picked member back to onActivityResult case 1.
                Intent intent = new Intent(mContext, ChoosePatientActivity.class);
                intent.putExtra("from_flag", "Treatment");
                startActivityForResult(intent, 1);

            }
        });

        this.head_back = (LinearLayout) this.findViewById(R.id.head_back);
        this.head_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                finish();
            }
        });

        pager = (ViewPager) findViewById(R.id.my_appointment_pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.my_appointment_tabs);
        dm = getResources().getDisplayMetrics();
        // Pages live in the support fragment manager; FragmentPagerAdapter calls getItem only for
        // a position whose fragment is not already attached there.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(myPagerAdapter);
        tabs.setViewPager(pager);
        setTabsValue();
        // Opens on index 1, the 未支付 tab.
        pager.setCurrentItem(1);
    }

    /**
     * 初始化状态栏
     */
    private void initStateBar() {
        setColorId();
        if (isNeedLoadStatusBar()) {
            loadStateBar();
        }
    }

    protected boolean isNeedLoadStatusBar() {
        return true;
    }

    private void loadStateBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so it is set only there and later; the tint
        // manager below is created on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // The tint comes from getColorId after setColorId has run in initStateBar, so a subclass
        // that sets mColorId in that hook changes the colour.
        tintManager.setStatusBarTintResource(getColorId());
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets the flag bit and AND with its complement clears it, leaving the other window
        // flags as they were; setAttributes then applies the changed parameters.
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

    protected void setColorId() {

    }

    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);

        // 设置Tab的分割线的颜色
        tabs.setDividerColor(Color.TRANSPARENT);
        // Each size is converted to pixels and truncated by the int cast: with density 2.0, 0.5dp
        // gives 1px and 3dp gives 6px, but with density 1.5 the 0.5dp underline becomes 0.75 and
        // truncates to 0.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 13, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#4e8ff3"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#4e8ff3"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The length of this array sets the tab count. Every index here needs a matching case in
         * getItem, or that page gets null.
         */
        private final String[] titles = {"全部", "未支付", "已支付", "已退款"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be below titles.length; a larger value throws
            // ArrayIndexOutOfBoundsException.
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
                    // Returns the field's current instance, and makes a plain fragment without
                    // arguments only if the field is null.
                    if (myTreatmentPayAllFragment == null) {
                        myTreatmentPayAllFragment = new TreatmentPayAllFragment();
                    }
                    return myTreatmentPayAllFragment;
                case 1:
                    if (myTreatmentPayUnpayFragment == null) {
                        myTreatmentPayUnpayFragment = new TreatmentPayUnpayFragment();
                    }
                    return myTreatmentPayUnpayFragment;
                case 2:
                    if (myTreatmentPayPaidFragment == null) {
                        myTreatmentPayPaidFragment = new TreatmentPayPaidFragment();
                    }
                    return myTreatmentPayPaidFragment;
                case 3:
                    if (myTreatmentPayRepayFragment == null) {
                        myTreatmentPayRepayFragment = new TreatmentPayRepayFragment();
                    }
                    return myTreatmentPayRepayFragment;
            }
            // Reached only for a position outside 0 to 3.
            return null;
        }


    }

    @Override
    public void parseJson(int arg0, org.json.JSONObject datas, String tag, int type, Object json) throws JSONException {

    }

    @Override
    public void parseJson2(int arg0, JSONObject datas, String tag, int type, Object json) throws JSONException {
        // SG0047 is the tag that subfamily sends with its request; other tags are ignored.
        switch (tag) {
            case "SG0047":
                // The returned Handler replaces handler_family, so later messages go to whatever
                // getHandler gives back.
                handler_family = ToolAnalysisData.getHandler(datas, handler_family, "memberships", "membership", FamilyResponse.class, obj_family);

                break;

        }
    }

    @Override
    public void postNetwork(String host, RequestParams param, String tag) {

    }

    @Override
    public void postNetworkString(String host, String param, String tag) {
        // Posts the string body with -1 and null as the extra arguments; the reply comes back
        // through this activity's NetworkCallback methods.
        networkImpl.loadDataStringByResponse(host, param, tag, -1, null, NetworkImpl.Request.Post);
    }

    public void postNetworkHD(String host, RequestParams parm, String tag) {
        networkImplHD.loadData(host, parm, tag, -1, null, NetworkImplHD.Request.Post);
    }

    @Override
    public void getNetwork(String host, String tag) {

    }

    /**
     * Only member_num is set, read from Global user.member_num; it is the one member field the
     * SG0047 body is built from here.
     */
    private FamilyResponse getFamily() {
        FamilyResponse item = new FamilyResponse();
        item.setMember_num(Global.getInstance().getProperty("user.member_num"));
        return item;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // data is read only on RESULT_OK; a cancelled pick leaves the member and the title
                // unchanged.
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    FamilyResponse family = (FamilyResponse) data.getExtras()
                            .getSerializable("family");
                    setCurrent_family(family);
                    // The title is read from current_family, which setCurrent_family has just
                    // replaced with the picked member.
                    head_title.setText(current_family.getName());

                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    hospital_id = data.getStringExtra("hospitalId");
                }
                break;
            default:
                break;
        }
    }

    public FamilyResponse getCurrent_family() {
        return current_family;
    }

    /**
     * Each call makes new fragment objects that share one Bundle holding the member under
     * "family"; the 已退款 fragment is not renewed here, only in onResume.
     */
    public void setCurrent_family(FamilyResponse current_family) {
        this.current_family = current_family;
        Bundle bundle = new Bundle();
        bundle.putSerializable("family", this.current_family);
        myTreatmentPayAllFragment = new TreatmentPayAllFragment();
        myTreatmentPayAllFragment.setArguments(bundle);
        myTreatmentPayUnpayFragment = new TreatmentPayUnpayFragment();
        myTreatmentPayUnpayFragment.setArguments(bundle);
        myTreatmentPayPaidFragment = new TreatmentPayPaidFragment();
        myTreatmentPayPaidFragment.setArguments(bundle);
        fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().commit();
    }

    /**
     * 家庭成员接口
     */
    private void subfamily(FamilyResponse item) {
        // JsonTool builds the request body from the code SG0047 and the item; the same code is
        // passed as the tag so parseJson2 can route the reply.
        String param = JsonTool.complexMap2JsonM9ByRequest("SG0047", item);
        postNetworkString(Global.HOST, param, "SG0047");
    }
}
