/*
 * Carries the parameters of a recommended-doctor query as String properties, typed as a
 * BaseRequest, with fastjson annotations fixing the JSON keys of the two paging fields.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class RecommendDoc implements BaseRequest {

    private String rec_type;
    private String num;
    private String PAGE_INDEX;
    private String PAGE_SIZE;
    private String zxksdm;

    public String getZxksdm() {
        return zxksdm;
    }

    public void setZxksdm(String zxksdm) {
        this.zxksdm = zxksdm;
    }

    public String getRec_type() {
        return rec_type;
    }

    public void setRec_type(String rec_type) {
        this.rec_type = rec_type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Pins the serialized key to the exact upper-case spelling PAGE_INDEX instead of a name
     * fastjson would derive from the getter; the annotation on getPAGE_SIZE below does the same
     * for PAGE_SIZE.
     */
    @JSONField(name = "PAGE_INDEX")
    public String getPAGE_INDEX() {
        return PAGE_INDEX;
    }

    public void setPAGE_INDEX(String PAGE_INDEX) {
        this.PAGE_INDEX = PAGE_INDEX;
    }

    @JSONField(name = "PAGE_SIZE")
    public String getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(String PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }
}
