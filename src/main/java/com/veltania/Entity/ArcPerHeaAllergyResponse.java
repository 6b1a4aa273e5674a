/*
 * Response holder for six String values on top of the status fields it inherits from BaseResponse.
 * No getter carries @JSONField, so any name-based mapping works from the getter names as written.
 */
package com.veltania.Entity;

public class ArcPerHeaAllergyResponse extends BaseResponse
{
	/**
	 * Every value is free text; nothing is checked on set.
	 */
	private String AI_TYPENAME;
	public String getAI_TYPENAME()
	{
		return this.AI_TYPENAME;
	}
	public void setAI_TYPENAME(String value)
	{
		this.AI_TYPENAME=value;
	}


	private String ITEMNAME;
	public String getITEMNAME()
	{
		return this.ITEMNAME;
	}
	public void setITEMNAME(String value)
	{
		this.ITEMNAME=value;
	}


	private String REASON;
	public String getREASON()
	{
		return this.REASON;
	}
	public void setREASON(String value)
	{
		this.REASON=value;
	}


	private String REMARK;
	public String getREMARK()
	{
		return this.REMARK;
	}
	public void setREMARK(String value)
	{
		this.REMARK=value;
	}


	private String SOURCE_NAME;
	public String getSOURCE_NAME()
	{
		return this.SOURCE_NAME;
	}
	public void setSOURCE_NAME(String value)
	{
		this.SOURCE_NAME=value;
	}


	/**
	 * Dates are kept as strings, so no format is checked.
	 */
	private String START_DATE;
	public String getSTART_DATE()
	{
		return this.START_DATE;
	}
	public void setSTART_DATE(String value)
	{
		this.START_DATE=value;
	}


}
