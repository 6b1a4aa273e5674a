/*
 * Robolectric tests of the patient side of prescription renewal: applying from the consent screen,
 * the face check for a newly registered patient, refusing a duplicate application, listing,
 * filtering and paying renewals, confirming receipt, giving back, cancelling, and following
 * deliveries. Before each test a new BackendServer replaces the inherited one, the app's server
 * address is pointed at it, and the member logs in, so state changed by one test does not reach
 * the next. Helpers find drop-down option lists by walking the view tree, unwrap pull-to-refresh
 * lists, and poll for row counts. Because those counts include a pull-to-refresh list's header and
 * footer, many waits add 2. Assertions compare screen text with the rows the backend stores.
 */
package com.veltania;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.KT_Activity.AddShippingAddressActivity;
import com.veltania.KT_Activity.DrugDetailsActivity;
import com.veltania.KT_Activity.FaceCameraActivity;
import com.veltania.KT_Activity.KaiFang.AuthorizationConsentActivity;
import com.veltania.KT_Activity.KaiFang.ContinuedApplicationResultActivity;
import com.veltania.KT_Activity.KaiFang.PaymentDetailActivity;
import com.veltania.KT_Activity.KaiFang.PrescribeContinuedListActivity;
import com.veltania.KT_Activity.KaiFang.PrescribeInstructionsActivity;
import com.veltania.KT_Activity.KaiFang.PrescriptionInfoActivity1;
import com.veltania.KT_Activity.KaiFang.UserChufangListActivity;
import com.veltania.KT_Activity.LogisticsInfoActivity;
import com.veltania.KT_Activity.LogisticsInquiryInfoActivity;
import com.veltania.KT_Activity.LogisticsInquiryListActivity;
import com.veltania.KT_Activity.PrescriptionInfoActivity;
import com.veltania.KT_Activity.XufangInfoListActivity;
import com.veltania.KT_Activity.YiwuDoc.PrescriptionInfoActivity0;
import com.veltania.KT_Activity.slides.NewUserCenterActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;
import com.veltania.device.FaceCamera;
import com.veltania.frament.XufangList1Fragment;
import com.veltania.frament.XufangListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prescription renewal and delivery, patient side. */
public class PrescriptionRenewalTest extends AppTestCase {
    /**
     * Identity number sent to the brkxfcx gateway query in showsWhatTheyAreGiven.
     */
    private static final String ID_CARD = "110101199001011237";

    @Before
    public void freshBackendAndLogIn() throws Exception {
        // The old server is stopped before a new one takes its place. The address comes from the
        // new server's baseUrl after start(), and logging in comes last because it goes to that
        // address.
        backend.stop();
        backend = new BackendServer();
        backend.start();
        Global.setServer(backend.baseUrl());
        CreditPaymentTest.logIn("13800000001", "123456");
    }

    private void expectText(Activity screen, int id, String expected) {
        // Polls instead of asserting once, because screens fill these fields after an asynchronous
        // load.
        waitFor(expected, () -> expected.equals(text(screen, id)));
    }

    private static JSONObject renewal(String id) {
        // Reads the stored row again on each call, so a state change made by an action just before
        // is seen.
        return backend.state().find("prescription_renewals", "id", id);
    }

    /** The ListViews under the view, in layout order (the drop-down menus' option lists). */
    private static List<ListView> lists(View view, List<ListView> found) {
        // Walks depth-first in child order, so index 0 is the first option list met under the
        // view. A ListView's own children are not searched. The same list is both the accumulator
        // and the result.
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private void pickOption(Activity screen, int menu, int position) {
        pickOption(screen.getWindow().getDecorView(), menu, position);
    }

    private void pickOption(View screen, int menu, int position) {
        // menu selects the nth option list under dropDownMenu. position is passed as both adapter
        // position and row id, which matches only while the option list has no header.
        ListView options = lists(screen.findViewById(R.id.dropDownMenu), new ArrayList<ListView>()).get(menu);
        options.performItemClick(null, position, position);
        idle();
    }

    /** The list of listId; of a pull-to-refresh list, the list inside, whose header and footer are rows too. */
    private static ListView list(Activity screen, int listId) {
        return list(screen.getWindow().getDecorView(), listId);
    }

    private static ListView list(View screen, int listId) {
        View view = screen.findViewById(listId);
        // Any other view type at that id fails with ClassCastException.
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
    }

    private void clickRow(Activity screen, int listId, int position) {
        // Positions are raw adapter positions. In a pull-to-refresh list, position 1 is therefore
        // the first data row after the header.
        list(screen, listId).performItemClick(null, position, position);
        idle();
    }

    /** Waits until the list of listId shows that many rows. */
    private void expectRows(Activity screen, int listId, int count) {
        expectRows(list(screen, listId), count);
    }

    private void expectRows(ListView list, int count) {
        // Compares the full adapter count with headers and footers included. For example, two
        // renewals in a pull-to-refresh list make the wait for 4.
        waitFor(count + " rows", () -> list.getAdapter().getCount() == count);
    }

    private void confirmPopup() {
        // Confirms the newest popup, the wheel picker the previous click opened. No wheel is
        // scrolled, so the default selection is what the next assertion reads back.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.confirm).performClick();
        idle();
    }

    /** Fills the address screen, with the region and street wheels, and saves it. */
    private void enterAddress(Activity from) {
        AddShippingAddressActivity address = next(from, AddShippingAddressActivity.class);
        type(address, R.id.consignee, "张伟");
        type(address, R.id.phone, "1380000000");
        type(address, R.id.detail_address, "人民路100号");
        // Saving before region and street are chosen is refused with a prompt to complete the
        // form.
        click(address, R.id.head_refresh);
        toastIs("请将信息填写完整");
        click(address, R.id.address_area_lv);
        confirmPopup();
        assertEquals("浙江省-杭州市-上城区", text(address, R.id.address_area));
        waitFor("streets", () -> backend.state().received().contains("D07.00.00.00"));
        click(address, R.id.address_street_lv);
        confirmPopup();
        assertEquals("湖滨街道", text(address, R.id.address_street));
        // The phone typed above has ten digits, so saving is refused until the full number
        // replaces it.
        click(address, R.id.head_refresh);
        toastIs("请填写正确的手机号码");
        type(address, R.id.phone, "13800000001");
        click(address, R.id.head_refresh);
        toastIs("保存成功");
        // The address screen sets result code 1. Robolectric does not deliver a result to the
        // caller by itself, so it is handed over with receiveResult, and idle lets the caller show
        // the new address.
        assertEquals(1, shadowOf(address).getResultCode());
        shadowOf(from).receiveResult(address.getIntent(), 1, new Intent());
        idle();
    }

    @Test
    public void appliesForARenewalFromTheConsent() {
        AuthorizationConsentActivity consent = start(AuthorizationConsentActivity.class);
        click(consent, R.id.agree);
        PrescribeInstructionsActivity instructions = next(consent, PrescribeInstructionsActivity.class);
        // Agreeing is expected to have stored isFirstApp as "N" on the member.
        assertEquals("N", backend.state().find("members", "member_num", "M0001").getString("isFirstApp"));
        click(instructions, R.id.continued_ol);
        PrescribeContinuedListActivity list = next(instructions, PrescribeContinuedListActivity.class);
        expectRows(list, R.id.prescription_list, 2);
        clickRow(list, R.id.prescription_list, 0);

        PrescriptionInfoActivity0 info = next(list, PrescriptionInfoActivity0.class);
        assertEquals("P0001", text(info, R.id.chufang_num));
        assertEquals("原发性高血压", text(info, R.id.zhenduan_info));
        click(info, R.id.apply);
        // Applying without an address is refused before any request is stored.
        toastIs("请先填写收货地址");
        click(info, R.id.add_address);
        enterAddress(info);
        assertEquals("收货地址：浙江省-杭州市-上城区 湖滨街道 人民路100号", text(info, R.id.receipt_address));
        click(info, R.id.apply);

        ContinuedApplicationResultActivity result = next(info, ContinuedApplicationResultActivity.class);
        assertEquals("P0001", text(result, R.id.chufang_num));
        assertEquals("待审核", text(result, R.id.xufang_status1));
        // Index 1 is read because the new application is expected to be the second stored row
        // whose oldPresId is P0001.
        JSONObject applied = backend.state().where("prescription_renewals", "oldPresId", "P0001").get(1);
        assertEquals("0", applied.getString("state"));
        assertEquals("Y3001", applied.getString("empId"));
        assertEquals("浙江省-杭州市-上城区 湖滨街道 人民路100号", applied.getString("consigneeAddr"));
        // The doctor's notification is written asynchronously, so it is polled for.
        waitFor("push message", () -> backend.state().find("messages", "doctor_id", "Y1001") != null);
        assertEquals("续方申请提醒", backend.state().find("messages", "doctor_id", "Y1001").getString("msg_title"));
        click(result, R.id.btn);
        next(result, UserChufangListActivity.class);
    }

    /** A newly registered patient is sent to the face check from 续方管理; passing it lets them in. */
    @Test
    public void aNewPatientPassesTheFaceCheckAndThenOpensRenewal() throws Exception {
        String phone = "13900000021";
        JSONObject request = new JSONObject();
        request.put("phone", phone);
        request.put("type", "6");
        // SG0035 is called first so the backend has an SMS code for the phone. SG0009 then takes
        // that code with the password, and its answer is completed with identity fields and saved
        // through SG0038.
        CreditPaymentTest.gateway("SG0035", request);
        request.put("login_password", "abc12345");
        request.put("ver_code", backend.state().lastSmsCode(phone));
        JSONObject profile = CreditPaymentTest.gateway("SG0009", request);
        profile.put("name", "王大明");
        profile.put("idcard", "330103194003150039");
        profile.put("idcard_type", "0");
        profile.put("address", "宾王路20号");
        assertEquals("0", CreditPaymentTest.gateway("SG0038", profile).getString("ret_code"));
        CreditPaymentTest.logIn(phone, "abc12345");

        NewUserCenterActivity centre = start(NewUserCenterActivity.class);
        click(centre, R.id.rec_xfgl);
        // For this member, the renewal menu entry shows a dialog; its next button leads to the
        // face camera screen.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_next).performClick();
        FaceCameraActivity face = follow(centre, FaceCameraActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The face camera reads the picture path from this system property. It is cleared after
        // the check so it does not carry into later tests.
        System.setProperty(FaceCamera.PICTURE_PROPERTY, picture.getPath());
        click(face, R.id.start_tv);
        toastIs("认证成功");
        System.clearProperty(FaceCamera.PICTURE_PROPERTY);
        assertEquals("Y", backend.state().find("members", "phone", phone).getString("realname_flag"));

        // Once realname_flag is Y, the same menu entry leads to the consent screen.
        click(centre, R.id.rec_xfgl);
        next(centre, AuthorizationConsentActivity.class);
    }

    @Test
    public void refusesASecondApplicationForOnePrescription() {
        // Counting rows first lets the test show that the refusal stores nothing.
        int renewals = backend.state().table("prescription_renewals").size();
        PrescribeContinuedListActivity list = start(PrescribeContinuedListActivity.class);
        clickRow(list, R.id.prescription_list, 1);
        PrescriptionInfoActivity0 info = next(list, PrescriptionInfoActivity0.class);
        assertEquals("P0002", text(info, R.id.chufang_num));
        ((RadioButton) info.findViewById(R.id.ziti_rb)).setChecked(true);
        click(info, R.id.apply);
        toastIs("该处方已提交续方申请，请勿重复提交");
        assertEquals(renewals, backend.state().table("prescription_renewals").size());
    }

    @Test
    public void listsRenewalsWithTheTimeFilterAndPaysOne() {
        UserChufangListActivity list = start(UserChufangListActivity.class);
        // Two renewals plus header and footer. Option 3 of the first drop-down, the time filter,
        // leaves one.
        expectRows(list, R.id.xufangList, 2 + 2);
        pickOption(list, 0, 3);
        expectRows(list, R.id.xufangList, 1 + 2);
        // Position 1 is the first data row after the header.
        clickRow(list, R.id.xufangList, 1);

        PrescriptionInfoActivity info = next(list, PrescriptionInfoActivity.class);
        expectText(info, R.id.xufang_status1, "待支付");
        assertEquals("88.00元", text(info, R.id.chufang_money1));
        click(info, R.id.topay);
        toastIs("请先填写收货地址");
        click(info, R.id.add_address);
        enterAddress(info);
        click(info, R.id.topay);

        // The payment screen starts only after the bill arrives. peekNextStartedActivity leaves
        // the intent queued for the read below.
        waitFor("bill", () -> shadowOf(info).peekNextStartedActivity() != null);
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), pay.getComponent().getClassName());
        List<?> bills = (List<?>) pay.getSerializableExtra("pay_bill");
        assertEquals(1, bills.size());
        // Entering the address before paying stores it on renewal XF90001.
        assertEquals("浙江省-杭州市-上城区 湖滨街道 人民路100号", renewal("XF90001").getString("consigneeAddr"));
        PaymentDetailActivity payment = start(PaymentDetailActivity.class, pay);
        click(payment, R.id.submit_tv);
        waitFor("pay dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.pay_tv) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_tv).performClick();
        idle();
        // The pay tap must have reached the backend with this request.
        assertTrue(backend.state().received().contains("YWZF0004"));
        // The payment stand-in answers unpaid: the bill stays unpaid and the renewal waits for payment.
        assertEquals("0", backend.state().find("bills", "jzlsh", "XF90001").getString("status"));
        assertEquals("2", renewal("XF90001").getString("state"));
    }

    @Test
    public void cancelsConfirmsReceiptAndGivesBack() {
        UserChufangListActivity list = start(UserChufangListActivity.class);
        // In the unfiltered list, position 2 is the second data row, renewal XF90002.
        clickRow(list, R.id.xufangList, 2);
        PrescriptionInfoActivity dispensed = next(list, PrescriptionInfoActivity.class);
        assertEquals("已发药", text(dispensed, R.id.xufang_status1));
        click(dispensed, R.id.logistics_info);
        LogisticsInfoActivity traces = next(dispensed, LogisticsInfoActivity.class);
        expectRows(traces, R.id.logistics_list, 2);
        click(dispensed, R.id.shou_yao);
        toastIs("收药成功");
        assertEquals("7", renewal("XF90002").getString("state"));

        // The list is started again so it reloads and shows the renewal's new status.
        list = start(UserChufangListActivity.class);
        clickRow(list, R.id.xufangList, 2);
        PrescriptionInfoActivity done = next(list, PrescriptionInfoActivity.class);
        assertEquals("已完成", text(done, R.id.xufang_status1));
        click(done, R.id.tui_yao);
        toastIs("退药成功");
        assertEquals("8", renewal("XF90002").getString("state"));

        // Position 1 is renewal XF90001, which has not been dispensed. Confirming its receipt
        // fails, while cancelling it succeeds.
        clickRow(list, R.id.xufangList, 1);
        PrescriptionInfoActivity unpaid = next(list, PrescriptionInfoActivity.class);
        click(unpaid, R.id.shou_yao);
        toastIs("收药失败");
        click(unpaid, R.id.cancel2);
        toastIs("撤销成功");
        assertEquals("3", renewal("XF90001").getString("state"));
    }

    @Test
    public void followsADeliveryFromTheCloudPharmacyList() {
        LogisticsInquiryListActivity list = start(LogisticsInquiryListActivity.class);
        // One order plus header and footer. Option 1 of the first drop-down hides it, and option 2
        // brings it back before it is opened.
        expectRows(list, R.id.xufangList, 1 + 2);
        pickOption(list, 0, 1);
        expectRows(list, R.id.xufangList, 0 + 2);
        pickOption(list, 0, 2);
        clickRow(list, R.id.xufangList, 1);
        LogisticsInquiryInfoActivity order = next(list, LogisticsInquiryInfoActivity.class);
        expectText(order, R.id.chufang_num, "P0003");
        assertEquals("收货地址：中心城区 人民街道 人民路100号", text(order, R.id.receipt_address));
        click(order, R.id.logistics_info);
        LogisticsInfoActivity traces = next(order, LogisticsInfoActivity.class);
        expectRows(traces, R.id.logistics_list, 3);
    }

    @Test
    public void showsWhatTheyAreGiven() {
        JSONObject request = new JSONObject();
        request.put("idCardNum", ID_CARD);
        request.put("canAgain", "1");
        // Takes the first prescription of the brkxfcx answer and passes it as the Medicine extra,
        // converted through JSON text into MedicineYYYResponse.
        JSONObject first = CreditPaymentTest.gateway("brkxfcx", request).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        Bundle extras = new Bundle();
        extras.putSerializable("Medicine", JSON.parseObject(first.toJSONString(), MedicineYYYResponse.class));
        PrescriptionInfoActivity1 info = start(PrescriptionInfoActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), PrescriptionInfoActivity1.class).putExtras(extras));
        assertEquals("P0001", text(info, R.id.chufang_num));
        assertEquals("56.80元", text(info, R.id.chufang_money1));
        clickRow(info, R.id.medicine_list, 1);
        DrugDetailsActivity drug = next(info, DrugDetailsActivity.class);
        assertEquals("阿司匹林肠溶片", text(drug, R.id.spm));
        assertEquals("每日一次", text(drug, R.id.yypc));

        XufangInfoListActivity tabs = start(XufangInfoListActivity.class);
        View renewable = fragmentView(tabs, XufangListFragment.class);
        expectRows(list(renewable, R.id.xufangList), 2);
        // Option 2 of the third drop-down narrows the list of this tab from two rows to one; its
        // counts include no header or footer.
        pickOption(renewable, 2, 2);
        expectRows(list(renewable, R.id.xufangList), 1);
        ((RadioButton) tabs.findViewById(R.id.be_expired)).setChecked(true);
        idle();
        View renewals = fragmentView(tabs, XufangList1Fragment.class);
        // This tab's list has a header and footer, so two renewals read as 4. Option 7 of its
        // first drop-down leaves one.
        expectRows(list(renewals, R.id.xufangList), 2 + 2);
        pickOption(renewals, 0, 7);
        expectRows(list(renewals, R.id.xufangList), 1 + 2);
    }

    private static View fragmentView(XufangInfoListActivity tabs, Class<?> type) {
        // Returns the view of the first attached fragment of that class. When none is attached,
        // the AssertionError names the class rather than leaving a null view to fail later.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
