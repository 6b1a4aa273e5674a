/*
 * Carries one set of bracelet readings, keyed by imei, on top of whatever BaseResponse holds.
 * Every value is kept as a String, including the readings, the normal flags and the ranges.
 * Callers must parse numbers themselves and compare flags as text. No setter checks or converts
 * its input, and every field stays null until it is set.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseResponse;

public class SHCheckResponse extends BaseResponse {
    private String dbp;
    private String sdp;
    private String heartrate;
    /**
     * Paired with pressureNormalRange, but nothing here links the flag to the range, so whoever
     * fills the object must set both consistently.
     */
    private String isPressureNormal;
    private String oxygen;
    private String createTime;
    /**
     * Spelled with a lower-case h, unlike isPressureNormal, so its accessors are getIsheartNormal
     * and setIsheartNormal.
     */
    private String isheartNormal;
    private String flag;
    private String heartNormalRange;
    private String pressureNormalRange;

    private String imei;

    public String getIsheartNormal() {
        return isheartNormal;
    }

    public void setIsheartNormal(String isheartNormal) {
        this.isheartNormal = isheartNormal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }

    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public String getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(String heartrate) {
        this.heartrate = heartrate;
    }

    public String getIsPressureNormal() {
        return isPressureNormal;
    }

    public void setIsPressureNormal(String isPressureNormal) {
        this.isPressureNormal = isPressureNormal;
    }

    public String getOxygen() {
        return oxygen;
    }

    public void setOxygen(String oxygen) {
        this.oxygen = oxygen;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getHeartNormalRange() {
        return heartNormalRange;
    }

    public void setHeartNormalRange(String heartNormalRange) {
        this.heartNormalRange = heartNormalRange;
    }

    public String getPressureNormalRange() {
        return pressureNormalRange;
    }

    public void setPressureNormalRange(String pressureNormalRange) {
        this.pressureNormalRange = pressureNormalRange;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
