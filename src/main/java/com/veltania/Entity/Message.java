/*
 * Carries a message submission with member number, access token, anonymity and public flags,
 * department, symptom code, title, content, doctor id and photo, all as strings. Fields use
 * snake_case and the getters mirror them, e.g. getMember_num. Bean-based serializers such as
 * fastjson therefore derive property names that match the field names.
 */
package com.veltania.Entity;

public class Message implements BaseRequest{
	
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
	 * 是否匿名
	 */
	private String is_anonymity;
	/**
	 * The yes/no flags are strings, so whatever encoding the receiver expects must be set by the
	 * caller. This class neither defaults nor validates them, and an unset flag stays null.
	 */
	public String getIs_anonymity() {
		return is_anonymity;
	}

	public void setIs_anonymity(String is_anonymity) {
		this.is_anonymity = is_anonymity;
	}

	/**
	 * 是否公开
	 */
	private String is_public;
	public String getIs_public() {
		return is_public;
	}

	public void setIs_public(String is_public) {
		this.is_public = is_public;
	}


	/**
	 * 科室ID
	 */
	private String zdepartment_id;
	public String getZdepartment_id() {
		return zdepartment_id;
	}

	public void setZdepartment_id(String zdepartment_id) {
		this.zdepartment_id = zdepartment_id;
	}


	/**
	 * 症状
	 */
	private String sym_code;
	public String getSym_code() {
		return sym_code;
	}

	public void setSym_code(String sym_code) {
		this.sym_code = sym_code;
	}


	/**
	 * 信件标题
	 */
	private String question_title;
	public String getQuestion_title() {
		return question_title;
	}

	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}


	/**
	 * 信件内容
	 */
	private String question_content;
	public String getQuestion_content() {
		return question_content;
	}

	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}


	/**
	 * 医生编号
	 */
	private String doctor_id;
	public String getDoctor_id() {
		return doctor_id;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}


	/**
	 * 照片地址
	 */
	private String photo;
	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	
}
