/*
 * Holds one drug category row with YPFLBH and YPFLMC.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 浏览药品分类响应
 *
 */
public class MedicineTypeResponse implements BaseRequest {
	
	/**
	 * 用药类别编号
	 */
	private String YPFLBH;
	
	@JSONField(name="YPFLBH")
	public String getYPFLBH() {
		return YPFLBH;
	}

	public void setYPFLBH(String yPFLBH) {
		YPFLBH = yPFLBH;
	}

	/**
	 * 用药类别名称
	 */
	private String YPFLMC;
	
	
	public String getYPFLMC() {
		return YPFLMC;
	}

	public void setYPFLMC(String yPFLMC) {
		YPFLMC = yPFLMC;
	}

}
