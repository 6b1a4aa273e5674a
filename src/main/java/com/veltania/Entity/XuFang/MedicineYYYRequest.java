/*
 * Carries the query parameters for a prescription search as Strings: identifiers, paging, a time
 * range, sort settings and filter codes. It is a BaseRequest. The three uppercase properties are
 * bound to fixed JSON keys by fastjson's JSONField on both accessors of each pair, while the rest
 * use the names derived from their accessors.
 */
package com.veltania.Entity.XuFang;

import com.alibaba.fastjson.annotation.JSONField;
import com.veltania.Entity.BaseRequest;

public class MedicineYYYRequest implements BaseRequest {
    /**
     * presId has no JSONField annotation, so its JSON key comes from the accessor name, unlike KH,
     * CFH and CFRQ below.
     */
    private String presId;
    private String KH;
    private String CFH;
    private String CFRQ;
    private String idCardNum;//身份证
    /**
     * Paging values are text; nothing here checks that they are numeric or positive, so "0" or
     * "abc" reach whoever reads them unchanged.
     */
    private String pageIndex;//页码
    private String pageSize;//页数
    private String startTime;//同收方时间，卫健委del
    private String endTime;//同收方时间，卫健委del
    private String sortField;//处方集合根据日期倒叙 del
    private String sortOrder;//排序方式降序 【del】
    private String canAgain;//是否收方 comment:0不可以续方处方 1可以续方处方
    private String dispensaryWay;//处方状态，用于一网通办
    private String presState;//处方删选，用于查询类型
    private String presSearchType;//处方删选，用于查询类型

    public String getPresId() {
        return presId;
    }

    public void setPresId(String presId) {
        this.presId = presId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCanAgain() {
        return canAgain;
    }

    public void setCanAgain(String canAgain) {
        this.canAgain = canAgain;
    }

    public String getPresState() {
        return presState;
    }

    public void setPresState(String presState) {
        this.presState = presState;
    }

    public String getDispensaryWay() {
        return dispensaryWay;
    }

    public void setDispensaryWay(String dispensaryWay) {
        this.dispensaryWay = dispensaryWay;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getPresSearchType() {
        return presSearchType;
    }

    public void setPresSearchType(String presSearchType) {
        /**
         *  处方查询方式(1：效期内处方，2:历史处方查询，3：已使用处方过滤，4:商保处方
         */
        this.presSearchType = presSearchType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Annotating both the getter and the setter keeps the key "KH" the same for writing and
     * reading; dropping either annotation leaves that direction to fastjson's default naming for
     * the accessor.
     */
    @JSONField(name = "KH")
    public String getKH() {
        return KH;
    }

    @JSONField(name = "KH")
    public void setKH(String kh) {
        // The lowercase parameter does not shadow the field, so the bare assignment reaches the
        // field; MedicineYYYResponse's setters use an uppercase parameter and so need this.
        KH = kh;
    }

    @JSONField(name = "CFH")
    public String getCFH() {
        return CFH;
    }

    @JSONField(name = "CFH")
    public void setCFH(String cfh) {
        CFH = cfh;
    }

    @JSONField(name = "CFRQ")
    public String getCFRQ() {
        return CFRQ;
    }

    @JSONField(name = "CFRQ")
    public void setCFRQ(String cfrq) {
        CFRQ = cfrq;
    }
}
