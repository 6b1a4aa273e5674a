package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): prescription
 * renewal and delivery, patient side.
 * <p>
 * Tables: "prescriptions", the prescriptions issued (fields as the app's MedicineYYYResponse:
 * presId, idCard, patName, branchCode/Name/Phone, docEmpCode/Name the prescribing doctor,
 * signEmpCode/Name the doctor who reviews renewals, diseaseName, presSumAmount, presStateCode
 * 1-3 not sent, 4 sent, 5 received, dispensaryWay 1 pick up / 4 delivery, presSearchType,
 * canAgain "1" renewable, ITEMS the drugs, "date" the day issued); "prescription_renewals", the
 * renewal applications (MedicineOisPresContinue: id, oldPresId, newPresId, newPresOl the number of
 * the online prescription (newPresId once written, else oldPresId), patIdCard, patName,
 * empId/empName the reviewing doctor, state 0 to review, 1 refused, 2 to pay, 3 cancelled, 4 paid,
 * 5 not dispensed, 6 dispensed, 7 done, 8 to give back, 9 given back; reviewTime set by the
 * doctor's review, consignee*, dispensaryWay, createTime); "logistics", delivery traces by CFH
 * (prescription id) with date, time and remark. Messages pushed to a doctor go to the doctor's
 * messages in "messages" (MessageServices).
 * <p>
 * Codes: firstApp consent given, brkxfcx prescriptions with filters, brxfsq apply for renewal,
 * brhqxf the renewals of a patient, brcxxf cancel, bcbrdzqy delivery address, qrsh receipt
 * confirmed, cfty give back, YY010 delivery traces, YWTS001 push a message to a doctor; and the
 * bills of renewals for YWZF0002 (registered by BillServices, which pays them).
 */
public class PrescriptionServices {
    private static final String[] STATE_NAMES = {"待审核", "审核不通过", "待支付", "已取消", "已支付", "未发药", "已发药",
            "已完成", "待退药", "已退药"};
    private static final String[] PRESCRIPTION_STATE_NAMES = {"", "待审核", "待发药", "待发货", "已发货", "已收货"};

    static void register(Gateway gateway) {
        gateway.register("firstApp", PrescriptionServices::consent);
        gateway.register("brkxfcx", PrescriptionServices::prescriptions);
        gateway.register("brxfsq", PrescriptionServices::applyRenewal);
        gateway.register("brhqxf", PrescriptionServices::renewals);
        gateway.register("brcxxf", PrescriptionServices::cancelRenewal);
        gateway.register("bcbrdzqy", PrescriptionServices::consignee);
        gateway.register("qrsh", PrescriptionServices::confirmReceipt);
        gateway.register("cfty", PrescriptionServices::giveBack);
        gateway.register("YY010", PrescriptionServices::traces);
        gateway.register("YWTS001", PrescriptionServices::pushMessage);
        for (Object row : gateway.state().table("prescription_renewals")) {
            seeded((JSONObject) row);
        }
    }

    /** A seeded renewal is created on its day at 10:00, and reviewed then once past review. */
    private static void seeded(JSONObject renewal) {
        if (renewal.getString("createTime") == null && renewal.getString("date") != null) {
            renewal.put("createTime", renewal.getString("date") + " 10:00:00");
        }
        if (renewal.getString("reviewTime") == null && !Arrays.asList("0", "1", "3").contains(renewal.getString("state"))) {
            renewal.put("reviewTime", renewal.getString("createTime"));
        }
    }

    private static String text(JSONObject request, String field) {
        return AccountServices.text(request, field);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JSONObject data(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }

    /** firstApp: the member member_num has agreed to the service consent; isFirstApp becomes "N". */
    static JSONObject consent(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.find("members", "member_num", text(request, "member_num"));
        if (member == null) {
            throw ServiceException.refused("用户不存在，请先登录");
        }
        member.put("isFirstApp", "N");
        member.put("consent_time", BackendState.now());
        return null;
    }

    /**
     * A prescription as the app reads it (MedicineYYYResponse): presTime (yyyyMMddHHmmss, its
     * createTime, else its day at 09:30) and presStateName filled in.
     */
    private static JSONObject prescription(JSONObject row) {
        JSONObject answer = row.clone();
        String created = row.getString("createTime");
        answer.put("presTime", created == null ? row.getString("date").replace("-", "") + "093000" : created.replaceAll("[- :]", ""));
        int code = HomeServices.parse(row.getString("presStateCode"), 0);
        answer.put("presStateName", code < PRESCRIPTION_STATE_NAMES.length ? PRESCRIPTION_STATE_NAMES[code] : "");
        return answer;
    }

    /**
     * brkxfcx: the prescriptions of idCardNum; canAgain "1" only renewable ones, "0" only the
     * others; presState a list of presStateCode, presSearchType, dispensaryWay, startTime/endTime
     * (yyyy-MM-dd, on the day issued) when given; newest first; page pageIndex (from 0) of
     * pageSize. Answers data {list, pageNum (from 1), hasNextPage}.
     */
    static JSONObject prescriptions(JSONObject request, BackendState state) throws ServiceException {
        String idCard = text(request, "idCardNum");
        if (idCard.isEmpty()) {
            throw ServiceException.refused("身份证号不能为空");
        }
        List<String> states = text(request, "presState").isEmpty() ? null : Arrays.asList(text(request, "presState").split(","));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject row : state.where("prescriptions", "idCard", idCard)) {
            if (!text(request, "canAgain").isEmpty() && !text(request, "canAgain").equals(text(row, "canAgain"))
                    || states != null && !states.contains(text(row, "presStateCode"))
                    || !matches(request, row, "presSearchType") || !matches(request, row, "dispensaryWay")
                    || !inRange(row.getString("date"), request)) {
                continue;
            }
            found.add(prescription(row));
        }
        found.sort((a, b) -> b.getString("presTime").compareTo(a.getString("presTime")));
        int size = Math.max(1, HomeServices.parse(text(request, "pageSize"), 10));
        int page = Math.max(0, HomeServices.parse(text(request, "pageIndex"), 0));
        int from = Math.min(found.size(), page * size);
        int to = Math.min(found.size(), from + size);
        JSONObject data = new JSONObject();
        data.put("list", new JSONArray(new ArrayList<Object>(found.subList(from, to))));
        data.put("pageNum", page + 1);
        data.put("hasNextPage", to < found.size());
        return data(data);
    }

    private static boolean matches(JSONObject request, JSONObject row, String field) {
        return text(request, field).isEmpty() || text(request, field).equals(text(row, field));
    }

    /** Whether the day (yyyy-MM-dd...) lies between startTime and endTime of the request, each when given. */
    private static boolean inRange(String day, JSONObject request) {
        String date = day == null ? "" : day.substring(0, Math.min(10, day.length()));
        String start = text(request, "startTime");
        String end = text(request, "endTime");
        return (start.isEmpty() || date.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (end.isEmpty() || date.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    /**
     * brxfsq: applies for a renewal of oldPresId for patIdCard: the prescription must be the
     * patient's and renewable, with no application waiting; delivery (dispensaryWay "4") needs a
     * consignee. The doctor's application from a consultation (isPresOl "1") sends neither: it takes
     * the old prescription's way and consignee. The application keeps isPresOl ("0" when not sent).
     * Answers data, the application as brhqxf lists it.
     */
    static JSONObject applyRenewal(JSONObject request, BackendState state) throws ServiceException {
        JSONObject old = state.find("prescriptions", "presId", text(request, "oldPresId"));
        if (old == null || !old.getString("idCard").equals(text(request, "patIdCard"))) {
            throw ServiceException.refused("未查询到该处方");
        }
        if (!"1".equals(old.getString("canAgain"))) {
            throw ServiceException.refused("该处方不可续方");
        }
        for (JSONObject renewal : state.where("prescription_renewals", "oldPresId", old.getString("presId"))) {
            if ("0".equals(renewal.getString("state")) || "2".equals(renewal.getString("state"))) {
                throw ServiceException.refused("该处方已提交续方申请，请勿重复提交");
            }
        }
        JSONObject delivery = "1".equals(text(request, "isPresOl")) ? old : request;
        String way = text(delivery, "dispensaryWay");
        if (!"1".equals(way) && !"4".equals(way)) {
            throw ServiceException.refused("请选择配送方式");
        }
        if ("4".equals(way) && (text(delivery, "consigneeAddr").isEmpty() || text(delivery, "consigneeName").isEmpty()
                || text(delivery, "consigneePhone").isEmpty())) {
            throw ServiceException.refused("请先填写收货地址");
        }
        JSONObject renewal = new JSONObject();
        renewal.put("id", state.newId("XF"));
        renewal.put("oldPresId", old.getString("presId"));
        renewal.put("newPresId", "");
        renewal.put("newPresOl", old.getString("presId"));
        renewal.put("isPresOl", text(request, "isPresOl").isEmpty() ? "0" : text(request, "isPresOl"));
        renewal.put("state", "0");
        renewal.put("patIdCard", old.getString("idCard"));
        renewal.put("patName", old.getString("patName"));
        String doctor = text(request, "empId").isEmpty() ? old.getString("signEmpCode") : text(request, "empId");
        JSONObject reviewer = state.find("doctors", "doctor_id", doctor);
        renewal.put("empId", doctor);
        renewal.put("empName", reviewer == null ? old.getString("signEmpName") : reviewer.getString("doctor_name"));
        renewal.put("branchCode", old.getString("branchCode"));
        renewal.put("dispensaryWay", way);
        renewal.put("sourceType", text(request, "sourceType"));
        for (String field : new String[]{"consigneeAddr", "consigneeName", "consigneePhone"}) {
            renewal.put(field, text(delivery, field));
        }
        renewal.put("createTime", BackendState.now());
        state.insert("prescription_renewals", renewal);
        return data(renewalAnswer(renewal, state));
    }

    /**
     * A renewal as the app reads it (MedicineResponse): oisPresContinue and pres, the prescription
     * with its drugs: the new one (newPresId) once the doctor wrote it, else the one renewed.
     */
    static JSONObject renewalAnswer(JSONObject renewal, BackendState state) {
        JSONObject answer = new JSONObject();
        JSONObject continued = new JSONObject();
        for (String field : new String[]{"id", "oldPresId", "newPresId", "newPresOl", "isPresOl", "state", "patIdCard",
                "patName", "empId", "empName", "dispensaryWay", "branchCode", "createTime", "reviewTime", "accountTime", "sendTime"}) {
            continued.put(field, renewal.getString(field));
        }
        answer.put("oisPresContinue", continued);
        JSONObject old = state.find("prescriptions", "presId", renewal.getString("oldPresId"));
        JSONObject written = state.find("prescriptions", "presId", renewal.getString("newPresId"));
        JSONObject content = written == null ? old : written;
        JSONArray pres = new JSONArray();
        if (old != null) {
            JSONObject info = new JSONObject();
            info.put("presId", empty(renewal.getString("newPresId")) ? old.getString("presId") : renewal.getString("newPresId"));
            info.put("patName", old.getString("patName"));
            info.put("empId", renewal.getString("empId"));
            info.put("empName", renewal.getString("empName"));
            info.put("branchCode", old.getString("branchCode"));
            info.put("branchName", old.getString("branchName"));
            info.put("branchPhone", old.getString("branchPhone"));
            info.put("diagnose", content.getString("diseaseName"));
            info.put("amount", content.getString("presSumAmount"));
            info.put("opcId", renewal.getString("id"));
            info.put("clinicId", renewal.getString("id"));
            info.put("cardType", "2");
            info.put("cardData", old.getString("cardData"));
            JSONArray details = new JSONArray();
            JSONArray items = content.getJSONArray("ITEMS");
            for (Object item : items == null ? new JSONArray() : items) {
                JSONObject drug = (JSONObject) item;
                JSONObject detail = new JSONObject();
                detail.put("presId", drug.getString("medId"));
                detail.put("medName", drug.getString("medName"));
                detail.put("customName", drug.getString("medGName"));
                detail.put("spec", drug.getString("medSpec"));
                detail.put("dosage", drug.getString("medEachUsage"));
                detail.put("drugWay", drug.getString("medDrugWay"));
                detail.put("usage", drug.getString("medDrugFrequency"));
                detail.put("quantity", drug.getString("medDispenseNum"));
                detail.put("insureClass", drug.getString("medInsureClass"));
                details.add(detail);
            }
            JSONObject one = new JSONObject();
            one.put("oisPresInfoForContinue", info);
            one.put("oisPresDetailInfoForContinue", details);
            pres.add(one);
        }
        answer.put("pres", pres);
        return answer;
    }

    /**
     * brhqxf: the renewals of patIdCard, newest first, created between startTime and endTime and
     * in the state when given; page pageNum (from 1) of pageSize. Answers data {pageNum, oisPresAllInfoForContinue}.
     */
    static JSONObject renewals(JSONObject request, BackendState state) throws ServiceException {
        String idCard = text(request, "patIdCard");
        if (idCard.isEmpty()) {
            throw ServiceException.refused("身份证号不能为空");
        }
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject renewal : state.where("prescription_renewals", "patIdCard", idCard)) {
            if (inRange(renewal.getString("createTime"), request) && matches(request, renewal, "state")) {
                found.add(renewal);
            }
        }
        found.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        int size = Math.max(1, HomeServices.parse(text(request, "pageSize"), 10));
        int page = Math.max(1, HomeServices.parse(text(request, "pageNum"), 1));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(renewalAnswer(found.get(i), state));
        }
        JSONObject data = new JSONObject();
        data.put("pageNum", String.valueOf(page));
        data.put("oisPresAllInfoForContinue", rows);
        return data(data);
    }

    private static JSONObject renewal(JSONObject request, BackendState state) throws ServiceException {
        JSONObject renewal = state.find("prescription_renewals", "id", text(request, "id"));
        if (renewal == null) {
            throw ServiceException.refused("未查询到该续方申请");
        }
        return renewal;
    }

    /** Moves the renewal from one of the states from to the state to, or refuses with why. */
    private static JSONObject move(JSONObject request, BackendState state, List<String> from, String to, String why)
            throws ServiceException {
        JSONObject renewal = renewal(request, state);
        if (!from.contains(renewal.getString("state"))) {
            throw ServiceException.refused(why + "（当前状态：" + STATE_NAMES[Integer.parseInt(renewal.getString("state"))] + "）");
        }
        renewal.put("state", to);
        renewal.put("updateTime", BackendState.now());
        return renewal;
    }

    /** brcxxf: cancels a renewal waiting for review or payment. */
    static JSONObject cancelRenewal(JSONObject request, BackendState state) throws ServiceException {
        move(request, state, Arrays.asList("0", "2"), "3", "该续方申请不能撤销");
        return null;
    }

    /** qrsh: the patient has received the drugs of a dispensed renewal. */
    static JSONObject confirmReceipt(JSONObject request, BackendState state) throws ServiceException {
        move(request, state, Arrays.asList("5", "6"), "7", "药品尚未发出，不能确认收药");
        return null;
    }

    /** cfty: the patient asks to give the drugs of a done renewal back. */
    static JSONObject giveBack(JSONObject request, BackendState state) throws ServiceException {
        move(request, state, Arrays.asList("7"), "8", "该处方不能退药");
        return null;
    }

    /**
     * bcbrdzqy: sets how the drugs of a renewal waiting for payment reach the patient
     * (patRegisterConsignee) and makes its bill if the approval did not.
     */
    static JSONObject consignee(JSONObject request, BackendState state) throws ServiceException {
        JSONObject renewal = renewal(request, state);
        if (!"2".equals(renewal.getString("state"))) {
            throw ServiceException.refused("该续方申请当前不能修改收货信息");
        }
        JSONObject consignee = request.getJSONObject("patRegisterConsignee");
        if (consignee == null) {
            throw ServiceException.refused("请填写收货信息");
        }
        String way = text(consignee, "dispensaryWay");
        if (!"1".equals(way) && !"4".equals(way)) {
            throw ServiceException.refused("请选择配送方式");
        }
        for (String field : new String[]{"consigneeAddr", "consigneeName", "consigneePhone"}) {
            if (text(consignee, field).isEmpty()) {
                throw ServiceException.refused("请将收货信息填写完整");
            }
            renewal.put(field, text(consignee, field));
        }
        renewal.put("dispensaryWay", way);
        makeBill(renewal, state);
        return null;
    }

    /** The unpaid bill of a renewal waiting for payment, in bills (order_no, jzlsh the renewal id), once. */
    static void makeBill(JSONObject renewal, BackendState state) {
        if (state.find("bills", "jzlsh", renewal.getString("id")) == null) {
            JSONObject old = state.find("prescriptions", "presId", renewal.getString("oldPresId"));
            JSONObject member = state.find("members", "idcard", renewal.getString("patIdCard"));
            JSONObject bill = new JSONObject();
            bill.put("order_no", state.newId("CF"));
            bill.put("member_num", member == null ? "" : member.getString("member_num"));
            bill.put("jzlsh", renewal.getString("id"));
            bill.put("sfzhm", renewal.getString("patIdCard"));
            bill.put("org_code", old.getString("branchCode"));
            bill.put("org_name", old.getString("branchName"));
            bill.put("order_name", "续方药费");
            bill.put("billingdepartment", "线上续方");
            bill.put("billingdoctor", renewal.getString("empName"));
            bill.put("total", old.getString("presSumAmount"));
            bill.put("fee_ybamt", "0.00");
            bill.put("fee_zfamt", old.getString("presSumAmount"));
            bill.put("fee_self_amt", old.getString("presSumAmount"));
            bill.put("card_no", old.getString("cardData"));
            bill.put("card_type", "2");
            bill.put("status", "0");
            bill.put("date", BackendState.date(0));
            state.insert("bills", bill);
        }
    }

    /**
     * YWZF0002 for a renewal: the bills of the visit jzlsh (a renewal id) at org_code for sfzhm, of
     * the logged-in member; shown as status "99" unpaid, "02" paid, "04" refunded. Answers
     * details {detail: [...]}.
     */
    static JSONObject renewalBill(JSONObject request, BackendState state) throws ServiceException {
        state.member(request);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject bill : state.where("bills", "jzlsh", text(request, "jzlsh"))) {
            if (!bill.getString("sfzhm").equals(text(request, "sfzhm")) || !bill.getString("org_code").equals(text(request, "org_code"))) {
                continue;
            }
            JSONObject row = bill.clone();
            row.put("status", BillServices.PAID.equals(bill.getString("status")) ? "02"
                    : BillServices.REFUNDED.equals(bill.getString("status")) ? "04" : "99");
            row.put("cjsj", bill.getString("date"));
            row.put("his_ordno", bill.getString("order_no"));
            row.put("name", text(request, "brxm"));
            rows.add(row);
        }
        return HomeServices.list("details", "detail", rows, rows.size());
    }

    /** YY010: the delivery traces of the prescription CFH, oldest first: main {traces: [acceptTime, remark]}. */
    static JSONObject traces(JSONObject request, BackendState state) throws ServiceException {
        String prescription = text(request, "CFH");
        if (prescription.isEmpty()) {
            throw ServiceException.refused("处方号不能为空");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject trace : state.where("logistics", "CFH", prescription)) {
            JSONObject row = new JSONObject();
            row.put("acceptTime", trace.getString("date") + " " + trace.getString("time"));
            row.put("remark", trace.getString("remark"));
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw ServiceException.refused("暂无物流信息");
        }
        rows.sort((a, b) -> a.getString("acceptTime").compareTo(b.getString("acceptTime")));
        JSONObject main = new JSONObject();
        main.put("traces", new JSONArray(new ArrayList<Object>(rows)));
        JSONObject answer = new JSONObject();
        answer.put("main", main);
        return answer;
    }

    /** YWTS001: a message (title, msg, type) to the doctor doc_code, unread, in the doctor's messages. */
    static JSONObject pushMessage(JSONObject request, BackendState state) throws ServiceException {
        if (state.find("doctors", "doctor_id", text(request, "doc_code")) == null) {
            throw ServiceException.refused("接收消息的医生不存在");
        }
        JSONObject message = new JSONObject();
        message.put("msg_id", state.newId("MSG"));
        message.put("doctor_id", text(request, "doc_code"));
        message.put("msg_type_id", text(request, "type"));
        message.put("msg_title", text(request, "title"));
        message.put("msg_content", text(request, "msg"));
        message.put("read_status", "0");
        message.put("date", BackendState.now());
        state.insert("messages", message);
        return null;
    }
}
