/*
 * Holds one row of a list query on top of BaseResponse: archive id, name, sex, age, management
 * card data, two report-type strings and the latest visit date and detail. It is a plain bean.
 * Setters store values as given, getters return them, and no field is derived from another.
 */
package com.veltania.Entity;

import com.veltania.Entity.YiwuDoc.ChronicListResponse_manageCardNoList;

import java.util.List;

public class ChronicListResponse extends BaseResponse {
    private String archiveId;
    private String name;
    private String sex;
    private String age;
    /**
     * The card entries are kept as a list next to the single manageCardNo string. The two are set
     * independently, so nothing keeps the string equal to any entry in the list.
     */
    private List<ChronicListResponse_manageCardNoList> manageCardNoList;
    private String manageCardNo;
    private String manageTime;
    /**
     * rptTypeList and rptTypeListLong are separate strings, and no link between them is enforced.
     */
    private String rptTypeList;
    private String rptTypeListLong;
    private String lastVisitsDate; //最近随访日期
    private String lastVisitsDetail; //最近随访详情

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's contents.
     */
    public List<ChronicListResponse_manageCardNoList> getManageCardNoList() {
        return manageCardNoList;
    }

    public void setManageCardNoList(List<ChronicListResponse_manageCardNoList> manageCardNoList) {
        this.manageCardNoList = manageCardNoList;
    }

    public String getRptTypeListLong() {
        return rptTypeListLong;
    }

    public void setRptTypeListLong(String rptTypeListLong) {
        this.rptTypeListLong = rptTypeListLong;
    }

    public String getManageCardNo() {
        return manageCardNo;
    }

    public void setManageCardNo(String manageCardNo) {
        this.manageCardNo = manageCardNo;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getManageTime() {
        return manageTime;
    }

    public void setManageTime(String manageTime) {
        this.manageTime = manageTime;
    }

    public String getRptTypeList() {
        return rptTypeList;
    }

    public void setRptTypeList(String rptTypeList) {
        this.rptTypeList = rptTypeList;
    }

    public String getLastVisitsDate() {
        return lastVisitsDate;
    }

    public void setLastVisitsDate(String lastVisitsDate) {
        this.lastVisitsDate = lastVisitsDate;
    }

    public String getLastVisitsDetail() {
        return lastVisitsDetail;
    }

    public void setLastVisitsDetail(String lastVisitsDetail) {
        this.lastVisitsDetail = lastVisitsDetail;
    }

}
