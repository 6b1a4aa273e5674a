/*
 * Bundles a person's NAME and IDCARD, a BEGINDATE to ENDDATE window, a CHECKIN_TYPE and paging
 * values for a JSON request. Every getter carries @JSONField, so fastjson writes the keys exactly
 * as spelled.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Examination implements BaseRequest {
  private String NAME;
  @JSONField(name = "NAME")
  public String getNAME() { return this.NAME; }
  public void setNAME(String NAME) { this.NAME = NAME; }

  private String IDCARD;
  @JSONField(name = "IDCARD")
  public String getIDCARD() { return this.IDCARD; }
  public void setIDCARD(String IDCARD) { this.IDCARD = IDCARD; }

  /**
   * Dates are kept as raw strings, and nothing here parses them or checks that BEGINDATE comes
   * before ENDDATE.
   */
  private String BEGINDATE;
  @JSONField(name = "BEGINDATE")
  public String getBEGINDATE() { return this.BEGINDATE; }
  public void setBEGINDATE(String BEGINDATE) { this.BEGINDATE = BEGINDATE; }

  private String ENDDATE;
  @JSONField(name = "ENDDATE")
  public String getENDDATE() { return this.ENDDATE; }
  public void setENDDATE(String ENDDATE) { this.ENDDATE = ENDDATE; }

  private String CHECKIN_TYPE;
  @JSONField(name = "CHECKIN_TYPE")
  public String getCHECKIN_TYPE() { return this.CHECKIN_TYPE; }
  public void setCHECKIN_TYPE(String CHECKIN_TYPE) { this.CHECKIN_TYPE = CHECKIN_TYPE; }

  /**
   * Paging values are strings too, so an empty or non-numeric size passes through this object
   * unchecked.
   */
  private String PAGE_SIZE;
  @JSONField(name = "PAGE_SIZE")
  public String getPAGE_SIZE() { return this.PAGE_SIZE; }
  public void setPAGE_SIZE(String PAGE_SIZE) { this.PAGE_SIZE = PAGE_SIZE; }

  private String PAGE_INDEX;
  @JSONField(name = "PAGE_INDEX")
  public String getPAGE_INDEX() { return this.PAGE_INDEX; }
  public void setPAGE_INDEX(String PAGE_INDEX) { this.PAGE_INDEX = PAGE_INDEX; }
}
