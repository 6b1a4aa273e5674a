/*
 * Device menu for one resident. onCreate reads the serialized resident extra, takes its id card
 * and name, and immediately posts the "hqsbch" request to look up the bound device. The reply
 * reaches handler_getimei through parseJson2 and ToolAnalysisData, and the handler stores the
 * returned imei. The yuzhi, position and abnormal_data buttons each open their screen with that
 * imei. While the imei is still null or empty, for example when a button is clicked before the
 * reply arrives, they show a toast instead.
 */
package com.veltania.KT_Activity.Bracelet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHCheckResponse;
import com.veltania.Entity.BraceletSH.SHGetImeiResquest;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;

import org.json.JSONException;

public class BraceletSHDocMainActivity extends BaseActivity {
	@Bind(R.id.head_title)
	TextView headTitle;

	private ResidentInfoResponse residentInfoResponse;
	private String idcard;
	private String name;
	private String Imei;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sh_doc_main);
		ButterKnife.bind(this);
		mContext = this;
		
		// The resident extra must be present, because idcard and name are read from it right after
		// this check.
		if (getIntent().getExtras().getSerializable("resident") != null) {
			residentInfoResponse =(ResidentInfoResponse) getIntent().getExtras().getSerializable("resident");
		}
		idcard =residentInfoResponse.getIdcard() ;
		name =residentInfoResponse.getName();
		
		headTitle.setText("设备");
		// The lookup runs once in onCreate, so Imei is not refreshed when the screen is resumed.
		sub();
	}
	
	private void sub() {
		// The dialog is closed at the start of handleMessage for every reply, whatever its what
		// value.
		loadingDialog.showDialog(this, "稍等，正在查询用户设备...");
		SHGetImeiResquest shGetImeiResquest = new SHGetImeiResquest();
		shGetImeiResquest.setIdCard(idcard);
		shGetImeiResquest.setName(name);
		String requestString = JsonTool.complexMap2JsonM9ByRequest("hqsbch",
				shGetImeiResquest);
		postNetworkString(Global.HOST, requestString, "hqsbch");
	}

	@Override
	public void parseJson2(int ARG1, JSONObject jsonObject, String order_name,
			int code, Object mTag) throws JSONException {
		if (order_name.equals("hqsbch")) {
			// This reply is also mapped with SHCheckResponse, but with no "data" key, unlike the
			// check signs request.
			handler_getimei = ToolAnalysisData.getHandler(jsonObject,
					handler_getimei, null, null, SHCheckResponse.class, null);
		}
	}

	private Handler handler_getimei = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			switch (msg.what) {
			// A what of 1 with a null imei and a what of 1002 both leave Imei unset, so the menu
			// buttons keep showing the not-bound toast.
			case 1:
				SHCheckResponse shCheckResponse = (SHCheckResponse) msg.obj;
				if (shCheckResponse.getImei()!= null) {
					Imei =shCheckResponse.getImei().toString() ;
				}else{
					MyApplication.showToastShort("该用户未绑定设备");
				}
				break;
			case 1002:
				MyApplication.showToastShort("用户未绑定设备或设备未开启");
				break;
			default:
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				// A ret_info of "success" is not shown, while any other non-null value is shown as
				// a toast.
				if (baseResponse.getRet_info() != null
						&& !baseResponse.getRet_info().equals("success")) {
					MyApplication.getInstance();
					MyApplication.showToastShort(baseResponse.getRet_info()
							.toString());
				}
				break;
			}
		}
	};

	@OnClick(R.id.head_back)
	public void back() {
		finish();
	}

	@OnClick(R.id.yuzhi_set)
	public void yuzhi() {
		// The same null-or-empty test guards all three buttons, so none opens a screen until an
		// imei has been stored.
		if (Imei != null && !Imei.equals("")) {
			Intent i = new Intent(mContext, BraceletSHDocYuZhiActivity.class);
			i.putExtra("imei", Imei);
			startActivity(i);
		}else{
			MyApplication.showToastShort("该用户未绑定设备");
		}
	}

	@OnClick(R.id.position)
	public void position() {
		if (Imei != null && !Imei.equals("")) {
			Intent i = new Intent(mContext, BraceletSHDocPositionActivity.class);
			i.putExtra("imei", Imei);
			startActivity(i);
		}else{
			MyApplication.showToastShort("该用户未绑定设备");
		}
	}

	@OnClick(R.id.abnormal_data)
	public void abnormal_data() {
		if (Imei != null && !Imei.equals("")) {
			Intent i = new Intent(mContext, BraceletSHDocAbnormalActivity.class);
			i.putExtra("imei", Imei);
			startActivity(i);
		}else{
			MyApplication.showToastShort("该用户未绑定设备");
		}
	}
}
