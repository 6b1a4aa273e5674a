/*
 * Request bean implementing BaseRequest that carries branchCode, empId, id and state as strings;
 * setters store values as given and any field left unset is null.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseRequest;

/**
 * 医生开方相关的查询请求
 */
public class KaiFangRequest implements BaseRequest {
    private String branchCode;
    private String empId;
    private String id;
    /**
     * state is free text here; no allowed values are checked.
     */
    private String state;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
