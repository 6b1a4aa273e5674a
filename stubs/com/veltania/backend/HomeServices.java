package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): what the start
 * path and the home screen ask. CU0001 app version, XW0004 banners, SG0005 doctor search with
 * paging and free places in a date range, SHG001 guide token, YWEHC0004 e-health card held?,
 * YWEHC0006 a member's visit cards, getArchivesOpen health file open?, judgeHaveGp family doctor
 * signed?, xxcc click log, FW0001 the service entries of the services tab.
 */
public class HomeServices {

    static void register(Gateway gateway) {
        gateway.register("CU0001", HomeServices::version);
        gateway.register("XW0004", HomeServices::banners);
        gateway.register("SG0005", HomeServices::doctors);
        gateway.register("SHG001", HomeServices::guideToken);
        gateway.register("YWEHC0004", HomeServices::eHealthCard);
        gateway.register("YWEHC0006", HomeServices::cards);
        gateway.register("getArchivesOpen", HomeServices::archiveOpen);
        gateway.register("judgeHaveGp", HomeServices::haveFamilyDoctor);
        gateway.register("xxcc", HomeServices::clickLog);
        gateway.register("FW0001", HomeServices::services);
    }

    /** A list answer: {"current_count":n, "total_count":n, outer:{inner:[rows]}}, counts as text. */
    static JSONObject list(String outer, String inner, List<JSONObject> rows, int total) {
        JSONObject holder = new JSONObject();
        holder.put(inner, new JSONArray(new ArrayList<Object>(rows)));
        JSONObject answer = new JSONObject();
        answer.put("current_count", String.valueOf(rows.size()));
        answer.put("total_count", String.valueOf(total));
        answer.put(outer, holder);
        return answer;
    }

    /**
     * CU0001: the newest version (NEWEST_VER), the oldest one still allowed (VERSION), notes and download address.
     * A download address on this server serves the package of NEWEST_VER.
     */
    static JSONObject version(JSONObject request, BackendState state) {
        JSONObject version = state.setting("app_version").clone();
        String path = version.getString("DOWNURL");
        if (path.startsWith("/")) {
            byte[] known = state.file(path);
            byte[] newest = ("app package, version " + version.getString("NEWEST_VER")).getBytes(StandardCharsets.UTF_8);
            if (known == null || !Arrays.equals(known, newest)) {
                state.putFile(path, newest);
            }
            version.put("DOWNURL", state.baseUrl + path);
        }
        return version;
    }

    /**
     * A link of the seed on this server ("/h5/..."): the address under baseUrl, where a plain page
     * with the title is served. Other links as they are.
     */
    static String page(BackendState state, String link, String title) {
        if (link == null || !link.startsWith("/")) {
            return link;
        }
        state.putFile(link, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + BackendServer.escape(title)
                + "</title></head><body><h1>" + BackendServer.escape(title) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        return state.baseUrl + link;
    }

    /** FW0001: {"FW_LIST":[{NAME, URL, ICON, IS_OPEN, CLASS_CODE}]} the rows of "services", page PINDEX (from 0) of PSIZE. */
    static JSONObject services(JSONObject request, BackendState state) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object row : state.table("services")) {
            JSONObject service = ((JSONObject) row).clone();
            service.put("URL", page(state, service.getString("URL"), service.getString("NAME")));
            rows.add(service);
        }
        int size = parse(request.getString("PSIZE"), 100);
        int from = Math.min(rows.size(), Math.max(0, parse(request.getString("PINDEX"), 0) * size));
        JSONObject answer = new JSONObject();
        answer.put("FW_LIST", new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + size)))));
        return answer;
    }

    /** XW0004: banners of adpos_type, in ad_odr order. */
    static JSONObject banners(JSONObject request, BackendState state) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : state.where("banners", "adpos_type", AccountServices.text(request, "adpos_type"))) {
            JSONObject banner = row.clone();
            banner.put("ad_link", page(state, banner.getString("ad_link"), banner.getString("ad_title")));
            rows.add(banner);
        }
        rows.sort((a, b) -> Integer.compare(a.getIntValue("ad_odr"), b.getIntValue("ad_odr")));
        return list("details", "detail", rows, rows.size());
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * SG0005: doctors filtered by hospital_id, department_id (a department or its sub-departments),
     * area_code, hospital_level, department_type, hys "Y" (recommended), doctor_name / search_key
     * (name, speciality or department); page page_index (from 1) of page_size (10). sum_dqkyysl is
     * the free places from schedule_begdate to schedule_enddate (today to a week on when not given).
     */
    static JSONObject doctors(JSONObject request, BackendState state) {
        String hospitalId = request.getString("hospital_id");
        String departmentId = request.getString("department_id");
        String areaCode = request.getString("area_code");
        String level = request.getString("hospital_level");
        String departmentType = request.getString("department_type");
        String key = empty(request.getString("search_key")) ? request.getString("doctor_name") : request.getString("search_key");
        String begin = empty(request.getString("schedule_begdate")) ? BackendState.date(0) : request.getString("schedule_begdate");
        String end = empty(request.getString("schedule_enddate")) ? BackendState.date(7) : request.getString("schedule_enddate");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (Object row : state.table("doctors")) {
            JSONObject doctor = (JSONObject) row;
            JSONObject hospital = state.find("hospitals", "hospital_id", doctor.getString("hospital_id"));
            JSONObject department = state.find("departments", "department_id", doctor.getString("department_id"));
            if (!empty(hospitalId) && !hospitalId.equals(doctor.getString("hospital_id"))
                    || !empty(departmentId) && !departmentId.equals(department.getString("department_id"))
                    && !departmentId.equals(department.getString("par_department_id"))
                    || !empty(areaCode) && !areaCode.equals(hospital.getString("area_code"))
                    || !empty(level) && !level.equals(hospital.getString("hospital_level"))
                    || !empty(departmentType) && !departmentType.equals(department.getString("department_type"))
                    || "Y".equals(request.getString("hys")) && !"Y".equals(doctor.getString("hys"))) {
                continue;
            }
            if (!empty(key) && !doctor.getString("doctor_name").contains(key)
                    && !doctor.getString("doctor_be_good_at").contains(key)
                    && !department.getString("department_name").contains(key)) {
                continue;
            }
            int free = 0;
            int sessions = 0;
            for (JSONObject schedule : state.where("schedules", "doctor_id", doctor.getString("doctor_id"))) {
                String date = schedule.getString("date");
                if (date.compareTo(begin.substring(0, Math.min(10, begin.length()))) >= 0
                        && date.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0) {
                    sessions++;
                    free += schedule.getIntValue("total") - schedule.getIntValue("booked");
                }
            }
            JSONObject answer = new JSONObject();
            answer.putAll(doctor);
            answer.put("hospital_name", hospital.getString("hospital_name"));
            answer.put("department_name", department.getString("department_name"));
            answer.put("department_type", department.getString("department_type"));
            answer.put("Ygt_name", hospital.getString("hospital_name"));
            answer.put("sfcz", sessions > 0 ? "1" : "0");
            answer.put("sum_dqkyysl", String.valueOf(free));
            answer.put("reg_num", String.valueOf(state.where("appointments", "doctor_id", doctor.getString("doctor_id")).size()));
            found.add(answer);
        }
        int size = parse(request.getString("page_size"), 10);
        int page = parse(request.getString("page_index"), 1);
        int from = Math.min(found.size(), Math.max(0, (page - 1) * size));
        return list("doctors", "doctor", found.subList(from, Math.min(found.size(), from + size)), found.size());
    }

    static int parse(String number, int otherwise) {
        try {
            return Integer.parseInt(number.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** SHG001: a token of the guide service for the member openId. */
    static JSONObject guideToken(JSONObject request, BackendState state) throws ServiceException {
        String openId = AccountServices.text(request, "openId");
        if (state.find("members", "member_num", openId) == null) {
            throw ServiceException.refused("用户不存在，请先登录");
        }
        JSONObject token = new JSONObject();
        token.put("openId", openId);
        token.put("token", UUID.randomUUID().toString().replace("-", ""));
        state.insert("guide_tokens", token);
        JSONObject answer = new JSONObject();
        answer.put("token", token.getString("token"));
        return answer;
    }

    /** YWEHC0004: "0" when the id card (cardnum) holds an e-health card, else refused. */
    static JSONObject eHealthCard(JSONObject request, BackendState state) throws ServiceException {
        state.member(request);
        if (!state.table("ehealth_cards").contains(AccountServices.text(request, "cardnum"))) {
            throw ServiceException.refused("尚未领取电子健康卡");
        }
        return null;
    }

    /**
     * YWEHC0006: the visit cards of the logged-in member; with idNumber only the cards of that id.
     * Without member_num (the after-pay screens ask so), the cards of the id number idNumber.
     */
    static JSONObject cards(JSONObject request, BackendState state) throws ServiceException {
        String idNumber = request.getString("idNumber");
        boolean byId = request.getString("member_num") == null && !empty(idNumber);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject card : byId ? state.where("cards", "idNumber", idNumber)
                : state.where("cards", "member_num", state.member(request).getString("member_num"))) {
            if (empty(idNumber) || idNumber.equals(card.getString("idNumber"))) {
                rows.add(card);
            }
        }
        JSONObject answer = list("cards", "card", rows, rows.size());
        // whose cards these are: ReservationConfirmActivity drops an answer for another person
        answer.put("idcard", empty(idNumber) ? state.member(request).getString("idcard") : idNumber);
        return answer;
    }

    /** getArchivesOpen: whether the health file of idcard is open, and its managing organisation. */
    static JSONObject archiveOpen(JSONObject request, BackendState state) throws ServiceException {
        JSONObject archive = state.find("archives", "idcard", AccountServices.text(request, "idcard"));
        if (archive == null) {
            throw ServiceException.refused("未查询到您的健康档案");
        }
        JSONObject answer = new JSONObject();
        answer.put("flag", archive.getBooleanValue("open"));
        answer.put("orgName", archive.getString("orgName"));
        answer.put("orgTel", archive.getString("orgTel"));
        return answer;
    }

    /** judgeHaveGp: haveGp "0" when the file archiveId has a family doctor, "1" when not. */
    static JSONObject haveFamilyDoctor(JSONObject request, BackendState state) throws ServiceException {
        JSONObject archive = state.find("archives", "archiveId", AccountServices.text(request, "archiveId"));
        if (archive == null) {
            throw ServiceException.refused("未查询到您的健康档案");
        }
        JSONObject answer = new JSONObject();
        answer.put("archiveId", archive.getString("archiveId"));
        answer.put("idcard", archive.getString("idcard"));
        answer.put("name", archive.getString("name"));
        answer.put("haveGp", empty(archive.getString("gp_doctor_id")) ? "1" : "0");
        return answer;
    }

    /** xxcc: keeps the click (menu, organisation, user) in click_log. */
    static JSONObject clickLog(JSONObject request, BackendState state) {
        JSONObject click = request.clone();
        click.put("time", BackendState.now());
        state.insert("click_log", click);
        return null;
    }
}
