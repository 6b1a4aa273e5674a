/*
 * Pairs a management card number with a report type as two String fields. It extends no base class
 * and implements no interface, so code that expects a BaseResponse cannot take it.
 */
package com.veltania.Entity.YiwuDoc;

/**
 * 慢病管理卡号（cdmGetManageCardNo）
 */
public class ChronicListResponse_manageCardNoList {
    private String manageCardNo;
    private String rptType;

    public String getManageCardNo() {
        return manageCardNo;
    }

    public void setManageCardNo(String manageCardNo) {
        this.manageCardNo = manageCardNo;
    }

    public String getRptType() {
        return rptType;
    }

    public void setRptType(String rptType) {
        this.rptType = rptType;
    }
}
