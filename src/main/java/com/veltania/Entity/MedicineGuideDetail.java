/*
 * Request naming one medication article by YYXZID, which fastjson serializes under exactly that
 * key.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 获取用药文章内容详细
 *
 */
public class MedicineGuideDetail implements BaseRequest {

	private String YYXZID;
	@JSONField(name="YYXZID")
	public String getYYXZID() {
		return YYXZID;
	}

	public void setYYXZID(String yYXZID) {
		YYXZID = yYXZID;
	}
}
