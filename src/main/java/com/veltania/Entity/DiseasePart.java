/*
 * Carries a paged body-part query by parent part number, part name and sex; only the page fields
 * and BWMC have annotated getters.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 部位请求参数
 */
public class DiseasePart implements BaseRequest
{
    /*当前页数*/
    private String PINDEX;

    @JSONField(name="PINDEX")
    public String getPINDEX()
    {
        return this.PINDEX;
    }

    public void setPINDEX(String value)
    {
        this.PINDEX = value;
    }

    /*每页显示*/
    private String PSIZE;

    @JSONField(name="PSIZE")
    public String getPSIZE()
    {
        return this.PSIZE;
    }

    public void setPSIZE(String value)
    {
        this.PSIZE = value;
    }

    /** 
     父部位编号
    */
    private String FBWBH;

    public String getFBWBH()
    {
        return this.FBWBH;
    }

    public void setFBWBH(String value)
    {
        this.FBWBH = value;
    }

    /** 
     部位名称
    */
    private String BWMC;

    @JSONField(name="BWMC")
    public String getBWMC()
    {
        return this.BWMC;
    }

    public void setBWMC(String value)
    {
        this.BWMC = value;
    }

    /** 
     1=男，2=女
    */
    private String SEX;

    /**
     * Sex is kept as a String and not checked, so values other than 1 or 2, or null, pass through
     * unchanged.
     */
    public String getSEX()
    {
        return this.SEX;
    }

    public void setSEX(String value)
    {
        this.SEX = value;
    }

}
