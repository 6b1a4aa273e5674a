/*
 * Pairs a committee code with its display name as one filter choice.
 */
package com.veltania.Entity;

/**
 * 签约居民筛选用的居委会
 */
public class RegionList {
    /**
     * committee and committeeName have separate setters; nothing here keeps them matched.
     */
    private String committee;
    private String committeeName;

    public String getCommittee() {
        return committee;
    }

    public void setCommittee(String committee) {
        this.committee = committee;
    }

    public String getCommitteeName() {
        return committeeName;
    }

    public void setCommitteeName(String committeeName) {
        this.committeeName = committeeName;
    }
}
