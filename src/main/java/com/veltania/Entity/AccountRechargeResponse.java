/*
 * Response bean that adds five String properties to whatever BaseResponse holds, such as the
 * ret_code and ret_info filled by the response runnables. Each getter's @JSONField fixes the
 * upper-case key fastjson uses for that property.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AccountRechargeResponse extends BaseResponse
{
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

    private String LSH;
    @JSONField(name="LSH")
    public String getLSH()
    {
        return this.LSH;
    }

    public void setLSH(String value)
    {
        this.LSH=value;
    }

    /**
     * Held as text, so the value is never parsed or checked as a number.
     */
    private String ZHYE;
    @JSONField(name="ZHYE")
    public String getZHYE()
    {
        return this.ZHYE;
    }

    public void setZHYE(String value)
    {
        this.ZHYE=value;
    }

    /**
     * A value that was never set stays null.
     */
    private String PZHM;
    @JSONField(name="PZHM")
    public String getPZHM()
    {
        return this.PZHM;
    }

    public void setPZHM(String value)
    {
        this.PZHM=value;
    }
}
