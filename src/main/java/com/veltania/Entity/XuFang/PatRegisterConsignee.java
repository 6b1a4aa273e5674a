/*
 * Plain bean with five strings for the consignee address, name and phone, the dispensaryWay and
 * the sourceType, all stored exactly as set.
 */
package com.veltania.Entity.XuFang;

/**
 * 续方的收货人和取药方式
 */
public class PatRegisterConsignee {
    /**
     * These fields have the same names as the flat consignee fields of MedicineRequest but are
     * stored separately from them.
     */
    private String consigneeAddr;
    private String consigneeName;
    private String consigneePhone;
    /**
     * dispensaryWay and sourceType are free text; no allowed values are checked, and nothing
     * requires an address for any given dispensaryWay.
     */
    private String dispensaryWay;
    private String sourceType;

    public String getConsigneeAddr() {
        return consigneeAddr;
    }

    public void setConsigneeAddr(String consigneeAddr) {
        this.consigneeAddr = consigneeAddr;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getDispensaryWay() {
        return dispensaryWay;
    }

    public void setDispensaryWay(String dispensaryWay) {
        this.dispensaryWay = dispensaryWay;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
