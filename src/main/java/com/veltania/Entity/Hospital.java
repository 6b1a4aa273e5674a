/*
 * Collects query values for a JSON request: organisation and department codes, a person's NAME and
 * IDCARD, ASS_FLAG and EXAM_FLAG, a START_DATE to END_DATE window and paging. Each getter's
 * @JSONField pins the exact key fastjson writes, while the setters carry none.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Hospital implements BaseRequest {
  private String ORG_CODE;
  @JSONField(name = "ORG_CODE")
  public String getORG_CODE() { return this.ORG_CODE; }
  public void setORG_CODE(String ORG_CODE) { this.ORG_CODE = ORG_CODE; }

  private String DEPT_CODE;
  @JSONField(name = "DEPT_CODE")
  public String getDEPT_CODE() { return this.DEPT_CODE; }
  public void setDEPT_CODE(String DEPT_CODE) { this.DEPT_CODE = DEPT_CODE; }

  /**
   * The key is pinned to the spelling DEPT_NEME. Renaming the field or the accessor leaves the
   * written key unchanged, while editing the annotation changes it.
   */
  private String DEPT_NEME;
  @JSONField(name = "DEPT_NEME")
  public String getDEPT_NEME() { return this.DEPT_NEME; }
  public void setDEPT_NEME(String DEPT_NEME) { this.DEPT_NEME = DEPT_NEME; }

  private String NAME;
  @JSONField(name = "NAME")
  public String getNAME() { return this.NAME; }
  public void setNAME(String NAME) { this.NAME = NAME; }

  private String IDCARD;
  @JSONField(name = "IDCARD")
  public String getIDCARD() { return this.IDCARD; }
  public void setIDCARD(String IDCARD) { this.IDCARD = IDCARD; }

  /**
   * Both flags are free strings, and this class applies no allowed-value check.
   */
  private String ASS_FLAG;
  @JSONField(name = "ASS_FLAG")
  public String getASS_FLAG() { return this.ASS_FLAG; }
  public void setASS_FLAG(String ASS_FLAG) { this.ASS_FLAG = ASS_FLAG; }

  private String EXAM_FLAG;
  @JSONField(name = "EXAM_FLAG")
  public String getEXAM_FLAG() { return this.EXAM_FLAG; }
  public void setEXAM_FLAG(String EXAM_FLAG) { this.EXAM_FLAG = EXAM_FLAG; }

  /**
   * Dates and paging stay unparsed strings, so a START_DATE after END_DATE or a PSIZE of zero
   * passes through untouched.
   */
  private String START_DATE;
  @JSONField(name = "START_DATE")
  public String getSTART_DATE() { return this.START_DATE; }
  public void setSTART_DATE(String START_DATE) { this.START_DATE = START_DATE; }

  private String END_DATE;
  @JSONField(name = "END_DATE")
  public String getEND_DATE() { return this.END_DATE; }
  public void setEND_DATE(String END_DATE) { this.END_DATE = END_DATE; }

  private String PINDEX;
  @JSONField(name = "PINDEX")
  public String getPINDEX() { return this.PINDEX; }
  public void setPINDEX(String PINDEX) { this.PINDEX = PINDEX; }

  private String PSIZE;
  @JSONField(name = "PSIZE")
  public String getPSIZE() { return this.PSIZE; }
  public void setPSIZE(String PSIZE) { this.PSIZE = PSIZE; }
}
