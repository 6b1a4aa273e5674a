/*
 * Holds nineteen String properties of a balance-lookup result on top of BaseResponse. @JSONField
 * on every getter and setter makes fastjson read and write the exact upper-case keys. Every value,
 * numeric-looking or not, stays text and is never parsed or checked, so callers must convert
 * values before arithmetic and handle null when a key is absent.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MedicalInsuranceBalanceResponse extends BaseResponse{

	/**
	 * Each key is named explicitly on its accessors, so reordering these fields does not change
	 * the JSON keys.
	 */
	private String 
	CARD_INFO,
	SS_CARD_ID,
	KIND,
	YBDY,
	IS_SPECIAL,
	ID_CARD,
	NAME,
	WORK_UNIT,
	COMPANY,
	DNZHYE,
	LNZHYE,
	ZYYBLJ,
	MZYBLJ,
	JBTBYBLJ,
	BCTBYBLJ,
	DNTCZZFLJ,
	DNDEZFLJ,
	DNBZZFLJ,
	DNZYCS;
	@JSONField(name = "CARD_INFO")
	public String getCARD_INFO() {
		return CARD_INFO;
	}

	/**
	 * The parameter has the same name as the field, so this. is required. A bare CARD_INFO =
	 * CARD_INFO would assign the parameter to itself and leave the field null.
	 */
	@JSONField(name = "CARD_INFO")
	public void setCARD_INFO(String CARD_INFO) {
		this.CARD_INFO = CARD_INFO;
	}
	@JSONField(name = "SS_CARD_ID")
	public String getSS_CARD_ID() {
		return SS_CARD_ID;
	}
	/**
	 * From here on, each parameter name differs from its field in the case of the first letter, so
	 * the bare assignment reaches the field.
	 */
	@JSONField(name = "SS_CARD_ID")
	public void setSS_CARD_ID(String sS_CARD_ID) {
		SS_CARD_ID = sS_CARD_ID;
	}
	@JSONField(name = "KIND")
	public String getKIND() {
		return KIND;
	}
	@JSONField(name = "KIND")
	public void setKIND(String kIND) {
		KIND = kIND;
	}
	@JSONField(name = "YBDY")
	public String getYBDY() {
		return YBDY;
	}
	@JSONField(name = "YBDY")
	public void setYBDY(String yBDY) {
		YBDY = yBDY;
	}
	@JSONField(name = "IS_SPECIAL")
	public String getIS_SPECIAL() {
		return IS_SPECIAL;
	}
	@JSONField(name = "IS_SPECIAL")
	public void setIS_SPECIAL(String iS_SPECIAL) {
		IS_SPECIAL = iS_SPECIAL;
	}
	@JSONField(name = "ID_CARD")
	public String getID_CARD() {
		return ID_CARD;
	}
	@JSONField(name = "ID_CARD")
	public void setID_CARD(String iD_CARD) {
		ID_CARD = iD_CARD;
	}
	@JSONField(name = "NAME")
	public String getNAME() {
		return NAME;
	}
	@JSONField(name = "NAME")
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	@JSONField(name = "WORK_UNIT")
	public String getWORK_UNIT() {
		return WORK_UNIT;
	}
	@JSONField(name = "WORK_UNIT")
	public void setWORK_UNIT(String wORK_UNIT) {
		WORK_UNIT = wORK_UNIT;
	}
	@JSONField(name = "COMPANY")
	public String getCOMPANY() {
		return COMPANY;
	}
	@JSONField(name = "COMPANY")
	public void setCOMPANY(String cOMPANY) {
		COMPANY = cOMPANY;
	}
	/**
	 * DNZHYE and the fields after it are Strings like the rest. Compared as text, "100.5" sorts
	 * before "20", so parse them to numbers before comparing or summing.
	 */
	@JSONField(name = "DNZHYE")
	public String getDNZHYE() {
		return DNZHYE;
	}
	@JSONField(name = "DNZHYE")
	public void setDNZHYE(String dNZHYE) {
		DNZHYE = dNZHYE;
	}
	@JSONField(name = "LNZHYE")
	public String getLNZHYE() {
		return LNZHYE;
	}
	@JSONField(name = "LNZHYE")
	public void setLNZHYE(String lNZHYE) {
		LNZHYE = lNZHYE;
	}
	@JSONField(name = "ZYYBLJ")
	public String getZYYBLJ() {
		return ZYYBLJ;
	}
	@JSONField(name = "ZYYBLJ")
	public void setZYYBLJ(String zYYBLJ) {
		ZYYBLJ = zYYBLJ;
	}
	@JSONField(name = "MZYBLJ")
	public String getMZYBLJ() {
		return MZYBLJ;
	}
	@JSONField(name = "MZYBLJ")
	public void setMZYBLJ(String mZYBLJ) {
		MZYBLJ = mZYBLJ;
	}
	@JSONField(name = "JBTBYBLJ")
	public String getJBTBYBLJ() {
		return JBTBYBLJ;
	}
	@JSONField(name = "JBTBYBLJ")
	public void setJBTBYBLJ(String jBTBYBLJ) {
		JBTBYBLJ = jBTBYBLJ;
	}
	@JSONField(name = "BCTBYBLJ")
	public String getBCTBYBLJ() {
		return BCTBYBLJ;
	}
	@JSONField(name = "BCTBYBLJ")
	public void setBCTBYBLJ(String bCTBYBLJ) {
		BCTBYBLJ = bCTBYBLJ;
	}
	@JSONField(name = "DNTCZZFLJ")
	public String getDNTCZZFLJ() {
		return DNTCZZFLJ;
	}
	@JSONField(name = "DNTCZZFLJ")
	public void setDNTCZZFLJ(String dNTCZZFLJ) {
		DNTCZZFLJ = dNTCZZFLJ;
	}
	@JSONField(name = "DNDEZFLJ")
	public String getDNDEZFLJ() {
		return DNDEZFLJ;
	}
	@JSONField(name = "DNDEZFLJ")
	public void setDNDEZFLJ(String dNDEZFLJ) {
		DNDEZFLJ = dNDEZFLJ;
	}
	@JSONField(name = "DNBZZFLJ")
	public String getDNBZZFLJ() {
		return DNBZZFLJ;
	}
	@JSONField(name = "DNBZZFLJ")
	public void setDNBZZFLJ(String dNBZZFLJ) {
		DNBZZFLJ = dNBZZFLJ;
	}
	/**
	 * Last mapped key. A new property needs both its getter and setter annotated with the same
	 * name; otherwise fastjson falls back to its derived name on the side that has no annotation.
	 */
	@JSONField(name = "DNZYCS")
	public String getDNZYCS() {
		return DNZYCS;
	}
	@JSONField(name = "DNZYCS")
	public void setDNZYCS(String dNZYCS) {
		DNZYCS = dNZYCS;
	}
	
}
