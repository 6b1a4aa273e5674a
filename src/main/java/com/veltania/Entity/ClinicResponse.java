/*
 * Holds one clinic visit row: visit id, DIA_DATE and DIA_NAME, organisation code and name, two
 * counts, three flag values, clinic time, department name and employee name. Unlike Clinic, it has
 * no @JSONField annotations, so any JSON names come from how the serializer treats these getter
 * names. Each setter stores its argument and each getter returns it, with no conversion.
 */
package com.veltania.Entity;

public class ClinicResponse implements BaseRequest {
    private String NAME;
    private String CLINIC_ID;
    private String DIA_DATE;
    private String ORG_CODE;
    private String PCOUNT;//预约挂号
    private String PRCOUNT;//处方
    private String ORG_NAME;
    private String DIA_NAME;
    /**
     * DIA_DATE_YEAR and DIA_DATE_DD are stored apart from DIA_DATE. Nothing here splits the date,
     * so the three agree only if the caller sets them that way.
     */
    private String DIA_DATE_YEAR;
    private String DIA_DATE_DD;
    /**
     * These flags share their names with the three flag fields of Clinic. Each is copied in and
     * out unchanged, and no allowed values are enforced.
     */
    private String ASS_FLAG;
    private String PRES_FLAG;
    private String EXAM_FLAG;

    /**
     * CLINIC_TIME, DEPT_NAME and EMP_NAME are only set and read. They have no tie to the date
     * fields above.
     */
    private String CLINIC_TIME;
    private String DEPT_NAME;
    private String EMP_NAME;

    public String getPRES_FLAG() {
        return PRES_FLAG;
    }

    public void setPRES_FLAG(String PRES_FLAG) {
        this.PRES_FLAG = PRES_FLAG;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }


    public String getPCOUNT() {
        return PCOUNT;
    }

    public void setPCOUNT(String PCOUNT) {
        this.PCOUNT = PCOUNT;
    }

    public String getPRCOUNT() {
        return PRCOUNT;
    }

    public void setPRCOUNT(String PRCOUNT) {
        this.PRCOUNT = PRCOUNT;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCLINIC_ID() {
        return CLINIC_ID;
    }

    public void setCLINIC_ID(String CLINIC_ID) {
        this.CLINIC_ID = CLINIC_ID;
    }

    public String getDIA_DATE() {
        return DIA_DATE;
    }

    public void setDIA_DATE(String DIA_DATE) {
        this.DIA_DATE = DIA_DATE;
    }


    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String ORG_NAME) {
        this.ORG_NAME = ORG_NAME;
    }

    public String getDIA_NAME() {
        return DIA_NAME;
    }

    public void setDIA_NAME(String DIA_NAME) {
        this.DIA_NAME = DIA_NAME;
    }

    public String getASS_FLAG() {
        return ASS_FLAG;
    }

    public void setASS_FLAG(String ASS_FLAG) {
        this.ASS_FLAG = ASS_FLAG;
    }

    public String getEXAM_FLAG() {
        return EXAM_FLAG;
    }

    public void setEXAM_FLAG(String EXAM_FLAG) {
        this.EXAM_FLAG = EXAM_FLAG;
    }

    public String getCLINIC_TIME() {
        return CLINIC_TIME;
    }

    public void setCLINIC_TIME(String CLINIC_TIME) {
        this.CLINIC_TIME = CLINIC_TIME;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }

    public String getEMP_NAME() {
        return EMP_NAME;
    }

    public void setEMP_NAME(String EMP_NAME) {
        this.EMP_NAME = EMP_NAME;
    }

    public String getDIA_DATE_YEAR() {
        return DIA_DATE_YEAR;
    }

    public void setDIA_DATE_YEAR(String DIA_DATE_YEAR) {
        this.DIA_DATE_YEAR = DIA_DATE_YEAR;
    }

    public String getDIA_DATE_DD() {
        return DIA_DATE_DD;
    }

    public void setDIA_DATE_DD(String DIA_DATE_DD) {
        this.DIA_DATE_DD = DIA_DATE_DD;
    }
}
