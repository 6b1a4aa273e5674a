/*
 * Extends BaseResponse with ten string fields: MemberCode, PlatCate, five Relate fields (code,
 * pass, create time, modify time, mark), RelateNo, UserType and DoctorId. Values pass through
 * setters and getters unchanged, and no field is derived from another.
 */
package com.veltania.Entity;

public class ThirdInfoResponse extends  BaseResponse {

	private String MemberCode;
	private String PlatCate;
	private String RelatePlatcode;
	private String RelatePlatpass;
	private String RelateCreatetime;
	private String RelateModifytime;
	private String RelateMark;
	private String UserType;
	/**
	 * Spelled DoctorId here but doctor_id in ScheduleResponse and SendChatRequest. Code that
	 * copies between these classes has to map the names itself.
	 */
	private String DoctorId;
	private String RelateNo;

	public String getRelateNo() {
		return RelateNo;
	}

	public void setRelateNo(String relateNo) {
		RelateNo = relateNo;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public String getPlatCate() {
		return PlatCate;
	}

	public void setPlatCate(String platCate) {
		PlatCate = platCate;
	}

	public String getRelatePlatcode() {
		return RelatePlatcode;
	}

	public void setRelatePlatcode(String relatePlatcode) {
		RelatePlatcode = relatePlatcode;
	}

	/**
	 * Returned exactly as stored, with no transformation applied on either set or get.
	 */
	public String getRelatePlatpass() {
		return RelatePlatpass;
	}

	public void setRelatePlatpass(String relatePlatpass) {
		RelatePlatpass = relatePlatpass;
	}

	/**
	 * The create and modify times are independent strings. Nothing checks that the create time
	 * precedes the modify time.
	 */
	public String getRelateCreatetime() {
		return RelateCreatetime;
	}

	public void setRelateCreatetime(String relateCreatetime) {
		RelateCreatetime = relateCreatetime;
	}

	public String getRelateModifytime() {
		return RelateModifytime;
	}

	public void setRelateModifytime(String relateModifytime) {
		RelateModifytime = relateModifytime;
	}

	public String getRelateMark() {
		return RelateMark;
	}

	public void setRelateMark(String relateMark) {
		RelateMark = relateMark;
	}

	public String getUserType() {
		return UserType;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}

	public String getDoctorId() {
		return DoctorId;
	}

	public void setDoctorId(String doctorId) {
		DoctorId = doctorId;
	}
}
