/*
 * Holds five drug properties as Strings, bound by fastjson through the accessors. Only the YPBH
 * getter pins its JSON key; the other four use fastjson's default naming, and every value is null
 * until set.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class KnowledgeMedicineResponse implements BaseRequest {
	private String
	YPBH,
	YPMC,
	YPMCSP,
	YPTYMC,
	YPYWMC;
	@JSONField(name="YPBH")
	public String getYPBH() {
		return YPBH;
	}
	public void setYPBH(String yPBH) {
		YPBH = yPBH;
	}
	public String getYPMC() {
		return YPMC;
	}
	public void setYPMC(String yPMC) {
		YPMC = yPMC;
	}
	public String getYPMCSP() {
		return YPMCSP;
	}
	public void setYPMCSP(String yPMCSP) {
		YPMCSP = yPMCSP;
	}
	public String getYPTYMC() {
		return YPTYMC;
	}
	public void setYPTYMC(String yPTYMC) {
		YPTYMC = yPTYMC;
	}
	public String getYPYWMC() {
		return YPYWMC;
	}
	public void setYPYWMC(String yPYWMC) {
		YPYWMC = yPYWMC;
	}

}
