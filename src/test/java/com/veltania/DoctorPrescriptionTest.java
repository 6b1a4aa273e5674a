/*
 * Tests of the doctor's review of a renewal that a patient applies for in the app, against a
 * freshly started backend. Setup logs the patient in and applies for renewal of the first listed
 * prescription with `ziti_rb` chosen. It then records the new application's id in `applied` and
 * logs in the doctor. `review` opens that application from the doctor's list and answers the audit
 * dialog. `patientOpens` logs the patient back in and opens the same application from the
 * patient's list. The tests cover approval through to the bill, and refusal followed by a repeated
 * review, the patient's view and the state filter.
 */
package com.veltania;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.KT_Activity.KaiFang.ContinuedApplicationResultActivity;
import com.veltania.KT_Activity.KaiFang.PaymentDetailActivity;
import com.veltania.KT_Activity.KaiFang.PrescribeContinuedListActivity;
import com.veltania.KT_Activity.KaiFang.UserChufangListActivity;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.KT_Activity.PrescriptionInfoActivity;
import com.veltania.KT_Activity.YiwuDoc.MedicineListActivity;
import com.veltania.KT_Activity.YiwuDoc.PrescriptionDetailsActivity;
import com.veltania.KT_Activity.YiwuDoc.PrescriptionInfoActivity0;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The doctor reviews the renewal 张伟 (13800000001) applies for in the app, of P0001. */
public class DoctorPrescriptionTest extends AppTestCase {
    /**
     * Id of the renewal created in setup; both list helpers search their rows for it.
     */
    private String applied;

    @Before
    public void applyInTheApp() throws Exception {
        backend.stop();
        backend = new BackendServer();
        backend.start();
        Global.setServer(backend.baseUrl());
        CreditPaymentTest.logIn("13800000001", "123456");
        PrescribeContinuedListActivity list = start(PrescribeContinuedListActivity.class);
        ((ListView) list.findViewById(R.id.prescription_list)).performItemClick(null, 0, 0);
        idle();
        PrescriptionInfoActivity0 info = next(list, PrescriptionInfoActivity0.class);
        ((RadioButton) info.findViewById(R.id.ziti_rb)).setChecked(true);
        click(info, R.id.apply);
        next(info, ContinuedApplicationResultActivity.class);
        List<JSONObject> renewals = backend.state().where("prescription_renewals", "oldPresId", "P0001");
        // The last of P0001's renewal rows is taken as the one the application just created.
        applied = renewals.get(renewals.size() - 1).getString("id");
        logInDoctor("Y3001", "123456");
    }

    /** Opens the application of the doctor's review list, then 审核 and the dialog's button. */
    private PrescriptionDetailsActivity review(String reason, int button) {
        MedicineListActivity list = start(MedicineListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.medicine_list)).getRefreshableView();
        // Position starts at 1, past the pull-to-refresh header at 0, and advances until the row's
        // renewal id equals `applied`.
        int position = 1;
        while (!applied.equals(((MedicineResponse) rows.getAdapter().getItem(position)).getOisPresContinue().getId())) {
            position++;
        }
        // The found position serves as both position and id for the click.
        rows.performItemClick(null, position, position);
        PrescriptionDetailsActivity details = follow(list, PrescriptionDetailsActivity.class);
        assertEquals("待审核", text(details, R.id.check_status));
        assertEquals("审核", text(details, R.id.check_btn));
        click(details, R.id.check_btn);
        AlertDialog audit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) audit.getWindow().findViewById(R.id.reason)).setText(reason);
        audit.getWindow().findViewById(button).performClick();
        idle();
        return details;
    }

    /** The patient opens the application from 我的续方. */
    private PrescriptionInfoActivity patientOpens() {
        CreditPaymentTest.logIn("13800000001", "123456");
        UserChufangListActivity mine = start(UserChufangListActivity.class);
        ListView rows = ((PullToRefreshListView) mine.findViewById(R.id.xufangList)).getRefreshableView();
        int position = 1;
        while (!applied.equals(((MedicineResponse) rows.getAdapter().getItem(position)).getOisPresContinue().getId())) {
            position++;
        }
        rows.performItemClick(null, position, position);
        idle();
        return next(mine, PrescriptionInfoActivity.class);
    }

    @Test
    public void theDoctorApprovesAndThePatientReachesTheBill() {
        // Approves with an empty reason.
        review("", R.id.define);
        assertEquals("审核提交成功", toast());
        JSONObject renewal = backend.state().find("prescription_renewals", "id", applied);
        // Approval sets the renewal's state to "2" and links a new prescription whose items equal
        // those of P0001.
        assertEquals("2", renewal.getString("state"));
        JSONObject written = backend.state().find("prescriptions", "presId", renewal.getString("newPresId"));
        assertEquals(backend.state().find("prescriptions", "presId", "P0001").getJSONArray("ITEMS"), written.getJSONArray("ITEMS"));

        PrescriptionInfoActivity info = patientOpens();
        assertEquals("待支付", text(info, R.id.xufang_status1));
        click(info, R.id.topay);
        // The bill is fetched before the payment screen starts, so the test polls for the started
        // intent.
        waitFor("bill", () -> shadowOf(info).peekNextStartedActivity() != null);
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, ((List<?>) pay.getSerializableExtra("pay_bill")).size());
        // The bill is stored under the application id as `jzlsh`.
        assertEquals("56.80", backend.state().find("bills", "jzlsh", applied).getString("total"));
    }

    @Test
    public void theDoctorRefusesWithAReasonOnce() {
        PrescriptionDetailsActivity details = review("请先复诊", R.id.cancel);
        JSONObject renewal = backend.state().find("prescription_renewals", "id", applied);
        // Refusal sets state "1" and keeps the typed reason.
        assertEquals("1", renewal.getString("state"));
        assertEquals("请先复诊", renewal.getString("reason"));

        // an application already reviewed is refused by the stand-in
        details = start(PrescriptionDetailsActivity.class, details.getIntent());
        click(details, R.id.check_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.define).performClick();
        idle();
        // The failure toast carries the backend's code, and the renewal keeps state "1".
        assertEquals("审核提交失败,9001", toast());
        assertEquals("1", renewal.getString("state"));

        PrescriptionInfoActivity info = patientOpens();
        assertEquals("审核不通过", text(info, R.id.xufang_status1));
        // A refused application offers no payment button.
        assertFalse(info.findViewById(R.id.topay).isShown());

        // 已退药, the last entries of the state filter, lists the returned applications only
        logInDoctor("Y3001", "123456");
        // Moved to state "9" directly in the backend row before the list loads.
        renewal.put("state", "9");
        MedicineListActivity list = start(MedicineListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.medicine_list)).getRefreshableView();
        // The unfiltered list must show more than three rows before the filter changes.
        waitFor("every application", () -> rows.getAdapter().getCount() > 3);
        ((Spinner) list.findViewById(R.id.area_filter)).setSelection(11);
        // Only data rows are counted, header and footer excluded, and exactly one must remain.
        waitFor("the returned one", () -> rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1);
    }
}
