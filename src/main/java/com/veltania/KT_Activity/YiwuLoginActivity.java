/*
 * Runs the login screen for two roles: a resident, who signs in by password or by SMS code, and a
 * doctor, who signs in by password after picking a health centre. Each submit builds a request
 * string with JsonTool and posts it with an API code; parseJson2 uses that code to pass the reply
 * to one of the Handler fields, and the handler acts on the message's what value. The doc_or_man
 * flag, flipped by the three switch buttons, decides which submit path runs and how setUserSp
 * stores the session. On success, the login info is saved to Global, a chat token request is
 * posted, and the screen opens the main menu for that role. The hospital picker saves its wheel
 * index, and later code uses that index to look up hosList, so the order of that list is part of
 * the saved state.
 */
package com.veltania.KT_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.DocLoginInfo;
import com.veltania.Entity.RongGetTokenRequest;
import com.veltania.Entity.RongGetTokenResponse;
import com.veltania.Entity.UserMember;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.Entity.Vericode;
import com.veltania.Entity.WheelHosPick;
import com.veltania.Entity.YiwuDoc.DocInfoResponse;
import com.veltania.Entity.YiwuDoc.DocVericode;
import com.veltania.KT_Activity.YiwuDoc.YiwuDocRegisteroneAcitivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.KT_Activity.slides.NewUserBasicInfoActivity;
import com.veltania.activity.R;
import com.veltania.adapter.HosNameWheelAdapter;
import com.veltania.tools.CodeCountdown;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.veltania.util.DialogUtil;
import com.veltania.util.MD5Helper;
import com.veltania.view.wheelview.OnWheelScrollListener2;
import com.veltania.view.wheelview.WheelView2;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class YiwuLoginActivity extends BaseActivity {
    /**
     * Name of the private SharedPreferences file that setUserSp writes after each successful
     * login.
     */
    private String FILE = "saveUserNamePwdyw";
    private EditText username, password, phoneNum1, codeNum;
    private TextView yinsi, select_hospital, doc_registered, tv_nocode, is_doc_man, protocol, phoneNum2, protocol1, yinsi1;
    private TextView recover_password;
    // 使用者选择的方式
    private RadioGroup loginType;
    private RadioButton textLogin, phoneLogin;
    private Button goto_Login_text, goto_Login_phone, doc_man, doc_man1, doc_man2, to_get_code, getCode;
    private LinearLayout phone_login_type, text_login_type, phone_login_code_type, select_hospital1;
    private UserMemberResponse user;
    /**
     * Number copied from phoneNum1 when a code is first requested; it is also shown in phoneNum2,
     * and later resends and SMS login read phoneNum2.
     */
    private String phoneNum;
    private LayoutInflater inflater = null;
    //是否是用户端
    private Boolean doc_or_man = true;
    /**
     * Bound to the getCode button. Its isget flag is checked before every code request, and a
     * request is posted only while it is true; the SMS tab listener also reads it to choose which
     * phone panel to show.
     */
    private CodeCountdown codeCountdown;
    /**
     * Created the first time setUserSp runs and reused after that.
     */
    private SharedPreferences sp = null;
    private ImageView back;
    private DocInfoResponse docInfo;
    private CheckBox check_protocol, check_protocol1;
    private PopupWindow popWindow;
    private WheelView2 hos;
    /**
     * Picker entry from the last confirm tap in this session; it stays null until the picker is
     * confirmed at least once.
     */
    private WheelHosPick hosInfo;
    private LinearLayout ll_pick;
    /**
     * DocHosSelected_id holds the picker's wheel index as a string (for example "2" for the third
     * row), not the hospital code. handlerDoc copies both values into Global only when they are
     * non-empty.
     */
    private String DocHosSelected_name = "", DocHosSelected_id = "0";
    /**
     * Receives SG0012 replies for both resident password login and SMS login. A what value of 1
     * means success and msg.obj is a UserMemberResponse; 1002 and 2001 are the service-error and
     * logout codes; any other value is read as a BaseResponse whose message is shown.
     */
    public Handler handle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closed before the switch so the "登录中..." dialog goes away whatever the outcome.
            loadingDialog.closeDialog();
            switch (msg.what){
                case 1:
                    user = (UserMemberResponse) msg.obj;
                    Log.i("isLogin1",String.valueOf(Global.getInstance().isLogin()));
                    if(user !=null){
                        // The returned login name and phone are remembered so that onCreate can
                        // prefill the username and phone fields on the next visit.
                        Global.getInstance().saveUserInfo(user);
                        Global.getInstance().setProperty("Remeber.UerName", user.getLogin_name());
                        Global.getInstance().setProperty("Remeber.Phone", user.getPhone());
                        RongGetTokenRequest request = new RongGetTokenRequest();
                        request.setName(user.getName());
                        request.setUserId(user.getMember_num());
                        // When the response carries a photo, the portrait URI is taken from the
                        // stored user.member_photo property; when it does not, the default avatar
                        // constant is used.
                        if(user.getPhoto()!= null&&!user.getPhoto().equals("")){
                            request.setPortraitUri(Global.getInstance().getProperty("user.member_photo"));
                        }else {
                            request.setPortraitUri(Global.Default_avatar);
                        }
                        // The token reply comes back through parseJson2 under "getRongCloudToken",
                        // and parseJson2 passes it to MyApplication.handlerRong.
                        subGetToken(request);
                        new ToolAnalysisData(mContext).subinfo();
                    }
                    Log.i("isLogin2",String.valueOf(Global.getInstance().isLogin()));
                    // Empty hospital arguments are passed because, in resident mode, setUserSp
                    // writes only the name and role markers.
                    setUserSp(user.getLogin_name(),user.getLogin_password(),"","");
                    // Closes a doctor menu screen left open by an earlier doctor session, so it is
                    // not left behind the resident menu.
                    if (null != MenuManangerDocActivity.menuManangerDocActivity) {
                        MenuManangerDocActivity.menuManangerDocActivity.finish();
                    }
                // initSDK runs only when Global reports a logged-in state. Any exception is logged
                // and then swallowed, so the navigation below still happens.
                try {
                    if (Global.getInstance().isLogin()){
                        MyApplication.getInstance().initSDK();
                    }
                }catch (Exception e){
                    Log.e("TAG", "handleMessage: ", e);
                }
                    // A flag of "1" in the response shows the complete-your-profile prompt; any
                    // other value routes by the extras this activity was started with.
                    if (user.getFlag()!=null &&
                            "1".equals(user.getFlag())){
                        // The prompt is shown only when DialogUtil.getBuilder() returns true; when
                        // it returns false, this branch neither navigates nor finishes.
                        if(DialogUtil.getBuilder()){
                            DialogUtil.showConfirmDialogS3(mContext, "提示", "您已成功完成注册，是否现在完善个人信息，有助于您后续就诊",
                                    "去完善", "不了，谢谢", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            DialogUtil.hideCinfirmDialogS();
                                            // The first button opens the main menu through its
                                            // action string with a cleared task, then opens the
                                            // profile screen on top of it. The other two listeners
                                            // open the main menu by class. All three finish this
                                            // screen and set the show flag.
                                            Intent intent = new Intent("com.veltania.KT_Activity.MenuManangerActivity2");
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            Intent intent1 = new Intent(mContext, NewUserBasicInfoActivity.class);
                                            startActivity(intent1);
                                            finish();
                                            Global.getInstance().setIsShow(true);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            DialogUtil.hideCinfirmDialogS();
                                            Intent intent = new Intent(mContext, MenuManangerActivity2.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                            Global.getInstance().setIsShow(true);
                                        }
                                    },new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            DialogUtil.hideCinfirmDialogS();
                                            Intent intent = new Intent(mContext, MenuManangerActivity2.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                            Global.getInstance().setIsShow(true);
                                        }
                                    });
                        }
                    }else{
                        try {
                            // Routing by launch extras: "first" set to true opens the main menu;
                            // flag "sy" just closes; flag "user_changePhone" or "doctor" opens the
                            // main menu; any other launch returns RESULT_OK to the caller. Every
                            // branch then reaches the finish call below.
                            if(YiwuLoginActivity.this.getIntent().getBooleanExtra("first", false)){
                                Intent intent = new Intent(mContext, MenuManangerActivity2.class);
                                startActivity(intent);
                            } else if(getIntent().getStringExtra("flag")!=null&&
                                    getIntent().getStringExtra("flag").equals("sy")){
                                finish();
                            } else if(getIntent().getStringExtra("flag")!=null&&
                                    getIntent().getStringExtra("flag").equals("user_changePhone")){
                                Intent intent = new Intent(mContext, MenuManangerActivity2.class);
                                startActivity(intent);
                            }else if(getIntent().getStringExtra("flag")!=null&&
                                    getIntent().getStringExtra("flag").equals("doctor")){
                                Intent intent = new Intent(mContext, MenuManangerActivity2.class);
                                startActivity(intent);
                            } else {
                                setResult(RESULT_OK, null);
                            }
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Same error codes as handlerDoc and handlercode: 1002 shows the service-error
                // string, and 2001 hands control to Util.LogoutListener.
                case 1002:
                    Toast.makeText(YiwuLoginActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(YiwuLoginActivity.this);
                    break;
                default:
                    // Any other code expects msg.obj to be a BaseResponse and shows its ret_info
                    // as a short toast.
                    BaseResponse resp = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(resp.getRet_info());
                    break;
            }
        }
    };
    /**
     * Receives PUB001 doctor-login replies. A what value of 1 carries a DocInfoResponse; the error
     * codes work as in handle.
     */
    private Handler handlerDoc = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what){
                case 1:
                    docInfo = (DocInfoResponse) msg.obj;
                    if(docInfo !=null){
                        Global.getInstance().saveDocInfo(docInfo);
                        // The typed login code is stored under both the phone key and the username
                        // key, so onCreate puts it back into the username field next time.
                        Global.getInstance().setProperty("Remeber.Phone", username.getText().toString());
                        Global.getInstance().setProperty("Remeber.UerName", username.getText().toString());
                        // The hospital is remembered only when it was picked in this session;
                        // otherwise the earlier Remeber.Doc_hos_* values stay as they are.
                        if (DocHosSelected_name != null && !DocHosSelected_name.equals("") &&
                        DocHosSelected_id != null && !DocHosSelected_id.equals("")) {
                            Global.getInstance().setProperty("Remeber.Doc_hos_name", DocHosSelected_name);
                            Global.getInstance().setProperty("Remeber.Doc_hos_id", DocHosSelected_id);
                        }
                        RongGetTokenRequest request = new RongGetTokenRequest();
                        request.setName(docInfo.getDoctor_name());
                        request.setUserId(docInfo.getDoctor_id());
                        if(docInfo.getHead_portrait()!= null&&!docInfo.getHead_portrait().equals("")){
                            request.setPortraitUri(docInfo.getHead_portrait());
                        }else {
                            request.setPortraitUri(Global.doc_Default_avatar);
                        }
                        // On this path initSDK runs before the token request and without the
                        // isLogin test used on the resident path.
                        MyApplication.getInstance().initSDK();
                        subGetToken(request);
                    }
                    // Saves the hospital id from the response together with the remembered wheel
                    // index, so both are on record for the next doctor start.
                    setUserSp(username.getText().toString(),password.getText().toString(),
                            docInfo.getHospital_id(),
                            Global.getInstance().getProperty("Remeber.Doc_hos_id"));
                    // Closes any open resident menu so the doctor menu starts alone in a cleared
                    // task.
                    if (null != MenuManangerActivity2.menuManangerActivity2) {
                        MenuManangerActivity2.menuManangerActivity2.finish();
                    }
                    Intent intent = new Intent(mContext, MenuManangerDocActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    break;
                case 1002:
                    Toast.makeText(YiwuLoginActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(YiwuLoginActivity.this);
                    break;
                default:
                    BaseResponse RetResp = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(RetResp.getRet_info());
                    break;
            }
        }
    };
    /**
     * Receives SG0035 verification-code replies. It does not close the loading dialog because
     * subcode never shows one.
     */
    private Handler handlercode = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast to BaseResponse happens for every code, before the switch, but only the
            // default case reads RetResp.
            BaseResponse RetResp = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        MyApplication.getInstance().showToastShort("短信已发送，请注意查收");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2001:
                    Util.LogoutListener(YiwuLoginActivity.this);
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    MyApplication.getInstance().showToastShort(RetResp.getRet_info());
                    break;
            }
        }
    };
    @Override
    public void parseJson2(int requestCode, JSONObject result, String apiCode, int code2, Object extPrams) throws JSONException {
        // Routes each reply by the API code used when it was posted. The four codes are distinct,
        // so at most one branch runs. Each handler field is replaced with whatever
        // ToolAnalysisData.getHandler returns for it.
        if (apiCode.equals("SG0012")) {// 登录
            this.handle = ToolAnalysisData.getHandler(result, handle, "", "", UserMemberResponse.class, null);
        }

        if (apiCode.equals("SG0035")) {// 获取验证码
            this.handlercode = ToolAnalysisData.getHandler(result, handlercode, null, null, BaseResponse.class, null);
        }
        if (apiCode.equals("PUB001")) {// 医生登录
            this.handlerDoc = ToolAnalysisData.getHandler(result, handlerDoc, "", "", DocInfoResponse.class, null);
        }
        if (apiCode.equals("getRongCloudToken")){
            // Token replies go to the shared handler in MyApplication, not to a handler of this
            // activity.
            MyApplication.handlerRong = ToolAnalysisData.getHandler(result, MyApplication.handlerRong, "", "", RongGetTokenResponse.class, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field is bound here before any listener uses it; the listeners and the subX
        // methods assume these findViewById results.
        setContentView(R.layout.yiwu_login);
        mContext = this;
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        loginType = (RadioGroup) findViewById(R.id.login_type);
        phoneLogin = (RadioButton) findViewById(R.id.phoneLogin);
        textLogin = (RadioButton) findViewById(R.id.textLogin);
        phone_login_type = (LinearLayout) findViewById(R.id.phone_login_type);
        phone_login_code_type = (LinearLayout) findViewById(R.id.phone_login_code_type);
        text_login_type = (LinearLayout) findViewById(R.id.text_login_type);
        is_doc_man = (TextView) findViewById(R.id.is_doc_or_man);
        doc_man = (Button) findViewById(R.id.doc_or_man);
        doc_man1 = (Button) findViewById(R.id.doc_or_man1);
        doc_man2 = (Button) findViewById(R.id.doc_or_man2);
        doc_man1.setVisibility(View.GONE);
        is_doc_man.setVisibility(View.GONE);
        is_doc_man.setVisibility(View.VISIBLE);
        doc_man1.setVisibility(View.VISIBLE);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        phoneNum1 = (EditText) findViewById(R.id.phone_num);
        phoneNum2 = (TextView) findViewById(R.id.phone_num2);
        codeNum = (EditText) findViewById(R.id.code_num);
        check_protocol = (CheckBox) findViewById(R.id.check_protocol);
        check_protocol1 = (CheckBox) findViewById(R.id.check_protocol_1);
        protocol = (TextView) findViewById(R.id.protocol);
        yinsi = (TextView) findViewById(R.id.yinsi);
        protocol1 = (TextView) findViewById(R.id.protocol_1);
        yinsi1 = (TextView) findViewById(R.id.yinsi_1);
        tv_nocode = (TextView) findViewById(R.id.tv_nocode);
        doc_registered = (TextView) findViewById(R.id.doc_registered);
        select_hospital = (TextView) findViewById(R.id.select_hospital);
        select_hospital1 = (LinearLayout) findViewById(R.id.select_hospital1);

        // Stops spaces being typed into the phone, username, password and code fields.
        Tools.setEditTextInhibitInputSpace(phoneNum1);
        Tools.setEditTextInhibitInputSpace(username);
        Tools.setEditTextInhibitInputSpace(password);
        Tools.setEditTextInhibitInputSpace(codeNum);
        // The two agreement boxes sit in different login panels and mirror each other. setChecked
        // fires the listener only when the state actually changes, so the mirroring stops after
        // one round instead of looping.
        check_protocol.setChecked(false);
        check_protocol1.setChecked(false);
        check_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check_protocol1.setChecked(isChecked);
            }
        });

        check_protocol1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check_protocol.setChecked(isChecked);
            }
        });

        // Opens a help page in BrowserActivity for users who did not receive a code.
        tv_nocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "提示");
                intent.putExtra("url", "http://help.example:8014/HosptialNews/HelpDetail?fodcol_id=10&fodpic_id=249&fodpic_odr=7&fodcol_name= \n" +
                        "常见问题&stype=");
                startActivity(intent);
            }
        });

        // Shows the last confirmed hospital name so a returning doctor can log in without
        // reopening the picker.
        if (Global.getInstance().getProperty("Remeber.Doc_hos_name") != null
                && !Global.getInstance().getProperty("Remeber.Doc_hos_name").equals("")) {
            select_hospital.setText(Global.getInstance().getProperty("Remeber.Doc_hos_name"));
        }
        select_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindowDate(select_hospital);
            }
        });
        doc_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, YiwuDocRegisteroneAcitivity.class);
                startActivity(intent);
            }
        });
        //用户端
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://portal.example:8090/User/UserRules?stype=app");
                startActivity(intent);
            }
        });
        // The second pair, protocol1 and yinsi1, opens the same two pages as protocol and yinsi;
        // each pair sits next to its own agreement box.
        yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://portal.example:8090/html/PrivacyPolicy.html");
                mContext.startActivity(intent);
            }
        });
        protocol1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "https://portal.example:8090/User/UserRules?stype=app");
                startActivity(intent);
            }
        });
        yinsi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BrowserActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://portal.example:8090/html/PrivacyPolicy.html");
                mContext.startActivity(intent);
            }
        });

        // The remembered phone fills both the username field and the SMS phone field; initData,
        // called later in onCreate, may overwrite the username.
        if (Global.getInstance().getProperty("Remeber.Phone") != null) {
            username.setText(Global.getInstance().getProperty("Remeber.Phone"));
        }
        if (Global.getInstance().getProperty("Remeber.Phone") != null) {
            phoneNum1.setText(Global.getInstance().getProperty("Remeber.Phone"));
        }

        back = (ImageView) findViewById(R.id.back);
        goto_Login_text = (Button) findViewById(R.id.goto_login1);
        goto_Login_phone = (Button) findViewById(R.id.goto_login2);
        to_get_code = (Button) findViewById(R.id.to_get_code);
        getCode = (Button) findViewById(R.id.get_code);
        // The countdown is created before the code buttons get their listeners, because both
        // listeners call codeCountdown.start().
        codeCountdown = new CodeCountdown(getCode);
        recover_password = (TextView) findViewById(R.id.recover_password);
        //找回密码
        recover_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FindPasswordActivity.class);
                startActivity(intent);
            }
        });
        //密码登录
        goto_Login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: the password panel's agreement box, then non-empty
                // account and password, then the role. Doctor mode also needs a hospital name
                // shown in select_hospital.
                if (check_protocol1.isChecked()) {
                    if ("".equals(username.getText().toString()) || "".equals(password.getText().toString()) ) {
                        MyApplication.showToastShort("账号和密码不能为空");
                    } else {
                        if (doc_or_man) {//用户
                            subtext();
                        } else {//医生
                            if (select_hospital.getText() != null &&
                                    !"".equals(select_hospital.getText().toString())) {
                                subDoc_text();
                            }else{
                                Toast.makeText(mContext, "请选择您所在的医院", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                } else {
                    Toast.makeText(mContext, "请阅读并同意“用户协议”和“隐私政策”", Toast.LENGTH_SHORT).show();
                }
            }

        });
        //短信登录
        goto_Login_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty code is checked here. The request is posted only in resident
                // mode; in doctor mode this listener sends nothing.
                if (!"".equals(codeNum.getText().toString())) {
                    if (doc_or_man) {//用户
                        subphone();
                    }
                } else {
                    MyApplication.showToastShort("请输入验证码");
                }
            }
        });
        //获取验证码
        to_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs exactly 11 characters: a 10-digit entry gets the "请输入正确的手机号" toast, and an
                // 11-digit one moves on to the agreement check.
                if (!"".equals(phoneNum1.getText().toString()) && phoneNum1.getText().length() == 11) {
                    if (check_protocol.isChecked()){
                        phoneNum = phoneNum1.getText().toString();
                        // The screen switches to the code-entry panel even when isget is false, so
                        // a user coming back during a running countdown lands on the code panel
                        // without a new SMS being sent.
                        phone_login_type.setVisibility(View.GONE);
                        phone_login_code_type.setVisibility(View.VISIBLE);
                        text_login_type.setVisibility(View.GONE);
                        back.setVisibility(View.VISIBLE);
                        phoneNum2.setText(phoneNum);
                        if (codeCountdown.isget) {
                            codeCountdown.start();
                            Vericode vericode = new Vericode();
                            vericode.setPhone(phoneNum2.getText().toString());
                            // Type "3" is sent by both code buttons; the same value is used when
                            // first requesting and when resending.
                            vericode.setType("3");
                            if (doc_or_man) {//用户
                                subcode(vericode);
                            }
                            Log.i("发送", "成功");
                        } else {
                            Log.i("发送", "失败");
                        }
                    }else{
                        Toast.makeText(mContext, "请阅读并同意“用户协议”和“隐私政策”", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    MyApplication.showToastShort("请输入正确的手机号");
                }
            }
        });
        //获取验证码二
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend uses the number shown in phoneNum2, which is the one saved at the first
                // request, not whatever is now in phoneNum1.
                if (codeCountdown.isget) {
                    codeCountdown.start();
                    Vericode vericode = new Vericode();
                    vericode.setPhone(phoneNum2.getText().toString());
                    vericode.setType("3");
                    if (doc_or_man) {//用户
                        subcode(vericode);
                    }
                    Log.i("发送", "成功");
                } else {
                    Log.i("发送", "失败");
                }
            }
        });
        loginType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // On the SMS tab, the number-entry panel is shown when no countdown is pending
                // (isget true); otherwise the code panel and back arrow are shown, so an SMS
                // already sent is not lost by switching tabs.
                if (i == phoneLogin.getId()) {//短信登录
                    if (codeCountdown.isget) {//未发送
                        phone_login_code_type.setVisibility(View.GONE);
                        phone_login_type.setVisibility(View.VISIBLE);
                        text_login_type.setVisibility(View.GONE);
                        back.setVisibility(View.GONE);
                    } else {
                        phone_login_code_type.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        phone_login_type.setVisibility(View.GONE);
                        text_login_type.setVisibility(View.GONE);
                    }
                } else if (i == textLogin.getId()) {//密码登录
                    // The password tab hides both phone panels and the back arrow.
                    phone_login_type.setVisibility(View.GONE);
                    phone_login_code_type.setVisibility(View.GONE);
                    text_login_type.setVisibility(View.VISIBLE);
                    back.setVisibility(View.GONE);
                }
            }
        });
        // doc_man and doc_man2 switch the role and show or hide the doctor registration link. All
        // three switch buttons rewrite the labels on all three, so they stay in step whichever one
        // is tapped.
        doc_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doc_or_man) {
                    doc_man.setText("切换至居民端");
                    doc_man1.setText("切换至居民端");
                    doc_man2.setText("切换至居民端");
                    is_doc_man.setText("医生端");
                    //显示注册按钮
                    doc_registered.setVisibility(View.VISIBLE);
                    doc_or_man = false;
                } else {
                    doc_man.setText("切换至医生端");
                    doc_man1.setText("切换至医生端");
                    doc_man2.setText("切换至医生端");
                    is_doc_man.setText("用户端");
                    doc_registered.setVisibility(View.GONE);
                    doc_or_man = true;
                }
            }
        });
        doc_man1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doc_or_man) {
                    doc_man.setText("切换至居民端");
                    doc_man1.setText("切换至居民端");
                    doc_man2.setText("切换至居民端");
                    is_doc_man.setText("医生端");
                    // Doctor mode shows the hospital row and hides the tab group and the
                    // recover-password link, so the only way in is the password panel.
                    select_hospital1.setVisibility(View.VISIBLE);
                    loginType.setVisibility(View.GONE);
                    recover_password.setVisibility(View.GONE);
                    doc_or_man = false;
                } else {
                    doc_man.setText("切换至医生端");
                    doc_man1.setText("切换至医生端");
                    doc_man2.setText("切换至医生端");
                    is_doc_man.setText("用户端");
                    select_hospital1.setVisibility(View.GONE);
                    loginType.setVisibility(View.VISIBLE);
                    recover_password.setVisibility(View.VISIBLE);
                    doc_or_man = true;
                }
            }
        });
        doc_man2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doc_or_man) {
                    doc_man.setText("切换至居民端");
                    doc_man1.setText("切换至居民端");
                    doc_man2.setText("切换至居民端");
                    is_doc_man.setText("医生端");
                    //显示注册按钮
                    doc_registered.setVisibility(View.VISIBLE);
                    doc_or_man = false;
                } else {
                    doc_man.setText("切换至医生端");
                    doc_man1.setText("切换至医生端");
                    doc_man2.setText("切换至医生端");
                    is_doc_man.setText("用户端");
                    doc_registered.setVisibility(View.GONE);
                    doc_or_man = true;
                }
            }
        });
        // Goes back to number entry without touching the countdown, so the SMS tab can still show
        // the code panel while it runs.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_login_code_type.setVisibility(View.GONE);
                phone_login_type.setVisibility(View.VISIBLE);
                text_login_type.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            }
        });
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Closes any keyboard opened for the password field's window when the screen starts.
        imm.hideSoftInputFromWindow(password.getWindowToken(), 0); //强制隐藏键盘
        // Runs after the Remeber.Phone prefill, so the stored account and password win when Global
        // reports a logged-in state.
        initData();
        // When both the "name" and "password" extras are non-empty, they are put into the fields
        // and a resident password login is posted at once; doc_or_man is still true at this point.
        String user_name = this.getIntent().getStringExtra("name");
        String user_password = this.getIntent().getStringExtra("password");
        if (user_name != null && !"".equals(user_name) && user_password != null && !"".equals(user_password)){
                username.setText(user_name);
                password.setText(user_password);
                subtext();
        }
        // 显示隐私政策
        showPrivacyPolicy();
    }
    //用户密码登录
    private void subtext(){
        // Type "2" marks password login (subphone uses "1"). The device id comes from Global's
        // channel id and the device type is "1". The API code "SG0012" is what routes the reply to
        // handle.
        loadingDialog.showDialog(mContext, "登录中...");
        UserMember UserM = new UserMember();
        UserM.setType("2");
        UserM.setPhone(username.getText().toString().trim());
        UserM.setLogin_password(password.getText().toString().trim());
        UserM.setMac_id(Global.getInstance().getChanlid());//appDeviceID
        UserM.setMac_type("1");
        String requestStr = JsonTool.complexMap2JsonM9ByRequest("SG0012", UserM);
        RequestParams params = new RequestParams();
        params.add("XmlString", requestStr);
        postNetworkString(Global.HOST, requestStr, "SG0012");
    }
    // 用户短信登录
    private void subphone(){
        // The phone comes from phoneNum2, which holds the number the code was sent to, so editing
        // phoneNum1 afterwards does not change the login target.
        loadingDialog.showDialog(mContext, "登录中...");
        UserMember UserM = new UserMember();
        UserM.setType("1");
        UserM.setPhone(phoneNum2.getText().toString());
        UserM.setVer_code(codeNum.getText().toString());
        UserM.setMac_id(Global.getInstance().getChanlid());//appDeviceID
        UserM.setMac_type("1");
        String requestStr = JsonTool.complexMap2JsonM9ByRequest("SG0012", UserM);
        RequestParams params = new RequestParams();
        params.add("XmlString", requestStr);
        postNetworkString(Global.HOST, requestStr, "SG0012");
    }
    //用户获取验证码
    private void subcode(Vericode vericode){
        // Posted without a loading dialog; handlercode reports the result with a toast.
        String requestStr = JsonTool.complexMap2JsonM9ByRequest("SG0035", vericode);
        RequestParams params = new RequestParams();
        params.add("XmlString", requestStr);
        postNetworkString(Global.HOST, requestStr, "SG0035");
    }
    // 医生获取验证码
    private void subDoc_code(){
        DocVericode docVericode = new DocVericode();
        docVericode.setPhone(phoneNum1.getText().toString());
        docVericode.setType("");
        String requestSte = JsonTool.complexMap2JsonM9ByRequestDoc("ES0002",docVericode);
        RequestParams params = new RequestParams();
        params.add("XmlString",requestSte);
        postNetworkString(Global.HOST,requestSte,"ES0002");
    }

    // 医生密码登录
    private void subDoc_text(){
        // Builds the doctor login. The branch code is taken from hosList at the remembered wheel
        // index when one exists, and from hosInfo otherwise; the timestamp is the current epoch
        // time in milliseconds.
        DocLoginInfo docLoginInfo = new DocLoginInfo();
        docLoginInfo.setLogin_code(username.getText().toString().trim());
        docLoginInfo.setLogin_password(password.getText().toString().trim());
        loadingDialog.showDialog(mContext, "登录中...");
        docLoginInfo.setMac_id(Global.getInstance().getChanlid());//appDeviceID
        docLoginInfo.setMac_type("1");
        if(Global.getInstance().getProperty("Remeber.Doc_hos_id")!=null &&
                !Global.getInstance().getProperty("Remeber.Doc_hos_id").equals("")){
            // The remembered id is the wheel index the picker wrote. For example, "2" selects the
            // third entry of hosList, and that entry's hosId becomes the branch code. A value that
            // is not a number would make Integer.valueOf throw.
            int id = Integer.valueOf(Global.getInstance().getProperty("Remeber.Doc_hos_id"));
            docLoginInfo.setBranch_code((hosList().get(id)).getHosId());
        }else {
            // This branch needs the picker to have been confirmed in this session, since hosInfo
            // is set only there.
            docLoginInfo.setBranch_code(hosInfo.getHosId());
        }
        String curTime = String.valueOf(System.currentTimeMillis());
        docLoginInfo.setTimestamp(curTime);
        // The check value is the MD5 of login code, password, branch code, device id, device type
        // and timestamp, joined in that order, followed by a fixed suffix. Changing any field, the
        // order or the suffix changes the hash.
        String checkstr = docLoginInfo.getLogin_code()
                + docLoginInfo.getLogin_password()
                + docLoginInfo.getBranch_code()
                + docLoginInfo.getMac_id()
                + docLoginInfo.getMac_type()
                + docLoginInfo.getTimestamp()
                + "YOUR_REQUEST_SALT";
        docLoginInfo.setCheck(MD5Helper.encrypt32(checkstr));
        Log.i("check_android", docLoginInfo.getCheck());
        Log.i("check_ios", MD5Helper.encrypt32("99912234717719600121c83f760734681b4221533789086406YOUR_REQUEST_SALT"));
        // Signed with "PUB001", which sends the reply to handlerDoc.
        String requestStr = JsonTool.complexMap2JsonM9ByRequest("PUB001", docLoginInfo);
        RequestParams params = new RequestParams();
        params.add("XmlString", requestStr);
        postNetworkString(Global.HOST, requestStr, "PUB001");
    }
    private Handler handlerRong = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    RongGetTokenResponse token = (RongGetTokenResponse) msg.obj;
                    if (doc_or_man) {
                        Global.getInstance().setProperty("user.RongIM_token", token.getToken());
                    } else {
                        Global.getInstance().setProperty("doc.RongIM_token", token.getToken());
                    }
                    if (token.getToken() == null || TextUtils.isEmpty(token.getToken())) {
                        Log.e("RongIM", "token is empty, can not reconnect");
                    }
                    break;
                default:
                    Log.e("RongIM", "获取Token失败");
            }
        }
    };
    /**
     * Posts the token request under "getRongCloudToken"; parseJson2 forwards the reply by that
     * code.
     */
    private void subGetToken(RongGetTokenRequest request){
        String requestStr = JsonTool.complexMap2JsonM9ByRequest("getRongCloudToken", request);
        RequestParams params = new RequestParams();
        params.add("XmlString", requestStr);
        postNetworkString(Global.HOST, requestStr, "getRongCloudToken");
    }
    /**
     * When Global reports a logged-in state, refills the username and password from the stored
     * member code and password.
     */
    public void initData() {
        if (Global.getInstance().isLogin()) {
            username.setText(Global.getInstance().getProperty("user.member_code"));
            password.setText(Global.getInstance().getProperty("user.member_psw"));
        }
    }

    /**
     * Saves the role in Global and the session in the "saveUserNamePwdyw" file. Both roles store
     * "name" and set IsUser to true; isData is "yes" for a resident and "doc" for a doctor, and
     * only a doctor also stores hosId and hosSelectedId. commit writes synchronously.
     */
    private void setUserSp(String userName, String userPassword,String docHosId,String docHosSelected_id) {
        if (sp == null)
            sp = getSharedPreferences(FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        Global.getInstance().setDocOrUser(doc_or_man);
        if (doc_or_man) {
            edit.putString("name", userName);
            edit.putString("isData", "yes");
            edit.putBoolean("IsUser", true);
        } else {
            edit.putString("name", userName);
            edit.putString("hosId", docHosId);
            edit.putString("hosSelectedId", docHosSelected_id);
            edit.putBoolean("IsUser", true);
            edit.putString("isData", "doc");
        }
        edit.commit();
    }

    /**
     * 医院选择器视图
     */
    private View getHosPick() {
        // Builds the picker view only once, on the first showPopupWindowDate call, with the
        // remembered wheel position restored.
        View pickView = inflater.inflate(R.layout.wheel_hos_picker, null);
        pickView.getLayoutParams();
        hos = (WheelView2) pickView.findViewById(R.id.hos_name);
        if (Global.getInstance().getProperty("Remeber.Doc_hos_id")!=null &&
                !Global.getInstance().getProperty("Remeber.Doc_hos_id").equals("")) {
            int id= Integer.valueOf(Global.getInstance().getProperty("Remeber.Doc_hos_id"));
            hos.setCurrentItem(id);
        }

        hos.setAdapter(new HosNameWheelAdapter(hosList(),32));
        // The wheel is cyclic, so scrolling past the last hospital continues at the first one.
        hos.setCyclic(true);
        hos.addScrollingListener(scrollListener);

        TextView confirm = (TextView) pickView.findViewById(R.id.confirm);
        TextView cancel = (TextView) pickView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reads the current wheel position. Picking the third row, for example,
                // sets the id to "2", stores both name and id in Global, and shows the name in
                // select_hospital.
                hosInfo = hosList().get(hos.getCurrentItem());
                DocHosSelected_name = hosList().get(hos.getCurrentItem()).getHosName();
                DocHosSelected_id = String.valueOf(hos.getCurrentItem());
                Global.getInstance().setProperty("Remeber.Doc_hos_name",DocHosSelected_name);
                Global.getInstance().setProperty("Remeber.Doc_hos_id",DocHosSelected_id);
                select_hospital.setText(hosList().get(hos.getCurrentItem()).getHosName());
                popWindow.dismiss();
            }
        });
        return pickView;
    }

    private void showPopupWindowDate(View view) {
        // The popup and its wheel are created on the first open and reused afterwards, so the
        // wheel keeps its last position; the display settings below are applied again on every
        // show.
        if (popWindow == null) {
            View menuView = inflater.inflate(R.layout.pop_year_select, null);
            popWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, true);
            ll_pick = (LinearLayout) menuView.findViewById(R.id.ll_pick);
            ll_pick.addView(getHosPick());
        }
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Passed to the hospital wheel; both callbacks do nothing, so scrolling changes no state until
     * confirm is tapped.
     */
    OnWheelScrollListener2 scrollListener = new OnWheelScrollListener2() {

        @Override
        public void onScrollingStarted(WheelView2 wheel) {
        }
        @Override
        public void onScrollingFinished(WheelView2 wheel) {
        }
    };

    /**
     * 显示隐私协议的弹窗
     */
    private void showPrivacyPolicy(){
        // Shown whenever the isPrivacyPolicy property is missing or not "Y". Agreeing stores "Y",
        // so the dialog stops appearing. Disagreeing opens a second dialog whose buttons either
        // exit the app or show the first dialog again.
        if (Global.getInstance().getProperty("isPrivacyPolicy") == null
                || !Global.getInstance().getProperty("isPrivacyPolicy").equals("Y")) {
            DialogUtil.showProtocolDailog(mContext, "隐私政策提示", "感谢您信任并使用健康义乌。\n\n" +
                    "我们将依据《用户服务协议》与《隐私政策》来帮助您了解我们在使用您位置、摄像、录音、存储的情况以及您享有的相关权利。\n\n" +
                    "在您使用预约挂号功能时，我们将获取您的地理位置信息。\n\n" +
                    "在您使用聊天功能时，我们将获取您手机上摄像、录音和存储的权利。\n\n" +
                    "在您使用人脸认证时，我们将获取您手机上摄像的权利。\n\n", "不同意", "同意", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.hideCinfirmDialogS();
                    DialogUtil.showProtocolDailog(mContext, "隐私政策提示", "您需要同意用户协议和隐私政策后才能使用健康义乌。\n" +
                            "如您不同意，很遗憾我们无法为您提供服务。\n", "不同意并退出", "" +
                            "我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.hideCinfirmDialogS();
                            // Leaving is the only way out of the dialogs without agreeing.
                            MyApplication.getInstance().exit();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.hideCinfirmDialogS();
                            // Opens the first privacy dialog again; the isPrivacyPolicy check is
                            // repeated when it does.
                            showPrivacyPolicy();
                        }
                    });
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.hideCinfirmDialogS();
                    Global.getInstance().setProperty("isPrivacyPolicy", "Y");
                }
            });
        }
    }

    /**
     * Builds a new list of 14 entries on every call, indexed 0 to 13. Saved Remeber.Doc_hos_id
     * values are positions in this list, so inserting or reordering entries points saved
     * selections at different hospitals.
     */
    private List<WheelHosPick> hosList(){
        WheelHosPick pick = null;
        List<WheelHosPick> list = new ArrayList<>();
        pick = new WheelHosPick();
        pick.setHosId("4717734400");
        pick.setHosName("义乌市北苑街道社区卫生服务中心");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717720300");
        pick.setHosName("义乌市城西街道社区卫生服务中心");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717721700");
        pick.setHosName("义乌市赤岸中心卫生院");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717720700");
        pick.setHosName("义乌市稠城街道社区卫生服务中心");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717723800");
        pick.setHosName("义乌市稠江街道社区卫生服务中心");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("7429390500");
        pick.setHosName("义乌市大陈中心卫生院");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717717200");
        pick.setHosName("义乌市佛堂中心卫生院");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("MB0M099400");
        pick.setHosName("义乌市福田街道社区卫生服务中心");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717719000");
        pick.setHosName("义乌市后宅街道社区卫生服务中心");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717719600");
        pick.setHosName("义乌市江东街道社区卫生服务中心");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717718700");
        pick.setHosName("义乌市廿三里街道社区卫生服务中心");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717717400");
        pick.setHosName("义乌市上溪中心卫生院");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717727100");
        pick.setHosName("义乌市苏溪中心卫生院");
        list.add(pick);
        pick = new WheelHosPick();
        pick.setHosId("4717721200");
        pick.setHosName("义乌市义亭中心卫生院");
        list.add(pick);
        return list;
    }

    // 再按一次返回键退出的标记
    private boolean Finish = false;
    /**
     * The key behaviour depends on the "flag" extra: "outtime" blocks back, "doctor" asks for a
     * second press, and any other flag uses the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && getIntent().getStringExtra("flag") != null
                && getIntent().getStringExtra("flag").equals("outtime")) {
            // Returns false without calling super, so the press never reaches the default back
            // handling in Activity.onKeyDown.
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && getIntent().getStringExtra("flag") != null
                && getIntent().getStringExtra("flag").equals("doctor")) {
            // The first back press shows a toast and sets Finish; a timer clears it after 2000 ms.
            // A second press inside that window goes to super, and the default back handling runs.
            if (!Finish) {
                MyApplication.showToast("再按一次，退出程序");
                Finish = true;
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Finish = false;
                        timer.cancel();
                    }
                }, 2000);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        // Other keys, and back presses under any other flag, get the normal Activity behaviour.
        return super.onKeyDown(keyCode, event);

    }
}
