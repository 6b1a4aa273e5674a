/*
 * Holds one record as sixteen text fields: codes, names, a control value, an order value, a state,
 * two modification fields, a type id and four usage values, all set and read through plain
 * accessors. The fields are package-private, and nothing validates, converts or defaults them, so
 * each stays null until set. DrugInfo keeps both a single record of this type and a list of them.
 */
package com.veltania.Entity.XuFang;

import java.io.Serializable;

/**
 * Being Serializable lets a serialised DrugInfo include this record; with no explicit
 * serialVersionUID, changing its fields changes the derived stream id.
 */
public class GyfsmlzdResponse implements Serializable {
    String branchCode;
    /**
     * cmUsed, cpmUsed, wmUsed and otherUsed are four separate text values; nothing here checks
     * what they hold or that any of them is set.
     */
    String cmUsed;
    String code;//给药方式代码
    String controlWay;//控制码
    String cpmUsed;
    String id;
    String modifyEmpid;
    /**
     * modifyTime is text, not a date type, so ordering by time needs parsing; ord is text too, so
     * a plain string sort puts "10" before "9".
     */
    String modifyTime;
    String name;//给药途径名称
    String ord;
    String otherUsed;
    String shortName;
    String state;
    String typeId;
    String wayIdC;
    String wmUsed;

    public String getControlWay() {
        return controlWay;
    }

    public void setControlWay(String controlWay) {
        this.controlWay = controlWay;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCmUsed() {
        return cmUsed;
    }

    public void setCmUsed(String cmUsed) {
        this.cmUsed = cmUsed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCpmUsed() {
        return cpmUsed;
    }

    public void setCpmUsed(String cpmUsed) {
        this.cpmUsed = cpmUsed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrd() {
        return ord;
    }

    public void setOrd(String ord) {
        this.ord = ord;
    }

    public String getOtherUsed() {
        return otherUsed;
    }

    public void setOtherUsed(String otherUsed) {
        this.otherUsed = otherUsed;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getWayIdC() {
        return wayIdC;
    }

    public void setWayIdC(String wayIdC) {
        this.wayIdC = wayIdC;
    }

    public String getWmUsed() {
        return wmUsed;
    }

    public void setWmUsed(String wmUsed) {
        this.wmUsed = wmUsed;
    }
}
