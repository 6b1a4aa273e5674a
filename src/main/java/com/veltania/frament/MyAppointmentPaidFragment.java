/*
 * Loads and shows a paged list of the member's appointments, requested with pay status "1" and res
 * type "5". It also lets the user cancel an appointment or ask for a queue number. Each request is
 * serialized by JsonTool and posted through NetworkImpl, and replies come back into parseJson2.
 * parseJson2 picks a handler by transaction code and passes it to ToolAnalysisData.getHandler, and
 * that handler updates the UI. The list handler and the pull, resume and retry paths share
 * sendMessageFlag, listLoading and mReg. A reply either replaces the list (page 1) or appends to
 * it (next page), and only one list request is meant to be pending at a time. Cancel and
 * queue-number actions arrive from the adapter through its delegate interface.
 */
package com.veltania.frament;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CurrentNumber;
import com.veltania.Entity.CurrentNumberResponse;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.Entity.UserMyAppointment;
import com.veltania.Entity.UserMyAppointmentResponse;
import com.veltania.Entity.UserMyCheckout;
import com.veltania.KT_Activity.YiwuDocInfoActivity;
import com.veltania.activity.R;
import com.veltania.adapter.MyAppointmentAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.ToolsGetCurrentNum;
import com.veltania.tools.Util;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.LoadingDialog;
import com.veltania.view.EmptyLayout;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyAppointmentPaidFragment extends Fragment implements
		MyAppointmentAdapter.DataControlDelegate, NetworkCallback {
	/**
	 * Set to the hosting activity in onCreateView, before NetworkImpl is built; every dialog and
	 * toast here uses it.
	 */
	private Context mContext;
	private PullToRefreshListView my_appointment_lv;
	/**
	 * Its delegate is set to this fragment in onResume and set to null in onPause.
	 */
	public MyAppointmentAdapter myAppointmentAdapter;
	private EmptyLayout mError_layout;
	/**
	 * True means the next list reply replaces obj and an empty reply shows NODATA; false means the
	 * reply is appended and an empty reply only toasts. Every path sets it just before calling
	 * sub.
	 */
	private boolean sendMessageFlag = true;
	/**
	 * True from sending an SG0016 request until handler receives its reply. Touched only on the
	 * UI thread.
	 */
	private boolean listLoading = false;
	/**
	 * Transaction code of the list request; Checkout and subNumber declare their own local codes,
	 * so this field always means the list.
	 */
	private String Transe_NO = "SG0016";
	/**
	 * One request object reused for every cancellation; the confirm click overwrites all four
	 * fields each time.
	 */
	private UserMyCheckout checkout = new UserMyCheckout();
	/**
	 * Opened when a cancellation is submitted and closed by handlercheck when its reply arrives.
	 */
	private LoadingDialog loadingDialog = new LoadingDialog();
	/**
	 * The adapter's backing list, passed by reference in onCreateView, so changes made by handler
	 * appear after notifyDataSetChanged; item clicks index into it.
	 */
	private List<UserMyAppointmentResponse> obj = new ArrayList<UserMyAppointmentResponse>();
	private UserMyAppointment userMyAppointment = new UserMyAppointment();
	/**
	 * buildRequest returns the userMyAppointment instance itself, so mReg and userMyAppointment are
	 * one object. Any buildRequest call therefore resets mReg's page to "1". userMyAppointment must
	 * stay declared above this line, or it is still null here.
	 */
	private UserMyAppointment mReg = buildRequest();
	/**
	 * Created in onCreateView and set to null in onDestroy; postNetworkString dereferences it.
	 */
	private NetworkImpl networkImpl;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container the fragment has no view, and none of the setup below runs.
		if (container == null) {
			return null;
		}
		View view = inflater.inflate(R.layout.myappointment_frag, container,
				false);
		mContext = getActivity();
		// Must come before the first sub call below, because sub posts through networkImpl.
		networkImpl=new NetworkImpl(mContext,this);
		networkImpl.initSetting();
		mError_layout = (EmptyLayout) view.findViewById(R.id.error_layout);
		// Tapping the error or empty layout retries from page 1 in replace mode.
		mError_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMessageFlag = true;
				sub(buildRequest());

			}
		});
		my_appointment_lv = (PullToRefreshListView) view
				.findViewById(R.id.my_appointment_lv);
		my_appointment_lv
				.setOnItemClickListener(new OnItemClickListenerImpl());
		// Built on obj itself rather than a copy, which is why handler edits obj in place.
		myAppointmentAdapter = new MyAppointmentAdapter(mContext,
				R.layout.my_appointment_item1, obj);
		sendMessageFlag = true;
		sub(buildRequest());
		my_appointment_lv.setAdapter(myAppointmentAdapter);
		// BOTH enables pull-down (reload page 1) and pull-up (next page).
		my_appointment_lv.setMode(PullToRefreshBase.Mode.BOTH);
		my_appointment_lv
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						new PullingDownRefresh().execute();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						new PullingUpRefresh().execute();

					}

				});
		// Needs my_appointment_lv to exist, so it stays after the lookup above.
		init();
		return view;
	}

	/*
	 * 处理操作
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, error or not, ends the pending state, so a later pull gesture can send
			// again.
			listLoading = false;
			switch (msg.what) {
				case 1:
					if (sendMessageFlag) {
						obj.clear();
					}
					// The cast rests on getHandler being given UserMyAppointmentResponse.class for
					// SG0016.
					List<UserMyAppointmentResponse> list = (List<UserMyAppointmentResponse>) msg.obj;
					obj.addAll(list);

					try {
						mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
						myAppointmentAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case 2001:
					Util.LogoutListener(getActivity());
					break;
				case 1002:
					Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
					break;
				// An empty page. On a first-page load the NODATA layout appears; on pull-up, e.g.
				// asking page 4 when only 3 exist, the list stays and a "no more data" toast
				// shows.
				case 3:
					if (sendMessageFlag) {
						mError_layout.setErrorType(EmptyLayout.NODATA);
					} else {
						mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
						MyApplication.showToastShort("暂无更多数据");
					}
					break;
				// Casts msg.obj to BaseResponse and shows its ret_info over the NETWORK_ERROR
				// layout.
				default:
					mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
					BaseResponse obj = (BaseResponse) msg.obj;
					Toast.makeText(mContext, obj.getRet_info(), Toast.LENGTH_SHORT)
							.show();
					break;
			}

		}

	};

	@Override
	public void parseJson(int requestType, org.json.JSONObject response, String Transe_NO,
						  int flag, Object bean) throws JSONException {

	}

  /**
   * Routes each reply by its transaction code: SG0016 to the list handler with the
   * "records"/"record" keys, SG0017 to handlercheck, and YKT0009 to handler_getNum. Each field is
   * reassigned with getHandler's result.
   */
  @Override
  public void parseJson2(int requestType, com.alibaba.fastjson.JSONObject response, String Transe_NO,
              int flag, Object bean) throws JSONException {
    switch (Transe_NO) {

      case "SG0016":
        handler =
            ToolAnalysisData.getHandler(response, handler, "records", "record", UserMyAppointmentResponse.class, obj);
        break;

      case "SG0017":
        handlercheck = ToolAnalysisData.getHandler(response, handlercheck, "", "", null, null);
        break;
			case "YKT0009":
				handler_getNum = ToolAnalysisData.getHandler(response, handler_getNum, "", "", CurrentNumberResponse.class, null);
    }

  }

	@Override
	public void getNetwork(String url, String xmlString) {

	}

  @Override
  public void postNetwork(String url, RequestParams xmlString, String Transe_NO){
  }
	/**
	 * Both sub and Checkout send through here as a POST via loadDataString.
	 */
	@Override
  public void postNetworkString(String url, String xmlString, String Transe_NO) {
		networkImpl.loadDataString(url, xmlString, Transe_NO, -1, null, NetworkImpl.Request.Post);
	}

	public void postNetworkHD(String url, RequestParams xmlString, String Transe_NO) {
	}
	/**
	 * Reattaches the adapter delegate and reloads page 1 in replace mode, so returning to the
	 * screen shows current data.
	 */
	@Override
	public void onResume() {
		super.onResume();
		myAppointmentAdapter.setDataControlDelegate(this);
		myAppointmentAdapter.notifyDataSetChanged();

		sendMessageFlag = true;

		sub(buildRequest());

	}

	@Override
	public void onPause() {
		super.onPause();

		myAppointmentAdapter.setDataControlDelegate(null);
	}

	/**
	 * Drops pending messages on the list and cancellation handlers so they do not run once the
	 * fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (this.handler != null) {
			this.handler.removeCallbacksAndMessages(null);
		}
		if(this.handlercheck!=null){
			this.handlercheck.removeCallbacksAndMessages(null);
		}
		networkImpl = null;
	}

	/**
	 * obj is read at position - 1 because the pull-to-refresh list adds a header row at position
	 * 0, so the first appointment is at position 1.
	 */
	public class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(mContext, YiwuDocInfoActivity.class);
			String mYSID = obj.get(position - 1).getDoctor_id();
			// Failures while filling the intent or starting the activity are caught and printed
			// rather than crashing the click.
			try {
				intent.putExtra("YSID", mYSID);
				// 详细页面传参
				intent.putExtra("department_id", obj.get(position - 1).getDepartment_id());
				intent.putExtra("hospital_id", obj.get(position - 1).getHospital_id());
				mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Waits one second off the UI thread, then requests the next page in append mode on the UI
	 * thread. The reply is handled later by handler, not by onPostExecute.
	 */
	private class PullingUpRefresh extends AsyncTask<Void, Void, List<RegDoctorResponse>> {
		@Override
		protected List<RegDoctorResponse> doInBackground(Void... params) {

			try {
				Thread.sleep(1000);
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Skipped while a list reply is pending, so that reply keeps its mode.
						if (listLoading) {
							return;
						}
						try {
							sendMessageFlag = false;
							// With no request yet, starts at page 1; otherwise bumps the page,
							// e.g. page_index "2" becomes "3".
							if (mReg == null) {
								mReg = buildRequest();
							} else {
								mReg.setPage_index(String.valueOf(Integer.parseInt(mReg.getPage_index()) + 1) + "");
							}
							sub(mReg);
						} catch (Exception e) {

						}
					}
				});

			} catch (Exception e) {

			}

			return null;
		}

		/**
		 * Ends the pull animation once the delay has passed, whether or not the page reply has
		 * come back.
		 */
		@Override
		protected void onPostExecute(List<RegDoctorResponse> result) {
			myAppointmentAdapter.notifyDataSetChanged();
			my_appointment_lv.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	/**
	 * Waits one second off the UI thread, then reloads page 1 in replace mode on the UI thread.
	 */
	private class PullingDownRefresh extends AsyncTask<Void, Void, List<RegDoctorResponse>> {
		@Override
		protected List<RegDoctorResponse> doInBackground(Void... params) {

			try {
				// Simulates a background job.
				Thread.sleep(1000);

			} catch (InterruptedException e) {
			}

			// The fragment can be detached during the sleep; with no activity there is nothing to
			// post to.
			android.app.Activity activity = getActivity();
			if (activity == null) {
				return null;
			}
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (listLoading) {
						return;
					}
					sendMessageFlag = true;
					// Resets mReg so the next pull-up starts from page 2. Both buildRequest calls
					// reset and return the same object, so the request sent is that same page-1
					// form.
					mReg = buildRequest();
					sub(buildRequest());
				}
			});
			return null;
		}

		@Override
		protected void onPostExecute(List<RegDoctorResponse> result) {
			myAppointmentAdapter.notifyDataSetChanged();
			my_appointment_lv.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	/**
	 * Marks a list request as pending, serializes form under SG0016 and posts it to Global.HOST;
	 * the reply is handled by handler through parseJson2.
	 */
	public void sub(UserMyAppointment form) {
		listLoading = true;
		String XmlString = JsonTool.complexMap2JsonM9ByRequest(Transe_NO, form);
		RequestParams params = new RequestParams();
		params.add("XmlString", XmlString);
		postNetworkString(Global.HOST, XmlString, Transe_NO);
	}

	/**
	 * Overwrites the single shared request with the stored member number and access token, page 1
	 * and page size 10, and returns that same object. Every call therefore also rewinds mReg.
	 */
	public UserMyAppointment buildRequest() {
		userMyAppointment.setMember_num(Global.getInstance().getProperty("user.member_num"));
		userMyAppointment.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		userMyAppointment.setPay_status("1");
		userMyAppointment.setRes_type("5");
		userMyAppointment.setPage_index("1");
		userMyAppointment.setPage_size("10");
		return userMyAppointment;
	}

	/*
	 * 退号
	 */

	@Override
	public void checkoutdlg(final UserMyAppointmentResponse use) {

		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.checkout_dialog);

		TextView hosname = (TextView) window.findViewById(R.id.hospital_tv);// 医院
		hosname.setText(Global.getInstance().Turnnulls(use.getHospital_name()));
		TextView depname = (TextView) window.findViewById(R.id.department_tv);// 科室
		depname.setText(Global.getInstance()
				.Turnnulls(use.getDepartment_name()));
		TextView docname = (TextView) window.findViewById(R.id.docname_tv);// 医生
		docname.setText(Global.getInstance().Turnnulls(use.getDoctor_name()));
		TextView doctitle = (TextView) window.findViewById(R.id.doctitle_tv);// 医生职称
		doctitle.setText(Global.getInstance().Turnnulls(use.getDoctor_title()));
		TextView time = (TextView) window.findViewById(R.id.time_tv);// 时间
		StringBuilder outtime = new StringBuilder();
		outtime.append(use.getOut_time());
		StringBuilder date = new StringBuilder();
		date.append(use.getSchedule_date());
		// Adds a label for the session code after the date, e.g. "A" gives date + " 上午". Any other
		// code leaves the date alone.
		if (outtime.toString().equals("A")) {
			date.append(" 上午");
		} else if (outtime.toString().equals("P")) {
			date.append(" 下午");
		} else if (outtime.toString().equals("F")) {
			date.append(" 全天");
		} else if (outtime.toString().equals("N")) {
			date.append(" 夜间");
		}
		time.setText(date.toString());
		TextView cancleT = (TextView) window.findViewById(R.id.cancle);// 取消
		cancleT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();

			}
		});
		TextView checkT = (TextView) window.findViewById(R.id.check);// 退号
		checkT.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadingDialog.showDialog(mContext, "提交中...");
				checkout.setSchedule_ghxh(Global.getInstance().Turnnulls(use.getSchedule_ghxh()));
				checkout.setSchedule_date(Global.getInstance().Turnnulls(use.getSchedule_date()));
				checkout.setAccess_token(Global.getInstance().getProperty("user.access_token").toString());
				checkout.setMember_num(Global.getInstance().getProperty("user.member_num").toString());
				Checkout(checkout);
				dlg.cancel();
			}
		});

	}

	/*
	 * 退号
	 */
	private void Checkout(UserMyCheckout checkout) {
		String Transe_NO = "SG0017";
		String XmlString = JsonTool.complexMap2JsonM9ByRequest(Transe_NO, checkout);
		RequestParams params = new RequestParams();
		params.add("XmlString", XmlString);
		postNetworkString(Global.HOST, XmlString, Transe_NO);
	}

	/*
	 * 退号结果
	 */
	private Handler handlercheck = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			if (msg.what != 1) {
				BaseResponse obj = (BaseResponse) msg.obj;
				Toast.makeText(mContext, obj.getRet_info(), Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(mContext, "退号成功!", Toast.LENGTH_SHORT).show();
			}
		}

	};

	/**
	 * Sets the pull labels separately for the header proxy (true, false) and the footer proxy
	 * (false, true).
	 */
	private void init() {
		ILoadingLayout startLabels = my_appointment_lv
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		startLabels.setRefreshingLabel("正在载入...");// 刷新时
		startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

		ILoadingLayout endLabels = my_appointment_lv.getLoadingLayoutProxy(
				false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

	}

	/*
	 * 获得叫号
	 */

  @Override
  public void getNumber(UserMyAppointmentResponse userMyAppointmentResponse) {
    new ToolsGetCurrentNum(mContext, userMyAppointmentResponse).getNumber(userMyAppointmentResponse);
  }

	@Override
	public void payOnClick(UserMyAppointmentResponse userMyAppointmentResponse, String type) {

	}

	/**
	 * 查询当前叫号信息
	 *
	 */
	private void subNumber(
			CurrentNumber number) {
		String Transe_NO = "YKT0009";
		String XmlString = JsonTool.complexMap2JsonM9ByRequest(Transe_NO,
				number);
		RequestParams params = new RequestParams();
		params.add("XmlString", XmlString);
		postNetworkHD(Global.HOSTHD, params, Transe_NO);
	}
	/**
	 * Handles YKT0009 replies: other than 1 toasts ret_info. On 1 it shows CUR_NUM and WAIT_RS in
	 * a dialog that can't be cancelled with back, so ll_close is the way to close it.
	 */
	private Handler handler_getNum = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what != 1) {
				BaseResponse obj = (BaseResponse) msg.obj;
				Toast.makeText(mContext, obj.getRet_info(), Toast.LENGTH_SHORT).show();
			} else {
				final CurrentNumberResponse currentNumberRespons = (CurrentNumberResponse) msg.obj;
				final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
				dlg.show();
				dlg.setCancelable(false);
				Window window = dlg.getWindow();

				window.setContentView(R.layout.dialog_getcurretnum);
				TextView curNum = (TextView) window.findViewById(R.id.leftnum_tv);
				TextView waitRs = (TextView) window.findViewById(R.id.leftnum_tv);
				curNum.setText(Global.getInstance().Turnnulls(
						currentNumberRespons.getCUR_NUM()));
				waitRs.setText(Global.getInstance().Turnnulls(
						currentNumberRespons.getWAIT_RS()));
				LinearLayout ll_close = (LinearLayout) window.findViewById(R.id.ll_close);
				ll_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view){
						dlg.dismiss();
					}
				});
			}
		}

	};
}
