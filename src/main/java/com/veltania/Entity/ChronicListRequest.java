/*
 * Carries the filters and paging values for a list query and is passed on as a BaseRequest. A
 * caller fills it through the setters. Every field is a String, and nothing here parses, validates
 * or defaults it, so a field never set stays null.
 */
package com.veltania.Entity;

public class ChronicListRequest extends DocRequestBase implements BaseRequest {
    private String searchType;
    private String name;
    private String resEmpId; //随访人（责任医生大工号）
    private String pageIndex; // 页码
    private String rgnCode; // 区域码
    private String pageSize; //每页行数
    private String getNeedVis; //是否查询待随访列表 0：否 1：是
    private String archiveId; //居民档案编号
    private String searchDays; //待随访天数
    private String rptType; //类型 1 待随访 2随访2次/年，3超2随访

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getGetNeedVis() {
        return getNeedVis;
    }

    public void setGetNeedVis(String getNeedVis) {
        this.getNeedVis = getNeedVis;
    }

    public String getRgnCode() {
        return rgnCode;
    }

    public void setRgnCode(String rgnCode) {
        this.rgnCode = rgnCode;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchDays() {
        return searchDays;
    }

    public void setSearchDays(String searchDays) {
        this.searchDays = searchDays;
    }

    @Override
    public String getResEmpId() {
        return resEmpId;
    }

    @Override
    public void setResEmpId(String resEmpId) {
        this.resEmpId = resEmpId;
    }

    public String getRptType() {
        return rptType;
    }

    public void setRptType(String rptType) {
        this.rptType = rptType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The page values stay as text. A value such as "abc" is stored unchanged, because this class
     * does no numeric conversion or range check.
     */
    @Override
    public String getPageIndex() {
        return pageIndex;
    }

    @Override
    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public String getPageSize() {
        return pageSize;
    }

    @Override
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

}
