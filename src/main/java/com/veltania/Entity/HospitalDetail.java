/*
 * Identifies one record by ORG_CODE and PATIENT_CODE. The @JSONField on each getter pins that
 * upper-case key when fastjson writes the request.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class HospitalDetail implements BaseRequest {
  private String ORG_CODE;
  @JSONField(name = "ORG_CODE")
  public String getORG_CODE() { return this.ORG_CODE; }
  public void setORG_CODE(String ORG_CODE) { this.ORG_CODE = ORG_CODE; }

  private String PATIENT_CODE;
  @JSONField(name = "PATIENT_CODE")
  public String getPATIENT_CODE() { return this.PATIENT_CODE; }
  public void setPATIENT_CODE(String PATIENT_CODE) { this.PATIENT_CODE = PATIENT_CODE; }
}
