/*
 * Holds the verification questions for a signing match and doubles as a request, since it extends
 * BaseResponse and implements BaseRequest. The archive id and idcard identify the resident.
 */
package com.veltania.Entity;

import java.util.List;

/**
 * 签约验证问题（userBegMatching）
 */
public class MatchDataResponse extends BaseResponse implements BaseRequest {
    private String archiveId;
    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
    private List<QuestionInfo> mathQuesList;
    private String idcard;

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public List<QuestionInfo> getMathQuesList() {
        return mathQuesList;
    }

    public void setMathQuesList(List<QuestionInfo> mathQuesList) {
        this.mathQuesList = mathQuesList;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
