/*
 * Response extending BaseResponse with eight String values. It has the same fields and accessors
 * as ChronicDmListResponse, except that sbp and dbp take the place of fbg and pbg. Each field is
 * declared right after its plain getter and setter.
 */
package com.veltania.Entity;

public class ChronicHtListResponse  extends BaseResponse {
    public String getManageCard() {
        return manageCard;
    }

    public void setManageCard(String manageCard) {
        this.manageCard = manageCard;
    }

    private String manageCard;   //居民健康档案编号
    public String getVisitsSn() {
        return visitsSn;
    }

    public void setVisitsSn(String visitsSn) {
        this.visitsSn = visitsSn;
    }

    private String visitsSn; ////--产生随访记录内部连接。
    public String getVisitsDate() {
        return visitsDate;
    }

    public void setVisitsDate(String visitsDate) {
        this.visitsDate = visitsDate;
    }

    private String visitsDate;  //--随访日期 yyyy-MM-dd

    public String getPlanVisitsDate() {
        return planVisitsDate;
    }

    public void setPlanVisitsDate(String planVisitsDate) {
        this.planVisitsDate = planVisitsDate;
    }

    private String planVisitsDate;  //计划随访日期 yyyy-MM-dd
    public String getSbp() {
        return sbp;
    }

    public void setSbp(String sbp) {
        this.sbp = sbp;
    }

    /**
     * sbp and dbp are text, so a value such as "120" must be parsed before any numeric check. Null
     * or empty strings pass through untouched.
     */
    private String sbp;   //收缩压
    public String getDbp() {
        return dbp;
    }

    public void setDbp(String dbp) {
        this.dbp = dbp;
    }

    private String dbp;   //舒张压
    //随访方式(10上门随访,20电话随访,30中心随访,40视频随访,50短信,60其他)
    public String getVisitsWay() {
        return visitsWay;
    }

    public void setVisitsWay(String visitsWay) {
        this.visitsWay = visitsWay;
    }

    /**
     * visitsWay and visitsState are raw String codes, and the setters store them without
     * validation.
     */
    private String visitsWay;
    //随访状态（10计划随访,20 已完成;30失访）
    public String getVisitsState() {
        return visitsState;
    }

    public void setVisitsState(String visitsState) {
        this.visitsState = visitsState;
    }

    private String visitsState;

}
