/*
 * Bundles the strings for sending one chat message: access_token, content_id, content, doctor_id,
 * member_num and answer_type. Each is stored and returned as given, with no checks.
 */
package com.veltania.Entity;

public class SendChatRequest implements BaseRequest {
	private String access_token;
	private String content_id;
	private String content;
	private String doctor_id;
	private String member_num;
	private String answer_type;

	public String getAnswer_type() {
		return answer_type;
	}

	public void setAnswer_type(String answer_type) {
		this.answer_type = answer_type;
	}

	public String getMember_num() {
		return member_num;
	}

	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}

	public String getDoctor_id() {
		return doctor_id;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}


	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getContent() {
		return content;
	}

	/**
	 * content is kept without trimming, length checks or escaping, so getContent returns exactly
	 * the string that was passed in, null included.
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
