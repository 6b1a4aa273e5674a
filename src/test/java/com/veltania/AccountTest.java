/*
 * Robolectric tests that drive the account screens the way a user does, by typing into fields and
 * tapping views. Each test then checks three things: the screens and toasts, the values kept in
 * Global, and what the backend recorded in its state, such as members, texts sent and calls
 * received. They cover registration, both log in screens, password recovery and change, changing
 * the bound phone, editing the profile and photo, and logging out. Text codes are read back from
 * the backend state rather than guessed.
 */
package com.veltania;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.KT_Activity.AboutAppActivity;
import com.veltania.KT_Activity.ChangecardPhoneActivity;
import com.veltania.KT_Activity.EditPasswordActivity;
import com.veltania.KT_Activity.FindPasswordActivity;
import com.veltania.KT_Activity.LoginActivity;
import com.veltania.KT_Activity.MenuManangerActivity2;
import com.veltania.KT_Activity.SystemSettingTZActivity;
import com.veltania.KT_Activity.UserRegisternewActivity;
import com.veltania.KT_Activity.YiwuLoginActivity;
import com.veltania.KT_Activity.slides.NewUserBasicInfoActivity;
import com.veltania.KT_Activity.slides.NewUserCenterActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;
import com.veltania.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {
    /**
     * Phone number of the seeded member M0001, shown as 张伟, whose password is 123456.
     */
    static final String PHONE = "13800000001";

    /**
     * Each test starts from the seed, logged out (the saved settings of an earlier test are dropped), in an
     * app that its launcher has started (MainActivity marks it so).
     */
    @Before
    public void freshStart() throws Exception {
        // A new backend for each test, with Global pointed at its address, means the state and the
        // record of received calls start over.
        backend.stop();
        backend = new BackendServer();
        backend.start();
        Global.setServer(backend.baseUrl());
        ReflectionHelpers.setField(Global.getInstance(), "preferences", null);
        AppUtils.getInstance().setAppStatus(AppUtils.STATUS_NORMAL);
    }

    /** Password log in on the login screen; waits until the screen is done. */
    private void logIn(YiwuLoginActivity login, String phone, String password) {
        type(login, R.id.username, phone);
        type(login, R.id.password, password);
        ((CheckBox) login.findViewById(R.id.check_protocol_1)).setChecked(true);
        click(login, R.id.goto_login1);
        // Waiting for the screen to finish lets callers check the logged in state right
        // afterwards.
        waitFor("the log in", login::isFinishing);
    }

    private YiwuLoginActivity logIn(String phone, String password) {
        YiwuLoginActivity login = start(YiwuLoginActivity.class);
        logIn(login, phone, password);
        return login;
    }

    private JSONObject member(String memberNum) {
        // Reads the stored member record whose member_num matches, as the backend holds it at this
        // moment.
        return backend.state().find("members", "member_num", memberNum);
    }

    private SystemSettingTZActivity settingsFromUserCentre() {
        NewUserCenterActivity centre = start(NewUserCenterActivity.class);
        click(centre, R.id.per_set);
        // Returns the settings screen that the per_set tap started.
        return follow(centre, SystemSettingTZActivity.class);
    }

    /** Whether the screen's own preference file holds the typed password. */
    private static boolean keepsAPassword(String file) {
        // Mode 0 is the private mode; only the presence of the password key is checked, not its
        // value.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).contains("password");
    }

    @Test
    public void registerThenLogInReachesTheMainScreenAsThatUser() {
        String phone = "13900000009";
        UserRegisternewActivity register = start(UserRegisternewActivity.class);
        type(register, R.id.phone_tv, phone);
        click(register, R.id.tv_getcode);
        // The code is taken from what the backend recorded as texted to this phone, so it matches
        // whatever the backend generated.
        waitFor("the text code", () -> backend.state().lastSmsCode(phone) != null);
        type(register, R.id.code_hint, backend.state().lastSmsCode(phone));
        type(register, R.id.psw_tv, "abc12345");
        click(register, R.id.register_ll);
        waitFor("the registration", register::isFinishing);
        // After registering, the app opens the main menu logged in; the member_num it saved must
        // point to a member with the new phone.
        follow(register, MenuManangerActivity2.class);
        assertFalse(keepsAPassword("saveUserNamePwdtz"));
        assertEquals(phone, member(Global.getInstance().getProperty("user.member_num")).getString("phone"));

        // Logging out in code and then reopening the centre shows the placeholder name, which
        // leads to the login screen.
        Global.getInstance().Logout();
        NewUserCenterActivity centre = start(NewUserCenterActivity.class);
        assertEquals("请登录/注册", text(centre, R.id.user_name));
        click(centre, R.id.user_name);
        logIn(follow(centre, YiwuLoginActivity.class), phone, "abc12345");
        // SG0012 among the received calls shows that the log in went through that backend call.
        assertTrue(backend.state().received().contains("SG0012"));
        assertFalse(keepsAPassword("saveUserNamePwdyw"));
        // A freshly started centre shows the phone as the user name.
        assertEquals(phone, text(start(NewUserCenterActivity.class), R.id.user_name));
    }

    @Test
    public void aWrongPasswordOrAnEmptyPhoneIsRefused() {
        YiwuLoginActivity login = start(YiwuLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.check_protocol_1)).setChecked(true);
        type(login, R.id.username, PHONE);
        type(login, R.id.password, "wrong1");
        click(login, R.id.goto_login1);
        // The refusal comes from the backend's answer, so the test waits for it; the screen stays
        // open and nobody is logged in.
        waitFor("the stand-in's answer", () -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(Global.getInstance().isLogin());

        // The call count taken here proves that the next two refusals happen on the device:
        // neither an empty phone at login nor a missing phone at registration sends anything.
        int sent = backend.state().received().size();
        type(login, R.id.username, "");
        click(login, R.id.goto_login1);
        assertEquals("账号和密码不能为空", toast());
        UserRegisternewActivity register = start(UserRegisternewActivity.class);
        type(register, R.id.code_hint, "123456");
        type(register, R.id.psw_tv, "abc12345");
        click(register, R.id.register_ll);
        assertEquals("请输入您的手机号码", toast());
        assertEquals(sent, backend.state().received().size());
    }

    @Test
    public void theOldLoginScreenLogsInThroughTheRestCall() {
        // The older login screen; on success it stores member_no and member_psw in Global and
        // finishes the screen.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.username_et, PHONE);
        type(login, R.id.password_et, "123456");
        click(login, R.id.login_tv);
        waitFor("the REST log in", () -> "M0001".equals(Global.getInstance().getProperty("user.member_no")));
        assertEquals("123456", Global.getInstance().getProperty("user.member_psw"));
        assertTrue(login.isFinishing());
        assertFalse(keepsAPassword("saveUserNamePwdtz"));
    }

    @Test
    public void aForgottenPasswordIsTextedAndCanThenBeChanged() {
        YiwuLoginActivity login = start(YiwuLoginActivity.class);
        click(login, R.id.recover_password);
        // The recovery screen asks for a code and then a reset; the backend texts a new password
        // instead of taking one typed in.
        FindPasswordActivity find = follow(login, FindPasswordActivity.class);
        type(find, R.id.phone_et, PHONE);
        click(find, R.id.tv_getcode);
        waitFor("the text code", () -> backend.state().lastSmsCode(PHONE) != null);
        type(find, R.id.code_hint, backend.state().lastSmsCode(PHONE));
        click(find, R.id.resetpassword_ll);
        waitFor("the new password", find::isFinishing);
        List<String> texts = backend.state().smsOutbox();
        // The last text is split on spaces: its first two words must be the phone and "password",
        // and the third word is the new password.
        String[] last = texts.get(texts.size() - 1).split(" ");
        assertEquals(PHONE + " password", last[0] + " " + last[1]);
        String texted = last[2];
        // Reuses the login screen that is still open to log in with the texted password.
        logIn(login, PHONE, texted);

        SystemSettingTZActivity settings = settingsFromUserCentre();
        click(settings, R.id.change_psw);
        EditPasswordActivity edit = follow(settings, EditPasswordActivity.class);
        type(edit, R.id.password_et, texted);
        type(edit, R.id.password_new_et, "new12345");
        type(edit, R.id.checkpassword, "new12345");
        // The old password is the texted one; a successful change logs the user out and opens the
        // login screen again.
        click(edit, R.id.commit_tv);
        waitFor("the password change", edit::isFinishing);
        assertEquals("密码已修改完成", toast());
        assertFalse(Global.getInstance().isLogin());

        YiwuLoginActivity again = follow(edit, YiwuLoginActivity.class);
        type(again, R.id.username, PHONE);
        type(again, R.id.password, texted);
        ((CheckBox) again.findViewById(R.id.check_protocol_1)).setChecked(true);
        click(again, R.id.goto_login1);
        // The old password must now be refused before the new one is accepted.
        waitFor("the refusal of the old password", () -> "用户名或密码错误".equals(toast()));
        logIn(again, PHONE, "new12345");
        assertTrue(Global.getInstance().isLogin());
    }

    @Test
    public void theBoundPhoneIsChangedWithACodeSentToTheNewOne() {
        String newPhone = "13900000012";
        logIn(PHONE, "123456");
        SystemSettingTZActivity settings = settingsFromUserCentre();
        click(settings, R.id.change_phone);
        ChangecardPhoneActivity change = follow(settings, ChangecardPhoneActivity.class);
        type(change, R.id.phone_tv, PHONE);
        // Asking for a code for the current phone is refused with a toast.
        click(change, R.id.tv_getcode);
        assertEquals("新手机号不能与旧手机号相同", toast());
        type(change, R.id.phone_tv, newPhone);
        click(change, R.id.tv_getcode);
        waitFor("the text code", () -> backend.state().lastSmsCode(newPhone) != null);
        type(change, R.id.code_hint, backend.state().lastSmsCode(newPhone));
        // Submitting changes the phone both in the backend member and in Global's
        // user.member_phone.
        click(change, R.id.submit_ll);
        waitFor("the change", change::isFinishing);
        assertEquals("手机号修改成功!", toast());
        assertEquals(newPhone, member("M0001").getString("phone"));
        assertEquals(newPhone, Global.getInstance().getProperty("user.member_phone"));
        YiwuLoginActivity login = follow(change, YiwuLoginActivity.class);
        // The app then sends the user to log in again and marks that start with the flag
        // user_changePhone.
        assertEquals("user_changePhone", login.getIntent().getStringExtra("flag"));
    }

    @Test
    public void theBasicInformationIsSavedAndShownWhenReopened() throws Exception {
        logIn(PHONE, "123456");
        // Waits until Global reports the profile as complete before opening the centre.
        waitFor("the profile check", () -> Global.getInstance().isPerfectinfo());
        NewUserCenterActivity centre = start(NewUserCenterActivity.class);
        assertEquals("张伟", text(centre, R.id.user_name));
        click(centre, R.id.editinfo_pen);
        NewUserBasicInfoActivity info = follow(centre, NewUserBasicInfoActivity.class);
        assertEquals("修改个人信息", text(info, R.id.head_title));
        type(info, R.id.modify_per_address_info1, "人民路200号");
        // head_refresh acts as the save button here; once the screen finishes, the backend member
        // must hold the new address.
        click(info, R.id.head_refresh);
        waitFor("the save", info::isFinishing);
        assertEquals("人民路200号", member("M0001").getString("address"));

        // Reopening from the same centre must load the saved address back.
        click(centre, R.id.editinfo_pen);
        NewUserBasicInfoActivity reopened = follow(centre, NewUserBasicInfoActivity.class);
        assertEquals("人民路200号", text(reopened, R.id.modify_per_address_info1));
        // A 40 by 40 PNG in the cache directory serves as the picked photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(reopened, R.id.change_img);
        // The choice popup is held in the field popWindow and read by reflection; its albums entry
        // starts the gallery for a result.
        PopupWindow choice = ReflectionHelpers.getField(reopened, "popWindow");
        choice.getContentView().findViewById(R.id.albums).performClick();
        Intent gallery = shadowOf(reopened).getNextStartedActivityForResult().intent;
        // Answering that request with the PNG's file Uri acts as the user picking the photo.
        shadowOf(reopened).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the photo upload", () -> "头像上传成功".equals(toast()));
        String url = member("M0001").getString("photo");
        assertEquals(url, Global.getInstance().getProperty("user.member_photo"));
        // The photo URL is the backend address plus a path; stripping the address gives the stored
        // file, which must not be empty, e.g. the address plus /photos/1.png reads the file at
        // /photos/1.png.
        assertTrue(backend.state().file(url.substring(backend.baseUrl().length())).length > 0);
    }

    @Test
    public void loggingOutInTheSettingsShowsTheLoggedOutUserCentre() {
        logIn(PHONE, "123456");
        NewUserCenterActivity centre = start(NewUserCenterActivity.class);
        assertEquals("张伟", text(centre, R.id.user_name));
        click(centre, R.id.per_set);
        SystemSettingTZActivity settings = follow(centre, SystemSettingTZActivity.class);
        click(settings, R.id.about_tz);
        AboutAppActivity about = follow(settings, AboutAppActivity.class);
        // About is opened from settings and left open; the next tap is still made on settings.
        assertTrue(text(about, R.id.versionname_tv).endsWith("1.5.1"));
        // Logging out finishes settings, and the centre opened earlier shows the placeholder again
        // without being started anew.
        click(settings, R.id.exit_rl);
        assertEquals("注销成功", toast());
        assertTrue(settings.isFinishing());
        assertFalse(Global.getInstance().isLogin());
        assertEquals("请登录/注册", text(centre, R.id.user_name));
    }
}
