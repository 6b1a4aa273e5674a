/*
 * Holds one inpatient record as eighteen string fields on top of the inherited return code and
 * message; the same type serves both the record list and its detail. Values are stored and
 * returned as given, and nothing here parses or checks any of them.
 */
package com.veltania.Entity;

/**
 * 住院记录（YWZF0005）及其明细（YWZF0011）
 */
public class Hospitalization_listRes extends BaseResponse {
    /**
     * card_no and card_type belong together, as do id_no and id_type. Each field is set
     * separately, so one can be filled while the other in its pair is null.
     */
    private String card_no;
    private String card_type;
    private String cwh;
    /**
     * cysj, rysj and the other short-named fields are kept exactly as set; this class gives them
     * no meaning.
     */
    private String cysj;
    private String id_no;
    private String id_type;
    private String jbmc;
    private String jzlsh;
    private String ksmc;
    private String name;
    /**
     * org_code and org_name are independent strings; setting one never updates the other.
     */
    private String org_code;
    private String org_name;
    private String outwardarea;
    private String rysj;
    /**
     * yjjye and yjjze are two distinct fields with similar names, so take care not to swap their
     * getters and setters when mapping.
     */
    private String yjjye;
    private String yjjze;
    private String ysmc;
    /**
     * Like every field here, zyfy is a String that stays null unless a setter or mapper fills it.
     */
    private String zyfy;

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

    public String getCwh() {
        return cwh;
    }

    public void setCwh(String cwh) {
        this.cwh = cwh;
    }

    public String getCysj() {
        return cysj;
    }

    public void setCysj(String cysj) {
        this.cysj = cysj;
    }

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

    public String getJbmc() {
        return jbmc;
    }

    public void setJbmc(String jbmc) {
        this.jbmc = jbmc;
    }

    public String getJzlsh() {
        return jzlsh;
    }

    public void setJzlsh(String jzlsh) {
        this.jzlsh = jzlsh;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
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

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOutwardarea() {
        return outwardarea;
    }

    public void setOutwardarea(String outwardarea) {
        this.outwardarea = outwardarea;
    }

    public String getRysj() {
        return rysj;
    }

    public void setRysj(String rysj) {
        this.rysj = rysj;
    }

    public String getYjjye() {
        return yjjye;
    }

    public void setYjjye(String yjjye) {
        this.yjjye = yjjye;
    }

    public String getYjjze() {
        return yjjze;
    }

    public void setYjjze(String yjjze) {
        this.yjjze = yjjze;
    }

    public String getYsmc() {
        return ysmc;
    }

    public void setYsmc(String ysmc) {
        this.ysmc = ysmc;
    }

    public String getZyfy() {
        return zyfy;
    }

    public void setZyfy(String zyfy) {
        this.zyfy = zyfy;
    }
}
