/*
 * Carries a paged query for departments, filtered by parent department number and department name.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取所属科室请求参数
 */
public class DiseaseOffice implements BaseRequest
{
    /*当前页数*/
    private String PINDEX;

    /**
     * The page fields and KSMC have annotated getters that fix their keys on output; FKSBH has
     * none, so its key follows fastjson's default naming.
     */
    @JSONField(name="PINDEX")
    public String getPINDEX()
    {
        return this.PINDEX;
    }

    /**
     * Page values are Strings and are not range-checked here.
     */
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
     上级科室编号
    */
    private String FKSBH;

    public String getFKSBH()
    {
        return this.FKSBH;
    }

    public void setFKSBH(String value)
    {
        this.FKSBH = value;
    }

    /** 
     科室名称
    */
    private String KSMC;

    @JSONField(name="KSMC")
    public String getKSMC()
    {
        return this.KSMC;
    }

    public void setKSMC(String value)
    {
        this.KSMC = value;
    }

}
