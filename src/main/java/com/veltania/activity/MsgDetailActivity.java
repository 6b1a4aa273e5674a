/*
 * Shows the detail of one message. onCreate binds the views, reads msg_id from the launching
 * intent and posts a YW0006 request built from the member or doctor id stored in Global. The reply
 * arrives in parseJson2, which passes it with the current handle to ToolAnalysisData.getHandler
 * and keeps the handler that call returns. handle then fills the title, text, send time and type
 * label from the first MsgDetailResponse, or switches empty_layout to its network-error state with
 * a message. BindView runs before the request is posted, so the views and empty_layout that
 * handleMessage writes into are already assigned.
 */
package com.veltania.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.MessageListRequest;
import com.veltania.Entity.MsgDetailResponse;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 消息详情界面
 * 
 *
 */
public class MsgDetailActivity extends BaseActivity {
	TextView ts_details_title, ts_details_type, ts_details_time,
			ts_details_text;
	private EmptyLayout empty_layout;
	String title = null, content = null;

	LinearLayout head_back;
	TextView head_title;
	String msg_id = null;
	/**
	 * Message codes: 1 carries an ArrayList of MsgDetailResponse, and only its first entry is
	 * shown; 1002 is a network failure with a fixed text; any other code carries a BaseResponse
	 * whose ret_info is shown both in empty_layout and as a toast.
	 */
	public Handler handle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				ArrayList<MsgDetailResponse> resList = (ArrayList<MsgDetailResponse>) msg.obj;
				ts_details_title.setText(resList.get(0).getMsg_title());
				ts_details_text.setText(resList.get(0).getMsg_content());
				ts_details_time.setText(resList.get(0).getMsg_send_time());
				String type = resList.get(0).getMsg_type_id();
				ts_details_type.setText(setType(type));
				// 4: hide the empty layout
				empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				break;
			case 1002:
				// 1: network error state
				empty_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				empty_layout.setErrorMessage("网络连接失败！");
				Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			default:
				BaseResponse brs = (BaseResponse) msg.obj;
				empty_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				empty_layout.setErrorMessage(brs.getRet_info());
				MyApplication.showToast(brs.getRet_info());
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msg_details);
		BindView();
		Intent hintent = getIntent();
		if (hintent != null) {
			getIntent().getExtras();
			// msg_id is null from its initializer at this point, so the extra is read each time a
			// new instance is created.
			if (msg_id == null)
				msg_id = hintent.getStringExtra("msg_id");
			MessageListRequest req = buildRequest();
			subMsgDetail(req);
		}
	}

	/**
	 * A member id takes priority over a doctor id. A non-empty user.member_num sets member "1" and
	 * main_healith_id; otherwise a non-empty doc.doctor_id sets member "2" and doc_code. With
	 * neither, the request carries only msg_id, or nothing at all if msg_id is null too.
	 */
	private MessageListRequest buildRequest() {
		MessageListRequest req = new MessageListRequest();
		if (Global.getInstance().getProperty(
				"user.member_num") != null
				&& "".equals(Global.getInstance().getProperty(
						"user.member_num")) != true) {
			req.setMember("1");
			req.setMain_healith_id(Global.getInstance().getProperty(
					"user.member_num"));
		} else if (Global.getInstance()
				.getProperty("doc.doctor_id") != null
				&& "".equals(Global.getInstance().getProperty(
						"doc.doctor_id")) != true) {
			req.setMember("2");
			req.setDoc_code(Global.getInstance().getProperty(
					"doc.doctor_id"));
		}
		if (msg_id != null) {
			req.setMsg_id(msg_id);
		}

		return req;
	}

	/**
	 * 详情
	 * 
	 * @param requestEntity
	 *            请求请求参数
	 */
	private void subMsgDetail(MessageListRequest requestEntity) {
		String json = JsonTool.complexMap2JsonM9ByRequest("YW0006",
				requestEntity);
		postNetworkString(Global.HOSTHD, json, "YW0006");
	}

	@Override
	public void parseJson2(int id, JSONObject object, String serviceName,
			int errorType, Object msgdata) throws JSONException {
		// Only YW0006 replies are handled, and any other service name is ignored.
		switch (serviceName) {

		case "YW0006":
			handle = ToolAnalysisData.getHandler(object, handle, null, "msg",
					MsgDetailResponse.class, null);
		}
	}

	private void BindView() {
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MsgDetailActivity.this.finish();
			}
		});
		head_title.setText("消息详情");
		ts_details_title = (TextView) findViewById(R.id.ts_details_title);
		ts_details_type = (TextView) findViewById(R.id.ts_details_type);
		ts_details_time = (TextView) findViewById(R.id.ts_details_time);
		ts_details_text = (TextView) findViewById(R.id.ts_details_text);
		ts_details_title.setText(title);
		ts_details_text.setText(content);
		empty_layout = (EmptyLayout) findViewById(R.id.empty_layout);
	}

	/**
	 * Maps the message type code to its label. Codes 3 and 5 both give 交易提醒, and any code outside
	 * 1 to 5 falls through to 公告, so "7" shows 公告.
	 */
	private String setType(String msgtype) {
		String type;
		switch (msgtype) {

		case "1":
			type = "系统消息";

			break;
		case "2":
			type = "就诊提醒";
			break;
		case "3":
			type = "交易提醒";
			break;
		case "4":
			type = "健康资讯";
			break;
		case "5":
			type = "交易提醒";
			break;
		default:
			type = "公告";
			break;
		}
		return type;

	}

}
