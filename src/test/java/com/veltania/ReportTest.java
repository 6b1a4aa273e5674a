/*
 * Drives the report and health-file screens end to end against the backend reached through the
 * shared gateway. Each test first logs a member in by sending an SG0012 request and saving the
 * reply in Global. It then opens a screen with the extras the app's own entry points pass, and
 * asserts on what the lists, PDF view and empty layouts show once the asynchronous loads finish.
 * Login has to come before each start call, because the intents copy member number, id card and
 * token out of Global. The helpers read a list row through its adapter, read an EmptyLayout's
 * error state, and find a tab fragment's inner list.
 */
package com.veltania;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.barteksc.pdfviewer.PDFView;
import com.veltania.Common.Global;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.Entity.UserMemberResponse;
import com.veltania.KT_Activity.HealthArchivesActivity;
import com.veltania.KT_Activity.HealthArchivesAssayResultActivity;
import com.veltania.KT_Activity.HealthArchivesClinicActivity;
import com.veltania.KT_Activity.HealthArchivesHospitalActivity;
import com.veltania.KT_Activity.HealthArchivesInspectionResultActivity;
import com.veltania.KT_Activity.SelftestReportActivity;
import com.veltania.KT_Activity.SelftestReportListActivity;
import com.veltania.KT_Activity.YiwuDoc.ResidentHealthFileActivity;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;
import com.veltania.view.TabManager.ManagerTabClinicFragment;
import com.veltania.view.TabManager.ManagerTabHospitalFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReportTest extends AppTestCase {

    /** Logs the member in as the login screen does: SG0012, then saveUserInfo. */
    static void login(String phone, String password) {
        // The message nests as body.head.trans_no plus body.request, the envelope the gateway
        // parses, and the answer is unwrapped along body.response.
        JSONObject request = new JSONObject();
        request.put("login_name", phone);
        request.put("login_password", password);
        JSONObject head = new JSONObject();
        head.put("trans_no", "SG0012");
        JSONObject body = new JSONObject();
        body.put("head", head);
        body.put("request", request);
        JSONObject message = new JSONObject();
        message.put("body", body);
        // The JSON text goes straight to the gateway's process method, so no activity or network
        // thread takes part in logging in.
        JSONObject answer = JSON.parseObject(backend.gateway().process(message.toJSONString()))
                .getJSONObject("body").getJSONObject("response");
        // Any ret_code other than "0" fails with the whole reply as the message, so a failed
        // fixture login shows what the server answered.
        assertEquals(answer.toJSONString(), "0", answer.getString("ret_code"));
        // The reply is turned back into text and parsed as UserMemberResponse, so saveUserInfo
        // gets the same typed object the login screen stores; every later getProperty("user.*")
        // read depends on it.
        Global.getInstance().saveUserInfo(JSON.parseObject(answer.toJSONString(), UserMemberResponse.class));
    }

    /**
     * Both storage permissions are granted on the application shadow, so the report screen can
     * write and read the PDF without a permission request.
     */
    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The view with that id is cast to EmptyLayout; a wrong id ends in a ClassCastException or
     * NullPointerException rather than a readable assertion.
     */
    private static int errorState(Activity screen, int id) {
        return ((EmptyLayout) screen.findViewById(id)).getErrorState();
    }

    /**
     * A null convertView makes the adapter build a fresh row from its current data; position is an
     * adapter position, so it includes any header views.
     */
    private static TextView row(ListView list, int position, int id) {
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
    }

    @Test
    public void userCentreListsOwnCheckUpReportsAndOpensOneAsPdf() {
        login("13800000001", "123456");
        grantStorage();
        // as the user centre's 健康小屋自测报告 entry opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelftestReportListActivity.class);
        // These four extras match what the user centre entry passes; member number, id card and
        // token come from the login just saved.
        intent.putExtra("idcard", Global.getInstance().getProperty("user.member_idcard"));
        intent.putExtra("type", "1");
        intent.putExtra("member_num", Global.getInstance().getProperty("user.member_num"));
        intent.putExtra("access_token", Global.getInstance().getProperty("user.access_token"));
        SelftestReportListActivity list = start(SelftestReportListActivity.class, intent);
        ListView reports = list.findViewById(R.id.report_list);
        // The adapter is only set once the report list reply has arrived, so a non-null adapter
        // marks the load as finished.
        waitFor("reports", () -> reports.getAdapter() != null);
        assertEquals(2, reports.getAdapter().getCount());
        // The two rows keep the server's order, and each shows the address of its report.
        assertEquals("市中心医院", row(reports, 0, R.id.report_address).getText().toString());
        assertEquals("西区社区卫生服务中心", row(reports, 1, R.id.report_address).getText().toString());

        // A null view and id 0 are passed, so this only works while the list's click handler reads
        // nothing but the position.
        reports.performItemClick(null, 0, 0);
        SelftestReportActivity report = follow(list, SelftestReportActivity.class);
        PDFView pdf = report.findViewById(R.id.pdfview);
        // getFile turns non-null once the downloaded PDF is handed to the viewer; the page count
        // and the hidden empty layout then show that it rendered.
        waitFor("the PDF", () -> pdf.getFile() != null);
        assertEquals(1, pdf.getPageCount());
        assertEquals(EmptyLayout.HIDE_LAYOUT, errorState(report, R.id.empty_layout));
    }

    @Test
    public void anotherPersonsReportIsRefused() {
        login("13800000001", "123456");
        grantStorage();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelftestReportActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("member_num", Global.getInstance().getProperty("user.member_num"));
        intent.putExtra("access_token", Global.getInstance().getProperty("user.access_token"));
        // The screen is opened directly with report id R0003, skipping the list, to check a report
        // that does not belong to the logged-in member.
        intent.putExtra("report_id", "R0003");
        SelftestReportActivity report = start(SelftestReportActivity.class, intent);
        // After the toast, the screen must fall back to the NODATA state and must never have
        // loaded a file into the viewer.
        waitFor("the refusal", () -> "未查询到该报告".equals(toast()));
        assertEquals(EmptyLayout.NODATA, errorState(report, R.id.empty_layout));
        assertEquals(null, ((PDFView) report.findViewById(R.id.pdfview)).getFile());
    }

    @Test
    public void healthFileListsVisitsAndShowsTheirInspectionsAndAssays() {
        // the health file as the services screen opens it after the ConnectHealthFile match and judgeHaveGp
        login("13800000001", "123456");
        // The resident is built the way the services screen passes it, with name, id card and
        // third_user_id (used as archive id) copied from the logged-in member.
        ResidentInfoResponse resident = new ResidentInfoResponse();
        resident.setName(Global.getInstance().getProperty("user.member_name"));
        resident.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
        resident.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));
        Bundle extras = new Bundle();
        extras.putSerializable("resident", resident);
        // The resident travels as a Serializable extra, and from=user is passed alongside it.
        ResidentHealthFileActivity file = start(ResidentHealthFileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResidentHealthFileActivity.class).putExtras(extras).putExtra("from", "user"));
        click(file, R.id.ll_jzjl);
        HealthArchivesActivity archives = follow(file, HealthArchivesActivity.class);
        ListView visits = listOf(archives, ManagerTabClinicFragment.class);
        // Adapter counts include the pull-to-refresh header and footer views; for example, 2
        // visits with one header and one footer means a count of 4.
        waitFor("clinic visits", () -> visits.getAdapter().getCount() == 2 + visits.getHeaderViewsCount() + visits.getFooterViewsCount());
        ListView stays = listOf(archives, ManagerTabHospitalFragment.class);
        waitFor("hospital stays", () -> stays.getAdapter().getCount() == 1 + stays.getHeaderViewsCount() + stays.getFooterViewsCount());

        // The position is shifted past the header views so that the first real visit is clicked.
        visits.performItemClick(null, visits.getHeaderViewsCount(), 0);
        HealthArchivesClinicActivity clinic = follow(archives, HealthArchivesClinicActivity.class);
        assertEquals("心血管内科", text(clinic, R.id.dept_name_tv));
        ListView inspections = clinic.findViewById(R.id.inspection_result_lv);
        ListView assays = clinic.findViewById(R.id.assay_result_lv);
        ListView medicines = clinic.findViewById(R.id.medicine_result_lv);
        // The three lists get their adapters independently, so all three are awaited before any
        // count is read.
        waitFor("the visit's records", () -> inspections.getAdapter() != null && assays.getAdapter() != null
                && medicines.getAdapter() != null);
        assertEquals(1, inspections.getAdapter().getCount());
        assertEquals("心脏彩超", row(inspections, 0, R.id.inspection_name_tv).getText().toString());
        assertEquals(1, medicines.getAdapter().getCount());

        // Clicking the row's result icon opens the inspection detail from the clinic screen, which
        // is why follow is given the clinic activity.
        row(inspections, 0, R.id.inspection_result_iv).performClick();
        HealthArchivesInspectionResultActivity inspection = follow(clinic, HealthArchivesInspectionResultActivity.class);
        assertEquals("左室壁稍增厚", text(inspection, R.id.examine_result_tv));
        assertEquals("张伟", text(inspection, R.id.name_tv));

        // The first assay row's icon opens the assay detail, whose item list fills asynchronously
        // and so is awaited before it is counted.
        row(assays, 0, R.id.assay_result_iv).performClick();
        HealthArchivesAssayResultActivity assay = follow(clinic, HealthArchivesAssayResultActivity.class);
        ListView items = assay.findViewById(R.id.assay_list_detail_lv);
        waitFor("assay items", () -> items.getAdapter() != null);
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("血脂四项--", text(assay, R.id.project_name));
        assertEquals("总胆固醇", row(items, 0, R.id.assay_list_detail_name_tv).getText().toString());

        // Back on the archives screen, the first hospital stay is opened the same way, shifted
        // past the header views.
        stays.performItemClick(null, stays.getHeaderViewsCount(), 0);
        HealthArchivesHospitalActivity stay = follow(archives, HealthArchivesHospitalActivity.class);
        ListView stayAssays = stay.findViewById(R.id.assay_result_lv);
        // The department text and the assay adapter are filled from the reply, so both are
        // awaited; the department must be non-empty before its value is compared.
        waitFor("the stay", () -> !text(stay, R.id.dept_name_tv).isEmpty() && stayAssays.getAdapter() != null);
        assertEquals("骨科", text(stay, R.id.dept_name_tv));
        assertEquals("血常规", row(stayAssays, 0, R.id.assay_name_tv).getText().toString());
    }

    /**
     * The search runs over the fragments the activity currently holds and takes the first instance
     * of the tab class; that fragment must already have a view, or getView returns null.
     */
    private static ListView listOf(FragmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                View list = fragment.getView().findViewById(R.id.health_archives_lv);
                // health_archives_lv is a PullToRefreshListView wrapper, and getRefreshableView
                // returns the inner ListView whose adapter carries the rows.
                return ((com.handmark.pulltorefresh.library.PullToRefreshListView) list).getRefreshableView();
            }
        }
        // When no fragment matches, the test fails with the tab's simple name.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
