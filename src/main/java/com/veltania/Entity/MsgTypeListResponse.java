/*
 * Holds one row of a message type list on top of BaseResponse, all as strings stored
 * independently. It has type id, title, content, send time, sender id, unread count, msg_id and
 * control type, plus two read markers, read_status and is_read.
 */
package com.veltania.Entity;

/**
 * 消息类型列表响应
 *
 */
public class MsgTypeListResponse extends BaseResponse {

	private String msg_type_id;// 消息类型ID
	
	/**
	 * Accessors for unread_num, whose field is declared further down beside msg_id.
	 */
	public String getUnread_num() {
		return unread_num;
	}

	public void setUnread_num(String unread_num) {
		this.unread_num = unread_num;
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


	/**
	 * 消息的msgid
	 */
	private String msg_id;

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	
	private String msg_control_type;

	public String getMsg_control_type() {
		return msg_control_type;
	}

	public void setMsg_control_type(String msg_control_type) {
		this.msg_control_type = msg_control_type;
	}

	//阅读状态
	private String read_status;
	/**
	 * Has its own getter and setter, separate from read_status. Setting one leaves the other
	 * unchanged, so a reader of this row gets null from whichever was not filled.
	 */
	private String is_read;
	public String getRead_status() {
		return read_status;
	}

	public void setRead_status(String read_status) {
		this.read_status = read_status;
	}

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	
	
}
