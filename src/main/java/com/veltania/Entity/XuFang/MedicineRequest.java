/*
 * Request bean implementing BaseRequest that gathers paging, a time range, identifiers such as
 * empId and patIdCard, state and consignee details as strings, plus a nested PatRegisterConsignee.
 * Setters store values as given with no checks, and unset fields stay null. The consignee address,
 * name, phone, dispensaryWay and sourceType appear both here and inside PatRegisterConsignee; the
 * two sets are separate fields, so setting one never updates the other, and a caller must fill
 * whichever set the receiving side reads.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseRequest;

/**
 * 续方申请和处方查询
 */
public class MedicineRequest implements BaseRequest {
    /**
     * pageNum and pageSize are strings, so "1" and "abc" are accepted alike; nothing here converts
     * them or bounds them.
     */
    private String pageNum;
    private String consigneeAddr;
    private String consigneeName;
    private String consigneePhone;
    private String dispensaryWay;
    private String empId;
    /**
     * endTime and startTime are kept as text; no format is enforced and nothing checks that
     * startTime comes before endTime.
     */
    private String endTime;
    private String id;
    private String isPresOl;
    /**
     * oldPresId is an independent string; it is never compared with id.
     */
    private String oldPresId;
    private String pageSize;
    private String patIdCard;
    private String patName;
    /**
     * Holds the PatRegisterConsignee reference passed in, not a copy, so later changes to that
     * object show through this request.
     */
    private PatRegisterConsignee patRegisterConsignee;
    private String reason;
    private String sourceType;
    private String startTime;
    private String state;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsPresOl() {
        return isPresOl;
    }

    public void setIsPresOl(String isPresOl) {
        this.isPresOl = isPresOl;
    }

    public String getOldPresId() {
        return oldPresId;
    }

    public void setOldPresId(String oldPresId) {
        this.oldPresId = oldPresId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPatIdCard() {
        return patIdCard;
    }

    public void setPatIdCard(String patIdCard) {
        this.patIdCard = patIdCard;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public PatRegisterConsignee getPatRegisterConsignee() {
        return patRegisterConsignee;
    }

    public void setPatRegisterConsignee(PatRegisterConsignee patRegisterConsignee) {
        this.patRegisterConsignee = patRegisterConsignee;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
