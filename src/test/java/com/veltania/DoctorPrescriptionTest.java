package com.veltania;

import android.app.AlertDialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.UserLoginResponse;
import com.veltania.KT_Activity.KaiFang.UserChufangListActivity;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.KT_Activity.YiwuDoc.MedicineListActivity;
import com.veltania.KT_Activity.YiwuDoc.PrescriptionDetailsActivity;
import com.veltania.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
    public void theDoctorApprovesOneRenewalAndRefusesAnother() throws Exception {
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

        // the patient's renewal list shows both results
        logInPatient("13800000002", "654321");
        UserChufangListActivity mine = start(UserChufangListActivity.class);
        ListView rows = ((PullToRefreshListView) mine.findViewById(R.id.xufangList)).getRefreshableView();
        for (int position = 1; position < rows.getAdapter().getCount() - rows.getFooterViewsCount(); position++) {
            MedicineResponse row = (MedicineResponse) rows.getAdapter().getItem(position);
            View item = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(position - 1, null, rows);
            String shown = ((TextView) item.findViewById(R.id.state)).getText().toString();
            if ("XF90003".equals(row.getOisPresContinue().getId())) {
                assertEquals("待支付", shown);
            } else if ("XF90004".equals(row.getOisPresContinue().getId())) {
                assertEquals("审核不通过", shown);
            }
        }
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Logs the patient in as the login screen does: the REST log in, kept by saveMemberInfo. */
    private void logInPatient(String phone, String password) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl()
                + "/api/KtbaseMember/GetLoginbaseMember?MemberCode=" + phone + "&MemberPass=" + password).openConnection();
        String answer = new String(readAll(http.getInputStream()), StandardCharsets.UTF_8);
        Global.getInstance().saveMemberInfo(JSON.parseObject(answer).getObject("data", UserLoginResponse.class));
    }
}
