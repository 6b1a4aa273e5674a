/*
 * Response bean extending BaseResponse holding one acceptTime and one remark, both as strings.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseResponse;

/**
 * 物流轨迹中的一条（YY010）
 */
public class LogisticsResponse extends BaseResponse {
    /**
     * acceptTime is kept as text, so no date format or ordering is enforced by this class.
     */
    private String acceptTime;
    private String remark;

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
