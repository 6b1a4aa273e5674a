/*
 * Plain description of a doctor with six string fields and no base class; each field is null until
 * its setter runs, and no setter validates input.
 */
package com.veltania.Entity;

public class YiwuDocInfo {
    private String name;//名字
    /**
     * Holds the title text exactly as given; nothing restricts it to the examples listed.
     */
    private String empJobtitle;//职务 门诊主任、主治医师等
    private String orgName;//机构名称
    private String empDeptName;//科室名称
    private String introduce;//医生介绍
    /**
     * Kept as a String, so any leading zeros or letters in it survive unchanged.
     */
    private String teamId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmpJobtitle() {
        return empJobtitle;
    }

    public void setEmpJobtitle(String empJobtitle) {
        this.empJobtitle = empJobtitle;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getEmpDeptName() {
        return empDeptName;
    }

    public void setEmpDeptName(String empDeptName) {
        this.empDeptName = empDeptName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
