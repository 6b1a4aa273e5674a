/*
 * Holds one banner entry: title, content, image address, link, how the link opens, and an order
 * value. It also inherits whatever BaseResponse adds. All six of its own fields are strings stored
 * as given.
 */
package com.veltania.Entity;

public class BannerModelRes extends BaseResponse {

    /**
     * ad_link_opentype : YYGH
     */
    private String ad_title;
    private String ad_content;
    private String ad_img_url;
    private String ad_link;
    private String ad_link_opentype;
    private String ad_odr;

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_content() {
        return ad_content;
    }

    public void setAd_content(String ad_content) {
        this.ad_content = ad_content;
    }

    public String getAd_img_url() {
        return ad_img_url;
    }

    public void setAd_img_url(String ad_img_url) {
        this.ad_img_url = ad_img_url;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAd_link(String ad_link) {
        this.ad_link = ad_link;
    }

    public String getAd_link_opentype() {
        return ad_link_opentype;
    }

    public void setAd_link_opentype(String ad_link_opentype) {
        this.ad_link_opentype = ad_link_opentype;
    }


    /**
     * ad_odr is text, so sorting banners by it without parsing puts "10" before "9"; convert it to
     * a number first if the order matters.
     */
    public String getAd_odr() {
        return ad_odr;
    }

    public void setAd_odr(String ad_odr) {
        this.ad_odr = ad_odr;
    }
}
