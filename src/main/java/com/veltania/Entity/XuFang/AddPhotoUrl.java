/*
 * Holds one photo URL string in a serializable bean, stored and returned exactly as set.
 */
package com.veltania.Entity.XuFang;

import java.io.Serializable;

/**
 * 显示用的一张照片地址
 */
public class AddPhotoUrl implements Serializable {
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
