/*
 * Holds one family member, and because it both extends BaseResponse and implements BaseRequest, it
 * also serves as the request for adding, editing and deleting one. Besides identity, contact and
 * relation fields, it carries a list of visit cards, a version number, and the access token and
 * member number of the account. Each use reads or fills only the fields it needs.
 */
package com.veltania.Entity;

import java.util.List;

/**
 * 家庭成员（SG0047 查询，SG0045 添加，SG0046、SG0052 修改和删除）
 */
public class FamilyResponse extends BaseResponse implements BaseRequest {
    private String account;
    /**
     * band_flag and bracelet are separate strings; nothing here links one to the other.
     */
    private String band_flag;
    private String bracelet;
    private String brithday;
    /**
     * A list of VisitCardResponse objects that is null until set; the getter hands back the stored
     * list itself, not a copy.
     */
    private List<VisitCardResponse> cardResponseList;
    /**
     * family_number_id and member_num are two separate identifiers; neither is derived from the
     * other here.
     */
    private String family_number_id;
    private String idcard;
    private String idcard_type;
    private String name;
    private String phone;
    private String qq_id;
    private String relation_type;
    private String sex;
    /**
     * This is an Integer, so it is null when not supplied instead of 0.
     */
    private Integer version;
    /**
     * When the object is used as a request, the inherited ret_code and ret_info stay null on a new
     * object, and these two fields carry the caller's token and member number.
     */
    private String access_token;
    private String member_num;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBand_flag() {
        return band_flag;
    }

    public void setBand_flag(String band_flag) {
        this.band_flag = band_flag;
    }

    public String getBracelet() {
        return bracelet;
    }

    public void setBracelet(String bracelet) {
        this.bracelet = bracelet;
    }

    public String getBrithday() {
        return brithday;
    }

    public void setBrithday(String brithday) {
        this.brithday = brithday;
    }

    public List<VisitCardResponse> getCardResponseList() {
        return cardResponseList;
    }

    public void setCardResponseList(List<VisitCardResponse> cardResponseList) {
        this.cardResponseList = cardResponseList;
    }

    public String getFamily_number_id() {
        return family_number_id;
    }

    public void setFamily_number_id(String family_number_id) {
        this.family_number_id = family_number_id;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcard_type() {
        return idcard_type;
    }

    public void setIdcard_type(String idcard_type) {
        this.idcard_type = idcard_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq_id() {
        return qq_id;
    }

    public void setQq_id(String qq_id) {
        this.qq_id = qq_id;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }
}
