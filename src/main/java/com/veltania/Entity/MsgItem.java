/*
 * Builds a message record from an org.json JSONObject and holds it in typed fields: int ids,
 * boolean alert and read flags, a parsed Date and string texts. jsonToMsgItem reads each key in a
 * fixed order and stops at the first failure, keeping whatever was set before it.
 */
package com.veltania.Entity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MsgItem
{
	private int messageId;
	public int getMessageId()
	{
		return messageId;
	}

	public void setMessageId(int messageId)
	{
		this.messageId = messageId;
	}
	/**
	 * Throws no exception and never returns null. A missing key, a value of the wrong type, an
	 * unparseable DateCreated or a null argument is caught, its stack trace printed, and the
	 * partly filled item returned. For example, if DateCreated does not match the pattern,
	 * messageId, sendingId, voiceAlert, jobTypeId and jobId are already set. dateCreated, the
	 * texts and every later int and flag stay null, 0 or false.
	 */
	public static MsgItem jsonToMsgItem(JSONObject jsonMsgItem)
	{
		MsgItem msgItem = new MsgItem();
		try
		{
			// A new formatter per call keeps SimpleDateFormat, which is not thread-safe, out of
			// shared state. It parses in the JVM's default time zone, and input must match this
			// pattern.
			SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			msgItem.setMessageId(jsonMsgItem.getInt("MessageId"));
			msgItem.setSendingId(jsonMsgItem.getInt("SendingId"));
			msgItem.setVoiceAlert(jsonMsgItem.getBoolean("VoiceAlert"));
			msgItem.setJobTypeId(jsonMsgItem.getInt("JobTypeId"));
			msgItem.setJobId(jsonMsgItem.getInt("JobId"));
			msgItem.setDateCreated(dfs.parse(jsonMsgItem
					.getString("DateCreated")));
			msgItem.setMessageTitle(jsonMsgItem
					.getString("MessageTitle"));
			msgItem.setMessage(jsonMsgItem.getString("Message"));
			msgItem.setMessageTypeId(jsonMsgItem
					.getInt("MessageTypeId"));
			msgItem.setMessageType(jsonMsgItem
					.getString("MessageType"));
			msgItem.setRead(jsonMsgItem.getBoolean("Read"));
			msgItem.setVibrate(jsonMsgItem.getBoolean("Vibrate"));
			msgItem.setTargetId(jsonMsgItem.getInt("TargetId"));
		} catch (Exception e)
		{
			
			e.printStackTrace();
		}
		return msgItem;
	}
	private int sendingId;

	public int getSendingId()
	{
		return sendingId;
	}

	public void setSendingId(int sendingId)
	{
		this.sendingId = sendingId;
	}

	private boolean voiceAlert;

	public boolean isVoiceAlert()
	{
		return voiceAlert;
	}

	public void setVoiceAlert(boolean voiceAlert)
	{
		this.voiceAlert = voiceAlert;
	}

	private int jobTypeId;

	public int getJobTypeId()
	{
		return jobTypeId;
	}

	public void setJobTypeId(int jobTypeId)
	{
		this.jobTypeId = jobTypeId;
	}

	private int jobId;

	public int getJobId()
	{
		return jobId;
	}

	public void setJobId(int jobId)
	{
		this.jobId = jobId;
	}

	private Date dateCreated;

	public Date getDateCreated()
	{
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated)
	{
		this.dateCreated = dateCreated;
	}

	private String messageTitle;

	public String getMessageTitle()
	{
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle)
	{
		this.messageTitle = messageTitle;
	}

	private String message;

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	private int messageTypeId;

	public int getMessageTypeId()
	{
		return messageTypeId;
	}

	public void setMessageTypeId(int messageTypeId)
	{
		this.messageTypeId = messageTypeId;
	}

	private String messageType;

	public String getMessageType()
	{
		return messageType;
	}

	public void setMessageType(String messageType)
	{
		this.messageType = messageType;
	}

	private boolean read;

	public boolean isRead()
	{
		return read;
	}

	public void setRead(boolean read)
	{
		this.read = read;
	}

	private boolean vibrate;

	public boolean isVibrate()
	{
		return vibrate;
	}

	public void setVibrate(boolean vibrate)
	{
		this.vibrate = vibrate;
	}

	private int targetId;

	public int getTargetId()
	{
		return targetId;
	}

	public void setTargetId(int targetId)
	{
		this.targetId = targetId;
	}
}
