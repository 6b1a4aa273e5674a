package com.veltania.Entity;

/**
 * Four independent strings, all null until set. ASSAY_ZCCKZ and ASSAY_LCYY are free text with no
 * format check here.
 */
public class KnowledgeAssayDetailResponse implements BaseRequest {
    private String ASSAY_NAME;
    private String ASSAY_INFO;
    private String ASSAY_ZCCKZ;
    private String ASSAY_LCYY;

    public String getASSAY_NAME() {
        return ASSAY_NAME;
    }

    public void setASSAY_NAME(String value) {
        this.ASSAY_NAME = value;
    }

    public String getASSAY_INFO() {
        return ASSAY_INFO;
    }

    public void setASSAY_INFO(String value) {
        this.ASSAY_INFO = value;
    }

    public String getASSAY_ZCCKZ() {
        return ASSAY_ZCCKZ;
    }

    public void setASSAY_ZCCKZ(String value) {
        this.ASSAY_ZCCKZ = value;
    }

    public String getASSAY_LCYY() {
        return ASSAY_LCYY;
    }

    public void setASSAY_LCYY(String value) {
        this.ASSAY_LCYY = value;
    }

}
