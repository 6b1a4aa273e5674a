/*
 * Plain bean of header strings: an organisation code, a timestamp, sign, several octopus_ values,
 * a transaction number and user credentials. Every setter stores its argument as is and every
 * getter returns it, with no derivation, validation or defaulting. Unset fields are therefore
 * null.
 */
package com.veltania.Entity;

public class Head {
	private String org_code;

	public String getOrg_code() {
		return org_code;
	}

	public void setOrg_code(String org_code) {
		this.org_code = org_code;
	}

	private String timestamp;

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * sign is only stored here, and this class does not compute it or check it against the other
	 * fields.
	 */
	private String sign;

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * The octopus_ fields are independent strings, and none is derived from another here.
	 */
	private String octopus_token;

	public String getOctopus_token() {
		return octopus_token;
	}

	public void setOctopus_token(String octopus_token) {
		this.octopus_token = octopus_token;
	}

	private String octopus_apiid;

	public String getOctopus_apiid() {
		return octopus_apiid;
	}

	public void setOctopus_apiid(String octopus_apiid) {
		this.octopus_apiid = octopus_apiid;
	}

	private String octopus_channelid;

	public String getOctopus_channelid() {
		return octopus_channelid;
	}

	public void setOctopus_channelid(String octopus_channelid) {
		this.octopus_channelid = octopus_channelid;
	}

	private String octopus_appkey;

	public String getOctopus_appkey() {
		return octopus_appkey;
	}

	public void setOctopus_appkey(String octopus_appkey) {
		this.octopus_appkey = octopus_appkey;
	}

	private String octopus_sid;

	public String getOctopus_sid() {
		return octopus_sid;
	}

	public void setOctopus_sid(String octopus_sid) {
		this.octopus_sid = octopus_sid;
	}

	private String trans_no;

	public String getTrans_no() {
		return trans_no;
	}

	public void setTrans_no(String trans_no) {
		this.trans_no = trans_no;
	}

	/**
	 * userid and password sit alongside trans_no and also appear in Head2, which fixes their
	 * output order.
	 */
	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
