/*
 * Robolectric tests that drive the message centre, the opening of push notifications, and the
 * feedback and complaint form from end to end. They check results against the inherited backend
 * object. Tests log in where needed, start or follow the activities the app launches, and use
 * waitFor to poll until asynchronous loads fill lists or finish screens. Static helpers unwrap a
 * pull-to-refresh list to its inner ListView. They also count or render its rows without the
 * header and footer, so positions match the data rows. Assertions check both what the screens show
 * and what the backend recorded, such as the newest row of its feedback table.
 */
package com.veltania;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.KT_Activity.ComplainActivity;
import com.veltania.KT_Activity.slides.NewUserCenterActivity;
import com.veltania.KT_Activity.MenuManangerActivity2;
import com.veltania.KT_Activity.SysMsgTypeListActivity;
import com.veltania.KT_Activity.YiwuIndexActivity;
import com.veltania.activity.MsgDetailActivity;
import com.veltania.activity.R;
import com.veltania.frament.MessageCenterFragment;
import com.veltania.pushService.CustomActivity;
import com.veltania.pushService.MyReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTestCase {

    /** The phone is in touch mode, as when the user taps through the screens. */
    @Before
    public void touchMode() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /**
     * Unwraps the pull-to-refresh view at lvMessages to its inner ListView. The message tab and
     * the per-type message screen both use this id, so one helper serves both.
     */
    private static ListView messages(View root) {
        return ((PullToRefreshListView) root.findViewById(R.id.lvMessages)).getRefreshableView();
    }

    /** The view of the row at position (after the list's header) of a list of messages. */
    private static View row(ListView list, int position) {
        // Header views take adapter positions first, so data row 0 is adapter index
        // getHeaderViewsCount(). For example, with one header, row 0 is adapter item 1. Passing no
        // convertView builds a fresh view from the adapter's current data rather than reading what
        // is on screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    private static int rows(ListView list) {
        // Counts only data rows. For example, 4 adapter items with one header and one footer give
        // 2, which is the figure the waits for two message types compare against.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String unread(ListView types, int position) {
        // A hidden badge reads as an empty string, so "no unread messages" can be asserted the
        // same way whether the badge is hidden or shows text.
        TextView badge = row(types, position).findViewById(R.id.tv_num_unread);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The feedback the stand-in received last. */
    private static JSONObject lastFeedback() {
        // Takes the last element as the newest submission, relying on rows being appended in
        // arrival order. An empty table makes get(-1) throw.
        List<Object> rows = backend.state().table("feedback");
        return (JSONObject) rows.get(rows.size() - 1);
    }

    @Test
    public void messageTabListsTypesWithUnreadCountsAndReadingOneClearsIt() {
        ReportTest.login("13800000001", "123456");
        ActivityController<MenuManangerActivity2> controller = Robolectric.buildActivity(MenuManangerActivity2.class).setup();
        // idle lets the activity's posted work run before the started intent and the fragment are
        // inspected.
        idle();
        MenuManangerActivity2 menu = controller.get();
        // getNextStartedActivity removes the intent from the shadow's queue, so this check also
        // consumes the index screen's launch before the list item is clicked.
        assertEquals(YiwuIndexActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        Fragment tab = menu.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue(tab instanceof MessageCenterFragment);
        ListView types = messages(tab.getView());
        // The types load asynchronously; the wait ends once both types are listed, and each then
        // has one unread message.
        waitFor("message types", () -> rows(types) == 2);
        assertEquals("1", unread(types, 0));
        assertEquals("1", unread(types, 1));

        // performItemClick takes an adapter position, so the header count is added to reach the
        // first type row.
        types.performItemClick(null, types.getHeaderViewsCount(), 0);
        SysMsgTypeListActivity list = follow(menu, SysMsgTypeListActivity.class);
        assertEquals("系统消息", text(list, R.id.head_title));
        ListView inType = messages(list.getWindow().getDecorView());
        waitFor("messages", () -> rows(inType) == 2);
        assertEquals("实名认证提醒", ((TextView) row(inType, 0).findViewById(R.id.ts_title)).getText().toString());
        assertEquals(View.VISIBLE, row(inType, 0).findViewById(R.id.unread).getVisibility());
        assertEquals(View.GONE, row(inType, 1).findViewById(R.id.unread).getVisibility());

        // Opening the first message of the type should mark it read, which the badge check after
        // the pause and resume depends on.
        inType.performItemClick(null, inType.getHeaderViewsCount(), 0);
        MsgDetailActivity detail = follow(list, MsgDetailActivity.class);
        waitFor("the message", () -> "实名认证提醒".equals(text(detail, R.id.ts_details_title)));
        assertEquals("系统消息", text(detail, R.id.ts_details_type));
        assertEquals("完成实名认证后可查看健康档案。", text(detail, R.id.ts_details_text));

        // Pausing and resuming the menu activity gives the tab the chance to reload its counts.
        // The first type's badge is then expected to hide, while the second keeps its one unread
        // message.
        controller.pause().resume();
        waitFor("the read message to count no more", () -> "".equals(unread(types, 0)));
        assertEquals("1", unread(types, 1));
    }

    @Test
    public void openedPushOpensTheMessageListItNamesOrThePushScreen() {
        ReportTest.login("13800000001", "123456");
        // Delivers the notification-opened broadcast straight to the receiver. The extra is a JSON
        // payload naming a message type id and name, which decide the screen it opens and that
        // screen's title.
        Intent push = new Intent(MyReceiver.ACTION_NOTIFICATION_OPENED);
        push.putExtra(MyReceiver.EXTRA_EXTRA, "{\"msg_type_id\":\"2\",\"msg_type_name\":\"就诊提醒\"}");
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        // The receiver starts the activity from the application context, so the intent is read
        // from the application's shadow, not from an activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SysMsgTypeListActivity.class.getName(), opened.getComponent().getClassName());
        SysMsgTypeListActivity list = start(SysMsgTypeListActivity.class, opened);
        assertEquals("就诊提醒", text(list, R.id.head_title));
        ListView inType = messages(list.getWindow().getDecorView());
        waitFor("messages", () -> rows(inType) == 1);
        assertEquals("就诊提醒", ((TextView) row(inType, 0).findViewById(R.id.ts_title)).getText().toString());

        // Without a type payload, carrying only an alert text, the receiver opens CustomActivity
        // instead of a type list.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(MyReceiver.ACTION_NOTIFICATION_OPENED).putExtra("cn.jpush.android.ALERT", "您有一条新消息"));
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomActivity.class.getName(), opened.getComponent().getClassName());
        // Starting CustomActivity from that intent must not make it finish at once.
        assertFalse(start(CustomActivity.class, opened).isFinishing());
    }

    @Test
    public void feedbackNeedsTextAndIsSentWithItsPhoto() throws Exception {
        ReportTest.login("13800000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        NewUserCenterActivity centre = start(NewUserCenterActivity.class);
        click(centre, R.id.per_feedback);
        ComplainActivity screen = follow(centre, ComplainActivity.class);
        View form = tab(screen, 0);
        // Snapshot of the requests the backend has received, so the refused empty submission can
        // be shown to send nothing.
        int sent = backend.state().received().size();
        form.findViewById(R.id.submit_ll).performClick();
        assertEquals("反馈内容不能为空！", toast());
        assertEquals(sent, backend.state().received().size());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each call removes one queued intent and returns null once none remain, so the loop
        // empties the queue and the next read after the tap is the picker's.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // drops the screens started before the picker
        }
        tap(form.findViewById(R.id.img_1));
        idle();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<String>();
        chosen.add(photo.getPath());
        // Builds the result through the picker's own static resultIntent method by reflection,
        // with the cached PNG as the only chosen path. This way the extras have the layout the
        // form reads.
        Intent answer = ReflectionHelpers.callStaticMethod(BGAPhotoPickerActivity.class, "resultIntent",
                ClassParameter.from(ArrayList.class, chosen));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, answer);
        ((TextView) form.findViewById(R.id.text_et)).setText("  预约页面加载太慢  ");
        // The submit button was already tapped once above, so the test waits before tapping it
        // again.
        waitOutDoubleTapGuard();
        form.findViewById(R.id.submit_ll).performClick();
        waitFor("the answer", screen::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        JSONObject feedback = lastFeedback();
        assertEquals("预约页面加载太慢", feedback.getString("content"));
        assertEquals("M0001", feedback.getString("member_num"));
        assertEquals(1, feedback.getJSONArray("photos").size());
        // The photo reference in the feedback row must resolve to a stored file with bytes, which
        // shows the upload itself happened and not only the reference.
        assertTrue(backend.state().file(feedback.getJSONArray("photos").getString(0)).length > 0);
    }

    /** The view of the tab's fragment on the feedback screen (FragmentPagerAdapter tags). */
    private View tab(ComplainActivity screen, int position) {
        // idle lets pending fragment transactions commit so the tag lookup finds the page. A page
        // not yet created makes findFragmentByTag return null, and getView then throws
        // NullPointerException.
        idle();
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    @Test
    public void complaintNeedsTextAndIsFiledAgainstTheChosenHospital() {
        ComplainActivity screen = start(ComplainActivity.class);
        // Selecting the complaint button switches the pager to its second page, whose form carries
        // the hospital spinner.
        click(screen, R.id.complain_rb);
        View form = tab(screen, 1);
        Spinner hospitals = form.findViewById(R.id.sp_org);
        // Waits for three hospital entries before the first submit, so the empty-text check runs
        // with the list already loaded.
        waitFor("hospitals", () -> hospitals.getAdapter().getCount() == 3);
        form.findViewById(R.id.submit_ll).performClick();
        assertEquals("投诉内容不能为空！", toast());

        // Spinner position 1 is the second entry, which the backend records as org code H002 with
        // type "2" for this form.
        hospitals.setSelection(1);
        idle();
        ((TextView) form.findViewById(R.id.text_et)).setText("挂号窗口排队时间过长");
        form.findViewById(R.id.submit_ll).performClick();
        waitFor("the answer", screen::isFinishing);
        assertEquals("投诉已提交，我们会尽快处理", toast());
        JSONObject filed = lastFeedback();
        assertEquals("2", filed.getString("type"));
        assertEquals("H002", filed.getString("org_code"));
        assertEquals("挂号窗口排队时间过长", filed.getString("content"));
    }
}
