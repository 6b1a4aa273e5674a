/*
 * Says whether health archives are open, with the organisation's name and phone. It extends
 * neither base type, so it has no return code.
 */
package com.veltania.Entity;

/**
 * 健康档案是否开放（getArchivesOpen）及开放机构
 */
public class GetArchivesOpen {
    private boolean flag;
    private String orgName;
    private String orgTel;

    /**
     * A boolean getter named getFlag rather than isFlag; it returns false when unset.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgTel() {
        return orgTel;
    }

    public void setOrgTel(String orgTel) {
        this.orgTel = orgTel;
    }
}
