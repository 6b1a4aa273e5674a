/*
 * One request bean is shared by all the credit-treatment operations listed above. Each holds only
 * strings set one by one through its setters, with no checks, and fields a call does not set stay
 * null. Card, identity, contact and registration details sit side by side, so a caller fills only
 * the part the chosen operation needs. The bean adds no behaviour of its own beyond plain get and
 * set pairs.
 */
package com.veltania.Entity;

/**
 * 先诊疗后付费（信用就医）请求：xy0001 查询、xy0002 签约、xy0003 改手机号、xy0004 解约、xy0006 验证码
 */
public class AfterPayRequest implements BaseRequest {
    /**
     * Codes, types and statuses are kept as text and stored exactly as given.
     */
    private String card_no;
    private String card_type;
    private String health_care_status;
    private String id_type;
    private String iden_class;
    private String iden_code;
    private String phone;
    private String reg_org_code;
    private String reg_org_name;
    private String home_address;
    private String id_no;
    private String name;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getHealth_care_status() {
        return health_care_status;
    }

    public void setHealth_care_status(String health_care_status) {
        this.health_care_status = health_care_status;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getIden_class() {
        return iden_class;
    }

    public void setIden_class(String iden_class) {
        this.iden_class = iden_class;
    }

    public String getIden_code() {
        return iden_code;
    }

    public void setIden_code(String iden_code) {
        this.iden_code = iden_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReg_org_code() {
        return reg_org_code;
    }

    public void setReg_org_code(String reg_org_code) {
        this.reg_org_code = reg_org_code;
    }

    public String getReg_org_name() {
        return reg_org_name;
    }

    public void setReg_org_name(String reg_org_name) {
        this.reg_org_name = reg_org_name;
    }

    public String getHome_address() {
        return home_address;
    }

    public void setHome_address(String home_address) {
        this.home_address = home_address;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
