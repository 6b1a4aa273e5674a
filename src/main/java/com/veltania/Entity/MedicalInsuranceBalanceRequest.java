/*
 * Carries four String values as a BaseRequest. Every getter and setter has @JSONField, so fastjson
 * uses the exact upper-case keys both when writing and when reading JSON.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MedicalInsuranceBalanceRequest implements BaseRequest {
	private String
	CARD_NUM,
	IDCARD,
	NAME,
	TOKEN;

	/**
	 * 姓名
	 */
	@JSONField(name = "NAME")
	public String getNAME() {
		return NAME;
	}

	/**
	 * 姓名
	 */
	@JSONField(name = "NAME")
	public void setNAME(String nAME) {
		// The parameter name differs from the field only in letter case, so this direct assignment
		// writes the field without needing this.
		NAME = nAME;
	}

	/**
	 * IDCARD
	 */
	@JSONField(name = "IDCARD")
	public String getIDCARD() {
		return IDCARD;
	}

	/**
	 * IDCARD
	 */
	@JSONField(name = "IDCARD")
	public void setIDCARD(String iDCARD) {
		IDCARD = iDCARD;
	}

	/**
	 * CARD_NUM
	 */
	@JSONField(name = "CARD_NUM")
	public String getCARD_NUM() {
		return CARD_NUM;
	}

	/**
	 * CARD_NUM
	 */
	@JSONField(name = "CARD_NUM")
	public void setCARD_NUM(String cARD_NUM) {
		CARD_NUM = cARD_NUM;
	}

	/**
	 * TOKEN
	 */
	@JSONField(name = "TOKEN")
	public String getTOKEN() {
		return TOKEN;
	}

	/**
	 * TOKEN
	 */
	@JSONField(name = "TOKEN")
	public void setTOKEN(String tOKEN) {
		TOKEN = tOKEN;
	}

}
