/*
 * Presents the app's services as tiles in five tabbed sections plus a "my apps" section made of
 * the tiles the user has marked as selected. On create it posts an FW0001 request. Its reply
 * handler loads a bundled asset list, reapplies selections saved in a per-member private file, and
 * merges in the server entries, all into sumModel. setTypeData then splits sumModel into the list
 * behind each of the six adapters. In edit mode the adapters call LookDetail to flip a tile's
 * selection, and leaving edit mode writes sumModel back to the file. Outside edit mode, a tap is
 * routed by tile name through startIntent; replies to the network requests it starts come back
 * through parseJson2 to matching Handlers.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.AfterPayRequest;
import com.veltania.Entity.AfterPayStatusRes;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ClickLogRequest;
import com.veltania.Entity.FW0001;
import com.veltania.Entity.FW0001Response;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.GetArchivesOpen;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.VisitCardResponse;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.Entity.YiwuDoc.TokenRequest;
import com.veltania.Entity.YiwuDoc.TokenResponse;
import com.veltania.Entity.YwServiceModel;
import com.veltania.KT_Activity.Bracelet.BraceletSHMainActivity;
import com.veltania.KT_Activity.YiwuDoc.ResidentHealthFileActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.KT_Activity.slides.BrowserHYSActivity;
import com.veltania.KT_Activity.slides.NewHospitalListActivity;
import com.veltania.KT_Activity.slides.NewUserBasicInfoActivity;
import com.veltania.activity.R;
import com.veltania.adapter.YwNewServiceItemAdapter;
import com.veltania.tools.ConnectHealthFile;
import com.veltania.tools.ConnectRealName;
import com.veltania.tools.IndexScrollView;
import com.veltania.tools.JsonTool;
import com.veltania.tools.KTWebRequestTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.veltania.util.DialogUtil;
import com.veltania.util.MD5Helper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Implements the adapter's DataControlDelegate so that each section adapter can report a tile
 * toggle back through LookDetail.
 */
public class YwNewServiceActivity extends BaseActivity implements YwNewServiceItemAdapter.DataControlDelegate {
    /**
     * myApp shows the selected tiles from every section; each of the other grids shows one
     * section.
     */
    RecyclerView myApp, rczlRv, fwglRv, xxcxRv, jkdaRv, othersRv;
    /**
     * Two tab bars with matching buttons. Each bar's listener checks the same section in the other
     * bar, and the scroll listener checks both, so the two always show the same section.
     */
    RadioGroup serviceGroup, serviceGroup1;
    RadioButton rczlRb, fwglRb, xxcxRb, jkdaRb, othersRb;
    RadioButton rczlRb1, fwglRb1, xxcxRb1, jkdaRb1, othersRb1;
    /**
     * Section header views; their getTop values are the scroll targets for the tabs and the
     * boundaries used to choose the active tab while scrolling.
     */
    TextView rczlTx, fwglTx, xxcxTx, jkdaTv, othersTv;
    LinearLayout head_back;
    TextView head_title, head_edit;
    /**
     * Filled from the xy0001 reply; "01" opens the after-pay main page and "00" opens the signing
     * page.
     */
    String sign_status = "";
    AfterPayStatusRes afterPayStatusRes;
    String sign_phone;
    LinearLayout service_group11;
    /**
     * True while not editing. Tile taps start services only while this is true, and the header
     * button flips it.
     */
    private boolean isEdit = true;
    IndexScrollView scrollView;
    /**
     * These six lists were handed to the adapters in onCreate. setTypeData clears and refills the
     * same instances and then calls notifyDataSetChanged; it never assigns new lists to these
     * fields.
     */
    private List<YwServiceModel> myAppModel = new ArrayList<>();
    private List<YwServiceModel> rczlModel = new ArrayList<>();
    private List<YwServiceModel> fwglModel = new ArrayList<>();
    private List<YwServiceModel> xxcxModel = new ArrayList<>();
    private List<YwServiceModel> jkdaModel = new ArrayList<>();
    private List<YwServiceModel> othersModel = new ArrayList<>();
    /**
     * Every known tile, whether from the asset file or the server, with its isSelect flag. It is
     * what write persists and what all section lists are rebuilt from.
     */
    private List<YwServiceModel> sumModel = new ArrayList<>();
    private String ArchiveId = "";

    private YwNewServiceItemAdapter myAppAdapter, rczlAdapter, fwglAdapter, xxcxAdapter, jkdaAdapter, othersAdapter;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHss", Locale.CHINA);
    SimpleDateFormat simpleDateFormattemp = new SimpleDateFormat("SSS", Locale.CHINA);
    /**
     * Runs a real-name check before gated services and reports the result through a
     * ConnectRealName callback.
     */
    private ConnectHealthFile connectHealthFile = new ConnectHealthFile();

    String socialid;
    /**
     * Set to the most recently created instance in onCreate; it is never cleared here.
     */
    public static YwNewServiceActivity ywNewServiceActivity;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myAppAdapter.setDataControlDelegate(null);
        rczlAdapter.setDataControlDelegate(null);
        fwglAdapter.setDataControlDelegate(null);
        xxcxAdapter.setDataControlDelegate(null);
        jkdaAdapter.setDataControlDelegate(null);
        othersAdapter.setDataControlDelegate(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yw_new_service);
        initViews();
        // Must precede subServiceUrlList, which shows its loading dialog with mContext, and
        // precede the adapter constructors below.
        mContext = this;
        ywNewServiceActivity = this;
        // Starts the service-list download. Its reply reaches handler_FWList through parseJson2,
        // and that handler fills sumModel and the grids.
        subServiceUrlList();
        head_title.setText("服务");
        head_back.setVisibility(View.GONE);
        head_edit.setText("编辑");
        head_edit.setVisibility(View.VISIBLE);
        head_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each adapter gets the value held before the toggle. Entering edit mode passes
                // true and leaving it passes false, and only then is the field flipped.
                myAppAdapter.setIsEdit(isEdit);
                rczlAdapter.setIsEdit(isEdit);
                fwglAdapter.setIsEdit(isEdit);
                xxcxAdapter.setIsEdit(isEdit);
                jkdaAdapter.setIsEdit(isEdit);
                othersAdapter.setIsEdit(isEdit);
                if (isEdit) {
                    head_edit.setText("确定");
                    isEdit = false;
                } else {
                    head_edit.setText("编辑");
                    isEdit = true;
                    // On confirm, the whole sumModel, including every isSelect flag, is serialized
                    // with fastjson into the member's file. setAppDate reads it back on the next
                    // load.
                    write(JSON.toJSONString(sumModel));

                }
            }
        });

        // Every section uses a three-column grid, so for example seven tiles fill three rows.
        rczlAdapter = new YwNewServiceItemAdapter(rczlModel, mContext);
        rczlRv.setAdapter(rczlAdapter);
        rczlRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        fwglAdapter = new YwNewServiceItemAdapter(fwglModel, mContext);
        fwglRv.setAdapter(fwglAdapter);
        fwglRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        xxcxAdapter = new YwNewServiceItemAdapter(xxcxModel, mContext);
        xxcxRv.setAdapter(xxcxAdapter);
        xxcxRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        jkdaAdapter = new YwNewServiceItemAdapter(jkdaModel, mContext);
        jkdaRv.setAdapter(jkdaAdapter);
        jkdaRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        othersAdapter = new YwNewServiceItemAdapter(othersModel, mContext);
        othersRv.setAdapter(othersAdapter);
        othersRv.setLayoutManager(new GridLayoutManager(mContext, 3));

        myAppAdapter = new YwNewServiceItemAdapter(myAppModel, mContext);
        myApp.setAdapter(myAppAdapter);
        myApp.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Without these delegates the adapters could not call LookDetail, and toggles in edit mode
        // would not change sumModel.
        myAppAdapter.setDataControlDelegate(YwNewServiceActivity.this);
        rczlAdapter.setDataControlDelegate(YwNewServiceActivity.this);
        fwglAdapter.setDataControlDelegate(YwNewServiceActivity.this);
        xxcxAdapter.setDataControlDelegate(YwNewServiceActivity.this);
        jkdaAdapter.setDataControlDelegate(YwNewServiceActivity.this);
        othersAdapter.setDataControlDelegate(YwNewServiceActivity.this);

        serviceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The isPressed check means only a real tap acts. The check() calls that the other
                // bar and the scroll listener make do not scroll again or bounce back. The target
                // puts the header just below the bar: header top 800 with bar height 120 scrolls
                // to 680.
                if (i == rczlRb.getId() && rczlRb.isPressed()) {
                    scrollView.scrollTo(0, rczlTx.getTop() - serviceGroup.getHeight());
                    serviceGroup1.check(rczlRb1.getId());
                } else if (i == fwglRb.getId() && fwglRb.isPressed()) {
                    scrollView.scrollTo(0, fwglTx.getTop() - serviceGroup.getHeight());
                    serviceGroup1.check(fwglRb1.getId());
                } else if (i == xxcxRb.getId() && xxcxRb.isPressed()) {
                    scrollView.scrollTo(0, xxcxTx.getTop() - serviceGroup.getHeight());
                    serviceGroup1.check(xxcxRb1.getId());
                } else if (i == jkdaRb.getId() && jkdaRb.isPressed()) {
                    serviceGroup1.check(jkdaRb1.getId());
                    scrollView.scrollTo(0, jkdaTv.getTop() - serviceGroup.getHeight());
                } else if (i == othersRb.getId() && othersRb.isPressed()) {
                    serviceGroup1.check(othersRb1.getId());
                    scrollView.scrollTo(0, othersTv.getTop() - serviceGroup.getHeight());
                }
            }
        });

        // Mirror of the first bar's listener: a tap scrolls the page the same way and checks the
        // matching button in serviceGroup.
        serviceGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == rczlRb1.getId() && rczlRb1.isPressed()) {
                    scrollView.scrollTo(0, rczlTx.getTop() - serviceGroup.getHeight());
                    serviceGroup.check(rczlRb.getId());
                } else if (i == fwglRb1.getId() && fwglRb1.isPressed()) {
                    scrollView.scrollTo(0, fwglTx.getTop() - serviceGroup.getHeight());
                    serviceGroup.check(fwglRb.getId());
                } else if (i == xxcxRb1.getId() && xxcxRb1.isPressed()) {
                    scrollView.scrollTo(0, xxcxTx.getTop() - serviceGroup.getHeight());
                    serviceGroup.check(xxcxRb.getId());
                } else if (i == jkdaRb1.getId() && jkdaRb1.isPressed()) {
                    serviceGroup.check(jkdaRb.getId());
                    scrollView.scrollTo(0, jkdaTv.getTop() - serviceGroup.getHeight());
                } else if (i == othersRb1.getId() && othersRb1.isPressed()) {
                    serviceGroup.check(othersRb.getId());
                    scrollView.scrollTo(0, othersTv.getTop() - serviceGroup.getHeight());
                }
            }
        });
        // Keeps the checked tab in step with the scroll position, and swaps which tab bar is
        // visible.
        scrollView.setOnScollChangedListener(new IndexScrollView.OnScollChangedListener() {

            @Override
            public void onScrollChanged(IndexScrollView view, int l, int t, int oldl, int oldt) {

                // Picks the section whose header-minus-bar range contains t. With fwglTx top 900,
                // xxcxTx top 1500 and bar 100, t = 850 falls in 800..1400 and checks the fwgl
                // buttons. Every branch also requires that no tab button is pressed, so scrolling
                // does not override the tab the user is pressing.
                if (t < fwglTx.getTop() - serviceGroup.getHeight() && radioButtonIsPrssed()) {
                    serviceGroup.check(rczlRb.getId());
                    serviceGroup1.check(rczlRb1.getId());
                } else if (t >= fwglTx.getTop() - serviceGroup.getHeight() && t < xxcxTx.getTop() - serviceGroup.getHeight()
                        && radioButtonIsPrssed()) {
                    serviceGroup.check(fwglRb.getId());
                    serviceGroup1.check(fwglRb1.getId());
                } else if (t >= xxcxTx.getTop() - serviceGroup.getHeight() && t < jkdaTv.getTop() - serviceGroup.getHeight()
                        && radioButtonIsPrssed()) {
                    serviceGroup.check(xxcxRb.getId());
                    serviceGroup1.check(xxcxRb1.getId());
                } else if (t >= jkdaTv.getTop() - serviceGroup.getHeight() && t < othersTv.getTop() - serviceGroup.getHeight()
                        && radioButtonIsPrssed()) {
                    serviceGroup.check(jkdaRb.getId());
                    serviceGroup1.check(jkdaRb1.getId());
                } else if (t >= othersTv.getTop() - serviceGroup.getHeight() && radioButtonIsPrssed()) {
                    serviceGroup.check(othersRb.getId());
                    serviceGroup1.check(othersRb1.getId());
                }
                // Show the pinned tab bar once the inline one scrolls out of view
                if (t >= serviceGroup.getTop()) {
                    service_group11.setVisibility(View.VISIBLE);
                    serviceGroup.setVisibility(View.INVISIBLE);
                } else {
                    service_group11.setVisibility(View.INVISIBLE);
                    serviceGroup.setVisibility(View.VISIBLE);
                }
            }
        });

        // Taps only launch while not editing. The position indexes the same list the adapter was
        // given; the other five sections below do the same.
        myAppAdapter.setOnItemClickListener(new YwNewServiceItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (isEdit) {
                    if (myAppModel != null) {
                        startIntent(myAppModel.get(position));
                    }
                }
            }
        });
        rczlAdapter.setOnItemClickListener(new YwNewServiceItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (isEdit) {
                    if (rczlModel != null) {
                        startIntent(rczlModel.get(position));
                    }
                }
            }
        });
        fwglAdapter.setOnItemClickListener(new YwNewServiceItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (isEdit) {
                    if (fwglModel != null) {
                        startIntent(fwglModel.get(position));
                    }
                }
            }
        });
        xxcxAdapter.setOnItemClickListener(new YwNewServiceItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (isEdit) {
                    if (xxcxModel != null) {
                        startIntent(xxcxModel.get(position));
                    }
                }
            }
        });
        jkdaAdapter.setOnItemClickListener(new YwNewServiceItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (isEdit) {
                    if (jkdaModel != null) {
                        startIntent(jkdaModel.get(position));
                    }
                }
            }
        });
        othersAdapter.setOnItemClickListener(new YwNewServiceItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (isEdit) {
                    if (othersModel != null) {
                        startIntent(othersModel.get(position));
                    }
                }
            }
        });

    }

    /**
     * head_edit is bound to the view with id head_refresh, and it serves as the edit/confirm
     * button.
     */
    private void initViews() {
        myApp = findViewById(R.id.my_app);
        serviceGroup = findViewById(R.id.service_group);
        rczlRb = findViewById(R.id.rczl_rb);
        fwglRb = findViewById(R.id.fwgl_rb);
        xxcxRb = findViewById(R.id.xxcx_rb);
        jkdaRb = findViewById(R.id.jkda_rb);
        othersRb = findViewById(R.id.others_rb);
        serviceGroup1 = findViewById(R.id.service_group1);
        rczlRb1 = findViewById(R.id.rczl_rb1);
        fwglRb1 = findViewById(R.id.fwgl_rb1);
        xxcxRb1 = findViewById(R.id.xxcx_rb1);
        jkdaRb1 = findViewById(R.id.jkda_rb1);
        othersRb1 = findViewById(R.id.others_rb1);
        service_group11 = findViewById(R.id.service_group11);
        rczlTx = findViewById(R.id.rczl_tx);
        rczlRv = findViewById(R.id.rczl_rv);
        fwglTx = findViewById(R.id.fwgl_tx);
        fwglRv = findViewById(R.id.fwgl_rv);
        xxcxTx = findViewById(R.id.xxcx_tx);
        xxcxRv = findViewById(R.id.xxcx_rv);
        jkdaTv = findViewById(R.id.jkda_tv);
        jkdaRv = findViewById(R.id.jkda_rv);
        othersTv = findViewById(R.id.others_tv);
        othersRv = findViewById(R.id.others_rv);
        head_title = findViewById(R.id.head_title);
        head_back = findViewById(R.id.head_back);
        head_edit = findViewById(R.id.head_refresh);
        scrollView = findViewById(R.id.scrollView_total);
    }

    /**
     * Returns a new list with the selected models in their original order; the input list is not
     * changed.
     */
    private List<YwServiceModel> getMyApp(List<YwServiceModel> list) {
        List<YwServiceModel> myAppServiceList = new ArrayList<>();
        for (YwServiceModel model : list) {
            if (model.isSelect()) {
                myAppServiceList.add(model);
            }

        }
        return myAppServiceList;
    }


    /**
     * Rebuilds all six display lists in place. Any tab type other than the five listed lands in no
     * section, though it can still appear in my apps. getTabType must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    private void setTypeData(List<YwServiceModel> list) {
        myAppModel.clear();
        rczlModel.clear();
        fwglModel.clear();
        xxcxModel.clear();
        jkdaModel.clear();
        othersModel.clear();
        for (YwServiceModel model : list) {
            switch (model.getTabType()) {
                case "日常治疗":
                    rczlModel.add(model);
                    break;
                case "服务管理":
                    fwglModel.add(model);
                    break;
                case "信息查询":
                    xxcxModel.add(model);
                    break;
                case "健康档案":
                    jkdaModel.add(model);
                    break;
                case "其他":
                    othersModel.add(model);
                    break;
            }
        }
        // My apps is always taken from sumModel, not from the list argument; every call here
        // passes sumModel, so the two agree.
        myAppModel.addAll(getMyApp(sumModel));

    }


    /**
     * The file name is "Date" plus the member number plus ".txt", or "Date.txt" when no member
     * number is stored. The file is read in 1024-byte chunks and decoded with the platform default
     * charset, matching write. Any exception, including a missing file on first use, returns null.
     */
    public String read() {
        try {
            FileInputStream inStream = this.openFileInput("Date"+(Global.getInstance().getProperty("user.member_num") != null ? Global.getInstance().getProperty("user.member_num") : "")+".txt");
            byte[] buffer = new byte[1024];
            int hasRead = 0;
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            while ((hasRead = inStream.read(buffer)) != -1) {
                sb.write(buffer, 0, hasRead);
            }
            inStream.close();
            return sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * MODE_PRIVATE replaces the previous contents of the file. The bytes use the platform default
     * charset, which is the same one read decodes with. A null content writes nothing, and an I/O
     * failure is only printed.
     */
    public void write(String content) {
        if (content == null) {
            return;
        }
        try {
            FileOutputStream fout = this.openFileOutput("Date"+(Global.getInstance().getProperty("user.member_num") != null ? Global.getInstance().getProperty("user.member_num") : "")+".txt", MODE_PRIVATE);
            byte[] bytes = content.getBytes();
            fout.write(bytes);
            fout.close();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Matches entries by tab name. The new flag is the opposite of the passed model's flag, not of
     * the stored one, and every same-named entry gets it. Example: tapping a tile named "预约挂号"
     * whose model has isSelect false sets all such entries to true, so the tile appears in my apps
     * after the rebuild. Stored tab names must not be null.
     */
    @Override
    public void LookDetail(YwServiceModel model) {
        for (int i = 0; i < sumModel.size(); i++) {
            if (sumModel.get(i).getTabName().equals(model.getTabName())) {
                if (model.isSelect()) {
                    sumModel.get(i).setSelect(false);
                } else {
                    sumModel.get(i).setSelect(true);
                }
            }
        }
        setTypeData(sumModel);
        myAppAdapter.notifyDataSetChanged();
        rczlAdapter.notifyDataSetChanged();
        fwglAdapter.notifyDataSetChanged();
        xxcxAdapter.notifyDataSetChanged();
        jkdaAdapter.notifyDataSetChanged();
        othersAdapter.notifyDataSetChanged();
    }

    /**
     * Routes a tile tap by its name. Many branches check first for a login and then for complete
     * user info, and send the user to the login or info page otherwise. Names not listed fall to
     * the default branch.
     */
    private void startIntent(YwServiceModel model) {
        switch (model.getTabName()) {
            case "预约挂号":
                startActivity(new Intent(mContext, NewHospitalListActivity.class));
                break;
            case "先诊疗后付费":
                // Continues only when the real-name check reports true; on false nothing further
                // happens here.
                connectHealthFile.runConnect(mContext, new ConnectRealName() {
                    @Override
                    public void getRealName(boolean isRealName) {
                        if (isRealName) {
                            Intent intent = new Intent(mContext, CreditPaymentMainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                break;
            case "普通体检":
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        // The page URL is built by KTWebRequestTool from the "HealthCheckupList"
                        // path and opened in the in-app browser.
                        String checkupUrl = KTWebRequestTool.getUrlWithPath("HealthCheckupList");
                        Log.d("新URL", "url " + checkupUrl);
                        Intent intentCheckup = new Intent(mContext, BrowserActivity.class);
                        intentCheckup.putExtra("url", checkupUrl);
                        intentCheckup.putExtra("title", "普通体检");
                        startActivity(intentCheckup);
                    } else {
                        MyApplication.showToast("请先完善信息");
                        startActivity(new Intent(mContext, NewUserBasicInfoActivity.class));
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;
            case "预约接种":
                Toast.makeText(mContext, "该功能暂不可用", Toast.LENGTH_SHORT).show();
                break;
            case "智能导诊":
                // Only sends the token request; the page is opened later by handler_token once the
                // reply arrives.
                sub_token();
                break;
            case "控糖卫士":
                Toast.makeText(mContext, "该功能暂不可用", Toast.LENGTH_SHORT).show();
                break;
            case "蓝卡":
                Intent intentLk = new Intent();
                // A logged-in user gets the web page, with its URL built from the stored ID card
                // number. Otherwise the login screen opens with the entryMenu extra set.
                if (Global.getInstance().isLogin()) {
                    intentLk.setClass(mContext, WebViewLKActivity.class);
                    intentLk.putExtra("title", "蓝卡");
                    intentLk.putExtra("url", Tools.LKLogin(Global.getInstance().getProperty("user.member_idcard")));
                } else {
                    intentLk.setClass(mContext, YiwuLoginActivity.class);
                    intentLk.putExtra("entryMenu", true);
                }
                startActivity(intentLk);
                break;
            case "金苗宝":
                if (Global.getInstance().isLogin()) {
                    Intent intentYfjz = new Intent(mContext, BrowserYFJZActivity.class);
                    intentYfjz.putExtra("url", Global.SERVER + "/AppServlet/Web/LoginServlet");
                    // The timestamp is taken once so that the string that is hashed and the posted
                    // string carry the same time value. The token is the 32-character MD5 of the
                    // query string followed by a fixed suffix, and it is appended to the plain
                    // fields in postData.
                    String tokenTime = String.valueOf(System.currentTimeMillis());
                    String token = MD5Helper.encrypt32("user_name=" + Global.getInstance().getProperty("user.member_num") + "&x=&y=&time=" + tokenTime + "YOUR_TOKEN_SALT");
                    intentYfjz.putExtra("postData", "user_name=" + Global.getInstance().getProperty("user.member_num") + "&x=&y=&time=" + tokenTime + "&token=" + token);
                    intentYfjz.putExtra("method", "post");
                    intentYfjz.putExtra("title", "预防接种");
                    startActivity(intentYfjz);
                } else {
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;
            case "快速问医生":
                // Same token request as the smart-guide tile, but tagged "SHG001_doc" so that the
                // reply reaches handler_token_doc.
                sub_token_doc();
                break;
            case "家医签约":
                startActivity(new Intent(mContext, DoctorSignActivity.class));
                break;
            case "住院查询":
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        startActivity(new Intent(mContext, HospitalizationmainActivity.class));
                    } else {
                        MyApplication.showToast("未完善信息，请先完善信息");
                        // Started with request code 1 so that a result can come back to this
                        // activity. Other info-page branches use startActivity instead.
                        startActivityForResult(new Intent(mContext, NewUserBasicInfoActivity.class), 1);
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;
            case "查报告单":
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        String reportUrl = KTWebRequestTool.getUrlWithPath("Report");
                        Log.d("新URL", "url " + reportUrl);
                        Intent intentReport = new Intent(mContext, BrowserActivity.class);
                        intentReport.putExtra("url", reportUrl);
                        intentReport.putExtra("title", "查报告单");
                        startActivity(intentReport);
                    } else {
                        MyApplication.showToast("未完善信息，请先完善信息");
                        startActivityForResult(new Intent(mContext, NewUserBasicInfoActivity.class), 1);
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;
            case "候诊查询":
                // The click log with code "8" is sent only for logged-in users with complete info,
                // but the waiting-list page opens for everyone.
                if (Global.getInstance().isLogin() && Global.getInstance().isPerfectinfo()) {
                    subClickLog("8");
                }
                String waitUrl = KTWebRequestTool.getUrlWithPath("WIHospitalList");
                Log.d("新URL", "url " + waitUrl);
                Intent intentWait = new Intent(mContext, BrowserActivity.class);
                intentWait.putExtra("url", waitUrl);
                intentWait.putExtra("title", "候诊查询");
                startActivity(intentWait);
                break;
            case "健康档案":
                // After a positive real-name check, subArchivesOpen opens the health-home web
                // page.
                connectHealthFile.runConnect(mContext, new ConnectRealName() {
                    @Override
                    public void getRealName(boolean isRealName) {
                        if (isRealName) {
                            subArchivesOpen();
                        }
                    }
                });
                break;
            case "电子健康卡":
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        // Only ID type "0" is allowed to request the card; any other type, or no
                        // stored type, shows a message instead.
                        if (Global.getInstance().getProperty("user.member_idcard_type") != null && Global.getInstance().getProperty("user.member_idcard_type").equals("0")) {
                            sub_card();
                        } else {
                            MyApplication.showToast("暂不支持非身份证申请");
                        }
                    } else {
                        MyApplication.showToast("未完善信息，请先完善信息");
                        startActivityForResult(new Intent(mContext, NewUserBasicInfoActivity.class), 1);
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;
            case "义乌运动银行":
                Intent intentYwyd = new Intent(mContext, BrowserActivity.class);
                intentYwyd.putExtra("url", "https://alimarket.m.taobao.com/markets/alisports/routetoalipay?redirect=https%3A%2F%2Fmarket.m.taobao.com%2Fapp%2Falisports%2Fmbappe%2Fpages%2Findex%3FcityCode%3D330700%26areaCode%3D330782%26spm%3Da21i0.11751155.1.1");
                intentYwyd.putExtra("title", "阿里体育");
                startActivity(intentYwyd);
                break;
            case "移动医保支付":
                DialogUtil.showMsgDialog(mContext, "该功能暂不可用", "确定");
                break;
            case "在线缴费":
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        Intent intent = new Intent(mContext, TreatmentPayFragActivity.class);
                        startActivity(intent);
                    } else {
                        MyApplication.showToast("未完善信息，请先完善信息");
                        startActivityForResult(new Intent(mContext, NewUserBasicInfoActivity.class), 1);
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;
            case "电子健康证":
                String url = KTWebRequestTool.getDZJKZUrl();
                Log.d("新URL", "url: " + url);
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "电子健康证");
                startActivity(intent);
                break;
            case "治未病":
                Toast.makeText(mContext, "该功能暂不可用", Toast.LENGTH_SHORT).show();
                break;
            case "自助分诊":
                Intent intentZzfz = new Intent(mContext, BrowserActivity.class);
                intentZzfz.putExtra("url", "https://health.example:8090//healthdiagnosis");
                intentZzfz.putExtra("title", "自助分诊");
                startActivity(intentZzfz);
                break;
            case "医后付":
                connectHealthFile.runConnect(mContext, new ConnectRealName() {
                    @Override
                    public void getRealName(boolean isRealName) {
                        if (isRealName) {
                            // Looks for a card of type "2" in the cached card list; the first one
                            // found becomes socialid, is stored globally, and starts the after-pay
                            // status request. If the last card is not type "2", a message is
                            // shown. Example: types ["1","2"] skip index 0, which is not last, and
                            // match at index 1. With no cached list, the cards are fetched through
                            // sub_getSocialid instead.
                            if (MyApplication.getCardLists() != null && MyApplication.getCardLists().size() > 0) {
                                for (int i = 0; i < MyApplication.getCardLists().size(); i++) {
                                    // Each element of the cached list is cast to VisitCardResponse
                                    // before its card type is read.
                                    if (((VisitCardResponse) MyApplication.getCardLists().get(i)).getCardtype().equals("2")) {
                                        socialid = ((VisitCardResponse) MyApplication.getCardLists().get(i)).getCardnum();
                                        Global.getInstance().setProperty("user_socialid", socialid);
                                        sub_afterpay();
                                        return;
                                    } else {
                                        if (i == MyApplication.getCardLists().size() - 1) {
                                            Toast.makeText(mContext, "该功能仅支持社保卡用户使用", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else {
                                sub_getSocialid();
                            }
                        }
                    }
                });
                break;
            case "智能手环":
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        Intent intents = new Intent(mContext, BraceletSHMainActivity.class);
                        startActivity(intents);
                    } else {
                        MyApplication.showToast("请先完善信息");
                        startActivity(new Intent(mContext, NewUserBasicInfoActivity.class));
                    }
                } else {
                    MyApplication.showToastShort("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;
            case "健康小屋":
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        Intent intents = new Intent(mContext, SelftestReportListActivity.class);
                        intents.putExtra("idcard", Global.getInstance().getProperty("user.member_idcard"));
                        intents.putExtra("type", "1");
                        intents.putExtra("member_num", Global.getInstance().getProperty("user.member_num"));
                        intents.putExtra("access_token", Global.getInstance().getProperty("user.access_token"));
                        startActivity(intents);
                    } else {
                        MyApplication.showToast("请先完善信息");
                        startActivity(new Intent(mContext, NewUserBasicInfoActivity.class));
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;
            case "床位查询":
                String bedUrl = KTWebRequestTool.getUrlWithPath("BedQuery");
                Log.d("新URL", "url " + bedUrl);
                Intent intentBed = new Intent(mContext, BrowserActivity.class);
                intentBed.putExtra("url", bedUrl);
                intentBed.putExtra("title", "床位查询");
                startActivity(intentBed);
                break;
            case "视力体检查询":
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        Intent intentEye = new Intent(mContext, ChoosePatientActivity.class);
                        intentEye.putExtra("from_flag", "shili");
                        startActivity(intentEye);
                    } else {
                        MyApplication.showToast("未完善信息，请先完善信息");
                        startActivityForResult(new Intent(mContext, NewUserBasicInfoActivity.class), 1);
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;
            case "影像调阅":
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        Intent intentImage = new Intent(mContext, ChoosePatientActivity.class);
                        intentImage.putExtra("from_flag", "yingxiang");
                        startActivity(intentImage);
                    } else {
                        MyApplication.showToast("未完善信息，请先完善信息");
                        startActivityForResult(new Intent(mContext, NewUserBasicInfoActivity.class), 1);
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    startActivity(new Intent(mContext, YiwuLoginActivity.class));
                }
                break;

            default:
                // Unlisted tiles open their own URL in the in-app browser when they have a name
                // and a non-empty URL; otherwise the tap does nothing.
                if (model.getTabName() != null && model.getTabUrl() != null && !model.getTabUrl().equals("")) {
                    Intent intents = new Intent(mContext, BrowserActivity.class);
                    intents.putExtra("url", model.getTabUrl());
                    intents.putExtra("title", model.getTabName());
                    startActivity(intents);
                }
                break;

        }
    }

    /**
     * Asks whether an electronic health card exists for the stored ID card. The "YWEHC0004" tag
     * sends the reply to handler_iscard, which opens either the QR page or the apply page.
     */
    private void sub_card() {
        loadingDialog.showDialog(mContext, "请求中...");
        VisitCardResponse request = new VisitCardResponse();
        request.setMember_num(Global.getInstance().getProperty("user.member_num"));
        request.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        request.setCardtype("01");
        request.setCardnum(Global.getInstance().getProperty("user.member_idcard"));
        String json = JsonTool.complexMap2JsonM9ByRequest("YWEHC0004", request);
        postNetworkString(Global.HOST, json, "YWEHC0004");
    }

    /**
     * Posts the SHG001 token request keyed by member number. The tag, not the request, sets which
     * handler receives the reply.
     */
    public void sub_token_doc() {
        loadingDialog.showDialog(mContext, "加载中...");
        TokenRequest request = new TokenRequest();
        request.setOpenId(Global.getInstance().getProperty("user.member_num"));
        String json = JsonTool.complexMap2JsonM9ByRequest("SHG001", request);
        postNetworkString(Global.HOST, json, "SHG001_doc");
    }

    /**
     * On success it opens the resident health file screen. The resident is built from stored user
     * properties (name, ID card and third_user_id as archive id) rather than from the reply. Any
     * other result shows the reply's ret_info when it has one.
     */
    private Handler handlerHaveGp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            if (msg.what == 1) {
                FormalMatchRequest resident = (FormalMatchRequest) msg.obj;
                Intent intent = new Intent(mContext, ResidentHealthFileActivity.class);
                ResidentInfoResponse residentInfoResponse = new ResidentInfoResponse();
                residentInfoResponse.setName(Global.getInstance().getProperty("user.member_name"));
                residentInfoResponse.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
                residentInfoResponse.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));
                Bundle bundle = new Bundle();
                bundle.putSerializable("resident", residentInfoResponse);
                intent.putExtras(bundle);
                intent.putExtra("from", "user");
                startActivity(intent);
            } else {
                BaseResponse response = (BaseResponse) msg.obj;
                if (response.getRet_info() != null && !response.getRet_info().equals("")) {
                    Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * A ret_code of "0" opens the card QR page. Any other code, including null, opens the apply
     * page, which also carries the member name. Both URLs carry the member number, access token,
     * ID card and the stored address parts.
     */
    private Handler handler_iscard = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            BaseResponse response = (BaseResponse) msg.obj;
            Intent intent = new Intent(mContext, BrowserActivity.class);
            intent.putExtra("title", "电子健康卡");
            if (response.getRet_code() != null && response.getRet_code().equals("0")) {
                intent.putExtra("url", "https://health.example:8090/ElecHealthCard/HealthCardQrcode?member_num=" + Global.getInstance().getProperty("user.member_num") + "&access_token=" + Global.getInstance().getProperty("user.access_token") + "&cardtype=01&cardnum=" + Global.getInstance().getProperty("user.member_idcard") + "&dzsf=" + Global.getInstance().getProperty("user.province_name") + "&dzs=" + Global.getInstance().getProperty("user.city_name") + "&dzqx=" + Global.getInstance().getProperty("user.area_name") + "&dzxz=" + Global.getInstance().getProperty("user.town_name"));
            } else {
                intent.putExtra("url", "https://health.example:8090/ElecHealthCard/HealthCardApply?member_num=" + Global.getInstance().getProperty("user.member_num") + "&access_token=" + Global.getInstance().getProperty("user.access_token") + "&cardtype=01&cardnum=" + Global.getInstance().getProperty("user.member_idcard") + "&name=" + Global.getInstance().getProperty("user.member_name") + "&dzsf=" + Global.getInstance().getProperty("user.province_name") + "&dzs=" + Global.getInstance().getProperty("user.city_name") + "&dzqx=" + Global.getInstance().getProperty("user.area_name") + "&dzxz=" + Global.getInstance().getProperty("user.town_name"));
            }

            startActivity(intent);
        }
    };

    /**
     * Token request for the smart-guide tile, tagged "SHG001_zndz" so that handler_token receives
     * the reply.
     */
    public void sub_token() {
        loadingDialog.showDialog(mContext, "加载中...");
        TokenRequest request = new TokenRequest();
        request.setOpenId(Global.getInstance().getProperty("user.member_num"));
        String json = JsonTool.complexMap2JsonM9ByRequest("SHG001", request);
        postNetworkString(Global.HOST, json, "SHG001_zndz");
    }

    /**
     * On success with a token, it logs click code "7" for logged-in users with complete info and
     * opens the guide page with the token appended. A success reply without a token does nothing;
     * any other result shows a message.
     */
    private Handler handler_token = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            if (msg.what == 1) {
                TokenResponse response = (TokenResponse) msg.obj;

                if (response.getToken() != null) {
                    if (Global.getInstance().isLogin() && Global.getInstance().isPerfectinfo()) {
                        subClickLog("7");
                    }
                    Intent j = new Intent(mContext, BrowserHYSActivity.class);
                    j.putExtra("title", "智能导诊");
                    j.putExtra("url", "https://www.jk.cn/landing_unionlogin?appId=YOUR_APP_ID&redirectCode=0150003&token=" + response.getToken());

                    startActivity(j);
                }
            } else {
                Toast.makeText(mContext, "该功能暂不可用", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Same flow as handler_token but with a different landing URL and no title extra. Here a
     * missing token shows an "in development" message.
     */
    private Handler handler_token_doc = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            if (msg.what == 1) {
                TokenResponse response = (TokenResponse) msg.obj;
                if (response.getToken() != null) {
                    if (Global.getInstance().isLogin() && Global.getInstance().isPerfectinfo()) {
                        subClickLog("7");
                    }
                    Intent j = new Intent(mContext, BrowserHYSActivity.class);
                    j.putExtra("url", "https://www.jk.cn/landing_unionlogin?appId=YOUR_APP_ID&redirectCode=0150002&failUrl=https%3A%2F%2Fwww.jk.cn%2Fylx-portal%2Ferror.html%3Ftype%3Dnetwork%26biz%3DYW&failRedirect=true&token=" + response.getToken());
                    startActivity(j);
                } else {
                    MyApplication.showToast("正在开发中...");
                }
            } else {
                Toast.makeText(mContext, "该功能暂不可用", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Asks whether the archive, identified by the stored third_user_id, has a matching doctor. The
     * request is built with the ...Doc JSON builder, and the reply goes to handlerHaveGp.
     */
    private void subJudge() {
        loadingDialog.showDialog(mContext, "加载中...");
        FormalMatchRequest request = new FormalMatchRequest();
        request.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("judgeHaveGp", request);
        postNetworkString(Global.HOST, json, "judgeHaveGp");
    }

    /**
     * Public entry point: a message with what 0 starts subJudge, and any other code is ignored.
     */
    public Handler HandlerToHealthFile = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    subJudge();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches the member's cards by ID card number when no cached list exists. The reply reaches
     * handle_socailid through the "YWEHC0006" tag.
     */
    private void sub_getSocialid() {
        loadingDialog.showDialog(mContext);
        VisitCardResponse request = new VisitCardResponse();
        request.setIdNumber(Global.getInstance().getProperty("user.member_idcard"));
        request.setIdType("01");
        String json = JsonTool.complexMap2JsonM9ByRequest("YWEHC0006", request);
        postNetworkString(Global.HOST, json, "YWEHC0006");
    }

    /**
     * Repeats the type "2" card search on the fetched list. On a match the dialog stays open while
     * sub_afterpay runs, and handle_status closes it. If no card matches, the last index closes
     * the dialog and shows a message. An empty list shows nothing and leaves the dialog open.
     * Codes 3, 1002 and 2001 close the dialog first.
     */
    private Handler handle_socailid = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<VisitCardResponse> cards = (List<VisitCardResponse>) msg.obj;
                    for (int i = 0; i < cards.size(); i++) {
                        if (cards.get(i).getCardtype().equals("2")) {
                            socialid = cards.get(i).getCardnum();
                            Global.getInstance().setProperty("user_socialid", socialid);
                            sub_afterpay();
                            return;
                        } else {
                            if (i == cards.size() - 1) {
                                loadingDialog.closeDialog();
                                Toast.makeText(mContext, "该功能仅支持社保卡用户使用", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case 3:
                    loadingDialog.closeDialog();
                    Toast.makeText(mContext, "该功能仅支持社保卡用户使用", Toast.LENGTH_SHORT).show();
                    break;
                case 1002:
                    loadingDialog.closeDialog();
                    Toast.makeText(mContext, com.veltania.activity.R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    loadingDialog.closeDialog();
                    Util.LogoutListener(YwNewServiceActivity.this);
                    break;
                default:
                    loadingDialog.closeDialog();
                    BaseResponse response = (BaseResponse) msg.obj;
                    break;
            }
        }
    };

    /**
     * Sends the member's name, phone, ID card, address and socialid as the card number. The
     * "xy0001" tag routes the reply to handle_status.
     */
    private void sub_afterpay() {
        loadingDialog.showDialog(mContext);
        AfterPayRequest request = new AfterPayRequest();
        request.setName(Global.getInstance().getProperty("user.member_name"));
        request.setPhone(Global.getInstance().getProperty("user.member_phone"));
        request.setId_no(Global.getInstance().getProperty("user.member_idcard"));
        request.setHome_address(Global.getInstance().getProperty("user.member_address"));
        request.setId_type("01");
        request.setCard_type("0");
        request.setCard_no(socialid);
        String json = JsonTool.complexMap2JsonM9ByRequest("xy0001", request);
        postNetworkString(Global.HOST, json, "xy0001");
    }

    /**
     * Stores the signing phone and status globally when they are present. Status "01" opens the
     * after-pay main page and "00" opens the signing page; both receive the reply object and
     * socialid. Any other status stores the value but does not navigate.
     */
    private Handler handle_status = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    AfterPayStatusRes statusRes = (AfterPayStatusRes) msg.obj;
                    afterPayStatusRes = statusRes;
                    sign_status = statusRes.getSigning_status();
                    sign_phone = statusRes.getPhone();
                    if (sign_phone != null) {
                        Global.getInstance().setProperty("user_signphone",sign_phone);
                    }
                    if (sign_status != null) {
                        Global.getInstance().setProperty("user_signstatus",sign_status);
                        if (sign_status.equals("01")) {
                            Intent intent = new Intent(mContext, AfterpayMainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("afterpay", afterPayStatusRes);
                            intent.putExtra("socialid", socialid);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (sign_status.equals("00")) {
                            Intent intent = new Intent(mContext, AfterPaySignActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("afterpay", afterPayStatusRes);
                            intent.putExtra("socialid", socialid);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                    break;
                case 1002:
                    Toast.makeText(mContext, com.veltania.activity.R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(YwNewServiceActivity.this);
                    break;
                default:
                    BaseResponse response = (BaseResponse) msg.obj;
                    if (response.getRet_info() != null && !response.getRet_info().equals("")) {
                        Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Success marks band_flag as "Y"; anything else toasts ret_info. It never touches the loading
     * dialog.
     */
    private Handler handler_20_1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseResponse response = (BaseResponse) msg.obj;
            if (msg.what == 1) {
                Global.getInstance().setProperty("user.band_flag", "Y");
            } else {
                Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Adds the member number and access token to the caller's object itself before serializing it.
     * The "SG0020_1" tag routes the reply to handler_20_1.
     */
    private void sub_info_20_1(UserBasicinfo userBasicinfo) {
        userBasicinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
        userBasicinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0020", userBasicinfo);
        postNetworkString(Global.HOST, json, "SG0020_1");
    }

    /**
     * Sends a click log with the given code. parseJson2 has no case for the "xxcc" tag, so the
     * reply causes no action.
     */
    private void subClickLog(String i) {
        ClickLogRequest request = new ClickLogRequest(i);
        String json = JsonTool.complexMap2JsonM9ByRequest("xxcc", request);
        postNetworkString(Global.HOST, json, "xxcc");
    }

    /**
     * A true flag passes control to connectHealthFile.MarchArchiveId with code 4. Otherwise a
     * dialog names the managing organisation and its phone number, using "-" for either one when
     * it is missing. Its call button dials only when a phone number is present.
     */
    private Handler handler_ArchivesOpen = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            loadingDialog.closeDialog();
            if (message.what == 1) {
                GetArchivesOpen archivesOpen = (GetArchivesOpen) message.obj;
                if (archivesOpen.getFlag()) {
                    connectHealthFile.MarchArchiveId(mContext, 4);
                } else {
                    DialogUtil.showMsgDialogCheck(mContext, "提醒", "您的档案暂未开放，如需开放请联系您的档案管理机构：" +
                                    (archivesOpen.getOrgName() != null ? archivesOpen.getOrgName() : "-")
                                    + "，联系电话：" +
                                    (archivesOpen.getOrgTel() != null ? archivesOpen.getOrgTel() : "-")
                                    + "。",
                            "呼叫", "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (archivesOpen.getOrgTel() != null && !archivesOpen.getOrgTel().equals("")) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + archivesOpen.getOrgTel()));
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(mContext, "该机构未提供联系方式", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DialogUtil.hideCinfirmDialogS();
                                }
                            });
                }
            } else {
                BaseResponse response = (BaseResponse) message.obj;
                if (response.getRet_info() != null && !response.getRet_info().equals("")) {
                    Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                }
            }
            // Returning false lets the Handler also run its own handleMessage, which a plain
            // Handler leaves empty.
            return false;
        }
    });

    /**
     * Opens the health-home page directly in the browser; no network request is made here.
     */
    private void subArchivesOpen() {
        String url = KTWebRequestTool.getUrlWithPath("SecondMenu", "&secondType=healthHome");
        Log.d("新URL", "url: " + url);
        Intent j = new Intent(mContext, BrowserActivity.class);
        j.putExtra("url", url);
        j.putExtra("title", "健康档案");
        startActivity(j);
    }

    /**
     * Asks for page index 0 with a page size of 100, so only the first 100 service entries are
     * fetched. The "FW0001" tag routes the reply to handler_FWList.
     */
    private void subServiceUrlList() {
        loadingDialog.showDialog(mContext, "请求中...");
        FW0001 request = new FW0001();
        request.setPINDEX("0");
        request.setPSIZE("100");
        request.setUID(Global.getInstance().getProperty("user.member_num"));
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("FW0001", request);
        postNetworkString(Global.HOST, json, "FW0001");
    }

    /**
     * Dispatches each reply by the tag passed as the last argument of postNetworkString. The reply
     * JSON, the current handler, the list keys and the entity class go to
     * ToolAnalysisData.getHandler, and its result is stored back in the same field. Tags with no
     * case, such as "xxcc", are ignored.
     */
    @Override
    public void parseJson2(int reqType, JSONObject obj, String flg1, int connectStatus, Object tag) throws JSONException {
        switch (flg1) {
            case "getArchivesOpen":
                handler_ArchivesOpen = ToolAnalysisData.getHandler(obj, handler_ArchivesOpen, "", "", GetArchivesOpen.class, null);
                break;
            case "YWEHC0004":
                // "notices" and "notice" are the list keys passed for this reply; the card lookup
                // passes "cards" and "card" the same way.
                handler_iscard = ToolAnalysisData.getHandler(obj, handler_iscard, "notices", "notice", BaseResponse.class, null);
                break;

            case "SHG001_zndz":
                handler_token = ToolAnalysisData.getHandler(obj, handler_token, null, null, TokenResponse.class, null);
                break;
            case "SHG001_doc":
                handler_token_doc = ToolAnalysisData.getHandler(obj, handler_token_doc, null, null, TokenResponse.class, null);
                break;
            case "xy0001":
                handle_status = ToolAnalysisData.getHandler(obj, handle_status, null, null, AfterPayStatusRes.class, null);
                break;
            case "judgeHaveGp":
                handlerHaveGp = ToolAnalysisData.getHandler(obj, handlerHaveGp, null, null, FormalMatchRequest.class, null);
                break;
            case "YWEHC0006":
                handle_socailid = ToolAnalysisData.getHandler(obj, handle_socailid, "cards", "card", VisitCardResponse.class, null);
                break;
            case "SG0020_1":
                handler_20_1 = ToolAnalysisData.getHandler(obj, handler_20_1, null, null, BaseResponse.class, null);
                break;
            case "FW0001":
                handler_FWList = ToolAnalysisData.getHandler(obj, handler_FWList, "", "FW_LIST", FW0001Response.class, null);
                break;
        }
    }

    /**
     * On success, setAppDate first fills sumModel from the asset and the saved selections, and
     * then the server entries are merged in. An entry removes same-named tiles and keeps the
     * selection flag of the last one removed. It is re-added only when IS_OPEN is "Y", so a closed
     * entry removes the local tile. The lists are rebuilt and every grid is refreshed.
     */
    private Handler handler_FWList = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            loadingDialog.closeDialog();
            if (message.what == 1) {
                setAppDate();

                List<FW0001Response> list = JsonTool.castList(message.obj, FW0001Response.class);
                for (FW0001Response fw0001Response : list) {
                    Log.i("FW_NAME", fw0001Response.getNAME() + "，" + list.size());
                    // Server entries replace local ones of the same name, keeping the user's selection
                    boolean isSelect = false;
                    for (int i = 0; i < sumModel.size(); i++) {
                        if (sumModel.get(i).getTabName().equals(fw0001Response.getNAME())) {
                            isSelect = sumModel.get(i).isSelect();
                            sumModel.remove(i);
                        }
                    }
                    // Example: an entry named like an asset tile with IS_OPEN "N" removes that
                    // tile and adds nothing, so the tile disappears from every section.
                    if (fw0001Response.getIS_OPEN() != null && fw0001Response.getIS_OPEN().equals("Y")) {
                        String url = "";
                        if (fw0001Response.getURL() != null) {
                            // Turns the five XML entity forms back into their characters, then
                            // strips every space from the URL.
                            url = fw0001Response.getURL().replace("&amp;", "&").replace("&apos;", "'").replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<");
                            url = url.replace(" ", "");
                        }
                        // CLASS_CODE picks the section label; unknown codes go to "其他". The code
                        // must not be null, or the String switch throws.
                        switch (fw0001Response.getCLASS_CODE()) {
                            case "RCZL":
                                sumModel.add(new YwServiceModel(fw0001Response.getNAME(), isSelect, url,fw0001Response.getICON(), "日常治疗"));
                                break;
                            case "FWGL":
                                sumModel.add(new YwServiceModel(fw0001Response.getNAME(), isSelect, url, fw0001Response.getICON(),"服务管理"));
                                break;
                            case "XXCX":
                                sumModel.add(new YwServiceModel(fw0001Response.getNAME(), isSelect, url, fw0001Response.getICON(),"信息查询"));
                                break;
                            case "JKDA":
                                sumModel.add(new YwServiceModel(fw0001Response.getNAME(), isSelect, url, fw0001Response.getICON(),"健康档案"));
                                break;
                            default:
                                sumModel.add(new YwServiceModel(fw0001Response.getNAME(), isSelect, url, fw0001Response.getICON(),"其他"));
                                break;
                        }
                    }
                }
                setTypeData(sumModel);
                myAppAdapter.notifyDataSetChanged();
                rczlAdapter.notifyDataSetChanged();
                fwglAdapter.notifyDataSetChanged();
                xxcxAdapter.notifyDataSetChanged();
                jkdaAdapter.notifyDataSetChanged();
                othersAdapter.notifyDataSetChanged();

            } else {
                BaseResponse response = (BaseResponse) message.obj;
                if (response.getRet_info() != null && !response.getRet_info().equals("")) {
                    Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }
    });

    /**
     * Despite its name, returns true only when none of the ten tab buttons is currently pressed.
     */
    private boolean radioButtonIsPrssed() {
        return (!rczlRb1.isPressed() && !rczlRb.isPressed() && !fwglRb.isPressed() && !fwglRb1.isPressed() && !xxcxRb.isPressed()
                && !xxcxRb1.isPressed() && !jkdaRb.isPressed() && !jkdaRb1.isPressed() && !othersRb.isPressed() && !othersRb1.isPressed());
    }

    /**
     * Appends the bundled asset list to sumModel without clearing it. When the member's saved file
     * is non-empty, each saved entry's isSelect is copied onto same-named entries, and for
     * duplicate names the last saved entry wins. read() reopens the file on each of its calls.
     */
    private void setAppDate() {
        String servciejson = "";
        AssetManager assetManager = mContext.getAssets();
        try {
            // 打开文件获取输入流
            InputStream is = assetManager.open("serviceListJson.json");
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            int lenght = is.available();
            byte[] buffer = new byte[lenght];

            is.read(buffer);
            servciejson = new String(buffer, "utf-8");
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("serviceListJson", servciejson);
        sumModel.addAll(JSON.parseArray(servciejson, YwServiceModel.class));
        if (read() != null && !read().equals("")) {
            Log.i("servicedate", read());
            List<YwServiceModel> lactiSumModelList = new ArrayList<>(JSON.parseArray(read(), YwServiceModel.class));

            // Compares every sumModel entry with every saved entry by name, so 40 tiles and 40
            // saved entries make 1600 comparisons.
            for (int i = 0; i < sumModel.size(); i++) {
                for (YwServiceModel ywServiceModel : lactiSumModelList) {
                    if (sumModel.get(i).getTabName().equals(ywServiceModel.getTabName())) {
                        sumModel.get(i).setSelect(ywServiceModel.isSelect());
                    }
                }
            }
        }


    }

}
