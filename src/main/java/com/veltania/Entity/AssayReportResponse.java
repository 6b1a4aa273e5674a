/*
 * Holder for report header data as String properties. It implements BaseRequest rather than
 * extending BaseResponse, so it has no inherited status fields. No getter carries @JSONField, so
 * keys follow the getter names exactly. Each value stays null until set, and nothing is validated
 * on the way in.
 */
package com.veltania.Entity;

public class AssayReportResponse  implements BaseRequest
{
	/**
	 * Free text, like every other property here.
	 */
	private String NAME;	
	public String getNAME()
	{
		return this.NAME;
	}
	public void setNAME(String value)
	{
		this.NAME=value;
	}
	
	/**
	 * Times here are strings, so ordering or comparing them needs explicit parsing by the caller.
	 */
	private String AUDIT_TIME;
	public String getAUDIT_TIME()
	{
		return this.AUDIT_TIME;
	}
	public void setAUDIT_TIME(String value)
	{
		this.AUDIT_TIME=value;
	}	
	/**
	 * Same property name as in AssayDetailResponse.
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
	 * Stored as given; this class never reads it as a number or a date.
	 */
	private String RECEIVEVALUE;
	public String getRECEIVEVALUE()
	{
		return this.RECEIVEVALUE;
	}
	public void setRECEIVEVALUE(String value)
	{
		this.RECEIVEVALUE=value;
	}
		

	private String PATIENT_TYPE;
	public String getPATIENT_TYPE()
	{
		return this.PATIENT_TYPE;
	}
	public void setPATIENT_TYPE(String value)
	{
		this.PATIENT_TYPE=value;
	}

	private String PATIENT_CODE;
	public String getPATIENT_CODE()
	{
		return this.PATIENT_CODE;
	}
	public void setPATIENT_CODE(String value)
	{
		this.PATIENT_CODE=value;
	}
    
	/**
	 * Kept exactly as spelled; the getter and setter names match it.
	 */
	private String RAPIT_TYPE;
	public String getRAPIT_TYPE()
	{
		return this.RAPIT_TYPE;
	}
	public void setRAPIT_TYPE(String value)
	{
		this.RAPIT_TYPE=value;
	}
	
	private String DEPT_NAME;
	public String getDEPT_NAME()
	{
		return this.DEPT_NAME;
	}
	public void setDEPT_NAME(String value)
	{
		this.DEPT_NAME=value;
	}
	
	private String WARD_NAME;
	public String getWARD_NAME()
	{
		return this.WARD_NAME;
	}
	public void setWARD_NAME(String value)
	{
		this.WARD_NAME=value;
	}
	
	/**
	 * Stored as text, so a value such as "03" keeps its leading zero.
	 */
	private String BED_NO;
	public String getBED_NO()
	{
		return this.BED_NO;
	}
	public void setBED_NO(String value)
	{
		this.BED_NO=value;
	}
	
	/**
	 * Holds a code string with no check against the ICD-10 code format; DIAGNOSIS_NAME is set on
	 * its own.
	 */
	private String ICD10;
	public String getICD10()
	{
		return this.ICD10;
	}
	public void setICD10(String value)
	{
		this.ICD10=value;
	}
	
	private String DIAGNOSIS_NAME;
	public String getDIAGNOSIS_NAME()
	{
		return this.DIAGNOSIS_NAME;
	}
	public void setDIAGNOSIS_NAME(String value)
	{
		this.DIAGNOSIS_NAME=value;
	}	
	
	/**
	 * The sender's id and name are separate properties; setting one does not fill the other.
	 */
	private String EMP_ID_SEND;
	public String getEMP_ID_SEND()
	{
		return this.EMP_ID_SEND;
	}
	public void setEMP_ID_SEND(String value)
	{
		this.EMP_ID_SEND=value;
	}
	

	private String EMP_NAME_SEND;
	public String getEMP_NAME_SEND()
	{
		return this.EMP_NAME_SEND;
	}
	public void setEMP_NAME_SEND(String value)
	{
		this.EMP_NAME_SEND=value;
	}
	
	/**
	 * No order between SEND_TIME, AUDIT_TIME and REPORT_TIME is enforced.
	 */
	private String SEND_TIME;
	public String getSEND_TIME()
	{
		return this.SEND_TIME;
	}
	public void setSEND_TIME(String value)
	{
		this.SEND_TIME=value;
	}
	
	/**
	 * Same id-and-name pairing as for the sender, this time for the audit step.
	 */
	private String EMP_ID_AUDIT;
	public String getEMP_ID_AUDIT()
	{
		return this.EMP_ID_AUDIT;
	}
	public void setEMP_ID_AUDIT(String value)
	{
		this.EMP_ID_AUDIT=value;
	}	
	private String EMP_NAME_AUDIT;
	public String getEMP_NAME_AUDIT()
	{
		return this.EMP_NAME_AUDIT;
	}
	public void setEMP_NAME_AUDIT(String value)
	{
		this.EMP_NAME_AUDIT=value;
	}
	
	/**
	 * Same pairing again for the report step.
	 */
	private String EMP_ID_REPORT;
	public String getEMP_ID_REPORT()
	{
		return this.EMP_ID_REPORT;
	}
	public void setEMP_ID_REPORT(String value)
	{
		this.EMP_ID_REPORT=value;
	}	

	private String EMP_NAME_REPORT;
	public String getEMP_NAME_REPORT()
	{
		return this.EMP_NAME_REPORT;
	}
	public void setEMP_NAME_REPORT(String value)
	{
		this.EMP_NAME_REPORT=value;
	}
	
	private String REPORT_TIME;
	public String getREPORT_TIME()
	{
		return this.REPORT_TIME;
	}
	public void setREPORT_TIME(String value)
	{
		this.REPORT_TIME=value;
	}	
	
	/**
	 * Free text with no allowed set of values here.
	 */
	private String SPECIMEN_TYPE;
	public String getSPECIMEN_TYPE()
	{
		return this.SPECIMEN_TYPE;
	}
	public void setSPECIMEN_TYPE(String value)
	{
		this.SPECIMEN_TYPE=value;
	}	
	
	/**
	 * The last property; like the rest, it stays null when never set.
	 */
	private String DESCRIBE;
	public String getDESCRIBE()
	{
		return this.DESCRIBE;
	}
	public void setDESCRIBE(String value)
	{
		this.DESCRIBE=value;
	}		
}
