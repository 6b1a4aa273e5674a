/*
 * Holds one abnormal bracelet reading: a creation time plus blood pressure and heart rate fields,
 * with the inherited return code and message.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseResponse;

/**
 * 手环异常数据记录（hqycsjjl）：血压和心率
 */
public class SHAbnormalResponse extends BaseResponse {
    /**
     * All four values, the time included, are plain strings; nothing here parses them or checks
     * their format.
     */
    private String createtime;
    private String dbp;
    private String heartRate;
    private String sdp;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getSdp() {
        return sdp;
    }

    public void setSdp(String sdp) {
        this.sdp = sdp;
    }
}
