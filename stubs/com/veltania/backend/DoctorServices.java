/*
 * Handlers answer from BackendState's in-memory tables rather than from a remote service. Most of
 * them first resolve the requesting doctor and their team through ResidentServices, then count
 * that doctor's or team's rows in "archives" or "cdm_visits" and return every count as a string.
 * Photo addresses that WJ0003 stores in "doctor_photos" are what ES0001 later looks up, so a
 * registration passes only after its head portrait and at least one work certificate have been
 * uploaded in that order.
 */
package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): the doctor's
 * account and home. WJ0003 keeps a registration photo (doctor_photos), ES0001 files a doctor's
 * registration for review (doctor_registrations), gpDynamicByEmp the doctor's signing counts,
 * getGpVipDetail signed residents by key group, getGpRankingList / getContractVisits the team's
 * signings and follow-up visits per member, getGpSumByMonth signings of the last six months,
 * gpGetEmpDetail the doctor and the team's regions, gpGetEmpTeam a team and its members. Residents
 * and teams are described in ResidentServices.
 */
public class DoctorServices {
    /** Key group codes of gpVip (ResidentServices) and the count field each goes to. */
    private static final String[][] KEY_GROUPS = {{"1", "olderNum"}, {"2", "pregnantNum"}, {"3", "kidsNum"},
            {"4", "disabilityNum"}, {"5", "losskidNum"}, {"6", "poorNum"}, {"7", "htNum"}, {"8", "dmNum"},
            {"9", "tuberNum"}, {"10", "psNum"}};
    /** A contract ending within this many days is about to expire. */
    private static final int EXPIRE_WARNING_DAYS = 30;

    static void register(Gateway gateway) {
        gateway.register("WJ0003", DoctorServices::uploadPhoto);
        gateway.register("ES0001", DoctorServices::registerDoctor);
        gateway.register("gpDynamicByEmp", DoctorServices::signingCounts);
        gateway.register("getGpVipDetail", DoctorServices::keyGroups);
        gateway.register("getGpRankingList", DoctorServices::signingRanking);
        gateway.register("getContractVisits", DoctorServices::visitRanking);
        gateway.register("getGpSumByMonth", DoctorServices::signingsByMonth);
        gateway.register("gpGetEmpDetail", DoctorServices::employeeDetail);
        gateway.register("gpGetEmpTeam", DoctorServices::teamDetail);
    }

    static String text(JSONObject row, String field) {
        return AccountServices.text(row, field);
    }

    /** WJ0003: keeps each base64 photo of photos[].photo (pic_type 1 head, 2 work, 3 title certificate); answers its address. */
    static JSONObject uploadPhoto(JSONObject request, BackendState state) throws ServiceException {
        JSONArray photos = request.getJSONArray("photos");
        if (photos == null || photos.isEmpty()) {
            throw ServiceException.refused("请选择图片");
        }
        String address = null;
        for (Object each : photos) {
            JSONObject photo = ((JSONObject) each).getJSONObject("photo");
            String content = photo == null ? "" : text(photo, "photo_content").replaceAll("\\s", "");
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(content);
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                throw ServiceException.refused("图片内容为空或格式不正确");
            }
            String type = text(photo, "photo_type").isEmpty() ? "jpg" : text(photo, "photo_type");
            JSONObject row = new JSONObject();
            row.put("photo_id", state.newId("P"));
            row.put("pic_type", text(request, "pic_type"));
            row.put("photo_type", type);
            row.put("size", bytes.length);
            row.put("content", content);
            row.put("address", "/upload/doctor/" + row.getString("photo_id") + "." + type);
            row.put("time", BackendState.now());
            state.insert("doctor_photos", row);
            address = row.getString("address");
        }
        JSONObject photo = new JSONObject();
        photo.put("photo", address);
        JSONObject answer = new JSONObject();
        answer.put("photos", photo);
        return answer;
    }

    static boolean uploaded(String address, BackendState state) {
        return address != null && state.find("doctor_photos", "address", address) != null;
    }

    /** ES0001: a doctor's registration with the ES0002 text code and uploaded photos; answers reg_temp_id. */
    static JSONObject registerDoctor(JSONObject request, BackendState state) throws ServiceException {
        String phone = text(request, "phone");
        AccountServices.checkPhone(phone);
        String[][] required = {{"doctor_name", "姓名"}, {"idcard", "身份证号"}, {"hosp_name", "所在医院"},
                {"ks_name", "所在科室"}, {"speciality", "擅长"}, {"doctor_id", "医生工号"}};
        for (String[] field : required) {
            if (text(request, field[0]).isEmpty()) {
                throw ServiceException.refused("请填写" + field[1]);
            }
        }
        if (!text(request, "idcard").matches("\\d{17}[\\dXx]")) {
            throw ServiceException.refused("身份证号格式不正确");
        }
        if (state.find("doctor_accounts", "phone", phone) != null || state.find("doctor_registrations", "phone", phone) != null) {
            throw ServiceException.refused("该手机号已注册");
        }
        if (!uploaded(text(request, "head_portrait"), state)) {
            throw ServiceException.refused("请上传医生头像");
        }
        boolean workCertificate = false;
        for (String address : text(request, "doc_work_certificate").split(";")) {
            workCertificate |= uploaded(address, state);
        }
        if (!workCertificate) {
            throw ServiceException.refused("请上传执业证书");
        }
        if (!state.checkSmsCode(phone, text(request, "validate_code"))) {
            throw ServiceException.refused("验证码错误");
        }
        JSONObject registration = new JSONObject();
        registration.put("reg_temp_id", state.newId("REG"));
        for (String field : new String[]{"phone", "doctor_name", "idcard", "hosp_name", "ks_name", "speciality", "doctor_id",
                "head_portrait", "doc_work_certificate", "doc_title_certificate"}) {
            registration.put(field, text(request, field));
        }
        registration.put("pass_state", "0");
        registration.put("time", BackendState.now());
        state.insert("doctor_registrations", registration);
        JSONObject answer = new JSONObject();
        answer.put("reg_temp_id", registration.getString("reg_temp_id"));
        return answer;
    }

    /** gpDynamicByEmp: counts of the doctor's team and contracts (DocsigninfoResponse). */
    static JSONObject signingCounts(JSONObject request, BackendState state) throws ServiceException {
        String doctorId = ResidentServices.doctor(request, state);
        JSONObject team = ResidentServices.team(doctorId, state);
        List<JSONObject> residents = ResidentServices.teamResidents(team, state);
        int teamSigned = 0;
        for (JSONObject archive : residents) {
            teamSigned += ResidentServices.signedNow(archive, null) ? 1 : 0;
        }
        int signed = 0, newToday = 0, aboutExpire = 0, renewed = 0, expired = 0;
        for (JSONObject archive : state.where("archives", "gp_doctor_id", doctorId)) {
            if (!ResidentServices.signed(archive)) {
                continue;
            }
            int stop = archive.getIntValue("gp_stop_day");
            if (stop < 0) {
                expired++;
                continue;
            }
            signed++;
            newToday += archive.getIntValue("gp_start_day") == 0 ? 1 : 0;
            aboutExpire += stop <= EXPIRE_WARNING_DAYS ? 1 : 0;
            renewed += "1".equals(archive.getString("gp_renewed")) ? 1 : 0;
        }
        JSONObject answer = new JSONObject(true);
        answer.put("residentCount", text(team, "resident_count"));
        answer.put("archiveCount", String.valueOf(residents.size()));
        answer.put("contractCount", String.valueOf(teamSigned));
        answer.put("managePeoCount", String.valueOf(residents.size()));
        answer.put("gpPeoCount", String.valueOf(signed));
        answer.put("newGpCount", String.valueOf(newToday));
        answer.put("aboutExpire", String.valueOf(aboutExpire));
        answer.put("continueCoun", String.valueOf(renewed));
        answer.put("expireCount", String.valueOf(expired));
        return answer;
    }

    /** getGpVipDetail: the doctor's signed residents by key group, as vipPeoNum (one PointPeoResponse). */
    static JSONObject keyGroups(JSONObject request, BackendState state) throws ServiceException {
        String doctorId = ResidentServices.doctor(request, state);
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        counts.put("normNum", 0);
        for (String[] group : KEY_GROUPS) {
            counts.put(group[1], 0);
        }
        int sum = 0;
        for (JSONObject archive : state.where("archives", "gp_doctor_id", doctorId)) {
            if (!ResidentServices.signedNow(archive, doctorId)) {
                continue;
            }
            sum++;
            List<String> codes = new ArrayList<String>();
            for (String code : text(archive, "gpVip").split(",")) {
                codes.add(code.trim());
            }
            boolean keyGroup = false;
            for (String[] group : KEY_GROUPS) {
                if (codes.contains(group[0])) {
                    counts.put(group[1], counts.get(group[1]) + 1);
                    keyGroup = true;
                }
            }
            if (!keyGroup) {
                counts.put("normNum", counts.get("normNum") + 1);
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("sumNum", String.valueOf(sum));
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            row.put(count.getKey(), String.valueOf(count.getValue()));
        }
        JSONArray list = new JSONArray();
        list.add(row);
        JSONObject answer = new JSONObject();
        answer.put("vipPeoNum", list);
        return answer;
    }

    /** A team member as the app shows one: a doctor of the seed, or one of the team's other staff. */
    static JSONObject member(JSONObject team, String empId, BackendState state) {
        JSONObject shown = new JSONObject(true);
        JSONObject doctor = state.find("doctors", "doctor_id", empId);
        if (doctor == null) {
            JSONArray staff = team.getJSONArray("staff");
            for (int i = 0; staff != null && i < staff.size(); i++) {
                if (empId.equals(staff.getJSONObject(i).getString("emp_id"))) {
                    for (String field : new String[]{"name", "empJobtitle", "empDeptName", "introduce"}) {
                        shown.put(field, text(staff.getJSONObject(i), field));
                    }
                }
            }
            shown.put("orgName", team.getString("org_name"));
        } else {
            shown.put("name", doctor.getString("doctor_name"));
            shown.put("empJobtitle", doctor.getString("doctor_title"));
            shown.put("orgName", state.find("hospitals", "hospital_id", doctor.getString("hospital_id")).getString("hospital_name"));
            shown.put("empDeptName", state.find("departments", "department_id", doctor.getString("department_id")).getString("department_name"));
            shown.put("introduce", doctor.getString("doctor_general"));
        }
        return shown;
    }

    /** Each member of the doctor's team with a count, highest first, under key. */
    static JSONObject teamRanking(JSONObject request, BackendState state, String key, String countField,
                                  java.util.function.BiFunction<String, BackendState, Integer> count) throws ServiceException {
        JSONObject team = ResidentServices.team(ResidentServices.doctor(request, state), state);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (String empId : ResidentServices.memberIds(team)) {
            JSONObject row = new JSONObject(true);
            row.put("empName", member(team, empId, state).getString("name"));
            row.put(countField, String.valueOf(count.apply(empId, state)));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JSONObject row) -> row.getIntValue(countField)).reversed());
        JSONObject answer = new JSONObject();
        answer.put(key, rows);
        return answer;
    }

    /** getGpRankingList: residents signed now with each team member (rankingList, gpCount). */
    static JSONObject signingRanking(JSONObject request, BackendState state) throws ServiceException {
        return teamRanking(request, state, "rankingList", "gpCount", (empId, s) -> {
            int signed = 0;
            for (JSONObject archive : s.where("archives", "gp_doctor_id", empId)) {
                signed += ResidentServices.signedNow(archive, empId) ? 1 : 0;
            }
            return signed;
        });
    }

    /** getContractVisits: follow-up visits each team member made in the last year (getContractVisitsRank, num). */
    static JSONObject visitRanking(JSONObject request, BackendState state) throws ServiceException {
        return teamRanking(request, state, "getContractVisitsRank", "num", (empId, s) -> {
            int visits = 0;
            for (JSONObject visit : s.where("cdm_visits", "doctor_id", empId)) {
                visits += visit.getIntValue("visit_day") > -365 ? 1 : 0;
            }
            return visits;
        });
    }

    /** getGpSumByMonth: the doctor's contracts started in each of the last six months (gpMonthCount). */
    static JSONObject signingsByMonth(JSONObject request, BackendState state) throws ServiceException {
        String doctorId = ResidentServices.doctor(request, state);
        Map<String, Integer> months = new LinkedHashMap<String, Integer>();
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -5);
        for (int i = 0; i < 6; i++) {
            months.put(String.format(Locale.ROOT, "%tY-%<tm", month), 0);
            month.add(Calendar.MONTH, 1);
        }
        for (JSONObject archive : state.where("archives", "gp_doctor_id", doctorId)) {
            if (ResidentServices.signed(archive)) {
                String started = BackendState.date(archive.getIntValue("gp_start_day")).substring(0, 7);
                if (months.containsKey(started)) {
                    months.put(started, months.get(started) + 1);
                }
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> entry : months.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("yearMonth", entry.getKey());
            row.put("peoCount", String.valueOf(entry.getValue()));
            list.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("gpMonthCount", list);
        return answer;
    }

    /** gpGetEmpDetail: the doctor (gpDoc, with teamId) and the regions the team serves (regionList). */
    static JSONObject employeeDetail(JSONObject request, BackendState state) throws ServiceException {
        String doctorId = ResidentServices.doctor(request, state);
        JSONObject team = ResidentServices.team(doctorId, state);
        JSONObject doctor = member(team, doctorId, state);
        doctor.put("teamId", team.getString("team_id"));
        JSONObject answer = new JSONObject();
        answer.put("gpDoc", doctor);
        answer.put("regionList", team.getJSONArray("committees"));
        return answer;
    }

    /** gpGetEmpTeam: the team teamId, which the doctor must belong to: its leader, the first doctor (tempDetail), and members (teamEmpList). */
    static JSONObject teamDetail(JSONObject request, BackendState state) throws ServiceException {
        JSONObject team = ResidentServices.team(ResidentServices.doctor(request, state), state);
        if (!team.getString("team_id").equals(text(request, "teamId"))) {
            throw ServiceException.refused("您不是该团队成员");
        }
        JSONArray members = new JSONArray();
        for (String empId : ResidentServices.memberIds(team)) {
            members.add(member(team, empId, state));
        }
        JSONObject leader = members.getJSONObject(0);
        JSONObject detail = new JSONObject(true);
        detail.put("teamName", team.getString("team_name"));
        detail.put("teamMobile", team.getString("teamMobile"));
        detail.put("teamLeaderName", leader.getString("name"));
        detail.put("teamLeaderJobtitle", leader.getString("empJobtitle"));
        detail.put("teamLeaderOrgName", leader.getString("orgName"));
        detail.put("teamLeaderDeptName", leader.getString("empDeptName"));
        detail.put("teamLeaderIntroduce", leader.getString("introduce"));
        JSONObject answer = new JSONObject();
        answer.put("tempDetail", detail);
        answer.put("teamEmpList", members);
        return answer;
    }
}
