/*
 * Carries an identity number, a name and picture data as strings. Because picData is a String,
 * image bytes must be in a text encoding before setPicData is called.
 */
package com.veltania.Entity;

public class FaceCameraRequest implements BaseRequest {
  private String authIdCard;
  public String getAuthIdCard() { return this.authIdCard; }
  public void setAuthIdCard(String authIdCard) { this.authIdCard = authIdCard; }

  private String authName;
  public String getAuthName() { return this.authName; }
  public void setAuthName(String authName) { this.authName = authName; }

  private String picData;
  public String getPicData() { return this.picData; }
  public void setPicData(String picData) { this.picData = picData; }
}
