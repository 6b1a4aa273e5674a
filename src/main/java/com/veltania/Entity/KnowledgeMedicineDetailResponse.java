/*
 * Holds one drug-detail record as thirty String properties, which fastjson reads and writes
 * through the public getters and setters. The class implements BaseRequest. No value is parsed or
 * checked, and each one stays null until its setter runs. Only the YPBH, YPMC and YPYWMC getters
 * pin their JSON key with @JSONField; every other property takes the key fastjson derives from its
 * accessor name.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class KnowledgeMedicineDetailResponse implements BaseRequest{
	/**
	 * All thirty fields are declared in one statement and default to null, so a key that is absent
	 * from the JSON leaves its field null.
	 */
	private String
	YPBH,
	YPMC,
	YPMCSP,
	YPTYMC,
	YPYWMC,
	YPFLMC,
	JX,
	ISYB,
	ISCF,
	SCSMC,
	CDLX,
	YPTSFLMC,
	SCSPHONE,
	CD,
	YPCF,
	YPGS,
	YPZY,
	PP,
	YFYL,
	SYZ,
	ZYSX,
	TSRQYYSM,
	JJSM,
	BLFY,
	YWXHZYSM,
	CCFF,
	YXQ,
	PZWH,
	SMSXDRQ,
	CKJG;
	/**
	 * The annotation fixes the output key to the exact upper-case name. The matching setter has no
	 * annotation, so binding of incoming JSON here rests on fastjson's own setter naming.
	 */
	@JSONField(name="YPBH")
	public String getYPBH() {
		return YPBH;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so this bare
	 * assignment writes the field. Naming the parameter YPBH would make it assign to itself.
	 */
	public void setYPBH(String yPBH) {
		YPBH = yPBH;
	}
	@JSONField(name="YPMC")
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
	/**
	 * Like YPBH and YPMC, this getter keeps its key exact, even though the properties around it
	 * are left to default naming.
	 */
	@JSONField(name="YPYWMC")
	public String getYPYWMC() {
		return YPYWMC;
	}
	public void setYPYWMC(String yPYWMC) {
		YPYWMC = yPYWMC;
	}
	public String getYPFLMC() {
		return YPFLMC;
	}
	public void setYPFLMC(String yPFLMC) {
		YPFLMC = yPFLMC;
	}
	public String getJX() {
		return JX;
	}
	public void setJX(String jX) {
		JX = jX;
	}
	public String getISYB() {
		return ISYB;
	}
	public void setISYB(String iSYB) {
		ISYB = iSYB;
	}
	public String getISCF() {
		return ISCF;
	}
	public void setISCF(String iSCF) {
		ISCF = iSCF;
	}
	public String getSCSMC() {
		return SCSMC;
	}
	public void setSCSMC(String sCSMC) {
		SCSMC = sCSMC;
	}
	public String getCDLX() {
		return CDLX;
	}
	public void setCDLX(String cDLX) {
		CDLX = cDLX;
	}
	public String getYPTSFLMC() {
		return YPTSFLMC;
	}
	public void setYPTSFLMC(String yPTSFLMC) {
		YPTSFLMC = yPTSFLMC;
	}
	public String getSCSPHONE() {
		return SCSPHONE;
	}
	public void setSCSPHONE(String sCSPHONE) {
		SCSPHONE = sCSPHONE;
	}
	public String getCD() {
		return CD;
	}
	public void setCD(String cD) {
		CD = cD;
	}
	public String getYPCF() {
		return YPCF;
	}
	public void setYPCF(String yPCF) {
		YPCF = yPCF;
	}
	public String getYPGS() {
		return YPGS;
	}
	public void setYPGS(String yPGS) {
		YPGS = yPGS;
	}
	public String getYPZY() {
		return YPZY;
	}
	public void setYPZY(String yPZY) {
		YPZY = yPZY;
	}
	public String getPP() {
		return PP;
	}
	public void setPP(String pP) {
		PP = pP;
	}
	public String getYFYL() {
		return YFYL;
	}
	public void setYFYL(String yFYL) {
		YFYL = yFYL;
	}
	public String getSYZ() {
		return SYZ;
	}
	public void setSYZ(String sYZ) {
		SYZ = sYZ;
	}
	public String getZYSX() {
		return ZYSX;
	}
	public void setZYSX(String zYSX) {
		ZYSX = zYSX;
	}
	public String getTSRQYYSM() {
		return TSRQYYSM;
	}
	public void setTSRQYYSM(String tSRQYYSM) {
		TSRQYYSM = tSRQYYSM;
	}
	public String getJJSM() {
		return JJSM;
	}
	public void setJJSM(String jJSM) {
		JJSM = jJSM;
	}
	public String getBLFY() {
		return BLFY;
	}
	public void setBLFY(String bLFY) {
		BLFY = bLFY;
	}
	public String getYWXHZYSM() {
		return YWXHZYSM;
	}
	public void setYWXHZYSM(String yWXHZYSM) {
		YWXHZYSM = yWXHZYSM;
	}
	public String getCCFF() {
		return CCFF;
	}
	public void setCCFF(String cCFF) {
		CCFF = cCFF;
	}
	public String getYXQ() {
		return YXQ;
	}
	public void setYXQ(String yXQ) {
		YXQ = yXQ;
	}
	public String getPZWH() {
		return PZWH;
	}
	public void setPZWH(String pZWH) {
		PZWH = pZWH;
	}
	public String getSMSXDRQ() {
		return SMSXDRQ;
	}
	public void setSMSXDRQ(String sMSXDRQ) {
		SMSXDRQ = sMSXDRQ;
	}
	/**
	 * Last property. A new one needs a field plus a public getter and setter, because fastjson
	 * reaches these private fields only through their accessors.
	 */
	public String getCKJG() {
		return CKJG;
	}
	public void setCKJG(String cKJG) {
		CKJG = cKJG;
	}
	
}
