/*
 * Asks the HD gateway for the current call number of one appointment and shows it in a dialog.
 * getNumber copies the appointment's fields into a CurrentNumber, shows a loading dialog and posts
 * the request under tag YKT0009 through a NetworkImplHD bound to this object. The reply reaches
 * parseJson2 on the main thread and is handed to ToolAnalysisData.getHandler with handler_getNum.
 * The handler's message closes the loading dialog and then either toasts the error text or opens
 * the number dialog.
 */
package com.veltania.tools;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CurrentNumber;
import com.veltania.Entity.CurrentNumberResponse;
import com.veltania.Entity.UserMyAppointmentResponse;
import com.veltania.activity.R;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImplHD;
import com.veltania.util.LoadingDialog;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;

/**
 * 查询一条预约的当前叫号（YKT0009），在弹框里显示当前序号、我的序号和前面等候的人数。
 */
public class ToolsGetCurrentNum implements NetworkCallback {
	private final Context mContext;
	private final NetworkImplHD networkImplHD;
	/**
	 * One loading dialog is reused: getNumber shows it, and the handler closes it before it
	 * handles either success or error.
	 */
	private final LoadingDialog loadingDialog = new LoadingDialog();

	public ToolsGetCurrentNum(Context context, UserMyAppointmentResponse response) {
		mContext = context;
		// The network helper takes this object as its callback, so the YKT0009 reply comes back to
		// parseJson2 below.
		networkImplHD = new NetworkImplHD(context, this);
	}

	/** 按预约的医院、日期、科室、医生和序号查询叫号 */
	public void getNumber(UserMyAppointmentResponse response) {
		CurrentNumber number = new CurrentNumber();
		number.setORG_CODE(response.getHospital_id());
		number.setGHRQ(response.getSchedule_date());
		number.setGHKSDM(response.getDepartment_id());
		number.setGHYSBH2(response.getDoctor_id());
		number.setMZSJ(response.getOut_time());
		number.setNUM(response.getReg_num());
		number.setGHYZM(response.getQhyzm());
		number.setYYGHWYM(response.getYyghwym());
		loadingDialog.showDialog(mContext, "请求中");
		RequestParams params = new RequestParams();
		// JsonTool serialises the request under the code YKT0009, and the result is sent in the
		// form field XmlString that the HD gateway reads.
		params.add("XmlString", JsonTool.complexMap2JsonM9ByRequest("YKT0009", number));
		postNetwork(Global.HOSTHD, params, "YKT0009");
	}

	/**
	 * The Handler is built with the no-argument constructor, so this object must be created on a
	 * thread that has a Looper, normally the main thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler_getNum = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			// Any what other than 1 is treated as an error, and msg.obj is then read as a
			// BaseResponse to get the ret_info text.
			if (msg.what != 1) {
				BaseResponse obj = (BaseResponse) msg.obj;
				Toast.makeText(mContext, obj.getRet_info(), Toast.LENGTH_SHORT).show();
				return;
			}
			CurrentNumberResponse current = (CurrentNumberResponse) msg.obj;
			final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
			// show() comes before setContentView so that the custom layout replaces the content
			// the dialog sets up when it is first shown. With setCancelable(false), the close area
			// is the only way to dismiss it.
			dlg.show();
			dlg.setCancelable(false);
			Window window = dlg.getWindow();
			window.setContentView(R.layout.dialog_getcurretnum);
			((TextView) window.findViewById(R.id.curnum_tv)).setText(Global.getInstance().Turnnulls(current.getCUR_NUM()));
			((TextView) window.findViewById(R.id.regnum_tv)).setText(Global.getInstance().Turnnulls(current.getREG_NUM()));
			((TextView) window.findViewById(R.id.leftnum_tv)).setText(Global.getInstance().Turnnulls(current.getWAIT_RS()));
			LinearLayout ll_close = (LinearLayout) window.findViewById(R.id.ll_close);
			ll_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dlg.dismiss();
				}
			});
		}
	};

	@Override
	public void parseJson(int code, org.json.JSONObject response, String tag, int requestCode, Object object) throws JSONException {
	}

	@Override
	public void parseJson2(int code, JSONObject response, String tag, int requestCode, Object object) throws JSONException {
		if ("YKT0009".equals(tag)) {
			// Code is not checked, so both real replies and NetworkImpl's ret_code 500 failure
			// object go through ToolAnalysisData.getHandler. Its result replaces the handler
			// field.
			handler_getNum = ToolAnalysisData.getHandler(response, handler_getNum, "", "", CurrentNumberResponse.class, null);
		}
	}

	@Override
	public void getNetwork(String url, String tag) {
	}

	@Override
	public void postNetwork(String url, RequestParams params, String tag) {
		networkImplHD.loadData(url, params, tag, -1, null, NetworkImplHD.Request.Post);
	}

	@Override
	public void postNetworkString(String url, String params, String tag) {
		networkImplHD.loadDataStringByResponse(url, params, tag, -1, null, NetworkImplHD.Request.Post);
	}
}
