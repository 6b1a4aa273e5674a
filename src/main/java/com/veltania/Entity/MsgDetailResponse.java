/*
 * Holds one message as returned by a detail lookup, on top of whatever BaseResponse supplies. It
 * has type id, title, content, send time, sender id, msg_id, control type, read status and
 * external link. Each is a String with a plain getter and setter, so send time and read status are
 * neither parsed nor normalized here.
 */
package com.veltania.Entity;

/**
 * 消息详细响应
 *
 */
public class MsgDetailResponse extends BaseResponse {

	private String msg_type_id;// 消息类型ID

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
	
	/**
	 * msg_control_type, like msg_id and read_status, has the same name and type as its counterpart
	 * in MsgTypeListResponse, so values can be copied field by field between the two.
	 */
	private String msg_control_type;

	public String getMsg_control_type() {
		return msg_control_type;
	}

	public void setMsg_control_type(String msg_control_type) {
		this.msg_control_type = msg_control_type;
	}

	//阅读状态
	private String read_status;

	public String getRead_status() {
		return read_status;
	}

	public void setRead_status(String read_status) {
		this.read_status = read_status;
	}
	
	//链接地址
	private String external_link;
	public String getExternal_link() {
		return external_link;
	}

	public void setExternal_link(String external_link) {
		this.external_link = external_link;
	}

	//活动地址
	private String activity_adr;

	
	
}
