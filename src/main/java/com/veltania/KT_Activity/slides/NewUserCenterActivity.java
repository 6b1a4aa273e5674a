/*
 * Drives the user center screen. It wires menu rows so that each tap passes a login check, often a
 * profile-completeness check and sometimes an id-card-type check before another screen opens. It
 * draws the member's name, photo, counters and verified state from properties in Global. Server
 * calls go through postNetworkString with a string tag; parseJson2 matches that tag and hands the
 * JSON to ToolAnalysisData, whose returned Handler then acts on the message's what value. Two
 * request chains are built this way: face verification (getAPIKey, Verified, userSubmitMatching,
 * SG0053, SG0020_2), with ArchiveId carrying the matched id between steps, and the
 * HandlerToKaifang chain (judgeHaveGp, isFirstApp, then a consent or instructions screen).
 */
package com.veltania.KT_Activity.slides;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.wd.checkout.api.CheckOut;
import cn.wd.checkout.api.WDCallBack;
import cn.wd.checkout.api.WDPay;
import cn.wd.checkout.api.WDPayResult;
import cn.wd.checkout.api.WDResult;
import cn.wd.checkout.api.WDVertifyData;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.AfterPayStatusRes;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.FilterUrl;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.MatchDataSG0053;
import com.veltania.Entity.RegisterCode;
import com.veltania.Entity.RongGetTokenResponse;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.UserMemberInfo;
import com.veltania.Entity.UserMemberInfoResponse;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.KT_Activity.CardAndFamily.FamilyMembersActivity;
import com.veltania.KT_Activity.ComplainActivity;
import com.veltania.KT_Activity.CreditPaymentMainActivity;
import com.veltania.KT_Activity.FaceCameraActivity;
import com.veltania.KT_Activity.KaiFang.AuthorizationConsentActivity;
import com.veltania.KT_Activity.KaiFang.PrescribeInstructionsActivity;
import com.veltania.KT_Activity.LogisticsInquiryListActivity;
import com.veltania.KT_Activity.MyAppointmentActivity;
import com.veltania.KT_Activity.MyCollectionActivity;
import com.veltania.KT_Activity.SelftestReportListActivity;
import com.veltania.KT_Activity.SystemSettingTZActivity;
import com.veltania.KT_Activity.TreatmentPayFragActivity;
import com.veltania.KT_Activity.YiwuLoginActivity;
import com.veltania.activity.R;
import com.veltania.tools.CircleBitmapDisplayer;
import com.veltania.tools.ConnectHealthFile;
import com.veltania.tools.ConnectRealName;
import com.veltania.tools.JsonTool;
import com.veltania.tools.KTWebRequestTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.util.DialogUtil;
import com.veltania.util.RandomUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * loadingDialog, postNetworkString and the parseJson2 callback overridden below are not declared
 * here; they come from BaseActivity. View fields are null until onCreate assigns them.
 */
public class NewUserCenterActivity extends BaseActivity {

    /**
     * Set to this in onCreate and used as the Context for intents, toasts and dialogs inside
     * listeners and handlers.
     */
    private Context mContext;
    private ImageView user_headpic;
    private ImageView editinfo_pen;
    private TextView my_sign_num; //我的签约数
    private TextView my_appointment_num;
    private TextView my_collection_num; //我的收藏
    private TextView user_name;
    private TextView treatmentcard_name;
    private TextView user_basicinfo;
    private TextView user_treatment_card;

    private RelativeLayout user_basicinfo_ll;
    private RelativeLayout per_healtharchives_ll;
    private RelativeLayout person_changepsw_ll;
    private RelativeLayout person_rule_ll;

    private LinearLayout online_payment;
    private LinearLayout his_treatment; //历史就诊
    private LinearLayout my_message_ll; //我的消息
    private LinearLayout my_collection_ll; //我的收藏

    private RelativeLayout my_doctor; //我的医生
    private RelativeLayout patient_management; //就诊人管理
    private RelativeLayout health_files; //我的住院档案
    private RelativeLayout msg_center; //检验结果通知
    private RelativeLayout rec_collection; //我的收藏
    private RelativeLayout per_set; //系统设置
    private RelativeLayout per_feedback; //意见反馈
    private RelativeLayout per_code; //扫码下载
    private RelativeLayout hotline;
    private RelativeLayout help; //帮助
    /**
     * Unlike the findViewById fields, these five are filled by ButterKnife.bind through the
     * generated binder, so they must stay non-private and keep the ids the binder uses; they are
     * null until bind runs.
     */
    @Bind(R.id.wuliu_guali) RelativeLayout wuliuCX;
    @Bind(R.id.per_mobilepay) RelativeLayout per_mobilepay; //移动支付
    @Bind(R.id.rec_pttj) RelativeLayout pttj; //普通体检
    @Bind(R.id.is_certification) TextView is_certification;//是否认证
    @Bind(R.id.tv_status) TextView tv_status;
    private TextView per_bindcard_tv;
    private TextView per_third_tv;
    private RelativeLayout per_bindcardlow_ll;

    private RelativeLayout rec_tjbg;  //体检报告
    private RelativeLayout invite_friends; //邀请好友
    private RelativeLayout xfgl,xyqy;


    private TextView register;
    private TextView login;
    /**
     * A single loader shared through getInstance; every photo display here passes the current
     * options and animateFirstListener.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Built by LoadOptions as a circular, memory- and disk-cached display that shows head_s for an
     * empty URI; each LoadOptions run replaces it.
     */
    private DisplayImageOptions options;
    /**
     * One listener serves every photo load on this screen; because its history list is static, a
     * URI that has faded in once does not fade in again, even in a new instance of the activity.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    String sign_phone;
    String socialid;
    /**
     * Starts empty and is written only in onResume while logged out, from the user_signstatus
     * property with null turned into an empty string.
     */
    String sign_status = "";

    private String HOST_UPDATEPHOTO = Global.HOST_API + "/KtbaseMember/UpdateMemberPhoto";//更改头像


    //广播接收者
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A logout broadcast re-runs init_date, which redraws the header from the current
            // login state.
            if (intent.getAction().equals("net.oschina.action.LOGOUT")) {
                init_date();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("isLoginGo", "YES");
        // The cached sign status is refreshed only when no user is logged in; a logged-in user
        // keeps the previous value.
        if(!Global.getInstance().isLogin()){
            sign_status = Global.getInstance().getProperty("user_signstatus") == null ? "" : Global.getInstance().getProperty("user_signstatus");
        }
        // Dismisses a loading dialog that may still be showing on return, such as the one from
        // subIsFirst, whose success path opens another screen without closing it.
        loadingDialog.closeDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared FilterUrl instance when this screen is destroyed.
        FilterUrl.instance().clear();

        // Removes queued replies for the two startup requests (SG0039 and SG0018), so they are not
        // handled after the screen is gone; messages on the other handlers are left in place.
        if(handle_info != null) {
            handle_info.removeCallbacksAndMessages(null);
        }
        if(handle_usrinfo != null){
            handle_usrinfo.removeCallbacksAndMessages(null);
        }

    }
    /**
     * Public and static, set in onCreate to the most recently created instance, so code outside
     * this class can reach the screen and its public HandlerToKaifang.
     */
    public static NewUserCenterActivity newUserCenterActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_per_center);
        // Must run before listeners are attached to is_certification, pttj, per_mobilepay and
        // wuliuCX below, since those fields are null until bound.
        ButterKnife.bind(this);
        mContext = this;
        newUserCenterActivity = this;

        // SG0039 is always sent with the stored phone, and its reply tells handle_info whether the
        // profile is complete; SG0018, which supplies counters and profile details, is requested
        // only for a logged-in user.
        sub();
        Log.i("isLogin3",String.valueOf(Global.getInstance().isLogin()));
        if(Global.getInstance().isLogin()){
            subuserinfo();
        }
        // Neither request above shows a dialog; this only closes one that the base class may have
        // left open.
        loadingDialog.closeDialog();


        user_name = findViewById(R.id.user_name);
        user_headpic = (ImageView) findViewById(R.id.user_headpic);
        user_headpic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        user_headpic.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return false;
            }
        });
        editinfo_pen = (ImageView) findViewById(R.id.editinfo_pen);
        editinfo_pen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Most rows below repeat this gate: a logged-in user reaches the target screen,
                // and anyone else gets a not-logged-in toast and the login screen.
                if (Global.getInstance().isLogin()) {

                    Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        is_certification.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Global.getInstance().isLogin()){


                    // Face verification needs login, complete profile info and an id card type of
                    // "0". A null or any other type only gets a toast, and an incomplete profile
                    // opens the basic-info editor with request code 1.
                    if (Global.getInstance().isPerfectinfo()) {
                        if(Global.getInstance().getProperty("user.member_idcard_type")!=null && Global.getInstance().getProperty("user.member_idcard_type").equals("0")){
                            startActivity(new Intent(mContext, FaceCameraActivity.class));
                        }
                        else{
                            MyApplication.showToast("暂不支持非身份证用户使用");
                        }

                    }else{
                        MyApplication.showToast("未完善信息，请先完善信息");
                        Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                        startActivityForResult(intent, 1);
                    }

                }else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }
            }


        });
        my_sign_num = (TextView) findViewById(R.id.my_sign_num);
        my_appointment_num = (TextView) findViewById(R.id.my_appointment_num);
        online_payment = (LinearLayout) findViewById(R.id.online_payment);
        online_payment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.getInstance().isLogin()) {
                    // Payment needs both login and complete profile info; the incomplete case
                    // opens the editor for a result with request code 1, the same as
                    // is_certification.
                    if (Global.getInstance().isPerfectinfo()) {
                        Intent intent = new Intent(NewUserCenterActivity.this, TreatmentPayFragActivity.class);

                        startActivity(intent);
                    } else {
                        MyApplication.showToast("未完善信息，请先完善信息");
                        Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                        startActivityForResult(intent, 1);
                    }

                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        his_treatment = (LinearLayout) findViewById(R.id.his_treatment); //历史就诊
        his_treatment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.getInstance().isLogin()) {
                    Intent intent = new Intent(NewUserCenterActivity.this, MyAppointmentActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        rec_tjbg = (RelativeLayout) findViewById(R.id.rec_tjbg);
        rec_tjbg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.getInstance().isLogin()) {
                    // The report list gets id card, member number and access token straight from
                    // Global properties, plus type "1"; each extra is whatever getProperty
                    // returns, unchecked.
                    if (Global.getInstance().isPerfectinfo()) {
                        Intent intent = new Intent(NewUserCenterActivity.this, SelftestReportListActivity.class);
                        intent.putExtra("idcard", Global.getInstance().getProperty("user.member_idcard"));
                        intent.putExtra("type", "1");
                        intent.putExtra("member_num", Global.getInstance().getProperty("user.member_num"));
                        intent.putExtra("access_token", Global.getInstance().getProperty("user.access_token"));
                        startActivity(intent);
                    } else {
                        MyApplication.showToast("请先完善信息");
                        Intent intent = new Intent(NewUserCenterActivity.this, NewUserBasicInfoActivity.class);
                        startActivity(intent);
                    }

                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }

            }
        });
        per_set = (RelativeLayout) findViewById(R.id.per_set);
        per_set.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
             // Settings open without any login check.
             Intent intent = new Intent(NewUserCenterActivity.this, SystemSettingTZActivity.class);
                startActivity(intent);
            }
        });
        msg_center = (RelativeLayout) findViewById(R.id.msg_center); //检验结果通知
        msg_center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "正在开建设中，敬请期待", Toast.LENGTH_SHORT).show();
            }
        });
        patient_management = (RelativeLayout) findViewById(R.id.patient_management);
        patient_management.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Patient management needs login only; profile completeness is not checked.
                if (Global.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, FamilyMembersActivity.class);
                    intent.putExtra("from_flag","UserCenter");
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        per_code = (RelativeLayout) findViewById(R.id.per_code); //用户扫码下载
        per_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // BrowserActivity takes a title extra and a url extra; the hotline and help rows
                // below pass the same pair.
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "扫码下载");
                intent.putExtra("url", "https://health.example:8090/downloadapp.html");
                startActivity(intent);
            }
        });
        per_feedback = (RelativeLayout) findViewById(R.id.per_feedback);
        per_feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback opens without a login check, started through mContext, which is this
                // activity.
                Intent intent = new Intent(mContext, ComplainActivity.class);
                mContext.startActivity(intent);
            }
        });
        health_files = (RelativeLayout) findViewById(R.id.health_files);//我的住院档案
        health_files.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "正在开建设中，敬请期待", Toast.LENGTH_SHORT).show();
            }
        });
        rec_collection = (RelativeLayout) findViewById(R.id.rec_collection);
        rec_collection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collections need login only, not complete profile info.
                if (Global.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, MyCollectionActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        my_doctor = (RelativeLayout) findViewById(R.id.per_my_doc);
        my_doctor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        hotline = (RelativeLayout) findViewById(R.id.hotline);//联系我们
        hotline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "医院客服热线");
                intent.putExtra("url", "https://health.example:8090/home/ContractUs");
                startActivity(intent);


            }
        });
        help = (RelativeLayout) findViewById(R.id.help);//帮助
        help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "帮助");
                intent.putExtra("url", "https://health.example:8090/hosptialnews/help");
                startActivity(intent);
            }
        });

        xfgl = findViewById(R.id.rec_xfgl);
        // Enabled explicitly, unlike xyqy below, which starts disabled.
        xfgl.setEnabled(true);
        xfgl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // runConnect reports through getRealName; MarchArchiveId runs with argument 2 only
                // when it passes true, and otherwise the tap ends there. connectHealthFile is a
                // field initialiser, so it already exists here even though it is declared after
                // onCreate.
                connectHealthFile.runConnect(mContext, new ConnectRealName() {
                    @Override
                    public void getRealName(boolean isReal) {
                        if (isReal) {
                            connectHealthFile.MarchArchiveId(mContext,2);
                        }
                    }
                });
            }
        });
        //信用支付
        xyqy = findViewById(R.id.rec_xyqy);
        // Starts disabled; its listener uses the same real-name gate as xfgl and opens the credit
        // payment screen when that gate passes.
        xyqy.setEnabled(false);
        xyqy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                connectHealthFile.runConnect(mContext, new ConnectRealName() {
                    @Override
                    public void getRealName(boolean isReal) {
                        if (isReal) {
                            Intent intent = new Intent(mContext, CreditPaymentMainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        });

        pttj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Global.getInstance().isLogin()){
                    if (Global.getInstance().isPerfectinfo()) {
                        // The checkup page URL comes from KTWebRequestTool for the
                        // HealthCheckupList path; it is logged, then opened in BrowserActivity.
                        String url=KTWebRequestTool.getUrlWithPath("HealthCheckupList");
                        Log.d("新URL","url "+url);
                        Intent intent = new Intent(mContext, BrowserActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title","普通体检");
                        startActivity(intent);
                    }else {
                        MyApplication.showToast("请先完善信息");
                        Intent intent = new Intent(NewUserCenterActivity.this, NewUserBasicInfoActivity.class);
                        startActivity(intent);
                    }
                }else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Only shows a message dialog, with no login check.
        per_mobilepay.setOnClickListener(v -> {
            DialogUtil.showMsgDialog(mContext, "该功能暂不可用","确定");
        });

        //物流查询
        wuliuCX.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logistics uses the same three checks as is_certification (login, complete info,
                // id card type "0"), but an incomplete profile opens the editor with startActivity
                // rather than for a result.
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        if (Global.getInstance().getProperty("user.member_idcard_type") != null && Global.getInstance().getProperty("user.member_idcard_type").equals("0")) {
                            Intent intent = new Intent(mContext, LogisticsInquiryListActivity.class);
                            startActivity(intent);
                        } else {
                            MyApplication.showToast("暂不支持非身份证用户使用");
                        }
                    } else {
                        MyApplication.showToast("请先完善信息");
                        Intent intent = new Intent(NewUserCenterActivity.this, NewUserBasicInfoActivity.class);
                        startActivity(intent);
                    }
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The receiver is registered only after every view field is assigned, because onReceive
        // calls init_date, which writes to them; init_date then draws the first state directly.
        IntentFilter intentFilter = new IntentFilter(
                "net.oschina.action.LOGOUT");
        registerReceiver(mReceiver, intentFilter);
        init_date();
    }

    /**
     * Created with the instance, before onCreate runs, so the xfgl and xyqy listeners can use it.
     */
    private ConnectHealthFile connectHealthFile = new ConnectHealthFile();
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Redraws the header from Global properties. When logged in it shows name, photo, verified
     * label and appointment count; otherwise it shows placeholders and a login link. It runs from
     * onCreate and from the logout broadcast, and ends by rebuilding options for later photo
     * loads.
     */
    public void init_date() {
        if (Global.getInstance().isLogin()) {
            user_name.setVisibility(View.VISIBLE);

            // The photo is requested only when a URL is stored; otherwise the view keeps its
            // current image.
            if(Global.getInstance().getProperty("user.member_photo")!=null){
                imageLoader.displayImage(Global.getInstance().getProperty("user.member_photo"), user_headpic, options, animateFirstListener);

            }


            // An empty member_name falls back to the login name; a null member_name takes the else
            // branch and is passed to setText unchanged.
            if ("".equals(Global.getInstance().getProperty("user.member_name"))) {
                user_name.setText(Global.getInstance()
                        .getProperty("user.member_loginname"));
            } else {
                user_name.setText(Global.getInstance().getProperty("user.member_name"));
            }
            // Only the exact value "Y" counts as verified; null or any other value shows
            // unverified and leaves the certification button visible.
            if(Global.getInstance().getProperty("user.realname_flag")!=null&&Global.getInstance().getProperty("user.realname_flag").equals("Y")){
                tv_status.setText("已认证");
                is_certification.setVisibility(View.GONE);
            }else {
                tv_status.setText("未认证");
                is_certification.setVisibility(View.VISIBLE);
            }
            // Shows the cached count until the SG0018 reply in handle_usrinfo overwrites it with
            // the server value.
            my_appointment_num.setText(Global.getInstance().getProperty("user.myreg_num"));

        }else {
            user_name.setText("请登录/注册");
            // The listener stays attached after a later login, so it checks the login state again
            // at tap time and does nothing for a logged-in user.
            user_name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!Global.getInstance().isLogin()) {
                        Intent intent = new Intent(NewUserCenterActivity.this, YiwuLoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Counters show "--" while logged out instead of stale numbers.
            my_sign_num.setText("--");
            my_appointment_num.setText("--");
            imageLoader.displayImage(Global.getInstance().getProperty("user.member_photo"), user_headpic, options, animateFirstListener);
            tv_status.setText("未认证");
            is_certification.setVisibility(View.VISIBLE);

        }
        // Options are rebuilt after the display calls above, so only display calls made after this
        // point, such as the one in handle_usrinfo, are sure to use the new set.
        LoadOptions();
    }


    /**
     * Fades a photo in only the first time its URI finishes loading in this process; later loads
     * of the same URI appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A synchronized wrapper shared by all listener instances; entries are only ever added.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap leaves nothing to animate and the URI is not recorded, so a later
            // successful load still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: the first completed load of photo URI A fades in over 500 ms and
                // records A; when init_date shows A again, contains finds it and the image appears
                // without the fade.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Decodes the image file at the given path into a Bitmap. A missing file is logged and gives
     * null, and BitmapFactory.decodeStream also returns null for data it cannot decode, so callers
     * must check for null either way.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  //把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void subuserinfo(){
        // Options are built first so that handle_usrinfo can show the photo with them. The request
        // carries the stored access token and member number.
        LoadOptions();
        UserMemberInfo userinfo = new UserMemberInfo();

        userinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        userinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));

        String strUrl = JsonTool.complexMap2JsonM9ByRequest("SG0018", userinfo);
        // 2. Encap PostData
        RequestParams params = new RequestParams();
        params.add("XmlString", strUrl);
        // The tag "SG0018" is what parseJson2 uses to route the reply to handle_usrinfo, with
        // "member" passed to getHandler.
        postNetworkString(Global.HOST, strUrl, "SG0018");
    }

    public void sub() {

        RegisterCode code = new RegisterCode();
        // No token is attached; the request carries only the stored phone number. Its reply goes
        // to handle_info, whose what code decides whether the profile counts as complete.
        code.setPhone(Global.getInstance().getProperty("user.member_phone"));
        String strUrl = JsonTool.complexMap2JsonM9ByRequest("SG0039", code);

        // 2. Encap PostData
        RequestParams params = new RequestParams();
        params.add("XmlString", strUrl);
        postNetworkString(Global.HOST, strUrl, "SG0039");
    }


    private void subGetApiKey() {
        // First step of face verification: shows a loading dialog and asks the server for a key
        // with no request body. parseJson2 passes a non-empty key to Verified, whose callback
        // closes this dialog.
        loadingDialog.showDialog(mContext, "正在打开支付宝...");

        String strUrl = JsonTool.complexMap2JsonM9ByRequest("getAPIKey",null);
        RequestParams params = new RequestParams();
        params.add("XmlString", strUrl);
        postNetworkString(Global.HOST, strUrl, "getAPIKey");
    }

    private void sub_info_20_1(UserBasicinfo userinfo){

        // The reply for tag SG0020_1 goes to handler_20_1, which sets user.band_flag to Y on what
        // 1. Member number and token are always overwritten from Global.
        userinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));//会员号
        userinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));//令牌

        String strUrl = JsonTool
                .complexMap2JsonM9ByRequest("SG0020", userinfo);

        postNetworkString(Global.HOST, strUrl, "SG0020_1");
    }


    private void sub_info_20_2(UserBasicinfo userinfo) {

        // The server request is the same SG0020 as in sub_info_20_1, but the tag SG0020_2 makes
        // parseJson2 send the reply to handler_20_2, which records real-name status instead. The
        // caller fills in only the fields to change.
        userinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));//会员号
        userinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));//令牌

        String strUrl = JsonTool
                .complexMap2JsonM9ByRequest("SG0020", userinfo);

        postNetworkString(Global.HOST, strUrl, "SG0020_2");
    }

    //就诊人搜索，电子档案ID返回
    private void subFormalMatch() {

        // Submits member number, id card and name for matching, built with the Doc variant of the
        // JSON builder. handler_match reads the archive id from the reply and continues with
        // subSG0053.
        FormalMatchRequest matchRequest = new FormalMatchRequest();
        matchRequest.setMemberNum(Global.getInstance().getProperty("user.member_num"));//会员号
        matchRequest.setIdcard(Global.getInstance().getProperty("user.member_idcard"));//身份证号
        matchRequest.setName(Global.getInstance().getProperty("user.member_name"));//就诊人姓名


        String strUrl = JsonTool
                .complexMap2JsonM9ByResquestDoc("userSubmitMatching", matchRequest);

        postNetworkString(Global.HOST, strUrl, "userSubmitMatching");
    }

    //将电子档案ID以及会员信息绑定
    private void subSG0053() {


        // Reads ArchiveId, so it has to run after handler_match has stored the matched id;
        // otherwise it sends whatever value the field still holds.
        MatchDataSG0053 matchData = new MatchDataSG0053();
        matchData.setAccess_token(Global.getInstance().getProperty("user.access_token"));//令牌
        matchData.setMember_num(Global.getInstance().getProperty("user.member_num"));//会员号
        // The system id "1" matches the value handler_SG0053 stores in user.third_sys_id after
        // success.
        matchData.setThird_sys_id("1");
        matchData.setThird_user_id(ArchiveId);

        String strUrl = JsonTool
                .complexMap2JsonM9ByRequest("SG0053", matchData);

        RequestParams params = new RequestParams();
        params.add("XmlString", strUrl);
        postNetworkString(Global.HOST, strUrl, "SG0053");
    }

    private void subJudge() {
        // Checks judgeHaveGp for the archive id that handler_SG0053 saved under
        // user.third_user_id. handlerHaveGp closes this dialog on every path except the one that
        // continues to subIsFirst.
        loadingDialog.showDialog(mContext, "加载中...");

        FormalMatchRequest judgeRequest = new FormalMatchRequest();

        judgeRequest.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));

        String strUrl = JsonTool
                .complexMap2JsonM9ByResquestDoc("judgeHaveGp", judgeRequest);

        postNetworkString(Global.HOST, strUrl, "judgeHaveGp");
    }


    private void subIsFirst() {

        // Asks isFirstApp for the member, sending only the member number; handler_isFirst opens
        // the consent page for "Y" and the instructions page for "N".
        loadingDialog.showDialog(mContext, "请求中");
        UserBasicinfo userinfo = new UserBasicinfo();

        userinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));//会员号

        String strUrl = JsonTool
                .complexMap2JsonM9ByRequest("isFirstApp", userinfo);

        postNetworkString(Global.HOST, strUrl, "isFirstApp");
    }


    @Override
    public void parseJson2(int flag, JSONObject json, String method, int xml_status, Object msg) throws JSONException {

        // Dispatches a reply by the tag that was given to postNetworkString. For most tags the
        // JSON goes to ToolAnalysisData.getHandler with the matching field and response class, and
        // the returned Handler is stored back into that field; getAPIKey is handled inline. The
        // tags are distinct, so at most one branch runs.
        if (method == "SG0039") {
            handle_info = ToolAnalysisData.getHandler(json, handle_info, "", "", BaseResponse.class, null);
        }

        if (method == "SG0018") {
            handle_usrinfo = ToolAnalysisData.getHandler(json, handle_usrinfo, "member", "", UserMemberInfoResponse.class, null);

        }
        if(method.equals("getRongCloudToken")){
            handlerRong = ToolAnalysisData.getHandler(json, handlerRong, "", "", RongGetTokenResponse.class, null);
        }
        if(method.equals("getAPIKey")){

            String apiKey = (String) json.get("key");
            Log.i("ApiKey", "key received");
            // A null or empty key ends the verification flow here, without calling Verified.
            if(null==apiKey||apiKey.equals(""))return;
            Verified(apiKey);

        }
        // SG0020_1 and SG0020_2 carry the same server request; only the tag separates their
        // handlers.
        if(method.equals("SG0020_1")){
            handler_20_1 = ToolAnalysisData.getHandler(json, handler_20_1, null, null, BaseResponse.class, null);
        }
        if(method.equals("SG0020_2")){
            handler_20_2 = ToolAnalysisData.getHandler(json, handler_20_2, null, null, BaseResponse.class, null);
        }

        if(method.equals("userSubmitMatching")){
            // The match reply is parsed as FormalMatchRequest so that handler_match can read
            // getArchiveId from it.
            handler_match = ToolAnalysisData.getHandler(json, handler_match, null, null, FormalMatchRequest.class, null);
        }

        if(method.equals("SG0053")){
            handler_SG0053 = ToolAnalysisData.getHandler(json, handler_SG0053, null, null, BaseResponse.class, null);
        }

        if(method.equals("judgeHaveGp")){
            handlerHaveGp = ToolAnalysisData.getHandler(json, handlerHaveGp, null, null, FormalMatchRequest.class, null);
        }

        if(method.equals("isFirstApp")){
            // isFirstApp is parsed from the "data" key as UserMemberInfoResponse, which carries
            // the getIsFirstApp value.
            handler_isFirst = ToolAnalysisData.getHandler(json, handler_isFirst, "data", "", UserMemberInfoResponse.class, null);
        }
    }

    private Handler handle_info = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Handles the SG0039 reply. what 1 marks the profile complete; what 2002 marks it
            // incomplete and, unless the prompt was already answered (getIsShow), offers to open
            // the basic-info editor. Other codes change nothing.
            super.handleMessage(msg);
            BaseResponse bean = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    Global.getInstance().setIsinfo(true);
                    break;
                case 2002:
                    Global.getInstance().setIsinfo(false);
                    // Hides any prompt already showing before a new one opens, so repeated 2002
                    // replies leave a single dialog.
                    DialogUtil.hideCinfirmDialogS();
                    if(!Global.getInstance().getIsShow()){
                        DialogUtil.showConfirmDialogS2(NewUserCenterActivity.this, "完善个人信息","就医过程中需要实名认证，为了您的就医体验，请立即完善个人信息", "现在去完善", "稍后完善", new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                                startActivity(intent);
                                // Both buttons set IsShow, so the prompt is not offered again
                                // while that flag stays true.
                                Global.getInstance().setIsShow(true);
                                DialogUtil.hideCinfirmDialogS();

                            }
                        }, new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Global.getInstance().setIsShow(true);
                                DialogUtil.hideCinfirmDialogS();
                            }
                        });
                    }
                    break;
            }

        }
    };

    private Handler handlerRong = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // On what 1 the token from the reply is stored even when empty, and the empty case is
            // only logged; any other what is logged as a failure.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    RongGetTokenResponse bean = (RongGetTokenResponse) msg.obj;
                    Global.getInstance().setProperty("user.RongIM_token", bean.getToken());
                    if(bean.getToken() == null || TextUtils.isEmpty(bean.getToken())){
                        Log.e("RongIM","token is empty, can not reconnect");
                    }
                    break;
                default:
                    Log.e("RongIM","获取Token失败");
                    break;

            }

        }
    };
    private Handler handle_usrinfo = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 refreshes the counters and the verified label, then merges the reply into the
            // saved user info; other what values are ignored.
            switch (msg.what) {
                case 1:
                    UserMemberInfoResponse bean = (UserMemberInfoResponse) msg.obj;
                    my_appointment_num.setText(Global.getInstance().Turnnulls(bean.getMyreg_num()));
                    my_sign_num.setText(Global.getInstance().Turnnulls(bean.getMycards_num()));
                    if(bean.getRealname_flag()!=null&&bean.getRealname_flag().equals("Y")){
                        tv_status.setText("已认证");
                        is_certification.setVisibility(View.GONE);
                    }else {
                        tv_status.setText("未认证");
                        is_certification.setVisibility(View.VISIBLE);
                    }

                    // Fields from the reply overwrite their counterparts on the object returned by
                    // getUserInfo. Fields not listed keep their saved values, and saveUserInfo
                    // stores the merged result.
                    UserMemberResponse result = new UserMemberResponse();
                    result = Global.getInstance().getUserInfo();
                    result.setAddress(bean.getAddress());
                    result.setPhoto(bean.getPhoto());
                    result.setSex(bean.getSex());
                    result.setBrithday(bean.getBrithday());
                    result.setIdcard_type(bean.getIdcard_type());
                    result.setThird_sys_id(bean.getThird_sys_id());
                    result.setThird_user_id(bean.getThird_user_id());
                    result.setAccount(bean.getAccount());
                    result.setBand_flag(bean.getBand_flag());
                    result.setProvince_code(bean.getProvince_code());
                    result.setProvince_name(bean.getProvince_name());
                    result.setCity_code(bean.getCity_code());
                    result.setCity_name(bean.getCity_name());
                    result.setArea_code(bean.getArea_code());
                    result.setArea_name(bean.getArea_name());
                    result.setTown_code(bean.getTown_code());
                    result.setTown_name(bean.getTown_name());
                    result.setRealname_flag(bean.getRealname_flag());

                    Global.getInstance().saveUserInfo(result);
                    // Shows the photo URL read back from the user.member_photo property after
                    // saving, using the options that subuserinfo built.
                    imageLoader.displayImage(Global.getInstance().getProperty("user.member_photo"), user_headpic, options, animateFirstListener);
                    break;


            }

        }
    };

    private Handler handler_20_1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Handles SG0020_1. msg.obj is cast before the switch, so the error branch can toast
            // ret_info from the reply for any what other than 1.
            BaseResponse bean = (BaseResponse) msg.obj;

            switch (msg.what) {
                case 1:
                    Global.getInstance().setProperty("user.band_flag", "Y");
                    break;

                default:
                    Toast.makeText(mContext, bean.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    private Handler handler_20_2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Handles SG0020_2: what 1 records the real-name flag and redraws the verified label
            // from the property just set; any other what toasts ret_info.
            BaseResponse bean = (BaseResponse) msg.obj;

            switch (msg.what) {
                case 1:
                    Global.getInstance().setProperty("user.realname_flag", "Y");
                    if(Global.getInstance().getProperty("user.realname_flag")!=null&&Global.getInstance().getProperty("user.realname_flag").equals("Y")){
                        tv_status.setText("已认证");
                        is_certification.setVisibility(View.GONE);
                    }else {
                        tv_status.setText("未认证");
                        is_certification.setVisibility(View.VISIBLE);
                    }
                    break;

                default:
                    Toast.makeText(mContext, bean.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    private Handler handler_match = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Second step of the matching chain. On what 1 it stores the archive id from the reply
            // (a null reply keeps the old ArchiveId) and always sends SG0053. Otherwise the reply
            // is read as BaseResponse: a ret_info equal to the success text still sends SG0053,
            // any other non-empty ret_info closes the dialog, and a null or empty one does
            // nothing.
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:

                    FormalMatchRequest bean = (FormalMatchRequest) msg.obj;
                    if (null != bean)
                        ArchiveId = bean.getArchiveId();

                    //调用访问后台存储电子档案ID
                    subSG0053();

                    break;

                default:
                    BaseResponse bean1 = (BaseResponse) msg.obj;
                    if(bean1.getRet_info()!=null&&bean1.getRet_info().equals("成功"))
                        subSG0053();
                    else if(bean1.getRet_info()!=null&&!bean1.getRet_info().equals(""))
                        loadingDialog.closeDialog();
                    break;

            }

        }
    };

    private Handler handler_SG0053 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The dialog is closed before anything else, so it is dismissed whatever the reply
            // says.
            loadingDialog.closeDialog();
            BaseResponse dataBean = (BaseResponse) msg.obj;
            // There are no case labels, so every what value goes through default and only ret_code
            // decides.
            switch (msg.what) {

                default:

                    // ret_code "0" saves system id "1" and the matched ArchiveId as properties,
                    // which subJudge later reads, then sends SG0020_2 to mark the member as
                    // real-name verified on the server.
                    if (dataBean.getRet_code() != null && dataBean.getRet_code().equals("0")) {

                        Global.getInstance().setProperty("user.third_sys_id", "1");//第三方系统id
                        Global.getInstance().setProperty("user.third_user_id", ArchiveId);//第三方档案号

                        UserBasicinfo userinfo2 = new UserBasicinfo();
                        userinfo2.setRealname_flag("Y");

                        sub_info_20_2(userinfo2);
                    }
                    break;

            }

        }
    };

    private Handler handlerHaveGp = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Handles judgeHaveGp. haveGp "0" continues to subIsFirst with the dialog still open;
            // any other value, including null, closes it and shows a not-signed toast. Any what
            // other than 1 closes the dialog and toasts ret_info when it is non-empty.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    FormalMatchRequest bean = (FormalMatchRequest) msg.obj;
                    if (bean.getHaveGp()!=null && bean.getHaveGp().equals("0"))
                    {
                        subIsFirst();
                    }else{
                        loadingDialog.closeDialog();
                        Toast.makeText(mContext, "您还未签约", Toast.LENGTH_SHORT).show();
                    }

                    break;

                default:
                    loadingDialog.closeDialog();
                    BaseResponse bean2 = (BaseResponse) msg.obj;
                    if (bean2.getRet_info() != null && !bean2.getRet_info().equals(""))
                        Toast.makeText(mContext, bean2.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;


            }

        }
    };

    private Handler handler_isFirst = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    UserMemberInfoResponse bean = (UserMemberInfoResponse) msg.obj;


                    // Only "Y" and "N" open a screen; null or any other value ends the chain with
                    // no screen and no message.
                    if (bean.getIsFirstApp() != null && bean.getIsFirstApp().equals("Y"))
                    {
                        Intent intent = new Intent(mContext,
                                AuthorizationConsentActivity.class);//授权书同意页面
                        startActivity(intent);

                    }else if (bean.getIsFirstApp() != null && bean.getIsFirstApp().equals("N")){
                        Intent intent = new Intent(mContext,
                                PrescribeInstructionsActivity.class);
                        startActivity(intent);
                    }

                    break;

                default:
                    BaseResponse bean2 = (BaseResponse) msg.obj;
                    // Failure replies are toasted only when ret_info is non-empty.
                    if (bean2.getRet_info() != null && !bean2.getRet_info().equals(""))
                        Toast.makeText(mContext, bean2.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };

    //接收开方传过来的Handler

    public Handler HandlerToKaifang = new Handler() {

        // Entry point of the prescription chain: what 0 starts subJudge, and other what values are
        // ignored. The handler is a public field, so any code holding this activity can post to
        // it.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    subJudge();
                    break;

            }
        }

    };

    /**
     * The first pattern yields a 12-digit stamp (year, month, day, hour, seconds); the second
     * yields the 3-digit milliseconds.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHss", Locale.CHINA);
    SimpleDateFormat simpleDateFormattemp = new SimpleDateFormat("SSS", Locale.CHINA);
    /**
     * Builds the transaction id as "WDXX", then the 12-digit stamp, the 3-digit milliseconds and
     * RandomUtils.generateString(10). Each time part calls new Date() on its own, so the two parts
     * come from two readings of the clock.
     */
    String getTransationId() {
        return new StringBuilder("WDXX").append(simpleDateFormat.format(new Date())).append(simpleDateFormattemp.format(new Date())).append(RandomUtils.generateString(10)).toString();
    }
    AfterPayStatusRes afterPayStatusRes;
    /**
     * The matched archive id, carried from handler_match to subSG0053 and handler_SG0053; it
     * starts empty and keeps its last value across runs.
     */
    private String ArchiveId = "";

    // 初始化验证方法
    private void Verified(String apiKey) {
        // Runs face verification with the server key as the app secret, a fresh transaction id,
        // and the member's name and id card from Global with id type IDCARD. The callback closes
        // the loading dialog from subGetApiKey and moves any screen work onto the UI thread.
        Log.i("1111","1");
        CheckOut.setNetworkWay("");
        WDVertifyData mVertifyData = new WDVertifyData();

        mVertifyData.setAppid("YOUR_APP_ID");
        mVertifyData.setSubmerno("YOUR_APP_ID");

        mVertifyData.setStrAppsecret(apiKey);
        mVertifyData.setTransationId(getTransationId());
        //交易号（随机生成）

        mVertifyData.setVertifyChannel(WDVertifyData.WDVertifyChannel.alipay_vertify);//支付宝人脸
        // The channel and biz code set here select face verification.
        mVertifyData.setBizCode(WDVertifyData.WDAliVertifyType.FACE);
        mVertifyData.setUserName(Global.getInstance().getProperty("user.member_name"));
        mVertifyData.setUserId(Global.getInstance().getProperty("user.member_idcard"));

        mVertifyData.setUserIdType("IDCARD");
        WDPay.wDVertify(NewUserCenterActivity.this, mVertifyData, new WDCallBack() {
            String info;

            @Override
            public void done(WDResult result) {

                // The result is cast to WDPayResult to read result, error message and detail; info
                // joins them with " : " for the log and the failure toasts.
                WDPayResult wdPayResult = (WDPayResult) result;
                info = wdPayResult.getResult() + " : " + wdPayResult.getErrMsg() + " : " + wdPayResult.getDetailInfo();
                Log.i("TAG111", info);
                loadingDialog.closeDialog();
                // Only the exact result "SUCCESS" continues the chain; every other outcome ends
                // with a dialog or a toast.
                if ("SUCCESS".equals(wdPayResult.getResult())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserBasicinfo userinfo2 = new UserBasicinfo();
                            userinfo2.setRealname_flag("Y");

                            // On success the real-name flag is sent at once via SG0020_2 and
                            // matching starts; handler_SG0053 sends SG0020_2 again after the
                            // archive id is bound.
                            sub_info_20_2(userinfo2);
                            subFormalMatch();
                        }
                    });

                } else {
                    // The version-error code offers to open a download page in a browser;
                    // declining only dismisses the dialog.
                    if ("ALIPAY_VERSION_ERROR".equals(wdPayResult.getErrMsg())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setMessage("是否下载并安装支付宝完成认证?").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://m.alipay.com"));
                                        mContext.startActivity(intent);
                                    }
                                }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                            }
                        });
                    } else if ("RESULT_UNKNOWN".equals(wdPayResult.getErrMsg())) {
                        // Unknown and other errors both show the joined info string as a long
                        // toast on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }
        });
    }

    /*****************加载头像********************/
    private void LoadOptions() {
        // 开始构建
        options = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .showImageForEmptyUri(R.drawable.head_s) // 设置图片Uri为空或是错误的时候显示的图片
                .displayer(new CircleBitmapDisplayer()) // 设置成圆形图片
                .build();
    }

}
