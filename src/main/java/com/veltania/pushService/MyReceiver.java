package com.veltania.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.veltania.Entity.MsgType;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
MsgType msgType;
	@Override
	public void onReceive(Context context, Intent intent) {
		// getExtras returns null for an intent without extras, and printBundle accepts that.
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));


	}

	/**
	 * Never returns null; a null bundle yields an empty string.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// a broadcast without extras has no bundle
		if (bundle == null) {
			return sb.toString();
		}
		for (String key : bundle.keySet()) {
		}
		return sb.toString();
	}






}
