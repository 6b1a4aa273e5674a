package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseRequest;

/**
 * 药品查询 (hqypml): drugs of a branch whose name or input code matches inputCode. outFlag "0"
 * searches the hospital pharmacy (普通), "1" the outside pharmacies (外配). actionRights carries the
 * doctor's prescribing rights from hqysqx, so only drugs the doctor may prescribe come back.
 */
public class DrugSearchRequest implements BaseRequest {
    private String branchCode;
    private String id;
    private String inputCode;
    private String outFlag;
    private String[] actionRights;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public String getOutFlag() {
        return outFlag;
    }

    public void setOutFlag(String outFlag) {
        this.outFlag = outFlag;
    }

    public String[] getActionRights() {
        return actionRights;
    }

    public void setActionRights(String[] actionRights) {
        this.actionRights = actionRights;
    }
}
