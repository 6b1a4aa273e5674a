/*
 * Holds an access token, current doctor id, resEmpId and paging values as Strings with plain
 * accessors.
 */
package com.veltania.Entity;

public class DocRequestBase implements BaseRequest {


    /** 
     令牌
    */
    private String access_token;

    /**
     * 当前医生ID 传空
     */
    private String login_doctor_id;

    /*资源入组编号（购买医生套餐的时候，有传入这个值）*/
    private String resEmpId;

    /**
     * Paging here uses camelCase pageIndex and pageSize, unlike page_index and page_size in
     * DocEvaluate, so a name-based mapper writes different keys for the two.
     */
    private String pageIndex;
    private String pageSize;

    public String getAccess_token() {
        return this.access_token;
    }

    public void setAccess_token(String value) {
        this.access_token = value;
    }

    /**
     * Nothing fills login_doctor_id by default; it stays null unless set.
     */
    public String getLogin_doctor_id() {
        return login_doctor_id;
    }

    public void setLogin_doctor_id(String login_doctor_id) {
        this.login_doctor_id = login_doctor_id;
    }

    public String getResEmpId() {
        return resEmpId;
    }

    public void setResEmpId(String resEmpId) {
        this.resEmpId = resEmpId;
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
}
