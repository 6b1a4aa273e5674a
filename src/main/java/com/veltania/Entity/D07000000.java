/*
 * Holds one administrative-region record as five Strings (layer, parent id, full name, name and
 * code), which fastjson reads and writes under the upper-case keys given in the annotations.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class D07000000 implements BaseRequest
{
    /** 
     行政区划位置
    */
    private String RGN_LAYER;

    @JSONField(name="RGN_LAYER")
    public String getRGN_LAYER()
    {
        return this.RGN_LAYER;
    }
    @JSONField(name="RGN_LAYER")
    public void setRGN_LAYER(String value)
    {
        this.RGN_LAYER = value;
    }

    /** 
     上级行政区划
    */
    private String RGN_PARENT_ID;

    @JSONField(name="RGN_PARENT_ID")
    public String getRGN_PARENT_ID()
    {
        return this.RGN_PARENT_ID;
    }
    @JSONField(name="RGN_PARENT_ID")
    public void setRGN_PARENT_ID(String value)
    {
        this.RGN_PARENT_ID = value;
    }

    /** 
     行政区划描述
    */
    private String RGN_FULLNAME;

    @JSONField(name="RGN_FULLNAME")
    public String getRGN_FULLNAME()
    {
        return this.RGN_FULLNAME;
    }
    @JSONField(name="RGN_FULLNAME")
    public void setRGN_FULLNAME(String value)
    {
        this.RGN_FULLNAME = value;
    }

    /** 
     行政区划名称
    */
    private String RGN_NAME;

    @JSONField(name="RGN_NAME")
    public String getRGN_NAME()
    {
        return this.RGN_NAME;
    }
    @JSONField(name="RGN_NAME")
    public void setRGN_NAME(String value)
    {
        this.RGN_NAME = value;
    }

    /** 
     行政区划编码
    */
    private String RGN_CODE;

    @JSONField(name="RGN_CODE")
    public String getRGN_CODE()
    {
        return this.RGN_CODE;
    }
    /**
     * The code is kept as a String, so leading zeros survive a round trip that a numeric type
     * would drop.
     */
    @JSONField(name="RGN_CODE")
    public void setRGN_CODE(String value)
    {
        this.RGN_CODE = value;
    }

}
