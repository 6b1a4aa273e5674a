/*
 * Extends BaseResponse with one photo_new_url string, stored and returned unchanged.
 */
package com.veltania.Entity;

public class HeadPhotoResponse extends BaseResponse {
  private String photo_new_url;
  public String getPhoto_new_url() { return this.photo_new_url; }
  public void setPhoto_new_url(String photo_new_url) { this.photo_new_url = photo_new_url; }
}
