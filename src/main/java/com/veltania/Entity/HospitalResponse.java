package com.veltania.Entity;

/**
 * Every field is a String, including the date, year and flag values, so nothing here parses,
 * checks or converts them. A field that was never set stays null.
 */
public class HospitalResponse implements BaseRequest{
    private String PRES_FLAG;
    private String NAME;
    private String INHOS_DATE;
    private String ASSAY_FLAG;
    private String EXAM_FLAG;
    private String PATIENT_CODE;
    private String ORG_CODE;
    private String INHOS_YEAR;
    private String DEPT_NAME;
    private String INHOS_DIAGNOSIS;
    private String INHOS_DD;
    private String ORG_NAME;

    public String getPRES_FLAG() {
        return PRES_FLAG;
    }

    public void setPRES_FLAG(String value) {
        this.PRES_FLAG = value;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String value) {
        this.NAME = value;
    }

    public String getINHOS_DATE() {
        return INHOS_DATE;
    }

    public void setINHOS_DATE(String value) {
        this.INHOS_DATE = value;
    }

    public String getINHOS_YEAR() {
        return INHOS_YEAR;
    }

    public void setINHOS_YEAR(String value) {
        this.INHOS_YEAR = value;
    }

    public String getINHOS_DIAGNOSIS() {
        return INHOS_DIAGNOSIS;
    }

    public void setINHOS_DIAGNOSIS(String value) {
        this.INHOS_DIAGNOSIS = value;
    }

    public String getASSAY_FLAG() {
        return ASSAY_FLAG;
    }

    public void setASSAY_FLAG(String value) {
        this.ASSAY_FLAG = value;
    }

    public String getEXAM_FLAG() {
        return EXAM_FLAG;
    }

    public void setEXAM_FLAG(String value) {
        this.EXAM_FLAG = value;
    }

    public String getPATIENT_CODE() {
        return PATIENT_CODE;
    }

    public void setPATIENT_CODE(String value) {
        this.PATIENT_CODE = value;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String value) {
        this.ORG_CODE = value;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String value) {
        this.ORG_NAME = value;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String value) {
        this.DEPT_NAME = value;
    }

    public String getINHOS_DD() {
        return INHOS_DD;
    }

    public void setINHOS_DD(String value) {
        this.INHOS_DD = value;
    }

}
