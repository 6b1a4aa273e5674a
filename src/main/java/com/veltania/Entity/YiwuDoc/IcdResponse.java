/*
 * One class serves as both query and result, extending BaseResponse while implementing
 * BaseRequest. In a query, inputCode, pageNum and pageSize carry the search and paging values. In
 * a result, icd and name carry one entry, and the unused fields stay null.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;
import com.veltania.Entity.BaseResponse;

/**
 * ICD 疾病编码（getIcdList），也用于分页查询
 */
public class IcdResponse extends BaseResponse implements BaseRequest {
    private String icd;
    private String name;
    /**
     * Paging here uses pageNum, while the list query elsewhere uses pageIndex, so a name-based
     * mapper treats the two as different keys.
     */
    private String pageNum;
    private String inputCode;
    private String pageSize;

    public String getIcd() {
        return icd;
    }

    public void setIcd(String icd) {
        this.icd = icd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getInputCode() {
        return inputCode;
    }

    public void setInputCode(String inputCode) {
        this.inputCode = inputCode;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
