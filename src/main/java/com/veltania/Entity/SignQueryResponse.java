/*
 * Extends BaseResponse with fourteen string fields. Eight of them (jhr, sjh, gddh, khxm, sfzhm,
 * klx, kh, lxdz) share names with SignCredit fields. SignCredit's bglx, yzm and idcode are absent
 * here, and yyzt, sqrq, sxrq, sqqd, sqjgmc and czy are added. Neither class converts to the other,
 * so copying between them must go field by field.
 */
package com.veltania.Entity;

public class SignQueryResponse extends BaseResponse {

	private String jhr;
	private String sjh;
	private String gddh;
	private String khxm;
	private String sfzhm;
	private String klx;
	private String kh;
	private String lxdz;
	/**
	 * yyzt also appears on TreatCardResponse, where it is likewise an unchecked string.
	 */
	private String yyzt;
	private String sqrq;
	private String sxrq;
	private String sqqd;
	private String sqjgmc;
	private String czy;

	public String getJhr() {
		return jhr;
	}

	public void setJhr(String jhr) {
		this.jhr = jhr;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getGddh() {
		return gddh;
	}

	public void setGddh(String gddh) {
		this.gddh = gddh;
	}

	public String getKhxm() {
		return khxm;
	}

	public void setKhxm(String khxm) {
		this.khxm = khxm;
	}

	public String getSfzhm() {
		return sfzhm;
	}

	public void setSfzhm(String sfzhm) {
		this.sfzhm = sfzhm;
	}

	public String getKlx() {
		return klx;
	}

	public void setKlx(String klx) {
		this.klx = klx;
	}

	public String getKh() {
		return kh;
	}

	public void setKh(String kh) {
		this.kh = kh;
	}

	public String getLxdz() {
		return lxdz;
	}

	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}

	public String getYyzt() {
		return yyzt;
	}

	public void setYyzt(String yyzt) {
		this.yyzt = yyzt;
	}

	/**
	 * sqrq and sxrq are plain strings. Nothing here parses them or checks that one comes before
	 * the other.
	 */
	public String getSqrq() {
		return sqrq;
	}

	public void setSqrq(String sqrq) {
		this.sqrq = sqrq;
	}

	public String getSxrq() {
		return sxrq;
	}

	public void setSxrq(String sxrq) {
		this.sxrq = sxrq;
	}

	public String getSqqd() {
		return sqqd;
	}

	public void setSqqd(String sqqd) {
		this.sqqd = sqqd;
	}

	public String getSqjgmc() {
		return sqjgmc;
	}

	public void setSqjgmc(String sqjgmc) {
		this.sqjgmc = sqjgmc;
	}

	public String getCzy() {
		return czy;
	}

	public void setCzy(String czy) {
		this.czy = czy;
	}
}
