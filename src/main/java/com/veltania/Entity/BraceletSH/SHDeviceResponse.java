/*
 * Describes one bound bracelet: its device name, its number, a state, and the owner's idcard,
 * member number and name. Because it also implements BaseRequest, the same object can be sent when
 * binding or unbinding.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseRequest;
import com.veltania.Entity.BaseResponse;

/**
 * 绑定的手环设备（cxsblb）；绑定、解绑时也作请求
 */
public class SHDeviceResponse extends BaseResponse implements BaseRequest {
    /**
     * When the object is used as a request, the inherited ret_code and ret_info are null on a new
     * object.
     */
    private String deviceName;
    private String imei;
    /**
     * This is an int, so it reads 0 when never set rather than null.
     */
    private int state;
    private String idcard;
    private String member_num;
    private String name;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
