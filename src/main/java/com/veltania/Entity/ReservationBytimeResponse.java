/*
 * Holds three strings, yysjd_sfyy, yysjd and yysjd_num. Each is stored and returned unchanged, and
 * nothing checks their format or how they relate.
 */
package com.veltania.Entity;

public class ReservationBytimeResponse implements BaseRequest {

	private String yysjd_sfyy;
	private String yysjd;
	private String yysjd_num;

	public String getYysjd_sfyy() {
		return yysjd_sfyy;
	}

	public void setYysjd_sfyy(String yysjd_sfyy) {
		this.yysjd_sfyy = yysjd_sfyy;
	}

	public String getYysjd() {
		return yysjd;
	}

	public void setYysjd(String yysjd) {
		this.yysjd = yysjd;
	}

	public String getYysjd_num() {
		return yysjd_num;
	}

	public void setYysjd_num(String yysjd_num) {
		this.yysjd_num = yysjd_num;
	}
}
