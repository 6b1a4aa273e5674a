package com.veltania;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.KT_Activity.YiwuDoc.MedicineListActivity;
import com.veltania.KT_Activity.YiwuDoc.PrescriptionDetailsActivity;
import com.veltania.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class DoctorPrescriptionTest extends AppTestCase {

    @Before
    public void logIn() {
        logInDoctor("Y3001", "123456");
    }

    /** Opens the application of the review list that renews the prescription oldPresId. */
    private PrescriptionDetailsActivity open(MedicineListActivity list, String oldPresId) {
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.medicine_list)).getRefreshableView();
        int position = 1;
        while (!oldPresId.equals(((MedicineResponse) rows.getAdapter().getItem(position)).getOisPresContinue().getOldPresId())) {
            position++;
        }
        rows.performItemClick(null, position, position);
        return follow(list, PrescriptionDetailsActivity.class);
    }

    private static String state(String id) {
        return backend.state().find("prescription_renewals", "id", id).getString("state");
    }

    @Test
    public void theDoctorApprovesOneRenewalAndRefusesAnother() {
        MedicineListActivity list = start(MedicineListActivity.class);
        PrescriptionDetailsActivity details = open(list, "P0009");
        assertEquals("待审核", text(details, R.id.check_status));
        assertEquals("刘芳", text(details, R.id.patient_name));
        click(details, R.id.check_btn);
        AlertDialog audit = (AlertDialog) ShadowDialog.getLatestDialog();
        audit.getWindow().findViewById(R.id.define).performClick();
        idle();
        assertEquals("审核提交成功", toast());
        assertEquals("2", state("XF90003"));
        assertEquals("YWTS001", backend.state().received().get(backend.state().received().size() - 1));

        details = open(list, "P0010");
        click(details, R.id.check_btn);
        audit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) audit.getWindow().findViewById(R.id.reason)).setText("请先复诊");
        audit.getWindow().findViewById(R.id.cancel).performClick();
        idle();
        assertEquals("1", state("XF90004"));
        assertEquals("请先复诊", backend.state().find("prescription_renewals", "id", "XF90004").getString("reason"));

        // an application already reviewed is refused by the stand-in
        details = start(PrescriptionDetailsActivity.class, details.getIntent());
        click(details, R.id.check_btn);
        audit = (AlertDialog) ShadowDialog.getLatestDialog();
        audit.getWindow().findViewById(R.id.define).performClick();
        idle();
        assertEquals("审核提交失败,9001", toast());
        assertEquals("1", state("XF90004"));
    }
}
