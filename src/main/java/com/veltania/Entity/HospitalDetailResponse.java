/*
 * Holds one stay's details as plain strings: organisation and patient codes, person id, name, sex
 * and address, admission and discharge times, diagnosis, ward and bed at discharge, department,
 * discharge advice and brief, special notes, and admission and discharge dates. It implements
 * BaseRequest and has no @JSONField, so its JSON keys follow the serializer's default accessor
 * naming.
 */
package com.veltania.Entity;

public class HospitalDetailResponse implements BaseRequest {
  private String ORG_CODE;
  public String getORG_CODE() { return this.ORG_CODE; }
  public void setORG_CODE(String ORG_CODE) { this.ORG_CODE = ORG_CODE; }

  private String PATIENT_CODE;
  public String getPATIENT_CODE() { return this.PATIENT_CODE; }
  public void setPATIENT_CODE(String PATIENT_CODE) { this.PATIENT_CODE = PATIENT_CODE; }

  private String PERSONID;
  public String getPERSONID() { return this.PERSONID; }
  public void setPERSONID(String PERSONID) { this.PERSONID = PERSONID; }

  private String PATIENT_NAME;
  public String getPATIENT_NAME() { return this.PATIENT_NAME; }
  public void setPATIENT_NAME(String PATIENT_NAME) { this.PATIENT_NAME = PATIENT_NAME; }

  private String PERSON_SEX;
  public String getPERSON_SEX() { return this.PERSON_SEX; }
  public void setPERSON_SEX(String PERSON_SEX) { this.PERSON_SEX = PERSON_SEX; }

  private String ADDR;
  public String getADDR() { return this.ADDR; }
  public void setADDR(String ADDR) { this.ADDR = ADDR; }

  /**
   * INHOS_TIME and INHOS_DATE are separate fields, and setting one does not fill the other, so a
   * reader may find either one null.
   */
  private String INHOS_TIME;
  public String getINHOS_TIME() { return this.INHOS_TIME; }
  public void setINHOS_TIME(String INHOS_TIME) { this.INHOS_TIME = INHOS_TIME; }

  private String INHOS_DIAGNOSIS;
  public String getINHOS_DIAGNOSIS() { return this.INHOS_DIAGNOSIS; }
  public void setINHOS_DIAGNOSIS(String INHOS_DIAGNOSIS) { this.INHOS_DIAGNOSIS = INHOS_DIAGNOSIS; }

  /**
   * OUTHOS_TIME likewise stands apart from OUTHOS_DATE, and no check keeps discharge after
   * admission.
   */
  private String OUTHOS_TIME;
  public String getOUTHOS_TIME() { return this.OUTHOS_TIME; }
  public void setOUTHOS_TIME(String OUTHOS_TIME) { this.OUTHOS_TIME = OUTHOS_TIME; }

  /**
   * The ward and bed values give the discharge location only, and there is no matching admission
   * ward field here.
   */
  private String WARD_NAME_OUTHOS;
  public String getWARD_NAME_OUTHOS() { return this.WARD_NAME_OUTHOS; }
  public void setWARD_NAME_OUTHOS(String WARD_NAME_OUTHOS) { this.WARD_NAME_OUTHOS = WARD_NAME_OUTHOS; }

  private String BED_NO_OUTHOS;
  public String getBED_NO_OUTHOS() { return this.BED_NO_OUTHOS; }
  public void setBED_NO_OUTHOS(String BED_NO_OUTHOS) { this.BED_NO_OUTHOS = BED_NO_OUTHOS; }

  /**
   * DEPT_CODE and DEPT_NAME are independent, so a change to one is not reflected in the other.
   */
  private String DEPT_CODE;
  public String getDEPT_CODE() { return this.DEPT_CODE; }
  public void setDEPT_CODE(String DEPT_CODE) { this.DEPT_CODE = DEPT_CODE; }

  private String DEPT_NAME;
  public String getDEPT_NAME() { return this.DEPT_NAME; }
  public void setDEPT_NAME(String DEPT_NAME) { this.DEPT_NAME = DEPT_NAME; }

  /**
   * The advice, brief and special notes are unbounded strings with no length limit or trimming
   * applied.
   */
  private String OUTHOS_ADVICE;
  public String getOUTHOS_ADVICE() { return this.OUTHOS_ADVICE; }
  public void setOUTHOS_ADVICE(String OUTHOS_ADVICE) { this.OUTHOS_ADVICE = OUTHOS_ADVICE; }

  private String OUTHOS_BRIEF;
  public String getOUTHOS_BRIEF() { return this.OUTHOS_BRIEF; }
  public void setOUTHOS_BRIEF(String OUTHOS_BRIEF) { this.OUTHOS_BRIEF = OUTHOS_BRIEF; }

  private String PATIENT_SPECIAL;
  public String getPATIENT_SPECIAL() { return this.PATIENT_SPECIAL; }
  public void setPATIENT_SPECIAL(String PATIENT_SPECIAL) { this.PATIENT_SPECIAL = PATIENT_SPECIAL; }

  private String INHOS_DATE;
  public String getINHOS_DATE() { return this.INHOS_DATE; }
  public void setINHOS_DATE(String INHOS_DATE) { this.INHOS_DATE = INHOS_DATE; }

  private String OUTHOS_DATE;
  public String getOUTHOS_DATE() { return this.OUTHOS_DATE; }
  public void setOUTHOS_DATE(String OUTHOS_DATE) { this.OUTHOS_DATE = OUTHOS_DATE; }
}
