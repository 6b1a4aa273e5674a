/*
 * Holds a paged query for assay categories: a page index and page size plus a category code and
 * name, all as strings. fastjson serializes these through the annotated getters.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AssayType implements BaseRequest {
    private String PINDEX;
    private String PSIZE;
    private String FHYDFLBH;
    private String HYDFLMC;

    private String TYPE_CODE;
    private String TYPE_NAME;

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

    /**
     * fastjson writes this getter under the key HYDFLBH, not FHYDFLBH, so the JSON key differs
     * from the Java field name; renaming either side changes the wire format.
     */
    @JSONField(name = "HYDFLBH")
    public String getFHYDFLBH() {
        return FHYDFLBH;
    }

    public void setFHYDFLBH(String FHYDFLBH) {
        this.FHYDFLBH = FHYDFLBH;
    }

    @JSONField(name = "HYDFLMC")
    public String getHYDFLMC() {
        return HYDFLMC;
    }

    public void setHYDFLMC(String HYDFLMC) {
        this.HYDFLMC = HYDFLMC;
    }
}
