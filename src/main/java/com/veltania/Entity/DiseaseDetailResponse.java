/*
 * Holds the text sections of one disease's detail, from name and overview to treatment and
 * medication notes, as plain String fields with a getter and setter each. Although it reads as a
 * reply, it implements BaseRequest like the request types.
 */
package com.veltania.Entity;

/**
 * 疾病详情
 */
public class DiseaseDetailResponse  implements BaseRequest
{
    /** 
     疾病名称
    */
    private String JBMC;

    /**
     * There is no JSON annotation or fastjson import here, so field keys come from the accessor
     * names when a library maps the object.
     */
    public String getJBMC()
    {
        return this.JBMC;
    }

    public void setJBMC(String value)
    {
        this.JBMC = value;
    }

    /** 
     疾病概述
    */
    private String JBGS;

    /**
     * It carries no disease number, so a caller that must tie this text back to a disease has to
     * keep the JBBH it sent.
     */
    public String getJBGS()
    {
        return this.JBGS;
    }

    public void setJBGS(String value)
    {
        this.JBGS = value;
    }

    /** 
     部位名称
    */
    private String BWMC;

    public String getBWMC()
    {
        return this.BWMC;
    }

    public void setBWMC(String value)
    {
        this.BWMC = value;
    }

    /** 
     科室名称
    */
    private String KSMC;

    public String getKSMC()
    {
        return this.KSMC;
    }

    public void setKSMC(String value)
    {
        this.KSMC = value;
    }

    /** 
     病因描述
    */
    private String BYMS;

    public String getBYMS()
    {
        return this.BYMS;
    }

    public void setBYMS(String value)
    {
        this.BYMS = value;
    }

    /** 
     症状描述
    */
    private String ZZMS;

    /**
     * Each section is free text stored unchanged, with no length limit or trimming, and a section
     * that was never set stays null.
     */
    public String getZZMS()
    {
        return this.ZZMS;
    }

    public void setZZMS(String value)
    {
        this.ZZMS = value;
    }

    /** 
     检查化验
    */
    private String JCHY;

    public String getJCHY()
    {
        return this.JCHY;
    }

    public void setJCHY(String value)
    {
        this.JCHY = value;
    }

    /** 
     诊断与鉴别
    */
    private String ZDYJB;

    public String getZDYJB()
    {
        return this.ZDYJB;
    }

    public void setZDYJB(String value)
    {
        this.ZDYJB = value;
    }

    /** 
     并发症
    */
    private String BFZ;

    public String getBFZ()
    {
        return this.BFZ;
    }

    public void setBFZ(String value)
    {
        this.BFZ = value;
    }

    /** 
     预防措施
    */
    private String YFCS;

    public String getYFCS()
    {
        return this.YFCS;
    }

    public void setYFCS(String value)
    {
        this.YFCS = value;
    }

    /** 
     治疗求医指导（治疗求医指导）
    */
    private String ZLQDZYSX;

    /**
     * With no annotation, the mapped key comes from the name ZLQDZYSX, so renaming these accessors
     * changes the key that is read and written.
     */
    public String getZLQDZYSX()
    {
        return this.ZLQDZYSX;
    }

    public void setZLQDZYSX(String value)
    {
        this.ZLQDZYSX = value;
    }

    /** 
     治疗方法
    */
    private String ZLFF;

    public String getZLFF()
    {
        return this.ZLFF;
    }

    public void setZLFF(String value)
    {
        this.ZLFF = value;
    }

    /** 
     用药禁忌
    */
    private String YSBJ;

    public String getYSBJ()
    {
        return this.YSBJ;
    }

    public void setYSBJ(String value)
    {
        this.YSBJ = value;
    }

}
