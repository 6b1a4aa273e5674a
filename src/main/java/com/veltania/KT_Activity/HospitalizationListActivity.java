/*
 * Lists the hospital stays of the currently chosen patient and opens a follow-up screen for a
 * tapped row. The patient's name and ID number start from stored properties. subHos sends them as
 * a YWZF0005 request, and parseJson2 hands the reply to ToolAnalysisData along with the
 * "details"/"detail" keys and the shared list. The handler then refreshes the adapter or sets the
 * error layout. hospitalzation_flag from the intent decides whether a tap opens the detail screen,
 * the prepaid payment screen or a browser page. Tapping the title opens a patient picker, and a
 * confirmed choice replaces the patient and reloads the list.
 */
package com.veltania.KT_Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.Hospitalization_list;
import com.veltania.Entity.Hospitalization_listRes;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.adapter.HospitalizationListAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 住院信息列表页
 *
 */
public class HospitalizationListActivity extends BaseActivity {

	private ImageView back;
	private TextView choose_hos;
	private TextView patientName;
	private ListView hospitalizationList;
	private HospitalizationListAdapter hospitalizationListAdapter;
	/**
	 * This one list is shared by the adapter, the handler, the item click listener and
	 * ToolAnalysisData, so a click position indexes straight into it.
	 */
	private ArrayList<Hospitalization_listRes> mHospitalization = new ArrayList<Hospitalization_listRes>();
	private EmptyLayout mError_layout;

	/**
	 * These values are read once, when the activity object is created. After that only
	 * onActivityResult changes them.
	 */
	private String BRXM = Global.getInstance().getProperty("choose_patient_name"); // 默认患者的姓名
	private String IDCARD = Global.getInstance().getProperty("choose_patient_idcard"); // 默认患者的身份证号
	private String phone = Global.getInstance().getProperty("choose_patient_phone"); // 默认患者的电话号码

	/**
	 * The flag chooses the screen a tapped row opens. When it is null, taps do nothing.
	 */
	private String hospitalzation_flag; // 住院入口的标记
	/**
	 * Every assignment in this class sets the flag to true. As a result, each successful reply
	 * replaces the list contents rather than appending to them.
	 */
	private boolean sendMessageFlag = true;

	@Override
	public void onResume() {
		super.onResume();
		sendMessageFlag = true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospitalization_list);
		mContext = this;

		mError_layout = (EmptyLayout) findViewById(R.id.error_layout);
		// Tapping the error or empty layout sends the request again.
		mError_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				sendMessageFlag = true;
				subHos();
			}
		});
		sendMessageFlag = true;
		// The request goes out before the remaining views are bound. Its reply arrives later
		// through handler.
		this.subHos();

		Intent intent = this.getIntent();
		hospitalzation_flag = intent.getStringExtra("hospitalzation_flag");

		back = (ImageView) findViewById(R.id.head_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HospitalizationListActivity.this.finish();
			}
		});

		patientName = (TextView) findViewById(R.id.head_title);
		patientName.setText(BRXM);
		// Request code 1 opens the patient picker. Its result is handled in onActivityResult.
		patientName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, ChoosePatientActivity.class);
				intent.putExtra("from_flag", "HospitalizationList");
				HospitalizationListActivity.this.startActivityForResult(intent, 1);
			}
		});

		choose_hos = (TextView) findViewById(R.id.choose_hos);
		choose_hos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			}
		});

		hospitalizationList = (ListView) findViewById(R.id.hospitalization_list);

		hospitalizationListAdapter = new HospitalizationListAdapter(mContext, R.layout.hospitalization_item, mHospitalization);
		hospitalizationList.setAdapter(hospitalizationListAdapter);
		hospitalizationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// The switch runs only for a non-null flag. Each case builds its intent from the
				// row at the tapped position.
				if (hospitalzation_flag != null) {
					switch (hospitalzation_flag) {
					case "zyxx": // 住院信息
						// HospitalizationDetailActivity reads these two extras to build its own
						// YWZF0011 request.
						intent = new Intent(mContext, HospitalizationDetailActivity.class);
						intent.putExtra("jzlsh", mHospitalization.get(position).getJzlsh());
						intent.putExtra("org_code", mHospitalization.get(position).getOrg_code());
						break;
					case "yjjcz": // 押金及充值
						// The payment screen also receives the hospital's org_name, along with the
						// visit number and org code.
						intent = new Intent(mContext, Prepaid_PaymentActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("record_list", mHospitalization.get(position));
						intent.putExtra("jzlsh", mHospitalization.get(position).getJzlsh());
						intent.putExtra("org_code", mHospitalization.get(position).getOrg_code());
						intent.putExtra("org_name", mHospitalization.get(position).getOrg_name());
						break;
					case "czjl": // 充值记录
						// The czjl, cyjs and rqd cases all open BrowserActivity. The page address
						// is built from the stored access token, the member number and the row's
						// jzlsh and org_code, and a title is passed with it.
						intent = new Intent(mContext, BrowserActivity.class);
						intent.putExtra("url", "https://health-portal.example:8090/HospitalBill/depositlist?access_token="
								+ Global.getInstance().getProperty("user.access_token") + "&member_num=" + Global.getInstance()
								.getProperty("user.member_num") + "&jzlsh="
								+ mHospitalization.get(position).getJzlsh()
								+ "&org_code="
								+ mHospitalization.get(position).getOrg_code()
								+ "&stype=app");
						intent.putExtra("title", "充值记录");

						break;
					case "cyjs": // 出院结算
						intent = new Intent(mContext, BrowserActivity.class);
						intent.putExtra("url", "https://health-portal.example:8090/HospitalBill/DischargeSettlement?access_token="
								+ Global.getInstance().getProperty("user.access_token") + "&member_num=" + Global.getInstance()
								.getProperty("user.member_num") + "&jzlsh="
								+ mHospitalization.get(position).getJzlsh()
								+ "&org_code="
								+ mHospitalization.get(position).getOrg_code()
								+ "&stype=app");
						intent.putExtra("title", "出院结算");
						break;
					case "rqd": // 日清单
						intent = new Intent(mContext, BrowserActivity.class);
						intent.putExtra("url", "https://health-portal.example:8090/HospitalBill/costreport?access_token="
								+ Global.getInstance().getProperty("user.access_token") + "&member_num=" + Global.getInstance()
								.getProperty("user.member_num") + "&jzlsh="
								+ mHospitalization.get(position).getJzlsh()
								+ "&org_code="
								+ mHospitalization.get(position).getOrg_code()
								+ "&stype=app");
						intent.putExtra("title", "日清单查询");
						break;
					}
					startActivity(intent);
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// On success the list is cleared (the flag is true), the new rows are appended, the
			// adapter is notified and the overlay is hidden.
			case 1:
				// 成功！
				if (sendMessageFlag) {
					mHospitalization.clear();
				}
				ArrayList<Hospitalization_listRes> obj = (ArrayList<Hospitalization_listRes>) msg.obj;
				mHospitalization.addAll(obj);
				hospitalizationListAdapter.notifyDataSetChanged();
				mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				break;
			// What 3 means no records. The list keeps whatever it held, and the overlay shows
			// 暂无信息.
			case 3:// 无数据
				mError_layout.setErrorType(EmptyLayout.NODATA);
				mError_layout.setErrorMessage("暂无信息");
				break;
			case 2001:// 请重新登陆
				Util.LogoutListener(HospitalizationListActivity.this);
				break;
			case 1002:// 请求失败
				// The network error layout stays tappable, and its click listener sends the
				// request again.
				mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			default:
				// Any other code is treated as a server error. The overlay shows the no-data state
				// and the server's ret_info appears as a toast.
				mError_layout.setErrorType(EmptyLayout.NODATA);
				// 错误
				BaseResponse br = (BaseResponse) msg.obj;
				MyApplication.getInstance().showToastShort(br.getRet_info());
				break;
			}
		}
	};

	private void subHos() {
		// The loading state stays until handler sets one of the outcome states.
		mError_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
		Hospitalization_list hospitalization_list = new Hospitalization_list();
		hospitalization_list.setBrxm(BRXM);
		// The ID type is fixed to "01" and IDCARD is used as the number. The patient's phone is
		// not sent.
		hospitalization_list.setId_type("01");
		hospitalization_list.setSfzhm(IDCARD);
		String str = JsonTool.complexMap2JsonM9ByRequest("YWZF0005", hospitalization_list);
		postNetworkString(Global.HOST, str, "YWZF0005");
	}

	@Override
	public void parseJson2(int what, JSONObject result, String parmetNumber, int errorCode, Object extra) throws JSONException {
		// Only replies tagged "YWZF0005" are parsed. The keys "details"/"detail" and
		// mHospitalization are passed to ToolAnalysisData together with the handler.
		if (parmetNumber.equals("YWZF0005")) {
			handler = ToolAnalysisData.getHandler(result, handler, "details", "detail", Hospitalization_listRes.class, mHospitalization);
		}
	}

	@SuppressWarnings("null")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any RESULT_OK result replaces the patient and reloads the
		// list. A cancelled pick leaves everything unchanged.
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();

			patientName.setText(data.getStringExtra("name"));
			IDCARD = data.getStringExtra("idcard");
			BRXM = data.getStringExtra("name");
			phone = data.getStringExtra("phone");
			// The reply to this reload replaces the previous patient's rows, because
			// sendMessageFlag is still true.
			this.subHos();

		}
	}
}
