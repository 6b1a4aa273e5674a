/*
 * Holds one continuation-prescription record as plain String properties, each read and written
 * through its own getter and setter, with no validation, conversion or cross-field checks. It is
 * declared as a BaseRequest and as Serializable, and MedicineResponse holds one instance beside
 * its list of prescriptions. Every value is text, including status codes, flags and timestamps, so
 * callers compare and parse them themselves.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseRequest;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it and stops instances serialized earlier from
 * loading.
 */
public class MedicineOisPresContinue implements BaseRequest, Serializable {
    private String patName;      //:患者姓名
    private String empName;      //:开立续方的医生姓名
    /**
     * Held as text, so a check must compare with "1" as a String; the setter accepts any value,
     * and nothing in this class ties newPresOl to this flag.
     */
    private String isPresOl;      //:是否在线处方 0：不是是在线处方  1：是在线处方
    private String newPresOl;      //:在线处方号（isPresOl 为 1 时显示为处方号）
    private String dispensaryWay;      //:配送方式 32位长度编码 与结算清单配送方式一致
    private String id;      //:主键
    private String oldPresId;      //:原始处方ID
    private String newPresId;      //:   新处方ID
    /**
     * Codes carry a leading zero, so "2" does not equal "02" under String comparison; the setter
     * does not restrict the value to the listed codes.
     */
    private String state;      //:续方单状态 01待接收 02接收成功 03接收失败 04取消
    private String patIdCard;      //:患者身份证号
    private String empId;      //:医生编号
    /**
     * Like reviewTime, accountTime and sendTime, this is free text with no format enforced, so
     * ordering by string comparison only works if every producer writes one fixed-width format.
     */
    private String createTime;      //:创建时间
    private String reviewTime;      //:审核通过时间
    private String accountTime;      //:记账时间
    private String branchCode;      //:机构编号
    private String sendTime;      //:发送时间

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getIsPresOl() {
        return isPresOl;
    }

    public void setIsPresOl(String isPresOl) {
        this.isPresOl = isPresOl;
    }

    public String getNewPresOl() {
        return newPresOl;
    }

    public void setNewPresOl(String newPresOl) {
        this.newPresOl = newPresOl;
    }

    public String getDispensaryWay() {
        return dispensaryWay;
    }

    public void setDispensaryWay(String dispensaryWay) {
        this.dispensaryWay = dispensaryWay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOldPresId() {
        return oldPresId;
    }

    public void setOldPresId(String oldPresId) {
        this.oldPresId = oldPresId;
    }

    public String getNewPresId() {
        return newPresId;
    }

    public void setNewPresId(String newPresId) {
        this.newPresId = newPresId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPatIdCard() {
        return patIdCard;
    }

    public void setPatIdCard(String patIdCard) {
        this.patIdCard = patIdCard;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getAccountTime() {
        return accountTime;
    }

    public void setAccountTime(String accountTime) {
        this.accountTime = accountTime;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
