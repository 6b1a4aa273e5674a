/*
 * Extends BaseResponse with rxfs, an authResult and a businessSerial, all plain strings with no
 * JSON annotations. Their keys therefore follow the serializer's default naming of these
 * accessors.
 */
package com.veltania.Entity;

public class FaceCameraResponse extends BaseResponse {
  private String rxfs;
  public String getRxfs() { return this.rxfs; }
  public void setRxfs(String rxfs) { this.rxfs = rxfs; }

  private String authResult;
  public String getAuthResult() { return this.authResult; }
  public void setAuthResult(String authResult) { this.authResult = authResult; }

  private String businessSerial;
  public String getBusinessSerial() { return this.businessSerial; }
  public void setBusinessSerial(String businessSerial) { this.businessSerial = businessSerial; }
}
