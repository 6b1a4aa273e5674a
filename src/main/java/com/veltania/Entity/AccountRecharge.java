/*
 * Request bean with ten String properties that start out null. Each getter carries @JSONField, so
 * fastjson writes each value under the exact upper-case key given there, not under a name derived
 * from the getter. The setters have no annotation. Because the class implements BaseRequest, it
 * can be passed wherever that type is expected.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AccountRecharge implements BaseRequest
{
    /**
     * No value is checked or trimmed on set; an amount such as JYJE stays whatever text the caller
     * supplies.
     */
    private String ZDBH;
    @JSONField(name="ZDBH")
    public String getZDBH()
    {
        return this.ZDBH;
    }

    public void setZDBH(String value)
    {
        this.ZDBH=value;
    }

    /**
     * The getter annotation is what fixes the JSON key; renaming the getter without it would
     * change the key.
     */
    private String JYDM;
    @JSONField(name="JYDM")
    public String getJYDM()
    {
        return this.JYDM;
    }

    public void setJYDM(String value)
    {
        this.JYDM=value;
    }

    private String SBKH;
    @JSONField(name="SBKH")
    public String getSBKH()
    {
        return this.SBKH;
    }

    public void setSBKH(String value)
    {
        this.SBKH=value;
    }

    private String BRXM;
    @JSONField(name="BRXM")
    public String getBRXM()
    {
        return this.BRXM;
    }

    public void setBRXM(String value)
    {
        this.BRXM=value;
    }

    private String SFZH;
    @JSONField(name="SFZH")
    public String getSFZH()
    {
        return this.SFZH;
    }

    public void setSFZH(String value)
    {
        this.SFZH=value;
    }

    private String SBKSBH;
    @JSONField(name="SBKSBH")
    public String getSBKSBH()
    {
        return this.SBKSBH;
    }

    public void setSBKSBH(String value)
    {
        this.SBKSBH=value;
    }

    private String JYJE;
    @JSONField(name="JYJE")
    public String getJYJE()
    {
        return this.JYJE;
    }

    public void setJYJE(String value)
    {
        this.JYJE=value;
    }

    private String SZLB;
    @JSONField(name="SZLB")
    public String getSZLB()
    {
        return this.SZLB;
    }

    public void setSZLB(String value)
    {
        this.SZLB=value;
    }

    /**
     * These are kept as free text like the rest, so any allowed values are up to the caller.
     */
    private String CZLX;
    @JSONField(name="CZLX")
    public String getCZLX()
    {
        return this.CZLX;
    }

    public void setCZLX(String value)
    {
        this.CZLX=value;
    }

    private String CZLSH;
    @JSONField(name="CZLSH")
    public String getCZLSH()
    {
        return this.CZLSH;
    }

    public void setCZLSH(String value)
    {
        this.CZLSH=value;
    }
}
