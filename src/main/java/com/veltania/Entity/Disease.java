/*
 * Carries the query for a paged disease search as Strings: page number and size, name or pinyin,
 * body-part and department numbers, population, season, an age range and a common-disease flag.
 * Getters for the page fields, name, part and department carry @JSONField names, which fixes those
 * keys when fastjson writes the object; the other fields follow its default naming.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 疾病类型
 */
public class Disease implements BaseRequest
{
    /*当前页数*/
    private String PINDEX;

    @JSONField(name="PINDEX")
    public String getPINDEX()
    {
        return this.PINDEX;
    }

    /**
     * Setters have no annotation, so reading JSON into this class relies on fastjson's own name
     * matching rather than the fixed keys.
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
     疾病名称
    */
    private String JBMC;

    @JSONField(name="JBMC")
    public String getJBMC()
    {
        return this.JBMC;
    }

    public void setJBMC(String value)
    {
        this.JBMC = value;
    }

    /** 
     疾病名称拼音
    */
    private String JBMCSP;

    public String getJBMCSP()
    {
        return this.JBMCSP;
    }

    public void setJBMCSP(String value)
    {
        this.JBMCSP = value;
    }

    /** 
     部位编号（疾病关系表）
    */
    private String BWBH;

    @JSONField(name="BWBH")
    public String getBWBH()
    {
        return this.BWBH;
    }

    public void setBWBH(String value)
    {
        this.BWBH = value;
    }

    /** 
     科室编号（疾病关系表）
    */
    private String KSBH;

    @JSONField(name="KSBH")
    public String getKSBH()
    {
        return this.KSBH;
    }

    public void setKSBH(String value)
    {
        this.KSBH = value;
    }

    /** 
     多发人群
    */
    private String DFRQ;

    public String getDFRQ()
    {
        return this.DFRQ;
    }

    public void setDFRQ(String value)
    {
        this.DFRQ = value;
    }

    /** 
     多发季节
    */
    private String DFJJ;

    public String getDFJJ()
    {
        return this.DFJJ;
    }

    public void setDFJJ(String value)
    {
        this.DFJJ = value;
    }

    /** 
     年龄（起始）
    */
    private String CTIMEF;

    /**
     * The two age bounds are independent Strings; nothing checks that they are numeric or that the
     * start is not above the end.
     */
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

    public String getCTIMET()
    {
        return this.CTIMET;
    }

    public void setCTIMET(String value)
    {
        this.CTIMET = value;
    }

    /** 
     常见疾病
    */
    private String ISCOMMON;

    public String getISCOMMON()
    {
        return this.ISCOMMON;
    }

    public void setISCOMMON(String value)
    {
        this.ISCOMMON = value;
    }

}
