/*
 * Holds eleven string fields for a sign request, yzm and idcode among them. Getters return what
 * the setters stored, and every field is null until set.
 */
package com.veltania.Entity;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be written with Java object serialization. That works
 * because every field is a String. A new field of a non-serializable type would make writing an
 * instance fail with NotSerializableException.
 */
public class SignCredit implements BaseRequest,Serializable{
	private String jhr;
	private String sjh;
	private String bglx;
	private String gddh;
	private String khxm;
	private String sfzhm;
	private String yzm;
	private String klx;
	private String kh;
	private String lxdz;
	private String idcode;

	public String getYzm() {
		return yzm;
	}

	public String getIdcode() {
		return idcode;
	}

	/**
	 * idcode and yzm sit beside the other fields as plain strings. No check ties them to sfzhm,
	 * sjh or any other value.
	 */
	public void setIdcode(String idcode) {
		this.idcode = idcode;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getJhr() {
		return jhr;
	}

	public void setJhr(String jhr) {
		this.jhr = jhr;
	}

	public String getBglx() {
		return bglx;
	}

	public void setBglx(String bglx) {
		this.bglx = bglx;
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
}
