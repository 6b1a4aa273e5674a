/*
 * Holds the blood pressure and heart rate thresholds and the blood pressure correction values that
 * a doctor sets for one bracelet, keyed by imei. The same type is used to query them. Each value
 * is part of a high and low pair, read and written through plain accessors.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseRequest;

/**
 * 医生为手环设置的血压、心率阈值和校正值（szfz），查询（cxfz）也用它
 */
public class SHDocYuZhiRequest implements BaseRequest {
    /**
     * These are Integer rather than int, so an unset value stays null and can be told apart from
     * 0.
     */
    private Integer bpCorrectionHigh;
    private Integer bpCorrectionLow;
    private Integer bpThresholdHigh;
    private Integer bpThresholdLow;
    /**
     * Heart rate has thresholds only; there is no correction pair for it.
     */
    private Integer hrmThresholdHigh;
    private Integer hrmThresholdLow;
    /**
     * imei names the device these settings belong to and is the only key held here.
     */
    private String imei;

    public Integer getBpCorrectionHigh() {
        return bpCorrectionHigh;
    }

    public void setBpCorrectionHigh(Integer bpCorrectionHigh) {
        this.bpCorrectionHigh = bpCorrectionHigh;
    }

    public Integer getBpCorrectionLow() {
        return bpCorrectionLow;
    }

    public void setBpCorrectionLow(Integer bpCorrectionLow) {
        this.bpCorrectionLow = bpCorrectionLow;
    }

    public Integer getBpThresholdHigh() {
        return bpThresholdHigh;
    }

    public void setBpThresholdHigh(Integer bpThresholdHigh) {
        this.bpThresholdHigh = bpThresholdHigh;
    }

    public Integer getBpThresholdLow() {
        return bpThresholdLow;
    }

    public void setBpThresholdLow(Integer bpThresholdLow) {
        this.bpThresholdLow = bpThresholdLow;
    }

    public Integer getHrmThresholdHigh() {
        return hrmThresholdHigh;
    }

    public void setHrmThresholdHigh(Integer hrmThresholdHigh) {
        this.hrmThresholdHigh = hrmThresholdHigh;
    }

    public Integer getHrmThresholdLow() {
        return hrmThresholdLow;
    }

    public void setHrmThresholdLow(Integer hrmThresholdLow) {
        this.hrmThresholdLow = hrmThresholdLow;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
