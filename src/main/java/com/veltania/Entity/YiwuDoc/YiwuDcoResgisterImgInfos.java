/*
 * Wraps one YiwuDocResgisterImgInfo as photo, so each list entry nests its image one level deeper.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;

//家签注册 图片
public class YiwuDcoResgisterImgInfos implements BaseRequest {
    private YiwuDocResgisterImgInfo photo;

    public YiwuDocResgisterImgInfo getPhoto() {
        return photo;
    }

    public void setPhoto(YiwuDocResgisterImgInfo photo) {
        this.photo = photo;
    }
}
