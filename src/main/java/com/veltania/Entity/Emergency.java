/*
 * Carries a paged first-aid query by name, category number and age range. Every getter has a
 * @JSONField name, so all six keys are fixed when fastjson writes the object.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

//急救常识查询

public class Emergency implements BaseRequest
{
    /*当前页数*/
    private String PINDEX;

    /**
     * Page values are not checked; null or zero passes through unchanged.
     */
    @JSONField(name="PINDEX")
    public String getPINDEX()
    {
        return this.PINDEX;
    }

    /**
     * Setters have no annotation, so reading JSON back depends on fastjson's default name
     * matching.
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
     急救名称
    */
    private String JJMC;

    @JSONField(name="JJMC")
    public String getJJMC()
    {
        return this.JJMC;
    }

    public void setJJMC(String value)
    {
        this.JJMC = value;
    }

    /** 
     分类编号
    */
    private String JJFLBH;

    @JSONField(name="JJFLBH")
    public String getJJFLBH()
    {
        return this.JJFLBH;
    }

    public void setJJFLBH(String value)
    {
        this.JJFLBH = value;
    }

    /** 
     年龄（起始）
    */
    private String CTIMEF;

    /**
     * The age bounds are independent Strings; no check requires them to be numbers or keeps the
     * start from exceeding the end.
     */
    @JSONField(name="CTIMEF")
    public String getCTIMEF()
    {
        return this.CTIMEF;
    }

    public void setCTIMEF(String value)
    {
        this.CTIMEF = value;
    }

    /** 
     年龄（结束）
    */
    private String CTIMET;

    @JSONField(name="CTIMET")
    public String getCTIMET()
    {
        return this.CTIMET;
    }

    public void setCTIMET(String value)
    {
        this.CTIMET = value;
    }

}
