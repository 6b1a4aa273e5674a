/*
 * Request holder for a bracelet data query: the device number, the kind of query and a member
 * number, each read and written through plain accessors.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseRequest;

/**
 * 手环数据查询，imei 为设备号，type 为查询类型
 */
public class SHCheckRequest implements BaseRequest {
    private String imei;
    private String type;
    /**
     * member_num is a third key beside imei and type, and it stays null unless set.
     */
    private String member_num;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }
}
