/*
 * Covers the first run: the two welcome slides, the return to the launcher, an update check that
 * prompts nothing, the home tab's banners and doctors, the login redirect, and the service, user
 * and message tabs. It then raises the server version, restarts the menu screen and presses
 * update. No service may start before storage is allowed; once permission is granted,
 * DownloadService must start.
 */
package com.veltania;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import com.veltania.Common.Global;
import com.veltania.KT_Activity.MainActivity;
import com.veltania.KT_Activity.MenuManangerActivity2;
import com.veltania.KT_Activity.WelcomeActivity;
import com.veltania.KT_Activity.YiwuIndexActivity;
import com.veltania.KT_Activity.YiwuLoginActivity;
import com.veltania.KT_Activity.YwNewServiceActivity;
import com.veltania.KT_Activity.slides.NewUserCenterActivity;
import com.veltania.activity.R;
import com.veltania.tools.DownloadService;
import com.veltania.frament.MessageCenterFragment;
import com.veltania.view.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestCase {

    /** A fresh install: the saved settings of an earlier test are dropped. */
    @Before
    public void freshInstall() {
        // Clearing Global's preferences field lets the slides show again, as they would on a first
        // install.
        ReflectionHelpers.setField(Global.getInstance(), "preferences", null);
    }

    @Test
    public void firstRunShowsTheSlidesThenTheMainScreen() {
        MainActivity launcher = start(MainActivity.class);
        WelcomeActivity welcome = follow(launcher, WelcomeActivity.class);
        assertEquals("1/2", text(welcome, R.id.indicator));
        click(welcome, R.id.next);
        assertEquals("2/2", text(welcome, R.id.indicator));
        click(welcome, R.id.done);
        MainActivity again = follow(welcome, MainActivity.class);
        MenuManangerActivity2 menu = follow(again, MenuManangerActivity2.class);
        // CU0001 is the update check; after its request arrives, idle lets the reply be handled
        // before any dialog is looked up.
        waitFor("the update check", () -> backend.state().received().contains("CU0001"));
        idle();
        assertNull("the same version prompts nothing", ShadowAlertDialog.getLatestAlertDialog());
        YiwuIndexActivity home = follow(menu, YiwuIndexActivity.class);

        // the home tab: banners (XW0004) and recommended doctors (SG0005); a logged-out user is sent to log in
        List<?> banners = ReflectionHelpers.getField(home, "bannerModelRes");
        // bannerModelRes is a private list of the home activity; it and the doctor adapter fill
        // when the XW0004 and SG0005 replies arrive.
        ListAdapter doctors = ((HorizontalListView) home.findViewById(R.id.dep_doc_list)).getAdapter();
        waitFor("banners and doctors", () -> banners.size() == 2 && doctors.getCount() == 5);
        click(home, R.id.ZXJF);
        assertEquals("未登录，请先登录", toast());
        follow(home, YiwuLoginActivity.class);

        // the other tabs
        click(menu, R.id.tab_service);
        follow(menu, YwNewServiceActivity.class);
        click(menu, R.id.tab_user);
        assertEquals("请登录/注册", text(follow(menu, NewUserCenterActivity.class), R.id.user_name));
        click(menu, R.id.tab_message);
        Fragment messages = menu.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // The message tab shows a fragment in place rather than starting an activity, so it is
        // looked up in fragment_content.
        assertTrue(messages instanceof MessageCenterFragment && messages.isVisible());

        // a newer version prompts at start; 立即更新 asks for storage first, and once it is allowed fetches the update
        backend.state().setting("app_version").put("VERSION", "53");
        // With VERSION set to 53, restarting the menu screen makes the update check find a newer
        // version.
        MenuManangerActivity2 restarted = start(MenuManangerActivity2.class);
        waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.next).performClick();
        // Before storage is granted, no service may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ShadowActivity.PermissionsRequest asked = shadowOf(restarted).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric does not deliver a permission result on its own, so it is passed to the
        // activity with both permissions granted, as the system would report.
        restarted.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Only after the grant does the activity start DownloadService.
        assertEquals(DownloadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
