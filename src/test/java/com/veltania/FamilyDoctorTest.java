/*
 * Patient-side tests of family-doctor signing, security questions, consultations and the
 * conversation, each against a freshly started backend with the launcher opened. `login` wraps
 * `FamilyTest.login` and waits for a new profile-check request, so each test begins with that
 * check answered. The patient-side tests go through the screens. The drug-return test builds some
 * requests as the app would and sends them through the backend gateway with `send`, switching
 * between patient and doctor sessions through `Global`. Backend state is then read to check what
 * the screens caused.
 */
package com.veltania;

import android.content.Intent;
import android.net.Uri;
import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Entity.YiwuDoc.DocInfoResponse;
import com.veltania.Entity.DocLoginInfo;
import com.veltania.Entity.XuFang.AddNewChufangRequest;
import com.veltania.Entity.XuFang.MedicineRequest;
import com.veltania.KT_Activity.MesAndConversationActivity;
import com.veltania.tools.JsonTool;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Entity.MemGetDocList;
import com.veltania.Common.Global;
import com.veltania.KT_Activity.ConsultationInfoActivity;
import com.veltania.KT_Activity.MainActivity;
import com.veltania.KT_Activity.DoctorSignActivity;
import com.veltania.KT_Activity.KaiFang.PrescribeApplyListActivity;
import com.veltania.KT_Activity.MyDoctorList2Activity;
import com.veltania.KT_Activity.VerifyAnswersActivity;
import com.veltania.KT_Activity.conversation.ImConversationActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family doctor signing, the doctor team, the consultation and the conversation. */
public class FamilyDoctorTest extends AppTestCase {

    /** Each test starts from the seed (matching links files, consultations are kept) with the app opened through its launcher. */
    @Before
    public void freshBackendAndLaunchedApp() throws Exception {
        backend.stop();
        backend = new BackendServer();
        backend.start();
        Global.setServer(backend.baseUrl());
        MainActivity launcher = start(MainActivity.class);
        // Each call removes one started intent, and the loop ends when none is left.
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // the launcher's next screens are left unopened
        }
    }

    /** Logs the member in as the login screen does and waits for the profile check. */
    private void login(String phone, String password) {
        // The count of earlier `SG0039` requests is taken before logging in, so the wait below
        // needs one more than that. Checks sent before this login cannot satisfy it.
        int checks = Collections.frequency(backend.state().received(), "SG0039");
        FamilyTest.login(phone, password);
        waitFor("the profile check", () -> Collections.frequency(backend.state().received(), "SG0039") > checks);
        idle();
    }

    @Test
    public void signedMemberSeesTheDoctorTeamAndOpensTheChat() {
        login("13800000001", "123456");
        DoctorSignActivity sign = start(DoctorSignActivity.class);
        click(sign, R.id.ll_wdys);
        MyDoctorList2Activity doctors = next(sign, MyDoctorList2Activity.class);
        ListView list = doctors.findViewById(R.id.doctor_list);
        // The signed member's team has exactly one doctor.
        waitFor("the doctor team", () -> list.getAdapter().getCount() == 1);
        assertEquals("陈刚", ((MemGetDocList) list.getAdapter().getItem(0)).getName());
        assertTrue(backend.state().received().contains("judgeHaveGp"));

        // The row is built straight from the adapter with no recycled view, so its title and chat
        // button can be read and clicked outside the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("全科医师", ((TextView) row.findViewById(R.id.doctor_title_tv)).getText().toString());
        row.findViewById(R.id.go_to_chat).performClick();
        ImConversationActivity chat = follow(doctors, ImConversationActivity.class);
        assertEquals("陈刚", text(chat, R.id.head_title));
        waitFor("the consultation query", () -> backend.state().received().contains("cxcf"));
    }

    /** Answers each question with the option holding the given text, or a wrong one when null. */
    private void answer(VerifyAnswersActivity verify, String... answers) {
        for (String answer : answers) {
            // Only the first option that matches is checked. If none matches, nothing is checked
            // and `btn_next` is still clicked.
            for (int id : new int[]{R.id.answer1, R.id.answer2, R.id.answer3}) {
                RadioButton option = verify.findViewById(id);
                // A null answer picks the first option without 西区, a wrong choice for the first
                // question. For example, `answer(wrong, null, "1985-05-05")` misses question 1 and
                // matches question 2 by its trimmed text.
                if (answer == null ? !option.getText().toString().contains("西区") : option.getText().toString().trim().equals(answer)) {
                    option.setChecked(true);
                    break;
                }
            }
            click(verify, R.id.btn_next);
        }
    }

    @Test
    public void securityQuestionsLinkTheHealthFileAndAWrongAnswerIsRefused() {
        login("13800000002", "654321");
        VerifyAnswersActivity wrong = start(VerifyAnswersActivity.class);
        // The questions load from the backend, so the first one is awaited before answering.
        waitFor("the questions", () -> "1、您的健康档案管理机构是？".equals(text(wrong, R.id.question_name)));
        answer(wrong, null, "1985-05-05");
        toastIs("存在错误答案，验证失败");
        assertTrue(wrong.isFinishing());
        // A wrong answer ends the screen before the linking request `SG0053` is ever sent.
        assertFalse(backend.state().received().contains("SG0053"));

        VerifyAnswersActivity verify = start(VerifyAnswersActivity.class);
        waitFor("the questions", () -> "1、您的健康档案管理机构是？".equals(text(verify, R.id.question_name)));
        answer(verify, "西区社区卫生服务中心", "1985-05-05");
        MyDoctorList2Activity doctors = next(verify, MyDoctorList2Activity.class);
        // Linking stores the health file's user id on member M0002.
        assertEquals("A0002", backend.state().find("members", "member_num", "M0002").getString("third_user_id"));
        // 刘芳's health file has no family doctor yet
        waitFor("the empty team", () -> doctors.findViewById(R.id.no_doc).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) doctors.findViewById(R.id.doctor_list)).getAdapter().getCount());
    }

    @Test
    public void consultationGoesToTheFamilyDoctorAndShowsInTheConversation() {
        login("13800000001", "123456");
        PrescribeApplyListActivity prescriptions = start(PrescribeApplyListActivity.class);
        ListView list = prescriptions.findViewById(R.id.prescription_list);
        waitFor("the renewable prescriptions", () -> list.getAdapter().getCount() > 0);
        shadowOf(list).performItemClick(0);
        // `next` is clicked with the first renewable prescription ticked, opening the consultation
        // form.
        click(prescriptions, R.id.next);
        ConsultationInfoActivity consultation = follow(prescriptions, ConsultationInfoActivity.class);

        type(consultation, R.id.input_info, "头晕三天");
        click(consultation, R.id.confirm);
        // A 4-character complaint is refused on the screen, and no consultation request reaches
        // the backend; the 14-character one below is accepted.
        toastIs("请填写您目前的病情信息（至少10个字）");
        assertFalse(backend.state().received().contains("xzcf"));

        type(consultation, R.id.input_info, "头晕三天，伴有恶心，血压偏高");
        click(consultation, R.id.confirm);
        ImConversationActivity chat = next(consultation, ImConversationActivity.class);
        JSONObject stored = backend.state().find("consultations", "memId", "M0001");
        assertEquals("Y3001", stored.getString("empId"));
        // The consultation is assigned to Y3001 in state "1", and a 线上开方 message addressed to that
        // doctor follows asynchronously.
        assertEquals("1", stored.getString("state"));
        waitFor("the message to the doctor", () -> backend.state().find("messages", "msg_title", "线上开方") != null);
        assertEquals("Y3001", backend.state().find("messages", "msg_title", "线上开方").getString("doctor_id"));

        CheckBox wenzhen = chat.findViewById(R.id.wenzhen_cb);
        waitFor("the consultation", () -> wenzhen.getVisibility() == View.VISIBLE);
        assertEquals("张伟的问诊", wenzhen.getText().toString());
        // The latest popup window of the whole application is the consultation detail, which shows
        // the complaint as typed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("头晕三天，伴有恶心，血压偏高",
                ((TextView) popup.getContentView().findViewById(R.id.zhusu)).getText().toString());
    }

    /** A request as the app builds it, answered by the stand-in. */
    private static JSONObject send(String code, com.veltania.Entity.BaseRequest request) {
        // Returns the parsed answer so callers can reuse it, for example as doctor login details.
        JSONObject answer = JsonTool.getResponseJson(backend.gateway().process(JsonTool.complexMap2JsonM9ByRequest(code, request)));
        assertEquals(answer.toJSONString(), "0", answer.getString("ret_code"));
        return answer;
    }

    @Test
    public void doctorConfirmsTheDrugReturnAndHisReplyReachesThePatientsMessages() {
        login("13800000001", "123456");
        // the patient's side, as the prescription screen sends it: drugs received, then a drug-return consultation
        MedicineRequest received = new MedicineRequest();
        received.setId("XF90002");
        // Marks XF90002 as received first; the consultation built next carries state "2" and the
        // same id.
        send("qrsh", received);
        AddNewChufangRequest ask = new AddNewChufangRequest();
        ask.setId("XF90002");
        ask.setMemId("M0001");
        ask.setName("张伟");
        ask.setIdCard("110101199001011237");
        ask.setEmpId("Y3001");
        ask.setHospital("市中心医院");
        ask.setState("2");
        ask.setCfList(new java.util.ArrayList<AddNewChufangRequest.cfList>());
        send("xzcf", ask);

        // The patient session is cleared, and the doctor's details are stored from a direct
        // `PUB001` login through a JSON round-trip into `DocInfoResponse`.
        Global.getInstance().Logout();
        DocLoginInfo login = new DocLoginInfo();
        login.setLogin_code("Y3001");
        login.setLogin_password("123456");
        Global.getInstance().saveDocInfo(JSON.parseObject(send("PUB001", login).toJSONString(), DocInfoResponse.class));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImConversationActivity.class);
        open.setData(Uri.parse("conversation://com.veltania.activity/private?targetId=M0001&title=张伟"));
        ImConversationActivity chat = start(ImConversationActivity.class, open);
        // For a state-"2" consultation the header button reads 确认退嘱 instead of the prescribing
        // label.
        waitFor("the drug-return consultation", () -> "确认退嘱".equals(text(chat, R.id.head_refresh)));
        assertEquals("张伟的退药咨询", ((CheckBox) chat.findViewById(R.id.wenzhen_cb)).getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.head_refresh).getVisibility());
        click(chat, R.id.head_refresh);
        toastIs("退药成功");
        // Confirming hides the header button once the consultation closes. The consultation goes
        // to "0" and the renewal to "8".
        waitFor("the closed consultation", () -> chat.findViewById(R.id.head_refresh).getVisibility() == View.GONE);
        assertEquals("0", backend.state().find("consultations", "memId", "M0001").getString("state"));
        assertEquals("8", backend.state().find("prescription_renewals", "id", "XF90002").getString("state"));

        Global.getInstance().Logout();
        login("13800000001", "123456");
        MesAndConversationActivity messages = start(MesAndConversationActivity.class);
        ListView types = ((PullToRefreshListView) messages.findViewById(R.id.lvMessages)).getRefreshableView();
        // After the patient logs back in, three message types must be listed, counting data rows
        // only.
        waitFor("the message types", () -> types.getAdapter().getCount() - types.getHeaderViewsCount() - types.getFooterViewsCount() == 3);
        // The third data row sits at the header count plus 2, and holds the doctor's reply under
        // 处方信息.
        View reply = types.getAdapter().getView(types.getHeaderViewsCount() + 2, null, types);
        assertEquals("处方信息", ((TextView) reply.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("退嘱申请 处理 成功，请携带药品和就诊卡前往医院退药退费！",
                ((TextView) reply.findViewById(R.id.tv_content)).getText().toString());
    }
}
