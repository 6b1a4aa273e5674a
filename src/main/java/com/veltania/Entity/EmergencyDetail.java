/*
 * Wraps the single first-aid number sent to fetch one entry's detail, written by fastjson under
 * the key JJBH.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

//急救详情

public class EmergencyDetail implements BaseRequest
{
    /** 
     急救编号
    */
    private String JJBH;

    @JSONField(name="JJBH")
    public String getJJBH()
    {
        return this.JJBH;
    }

    public void setJJBH(String value)
    {
        this.JJBH = value;
    }

}
