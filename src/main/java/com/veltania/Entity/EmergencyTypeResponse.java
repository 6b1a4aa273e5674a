/*
 * Holds a JJFLBH and JJFLMC string pair. It has no @JSONField, so any JSON mapping relies on the
 * serializer's default naming of these accessors.
 */
package com.veltania.Entity;

public class EmergencyTypeResponse implements BaseRequest {
  private String JJFLBH;
  public String getJJFLBH() { return this.JJFLBH; }
  public void setJJFLBH(String JJFLBH) { this.JJFLBH = JJFLBH; }

  private String JJFLMC;
  public String getJJFLMC() { return this.JJFLMC; }
  public void setJJFLMC(String JJFLMC) { this.JJFLMC = JJFLMC; }
}
