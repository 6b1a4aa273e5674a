/*
 * Exercises the doctor side of the app. Before each test the launcher is started and a doctor is
 * logged in: a PUB001 request goes through the gateway and the reply is saved in Global as
 * DocInfoResponse. Each test then opens a feature from the doctor home screen, follows the
 * activity it starts, and asserts on pull-to-refresh lists, spinner filters, charts and toasts.
 * The helpers hide the pull-to-refresh wrapper: they unwrap the inner ListView, count and index
 * data rows past header and footer views, fire the pull-up listener through reflection, and read
 * the EmptyLayout message.
 */
package com.veltania;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.DocLoginInfo;
import com.veltania.Entity.YiwuDoc.DocInfoResponse;
import com.veltania.KT_Activity.MainActivity;
import com.veltania.KT_Activity.YiwuDoc.ChronicDmListActivity;
import com.veltania.KT_Activity.YiwuDoc.ContractExpiredActivity;
import com.veltania.KT_Activity.YiwuDoc.ContractedChronicActivity;
import com.veltania.KT_Activity.YiwuDoc.ContractedResidentListActivity;
import com.veltania.KT_Activity.YiwuDoc.ContractedResidentSpecialListActivity;
import com.veltania.KT_Activity.YiwuDoc.ResidentHealthFileActivity;
import com.veltania.KT_Activity.YiwuDoc.ResidentIndexActivity;
import com.veltania.KT_Activity.YiwuDoc.YiwuDocCenterActivity;
import com.veltania.KT_Activity.YiwuDoc.YiwuDocIndexActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.view.EmptyLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's residents, contracts ending and ended, a resident's visits and file, chronic disease lists. */
public class ResidentTest extends AppTestCase {

    /** The program starts, and the doctor logs in through the stand-in and is kept as the login screen keeps him. */
    @Before
    public void logInDoctor() {
        // MainActivity runs its start-up first; the activity it starts is then taken off the
        // queue, so later follow calls do not find it.
        MainActivity launcher = start(MainActivity.class);
        shadowOf(launcher).getNextStartedActivity();
        DocLoginInfo login = new DocLoginInfo();
        login.setLogin_code("Y3001");
        login.setLogin_password("123456");
        // JsonTool builds the PUB001 envelope around the login and unwraps the reply, so the saved
        // DocInfoResponse matches what the login screen keeps.
        JSONObject answer = JsonTool.getResponseJson(backend.gateway().process(JsonTool.complexMap2JsonM9ByRequest("PUB001", login)));
        Global.getInstance().saveDocInfo(JSON.parseObject(answer.toJSONString(), DocInfoResponse.class));
    }

    private static ListView list(View parent, int id) {
        // The id must name a PullToRefreshListView; the inner ListView it wraps is the one holding
        // the adapter.
        return ((PullToRefreshListView) parent.findViewById(id)).getRefreshableView();
    }

    private static int rows(ListView list) {
        // Only data rows are counted; a list with one header, one footer and 10 residents has an
        // adapter count of 12 and yields 10.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row of a pull-to-refresh list (0 is the first resident), as the list shows it. */
    private static View row(ListView list, int index) {
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    private static String rowText(ListView list, int index, int id) {
        return ((TextView) row(list, index).findViewById(id)).getText().toString();
    }

    /** The user pulls the list up past its end. */
    @SuppressWarnings("unchecked")
    private static void pullUp(View parent, int id) {
        PullToRefreshListView view = parent.findViewById(id);
        // The private onRefreshListener2 field is read and its pull-up callback is called
        // directly, as a finished drag would do; renaming that field breaks this helper.
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(view, "onRefreshListener2").onPullUpToRefresh(view);
    }

    private static String emptyMessage(View parent) {
        EmptyLayout empty = parent.findViewById(R.id.empty_layout);
        // The private messageView field of EmptyLayout is read through reflection, so this helper
        // is tied to that field name.
        return ReflectionHelpers.<TextView>getField(empty, "messageView").getText().toString();
    }

    private YiwuDocIndexActivity home() {
        return start(YiwuDocIndexActivity.class);
    }

    @Test
    public void signedResidentsPageAndSearchByName() {
        YiwuDocIndexActivity home = home();
        click(home, R.id.btn_qyjm);
        ContractedResidentListActivity residents = follow(home, ContractedResidentListActivity.class);
        View screen = residents.getWindow().getDecorView();
        ListView list = list(screen, R.id.resident_list);
        // The first page holds 10 residents, and row 0 carries the expiry label.
        assertEquals(10, rows(list));
        assertEquals("张伟", rowText(list, 0, R.id.name));
        assertEquals("签约到期", rowText(list, 0, R.id.expire_tv));
        // Appending /gone to the base URL makes the next page request fail, so the list should
        // switch to NETWORK_ERROR; the server is restored before the retry.
        Global.setServer(backend.baseUrl() + "/gone");
        pullUp(screen, R.id.resident_list);
        EmptyLayout empty = residents.findViewById(R.id.empty_layout);
        waitFor("the failed page", () -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
        Global.setServer(backend.baseUrl());
        pullUp(screen, R.id.resident_list);
        // The retry still brings page two, 10 + 2 = 12 rows, which shows that the failed attempt
        // did not advance the page.
        waitFor("the second page", () -> rows(list) == 12);
        pullUp(screen, R.id.resident_list);
        // A third pull finds nothing more and only shows a toast, leaving the count at 12.
        waitFor("the end of the list", () -> "暂无更多数据".equals(toast()));
        assertEquals(12, rows(list));

        EditText search = residents.findViewById(R.id.new_search_et);
        search.setText("王");
        // onEditorAction with IME_ACTION_SEARCH starts the screen's search the same way the
        // keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> rows(list) == 2);
        assertEquals("王大明", rowText(list, 0, R.id.name));
        assertEquals("王秀英", rowText(list, 1, R.id.name));
        search.setText("不存在");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no matches empties the list, and the empty layout then shows its message.
        waitFor("the empty search", () -> rows(list) == 0);
        assertEquals("暂无签约用户", emptyMessage(screen));
    }

    @Test
    public void aResidentOfTheRegionShowsVisitsAndHealthFile() {
        // the doctor centre gets the team's regions, which the residents' list filters by
        start(YiwuDocCenterActivity.class);
        YiwuDocIndexActivity home = home();
        click(home, R.id.btn_jmda);
        ContractedResidentSpecialListActivity files = follow(home, ContractedResidentSpecialListActivity.class);
        View screen = files.getWindow().getDecorView();
        assertEquals("居民档案列表", text(files, R.id.head_title));
        ListView list = list(screen, R.id.special_list);
        // The team's files come to 17 over two pages: 10 on the first, 7 more after one pull-up.
        waitFor("the first page of the team's files", () -> rows(list) == 10);
        pullUp(screen, R.id.special_list);
        waitFor("the second page", () -> rows(list) == 17);
        ((Spinner) files.findViewById(R.id.area_filter)).setSelection(0);
        // Selecting the first region reloads the list, filtered down to that region's 6 files.
        waitFor("the files of 宾王社区", () -> rows(list) == 6);
        assertEquals("王秀英", rowText(list, 1, R.id.name));

        // The look button inside the second data row opens that resident's index screen.
        row(list, 1).findViewById(R.id.look_btn).performClick();
        ResidentIndexActivity resident = follow(files, ResidentIndexActivity.class);
        assertEquals("王秀英", text(resident, R.id.resident_name_tv));
        LineChart pressure = resident.findViewById(R.id.chronic_chart_hyp);
        LineChart sugar = resident.findViewById(R.id.chronic_chart_dm);
        // Each chart gets its data only when the visits reply arrives, so both are awaited.
        waitFor("the visits", () -> pressure.getData() != null && sugar.getData() != null);
        // The first point of the first blood-pressure data set must be exactly 160 (tolerance 0),
        // and the sugar chart must hold two points.
        assertEquals(160f, pressure.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(2, sugar.getData().getDataSetByIndex(0).getEntryCount());

        click(resident, R.id.ll_jkda);
        ResidentHealthFileActivity file = follow(resident, ResidentHealthFileActivity.class);
        assertEquals("健康档案", text(file, R.id.head_title));
        click(file, R.id.ll_zl);
        // For this resident the ll_zl entry is refused with a toast, while ll_gxy opens a browser
        // page.
        waitFor("the refusal", () -> "该居民未纳入肿瘤管理".equals(toast()));
        click(file, R.id.ll_gxy);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can then
        // take it and inspect it.
        waitFor("the management card", () -> shadowOf(file).peekNextStartedActivity() != null);
        Intent page = shadowOf(file).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("GXY1001"));
    }

    @Test
    public void contractsEndingAndEndedFilterByDays() {
        YiwuDocIndexActivity home = home();
        click(home, R.id.btn_qydq);
        ContractExpiredActivity contracts = follow(home, ContractExpiredActivity.class);
        // Both tab fragments are read from private fields of the activity; each has its own
        // lv_expired list and time_filter spinner.
        Fragment ending = ReflectionHelpers.getField(contracts, "contractExpireFragment");
        Fragment ended = ReflectionHelpers.getField(contracts, "contractExpireFragment2");
        ListView endingList = list(ending.getView(), R.id.lv_expired);
        ListView endedList = list(ended.getView(), R.id.lv_expired);
        // Waiting on both counts at once covers loads that finish in either order.
        waitFor("both lists", () -> rows(endingList) == 10 && rows(endedList) == 2);
        assertEquals("王大明", rowText(endingList, 0, R.id.name));
        assertEquals("剩余5天", rowText(endingList, 0, R.id.remaining_days));
        assertEquals("逾期15天", rowText(endedList, 0, R.id.remaining_days));

        ((Spinner) ending.getView().findViewById(R.id.time_filter)).setSelection(2);
        // Position 2 on the ending tab narrows the list to 2 contracts; position 1 on the ended
        // tab leaves none, and the empty message then names that filter.
        waitFor("contracts ending within a month", () -> rows(endingList) == 2);
        ((Spinner) ended.getView().findViewById(R.id.time_filter)).setSelection(1);
        waitFor("no contract ended within a week", () -> rows(endedList) == 0);
        assertEquals("暂无逾期时间近一周内用户", emptyMessage(ended.getView()));

        ((Spinner) ended.getView().findViewById(R.id.time_filter)).setSelection(0);
        // Position 0 brings back every ended contract, 2 in all.
        waitFor("every ended contract", () -> rows(endedList) == 2);
        row(endedList, 0).findViewById(R.id.look_btn).performClick();
        // The look button on an ended contract first checks the member and stops with a toast.
        waitFor("the member check", () -> "该用户未开通聊天功能".equals(toast()));
    }

    @Test
    public void chronicPatientsOfADiseaseAndThoseDueForAVisit() {
        YiwuDocIndexActivity home = home();
        click(home, R.id.btn_mbgl);
        ContractedChronicActivity diseases = follow(home, ContractedChronicActivity.class);
        click(diseases, R.id.rl_ht_gxy);
        ChronicDmListActivity patients = follow(diseases, ChronicDmListActivity.class);
        assertEquals("高血压患者列表", text(patients, R.id.head_title));
        // The all-patients and due-for-visit fragments come from private fields, and each wraps
        // its own ls_pull list.
        Fragment all = ReflectionHelpers.getField(patients, "chronicDmList0Fragment");
        Fragment due = ReflectionHelpers.getField(patients, "chronicDmList1Fragment");
        ListView allList = list(all.getView(), R.id.ls_pull);
        ListView dueList = list(due.getView(), R.id.ls_pull);
        waitFor("both lists", () -> rows(allList) == 4 && rows(dueList) == 2);
        // The header counters must agree with the two lists: 4 in all, 2 due.
        assertEquals("总人数4", text(patients, R.id.expiring));
        assertEquals("待随访2", text(patients, R.id.be_expired));
        assertEquals("王秀英", rowText(dueList, 0, R.id.name));
        // The marker text sits in the first child of the row's ll_point layout.
        assertEquals("高", ((TextView) ((android.view.ViewGroup) row(dueList, 0).findViewById(R.id.ll_point)).getChildAt(0)).getText().toString());
    }
}
