/*
 * Runs the app's home screen: it binds the entry tiles, the search bar, an ad banner and a
 * horizontal list of recommended doctors, and sends each tap to another screen, many of them only
 * after checks on login and profile state held in Global. Each network call goes through
 * postNetworkString with a tag string, and parseJson2 later switches on that tag to hand the
 * reply, with the matching Handler, to ToolAnalysisData.getHandler. Each handler reads msg.what
 * and msg.obj to update views or open the next screen. Requests that open loadingDialog rely on
 * their own handler to close it. The recommended-doctor page number lives in page_index and is
 * saved to SharedPreferences, so the list moves through pages from one load to the next.
 */
package com.veltania.KT_Activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BannerModel;
import com.veltania.Entity.BannerModelRes;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ClickLogRequest;
import com.veltania.Entity.FormalMatchRequest;
import com.veltania.Entity.GetArchivesOpen;
import com.veltania.Entity.RegDoctor;
import com.veltania.Entity.RegDoctorResponse;
import com.veltania.Entity.UserMemberInfoResponse;
import com.veltania.Entity.VisitCardResponse;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.Entity.YiwuDoc.TokenRequest;
import com.veltania.Entity.YiwuDoc.TokenResponse;
import com.veltania.KT_Activity.YiwuDoc.ResidentHealthFileActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.KT_Activity.slides.BrowserHYSActivity;
import com.veltania.KT_Activity.slides.NewHospitalListActivity;
import com.veltania.KT_Activity.slides.NewSearchDocListActivity;
import com.veltania.KT_Activity.slides.NewUserBasicInfoActivity;
import com.veltania.activity.R;
import com.veltania.adapter.DoctorRecommendAdapter;
import com.veltania.tools.ConnectHealthFile;
import com.veltania.tools.ConnectRealName;
import com.veltania.tools.IndexScrollView;
import com.veltania.tools.JsonTool;
import com.veltania.tools.KTWebRequestTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.util.DialogUtil;
import com.veltania.view.EmptyLayout;
import com.veltania.view.HorizontalListView;
import com.veltania.view.sivin.Banner;
import com.veltania.view.sivin.BannerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * mContext, loadingDialog and postNetworkString are used here without being declared, so they are
 * inherited. parseJson2 at the bottom is the override that receives every tagged reply.
 */
public class YiwuIndexActivity extends BaseActivity {

	private LinearLayout yygh;
	private LinearLayout zycx;
	private LinearLayout zxjf;
	private LinearLayout cbgd;
	private static TextView good_more;
	private EditText search;
	private Banner yiwuBanner;
    private BannerAdapter bannerAdapter;
	private HorizontalListView dep_doc_list;
	/**
	 * The same list instance is given to DoctorRecommendAdapter and read by the item click
	 * listener, so list positions and adapter positions always match.
	 */
	private List<RegDoctorResponse> recommendDocRes=new ArrayList<RegDoctorResponse>();
	/**
	 * Backs both the banner adapter and the banner click listener, which looks up the tapped entry
	 * by position.
	 */
	private List<BannerModelRes> bannerModelRes=new ArrayList<BannerModelRes>();
	private DoctorRecommendAdapter doctorRecommendAdapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * The fade-in for banner images comes from this listener, because the display options use a
	 * plain displayer.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private EmptyLayout dep;
	private EmptyLayout news;
	private LinearLayout search_z;
	private RelativeLayout search_x;
	private IndexScrollView index_scroll;
	private LinearLayout xiaoxi;
	private static TextView unread;
	private LinearLayout shaomiao;
	ImageView ivHealthCard;
	ImageView ivWaitQuery;
	ImageView ivDoctorSign;
	ImageView ivHealthRecord;
	/**
	 * Runs the real-name check for the health record tile and is also used by
	 * handler_ArchivesOpen.
	 */
	private ConnectHealthFile connectHealthFile = new ConnectHealthFile();
	private String ArchiveId = "";
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHss",Locale.CHINA);
	SimpleDateFormat simpleDateFormattemp = new SimpleDateFormat("SSS",Locale.CHINA);
	// 推荐页数
	private String page_index = "1";
	/**
	 * Name of the private preferences file that keeps page_index between launches.
	 */
	private String FILE = "page_doc";
	private SharedPreferences sp = null;
	/**
	 * Written by handler_token each time a token reply arrives. handler_token_doc keeps its token
	 * in a local variable and leaves this field alone.
	 */
	private String token;
	private String userId;
	/**
	 * Set to the current instance in onCreate, so other code can reach this screen through a
	 * static field.
	 */
	public static YiwuIndexActivity yiwuIndexActivity;
	/**
	 * Receives the YWEHC0006 reply that sub_card(String, String) asks for and keeps the card list
	 * in MyApplication.
	 */
	private Handler handler_CardList = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1)
			{
				List<VisitCardResponse> cards=(List<VisitCardResponse>) msg.obj;
				// An empty list leaves the cards already stored in MyApplication unchanged.
				if(cards.size()>0)
				{
					Global.getInstance();
					MyApplication.setCardLists(cards);
				}
			}
		}
	};
	/**
	 * Receives the judgeHaveGp reply from subJudge, which HandlerToHealthFile triggers after
	 * opening loadingDialog, so the dialog is closed here first.
	 */
	private Handler handlerHaveGp = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			if(msg.what==1)
			{
				FormalMatchRequest formalMatchRequest = (FormalMatchRequest) msg.obj;
				Intent intent = new Intent(mContext, ResidentHealthFileActivity.class);
				// The resident is built from the stored user properties, not from the reply. The
				// reply only decides whether the health file screen opens.
				ResidentInfoResponse resident = new ResidentInfoResponse();
				resident.setName(Global.getInstance().getProperty("user.member_name"));
				resident.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
				resident.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));
				Bundle bundle = new Bundle();
				bundle.putSerializable("resident", resident);
				intent.putExtras(bundle);
				intent.putExtra("from", "user");
				startActivity(intent);
			}else {
				// On any what other than 1, msg.obj is read as a BaseResponse and its ret_info is
				// shown only when it is not empty.
				BaseResponse baseResponse=(BaseResponse) msg.obj;
				if (baseResponse.getRet_info() != null && !baseResponse.getRet_info().equals("")) {
					Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};
	/**
	 * Receives the token reply for the SHG001_zndz tag sent by sub_token and closes the dialog
	 * that sub_token opened.
	 */
	private Handler handler_token = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			if(msg.what==1)
			{
				TokenResponse tokenResponse = (TokenResponse) msg.obj;
				// A success with a null token closes the dialog and does nothing else, with no
				// toast.
				token = tokenResponse.getToken();
				if(token!=null)
				{
					// The click is logged only for a user who is logged in and has completed their
					// profile. The browser opens either way.
					if (Global.getInstance().isLogin()
							&& Global.getInstance().isPerfectinfo()) {
						// 记录
						subClickLog("7");
					}

					Intent intent = new Intent(mContext, BrowserHYSActivity.class);
					intent.putExtra("title", "智能导诊");
					// The token is added as the last query parameter of the landing URL shown in
					// BrowserHYSActivity.
					intent.putExtra("url", "https://www.jk.cn/landing_unionlogin?appId=YOUR_APP_ID&redirectCode=0150003&token="+token);
					startActivity(intent);
				}

			}else {
				Toast.makeText(mContext, "该功能暂不可用", Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Same flow as handler_token but for the SHG001_doc tag: it opens a different redirect target
	 * and, unlike handler_token, shows a toast when the token is null.
	 */
	private Handler handler_token_doc = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			if(msg.what==1)
			{
				TokenResponse tokenResponse = (TokenResponse) msg.obj;
				// This local variable hides the token field, so this path never updates the field.
				String token = tokenResponse.getToken();

				if(token!=null)
				{
					if (Global.getInstance().isLogin()
							&& Global.getInstance().isPerfectinfo()) {
						// 记录
						subClickLog("7");
					}
					Intent intent = new Intent(mContext, BrowserHYSActivity.class);
					intent.putExtra("url", "https://www.jk.cn/landing_unionlogin?appId=YOUR_APP_ID&redirectCode=0150002&failUrl=https%3A%2F%2Fwww.jk.cn%2Fylx-portal%2Ferror.html%3Ftype%3Dnetwork%26biz%3DYW&failRedirect=true&token="+token);
					startActivity(intent);
				}else {
					MyApplication.showToast("正在开发中...");
				}
			}else {
				Toast.makeText(mContext, "该功能暂不可用", Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 推荐医生列表
	public Handler handleRegDoctor = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 1 carries a fresh page of doctors and what 3 means the page came back without
			// doctors. Any other value is ignored.
			switch (msg.what) {
				case 1:
					recommendDocRes.clear();
					List<RegDoctorResponse> doctor = (List<RegDoctorResponse>) msg.obj;
					// A short page is taken as the last one. For example, with page_index "2",
					// five doctors move it to "3" for the next load, while three doctors send it
					// back to "1".
					if (doctor.size() < 5) {
						// 不足一页时回到第一页
						page_index = "1";
					} else {
						page_index = String.valueOf((Integer.valueOf(page_index) + 1));
					}
					// The advanced page is saved before the list refreshes, so the next launch
					// asks for the following page.
					setpageSp();

					// The page replaces the list contents rather than adding to them, so only one
					// page is ever shown.
					recommendDocRes.addAll(doctor);

					// 按第一项的高度设置列表最小高度
					ListAdapter listAdapter = dep_doc_list.getAdapter();
					if (listAdapter != null) {
						// The first item is measured after the list is refilled, so the minimum
						// height follows the new first doctor. measure(0, 0) passes unspecified
						// size specs, so the item reports its natural height.
						View listItem = listAdapter.getView(
								0, null, dep_doc_list);
						listItem.measure(0, 0);
					dep_doc_list
							.setMinimumHeight(listItem.getMeasuredHeight());
					}
					dep.setErrorType(EmptyLayout.HIDE_LAYOUT);
					doctorRecommendAdapter.notifyDataSetChanged();

					break;
				// On page 1 an empty reply shows the no-data state. On a later page the index goes
				// back to "1" and the doctors already shown stay visible.
				case 3:
					if (page_index.equals("1")) {
						dep.setErrorType(EmptyLayout.NODATA);
					} else {
						page_index = "1";
						setpageSp();
						dep.setErrorType(EmptyLayout.HIDE_LAYOUT);
					}
					break;

				default:
					break;
			}
		}
	};

	// 保存当前推荐页数
	private void setpageSp() {
		// sp may still be null if this runs before onCreate has loaded it, so it is fetched on
		// demand.
		if (sp == null)
			sp = getSharedPreferences(FILE, MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("page_index", page_index);
		// commit writes synchronously, so the page is on disk before the handler goes on.
		et.commit();
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yiwu_index);
		// BindView must run first because sub_Banner's and subRegDoctor's handlers use the views
		// and the adapter that it creates.
		BindView();
		sub_Banner();
		yiwuIndexActivity = this;
		sp = getSharedPreferences(FILE, MODE_PRIVATE);
		if (sp != null) {
			// A missing or empty stored value falls back to "1". For example, a first launch
			// requests page 1.
			page_index = sp.getString("page_index", "");
			if (page_index.equals(""))
				page_index = "1";
		}
		// Runs only after page_index is read back, so the request uses the saved page.
		subRegDoctor();
		Global.getInstance().isLogin();
	}

	private void BindView() {
		// The image options are built before any banner reply can need them.
		LoadOptions();
		yygh = (LinearLayout)findViewById(R.id.YYGH);
		zxjf = (LinearLayout)findViewById(R.id.ZXJF);
		cbgd = (LinearLayout)findViewById(R.id.CBGD);
		zycx = (LinearLayout)findViewById(R.id.ZYCX);
		ivHealthCard = (ImageView) findViewById(R.id.iv_health_card);
		ivWaitQuery = (ImageView) findViewById(R.id.iv_wait_query);
		ivDoctorSign = (ImageView) findViewById(R.id.iv_doctor_sign);
		ivHealthRecord = (ImageView) findViewById(R.id.iv_health_record);
		xiaoxi = (LinearLayout)findViewById(R.id.ll_xiaox);
		unread = (TextView)findViewById(R.id.tv_num_unread);
		search = (EditText)findViewById(R.id.new_search_et);
		// The search field opens the doctor search screen on click and is not used to type here.
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NewSearchDocListActivity.class);
				startActivity(intent);
			}
		});
		shaomiao = (LinearLayout)findViewById(R.id.shaomiao);
		xiaoxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, MesAndConversationActivity.class);
				startActivity(intent);
			}
		});
		good_more = (TextView) findViewById(R.id.good_more);
		good_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GoodDoctorListActivity.class);
				startActivity(intent);
			}
		});
		dep = (EmptyLayout) findViewById(R.id.dep);
		// 搜索栏背景随滚动渐显
		search_z = (LinearLayout) findViewById(R.id.search);
		// The top search bar starts fully transparent and becomes opaque as the page scrolls.
		search_z.getBackground().setAlpha(0);

		search_x = (RelativeLayout) findViewById(R.id.new_search_rl);
		search_x.getBackground().setAlpha(255);
		index_scroll = (IndexScrollView) findViewById(R.id.index_scroll);
		index_scroll.setOnScollChangedListener(new IndexScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(IndexScrollView scrollView,
                                        int x, int y, int oldx, int oldy) {
                float alpha;
                // The alpha grows in a straight line over the first 380 pixels of scroll. For
                // example, y = 190 gives 0.5, so alpha is 127, and any y above 380 stays at 255.
                alpha = ((float) y) / 380;
                Log.i("alpha", String.valueOf(alpha));
                if (alpha <= 1) {
                    search_z.getBackground().setAlpha((int) (255 * alpha));
                } else {
                    search_z.getBackground().setAlpha(255);
                }
            }
        });


		dep_doc_list = (HorizontalListView) findViewById(R.id.dep_doc_list);
		dep_doc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, GoodDocInfoActivity.class);
				// Position indexes recommendDocRes directly, and the doctor, hospital and
				// department ids are passed as strings.
				intent.putExtra("YSID", recommendDocRes.get(position).getDoctor_id().toString());
				intent.putExtra("hospital_id", recommendDocRes.get(position).getHospital_id().toString());
				intent.putExtra("department_id", recommendDocRes.get(position).getDepartment_id().toString());
				startActivity(intent);
			}
		});

		// The adapter is given recommendDocRes itself, which is why handleRegDoctor only needs
		// notifyDataSetChanged after refilling it.
		doctorRecommendAdapter = new DoctorRecommendAdapter(
				mContext, R.layout.index_doc_item, recommendDocRes);
		dep_doc_list.setAdapter(doctorRecommendAdapter);

        // banner
        yiwuBanner = (Banner) findViewById(R.id.yiwu_banner);
        yiwuBanner.setOnBannerItemClickListener(new Banner.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A banner entry opens the browser only when its title is not null and its link is
                // neither null nor empty. Any other tap does nothing.
                if (bannerModelRes.get(position).getAd_title() != null && bannerModelRes.get(position).getAd_link() != null
                        && !bannerModelRes.get(position).getAd_link().equals("") && !bannerModelRes.get(position).getAd_link().equals("")) {
                    Intent intent = new Intent(mContext,  BrowserActivity.class);
                    intent.putExtra("title", bannerModelRes.get(position).getAd_title());
                    intent.putExtra("url", bannerModelRes.get(position).getAd_link());
                    mContext.startActivity(intent);
                }
            }
        });

        yygh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				Intent intent = new Intent(mContext, NewHospitalListActivity.class);
				startActivity(intent);
            }
        });

		zxjf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same gate as the cbgd and zycx tiles: a user who is not logged in goes to the
				// login screen, and a logged-in user without a completed profile goes to the basic
				// info screen.
				if (Global.getInstance().isLogin()) {
					if (Global.getInstance().isPerfectinfo()) {
						Intent intent = new Intent(mContext, TreatmentPayFragActivity.class);
						startActivity(intent);
					}else {
						MyApplication.showToast("未完善信息，请先完善信息");
						Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
						// The basic info screen is started with request code 1.
						startActivityForResult(intent,1);
					}
				} else {
					MyApplication.showToast("未登录，请先登录");
					Intent intent = new Intent(mContext, YiwuLoginActivity.class);
					startActivity(intent);
				}
			}
		});
		cbgd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (Global.getInstance().isLogin()) {
					if (Global.getInstance().isPerfectinfo()) {
						// The report page URL is built by KTWebRequestTool from the "Report" path.
						String url = KTWebRequestTool.getUrlWithPath("Report");
						Log.d("新URL", "url " + url);
						Intent intent = new Intent(mContext, BrowserActivity.class);
						intent.putExtra("url", url);
						intent.putExtra("title", "查报告单");
						startActivity(intent);
					}else {
						MyApplication.showToast("未完善信息，请先完善信息");
						Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
						startActivityForResult(intent,1);
					}
				} else {
					MyApplication.showToast("未登录，请先登录");
					Intent intent = new Intent(mContext, YiwuLoginActivity.class);
					startActivity(intent);
				}

			}
		});
		zycx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Global.getInstance().isLogin()) {
					if (Global.getInstance().isPerfectinfo()) {
						Intent intent = new Intent(mContext, HospitalizationmainActivity.class);
						startActivity(intent);
					}else {
						MyApplication.showToast("未完善信息，请先完善信息");
						Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
						startActivityForResult(intent,1);
					}
				} else {
					MyApplication.showToast("未登录，请先登录");
					Intent intent = new Intent(mContext, YiwuLoginActivity.class);
					startActivity(intent);
				}
			}
		});
		ivWaitQuery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs click "8" only for a logged-in user with a completed profile. The queue
				// page opens for everyone.
				if (Global.getInstance().isLogin() && Global.getInstance().isPerfectinfo()) {
					//记录
					subClickLog("8");
				}
				String url = KTWebRequestTool.getUrlWithPath("WIHospitalList");
				Log.d("新URL", "url " + url);
				Intent intent = new Intent(mContext, BrowserActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("title", "候诊查询");
				startActivity(intent);
			}
		});
		ivDoctorSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DoctorSignActivity.class);
				startActivity(intent);
			}
		});
		ivHealthCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Global.getInstance().isLogin()) {
					if (Global.getInstance().isPerfectinfo()) {


						// Only ID type "0" can go on. Any other type, or a missing one, shows a
						// toast and stops.
						if(Global.getInstance().getProperty("user.member_idcard_type")!=null
								&&Global.getInstance().getProperty("user.member_idcard_type").equals("0")){

							// All five address and phone properties must be non-null and non-empty
							// before the card request is sent. If any one is missing, the user is
							// sent to complete their information.
							if (Global.getInstance().getProperty("user.province_name") != null && !Global.getInstance().getProperty("user.province_name").equals("")
									&& Global.getInstance().getProperty("user.city_name") != null && !Global.getInstance().getProperty("user.city_name").equals("")
									&& Global.getInstance().getProperty("user.area_name") != null && !Global.getInstance().getProperty("user.area_name").equals("")
									&& Global.getInstance().getProperty("user.town_name") != null && !Global.getInstance().getProperty("user.town_name").equals("")
									&& Global.getInstance().getProperty("user.member_phone") != null && !Global.getInstance().getProperty("user.member_phone").equals("")
								) {
								sub_card();
							}else {
								MyApplication.showToast("未完善地址信息，请先完善地址信息");
								Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
								startActivityForResult(intent,1);
							}
						} else {
							MyApplication.showToast("暂不支持非身份证申请");
							return;
						}



					}else {
						MyApplication.showToast("未完善信息，请先完善信息");
						Intent intent = new Intent(mContext, NewUserBasicInfoActivity.class);
						startActivityForResult(intent,1);
					}
				} else {
					MyApplication.showToast("未登录，请先登录");
					Intent intent = new Intent(mContext, YiwuLoginActivity.class);
					startActivity(intent);
				}
			}
		});
		ivHealthRecord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("tesss", "onClick: ");
				// The health home page opens only when the callback reports true. A false result
				// does nothing here.
				connectHealthFile.runConnect(mContext, new ConnectRealName() {
					@Override
					public void getRealName(boolean result) {
						if (result) {
							String url = KTWebRequestTool.getUrlWithPath("SecondMenu", "&secondType=healthHome");
							Log.d("新URL", "url: " + url);
							Intent intent = new Intent(mContext, BrowserActivity.class);
							intent.putExtra("url", url);
							intent.putExtra("title", "健康档案");
							startActivity(intent);
						}
					}
				});
			}
		});
	}

	private void subRegDoctor() {
		// The doctor area shows its loading state until handleRegDoctor sets the result state.
		dep.setErrorType(EmptyLayout.NETWORK_LOADING);
		RegDoctor doctor = new RegDoctor();
		doctor.setHys("Y");
		doctor.setPage_index(page_index);
		// Page size 5 matches the "fewer than 5" test in handleRegDoctor that marks the last page.
		doctor.setPage_size("5");
		String strUTF8 = JsonTool.complexMap2JsonM9ByRequest("SG0005",
				doctor);
		// The third argument is the tag that parseJson2 switches on to find handleRegDoctor.
		postNetworkString(Global.HOST, strUTF8, "SG0005");
	}

	@Override
	@TargetApi(16)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void sub_Banner() {
		BannerModel news = new BannerModel();
		// Requests the banner entries for the ad position type set here. The reply arrives under
		// the XW0004 tag.
		news.setAdpos_type("0103");
		String strUTF8 = JsonTool.complexMap2JsonM9ByRequest("XW0004",
				news);
		postNetworkString(Global.HOST, strUTF8, "XW0004");
	}

	/**
	 * Opens loadingDialog, which handler_token closes, and sends the member number as the open id.
	 */
	public void sub_token(){
		loadingDialog.showDialog(mContext, "加载中...");
		TokenRequest tokenRequest = new TokenRequest();
		tokenRequest.setOpenId(Global.getInstance().getProperty("user.member_num"));
		String strUTF8 = JsonTool.complexMap2JsonM9ByRequest("SHG001",
				tokenRequest);
		// sub_token_doc sends the same payload. Only the tag differs, so parseJson2 can send each
		// reply to its own handler.
		postNetworkString(Global.HOST, strUTF8,"SHG001_zndz");
	}

	public void sub_token_doc(){
		loadingDialog.showDialog(mContext, "加载中...");
		TokenRequest tokenRequest = new TokenRequest();
		tokenRequest.setOpenId(Global.getInstance().getProperty("user.member_num"));
		String strUTF8 = JsonTool.complexMap2JsonM9ByRequest("SHG001",
				tokenRequest);
		postNetworkString(Global.HOST, strUTF8,"SHG001_doc");
	}

	/**
	 * Sends the member's identity and access token as a card query. handler_iscard opens a
	 * different page depending on the returned code.
	 */
	private void sub_card() {
		loadingDialog.showDialog(mContext, "请求中...");
		VisitCardResponse visitCardResponse = new VisitCardResponse();
		visitCardResponse.setMember_num(Global.getInstance().getProperty("user.member_num"));
		visitCardResponse.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		visitCardResponse.setCardtype("01");
		visitCardResponse.setCardnum(Global.getInstance().getProperty("user.member_idcard"));
		String strUTF8 = JsonTool.complexMap2JsonM9ByRequest("YWEHC0004",
				visitCardResponse);
		postNetworkString(Global.HOST, strUTF8, "YWEHC0004");
	}


	/**
	 * Asks whether the stored third-party user id has a match, using the Doc request builder
	 * instead of the usual one.
	 */
	private void subJudge() {
		FormalMatchRequest formalMatchRequest = new FormalMatchRequest();
		formalMatchRequest.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));
		String strUTF8 = JsonTool.complexMap2JsonM9ByResquestDoc("judgeHaveGp",
				formalMatchRequest);
		postNetworkString(Global.HOST, strUTF8, "judgeHaveGp");

	}

	/**
	 * Overload that asks for the member's card list under the YWEHC0006 tag. It does not open
	 * loadingDialog, and handler_CardList does not close one.
	 */
	private void sub_card(String cardtype, String cardnum) {
		VisitCardResponse visitCardResponse = new VisitCardResponse();
		visitCardResponse.setMember_num(Global.getInstance().getProperty("user.member_num"));
		visitCardResponse.setAccess_token(Global.getInstance().getProperty("user.access_token"));
		// ID fields are set only for type "0". Any other type sends the request without them.
		if (cardtype.equals("0")) {
			visitCardResponse.setIdType("01");
			visitCardResponse.setIdNumber(cardnum);
		}

		String strUTF8 = JsonTool.complexMap2JsonM9ByRequest("YWEHC0006",
				visitCardResponse);
		postNetworkString(Global.HOST, strUTF8, "YWEHC0006");
	}

	/**
	 * Records a click event by id. parseJson2 has no case for the "xxcc" tag, so the reply is not
	 * handled.
	 */
	private void subClickLog(String id) {
		ClickLogRequest clickLogRequest = new ClickLogRequest(id);
		String strUTF8 = JsonTool.complexMap2JsonM9ByRequest("xxcc",
				clickLogRequest);
		postNetworkString(Global.HOST, strUTF8, "xxcc");
	}

	/**
	 * Opens loadingDialog and asks, by ID card number, whether the member's archive is open. The
	 * reply goes to handler_ArchivesOpen.
	 */
	private void subArchivesOpen() {
		loadingDialog.showDialog(mContext, "请求中...");
		UserMemberInfoResponse userMemberInfoResponse = new UserMemberInfoResponse();
		userMemberInfoResponse.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
		String strUTF8 = JsonTool.complexMap2JsonM9ByResquestDoc("getArchivesOpen", userMemberInfoResponse);
		postNetworkString(Global.HOST, strUTF8, "getArchivesOpen");
	}

	/**
	 * On success, rebuilds the banner from the reply. Any other what shows the service error
	 * toast.
	 */
	private Handler handler_banner = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bannerModelRes.clear();
                    ArrayList<BannerModelRes> banner = (ArrayList<BannerModelRes>) msg.obj;
                    bannerModelRes.addAll(banner);
                    // A new adapter is made each time over the same bannerModelRes list and set on
                    // the banner.
                    bannerAdapter = new BannerAdapter<BannerModelRes>(bannerModelRes) {
                        @Override
                        public void bindImage(ImageView imageView, BannerModelRes item) {
                            // FIT_XY stretches each image to fill the slot without keeping its
                            // aspect ratio. bindTips is left empty, so no caption text is shown.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageLoader.displayImage(item.getAd_img_url(),
                                    imageView, options, animateFirstListener);
                        }
                        @Override
                        protected void bindTips(TextView tv, BannerModelRes item) {
                        }
                    };
                    yiwuBanner.setBannerAdapter(bannerAdapter);
                    yiwuBanner.setClickable(true);
                    break;

                default:
                    Toast.makeText(mContext, R.string.service_error,
                            Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

	/**
	 * Runs for every reply to sub_card(): it always closes the dialog and opens the browser,
	 * whatever the what value.
	 */
	private Handler handler_iscard = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.closeDialog();
			BaseResponse baseResponse = (BaseResponse) msg.obj;
				Intent intent = new Intent(mContext, BrowserActivity.class);
				intent.putExtra("title", "电子健康卡");
				// A ret_code of "0" opens the QR code page. Any other code, including null, opens
				// the application page, which also carries the member's name.
				if (baseResponse.getRet_code() != null && baseResponse.getRet_code().equals("0")) {
					intent.putExtra("url", "https://jkywqd.yw.gov.cn:8090/ElecHealthCard/HealthCardQrcode?member_num=" +
							Global.getInstance().getProperty("user.member_num") +
							"&access_token=" + Global.getInstance().getProperty("user.access_token") +
							"&cardtype=01&cardnum=" + Global.getInstance().getProperty("user.member_idcard") +
							"&dzsf=" + Global.getInstance().getProperty("user.province_name") +
							"&dzs=" + Global.getInstance().getProperty("user.city_name") +
							"&dzqx=" + Global.getInstance().getProperty("user.area_name") +
							"&dzxz=" + Global.getInstance().getProperty("user.town_name") +
							"&sjh=" + Global.getInstance().getProperty("user.member_phone"));
				} else {
					intent.putExtra("url", "https://jkywqd.yw.gov.cn:8090/ElecHealthCard/HealthCardApply?member_num=" +
							Global.getInstance().getProperty("user.member_num") +
							"&access_token=" + Global.getInstance().getProperty("user.access_token") +
							"&cardtype=01&cardnum=" + Global.getInstance().getProperty("user.member_idcard") +
							"&name=" + Global.getInstance().getProperty("user.member_name") +
							"&dzsf=" + Global.getInstance().getProperty("user.province_name") +
							"&dzs=" + Global.getInstance().getProperty("user.city_name") +
							"&dzqx=" + Global.getInstance().getProperty("user.area_name") +
							"&dzxz=" + Global.getInstance().getProperty("user.town_name") +
							"&sjh=" + Global.getInstance().getProperty("user.member_phone"));
				}
				startActivity(intent);
			}
	};


	/**
	 * Built with a Callback, so this logic runs instead of an overridden handleMessage.
	 */
	private Handler handler_ArchivesOpen = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			loadingDialog.closeDialog();
			if (msg.what == 1) {
				GetArchivesOpen getArchivesOpen = (GetArchivesOpen) msg.obj;
				if (getArchivesOpen.getFlag()) {
					// An open archive goes on to the archive id match in ConnectHealthFile.
					connectHealthFile.MarchArchiveId(mContext, 3);

				} else {
					// A missing organization name or phone is shown as "-" so the message always
					// reads completely.
					String content = "您的档案暂未开放，如需开放请联系您的档案管理机构：" +
							((getArchivesOpen.getOrgName() != null) ? getArchivesOpen.getOrgName() : "-") +
							"，联系电话：" +
							((getArchivesOpen.getOrgTel() != null) ? getArchivesOpen.getOrgTel() : "-") +
							"。";
					DialogUtil.showMsgDialogCheck(mContext,
							"提醒", content,
							"呼叫", "取消",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									//呼叫
									if (getArchivesOpen.getOrgTel() != null && !getArchivesOpen.getOrgTel().equals("")) {
										// ACTION_DIAL only fills in the dialer with the number,
										// and the user still places the call.
										Intent dialIntent = new Intent(Intent.ACTION_DIAL);
										dialIntent.setData(Uri.parse("tel:" + getArchivesOpen.getOrgTel()));
										startActivity(dialIntent);
									} else {
										Toast.makeText(mContext, "该机构未提供联系方式", Toast.LENGTH_SHORT).show();
									}
								}
							},
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									DialogUtil.hideCinfirmDialogS();
								}
							});
				}
			} else {
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				if (baseResponse.getRet_info() != null && !baseResponse.getRet_info().equals("")) {
					Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				}
			}
			// Returning false lets the Handler's own handleMessage run as well. It is not
			// overridden here.
			return false;
		}
	});

    /**
     * An empty image URI shows the banner1 drawable. Loaded images are cached both in memory and
     * on disk.
     */
    private void LoadOptions() {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.banner1)
                .cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true).displayer(new SimpleBitmapDisplayer())
                .build();
    }

	/**
	 * A message with what 0 starts the judgeHaveGp request, and the reply is handled by
	 * handlerHaveGp. Other what values are ignored.
	 */
	public Handler HandlerToHealthFile = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 0) {
				loadingDialog.showDialog(mContext, "请求中...");
				subJudge();
			}
		}
	};
	/**
	 * Fades an image in only the first time its URI finishes loading, so a later load of the same
	 * image shows at once.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * The list is static and synchronized, so it is shared by every instance of the listener
         * and remembers URIs for the life of the process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A null bitmap skips this step, so a failed load is not recorded as shown.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
	/**
	 * A static handler that updates the unread badge. It depends on BindView having already set
	 * the static unread view.
	 */
	public static Handler handler_msg = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0)
			{
				// A count that is missing or empty counts as zero. For example, "2" and "" give 2,
				// so the badge shows, while "0" and "" hide it.
				int conut0=0,conut1=0,count=0;
				if(Global.getInstance().getProperty("unread_count0")!=null&&!Global.getInstance().getProperty("unread_count0").equals(""))
				{
					conut0=Integer.valueOf(Global.getInstance().getProperty("unread_count0"));
				}
				if(Global.getInstance().getProperty("unread_count1")!=null&&!Global.getInstance().getProperty("unread_count1").equals(""))
				{
					conut1=Integer.valueOf(Global.getInstance().getProperty("unread_count1"));
				}
				count=conut0+conut1;
				if(count>0)
				{
					unread.setVisibility(View.VISIBLE);
				}
				else
				{
					unread.setVisibility(View.GONE);
				}
			}
			else
			{
				// Any what other than 0 hides the badge without reading the counts.
				unread.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * Receives every tagged reply. Tags with no case here, such as "xxcc", are dropped.
	 */
	@Override
	public void parseJson2(int what,JSONObject obj, String topCode,
						   int reqID, Object data) throws JSONException {

		switch (topCode) {
			case "SG0005":
				// Each case stores the Handler that getHandler returns back into its field,
				// passing the list and item keys together with the class to parse the reply into.
				handleRegDoctor = ToolAnalysisData.getHandler(obj,handleRegDoctor,"doctors","doctor", RegDoctorResponse.class,recommendDocRes);
				break;
			case "XW0004":
				handler_banner = ToolAnalysisData.getHandler(obj,handler_banner,"details","detail", BannerModelRes.class,null);
				break;
			case "YWEHC0004":
				handler_iscard = ToolAnalysisData.getHandler(obj,handler_iscard,"notices","notice", BaseResponse.class,null);
				break;
			case "SHG001_zndz":
				handler_token = ToolAnalysisData.getHandler(obj,handler_token,null,null, TokenResponse.class,null);
				break;
			case "SHG001_doc":
				handler_token_doc = ToolAnalysisData.getHandler(obj,handler_token_doc,null,null, TokenResponse.class,null);
				break;
			case "judgeHaveGp":
				handlerHaveGp = ToolAnalysisData.getHandler(obj,handlerHaveGp,null,null, FormalMatchRequest.class,null);
				break;
			case "YWEHC0006":
				handler_CardList = ToolAnalysisData.getHandler(obj,handler_CardList,"cards","card", VisitCardResponse.class,null);
				break;
			case "getArchivesOpen":
				handler_ArchivesOpen = ToolAnalysisData.getHandler(obj, handler_ArchivesOpen, "", "", GetArchivesOpen.class, null);
				break;
		}
	}



}
