package com.veltania.Entity;

/**
 * Extends BaseResponse. Its own fields are all Strings stored as given, so a missing value reads
 * back as null rather than a default.
 */
public class InsMedicineResponse extends BaseResponse{
    private String UUID;
    private String YPBM;
    private String TYMC;
    private String CFYBZ;
    private String JX;
    private String YBFL;
    private String XYSM;
    /**
     * ZFBL_SQ and ZFBL_QT are kept apart, and nothing here derives one from the other.
     */
    private String ZFBL_SQ;
    private String ZFBL_QT;
    private String BZ;
    private String LETTER;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String value) {
        this.UUID = value;
    }

    public String getYPBM() {
        return YPBM;
    }

    public void setYPBM(String value) {
        this.YPBM = value;
    }

    public String getTYMC() {
        return TYMC;
    }

    public void setTYMC(String value) {
        this.TYMC = value;
    }

    public String getCFYBZ() {
        return CFYBZ;
    }

    public void setCFYBZ(String value) {
        this.CFYBZ = value;
    }

    public String getJX() {
        return JX;
    }

    public void setJX(String value) {
        this.JX = value;
    }

    public String getYBFL() {
        return YBFL;
    }

    public void setYBFL(String value) {
        this.YBFL = value;
    }

    public String getXYSM() {
        return XYSM;
    }

    public void setXYSM(String value) {
        this.XYSM = value;
    }

    public String getZFBL_SQ() {
        return ZFBL_SQ;
    }

    public void setZFBL_SQ(String value) {
        this.ZFBL_SQ = value;
    }

    public String getZFBL_QT() {
        return ZFBL_QT;
    }

    public void setZFBL_QT(String value) {
        this.ZFBL_QT = value;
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
