/*
 * Holds a column_id and notice_id pair as strings, with no annotations, validation or defaults.
 */
package com.veltania.Entity;

public class HealthGuideDetail implements BaseRequest {
  private String column_id;
  public String getColumn_id() { return this.column_id; }
  public void setColumn_id(String column_id) { this.column_id = column_id; }

  private String notice_id;
  public String getNotice_id() { return this.notice_id; }
  public void setNotice_id(String notice_id) { this.notice_id = notice_id; }
}
