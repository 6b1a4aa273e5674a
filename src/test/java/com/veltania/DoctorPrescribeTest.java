/*
 * Tests of the prescription screen a doctor opens from a patient conversation, each run against a
 * freshly started backend. Setup seeds two consultations and one renewal application through the
 * request codes the app uses, then logs in doctor Y3001. The helpers chain in this order:
 * `openPrescription` reaches the screen; `addDrug` searches and hands the pick back; `editDrug`
 * fills the dose dialog; `fillRecord` completes the record. `newPrescription` finds the stored
 * result by following consultation, renewal and prescription rows. The tests cover a full
 * prescription, dose validation, the private `getTimes` count, draft restore, retry after a failed
 * status update, an unoffered drug, an unedited drug, and CA signing.
 */
package com.veltania;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.AddNewChufangRequest;
import com.veltania.Entity.XuFang.DrugInfo;
import com.veltania.KT_Activity.KaiFang.DrugSearchActivity;
import com.veltania.KT_Activity.PrescriptionInterfaceActivity;
import com.veltania.KT_Activity.conversation.ImConversationActivity;
import com.veltania.activity.R;
import com.veltania.backend.BackendServer;
import com.veltania.tools.JsonTool;
import com.veltania.view.EmptyLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doctor writes a prescription from the conversation: for 张伟's 市中心医院 prescription P0001,
 * applying for its renewal there, or for 刘芳's renewal application XF90003.
 */
public class DoctorPrescribeTest extends AppTestCase {

    /**
     * Each test starts from the seed, with 刘芳 asking 陈刚 for an online prescription of application
     * XF90003, and 张伟 asking him for one of P0001, with no application yet.
     */
    @Before
    public void freshBackendAndConsultations() throws Exception {
        backend.stop();
        backend = new BackendServer();
        backend.start();
        // A new server may listen on a different address, so the app is pointed at its `baseUrl`
        // again after every restart.
        Global.setServer(backend.baseUrl());
        consult("M0002", "刘芳", "110101198505052345", "P0009");
        // 刘芳's consultation is created before 张伟's; the application XF90003 below is then attached
        // for M0002 only.
        consult("M0001", "张伟", "110101199001011237", "P0001");
        AddNewChufangRequest application = new AddNewChufangRequest();
        application.setMemId("M0002");
        application.setId("XF90003");
        send("crcf", application);
        // The doctor logs in last, once all patient-side rows exist.
        logInDoctor("Y3001", "123456");
    }

    private static void consult(String memId, String name, String idCard, String presId) {
        AddNewChufangRequest ask = new AddNewChufangRequest();
        ask.setMemId(memId);
        ask.setName(name);
        ask.setIdCard(idCard);
        ask.setEmpId("Y3001");
        ask.setPrescriptionNumber(presId);
        ask.setContent("血压控制尚可，申请续开降压药");
        ask.setState("1");
        ask.setPhotoes(new ArrayList<AddNewChufangRequest.photos>());
        ask.setCfList(new ArrayList<AddNewChufangRequest.cfList>());
        // Consultations are stored with state "1"; a successful prescription later moves them to
        // "0".
        send("xzcf", ask);
    }

    private static void send(String code, com.veltania.Entity.BaseRequest request) {
        // The request is serialised as the app does and processed by the gateway directly, without
        // HTTP. On any `ret_code` other than "0`" the whole answer becomes the failure message.
        JSONObject answer = JsonTool.getResponseJson(backend.gateway().process(JsonTool.complexMap2JsonM9ByRequest(code, request)));
        assertEquals(answer.toJSONString(), "0", answer.getString("ret_code"));
    }

    /** Opens the prescription screen as the doctor does: 线上开方 in the conversation with the patient. */
    private PrescriptionInterfaceActivity openPrescription(String memId, String name) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImConversationActivity.class);
        // `targetId` selects the member and `title` the name shown, so the conversation is tied to
        // that member's consultation.
        open.setData(Uri.parse("conversation://com.veltania.activity/private?targetId=" + memId + "&title=" + name));
        ImConversationActivity chat = start(ImConversationActivity.class, open);
        // The header button reads 线上开方 only after the conversation has loaded an open
        // consultation, which is why it is polled before clicking.
        waitFor("the online prescription request", () -> "线上开方".equals(text(chat, R.id.head_refresh)));
        click(chat, R.id.head_refresh);
        PrescriptionInterfaceActivity screen = next(chat, PrescriptionInterfaceActivity.class);
        waitFor("the visit", () -> name.equals(text(screen, R.id.patient_name)));
        // The screen's `hqysqx` request must reach the backend, and the `idle` after it lets its
        // answer be applied, before drugs are added.
        waitFor("the doctor's rights", () -> backend.state().received().contains("hqysqx"));
        idle();
        return screen;
    }

    /** Searches DrugSearchActivity for key; ticks the first drug found and brings it back to the screen. */
    private DrugSearchActivity search(PrescriptionInterfaceActivity screen, String key) {
        click(screen, R.id.add_drug_btn);
        DrugSearchActivity search = follow(screen, DrugSearchActivity.class);
        type(search, R.id.new_search_et, key);
        // Only starts the search; callers wait for the list themselves, since an empty and an
        // unanswered search look alike at this point.
        click(search, R.id.search_tv);
        return search;
    }

    private void addDrug(PrescriptionInterfaceActivity screen, String key) {
        DrugSearchActivity search = search(screen, key);
        ListView drugs = search.findViewById(R.id.drug_lv);
        // Exactly one drug must match the key; row 0 is then ticked.
        waitFor("the drugs found", () -> drugs.getAdapter().getCount() == 1);
        shadowOf(drugs).performItemClick(0);
        click(search, R.id.confirm_tv);
        // Confirming the pick finishes the search screen.
        assertTrue(search.isFinishing());
        // Robolectric does not route a finished activity's result to its caller. It is handed over
        // by hand with the search's own starting intent, result code and data, and `idle` lets the
        // screen add the drug.
        shadowOf(screen).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    /** Edits the first drug in its dialog: 5 mg a time, two boxes, a remark. */
    private void editDrug(PrescriptionInterfaceActivity screen) {
        ListView drugs = screen.findViewById(R.id.drug_list0);
        shadowOf(drugs).performItemClick(0);
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The dose field is clicked before its text is set, as a user would focus it, so the 5 is
        // entered through the field.
        edit.findViewById(R.id.jiliang).performClick();
        ((EditText) edit.findViewById(R.id.jiliang)).setText("5");
        // One press of `add` gives the box count of 2 that the first test reads back as
        // `medDispenseNum`.
        edit.findViewById(R.id.add).performClick();
        ((EditText) edit.findViewById(R.id.beizhu)).setText("饭后服用");
        // Pending UI work from the edits runs before confirm, so the dialog saves the values just
        // set.
        idle();
        edit.findViewById(R.id.confirm).performClick();
        idle();
    }

    private void fillRecord(PrescriptionInterfaceActivity screen) {
        // These three record fields are the ones the success path fills; the unedited-drug test
        // fills them too, so its refusal comes from the drug alone.
        type(screen, R.id.zhusu, "高血压复诊");
        type(screen, R.id.xianbingshi, "血压控制平稳");
        type(screen, R.id.jiwangshi, "高血压五年");
    }

    /** The prescription written for the application on memId's consultation. */
    private JSONObject newPrescription(String memId) {
        // Follows three rows: the member's consultation gives the application id, the renewal row
        // with that id gives `newPresId`, and the prescription row with that `presId` is returned.
        String application = backend.state().find("consultations", "memId", memId).getString("id");
        String presId = backend.state().find("prescription_renewals", "id", application).getString("newPresId");
        return backend.state().find("prescriptions", "presId", presId);
    }

    @Test
    public void theDoctorPrescribesADrugFoundInTheSearch() {
        PrescriptionInterfaceActivity screen = openPrescription("M0001", "张伟");
        assertEquals("市中心医院", text(screen, R.id.hos_name));
        assertEquals("原发性高血压", text(screen, R.id.zhenduan_info));
        addDrug(screen, "氨氯地平");
        editDrug(screen);
        fillRecord(screen);
        click(screen, R.id.confirm);
        // Success also finishes the screen, asserted next.
        toastIs("开方成功");
        assertTrue(screen.isFinishing());

        JSONObject prescription = newPrescription("M0001");
        assertEquals("110101199001011237", prescription.getString("idCard"));
        assertEquals("Y3001", prescription.getString("docEmpCode"));
        assertEquals("1", prescription.getString("caSigned"));
        // A signed prescription carries `caSigned` "1", and its `signData` begins with its own
        // `presId`.
        assertTrue(prescription.getString("signData").startsWith(prescription.getString("presId")));
        JSONObject drug = prescription.getJSONArray("ITEMS").getJSONObject(0);
        assertEquals("苯磺酸氨氯地平片", drug.getString("medName"));
        assertEquals("2", drug.getString("medDispenseNum"));
        // The 5 typed in the dialog is stored with its unit as "5mg"; route, frequency and remark
        // come from the drug and the dialog.
        assertEquals("5mg", drug.getString("medEachUsage"));
        assertEquals("口服", drug.getString("medDrugWay"));
        assertEquals("每日一次", drug.getString("medDrugFrequency"));
        assertEquals("饭后服用", drug.getString("remark"));
        assertEquals("高血压复诊", backend.state().find("prescription_renewals", "id", prescription.getString("applicationId"))
                .getJSONObject("outDoc").getString("zhusu"));
        // Prescribing closes the consultation, whose state goes from "1" back to "0".
        assertEquals("0", backend.state().find("consultations", "memId", "M0001").getString("state"));
        List<JSONObject> messages = backend.state().where("messages", "member_num", "M0001");
        // The newest message to the member is the payment notice for the online prescription.
        assertEquals("线上开方 开具 成功，请尽快支付！", messages.get(messages.size() - 1).getString("msg_content"));
    }

    @Test
    public void anEmptyDoseIsRefused() {
        PrescriptionInterfaceActivity screen = openPrescription("M0002", "刘芳");
        addDrug(screen, "氨氯地平");
        ListView drugs = screen.findViewById(R.id.drug_list0);
        shadowOf(drugs).performItemClick(0);
        idle();
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.jiliang).performClick();
        ((EditText) edit.findViewById(R.id.jiliang)).setText("");
        ((EditText) edit.findViewById(R.id.beizhu)).setText("饭后服用");
        // Confirm is pressed with the dose empty and no `idle` in between, so the refusal comes
        // from the dialog itself.
        edit.findViewById(R.id.confirm).performClick();
        toastIs("请输入正确的使用剂量和用量");
        // The refused dialog stays open for correction.
        assertTrue(edit.isShowing());
    }

    @Test
    public void aDoseUnderOneUnitRoundedDownLastsItsShare() {
        PrescriptionInterfaceActivity screen = openPrescription("M0002", "刘芳");
        DrugInfo drug = new DrugInfo();
        drug.setDispComp("3");
        drug.setDosageClass("0");
        drug.setDosage("1");
        drug.setPresRatio("7");
        drug.setClinDosageRatio("1");
        drug.setQuantity("2");
        // Private `getTimes` is called by reflection on a hand-built drug and returns a String.
        assertEquals("14", ReflectionHelpers.callInstanceMethod(screen, "getTimes", ClassParameter.from(DrugInfo.class, drug)));
        drug.setDosageClass("1");
        drug.setDosage("0.5");
        // With `presRatio` 7 and `quantity` 2 unchanged, the expected result goes from "14" to
        // "28" when `dosageClass` becomes "1" and the dose halves to 0.5. Halving the dose doubles
        // the count.
        assertEquals("28", ReflectionHelpers.callInstanceMethod(screen, "getTimes", ClassParameter.from(DrugInfo.class, drug)));
    }

    @Test
    public void aLongChineseDraftComesBackWhole() {
        Intent intent = openPrescription("M0002", "刘芳").getIntent();
        // A second instance is built with the same intent and taken through create, start and
        // resume, so it holds its own copy of the draft fields.
        ActivityController<PrescriptionInterfaceActivity> first = Robolectric.buildActivity(PrescriptionInterfaceActivity.class, intent).setup();
        idle();
        // 120 copies of a 7-character phrase give an 840-character history.
        String history = String.join("", Collections.nCopies(120, "血压控制平稳，"));
        type(first.get(), R.id.xianbingshi, history);
        // Pausing and stopping the first instance comes before a third instance is opened with the
        // same intent, and that instance must show the full text.
        first.pause().stop();
        PrescriptionInterfaceActivity again = start(PrescriptionInterfaceActivity.class, intent);
        assertEquals(history, text(again, R.id.xianbingshi));
    }

    @Test
    public void aFailedStatusUpdateCanBeSentAgain() {
        PrescriptionInterfaceActivity screen = openPrescription("M0002", "刘芳");
        addDrug(screen, "氨氯地平");
        editDrug(screen);
        fillRecord(screen);
        JSONObject consultation = backend.state().find("consultations", "memId", "M0002");
        // The consultation object is the live backend row, so renaming its `memId` makes the
        // status update miss it without touching other tables.
        consultation.put("memId", "M0002-away");
        click(screen, R.id.confirm);
        toastIs("审核提交失败");
        // After the failure the confirm button stays enabled, so the same screen can send again.
        assertTrue(screen.findViewById(R.id.confirm).isEnabled());

        // Restoring the `memId` lets the second send find the consultation and close it to "0".
        consultation.put("memId", "M0002");
        click(screen, R.id.confirm);
        toastIs("开方成功");
        assertEquals("0", consultation.getString("state"));
    }

    @Test
    public void aRestrictedDrugIsNotOfferedAndAnUneditedDrugIsNotSaved() {
        PrescriptionInterfaceActivity screen = openPrescription("M0002", "刘芳");
        DrugSearchActivity search = search(screen, "吗啡");
        EmptyLayout empty = search.findViewById(R.id.empty_layout);
        // The restricted drug yields the no-data state of the empty layout rather than a row.
        waitFor("the empty search", () -> empty.getErrorState() == EmptyLayout.NODATA);
        assertEquals(0, ((ListView) search.findViewById(R.id.drug_lv)).getAdapter().getCount());
        // Closed without a result, so the prescription screen gets no drug from this search.
        search.finish();

        addDrug(screen, "氨氯地平");
        fillRecord(screen);
        click(screen, R.id.confirm);
        // A drug added but never edited in its dialog is refused, naming its prescription group
        // and drug.
        toastIs("请完善【普通处方1】中【苯磺酸氨氯地平片】的药品信息");
        // The refusal stops the request before `createOutDoc` is sent.
        assertFalse(backend.state().received().contains("createOutDoc"));
    }

    @Test
    public void aDoctorWithoutACaCertificateCannotSignUntilItIsRegistered() {
        JSONObject account = backend.state().find("doctor_accounts", "doctor_id", "Y3001");
        // Removes the certificate from the live account row, so signing fails for Y3001 until it
        // is put back.
        account.remove("ca_cert");
        PrescriptionInterfaceActivity screen = openPrescription("M0002", "刘芳");
        addDrug(screen, "氨氯地平");
        editDrug(screen);
        fillRecord(screen);
        click(screen, R.id.confirm);
        toastIs("医生CA证书未登记或已失效，无法签名");
        assertTrue(screen.findViewById(R.id.confirm).isEnabled());
        // The prescription is already stored unsigned with `caSigned` "0", while the consultation
        // stays open at "1"; a second confirm on the same screen then signs it.
        assertEquals("0", newPrescription("M0002").getString("caSigned"));
        assertEquals("1", backend.state().find("consultations", "memId", "M0002").getString("state"));

        account.put("ca_cert", "CA-Y3001");
        click(screen, R.id.confirm);
        toastIs("开方成功");
        assertEquals("1", newPrescription("M0002").getString("caSigned"));
    }
}
