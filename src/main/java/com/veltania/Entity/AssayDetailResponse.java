/*
 * Holder for nine String values that implements BaseRequest rather than extending BaseResponse.
 * Despite its name, it has no inherited status fields. No getter carries @JSONField, so keys
 * follow the getter names.
 */
package com.veltania.Entity;

public class AssayDetailResponse implements BaseRequest
{
    
	/**
	 * Shares the property name REPORT_NO with AssayReportResponse.
	 */
	private String REPORT_NO;
	public String getREPORT_NO()
	{
		return this.REPORT_NO;
	}
	public void setREPORT_NO(String value)
	{
		this.REPORT_NO=value;
	}
	
	/**
	 * Kept as text, so sorting by it compares strings: "10" sorts before "9".
	 */
	private String SORT;
	public String getSORT()
	{
		return this.SORT;
	}
	public void setSORT(String value)
	{
		this.SORT=value;
	}
	
	private String ASSAY_ITEM_CODE;
	public String getASSAY_ITEM_CODE()
	{
		return this.ASSAY_ITEM_CODE;
	}
	public void setASSAY_ITEM_CODE(String value)
	{
		this.ASSAY_ITEM_CODE=value;
	}
	

	
	private String ASSAY_ITEM_NAME;
	public String getASSAY_ITEM_NAME()
	{
		return this.ASSAY_ITEM_NAME;
	}
	public void setASSAY_ITEM_NAME(String value)
	{
		this.ASSAY_ITEM_NAME=value;
	}
	

	
	/**
	 * A separate property from ASSAY_ITEM_NAME; each one stays null until it is set.
	 */
	private String ASSAY_ITEM_NAME_E;
	public String getASSAY_ITEM_NAME_E()
	{
		return this.ASSAY_ITEM_NAME_E;
	}
	public void setASSAY_ITEM_NAME_E(String value)
	{
		this.ASSAY_ITEM_NAME_E=value;
	}
	

	
	private String UNIT;
	public String getUNIT()
	{
		return this.UNIT;
	}
	public void setUNIT(String value)
	{
		this.UNIT=value;
	}
	

	
	/**
	 * RESULT, UNIT and REFRANGE are stored as independent strings, and nothing compares the result
	 * with the range.
	 */
	private String RESULT;
	public String getRESULT()
	{
		return this.RESULT;
	}
	public void setRESULT(String value)
	{
		this.RESULT=value;
	}
	

	
	private String REFRANGE;
	public String getREFRANGE()
	{
		return this.REFRANGE;
	}
	public void setREFRANGE(String value)
	{
		this.REFRANGE=value;
	}
	

	
	private String RESULTSTATUS;
	public String getRESULTSTATUS()
	{
		return this.RESULTSTATUS;
	}
	public void setRESULTSTATUS(String value)
	{
		this.RESULTSTATUS=value;
	}
	
}
