/*
 * Carries the member number, access token and doctor id of a request. Each is a string, stored and
 * returned unchanged with no validation.
 */
package com.veltania.Entity;

public class MyCollectionDocDelete implements BaseRequest{
	
	//成员编号
	private String member_num;
	public String getMember_num() {
		return member_num;
	}

	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}

	/**
	 * 接口安全码
	 */
	private String access_token;
	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	
	/**
	 * 医生编码
	 */
	private String doctor_id;
	public String getDoctor_id() {
		return doctor_id;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
}
