/*
 * Extends BaseResponse with URL, NAME, ICON, IS_OPEN and CLASS_CODE strings. Each is pinned to its
 * upper-case JSON key on both its getter and its setter.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class FW0001Response extends BaseResponse {
  private String URL;
  @JSONField(name = "URL")
  public String getURL() { return this.URL; }
  @JSONField(name = "URL")
  public void setURL(String URL) { this.URL = URL; }

  private String NAME;
  @JSONField(name = "NAME")
  public String getNAME() { return this.NAME; }
  @JSONField(name = "NAME")
  public void setNAME(String NAME) { this.NAME = NAME; }

  private String ICON;
  @JSONField(name = "ICON")
  public String getICON() { return this.ICON; }
  @JSONField(name = "ICON")
  public void setICON(String ICON) { this.ICON = ICON; }

  /**
   * IS_OPEN is kept as a string, not a boolean, so any flag meaning must be read from its text. No
   * boolean conversion happens in this class.
   */
  private String IS_OPEN;
  @JSONField(name = "IS_OPEN")
  public String getIS_OPEN() { return this.IS_OPEN; }
  @JSONField(name = "IS_OPEN")
  public void setIS_OPEN(String IS_OPEN) { this.IS_OPEN = IS_OPEN; }

  /**
   * CLASS_CODE is a free string with no check against any set of codes.
   */
  private String CLASS_CODE;
  @JSONField(name = "CLASS_CODE")
  public String getCLASS_CODE() { return this.CLASS_CODE; }
  @JSONField(name = "CLASS_CODE")
  public void setCLASS_CODE(String CLASS_CODE) { this.CLASS_CODE = CLASS_CODE; }
}
