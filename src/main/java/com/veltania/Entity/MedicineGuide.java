/*
 * Carries a paged query for medication guidance articles: page index and size, YPBH, a title value
 * and a CTIMEF to CTIMET range, all as strings. fastjson @JSONField pins the first four JSON keys
 * to their exact upper-case names.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 浏览用药指南
 *
 */
public class MedicineGuide implements BaseRequest {
	
	private String PINDEX;
	
	@JSONField(name="PINDEX")
	public String getPINDEX() {
		return PINDEX;
	}

	public void setPINDEX(String pINDEX) {
		PINDEX = pINDEX;
	}

	private String PSIZE;
	
	@JSONField(name="PSIZE")
	public String getPSIZE() {
		return PSIZE;
	}

	public void setPSIZE(String pSIZE) {
		PSIZE = pSIZE;
	}
	
	private String YPBH;
	
	@JSONField(name="YPBH")
	public String getYPBH() {
		return YPBH;
	}

	public void setYPBH(String yPBH) {
		YPBH = yPBH;
	}
	
	private String YYXZBT;
	
	@JSONField(name="YYXZBT")
	public String getYYXZBT() {
		return YYXZBT;
	}

	public void setYYXZBT(String yYXZBT) {
		YYXZBT = yYXZBT;
	}
	
	private String CTIMEF;
	
	public String getCTIMEF() {
		return CTIMEF;
	}

	public void setCTIMEF(String cTIMEF) {
		CTIMEF = cTIMEF;
	}
	
	private String CTIMET;
	
	public String getCTIMET() {
		return CTIMET;
	}

	public void setCTIMET(String cTIMET) {
		CTIMET = cTIMET;
	}
}
