/*
 * Request bean implementing BaseRequest with eight string fields, among them id_no, id_type,
 * jzlsh, org_code, access_token and member_num, all stored as given.
 */
package com.veltania.Entity;

/**
 * 住院预交金（YWZF0006）和住院明细（YWZF0011）
 */
public class YWZFZhuyuanRequest implements BaseRequest {
    /**
     * id_no and id_type are separate strings; the number is not checked against the type.
     */
    private String id_no;
    private String id_type;
    private String jzlsh;
    private String name;
    private String org_code;
    /**
     * yjkczje is a String; any numeric value it carries stays text and is neither parsed nor
     * range-checked, so a caller that needs a number must convert it.
     */
    private String yjkczje;
    /**
     * access_token and member_num share names with the fields in YWZF0010Request, but the two
     * classes have no common type beyond BaseRequest.
     */
    private String access_token;
    private String member_num;

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getJzlsh() {
        return jzlsh;
    }

    public void setJzlsh(String jzlsh) {
        this.jzlsh = jzlsh;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getYjkczje() {
        return yjkczje;
    }

    public void setYjkczje(String yjkczje) {
        this.yjkczje = yjkczje;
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
