/*
 * Holds a paged clinic-record query: name, id card, organisation code, three flag values, a date
 * range, and page index and size. Each getter carries a fastjson @JSONField name equal to the
 * upper-case field name. This keeps the serialized keys exactly as written, rather than whatever
 * fastjson would derive from the getter names.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Clinic implements BaseRequest {
    private String NAME;
    private String IDCARD;
    private String ORGCODE;
    private String PRES_FLAG;
    private String ASS_FLAG;
    private String EXAM_FLAG;

    /**
     * STARTDATE and ENDDATE are kept as text in whatever format the caller sets, and no order
     * between them is checked.
     */
    private String STARTDATE;
    private String ENDDATE;
    private String PINDEX;	    //页码
    private String PSIZE;		//每页记录数


    @JSONField(name = "PRES_FLAG")
    public String getPRES_FLAG() {
        return PRES_FLAG;
    }

    public void setPRES_FLAG(String PRES_FLAG) {
        this.PRES_FLAG = PRES_FLAG;
    }

    @JSONField(name = "NAME")
    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    @JSONField(name = "IDCARD")
    public String getIDCARD() {
        return IDCARD;
    }

    public void setIDCARD(String IDCARD) {
        this.IDCARD = IDCARD;
    }

    @JSONField(name = "ORGCODE")
    public String getORGCODE() {
        return ORGCODE;
    }

    public void setORGCODE(String ORGCODE) {
        this.ORGCODE = ORGCODE;
    }

    /**
     * This getter is spelled getASSFLAG, without the underscore, so this annotation is what keeps
     * the output key ASS_FLAG. The setter still uses the underscore form.
     */
    @JSONField(name = "ASS_FLAG")
    public String getASSFLAG() {
        return ASS_FLAG;
    }

    public void setASS_FLAG(String ASS_FLAG) {
        this.ASS_FLAG = ASS_FLAG;
    }

    @JSONField(name = "EXAM_FLAG")
    public String getEXAM_FLAG() {
        return EXAM_FLAG;
    }

    public void setEXAM_FLAG(String EXAM_FLAG) {
        this.EXAM_FLAG = EXAM_FLAG;
    }


    @JSONField(name = "STARTDATE")
    public String getSTARTDATE() {
        return STARTDATE;
    }

    public void setSTARTDATE(String STARTDATE) {
        this.STARTDATE = STARTDATE;
    }


    @JSONField(name = "ENDDATE")
    public String getENDDATE() {
        return ENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        this.ENDDATE = ENDDATE;
    }

    @JSONField(name = "PINDEX")
    public String getPINDEX() {
        return PINDEX;
    }

    public void setPINDEX(String PINDEX) {
        this.PINDEX = PINDEX;
    }

    @JSONField(name = "PSIZE")
    public String getPSIZE() {
        return PSIZE;
    }

    public void setPSIZE(String PSIZE) {
        this.PSIZE = PSIZE;
    }
}
