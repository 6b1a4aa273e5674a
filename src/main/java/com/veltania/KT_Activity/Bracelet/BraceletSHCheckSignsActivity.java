/*
 * Shows the latest sign readings of the logged-in member. Each onResume posts the "cxxlhxy1"
 * request, and the base class hands the reply to parseJson2. ToolAnalysisData then turns it into a
 * message for handler. That handler fills in heart rate, blood pressure, the normal or abnormal
 * check boxes, the times and the ranges, or else shows the server's message as a toast. The imei
 * extra from the launching intent is only passed on to the heart and blood pressure detail
 * screens.
 */
package com.veltania.KT_Activity.Bracelet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHCheckRequest;
import com.veltania.Entity.BraceletSH.SHCheckResponse;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import org.json.JSONException;

public class BraceletSHCheckSignsActivity extends BaseActivity {

	@Bind(R.id.empty_layout)
	EmptyLayout emptyLayout;
	@Bind(R.id.head_title)
	TextView headTitle;

	@Bind(R.id.show_xinlv)
	TextView hreart_tv;
	@Bind(R.id.show_status_xinlv)
	CheckBox show_status_xinlv;

	@Bind(R.id.show_status_xueya)
	CheckBox show_status_xueya;
 	@Bind(R.id.show_xueya)
	TextView show_xueya;


 	@Bind(R.id.measure_time1)
	TextView measure_time1;
 	@Bind(R.id.measure_time2)
	TextView measure_time2;
	
	@Bind(R.id.tv_heart_range)
	TextView tv_heart_range;

	@Bind(R.id.tv_pressure_range)
	TextView tv_pressure_range;

	/**
	 * Stays null when the launching intent has no imei extra, and is then forwarded as null by
	 * heart and bloodpressure.
	 */
	String Imei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sh_cktz);
		ButterKnife.bind(this);
		mContext = this;
		headTitle.setText("查看体征");
		if (getIntent() != null) {
			Imei = getIntent().getStringExtra("imei");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requesting here rather than in onCreate refreshes the readings each time the screen
		// comes back, for example after returning from a detail screen.
		sub();
	}

	private void sub() {
		// The loading state is hidden again at the start of handleMessage, whatever the reply
		// turns out to be.
		emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

		SHCheckRequest shCheckRequest = new SHCheckRequest();
		// The request is keyed by the member number stored in Global under user.member_num, not by
		// the Imei from the intent.
		shCheckRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));
		String requestString = JsonTool.complexMap2JsonM9ByRequest("cxxlhxy1", shCheckRequest);
		// The same "cxxlhxy1" name tags the request so that parseJson2 can recognise its reply.
		postNetworkString(Global.HOST, requestString, "cxxlhxy1");
	}

	@Override
	public void parseJson2(int ARG1, JSONObject jsonObject, String order_name, int code, Object mTag) throws JSONException {
		if (order_name.equals("cxxlhxy1")) {
			// The Handler returned by getHandler replaces the field, so later messages go to
			// whatever getHandler returns.
			handler = ToolAnalysisData.getHandler(jsonObject, handler, "data",
					null, SHCheckResponse.class, null);
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			// A what of 1 carries an SHCheckResponse; every other value is treated as a
			// BaseResponse whose ret_info may be shown as a toast.
			switch (msg.what) {
				case 1://查看体征
					SHCheckResponse shCheckResponse = (SHCheckResponse) msg.obj;
					hreart_tv.setText(shCheckResponse.getHeartrate()); //显示心率
					show_xueya.setText(shCheckResponse.getSdp() + "/" + shCheckResponse.getDbp()); //显示血压


					// Only the exact string "0" counts as normal (unchecked, 正常). A null or any
					// other value, such as "1", leaves the box checked and labelled 异常. The blood
					// pressure box below follows the same rule.
					if (shCheckResponse.getIsheartNormal() != null
							&& shCheckResponse.getIsheartNormal().equals("0")) {
						show_status_xinlv.setChecked(false);
						show_status_xinlv.setText("正常");
					}else{
						show_status_xinlv.setChecked(true);
						show_status_xinlv.setText("异常");
					}

					if (shCheckResponse.getIsPressureNormal() != null
							&& shCheckResponse.getIsPressureNormal().equals("0")) {
						show_status_xueya.setChecked(false);
						show_status_xueya.setText("正常");
					}else{
						show_status_xueya.setChecked(true);
						show_status_xueya.setText("异常");
					}

					// Both time labels show the same createTime value.
					measure_time2.setText(shCheckResponse.getCreateTime());
					measure_time1.setText(shCheckResponse.getCreateTime());

					tv_pressure_range.setText(shCheckResponse.getPressureNormalRange().toString());
					tv_heart_range.setText(shCheckResponse.getHeartNormalRange().toString());

					break;
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					// A ret_info that prints as the text "null" is skipped just like a real null,
					// so no toast ever reads null.
					if (baseResponse.getRet_info() != null && !baseResponse.getRet_info().toString().equals("null")) {
						MyApplication.getInstance();
						MyApplication.showToastShort(baseResponse.getRet_info().toString());
					}
					break;
			}
		}
	};
	
	@OnClick(R.id.rl_ck_heart)
	public void heart(View view) {
		Intent i = new Intent(mContext, BraceletHeartActivity.class);
		i.putExtra("imei", Imei);
		startActivity(i);
	}
	
	@OnClick(R.id.rl_ck_bloodpressure)
	public void bloodpressure(View view) {
		Intent i = new Intent(mContext, BraceletBloodPressureActivity.class);
		i.putExtra("imei", Imei);
		startActivity(i);
	}

	@OnClick(R.id.head_back)
	public void back() {
		finish();
	}
}
