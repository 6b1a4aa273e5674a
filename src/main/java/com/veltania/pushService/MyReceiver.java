/*
 * Handles push broadcasts. It logs every intent it receives along with its extras. When the user
 * opens a notification, it parses the JSON extra into a message type and starts a screen in a new
 * task. A type with an id opens the message type list, given that id and name; otherwise the
 * custom push screen opens.
 */
package com.veltania.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.veltania.Entity.MsgType;
import com.veltania.KT_Activity.SysMsgTypeListActivity;
import com.veltania.tools.ToolAnalysisData;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	/** 推送服务的广播：用户点开了通知；附加信息（JSON）在 EXTRA_EXTRA 中 */
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
/**
 * Overwritten each time a notification is opened; it is only read within that same call.
 */
MsgType msgType;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		// 用户点开通知：推送附加的消息类型打开对应的消息类型列表，没有类型时打开推送页面
		if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) && bundle != null) {
			// A missing extra skips parsing and uses a fresh MsgType instead.
			msgType = bundle.getString(EXTRA_EXTRA) == null ? new MsgType() : ToolAnalysisData.JsonData(bundle.getString(EXTRA_EXTRA));
			Intent open = new Intent(context, msgType.getMsg_type_id() == null ? CustomActivity.class : SysMsgTypeListActivity.class);
			open.putExtra("msg_type_id", msgType.getMsg_type_id());
			open.putExtra("msg_type_name", msgType.getMsg_type_name());
			// A receiver's context is not an activity, so starting one requires the new-task flag.
			open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(open);
		}
	}

	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// a broadcast without extras has no bundle
		if (bundle == null) {
			return sb.toString();
		}
		for (String key : bundle.keySet()) {
			sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
		}
		return sb.toString();
	}






}
