/*
 * Holds one first-aid search row, its name and number, as two Strings with no JSON annotations.
 */
package com.veltania.Entity;

//急救常识查询返回参数

public class EmergencyResponse implements BaseRequest
{
    /** 
     急救名称
    */
    private String JJMC;

    public String getJJMC()
    {
        return this.JJMC;
    }

    public void setJJMC(String value)
    {
        this.JJMC = value;
    }

    /** 
     急救编号
    */
    private String JJBH;

    public String getJJBH()
    {
        return this.JJBH;
    }

    public void setJJBH(String value)
    {
        this.JJBH = value;
    }

}
