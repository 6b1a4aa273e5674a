/*
 * Holds one image's content and type as two strings. Any binary image must be encoded to text
 * before it is set, and nothing here decodes or checks it.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;

public class YiwuDocResgisterImgInfo implements BaseRequest {
    private String photo_content;
    private String photo_type;

    public String getPhoto_content() {
        return photo_content;
    }

    public void setPhoto_content(String photo_content) {
        this.photo_content = photo_content;
    }

    public String getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }
}
