/*
 * Lists the logged-in member's patients fetched from the server and acts on a tap according to the
 * caller's from_flag extra. onResume calls sub(), which posts request SG0047. The reply arrives in
 * parseJson2 and is handed with handle_patient to ToolAnalysisData.getHandler. handle_patient then
 * refills the shared list obj, which every click listener indexes by position, and refreshes the
 * adapter. In UserCenter mode a long press confirms and posts SG0046 through sub_delete, and
 * handler_delete reloads the list on success. In report mode the age or real-name flag decides
 * between opening the report page and offering face verification.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ClickLogRequest;
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.UserMemberInfo;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.adapter.ChoosePatientAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Util;
import com.veltania.util.DialogUtil;
import com.veltania.view.EmptyLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

public class ChoosePatientActivity extends BaseActivity 
{
	private ListView patientList;
	/**
	 * Built once in BindViews; handle_patient refills obj and calls notifyDataSetChanged on it
	 * instead of creating a new adapter.
	 */
	private ChoosePatientAdapter chooseCardAdapter;
	private ImageView head_add;
	private LinearLayout headback;
	private EmptyLayout error_layout;
	private TextView title,backtext;
	private String qq_id,idcard;
	/**
	 * Backing list for the screen; list positions from the click and long-click listeners index
	 * straight into it, so it must match what the adapter shows.
	 */
	private List<FamilyResponse> obj = new ArrayList<FamilyResponse>();
	/**
	 * Mode chosen by the caller; it sets the title, enables deletion, picks the tap action and
	 * turns on report filtering.
	 */
	private String from_flag;
	private LinearLayout txt_delete;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_card);
		// Must be set before BindViews, because the adapter is constructed there with mContext.
		mContext = this;
		BindViews();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Refetches on every return to the foreground, so patients added in AddPatientActivity or
		// verified in FaceCameraActivity show up without a manual refresh.
		sub();
	}
	private void BindViews() {
		title = (TextView) findViewById(R.id.head_title);
		title.setText( "选择就诊人");
		qq_id=getIntent().getStringExtra("qq_id");
		// Callers must supply from_flag, since equals is called on it just below.
		from_flag=getIntent().getStringExtra("from_flag");
		idcard=getIntent().getStringExtra("idcard");
		error_layout=(EmptyLayout)findViewById(R.id.error_layout) ;
		headback=(LinearLayout)findViewById(R.id.head_back);
		headback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
        head_add=(ImageView)findViewById(R.id.head_add);
		head_add.setVisibility(View.VISIBLE);
		head_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding a patient needs a login; otherwise a toast is shown and the login screen
				// opens instead.
				if(Global.getInstance().isLogin()){
					Intent intent = new Intent(mContext, AddPatientActivity.class);
					intent.putExtra("index_from","insure");
					startActivity(intent);
				}else{
					MyApplication.showToast("未登录，请先登录");
					Intent intent = new Intent(mContext, YiwuLoginActivity.class);
					startActivity(intent);
				}

			}
		});
		backtext = (TextView)findViewById(R.id.tv_back);
		backtext.setVisibility(View.GONE);
		txt_delete=(LinearLayout)findViewById(R.id.txt_delete);
		// UserCenter retitles the screen for family-account management and shows the delete hint;
		// any other mode keeps the patient-picking title.
		if(from_flag.equals("UserCenter")){
			title.setText( "亲情账户管理");
			txt_delete.setVisibility(View.VISIBLE);
		}else{
			title.setText( "选择就诊人");
			txt_delete.setVisibility(View.GONE);
		}

		patientList = (ListView)findViewById(R.id.choose_patient);
		chooseCardAdapter=new ChoosePatientAdapter(mContext,R.layout.choose_patient_item, obj,qq_id);	
		patientList.setAdapter(chooseCardAdapter);
		// Returning true in every mode consumes the long press, so no item click follows it; the
		// delete dialog only appears in UserCenter mode.
		patientList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				if(from_flag.equals("UserCenter")){
					DialogUtil.showConfirmDialogS2(mContext,"提示","您确定要删除该就诊人吗？", "确定","取消",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									FamilyResponse temp=obj.get(position);
									temp.setQq_id(obj.get(position).getQq_id());
									try {
										// sub_delete can throw because getVersionCode may fail;
										// the exception is only printed and the dialog is still
										// hidden.
										sub_delete(temp);
									} catch (Exception e) {
										e.printStackTrace();
									}
									DialogUtil.hideCinfirmDialogS();
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									DialogUtil.hideCinfirmDialogS();
								}
							});
				}
				return true;
			}
		});
		patientList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id)
			{
				Intent intent;
				// Each known flag maps to an event code from 0 to 7; an unknown flag leaves -1,
				// which matches no case below, so the tap does nothing.
				if (from_flag != null) {
                    int event = -1;
                    switch (from_flag) {
                        case "Reservation":
                            event = 0;
                            break;
                        case "HospitalizationList":
                            event = 1;
                            break;
                        case "UserCenter":
                            event = 2;
                            break;
                        case "Treatment":
                            event = 3;
                            break;
                        case "report":
                            event = 4;
                            break;
						case "doc_Contract":
							event = 5;
							break;
						case "shili":
							event = 6;
							break;
						case "yingxiang":
							event = 7;
                    }

                    switch (event) {
                        //选择患者
                        case 3:
                            // Hands the tapped FamilyResponse back to the caller as the
                            // serializable "family" extra and closes, so the caller must have
                            // started this screen for a result.
                            intent = new Intent();
                            Bundle bundle = new Bundle();
                            FamilyResponse tempF = new FamilyResponse();
                            bundle.putSerializable("family", obj.get(position));
                            intent.putExtras(bundle);
                            ChoosePatientActivity.this.setResult(RESULT_OK, intent);
                            ChoosePatientActivity.this.finish();
                            break;
						//影像调阅
						case 7:
                            // Opens an in-app browser page with the patient's name and id card as
                            // query parameters.
                            intent = new Intent(mContext, BrowserActivity.class);
							intent.putExtra("url","https://portal.health.example:8089/#/CloudList?patName="+obj.get(position).getName()+"&patId="+obj.get(position).getIdcard());
							intent.putExtra("title","影像调阅");
                            startActivity(intent);
                            break;
                        //视力体检
                        case 6:
							intent = new Intent(mContext, BrowserActivity.class);
							intent.putExtra("url","https://vision.health.example/sc/parent?wx=1&name="+obj.get(position).getName()+"&idcard="+obj.get(position).getIdcard());
							intent.putExtra("title","视力体检查询");
							startActivity(intent);
							break;
				        case 5:
							intent = new Intent(mContext, BrowserActivity.class);
							// Besides the id card, this page also receives the stored access token
							// and member number.
							intent.putExtra("url","https://portal.health.example:8090/fdsigned/index?idcard="+obj.get(position).getIdcard()+"&access_token="+Global.getInstance().getProperty("user.access_token")+"&member_num="+Global.getInstance().getProperty("user.member_num")+"&type=user");
							intent.putExtra("title","家医签约");
							startActivity(intent);
				        	break;
                        //住院清单
                        case 1:
                            // Saves the chosen patient into Global properties. The phone is
                            // written only when it is non-null, so an earlier value can remain.
                            Global.getInstance().setProperty("choose_patient_idcard", obj.get(position).getIdcard());
                            Global.getInstance().setProperty("choose_patient_name", obj.get(position).getName());
                            if(obj.get(position).getPhone()!=null){
                                Global.getInstance().setProperty("choose_patient_phone", obj.get(position).getPhone());
                            }
                            intent = new Intent(mContext, HospitalizationListActivity.class);
                            intent.putExtra("name", obj.get(position).getName());
                            intent.putExtra("idcard", obj.get(position).getIdcard());
                            intent.putExtra("phone", obj.get(position).getPhone());
                            // The intent is never started; setResult only returns it as data
                            // carrying name, idcard and phone.
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        //普通的从就诊人列表选择
                        case 0:
                            intent = new Intent(mContext, ReservationConfirmActivity.class);
                            // qq_id is "0" when the member themself is chosen, because
                            // handle_patient builds that entry with "0".
                            intent.putExtra("qq_id", obj.get(position).getQq_id());
                            intent.putExtra("name", obj.get(position).getName());
                            intent.putExtra("idcard", obj.get(position).getIdcard());
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        // In UserCenter mode a tap does nothing; only the long press acts.
                        case 2:
                            break;
						//报告单
                        case 4:
                            // The click log is sent only for a logged-in member with a complete
                            // profile, but the report check below runs either way.
                            if(Global.getInstance().isLogin()&&Global.getInstance().isPerfectinfo()){
                                subClickLog();
                            }
                            getCameraFace(obj.get(position));
                            break;
                    }


                }
			}
		});
	}

    //查询用户信息
    private void sub(){
    	// Shows the loading state until handle_patient replaces it with the list or with an error
    	// state.
    	error_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
    	UserMemberInfo temp = new UserMemberInfo();
    	temp.setMember_num(Global.getInstance().getProperty("user.member_num"));
    	String json = JsonTool.complexMap2JsonM9ByRequest("SG0047", temp);
    	postNetworkString(Global.HOST, json, "SG0047");
    }
    
    //删除就诊人
    private void sub_delete(FamilyResponse delete) throws Exception {
    	// Fills credentials and app version on the item taken from obj, which changes it in place;
    	// after a successful delete the whole list is fetched again.
    	delete.setMember_num(Global.getInstance().getProperty("user.member_num"));
    	delete.setAccess_token(Global.getInstance().getProperty("user.access_token"));
    	delete.setVersion(getVersionCode());
    	
    	String json = JsonTool.complexMap2JsonM9ByRequest("SG0046", delete);
    	postNetworkString(Global.HOST, json, "SG0046");
    }
    /**
     * 关于报告单的上报用户操作日志的接口
     */
    private void subClickLog(){
        ClickLogRequest request = new ClickLogRequest("2");
        String json = JsonTool.complexMap2JsonM9ByRequest("xxcc", request);
        // The reply is tagged "xxcc", which parseJson2 does not route to any handler.
        postNetworkString(Global.HOST, json, "xxcc");
    }

	private Handler handle_patient = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch(msg.what){
			case 1:
				obj.clear();
				// The server list is changed in place when the member's own entry is inserted at
				// index 0.
				List<FamilyResponse> patient = (List<FamilyResponse>)msg.obj;
				// With a complete profile, the logged-in member is built from stored properties
				// and put first with qq_id "0". UserCenter skips this, so only server-returned
				// members are listed there and can be deleted.
				if(Global.getInstance().isPerfectinfo()&&!from_flag.equals("UserCenter")){
					FamilyResponse person_temp = new FamilyResponse();
					person_temp.setName(Global.getInstance().getProperty("user.member_name"));
					person_temp.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
					person_temp.setPhone(Global.getInstance().getProperty("user.member_phone"));
					person_temp.setIdcard_type(Global.getInstance().getProperty("user.member_idcard_type"));
					person_temp.setBrithday(Global.getInstance().getProperty("user.member_birthday"));
					person_temp.setSex(Global.getInstance().getProperty("user.member_sex"));
					person_temp.setBand_flag(Global.getInstance().getProperty("user.realname_flag"));
					person_temp.setQq_id("0");
					patient.add(0,person_temp);
				}
				// Report mode keeps only entries whose id card type is "0". Only those entries can
				// reach getCameraFace, which reads a birth year from the id card.
				if (from_flag.equals("report")){
					for(int i=0;i<patient.size();i++){
						if(patient.get(i).getIdcard_type().equals("0")){
							obj.add(patient.get(i));
						}
					}
				}else{
					obj.addAll(patient);
				}
				chooseCardAdapter.notifyDataSetChanged();
				error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				break;
			// Repeats the steps of case 1 but starts from an empty list, so at most the member's
			// own entry is shown.
			case 3:
				obj.clear();
				List<FamilyResponse> patient_b = new ArrayList<FamilyResponse>();
				if(Global.getInstance().isPerfectinfo()&&!from_flag.equals("UserCenter")){
					FamilyResponse person_temp = new FamilyResponse();
					person_temp.setName(Global.getInstance().getProperty("user.member_name"));
					person_temp.setIdcard(Global.getInstance().getProperty("user.member_idcard"));
					person_temp.setPhone(Global.getInstance().getProperty("user.member_phone"));
					person_temp.setIdcard_type(Global.getInstance().getProperty("user.member_idcard_type"));
					person_temp.setBrithday(Global.getInstance().getProperty("user.member_birthday"));
					person_temp.setSex(Global.getInstance().getProperty("user.member_sex"));
					person_temp.setBand_flag(Global.getInstance().getProperty("user.realname_flag"));
					person_temp.setQq_id("0");
					patient_b.add(0,person_temp);
				}
				if (from_flag.equals("report")){
					for(int i=0;i<patient_b.size();i++){
						if(patient_b.get(i).getIdcard_type().equals("0")){
							obj.add(patient_b.get(i));
						}
					}
				}else{
					obj.addAll(patient_b);
				}
				chooseCardAdapter.notifyDataSetChanged();
				error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				break;
			case 1002:
				// Error replies switch the placeholder to NODATA so the loading view does not stay
				// on screen.
				error_layout.setErrorType(EmptyLayout.NODATA);
				Toast.makeText(ChoosePatientActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				error_layout.setErrorType(EmptyLayout.NODATA);
				// Code 2001 goes to Util.LogoutListener instead of a toast.
				Util.LogoutListener(ChoosePatientActivity.this);
				break;
			default:
				error_layout.setErrorType(EmptyLayout.NODATA);
				// Any other code expects msg.obj to be a BaseResponse and shows its ret_info.
				BaseResponse temp = (BaseResponse)msg.obj;
				Toast.makeText(ChoosePatientActivity.this, temp.getRet_info(), Toast.LENGTH_LONG).show();
				break;
			
			}
		}
    };
    private Handler handler_delete = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The cast happens before the switch, so every message here must carry a BaseResponse.
			BaseResponse base=(BaseResponse) msg.obj;
			switch (msg.what) {
			case 1:
				Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
				// A successful delete reloads the list through sub(), and the reply comes back
				// through handle_patient.
				sub();
				break;
			default:
				Toast.makeText(mContext, base.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
    @Override
	public void parseJson2(int what, JSONObject jsonObj, String api_name,int arg1, Object arg2) throws JSONException
	{
    	// Routes by the api name given to postNetworkString and stores the handler that getHandler
    	// returns back into the field.
    	if(api_name.equals("SG0047")){
			handle_patient = ToolAnalysisData.getHandler(jsonObj, handle_patient, "memberships", "membership", FamilyResponse.class,obj); 
		}
    	if(api_name.equals("SG0046")){
    		handler_delete = ToolAnalysisData.getHandler(jsonObj, handler_delete, null, null, BaseResponse.class, null);
    	}
	}
    public Integer getVersionCode() throws Exception {  
		PackageManager pm = mContext.getPackageManager();  
		// getPackageInfo can throw NameNotFoundException, which is why this method and sub_delete
		// declare Exception.
		PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);  
		return info.versionCode;  
	}

	/* 判断年龄，60岁以上或16岁以下无需实名认证 */
	private boolean isAgeOK(FamilyResponse familyPerson) {
		// Reads characters 6 to 9 of the id card as the birth year, so the id card needs at least
		// 10 characters with digits there. Age is the plain year difference, with month and day
		// ignored: a difference of 16 or less or 60 or more passes, and 17 through 59 fails.
		int yearInt = Integer.parseInt(familyPerson.getIdcard().substring(6, 10));
		Calendar now = Calendar.getInstance();
		int nowYearInt = now.get(Calendar.YEAR);
		int ageInt = nowYearInt - yearInt;
		return ageInt >= 60 || ageInt <= 16;
	}

	private void getCameraFace(FamilyResponse familyPerson) {
		// Either a passing age or a band flag of exactly "Y" opens the report page at once; a null
		// flag counts as not verified.
		if (isAgeOK(familyPerson) || (familyPerson.getBand_flag()!=null&&familyPerson.getBand_flag().equals("Y"))) {
			Intent intent = new Intent(mContext, BrowserActivity.class);
			intent.putExtra("url","https://portal.health.example:8090/Hospital/ReportGuide?pName=" + familyPerson.getName() + "&idcard=" + familyPerson.getIdcard());
			intent.putExtra("title","报告单查询");
			startActivity(intent);
			return;
		}
		DialogUtil.showConfirmDialogS4(mContext,
				"查询该用户信息需要其完成实名认证，该用户未完成实名认证，请前往认证",
				"去认证", "取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// FaceCameraActivity receives the person as "FamilyPerson" with flag_from
						// "report"; when it finishes, onResume reloads the list.
						Intent intent = new Intent(mContext,FaceCameraActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("FamilyPerson", familyPerson);
						intent.putExtras(bundle);
						intent.putExtra("flag_from", "report");
						mContext.startActivity(intent);
						DialogUtil.hideCinfirmDialogS();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.hideCinfirmDialogS();
					}
				});
	}

}
