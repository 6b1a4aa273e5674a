/*
 * Request object holding an FW0001 value, paging strings and a UID.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class FW0001 implements BaseRequest {
  private String FW0001;
  @JSONField(name = "FW0001")
  public String getFW0001() { return this.FW0001; }
  @JSONField(name = "FW0001")
  public void setFW0001(String FW0001) { this.FW0001 = FW0001; }

  private String PINDEX;
  @JSONField(name = "PINDEX")
  public String getPINDEX() { return this.PINDEX; }
  @JSONField(name = "PINDEX")
  public void setPINDEX(String PINDEX) { this.PINDEX = PINDEX; }

  private String PSIZE;
  @JSONField(name = "PSIZE")
  public String getPSIZE() { return this.PSIZE; }
  @JSONField(name = "PSIZE")
  public void setPSIZE(String PSIZE) { this.PSIZE = PSIZE; }

  private String UID;
  @JSONField(name = "UID")
  public String getUID() { return this.UID; }
  @JSONField(name = "UID")
  public void setUID(String UID) { this.UID = UID; }
}
