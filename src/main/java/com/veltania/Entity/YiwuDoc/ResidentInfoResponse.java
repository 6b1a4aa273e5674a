/*
 * Describes one resident record with eleven String fields covering identity, age, archive, a VIP
 * flag and the contract period. The values are not parsed or cross-checked, so the text stays as
 * received.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

/**
 * 签约居民（gpGetPeoList hrGetAchiveList）
 */
public class ResidentInfoResponse extends BaseResponse {
    private String age;
    /**
     * archiveId is kept apart from idcard, and either can be null while the other is set.
     */
    private String archiveId;
    /**
     * The flag is a String, not a boolean, so "1", "true" or an empty string all pass through
     * unchanged.
     */
    private String gpVip;
    private String idcard;
    private String name;
    /**
     * overdueDays and residueDays are stored text, not computed from startDate or stopDate, so
     * they can disagree with those dates.
     */
    private String overdueDays;
    private String residueDays;
    private String setupTime;
    private String sex;
    /**
     * startDate, stopDate and setupTime are unparsed text whose order is not checked, so a stop
     * before a start is accepted.
     */
    private String startDate;
    private String stopDate;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getGpVip() {
        return gpVip;
    }

    public void setGpVip(String gpVip) {
        this.gpVip = gpVip;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(String overdueDays) {
        this.overdueDays = overdueDays;
    }

    public String getResidueDays() {
        return residueDays;
    }

    public void setResidueDays(String residueDays) {
        this.residueDays = residueDays;
    }

    public String getSetupTime() {
        return setupTime;
    }

    public void setSetupTime(String setupTime) {
        this.setupTime = setupTime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStopDate() {
        return stopDate;
    }

    public void setStopDate(String stopDate) {
        this.stopDate = stopDate;
    }
}
