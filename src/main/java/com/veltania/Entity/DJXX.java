/*
 * Carries two Strings for a registration request. Only the getters are annotated, so the DJLX and
 * DJSB keys are fixed on output, while input follows fastjson's default naming for the setters.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class DJXX  implements BaseRequest
{
    /** 
     登记类型
    */
    private String DJLX;

    @JSONField(name="DJLX")
    public String getDJLX()
    {
        return this.DJLX;
    }

    public void setDJLX(String value)
    {
        this.DJLX = value;
    }

    /** 
     登记设备号
    */
    private String DJSB;

    @JSONField(name="DJSB")
    public String getDJSB()
    {
        return this.DJSB;
    }

    public void setDJSB(String value)
    {
        this.DJSB = value;
    }

}
