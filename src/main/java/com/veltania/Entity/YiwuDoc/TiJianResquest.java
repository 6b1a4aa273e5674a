/*
 * Extends DocRequestBase with four strings: a report id, a check type, member_num and an id card
 * number, each with a plain get and set pair.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.DocRequestBase;

public class TiJianResquest extends DocRequestBase {


    /**
     * report_id	体检报告唯一id		1		是
     */

    private String reportId;
    private String type;//年检类别
    private String member_num;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * Declared after the accessors but used by getIdcard and setIdcard above; where a field is
     * declared does not change behavior.
     */
    private String idcard;
}
