/*
 * Holds one medication article as returned by a detail lookup: drug name, title, body and creation
 * time. All are plain strings, read back exactly as set.
 */
package com.veltania.Entity;

/**
 * 获取用药文章内容详细回应
 *
 */
public class MedicineGuideDetailResponse implements BaseRequest {

	/**
	 * 药品名称
	 */
	private String YPMC;
	
	public String getYPMC() {
		return YPMC;
	}

	public void setYPMC(String yPMC) {
		YPMC = yPMC;
	}

	/**
	 * 标题
	 */
	private String YYXZBT;
	
	public String getYYXZBT() {
		return YYXZBT;
	}

	public void setYYXZBT(String yYXZBT) {
		YYXZBT = yYXZBT;
	}

	/**
	 * 内容
	 */
	private String YYXZNR;

	public String getYYXZNR() {
		return YYXZNR;
	}

	public void setYYXZNR(String yYXZNR) {
		YYXZNR = yYXZNR;
	}

	/**
	 * 创建时间
	 */
	private String CTIME;

	/**
	 * Kept as an unparsed string; no date format is applied in this class.
	 */
	public String getCTIME() {
		return CTIME;
	}

	public void setCTIME(String cTIME) {
		CTIME = cTIME;
	}
}
