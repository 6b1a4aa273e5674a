/*
 * Request bean implementing BaseRequest that carries a branch code, an employee id and signed data
 * as strings.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseRequest;

/**
 * 医生 CA 签名校验（validateCA）
 */
public class ValidateCARequest implements BaseRequest {
    private String branchCode;
    private String empId;
    /**
     * signData is held as an opaque string; this class neither encodes nor verifies it.
     */
    private String signData;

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

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }
}
