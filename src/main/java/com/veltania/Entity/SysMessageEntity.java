/*
 * Holds one message as nine strings: title, type, id, content, doc_id, send time, sender id and
 * two image fields. It neither implements BaseRequest nor extends BaseResponse, so a method that
 * takes one of those types will not accept it.
 */
package com.veltania.Entity;

public class SysMessageEntity {
	private String msg_title;
	private String type;
	private String msg_id;
	private String msg_content;
	public String getDoc_id() {
		return doc_id;
	}

	public void setDoc_id(String doc_id) {
		this.doc_id = doc_id;
	}

	/**
	 * Declared after its accessors. doc_id and sender_id are independent ids, and neither is
	 * checked against the other.
	 */
	private String doc_id;
	private String msg_send_time;
	private String sender_id;
	private String doctor_photo;
	private String sender_pic;

	public String getDoctor_photo() {
		return doctor_photo;
	}

	public void setDoctor_photo(String doctor_photo) {
		this.doctor_photo = doctor_photo;
	}

	public String getSender_pic() {
		return sender_pic;
	}

	public void setSender_pic(String sender_pic) {
		this.sender_pic = sender_pic;
	}


	public String getMsg_title() {
		return msg_title;
	}

	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	/**
	 * The send time is text, so ordering messages by it depends on its format. Nothing here parses
	 * or checks it.
	 */
	public String getMsg_send_time() {
		return msg_send_time;
	}

	public void setMsg_send_time(String msg_send_time) {
		this.msg_send_time = msg_send_time;
	}

	public String getSender_id() {
		return sender_id;
	}

	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}
}
