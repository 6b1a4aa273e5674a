/*
 * Bundles the values needed to post photos against a content item into one object typed as a
 * BaseRequest, with the photos kept as a list.
 */
package com.veltania.Entity;

import java.util.List;

public class PostMessagePhotos implements BaseRequest {

    private String content_id;
    /**
     * This field is an int, so it reads 0 when setEncode_type has not been called, rather than
     * null like the String fields.
     */
    private int encode_type;
    private String access_token;
    private String member_num;
    private List<Photos> photos;

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public int getEncode_type() {
        return encode_type;
    }

    public void setEncode_type(int encode_type) {
        this.encode_type = encode_type;
    }

    public List<Photos> getPhotos() {
        return photos;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show through
     * getPhotos, and a null list stays null.
     */
    public void setPhotos(List<Photos> photos) {
        this.photos = photos;
    }
}
