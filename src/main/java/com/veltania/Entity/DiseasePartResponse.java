/*
 * Holds one body-part row, its number and name, as two plain Strings with no JSON annotations.
 */
package com.veltania.Entity;

/**
 * 部位返回参数
 */
public class DiseasePartResponse  implements BaseRequest
{
    /** 
     部位编号
    */
    private String BWBH;

    /**
     * The part number is kept as a String, so it is passed on exactly as received.
     */
    public String getBWBH()
    {
        return this.BWBH;
    }

    public void setBWBH(String value)
    {
        this.BWBH = value;
    }

    /** 
     部位名称
    */
    private String BWMC;

    public String getBWMC()
    {
        return this.BWMC;
    }

    public void setBWMC(String value)
    {
        this.BWMC = value;
    }

}
