/*
 * Carries image data for a registration request in two shapes. One is a single photo string with
 * its pic_type. The other is a photos list whose entries each wrap one image record with its own
 * photo_type.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;

import java.util.List;

//家签注册图片
public class YiwuDocRegisterImg implements BaseRequest {
    /**
     * encode_type applies to the whole object; nothing here ties it to one particular photo field.
     */
    private String encode_type;
    private String photo;//图片 base64 集合
    private List<YiwuDcoResgisterImgInfos> photos; //pic_type 图片类别    1医生头像 2工作证 3职称证  4省平台医生id
    private String pic_type;

    public List<YiwuDcoResgisterImgInfos> getPhotos() {
        return photos;
    }

    public void setPhotos(List<YiwuDcoResgisterImgInfos> photos) {
        this.photos = photos;
    }

    public String getEncode_type() {
        return encode_type;
    }

    public void setEncode_type(String encode_type) {
        this.encode_type = encode_type;
    }

    public String getPic_type() {
        return pic_type;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
