/*
 * Exercises the home screen, the new and old services screens, the frame manager's hospital and
 * department tabs, and the update check, each against a fresh backend. Tests that need a user log
 * in through the real login screen and wait for the profile check. The others run logged out,
 * since setup drops Global's saved preferences. Most checks read the next activity Robolectric
 * recorded for a click, or rows the backend stored, and wait for asynchronous answers with
 * waitFor. The service grids are driven through their adapters' private click listeners, reached
 * by reflection.
 */
package com.veltania;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.YwServiceModel;
import com.veltania.KT_Activity.AfterPaySignActivity;
import com.veltania.KT_Activity.DepartmentListActivity;
import com.veltania.KT_Activity.SystemSettingTZActivity;
import com.veltania.KT_Activity.YiwuIndexActivity;
import com.veltania.KT_Activity.YiwuLoginActivity;
import com.veltania.KT_Activity.YwNewServiceActivity;
import com.veltania.KT_Activity.YwServicesActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.KT_Activity.slides.BrowserHYSActivity;
import com.veltania.KT_Activity.slides.NewHospitalListActivity;
import com.veltania.BaseActivity.FrameManagerActivity;
import com.veltania.activity.R;
import com.veltania.adapter.YwNewServiceItemAdapter;
import com.veltania.backend.BackendServer;
import com.veltania.util.AppUtils;
import com.veltania.tools.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    /**
     * Each test starts from the seed, logged out (the saved settings of an earlier test are dropped), in an
     * app that its launcher has started (MainActivity marks it so).
     */
    @Before
    public void freshStart() throws Exception {
        backend.stop();
        backend = new BackendServer();
        backend.start();
        Global.setServer(backend.baseUrl());
        // The field is private, so it is cleared through reflection.
        ReflectionHelpers.setField(Global.getInstance(), "preferences", null);
        AppUtils.getInstance().setAppStatus(AppUtils.STATUS_NORMAL);
    }

    /** Logs the seed patient in on the login screen and waits for the profile check (SG0039). */
    private void logIn() {
        YiwuLoginActivity login = start(YiwuLoginActivity.class);
        type(login, R.id.username, "13800000001");
        type(login, R.id.password, "123456");
        ((CheckBox) login.findViewById(R.id.check_protocol_1)).setChecked(true);
        click(login, R.id.goto_login1);
        waitFor("the log in and the profile check", () -> Global.getInstance().isPerfectinfo());
    }

    /**
     * Consumes the next recorded start and fails unless it targets the given class. Two calls in a
     * row check two consecutive starts. With nothing recorded, the call throws a
     * NullPointerException.
     */
    private Intent nextScreen(android.app.Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeEntriesOpenTheirScreensForALoggedInUser() {
        logIn();
        YiwuIndexActivity home = start(YiwuIndexActivity.class);
        // The appointment entry opens the hospital list at once, without waiting for the backend.
        click(home, R.id.YYGH);
        nextScreen(home, NewHospitalListActivity.class);

        // the answer of YWEHC0004 (card held) opens the QR code page, the one page of the tap
        click(home, R.id.iv_health_card);
        waitFor("the e-health card answer", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent card = nextScreen(home, BrowserActivity.class);
        assertTrue(card.getStringExtra("url").contains("HealthCardQrcode"));
        assertEquals("电子健康卡", card.getStringExtra("title"));

        // This tap opens its page right away, but the click log row with menuId 8 reaches the
        // backend asynchronously.
        click(home, R.id.iv_wait_query);
        assertEquals("候诊查询", nextScreen(home, BrowserActivity.class).getStringExtra("title"));
        waitFor("the click log", () -> backend.state().table("click_log").size() == 1);
        assertEquals("8", backend.state().table("click_log").getJSONObject(0).getString("menuId"));
    }

    @Test
    public void theServicesTabListsTheServicesAndOpensThem() throws Exception {
        logIn();
        YwNewServiceActivity services = start(YwNewServiceActivity.class);
        // Waits both for FW0001 to arrive and for the xxcx list to fill, since the request can be
        // received before the lists are set.
        waitFor("the service list", () -> backend.state().received().contains("FW0001") && !names(services, "xxcxModel").isEmpty());
        assertTrue(names(services, "xxcxModel").contains("健康资讯"));
        assertFalse(names(services, "othersModel").contains("治未病"));
        assertTrue(names(services, "myAppModel").contains("预约挂号"));

        open(services, "rczlAdapter", "rczlModel", "预约挂号");
        nextScreen(services, NewHospitalListActivity.class);
        open(services, "fwglAdapter", "fwglModel", "智能导诊");
        // The guide entry fetches a token first, and the page URL must end with the token the
        // backend stored.
        waitFor("the guide token", () -> shadowOf(services).peekNextStartedActivity() != null);
        String token = backend.state().table("guide_tokens").getJSONObject(0).getString("token");
        assertTrue(nextScreen(services, BrowserHYSActivity.class).getStringExtra("url").endsWith("token=" + token));
        open(services, "rczlAdapter", "rczlModel", "医后付");
        // After-pay waits for its state query, then passes the member's card number as socialid.
        waitFor("the after-pay state", () -> shadowOf(services).peekNextStartedActivity() != null);
        assertEquals("A12345678", nextScreen(services, AfterPaySignActivity.class).getStringExtra("socialid"));
        // 健康档案 → 电子健康证: the signed page opens
        open(services, "jkdaAdapter", "jkdaModel", "电子健康证");
        String card = nextScreen(services, BrowserActivity.class).getStringExtra("url");
        // The signed URL is fetched over HTTP. It returns 200 unchanged, and 403 once a 0 is
        // inserted after sign=.
        assertEquals(200, ((HttpURLConnection) new URL(card).openConnection()).getResponseCode());
        assertEquals(403, ((HttpURLConnection) new URL(card.replace("sign=", "sign=0")).openConnection()).getResponseCode());
        // 电子健康卡: the card query's answer (a card is held) opens the one page of the tap, its QR code
        open(services, "jkdaAdapter", "jkdaModel", "电子健康卡");
        waitFor("the e-health card answer", () -> shadowOf(services).peekNextStartedActivity() != null);
        assertTrue(nextScreen(services, BrowserActivity.class).getStringExtra("url").contains("HealthCardQrcode"));
        // Exactly one page opens for the card tap; no second start is queued behind it.
        assertNull(shadowOf(services).getNextStartedActivity());
    }

    @Test
    public void theOldServicesScreenSendsALoggedOutUserToLogIn() {
        YwServicesActivity services = start(YwServicesActivity.class);
        // Logged out, ll_lk goes straight to login with entryMenu set, while ll_jmb first shows
        // the not-logged-in toast.
        click(services, R.id.ll_lk);
        assertTrue(nextScreen(services, YiwuLoginActivity.class).getBooleanExtra("entryMenu", false));
        click(services, R.id.ll_jmb);
        assertEquals("未登录，请先登录", toast());
        nextScreen(services, YiwuLoginActivity.class);
    }

    @Test
    public void theManagerScreenSwitchesItsTabs() {
        FrameManagerActivity manager = start(FrameManagerActivity.class);
        waitFor("the hospitals", () -> list(manager, R.id.hospital_lv) != null && list(manager, R.id.hospital_lv).getCount() == 3);
        // a hospital opens its own departments
        list(manager, R.id.hospital_lv).performItemClick(null, 0, 0);
        DepartmentListActivity departments = follow(manager, DepartmentListActivity.class);
        ListView names = ((PullToRefreshListView) departments.findViewById(R.id.department_list_lv)).getRefreshableView();
        // The count includes the two rows the pull-to-refresh list adds, so subtracting 2 leaves
        // the first hospital's two departments.
        waitFor("its departments", () -> names.getAdapter().getCount() - 2 == 2);
        ((RadioButton) manager.findViewById(R.id.manager_tab02)).performClick();
        idle();
        waitFor("the departments", () -> list(manager, R.id.department_lv) != null && list(manager, R.id.department_lv).getCount() > 0);
        assertFalse(manager.findViewById(R.id.hospital_lv).isShown());
        ((RadioButton) manager.findViewById(R.id.manager_tab01)).performClick();
        idle();
        assertTrue(manager.findViewById(R.id.hospital_lv).isShown());
    }

    @Test
    public void theUpdateCheckOffersANewerVersionAndDownloadsItFromTheStandIn() throws Exception {
        SystemSettingTZActivity settings = start(SystemSettingTZActivity.class);
        click(settings, R.id.update_tv);
        // Advances the paused main looper by two seconds so posts delayed after the click also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With the seeded version setting, the check reports that 1.5.1 is current and shows no
        // prompt.
        waitFor("the version answer", () -> "您的当前版本1.5.1，已是最新版本".equals(toast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising NEWEST_VER to 53 makes the next check see a newer version, which is why a second
        // settings screen is started.
        backend.state().setting("app_version").put("NEWEST_VER", "53");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SystemSettingTZActivity again = start(SystemSettingTZActivity.class);
        click(again, R.id.update_tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // next starts DownloadService. Robolectric only records service starts, so the service is
        // built and onStartCommand is called by hand.
        prompt.getWindow().findViewById(R.id.next).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().get();
        service.onStartCommand(download, 0, 1);
        File apk = new File(DownloadService.saveFileName);
        // The install activity's start marks the end of the download. The file at saveFileName
        // must then hold the backend's body for version 53.
        waitFor("the download", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("app package, version 53", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    private static ListView list(android.app.Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /**
     * Reads a private list of service models by field name and returns their tab names in list
     * order.
     */
    private static List<String> names(YwNewServiceActivity services, String model) {
        List<YwServiceModel> models = ReflectionHelpers.getField(services, model);
        List<String> names = new java.util.ArrayList<String>();
        for (YwServiceModel service : models) {
            names.add(service.getTabName());
        }
        return names;
    }

    /** Taps the entry of that name in one of the service grids, as its item view does. */
    private void open(YwNewServiceActivity services, String adapter, String model, String name) {
        YwNewServiceItemAdapter grid = ReflectionHelpers.getField(services, adapter);
        YwNewServiceItemAdapter.OnItemClickListener listener = ReflectionHelpers.getField(grid, "mOnItemClickListener");
        // The position is the name's index in the model list. indexOf gives -1 for a missing name,
        // and that value is passed to the listener unchanged.
        listener.onClick(names(services, model).indexOf(name));
        idle();
    }
}
