/*
 * Response holder for six String values alongside the fields inherited from BaseResponse. With no
 * @JSONField annotations, keys come from the getter names.
 */
package com.veltania.Entity;

public class ArcPerHeaInfoResponse extends BaseResponse
{
	/**
	 * The field is declared with a double space before its name; the type is still a plain String.
	 */
	private String  NO;
	public String getNO()
	{
		return this.NO;
	}
	public void setNO(String value)
	{
		this.NO=value;
	}

	/**
	 * The time is kept as text and never parsed.
	 */
	private String  START_TIME;
	public String getSTART_TIME()
	{
		return this.START_TIME;
	}
	public void setSTART_TIME(String value)
	{
		this.START_TIME=value;
	}

	private String  DISEASE;
	public String getDISEASE()
	{
		return this.DISEASE;
	}
	public void setDISEASE(String value)
	{
		this.DISEASE=value;
	}

	private String  EMP_NAME;
	public String getEMP_NAME()
	{
		return this.EMP_NAME;
	}
	public void setEMP_NAME(String value)
	{
		this.EMP_NAME=value;
	}

	private String  TREATMENT_ORG_NAME;
	public String getTREATMENT_ORG_NAME()
	{
		return this.TREATMENT_ORG_NAME;
	}
	public void setTREATMENT_ORG_NAME(String value)
	{
		this.TREATMENT_ORG_NAME=value;
	}

	private String  SOURCE_NAME;
	public String getSOURCE_NAME()
	{
		return this.SOURCE_NAME;
	}
	public void setSOURCE_NAME(String value)
	{
		this.SOURCE_NAME=value;
	}
}
