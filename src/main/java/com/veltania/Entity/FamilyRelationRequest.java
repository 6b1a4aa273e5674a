/*
 * Pairs two identifier strings, zjhm and jtcyzjhm, for a request. This class neither validates nor
 * requires either one.
 */
package com.veltania.Entity;

public class FamilyRelationRequest implements BaseRequest {
  private String zjhm;
  public String getZjhm() { return this.zjhm; }
  public void setZjhm(String zjhm) { this.zjhm = zjhm; }

  private String jtcyzjhm;
  public String getJtcyzjhm() { return this.jtcyzjhm; }
  public void setJtcyzjhm(String jtcyzjhm) { this.jtcyzjhm = jtcyzjhm; }
}
