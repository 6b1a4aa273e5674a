/*
 * Carries paging values and a JJFLMC filter as plain strings for a JSON request. Each getter's
 * @JSONField pins the exact upper-case key that fastjson writes.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class EmergencyType implements BaseRequest {
  private String PINDEX;
  @JSONField(name = "PINDEX")
  public String getPINDEX() { return this.PINDEX; }
  public void setPINDEX(String PINDEX) { this.PINDEX = PINDEX; }

  private String PSIZE;
  @JSONField(name = "PSIZE")
  public String getPSIZE() { return this.PSIZE; }
  public void setPSIZE(String PSIZE) { this.PSIZE = PSIZE; }

  private String JJFLMC;
  @JSONField(name = "JJFLMC")
  public String getJJFLMC() { return this.JJFLMC; }
  public void setJJFLMC(String JJFLMC) { this.JJFLMC = JJFLMC; }
}
