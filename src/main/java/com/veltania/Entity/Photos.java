/*
 * Wraps a single Photo object; the setter keeps the reference it is given.
 */
package com.veltania.Entity;

/**
 * 上传的一张照片
 */
public class Photos {
    private Photo photo;

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }
}
