package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): booking.
 * SG0028 areas, SG0001 hospitals, SG0003 departments, SG0006 a doctor's schedules with free
 * places, SG0021 the time slots of a schedule, SG0022 check a booking, SG0023 / SG0041 book
 * (takes one place off the slot), SG0016 the member's appointments, SG0017 cancel (frees the
 * place), YWZF0001 open a payment order for an appointment, CT0031 may it be paid by credit pay
 * (needs a signed credit pay agreement); YWZF0014 (payment done: checked with the payment
 * platform, which has no record of a payment here) and creditPayOrder (the bank's credit payment,
 * whose stand-in pays nothing) reach paid / creditPay through BillServices; PJ0015 a doctor's evaluations, HY0001 / HY0002 /
 * HY0003 collect, drop and list doctors, HY0005 the member's teams, QY0003 the doctors of a team.
 */
public class AppointmentServices {
    /** Sessions of a day: time_flag -> out_time code, first slot start, slot count (30 minutes each). */
    private static final String[][] SESSIONS = {{"1", "A", "08:00", "7"}, {"2", "P", "13:30", "7"}, {"3", "N", "18:00", "11"}};

    static void register(Gateway gateway) {
        gateway.register("SG0028", AppointmentServices::areas);
        gateway.register("SG0001", AppointmentServices::hospitals);
        gateway.register("SG0003", AppointmentServices::departments);
        gateway.register("SG0006", AppointmentServices::schedules);
        gateway.register("SG0021", AppointmentServices::slots);
        gateway.register("SG0022", AppointmentServices::check);
        gateway.register("SG0023", AppointmentServices::book);
        gateway.register("SG0041", AppointmentServices::book);
        gateway.register("SG0016", AppointmentServices::appointments);
        gateway.register("SG0017", AppointmentServices::cancel);
        gateway.register("YWZF0001", AppointmentServices::payOrder);
        gateway.register("CT0031", AppointmentServices::creditCheck);
        gateway.register("PJ0015", AppointmentServices::evaluations);
        gateway.register("HY0001", AppointmentServices::collect);
        gateway.register("HY0002", AppointmentServices::dropCollection);
        gateway.register("HY0003", AppointmentServices::collection);
        gateway.register("HY0005", AppointmentServices::teams);
        gateway.register("QY0003", AppointmentServices::teamDoctors);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JSONObject page(JSONObject request, String outer, String inner, List<JSONObject> rows) {
        int size = HomeServices.parse(request.getString("page_size"), 10);
        int page = HomeServices.parse(request.getString("page_index"), 1);
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * size));
        return HomeServices.list(outer, inner, rows.subList(from, Math.min(rows.size(), from + size)), rows.size());
    }

    // ---- areas, hospitals, departments

    /** SG0028: the areas. */
    static JSONObject areas(JSONObject request, BackendState state) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object row : state.table("areas")) {
            rows.add((JSONObject) row);
        }
        return HomeServices.list("areas", "area", rows, rows.size());
    }

    /** SG0001: hospitals by area_code, hospital_type, hospital_level and a part of hospital_name. */
    static JSONObject hospitals(JSONObject request, BackendState state) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object row : state.table("hospitals")) {
            JSONObject hospital = (JSONObject) row;
            if (!empty(request.getString("area_code")) && !request.getString("area_code").equals(hospital.getString("area_code"))
                    || !empty(request.getString("hospital_type")) && !request.getString("hospital_type").equals(hospital.getString("hospital_type"))
                    || !empty(request.getString("hospital_level")) && !request.getString("hospital_level").equals(hospital.getString("hospital_level"))
                    || !empty(request.getString("hospital_name")) && !hospital.getString("hospital_name").contains(request.getString("hospital_name").trim())) {
                continue;
            }
            JSONObject answer = hospital.clone();
            answer.put("Ygt_name", hospital.getString("hospital_name"));
            if (answer.getString("hospital_picture").startsWith("/")) {
                answer.put("hospital_picture", state.baseUrl + answer.getString("hospital_picture"));
            }
            rows.add(answer);
        }
        return HomeServices.list("hospitals", "hospital", rows, rows.size());
    }

    /**
     * SG0003: departments of hospital_id (all hospitals when not given), with department_type and a
     * part of department_name; top-level ones carry their sub-departments in children, and with
     * par_department_id only the sub-departments of that one are listed.
     */
    static JSONObject departments(JSONObject request, BackendState state) {
        String parent = empty(request.getString("par_department_id")) ? "" : request.getString("par_department_id");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object row : state.table("departments")) {
            JSONObject department = (JSONObject) row;
            if (!empty(request.getString("hospital_id")) && !request.getString("hospital_id").equals(department.getString("hospital_id"))
                    || !parent.equals(department.getString("par_department_id"))
                    || !empty(request.getString("department_name")) && !department.getString("department_name").contains(request.getString("department_name"))) {
                continue;
            }
            JSONObject answer = department.clone();
            JSONArray children = new JSONArray();
            children.addAll(state.where("departments", "par_department_id", department.getString("department_id")));
            answer.put("children", children);
            rows.add(answer);
        }
        return HomeServices.list("departments", "department", rows, rows.size());
    }

    // ---- schedules and slots

    private static String[] session(JSONObject schedule) {
        for (String[] session : SESSIONS) {
            if (session[0].equals(schedule.getString("time_flag"))) {
                return session;
            }
        }
        return SESSIONS[0];
    }

    private static int slotCount(JSONObject schedule) {
        return Integer.parseInt(session(schedule)[3]);
    }

    /** Places of one slot: the schedule's places shared over its slots, at least one. */
    private static int slotPlaces(JSONObject schedule) {
        return Math.max(1, schedule.getIntValue("total") / slotCount(schedule));
    }

    private static JSONObject slotBookings(JSONObject schedule) {
        JSONObject booked = schedule.getJSONObject("slot_booked");
        if (booked == null) {
            booked = new JSONObject();
            schedule.put("slot_booked", booked);
        }
        return booked;
    }

    /** "yyyy-MM-dd HH:mm-HH:mm" of slot number (from 1). */
    private static String slotTime(JSONObject schedule, int number) {
        String[] start = session(schedule)[2].split(":");
        int minutes = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]) + (number - 1) * 30;
        return String.format(Locale.ROOT, "%s %02d:%02d-%02d:%02d", schedule.getString("date"),
                minutes / 60, minutes % 60, (minutes + 30) / 60 % 24, (minutes + 30) % 60);
    }

    /** A slot not yet begun. */
    private static boolean ahead(String slotTime) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        return slotTime.substring(0, 16).compareTo(now) > 0;
    }

    private static int free(JSONObject schedule) {
        return schedule.getIntValue("total") - schedule.getIntValue("booked");
    }

    /** The schedule as ScheduleResponse has it, with its doctor, department and hospital. */
    private static JSONObject scheduleRow(JSONObject schedule, BackendState state) {
        JSONObject doctor = state.find("doctors", "doctor_id", schedule.getString("doctor_id"));
        JSONObject department = state.find("departments", "department_id", doctor.getString("department_id"));
        JSONObject hospital = state.find("hospitals", "hospital_id", doctor.getString("hospital_id"));
        JSONObject row = new JSONObject();
        row.put("schedule_num", schedule.getString("schedule_id"));
        row.put("schedule_date", schedule.getString("date"));
        row.put("out_time", session(schedule)[1]);
        row.put("schedule_begtime", slotTime(schedule, 1).substring(11, 16));
        row.put("schedule_endtime", slotTime(schedule, slotCount(schedule)).substring(17));
        row.put("rated_num", schedule.getString("total"));
        row.put("last_num", String.valueOf(free(schedule)));
        row.put("stop_treat_flag", "N");
        row.put("reg_fee", doctor.getString("reg_fee"));
        row.put("clinic_fee", "0.00");
        row.put("online_fee", "0.00");
        row.put("doctor_id", doctor.getString("doctor_id"));
        row.put("doctor_name", doctor.getString("doctor_name"));
        row.put("doctor_title", doctor.getString("doctor_title"));
        row.put("doctor_photo", state.baseUrl + doctor.getString("doctor_photo"));
        row.put("department_id", department.getString("department_id"));
        row.put("department_name", department.getString("department_name"));
        row.put("hospital_id", hospital.getString("hospital_id"));
        row.put("hospital_name", hospital.getString("hospital_name"));
        row.put("visit_address", hospital.getString("hospital_address"));
        return row;
    }

    /** SG0006: the schedules of doctor_id from today on (optionally of hospital_id and department_id). */
    static JSONObject schedules(JSONObject request, BackendState state) throws ServiceException {
        if (state.find("doctors", "doctor_id", request.getString("doctor_id")) == null) {
            throw ServiceException.refused("医生不存在");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject schedule : state.where("schedules", "doctor_id", request.getString("doctor_id"))) {
            JSONObject row = scheduleRow(schedule, state);
            if (schedule.getString("date").compareTo(BackendState.date(0)) < 0
                    || !empty(request.getString("hospital_id")) && !request.getString("hospital_id").equals(row.getString("hospital_id"))
                    || !empty(request.getString("department_id")) && !request.getString("department_id").equals(row.getString("department_id"))) {
                continue;
            }
            rows.add(row);
        }
        rows.sort((a, b) -> a.getString("schedule_date").compareTo(b.getString("schedule_date")));
        return HomeServices.list("schedules", "schedule", rows, rows.size());
    }

    private static JSONObject schedule(String scheduleNum, BackendState state) throws ServiceException {
        JSONObject schedule = state.find("schedules", "schedule_id", scheduleNum);
        if (schedule == null) {
            throw ServiceException.refused("排班不存在");
        }
        return schedule;
    }

    /**
     * SG0021: the slots of schedule_num not yet begun, yysjd_sfyy "0" while a place is left, "1"
     * when full; a schedule without slots left answers 1003 (book the session as a whole).
     */
    static JSONObject slots(JSONObject request, BackendState state) throws ServiceException {
        JSONObject schedule = schedule(request.getString("schedule_num"), state);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (int number = 1; number <= slotCount(schedule); number++) {
            String time = slotTime(schedule, number);
            if (!ahead(time)) {
                continue;
            }
            JSONObject slot = new JSONObject();
            slot.put("yysjd", time);
            slot.put("yysjd_num", String.valueOf(number));
            slot.put("yysjd_sfyy", slotBookings(schedule).getIntValue(String.valueOf(number)) < slotPlaces(schedule) ? "0" : "1");
            rows.add(slot);
        }
        if (rows.isEmpty()) {
            throw new ServiceException("1003", "该排班无分时段号源");
        }
        return HomeServices.list("yysjdlist", "yysjd_body", rows, rows.size());
    }

    // ---- booking

    /** The patient of a booking: the member (qq_id empty or "0") or the member's family member qq_id. */
    private static JSONObject patient(JSONObject member, String qqId, BackendState state) throws ServiceException {
        JSONObject patient = new JSONObject();
        if (empty(qqId) || "0".equals(qqId)) {
            patient.put("qq_id", "");
            patient.put("name", member.getString("name"));
            patient.put("idcard", member.getString("idcard"));
            patient.put("idcard_type", member.getString("idcard_type"));
            patient.put("relation_type", "");
            patient.put("band_flag", member.getString("band_flag"));
            patient.put("account", member.getString("account"));
        } else {
            JSONObject family = state.find("family", "qq_id", qqId);
            if (family == null || !member.getString("member_num").equals(family.getString("member_num"))) {
                throw ServiceException.refused("就诊人不存在");
            }
            patient.putAll(family);
        }
        if (empty(patient.getString("idcard"))) {
            throw ServiceException.refused("请先完善就诊人身份信息");
        }
        return patient;
    }

    /** Checks a booking and answers the schedule, the patient and the slot number (0: the whole session). */
    private static Object[] checked(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        JSONObject schedule = schedule(request.getString("schedule_num"), state);
        if (schedule.getString("date").compareTo(BackendState.date(0)) < 0) {
            throw ServiceException.refused("该排班已过期");
        }
        JSONObject patient = patient(member, request.getString("qq_id"), state);
        int number = 0;
        if (!empty(request.getString("yysjd_num"))) {
            number = HomeServices.parse(request.getString("yysjd_num"), -1);
            if (number < 1 || number > slotCount(schedule) || !slotTime(schedule, number).equals(request.getString("yysjd"))) {
                throw ServiceException.refused("预约时段不存在");
            }
            if (!ahead(slotTime(schedule, number))) {
                throw ServiceException.refused("该时段已过，请选择其他时段");
            }
            if (slotBookings(schedule).getIntValue(String.valueOf(number)) >= slotPlaces(schedule)) {
                throw ServiceException.refused("该时段号源已约满，请选择其他时段");
            }
        }
        if (free(schedule) <= 0) {
            throw ServiceException.refused("该排班号源已约满");
        }
        for (JSONObject appointment : state.where("appointments", "schedule_num", schedule.getString("schedule_id"))) {
            if ("5".equals(appointment.getString("res_type")) && patient.getString("idcard").equals(appointment.getString("idcard"))) {
                throw ServiceException.refused("该就诊人已预约此排班，请勿重复预约");
            }
        }
        if (!empty(request.getString("card_number")) && state.where("cards", "cardnum", request.getString("card_number")).stream()
                .noneMatch(card -> patient.getString("idcard").equals(card.getString("idNumber")))) {
            throw ServiceException.refused("就诊卡与就诊人不符");
        }
        return new Object[]{member, schedule, patient, number};
    }

    /** SG0022: whether the booking can be made (the same checks as SG0023). */
    static JSONObject check(JSONObject request, BackendState state) throws ServiceException {
        checked(request, state);
        return null;
    }

    /** SG0023 / SG0041: books the schedule (and slot) for the patient: one place fewer. */
    static JSONObject book(JSONObject request, BackendState state) throws ServiceException {
        Object[] checked = checked(request, state);
        JSONObject member = (JSONObject) checked[0];
        JSONObject schedule = (JSONObject) checked[1];
        JSONObject patient = (JSONObject) checked[2];
        int number = (Integer) checked[3];
        schedule.put("booked", schedule.getIntValue("booked") + 1);
        if (number > 0) {
            slotBookings(schedule).put(String.valueOf(number), slotBookings(schedule).getIntValue(String.valueOf(number)) + 1);
        }
        JSONObject row = scheduleRow(schedule, state);
        JSONObject hospital = state.find("hospitals", "hospital_id", row.getString("hospital_id"));
        JSONObject appointment = new JSONObject();
        for (String field : new String[]{"schedule_num", "schedule_date", "out_time", "hospital_id", "hospital_name", "department_id",
                "department_name", "doctor_id", "doctor_name", "doctor_title", "doctor_photo", "reg_fee", "clinic_fee", "online_fee"}) {
            appointment.put(field, row.getString(field));
        }
        String regNum = String.valueOf(schedule.getIntValue("booked"));
        appointment.put("order_no", state.newId("R"));
        appointment.put("pay_num", state.newId("PN"));
        appointment.put("yyghwym", UUID.randomUUID().toString().replace("-", ""));
        appointment.put("schedule_ghxh", regNum);
        appointment.put("reg_num", regNum);
        appointment.put("yysjd", number > 0 ? slotTime(schedule, number) : schedule.getString("date") + " "
                + slotTime(schedule, 1).substring(11, 16) + "-" + slotTime(schedule, slotCount(schedule)).substring(17));
        appointment.put("yysjd_num", String.valueOf(number));
        appointment.put("member_num", member.getString("member_num"));
        appointment.put("member_num_proxy", member.getString("member_num"));
        appointment.put("is_proxy_reg", empty(patient.getString("qq_id")) ? "0" : "1");
        appointment.put("qq_id", patient.getString("qq_id"));
        appointment.put("patient_name", patient.getString("name"));
        appointment.put("idcard", patient.getString("idcard"));
        appointment.put("idcard_type", patient.getString("idcard_type"));
        appointment.put("relation_type", patient.getString("relation_type"));
        appointment.put("yw_band_flag", patient.getString("band_flag"));
        appointment.put("yw_account", patient.getString("account"));
        appointment.put("card_number", AccountServices.text(request, "card_number"));
        appointment.put("card_type", AccountServices.text(request, "card_type"));
        appointment.put("org_tel", hospital.getString("org_tel"));
        appointment.put("org_addr", hospital.getString("hospital_address"));
        appointment.put("res_type", "5");
        appointment.put("pay_status", "0");
        appointment.put("yyzt", "01");
        appointment.put("pjbz", "0");
        appointment.put("reg_time", BackendState.now());
        state.insert("appointments", appointment);
        JSONObject answer = new JSONObject();
        answer.put("order_no", appointment.getString("order_no"));
        answer.put("reg_num", regNum);
        answer.put("yysjd", appointment.getString("yysjd"));
        return answer;
    }

    /**
     * SG0016: the appointments the member made, newest first, by res_type ("4": cancelled),
     * pay_status and schedule dates search_begdate..search_enddate; paged.
     */
    static JSONObject appointments(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        String resType = request.getString("res_type");
        String payStatus = request.getString("pay_status");
        String begin = request.getString("search_begdate");
        String end = request.getString("search_enddate");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject appointment : state.where("appointments", "member_num", member.getString("member_num"))) {
            String date = appointment.getString("schedule_date");
            if (!empty(resType) && !resType.equals(appointment.getString("res_type"))
                    || !empty(payStatus) && !payStatus.equals(appointment.getString("pay_status"))
                    || !empty(begin) && date.compareTo(begin) < 0
                    || !empty(end) && date.compareTo(end) > 0) {
                continue;
            }
            rows.add(appointment);
        }
        rows.sort((a, b) -> b.getString("reg_time").compareTo(a.getString("reg_time")));
        return page(request, "records", "record", rows);
    }

    private static JSONObject appointmentOf(JSONObject member, String field, String value, BackendState state) throws ServiceException {
        for (JSONObject appointment : state.where("appointments", field, value)) {
            if (member.getString("member_num").equals(appointment.getString("member_num"))) {
                return appointment;
            }
        }
        throw ServiceException.refused("预约记录不存在");
    }

    /**
     * SG0017: cancels the appointment schedule_ghxh on schedule_date of the logged-in member
     * (member_num_porxy): until the day before the visit; the place goes back to its slot.
     */
    static JSONObject cancel(JSONObject request, BackendState state) throws ServiceException {
        JSONObject proxy = new JSONObject();
        proxy.put("member_num", empty(request.getString("member_num_porxy")) ? request.getString("member_num") : request.getString("member_num_porxy"));
        proxy.put("access_token", request.getString("access_token"));
        JSONObject member = state.member(proxy);
        JSONObject appointment = null;
        for (JSONObject row : state.where("appointments", "schedule_ghxh", request.getString("schedule_ghxh"))) {
            if (row.getString("schedule_date").equals(request.getString("schedule_date"))
                    && member.getString("member_num").equals(row.getString("member_num"))) {
                appointment = row;
            }
        }
        if (appointment == null) {
            throw ServiceException.refused("预约记录不存在");
        }
        if (!"5".equals(appointment.getString("res_type"))) {
            throw ServiceException.refused("该预约已取消");
        }
        if (appointment.getString("schedule_date").compareTo(BackendState.date(0)) <= 0) {
            throw ServiceException.refused("就诊当天不能取消预约");
        }
        if ("1".equals(appointment.getString("pay_status"))) {
            throw ServiceException.refused("已支付的预约请到医院窗口办理退号");
        }
        appointment.put("res_type", "4");
        appointment.put("cancel_time", BackendState.now());
        JSONObject schedule = state.find("schedules", "schedule_id", appointment.getString("schedule_num"));
        schedule.put("booked", schedule.getIntValue("booked") - 1);
        String number = appointment.getString("yysjd_num");
        if (!"0".equals(number)) {
            slotBookings(schedule).put(number, slotBookings(schedule).getIntValue(number) - 1);
        }
        return null;
    }

    // ---- payment

    /**
     * YWZF0001: opens a payment order for the unpaid appointment pay_num: bill number, amount and
     * the hospital's merchant on the payment platform.
     */
    static JSONObject payOrder(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        JSONObject appointment = appointmentOf(member, "pay_num", request.getString("pay_num"), state);
        if (!"5".equals(appointment.getString("res_type"))) {
            throw ServiceException.refused("该预约已取消，不能支付");
        }
        if (!"0".equals(appointment.getString("pay_status"))) {
            throw ServiceException.refused("该预约已支付");
        }
        if (empty(appointment.getString("card_number"))) {
            throw ServiceException.refused("暂不支持无卡支付");
        }
        JSONObject order = new JSONObject();
        order.put("order_no", state.newId("PO"));
        order.put("bill_tran_no", state.newId("BT"));
        order.put("his_ordno", state.newId("HIS"));
        order.put("pay_num", appointment.getString("pay_num"));
        order.put("member_num", member.getString("member_num"));
        order.put("org_code", appointment.getString("hospital_id"));
        order.put("zfje", appointment.getString("reg_fee"));
        order.put("status", "0");
        order.put("create_time", BackendState.now());
        state.insert("pay_orders", order);
        JSONObject answer = order.clone();
        answer.remove("status");
        answer.remove("create_time");
        answer.put("reg_fee", appointment.getString("reg_fee"));
        answer.put("clinic_fee", appointment.getString("clinic_fee"));
        answer.put("app_id", "WD" + appointment.getString("hospital_id"));
        answer.put("app_secret", UUID.nameUUIDFromBytes(appointment.getString("hospital_id").getBytes()).toString().replace("-", ""));
        answer.put("apikey", UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }

    private static JSONObject payOrderOf(String number, BackendState state) throws ServiceException {
        JSONObject order = state.find("pay_orders", "bill_tran_no", number);
        if (order == null) {
            order = state.find("pay_orders", "order_no", number);
        }
        if (order == null) {
            throw ServiceException.refused("订单不存在");
        }
        return order;
    }

    /**
     * YWZF0014: the app reports order_no paid through channel. The payment is looked up on the
     * payment platform (platform_payments, rows the platform writes when a payment succeeds); with
     * no such payment the order stays unpaid and the report is refused.
     */
    static JSONObject paid(JSONObject request, BackendState state) throws ServiceException {
        JSONObject order = payOrderOf(request.getString("order_no"), state);
        if ("1".equals(order.getString("status"))) {
            return null;
        }
        JSONObject payment = state.find("platform_payments", "bill_no", order.getString("bill_tran_no"));
        if (payment == null || !"SUCCESS".equals(payment.getString("status"))) {
            throw ServiceException.refused("支付平台未查询到该订单的支付记录");
        }
        order.put("status", "1");
        order.put("channel", request.getString("channel"));
        order.put("pay_time", BackendState.now());
        state.find("appointments", "pay_num", order.getString("pay_num")).put("pay_status", "1");
        return null;
    }

    /** A signed credit pay agreement of the id number (CreditServices' credit_signs), else refused. */
    private static void creditSigned(String idcard, BackendState state) throws ServiceException {
        JSONObject sign = state.find("credit_signs", "ID_NO", idcard);
        if (sign == null) {
            sign = state.find("credit_signs", "idcard", idcard);
        }
        if (sign == null || empty(sign.getString("SIGNED_CHANNEL")) || CreditServices.UNSIGNED.equals(sign.getString("SIGNED_CHANNEL"))) {
            throw ServiceException.refused("您尚未签约信用付，请先签约");
        }
    }

    /**
     * creditPayOrder for an appointment order_no (bill number) of sfzhm: needs the credit pay
     * agreement and the order's amount; the bank's credit payment is a payment service whose
     * stand-in pays nothing, so the attempt is kept and refused, and the order stays unpaid.
     */
    static JSONObject creditPay(JSONObject request, BackendState state) throws ServiceException {
        JSONObject order = payOrderOf(request.getString("order_no"), state);
        if ("1".equals(order.getString("status"))) {
            throw ServiceException.refused("该订单已支付");
        }
        creditSigned(AccountServices.text(request, "sfzhm"), state);
        if (!empty(request.getString("zje")) && Double.parseDouble(request.getString("zje")) != Double.parseDouble(order.getString("zfje"))) {
            throw ServiceException.refused("支付金额与订单金额不符");
        }
        JSONObject attempt = request.clone();
        attempt.put("time", BackendState.now());
        state.insert("credit_pay_requests", attempt);
        throw ServiceException.refused("信用支付服务不可用，订单" + order.getString("bill_tran_no") + "未支付");
    }

    /** CT0031: whether order_no may be paid after treatment by sfzhm. */
    static JSONObject creditCheck(JSONObject request, BackendState state) throws ServiceException {
        payOrderOf(request.getString("order_no"), state);
        creditSigned(AccountServices.text(request, "sfzhm"), state);
        return null;
    }

    // ---- evaluations and collections

    /** PJ0015: the evaluations of doctor_id, newest first, paged. */
    static JSONObject evaluations(JSONObject request, BackendState state) throws ServiceException {
        if (state.find("doctors", "doctor_id", request.getString("doctor_id")) == null) {
            throw ServiceException.refused("医生不存在");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject evaluation : state.where("evaluations", "zggh", request.getString("doctor_id"))) {
            rows.add(evaluation);
        }
        rows.sort((a, b) -> b.getString("crt_time").compareTo(a.getString("crt_time")));
        return page(request, "eval_list", "eval", rows);
    }

    private static JSONObject doctorRow(JSONObject doctor, BackendState state) {
        JSONObject row = doctor.clone();
        row.put("hospital_name", state.find("hospitals", "hospital_id", doctor.getString("hospital_id")).getString("hospital_name"));
        row.put("department_name", state.find("departments", "department_id", doctor.getString("department_id")).getString("department_name"));
        row.put("doctor_photo", state.baseUrl + doctor.getString("doctor_photo"));
        return row;
    }

    /** HY0001: adds doctor_id to the member's collection. */
    static JSONObject collect(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        if (state.find("doctors", "doctor_id", request.getString("doctor_id")) == null) {
            throw ServiceException.refused("医生不存在");
        }
        for (JSONObject row : state.where("collections", "member_num", member.getString("member_num"))) {
            if (request.getString("doctor_id").equals(row.getString("doctor_id"))) {
                throw ServiceException.refused("您已收藏该医生");
            }
        }
        JSONObject row = new JSONObject();
        row.put("member_num", member.getString("member_num"));
        row.put("doctor_id", request.getString("doctor_id"));
        row.put("time", BackendState.now());
        state.insert("collections", row);
        return null;
    }

    /** HY0002: drops doctor_id from the member's collection. */
    static JSONObject dropCollection(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        for (JSONObject row : state.where("collections", "member_num", member.getString("member_num"))) {
            if (row.getString("doctor_id").equals(request.getString("doctor_id"))) {
                state.table("collections").remove(row);
                return null;
            }
        }
        throw ServiceException.refused("未收藏该医生");
    }

    /** HY0003: the doctors the member collected (optionally by a part of doctor_name), newest first, paged. */
    static JSONObject collection(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : state.where("collections", "member_num", member.getString("member_num"))) {
            JSONObject doctor = state.find("doctors", "doctor_id", row.getString("doctor_id"));
            if (empty(request.getString("doctor_name")) || doctor.getString("doctor_name").contains(request.getString("doctor_name"))) {
                JSONObject answer = doctorRow(doctor, state);
                answer.put("time", row.getString("time"));
                rows.add(answer);
            }
        }
        rows.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        return page(request, "doctors", "doctor", rows);
    }

    /** HY0005: the family-doctor teams the member signed with (deal_state filters the signing state). */
    static JSONObject teams(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject sign : state.where("team_signs", "member_num", member.getString("member_num"))) {
            if (empty(request.getString("deal_state")) || request.getString("deal_state").equals(sign.getString("deal_state"))) {
                JSONObject row = state.find("teams", "team_id", sign.getString("team_id")).clone();
                row.put("deal_state", sign.getString("deal_state"));
                rows.add(row);
            }
        }
        return HomeServices.list("teams", "team", rows, rows.size());
    }

    /** QY0003: the doctors of team_id, paged. */
    static JSONObject teamDoctors(JSONObject request, BackendState state) throws ServiceException {
        JSONObject team = state.find("teams", "team_id", request.getString("team_id"));
        if (team == null) {
            throw ServiceException.refused("团队不存在");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object id : team.getJSONArray("doctor_ids")) {
            rows.add(doctorRow(state.find("doctors", "doctor_id", id), state));
        }
        return page(request, "doctors", "doctor", rows);
    }
}
