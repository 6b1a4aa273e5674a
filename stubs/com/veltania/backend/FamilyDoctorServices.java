package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): the family
 * doctor. userBegMatching security questions made from the health file, userSubmitMatching matches
 * a member with a health file, SG0053 links the member to it, memGetDocList and memGpBase the
 * contracted doctor's team and card, getContractEmp the contracted doctor, xzcf / cxcf / ggzt /
 * crcf a member's consultation with the doctor, hqdtcf the renewal application (PrescriptionServices'
 * "prescription_renewals") that a consultation holds. YWTS001 with member "1" (the doctor's reply to a
 * patient) becomes a message of the patient in "messages", as the message centre reads them; other
 * pushes go to PrescriptionServices.pushMessage.
 */
public class FamilyDoctorServices {

    static void register(Gateway gateway) {
        gateway.register("userBegMatching", FamilyDoctorServices::questions);
        gateway.register("userSubmitMatching", FamilyDoctorServices::submitMatching);
        gateway.register("SG0053", FamilyDoctorServices::linkArchive);
        gateway.register("memGetDocList", FamilyDoctorServices::doctorTeam);
        gateway.register("memGpBase", FamilyDoctorServices::doctorCard);
        gateway.register("getContractEmp", FamilyDoctorServices::contractDoctor);
        gateway.register("xzcf", FamilyDoctorServices::newConsultation);
        gateway.register("cxcf", FamilyDoctorServices::consultation);
        gateway.register("ggzt", FamilyDoctorServices::consultationState);
        gateway.register("crcf", FamilyDoctorServices::consultationApplication);
        gateway.register("hqdtcf", FamilyDoctorServices::application);
        gateway.register("YWTS001", FamilyDoctorServices::push);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JSONObject archiveOfIdcard(BackendState state, String idcard) throws ServiceException {
        JSONObject archive = state.find("archives", "idcard", idcard);
        if (empty(idcard) || archive == null) {
            throw ServiceException.refused("未查询到您的健康档案");
        }
        return archive;
    }

    /** The contracted doctor of the file, or refused. */
    private static JSONObject familyDoctor(BackendState state, JSONObject archive) throws ServiceException {
        JSONObject doctor = state.find("doctors", "doctor_id", archive.getString("gp_doctor_id"));
        if (doctor == null) {
            throw ServiceException.refused("您还未签约家庭医生");
        }
        return doctor;
    }

    /** One question: the right option at position (n % 3) + 1, the others from wrong. */
    private static JSONObject question(int n, String title, String right, List<String> wrong) {
        List<String> options = new ArrayList<String>(wrong.subList(0, 2));
        int place = n % 3;
        options.add(place, right);
        JSONObject question = new JSONObject();
        question.put("quesTitle", title);
        question.put("questAnswerA", options.get(0));
        question.put("questAnswerB", options.get(1));
        question.put("questAnswerC", options.get(2));
        question.put("rightAnswers", String.valueOf(place + 1));
        return question;
    }

    /**
     * userBegMatching: questions only the owner of the health file of idcard can answer: the
     * managing organisation, the family doctor (when there is one) and the birth date.
     */
    static JSONObject questions(JSONObject request, BackendState state) throws ServiceException {
        JSONObject archive = archiveOfIdcard(state, AccountServices.text(request, "idcard"));
        JSONArray questions = new JSONArray();
        List<String> otherOrgs = new ArrayList<String>();
        for (Object row : state.table("hospitals")) {
            String name = ((JSONObject) row).getString("hospital_name");
            if (!name.equals(archive.getString("orgName"))) {
                otherOrgs.add(name);
            }
        }
        questions.add(question(questions.size(), "您的健康档案管理机构是？", archive.getString("orgName"), otherOrgs));
        JSONObject doctor = state.find("doctors", "doctor_id", archive.getString("gp_doctor_id"));
        if (doctor != null) {
            List<String> otherDoctors = new ArrayList<String>();
            for (Object row : state.table("doctors")) {
                if (!doctor.equals(row)) {
                    otherDoctors.add(((JSONObject) row).getString("doctor_name"));
                }
            }
            questions.add(question(questions.size(), "您的家庭医生是？", doctor.getString("doctor_name"), otherDoctors));
        }
        String idcard = archive.getString("idcard");
        int year = Integer.parseInt(idcard.substring(6, 10));
        String monthDay = "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14);
        List<String> otherDates = new ArrayList<String>();
        otherDates.add((year - 1) + monthDay);
        otherDates.add((year + 2) + monthDay);
        questions.add(question(questions.size(), "您的出生日期是？", year + monthDay, otherDates));
        JSONObject matchData = new JSONObject();
        matchData.put("archiveId", archive.getString("archiveId"));
        matchData.put("idcard", idcard);
        matchData.put("mathQuesList", questions);
        JSONObject answer = new JSONObject();
        answer.put("matchData", matchData);
        return answer;
    }

    /**
     * userSubmitMatching: the health file archiveId, or the one of idcard (and name); the member
     * memberNum must hold the same id card. Answers the file and haveGp ("0" signed, "1" not).
     */
    static JSONObject submitMatching(JSONObject request, BackendState state) throws ServiceException {
        JSONObject archive;
        if (!empty(request.getString("archiveId"))) {
            archive = state.find("archives", "archiveId", request.getString("archiveId"));
        } else {
            archive = state.find("archives", "idcard", AccountServices.text(request, "idcard"));
        }
        String name = request.getString("name");
        if (archive == null || !empty(name) && !name.equals(archive.getString("name"))) {
            throw ServiceException.refused("未匹配到您的健康档案");
        }
        JSONObject member = state.find("members", "member_num", request.getString("memberNum"));
        if (member != null && !archive.getString("idcard").equals(member.getString("idcard"))) {
            throw ServiceException.refused("身份信息与健康档案不符");
        }
        JSONObject answer = new JSONObject();
        answer.put("archiveId", archive.getString("archiveId"));
        answer.put("idcard", archive.getString("idcard"));
        answer.put("name", archive.getString("name"));
        answer.put("memberNum", request.getString("memberNum"));
        answer.put("haveGp", empty(archive.getString("gp_doctor_id")) ? "1" : "0");
        return answer;
    }

    /** SG0053: links the logged-in member to the health file third_user_id (third_sys_id "1"). */
    static JSONObject linkArchive(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        JSONObject archive = state.find("archives", "archiveId", request.getString("third_user_id"));
        if (!"1".equals(request.getString("third_sys_id")) || archive == null) {
            throw ServiceException.refused("未查询到要关联的健康档案");
        }
        if (!archive.getString("idcard").equals(member.getString("idcard"))) {
            throw ServiceException.refused("身份信息与健康档案不符");
        }
        member.put("third_sys_id", "1");
        member.put("third_user_id", archive.getString("archiveId"));
        return null;
    }

    /** The health file linked to the member memberNum (SG0053), else the one of their id card. */
    private static JSONObject archiveOfMember(BackendState state, String memberNum) throws ServiceException {
        JSONObject member = state.find("members", "member_num", memberNum);
        if (member == null) {
            throw ServiceException.refused("用户不存在，请先登录");
        }
        JSONObject archive = state.find("archives", "archiveId", member.getString("third_user_id"));
        return archive != null ? archive : archiveOfIdcard(state, member.getString("idcard"));
    }

    /** memGetDocList: the team ("teams") of the member's family doctor, the doctor first; none: an empty list. */
    static JSONObject doctorTeam(JSONObject request, BackendState state) throws ServiceException {
        JSONObject archive = archiveOfMember(state, request.getString("memberNum"));
        JSONArray team = new JSONArray();
        String doctorId = archive.getString("gp_doctor_id");
        JSONObject doctor = state.find("doctors", "doctor_id", doctorId);
        if (doctor != null) {
            team.add(teamMember(state, doctor));
            for (Object row : state.table("teams")) {
                JSONArray doctorIds = ((JSONObject) row).getJSONArray("doctor_ids");
                for (int i = 0; doctorIds.contains(doctorId) && i < doctorIds.size(); i++) {
                    JSONObject other = state.find("doctors", "doctor_id", doctorIds.getString(i));
                    if (other != null && other != doctor) {
                        team.add(teamMember(state, other));
                    }
                }
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("teamEmpList", team);
        return answer;
    }

    private static JSONObject teamMember(BackendState state, JSONObject doctor) {
        JSONObject row = new JSONObject();
        row.put("resEmpId", doctor.getString("doctor_id"));
        row.put("name", doctor.getString("doctor_name"));
        row.put("empJobtitle", doctor.getString("doctor_title"));
        row.put("orgName", state.find("hospitals", "hospital_id", doctor.getString("hospital_id")).getString("hospital_name"));
        row.put("empDeptName", state.find("departments", "department_id", doctor.getString("department_id")).getString("department_name"));
        row.put("introduce", doctor.getString("doctor_be_good_at"));
        return row;
    }

    /** memGpBase: the card of the family doctor of idcard. */
    static JSONObject doctorCard(JSONObject request, BackendState state) throws ServiceException {
        JSONObject doctor = familyDoctor(state, archiveOfIdcard(state, AccountServices.text(request, "idcard")));
        JSONObject account = state.find("doctor_accounts", "doctor_id", doctor.getString("doctor_id"));
        JSONObject card = new JSONObject();
        card.put("empName", doctor.getString("doctor_name"));
        card.put("introduce", doctor.getString("doctor_general") + doctor.getString("doctor_be_good_at"));
        card.put("manageOrgName", state.find("hospitals", "hospital_id", doctor.getString("hospital_id")).getString("hospital_name"));
        card.put("phone", account == null ? "" : account.getString("phone"));
        JSONObject answer = new JSONObject();
        answer.put("gpContract", card);
        return answer;
    }

    /** getContractEmp: gpEmpId / gpEmpName, the family doctor of idcard. */
    static JSONObject contractDoctor(JSONObject request, BackendState state) throws ServiceException {
        JSONObject doctor = familyDoctor(state, archiveOfIdcard(state, AccountServices.text(request, "idcard")));
        JSONObject answer = new JSONObject();
        answer.put("gpEmpId", doctor.getString("doctor_id"));
        answer.put("gpEmpName", doctor.getString("doctor_name"));
        return answer;
    }

    /**
     * xzcf: a member's consultation with the doctor empId (state "1" online prescription asked,
     * "2" drug return asked); it replaces the member's earlier one.
     */
    static JSONObject newConsultation(JSONObject request, BackendState state) throws ServiceException {
        String memId = AccountServices.text(request, "memId");
        if (memId.isEmpty() || state.find("members", "member_num", memId) == null) {
            throw ServiceException.refused("用户不存在，请先登录");
        }
        if (state.find("doctors", "doctor_id", request.getString("empId")) == null) {
            throw ServiceException.refused("未找到接诊医生");
        }
        state.table("consultations").removeAll(state.where("consultations", "memId", memId));
        JSONObject consultation = request.clone();
        consultation.put("consultationId", state.newId("C"));
        if (empty(consultation.getString("createTime"))) {
            consultation.put("createTime", BackendState.now());
        }
        state.insert("consultations", consultation);
        return null;
    }

    private static JSONObject consultationOf(BackendState state, String memId) throws ServiceException {
        JSONObject consultation = state.find("consultations", "memId", memId);
        if (consultation == null) {
            throw ServiceException.refused("未找到该用户的问诊记录");
        }
        return consultation;
    }

    /** cxcf: the current consultation of memId under "data"; none: no data. */
    static JSONObject consultation(JSONObject request, BackendState state) {
        JSONObject consultation = state.find("consultations", "memId", request.getString("memId"));
        JSONObject answer = new JSONObject();
        if (consultation != null) {
            answer.put("data", consultation);
        }
        return answer;
    }

    /** ggzt: sets the state of memId's consultation ("0" closed); answers ret_info "success", which the prescription screen waits for. */
    static JSONObject consultationState(JSONObject request, BackendState state) throws ServiceException {
        consultationOf(state, request.getString("memId")).put("state", AccountServices.text(request, "state"));
        JSONObject answer = new JSONObject();
        answer.put("ret_info", "success");
        return answer;
    }

    /** crcf: keeps the renewal application id on memId's consultation. */
    static JSONObject consultationApplication(JSONObject request, BackendState state) throws ServiceException {
        consultationOf(state, request.getString("memId")).put("id", AccountServices.text(request, "id"));
        return null;
    }

    /** hqdtcf: the renewal application id under "data". */
    static JSONObject application(JSONObject request, BackendState state) throws ServiceException {
        JSONObject renewal = state.find("prescription_renewals", "id", request.getString("id"));
        if (renewal == null) {
            throw ServiceException.refused("未找到该续方申请");
        }
        JSONObject answer = new JSONObject();
        answer.put("data", renewal.clone());
        return answer;
    }

    /**
     * YWTS001: member "1": a message (title, msg, type) to the patient of idcard, unread; else a
     * message to the doctor doc_code (PrescriptionServices).
     */
    static JSONObject push(JSONObject request, BackendState state) throws ServiceException {
        if (!"1".equals(request.getString("member"))) {
            return PrescriptionServices.pushMessage(request, state);
        }
        JSONObject patient = state.find("members", "idcard", request.getString("idcard"));
        if (empty(request.getString("idcard")) || patient == null) {
            throw ServiceException.refused("接收消息的居民不存在");
        }
        JSONObject message = new JSONObject();
        message.put("msg_id", state.newId("MSG"));
        message.put("member_num", patient.getString("member_num"));
        message.put("msg_type_id", AccountServices.text(request, "type"));
        message.put("msg_title", AccountServices.text(request, "title"));
        message.put("msg_content", AccountServices.text(request, "msg"));
        message.put("read_status", "0");
        message.put("date", BackendState.now());
        state.insert("messages", message);
        return null;
    }
}
