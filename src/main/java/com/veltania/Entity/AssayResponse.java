/*
 * Carries one lab assay report as plain text: identifiers for the report, organisation and
 * patient, ward and diagnosis data, and a time, staff code and staff name for each of sampling,
 * auditing and reporting. Every field is a String reached only through its own getter and setter.
 * The object therefore holds whatever text a parser or caller puts in, with no conversion,
 * defaults or checks. It implements the BaseRequest marker, so it can be passed to any envelope
 * constructor typed BaseRequest.
 */
package com.veltania.Entity;

public class AssayResponse implements BaseRequest {
    private String REPORT_NO; // 报告编号
    private String ORG_CODE;// 机构编码,
    private String ORG_NAME;// 机构名称
    private String PATIENT_CODE;// 病人码,
    /**
     * Kept as the text code rather than a number or enum, so any value, including one other than 0
     * or 1, is stored as given.
     */
    private String PATIENT_TYPE;// 病患类型,（0自费 1医保）
    private String RAPIT_TYPE;// 报告类型,
    /**
     * The outpatient or inpatient number is embedded in this one string; nothing here splits it
     * out, so readers must parse it themselves.
     */
    private String DESCRIBE;// 病人描述（门诊：门诊号（0000025236）住院：住院号（0000052489））
    private String DEPT_NAME;// 临床科室,
    private String WARD_NAME;// 住院病区,
    private String BED_NO;// 病床号,
    private String ICD10;// ICD10
    private String DIAGNOSIS_NAME;// 诊断名
    private String SPECIMEN_TYPE;// 标本类型编码
    /**
     * This field and the other two time fields, AUDIT_TIME and REPORT_TIME, stay strings, so
     * comparing or sorting them depends on the text format the source uses.
     */
    private String SEND_TIME;// 采样时间
    /**
     * Each staff role is stored as an id field and a separate name field; nothing ties the two
     * together, so setting one does not update the other.
     */
    private String EMP_ID_SEND;// 采样人编码,
    private String EMP_NAME_SEND;// 采样人名称
    private String AUDIT_TIME;// 审核时间
    private String EMP_ID_AUDIT;// 审核人编码,
    private String EMP_NAME_AUDIT;// 审核人名称
    private String REPORT_TIME;// 报告时间
    private String EMP_ID_REPORT;// 报告人编码,
    private String EMP_NAME_REPORT;// 报告人名称

    /**
     * Read or written only through getRECEIVEVALUE and setRECEIVEVALUE; unlike the fields above,
     * the class gives it no description or format.
     */
    private String RECEIVEVALUE;

    /**
     * Getters here return the stored reference directly, so a field that was never set reads as
     * null, not as an empty string.
     */
    public String getSEND_TIME() {
        return SEND_TIME;
    }

    /**
     * Setters accept null and overwrite without checks; setting a field twice keeps only the last
     * value.
     */
    public void setSEND_TIME(String SEND_TIME) {
        this.SEND_TIME = SEND_TIME;
    }

    public String getREPORT_NO() {
        return REPORT_NO;
    }

    public void setREPORT_NO(String REPORT_NO) {
        this.REPORT_NO = REPORT_NO;
    }

    public String getRECEIVEVALUE() {
        return RECEIVEVALUE;
    }

    public void setRECEIVEVALUE(String RECEIVEVALUE) {
        this.RECEIVEVALUE = RECEIVEVALUE;
    }

    public String getPATIENT_TYPE() {
        return PATIENT_TYPE;
    }

    public void setPATIENT_TYPE(String PATIENT_TYPE) {
        this.PATIENT_TYPE = PATIENT_TYPE;
    }

    public String getPATIENT_CODE() {
        return PATIENT_CODE;
    }

    public void setPATIENT_CODE(String PATIENT_CODE) {
        this.PATIENT_CODE = PATIENT_CODE;
    }

    public String getRAPIT_TYPE() {
        return RAPIT_TYPE;
    }

    public void setRAPIT_TYPE(String RAPIT_TYPE) {
        this.RAPIT_TYPE = RAPIT_TYPE;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }

    public String getWARD_NAME() {
        return WARD_NAME;
    }

    public void setWARD_NAME(String WARD_NAME) {
        this.WARD_NAME = WARD_NAME;
    }

    public String getBED_NO() {
        return BED_NO;
    }

    public void setBED_NO(String BED_NO) {
        this.BED_NO = BED_NO;
    }

    public String getICD10() {
        return ICD10;
    }

    public void setICD10(String ICD10) {
        this.ICD10 = ICD10;
    }

    public String getDIAGNOSIS_NAME() {
        return DIAGNOSIS_NAME;
    }

    public void setDIAGNOSIS_NAME(String DIAGNOSIS_NAME) {
        this.DIAGNOSIS_NAME = DIAGNOSIS_NAME;
    }

    public String getEMP_ID_SEND() {
        return EMP_ID_SEND;
    }

    public void setEMP_ID_SEND(String EMP_ID_SEND) {
        this.EMP_ID_SEND = EMP_ID_SEND;
    }

    public String getEMP_NAME_SEND() {
        return EMP_NAME_SEND;
    }

    public void setEMP_NAME_SEND(String EMP_NAME_SEND) {
        this.EMP_NAME_SEND = EMP_NAME_SEND;
    }

    public String getEMP_ID_AUDIT() {
        return EMP_ID_AUDIT;
    }

    public void setEMP_ID_AUDIT(String EMP_ID_AUDIT) {
        this.EMP_ID_AUDIT = EMP_ID_AUDIT;
    }

    public String getEMP_NAME_AUDIT() {
        return EMP_NAME_AUDIT;
    }

    public void setEMP_NAME_AUDIT(String EMP_NAME_AUDIT) {
        this.EMP_NAME_AUDIT = EMP_NAME_AUDIT;
    }

    public String getAUDIT_TIME() {
        return AUDIT_TIME;
    }

    public void setAUDIT_TIME(String AUDIT_TIME) {
        this.AUDIT_TIME = AUDIT_TIME;
    }

    public String getEMP_ID_REPORT() {
        return EMP_ID_REPORT;
    }

    public void setEMP_ID_REPORT(String EMP_ID_REPORT) {
        this.EMP_ID_REPORT = EMP_ID_REPORT;
    }

    public String getEMP_NAME_REPORT() {
        return EMP_NAME_REPORT;
    }

    public void setEMP_NAME_REPORT(String EMP_NAME_REPORT) {
        this.EMP_NAME_REPORT = EMP_NAME_REPORT;
    }

    public String getREPORT_TIME() {
        return REPORT_TIME;
    }

    public void setREPORT_TIME(String REPORT_TIME) {
        this.REPORT_TIME = REPORT_TIME;
    }

    public String getSPECIMEN_TYPE() {
        return SPECIMEN_TYPE;
    }

    public void setSPECIMEN_TYPE(String SPECIMEN_TYPE) {
        this.SPECIMEN_TYPE = SPECIMEN_TYPE;
    }

    public String getDESCRIBE() {
        return DESCRIBE;
    }

    public void setDESCRIBE(String DESCRIBE) {
        this.DESCRIBE = DESCRIBE;
    }

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String ORG_NAME) {
        this.ORG_NAME = ORG_NAME;
    }
}
