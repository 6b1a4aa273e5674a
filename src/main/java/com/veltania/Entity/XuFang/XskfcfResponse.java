/*
 * Response bean extending BaseResponse with billId, presId, a creation time and an overview text,
 * all strings.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseResponse;

/**
 * 线上开方保存后返回的处方（xskfcf）
 */
public class XskfcfResponse extends BaseResponse {
    /**
     * billId and presId are separate values, and nothing here ties one to the other.
     */
    private String billId;
    /**
     * createTime is text, so no date format or time zone is applied here.
     */
    private String createTime;
    private String overview;
    private String presId;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getPresId() {
        return presId;
    }

    public void setPresId(String presId) {
        this.presId = presId;
    }
}
