/*
 * Request bean whose annotated getters fix the JSON keys HYXMMC, PINDEX, PSIZE and HYDFLBH. The
 * CTIMEF and CTIMET getters have no annotation and follow the library's name rules.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AssayKnowledge implements BaseRequest
{

    private String HYXMMC;

    @JSONField(name = "HYXMMC")
    public String getHYXMMC()
    {
        return this.HYXMMC;
    }

    public void setHYXMMC(String value)
    {
        this.HYXMMC = value;
    }

    /**
     * CTIMEF and CTIMET are separate strings, and no ordering between them is checked.
     */
    private String CTIMEF;

    public String getCTIMEF()
    {
        return this.CTIMEF;
    }

    public void setCTIMEF(String value)
    {
        this.CTIMEF = value;
    }

    private String CTIMET;

    public String getCTIMET()
    {
        return this.CTIMET;
    }

    public void setCTIMET(String value)
    {
        this.CTIMET = value;
    }
    
    /**
     * Kept as a string with no range check.
     */
    private String PINDEX;

    
    @JSONField(name = "PINDEX")
    public String getPINDEX() {
        return PINDEX;
    }

    public void setPINDEX(String PINDEX) {
        this.PINDEX = PINDEX;
    }

    private String PSIZE;

    
    @JSONField(name = "PSIZE")
    public String getPSIZE() {
        return PSIZE;
    }

    public void setPSIZE(String PSIZE) {
        this.PSIZE = PSIZE;
    }

    private String HYDFLBH;

    
    /**
     * The getter is named getFHYDFLBH, so the annotation alone makes the key HYDFLBH; removing it
     * would change the key.
     */
    @JSONField(name = "HYDFLBH")
    public String getFHYDFLBH() {
        return HYDFLBH;
    }

    public void setHYDFLBH(String HYDFLBH) {
        this.HYDFLBH = HYDFLBH;
    }
}
