/*
 * Robolectric tests that drive the clinic-payment screens against a local backend server. Each
 * test restarts the backend from its seed data and logs a member in through the gateway. It then
 * opens screens, waits for their lists to load, and checks both the drawn rows and the backend's
 * tables and received transaction codes. The helpers build gateway envelopes, read backend rows,
 * find pager fragments by their FragmentPagerAdapter tag, and read or tap list rows while skipping
 * header views. In every payment path tested, the bills keep status "0" and the screen stays open.
 */
package com.veltania;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.norronix.security.token.data.EPUser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BalancePay;
import com.veltania.Entity.BalancePayDetail;
import com.veltania.Entity.LockResponse;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.Entity.XuFang.MedicineOisPresContinue;
import com.veltania.Entity.XuFang.MedicineOisPresInfoForContinue;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.Entity.YWOrderInfoResponse;
import com.veltania.KT_Activity.ChoosePatientActivity;
import com.veltania.KT_Activity.ClinicPaymentActivity;
import com.veltania.KT_Activity.KaiFang.PaymentDetailActivity;
import com.veltania.KT_Activity.MedicalInsuranceBalanceActivity;
import com.veltania.KT_Activity.PayCheckActivity;
import com.veltania.KT_Activity.TreatingPaymentDetailActivity;
import com.veltania.KT_Activity.TreatmentPayDetailActivity;
import com.veltania.KT_Activity.TreatmentPayFragActivity;
import com.veltania.KT_Activity.YiwuDoc.MobilePaymentActivity;
import com.veltania.KT_Activity.YyPaymentDetailAcitivity;
import com.veltania.KT_Activity.slides.Merge_billsActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;
import com.veltania.tools.MedicalInsuranceCertification;
import com.veltania.tools.ToolAnalysisData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clinic bills of a member, and paying them through the payment SDK's stand-in (unpaid). */
public class BillTest extends AppTestCase {

    /**
     * Runs before every test: the shared backend is replaced so that no payments, locks or edited
     * rows carry over from an earlier test.
     */
    @Before
    public void freshBackendAndLogIn() throws Exception {
        backend.stop();
        backend = new BackendServer();
        backend.start();
        // Global must point at the new server's base URL before logIn, because the old server has
        // just been stopped.
        Global.setServer(backend.baseUrl());
        logIn("13800000001", "123456");
    }

    /** Logs the member in as the login screen does: SG0012, saveUserInfo, then the SG0039 profile check. */
    static void logIn(String phone, String password) {
        JSONObject request = new JSONObject();
        request.put("login_name", phone);
        request.put("login_password", password);
        // The login request goes straight through the backend's gateway object as a JSON string,
        // so no screen is involved.
        JSONObject answer = gateway("SG0012", request);
        // The whole answer is the failure message, so a refused login shows the backend's reason;
        // "0" is the success code the tests expect.
        assertEquals(answer.toJSONString(), "0", answer.getString("ret_code"));
        // The JSONObject is written back to a string and parsed into UserMemberResponse, so
        // saveUserInfo gets a typed bean.
        Global.getInstance().saveUserInfo(JSON.parseObject(answer.toJSONString(), UserMemberResponse.class));
        new ToolAnalysisData(RuntimeEnvironment.getApplication()).subinfo();
    }

    /**
     * Wraps request as {"body":{"head":{"trans_no":code},"request":request}} and returns
     * body.response of the reply; for example, code "SG0012" puts "SG0012" in head.trans_no.
     */
    static JSONObject gateway(String code, JSONObject request) {
        JSONObject head = new JSONObject();
        head.put("trans_no", code);
        JSONObject body = new JSONObject();
        body.put("head", head);
        body.put("request", request);
        JSONObject message = new JSONObject();
        message.put("body", body);
        // If the reply has no body or response object, getJSONObject yields null, and the chained
        // call or the caller then throws NullPointerException.
        return JSON.parseObject(backend.gateway().process(message.toJSONString())).getJSONObject("body").getJSONObject("response");
    }

    /**
     * Looks up the record in table whose field equals value; the tests read and set fields on what
     * it returns.
     */
    static JSONObject row(String table, String field, String value) {
        return backend.state().find(table, field, value);
    }

    /** The list of the pager's page at position (FragmentPagerAdapter tags). */
    private ListView page(FragmentActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.my_appointment_pager);
        pager.setCurrentItem(position);
        idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the fragment for position without the adapter.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.my_appointment_lv)).getRefreshableView();
    }

    /** The text of view id in each data row of the list, as the adapter draws it. */
    static List<String> rows(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<String>();
        // Only data rows are read: with 1 header, 3 data rows and no footer, getCount is 4 and i
        // runs over 1..3.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // getView is given a null convertView, so each row is inflated fresh from the
            // adapter's current data rather than taken from the screen.
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    static void tapRow(ListView list, int row) {
        // row counts data rows from 0; the header count is added so the click reaches the adapter
        // position the item listener expects. The same number is passed as id.
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private void waitForRows(ListView list, int count) {
        // Polls until the adapter holds exactly count data rows, with headers and footers left out
        // of the count.
        waitFor(count + " rows", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count);
    }

    private static View inDialog(int id) {
        // Looks inside the most recently shown AlertDialog; if no dialog has been shown,
        // getLatestAlertDialog returns null and this throws.
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(id);
    }

    private void waitForToast(String part) {
        // Matches on part of the text, so a toast that only contains part still ends the wait.
        waitFor("a toast with " + part, () -> toast() != null && toast().contains(part));
    }

    @Test
    public void tabsListThePickedMembersVisitsAndTheirBillsOpen() {
        // The controller is kept rather than just the activity, so the test can pause and resume
        // the screen around the member-picker result.
        ActivityController<TreatmentPayFragActivity> controller = Robolectric.buildActivity(TreatmentPayFragActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TreatmentPayFragActivity.class)).setup();
        idle();
        TreatmentPayFragActivity screen = controller.get();
        assertEquals("张伟", text(screen, R.id.head_title));
        // The tabs are checked out of pager order: position 1 holds unpaid visits, 0 all, 3
        // refunded and 2 paid.
        ListView unpaid = page(screen, 1);
        waitForRows(unpaid, 1);
        assertEquals(Arrays.asList("J0001"), rows(unpaid, R.id.treatmentpay_orderno));
        assertEquals(Arrays.asList("￥126.50"), rows(unpaid, R.id.treatmentpayfrag_sum_tv));
        ListView all = page(screen, 0);
        waitForRows(all, 3);
        assertEquals(Arrays.asList("J0001", "J0002", "J0003"), rows(all, R.id.treatmentpay_orderno));
        ListView refunded = page(screen, 3);
        waitForRows(refunded, 1);
        assertEquals(Arrays.asList("J0003"), rows(refunded, R.id.treatmentpay_orderno));
        tapRow(refunded, 0);
        // Tapping the refunded visit opens its bill list, whose only bill B0004 must show the
        // refunded status.
        ListView refund = ((PullToRefreshListView) follow(screen, TreatmentPayDetailActivity.class).findViewById(R.id.lv_bills)).getRefreshableView();
        waitForRows(refund, 1);
        assertEquals(Arrays.asList("B0004"), rows(refund, R.id.order_no_tv));
        assertEquals(Arrays.asList("已退款"), rows(refund, R.id.pay_status_tv));
        ListView paid = page(screen, 2);
        waitForRows(paid, 1);
        assertEquals(Arrays.asList("J0002"), rows(paid, R.id.treatmentpay_orderno));
        assertEquals(Arrays.asList("￥80.00"), rows(paid, R.id.treatmentpayfrag_sum_tv));

        tapRow(paid, 0);
        TreatmentPayDetailActivity detail = follow(screen, TreatmentPayDetailActivity.class);
        ListView bills = ((PullToRefreshListView) detail.findViewById(R.id.lv_bills)).getRefreshableView();
        waitForRows(bills, 1);
        assertEquals("张伟", text(detail, R.id.head_refresh));
        assertEquals(Arrays.asList("B0002"), rows(bills, R.id.order_no_tv));
        assertEquals(Arrays.asList("已支付"), rows(bills, R.id.pay_status_tv));

        // The title picks another member of the family; back on the screen the tabs list theirs.
        click(screen, R.id.head_title);
        // The started-for-result intent is kept, because receiveResult must be given the same
        // intent to deliver the picker's answer back to the screen.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChoosePatientActivity choose = start(ChoosePatientActivity.class, pick);
        ListView people = (ListView) choose.findViewById(R.id.choose_patient);
        waitFor("the family", () -> people.getAdapter().getCount() == 2);
        // Picks the second family member; this plain ListView has no header offset.
        people.performItemClick(people.getAdapter().getView(1, null, people), 1, 1);
        // onActivityResult is delivered while the screen is paused and followed by onResume,
        // matching the order Android uses when a picked result comes back.
        controller.pause();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        controller.resume();
        assertEquals("张小明", text(screen, R.id.head_title));
        // The unpaid list object obtained before the switch is reused; it refreshes in place to
        // the new member's single visit J0004.
        waitFor("the member's visits", () -> rows(unpaid, R.id.treatmentpay_orderno).equals(Arrays.asList("J0004")));
        assertEquals(Arrays.asList("￥45.00"), rows(unpaid, R.id.treatmentpayfrag_sum_tv));
        // 全部 may lie outside the pager's kept pages, so it is opened again and asks on attach.
        ListView allNow = page(screen, 0);
        // paid and refunded are the lists fetched for the first member, so this also checks that
        // those pages were reloaded for the new member.
        waitFor("the member's other tabs", () -> rows(paid, R.id.treatmentpay_orderno).isEmpty()
                && rows(refunded, R.id.treatmentpay_orderno).isEmpty() && rows(allNow, R.id.treatmentpay_orderno).size() == 1);
    }

    @Test
    public void payingTheUnpaidBillsLocksThemAndLeavesThemUnpaid() {
        TreatmentPayFragActivity screen = start(TreatmentPayFragActivity.class);
        ListView unpaid = page(screen, 1);
        waitForRows(unpaid, 1);
        tapRow(unpaid, 0);
        Merge_billsActivity bills = follow(screen, Merge_billsActivity.class);
        ListView list = ((PullToRefreshListView) bills.findViewById(R.id.bill_item)).getRefreshableView();
        waitForRows(list, 2);
        assertEquals(Arrays.asList("B0001", "B0003"), rows(list, R.id.bill_num));
        assertEquals(Arrays.asList("未支付", "未支付"), rows(list, R.id.pay_status));
        assertEquals("126.50元", text(bills, R.id.total_amount));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.to_pay).getVisibility());

        // Unticks B0001, so the total drops to 126.50 − 86.50 = 40.00.
        tick(list, 0);
        waitFor("the new total", () -> text(bills, R.id.total_amount).equals("40.00元"));
        click(bills, R.id.go_to_pay);
        // go_to_pay opens the payment-choice dialog, and pay_tv in it starts the payment.
        inDialog(R.id.pay_tv).performClick();
        waitForToast("未支付");
        // The payment is the first row of the payments table, recorded for the ticked amount only.
        JSONObject payment = backend.state().table("payments").getJSONObject(0);
        assertEquals("unpaid", payment.getString("status"));
        assertEquals("40.00", payment.getString("amount"));
        // Only the ticked bill B0003 is tied to the payment's bill_no; the unticked B0001 gets
        // none.
        assertEquals(payment.getString("bill_no"), row("bills", "order_no", "B0003").getString("bill_no"));
        assertEquals(null, row("bills", "order_no", "B0001").getString("bill_no"));
        assertEquals("0", row("bills", "order_no", "B0003").getString("status"));
        assertFalse(bills.isFinishing());
        // The transaction codes are checked by name only: these three must have reached the
        // backend, and YWZF0014 must not have.
        assertTrue(backend.state().received().containsAll(Arrays.asList("YWZF0010", "YWZF0002", "YWZF0004")));
        assertFalse(backend.state().received().contains("YWZF0014"));

        // With nothing ticked there is nothing to pay.
        tick(list, 1);
        waitFor("no total", () -> text(bills, R.id.total_amount).equals("0.00元"));
        waitOutDoubleTapGuard();
        click(bills, R.id.go_to_pay);
        // A zero total is refused in a dialog before any request is sent, so the payments table
        // still holds only the earlier row.
        assertEquals("支付的金额需大于0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, backend.state().table("payments").size());
    }

    /** Ticks or unticks the bill in row. */
    private static void tick(ListView list, int row) {
        // Clicks pay_check in a freshly inflated row view; the adapter's click listener changes
        // the selection, and the total on the screen then follows.
        list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list).findViewById(R.id.pay_check).performClick();
    }

    /** 未支付 → the visit → 查看详情 on its first bill. */
    private TreatingPaymentDetailActivity firstBillDetail() {
        TreatmentPayFragActivity screen = start(TreatmentPayFragActivity.class);
        ListView unpaid = page(screen, 1);
        waitForRows(unpaid, 1);
        tapRow(unpaid, 0);
        Merge_billsActivity bills = follow(screen, Merge_billsActivity.class);
        ListView list = ((PullToRefreshListView) bills.findViewById(R.id.bill_item)).getRefreshableView();
        waitForRows(list, 2);
        // next_detail_tv of the first data row (B0001) opens that bill's detail screen.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.next_detail_tv).performClick();
        TreatingPaymentDetailActivity detail = follow(bills, TreatingPaymentDetailActivity.class);
        return detail;
    }

    @Test
    public void aBillsItemsShowAndItsPaymentStaysUnpaid() {
        TreatingPaymentDetailActivity detail = firstBillDetail();
        ListView items = (ListView) detail.findViewById(R.id.ls_payproject);
        // Bill B0001 carries two item rows and a fee of 86.50, the same amount counted in the
        // merged total.
        waitFor("the items", () -> items.getAdapter().getCount() == 2);
        assertEquals("B0001", text(detail, R.id.order_no_tv));
        assertEquals("86.50元", text(detail, R.id.fee_tv));
        assertEquals("未支付", text(detail, R.id.paied_or_not));

        click(detail, R.id.submit_tv);
        // The payment-choice dialog appears after the screen's own request returns, so the test
        // waits for it rather than checking at once.
        waitFor("the payment choice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        inDialog(R.id.pay_tv).performClick();
        waitForToast("未支付");
        // The bill stays unpaid in the backend.
        assertEquals("0", row("bills", "order_no", "B0001").getString("status"));
        assertFalse(detail.isFinishing());
    }

    /** A bill on an insurance card: 去认证 leads to mobile insurance payment, the PIN and the balance. */
    @Test
    public void anInsuranceCardBillLeadsThroughCertificationToTheBalance() {
        // Marking the seeded visit J0001 with card type "01" before any screen opens makes its
        // bill an insurance-card bill, which sends submit to the certification prompt.
        row("visits", "jzlsh", "J0001").put("card_type", "01");
        TreatingPaymentDetailActivity detail = firstBillDetail();
        click(detail, R.id.submit_tv);
        waitFor("the certification prompt", () -> inDialog(R.id.btn_next) != null);
        assertEquals("您的医保支付未授权，请前往认证", ((TextView) inDialog(R.id.message_tv)).getText().toString());
        assertEquals("去认证", ((TextView) inDialog(R.id.btn_next)).getText().toString());
        inDialog(R.id.btn_next).performClick();

        // The certification step leads to MobilePaymentActivity for the logged-in member.
        MobilePaymentActivity insurance = next(detail, MobilePaymentActivity.class);
        assertEquals("张伟", text(insurance, R.id.member_name));
        click(insurance, R.id.balance_inquire);
        // Entering the PIN on the security keyboard leads on to the balance screen, which loads
        // the figures shown.
        typePin("135790");
        MedicalInsuranceBalanceActivity balance = next(insurance, MedicalInsuranceBalanceActivity.class);
        waitFor("the balance", () -> text(balance, R.id.this_year_balance).equals("1256.30"));
        assertEquals("职工基本医疗保险", text(balance, R.id.xianzhong));
    }

    /** PayCheckActivity as TreatingPaymentDetailActivity starts it with the insurance token. */
    @Test
    public void theInsuranceCheckShowsTheSharesAndTheCashPartStaysUnpaid() {
        // Locks bill B0001 through YWZF0004 the way the detail screen would, so that
        // PayCheckActivity gets a real LockResponse.
        JSONObject lock = new JSONObject();
        lock.put("member_num", Global.getInstance().getProperty("user.member_num"));
        lock.put("access_token", Global.getInstance().getProperty("user.access_token"));
        lock.put("org_code", "H001");
        lock.put("total_amount", "86.50");
        lock.put("detail", JSONArray.parseArray("[{\"order_no\":\"B0001\"}]"));
        LockResponse lockResponse = JSON.parseObject(gateway("YWZF0004", lock).toJSONString(), LockResponse.class);

        // The token comes from the full insurance step in insuranceToken, so the settlement is
        // computed for a token the backend issued.
        PayCheckActivity check = start(PayCheckActivity.class, payCheck(insuranceToken(), lockResponse));
        waitFor("the settlement", () -> text(check, R.id.tatal_fee).equals("86.50元"));
        // The whole 86.50 falls to the cash share, with nothing covered by insurance.
        assertEquals("0.00元", text(check, R.id.yb_total_fee));
        assertEquals("86.50元", text(check, R.id.zf_total_fee));
        click(check, R.id.check_to_pay);
        waitForToast("未支付");
        assertEquals("0", row("bills", "order_no", "B0001").getString("status"));
        // Paying the cash part never sends YWZF0013, and the bill keeps status "0".
        assertFalse(backend.state().received().contains("YWZF0013"));

        // "token-1" was never issued by the backend, so the screen shows its refusal and leaves
        // the fee fields empty.
        PayCheckActivity madeUp = start(PayCheckActivity.class, payCheck("token-1", lockResponse));
        TextView message = (TextView) madeUp.findViewById(R.id.error_layout).findViewById(R.id.tv_error_layout);
        waitFor("the refusal", () -> message.getText().toString().equals("医保令牌无效，请重新输入支付密码"));
        assertEquals("", text(madeUp, R.id.tatal_fee));
        // 确认支付 lies under the refusal: a tap there reaches the refusal, not the payment
        tap(madeUp.findViewById(R.id.check_to_pay));
        idle();
    }

    /** PaymentDetailActivity as PrescriptionInfoActivity starts it: the unpaid bills and the prescription. */
    @Test
    public void theBillPaymentScreenShowsItemsAndCreditPayLeavesItUnpaid() {
        // Queries the unpaid bills of visit J0001 through YWZF0002 and keeps the first detail
        // entry as the pay_bill extra the screen expects.
        JSONObject query = new JSONObject();
        query.put("member_num", Global.getInstance().getProperty("user.member_num"));
        query.put("access_token", Global.getInstance().getProperty("user.access_token"));
        query.put("org_code", "H001");
        query.put("sfzhm", "110101199001011237");
        query.put("jzlsh", "J0001");
        ArrayList<YWOrderInfoResponse> payBill = new ArrayList<YWOrderInfoResponse>();
        payBill.add(JSON.parseObject(gateway("YWZF0002", query).getJSONObject("details").getJSONArray("detail")
                .getJSONObject(0).toJSONString(), YWOrderInfoResponse.class));
        MedicineResponse medicine = new MedicineResponse();
        MedicineOisPresContinue continued = new MedicineOisPresContinue();
        continued.setBranchCode("H001");
        continued.setPatIdCard("110101199001011237");
        medicine.setOisPresContinue(continued);
        // Pres is an inner class of MedicineResponse, so it is created through an existing
        // instance; it carries the patient name the screen shows.
        MedicineResponse.Pres pres = medicine.new Pres();
        MedicineOisPresInfoForContinue info = new MedicineOisPresInfoForContinue();
        info.setPatName("张伟");
        pres.setOisPresInfoForContinue(info);
        medicine.setPres(new ArrayList<MedicineResponse.Pres>(Arrays.asList(pres)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentDetailActivity.class);
        intent.putExtra("medicineResponse", medicine);
        intent.putExtra("pay_bill", payBill);

        PaymentDetailActivity detail = start(PaymentDetailActivity.class, intent);
        ListView items = (ListView) detail.findViewById(R.id.ls_payproject);
        waitFor("the items", () -> items.getAdapter().getCount() == 2);
        assertEquals("B0001", text(detail, R.id.order_no_tv));
        assertEquals("张伟", text(detail, R.id.name_tv));
        click(detail, R.id.submit_tv);
        waitFor("the payment choice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // check_nsxyf is ticked before pay_tv, which selects the credit payment and brings up a
        // confirmation showing the 86.50 amount.
        inDialog(R.id.check_nsxyf).performClick();
        inDialog(R.id.pay_tv).performClick();
        assertEquals("86.50元", ((TextView) inDialog(R.id.message_tv)).getText().toString());
        inDialog(R.id.btn_right).performClick();
        // The credit service is not available, so the flow ends with that toast while the bill
        // stays unpaid and the screen stays open.
        waitForToast("信用支付服务不可用");
        assertEquals("0", row("bills", "order_no", "B0001").getString("status"));
        assertFalse(detail.isFinishing());
    }

    /** The insurance screens show what they are given: the user of the security keyboard; no token, no balance. */
    @Test
    public void insuranceAndPaymentInfoScreensShowWhatTheyAreGiven() {
        // The EPUser extra fills MobilePaymentActivity directly; isOpenPay true is shown as the
        // "已开通" status.
        EPUser user = new EPUser();
        user.name = "张伟";
        user.idcard = "110101199001011237";
        user.cardNum = "330100D15600000512";
        user.isOpenPay = true;
        Intent mobile = new Intent(RuntimeEnvironment.getApplication(), MobilePaymentActivity.class);
        mobile.putExtra("user", user);
        MobilePaymentActivity payment = start(MobilePaymentActivity.class, mobile);
        assertEquals("张伟", text(payment, R.id.member_name));
        assertEquals("已开通", text(payment, R.id.tv_status));
        assertEquals("330100D15600000512", text(payment, R.id.card_num));

        Intent balance = new Intent(RuntimeEnvironment.getApplication(), MedicalInsuranceBalanceActivity.class);
        balance.putExtra("user", user);
        // Without a token extra the balance screen only shows the invalid-token toast.
        start(MedicalInsuranceBalanceActivity.class, balance);
        waitForToast("医保令牌无效");

        Intent booked = new Intent(RuntimeEnvironment.getApplication(), YyPaymentDetailAcitivity.class);
        booked.putExtra("hos", "市中心医院");
        booked.putExtra("doc", "王建国");
        booked.putExtra("clinic_fee", "12.00");
        YyPaymentDetailAcitivity appointment = start(YyPaymentDetailAcitivity.class, booked);
        assertEquals("12.00", text(appointment, R.id.reg_treatfee_tv));
        assertEquals("市中心医院", text(appointment, R.id.hospital_name_tv));
        assertEquals("王建国", text(appointment, R.id.doctor_name_tv));
        // The patient name is not in the intent; the screen shows the logged-in member.
        assertEquals("张伟", text(appointment, R.id.patient_name_tv));
        assertEquals("诊间详情", text(start(ClinicPaymentActivity.class), R.id.head_title));
    }

    /** An insurance token of 张伟 as the app gets one: the insurance step and the PIN on the token keyboard. */
    private String insuranceToken() {
        // A plain empty Activity hosts the certification call, because Certification needs an
        // activity to start MobilePaymentActivity from.
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        MedicalInsuranceCertification.Certification(payment);
        MobilePaymentActivity insurance = next(payment, MobilePaymentActivity.class);
        click(insurance, R.id.balance_inquire);
        typePin("135790");
        // The token is read from the intent that started the balance screen after the PIN was
        // entered.
        return next(insurance, MedicalInsuranceBalanceActivity.class).getIntent().getStringExtra("token");
    }

    private Intent payCheck(String token, LockResponse lockResponse) {
        // Builds the BalancePay extra PayCheckActivity reads: one detail for bill B0001 and the
        // given token. Only the token differs between the test's two calls.
        BalancePay balancePay = new BalancePay();
        balancePay.setToken(token);
        balancePay.setOrg_code("H001");
        balancePay.setBody_type("01");
        ArrayList<BalancePayDetail> details = new ArrayList<BalancePayDetail>();
        BalancePayDetail detail = new BalancePayDetail();
        detail.setOrder_no("B0001");
        detail.setHis_ordno("HIS0001");
        details.add(detail);
        balancePay.setDetails(details);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayCheckActivity.class);
        intent.putExtra("balancePay", balancePay);
        intent.putExtra("lockResponse", lockResponse);
        return intent;
    }

    @Test
    public void tappingTheBillRowAreaTicksItsBox() {
        TreatmentPayFragActivity screen = start(TreatmentPayFragActivity.class);
        ListView unpaid = page(screen, 1);
        waitForRows(unpaid, 1);
        tapRow(unpaid, 0);
        Merge_billsActivity bills = follow(screen, Merge_billsActivity.class);
        ListView list = ((PullToRefreshListView) bills.findViewById(R.id.bill_item)).getRefreshableView();
        waitForRows(list, 2);
        assertEquals("126.50元", text(bills, R.id.total_amount));
        // Clicking pay_check_ll, the row area around the box, changes the selection just as the
        // box does: 126.50 drops to 40.00.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.pay_check_ll).performClick();
        waitFor("the new total", () -> text(bills, R.id.total_amount).equals("40.00元"));
    }
}
