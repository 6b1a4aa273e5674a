/*
 * Holds one entry of a medication article listing: its YYXZID, title, content and creation time.
 * Its YYXZID matches the single field a MedicineGuideDetail request carries.
 */
package com.veltania.Entity;

/**
 * 浏览用药响应
 *
 */
public class MedicineGuideResponse implements BaseRequest {
	
	/**
	 * 编号
	 */
	private String YYXZID;

	public String getYYXZID() {
		return YYXZID;
	}

	public void setYYXZID(String yYXZID) {
		YYXZID = yYXZID;
	}

	/**
	 * 用药标题
	 */
	private String YYXZBT;

	public String getYYXZBT() {
		return YYXZBT;
	}

	public void setYYXZBT(String yYXZBT) {
		YYXZBT = yYXZBT;
	}

	/**
	 * 用药内容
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

	public String getCTIME() {
		return CTIME;
	}

	public void setCTIME(String cTIME) {
		CTIME = cTIME;
	}
}
