/*
 * Wraps the single disease number sent to fetch one disease's detail, written by fastjson under
 * the key JBBH.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 疾病详情请求参数
 */
public class DiseaseDetail implements BaseRequest
{
    /** 
     疾病编号
    */
    private String JBBH;

    @JSONField(name="JBBH")
    public String getJBBH()
    {
        return this.JBBH;
    }

    public void setJBBH(String value)
    {
        this.JBBH = value;
    }

}
