/*
 * Pairs a hospital id with its name as one choice in a list.
 */
package com.veltania.Entity;

/**
 * 登录页选择医院的一项
 */
public class WheelHosPick {
    /**
     * The id and name are set independently; nothing keeps them matched.
     */
    private String hosId;
    private String hosName;

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getHosName() {
        return hosName;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }
}
