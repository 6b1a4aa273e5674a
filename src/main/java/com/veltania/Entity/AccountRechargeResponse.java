package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Reply to AccountRecharge. ZDBH and JYDM use the same keys as in the request.
 */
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

    private String ZHYE;

    private String PZHM;
}
