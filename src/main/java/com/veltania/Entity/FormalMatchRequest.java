/*
 * Request holder for family doctor signing. It carries a resident's idcard and name, a member
 * number, an archive id, and a flag for whether a doctor is already signed.
 */
package com.veltania.Entity;

/**
 * 家庭医生签约：居民信息、档案号和是否已签约（judgeHaveGp userSubmitMatching）
 */
public class FormalMatchRequest implements BaseRequest {
    private String archiveId;
    /**
     * haveGp is a String, not a boolean, so its values are whatever text the caller sets.
     */
    private String haveGp;
    private String memberNum;
    private String idcard;
    private String name;

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getHaveGp() {
        return haveGp;
    }

    public void setHaveGp(String haveGp) {
        this.haveGp = haveGp;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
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
}
