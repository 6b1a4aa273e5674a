package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): the doctor
 * writes a prescription for a renewal application ("prescription_renewals"). xsjz the visit of
 * the application, cfflzd / gmypmlzd / gyfsmlzd / yypcmlzd the dictionaries ("pres_categories",
 * "allergens", "drug_ways", "drug_frequencies"), hqysqx the doctor's prescribing rights
 * ("doctor_rights"), hqypml the drugs ("drugs") the doctor may prescribe, createOutDoc the visit
 * record, xskfcf stores the prescriptions in "prescriptions" (the patient's list shows them),
 * validateCA the doctor's signature over them (doctor_accounts "ca_cert"). ggzt and YWTS001 are
 * FamilyDoctorServices'.
 */
public class PrescribeServices {

    static void register(Gateway gateway) {
        gateway.register("xsjz", PrescribeServices::visit);
        gateway.register("cfflzd", (request, state) -> data(state.table("pres_categories")));
        gateway.register("gmypmlzd", (request, state) -> data(state.table("allergens")));
        gateway.register("gyfsmlzd", (request, state) -> data(state.where("drug_ways", "branchCode", request.getString("branchCode"))));
        gateway.register("yypcmlzd", (request, state) -> data(state.where("drug_frequencies", "branchCode", request.getString("branchCode"))));
        gateway.register("hqysqx", PrescribeServices::rights);
        gateway.register("hqypml", PrescribeServices::drugs);
        gateway.register("createOutDoc", PrescribeServices::outDoc);
        gateway.register("xskfcf", PrescribeServices::prescribe);
        gateway.register("validateCA", PrescribeServices::sign);
    }

    private static JSONObject data(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }

    private static String text(JSONObject request, String field) {
        return AccountServices.text(request, field);
    }

    /** The application id, still waiting (state "0") and not yet prescribed. */
    private static JSONObject application(BackendState state, String id) throws ServiceException {
        JSONObject renewal = state.find("prescription_renewals", "id", id);
        if (renewal == null) {
            throw ServiceException.refused("未找到该续方申请");
        }
        if (!"0".equals(renewal.getString("state")) || !text(renewal, "newPresId").isEmpty()) {
            throw ServiceException.refused("该申请已处理，无法开方");
        }
        return renewal;
    }

    /** xsjz: the visit of application id: the patient, the doctor's work log, the diagnosis and the branch. */
    static JSONObject visit(JSONObject request, BackendState state) throws ServiceException {
        JSONObject renewal = application(state, text(request, "id"));
        JSONObject old = state.find("prescriptions", "presId", renewal.getString("oldPresId"));
        String idCard = renewal.getString("patIdCard");
        JSONObject patient = state.find("members", "idcard", idCard);
        JSONObject register = new JSONObject();
        register.put("name", renewal.getString("patName"));
        register.put("idCard", idCard);
        register.put("sex", patient != null ? patient.getString("sex") : "9");
        register.put("branchCode", renewal.getString("branchCode"));
        JSONObject workLog = new JSONObject();
        workLog.put("branchCode", renewal.getString("branchCode"));
        workLog.put("empId", renewal.getString("empId"));
        workLog.put("clinicId", renewal.getString("id"));
        workLog.put("opcId", renewal.getString("id"));
        JSONObject regInfo = new JSONObject();
        regInfo.put("branchCode", renewal.getString("branchCode"));
        regInfo.put("opcId", renewal.getString("id"));
        JSONObject allergy = state.find("patient_allergies", "idcard", idCard);
        JSONObject clinic = new JSONObject();
        clinic.put("age", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(idCard.substring(6, 10))));
        clinic.put("allergenId", allergy == null ? "" : allergy.getString("allergenId"));
        clinic.put("outPatRegister", register);
        clinic.put("oisWorkLog", workLog);
        clinic.put("oisRegInfo", regInfo);
        JSONArray diags = new JSONArray();
        if (old != null) {
            JSONObject diag = new JSONObject();
            diag.put("seq", "1");
            diag.put("customName", old.getString("diseaseName"));
            diags.add(diag);
        }
        JSONObject hospital = state.find("hospitals", "hospital_id", renewal.getString("branchCode"));
        JSONObject branch = new JSONObject();
        branch.put("code", renewal.getString("branchCode"));
        branch.put("name", hospital == null ? "" : hospital.getString("hospital_name"));
        JSONObject visit = new JSONObject();
        visit.put("oisClinicInfo", clinic);
        visit.put("oisDiagList", diags);
        visit.put("pubBranch", branch);
        return data(visit);
    }

    private static JSONArray rightsOf(BackendState state, String empId) {
        JSONObject rights = state.find("doctor_rights", "doctor_id", empId);
        return rights == null ? new JSONArray() : rights.getJSONArray("rights");
    }

    /** hqysqx: the prescribing rights of empId; a doctor with none may not prescribe. */
    static JSONObject rights(JSONObject request, BackendState state) throws ServiceException {
        JSONArray rights = rightsOf(state, text(request, "empId"));
        if (rights.isEmpty()) {
            throw ServiceException.refused("该医生没有处方权");
        }
        return data(rights);
    }

    /** Stock of the drug in the pharmacy (outFlag "0") or for outside dispensing ("1"). */
    private static float stock(JSONObject drug, boolean outside) {
        return Float.parseFloat(drug.getString(outside ? "kc_wai_num" : "kc_sum"));
    }

    /**
     * hqypml: the drugs of branchCode whose name or input code holds inputCode, in stock for
     * outFlag, that the rights actionRights allow (a drug's manageType needs that right).
     */
    static JSONObject drugs(JSONObject request, BackendState state) {
        String key = text(request, "inputCode").toUpperCase();
        JSONArray rights = request.getJSONArray("actionRights");
        boolean outside = "1".equals(text(request, "outFlag"));
        JSONArray found = new JSONArray();
        for (JSONObject drug : state.where("drugs", "branchCode", text(request, "branchCode"))) {
            String manageType = text(drug, "manageType");
            if ((drug.getString("customName").contains(key) || drug.getString("inputcode1").startsWith(key))
                    && stock(drug, outside) > 0 && (manageType.isEmpty() || rights != null && rights.contains(manageType))) {
                found.add(drug.clone());
            }
        }
        return data(found);
    }

    /** createOutDoc: the visit record (structDatas) of regId, written by its doctor empId. */
    static JSONObject outDoc(JSONObject request, BackendState state) throws ServiceException {
        JSONObject renewal = application(state, text(request, "regId"));
        if (!renewal.getString("empId").equals(text(request, "empId"))) {
            throw ServiceException.refused("您不是该申请的接诊医生");
        }
        JSONObject record = request.getJSONObject("structDatas");
        if (record == null || text(record, "zhusu").isEmpty()) {
            throw ServiceException.refused("请填写主诉");
        }
        renewal.put("outDoc", record);
        return null;
    }

    /**
     * xskfcf: each presList entry of application id becomes a prescription of the patient (待审核,
     * not signed). Each drug must be of the branch, allowed by the doctor's rights and in stock.
     * Answers data, the prescriptions (presId, billId, overview, createTime).
     */
    static JSONObject prescribe(JSONObject request, BackendState state) throws ServiceException {
        JSONObject renewal = application(state, text(request, "id"));
        if (renewal.get("outDoc") == null) {
            throw ServiceException.refused("请先书写门诊病历");
        }
        JSONArray presList = request.getJSONArray("presList");
        if (presList == null || presList.isEmpty()) {
            throw ServiceException.refused("处方中没有药品");
        }
        JSONArray rights = rightsOf(state, renewal.getString("empId"));
        JSONObject old = state.find("prescriptions", "presId", renewal.getString("oldPresId"));
        JSONObject hospital = state.find("hospitals", "hospital_id", renewal.getString("branchCode"));
        JSONArray saved = new JSONArray();
        JSONArray prescriptions = new JSONArray();
        for (Object entry : presList) {
            JSONObject pres = ((JSONObject) entry).getJSONObject("pres");
            JSONArray items = new JSONArray();
            float sum = 0;
            for (Object line : ((JSONObject) entry).getJSONArray("detail")) {
                JSONObject detail = (JSONObject) line;
                JSONObject drug = state.find("drugs", "id", detail.getString("medId"));
                if (drug == null || !drug.getString("branchCode").equals(renewal.getString("branchCode"))) {
                    throw ServiceException.refused("药品不存在：" + detail.getString("medName"));
                }
                String manageType = text(drug, "manageType");
                if (!manageType.isEmpty() && !rights.contains(manageType)) {
                    throw ServiceException.refused("您没有开具【" + drug.getString("customName") + "】的权限");
                }
                float quantity = Float.parseFloat(detail.getString("quantity"));
                boolean outside = "3".equals(text(state.find("pres_categories", "id", pres.getString("category")), "type"));
                float perUnit = outside ? 1 : Float.parseFloat(drug.getString("presRatio")) / Float.parseFloat(drug.getString("clinDosageRatio"));
                if (quantity * perUnit > stock(drug, outside)) {
                    throw ServiceException.refused("【" + drug.getString("customName") + "】库存不足");
                }
                sum += quantity * Float.parseFloat(detail.getString("price"));
                JSONObject item = new JSONObject();
                item.put("medId", drug.getString("id"));
                item.put("medName", drug.getString("customName"));
                item.put("medSpec", drug.getString("spec"));
                item.put("medPresUnit", drug.getString("presUnit"));
                item.put("medPrice", detail.getString("price"));
                item.put("medEachUsage", detail.getString("dose") + drug.getString("doseUnit"));
                item.put("medDrugWay", text(state.find("drug_ways", "id", detail.getString("drugWay")), "name"));
                item.put("medDrugFrequency", text(state.find("drug_frequencies", "id", detail.getString("usage")), "name"));
                item.put("medDispenseNum", detail.getString("quantity"));
                item.put("remark", detail.getString("remark"));
                items.add(item);
            }
            JSONObject prescription = new JSONObject();
            prescription.put("presId", state.newId("P"));
            prescription.put("billId", state.newId("B"));
            prescription.put("applicationId", renewal.getString("id"));
            prescription.put("idCard", renewal.getString("patIdCard"));
            prescription.put("patName", renewal.getString("patName"));
            if (old != null) {
                for (String field : new String[]{"patGender", "patAge", "patPhone", "cardData"}) {
                    prescription.put(field, old.getString(field));
                }
            }
            prescription.put("branchCode", renewal.getString("branchCode"));
            prescription.put("branchName", hospital == null ? "" : hospital.getString("hospital_name"));
            prescription.put("docEmpCode", renewal.getString("empId"));
            prescription.put("docEmpName", renewal.getString("empName"));
            prescription.put("signEmpCode", renewal.getString("empId"));
            prescription.put("signEmpName", renewal.getString("empName"));
            prescription.put("diseaseName", old == null ? "" : old.getString("diseaseName"));
            prescription.put("category", pres.getString("category"));
            prescription.put("overview", pres.getString("overview"));
            prescription.put("presSumAmount", String.format("%.2f", sum));
            prescription.put("presStateCode", "1");
            prescription.put("canAgain", "0");
            prescription.put("caSigned", "0");
            prescription.put("createTime", BackendState.now());
            prescription.put("date", BackendState.date(0));
            prescription.put("dispensaryWay", renewal.getString("dispensaryWay"));
            prescription.put("ITEMS", items);
            prescriptions.add(prescription);
            JSONObject answer = new JSONObject();
            for (String field : new String[]{"presId", "billId", "overview", "createTime"}) {
                answer.put(field, prescription.getString(field));
            }
            saved.add(answer);
        }
        for (Object prescription : prescriptions) {
            state.insert("prescriptions", (JSONObject) prescription);
        }
        renewal.put("newPresId", ((JSONObject) prescriptions.get(0)).getString("presId"));
        renewal.put("newPresOl", renewal.getString("newPresId"));
        return data(saved);
    }

    /**
     * validateCA: the doctor empId, holding a CA certificate, signs signData; each unsigned
     * prescription of the doctor named in it is signed and keeps the signed data.
     */
    static JSONObject sign(JSONObject request, BackendState state) throws ServiceException {
        String empId = text(request, "empId");
        JSONObject account = state.find("doctor_accounts", "doctor_id", empId);
        if (account == null || text(account, "ca_cert").isEmpty()) {
            throw ServiceException.refused("医生CA证书未登记或已失效，无法签名");
        }
        String signData = text(request, "signData");
        int signed = 0;
        for (JSONObject prescription : state.where("prescriptions", "docEmpCode", empId)) {
            if ("0".equals(prescription.getString("caSigned")) && signData.contains(prescription.getString("presId"))) {
                prescription.put("caSigned", "1");
                prescription.put("signData", signData);
                signed++;
            }
        }
        if (signed == 0) {
            throw ServiceException.refused("签名数据中没有待签名的处方");
        }
        return null;
    }
}
