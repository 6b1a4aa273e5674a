package com.veltania.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (replaces the hospital gateway, which cannot be had): family
 * members and the identity-card reader. SG0047 the logged-in member's family members, SG0045 add
 * one, SG0046 delete one, SG0052 update one (medical-insurance binding), getFamilyRelations
 * household-register check of two id numbers, dzjkz001 read the id number off an uploaded
 * identity-card photo (no recognition engine here: no number is read).
 */
public class FamilyServices {
    /** Fields of a family member the app may see (FamilyResponse). */
    private static final String[] FAMILY_FIELDS = {"qq_id", "name", "idcard", "idcard_type", "phone", "relation_type",
            "sex", "brithday", "band_flag", "account", "bracelet", "family_number_id"};
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    static void register(Gateway gateway) {
        gateway.register("SG0047", FamilyServices::members);
        gateway.register("SG0045", FamilyServices::add);
        gateway.register("SG0046", FamilyServices::delete);
        gateway.register("SG0052", FamilyServices::update);
        gateway.register("getFamilyRelations", FamilyServices::relation);
        gateway.register("dzjkz001", FamilyServices::readIdCard);
    }

    /** An 18-digit resident id number whose last character is its check character. */
    static boolean validIdNumber(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11) == id.charAt(17);
    }

    /**
     * The member named by member_num: with access_token its session must hold, without one
     * (SG0047 as the app sends it) the member must have a session open.
     */
    private static JSONObject owner(JSONObject request, BackendState state) throws ServiceException {
        if (request.getString("access_token") != null) {
            return state.member(request);
        }
        JSONObject member = state.find("members", "member_num", request.getString("member_num"));
        if (member == null || !state.hasMemberSession(member.getString("member_num"))) {
            throw new ServiceException(ServiceException.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return member;
    }

    /** SG0047: the family members of member_num, as memberships.membership. */
    static JSONObject members(JSONObject request, BackendState state) throws ServiceException {
        JSONObject owner = owner(request, state);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject member : state.where("family", "member_num", owner.getString("member_num"))) {
            JSONObject row = new JSONObject();
            for (String field : FAMILY_FIELDS) {
                row.put(field, member.getString(field) == null ? "" : member.getString(field));
            }
            rows.add(row);
        }
        return HomeServices.list("memberships", "membership", rows, rows.size());
    }

    /** SG0045: adds a family member (name, idcard, idcard_type, phone, relation_type, sex, brithday). */
    static JSONObject add(JSONObject request, BackendState state) throws ServiceException {
        JSONObject owner = state.member(request);
        String name = AccountServices.text(request, "name");
        String idcard = AccountServices.text(request, "idcard").toUpperCase();
        String idType = AccountServices.text(request, "idcard_type");
        if (name.isEmpty() || idcard.isEmpty()) {
            throw ServiceException.refused("请将信息填写完整");
        }
        if ("0".equals(idType) && !validIdNumber(idcard)) {
            throw ServiceException.refused("身份证号码格式不正确");
        }
        if (!AccountServices.text(request, "relation_type").matches("[1-4]")) {
            throw ServiceException.refused("请选择与此账户的关系");
        }
        if (idcard.equals(owner.getString("idcard"))) {
            throw ServiceException.refused("不能添加本人为家庭成员");
        }
        for (JSONObject member : state.where("family", "member_num", owner.getString("member_num"))) {
            if (idcard.equals(member.getString("idcard"))) {
                throw ServiceException.refused("该就诊人已添加");
            }
        }
        JSONObject member = new JSONObject();
        member.put("qq_id", state.newId("Q"));
        member.put("member_num", owner.getString("member_num"));
        for (String field : new String[]{"name", "phone", "idcard_type", "relation_type", "sex", "brithday", "band_flag"}) {
            member.put(field, AccountServices.text(request, field));
        }
        member.put("idcard", idcard);
        if ("0".equals(idType)) {
            member.put("brithday", idcard.substring(6, 10) + "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14));
            member.put("sex", (idcard.charAt(16) - '0') % 2 == 1 ? "1" : "2");
        }
        member.put("account", "");
        member.put("create_time", BackendState.now());
        state.insert("family", member);
        return null;
    }

    private static JSONObject familyMember(JSONObject request, BackendState state) throws ServiceException {
        JSONObject owner = state.member(request);
        for (JSONObject member : state.where("family", "qq_id", AccountServices.text(request, "qq_id"))) {
            if (owner.getString("member_num").equals(member.getString("member_num"))) {
                return member;
            }
        }
        throw ServiceException.refused("该就诊人不存在");
    }

    /** SG0046: deletes the family member qq_id of the logged-in member. */
    static JSONObject delete(JSONObject request, BackendState state) throws ServiceException {
        state.table("family").remove(familyMember(request, state));
        return null;
    }

    /** SG0052: updates the family member qq_id: name, account and band_flag ("Y" bound, "N" unbound). */
    static JSONObject update(JSONObject request, BackendState state) throws ServiceException {
        JSONObject member = familyMember(request, state);
        String bandFlag = AccountServices.text(request, "band_flag");
        if (!bandFlag.isEmpty() && !bandFlag.matches("[YN]")) {
            throw ServiceException.refused("绑定状态不正确");
        }
        if ("Y".equals(bandFlag) && AccountServices.text(request, "account").isEmpty()) {
            throw ServiceException.refused("请提供绑定的银行账户");
        }
        for (String field : new String[]{"name", "account", "band_flag", "bracelet", "family_number_id"}) {
            if (request.getString(field) != null) {
                member.put(field, AccountServices.text(request, field));
            }
        }
        if ("N".equals(bandFlag)) {
            member.put("account", "");
        }
        return null;
    }

    /**
     * getFamilyRelations: datas true when the household register holds zjhm and jtcyzjhm as one
     * family (family_relations rows, either order); a malformed zjhm is refused.
     */
    static JSONObject relation(JSONObject request, BackendState state) throws ServiceException {
        String id = AccountServices.text(request, "zjhm").toUpperCase();
        String other = AccountServices.text(request, "jtcyzjhm").toUpperCase();
        if (!validIdNumber(id)) {
            throw ServiceException.refused("身份证号码格式不正确");
        }
        boolean related = false;
        for (Object row : state.table("family_relations")) {
            JSONObject pair = (JSONObject) row;
            related |= id.equals(pair.getString("zjhm")) && other.equals(pair.getString("jtcyzjhm"))
                    || other.equals(pair.getString("zjhm")) && id.equals(pair.getString("jtcyzjhm"));
        }
        JSONObject answer = new JSONObject();
        answer.put("datas", related);
        return answer;
    }

    /**
     * dzjkz001: the id number read off the identity-card photo in file (Base64 JPEG). The photo is
     * kept; there is no recognition engine here, so sfzh comes back empty.
     */
    static JSONObject readIdCard(JSONObject request, BackendState state) throws ServiceException {
        String file = AccountServices.text(request, "file").replaceAll("\\s", "");
        byte[] image;
        try {
            image = java.util.Base64.getDecoder().decode(file);
        } catch (IllegalArgumentException e) {
            throw ServiceException.refused("图片格式不正确");
        }
        if (image.length == 0) {
            throw ServiceException.refused("请上传身份证照片");
        }
        JSONObject upload = new JSONObject();
        upload.put("size", image.length);
        upload.put("time", BackendState.now());
        state.insert("idcard_photos", upload);
        JSONObject data = new JSONObject();
        data.put("sfzh", "");
        data.put("contrast", AccountServices.text(request, "contrast"));
        JSONObject answer = new JSONObject();
        answer.put("data", data);
        return answer;
    }
}
