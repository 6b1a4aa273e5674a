/*
 * Shows the signed-in member's saved doctors as a paged list, ten rows per request. onCreate wires
 * the views and calls sub(buildRequest()) for page 1. Replies come back through parseJson2, which
 * routes on the method tag ("HY0003" for the list, "HY0002" for a delete) to handler or
 * handlerdelete, and those update the shared obj list that the adapter shows. Reaching the footer
 * raises page_index on the shared myCollectionDoctor and fetches the next page. A long press opens
 * a confirm dialog, and a confirmed delete reloads from page 1 with sendMessageFlag set so the old
 * rows are cleared first.
 */
package com.veltania.KT_Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ClickLogRequest;
import com.veltania.Entity.MyCollectionDocDelete;
import com.veltania.Entity.MyCollectionDoctor;
import com.veltania.Entity.MyCollectionDoctorResponse;
import com.veltania.activity.R;
import com.veltania.adapter.MyCollectionDoctorAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 *
 */
public class MyCollectionActivity extends BaseActivity implements
		AbsListView.OnScrollListener {

	private TextView head_title,tv_back;
	private LinearLayout head_back;
	private Context mContext;
	private int screen_width = 0;
	private View searchview;
	private int mFlag = 1;
	private ListView mycollection_doctor_lv;
	private MyCollectionDoctorAdapter myCollectionDoctorAdapter;
    private EmptyLayout mError_layout;
	/**
	 * Position of the last visible list row, footer included; onScroll updates it and
	 * onScrollStateChanged compares it with the adapter count.
	 */
	private int lastItem;
	/**
	 * Rows behind the adapter. Each page is appended here, and item clicks and the delete dialog
	 * index into it by list position.
	 */
	private List<MyCollectionDoctorResponse> obj = new ArrayList<>();
	private List<MyCollectionDoctorResponse> myCollectionDoctors = new ArrayList<>();
	/**
	 * One request object is reused for every list call: buildRequest resets it to page 1 and
	 * onScrollStateChanged increments its page_index, so it holds the page most recently
	 * requested.
	 */
	private MyCollectionDoctor myCollectionDoctor = new MyCollectionDoctor();
	private LinearLayout mFooterView;
	/**
	 * Kept as a field so handlerdelete can dismiss the dialog after a successful delete.
	 */
	private AlertDialog dlg;
	
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_collection);
		mContext = this;
		// The click log with function id "5" is sent only for a logged-in member whose profile is
		// complete.
		if (Global.getInstance().isLogin() && Global.getInstance().isPerfectinfo()) {
			subClickLog("5");
		}
		mError_layout= (EmptyLayout) findViewById(R.id.error_layout);
		mError_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the error layout retries from page 1; the flag makes parseJson2 clear
				// the current rows before the reply is parsed.
				sendMessageFlag = true;
				sub(buildRequest());
			}
		});
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("我的收藏");
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mycollection_doctor_lv = (ListView) findViewById(R.id.my_collection_lv);
		mycollection_doctor_lv.setOnItemClickListener(new OnItemClickListenerImpl());
		mycollection_doctor_lv.setOnScrollListener(this);
		// The footer is added before setAdapter, which older ListView versions require; later it
		// is removed and re-added to mark the end of the list.
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.list_cell_footer, null);
		mycollection_doctor_lv.addFooterView(mFooterView);
		// The adapter wraps obj directly, so rows added to or cleared from obj show after
		// notifyDataSetChanged.
		myCollectionDoctorAdapter = new MyCollectionDoctorAdapter(this,R.layout.my_collection_doctor_item,obj);
		mycollection_doctor_lv.setAdapter(myCollectionDoctorAdapter);
		mycollection_doctor_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				Deletedialog(position);
				return true;
			}
		});
		sub(buildRequest());
	}

	private void sub(MyCollectionDoctor myCollectionDoctor){
		String json = JsonTool.complexMap2JsonM9ByRequest("HY0003",
				myCollectionDoctor);
		RequestParams params = new RequestParams();
		params.add("XmlString", json);
		// The tag "HY0003" is what parseJson2 matches to send this reply to handler.
		postNetworkString(Global.HOST, json, "HY0003");
	}

	private void subClickLog(String fn_id) {
		String json = JsonTool.complexMap2JsonM9ByRequest("xxcc",
				new ClickLogRequest(fn_id));
		postNetworkString(Global.HOST, json, "xxcc");
	}

	@Override
	public void parseJson2(int flag, JSONObject obj1, String methed, int index, Object obj) throws JSONException {
		if (methed.equals("HY0003")) {
			// A full reload (retry or after a delete) empties the rows here so page 1 is not
			// appended to the old list.
			if (sendMessageFlag) this.obj.clear();
			handler = ToolAnalysisData.getHandler(obj1, handler, "doctors", "doctor", MyCollectionDoctorResponse.class, this.obj);
		}else if (methed.equals("HY0002")){
			// A delete reply carries no row list, so every list argument is null.
			handlerdelete = ToolAnalysisData.getHandler(obj1, handlerdelete, null, null, null, null);
		}
	}

	private Handler handler = new Handler() {
		@SuppressWarnings(value = {"all"})
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The flag is reset on the first reply, so later page loads append instead of
			// clearing.
			if (sendMessageFlag) sendMessageFlag = false;
			switch (msg.what) {
				case 1:
					List<MyCollectionDoctorResponse> doctorResponses = (List<MyCollectionDoctorResponse>) msg.obj;

					obj.addAll(doctorResponses);
					try {
						// A partial page means the end: with 23 rows, 23 % 10 = 3, so the footer
						// is removed; with 20 rows the footer is re-added if missing so the next
						// scroll can fetch page 3.
						if (obj.size() % 10 != 0) {
							setFooterViewFinished();
						} else if (mycollection_doctor_lv.getFooterViewsCount() == 0) {
							mycollection_doctor_lv.addFooterView(mFooterView);
						}
						mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
						myCollectionDoctorAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// Codes 2001 and 1002 also stop paging by dropping the footer before signing out
				// or showing the service-error toast.
				case 2001:
					setFooterViewFinished();
					Util.LogoutListener(MyCollectionActivity.this);
					break;
				case 1002:
					setFooterViewFinished();
					Toast.makeText(MyCollectionActivity.this,
							R.string.service_error, Toast.LENGTH_SHORT).show();
					break;
				case 3:
					setFooterViewFinished();
					// parseJson2 may have cleared the rows (reload after a delete).
					myCollectionDoctorAdapter.notifyDataSetChanged();
					// Code 3 is handled as an empty page: past page 1 the rows already loaded stay
					// visible, while on page 1 (or with no page set) the empty-data layout is
					// shown.
					if (myCollectionDoctor.getPage_index() != null && Integer.valueOf(myCollectionDoctor.getPage_index()) > 1) {
						mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					}else{
						mError_layout.setErrorType(EmptyLayout.NODATA);
					}
					break;
				default:
					setFooterViewFinished();
					// Any other code carries a BaseResponse whose ret_info is shown before
					// switching to the network-error layout.
					BaseResponse obj3 = (BaseResponse) msg.obj;
					Toast.makeText(MyCollectionActivity.this, obj3.getRet_info(), Toast.LENGTH_SHORT).show();
					mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
					break;
			}
		}
	};
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With no rows there is nothing to page, so the footer is dropped.
		if (myCollectionDoctorAdapter == null || myCollectionDoctorAdapter.getCount() == 0) {
			setFooterViewFinished();
		} else {
			// A count that is not a multiple of the page size of 10 means the last page came back
			// short, e.g. 15 rows, so no further request is made.
			if (myCollectionDoctorAdapter.getCount() % 10 != 0) {
				setFooterViewFinished();
				return;
			}
			// The footer sits at position getCount() in the ListView, so lastItem equals the count
			// only while the footer is visible. Once the footer is removed, the highest position
			// is count - 1 and this does not fire until the footer is added back.
			if (lastItem == myCollectionDoctorAdapter.getCount()
					&& scrollState == SCROLL_STATE_IDLE) {
				// page_index is set to "1" by buildRequest() in onCreate, so parseInt has a value
				// here.
				myCollectionDoctor.setPage_index(""+ (Integer.parseInt(myCollectionDoctor.getPage_index()) + 1)); //页数自增
				// The field is reused rather than buildRequest, which would reset page_index to
				// "1".
				sub(myCollectionDoctor);
				// This only shows the footer's spinner and text; the footer is already attached,
				// since lastItem matched its position.
				setFooterViewLoading();
			}
		}
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// For example, first visible 5 and 6 visible gives lastItem 10, which matches a count of
		// 10 only when the footer at position 10 is on screen.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}
	/**请求数据*/
	private MyCollectionDoctor buildRequest(){
		// Token and member number are read from Global on each call; page size "10" is the value
		// the modulo-10 end checks rely on.
		myCollectionDoctor.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		myCollectionDoctor.setMember_num(Global.getInstance().getProperty("user.member_num"));
		myCollectionDoctor.setPage_index("1");
		myCollectionDoctor.setPage_size("10");
		return myCollectionDoctor;
	}
	/**隐藏底部*/
	public void setFooterViewFinished() {
		// Removing the footer is what stops paging, because the lastItem check in
		// onScrollStateChanged cannot match until the handler adds it back.
		mycollection_doctor_lv.removeFooterView(mFooterView);
	}
	/**显示底部*/
	public void setFooterViewLoading(String text) {
		ProgressBar progressBar = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
		TextView textView = (TextView) mFooterView.findViewById(android.support.v4.R.id.text);
		mFooterView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		textView.setVisibility(View.VISIBLE);
		// An empty text selects the default loading label.
		if ("".equals(text)) {
			textView.setText("加载中");
		} else {
			textView.setText(text);
		}
	}
	/**显示底部*/
	public void setFooterViewLoading() {
		setFooterViewLoading("");
	}

	public class OnItemClickListenerImpl implements
			android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {

			// A tap on the footer (position equal to obj.size()) has no row behind it and is
			// ignored.
			if (position >= obj.size()) {
				return;
			}
			Intent intent = new Intent(MyCollectionActivity.this,
					YiwuDocInfoActivity.class);
			// Doctor and department ids are passed as strings; the other extras are passed as the
			// row returns them.
			String doctorid = String.valueOf(obj.get(position).getDoctor_id());
			String departmentid = String.valueOf(obj.get(position).getDepartment_id());
			try {
				intent.putExtra("YSID", doctorid);
				intent.putExtra("department_id", departmentid);
				intent.putExtra("hospital_id", obj.get(position).getHospital_id());
				intent.putExtra("doctor_general", obj.get(position).getDoctor_general());
				intent.putExtra("YSXM", obj.get(position).getDoctor_name());
				intent.putExtra("KSMC", obj.get(position).getDepartment_name());
				intent.putExtra("YYMC", obj.get(position).getHospital_name());
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Set before a full reload and cleared by handler on the next list reply; parseJson2 reads it
	 * to decide whether to clear obj.
	 */
	private boolean sendMessageFlag = false;
	private Handler handlerdelete = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					sendMessageFlag = true;
					// A successful delete reloads from page 1 with the flag set, so the list is
					// rebuilt without the removed doctor.
					sub(buildRequest());
					Toast.makeText(mContext, "删除成功!", Toast.LENGTH_SHORT).show();
					// The dialog is dismissed only here, so on failure it stays open behind the
					// toast.
					dlg.dismiss();
					break;
				default:
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					// A failure toast is shown only when the server returned ret_info.
					if (baseResponse.getRet_info() != null) {
						Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	};

	private void Deletedialog(final int position){
		// Long presses on the footer have no row and open nothing.
		if (position >= obj.size()) {
			return;
		}
		dlg = new AlertDialog.Builder(this).create();
		// show() comes before setContentView on the window so the custom layout replaces the
		// dialog's default content.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.docdelete_dialog);
		TextView hospital_tv = (TextView) window.findViewById(R.id.hospital_tv);
		hospital_tv.setText(Global.getInstance().Turnnulls(obj.get(position).getHospital_name()));
		TextView department_tv = (TextView) window.findViewById(R.id.department_tv);
		department_tv.setText(Global.getInstance().Turnnulls(obj.get(position).getDepartment_name()));
		TextView docname_tv = (TextView) window.findViewById(R.id.docname_tv);
		docname_tv.setText(Global.getInstance().Turnnulls(obj.get(position).getDoctor_name()));
		TextView doctitle_tv = (TextView) window.findViewById(R.id.doctitle_tv);
		doctitle_tv.setText(Global.getInstance().Turnnulls(obj.get(position).getDoctor_title()));
		TextView cancle = (TextView) window.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		TextView check = (TextView) window.findViewById(R.id.check);
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyCollectionDocDelete myCollectionDocDelete = new MyCollectionDocDelete();
				myCollectionDocDelete.setAccess_token(Global.getInstance().getProperty("user.access_token"));
				myCollectionDocDelete.setMember_num(Global.getInstance().getProperty("user.member_num"));
				// The doctor id is read from obj when confirm is pressed, using the position
				// captured at the long press.
				myCollectionDocDelete.setDoctor_id(obj.get(position).getDoctor_id());
				subdelete(myCollectionDocDelete);
			}
		});
	}

	private void subdelete(MyCollectionDocDelete docDelete){
		// The tag "HY0002" routes the reply to handlerdelete in parseJson2.
		String json = JsonTool.complexMap2JsonM9ByRequest("HY0002", docDelete);
		RequestParams params = new RequestParams();
		params.add("XmlString", json);
		postNetworkString(Global.HOST, json, "HY0002");
	}


}
