/*
 * Holds push-message details as ten strings: message type, member name and id card, channel, push
 * time, device type, app id, title, description and AssMsg. Each setter stores its argument, and
 * each getter returns it unchanged.
 */
package com.veltania.Entity;

public class SysMessageResponse implements BaseRequest {

	private String MsgType;
	private String MemberName;
	private String ChannelID;
	private String MemberIdCard;
	private String PushTime;
	private String DeviceType;
	private String AppId;

	public String getChannelID() {
		return ChannelID;
	}

	public void setChannelID(String channelID) {
		ChannelID = channelID;
	}

	public String getMemberName() {
		return MemberName;
	}

	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

	public String getMemberIdCard() {
		return MemberIdCard;
	}

	public void setMemberIdCard(String memberIdCard) {
		MemberIdCard = memberIdCard;
	}

	/**
	 * The accessors are spelled Pushtime while the field is PushTime. JavaBeans introspection
	 * derives the property name from the accessor, so it reports this property as pushtime.
	 */
	public String getPushtime() {
		return PushTime;
	}

	public void setPushtime(String pushTime) {
		PushTime = pushTime;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String msgType) {
		MsgType = msgType;
	}

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getAssMsg() {
		return AssMsg;
	}

	public void setAssMsg(String assMsg) {
		AssMsg = assMsg;
	}

	/**
	 * Title, Description and AssMsg are declared after the accessors and, like the other fields,
	 * start as null.
	 */
	private String Title;
	private String Description;
	private String AssMsg;
}
