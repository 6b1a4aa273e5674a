package com.veltania.Entity;

public class KnowledgeAssay implements BaseRequest {
    private String HYXMMC;
    private String HYDFLBH;
    /**
     * CTIMEF and CTIMET are separate strings. Nothing checks their format or that one comes before
     * the other.
     */
    private String CTIMEF;
    private String CTIMET;
    public String getHYXMMC() {
        return HYXMMC;
    }

    public void setHYXMMC(String value) {
        this.HYXMMC = value;
    }

    public String getHYDFLBH() {
        return HYDFLBH;
    }

    public void setHYDFLBH(String value) {
        this.HYDFLBH = value;
    }

    public String getCTIMEF() {
        return CTIMEF;
    }

    public void setCTIMEF(String value) {
        this.CTIMEF = value;
    }

    public String getCTIMET() {
        return CTIMET;
    }

    public void setCTIMET(String value) {
        this.CTIMET = value;
    }

}
