/*
 * Request bean implementing BaseRequest whose six string fields use names such as brxm, id_no,
 * access_token and member_num, each stored and returned unchanged.
 */
package com.veltania.Entity;

/**
 * 门诊缴费记录查询（YWZF0010）
 */
public class YWZF0010Request implements BaseRequest {
    private String brxm;
    private String id_no;
    private String id_type;
    private String status;
    /**
     * access_token is carried like any other field; this class does not obtain, refresh or check
     * it.
     */
    private String access_token;
    private String member_num;

    public String getBrxm() {
        return brxm;
    }

    public void setBrxm(String brxm) {
        this.brxm = brxm;
    }

    /**
     * Under JavaBeans naming the property is id_no, underscore included, so renaming the getter
     * changes that property name.
     */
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
