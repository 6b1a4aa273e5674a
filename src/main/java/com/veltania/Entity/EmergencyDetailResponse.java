/*
 * Holds a first-aid entry's name and description; only JJMC has an annotated getter, so the output
 * key for JJMS follows fastjson's default naming.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

//急救详情返回参数

public class EmergencyDetailResponse implements BaseRequest
{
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
     急救描述
    */
    private String JJMS;

    public String getJJMS()
    {
        return this.JJMS;
    }

    public void setJJMS(String value)
    {
        this.JJMS = value;
    }

}
