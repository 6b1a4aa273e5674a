/*
 * Holds one row of a message list on top of BaseResponse: type id and name, title, content, send
 * time and sender id. It also has two unread counters, unread_num and unread_count, each with its
 * own accessors and stored independently.
 */
package com.veltania.Entity;

/**
 * 消息列表响应
 *
 */
public class MsgListResponse extends BaseResponse {

	private String msg_type_id;// 消息类型ID
	
	/**
	 * Accessors for unread_count, whose field is declared at the bottom of the class. Field
	 * position has no effect in Java, so it can be moved without changing behaviour.
	 */
	public String getUnread_count() {
		return unread_count;
	}

	public void setUnread_count(String unread_count) {
		this.unread_count = unread_count;
	}

	public String getMsg_type_id() {
		return msg_type_id;
	}

	public void setMsg_type_id(String msg_type_id) {
		this.msg_type_id = msg_type_id;
	}

	private String msg_title;// 消息标题
	
	public String getMsg_title() {
		return msg_title;
	}

	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}

	private String msg_content;// 消息内容

	public String getMsg_content() {
		return msg_content;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	private String msg_send_time;// 发送时间

	public String getMsg_send_time() {
		return msg_send_time;
	}

	public void setMsg_send_time(String msg_send_time) {
		this.msg_send_time = msg_send_time;
	}

	private String msg_send_id;// 发送人ID

	public String getMsg_send_id() {
		return msg_send_id;
	}

	public void setMsg_send_id(String msg_send_id) {
		this.msg_send_id = msg_send_id;
	}

	private String unread_num;// 未读数量

	public String getUnread_num() {
		return unread_num;
	}

	public void setUnread_num(String unread_num) {
		this.unread_num = unread_num;
	}

	private String msg_type_name;// 消息类型

	public String getMsg_type_name() {
		return msg_type_name;
	}

	public void setMsg_type_name(String msg_type_name) {
		this.msg_type_name = msg_type_name;
	}
	
	private String unread_count;
	
}
