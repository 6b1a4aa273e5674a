/*
 * Response extending BaseResponse with eight String values, each a private field declared right
 * after its plain getter and setter. Dates and coded values stay as text, and nothing here
 * converts or validates them.
 */
package com.veltania.Entity;

public class ChronicDmListResponse extends BaseResponse {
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

    //空腹血糖（mmol/L）
    public String getFbg() {
        return fbg;
    }

    public void setFbg(String fbg) {
        this.fbg = fbg;
    }

    /**
     * fbg and pbg are text; a reading such as "6.1" must be parsed before any numeric comparison.
     */
    private String fbg ;
    //餐后血糖（mmol/L）
    public String getPbg() {
        return pbg;
    }

    public void setPbg(String pbg) {
        this.pbg = pbg;
    }

    private String pbg;
    //随访方式(10上门随访,20电话随访,30中心随访,40视频随访,50短信,60其他)
    public String getVisitsWay() {
        return visitsWay;
    }

    public void setVisitsWay(String visitsWay) {
        this.visitsWay = visitsWay;
    }

    /**
     * visitsWay and visitsState hold codes as Strings. setVisitsState("20") stores "20" as is, and
     * an unlisted value such as "99" is stored just the same, so callers must check codes
     * themselves.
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
