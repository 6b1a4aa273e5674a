/*
 * Holds a set of resident, archive and contract counts as nine independent strings. No field is
 * derived from another, so nothing checks contractCount against newGpCount, aboutExpire or
 * expireCount. Whatever the supplier sets is returned unchanged. The class does not extend
 * BaseResponse, so it has no shared response fields.
 */
package com.veltania.Entity.YiwuDoc;

public class DocsigninfoResponse {
    /**
     * The counts are text, so "0", "" and null are distinct states that a reader must handle
     * before parsing to a number.
     */
    private String residentCount;
    private String archiveCount;
    private String contractCount;
    private String newGpCount;
    private String gpPeoCount;  //家签居民数量
    private String managePeoCount; //团队管理居民数量
    private String aboutExpire;
    /**
     * The property name is continueCoun, matching getContinueCoun and setContinueCoun, so code
     * that maps by property name must use exactly that spelling.
     */
    private String continueCoun;
    private String expireCount;

    public String getResidentCount() {
        return residentCount;
    }

    public void setResidentCount(String residentCount) {
        this.residentCount = residentCount;
    }

    public String getArchiveCount() {
        return archiveCount;
    }

    public void setArchiveCount(String archiveCount) {
        this.archiveCount = archiveCount;
    }

    public String getContractCount() {
        return contractCount;
    }

    public void setContractCount(String contractCount) {
        this.contractCount = contractCount;
    }

    public String getNewGpCount() {
        return newGpCount;
    }

    public void setNewGpCount(String newGpCount) {
        this.newGpCount = newGpCount;
    }

    public String getGpPeoCount() {
        return gpPeoCount;
    }

    public void setGpPeoCount(String gpPeoCount) {
        this.gpPeoCount = gpPeoCount;
    }

    public String getManagePeoCount() {
        return managePeoCount;
    }

    public void setManagePeoCount(String managePeoCount) {
        this.managePeoCount = managePeoCount;
    }

    public String getAboutExpire() {
        return aboutExpire;
    }

    public void setAboutExpire(String aboutExpire) {
        this.aboutExpire = aboutExpire;
    }

    public String getContinueCoun() {
        return continueCoun;
    }

    public void setContinueCoun(String continueCoun) {
        this.continueCoun = continueCoun;
    }

    public String getExpireCount() {
        return expireCount;
    }

    public void setExpireCount(String expireCount) {
        this.expireCount = expireCount;
    }
}
