/*
 * Carries the filters and paging values of a message list query: member, doc_code,
 * main_healith_id, msg_type_id, msg_id, page_index and page_size. All are strings, stored and
 * returned unchanged.
 */
package com.veltania.Entity;

/**
 * 获得消息列表请求
 *
 */
public class MessageListRequest implements BaseRequest{

	private String member;
	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}

	private String doc_code;
	public String getDoc_code() {
		return doc_code;
	}
	public void setDoc_code(String doc_code) {
		this.doc_code = doc_code;
	}
	
	private String main_healith_id;
	

	public String getMain_healith_id() {
		return main_healith_id;
	}

	public void setMain_healith_id(String main_healith_id) {
		this.main_healith_id = main_healith_id;
	}

	private String msg_type_id;

	public String getMsg_type_id() {
		return msg_type_id;
	}

	public void setMsg_type_id(String msg_type_id) {
		this.msg_type_id = msg_type_id;
	}

	/**
	 * Paging values are text, so an empty or non-numeric page_index passes through here untouched
	 * and must be handled by whoever reads it.
	 */
	private String page_index;

	public String getPage_index() {
		return page_index;
	}

	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}
	
	private String page_size;

	public String getPage_size() {
		return page_size;
	}

	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}
	
	private String msg_id;

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
}
