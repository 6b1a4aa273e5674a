/*
 * Holds one SOS family number of a bracelet: the device number, the phone number, a display name
 * and the entry's id, all as strings.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseRequest;

/**
 * 手环的一个亲情号码（SOS）
 */
public class WatchesSosBean implements BaseRequest {
    private String imei;
    private String mobileNo;
    private String name;
    /**
     * This identifies the entry itself, whereas imei identifies the device; it is null on a new
     * object.
     */
    private String familyNumberId;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFamilyNumberId() {
        return familyNumberId;
    }

    public void setFamilyNumberId(String familyNumberId) {
        this.familyNumberId = familyNumberId;
    }
}
