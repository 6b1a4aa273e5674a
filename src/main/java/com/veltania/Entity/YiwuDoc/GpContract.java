/*
 * Holds four String fields: doctor name, introduction, managing organisation and phone. It extends
 * no base type, so it fits only where a plain bean is expected, and introduce may hold text of any
 * length because nothing here limits it.
 */
package com.veltania.Entity.YiwuDoc;

/**
 * 签约的家庭医生（memGpBase）
 */
public class GpContract {
    private String empName;
    private String introduce;
    private String manageOrgName;
    private String phone;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getManageOrgName() {
        return manageOrgName;
    }

    public void setManageOrgName(String manageOrgName) {
        this.manageOrgName = manageOrgName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
