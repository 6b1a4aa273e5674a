package com.veltania.Entity;

/**
 * All four values are stored exactly as passed in, with no trimming or checks, and any value left
 * unset stays null when the request is built.
 */
public class Hospitalization_list implements BaseRequest {
    private String brxm;
    private String sfzhm;
    private String id_type;
    private String org_code;
    public String getBrxm() {
        return brxm;
    }

    public void setBrxm(String brxm) {
        this.brxm = brxm;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }
    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }


}
