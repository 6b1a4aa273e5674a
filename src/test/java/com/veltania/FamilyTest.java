/*
 * Drives the family-member screens under Robolectric against a freshly started local backend. Each
 * test logs a member in, opens a screen with an intent and clicks its views. It then checks what
 * the screen shows, and also the rows the backend stored or the transaction codes it received. The
 * inherited backend field is replaced before every test and Global is pointed at it, so the
 * screens and the gateway helper reach the same server. login runs first in each test, so the
 * member is saved in Global before any screen starts.
 */
package com.veltania;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.KT_Activity.AddPatientActivity;
import com.veltania.KT_Activity.CardAndFamily.FamilyMemberInfoActivity;
import com.veltania.KT_Activity.CardAndFamily.FamilyMembersActivity;
import com.veltania.KT_Activity.ChoosePatientActivity;
import com.veltania.KT_Activity.ElectronicHealthCardActivity;
import com.veltania.KT_Activity.FaceCameraActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;
import com.veltania.device.FaceCamera;
import com.veltania.tools.ToolAnalysisData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses helpers inherited from AppTestCase: the backend field, start, follow, click, type, text,
 * toast, idle and waitFor.
 */
public class FamilyTest extends AppTestCase {
    /**
     * ID number given to the member added in the first test. The form test uses a number that
     * differs only in its last digit, and that run ends at a failed face check.
     */
    static final String SPOUSE_ID = "110101199202022223";

    /** Each test starts from the seed. */
    @Before
    public void freshBackend() throws Exception {
        // Stopping and replacing the server drops rows an earlier test added, so counts such as
        // the single family row for M0001 hold in every test.
        backend.stop();
        backend = new BackendServer();
        backend.start();
        // The server must be started before baseUrl is read; the app's requests then go to this
        // instance.
        Global.setServer(backend.baseUrl());
    }

    /** Logs the member in as the login screen does: SG0012, saveUserInfo, then the SG0039 profile check. */
    static void login(String phone, String password) {
        JSONObject request = new JSONObject();
        request.put("login_name", phone);
        request.put("login_password", password);
        // The reply must carry ret_code "0"; if it does not, the whole reply becomes the assertion
        // message.
        JSONObject answer = gatewayAnswer("SG0012", request);
        assertEquals(answer.toJSONString(), "0", answer.getString("ret_code"));
        // Round-tripping through the JSON text maps the reply's fields onto UserMemberResponse for
        // saveUserInfo.
        Global.getInstance().saveUserInfo(JSON.parseObject(answer.toJSONString(), UserMemberResponse.class));
        new ToolAnalysisData(RuntimeEnvironment.getApplication()).subinfo();
        // Polls for at most ten seconds. Each pass drains the paused main looper so posted
        // callbacks run, then yields so a background request can progress. isPerfectinfo turning
        // true is the sign that the answer arrived.
        long end = System.currentTimeMillis() + 10000;
        while (!Global.getInstance().isPerfectinfo() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("profile check answered", Global.getInstance().isPerfectinfo());
    }

    /**
     * Wraps request as {body:{head:{trans_no:code},request}} and hands the text straight to the
     * backend gateway's process method, then returns body.response of the reply. A reply missing
     * either level ends in a NullPointerException.
     */
    static JSONObject gatewayAnswer(String code, JSONObject request) {
        JSONObject head = new JSONObject();
        head.put("trans_no", code);
        JSONObject body = new JSONObject();
        body.put("head", head);
        body.put("request", request);
        JSONObject message = new JSONObject();
        message.put("body", body);
        return JSON.parseObject(backend.gateway().process(message.toJSONString())).getJSONObject("body").getJSONObject("response");
    }

    /**
     * Measures and lays out the grid at 1080 by 5000 pixels so every item gets a bound holder.
     * Without a layout pass, findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView grid(FamilyMembersActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        return grid;
    }

    private static List<String> names(FamilyMembersActivity screen) {
        RecyclerView grid = grid(screen);
        List<String> names = new ArrayList<String>();
        // The last adapter item is skipped because it holds no name. In the first test, position
        // 2, right after the two members, is the tile that opens AddPatientActivity.
        for (int i = 0; i < grid.getAdapter().getItemCount() - 1; i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            names.add(((TextView) holder.itemView.findViewById(R.id.tv_realname)).getText().toString());
        }
        return names;
    }

    private static void clickGridItem(FamilyMembersActivity screen, int position) {
        // The grid is laid out again first, so the holder exists even if the list changed since
        // the previous call.
        grid(screen).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView).performClick();
    }

    /**
     * setup takes the screen through create, start and resume, and idle then lets the member list
     * arrive before callers read it.
     */
    private ActivityController<FamilyMembersActivity> familyFromUserCentre() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyMembersActivity.class);
        intent.putExtra("from_flag", "UserCenter");
        ActivityController<FamilyMembersActivity> family = Robolectric.buildActivity(FamilyMembersActivity.class, intent).setup();
        idle();
        return family;
    }

    /**
     * relation is a spinner position. The form test shows position 4 refused with the relation
     * prompt and position 1 accepted.
     */
    private void fillMember(AddPatientActivity add, String name, String idcard, int relation) {
        type(add, R.id.patient_name, name);
        type(add, R.id.patient_idcard, idcard);
        ((Spinner) add.findViewById(R.id.patient_realtion)).setSelection(relation);
        idle();
    }

    @Test
    public void membersAreListedAndANewOneShowsAfterAdding() {
        login("13800000001", "123456");
        ActivityController<FamilyMembersActivity> family = familyFromUserCentre();
        assertEquals(Arrays.asList("张伟", "张小明"), names(family.get()));

        // Position 2, just after the two listed members, is the add tile.
        clickGridItem(family.get(), 2);
        AddPatientActivity add = follow(family.get(), AddPatientActivity.class);
        fillMember(add, "李娜", SPOUSE_ID, 1);
        click(add, R.id.add_patient);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());

        // Pausing and resuming makes the screen load the list again, and the new member shows
        // last.
        family.pause().resume();
        idle();
        assertEquals(Arrays.asList("张伟", "张小明", "李娜"), names(family.get()));
    }

    @Test
    public void theFormRefusesMissingFieldsAndAWrongIdNumberEndsAtTheFaceCheck() {
        login("13800000001", "123456");
        AddPatientActivity add = start(AddPatientActivity.class);
        // The empty form is refused before any other check.
        click(add, R.id.add_patient);
        assertEquals("请将信息填写完整", toast());
        fillMember(add, "李娜", "110101199202022224", 4);
        click(add, R.id.add_patient);
        assertEquals("请选择与此账户的关系", toast());

        fillMember(add, "李娜", "110101199202022224", 1);
        click(add, R.id.add_patient);
        // The intent is peeked rather than consumed, so follow can still start FaceCameraActivity
        // from it afterwards.
        Intent faceIntent = shadowOf(add).peekNextStartedActivityForResult().intent;
        FaceCameraActivity face = follow(add, FaceCameraActivity.class);
        // Only the first four and last four characters stay visible, with ten asterisks between
        // them.
        assertEquals("1101**********2224", text(face, R.id.idcard_tv));
        // No picture property is set here, so the check finishes with result N.
        click(face, R.id.start_tv);
        assertTrue(face.isFinishing());
        assertEquals("N", shadowOf(face).getResultIntent().getStringExtra("result"));
        assertEquals("addPatient", faceIntent.getStringExtra("flag_from"));

        // Hands the face screen's own result code and intent back to the form. The checks after it
        // show that an N answer adds no member.
        shadowOf(add).receiveResult(faceIntent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        idle();
        assertFalse(add.isFinishing());
        assertFalse(backend.state().received().contains("SG0045"));
        assertEquals(1, backend.state().where("family", "member_num", "M0001").size());
    }

    /** The member's own face check passes, but no health file is theirs: the screen says why and answers "N". */
    @Test
    public void aPassedFaceCheckWithoutAHealthFileSaysWhy() throws Exception {
        // Removing the archive row for this ID card before login leaves the member without a
        // health file.
        backend.state().table("archives").remove(backend.state().find("archives", "idcard", "110101198505052345"));
        login("13800000002", "654321");
        FaceCameraActivity face = start(FaceCameraActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        // A blank 40 by 40 JPEG in the cache directory serves as the camera picture; FaceCamera
        // takes its path from the system property.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty(FaceCamera.PICTURE_PROPERTY, picture.getPath());
        click(face, R.id.start_tv);
        // Cleared right after the click, so no later test picks up the picture.
        System.clearProperty(FaceCamera.PICTURE_PROPERTY);
        toastIs("未匹配到您的健康档案");
        assertEquals("N", shadowOf(face).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aMemberShowsTheirVisitCardsAndCanBeDeleted() {
        login("13800000001", "123456");
        ActivityController<FamilyMembersActivity> family = familyFromUserCentre();
        // Position 1 is the second listed member.
        clickGridItem(family.get(), 1);
        FamilyMemberInfoActivity info = follow(family.get(), FamilyMemberInfoActivity.class);
        assertEquals("张小明", text(info, R.id.member_name));
        assertEquals("子女", text(info, R.id.tv_label));
        ListView cards = info.findViewById(R.id.card_list);
        assertEquals(1, cards.getAdapter().getCount());
        View card = cards.getAdapter().getView(0, null, cards);
        assertEquals("A22345678", ((TextView) card.findViewById(R.id.visitCard_num)).getText().toString());

        // 去认证 shows its notice, which closes on its button.
        click(info, R.id.go_to_prove);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("该功能暂不可用", ((TextView) notice.findViewById(R.id.message_tv)).getText().toString());
        notice.findViewById(R.id.confirm_btn).performClick();
        assertFalse(notice.isShowing());

        // head_refresh opens the delete confirmation here, and its next button confirms it.
        click(info, R.id.head_refresh);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.next).performClick();
        idle();
        assertEquals("删除成功", toast());
        assertTrue(info.isFinishing());
        family.pause().resume();
        idle();
        assertEquals(Arrays.asList("张伟"), names(family.get()));
    }

    @Test
    public void choosingAPatientAnswersTheCallingScreen() {
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePatientActivity.class);
        intent.putExtra("from_flag", "Treatment");
        ChoosePatientActivity choose = start(ChoosePatientActivity.class, intent);
        ListView list = choose.findViewById(R.id.choose_patient);
        assertEquals(2, list.getAdapter().getCount());
        // Position and id 1 pick the second row, whose member carries qq_id Q0001.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        FamilyResponse picked = (FamilyResponse) shadowOf(choose).getResultIntent().getSerializableExtra("family");
        assertEquals("张小明", picked.getName());
        assertEquals("Q0001", picked.getQq_id());
    }

    @Test
    public void theHealthCardScreenSendsTheIdCardPhotoForReading() throws Exception {
        login("13800000001", "123456");
        ElectronicHealthCardActivity card = start(ElectronicHealthCardActivity.class);
        // Confirming without an ID number is refused before any photo is needed.
        click(card, R.id.define_btn);
        assertEquals("请输入身份证号码", toast());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "idcard.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card, R.id.push_card_img);
        // popWindow is private, so it is read by reflection to reach the album entry.
        PopupWindow choice = ReflectionHelpers.getField(card, "popWindow");
        choice.getContentView().findViewById(R.id.albums).performClick();
        Intent gallery = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Answers the gallery request with the JPEG's file URI. The screen then sends it with
        // dzjkz001, and for the blank picture the answer is the no-ID-found toast.
        shadowOf(card).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the id card reading", () -> backend.state().received().contains("dzjkz001") && "未识别到身份证号码".equals(toast()));
        assertEquals(1, backend.state().table("idcard_photos").size());
    }

    @Test
    public void theBirthdayPickerConfirmedAtOnceShowsItsFirstDate() {
        login("13800000001", "123456");
        AddPatientActivity add = start(AddPatientActivity.class);
        click(add, R.id.date_tv);
        PopupWindow picker = ReflectionHelpers.getField(add, "popWindow");
        // Confirming without scrolling keeps the first date offered: January 1st of the current
        // year minus 120.
        picker.getContentView().findViewById(R.id.confirm).performClick();
        idle();
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 120) + "-01-01", text(add, R.id.date_tv));
    }
}
