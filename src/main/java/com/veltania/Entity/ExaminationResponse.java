/*
 * Holds one record's organisation, check-in, person, doctor and registration values as plain
 * strings. No @JSONField is present, so the JSON keys depend on how the serializer derives names
 * from these accessors. No field is parsed, validated or defaulted, so each stays null until its
 * setter runs.
 */
package com.veltania.Entity;

public class ExaminationResponse implements BaseRequest {
  private String ORG_CODE;
  public String getORG_CODE() { return this.ORG_CODE; }
  public void setORG_CODE(String ORG_CODE) { this.ORG_CODE = ORG_CODE; }

  private String ORG_NAME;
  public String getORG_NAME() { return this.ORG_NAME; }
  public void setORG_NAME(String ORG_NAME) { this.ORG_NAME = ORG_NAME; }

  private String CHECKIN_ID;
  public String getCHECKIN_ID() { return this.CHECKIN_ID; }
  public void setCHECKIN_ID(String CHECKIN_ID) { this.CHECKIN_ID = CHECKIN_ID; }

  private String CHECKIN_TYPE;
  public String getCHECKIN_TYPE() { return this.CHECKIN_TYPE; }
  public void setCHECKIN_TYPE(String CHECKIN_TYPE) { this.CHECKIN_TYPE = CHECKIN_TYPE; }

  private String NAME;
  public String getNAME() { return this.NAME; }
  public void setNAME(String NAME) { this.NAME = NAME; }

  private String IDCARD;
  public String getIDCARD() { return this.IDCARD; }
  public void setIDCARD(String IDCARD) { this.IDCARD = IDCARD; }

  /**
   * SEX and BIRTHDAY are stored as given, with no format or range enforced here.
   */
  private String SEX;
  public String getSEX() { return this.SEX; }
  public void setSEX(String SEX) { this.SEX = SEX; }

  private String BIRTHDAY;
  public String getBIRTHDAY() { return this.BIRTHDAY; }
  public void setBIRTHDAY(String BIRTHDAY) { this.BIRTHDAY = BIRTHDAY; }

  /**
   * CHECKIN_TIME and REG_TIME are strings, so any ordering or date arithmetic must parse them
   * first.
   */
  private String CHECKIN_TIME;
  public String getCHECKIN_TIME() { return this.CHECKIN_TIME; }
  public void setCHECKIN_TIME(String CHECKIN_TIME) { this.CHECKIN_TIME = CHECKIN_TIME; }

  /**
   * DOC_CODE and DOC_NAME are independent, so setting one does not update the other.
   */
  private String DOC_CODE;
  public String getDOC_CODE() { return this.DOC_CODE; }
  public void setDOC_CODE(String DOC_CODE) { this.DOC_CODE = DOC_CODE; }

  private String DOC_NAME;
  public String getDOC_NAME() { return this.DOC_NAME; }
  public void setDOC_NAME(String DOC_NAME) { this.DOC_NAME = DOC_NAME; }

  private String REG_TIME;
  public String getREG_TIME() { return this.REG_TIME; }
  public void setREG_TIME(String REG_TIME) { this.REG_TIME = REG_TIME; }
}
