/*
 * Extends BaseResponse with three Strings for a doctor id, an identifying code and a platform
 * code.
 */
package com.veltania.Entity;

public class DoctorIDReg extends BaseResponse
{
    /** 
     医生ID
    */
    private String DoctorId;

    /**
     * Fields start with a capital letter while accessors follow JavaBean style, so a mapper that
     * goes by accessors derives its key from getDoctorId rather than from the field name.
     */
    public String getDoctorId()
    {
        return this.DoctorId;
    }
    public void setDoctorId(String value)
    {
        this.DoctorId = value;
    }

    /** 
     医生标识代码
    */
    private String DoctorCode;

    public String getDoctorCode()
    {
        return this.DoctorCode;
    }
    public void setDoctorCode(String value)
    {
        this.DoctorCode = value;
    }

    /** 
     平台代码
    */
    private String PlatCode;

    public String getPlatCode()
    {
        return this.PlatCode;
    }
    public void setPlatCode(String value)
    {
        this.PlatCode = value;
    }

}
