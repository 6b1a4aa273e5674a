/*
 * Wraps one photo name string so it can be passed around as an object.
 */
package com.veltania.Entity;

/**
 * 上传照片的名称
 */
public class PhotoName {
    private String photoName;

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }
}
