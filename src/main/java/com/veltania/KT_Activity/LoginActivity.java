/*
 * Runs member login for typed credentials or for credentials passed in as extras. sub shows a
 * loading dialog and sends two requests: an SG0012 envelope to Global.HOSTHD and a
 * MemberCode/MemberPass form to HOST_LOGIN. Their replies return through BaseActivity's callbacks.
 * parseJson handles the HOST_LOGIN reply: on code "0" it saves the member info and closes, and on
 * any other code it shows the server's error text. parseJson2 hands the SG0012 reply and the
 * handle Handler to ToolAnalysisData.getHandler. handleMessage closes the dialog and dispatches on
 * msg.what, and a 1 saves the user, remembers the name and leaves the screen.
 */
package com.veltania.KT_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.ActivityManagerApplication;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.UserLoginResponse;
import com.veltania.Entity.UserMember;
import com.veltania.Entity.UserMemberInfoResponse;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.MyGestureDetector;
import com.veltania.tools.TDevice;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class LoginActivity extends BaseActivity {
    private static final String KICK_OUT = "KICK_OUT";
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Built from Global.HOST_API; sub posts the plain login here tagged GetLoginbaseMember, which
     * is how parseJson recognises its reply.
     */
    final String HOST_LOGIN = Global.HOST_API + "/KtbaseMember/GetLoginbaseMember";
    private String LoginMode;
    private EditText password_et;
    private CheckBox remeber_cb, thirdlogin_cb;
    private TextView find_password_tv, login_tv, phone_login_tv, bottom, tv_back;
    /**
     * Set from msg.obj when the handler receives what 1; it may be null, and then nothing is
     * saved, yet the success path still runs.
     */
    private UserMemberResponse user;
    private LinearLayout register_ll;
    private TextView register_ll2;
    private String locCity = "";
    private AutoCompleteTextView username_et;
    private GestureDetector gestureDetector;
    private List<HashMap<String, String>> objects;
    private PopupWindow popBottom;
    private LayoutInflater inflate;
    private LinearLayout head_back;
    private List<UserMemberResponse> obj = new ArrayList<UserMemberResponse>();
    private List<UserMemberInfoResponse> obj1 = new ArrayList<UserMemberInfoResponse>();
    private ScrollView scrollView1;
    private InputMethodManager manager;
    private CheckBox cb_password;
    private LinearLayout queryprogress_ll;
    private String isMemory = "";
    /**
     * Preferences file into which setUserSp writes the last user name and an isData value of yes.
     */
    private String FILE = "saveUserNamePwdtz";
    private SharedPreferences sp = null;
    private TextView head_title;
    /**
     * parseJson2 reassigns this field with whatever ToolAnalysisData.getHandler returns.
     */
    public Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the dialog sub opened before any branch runs, so success and every error code
            // alike clear it.
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    user = (UserMemberResponse) msg.obj;
                    if (user != null) {
                        Global.getInstance().saveUserInfo(user);
                        ToolAnalysisData tad = new ToolAnalysisData(mContext);
                        tad.subinfo();
                    }
                    setUserSp();
                    MyApplication.getInstance().showToastShort("恭喜，登录成功!");
                    // With the first extra set, the SDK is initialised if Global now reports a
                    // login, and the main menu starts in a new task; otherwise the activity
                    // registered as phonelogin is destroyed. Both paths then finish this screen.
                    if (getIntent().getBooleanExtra("first", false)) {
                        try {
                            // initSDK failures are only logged, so they cannot stop the jump to
                            // the menu.
                            if (Global.getInstance().isLogin()) {
                                MyApplication.getInstance().initSDK();
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "handleMessage: ", e);
                        }
                        Intent intent = new Intent(mContext, MenuManangerActivity2.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity already in the
                        // task, so Back from the menu does not return to login.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        //关闭
                        ActivityManagerApplication.destoryActivity("phonelogin");
                    }
                    finish();
                    break;
                // 1002 shows the generic service-error string, 2001 runs Util.LogoutListener, and
                // any other code expects a BaseResponse in msg.obj and shows its ret_info text.
                case 1002:
                    Toast.makeText(LoginActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(LoginActivity.this);
                    break;
                default:
                    BaseResponse br = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(br.getRet_info());
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears ActivityManagerApplication's map, then drops queued handler messages so
        // handleMessage cannot finish or show toasts after destruction.
        ActivityManagerApplication.clearMap();
        if (handle != null) {
            handle.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_lt2);
        mContext = this;
        mPageName = "登陆页面";
        inflate = LayoutInflater.from(this);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        // gestureDetector is assigned just after this listener; that works because touch events
        // are dispatched on the main thread only after onCreate returns.
        scrollView1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return gestureDetector.onTouchEvent(arg1);
            }
        });
        gestureDetector = new GestureDetector(this, new MyGestureDetector(
                this, scrollView1));
        Util.softInputTouchListener(this, scrollView1);

        // 用户名，密码
        username_et = (AutoCompleteTextView) findViewById(R.id.username_et);
        password_et = (EditText) findViewById(R.id.password_et);
        // Typed spaces are rejected in both fields, and sub also trims their text.
        Tools.setEditTextInhibitInputSpace(username_et);
        Tools.setEditTextInhibitInputSpace(password_et);
        // Returning false from onCreateActionMode stops the selection action mode from opening, so
        // the password field offers no copy, cut or paste menu.
        password_et.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        find_password_tv = (TextView) findViewById(R.id.find_password_tv);
        find_password_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 头部
        head_back = (LinearLayout) findViewById(R.id.head_back_login);
        //返回按钮监听
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });

        register_ll = (LinearLayout) findViewById(R.id.register_tv);
        register_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserRegisternewActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });
        // 找回密码
        find_password_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                LoginActivity.this.startActivity(intent);
            }
        });

        // 登录
        login_tv = (TextView) findViewById(R.id.login_tv);
        login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // prepareForLogin returns true when login must not go on, so a true result ends
                // the click before sub runs.
                if (prepareForLogin())
                    return;

                sub();
            }
        });
        phone_login_tv = (TextView) findViewById(R.id.phone_login_tv);
        phone_login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(password_et.getWindowToken(), 0);

        // initData prefills from Global only for a logged-in member; the extras read next
        // overwrite those values.
        initData();

        // When both name and password extras are non-empty, login starts at once without a tap,
        // which also skips prepareForLogin's network and empty-field checks.
        String name = getIntent().getStringExtra("name");
        String password = getIntent().getStringExtra("password");
        if (name != null && !"".equals(name)
                && password != null && !"".equals(password)) {
            username_et.setText(name);
            password_et.setText(password);
            sub();
        }
    }

    /**
     * Reads and trims both fields, then sends both requests with the same values. The SG0012 body,
     * built by JsonTool, also carries Global's channel id and mac_type 1. The last argument of
     * each post is its tag, and it comes back as sendMethod in parseJson2 or as tag in parseJson.
     */
    private void sub() {

        String username = username_et.getText().toString().trim();
        String password = password_et.getText().toString().trim();

        loadingDialog.showDialog(mContext, "登录中...");
        UserMember userMember = new UserMember();
        userMember.setLogin_name(username);
        userMember.setLogin_password(password);
        userMember.setMac_id(Global.getInstance().getChanlid());
        userMember.setMac_type("1");
        String sendData = JsonTool.complexMap2JsonM9ByRequest("SG0012", userMember);//组装报文
        RequestParams rp = new RequestParams();
        rp.add("XmlString", sendData);
        postNetworkHD(Global.HOSTHD, rp, "SG0012");
        RequestParams loginParams = new RequestParams();
        loginParams.add("MemberCode", username);
        loginParams.add("MemberPass", password);
        postNetwork(HOST_LOGIN, loginParams, "GetLoginbaseMember");
    }

    private boolean prepareForLogin() {
        // 监测网络
        if (!TDevice.hasInternet()) {
            MyApplication.getInstance().showToastShort("当前没有可用的网络链接!");
            return true;
        }
        // 判断用户名是否存在
        if (username_et.length() == 0) {
            username_et.setError("请输入用户名");
            username_et.requestFocus();
            return true;
        }
        // 判断密码是否存在
        if (password_et.length() == 0) {
            password_et.setError("请输入密码");
            password_et.requestFocus();
            return true;
        }
        return false;
    }

    public void initData() {
        // Reads the saved code and password only when Global reports a login; otherwise the fields
        // are left as they are.
        if (Global.getInstance().isLogin()) {
            username_et.setText(Global.getInstance().getProperty("user.member_code"));
            password_et.setText(Global.getInstance().getProperty("user.member_psw"));
        }
    }

    @Override
    public void parseJson(int code, org.json.JSONObject res, String tag, int requestCode, Object object) throws JSONException {
        if (tag.equals("GetLoginbaseMember")) {
            // Success is the string code "0"; any other value, including a missing code, goes to
            // loginFail.
            if ("0".equals(res.optString("code"))) {
                loginSuccess(res);
            } else {
                loginFail(code, res);
            }
        }
    }

    @Override
    public void parseJson2(int i, JSONObject jsonObject, String sendMethod, int sendId, Object sendObj) throws JSONException {
        if (sendMethod.equals("SG0012")) {
            // Only SG0012 replies are handled here, and the handler that comes back replaces
            // handle.
            handle = ToolAnalysisData.getHandler(jsonObject, handle, "", "", UserMemberResponse.class, null);
        }
    }

    /**
     * 分发登陆失败
     *
     * @param msg_code
     * @param res
     */
    private void loginFail(int msg_code, org.json.JSONObject res) {
        // Shows the message Global.getErrorMsg extracts from the reply, centred; the screen stays
        // open for another try.
        showMiddleToast(Global.getErrorMsg(res));
    }

    /**
     * 登陆成功
     *
     * @param res
     * @throws JSONException
     */
    private void loginSuccess(org.json.JSONObject res) throws JSONException {

        // 解析数据
        UserLoginResponse user = JSON.parseObject(JSON.parseObject(res.get("data") + "").toString(), UserLoginResponse.class);
        showMiddleToast("登录成功");
        // getRyCode's value goes to connectRy before the member info is saved; finish then closes
        // login without the navigation that handleMessage performs.
        connectRy(user.getRyCode());
        Global.getInstance().saveMemberInfo(user);
        finish();
    }

    private void setUserSp() {
        // The preferences are opened on first use and kept; commit writes synchronously on the
        // calling thread.
        if (sp == null) {
            sp = getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        // Stores the untrimmed field text, whereas sub sends the trimmed value.
        editor.putString("name", username_et.getText().toString());
        editor.putString("isData", "yes");
        editor.commit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On any touch down, hides the soft keyboard for the focused view; the event still goes on
        // to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    private void connectRy(final String token) {

        // doInBackground does no work, so the task only defers connect to onPostExecute on the
        // main thread, where any exception is printed rather than thrown.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPostExecute(String result) {
                try {
                    connect(token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                return "";
            }
        }.execute();
    }

    /**
     * 仅在主进程中进行连接
     *
     * @param fangwen_id
     */
    private void connect(String fangwen_id) {
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from any activity started here, whatever its request code, is passed on to
        // this screen's caller and closes login; other results leave it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, null);
            finish();
        }
    }
}
