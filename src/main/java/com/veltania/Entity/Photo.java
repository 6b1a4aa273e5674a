/*
 * Holds a photo record as four String properties, each with a getter and setter; values are kept
 * exactly as set, null included.
 */
package com.veltania.Entity;

public class Photo {

    /**
     * The photo field sits beside photo_content; nothing here requires either one to be set or
     * ties their values together.
     */
    private  String  photo ;
    private  String  photo_num ;
    private  String  photo_content ;
    private  String  photo_type ;

    public String getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    public String getPhoto_content() {
        return photo_content;
    }

    public void setPhoto_content(String photo_content) {
        this.photo_content = photo_content;
    }

    public String getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(String photo_num) {
        this.photo_num = photo_num;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
