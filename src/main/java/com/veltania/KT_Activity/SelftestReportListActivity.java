/*
 * Shows a member's self-test reports in a list. onCreate binds the views, wires the back button
 * and row clicks, then calls sub() to post a GRTJ001 request. The reply comes back through
 * parseJson2, which routes it by request code to a Handler; that handler fills tijianResponses and
 * the adapter, or switches the empty layout to a no-data or error state. Tapping a row opens
 * SelftestReportActivity for that report. A second path, GRTJ002, decodes a returned Base64 report
 * into a PDF on external storage and opens it in a viewer.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.YiwuDoc.TiJianResquest;
import com.veltania.Entity.YiwuDoc.TijianResponse;
import com.veltania.activity.R;
import com.veltania.adapter.SelfReportAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.camera.ImageEcode;
import com.veltania.view.EmptyLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**自测报告列表
 *
 */
public class SelftestReportListActivity extends BaseActivity {

	@Bind(R.id.report_list)
	ListView reportList;

	/**
	 * Fixed target path for the decoded report; every GRTJ002 reply uses this same file name at
	 * the external storage root.
	 */
	private String filepath = Environment.getExternalStorageDirectory().toString() + File.separator +"tijianbaogao"+".pdf";

	@Bind(R.id.head_back)
	LinearLayout head_back;
	@Bind(R.id.head_title)
	TextView head_title;
	@Bind(R.id.empty_layout)
	EmptyLayout emptyLayout;

	private SelfReportAdapter selfReportAdapter;

	/**
	 * Backs both the adapter and the row-click lookup; handle's case 1 replaces it with the
	 * received list, so index i in a click maps to the list the adapter currently shows.
	 */
	private List<TijianResponse> tijianResponses = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selftest_report_list);
		// Must run before the view fields are touched; it fills reportList, head_back, head_title
		// and emptyLayout through the ViewBinder.
		ButterKnife.bind(this);
		mContext = this;
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		head_title.setText("健康小屋自测报告列表");

		reportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(mContext,SelftestReportActivity.class);
				// These extras are copied from this activity's own intent, so whoever starts this
				// screen must supply type, member_num and access_token for the detail screen to
				// receive them.
				intent.putExtra("type",getIntent().getStringExtra("type"));
				intent.putExtra("member_num",getIntent().getStringExtra("member_num"));
				intent.putExtra("access_token",getIntent().getStringExtra("access_token"));
				intent.putExtra("report_id",tijianResponses.get(i).getReportId());
				mContext.startActivity(intent);
			}
		});
		sub();
	}


	/**
	 * Builds the report-list request from the intent extras (type, member_num, idcard,
	 * access_token) and the logged-in doctor id, which fills both resEmpId and login_doctor_id;
	 * GRTJ001 is both the request code in the JSON and the tag parseJson2 switches on.
	 */
	private void sub() {
		TiJianResquest tiJianResquest = new TiJianResquest();
		tiJianResquest.setType(getIntent().getStringExtra("type"));
		tiJianResquest.setMember_num(getIntent().getStringExtra("member_num"));
		tiJianResquest.setIdcard(getIntent().getStringExtra("idcard"));
		tiJianResquest.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
		tiJianResquest.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
		tiJianResquest.setAccess_token(getIntent().getStringExtra("access_token"));
		String s = JsonTool.complexMap2JsonM9ByRequestDoc("GRTJ001", tiJianResquest);
		postNetworkString(Global.HOST, s,"GRTJ001");
	}

	/**
	 * Same shape as sub() but for GRTJ002 and without idcard; the access token comes from Global's
	 * doc.access_token instead of the intent, and the caller supplies the request object.
	 */
	private void subReport(TiJianResquest tiJianResquest) {
		tiJianResquest.setType(getIntent().getStringExtra("type"));
		tiJianResquest.setMember_num(getIntent().getStringExtra("member_num"));
		tiJianResquest.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
		tiJianResquest.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
		tiJianResquest.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
		String s = JsonTool.complexMap2JsonM9ByRequestDoc("GRTJ002", tiJianResquest);
		postNetworkString(Global.HOST, s,"GRTJ002");
	}

	private Handler handle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 1 carries the parsed list, 3 means the reply held no records, and any other
			// value is treated as a failure whose obj is a BaseResponse carrying ret_info.
			switch (msg.what){
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
					Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					break;
				case 1:
					emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					ArrayList<TijianResponse> indexDataList = (ArrayList<TijianResponse>) msg.obj;
					tijianResponses = indexDataList;

					// A new adapter is built on each successful reply, wrapping the list just
					// received.
					selfReportAdapter = new SelfReportAdapter(tijianResponses,mContext);
					reportList.setAdapter(selfReportAdapter);
					selfReportAdapter.notifyDataSetChanged();
					break;
				case 3:
					emptyLayout.setErrorType(EmptyLayout.NODATA);
					break;
			}
		}
	};

	private Handler reportFileHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					break;
				case 1:
					ArrayList<TijianResponse> baogaofile = (ArrayList<TijianResponse>) msg.obj;
					try {
						// Only the first entry's reportFile is used; it is Base64 text decoded
						// into filepath.
						ImageEcode.decoderBase64File(baogaofile.get(0).getReportFile(), filepath);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					File file = new File(filepath);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);          //设置flag方式为开启一个新的栈
					intent.setAction(Intent.ACTION_VIEW);
					// Uri.fromFile gives the viewer a file path URI to the PDF written just above,
					// typed as application/pdf.
					intent.setDataAndType(Uri.fromFile(file), "application/pdf");
					mContext.startActivity(intent);
					break;
			}
		}
	};

	@Override
	public void parseJson2(int code, JSONObject data2, String c, int i, Object d) throws JSONException {
		// GRTJ001 passes tijianResponses as the target list, while GRTJ002 passes null; in both
		// cases the handler returned by getHandler replaces the field.
		switch (c) {
			case "GRTJ001":
				handle = ToolAnalysisData.getHandler(data2,handle,"data", "result", TijianResponse.class, tijianResponses);
				break;
			case "GRTJ002":
				reportFileHandler = ToolAnalysisData.getHandler(data2,reportFileHandler,"data","result",TijianResponse.class,null);
				break;
		}
	}
}
