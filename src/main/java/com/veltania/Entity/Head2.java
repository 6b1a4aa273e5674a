/*
 * Holds trans_no, userid and password. The ordinal values make fastjson write userid first, then
 * password, then trans_no, whatever the declaration order.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Head2 {
	private String trans_no;
	@JSONField(ordinal = 3)
	public String getTrans_no() { return this.trans_no; }
	public void setTrans_no(String trans_no) { this.trans_no = trans_no; };
	private String userid;
	@JSONField(ordinal = 1)
	public String getUserid() { return this.userid; }
	public void setUserid(String userid) { this.userid = userid; };

	private String password;
	@JSONField(ordinal = 2)
	public String getPassword() { return this.password; }
	public void setPassword(String password) { this.password = password; };
}
