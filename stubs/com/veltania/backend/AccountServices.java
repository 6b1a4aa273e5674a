package com.veltania.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): accounts.
 * SG0035 text-message code, SG0037/SG0009 register, SG0012 patient log in (password or text code;
 * a text-code log in of an unknown phone registers it, flag "1"), SG0039 profile complete?,
 * ES0002 doctor text code, PUB001 doctor log in, getRongCloudToken chat token; SG0013 change
 * password, SG0014 forgotten password (a new one is texted), SG0040 change phone, SG0018 member
 * details, SG0020 save basic information, SG0038 complete the profile, HY0010 photo upload,
 * getPopulationInfo resident name of an id number, isFirstApp consent to the renewal service not yet given?
 */
public class AccountServices {
    /** Fields of a member the app may see (UserMemberResponse). */
    private static final String[] MEMBER_FIELDS = {"member_num", "login_name", "login_password", "name", "phone", "photo",
            "account", "address", "area_code", "area_name", "band_flag", "brithday", "city_code", "city_name", "idcard",
            "idcard_type", "province_code", "province_name", "realname_flag", "sex", "third_sys_id", "third_user_id",
            "town_code", "town_name"};

    /** Fields of UserBasicinfo that SG0020 saves. */
    private static final String[] BASIC_FIELDS = {"account", "address", "area_code", "area_name", "band_flag", "city_code",
            "city_name", "province_code", "province_name", "town_code", "town_name", "name", "realname_flag"};
    /** Fields of Perfectinfo that SG0038 saves. */
    private static final String[] PROFILE_FIELDS = {"name", "idcard", "idcard_type", "sex", "brithday", "address",
            "province_code", "province_name", "city_code", "city_name", "area_code", "area_name", "town_code", "town_name"};
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String LETTERS = "abcdefghjkmnpqrstuvwxyz";

    static void register(Gateway gateway) {
        gateway.register("SG0035", AccountServices::sendCode);
        gateway.register("SG0037", AccountServices::register);
        gateway.register("SG0009", AccountServices::register);
        gateway.register("SG0012", AccountServices::login);
        gateway.register("SG0039", AccountServices::profileComplete);
        gateway.register("ES0002", AccountServices::sendDoctorCode);
        gateway.register("PUB001", AccountServices::doctorLogin);
        gateway.register("getRongCloudToken", AccountServices::chatToken);
        gateway.register("SG0013", AccountServices::changePassword);
        gateway.register("SG0014", AccountServices::findPassword);
        gateway.register("SG0040", AccountServices::changePhone);
        gateway.register("SG0018", AccountServices::memberDetails);
        gateway.register("SG0020", AccountServices::saveBasicInfo);
        gateway.register("SG0038", AccountServices::completeProfile);
        gateway.register("HY0010", AccountServices::uploadPhoto);
        gateway.register("getPopulationInfo", AccountServices::population);
        gateway.register("isFirstApp", AccountServices::firstUse);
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

    /**
     * SG0035: type "6" register and "11" change phone (phone must be new), "7" find password (phone
     * must be known), "3" log in.
     */
    static JSONObject sendCode(JSONObject request, BackendState state) throws ServiceException {
        String phone = text(request, "phone");
        checkPhone(phone);
        String type = text(request, "type");
        boolean known = state.find("members", "phone", phone) != null;
        if (("6".equals(type) || "11".equals(type)) && known) {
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
        // doctor_photo is the photo itself in Base64 (the doctor screens decode it); the seed keeps only addresses
        answer.put("doctor_photo", "");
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

    /** SG0013: mobile, login_password (the present one), login_newpassword; every session of the member ends. */
    static JSONObject changePassword(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.find("members", "phone", text(request, "mobile"));
        if (member == null) {
            throw ServiceException.refused("该手机号未注册");
        }
        if (!text(request, "login_password").equals(member.getString("login_password"))) {
            throw ServiceException.refused("原密码错误");
        }
        String password = text(request, "login_newpassword");
        if (password.length() < 6) {
            throw ServiceException.refused("密码不能少于6位");
        }
        member.put("login_password", password);
        state.closeMemberSessions(member.getString("member_num"));
        return null;
    }

    /** SG0014: phone + ver_code (type "7"); a new password is texted to the phone as "phone password ...". */
    static JSONObject findPassword(JSONObject request, BackendState state) throws ServiceException {
        String phone = text(request, "phone");
        JSONObject member = state.find("members", "phone", phone);
        if (member == null) {
            throw ServiceException.refused("该手机号未注册");
        }
        if (!state.checkSmsCode(phone, text(request, "ver_code"))) {
            throw ServiceException.refused("验证码错误");
        }
        // letters and digits, as the app's password rule (Tools.JrudgePassword) asks
        String password = "" + LETTERS.charAt(RANDOM.nextInt(LETTERS.length())) + LETTERS.charAt(RANDOM.nextInt(LETTERS.length()))
                + String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        member.put("login_password", password);
        state.closeMemberSessions(member.getString("member_num"));
        state.smsOutbox().add(phone + " password " + password);
        return null;
    }

    /** SG0040: the logged-in member's phone becomes phone, checked by the code sent to it (type "11"). */
    static JSONObject changePhone(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        String phone = text(request, "phone");
        checkPhone(phone);
        if (state.find("members", "phone", phone) != null) {
            throw ServiceException.refused("该手机号已注册");
        }
        if (!state.checkSmsCode(phone, text(request, "ver_code"))) {
            throw ServiceException.refused("验证码错误");
        }
        if (member.getString("phone").equals(member.getString("login_name"))) {
            member.put("login_name", phone);
        }
        member.put("phone", phone);
        return null;
    }

    /** SG0018: {"member":{...}} the logged-in member with myreg_num (appointments) and mycards_num (visit cards). */
    static JSONObject memberDetails(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        JSONObject details = new JSONObject();
        for (String field : MEMBER_FIELDS) {
            details.put(field, text(member, field));
        }
        details.remove("login_password");
        String memberNum = member.getString("member_num");
        details.put("myreg_num", String.valueOf(state.where("appointments", "member_num", memberNum).size()));
        details.put("mycards_num", String.valueOf(state.where("cards", "member_num", memberNum).size()));
        JSONObject answer = new JSONObject();
        answer.put("member", details);
        return answer;
    }

    /** SG0020: saves the fields of UserBasicinfo that the request holds (address and region, name, flags). */
    static JSONObject saveBasicInfo(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        for (String field : BASIC_FIELDS) {
            if (request.getString(field) != null) {
                member.put(field, request.getString(field));
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("ret_info", "保存成功");
        return answer;
    }

    /** SG0038: name, idcard (type idcard_type), address and the rest of Perfectinfo; answers the member. */
    static JSONObject completeProfile(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        String idcard = text(request, "idcard");
        if (text(request, "name").isEmpty() || idcard.isEmpty() || text(request, "address").isEmpty()) {
            throw ServiceException.refused("请填写姓名、证件号码和地址");
        }
        if ("0".equals(text(request, "idcard_type")) && !idcard.matches("\\d{17}[0-9Xx]|\\d{15}")) {
            throw ServiceException.refused("身份证号码格式不正确");
        }
        for (JSONObject other : state.where("members", "idcard", idcard)) {
            if (other != member) {
                throw ServiceException.refused("该证件号码已被其他账号使用");
            }
        }
        for (String field : PROFILE_FIELDS) {
            if (request.getString(field) != null) {
                member.put(field, text(request, field));
            }
        }
        JSONObject answer = new JSONObject();
        for (String field : MEMBER_FIELDS) {
            answer.put(field, text(member, field));
        }
        answer.put("access_token", text(request, "access_token"));
        return answer;
    }

    /** HY0010: photo_content (Base64) becomes the member's photo, served at the address photo_new_url. */
    static JSONObject uploadPhoto(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.member(request);
        byte[] photo;
        try {
            photo = Base64.getDecoder().decode(text(request, "photo_content"));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        if (photo.length == 0) {
            throw ServiceException.refused("图片内容为空");
        }
        String path = "/images/" + state.newId("photo-" + member.getString("member_num") + "-") + ".png";
        state.putFile(path, photo);
        member.put("photo", state.baseUrl + path);
        JSONObject answer = new JSONObject();
        answer.put("ret_info", "头像上传成功");
        answer.put("photo_new_url", member.getString("photo"));
        return answer;
    }

    /** getPopulationInfo: {"datas":[{cardId, name}]} the resident registered under cardId (none: empty). */
    static JSONObject population(JSONObject request, BackendState state) {
        JSONArray datas = new JSONArray();
        for (JSONObject resident : state.where("population", "cardId", text(request, "cardId"))) {
            datas.add(resident);
        }
        JSONObject answer = new JSONObject();
        answer.put("datas", datas);
        return answer;
    }

    /**
     * isFirstApp: {"data":{"isFirstApp":"Y"}} while the member (logged in, member_num) has not yet agreed to the
     * prescription renewal consent (firstApp makes it "N").
     */
    static JSONObject firstUse(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = state.find("members", "member_num", text(request, "member_num"));
        if (member == null || !state.hasMemberSession(member.getString("member_num"))) {
            throw new ServiceException(ServiceException.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        JSONObject data = new JSONObject();
        data.put("isFirstApp", "N".equals(member.getString("isFirstApp")) ? "N" : "Y");
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }
}
