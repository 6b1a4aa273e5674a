/*
 * Carries a paged query for drug categories: page index and size plus FYPFLBH, YPFLMC and
 * ISCYYPFL, all strings. Each getter's @JSONField makes fastjson serialize it under its exact
 * upper-case key.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 浏览药品分类
 *
 */
public class MedicineType implements BaseRequest {
	
	private String PINDEX;
	
	@JSONField(name="PINDEX")
	public String getPINDEX() {
		return PINDEX;
	}

	public void setPINDEX(String pINDEX) {
		PINDEX = pINDEX;
	}
	
	/**
	 * Paging values are strings, so nothing here checks that PSIZE is positive or even numeric.
	 */
	private String PSIZE;
	
	@JSONField(name="PSIZE")
	public String getPSIZE() {
		return PSIZE;
	}

	public void setPSIZE(String pSIZE) {
		PSIZE = pSIZE;
	}
	
	private String FYPFLBH;
	
	@JSONField(name="FYPFLBH")
	public String getFYPFLBH() {
		return FYPFLBH;
	}

	public void setFYPFLBH(String fYPFLBH) {
		FYPFLBH = fYPFLBH;
	}
	
	private String YPFLMC;
	
	@JSONField(name="YPFLMC")
	public String getYPFLMC() {
		return YPFLMC;
	}

	public void setYPFLMC(String yPFLMC) {
		YPFLMC = yPFLMC;
	}
	
	private String ISCYYPFL;
	
	@JSONField(name="ISCYYPFL")
	public String getISCYYPFL() {
		return ISCYYPFL;
	}

	public void setISCYYPFL(String iSCYYPFL) {
		ISCYYPFL = iSCYYPFL;
	}
}
