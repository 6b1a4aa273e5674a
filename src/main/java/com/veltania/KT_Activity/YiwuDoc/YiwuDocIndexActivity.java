/*
 * Builds a doctor's home screen from Global properties and four server replies: sign-up counts
 * with two percentage rings, a pie of counts per population category, two ranked bar charts, and
 * tiles that open list screens. The sub methods each post a JSON request tagged with a method
 * name. parseJson2 routes each reply by that tag to ToolAnalysisData.getHandler, together with the
 * Handler, entity class and list for that reply. Each Handler fills its views when msg.what is 1
 * and otherwise shows a message. The static handlers for the unread badge and schedule reminders
 * reach static views that only onCreate assigns, so they need onCreate to have run first.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.Chronicinfo;
import com.veltania.Entity.DocRequestBase;
import com.veltania.Entity.YiwuDoc.ContractRankingResponse;
import com.veltania.Entity.YiwuDoc.DocsigninfoResponse;
import com.veltania.Entity.YiwuDoc.GetScheduleList;
import com.veltania.Entity.YiwuDoc.GpMounthCountR;
import com.veltania.Entity.YiwuDoc.GpRankingList;
import com.veltania.Entity.YiwuDoc.PointPeoResponse;
import com.veltania.activity.R;
import com.veltania.tools.BarChart.MyValueFormatter;
import com.veltania.tools.BarChart.StringAxisValueFormatter;
import com.veltania.tools.CircleBitmapDisplayer;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.tools.camera.ImageEcode;
import com.veltania.util.DataUtil;
import com.veltania.view.CircleImageView;
import com.veltania.view.MarqueeTextView;
import com.veltania.view.MarqueeTextViewClickListener;
import com.veltania.view.PercentCircleView;
import com.veltania.view.PieChart.AssetKcData;
import com.veltania.view.PieChart.AssetKcPie;
import com.veltania.zxing.BarChartManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class YiwuDocIndexActivity extends BaseActivity {
	/**
	 * ButterKnife fills these three fields in onCreate, and the reply handlers draw into them.
	 */
	@Bind(R.id.AssetKcPie)
	AssetKcPie assetkcPie;

	@Bind(R.id.barchart)
	BarChart barchart;

	@Bind(R.id.barchart1)
	BarChart barchart1;

	private PullToRefreshScrollView pulltorefresh;
	private CircleImageView doc_img;
	private TextView doc_name;
	private TextView doc_hos;
	private TextView today_sign_num;
	private TextView total_sign_num;

	/**
	 * Static so that the static handler_mes can reach it; each onCreate overwrites it with the
	 * view of the newest instance.
	 */
	private static TextView unread_count;
	private LinearLayout xfgl;

	private LinearLayout jmda;
	private LinearLayout mbgl;
	private LinearLayout qyjm;

	private LinearLayout qydq;

	private LinearLayout qytj;

	private TextView signed_num;
	private TextView signed_num2;
	private TextView total_population1;
	private TextView total_population2;

	private PercentCircleView piechart_currentsign;
	private PercentCircleView piechart_currentsign_x;

	/**
	 * Twelve colours. handler_Peo picks one per category by position and can produce at most
	 * eleven categories, so its index stays in range; setPieChartData passes the whole array.
	 */
	public static final int[] PIE_COLORS = {
			Color.rgb(181, 194, 202), Color.rgb(129, 216, 200), Color.rgb(241, 214, 145),
			Color.rgb(108, 176, 223), Color.rgb(195, 221, 155), Color.rgb(251, 215, 191),
			Color.rgb(237, 189, 189), Color.rgb(172, 217, 243), Color.rgb(130, 221, 155),
			Color.rgb(220, 160, 189), Color.rgb(190, 207, 220), Color.rgb(180, 223, 175)};

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	private ImageLoadingListener animateFirstListener = new YiwuDocIndexActivity.AnimateFirstDisplayListener();

	/**
	 * This list and the three below are passed to ToolAnalysisData.getHandler in parseJson2, each
	 * with the reply whose tag matches.
	 */
	private List<PointPeoResponse> pointPeoResponses = new ArrayList<>();

	private List<GpMounthCountR> gpMounthCountRS = new ArrayList<>();

	private List<GpRankingList> gpRankingLists = new ArrayList<>();

	private List<ContractRankingResponse> contractRankingResponseList = new ArrayList<>();

	/**
	 * Draws the category pie from the getGpVipDetail reply: it sums every non-empty count into a
	 * total and keeps one value per category label.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler_Peo = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {

				case 1:
					List<PointPeoResponse> tmp = (List<PointPeoResponse>) msg.obj;
					// Running total of every count in every row; it is later the denominator for
					// each slice's percentage.
					float all = 0;
					Map<String, String> matchesListMap = new HashMap<String, String>();

					for (int i = 0; i < tmp.size(); i++) {

						// Null or empty counts are skipped, so their category never appears in the
						// map. Non-numeric text would make Float.valueOf throw
						// NumberFormatException.
						if (tmp.get(i).getNormNum() != null
								&& !tmp.get(i).getNormNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getNormNum());
							// put replaces any earlier value under the same label, so with several
							// rows the map keeps the last row's value while the total includes
							// every row.
							matchesListMap.put("一般人群", tmp.get(i).getNormNum());
						}
						if (tmp.get(i).getOlderNum() != null
								&& !tmp.get(i).getOlderNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getOlderNum());
							matchesListMap.put("老人", tmp.get(i).getOlderNum());
						}
						if (tmp.get(i).getPregnantNum() != null
								&& !tmp.get(i).getPregnantNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getPregnantNum());
							matchesListMap.put("孕妇", tmp.get(i).getPregnantNum());
						}
						if (tmp.get(i).getKidsNum() != null
								&& !tmp.get(i).getKidsNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getKidsNum());
							matchesListMap.put("0-6岁儿童", tmp.get(i).getKidsNum());
						}
						if (tmp.get(i).getDisabilityNum() != null
								&& !tmp.get(i).getDisabilityNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getDisabilityNum());
							matchesListMap.put("残疾人", tmp.get(i).getDisabilityNum());
						}
						if (tmp.get(i).getLosskidNum() != null
								&& !tmp.get(i).getLosskidNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getLosskidNum());
							matchesListMap.put("计生特殊人群", tmp.get(i).getLosskidNum());
						}
						if (tmp.get(i).getPoorNum() != null
								&& !tmp.get(i).getPoorNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getPoorNum());
							matchesListMap.put("低收入人", tmp.get(i).getPoorNum());
						}
						if (tmp.get(i).getHtNum() != null
								&& !tmp.get(i).getHtNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getHtNum());
							matchesListMap.put("高血压", tmp.get(i).getHtNum());
						}
						if (tmp.get(i).getDmNum() != null
								&& !tmp.get(i).getDmNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getDmNum());
							matchesListMap.put("糖尿病", tmp.get(i).getDmNum());
						}
						if (tmp.get(i).getTuberNum() != null
								&& !tmp.get(i).getTuberNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getTuberNum());
							matchesListMap.put("结核病", tmp.get(i).getTuberNum());
						}
						if (tmp.get(i).getPsNum() != null
								&& !tmp.get(i).getPsNum().equals("")) {
							all += Float.valueOf(tmp.get(i).getPsNum());
							matchesListMap.put("精神病", tmp.get(i).getPsNum());
						}
					}

					// HashMap iteration order is not defined, so which colour a category gets
					// depends on that order, not on the order of the checks above.
					int count = 0;
					List<AssetKcData> datas1 = new ArrayList<AssetKcData>();
					for (Map.Entry<String, String> entry : matchesListMap.entrySet()) {
						// The guard avoids dividing by zero when every count is empty. Example:
						// norm "30" and older "10" give a total of 40, so the fractions 0.75 and
						// 0.25 go to DataUtil.getPercentFormat.
						datas1.add(new AssetKcData(PIE_COLORS[count], entry.getKey(), Float.valueOf(entry.getValue()), DataUtil.getPercentFormat(all > 0 ? Double.valueOf(entry.getValue()) / all : 0d, 3, 1)));
						count++;
					}

					// The pie receives the slice list together with the same total used for the
					// fractions, then builds its legend.
					assetkcPie.setData(datas1, all);
					assetkcPie.setLenged();
					break;
				default:
					// Any other what value is expected to carry a BaseResponse whose ret_info is
					// shown as a toast.
					BaseResponse tmp2 = (BaseResponse) msg.obj;
					Toast.makeText(mContext, tmp2.getRet_info(), Toast.LENGTH_SHORT).show();
					break;
			}

		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler_SumMonth = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Draws the getGpRankingList reply in barchart. Names and counts are collected in
				// one loop, so label i always matches bar i.
				case 1:
					List<GpRankingList> tmp = (List<GpRankingList>) msg.obj;
					List<String> yaxis = new ArrayList<String>();
					List<String> content = new ArrayList<String>();
					for (int i = 0; i < tmp.size(); i++) {
						yaxis.add(tmp.get(i).getEmpName());
						content.add(tmp.get(i).getGpCount());
					}


					barchart.setVisibility(View.VISIBLE);
					setBarChart1(barchart, yaxis, content);

					break;
				default:
					BaseResponse tmp2 = (BaseResponse) msg.obj;
					Toast.makeText(mContext, tmp2.getRet_info(), Toast.LENGTH_SHORT).show();
					break;
			}

		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handle_ContractRanking = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					List<ContractRankingResponse> tmp = (List<ContractRankingResponse>) msg.obj;
					List<String> yaxis = new ArrayList<String>();
					List<String> content = new ArrayList<String>();
					// The ranking is walked from the last element to the first, so the first
					// server row becomes the last bar.
					for (int i = tmp.size() - 1; i >= 0; i--) {
						yaxis.add(tmp.get(i).getEmpName());
						content.add(tmp.get(i).getNum());
					}


					// The chart is made visible only once data has arrived.
					barchart1.setVisibility(View.VISIBLE);
					setBarChart1(barchart1, yaxis, content);

					break;
				default:
					BaseResponse tmp2 = (BaseResponse) msg.obj;
					Toast.makeText(mContext, tmp2.getRet_info(), Toast.LENGTH_SHORT).show();
					break;
			}

		}
	};


	/**
	 * Requests are sent before the views are looked up; the views are touched only later, when the
	 * handlers receive replies.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_index);
		// mContext is used by the click listeners and the toasts, so it must be set before any of
		// them run.
		mContext = this;
		ButterKnife.bind(this);


		LoadOptions();

		// Sends the four requests: sign-up summary, category counts, sign-up ranking and
		// contract-visit ranking.
		sub();
		sub(null);
		sub_SumMonth(null);
		sub_ContractRanking(null);

		pulltorefresh = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh);
		doc_img = (CircleImageView) findViewById(R.id.doc_img);
		doc_name = (TextView) findViewById(R.id.doc_name);
		doc_hos = (TextView) findViewById(R.id.doc_hos);
		today_sign_num = (TextView) findViewById(R.id.today_sign_num);
		total_sign_num = (TextView) findViewById(R.id.total_sign_num);
		// Assigning these static fields here is what makes handler_mes and handler_reminder
		// usable.
		unread_count = (TextView) findViewById(R.id.unread_count);

		reminder = (LinearLayout) findViewById(R.id.reminder);
		marqueeTX = (MarqueeTextView) findViewById(R.id.marqueeTX);

		xfgl = (LinearLayout) findViewById(R.id.btn_xfgl);
		jmda = (LinearLayout) findViewById(R.id.btn_jmda);
		mbgl = (LinearLayout) findViewById(R.id.btn_mbgl);
		qyjm = (LinearLayout) findViewById(R.id.btn_qyjm);
		qydq = (LinearLayout) findViewById(R.id.btn_qydq);
		qytj = (LinearLayout) findViewById(R.id.btn_qytj);

		// This listener and the one on signed_num2 open the same screens with the same flag_from
		// values as the qyjm and jmda tiles.
		signed_num = (TextView) findViewById(R.id.signed_num);
		signed_num.setClickable(false);
		signed_num.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(mContext,
								ContractedResidentListActivity.class);
						intent.putExtra("flag_from", "qyjm");
						startActivity(intent);
					}
				});

		signed_num2 = (TextView) findViewById(R.id.signed_num2);
		signed_num2.setClickable(false);
		signed_num2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(mContext,
								ContractedResidentSpecialListActivity.class);
						intent.putExtra("flag_from", "jmda");
						startActivity(intent);
					}
				});

		total_population1 = (TextView) findViewById(R.id.total_population1);

		total_population2 = (TextView) findViewById(R.id.total_population2);
		total_population2.setClickable(false);
		total_population2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(mContext,
								ContractExpiredActivity.class);
						intent.putExtra("flag_from", "qydq");
						startActivity(intent);
					}
				});
		piechart_currentsign = (PercentCircleView) findViewById(R.id.piechart_currentsign);
		piechart_currentsign_x = (PercentCircleView) findViewById(R.id.piechart_currentsign_x);

		// Name, hospital and photo come from Global properties and are not refreshed by any reply.
		doc_name.setText(Global.getInstance().getProperty("doc.doctor_name"));
		doc_hos.setText(Global.getInstance().getProperty("doc.hospital_name"));
		// The photo is stored as base64 text; it is decoded only when present and non-empty, so
		// the view keeps its default image otherwise.
		if (Global.getInstance().getProperty("doc.doctor_photo") != null
				&& !Global.getInstance().getProperty("doc.doctor_photo").equals("")) {
			doc_img.setImageBitmap(ImageEcode.base64ToBitmap(Global.getInstance().getProperty("doc.doctor_photo")));
		}

		xfgl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(mContext,
								MedicineListActivity.class);
						startActivity(intent);
					}
				});

		mbgl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(mContext,
								ContractedChronicActivity.class);
						startActivity(intent);
					}
				});

		jmda.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(mContext,
								ContractedResidentSpecialListActivity.class);
						intent.putExtra("flag_from", "jmda");
						startActivity(intent);
					}
				});
		qyjm.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(mContext,
								ContractedResidentListActivity.class);
						intent.putExtra("flag_from", "qyjm");
						startActivity(intent);
					}
				});

		qydq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext,
						ContractExpiredActivity.class);
				intent.putExtra("flag_from", "qydq");
				startActivity(intent);
			}
		});

		qytj.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								SignStatisticsActivity.class);
						startActivity(intent);
					}
				});

		// Only pull-down starts a refresh; pull-up does nothing.
		pulltorefresh
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> arg0) {
						new PullingDownRefresh().execute();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> arg0) {

					}
				});

		// init needs pulltorefresh, so it must run after the findViewById call above.
		init();

	}

	/**
	 * Requests the sign-up summary for the doctor stored under doc.doctor_id, which is sent both
	 * as the employee id and as the login id. The tag gpDynamicByEmp makes parseJson2 pass the
	 * reply to handle.
	 */
	private void sub() {
		String sub;
		DocRequestBase requestBase = new DocRequestBase();
		requestBase.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
		requestBase.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
		requestBase.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
		sub = JsonTool.complexMap2JsonM9ByResquestDoc("gpDynamicByEmp", requestBase);
		postNetworkString(Global.HOST, sub, "gpDynamicByEmp");
	}

	/**
	 * A null argument is replaced with an empty Chronicinfo. A non-null argument is modified in
	 * place, because the ids and the token are written into the caller's object.
	 */
	private void sub(Chronicinfo chronicinfo) {
		String sub;
		if (chronicinfo == null) {
			chronicinfo = new Chronicinfo();
		}
		chronicinfo.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
		chronicinfo.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
		chronicinfo.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
		sub = JsonTool.complexMap2JsonM9ByResquestDoc("getGpVipDetail", chronicinfo);
		postNetworkString(Global.HOST, sub, "getGpVipDetail");
	}

	/**
	 * Same request shape as sub(Chronicinfo); the getGpRankingList tag routes the reply to
	 * handler_SumMonth and the rankingList field.
	 */
	private void sub_SumMonth(Chronicinfo chronicinfo) {
		String sub;
		if (chronicinfo == null) {
			chronicinfo = new Chronicinfo();
		}
		chronicinfo.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
		chronicinfo.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
		chronicinfo.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
		sub = JsonTool.complexMap2JsonM9ByResquestDoc("getGpRankingList", chronicinfo);
		postNetworkString(Global.HOST, sub, "getGpRankingList");
	}

	/**
	 * Same request shape; the getContractVisits tag routes the reply to handle_ContractRanking and
	 * the getContractVisitsRank field.
	 */
	private void sub_ContractRanking(Chronicinfo chronicinfo) {
		String sub;
		if (chronicinfo == null) {
			chronicinfo = new Chronicinfo();
		}
		chronicinfo.setResEmpId(Global.getInstance().getProperty("doc.doctor_id"));
		chronicinfo.setAccess_token(Global.getInstance().getProperty("doc.access_token"));
		chronicinfo.setLogin_doctor_id(Global.getInstance().getProperty("doc.doctor_id"));
		sub = JsonTool.complexMap2JsonM9ByResquestDoc("getContractVisits", chronicinfo);
		postNetworkString(Global.HOST, sub, "getContractVisits");
	}

	/**
	 * The method_ strings must equal the tags the sub methods pass to postNetworkString. Renaming
	 * one side without the other drops that reply into the default branch, which does nothing.
	 */
	@Override
	public void parseJson2(int result, JSONObject json, String method_,
						   int total, Object objstr) throws JSONException {

		switch (method_) {

			case "getGpVipDetail":
				// The Handler that getHandler returns is stored back into the field, so later
				// replies go to whatever it returned.
				handler_Peo = ToolAnalysisData.getHandler(json, handler_Peo, "", "vipPeoNum", PointPeoResponse.class, pointPeoResponses);
				break;
			case "gpDynamicByEmp":
				// The sign-up summary is parsed as a single DocsigninfoResponse, so no list or
				// field name is given.
				handle = ToolAnalysisData.getHandler(json, handle, null, null, DocsigninfoResponse.class, null);
				break;
			case "getGpRankingList":
				handler_SumMonth = ToolAnalysisData.getHandler(json, handler_SumMonth, "", "rankingList", GpRankingList.class, gpRankingLists);
				break;
			case "getContractVisits":
				handle_ContractRanking = ToolAnalysisData.getHandler(json, handle_ContractRanking, "", "getContractVisitsRank", ContractRankingResponse.class, contractRankingResponseList);
				break;
			default:
				break;
		}


	}

	/**
	 * unread_count显示
	 */
	public static Handler handler_mes = new Handler() {
		// Logs the unread count it receives, then hides the badge.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			Log.i("UnReadCount3", String.valueOf(msg.what));

			if (msg.what > 0) {
				unread_count.setVisibility(View.GONE);
			} else {
				unread_count.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Fills the sign-up counts and both rings from the gpDynamicByEmp reply. It also ends the
	 * pull-to-refresh, so a refresh can finish before the five-second wait in PullingDownRefresh.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					DocsigninfoResponse signInfo = (DocsigninfoResponse) msg.obj;
					today_sign_num.setText(signInfo.getNewGpCount());
					total_sign_num.setText(signInfo.getGpPeoCount());
					// signed_num shows the archive count with a trailing slash, and signed_num2
					// shows the resident count, so together they read as archive/resident.
					signed_num.setText(Global.getInstance().Turnnullnum(signInfo.getArchiveCount()) + "/");
					signed_num2.setText(Global.getInstance().Turnnullnum(signInfo.getResidentCount()));
					total_population1.setText(Global.getInstance().Turnnullnum(signInfo.getContractCount()));
					total_population2.setText("/" + Global.getInstance().Turnnullnum(signInfo.getArchiveCount()));
					// A zero count on either side sets the ring to 0 instead of dividing.
					if (Global.getInstance().Turnnullnum(signInfo.getArchiveCount()).equals("0") || Global.getInstance().Turnnullnum(signInfo.getResidentCount()).equals("0")) {
						piechart_currentsign.setTargetPercent(0);
					} else {
						float temp;
						double temp1 = Double.parseDouble(Global.getInstance().Turnnullnum(signInfo.getArchiveCount()));
						double temp2 = Double.parseDouble(Global.getInstance().Turnnullnum(signInfo.getResidentCount()));
						// The ratio is converted to a percentage. Example: an archive count of 50
						// and a resident count of 200 give 0.25 × 100 = 25.
						temp = (float) (temp1 / temp2) * 100;
						piechart_currentsign.setTargetPercent(temp);
					}

					// The second ring is the contract count divided by the archive count, with the
					// same zero guard.
					if (Global.getInstance().Turnnullnum(signInfo.getContractCount()).equals("0") || Global.getInstance().Turnnullnum(signInfo.getArchiveCount()).equals("0")) {
						piechart_currentsign_x.setTargetPercent(0);
					} else {
						float temp;
						double temp1 = Double.parseDouble(Global.getInstance().Turnnullnum(signInfo.getContractCount()));
						double temp2 = Double.parseDouble(Global.getInstance().Turnnullnum(signInfo.getArchiveCount()));
						temp = (float) (temp1 / temp2) * 100;
						piechart_currentsign_x.setTargetPercent(temp);
					}
					pulltorefresh.onRefreshComplete();
					break;
				// 1002 shows a fixed service-error string; 2001 calls Util.LogoutListener on this
				// activity.
				case 1002:
					Toast.makeText(mContext, R.string.service_error,
							Toast.LENGTH_SHORT).show();
					break;
				case 2001:
					Util.LogoutListener(YiwuDocIndexActivity.this);
					break;
				default:
					BaseResponse tmp2 = (BaseResponse) msg.obj;
					MyApplication.getInstance();
					MyApplication.showToastShort(tmp2.getRet_info());
					break;
			}

		}
	};

	/**
	 * Runs sub() in the background and then waits five seconds, so the refresh spinner ends after
	 * that wait unless handle ends it first.
	 */
	private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				sub();
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// onPostExecute runs on the main thread, which is where the refresh view must be
			// updated.
			pulltorefresh.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	/**
	 * Image options: memory and disk caching, head_s shown when the URI is empty, and a circular
	 * displayer.
	 */
	private void LoadOptions() {

		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.head_s)
				.displayer(new CircleBitmapDisplayer())
				.build();
	}

	/**
	 * Sets the texts for the pull, refreshing and release states, first on the header (start)
	 * loading layout and then on the footer (end) one.
	 */
	private void init() {
		ILoadingLayout startLabels = pulltorefresh.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在载入...");
		startLabels.setReleaseLabel("放开刷新...");

		ILoadingLayout endLabels = pulltorefresh.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("放开刷新...");
	}

	/**
	 * Fades an image in for 500 ms the first time its URI is loaded; later loads of the same URI
	 * appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so every listener instance in the process shares one record of
		 * URIs already shown, even when loads finish on different threads.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Resends three of the four requests; the contract-visit ranking is sent only from onCreate.
	 * Because onResume follows onCreate, the first start sends those three twice.
	 */
	@Override
	public void onResume() {
		super.onResume();

		sub();
		sub(null);
		sub_SumMonth(null);

	}


	/**
	 * Static so that the static handler_reminder can reach them; onCreate sets them.
	 */
	private static LinearLayout reminder;
	private static MarqueeTextView marqueeTX;

	/**
	 * Shows the schedule reminders in the marquee. A list with entries shows the reminder bar,
	 * while an empty list or what 3 hides it.
	 */
	public static Handler handler_reminder = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 1:
					List<GetScheduleList> tmp = (List<GetScheduleList>) msg.obj;
					if (tmp.size() > 0) {
						String[] scheduleList_str = new String[tmp.size()];
						for (int i = 0; i < tmp.size(); i++) {
							scheduleList_str[i] = tmp.get(i).getScheduleDetail();
						}

						// Each schedule detail becomes one marquee entry; tapping an entry does
						// nothing.
						marqueeTX.setTextArraysAndClickListener(scheduleList_str, new MarqueeTextViewClickListener() {

							@Override
							public void onClick(View v) {

							}

						});

						reminder.setVisibility(View.VISIBLE);
					} else {
						reminder.setVisibility(View.GONE);
					}
					break;

				case 3:
					reminder.setVisibility(View.GONE);
					break;

				case 1002:
					// 1002 shows a fixed network-failure toast instead of reading a BaseResponse.
					MyApplication.showToast("网络连接失败");
					break;
				default:
					BaseResponse tmp2 = (BaseResponse) msg.obj;
					MyApplication.getInstance();
					MyApplication.showToastShort(tmp2.getRet_info());
					break;
			}

		}
	};

	/**
	 * Draws a single series through BarChartManager: x values come from the label strings and y
	 * values from the content strings.
	 */
	private void setBarChart(BarChart chart, List<String> yaxix, List<String> content) {

		BarChartManager barChartManager = new BarChartManager(chart);
		chart.setNoDataText("暂无数据");

		//x轴的数据
		ArrayList<Float> xValues = new ArrayList<>();
		for (int i = 0; i < yaxix.size(); i++) {
			// The first five characters of each label are dropped and the rest is parsed as a
			// float; for example, a label whose remaining text is 12 gives x = 12. A label of five
			// characters or fewer throws StringIndexOutOfBoundsException.
			xValues.add(Float.valueOf((yaxix.get(i).substring(5))));
		}

		//y轴的数据
		List<Float> yValues = new ArrayList<>();
		for (int i = 0; i < content.size(); i++) {
			yValues.add(Float.valueOf(content.get(i)));
		}

		//颜色集合
		List<Integer> colours = new ArrayList<Integer>();
		colours.add(getResources().getColor(R.color.blue_main));
		colours.add(getResources().getColor(R.color.bg_orange));
		colours.add(Color.RED);
		colours.add(Color.CYAN);

		//线的名字集合
		List<String> names = new ArrayList<String>();
		names.add("每月签约人数");
		names.add("折线二");
		names.add("折线三");
		names.add("折线四");

		barChartManager.setDescription("全区每月签约人数统计表");
		// Only the first colour and the first name are used; the other three of each are never
		// read.
		barChartManager.showBarChart(xValues, yValues,
				names.get(0), colours.get(0));
	}

	/**
	 * Styles a chart with one bar per list index, labels from yaxix on the bottom axis, no
	 * left-axis labels and no right axis, then sets the data and animates it.
	 */
	private void setBarChart1(BarChart mChart, List<String> yaxix, List<String> content) {
		mChart.getDescription().setEnabled(false);
		mChart.setPinchZoom(true);


		// The formatter turns bar index i into yaxix.get(i), so yaxix and content must be in the
		// same order and of equal length.
		StringAxisValueFormatter xAxisFormatter = new StringAxisValueFormatter(yaxix);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setGranularity(1f);
		xAxis.setValueFormatter(xAxisFormatter);
		xAxis.setTextSize(10f);
		// One label per entry, together with a granularity of 1, keeps exactly one name under each
		// bar.
		xAxis.setLabelCount(yaxix.size());

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		// The axis starts at 0 so that bar heights stay proportional to the counts.
		leftAxis.setAxisMinimum(0f);
		leftAxis.setDrawGridLines(false);
		leftAxis.setDrawLabels(false);
		leftAxis.setDrawAxisLine(false);

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);

		//属性信息
		Legend l = mChart.getLegend();
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		l.setDrawInside(false);
		l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
		l.setForm(Legend.LegendForm.SQUARE);
		// A form size of 0 hides the legend square, and the data set label is empty, so the legend
		// shows no visible entry.
		l.setFormSize(0f);
		l.setTextSize(16f);


		//数值
		List<Float> yValues = new ArrayList<>();
		for (int i = 0; i < content.size(); i++) {
			yValues.add(Float.valueOf(content.get(i)));
		}

		// Passing null for the colour selects the default blue_main in setBarChartData.
		setBarChartData(mChart, yValues, "", null);


		mChart.setExtraBottomOffset(10f);
		mChart.setExtraTopOffset(30f);

		// setFitBars pads the x range so the outer bars are not cut off; the animation runs for
		// 1500 ms.
		mChart.setFitBars(true);
		mChart.animateX(1500);

	}


	/**
	 * 初始化渲染数据
	 */
	private static void setBarChartData(BarChart mChart, List<Float> yValues, String xValueMark, Integer color) {

		//yvals是一个数组list，用来存储点
		ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
		// Bars are placed at x = 0, 1, 2 … in list order, which matches the index lookup in
		// StringAxisValueFormatter.
		int length = yValues.size();
		for (int i = 0; i < length; i++) {
			yVals.add(new BarEntry(i, yValues.get(i)));
		}


		// If the chart already has a data set, only its entries are replaced and the chart is
		// notified, so the colour and label arguments have no effect on a redraw.
		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			BarDataSet set = (BarDataSet) mChart.getData().getDataSetByIndex(0);
			set.setValues(yVals);
			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();

		} else {
			//创建BarDataSet对象
			BarDataSet barDataSet = new BarDataSet(yVals, xValueMark);
			//设置柱状图颜色
			if (color == null) {
				// Without a colour argument, blue_main is resolved through the chart's own
				// context.
				barDataSet.setColor(ContextCompat.getColor(mChart.getContext(), R.color.blue_main));
			} else {
				barDataSet.setColor(color);
			}

			ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
			dataSets.add(barDataSet);
			//创建barData对象
			BarData barData = new BarData(dataSets);

			barData.setValueTextSize(10f);
			// Bars take 0.9 of each one-unit slot, leaving a 0.1 gap between neighbours.
			barData.setBarWidth(0.9f);
			barData.setValueFormatter(new MyValueFormatter());

			mChart.setData(barData);


		}

	}

	/**
	 * Builds a pie with one slice per map entry; the key is the label and the value is the size.
	 */
	private void setPieChartData(PieChart mChart, Map<String, Float> data) {
		List<PieEntry> values = new ArrayList<PieEntry>();
		for (Map.Entry<String, Float> entry : data.entrySet()) {
			values.add(new PieEntry(entry.getValue(), entry.getKey()));
		}
		PieDataSet dataSet = new PieDataSet(values, "");
		dataSet.setSliceSpace(0f);
		dataSet.setSelectionShift(5f);

		// Slices use PIE_COLORS in order and wrap around when there are more than twelve slices.
		dataSet.setColors(PIE_COLORS);

		dataSet.setValueLinePart1OffsetPercentage(90f);
		dataSet.setValueLinePart1Length(0.7f);
		dataSet.setValueLinePart2Length(0.5f);
		dataSet.setValueLineVariableLength(true);
		dataSet.setDrawValues(true);

		dataSet.setValueLineColor(Color.YELLOW);

		// Values and labels are drawn outside the slices, joined to them by the yellow connector
		// lines set above.
		dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
		dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

		PieData pieData = new PieData(dataSet);
		pieData.setValueFormatter(new PercentFormatter());
		pieData.setValueTextSize(11f);
		pieData.setValueTextColor(Color.DKGRAY);

		mChart.setData(pieData);

		// undo all highlights
		mChart.highlightValues(null);

		// Clearing the highlights and then invalidating redraws the chart with the new data and
		// nothing selected.
		mChart.invalidate();

	}


}
