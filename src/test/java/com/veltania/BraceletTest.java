/*
 * Robolectric tests of the bracelet screens on the patient side and the doctor side, run against a
 * backend rebuilt from its seed data before each test. A test either logs a member in and opens
 * the bracelet screen, or starts the doctor screen with a resident extra. It then drives the
 * screens and checks the drawn views, the toasts, and the backend's bracelets and family records.
 * Waits are tied to the backend's log of received transaction codes. That log spans the whole
 * test, so a second login or a second doctor visit in the same test waits for a higher count.
 */
package com.veltania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.veltania.Common.Global;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.KT_Activity.Bracelet.BraceletBindDeviceActivity;
import com.veltania.KT_Activity.MainActivity;
import com.veltania.KT_Activity.Bracelet.BraceletBloodPreChartActivity;
import com.veltania.KT_Activity.Bracelet.BraceletBloodPressureActivity;
import com.veltania.KT_Activity.Bracelet.BraceletHeartActivity;
import com.veltania.KT_Activity.Bracelet.BraceletHeartChartActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHCheckSignsActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHDocAbnormalActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHDocMainActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHDocPositionActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHDocYuZhiActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHDoctorActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHFamilyActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHMainActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHMyDeviceActivity;
import com.veltania.KT_Activity.Bracelet.BraceletSHSOSActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health bracelet, patient and doctor side. */
public class BraceletTest extends AppTestCase {
    /**
     * Serial number of the bracelet seeded for the first member; tests look it up in the bracelets
     * table and try to bind it a second time.
     */
    private static final String IMEI = "350000000000001";

    /**
     * Each test starts from the seed (the tests change devices, numbers, thresholds and readings)
     * and with the app opened through its launcher.
     */
    @Before
    public void freshBackendAndLaunchedApp() throws Exception {
        backend.stop();
        backend = new BackendServer();
        backend.start();
        Global.setServer(backend.baseUrl());
        // The launcher is opened once per test.
        MainActivity launcher = start(MainActivity.class);
        // Draining the launcher's queued intents means a later getNextStartedActivity call sees
        // only screens the test itself opened.
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // the launcher's next screens are left unopened
        }
    }

    /** Waits until the stand-in has received code so many times in this test, then lets the screen take the answer. */
    private void answered(String code, int times) {
        // Collections.frequency counts every receipt of code since the backend started: a second
        // login in the same test needs times 2, because the first one already counted.
        waitFor(code, () -> Collections.frequency(backend.state().received(), code) >= times);
        // idle runs the main-looper callbacks, so the screen has applied the answer before the
        // test reads it.
        idle();
    }

    /** The patient logs in and opens the bracelet screen, which loads their devices. */
    private BraceletSHMainActivity bracelet(String phone, String password, int logins) {
        FamilyTest.login(phone, password);
        answered("SG0039", logins);
        BraceletSHMainActivity main = start(BraceletSHMainActivity.class);
        // cxsblb is counted with the same number as the logins, because each call to bracelet
        // opens a new main screen that asks once more.
        answered("cxsblb", logins);
        return main;
    }

    private JSONObject device(String imei) {
        // Returns the bracelet record with that serial number; the unbind check below expects null
        // once the record is gone.
        return backend.state().find("bracelets", "imei", imei);
    }

    private View row(ListView list, int position) {
        // Inflates a fresh row view, so the test reads the adapter's current data and can click
        // the row's own views.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void devicesAreListedBoundMonitoredAndUnbound() {
        // The second member has no bracelet, so the signs view is refused with a toast.
        BraceletSHMainActivity none = bracelet("13800000002", "654321", 1);
        click(none, R.id.chakantizheng);
        toastIs("请先在我的设备中添加并启用设备");

        // logins is 2 because SG0039 was already received once in this test.
        BraceletSHMainActivity main = bracelet("13800000001", "123456", 2);
        click(main, R.id.my_device);
        // A controller is built around the intent main started, so the screen can be paused and
        // resumed later to reload its list.
        ActivityController<BraceletSHMyDeviceActivity> screen = Robolectric.buildActivity(BraceletSHMyDeviceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        BraceletSHMyDeviceActivity devices = screen.get();
        ListView list = devices.findViewById(R.id.device_list);
        waitFor("the devices", () -> list.getAdapter().getCount() == 1);
        assertEquals("设备名称:张伟的手环", text(row(list, 0), R.id.device_name));

        // the screen's own bind button (each row has an unbind view of the same id)
        ViewGroup root = (ViewGroup) ((ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0);
        // Only the direct children of the content root are searched, which reaches the screen's
        // bind button and not the row views that reuse its id.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.bind_device) {
                root.getChildAt(i).performClick();
            }
        }
        BraceletBindDeviceActivity bind = follow(devices, BraceletBindDeviceActivity.class);
        // The three attempts cover an empty serial number, the serial number already bound (IMEI),
        // and a new one, which succeeds and closes the screen.
        type(bind, R.id.et_devicename, "备用手环");
        click(bind, R.id.bind_device);
        toastIs("设备串号不能为空");
        type(bind, R.id.et_deviceimei, IMEI);
        click(bind, R.id.bind_device);
        toastIs("该设备已被绑定");
        type(bind, R.id.et_deviceimei, "350000000000002");
        click(bind, R.id.bind_device);
        toastIs("绑定成功");
        assertTrue(bind.isFinishing());

        // The device list reloads on resume and shows the newly bound bracelet.
        screen.pause().resume();
        waitFor("both devices", () -> list.getAdapter().getCount() == 2);
        ((CheckBox) row(list, 1).findViewById(R.id.check_monitor)).setChecked(true);
        toastIs("设置成功");
        assertEquals(1, device("350000000000002").getIntValue("state"));
        assertEquals(0, device(IMEI).getIntValue("state"));

        // A row's bind_device view unbinds that row's bracelet.
        row(list, 0).findViewById(R.id.bind_device).performClick();
        toastIs("解绑成功");
        waitFor("one device", () -> list.getAdapter().getCount() == 1);
        assertEquals(null, device(IMEI));
    }

    private String text(View row, int id) {
        // Reads text from a view inside a row view rather than from an activity.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sosAndFamilyNumbersAreKeptAndTheDoctorShown() {
        BraceletSHMainActivity main = bracelet("13800000001", "123456", 1);
        click(main, R.id.sos);
        BraceletSHSOSActivity sos = follow(main, BraceletSHSOSActivity.class);
        // head_r_tv saves the SOS contact. The checks run in order: empty name and phone, then the
        // malformed "1390000", then a valid number.
        click(sos, R.id.head_r_tv);
        toastIs("请输入姓名和手机号");
        type(sos, R.id.qinqing_name, "李娜");
        type(sos, R.id.qinqing_phone, "1390000");
        click(sos, R.id.head_r_tv);
        toastIs("输入手机号格式错误，请检查");
        type(sos, R.id.qinqing_phone, "13900000002");
        click(sos, R.id.head_r_tv);
        toastIs("保存成功");
        assertEquals("13900000002", device(IMEI).getJSONArray("sos").getJSONObject(0).getString("mobileNo"));

        // main is still open, so its other entries are reached from it directly.
        click(main, R.id.family_account);
        BraceletSHFamilyActivity family = follow(main, BraceletSHFamilyActivity.class);
        ListView list = family.findViewById(R.id.qinqing_list);
        waitFor("the family members", () -> list.getAdapter().getCount() == 1);
        CheckBox used = row(list, 0).findViewById(R.id.is_used);
        // Ticking a family member adds a family number to the bracelet; the family record is then
        // marked "Y" and gets that number's id.
        used.setChecked(true);
        toastIs("修改成功");
        JSONArray numbers = device(IMEI).getJSONArray("family_numbers");
        assertEquals(1, numbers.size());
        JSONObject child = backend.state().find("family", "qq_id", "Q0001");
        assertEquals("Y", child.getString("bracelet"));
        assertEquals(numbers.getJSONObject(0).getString("familyNumberId"), child.getString("family_number_id"));
        // Unticking removes the number from the bracelet again and sets the family record back to
        // "N".
        used.setChecked(false);
        toastIs("修改成功");
        assertEquals(0, device(IMEI).getJSONArray("family_numbers").size());
        assertEquals("N", child.getString("bracelet"));

        click(main, R.id.sign_doc);
        BraceletSHDoctorActivity doctor = next(main, BraceletSHDoctorActivity.class);
        waitFor("the doctor", () -> "陈刚".equals(text(doctor, R.id.doc_name)));
        assertEquals("西区社区卫生服务中心", text(doctor, R.id.doc_hos));
    }

    private static int rows(Activity screen, int id) {
        // Counts every adapter entry, headers included; none of the tests lists add a header.
        return ((ListView) screen.findViewById(id)).getAdapter().getCount();
    }

    @Test
    public void signsAreMeasuredListedAndCharted() {
        BraceletSHMainActivity main = bracelet("13800000001", "123456", 1);
        click(main, R.id.chakantizheng);
        BraceletSHCheckSignsActivity signs = follow(main, BraceletSHCheckSignsActivity.class);
        // The last reading of 105 lies outside the 60-100 heart range shown, so the heart-rate
        // status reads as abnormal.
        waitFor("the last reading", () -> "105".equals(text(signs, R.id.show_xinlv)));
        assertEquals("145/92", text(signs, R.id.show_xueya));
        assertEquals("异常", text(signs, R.id.show_status_xinlv));
        assertEquals("60-100", text(signs, R.id.tv_heart_range));

        click(signs, R.id.rl_ck_heart);
        BraceletHeartActivity heart = follow(signs, BraceletHeartActivity.class);
        waitFor("the heart-rate history", () -> rows(heart, R.id.record_list) == 2);
        click(heart, R.id.measure_btn);
        toastIs("请求成功，请稍候...");
        // the first poll for the result goes out 70 s into the two-minute countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(71));
        waitFor("the measured heart rate", () -> text(heart, R.id.remaining_time).equals("112bpm"));
        assertEquals("心率异常，点击可重新测量", text(heart, R.id.measure_result_prompt));
        // The history reloads after the measurement, growing from 2 rows to 3.
        waitFor("the reloaded history", () -> rows(heart, R.id.record_list) == 3);

        click(heart, R.id.to_data_graph);
        BraceletHeartChartActivity heartChart = follow(heart, BraceletHeartChartActivity.class);
        LineChart chart = heartChart.findViewById(R.id.chart);
        waitFor("the heart-rate chart", () -> chart.getData() != null);
        // The chart's first entry is the 112 just measured.
        assertEquals(112f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        click(signs, R.id.rl_ck_bloodpressure);
        BraceletBloodPressureActivity pressure = follow(signs, BraceletBloodPressureActivity.class);
        waitFor("the blood-pressure history", () -> rows(pressure, R.id.record_list) == 3);
        click(pressure, R.id.to_data_graph);
        BraceletBloodPreChartActivity pressureChart = follow(pressure, BraceletBloodPreChartActivity.class);
        LineChart lines = pressureChart.findViewById(R.id.chart);
        waitFor("the blood-pressure chart", () -> lines.getData() != null);
        // The blood-pressure chart draws two line sets.
        assertEquals(2, lines.getData().getDataSetCount());
    }

    private BraceletSHDocMainActivity doctorOpensDevices(String idcard, String name, int times) {
        // The resident goes into the intent as a Serializable in a Bundle, under the key the
        // doctor screen reads.
        ResidentInfoResponse resident = new ResidentInfoResponse();
        resident.setIdcard(idcard);
        resident.setName(name);
        Bundle bundle = new Bundle();
        bundle.putSerializable("resident", resident);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BraceletSHDocMainActivity.class);
        intent.putExtras(bundle);
        BraceletSHDocMainActivity main = start(BraceletSHDocMainActivity.class, intent);
        // times counts hqsbch across the test, so a second doctor visit passes 2.
        answered("hqsbch", times);
        return main;
    }

    private int abnormalRows(BraceletSHDocAbnormalActivity abnormal, int page) {
        // Fragments are taken by their index in the fragment manager's list, which holds the two
        // abnormal-data pages in order 0 and 1.
        Fragment fragment = abnormal.getSupportFragmentManager().getFragments().get(page);
        return ((ListView) fragment.getView().findViewById(R.id.data_list)).getAdapter().getCount();
    }

    @Test
    public void doctorSetsThresholdsSeesAbnormalReadingsAndLocatesTheDevice() {
        // This resident has no bracelet, so the doctor screen shows the unbound-device toast.
        doctorOpensDevices("110101198505052345", "刘芳", 1);
        toastIs("用户未绑定设备或设备未开启");

        BraceletSHDocMainActivity main = doctorOpensDevices("110101199001011237", "张伟", 2);
        click(main, R.id.abnormal_data);
        BraceletSHDocAbnormalActivity abnormal = follow(main, BraceletSHDocAbnormalActivity.class);
        // Before any change each abnormal page holds one reading.
        waitFor("the abnormal readings", () -> abnormalRows(abnormal, 0) == 1 && abnormalRows(abnormal, 1) == 1);

        click(main, R.id.yuzhi_set);
        BraceletSHDocYuZhiActivity thresholds = follow(main, BraceletSHDocYuZhiActivity.class);
        // The thresholds load as 60-100 for heart rate and 140 for the systolic maximum.
        waitFor("the thresholds", () -> "100".equals(text(thresholds, R.id.xinlv_max)));
        assertEquals("60", text(thresholds, R.id.xinlv_min));
        assertEquals("140", text(thresholds, R.id.ss_xueya_max));
        // A minimum of 120 is above the maximum of 100 and is refused before anything is sent.
        type(thresholds, R.id.xinlv_min, "120");
        click(thresholds, R.id.check_btn);
        toastIs("阈值下限必须小于上限");
        // 50-110 is accepted and stored on the bracelet record as hrmThresholdHigh 110.
        type(thresholds, R.id.xinlv_min, "50");
        type(thresholds, R.id.xinlv_max, "110");
        click(thresholds, R.id.check_btn);
        toastIs("设置成功");
        assertEquals(110, device(IMEI).getIntValue("hrmThresholdHigh"));
        // 105 bpm is within the new range
        click(main, R.id.abnormal_data);
        BraceletSHDocAbnormalActivity again = follow(main, BraceletSHDocAbnormalActivity.class);
        // The first page's count drops to 0 under the new limits, while the second page still
        // holds its reading.
        waitFor("the abnormal readings", () -> abnormalRows(again, 0) == 0 && abnormalRows(again, 1) == 1);

        // The position for LocationClient is read from this system property as latitude, longitude
        // and place name.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "29.30,120.07,西区社区卫生服务中心");
        click(main, R.id.position);
        BraceletSHDocPositionActivity position = follow(main, BraceletSHDocPositionActivity.class);
        // Clearing the property right after the screen opens keeps the position out of later
        // tests.
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
        MapView map = position.findViewById(R.id.mv);
        // The wait ends only on a fix with accuracy 188, which tells the bracelet's position apart
        // from any other location data on the map.
        waitFor("the bracelet's position", () -> map.getMap().getLocationData() != null
                && map.getMap().getLocationData().accuracy == 188f);
        // The bracelet's fix is compared with a 0.01 degree tolerance, and the place name from the
        // property must have been shown as a toast.
        assertEquals(29.3175, map.getMap().getLocationData().latitude, 0.01);
        assertEquals(120.0825, map.getMap().getLocationData().longitude, 0.01);
        assertTrue(ShadowToast.showedToast("西区社区卫生服务中心"));
    }
}
