/*
 * Holds one row of a disease search result; each row repeats the overall total and the count on
 * this page alongside the disease number, name and pinyin.
 */
package com.veltania.Entity;

/**
 * 疾病类型请求返回参数  getPRCOUNT = 页的总数量
 */
public class DiseaseResponse  implements BaseRequest
{
    /** 
     疾病编号
    */
    private String JBBH;

    public String getJBBH()
    {
        return this.JBBH;
    }

    public void setJBBH(String value)
    {
        this.JBBH = value;
    }

    /** 
     疾病名称
    */
    private String JBMC;

    public String getJBMC()
    {
        return this.JBMC;
    }

    public void setJBMC(String value)
    {
        this.JBMC = value;
    }

    /** 
     疾病拼音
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
     结果总数量
    */
    private String PCOUNT;

    /**
     * Both counts are Strings, so a caller must parse them and handle null or non-numeric text,
     * where Integer.parseInt would throw NumberFormatException.
     */
    public String getPCOUNT()
    {
        return this.PCOUNT;
    }

    public void setPCOUNT(String value)
    {
        this.PCOUNT = value;
    }

    /** 
     结果总数量 （当页的数量）
    */
    private String PRCOUNT;

    public String getPRCOUNT()
    {
        return this.PRCOUNT;
    }

    public void setPRCOUNT(String value)
    {
        this.PRCOUNT = value;
    }

}
