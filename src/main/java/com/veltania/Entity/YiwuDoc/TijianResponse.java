/*
 * Holds one health check report from a gateway reply, adding five report fields to what
 * BaseResponse carries, each a plain string with a getter and setter.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

/**
 * 体检报告（GRTJ001 GRTJ002）
 */
public class TijianResponse extends BaseResponse {
    /**
     * Kept as the text received; nothing here parses or checks the date.
     */
    private String detectDate;
    private String orgName;
    /**
     * Only a string is held here; nothing in this class opens or checks the report file.
     */
    private String reportFile;
    private String reportId;
    private String result;

    public String getDetectDate() {
        return detectDate;
    }

    public void setDetectDate(String detectDate) {
        this.detectDate = detectDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getReportFile() {
        return reportFile;
    }

    public void setReportFile(String reportFile) {
        this.reportFile = reportFile;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
