/*
 * Holds one home page notice: a picture value, a brief and a title, plus the inherited return code
 * and message.
 */
package com.veltania.Entity;

/**
 * 首页新闻公告
 */
public class NoticeResponse extends BaseResponse {
    /**
     * news_picture is kept as a plain string; nothing here loads it.
     */
    private String news_picture;
    private String notice_brief;
    private String notice_title;

    public String getNews_picture() {
        return news_picture;
    }

    public void setNews_picture(String news_picture) {
        this.news_picture = news_picture;
    }

    public String getNotice_brief() {
        return notice_brief;
    }

    public void setNotice_brief(String notice_brief) {
        this.notice_brief = notice_brief;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }
}
