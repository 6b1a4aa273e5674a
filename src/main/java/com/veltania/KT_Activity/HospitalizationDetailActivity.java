/*
 * Shows the details of one hospital stay. onCreate binds the views and reads the visit number
 * (jzlsh) and org_code from the launching intent, then sub posts a YWZF0011 request carrying both.
 * parseJson2 passes the reply to ToolAnalysisData, whose messages reach handler_YWZF11. That
 * handler fills the text views and the arrears label, or reacts to logout, transport failure or a
 * server error. The recharge button opens Prepaid_PaymentActivity for the same visit.
 */
package com.veltania.KT_Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.Hospitalization_listRes;
import com.veltania.Entity.YWZFZhuyuanRequest;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;

import org.json.JSONException;

/**
 * 住院详情
 *
 */
public class HospitalizationDetailActivity extends BaseActivity {

	private ImageView back;
	private TextView head_title;
	private TextView name;
	private TextView type;
	private TextView doc_name;
	private TextView phone_num;
	private TextView treatcard_type;
	private TextView treatcard_num;
	private TextView card_type;
	private TextView card_num;
	private TextView area;
	private TextView bed_num;
	private TextView in_hos_date;
	private TextView leave_hosp_date;
	private TextView diagnosis;
	private TextView amount;
	private TextView balance;
	private TextView recharge_btn;
	/**
	 * jzlsh and org_code are read from the intent in Bindviews. Both go into the YWZF0011 request
	 * and are passed on to the recharge screen.
	 */
	private String jzlsh;
	private String org_code;
	private TextView is_arrears;

	// 返回值
	private Hospitalization_listRes obj = new Hospitalization_listRes();

	/**
	 * The empty layout is hidden only after a successful reply fills the fields. In the error
	 * branches it stays as the layout declares it.
	 */
	protected EmptyLayout empty_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospitalization_info);
		// mContext must be set before Bindviews, because the recharge listener and the handler's
		// toast both use it.
		mContext = this;
		Bindviews();
		// sub must run after Bindviews, since Bindviews is where jzlsh and org_code are read from
		// the intent. Called earlier, it would send null values.
		sub();
	}

	private void Bindviews() {

		back = (ImageView) findViewById(R.id.head_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("住院详情");

		empty_layout = (EmptyLayout) findViewById(R.id.empty_layout);

		Intent intent = this.getIntent();
		jzlsh = intent.getStringExtra("jzlsh");
		org_code = intent.getStringExtra("org_code");

		name = (TextView) findViewById(R.id.name);
		type = (TextView) findViewById(R.id.type);
		doc_name = (TextView) findViewById(R.id.doc_name);
		phone_num = (TextView) findViewById(R.id.phone_num);
		treatcard_type = (TextView) findViewById(R.id.treatcard_type);
		treatcard_num = (TextView) findViewById(R.id.treatcard_num);
		card_type = (TextView) findViewById(R.id.card_type);
		card_num = (TextView) findViewById(R.id.card_num);
		area = (TextView) findViewById(R.id.area);
		bed_num = (TextView) findViewById(R.id.bed_num);
		in_hos_date = (TextView) findViewById(R.id.in_hos_date);
		leave_hosp_date = (TextView) findViewById(R.id.leave_hosp_date);
		diagnosis = (TextView) findViewById(R.id.diagnosis);
		amount = (TextView) findViewById(R.id.amount);
		balance = (TextView) findViewById(R.id.balance);
		recharge_btn = (TextView) findViewById(R.id.recharge_btn);
		is_arrears = (TextView) findViewById(R.id.is_arrears);
		// The button forwards the same jzlsh and org_code, so the payment screen works on the
		// visit shown here.
		recharge_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				Intent intent = new Intent(mContext, Prepaid_PaymentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("record_list", HospitalizationDetailActivity.this.getIntent().getSerializableExtra("record_list"));
				intent.putExtra("jzlsh", jzlsh);
				intent.putExtra("org_code", org_code);
				startActivity(intent);
			}
		});
	}

	@Override
	public void parseJson2(int what, JSONObject result, String parmetNumber, int errorCode, Object extra) throws JSONException {
		// Only replies posted under the tag "YWZF0011" by sub are handled. Replies with any other
		// tag are ignored here.
		if (parmetNumber.equals("YWZF0011")) {
			// The handler returned by ToolAnalysisData replaces the field, and the messages it
			// delivers are handled by handleMessage below.
			handler_YWZF11 = ToolAnalysisData.getHandler(result, handler_YWZF11, null, null, Hospitalization_listRes.class, null);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler_YWZF11 = new Handler() {
		@SuppressLint("ResourceAsColor")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what picks the outcome. 1 carries a Hospitalization_listRes, 2001 forces a
			// logout and 1002 means the request failed. Any other value carries a BaseResponse
			// whose ret_info is shown as a toast.
			switch (msg.what) {
			case 1:
				// 成功！
				obj = (Hospitalization_listRes) msg.obj;

				name.setText(Global.getInstance().Turnnulls(obj.getName()));
				doc_name.setText(Global.getInstance().Turnnulls(obj.getYsmc()));
				treatcard_type.setText(Tools.treatcard_type(obj.getCard_type()));
				treatcard_num.setText(Global.getInstance().Turnnulls(obj.getCard_no()));
				card_type.setText(Tools.id_type(obj.getId_type()));
				card_num.setText(Global.getInstance().Turnnulls(obj.getId_no()));
				area.setText(Global.getInstance().Turnnulls(obj.getOutwardarea()));
				bed_num.setText(Global.getInstance().Turnnulls(obj.getCwh()));
				in_hos_date.setText(Global.getInstance().TurnDate(obj.getRysj()));
				leave_hosp_date.setText(Global.getInstance().TurnDate(obj.getCysj()));

				diagnosis.setText(Global.getInstance().Turnnulls(obj.getJbmc()));
				amount.setText(Global.getInstance().Turnnulls(obj.getYjjze()));
				balance.setText(Global.getInstance().Turnnulls(obj.getYjjye()));
				// The arrears label comes from yjjye parsed as a float. "0" or "35.5" gives 未欠费 in
				// grey, and "-120.5" gives 已欠费 in red. When yjjye is null neither branch runs, so
				// the label keeps its layout text.
				if ((obj.getYjjye() != null) && (Float.parseFloat(obj.getYjjye().toString()) >= 0.0F)) {
					is_arrears.setText("未欠费");
					is_arrears.setTextColor(Color.parseColor("#999999"));
				} else if ((obj.getYjjye() != null) && (Float.parseFloat(obj.getYjjye().toString()) < 0.0F)) {
					is_arrears.setText("已欠费");
					is_arrears.setTextColor(Color.parseColor("#EC7F7C"));
				}
				// 隐藏空布局
				empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);

				break;
			case 2001:// 请重新登陆
				Util.LogoutListener(HospitalizationDetailActivity.this);
				break;
			case 1002:// 请求失败
				Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			default:
				// 错误
				BaseResponse br = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(br.getRet_info());
				break;
			}
		}
	};

	private void sub() {
		// This local obj shadows the field of the same name. It is the request body, not the
		// response.
		YWZFZhuyuanRequest obj = new YWZFZhuyuanRequest();

		obj.setJzlsh(jzlsh);
		obj.setOrg_code(org_code);

		// The same code "YWZF0011" is used to serialize the request and to tag the post. The tag
		// is what parseJson2 matches to route the reply.
		String str = JsonTool.complexMap2JsonM9ByRequest("YWZF0011", obj);
		postNetworkString(Global.HOST, str, "YWZF0011");
	}
}
