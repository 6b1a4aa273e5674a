/*
 * Describes one team member with four String fields, a nested YiwuDocInfo and a list of
 * RegionList. Neither nested value is copied in or out: each setter keeps the reference it is
 * given and each getter returns that same reference. It extends no base class.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.RegionList;
import com.veltania.Entity.YiwuDocInfo;
import java.util.List;

/**
 * 医生团队成员（gpGetEmpTeam）及医生详情（gpGetEmpDetail）
 */
public class TeamEmpList {
    private String empDeptName;
    private String empJobtitle;
    /**
     * gpDoc is null until set, and changes made through the returned reference alter this object's
     * state.
     */
    private YiwuDocInfo gpDoc;
    private String name;
    private String orgName;
    /**
     * regionList starts as null, not as an empty list, so callers must check for null before
     * iterating; the list returned is the same instance that was set.
     */
    private List<RegionList> regionList;

    public String getEmpDeptName() {
        return empDeptName;
    }

    public void setEmpDeptName(String empDeptName) {
        this.empDeptName = empDeptName;
    }

    public String getEmpJobtitle() {
        return empJobtitle;
    }

    public void setEmpJobtitle(String empJobtitle) {
        this.empJobtitle = empJobtitle;
    }

    public YiwuDocInfo getGpDoc() {
        return gpDoc;
    }

    public void setGpDoc(YiwuDocInfo gpDoc) {
        this.gpDoc = gpDoc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<RegionList> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionList> regionList) {
        this.regionList = regionList;
    }
}
