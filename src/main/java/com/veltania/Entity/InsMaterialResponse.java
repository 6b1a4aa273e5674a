package com.veltania.Entity;

/**
 * Extends BaseResponse, so whatever that base holds travels alongside these fields. Every value,
 * including DJXE and the three ZFBL_ fields, is kept as a String and never parsed here.
 */
public class InsMaterialResponse extends BaseResponse{
    private String UUID;
    private String CLBM;
    private String CLMC;
    private String SYFWXM;
    private String YBFL;
    private String DJXE;
    /**
     * ZFBL_G, ZFBL_H and ZFBL_J are separate fields, and setting one does not affect the others.
     */
    private String ZFBL_G;
    private String ZFBL_H;
    private String ZFBL_J;
    private String BZ;
    private String LETTER;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String value) {
        this.UUID = value;
    }

    public String getCLBM() {
        return CLBM;
    }

    public void setCLBM(String value) {
        this.CLBM = value;
    }

    public String getCLMC() {
        return CLMC;
    }

    public void setCLMC(String value) {
        this.CLMC = value;
    }

    public String getSYFWXM() {
        return SYFWXM;
    }

    public void setSYFWXM(String value) {
        this.SYFWXM = value;
    }

    public String getYBFL() {
        return YBFL;
    }

    public void setYBFL(String value) {
        this.YBFL = value;
    }

    public String getDJXE() {
        return DJXE;
    }

    public void setDJXE(String value) {
        this.DJXE = value;
    }

    public String getZFBL_G() {
        return ZFBL_G;
    }

    public void setZFBL_G(String value) {
        this.ZFBL_G = value;
    }

    public String getZFBL_H() {
        return ZFBL_H;
    }

    public void setZFBL_H(String value) {
        this.ZFBL_H = value;
    }

    public String getZFBL_J() {
        return ZFBL_J;
    }

    public void setZFBL_J(String value) {
        this.ZFBL_J = value;
    }

    public String getBZ() {
        return BZ;
    }

    public void setBZ(String value) {
        this.BZ = value;
    }

    public String getLETTER() {
        return LETTER;
    }

    public void setLETTER(String value) {
        this.LETTER = value;
    }

}
