/*
 * Robolectric tests that drive the doctor-side screens against the in-process `backend` inherited
 * from AppTestCase. Each test first opens the launcher. It then either walks the three
 * registration steps (phone and SMS code, personal details, photos), or logs in through the doctor
 * mode of the login screen and follows the menu into home, statistics, centre and team. A third
 * test stores doctor details with a token the backend rejects and checks the forced return to
 * login. Backend answers arrive asynchronously, so assertions on them sit behind `waitFor` or
 * `idle`. The `PhotoTypes` shadow, installed through `@Config`, makes decoded PNG files report a
 * MIME type.
 */
package com.veltania;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.DocLoginInfo;
import com.veltania.Entity.YiwuDoc.DocInfoResponse;
import com.veltania.KT_Activity.MainActivity;
import com.veltania.KT_Activity.MenuManangerDocActivity;
import com.veltania.KT_Activity.YiwuDoc.DocGroupActivity;
import com.veltania.KT_Activity.YiwuDoc.SignStatisticsActivity;
import com.veltania.KT_Activity.YiwuDoc.YiwuDocCenterActivity;
import com.veltania.KT_Activity.YiwuDoc.YiwuDocIndexActivity;
import com.veltania.KT_Activity.YiwuDoc.YiwuDocRegisteroneAcitivity;
import com.veltania.KT_Activity.YiwuDoc.YiwuDocRegisterthreeAcitivity;
import com.veltania.KT_Activity.YiwuDoc.YiwuDocRegistertwoActivity;
import com.veltania.KT_Activity.YiwuLoginActivity;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Doctor registration, doctor log in and the doctor's home, centre, team, statistics and messages. */
@Config(shadows = DoctorHomeTest.PhotoTypes.class)
public class DoctorHomeTest extends AppTestCase {
    /**
     * Robolectric's bitmap decoding (legacy graphics, the mode that runs on x86 and Arm) leaves
     * outMimeType empty for files; the phone fills it in, and the registration screen reads it.
     */
    @Implements(BitmapFactory.class)
    public static class PhotoTypes extends ShadowBitmapFactory {
        /**
         * Replaces every `decodeFile(String, Options)` call while this class runs. Robolectric
         * decodes first, so the result and the other option fields are whatever the stock shadow
         * produces.
         */
        @Implementation
        protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
            Bitmap bitmap = ShadowBitmapFactory.decodeFile(pathName, options);
            // The MIME type is patched only when a bitmap came back, options were passed in, and
            // the path ends in ".png". A ".jpg" path, a failed decode or a null `options` passes
            // through unchanged.
            if (options != null && bitmap != null && pathName.endsWith(".png")) {
                options.outMimeType = "image/png";
            }
            return bitmap;
        }
    }

    /**
     * The registration phone: the SMS code and the stored registration row are both looked up by
     * this number.
     */
    private static final String NEW_PHONE = "13900000009";

    /** The program starts (the launcher marks the app as started) before each test opens its screen. */
    @Before
    public void startTheApp() {
        MainActivity launcher = start(MainActivity.class);
        // Takes the launcher's started intent off the queue without opening that screen, so tests
        // begin from a screen they start themselves.
        shadowOf(launcher).getNextStartedActivity();
    }

    private YiwuLoginActivity doctorLoginScreen() {
        // The same login activity serves both roles; the `doc_or_man1` click switches it to doctor
        // mode, and the mode label is asserted before any field is typed.
        YiwuLoginActivity login = start(YiwuLoginActivity.class);
        click(login, R.id.doc_or_man1);
        assertEquals("医生端", text(login, R.id.is_doc_or_man));
        return login;
    }

    /** Picks a photo from the gallery for the slot the view opens; the upload's answer is not awaited. */
    private void pickPhoto(YiwuDocRegisterthreeAcitivity screen, int slot, File photo) {
        screen.findViewById(slot).performClick();
        // The chooser is a private `PopupWindow` on the screen, so it is read by reflection; a
        // rename of the `popWindow` field breaks this lookup.
        PopupWindow choice = ReflectionHelpers.getField(screen, "popWindow");
        choice.getContentView().findViewById(R.id.albums).performClick();
        // The intent comes from the for-result queue, so `receiveResult` can match it to the
        // request code the screen used and deliver the gallery answer to that screen's result
        // handling.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void aNewDoctorRegistersWithCodeDetailsAndPhotos() throws Exception {
        YiwuLoginActivity login = doctorLoginScreen();
        click(login, R.id.doc_registered);
        YiwuDocRegisteroneAcitivity one = follow(login, YiwuDocRegisteroneAcitivity.class);
        // Ten digits are entered, one short of a mobile number, so the first `next_tv` is refused
        // before any code is requested.
        type(one, R.id.et_username, "1390000000");
        type(one, R.id.et_usercode, "123456");
        click(one, R.id.next_tv);
        assertEquals("请输入正确的手机号！", toast());
        type(one, R.id.et_username, NEW_PHONE);
        click(one, R.id.get_code);
        // The code is generated on the backend after `get_code`, so the test polls its SMS record
        // until one exists for `NEW_PHONE` and then types that exact code.
        waitFor("the text message", () -> backend.state().lastSmsCode(NEW_PHONE) != null);
        type(one, R.id.et_usercode, backend.state().lastSmsCode(NEW_PHONE));
        click(one, R.id.next_tv);

        YiwuDocRegistertwoActivity two = follow(one, YiwuDocRegistertwoActivity.class);
        // Step two is pre-filled with the phone carried from step one.
        assertEquals(NEW_PHONE, text(two, R.id.et_docphone));
        type(two, R.id.et_docname, "何晓东");
        type(two, R.id.et_docidcard, "330103198506060016");
        type(two, R.id.et_doc_hospital, "西区社区卫生服务中心");
        type(two, R.id.et_doc_department, "全科");
        type(two, R.id.et_doc_expert, "慢病管理");
        type(two, R.id.et_doc_id, "Y3009");
        click(two, R.id.next_tv);

        YiwuDocRegisterthreeAcitivity three = follow(two, YiwuDocRegisterthreeAcitivity.class);
        // submitting before any photo: the stand-in refuses and the screen shows why
        click(three, R.id.submit_tv);
        // The refusal is a backend answer, so it is awaited rather than read at once.
        waitFor("the refusal", () -> "请上传医生头像".equals(toast()));
        // A refused submission leaves no registration row.
        assertTrue(backend.state().table("doctor_registrations").isEmpty());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "doctor.png");
        // A blank 40×40 RGB image written as PNG into the app cache. The `.png` name is what lets
        // `PhotoTypes` report its MIME type when the screen decodes it.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Storage read permission is granted before either pick, so the screen can read the picked
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // the certificate is picked before the portrait's upload has answered; each answer fills its own slot
        pickPhoto(three, R.id.doc_img, photo);
        pickPhoto(three, R.id.doc_practicing_certificate0, photo);
        // Both uploads must be stored before submitting; `idle` then lets the screen process the
        // two answers into their slots.
        waitFor("the photo uploads", () -> backend.state().table("doctor_photos").size() == 2);
        idle();
        click(three, R.id.submit_tv);
        // A successful registration finishes the step-three screen, so `isFinishing` is the
        // completion signal.
        waitFor("the registration", three::isFinishing);
        assertEquals("注册成功", toast());
        JSONObject registration = backend.state().find("doctor_registrations", "phone", NEW_PHONE);
        assertEquals("何晓东", registration.getString("doctor_name"));
        // The registration's `head_portrait` holds the stored photo's address, and that photo row
        // is the one with `pic_type` "1". This distinguishes the portrait from the certificate
        // picked with the same file.
        assertEquals("1", backend.state().find("doctor_photos", "address", registration.getString("head_portrait")).getString("pic_type"));
        // A fresh registration is stored with `pass_state` "0".
        assertEquals("0", registration.getString("pass_state"));
    }

    @Test
    public void aDoctorLogsInAndSeesHomeCentreTeamStatisticsAndMessages() {
        YiwuLoginActivity login = doctorLoginScreen();
        type(login, R.id.username, "Y3001");
        type(login, R.id.password, "123456");
        ((CheckBox) login.findViewById(R.id.check_protocol_1)).setChecked(true);
        click(login, R.id.select_hospital);
        PopupWindow hospitals = ReflectionHelpers.getField(login, "popWindow");
        // Confirms the hospital popup without choosing a row, so whatever the popup preselects is
        // used.
        hospitals.getContentView().findViewById(R.id.confirm).performClick();
        click(login, R.id.goto_login1);
        waitFor("the log in", login::isFinishing);
        // A successful login finishes the login screen and starts the doctor menu, which in turn
        // starts the home screen.
        MenuManangerDocActivity menu = follow(login, MenuManangerDocActivity.class);

        YiwuDocIndexActivity home = follow(menu, YiwuDocIndexActivity.class);
        assertEquals("陈刚", text(home, R.id.doc_name));
        assertEquals("1", text(home, R.id.today_sign_num));
        assertEquals("12", text(home, R.id.total_sign_num));
        assertEquals("17/", text(home, R.id.signed_num));
        assertEquals("60", text(home, R.id.signed_num2));
        assertEquals("14", text(home, R.id.total_population1));
        // team members' signings: 陈刚 12, 林小梅 2, 黄伟 0
        BarChart ranking = home.findViewById(R.id.barchart);
        // The ranking has one data set with three entries; entry 0 holds the 12 signings of the
        // logged-in doctor.
        assertEquals(3, ranking.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(12f, ranking.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // the messages tab, shown in place: the doctor's two message types
        Fragment messages = menu.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // `getRefreshableView` gives the inner `ListView`. Its adapter is a
        // `HeaderViewListAdapter` because of the pull-to-refresh header, so the count is taken
        // from the wrapped adapter to exclude header and footer rows.
        ListView list = ((PullToRefreshListView) messages.getView().findViewById(R.id.lvMessages)).getRefreshableView();
        assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        click(home, R.id.btn_qytj);
        SignStatisticsActivity statistics = follow(home, SignStatisticsActivity.class);
        // The statistics screen shows the same 12 of 17 as the home screen, joined as "12/17".
        assertEquals("12/17", text(statistics, R.id.signed_num));
        assertEquals("2/2", text(statistics, R.id.total_population));
        BarChart months = statistics.findViewById(R.id.barchart);
        assertEquals(6, months.getData().getDataSetByIndex(0).getEntryCount());

        menu.findViewById(R.id.tab_doc_center).performClick();
        // The tab click starts the centre screen through the main looper, so `idle` runs before
        // looking for it.
        idle();
        YiwuDocCenterActivity centre = follow(menu, YiwuDocCenterActivity.class);
        assertEquals("陈刚", text(centre, R.id.user_name));
        assertEquals("12", text(centre, R.id.my_sign_num));
        assertEquals("2", text(centre, R.id.my_appointment_num));
        click(centre, R.id.my_team);
        DocGroupActivity team = follow(centre, DocGroupActivity.class);
        assertEquals("西区家庭医生一队", text(team, R.id.head_title));
        assertEquals("3", text(team, R.id.group_num));
        assertEquals("陈刚", text(team, R.id.group_master_name));
    }

    @Test
    public void anEndedSessionSendsTheDoctorBackToLogIn() {
        DocLoginInfo request = new DocLoginInfo();
        request.setLogin_code("Y3001");
        request.setLogin_password("123456");
        // Logs in without the login screen: the request is built as the app builds it and passed
        // straight to the backend gateway. The answer is then stored as doctor details by
        // round-tripping through a JSON string into `DocInfoResponse`.
        JSONObject answer = JsonTool.getResponseJson(backend.gateway().process(JsonTool.complexMap2JsonM9ByRequest("PUB001", request)));
        Global.getInstance().saveDocInfo(JSON.parseObject(answer.toJSONString(), DocInfoResponse.class));
        // Overwrites the token from the real login with a value the backend does not accept.
        Global.getInstance().setProperty("doc.access_token", "ended-session");
        YiwuDocIndexActivity home = start(YiwuDocIndexActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        // The rejected token makes the home screen start the login screen and clear the stored
        // token, leaving it an empty string.
        assertEquals(YiwuLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Global.getInstance().getProperty("doc.access_token").isEmpty());
    }
}
