/*
 * Request holder shared by feedback or complaint submissions and by avatar upload, so each use
 * fills only the fields it needs. It carries text content, an organisation code, a photo type, a
 * list of Photos, a type, and the user's token and identifiers. It has no logic beyond its
 * accessors.
 */
package com.veltania.Entity;

import java.util.List;

/**
 * 意见反馈、投诉（FK0001）和上传头像（HY0010）
 */
public class FKPhoto implements BaseRequest {
    private String content;
    private String org_code;
    private String photo_type;
    /**
     * A list of Photos objects that stays null until set. The getter returns the stored list
     * itself, so changes made through it show up here.
     */
    private List<Photos> photos;
    private String type;
    private String access_token;
    private String main_health_id;
    private String member_num;
    /**
     * photo_content sits beside the photos list as a separate single string field.
     */
    private String photo_content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public String getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    public List<Photos> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photos> photos) {
        this.photos = photos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMain_health_id() {
        return main_health_id;
    }

    public void setMain_health_id(String main_health_id) {
        this.main_health_id = main_health_id;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getPhoto_content() {
        return photo_content;
    }

    public void setPhoto_content(String photo_content) {
        this.photo_content = photo_content;
    }
}
