/*
 * Tests the doctor-side death report screens with a doctor account logged in before each test.
 * They cover the report list, the add form filled from a health-file lookup, the ICD picker, the
 * inquiry survey and the tabbed view of an existing report. Wheel popups and dialogs are confirmed
 * through Robolectric shadows, and a result between activities is handed over explicitly with
 * receiveResult. Assertions read both the screens and the server's "deaths" and "death_surveys"
 * collections to check what each save wrote. The row-finding loops assume exactly one header
 * before the list's rows, so adapter positions are offset by one.
 */
package com.veltania;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Entity.YiwuDoc.CodeResponse;
import com.veltania.Entity.YiwuDoc.DeathlistResponse;
import com.veltania.frament.DeathInquireFragment;
import com.veltania.KT_Activity.YiwuDoc.DeathAddActivity;
import com.veltania.KT_Activity.YiwuDoc.DeathCheckFragmentActivity;
import com.veltania.KT_Activity.YiwuDoc.DeathCheckListActivity;
import com.veltania.KT_Activity.YiwuDoc.DeathIcdListActivity;
import com.veltania.KT_Activity.YiwuDoc.DeathInquireActivity;
import com.veltania.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DeathReportTest extends AppTestCase {

    @Before
    public void logIn() {
        logInDoctor("Y3001", "123456");
    }

    /**
     * Counts data rows only. For example, an adapter count of 3 with one header and one footer
     * gives 1.
     */
    private static int rows(Activity list, int id) {
        ListView view = ((PullToRefreshListView) list.findViewById(id)).getRefreshableView();
        return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    @Test
    public void registeringADeathShowsItInTheList() {
        DeathCheckListActivity list = start(DeathCheckListActivity.class);
        // The server starts with one report, and saving a new one below makes two.
        assertEquals(1, rows(list, R.id.death_list));
        click(list, R.id.head_r_tv);
        DeathAddActivity add = follow(list, DeathAddActivity.class);

        // the resident's health file fills the form, the address wheels' street and community too
        type(add, R.id.search_idcard, "330103194805051067");
        click(add, R.id.tv_search);
        assertEquals("冯玉珍", text(add, R.id.name_et));
        assertEquals("稠城街道", text(add, R.id.tv_livingaddress_a_2));
        assertEquals("下市头社区", text(add, R.id.tv_livingaddress_b_3));
        // a woman: the form asks whether hers was a maternal death
        ViewGroup row = add.findViewById(R.id.pregnant_death_ll);
        assertEquals(1, row.getChildCount());
        Spinner maternal = row.getChildAt(0).findViewById(R.id.pregnant_death);
        // Index 0 of the maternal-death spinner is the "no" option, which the save below must
        // store as gestFlag42 "2".
        maternal.setSelection(0);
        assertEquals("否", ((CodeResponse) maternal.getSelectedItem()).getName());

        type(add, R.id.SMS_code, "SMS001");
        // Saving without a death date must be refused before anything reaches the server.
        click(add, R.id.confirm);
        assertEquals("死亡日期必填", toast());

        // the date wheel: confirming without turning it takes the date it shows
        click(add, R.id.death_date_et);
        pick(add);
        assertEquals("2000-01-01", text(add, R.id.death_date_et));
        assertEquals("52", text(add, R.id.death_age));

        type(add, R.id.familyname, "王小明");
        type(add, R.id.familyidcard, "330103197006060024");
        type(add, R.id.familyaddress, "宾王路20号");
        type(add, R.id.familyphone, "13700000004");
        type(add, R.id.et_date_1, "3");
        click(add, R.id.sp_icd_a);
        DeathIcdListActivity icd = follow(add, DeathIcdListActivity.class);
        ListView icds = ((PullToRefreshListView) icd.findViewById(R.id.icd_list)).getRefreshableView();
        // Position 1 is the first ICD row after the list's header.
        icds.performItemClick(null, 1, 1);
        // Robolectric does not return the picker's result by itself. This hands the picker's
        // result code and intent to the form, as returning from the picker would.
        shadowOf(add).receiveResult(new Intent(add, DeathIcdListActivity.class), shadowOf(icd).getResultCode(),
                shadowOf(icd).getResultIntent());
        assertEquals("I21.9     |     急性心肌梗死", text(add, R.id.sp_icd_a));

        click(add, R.id.confirm);
        List<JSONObject> saved = backend.state().where("deaths", "idcard", "330103194805051067");
        assertEquals(1, saved.size());
        // A newly registered report is stored with status "2". The survey saved later moves it to
        // "3".
        assertEquals("2", saved.get(0).getString("status"));
        assertEquals("I21.9", saved.get(0).getString("deathIcdA"));
        assertEquals("2", saved.get(0).getString("gestFlag42"));

        // "go on to the inquiry?" -> the survey of this report, contact address through the wheels
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog has its own layout, so its button is found through its window.
        ask.getWindow().findViewById(R.id.next).performClick();
        DeathInquireActivity inquire = follow(add, DeathInquireActivity.class);
        type(inquire, R.id.text_et, "高血压病史十年，突发胸痛");
        // With only the free-text field filled in, the inquiry must be refused before the
        // respondent's name is given.
        click(inquire, R.id.confirm);
        assertEquals("被调查人姓名必填", toast());
        type(inquire, R.id.relation_name, "王小明");
        type(inquire, R.id.phone, "13700000004");
        // The three address wheels are picked in order. Each level's choices appear to depend on
        // the one above, and each pick takes the wheel's current entry.
        click(inquire, R.id.livingaddress_tv);
        pick(inquire);
        click(inquire, R.id.livingaddress_tv_2);
        pick(inquire);
        click(inquire, R.id.livingaddress_tv_3);
        pick(inquire);
        assertEquals("东坡路社区", text(inquire, R.id.livingaddress_tv_3));
        click(inquire, R.id.confirm);
        assertEquals("保存成功", toast());
        JSONObject survey = backend.state().find("death_surveys", "deathId", saved.get(0).getString("id"));
        assertEquals("王小明", survey.getString("respondents"));
        // The town picked on the first wheel is stored as its code in investigatorTown.
        assertEquals("330102001", survey.getString("investigatorTown"));
        // The same object returned by where() is read again and must now show the status that
        // saving the survey set.
        assertEquals("3", saved.get(0).getString("status"));

        list = start(DeathCheckListActivity.class);
        assertEquals(2, rows(list, R.id.death_list));
    }

    @Test
    public void aReportOpensInTabsAndItsSurveyWaitsForTheRegistration() {
        DeathCheckListActivity list = start(DeathCheckListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.death_list)).getRefreshableView();
        int row = 0;
        // getItem on the outer adapter takes row + 1 because of the header, while getView on the
        // wrapped adapter below takes the unshifted row.
        while (!"赵秀英".equals(((DeathlistResponse) rows.getAdapter().getItem(row + 1)).getName())) {
            row++;
        }
        View item = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(row, null, rows);
        assertEquals("待登记", ((TextView) item.findViewById(R.id.death_status_tv)).getText().toString());
        item.findViewById(R.id.tv_go).performClick();
        DeathCheckFragmentActivity tabs = follow(list, DeathCheckFragmentActivity.class);

        // page 0, the registration, shows the report the list named
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.my_pager);
        // The tabbed screen has exactly two pages: registration first, inquiry second.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("赵秀英", text(tabs, R.id.name_et));
        assertEquals("DR90001", text(tabs, R.id.number));
        // a health file looked up here keeps its own household community, not the living one
        type(tabs, R.id.search_idcard, "330103194003150039");
        click(tabs, R.id.tv_search);
        waitFor("the household community", () -> "下市头社区".equals(text(tabs, R.id.tv_livingaddress_b_3)));

        // page 1, the inquiry: sent before the report is registered, the stand-in refuses it
        pager.setCurrentItem(1);
        idle();
        View inquiry = null;
        // Finds the inquiry page's view among the loaded fragments. The last match found is used,
        // and with no match the view stays null.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeathInquireFragment) {
                inquiry = fragment.getView();
            }
        }
        ((TextView) inquiry.findViewById(R.id.text_et)).setText("长期卧床");
        ((TextView) inquiry.findViewById(R.id.relation_name)).setText("赵小红");
        ((TextView) inquiry.findViewById(R.id.phone)).setText("13700000005");
        ((TextView) inquiry.findViewById(R.id.record_date)).setText("2024-01-12");
        // Each address field opens its wheel, and pick() confirms the latest popup, so the three
        // must be handled one at a time in this order.
        for (int id : new int[]{R.id.livingaddress_tv, R.id.livingaddress_tv_2, R.id.livingaddress_tv_3}) {
            inquiry.findViewById(id).performClick();
            idle();
            pick(tabs);
        }
        inquiry.findViewById(R.id.confirm).performClick();
        idle();
        // The report has not been registered yet, so the server refuses the survey and nothing is
        // stored under its id.
        assertEquals("请先完成死亡登记", toast());
        assertNull(backend.state().find("death_surveys", "deathId", "DR90001"));
    }

    /** Confirms the wheel popup last shown, as it stands. */
    private void pick(Activity screen) {
        // Takes the most recently shown popup, so it must be called right after the click that
        // opens the wheel.
        PopupWindow wheel = shadowOf(screen.getApplication()).getLatestPopupWindow();
        wheel.getContentView().findViewById(R.id.confirm).performClick();
        idle();
    }

    @Test
    public void eachInquiryDateTakesItsOwnPick() {
        // An id that matches no report is enough here, since only the two date fields are
        // exercised.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeathInquireActivity.class);
        intent.putExtra("deathid", "NO-SUCH-DEATH");
        DeathInquireActivity inquire = start(DeathInquireActivity.class, intent);
        // The date fields are picked one after the other to show that each field keeps the date
        // from its own pick.
        click(inquire, R.id.survey_date);
        pick(inquire);
        assertEquals("2000-01-01", text(inquire, R.id.survey_date));
        click(inquire, R.id.record_date);
        pick(inquire);
        assertEquals("2000-01-01", text(inquire, R.id.record_date));
    }

    @Test
    public void aReportShowsItsSavedDoctorName() {
        // Edits the stored report before the list opens, so the screens must show the doctor name
        // saved on the report.
        JSONObject death = backend.state().find("deaths", "id", "DR90001");
        death.put("doctorName", "孙立");
        death.put("regEmpName", "王登记");
        DeathCheckListActivity list = start(DeathCheckListActivity.class);
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.death_list)).getRefreshableView();
        int row = 0;
        while (!"赵秀英".equals(((DeathlistResponse) rows.getAdapter().getItem(row + 1)).getName())) {
            row++;
        }
        View item = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(row, null, rows);
        item.findViewById(R.id.tv_go).performClick();
        DeathCheckFragmentActivity tabs = follow(list, DeathCheckFragmentActivity.class);
        assertEquals("赵秀英", text(tabs, R.id.name_et));
        assertEquals("孙立", text(tabs, R.id.et_doctorname));
    }
}
