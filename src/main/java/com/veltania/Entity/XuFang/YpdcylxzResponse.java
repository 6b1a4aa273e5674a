/*
 * Holds one record of per-medicine dose limits: a default, warning and forbid value per dose, a
 * daily maximum, a forbidUse value, and creation and modification stamps. Each value is a string
 * stored and returned as is, and no limit is compared with another.
 */
package com.veltania.Entity.XuFang;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * shape. Adding, removing or retyping a field makes instances serialized earlier fail to
 * deserialize. All fields are String, which is serializable.
 */
public class YpdcylxzResponse implements Serializable {
    String branchCode;
    String createEmpid;
    String createTime;
    String dailyMaxDose;
    String forbidUse;
    String gnameId;
    String id;
    String medId;
    String modifyEmpid;
    String modifyTime;
    String onceDefDose;
    String onceForbidDose;
    String onceForbidNum;
    /**
     * Nothing here keeps onceWarnDose at or below onceForbidDose, or onceWarnNum at or below
     * onceForbidNum. Comparing these values needs numeric parsing, since as text "9" sorts after
     * "10".
     */
    String onceWarnDose;
    String onceWarnNum;

    public String getOnceWarnDose() {
        return onceWarnDose;
    }

    public void setOnceWarnDose(String onceWarnDose) {
        this.onceWarnDose = onceWarnDose;
    }

    public String getOnceWarnNum() {
        return onceWarnNum;
    }

    public void setOnceWarnNum(String onceWarnNum) {
        this.onceWarnNum = onceWarnNum;
    }

    public String getOnceForbidNum() {
        return onceForbidNum;
    }

    public void setOnceForbidNum(String onceForbidNum) {
        this.onceForbidNum = onceForbidNum;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCreateEmpid() {
        return createEmpid;
    }

    public void setCreateEmpid(String createEmpid) {
        this.createEmpid = createEmpid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDailyMaxDose() {
        return dailyMaxDose;
    }

    public void setDailyMaxDose(String dailyMaxDose) {
        this.dailyMaxDose = dailyMaxDose;
    }

    public String getForbidUse() {
        return forbidUse;
    }

    public void setForbidUse(String forbidUse) {
        this.forbidUse = forbidUse;
    }

    public String getGnameId() {
        return gnameId;
    }

    public void setGnameId(String gnameId) {
        this.gnameId = gnameId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedId() {
        return medId;
    }

    public void setMedId(String medId) {
        this.medId = medId;
    }

    public String getModifyEmpid() {
        return modifyEmpid;
    }

    public void setModifyEmpid(String modifyEmpid) {
        this.modifyEmpid = modifyEmpid;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getOnceDefDose() {
        return onceDefDose;
    }

    public void setOnceDefDose(String onceDefDose) {
        this.onceDefDose = onceDefDose;
    }

    public String getOnceForbidDose() {
        return onceForbidDose;
    }

    public void setOnceForbidDose(String onceForbidDose) {
        this.onceForbidDose = onceForbidDose;
    }
}
