/*
 * Drives the user centre screen: a header with avatar, name, verification badge and two counts,
 * plus rows that open other screens, most of them gated on login and profile state held in Global.
 * Requests go out through postNetworkString with a tag, and parseJson2 hands each tagged reply to
 * its own Handler via ToolAnalysisData.getHandler; those handlers write Global properties and
 * refresh views. Two chains run through these handlers: face verification followed by a formal
 * match, SG0053 and SG0020, and message 0 on HandlerToKaifang leading through judgeHaveGp and
 * isFirstApp to a consent or instructions screen. A logout broadcast reruns init_date.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.wd.checkout.api.CheckOut;
import cn.wd.checkout.api.WDCallBack;
import cn.wd.checkout.api.WDPay;
import cn.wd.checkout.api.WDPayResult;
import cn.wd.checkout.api.WDResult;
import cn.wd.checkout.api.WDVertifyData;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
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
import com.veltania.KT_Activity.FaceCameraActivity;
import com.veltania.KT_Activity.KaiFang.AuthorizationConsentActivity;
import com.veltania.KT_Activity.KaiFang.PrescribeInstructionsActivity;
import com.veltania.KT_Activity.MyAppointmentActivity;
import com.veltania.KT_Activity.MyCollectionActivity;
import com.veltania.KT_Activity.SystemSettingTZActivity1;
import com.veltania.KT_Activity.TreatmentPayFragActivity;
import com.veltania.KT_Activity.YiwuLoginActivity;
import com.veltania.activity.R;
import com.veltania.tools.CircleBitmapDisplayer;
import com.veltania.tools.ConnectHealthFile;
import com.veltania.tools.JsonTool;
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
import java.util.Objects;

import org.json.JSONException;

public class NewUserCenterActivity1 extends BaseActivity {
    /**
     * Written only in onResume while no user is logged in, from the user_signstatus property, with
     * "" used when that property is null.
     */
    String sign_status = "";
    /**
     * Verification badge; its current drawable also acts as state, since the click listener in
     * onCreate compares it against user_renzheng to decide whether a click does anything.
     */
    ImageView tv_status;
    private RelativeLayout per_set;
    private LinearLayout his_treatment, online_payment;
    private RelativeLayout hotline;
    private ImageView editinfo_pen;
    private RelativeLayout help;
    private RelativeLayout per_code;
    private ImageView user_headpic;
    private TextView user_name;
    private TextView my_appointment_num, my_sign_num;
    /**
     * Display options for the avatar; rebuilt by LoadOptions at the end of init_date and at the
     * start of subuserinfo.
     */
    private DisplayImageOptions options;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * One listener instance per activity, but the set of already shown URIs it consults is static
     * and so shared across instances.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private RelativeLayout patient_management;
    private RelativeLayout per_feedback;
    private RelativeLayout rec_collection;
    private ConnectHealthFile connectHealthFile = new ConnectHealthFile();

    /**
     * Static handle set to the most recently created instance in onCreate, which gives outside
     * code a way to reach the public HandlerToKaifang.
     */
    public static NewUserCenterActivity1 newUserCenterActivity = null;
    /**
     * Reruns init_date when the logout action arrives, so the header switches to its logged-out
     * form without recreating the activity; registered at the end of onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context mContext, Intent intent) {
            String action = intent.getAction();
            if (action.equals("net.oschina.action.LOGOUT")) {
                init_date();
            }
        }
    };
    /**
     * Set to this in onCreate before any listener or handler that uses it can run.
     */
    private Context mContext;
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Refreshes sign_status only for logged-out users, then closes the inherited loading
        // dialog in case a request chain left it showing when another screen was opened.
        super.onResume();
        Log.i("isLoginGo", "YES");
        if (!Global.getInstance().isLogin()) {
            sign_status = Global.getInstance().getProperty("user_signstatus") != null ? Global.getInstance().getProperty("user_signstatus") : "";
        }
        this.loadingDialog.closeDialog();
    }

    @Override
    protected void onDestroy() {
        // Drops queued messages for the two handlers fed by onCreate's requests, so a reply that
        // lands after destruction does not touch released views; the null checks cover parseJson2
        // replacing these fields with whatever ToolAnalysisData.getHandler returns.
        super.onDestroy();
        unregisterReceiver(mReceiver);
        FilterUrl.instance().clear();
        if (handle_info != null) {
            handle_info.removeCallbacksAndMessages(null);
        }
        if (handle_usrinfo != null) {
            handle_usrinfo.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The SG0039 and SG0018 requests are sent before any view is looked up; their replies
        // arrive later through parseJson2, by which point the findViewById calls below have run.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_per_center1);
        mContext = this;
        newUserCenterActivity = this;
        // Sent whether or not a user is logged in, using the stored phone property as it stands.
        sub();
        Log.i("isLogin3", String.valueOf((Global.getInstance().isLogin())));
        if (Global.getInstance().isLogin()) {
            subuserinfo();
        }
        this.loadingDialog.closeDialog();
        tv_status = findViewById(R.id.tv_status);
        user_name = (TextView) findViewById(R.id.user_name);
        user_headpic = (ImageView) findViewById(R.id.user_headpic);
        // Logged-in users go to their basic info screen; others get a toast and the login screen.
        user_headpic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(NewUserCenterActivity1.this, YiwuLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        editinfo_pen = findViewById(R.id.editinfo_pen);
        editinfo_pen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewUserCenterActivity1.this, SystemSettingTZActivity1.class);
                startActivity(intent);
            }
        });

        // Does nothing while the badge shows user_renzheng. Otherwise: logged out leads to login;
        // logged in with incomplete info opens the basic info screen for result code 1; complete
        // info with id card type "0" opens the face camera; any other type only shows a toast.
        tv_status.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drawables inflated from the same resource share one ConstantState, so this
                // equality holds only when init_date or a handler last set the badge from
                // user_renzheng.
                if (!tv_status.getDrawable().getConstantState().equals(mContext.getResources().getDrawable(R.drawable.user_renzheng).getConstantState())) {
                    if (Global.getInstance().isLogin()) {
                        if (Global.getInstance().isPerfectinfo()) {
                            // The null check comes first because getProperty may return null for a
                            // missing id card type.
                            if (Global.getInstance().getProperty("user.member_idcard_type")!=null&&Global.getInstance().getProperty("user.member_idcard_type").equals("0")){
                                startActivity(new Intent(mContext, FaceCameraActivity.class));
                            }else {
                                MyApplication.showToast("暂不支持非身份证用户使用");
                            }

                        } else {
                            MyApplication.showToast("未完善信息，请先完善信息");
                            Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                            startActivityForResult(intent, 1);
                        }
                    } else {
                        MyApplication.showToast("未登录，请先登录");
                        Intent intent1 = new Intent(NewUserCenterActivity1.this, YiwuLoginActivity.class);
                        startActivity(intent1);
                    }
                }
            }
        });
        my_sign_num = findViewById(R.id.my_sign_num);
        my_appointment_num = findViewById(R.id.my_appointment_num);

        online_payment = findViewById(R.id.online_payment);
        // Payment needs both a login and completed personal info; each missing step sends the user
        // to the screen that supplies it.
        online_payment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.getInstance().isLogin()) {
                    if (Global.getInstance().isPerfectinfo()) {
                        Intent intent = new Intent(NewUserCenterActivity1.this, TreatmentPayFragActivity.class);
                        startActivity(intent);
                    } else {
                        MyApplication.showToast("未完善信息，请先完善信息");
                        Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                        startActivityForResult(intent, 1);
                    }

                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent2 = new Intent(NewUserCenterActivity1.this, YiwuLoginActivity.class);
                    startActivity(intent2);
                }
            }
        });

        his_treatment = findViewById(R.id.his_treatment);
        // Needs a login only; it does not check whether the profile is complete.
        his_treatment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Global.getInstance().isLogin()) {
                    Intent intent2 = new Intent(NewUserCenterActivity1.this, MyAppointmentActivity.class);
                    startActivity(intent2);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent1 = new Intent(NewUserCenterActivity1.this, YiwuLoginActivity.class);
                    startActivity(intent1);
                }

            }
        });


        per_set = (RelativeLayout) findViewById(R.id.per_set);
        // Opens the same settings screen as editinfo_pen, with no login check.
        per_set.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent2 = new Intent(NewUserCenterActivity1.this, SystemSettingTZActivity1.class);
                startActivity(intent2);
            }
        });

        patient_management = findViewById(R.id.patient_management);
        // Tags the launch with from_flag set to UserCenter so the family members screen receives
        // the caller's identity as an extra.
        patient_management.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Global.getInstance().isLogin()) {
                    Intent intent3 = new Intent(mContext, FamilyMembersActivity.class);
                    intent3.putExtra("from_flag", "UserCenter");
                    startActivity(intent3);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent1 = new Intent(NewUserCenterActivity1.this, YiwuLoginActivity.class);
                    startActivity(intent1);
                }
            }
        });

        per_feedback = findViewById(R.id.per_feedback);
        // Feedback is open to logged-out users as well.
        per_feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent_ll = new Intent(mContext, ComplainActivity.class);
                mContext.startActivity(intent_ll);
            }
        });
        rec_collection = findViewById(R.id.rec_collection);
        rec_collection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Global.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, MyCollectionActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent1 = new Intent(NewUserCenterActivity1.this, YiwuLoginActivity.class);
                    startActivity(intent1);
                }
            }
        });


        // Registered only after every view above is bound, because the receiver calls init_date,
        // which writes to user_name, tv_status and both counters.
        IntentFilter filter = new IntentFilter("net.oschina.action.LOGOUT");
        registerReceiver(mReceiver, filter);
        // First fill of the header from stored properties; the SG0018 reply refines it later when
        // the user is logged in.
        init_date();
    }

    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Fills the header from Global properties. Logged in: shows the photo when its property is not
     * null, picks a display name, sets the badge from realname_flag and the appointment count from
     * user.myreg_num. Logged out: placeholder name that opens login, "--" for both counts and the
     * unverified badge. LoadOptions then rebuilds the options object.
     */
    public void init_date() {

        if (Global.getInstance().isLogin()) {
            user_name.setVisibility(View.VISIBLE);
            if (Global.getInstance().getProperty("user.member_photo") != null) {
                imageLoader.displayImage(Global.getInstance().getProperty("user.member_photo"), user_headpic, options, animateFirstListener);
            }
            // Only an exactly empty member_name falls back to the login name; a null member_name
            // takes the else branch and is passed to setText unchanged.
            if ("".equals(Global.getInstance().getProperty("user.member_name"))) {
                user_name.setText(Global.getInstance().getProperty("user.member_loginname"));
            } else {
                user_name.setText(Global.getInstance().getProperty("user.member_name"));
            }
            // realname_flag "Y" shows user_renzheng, which also switches off the badge's click
            // handling; null or any other value shows user_rezheng1.
            if (Global.getInstance().getProperty("user.realname_flag") != null && Global.getInstance().getProperty("user.realname_flag").equals("Y")) {
                tv_status.setImageDrawable(getResources().getDrawable(R.drawable.user_renzheng));
            } else {
                tv_status.setImageDrawable(getResources().getDrawable(R.drawable.user_rezheng1));
            }

            my_appointment_num.setText(Global.getInstance().getProperty("user.myreg_num"));
        } else {
            user_name.setText("请登录/注册");
            // The listener stays attached after a later login, so the inner isLogin check is what
            // turns it into a no-op for logged-in users.
            user_name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Global.getInstance().isLogin()) {
                        Intent intent1 = new Intent(NewUserCenterActivity1.this, YiwuLoginActivity.class);
                        startActivity(intent1);
                    }
                }
            });
            my_sign_num.setText("--");
            my_appointment_num.setText("--");

            // Unlike the logged-in branch, the photo property is passed here without a null check.
            imageLoader.displayImage(Global.getInstance().getProperty("user.member_photo"), user_headpic, options, animateFirstListener);
            tv_status.setImageDrawable(getResources().getDrawable(R.drawable.user_rezheng1));

        }

        // Runs after the displayImage calls above, so those calls use the options object that
        // existed before this method started.
        LoadOptions();
    }

    /**
     * Opens the file at the given path and decodes it; a missing file is logged and yields null,
     * and BitmapFactory.decodeStream also yields null when the bytes are not an image.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends SG0018 with the access token and member number; parseJson2 routes the reply, read
     * under the "member" key, to handle_usrinfo.
     */
    public void subuserinfo() {
        LoadOptions();
        UserMemberInfo user = new UserMemberInfo();
        user.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        user.setMember_num(Global.getInstance().getProperty("user.member_num"));

        // JsonTool wraps the entity under the SG0018 service code, and the same code is reused as
        // the tag that parseJson2 matches.
        String reqjson = JsonTool.complexMap2JsonM9ByRequest("SG0018", user);
        RequestParams params = new RequestParams();
        params.add("XmlString", reqjson);
        postNetworkString(Global.HOST, reqjson, "SG0018");
    }

    /**
     * Sends SG0039 with the stored phone number; parseJson2 parses the reply as a BaseResponse and
     * passes it to handle_info.
     */
    public void sub() {
        RegisterCode reg = new RegisterCode();
        reg.setPhone(Global.getInstance().getProperty("user.member_phone"));

        String reqjson = JsonTool.complexMap2JsonM9ByRequest("SG0039", reg);
        RequestParams params = new RequestParams();
        params.add("XmlString", reqjson);
        postNetworkString(Global.HOST, reqjson, "SG0039");
    }

    /**
     * Reacts to the SG0039 result code: 1 marks the profile as complete in Global, 2002 marks it
     * incomplete and may prompt the user, and 0 and 2001 are ignored.
     */
    private Handler handle_info = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse response = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    Global.getInstance().setIsinfo(true);
                    break;
                case 2001:
                    break;
                case 2002:
                    Global.getInstance().setIsinfo(false);
                    // Any confirm dialog already on screen is hidden first, so repeated 2002
                    // replies do not stack dialogs.
                    DialogUtil.hideCinfirmDialogS();
                    // Both dialog buttons set the isShow flag, so once the user has answered,
                    // later 2002 replies skip the prompt while that flag stays true.
                    if (!Global.getInstance().getIsShow()) {
                        DialogUtil.showConfirmDialogS2(NewUserCenterActivity1.this, "完善个人信息", "就医过程中需要实名认证，为了您的就医体验，请立即完善个人信息",
                                "现在去完善", "稍后完善", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
                                        startActivity(intent);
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
    /**
     * On code 1, updates both counters through Turnnulls, resets the badge from realname_flag,
     * copies the listed fields onto the stored user record, saves it and redisplays the photo; any
     * other code changes nothing.
     */
    private Handler handle_usrinfo = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                UserMemberInfoResponse userinfo = (UserMemberInfoResponse) msg.obj;
                my_appointment_num.setText(Global.getInstance().Turnnulls(userinfo.getMyreg_num()));
                my_sign_num.setText(Global.getInstance().Turnnulls(userinfo.getMycards_num()));

                if (userinfo.getRealname_flag() != null && userinfo.getRealname_flag().equals("Y")) {
                    tv_status.setImageDrawable(getResources().getDrawable(R.drawable.user_renzheng));
                } else {
                    tv_status.setImageDrawable(getResources().getDrawable(R.drawable.user_rezheng1));
                }
                UserMemberResponse user = new UserMemberResponse();
                // The fresh object above is replaced at once by Global's stored record, so only
                // the fields copied below change and every other stored field is kept.
                user = Global.getInstance().getUserInfo();

                user.setAddress(userinfo.getAddress());
                user.setPhoto(userinfo.getPhoto());
                user.setSex(userinfo.getSex());
                user.setBrithday(userinfo.getBrithday());
                user.setIdcard_type(userinfo.getIdcard_type());
                user.setThird_sys_id(userinfo.getThird_sys_id());
                user.setThird_user_id(userinfo.getThird_user_id());
                user.setAccount(userinfo.getAccount());
                user.setBand_flag(userinfo.getBand_flag());
                user.setProvince_code(userinfo.getProvince_code());
                user.setProvince_name(userinfo.getProvince_name());
                user.setCity_code(userinfo.getCity_code());
                user.setCity_name(userinfo.getCity_name());
                user.setArea_code(userinfo.getArea_code());
                user.setArea_name(userinfo.getArea_name());
                user.setTown_code(userinfo.getTown_code());
                user.setTown_name(userinfo.getTown_name());
                user.setRealname_flag(userinfo.getRealname_flag());

                Global.getInstance().saveUserInfo(user);
                // The photo URL is read back from the user.member_photo property after
                // saveUserInfo rather than taken from userinfo directly.
                imageLoader.displayImage(Global.getInstance().getProperty("user.member_photo"), user_headpic, options, animateFirstListener);
            }
        }

    };

    @Override
    public void parseJson2(int id, JSONObject retobj, String tag, int what,
                           Object errorobj) throws JSONException {
        // Dispatches by tag, with no else between branches; since every tag string is distinct,
        // each reply reaches at most one branch. Each branch passes in the current handler and
        // stores whatever ToolAnalysisData.getHandler returns in its place.
        if (Objects.equals(tag, "SG0039")) {
            handle_info = ToolAnalysisData.getHandler(retobj, handle_info, "", "", BaseResponse.class, null);
        }
        if (Objects.equals(tag, "SG0018")) {
            handle_usrinfo = ToolAnalysisData.getHandler(retobj, handle_usrinfo, "member", "", UserMemberInfoResponse.class, null);
        }
        if (tag.equals("getRongCloudToken")) {
            handlerRong = ToolAnalysisData.getHandler(retobj, handlerRong, "", "", RongGetTokenResponse.class, null);
        }
        if (tag.equals("getAPIKey")) {
            // The fastjson value is cast to String, so a non-string "key" throws
            // ClassCastException here; a null or empty key skips verification.
            String apikey = (String) retobj.get("key");
            if (apikey != null && !apikey.equals("")) {
                Verified(apikey);
            }

        }
        if (tag.equals("SG0020_1")) {
            // SG0020_1 and SG0020_2 both wrap the SG0020 service, and the separate tags route
            // replies to different handlers: one records band_flag, the other realname_flag.
            handler_20_1 = ToolAnalysisData.getHandler(retobj, handler_20_1, null, null, BaseResponse.class, null);
        }
        if (tag.equals("SG0020_2")) {
            handler_20_2 = ToolAnalysisData.getHandler(retobj, handler_20_2, null, null, BaseResponse.class, null);
        }
        if (tag.equals("userSubmitMatching")) {
            handler_match = ToolAnalysisData.getHandler(retobj, handler_match, null, null, FormalMatchRequest.class, null);
        }
        if (tag.equals("SG0053")) {
            handler_SG0053 = ToolAnalysisData.getHandler(retobj, handler_SG0053, null, null, BaseResponse.class, null);
        }
        if (tag.equals("judgeHaveGp")) {
            handlerHaveGp = ToolAnalysisData.getHandler(retobj, handlerHaveGp, null, null, FormalMatchRequest.class, null);
        }
        if (tag.equals("isFirstApp")) {
            handler_isFirst = ToolAnalysisData.getHandler(retobj, handler_isFirst, "data", "", UserMemberInfoResponse.class, null);
        }
    }

    /**
     * Both formats serve only getTransationId, which formats two separate Date instances with
     * them.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHss", Locale.CHINA);
    SimpleDateFormat simpleDateFormattemp = new SimpleDateFormat("SSS", Locale.CHINA);

    // Transaction id: "WDXX" + timestamp + milliseconds + 10 random characters
    String getTransationId() {
        // Width check: 4 prefix characters, 12 from the first pattern, 3 from the second and 10
        // random, giving a 29-character id.
        return "WDXX" + simpleDateFormat.format(new Date()) + simpleDateFormattemp.format(new Date()) + RandomUtils.generateString(10);
    }


    /**
     * Called with the key from a getAPIKey reply. Builds a face verification request carrying that
     * key as the app secret, a new transaction id, the stored name and id card number with type
     * IDCARD, then starts it through WDPay.wDVertify; the callback decides what follows from the
     * result.
     */
    private void Verified(String mApiKey) {
        Log.i("1111", "1");
        String Test_before_URL = "";
        CheckOut.setNetworkWay(Test_before_URL);
        WDVertifyData vertifyData = new WDVertifyData();
        vertifyData.setAppid("YOUR_APP_ID");
        vertifyData.setSubmerno("YOUR_SUBMER_NO");
        vertifyData.setStrAppsecret(mApiKey);
        vertifyData.setTransationId(getTransationId());
        vertifyData.setVertifyChannel(WDVertifyData.WDVertifyChannel.alipay_vertify);
        vertifyData.setBizCode(WDVertifyData.WDAliVertifyType.FACE);
        vertifyData.setUserName(Global.getInstance().getProperty("user.member_name"));
        vertifyData.setUserId(Global.getInstance().getProperty("user.member_idcard"));
        vertifyData.setUserIdType("IDCARD");



        // View work in every branch is posted through runOnUiThread, so it runs on the main thread
        // whichever thread calls done.
        WDPay.wDVertify(NewUserCenterActivity1.this, vertifyData, new WDCallBack() {

            // Held as a field of the callback so the Runnables created inside done can read the
            // message after it is built.
            String info;

            @Override
            public void done(WDResult arg0) {
                WDPayResult result = (WDPayResult) arg0;
                // Joins result, error message and detail with " : "; for example, SUCCESS with an
                // empty message and detail gives "SUCCESS :  : ".
                info = result.getResult() + " : " + result.getErrMsg() + " : " + result.getDetailInfo();
                Log.i("TAG111", info);
                NewUserCenterActivity1.this.loadingDialog.closeDialog();
                // Success fires two requests together: SG0020_2 records realname_flag Y straight
                // away, and subFormalMatch starts the chain through handler_match and SG0053,
                // which sends SG0020_2 again once SG0053 returns "0".
                if ("SUCCESS".equals(result.getResult())) {
                    NewUserCenterActivity1.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserBasicinfo basicinfo = new UserBasicinfo();
                            basicinfo.setRealname_flag("Y");
                            sub_info_20_2(basicinfo);
                            subFormalMatch();
                        }
                    });
                } else if ("ALIPAY_VERSION_ERROR".equals(result.getErrMsg())) {
                    NewUserCenterActivity1.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            new android.app.AlertDialog.Builder(mContext).setMessage("是否下载并安装支付宝完成认证?")
                                    .setPositiveButton("好的", new android.app.AlertDialog.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("https://m.alipay.com"));
                                            mContext.startActivity(intent);
                                        }
                                    }).setNegativeButton("算了", new android.app.AlertDialog.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            }).show();
                        }
                    });

                } else if ("RESULT_UNKNOWN".equals(result.getErrMsg())) {

                    NewUserCenterActivity1.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    NewUserCenterActivity1.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }

        });
    }




    /**
     * On code 1 stores the returned token under user.RongIM_token, then logs an error if it is
     * null or empty; any other code only logs the failure.
     */
    private Handler handlerRong = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                RongGetTokenResponse rongGetTokenResponse = (RongGetTokenResponse) msg.obj;
                // Stored before the emptiness check, so a null or empty token still overwrites the
                // previously stored value.
                Global.getInstance().setProperty("user.RongIM_token", rongGetTokenResponse.getToken());
                if (rongGetTokenResponse.getToken() == null || TextUtils.isEmpty(rongGetTokenResponse.getToken())) {
                    Log.e("RongIM", "token is empty, can not reconnect");
                    return;
                }
            } else {
                Log.e("RongIM", "获取Token失败");
                return;
            }
        }
    };

    private Handler handler_20_1 = new Handler() {
        // Code 1 records band_flag Y; any other code shows the server's ret_info. The cast to
        // BaseResponse comes before the code check, so the object is expected to be a BaseResponse
        // in both cases.
        public void handleMessage(Message msg) {
            BaseResponse resp = (BaseResponse) msg.obj;
            if (msg.what == 1) {
                Global.getInstance().setProperty("user.band_flag", "Y");

            } else {
                Toast.makeText(mContext, resp.getRet_info(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private Handler handler_20_2 = new Handler() {
        // Code 1 records realname_flag Y and then redraws the badge from the property just
        // written, which turns it to user_renzheng when the value reads back as Y and thereby ends
        // badge clicks; failures show ret_info.
        public void handleMessage(Message msg) {
            BaseResponse resp = (BaseResponse) msg.obj;
            if (msg.what == 1) {
                Global.getInstance().setProperty("user.realname_flag", "Y");
                if (Global.getInstance().getProperty("user.realname_flag") != null && Global.getInstance().getProperty("user.realname_flag").equals("Y")) {
                    tv_status.setImageDrawable(getResources().getDrawable(R.drawable.user_renzheng));
                } else {
                    tv_status.setImageDrawable(getResources().getDrawable(R.drawable.user_rezheng1));
                }
            } else {
                Toast.makeText(mContext, resp.getRet_info(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Builds a new options object on each call: memory and disc caching, head_s for an empty URI,
     * and circular rendering through CircleBitmapDisplayer.
     */
    private void LoadOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.head_s)
                .displayer(new CircleBitmapDisplayer())
                .build();

    }


    /**
     * Fades an image in only the first time its URI finishes loading in the process. The URI list
     * is static and synchronized, so it is shared by every activity instance and grows by one
     * entry per distinct URI.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: the first completed load of a photo URI runs the 500 ms fade and
                // records the URI; reloading the same URI after a profile refresh shows it without
                // animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Code 1 stores the archive id from the match reply when present and moves on to SG0053.
     * Otherwise the reply is read as a BaseResponse: a ret_info of "成功" still proceeds to SG0053
     * with the current ArchiveId, any other non-empty text only closes the loading dialog, and
     * null or empty text does nothing.
     */
    private Handler handler_match = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                FormalMatchRequest add = (FormalMatchRequest) msg.obj;
                if (add != null) {
                    ArchiveId = add.getArchiveId();
                }
                subSG0053();
            } else {
                BaseResponse response = (BaseResponse) msg.obj;
                if (response.getRet_info() != null && response.getRet_info().equals("成功")) {
                    subSG0053();
                } else if (response.getRet_info() != null && !response.getRet_info().equals("")) {
                    NewUserCenterActivity1.this.loadingDialog.closeDialog();
                }
            }
        }

    };
    /**
     * Closes the loading dialog for every result. Only ret_code "0" stores third_sys_id "1" and
     * the matched ArchiveId, then sends SG0020_2 to record realname_flag Y.
     */
    private Handler handler_SG0053 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewUserCenterActivity1.this.loadingDialog.closeDialog();
            BaseResponse response = (BaseResponse) msg.obj;
            if (response.getRet_code() != null && response.getRet_code().equals("0")) {
                Global.getInstance().setProperty("user.third_sys_id", "1");
                Global.getInstance().setProperty("user.third_user_id", ArchiveId);
                UserBasicinfo basicinfo = new UserBasicinfo();
                basicinfo.setRealname_flag("Y");
                sub_info_20_2(basicinfo);
            }
        }

    };
    /**
     * Written by handler_match and read by subSG0053 and handler_SG0053, so it must be set before
     * SG0053 is sent for the request to carry the matched id; it stays "" if no match reply has
     * supplied one.
     */
    private String ArchiveId = "";

    /**
     * Adds the member number and access token to the caller's entity, modifying that object, and
     * sends it as SG0020 under the SG0020_1 tag.
     */
    private void sub_info_20_1(UserBasicinfo basicinfo) {

        basicinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
        basicinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String reqjson = JsonTool.complexMap2JsonM9ByRequest("SG0020", basicinfo);
        postNetworkString(Global.HOST, reqjson, "SG0020_1");
    }

    /**
     * Same body as sub_info_20_1, but the SG0020_2 tag routes the reply to handler_20_2, which
     * updates realname_flag and the badge.
     */
    private void sub_info_20_2(UserBasicinfo basicinfo) {

        basicinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
        basicinfo.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String reqjson = JsonTool.complexMap2JsonM9ByRequest("SG0020", basicinfo);
        postNetworkString(Global.HOST, reqjson, "SG0020_2");
    }

    /**
     * Submits member number, id card and name for matching; it uses the ResquestDoc builder in
     * JsonTool, unlike the SG service requests.
     */
    private void subFormalMatch() {
        FormalMatchRequest add = new FormalMatchRequest();
        add.setMemberNum(Global.getInstance().getProperty("user.member_num"));
        add.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
        add.setName(Global.getInstance().getProperty("user.member_name"));
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("userSubmitMatching", add);
        postNetworkString(Global.HOST, json, "userSubmitMatching");
    }

    /**
     * Links the member to the matched archive: third_sys_id is fixed at "1", the same value
     * handler_SG0053 stores on success, and third_user_id is the current ArchiveId.
     */
    private void subSG0053() {
        MatchDataSG0053 data_user = new MatchDataSG0053();
        data_user.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        data_user.setMember_num(Global.getInstance().getProperty("user.member_num"));
        data_user.setThird_sys_id("1");
        data_user.setThird_user_id(ArchiveId);
        String reqjson = JsonTool.complexMap2JsonM9ByRequest("SG0053", data_user);
        RequestParams params = new RequestParams();
        params.add("XmlString", reqjson);
        postNetworkString(Global.HOST, reqjson, "SG0053");
    }
    /**
     * Code 1 with haveGp "0" keeps the loading dialog open and continues to subIsFirst; any other
     * haveGp value, null included, closes it and shows a not-signed toast. Failure codes close the
     * dialog and show ret_info when it is non-empty.
     */
    private Handler handlerHaveGp = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                FormalMatchRequest add = (FormalMatchRequest) msg.obj;
                if (add.getHaveGp() != null && add.getHaveGp().equals("0")) {
                    subIsFirst();
                } else {
                    NewUserCenterActivity1.this.loadingDialog.closeDialog();
                    Toast.makeText(mContext, "您还未签约", Toast.LENGTH_SHORT).show();
                }
            } else {
                NewUserCenterActivity1.this.loadingDialog.closeDialog();
                BaseResponse response = (BaseResponse) msg.obj;
                if (response.getRet_info() != null && !response.getRet_info().equals("")) {
                    Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Shows the loading dialog and asks judgeHaveGp about the archive id stored in
     * user.third_user_id, the value handler_SG0053 writes after a successful match.
     */
    private void subJudge() {
        this.loadingDialog.showDialog(mContext, "加载中...");
        FormalMatchRequest add = new FormalMatchRequest();
        add.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));
        String json = JsonTool.complexMap2JsonM9ByResquestDoc("judgeHaveGp", add);
        postNetworkString(Global.HOST, json, "judgeHaveGp");
    }

    /**
     * Opens a second loading dialog and sends isFirstApp with only the member number; the reply is
     * read under the "data" key into handler_isFirst.
     */
    private void subIsFirst() {
        this.loadingDialog.showDialog(mContext, "请求中");
        UserBasicinfo basicinfo = new UserBasicinfo();
        basicinfo.setMember_num(Global.getInstance().getProperty("user.member_num"));
        String json = JsonTool.complexMap2JsonM9ByRequest("isFirstApp", basicinfo);
        postNetworkString(Global.HOST, json, "isFirstApp");
    }

    /**
     * On code 1, isFirstApp "Y" opens the authorization consent screen and "N" the prescribing
     * instructions; null or any other value does nothing. Failure codes show ret_info when it is
     * non-empty.
     */
    private Handler handler_isFirst = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UserMemberInfoResponse userInfo = (UserMemberInfoResponse) msg.obj;
                if (userInfo.getIsFirstApp() != null && userInfo.getIsFirstApp().equals("Y")) {
                    startActivity(new Intent(mContext, AuthorizationConsentActivity.class));
                } else if (userInfo.getIsFirstApp() != null && userInfo.getIsFirstApp().equals("N")) {
                    Intent in = new Intent(mContext, PrescribeInstructionsActivity.class);
                    startActivity(in);
                }
            } else {
                BaseResponse response = (BaseResponse) msg.obj;
                if (response.getRet_info() != null && !response.getRet_info().equals("")) {
                    Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * Public entry to the judgeHaveGp chain: message 0 calls subJudge and every other value is
     * ignored. Code holding this activity, for example through newUserCenterActivity, can send it
     * that message.
     */
    public Handler HandlerToKaifang = new Handler() {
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
}
