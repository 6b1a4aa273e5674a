/*
 * Checks the hospital-stay screens against a fresh backend: the list reached from the hospital
 * menu, one stay's details, and ordering a deposit for a stay. Setup restarts the backend, logs in
 * through BillTest's helper and waits for the profile check, so every test starts logged in with
 * the two seeded stays. The deposit tests step through the confirm dialog and the payment dialog.
 * They then check the payments and stays tables and the transaction codes the backend received.
 */
package com.veltania;

import android.app.Dialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.KT_Activity.HospitalizationDetailActivity;
import com.veltania.KT_Activity.HospitalizationListActivity;
import com.veltania.KT_Activity.HospitalizationmainActivity;
import com.veltania.KT_Activity.Prepaid_PaymentActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;
import com.veltania.backend.BackendState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A member's hospital stays, and a deposit paid through the payment SDK's stand-in (unpaid). */
public class HospitalStayTest extends AppTestCase {

    @Before
    public void freshBackendAndLogIn() throws Exception {
        // Replacing the server drops payment rows written by an earlier test, which the null check
        // in the refusal test depends on.
        backend.stop();
        backend = new BackendServer();
        backend.start();
        Global.setServer(backend.baseUrl());
        BillTest.logIn("13800000001", "123456");
        // The profile check is answered asynchronously, so waiting here means every test starts
        // after its answer.
        waitFor("the profile check", () -> Global.getInstance().isPerfectinfo());
    }

    /** The stays list opened from the hospital menu entry, as the home screen's 住院 entry does. */
    private HospitalizationListActivity stays(int entry) {
        HospitalizationmainActivity main = start(HospitalizationmainActivity.class);
        click(main, entry);
        HospitalizationListActivity list = follow(main, HospitalizationListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.hospitalization_list);
        // Returns only once both seeded stays are in the adapter, so callers can safely use rows 0
        // and 1.
        waitFor("the stays", () -> rows.getAdapter().getCount() == 2);
        return list;
    }

    private static ListView rows(HospitalizationListActivity list) {
        return (ListView) list.findViewById(R.id.hospitalization_list);
    }

    private static void clickIn(Dialog dialog, int id) {
        // Looks the view up through the dialog's window, which holds the dialog's own layout.
        dialog.getWindow().findViewById(id).performClick();
    }

    /**
     * Goes through the deposit entry yjjcz rather than zyxx. Row 0 is the stay still in hospital
     * and row 1 the discharged one. The wait on the name field ensures the stay's data has reached
     * the payment screen.
     */
    private Prepaid_PaymentActivity deposit(int row) {
        HospitalizationListActivity list = stays(R.id.yjjcz);
        BillTest.tapRow(rows(list), row);
        Prepaid_PaymentActivity prepaid = follow(list, Prepaid_PaymentActivity.class);
        waitFor("the stay", () -> !text(prepaid, R.id.name).isEmpty());
        return prepaid;
    }

    @Test
    public void staysAreListedAndOneOpens() {
        HospitalizationListActivity list = stays(R.id.zyxx);
        assertEquals("张伟", text(list, R.id.head_title));
        assertEquals(Arrays.asList("Z0001", "Z0002"), BillTest.rows(rows(list), R.id.no_num));
        // The second stay's discharge date is 33 days before today, in the format
        // BackendState.date produces.
        assertEquals(BackendState.date(-33), BillTest.rows(rows(list), R.id.chuyuan_date).get(1));

        BillTest.tapRow(rows(list), 0);
        HospitalizationDetailActivity detail = follow(list, HospitalizationDetailActivity.class);
        waitFor("the stay", () -> text(detail, R.id.name).equals("张伟"));
        assertEquals("冠状动脉粥样硬化性心脏病", text(detail, R.id.diagnosis));
        assertEquals("3000.00", text(detail, R.id.amount));
        assertEquals("1200.00", text(detail, R.id.balance));
        assertEquals("未欠费", text(detail, R.id.is_arrears));
        assertEquals("就诊卡", text(detail, R.id.treatcard_type));
    }

    @Test
    public void aDepositIsOrderedAndStaysUnpaid() {
        Prepaid_PaymentActivity prepaid = deposit(0);
        assertEquals("1200.00", text(prepaid, R.id.balance_tv));
        type(prepaid, R.id.paynum_tv, "800");
        click(prepaid, R.id.submit_tv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm text is built from the hospital, the admission date taken from the Z0001 row
        // and formatted by TurnDate, and the typed amount of 800.
        assertEquals("市中心医院\n入院时间：" + Global.getInstance().TurnDate(backend.state().find("stays", "jzlsh", "Z0001").getString("date"))
                + "\n充值金额：800元", ((android.widget.TextView) confirm.getWindow().findViewById(R.id.message_tv)).getText().toString());
        clickIn(confirm, R.id.btn_right);
        // pay_tv in the second dialog sends the order; the answer's toast reports it unpaid.
        clickIn(ShadowDialog.getLatestDialog(), R.id.pay_tv);
        waitFor("the payment answer", () -> toast() != null && toast().contains("未支付"));
        JSONObject payment = backend.state().find("payments", "kind", "deposit");
        assertEquals("800.00", payment.getString("amount"));
        assertEquals("unpaid", payment.getString("status"));
        // yjjze stays at 3000.00, the amount the detail screen shows, so an unpaid order changes
        // nothing on the stay.
        assertEquals("3000.00", backend.state().find("stays", "jzlsh", "Z0001").getString("yjjze"));
        // All three codes must have been received, in any order.
        assertTrue(backend.state().received().containsAll(Arrays.asList("YWZF0005", "YWZF0011", "YWZF0006")));
    }

    @Test
    public void aZeroDepositAndADischargedPatientAreRefused() {
        // An amount of 0 passes both dialogs and is refused only at the pay step, so no deposit
        // row is written.
        Prepaid_PaymentActivity prepaid = deposit(0);
        type(prepaid, R.id.paynum_tv, "0");
        click(prepaid, R.id.submit_tv);
        clickIn(ShadowDialog.getLatestDialog(), R.id.btn_right);
        clickIn(ShadowDialog.getLatestDialog(), R.id.pay_tv);
        waitFor("the refusal", () -> "充值金额须大于0".equals(toast()));
        assertEquals(null, backend.state().find("payments", "kind", "deposit"));

        Prepaid_PaymentActivity discharged = deposit(1);
        // For the discharged stay, the submit is refused at once, with no dialog.
        click(discharged, R.id.submit_tv);
        assertEquals("该病人已出院", toast());
    }
}
