/*
 * Holds the query parameters for a paged and filtered list as eight String fields. Any field left
 * null is simply unset, and nothing here supplies defaults or checks that the values make sense
 * together.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseRequest;

/**
 * 死亡登记列表查询（getDeathList）
 */
public class DeathlistResquest implements BaseRequest {
    /**
     * pageIndex and pageSize are text that is neither parsed nor range-checked here, so values
     * such as "0", "-1" or "abc" are passed along unchanged.
     */
    private String pageIndex;
    /**
     * auditStatus, deathCardStatus and status are three independent filters; this class does not
     * combine them or check them against one another.
     */
    private String auditStatus;
    private String deathCardStatus;
    private String pageSize;
    /**
     * The free-text search term is stored as given, including empty strings.
     */
    private String searchKey;
    private String status;
    /**
     * orgCode and town narrow the query by place, and each can be set without the other.
     */
    private String orgCode;
    private String town;

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getDeathCardStatus() {
        return deathCardStatus;
    }

    public void setDeathCardStatus(String deathCardStatus) {
        this.deathCardStatus = deathCardStatus;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
