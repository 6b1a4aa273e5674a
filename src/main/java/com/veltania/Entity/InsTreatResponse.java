package com.veltania.Entity;

/**
 * Extends BaseResponse. Unlike InsMaterialResponse and InsMedicineResponse, it has a single ZFBL
 * field. All values stay Strings, unchecked and null until set.
 */
public class InsTreatResponse extends BaseResponse{
    private String UUID;
    private String FWBM;
    private String FWMC;
    private String XMNH;
    private String XDZFFW;
    private String JJDW;
    private String YBFL;
    /**
     * Held as text, so any numeric use must parse it and handle null or non-numeric values.
     */
    private String ZFBL;
    private String BZ;
    private String LETTER;

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String value) {
        this.UUID = value;
    }

    public String getFWBM() {
        return FWBM;
    }

    public void setFWBM(String value) {
        this.FWBM = value;
    }

    public String getFWMC() {
        return FWMC;
    }

    public void setFWMC(String value) {
        this.FWMC = value;
    }

    public String getXMNH() {
        return XMNH;
    }

    public void setXMNH(String value) {
        this.XMNH = value;
    }

    public String getXDZFFW() {
        return XDZFFW;
    }

    public void setXDZFFW(String value) {
        this.XDZFFW = value;
    }

    public String getJJDW() {
        return JJDW;
    }

    public void setJJDW(String value) {
        this.JJDW = value;
    }

    public String getYBFL() {
        return YBFL;
    }

    public void setYBFL(String value) {
        this.YBFL = value;
    }

    public String getZFBL() {
        return ZFBL;
    }

    public void setZFBL(String value) {
        this.ZFBL = value;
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
