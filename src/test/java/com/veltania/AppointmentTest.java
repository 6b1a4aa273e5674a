package com.veltania;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.BaseActivity.FrameManagerActivity;
import com.veltania.KT_Activity.DepartmentListActivity;
import com.veltania.KT_Activity.DoctorIntroductionActivity;
import com.veltania.KT_Activity.EvaluateActivity;
import com.veltania.KT_Activity.GoodDocInfoActivity;
import com.veltania.KT_Activity.GoodDoctorListActivity;
import com.veltania.KT_Activity.HospitalPartSeatActivity;
import com.veltania.KT_Activity.MyAppointmentActivity;
import com.veltania.KT_Activity.MyCollectionActivity;
import com.veltania.KT_Activity.ReservationByTimeActivity;
import com.veltania.KT_Activity.ReservationConfirmActivity;
import com.veltania.KT_Activity.YiwuDocInfoActivity;
import com.veltania.KT_Activity.slides.NewAreaListActivity;
import com.veltania.KT_Activity.slides.NewHospitalListActivity;
import com.veltania.KT_Activity.slides.NewSearchDocListActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;
import com.veltania.frament.MyAppointmentAllFragment;
import com.veltania.frament.MyAppointmentFailedFragment;
import com.veltania.frament.MyAppointmentUnpayFragment;
import com.veltania.view.EmptyLayout;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentTest extends AppTestCase {
    private static TimeZone zoneOfTheRun;

    /**
     * Paying goes by the time of day (the pay button shows until a slot of today begins; the
     * stand-in's session of today, S010, runs 18:00-23:30), so the tests run in a fixed-offset zone
     * where it is 02:00-03:00, set before the stand-in dates its seed, whatever the hour of the run.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        zoneOfTheRun = TimeZone.getDefault();
        int hour = OffsetDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hour <= 14 ? 2 - hour : 26 - hour)));
        AppTestCase.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppTestCase.stopBackend();
        TimeZone.setDefault(zoneOfTheRun);
    }


    /** Each test starts from the seed. */
    @Before
    public void freshBackend() throws Exception {
        backend.stop();
        backend = new BackendServer();
        backend.start();
        Global.setServer(backend.baseUrl());
        FamilyTest.login("13800000001", "123456");
    }

    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    private static ListView pullList(View parent, int id) {
        return ((PullToRefreshListView) parent.findViewById(id)).getRefreshableView();
    }

    /** The doctor introduction as the doctor search opens it. */
    private DoctorIntroductionActivity doctor(String id, String hospital, String department) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorIntroductionActivity.class);
        intent.putExtra("YSID", id);
        intent.putExtra("hospital_id", hospital);
        intent.putExtra("department_id", department);
        return start(DoctorIntroductionActivity.class, intent);
    }

    /** Presses 预约 on the schedule row of the given schedule and opens the slot screen. */
    private ReservationByTimeActivity slotsOf(DoctorIntroductionActivity doctor, String date) {
        ListView schedules = doctor.findViewById(R.id.schedule_lv);
        for (int i = 0; i < schedules.getAdapter().getCount(); i++) {
            View row = row(schedules, i);
            if (date.equals(((TextView) row.findViewById(R.id.schedule_date_tv)).getText().toString())) {
                row.findViewById(R.id.btn_yuyue).performClick();
                return follow(doctor, ReservationByTimeActivity.class);
            }
        }
        throw new AssertionError("no schedule on " + date);
    }

    /** Books a slot as the confirm screen does (SG0023), for screens that start from an existing appointment. */
    private static JSONObject book(String schedule, String slot, String yysjd, String card) {
        JSONObject request = new JSONObject();
        request.put("schedule_num", schedule);
        request.put("yysjd_num", slot);
        request.put("yysjd", yysjd);
        request.put("member_num", Global.getInstance().getProperty("user.member_num"));
        request.put("access_token", Global.getInstance().getProperty("user.access_token"));
        request.put("card_number", card);
        request.put("card_type", "2");
        JSONObject answer = FamilyTest.gatewayAnswer("SG0023", request);
        assertEquals(answer.toJSONString(), "0", answer.getString("ret_code"));
        return backend.state().find("appointments", "order_no", answer.getString("order_no"));
    }

    private static <T extends Fragment> T tab(MyAppointmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void bookingFromAnAreaTakesOnePlaceOfTheSlot() {
        NewHospitalListActivity hospitals = start(NewHospitalListActivity.class);
        ListView hospitalList = hospitals.findViewById(R.id.hospital_lv);
        assertEquals(3, hospitalList.getAdapter().getCount());
        click(hospitals, R.id.area_tv);
        Intent areaRequest = shadowOf(hospitals).peekNextStartedActivityForResult().intent;
        NewAreaListActivity areas = follow(hospitals, NewAreaListActivity.class);
        ListView areaList = areas.findViewById(R.id.lv_area);
        assertEquals(3, areaList.getAdapter().getCount());
        clickRow(areaList, 0);
        assertTrue(areas.isFinishing());
        shadowOf(hospitals).receiveResult(areaRequest, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        idle();
        assertEquals("中心城区", text(hospitals, R.id.area_tv));
        assertEquals(1, hospitalList.getAdapter().getCount());
        assertEquals("市中心医院", rowText(hospitalList, 0, R.id.hospital_name_tv));

        clickRow(hospitalList, 0);
        NewSearchDocListActivity doctors = follow(hospitals, NewSearchDocListActivity.class);
        ListView doctorList = pullList(doctors.getWindow().getDecorView(), R.id.doctor_lv);
        assertEquals(4, doctorList.getAdapter().getCount() - 2);
        assertEquals("王建国", rowText(doctorList, 1, R.id.doctor_name_tv));
        clickRow(doctorList, 1);
        DoctorIntroductionActivity doctor = follow(doctors, DoctorIntroductionActivity.class);
        assertEquals("心血管内科", text(doctor, R.id.department_name_tv));

        String tomorrow = backend.state().find("schedules", "schedule_id", "S001").getString("date");
        ReservationByTimeActivity byTime = slotsOf(doctor, tomorrow);
        ListView slots = byTime.findViewById(R.id.reservation_bytime_lv);
        assertEquals(7, slots.getAdapter().getCount());
        assertEquals(tomorrow + " 08:00-08:30", rowText(slots, 0, R.id.reservation_lvitem_tv));
        clickRow(slots, 0);
        ReservationConfirmActivity confirm = follow(byTime, ReservationConfirmActivity.class);
        AdapterView<?> people = confirm.findViewById(R.id.select_per);
        AdapterView<?> cards = confirm.findViewById(R.id.select_card);
        assertEquals(2, people.getAdapter().getCount());
        assertEquals(2, cards.getAdapter().getCount());

        click(confirm, R.id.reservation_submit_iv);
        assertEquals("预约成功！", toast());
        follow(confirm, MyAppointmentActivity.class);
        JSONObject schedule = backend.state().find("schedules", "schedule_id", "S001");
        assertEquals(1, schedule.getIntValue("booked"));
        assertEquals(1, schedule.getJSONObject("slot_booked").getIntValue("1"));
        JSONObject appointment = backend.state().find("appointments", "schedule_num", "S001");
        assertEquals("张伟", appointment.getString("patient_name"));
        assertEquals(tomorrow + " 08:00-08:30", appointment.getString("yysjd"));
    }

    @Test
    public void aDepartmentPickedFromTheListNarrowsTheDoctorTab() {
        FrameManagerActivity frame = start(FrameManagerActivity.class);
        click(frame, R.id.manager_tab03);
        View tab = frame.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("the departments", () -> "内科".equals(((TextView) tab.findViewById(R.id.department_01_tv)).getText().toString()));
        assertEquals("全科", ((TextView) tab.findViewById(R.id.department_05_tv)).getText().toString());
        ListView doctors = pullList(tab, R.id.doctor_query_off_lv);
        waitFor("the doctors", () -> doctors.getAdapter().getCount() - 2 == 7);

        tab.findViewById(R.id.department_more_tv).performClick();
        Intent request = shadowOf(frame).peekNextStartedActivityForResult().intent;
        DepartmentListActivity departments = follow(frame, DepartmentListActivity.class);
        ListView list = pullList(departments.getWindow().getDecorView(), R.id.department_list_lv);
        assertEquals(5, list.getAdapter().getCount() - 2);
        assertEquals("外科", rowText(list, 2, R.id.reg_department_name_tv));
        clickRow(list, 2);
        assertTrue(departments.isFinishing());
        shadowOf(frame).receiveResult(request, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        waitFor("the surgeons", () -> doctors.getAdapter().getCount() - 2 == 1 && "孙立".equals(rowText(doctors, 1, R.id.doctor_name_tv)));
    }

    @Test
    public void recommendedDoctorsOpenWithTheirSchedules() {
        GoodDoctorListActivity good = start(GoodDoctorListActivity.class);
        RecyclerView grid = good.findViewById(R.id.recyclerView);
        waitFor("the recommended doctors", () -> grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王建国", ((TextView) first.findViewById(R.id.doctor_name_tv)).getText().toString());
        assertEquals(Arrays.asList("王建国", "李红", "孙立", "周晓燕", "陈刚"), doctorNames(grid));
        first.findViewById(R.id.cardView).performClick();
        GoodDocInfoActivity info = follow(good, GoodDocInfoActivity.class);
        assertEquals("王建国", text(info, R.id.doctor_name_tv));
        assertEquals("主任医师", text(info, R.id.doctor_title_tv));
        assertEquals(3, ((ListView) info.findViewById(R.id.schedule_lv)).getAdapter().getCount());
    }

    /** Doctors shown in the grid (which pads an odd count with a blank cell and ends with a footer). */
    private static List<String> doctorNames(RecyclerView grid) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.doctor_name_tv);
            if (name != null && holder.itemView.getVisibility() == View.VISIBLE) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void aSlotWithNoPlaceLeftIsRefusedWithItsMessage() {
        String date = backend.state().find("schedules", "schedule_id", "S011").getString("date");
        DoctorIntroductionActivity doctor = doctor("Y1004", "H001", "D201");
        ReservationByTimeActivity byTime = slotsOf(doctor, date);
        clickRow(byTime.findViewById(R.id.reservation_bytime_lv), 0);
        ReservationConfirmActivity confirm = follow(byTime, ReservationConfirmActivity.class);
        click(confirm, R.id.reservation_submit_iv);
        assertEquals("预约成功！", toast());

        ActivityController<ReservationByTimeActivity> again = Robolectric.buildActivity(ReservationByTimeActivity.class,
                byTime.getIntent()).setup();
        idle();
        ListView slots = again.get().findViewById(R.id.reservation_bytime_lv);
        assertEquals("", rowText(slots, 0, R.id.reservation_lvitem_tv));
        clickRow(slots, 0);
        ReservationConfirmActivity second = follow(again.get(), ReservationConfirmActivity.class);
        AdapterView<?> people = second.findViewById(R.id.select_per);
        people.performItemClick(row(people, 1), 1, 1);
        idle();
        click(second, R.id.reservation_submit_iv);
        assertEquals("该时段号源已约满，请选择其他时段", toast());
        assertFalse(second.isFinishing());
        assertEquals(1, backend.state().find("schedules", "schedule_id", "S011").getIntValue("booked"));
    }

    @Test
    public void cancellingMovesTheAppointmentToTheCancelledTabAndFreesThePlace() {
        String date = backend.state().find("schedules", "schedule_id", "S001").getString("date");
        book("S001", "2", date + " 08:30-09:00", "A12345678");
        ActivityController<MyAppointmentActivity> my = Robolectric.buildActivity(MyAppointmentActivity.class).setup();
        idle();
        View unpaidTab = tab(my.get(), MyAppointmentUnpayFragment.class).getView();
        ListView unpaid = pullList(unpaidTab, R.id.my_appointment_lv);
        assertEquals(1, unpaid.getAdapter().getCount() - 2);
        View appointment = row(unpaid, 1);
        assertEquals("王建国", ((TextView) appointment.findViewById(R.id.myappointment_doctorname)).getText().toString());
        ListView all = pullList(tab(my.get(), MyAppointmentAllFragment.class).getView(), R.id.my_appointment_lv);
        assertEquals("预约成功", rowText(all, 1, R.id.myappointment_yy_status));

        appointment.findViewById(R.id.carseats_tv).performClick();
        assertEquals(HospitalPartSeatActivity.class.getName(), shadowOf(my.get()).getNextStartedActivity().getComponent().getClassName());
        clickRow(unpaid, 1);
        YiwuDocInfoActivity info = follow(my.get(), YiwuDocInfoActivity.class);
        assertEquals("王建国", text(info, R.id.doctor_name_tv));

        TextView cancel = appointment.findViewById(R.id.myappointment_res_type);
        assertEquals("取消预约", cancel.getText().toString());
        cancel.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.check).performClick();
        idle();
        assertEquals("退号成功!", toast());
        assertEquals(EmptyLayout.NODATA, ((EmptyLayout) unpaidTab.findViewById(R.id.error_layout)).getErrorState());
        assertEquals(0, backend.state().find("schedules", "schedule_id", "S001").getIntValue("booked"));

        my.pause().resume();
        idle();
        ListView cancelled = pullList(tab(my.get(), MyAppointmentFailedFragment.class).getView(), R.id.my_appointment_lv);
        waitFor("the cancelled tab", () -> cancelled.getAdapter().getCount() - 2 == 1);
        assertEquals("已取消", rowText(cancelled, 1, R.id.myappointment_yy_status));
    }

    @Test
    public void payingThroughThePaymentServiceLeavesTheAppointmentUnpaid() {
        JSONObject request = new JSONObject();
        request.put("schedule_num", "S010");
        JSONObject slots = FamilyTest.gatewayAnswer("SG0021", request);
        JSONObject slot = slots.getJSONObject("yysjdlist").getJSONArray("yysjd_body").getJSONObject(0);
        JSONObject booked = book("S010", slot.getString("yysjd_num"), slot.getString("yysjd"), "A12345678");
        MyAppointmentActivity my = start(MyAppointmentActivity.class);
        ListView unpaid = pullList(tab(my, MyAppointmentUnpayFragment.class).getView(), R.id.my_appointment_lv);
        View appointment = row(unpaid, 1);
        View pay = appointment.findViewById(R.id.myappointment_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        Dialog payType = ShadowDialog.getLatestDialog();
        payType.findViewById(R.id.pay_tv).performClick();
        waitFor("the payment to end", () -> toast() != null && toast().startsWith("支付失败"));

        pay.performClick();
        Dialog credit = ShadowDialog.getLatestDialog();
        credit.findViewById(R.id.check_nsxyf).performClick();
        credit.findViewById(R.id.pay_tv).performClick();
        waitFor("the amount to confirm", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
        assertEquals(booked.getString("reg_fee") + "元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor("the credit payment to end", () -> toast().startsWith("信用支付服务不可用"));
        assertEquals(1, backend.state().table("credit_pay_requests").size());

        assertEquals(2, backend.state().table("pay_orders").size());
        assertEquals("0", backend.state().table("pay_orders").getJSONObject(0).getString("status"));
        assertEquals("0", backend.state().table("pay_orders").getJSONObject(1).getString("status"));
        assertEquals("0", booked.getString("pay_status"));
        assertFalse(backend.state().received().contains("YWZF0014"));
        assertEquals(1, unpaid.getAdapter().getCount() - 2);
    }

    @Test
    public void aDoctorsEvaluationsShowAndDoctorsAreCollectedAndDropped() {
        DoctorIntroductionActivity doctor = doctor("Y1001", "H001", "D101");
        click(doctor, R.id.evaluate_tv);
        EvaluateActivity evaluate = follow(doctor, EvaluateActivity.class);
        ListView evaluations = pullList(evaluate.getWindow().getDecorView(), R.id.evaluate);
        assertEquals(1, evaluations.getAdapter().getCount() - 2);
        assertEquals("刘*", rowText(evaluations, 1, R.id.patient_name));

        click(doctor, R.id.collect_tv);
        assertEquals("收藏成功", toast());
        click(doctor, R.id.collect_tv);
        assertEquals("您已收藏该医生", toast());

        MyCollectionActivity collection = start(MyCollectionActivity.class);
        ListView doctors = collection.findViewById(R.id.my_collection_lv);
        assertEquals("王建国", rowText(doctors, 0, R.id.doctor_name_tv));
        doctors.getOnItemLongClickListener().onItemLongClick(doctors, row(doctors, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.check).performClick();
        waitFor("the delete", () -> "删除成功!".equals(toast()));
        idle();
        assertEquals(0, doctors.getAdapter().getCount());
        assertTrue(backend.state().table("collections").isEmpty());
    }
}
