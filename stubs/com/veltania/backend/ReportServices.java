package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): check-up
 * reports and the health file. GRTJ001 a person's check-up reports of one kind (type "1" 健康小屋自测,
 * "2" 体检), GRTJ002 one report as a PDF (Base64). Health file, asked by NAME and IDCARD: C01.02.04.00 clinic visits, C01.01.04.00
 * hospital stays (pages PINDEX from 0 of PSIZE), C01.01.01.00 one stay, C03.02.05.00 inspections
 * and C03.02.03.00 assays of a visit (QUERYTYPE "MZH": QUERYVALUE is the CLINIC_ID; "ZYH": the
 * PATIENT_CODE of a stay at ORG_CODE), C01.04.01.00 the prescription lines of a clinic visit,
 * C03.02.02.01 the items of one assay report (querytype "BGDH": queryvalue is the REPORT_NO).
 */
public class ReportServices {

    static void register(Gateway gateway) {
        gateway.register("GRTJ001", ReportServices::reports);
        gateway.register("GRTJ002", ReportServices::report);
        gateway.register("C01.02.04.00", ReportServices::clinicVisits);
        gateway.register("C01.01.04.00", ReportServices::hospitalStays);
        gateway.register("C01.01.01.00", ReportServices::hospitalStay);
        gateway.register("C03.02.05.00", ReportServices::inspections);
        gateway.register("C03.02.03.00", ReportServices::assays);
        gateway.register("C01.04.01.00", ReportServices::prescriptionLines);
        gateway.register("C03.02.02.01", ReportServices::assayItems);
    }

    /**
     * Whose reports the request may see: with an access_token, the logged-in member's own
     * (member_num); otherwise, for a doctor (login_doctor_id) of a known account, anyone's (null).
     */
    private static String idcardAllowed(JSONObject request, BackendState state) throws ServiceException {
        if (!AccountServices.text(request, "access_token").isEmpty()) {
            return state.member(request).getString("idcard");
        }
        if (state.find("doctor_accounts", "doctor_id", request.getString("login_doctor_id")) == null) {
            throw new ServiceException(ServiceException.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return null;
    }

    private static JSONObject reportRow(JSONObject report) {
        JSONObject row = new JSONObject();
        row.put("reportId", report.getString("reportId"));
        row.put("orgName", report.getString("orgName"));
        row.put("detectDate", report.getString("date"));
        return row;
    }

    /** GRTJ001: data.result, the check-up reports of idcard (a member: their own) of the kind type, newest first. */
    static JSONObject reports(JSONObject request, BackendState state) throws ServiceException {
        String own = idcardAllowed(request, state);
        String idcard = own != null ? own : AccountServices.text(request, "idcard");
        String type = AccountServices.text(request, "type");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject report : state.where("reports", "idcard", idcard)) {
            if (type.isEmpty() || type.equals(report.getString("type"))) {
                found.add(report);
            }
        }
        found.sort((a, b) -> b.getString("date").compareTo(a.getString("date")));
        JSONArray result = new JSONArray();
        for (JSONObject report : found) {
            result.add(reportRow(report));
        }
        JSONObject data = new JSONObject();
        data.put("total_count", String.valueOf(result.size()));
        data.put("result", result);
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }

    /** GRTJ002: data, the report reportId with its PDF (Base64) in result. */
    static JSONObject report(JSONObject request, BackendState state) throws ServiceException {
        String own = idcardAllowed(request, state);
        JSONObject report = state.find("reports", "reportId", request.getString("reportId"));
        if (report == null || own != null && !own.equals(report.getString("idcard"))) {
            throw ServiceException.refused("未查询到该报告");
        }
        JSONObject data = reportRow(report);
        data.put("result", Base64.getEncoder().encodeToString(pdf(report)));
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }

    /**
     * A one-page PDF of the report: its id, date and organisation code on the page (Helvetica),
     * the organisation and the conclusion as the document's title and subject (UTF-16).
     */
    static byte[] pdf(JSONObject report) {
        String text = "BT /F1 14 Tf 72 760 Td (Health check report " + report.getString("reportId") + ") Tj 0 -24 Td (Date: "
                + report.getString("date") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Title <" + utf16(report.getString("orgName")) + "> /Subject <" + utf16(report.getString("result")) + "> >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R /Info 6 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static String utf16(String text) {
        StringBuilder hex = new StringBuilder("FEFF");
        for (byte b : (text == null ? "" : text).getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    // ---- health file

    /** The rows of table that are the person's (IDCARD, and NAME when both have one). */
    private static List<JSONObject> ofPerson(String table, JSONObject request, BackendState state) throws ServiceException {
        String idcard = AccountServices.text(request, "IDCARD");
        String name = AccountServices.text(request, "NAME");
        if (idcard.isEmpty()) {
            throw ServiceException.refused("请提供身份证号");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : state.where(table, "IDCARD", idcard)) {
            if (name.isEmpty() || row.getString("NAME") == null || name.equals(row.getString("NAME"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Page PINDEX (from 0) of PSIZE rows, newest first, as {"PCOUNT": rows on the page, "CHARGE": rows}. */
    private static JSONObject page(List<JSONObject> rows, JSONObject request, String dateField) {
        rows.sort((a, b) -> b.getString(dateField).compareTo(a.getString(dateField)));
        int size = Math.max(1, HomeServices.parse(request.getString("PSIZE"), 10));
        int from = Math.min(rows.size(), Math.max(0, HomeServices.parse(request.getString("PINDEX"), 0)) * size);
        List<JSONObject> page = rows.subList(from, Math.min(rows.size(), from + size));
        JSONObject answer = new JSONObject();
        answer.put("PCOUNT", String.valueOf(page.size()));
        answer.put("CHARGE", new JSONArray(new ArrayList<Object>(page)));
        return answer;
    }

    /** C01.02.04.00: the person's clinic visits. */
    static JSONObject clinicVisits(JSONObject request, BackendState state) throws ServiceException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject visit : ofPerson("clinic_visits", request, state)) {
            JSONObject row = visit.clone();
            row.put("CLINIC_TIME", visit.getString("date"));
            row.put("DIA_DATE", visit.getString("date"));
            row.put("EXAM_FLAG", flag(state.where("inspections", "CLINIC_ID", visit.getString("CLINIC_ID"))));
            row.put("ASS_FLAG", flag(state.where("assays", "CLINIC_ID", visit.getString("CLINIC_ID"))));
            row.put("PRES_FLAG", flag(state.where("prescription_lines", "CLINIC_ID", visit.getString("CLINIC_ID"))));
            rows.add(row);
        }
        return page(rows, request, "CLINIC_TIME");
    }

    private static String flag(List<JSONObject> rows) {
        return rows.isEmpty() ? "N" : "Y";
    }

    /** C01.01.04.00: the person's hospital stays. */
    static JSONObject hospitalStays(JSONObject request, BackendState state) throws ServiceException {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject stay : ofPerson("hospital_stays", request, state)) {
            rows.add(stayRow(stay, state));
        }
        return page(rows, request, "INHOS_DATE");
    }

    private static JSONObject stayRow(JSONObject stay, BackendState state) {
        JSONObject row = stay.clone();
        row.put("INHOS_DATE", stay.getString("date"));
        int days = stay.getIntValue("stay_days");
        row.put("OUTHOS_DATE", days > 0 ? plusDays(stay.getString("date"), days) : "");
        row.put("EXAM_FLAG", flag(state.where("inspections", "PATIENT_CODE", stay.getString("PATIENT_CODE"))));
        row.put("ASSAY_FLAG", flag(state.where("assays", "PATIENT_CODE", stay.getString("PATIENT_CODE"))));
        return row;
    }

    /** date (yyyy-MM-dd) plus days. */
    private static String plusDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /** C01.01.01.00: the stay PATIENT_CODE at ORG_CODE. */
    static JSONObject hospitalStay(JSONObject request, BackendState state) throws ServiceException {
        for (JSONObject stay : state.where("hospital_stays", "PATIENT_CODE", request.getString("PATIENT_CODE"))) {
            if (stay.getString("ORG_CODE").equals(request.getString("ORG_CODE"))) {
                JSONObject row = stayRow(stay, state);
                row.put("PATIENT_NAME", stay.getString("NAME"));
                row.put("PERSONID", stay.getString("IDCARD"));
                return row;
            }
        }
        throw ServiceException.refused("未查询到该住院记录");
    }

    /**
     * The rows of table that belong to the visit the query names (MZH: CLINIC_ID; ZYH:
     * PATIENT_CODE at ORG_CODE) and to the person (IDCARD).
     */
    private static List<JSONObject> ofVisit(String table, JSONObject request, BackendState state) throws ServiceException {
        String type = AccountServices.text(request, "QUERYTYPE");
        String value = AccountServices.text(request, "QUERYVALUE");
        String orgCode = AccountServices.text(request, "ORG_CODE");
        if (!"MZH".equals(type) && !"ZYH".equals(type) || value.isEmpty()) {
            throw ServiceException.refused("查询条件不正确");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : ofPerson(table, request, state)) {
            boolean clinic = "MZH".equals(type) && value.equals(row.getString("CLINIC_ID"));
            boolean stay = "ZYH".equals(type) && value.equals(row.getString("PATIENT_CODE"))
                    && (orgCode.isEmpty() || orgCode.equals(row.getString("ORG_CODE")));
            if (clinic || stay) {
                JSONObject answer = row.clone();
                answer.put("SEND_TIME", row.getString("date"));
                rows.add(answer);
            }
        }
        return rows;
    }

    /** C03.02.05.00: V_CUR, the inspections of a visit. */
    static JSONObject inspections(JSONObject request, BackendState state) throws ServiceException {
        List<JSONObject> rows = ofVisit("inspections", request, state);
        JSONObject answer = new JSONObject();
        answer.put("PCOUNT", String.valueOf(rows.size()));
        answer.put("V_CUR", new JSONArray(new ArrayList<Object>(rows)));
        return answer;
    }

    /** C03.02.03.00: assayreport, the assay reports of a visit. */
    static JSONObject assays(JSONObject request, BackendState state) throws ServiceException {
        List<JSONObject> rows = ofVisit("assays", request, state);
        JSONObject answer = new JSONObject();
        answer.put("PCOUNT", String.valueOf(rows.size()));
        answer.put("assayreport", new JSONArray(new ArrayList<Object>(rows)));
        return answer;
    }

    /** C01.04.01.00: CHARGE, the prescription lines of the clinic visit CLINIC_ID at ORG_CODE. */
    static JSONObject prescriptionLines(JSONObject request, BackendState state) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject line : state.where("prescription_lines", "CLINIC_ID", request.getString("CLINIC_ID"))) {
            if (line.getString("ORG_CODE").equals(request.getString("ORG_CODE"))) {
                rows.add(line);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("PCOUNT", String.valueOf(rows.size()));
        answer.put("CHARGE", new JSONArray(new ArrayList<Object>(rows)));
        return answer;
    }

    /** C03.02.02.01: assayreport (the report queryvalue at org_code) and assayreportdetail (its items in SORT order). */
    static JSONObject assayItems(JSONObject request, BackendState state) throws ServiceException {
        if (!"BGDH".equals(request.getString("querytype"))) {
            throw ServiceException.refused("查询条件不正确");
        }
        for (JSONObject report : state.where("assays", "REPORT_NO", request.getString("queryvalue"))) {
            if (report.getString("ORG_CODE").equals(request.getString("org_code"))) {
                JSONObject head = report.clone();
                head.put("SEND_TIME", report.getString("date"));
                List<JSONObject> items = state.where("assay_items", "REPORT_NO", report.getString("REPORT_NO"));
                items.sort((a, b) -> Integer.compare(a.getIntValue("SORT"), b.getIntValue("SORT")));
                JSONObject answer = new JSONObject();
                answer.put("assayreport", head);
                answer.put("assayreportdetail", new JSONArray(new ArrayList<Object>(items)));
                return answer;
            }
        }
        throw ServiceException.refused("未查询到该检验报告");
    }
}
