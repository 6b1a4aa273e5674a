package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): the residents
 * of a family doctor's team and their chronic disease care. Residents are the rows of "archives"
 * (health files) with liveAddressCommunity (region), gpVip (key groups: comma-separated codes 1-10),
 * setup_day and, once signed, gp_doctor_id, gp_start_day, gp_stop_day and gp_renewed ("*_day" are
 * day offsets from the day the server starts). Teams are in "teams" (doctor_ids, staff, committees: the
 * communities served, resident_count); chronic disease management
 * cards in "cdm_cards" (archiveId, rptType, manageCardNo, manage_day); follow-up visits in
 * "cdm_visits" (archiveId, rptType, doctor_id, visit_day, sbp/dbp or fbg/pbg).
 * hrGetAchiveList the team's residents by name and region, gpGetPeoList the doctor's signed (1),
 * expiring (2) and expired (3) residents, userGetMemberNum the app member of a health file,
 * cdmGetHtVisits / cdmGetDmVisits a resident's visits, cdmGetManageCardNo a management card,
 * cdmGetCdmList the team's patients of one disease and those due for a visit.
 */
public class ResidentServices {
    /** Days between two chronic disease follow-up visits (four a year). */
    static final int VISIT_INTERVAL = 90;
    /** A patient is due when the next planned visit is at most this many days away, or past. */
    static final int DUE_DAYS = 30;

    static void register(Gateway gateway) {
        gateway.register("hrGetAchiveList", ResidentServices::teamResidentList);
        gateway.register("gpGetPeoList", ResidentServices::signedResidentList);
        gateway.register("userGetMemberNum", ResidentServices::memberOfArchive);
        gateway.register("cdmGetHtVisits", (request, state) -> visits(request, state, "0101"));
        gateway.register("cdmGetDmVisits", (request, state) -> visits(request, state, "0102"));
        gateway.register("cdmGetManageCardNo", ResidentServices::manageCard);
        gateway.register("cdmGetCdmList", ResidentServices::chronicPatients);
    }

    static String text(JSONObject row, String field) {
        return AccountServices.text(row, field);
    }

    /** The id of the doctor whose session access_token is, which must be login_doctor_id; otherwise "2001". */
    static String doctor(JSONObject request, BackendState state) throws ServiceException {
        String doctorId = text(request, "login_doctor_id");
        if (doctorId.isEmpty() || !doctorId.equals(state.doctorOfToken(request.getString("access_token")))) {
            throw new ServiceException(ServiceException.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return doctorId;
    }

    /** The ids of a team's members: its doctors (doctor_ids, the leader first) and other staff (staff[].emp_id). */
    static List<String> memberIds(JSONObject team) {
        List<String> ids = new ArrayList<String>();
        for (Object id : team.getJSONArray("doctor_ids")) {
            ids.add(id.toString());
        }
        JSONArray staff = team.getJSONArray("staff");
        for (int i = 0; staff != null && i < staff.size(); i++) {
            ids.add(staff.getJSONObject(i).getString("emp_id"));
        }
        return ids;
    }

    /** The family doctor team ("teams") the employee leads or works in. */
    static JSONObject team(String empId, BackendState state) throws ServiceException {
        for (Object row : state.table("teams")) {
            if (memberIds((JSONObject) row).contains(empId)) {
                return (JSONObject) row;
            }
        }
        throw ServiceException.refused("您尚未加入家庭医生团队");
    }

    /** The health files the team looks after: those of its communities (committees) and those signed with a member. */
    static List<JSONObject> teamResidents(JSONObject team, BackendState state) {
        List<String> committees = new ArrayList<String>();
        JSONArray regions = team.getJSONArray("committees");
        for (int i = 0; regions != null && i < regions.size(); i++) {
            committees.add(regions.getJSONObject(i).getString("committee"));
        }
        List<String> members = memberIds(team);
        List<JSONObject> residents = new ArrayList<JSONObject>();
        for (Object row : state.table("archives")) {
            JSONObject archive = (JSONObject) row;
            if (committees.contains(archive.getString("liveAddressCommunity"))
                    || members.contains(archive.getString("gp_doctor_id"))) {
                residents.add(archive);
            }
        }
        return residents;
    }

    /** A health file of the doctor's team, or refused. */
    static JSONObject teamArchive(String doctorId, String archiveId, BackendState state) throws ServiceException {
        JSONObject archive = state.find("archives", "archiveId", archiveId);
        if (archive == null) {
            throw ServiceException.refused("未查询到该居民档案");
        }
        if (!teamResidents(team(doctorId, state), state).contains(archive)) {
            throw ServiceException.refused("该居民不在您的团队管理范围内");
        }
        return archive;
    }

    /** Whether the file was ever signed with a family doctor. */
    static boolean signed(JSONObject archive) {
        return !text(archive, "gp_doctor_id").isEmpty() && archive.get("gp_stop_day") != null;
    }

    /** Whether the file is signed with the doctor and the contract has not ended. */
    static boolean signedNow(JSONObject archive, String doctorId) {
        return signed(archive) && (doctorId == null || doctorId.equals(archive.getString("gp_doctor_id")))
                && archive.getIntValue("gp_stop_day") >= 0;
    }

    /** Age in years from birthday (yyyy-MM-dd), else from the id card's birth date. */
    static int age(JSONObject archive) {
        String birthday = archive.getString("birthday");
        String idcard = text(archive, "idcard");
        if ((birthday == null || birthday.length() < 10) && idcard.length() == 18) {
            birthday = idcard.substring(6, 10) + "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14);
        }
        if (birthday == null || birthday.length() < 10) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        int monthDay = (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
        if (monthDay < Integer.parseInt(birthday.substring(5, 7)) * 100 + Integer.parseInt(birthday.substring(8, 10))) {
            age--;
        }
        return age;
    }

    /** The sex as the lists show it: code 1 男, 2 女 (dictionary SEX). */
    static String sex(JSONObject archive) {
        String code = text(archive, "sex");
        return "1".equals(code) ? "男" : "2".equals(code) ? "女" : code;
    }

    /** A resident as the lists show one (ResidentInfoResponse). */
    static JSONObject resident(JSONObject archive) {
        JSONObject resident = new JSONObject(true);
        resident.put("archiveId", archive.getString("archiveId"));
        resident.put("name", archive.getString("name"));
        resident.put("sex", sex(archive));
        resident.put("age", String.valueOf(age(archive)));
        resident.put("idcard", archive.getString("idcard"));
        resident.put("gpVip", text(archive, "gpVip"));
        resident.put("setupTime", BackendState.date(archive.getIntValue("setup_day")));
        if (signed(archive)) {
            int stop = archive.getIntValue("gp_stop_day");
            resident.put("startDate", BackendState.date(archive.getIntValue("gp_start_day")));
            resident.put("stopDate", BackendState.date(stop));
            resident.put("residueDays", String.valueOf(Math.max(stop, 0)));
            resident.put("overdueDays", String.valueOf(Math.max(-stop, 0)));
        }
        return resident;
    }

    /** Page index (first page firstIndex) of rows, as a list of residents under key. */
    static JSONObject page(List<JSONObject> rows, JSONObject request, int firstIndex, String key) throws ServiceException {
        int index;
        int size;
        try {
            index = Integer.parseInt(text(request, "pageIndex")) - firstIndex;
            size = Integer.parseInt(text(request, "pageSize"));
        } catch (NumberFormatException e) {
            throw ServiceException.refused("分页参数不正确");
        }
        if (index < 0 || size <= 0) {
            throw ServiceException.refused("分页参数不正确");
        }
        JSONArray list = new JSONArray();
        for (int i = index * size; i < rows.size() && i < (index + 1) * size; i++) {
            list.add(rows.get(i));
        }
        JSONObject answer = new JSONObject();
        answer.put(key, list);
        return answer;
    }

    static boolean nameMatches(JSONObject archive, JSONObject request) {
        return text(archive, "name").contains(text(request, "name"));
    }

    /** hrGetAchiveList: the team's health files, by name and region (rgnCode), pages from 1. */
    static JSONObject teamResidentList(JSONObject request, BackendState state) throws ServiceException {
        JSONObject team = team(doctor(request, state), state);
        String region = text(request, "rgnCode");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject archive : teamResidents(team, state)) {
            if (nameMatches(archive, request) && (region.isEmpty() || region.equals(archive.getString("liveAddressCommunity")))) {
                rows.add(resident(archive));
            }
        }
        rows.sort(Comparator.comparing(row -> row.getString("archiveId")));
        return page(rows, request, 1, "gpPeoList");
    }

    /**
     * gpGetPeoList: the doctor's residents by name, pages from 0. searchType "1" signed now,
     * "2" signed now, soonest end first, ending within searchDays if given, "3" contract ended,
     * latest first, at most searchDays ago if given.
     */
    static JSONObject signedResidentList(JSONObject request, BackendState state) throws ServiceException {
        String doctorId = doctor(request, state);
        String type = text(request, "searchType");
        if (!type.matches("[123]")) {
            throw ServiceException.refused("查询类型不正确");
        }
        int days = text(request, "searchDays").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(text(request, "searchDays"));
        List<JSONObject> archives = new ArrayList<JSONObject>();
        for (JSONObject archive : state.where("archives", "gp_doctor_id", doctorId)) {
            if (!signed(archive) || !nameMatches(archive, request)) {
                continue;
            }
            int stop = archive.getIntValue("gp_stop_day");
            if ("1".equals(type) && stop >= 0 || "2".equals(type) && stop >= 0 && stop <= days
                    || "3".equals(type) && stop < 0 && -stop <= days) {
                archives.add(archive);
            }
        }
        if ("1".equals(type)) {
            archives.sort(Comparator.comparing(archive -> archive.getString("archiveId")));
        } else {
            archives.sort(Comparator.comparingInt(archive -> Math.abs(archive.getIntValue("gp_stop_day"))));
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject archive : archives) {
            rows.add(resident(archive));
        }
        return page(rows, request, 0, "gpPeoList");
    }

    /** userGetMemberNum: the app member (memberNum, "" when none) whose id card the health file has. */
    static JSONObject memberOfArchive(JSONObject request, BackendState state) throws ServiceException {
        JSONObject archive = state.find("archives", "archiveId", text(request, "archiveId"));
        if (archive == null) {
            throw ServiceException.refused("未查询到该居民档案");
        }
        JSONObject member = state.find("members", "idcard", archive.getString("idcard"));
        JSONObject answer = new JSONObject();
        answer.put("archiveId", archive.getString("archiveId"));
        answer.put("idcard", archive.getString("idcard"));
        answer.put("name", archive.getString("name"));
        answer.put("memberNum", member == null ? "" : member.getString("member_num"));
        answer.put("haveGp", signedNow(archive, null) ? "0" : "1");
        return answer;
    }

    static List<JSONObject> visitsOf(String archiveId, String rptType, BackendState state) {
        List<JSONObject> visits = new ArrayList<JSONObject>();
        for (JSONObject visit : state.where("cdm_visits", "archiveId", archiveId)) {
            if (visit.getString("rptType").startsWith(rptType)) {
                visits.add(visit);
            }
        }
        visits.sort(Comparator.comparingInt(visit -> visit.getIntValue("visit_day")));
        return visits;
    }

    static String visitDetail(JSONObject visit) {
        if ("0102".equals(visit.getString("rptType"))) {
            return "空腹血糖" + visit.getString("fbg") + "mmol/L，餐后血糖" + visit.getString("pbg") + "mmol/L";
        }
        return "血压" + visit.getString("sbp") + "/" + visit.getString("dbp") + "mmHg";
    }

    /** cdmGetHtVisits ("0101") / cdmGetDmVisits ("0102"): the follow-up visits of a resident of the team, oldest first. */
    static JSONObject visits(JSONObject request, BackendState state, String rptType) throws ServiceException {
        JSONObject archive = teamArchive(doctor(request, state), text(request, "archiveId"), state);
        JSONObject card = null;
        for (JSONObject row : state.where("cdm_cards", "archiveId", archive.getString("archiveId"))) {
            card = rptType.equals(row.getString("rptType")) ? row : card;
        }
        JSONArray list = new JSONArray();
        for (JSONObject visit : visitsOf(archive.getString("archiveId"), rptType, state)) {
            JSONObject row = new JSONObject(true);
            row.put("manageCard", card == null ? "" : card.getString("manageCardNo"));
            row.put("visitsSn", visit.getString("visitsSn"));
            row.put("visitsDate", BackendState.date(visit.getIntValue("visit_day")));
            row.put("planVisitsDate", BackendState.date(visit.getIntValue("visit_day") + VISIT_INTERVAL));
            for (String field : new String[]{"sbp", "dbp", "fbg", "pbg", "visitsWay", "visitsState"}) {
                if (visit.get(field) != null) {
                    row.put(field, visit.getString(field));
                }
            }
            list.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("visitsList", list);
        return answer;
    }

    static final Map<String, String> DISEASES = new LinkedHashMap<String, String>();

    static {
        DISEASES.put("0101", "高血压");
        DISEASES.put("0102", "糖尿病");
        DISEASES.put("0103", "脑卒中");
        DISEASES.put("0104", "冠心病");
        DISEASES.put("0105", "肿瘤");
    }

    /** cdmGetManageCardNo: the resident's management card of rptType, under cdmDetail. */
    static JSONObject manageCard(JSONObject request, BackendState state) throws ServiceException {
        String rptType = text(request, "rptType");
        for (JSONObject card : state.where("cdm_cards", "archiveId", text(request, "archiveId"))) {
            if (rptType.equals(card.getString("rptType"))) {
                JSONObject detail = new JSONObject(true);
                detail.put("manageCardNo", card.getString("manageCardNo"));
                detail.put("rptType", rptType);
                JSONObject answer = new JSONObject();
                answer.put("cdmDetail", detail);
                return answer;
            }
        }
        String disease = DISEASES.get(rptType);
        throw ServiceException.refused("该居民未纳入" + (disease == null ? "该慢病" : disease) + "管理");
    }

    /**
     * cdmGetCdmList: the team's patients with a management card whose type starts with rptType
     * ("02" takes every high-risk card), by name, pages from 0; with getNeedVis "1" only those due
     * for a visit (next planned visit within searchDays, default DUE_DAYS, or past). Answers the
     * patient and due counts besides the page.
     */
    static JSONObject chronicPatients(JSONObject request, BackendState state) throws ServiceException {
        JSONObject team = team(doctor(request, state), state);
        String rptType = text(request, "rptType");
        if (rptType.isEmpty()) {
            throw ServiceException.refused("请选择慢病类型");
        }
        int dueDays = text(request, "searchDays").isEmpty() ? DUE_DAYS : Integer.parseInt(text(request, "searchDays"));
        boolean onlyDue = "1".equals(text(request, "getNeedVis"));
        int patients = 0;
        int due = 0;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        List<JSONObject> archives = teamResidents(team, state);
        archives.sort(Comparator.comparing(archive -> archive.getString("archiveId")));
        for (JSONObject archive : archives) {
            List<JSONObject> cards = state.where("cdm_cards", "archiveId", archive.getString("archiveId"));
            JSONObject card = null;
            for (JSONObject row : cards) {
                card = card == null && row.getString("rptType").startsWith(rptType) ? row : card;
            }
            if (card == null) {
                continue;
            }
            List<JSONObject> visits = visitsOf(archive.getString("archiveId"), card.getString("rptType"), state);
            JSONObject last = visits.isEmpty() ? null : visits.get(visits.size() - 1);
            int nextVisit = (last == null ? card.getIntValue("manage_day") : last.getIntValue("visit_day")) + VISIT_INTERVAL;
            boolean isDue = nextVisit <= dueDays;
            patients++;
            due += isDue ? 1 : 0;
            if (!nameMatches(archive, request) || onlyDue && !isDue) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("archiveId", archive.getString("archiveId"));
            row.put("name", archive.getString("name"));
            row.put("sex", sex(archive));
            row.put("age", String.valueOf(age(archive)));
            row.put("manageCardNo", card.getString("manageCardNo"));
            row.put("manageTime", BackendState.date(card.getIntValue("manage_day")));
            JSONArray cardList = new JSONArray();
            StringBuilder types = new StringBuilder();
            for (JSONObject each : cards) {
                JSONObject item = new JSONObject(true);
                item.put("manageCardNo", each.getString("manageCardNo"));
                item.put("rptType", each.getString("rptType"));
                cardList.add(item);
                types.append(types.length() == 0 ? "" : ",").append(each.getString("rptType"));
            }
            row.put("manageCardNoList", cardList);
            row.put("rptTypeList", types.toString());
            row.put("rptTypeListLong", types.toString());
            if (last != null) {
                row.put("lastVisitsDate", BackendState.date(last.getIntValue("visit_day")));
                row.put("lastVisitsDetail", visitDetail(last));
            }
            rows.add(row);
        }
        JSONObject answer = page(rows, request, 0, "cdmPeolist");
        answer.put("cdmPeoCount", String.valueOf(patients));
        answer.put("cdmNeedVisCount", String.valueOf(due));
        return answer;
    }
}
