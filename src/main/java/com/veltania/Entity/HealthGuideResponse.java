/*
 * Holds one notice's strings: picture, column and notice ids, title, brief, start date and read
 * count. It implements BaseRequest and carries no @JSONField, so any JSON keys come from the
 * serializer's default naming of these accessors.
 */
package com.veltania.Entity;

public class HealthGuideResponse implements BaseRequest {
  private String news_picture;
  public String getNews_picture() { return this.news_picture; }
  public void setNews_picture(String news_picture) { this.news_picture = news_picture; }

  private String column_id;
  public String getColumn_id() { return this.column_id; }
  public void setColumn_id(String column_id) { this.column_id = column_id; }

  private String notice_title;
  public String getNotice_title() { return this.notice_title; }
  public void setNotice_title(String notice_title) { this.notice_title = notice_title; }

  private String notice_brief;
  public String getNotice_brief() { return this.notice_brief; }
  public void setNotice_brief(String notice_brief) { this.notice_brief = notice_brief; }

  private String notice_id;
  public String getNotice_id() { return this.notice_id; }
  public void setNotice_id(String notice_id) { this.notice_id = notice_id; }

  private String notice_date_start;
  public String getNotice_date_start() { return this.notice_date_start; }
  public void setNotice_date_start(String notice_date_start) { this.notice_date_start = notice_date_start; }

  /**
   * notice_readcount is a string, so it must be parsed before any arithmetic. An empty or
   * non-numeric value is not rejected here.
   */
  private String notice_readcount;
  public String getNotice_readcount() { return this.notice_readcount; }
  public void setNotice_readcount(String notice_readcount) { this.notice_readcount = notice_readcount; }
}
