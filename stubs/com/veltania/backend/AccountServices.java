package com.veltania.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): accounts.
 * SG0035 text-message code, SG0037/SG0009 register, SG0012 patient log in (password or text code;
 * a text-code log in of an unknown phone registers it, flag "1"), SG0039 profile complete?,
 * ES0002 doctor text code, PUB001 doctor log in, getRongCloudToken chat token.
 */
public class AccountServices {
    /** Fields of a member the app may see (UserMemberResponse). */
    private static final String[] MEMBER_FIELDS = {"member_num", "login_name", "login_password", "name", "phone", "photo",
            "account", "address", "area_code", "area_name", "band_flag", "brithday", "city_code", "city_name", "idcard",
            "idcard_type", "province_code", "province_name", "realname_flag", "sex", "third_sys_id", "third_user_id",
            "town_code", "town_name"};

    static void register(Gateway gateway) {
        gateway.register("SG0035", AccountServices::sendCode);
        gateway.register("SG0037", AccountServices::register);
        gateway.register("SG0009", AccountServices::register);
        gateway.register("SG0012", AccountServices::login);
        gateway.register("SG0039", AccountServices::profileComplete);
        gateway.register("ES0002", AccountServices::sendDoctorCode);
        gateway.register("PUB001", AccountServices::doctorLogin);
        gateway.register("getRongCloudToken", AccountServices::chatToken);
    }

    static String text(JSONObject request, String field) {
        String value = request.getString(field);
        return value == null ? "" : value.trim();
    }

    static void checkPhone(String phone) throws ServiceException {
        if (!phone.matches("1\\d{10}")) {
            throw ServiceException.refused("手机号码格式不正确");
        }
    }

    /** The member as the app sees it, with a new session. */
    static JSONObject loggedIn(JSONObject member, BackendState state) {
        JSONObject answer = new JSONObject();
        for (String field : MEMBER_FIELDS) {
            answer.put(field, member.getString(field) == null ? "" : member.getString(field));
        }
        answer.put("access_token", state.openMemberSession(member.getString("member_num")));
        return answer;
    }

    /** SG0035: type "6" register (phone must be new), "7" find password (phone must be known), "3" log in. */
    static JSONObject sendCode(JSONObject request, BackendState state) throws ServiceException {
        String phone = text(request, "phone");
        checkPhone(phone);
        String type = text(request, "type");
        boolean known = state.find("members", "phone", phone) != null;
        if ("6".equals(type) && known) {
            throw ServiceException.refused("该手机号已注册");
        }
        if ("7".equals(type) && !known) {
            throw ServiceException.refused("该手机号未注册");
        }
        state.sendSmsCode(phone, type);
        return null;
    }

    /** SG0037 / SG0009: phone, login_password, ver_code, and optionally login_name, name, idcard, address. */
    static JSONObject register(JSONObject request, BackendState state) throws ServiceException {
        String phone = text(request, "phone");
        checkPhone(phone);
        String password = text(request, "login_password");
        if (password.length() < 6) {
            throw ServiceException.refused("密码不能少于6位");
        }
        if (state.find("members", "phone", phone) != null) {
            throw ServiceException.refused("该手机号已注册");
        }
        String loginName = text(request, "login_name").isEmpty() ? phone : text(request, "login_name");
        if (state.find("members", "login_name", loginName) != null) {
            throw ServiceException.refused("该用户名已被使用");
        }
        if (!state.checkSmsCode(phone, text(request, "ver_code"))) {
            throw ServiceException.refused("验证码错误");
        }
        JSONObject member = newMember(state, phone);
        member.put("login_name", loginName);
        member.put("login_password", password);
        for (String field : new String[]{"name", "idcard", "address"}) {
            member.put(field, text(request, field));
        }
        member.put("idcard_type", member.getString("idcard").isEmpty() ? "" : "0");
        return loggedIn(member, state);
    }

    private static JSONObject newMember(BackendState state, String phone) {
        JSONObject member = new JSONObject();
        member.put("member_num", state.newId("M"));
        member.put("login_name", phone);
        member.put("phone", phone);
        member.put("login_password", "");
        member.put("realname_flag", "N");
        member.put("band_flag", "N");
        member.put("create_time", BackendState.now());
        return state.insert("members", member);
    }

    /** SG0012: type "1" phone + ver_code; otherwise login_name or phone + login_password. */
    static JSONObject login(JSONObject request, BackendState state) throws ServiceException {
        String phone = text(request, "phone");
        if ("1".equals(text(request, "type"))) {
            checkPhone(phone);
            if (!state.checkSmsCode(phone, text(request, "ver_code"))) {
                throw ServiceException.refused("验证码错误");
            }
            JSONObject member = state.find("members", "phone", phone);
            boolean isNew = member == null;
            if (isNew) {
                member = newMember(state, phone);
            }
            JSONObject answer = loggedIn(member, state);
            answer.put("flag", isNew ? "1" : "0");
            return answer;
        }
        String name = text(request, "login_name").isEmpty() ? phone : text(request, "login_name");
        JSONObject member = state.find("members", "login_name", name);
        if (member == null) {
            member = state.find("members", "phone", name);
        }
        String password = text(request, "login_password");
        if (member == null || password.isEmpty() || !password.equals(member.getString("login_password"))) {
            throw ServiceException.refused("用户名或密码错误");
        }
        JSONObject answer = loggedIn(member, state);
        answer.put("flag", "0");
        return answer;
    }

    /** SG0039: "0" when the member of the phone has name, id card and address, else "2002". */
    static JSONObject profileComplete(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.find("members", "phone", text(request, "phone"));
        if (member == null) {
            throw ServiceException.refused("该手机号未注册");
        }
        for (String field : new String[]{"name", "idcard", "address"}) {
            if (text(member, field).isEmpty()) {
                throw new ServiceException("2002", "个人信息未完善");
            }
        }
        return null;
    }

    /** ES0002: text code for a doctor's phone (type "1" is a new doctor registering). */
    static JSONObject sendDoctorCode(JSONObject request, BackendState state) throws ServiceException {
        String phone = text(request, "phone");
        checkPhone(phone);
        boolean known = state.find("doctor_accounts", "phone", phone) != null;
        if ("1".equals(text(request, "type")) && known) {
            throw ServiceException.refused("该手机号已注册");
        }
        if (!"1".equals(text(request, "type")) && !known) {
            throw ServiceException.refused("该手机号不是医生账号");
        }
        state.sendSmsCode(phone, "doc" + text(request, "type"));
        return null;
    }

    /** PUB001: login_code (or the doctor's phone) + login_password; answers the doctor (DocInfoResponse). */
    static JSONObject doctorLogin(JSONObject request, BackendState state) throws ServiceException {
        String code = text(request, "login_code");
        JSONObject account = state.find("doctor_accounts", "login_code", code);
        if (account == null) {
            account = state.find("doctor_accounts", "phone", code);
        }
        String password = text(request, "login_password");
        if (account == null || password.isEmpty() || !password.equals(account.getString("login_password"))) {
            throw ServiceException.refused("用户名或密码错误");
        }
        JSONObject doctor = state.find("doctors", "doctor_id", account.getString("doctor_id"));
        JSONObject hospital = state.find("hospitals", "hospital_id", doctor.getString("hospital_id"));
        JSONObject department = state.find("departments", "department_id", doctor.getString("department_id"));
        JSONObject answer = new JSONObject();
        answer.put("doctor_id", doctor.getString("doctor_id"));
        answer.put("doctor_name", doctor.getString("doctor_name"));
        answer.put("doctor_title", doctor.getString("doctor_title"));
        answer.put("emp_sex", doctor.getString("doctor_sex"));
        answer.put("speciality", doctor.getString("doctor_be_good_at"));
        answer.put("doctor_photo", doctor.getString("doctor_photo"));
        answer.put("head_portrait", doctor.getString("doctor_photo"));
        answer.put("hospital_id", hospital.getString("hospital_id"));
        answer.put("hospital_name", hospital.getString("hospital_name"));
        answer.put("hosp_name", hospital.getString("hospital_name"));
        answer.put("department_id", department.getString("department_id"));
        answer.put("department_name", department.getString("department_name"));
        answer.put("ks_name", department.getString("department_name"));
        answer.put("phone", account.getString("phone"));
        answer.put("idcard", account.getString("idcard"));
        answer.put("town_code", account.getString("town_code"));
        answer.put("pass_state", "1");
        answer.put("access_token", state.openDoctorSession(doctor.getString("doctor_id")));
        return answer;
    }

    /** getRongCloudToken: a chat token for userId (a member number or a doctor id), kept in chat_tokens. */
    static JSONObject chatToken(JSONObject request, BackendState state) throws ServiceException {
        String userId = text(request, "userId");
        if (state.find("members", "member_num", userId) == null && state.find("doctors", "doctor_id", userId) == null) {
            throw ServiceException.refused("用户不存在");
        }
        JSONObject token = new JSONObject();
        token.put("userId", userId);
        token.put("name", text(request, "name"));
        token.put("portraitUri", text(request, "portraitUri"));
        token.put("token", UUID.randomUUID().toString());
        state.insert("chat_tokens", token);
        JSONObject answer = new JSONObject();
        answer.put("token", token.getString("token"));
        return answer;
    }
}
