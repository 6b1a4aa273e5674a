package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): prescriptions,
 * doctor side, on the tables of PrescriptionServices ("prescriptions", "prescription_renewals").
 * ysckxf the renewal applications a doctor reviews, ystgsh approve one (a new prescription, 待支付),
 * ysjjsh refuse one with a reason, or revoke a prescription the doctor issued (审核不通过).
 * Both answer ret_info "success", which the review screen waits for.
 */
public class DoctorPrescriptionServices {

    static void register(Gateway gateway) {
        gateway.register("ysckxf", DoctorPrescriptionServices::reviews);
        gateway.register("ystgsh", DoctorPrescriptionServices::approve);
        gateway.register("ysjjsh", DoctorPrescriptionServices::refuse);
    }

    /**
     * ysckxf: the applications whose reviewing doctor is empId, of state when given, newest
     * first; page pageNum (from 1) of pageSize. Answers data {pageNum, oisPresAllInfoForContinue}.
     */
    static JSONObject reviews(JSONObject request, BackendState state) throws ServiceException {
        String doctor = AccountServices.text(request, "empId");
        if (doctor.isEmpty()) {
            throw new ServiceException(ServiceException.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        String wanted = AccountServices.text(request, "state");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject renewal : state.where("prescription_renewals", "empId", doctor)) {
            if (wanted.isEmpty() || wanted.equals(renewal.getString("state"))) {
                found.add(renewal);
            }
        }
        found.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        int size = Math.max(1, HomeServices.parse(request.getString("pageSize"), 10));
        int page = Math.max(1, HomeServices.parse(request.getString("pageNum"), 1));
        int from = Math.min(found.size(), (page - 1) * size);
        JSONArray rows = new JSONArray();
        for (JSONObject renewal : found.subList(from, Math.min(found.size(), from + size))) {
            rows.add(PrescriptionServices.renewalAnswer(renewal, state));
        }
        JSONObject data = new JSONObject();
        data.put("pageNum", String.valueOf(page));
        data.put("oisPresAllInfoForContinue", rows);
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }

    /** The application id, still waiting for review. */
    private static JSONObject waiting(JSONObject request, BackendState state) throws ServiceException {
        JSONObject renewal = state.find("prescription_renewals", "id", AccountServices.text(request, "id"));
        if (renewal == null) {
            throw ServiceException.refused("续方申请不存在");
        }
        if (!"0".equals(renewal.getString("state"))) {
            throw ServiceException.refused("该申请已处理，请勿重复审核");
        }
        return renewal;
    }

    private static JSONObject success() {
        JSONObject answer = new JSONObject();
        answer.put("ret_info", "success");
        return answer;
    }

    /**
     * ystgsh: approves the application id: the reviewing doctor issues the old prescription's drugs
     * again under a new presId (newPresId), and the application waits for the patient's payment
     * (state 2) with its unpaid bill.
     */
    static JSONObject approve(JSONObject request, BackendState state) throws ServiceException {
        JSONObject renewal = waiting(request, state);
        JSONObject prescription = state.find("prescriptions", "presId", renewal.getString("oldPresId")).clone();
        prescription.put("presId", state.newId("P"));
        prescription.put("billId", state.newId("B"));
        prescription.put("applicationId", renewal.getString("id"));
        prescription.put("docEmpCode", renewal.getString("empId"));
        prescription.put("docEmpName", renewal.getString("empName"));
        prescription.put("presStateCode", "1");
        prescription.put("canAgain", "0");
        prescription.put("createTime", BackendState.now());
        prescription.put("date", BackendState.date(0));
        prescription.put("dispensaryWay", renewal.getString("dispensaryWay"));
        state.insert("prescriptions", prescription);
        renewal.put("newPresId", prescription.getString("presId"));
        renewal.put("newPresOl", prescription.getString("presId"));
        PrescriptionServices.makeBill(renewal, state);
        renewal.put("state", "2");
        renewal.put("reviewTime", BackendState.now());
        return success();
    }

    /** ysjjsh: refuses the application id (state 1), keeping the reason. */
    static JSONObject refuse(JSONObject request, BackendState state) throws ServiceException {
        JSONObject renewal = waiting(request, state);
        renewal.put("state", "1");
        renewal.put("reason", AccountServices.text(request, "reason"));
        renewal.put("reviewTime", BackendState.now());
        return success();
    }
}
