/*
 * Holds one department row, its number and name, as two Strings; with no annotations, mapped keys
 * come from the accessor names.
 */
package com.veltania.Entity;

/**
 * 获取所属科室列表
 */
public class DiseaseOfficeResponse  implements BaseRequest
{
    /** 
     科室编号
    */
    private String KSBH;

    public String getKSBH()
    {
        return this.KSBH;
    }

    public void setKSBH(String value)
    {
        this.KSBH = value;
    }

    /** 
     科室名称
    */
    private String KSMC;

    public String getKSMC()
    {
        return this.KSMC;
    }

    public void setKSMC(String value)
    {
        this.KSMC = value;
    }

}
