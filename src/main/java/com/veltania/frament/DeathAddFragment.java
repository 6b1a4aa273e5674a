/*
 * Collects, shows and submits one death registration record in a fragment. Dictionary codes, an
 * optional saved record, a resident archive lookup and region lists are all sent to Global.HOST as
 * JSON posts. parseJson2 routes each reply by its tag to a Handler, which fills spinners, lists or
 * address fields on the main thread. The shared deathAddRes record both preselects spinners and is
 * the object that saveData edits and sends, so spinners end on the record's codes whichever reply
 * arrives first. Address display runs as a request chain: area id, then street list, then
 * community list, with livingaddress or domicaddress collecting ids and names.
 */
package com.veltania.frament;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.alibaba.fastjson.JSONObject;
import com.veltania.Common.Global;
import com.veltania.Entity.AddressPick.AreaInfo;
import com.veltania.Entity.AddressPick.CityInfo;
import com.veltania.Entity.AddressPick.ProvinceInfo;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.D07000000;
import com.veltania.Entity.YiwuDoc.AchiveInfoResponse;
import com.veltania.Entity.YiwuDoc.AddressResponse;
import com.veltania.Entity.YiwuDoc.CodeRequest;
import com.veltania.Entity.YiwuDoc.CodeResponse;
import com.veltania.Entity.YiwuDoc.DeathAddResquest;
import com.veltania.Entity.YiwuDoc.IcdResponse;
import com.veltania.KT_Activity.YiwuDoc.DeathIcdListActivity;
import com.veltania.activity.R;
import com.veltania.adapter.AddressPickWheel.AreaWheelAdapter;
import com.veltania.adapter.AddressPickWheel.CityWheelAdapter;
import com.veltania.adapter.AddressPickWheel.ProvinceWheelAdapter;
import com.veltania.adapter.AddressPickWheel.TownWheelAdapter;
import com.veltania.adapter.CodeSpinnerAdapter;
import com.veltania.adapter.IcdSpinnerAdapter;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.tools.network.NetworkCallback;
import com.veltania.tools.network.NetworkImpl;
import com.veltania.util.LoadingDialog;
import com.veltania.view.wheelview.NumericWheelAdapter;
import com.veltania.view.wheelview.OnWheelScrollListener;
import com.veltania.view.wheelview.OnWheelScrollListener3;
import com.veltania.view.wheelview.WheelView;
import com.veltania.view.wheelview.WheelView2;
import com.veltania.view.wheelview.WheelView3;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

public class DeathAddFragment extends Fragment implements NetworkCallback{
    /**
     * Header row; onCreateView hides it right after binding.
     */
    @Bind(R.id.head)
    LinearLayout head;
    @Bind(R.id.card_type_sp)
    Spinner card_type_sp;
    @Bind(R.id.idcard)
    EditText idcard;
    @Bind(R.id.name_et)
    EditText name_et;
    @Bind(R.id.xz_code)
    EditText xz_code;
    @Bind(R.id.death_age)
    EditText death_age;
    @Bind(R.id.birth_date)
    TextView birth_date;
    @Bind(R.id.death_date_et)
    TextView death_date_et;
    @Bind(R.id.tv_livingaddress_a)
    TextView tv_livingaddress_a;
    @Bind(R.id.et_livingaddress)
    EditText et_livingaddress;
    @Bind(R.id.householdaddress_et)
    EditText householdaddress_et;
    @Bind(R.id.tv_livingaddress_a_2)
    TextView tv_livingaddress_a_2;
    @Bind(R.id.tv_livingaddress_a_3)
    TextView tv_livingaddress_a_3;
    @Bind(R.id.tv_livingaddress_b)
    TextView tv_livingaddress_b;
    @Bind(R.id.tv_livingaddress_b_2)
    TextView tv_livingaddress_b_2;
    @Bind(R.id.tv_livingaddress_b_3)
    TextView tv_livingaddress_b_3;
    @Bind(R.id.familyname)
    EditText familyname;
    @Bind(R.id.familyidcard)
    EditText familyidcard;
    @Bind(R.id.familyidtype)
    Spinner familyidtype;
    @Bind(R.id.familyphone)
    EditText familyphone;
    @Bind(R.id.familyaddress)
    EditText familyaddress;
    /**
     * Filled from the WD.B04.03.004 list held in death_High_dw; saveData stores its selected code
     * as HighestDiaType.
     */
    @Bind(R.id.disease_org)
    Spinner disease_org;
    /**
     * Filled from the WD.B04.03.005 list held in death_High; saveData stores its selected code as
     * HighestDia.
     */
    @Bind(R.id.disease_org_d)
    Spinner disease_org_d;
    /**
     * The eight ICD text views share onClickListener, which opens the picker activity.
     * onActivityResult tells them apart by view id and stores each choice in icd1 to icd8, in the
     * same a to h order.
     */
    @Bind(R.id.sp_icd_a)
    TextView sp_icd_a;
    @Bind(R.id.sp_icd_b)
    TextView sp_icd_b;
    @Bind(R.id.sp_icd_c)
    TextView sp_icd_c;
    @Bind(R.id.sp_icd_d)
    TextView sp_icd_d;
    @Bind(R.id.sp_icd_e)
    TextView sp_icd_e;
    @Bind(R.id.sp_icd_f)
    TextView sp_icd_f;
    @Bind(R.id.sp_icd_g)
    TextView sp_icd_g;
    @Bind(R.id.sp_icd_h)
    TextView sp_icd_h;
    /**
     * Free-text interval values, one per ICD row. Each is paired with the unit spinner of the same
     * number. CheckValue requires et_date_1, which belongs to sp_icd_a.
     */
    @Bind(R.id.et_date_1)
    EditText et_date_1;
    @Bind(R.id.et_date_2)
    EditText et_date_2;
    @Bind(R.id.et_date_3)
    EditText et_date_3;
    @Bind(R.id.et_date_4)
    EditText et_date_4;
    @Bind(R.id.et_date_5)
    EditText et_date_5;
    @Bind(R.id.et_date_6)
    EditText et_date_6;
    @Bind(R.id.et_date_7)
    EditText et_date_7;
    /**
     * All seven unit spinners share one adapter over date_code, so a selected position maps
     * straight to an index in date_code.
     */
    @Bind(R.id.sp_date_1)
    Spinner sp_date_1;
    @Bind(R.id.sp_date_2)
    Spinner sp_date_2;
    @Bind(R.id.sp_date_3)
    Spinner sp_date_3;
    @Bind(R.id.sp_date_4)
    Spinner sp_date_4;
    @Bind(R.id.sp_date_5)
    Spinner sp_date_5;
    @Bind(R.id.sp_date_6)
    Spinner sp_date_6;
    @Bind(R.id.sp_date_7)
    Spinner sp_date_7;
    @Bind(R.id.et_doctorname)
    EditText et_doctorname;
    @Bind(R.id.tv_inputdate)
    TextView tv_inputdate;
    @Bind(R.id.remark)
    EditText remark;
    /**
     * Bound to R.id.minz and filled from the NATION list. The nationality spinner below uses
     * R.id.nation_sp, so here the field name and the view id do not match.
     */
    @Bind(R.id.minz)
    Spinner nation_sp;
    @Bind(R.id.death_place)
    Spinner death_place;
    @Bind(R.id.nation_sp)
    Spinner nationality_sp;
    @Bind(R.id.marriage_sp)
    Spinner marriage_sp;
    @Bind(R.id.sex)
    Spinner sex;
    @Bind(R.id.personal)
    Spinner personal;
    @Bind(R.id.education_sp)
    Spinner education_sp;
    /**
     * saveData refuses to save while this is empty. onCreateView disables it when status is "3" or
     * "4".
     */
    @Bind(R.id.SMS_code)
    EditText SMS_code;
    @Bind(R.id.search_idcard)
    EditText search_idcard;
    /**
     * Row for the archive lookup that get() triggers; onCreateView hides it.
     */
    @Bind(R.id.getinfo_ll)
    LinearLayout getinfo_ll;
    @Bind(R.id.work_et)
    EditText work_et;
    /**
     * Shows deathid when the activity passed one.
     */
    @Bind(R.id.number)
    EditText number;
    /**
     * Holder that setPregnant_death fills with the pregnancy spinner or empties.
     */
    @Bind(R.id.pregnant_death_ll)
    LinearLayout pregnant_death_ll;
    /**
     * Not bound by ButterKnife. setPregnant_death assigns it each time sex code "2" is applied,
     * and saveData reads it only when the saved sex code is "2".
     */
    Spinner pregnant_death;
    /**
     * Shows the hospital name, either from the doc.hospital_name property or from a loaded
     * record's OrgName.
     */
    @Bind(R.id.org_sign)
    TextView org_sign;
    /**
     * Save button, handled by confirm(). onCreateView hides it for status "3" or "4".
     */
    @Bind(R.id.confirm)
    TextView confirm;


    /**
     * Created in onCreateView before the first request. Every get and post method here goes
     * through it, so it must exist before any sub_ method runs.
     */
    private NetworkImpl networkImpl;
    /**
     * The host activity, set in onCreateView. Adapters, Toasts and the province data lookup all
     * need it.
     */
    private Context mContext;

    /**
     * The wheels are reassigned each time a picker view is built. The scroll listeners read these
     * fields, so they always act on the most recently built picker.
     */
    private WheelView2  town;
    private WheelView3 province;
    private WheelView3 city;
    private WheelView3 area;
    private WheelView  year;
    private WheelView  month;
    private WheelView  day;

    /**
     * Rebuilt whenever a province, city or area wheel gets new data.
     */
    private ProvinceWheelAdapter provinceWheelAdapter;
    private CityWheelAdapter cityWheelAdapter;
    private AreaWheelAdapter areaWheelAdapter;
    private TownWheelAdapter townWheelAdapter;
    /**
     * Holder inside whichever popup was built last; each build adds its picker view to it.
     */
    private LinearLayout ll_pick;
    /**
     * Intent extra read in onCreateView. saveData sets oper "add" for "1" and "update" for "2" or
     * "3". For "3" or "4" the save button is hidden and the SMS field is locked.
     */
    private String status;


    /**
     * Id of an existing record from the intent; when present, onCreateView shows it and requests
     * that record.
     */
    private String deathid;

    /**
     * Scratch request objects for region queries. Each street or community request overwrites
     * them, so they never hold a value a later step depends on.
     */
    private D07000000 street;
    private D07000000 community;
    /**
     * Last choice confirmed in the address picker. When no area is chosen, the else branch clears
     * only the area and town values.
     */
    private String province_code;
    private String province_name;
    private String city_code;
    private String city_name;
    private String area_code;
    private String area_name;
    private String town_code;
    private String town_name;

    /**
     * The address and town popups are built once and then reused. The date popup is rebuilt on
     * every call.
     */
    PopupWindow popWindow_address;
    PopupWindow popWindow_date;
    PopupWindow popWindow_town;

    @Override
    public void getNetwork(String httpurl, String NetworkTag) {
        // Sends a GET with no body; the tag returns in parseJson2 to pick the handler.
        networkImpl.loadData(httpurl, null, NetworkTag, -1, null, NetworkImpl.Request.Get); //get网络访问
    }

    @Override
    public void postNetwork(String httpurl, RequestParams params, String NetworkTag) {
    }

    @Override
    public void postNetworkString(String httpurl, String jsonString, String NetworkTag) {
        // Every JSON request here goes through this POST. NetworkTag comes back in parseJson2 as
        // arg3 and decides which Handler gets the reply.
        networkImpl.loadDataStringByResponse(httpurl, jsonString, NetworkTag,-1, null,
                NetworkImpl.Request.Post);
    }

    @Override
    public void parseJson(int arg1, org.json.JSONObject arg2, String arg3, int arg4, Object extra) throws JSONException {
    }

    @Override
    public void parseJson2(int arg1, JSONObject arg2, String arg3, int arg4, Object extra) throws JSONException {

        // One getDicByType reply carries all ten dictionaries under "data". Each getHandler call
        // pulls out its own type key and posts to its own Handler, so the ten spinners fill
        // independently.
        if( arg3.equals("getDicByType")) {
            handle_code_sex = ToolAnalysisData.getHandler(arg2, handle_code_sex, "data", "SEX", CodeResponse.class,null);
            handle_code_nation= ToolAnalysisData.getHandler(arg2,handle_code_nation,"data","NATION", CodeResponse.class,null);
            handle_code_education= ToolAnalysisData.getHandler(arg2,handle_code_education,"data","EDUCATION", CodeResponse.class,null);
            handle_code_ictype= ToolAnalysisData.getHandler(arg2,handle_code_ictype,"data","WD.P00.00.002", CodeResponse.class,null);
            handle_code_marriage= ToolAnalysisData.getHandler(arg2,handle_code_marriage,"data","MARRIED", CodeResponse.class,null);
            handle_code_nationality= ToolAnalysisData.getHandler(arg2,handle_code_nationality,"data","NATIONALITY", CodeResponse.class,null);
            handle_code_personal= ToolAnalysisData.getHandler(arg2,handle_code_personal,"data","WD.B04.03.002", CodeResponse.class,null);
            handle_code_deathplace= ToolAnalysisData.getHandler(arg2,handle_code_deathplace,"data","WD.B04.03.003", CodeResponse.class,null);
            handle_code_deathorg= ToolAnalysisData.getHandler(arg2,handle_code_deathorg,"data","WD.B04.03.004", CodeResponse.class,null);
            handle_code_deathorg_d= ToolAnalysisData.getHandler(arg2,handle_code_deathorg_d,"data","WD.B04.03.005", CodeResponse.class,null);

        }
        // Reply to sub_data. The record sits under "record" and goes to handle_getdata.
        if( arg3.equals("getDeathRecord")) {
            handle_getdata= ToolAnalysisData.getHandler(arg2,handle_getdata,"record",null, DeathAddResquest.class,null);

        }
        // Reply to sub_searchdata. The archive sits under "archive" and goes to handle_getinfo.
        if( arg3.equals("hrGetAchiveDetail")) {
            handle_getinfo= ToolAnalysisData.getHandler(arg2,handle_getinfo,"archive",null,AchiveInfoResponse.class,null);

        }
        // Save reply. Only the BaseResponse status matters, so no key is extracted.
        if( arg3.equals("pushDeathRecord")) {
            handle_savedata= ToolAnalysisData.getHandler(arg2,handle_savedata,null,null, BaseResponse.class,null);

        }
        // The five region replies share one payload type but carry different tags. Each therefore
        // reaches its own Handler, and the last argument names the list that getHandler is given.
        if( arg3.equals("D07.00.00.00_live")) {
            handler_town_live= ToolAnalysisData.getHandler(arg2,handler_town_live,"", "REG_INFOR", D07000000.class,townObj);
             }
        if( arg3.equals("D07.00.00.00_live2")) {
            handler_town_live2= ToolAnalysisData.getHandler(arg2,handler_town_live2,"", "REG_INFOR", D07000000.class,communityObj);
        }
        if( arg3.equals("D07.00.00.00_domica")) {
            handler_town_domica= ToolAnalysisData.getHandler(arg2,handler_town_domica,"", "REG_INFOR", D07000000.class,townObj2);
        }
        if( arg3.equals("D07.00.00.00_domica2")) {
            handler_town_domica2= ToolAnalysisData.getHandler(arg2,handler_town_domica2,"", "REG_INFOR", D07000000.class,communityObj2);
        }
        if( arg3.equals("D07.00.00.00_doc")) {
            handler_town_doc= ToolAnalysisData.getHandler(arg2,handler_town_doc,"", "REG_INFOR", D07000000.class,null);
        }

    }


    /**
     * Each list holds at most one entry: onActivityResult clears it before adding, so index 0 is
     * the current choice. An empty list means nothing was picked in this session, and saveData
     * then keeps the value already in deathAddRes.
     */
    private List<IcdResponse> icd1 = new ArrayList<IcdResponse>();
    private List<IcdResponse> icd2 = new ArrayList<IcdResponse>();
    private List<IcdResponse> icd3 = new ArrayList<IcdResponse>();
    private List<IcdResponse> icd4 = new ArrayList<IcdResponse>();
    private List<IcdResponse> icd5 = new ArrayList<IcdResponse>();
    private List<IcdResponse> icd6 = new ArrayList<IcdResponse>();
    private List<IcdResponse> icd7 = new ArrayList<IcdResponse>();
    private List<IcdResponse> icd8 = new ArrayList<IcdResponse>();


    /**
     * Shown only by subStreetlive. It is closed by every region Handler and by onDestroy.
     */
    private LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Ids and names of the living and household addresses. TurnAdddress or the address picker
     * replace them whole, the pickers fill street and community, and saveData copies their ids
     * into the record.
     */
    private AddressResponse livingaddress = new AddressResponse();
    private AddressResponse domicaddress = new AddressResponse();

    /**
     * Starting position of the date wheels. mMonth is zero-based, so the defaults mean 2000-01-01.
     */
    private int mYear=2000;
    private int mMonth;
    private int mDay=1;
    private Calendar calendar=Calendar.getInstance();
    /**
     * Text that the date picker's confirm button writes. The scroll listener rebuilds it, and
     * showPopupWindowDate resets it so an unscrolled picker confirms 2000-01-01.
     */
    private String firstday="2000-01-01";

    /**
     * First year on the year wheel, set by getDataPick. The scroll listener adds it back to the
     * wheel index to get the real year.
     */
    int  initYear =0;
    /**
     * Back the address wheels, so a wheel position is a direct index into the matching list.
     */
    private List<ProvinceInfo> provinceInfos=new ArrayList<ProvinceInfo>();
    private List<CityInfo>   cityInfos=new ArrayList<CityInfo>();
    private List<AreaInfo>   areaInfos=new ArrayList<AreaInfo>();


    /**
     * Set in onCreateView. The popups and setPregnant_death inflate their views with it.
     */
    private LayoutInflater inflater1=null;
    /**
     * Region lists filled by the Handlers. A Handler replaces a list only when its reply holds at
     * least one entry, so an empty reply leaves the old entries in place.
     */
    private List<D07000000> townObj_doc = new ArrayList<>();
    private List<D07000000> townObj = new ArrayList<>();
    private List<D07000000> communityObj = new ArrayList<>();
    private List<D07000000> townObj2 = new ArrayList<>();
    private List<D07000000> communityObj2 = new ArrayList<>();

    /**
     * Dictionary keys sent together in one getDicByType request. Each key must match a key that
     * parseJson2 hands to getHandler, or that spinner never fills.
     */
    private String type= "SEX,NATION,WD.P00.00.002,EDUCATION,MARRIED,NATIONALITY,WD.B04.03.002,WD.B04.03.003,WD.B04.03.004,WD.B04.03.005";
    /**
     * Starts as an empty record, so the null checks in the code Handlers pass in add mode.
     * handle_getdata replaces it with a loaded record, and saveData edits this same object in
     * place.
     */
    private DeathAddResquest deathAddRes = new DeathAddResquest();
    /**
     * date_code is built locally by setDate; the other code lists are filled by the dictionary
     * Handlers. Each list backs one spinner, so that spinner's selected position indexes it.
     */
    private List<CodeResponse> date_code = new ArrayList<>();
    private List<CodeResponse> sex_code = new ArrayList<>();
    private List<CodeResponse> nation_code = new ArrayList<>();
    private List<CodeResponse> nationality_code = new ArrayList<>();
    private List<CodeResponse> education_code = new ArrayList<>();
    private List<CodeResponse> idcardtype_code = new ArrayList<>();
    private List<CodeResponse> marraige_code = new ArrayList<>();
    private List<CodeResponse> personal_code = new ArrayList<>();
    private List<CodeResponse> death_High = new ArrayList<>();
    private List<CodeResponse> death_High_dw = new ArrayList<>();
    private List<CodeResponse> death_palce_code = new ArrayList<>();
    private List<IcdResponse> ICD_code = new ArrayList<>();


    /**
     * Shared by all eight ICD rows. The tapped view's id travels in the "View" extra, and the
     * picker must return it so onActivityResult knows which row to fill.
     */
    private  View.OnClickListener onClickListener =new View.OnClickListener(){
        // 实现onClick()方法
        public void onClick(View v) {
            int viewid = v.getId();
            Intent intent= new Intent(mContext, DeathIcdListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("View",viewid);
            intent.putExtras(bundle);
            // Request code 1 is the only code onActivityResult accepts.
            startActivityForResult(intent,1);
        }
    };


    /**
     * Receives the street list for the doctor's area. It writes the name of the entry whose code
     * equals doc.town_code into street_et.
     */
    private Handler handler_town_doc = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Closed here even though subStreet_doc never showed the dialog.
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    List<D07000000> towns= (List <D07000000>) msg.obj;
                    if (towns.size()>0 ) {
                        townObj_doc.clear();
                        townObj_doc.addAll(towns);
                        for ( int i =0; i<townObj_doc.size(); i++){
                            // No break, so if several entries match, the last one's name stays in
                            // street_et.
                            if (townObj_doc.get(i).getRGN_CODE().equals(Global.getInstance().getProperty("doc.town_code"))){
                                street_et.setText(townObj_doc.get(i).getRGN_NAME().toString());
                            }
                        }

                    }
                    break;
                default:
                    // Non-1 replies carry a BaseResponse. A Toast appears only when its message is
                    // non-null and differs from the success text.
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    if (baseObj.getRet_info() != null&& !baseObj.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseObj.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    /**
     * Filled by setDoctorinfo from the doctor's configured town code, and street_et also by
     * handler_town_doc.
     */
    @Bind(R.id.street)
    EditText street_et;
    @Bind(R.id.area)
    EditText area_et;
    @Bind(R.id.city)
    EditText city_et;
    @Bind(R.id.province)
    EditText province_et;

    /**
     * Prefixes of towncode, taken in setDoctorinfo. saveData writes them as the record's province,
     * city and county.
     */
    private String doc_province;
    private String doc_city;
    private String doc_area;
    private String towncode;


    private Handler handle_code_sex = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    sex_code.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                    if (listModels.size() > 0) {
                        sex_code.addAll(listModels);
                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner, listModels);
                        sex.setAdapter(adapter);
                        sex.setSelection(0);
                        // If a loaded record is already in deathAddRes, its code replaces the
                        // default. This covers a dictionary reply that arrives after the record
                        // reply.
                        if (deathAddRes.getSex()!=null) {
                            SpDataCheck(sex,sex_code,deathAddRes.getSex().toString());
                        }

                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * Defaults to the first nation. A loaded record's nation overrides it.
     */
    private Handler handle_code_nation = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    nation_code.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                    if (listModels.size() > 0) {
                        nation_code.addAll(listModels);

                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner, listModels);
                        nation_sp.setAdapter(adapter);
                        nation_sp.setSelection(0);

                        if( nation_code.size()>0 && deathAddRes.getNation()!=null) {
                            SpDataCheck(nation_sp,nation_code,deathAddRes.getNation().toString());
                        }
                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * First preselects the entry whose code is "156", then lets a loaded record's nationality
     * override it. A code that matches no entry leaves the previous selection.
     */
    private Handler handle_code_nationality = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    nationality_code.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                    if (listModels.size() > 0) {
                        nationality_code.addAll(listModels);

                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner, listModels);
                        nationality_sp.setAdapter(adapter);
                        SpDataCheck(nationality_sp,nationality_code,"156");

                        if( nationality_code.size()>0 && deathAddRes.getNationality()!=null) {
                            SpDataCheck(nationality_sp,nationality_code,deathAddRes.getNationality().toString());
                        }
                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * Defaults to the last entry of the personal identity list; a loaded record's PersonIdentify
     * overrides it.
     */
    private Handler handle_code_personal = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    personal_code.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                    if (listModels.size() > 0) {
                        personal_code.addAll(listModels);

                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner,
                                listModels);
                        personal.setAdapter(adapter);
                        personal.setSelection(personal_code.size()-1);

                        if (personal_code.size()>0&&deathAddRes.getPersonIdentify()!=null){
                            SpDataCheck(personal,personal_code,deathAddRes.getPersonIdentify().toString());
                        }
                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * Defaults to the first entry. The record check matches against listModels, which holds the
     * same entries as death_High_dw.
     */
    private Handler handle_code_deathorg = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    death_High_dw.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                    if (listModels.size() > 0) {
                        death_High_dw.addAll(listModels);

                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner,
                                death_High_dw);
                        disease_org.setAdapter(adapter);
                        disease_org.setSelection(0);

                        if (death_High_dw.size()>0&&deathAddRes.getHighestDiaType()!=null){
                            SpDataCheck(disease_org,listModels,deathAddRes.getHighestDiaType().toString());
                        }
                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * Unlike disease_org, this spinner defaults to the last entry. A loaded record's HighestDia
     * overrides it.
     */
    private Handler handle_code_deathorg_d = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    death_High.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                    if (listModels.size() > 0) {
                        death_High.addAll(listModels);

                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner,
                                death_High);
                        disease_org_d.setAdapter(adapter);
                        disease_org_d.setSelection(death_High.size()-1);
                        if (death_High.size()>0&&deathAddRes.getHighestDia()!=null){
                            SpDataCheck(disease_org_d,listModels,deathAddRes.getHighestDia().toString());
                        }
                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * Defaults to the last entry. The record check sits outside the size guard but tests the list
     * size itself, so an empty reply selects nothing.
     */
    private Handler handle_code_education = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    education_code.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                    if (listModels.size() > 0) {
                        education_code.addAll(listModels);

                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner,
                                listModels);
                        education_sp.setAdapter(adapter);
                        education_sp.setSelection(education_code.size()-1);
                    }
                    if( education_code.size()>0 && deathAddRes.getEducation()!=null){
                        SpDataCheck(education_sp,education_code,deathAddRes.getEducation().toString());
                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * This list has no empty check, and one adapter serves both the deceased's and the contact's
     * id type spinners. The record fills them from two separate fields, ValidIdentify and
     * ContactIdentify.
     */
    private Handler handle_code_ictype = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    idcardtype_code.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                        idcardtype_code.addAll(listModels);
                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner,
                                listModels);
                        card_type_sp.setAdapter(adapter);
                        familyidtype.setAdapter(adapter);
                        card_type_sp.setSelection(0);
                        familyidtype.setSelection(0);

                        if( deathAddRes.getContactIdentify()!=null){
                            SpDataCheck(familyidtype,idcardtype_code,deathAddRes.getContactIdentify().toString());
                        }
                        if( deathAddRes.getValidIdentify()!=null){
                            SpDataCheck(card_type_sp,idcardtype_code,deathAddRes.getValidIdentify().toString());
                        }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * With a record marriage code the spinner follows it; otherwise it defaults to the last entry.
     */
    private Handler handle_code_marriage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    marraige_code.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                        marraige_code.addAll(listModels);
                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner,
                                listModels);
                        marriage_sp.setAdapter(adapter);
                        if (marraige_code.size()>0&&deathAddRes.getMarried()!=null){
                            SpDataCheck(marriage_sp,marraige_code,deathAddRes.getMarried().toString());
                        }else {
                            marriage_sp.setSelection(marraige_code.size()-1);
                        }

                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * Defaults to the first entry; a loaded record's DeathPlace overrides it.
     */
    private Handler handle_code_deathplace = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    death_palce_code.clear();
                    List<CodeResponse> listModels = (List<CodeResponse>) msg.obj;
                    if (listModels.size() > 0) {
                        death_palce_code.addAll(listModels);
                        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner,
                                listModels);
                        death_place.setAdapter(adapter);
                        death_place.setSelection(0);
                        if (deathAddRes.getDeathPlace()!=null){
                            SpDataCheck(death_place,death_palce_code,deathAddRes.getDeathPlace().toString());
                        }

                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };



    /**
     * Second step of the living-address chain, answering subStreetlive. It finds the entry whose
     * code equals livingaddress's street id, stores and shows its name, then asks TurnCommunity
     * for that street's communities.
     */
    private Handler handler_town_live = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    List<D07000000> towns= (List <D07000000>) msg.obj;
                    if (towns.size()>0 ) {
                        townObj.clear();
                        townObj.addAll(towns);

                        for ( int i =0; i<townObj.size();i++){
                            // The street id is set just after TurnAdddress returns, before this
                            // reply can arrive, so it is in place here. A null id matches nothing.
                            if ((livingaddress.getStreet_id()!=null )&&townObj.get(i).getRGN_CODE().equals(livingaddress.getStreet_id().toString())){
                                livingaddress.setStreet_name(townObj.get(i).getRGN_NAME());
                                tv_livingaddress_a_2.setText(Global.getInstance().Turnnull(livingaddress.getStreet_name()));
                                TurnCommunity("live",livingaddress.getStreet_id(),livingaddress);
                            }
                        }
                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    if (baseObj.getRet_info() != null&& !baseObj.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseObj.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Last step of the living-address chain. It fills the community name from the entry matching
     * livingaddress's community id and shows it in tv_livingaddress_a_3.
     */
    private Handler handler_town_live2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    List<D07000000> communities= (List <D07000000>) msg.obj;
                    if (communities.size()>0 ) {
                        communityObj.clear();
                        communityObj.addAll(communities);

                        for ( int i =0; i<communityObj.size();i++){
                            if ((livingaddress.getCommunity_id()!=null )&&communityObj.get(i).getRGN_CODE().equals(livingaddress.getCommunity_id().toString())){
                                livingaddress.setCommunity_name(communityObj.get(i).getRGN_NAME());
                                tv_livingaddress_a_3.setText(Global.getInstance().Turnnull(livingaddress.getCommunity_name()));
                            }
                        }

                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    if (baseObj.getRet_info() != null&& !baseObj.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseObj.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Household twin of handler_town_live. It fills domicaddress's street name into
     * tv_livingaddress_b_2 and starts the household community request.
     */
    private Handler handler_town_domica = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    List<D07000000> towns= (List <D07000000>) msg.obj;
                    if (towns.size()>0 ) {
                        townObj2.clear();
                        townObj2.addAll(towns);
                        for ( int i =0; i<townObj2.size();i++){
                            if ((domicaddress.getStreet_id()!=null)&& townObj2.get(i).getRGN_CODE().equals(domicaddress.getStreet_id().toString())){
                                domicaddress.setStreet_name(townObj2.get(i).getRGN_NAME());
                                tv_livingaddress_b_2.setText(Global.getInstance().Turnnull(domicaddress.getStreet_name()));

                                TurnCommunity("domica",domicaddress.getStreet_id(),domicaddress);
                            }

                        }

                    }

                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    if (baseObj.getRet_info() != null&& !baseObj.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseObj.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Household twin of handler_town_live2. It fills domicaddress's community name into
     * tv_livingaddress_b_3.
     */
    private Handler handler_town_domica2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    List<D07000000> communities= (List <D07000000>) msg.obj;
                    if (communities.size()>0 ) {
                        communityObj2.clear();
                        communityObj2.addAll(communities);
                        for ( int i =0; i<communityObj2.size();i++){
                            if ((domicaddress.getCommunity_id()!=null)&& communityObj2.get(i).getRGN_CODE().equals(domicaddress.getCommunity_id().toString())){
                                domicaddress.setCommunity_name(communityObj2.get(i).getRGN_NAME());
                                tv_livingaddress_b_3.setText(Global.getInstance().Turnnull(domicaddress.getCommunity_name()));
                            }

                        }

                    }
                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    if (baseObj.getRet_info() != null&& !baseObj.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseObj.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Stores the loaded record in deathAddRes before setData runs. Dictionary Handlers that answer
     * later then still find the record's codes and select them.
     */
    private Handler handle_getdata = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    DeathAddResquest deathRes= (DeathAddResquest) msg.obj;
                    deathAddRes=deathRes;
                    setData(deathRes);

                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    /**
     * msg.obj is cast to BaseResponse before the switch, so every save reply must carry one.
     */
    private Handler handle_savedata = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BaseResponse baseObj = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    MyApplication.showToastShort("保存成功");
                    break;
                default:

                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;

            }
        }
    };

    /**
     * Fills the form from the archive found by get(). what 1004 is dropped without a Toast; other
     * failures show the server message.
     */
    private Handler handle_getinfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    AchiveInfoResponse info= (AchiveInfoResponse) msg.obj;
                    if (info!=null) {
                        setInfo(info);
                    }
                    break;
                case 1004:

                    break;
                default:
                    BaseResponse baseObj = (BaseResponse) msg.obj;
                    MyApplication.getInstance();
                    MyApplication.showToastShort(baseObj.getRet_info().toString());
                    break;
            }
        }
    };

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    @RequiresApi(api = 23)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, nothing is inflated, bound or requested.
        if (container == null) {
            return null;
        }
        // Binding must come first, because every step below uses bound views.
        final View convertView = inflater.inflate(R.layout.death_add, container, false);
        ButterKnife.bind(this, convertView);
        head.setVisibility(View.GONE);
        mContext = getActivity();
        // Must be created before sub_code, since every sub_ method posts through networkImpl.
        networkImpl = new NetworkImpl(mContext, this);
        // Sends all keys in type at once. Replies arrive later through Handler messages, after
        // this method has returned.
        sub_code(type);
        // Requests the ICD list with page number 1 and page size 1.
        IcdResponse req=new IcdResponse();
        req.setPageNum("1");
        req.setPageSize("1");
        sub_icd(req);
        // Uses mContext for the province data, so it has to run after mContext is set.
        setDoctorinfo();

        // Must be set before any reply is handled, because setPregnant_death, reached through the
        // sex Handler, inflates with it.
        inflater1 = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        deathid=getActivity().getIntent().getStringExtra("deathid");

        status=getActivity().getIntent().getStringExtra("status");

        // Status "3" or "4" opens the form read-only: saving is hidden and the SMS field cannot be
        // edited.
        if(status!=null &&(status.equals("4")||status.equals("3"))){
            confirm.setVisibility(View.INVISIBLE);
            SMS_code.setEnabled(false);
        }
        // Edit mode. The id is shown and the record requested; handle_getdata then fills the form.
        if (deathid != null) {
            number.setText(deathid);
            sub_data(deathid);

        }
        // date_code has to exist before setData or saveData reads the unit spinners.
        setDate();
        sp_icd_a.setOnClickListener(onClickListener);
        sp_icd_b.setOnClickListener(onClickListener);
        sp_icd_c.setOnClickListener(onClickListener);
        sp_icd_d.setOnClickListener(onClickListener);
        sp_icd_e.setOnClickListener(onClickListener);
        sp_icd_f.setOnClickListener(onClickListener);
        sp_icd_g.setOnClickListener(onClickListener);
        sp_icd_h.setOnClickListener(onClickListener);
        setSPView();
        // Hides the lookup row and resets required-field highlights before the view is returned.
        getinfo_ll.setVisibility(View.GONE);
        initView();
        return convertView;
    }

    private void setSPView() {
        nation_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * Prefills the reporting region and the doctor details from Global properties. The nested walk
     * matches province, then city, then area, and only an area match sets xz_code and area_et and
     * asks for the area's streets.
     */
    private void setDoctorinfo() {

        towncode= Global.getInstance().getProperty("doc.town_code");
        // towncode needs at least six characters. For example, "123456789" gives province "12",
        // city "1234" and area "123456".
        doc_province = towncode.substring(0, 2);
        doc_city = towncode.substring(0, 4);
        doc_area = towncode.substring(0, 6);

        List<ProvinceInfo> Addressinfo = ToolAnalysisData.getProvinceInfo(mContext);
        for (int i =0;i<Addressinfo.size();i++) {
            if (Addressinfo.get(i).getProvince_id().equals(doc_province)) {
                province_et.setText(Addressinfo.get(i).getProvince_name());
                for (int i_1 = 0; i_1 < Addressinfo.get(i).getCitys().size(); i_1++) {
                    if (Addressinfo.get(i).getCitys().get(i_1).getCity_id().equals(doc_city)) {
                        city_et.setText(Addressinfo.get(i).getCitys().get(i_1).getCity_name());
                        for (int i_2 = 0; i_2 < Addressinfo.get(i).getCitys().get(i_1).getAreas().size(); i_2++) {
                            if (Addressinfo.get(i).getCitys().get(i_1).getAreas().get(i_2).getArea_id().equals(doc_area)) {
                                xz_code.setText(Addressinfo.get(i).getCitys().get(i_1).getAreas().get(i_2).getArea_id());
                                area_et.setText(Addressinfo.get(i).getCitys().get(i_1).getAreas().get(i_2).getArea_name());
                                street=new D07000000();
                                street.setRGN_PARENT_ID(Addressinfo.get(i).getCitys().get(i_1).getAreas().get(i_2).getArea_id());
                                street.setRGN_LAYER("3");
                                // The area's streets come back tagged _doc, and handler_town_doc
                                // picks the doctor's own street from them.
                                subStreet_doc(street);
                            }
                        }
                    }
                }
            }
        }
        // The fill date defaults to today; setData replaces it with a loaded record's FillDate.
        tv_inputdate.setText(DateUtil.currentdate());
        et_doctorname.setText(Global.getInstance().getProperty("doc.doctor_name"));
        org_sign.setText(Global.getInstance().getProperty("doc.hospital_name"));
    }


    private void sub_icd(IcdResponse icd) {
        // The input code is cleared, so the search text adds no filter.
        icd.setInputCode("");
        //实体类转json
        String jsond=JsonTool.complexMap2JsonM9ByRequest("getIcdList",icd);
        String httpUrl=Global.HOST;
        postNetworkString(httpUrl,jsond,"getIcdList");
    }


    /**
     * Requests all dictionaries named in type in one call; parseJson2 splits the reply by key.
     */
    private void sub_code(String type) {
        CodeRequest code=new CodeRequest();
        code.setType(type);
        //实体类转json
        String jsond=JsonTool.complexMap2JsonM9ByRequest("getDicByType",code);
        String httpUrl=Global.HOST;
        postNetworkString(httpUrl,jsond,"getDicByType");
    }

    /**
     * Asks for one stored record by id. The reply is tagged getDeathRecord and ends up in setData.
     */
    private void sub_data(String id) {
        DeathAddResquest resquest=new DeathAddResquest();
        resquest.setId(id);
        //实体类转json
        String jsond=JsonTool.complexMap2JsonM9ByResquestDoc("getDeathRecord",resquest);
        String httpUrl=Global.HOST;
        postNetworkString(httpUrl,jsond,"getDeathRecord");
    }

    /**
     * Asks for a resident archive by id card number. The reply is tagged hrGetAchiveDetail and
     * ends up in setInfo.
     */
    private void sub_searchdata(String idcard) {
        DeathAddResquest resquest=new DeathAddResquest();
        resquest.setIdcard(idcard);
        //实体类转json
        String jsond=JsonTool.complexMap2JsonM9ByResquestDoc("hrGetAchiveDetail",resquest);
        String httpUrl=Global.HOST;
        postNetworkString(httpUrl,jsond,"hrGetAchiveDetail");
    }

    /**
     * A null param, which saveData returns when a check fails, sends nothing.
     */
    private void sub_savedata(DeathAddResquest param) {
        if( param!=null) {
            String jsond = JsonTool.complexMap2JsonM9ByResquestDoc("pushDeathRecord", param);
            String httpUrl = Global.HOST;
            postNetworkString(httpUrl, jsond, "pushDeathRecord");
        }
    }


    /**
     * Street query for the doctor's own area; its reply goes to handler_town_doc.
     */
    private void subStreet_doc(D07000000 child) {
        String jsond=JsonTool.complexMap2JsonM9From("D07.00.00.00",child);
        String httpUrl=Global.HOST;
        postNetworkString(httpUrl,jsond,"D07.00.00.00_doc");

    }

    /**
     * Only this region request shows the loading dialog. Each region Handler closes it when its
     * reply arrives.
     */
    private void subStreetlive(D07000000 child) {
        loadingDialog.showDialog(mContext);
        String jsond=JsonTool.complexMap2JsonM9From("D07.00.00.00",child);
        String httpUrl=Global.HOST;
        postNetworkString(httpUrl,jsond,"D07.00.00.00_live");

    }
    /**
     * Community query for the living address; its reply goes to handler_town_live2.
     */
    private void subStreetlive2(D07000000 child) {
        String jsond=JsonTool.complexMap2JsonM9From("D07.00.00.00",child);
        String httpUrl=Global.HOST;
        postNetworkString(httpUrl,jsond,"D07.00.00.00_live2");

    }

    /**
     * Street query for the household address; its reply goes to handler_town_domica.
     */
    private void subStreetDomica(D07000000 child) {
        String jsond=JsonTool.complexMap2JsonM9From("D07.00.00.00",child);
        String httpUrl=Global.HOST;
        postNetworkString(httpUrl,jsond,"D07.00.00.00_domica");
    }
    /**
     * Community query for the household address; its reply goes to handler_town_domica2.
     */
    private void subStreetDomica2(D07000000 child) {
        String jsond=JsonTool.complexMap2JsonM9From("D07.00.00.00",child);
        String httpUrl=Global.HOST;
        postNetworkString(httpUrl,jsond,"D07.00.00.00_domica2");
    }

    /**
     * Copies an archive into the form. Each spinner changes only when its code list has loaded and
     * the archive has a value. The addresses are resolved by TurnAdddress, which also starts the
     * street and community request chains.
     */
    private void setInfo(AchiveInfoResponse info){
        name_et.setText(Global.getInstance().Turnnull(info.getName()));
        idcard.setText(Global.getInstance().Turnnull(info.getIdcard()));
        birth_date.setText(Global.getInstance().Turnnull(info.getBirthday()));
        work_et.setText(Global.getInstance().Turnnull(info.getCompany()));

        // Applied before the sex spinner changes, so the pregnancy question shows at once for code
        // "2".
        if (info.getSex()!=null) {
            setPregnant_death(info.getSex());
        }
        if (sex_code.size()>0 && info.getSex()!=null){
            SpDataCheck(sex,sex_code,info.getSex().toString());
        }
        if (nation_code.size( )>0 && info.getNation()!=null) {
            SpDataCheck(nation_sp, nation_code, info.getNation().toString());
        }

        if (nationality_code.size()>0 && info.getNationality()!=null){
            SpDataCheck(nationality_sp,nationality_code,info.getNationality().toString());
        }

        if ( education_code.size()>0 && info.getEducation()!=null){
            SpDataCheck(education_sp,education_code,info.getEducation().toString());
        }

        if (idcardtype_code.size()>0 && info.getCretType()!=null){
            SpDataCheck(card_type_sp,idcardtype_code,info.getCretType().toString());
        }

        if (marraige_code.size()>0&&info.getMarried()!=null){
            SpDataCheck(marriage_sp,marraige_code,info.getMarried().toString());
        }
        //常住地址
        livingaddress=TurnAdddress("live",info.getLiveAddressProvice(),info.getLiveAddressCity(),info.getLiveAddressCounty());
        // These ids are set after TurnAdddress has posted the street request but before its reply
        // arrives, so handler_town_live can match them.
        livingaddress.setStreet_id(info.getLiveAddressTown());
        livingaddress.setCommunity_id(info.getLiveAddressCommunity());
        tv_livingaddress_a.setText(Global.getInstance().Turnnull(livingaddress.getProvince_name())+"-" +
                Global.getInstance().Turnnull(livingaddress.getCity_name())+"-" +
                Global.getInstance().Turnnull(livingaddress.getArea_name()));
        // TurnAdddress sets no street or community name. The Handlers later overwrite
        // tv_livingaddress_a_2 with the street name and fill tv_livingaddress_a_3.
        tv_livingaddress_a_2.setText(Global.getInstance().Turnnull(livingaddress.getStreet_name())+"-" + Global.getInstance().Turnnull(livingaddress.getCommunity_name()));
        et_livingaddress.setText(Global.getInstance().Turnnull(info.getLiveAddress()));

        //户籍地址
        domicaddress=TurnAdddress("domica",info.getDomicieAddressProvice(),info.getDomicieAddressCity(),info.getDomicieAddressCounty());
        // Set before the household street reply arrives, so handler_town_domica can match them.
        domicaddress.setStreet_id(info.getDomicieAddressTown());
        domicaddress.setCommunity_id(info.getDomicieAddressCommunity());

        tv_livingaddress_b.setText(Global.getInstance().Turnnull(domicaddress.getProvince_name())+"-" +
                Global.getInstance().Turnnull(domicaddress.getCity_name())+"-" +
                Global.getInstance().Turnnull(domicaddress.getArea_name()));
        tv_livingaddress_b_2.setText(Global.getInstance().Turnnull(domicaddress.getStreet_name())+"-" + Global.getInstance().Turnnull(domicaddress.getCommunity_name()));
        householdaddress_et.setText(Global.getInstance().Turnnull(info.getDomicieAddress()));

        // The signature fields always take the configured hospital and doctor, whatever the
        // archive says.
        org_sign.setText(Global.getInstance().getProperty("doc.hospital_name"));
        et_doctorname.setText(Global.getInstance().getProperty("doc.doctor_name"));

    }

    /**
     * Builds the record to send, or returns null after a failed check; confirm then sends nothing.
     * Order of checks: SMS code, spinner codes, CheckValue, id card, doctor name.
     */
    private DeathAddResquest saveData(){
        DeathAddResquest data=new DeathAddResquest();
        // data refers to deathAddRes itself, so each setter changes the fragment's record in
        // place. Values already set stay on it even when a later check returns null.
        data=deathAddRes;
        //填报地址
        data.setStandardCode("1");
        // Fixed standard and source codes go with every save. The reporting region comes from the
        // doctor's configured town code.
        data.setSourceType("4");
        data.setProvince(doc_province);
        data.setCity(doc_city);
        data.setCounty(doc_area);
        data.setTown(towncode);

        // An empty SMS code stops the save at once with a Toast.
        if (SMS_code.getText().toString()!=null&& !SMS_code.getText().toString().equals("")){
            data.setVcSmsNo(SMS_code.getText().toString());
        }else {
            MyApplication.showToastShort("请输入短信业务编码");
            return null;
        }
        // Status "1" saves a new record under the doctor's hospital; "2" or "3" saves an update.
        // Any other status leaves oper as the record already had it.
        if( status!=null && status.equals("1")){
            data.setOper("add");
            data.setRegOrgCode(Global.getInstance().getProperty("doc.hospital_id"));
            data.setOrgName(Global.getInstance().getProperty("doc.hospital_name"));
        }else if( status != null &&(status.equals("3")||status.equals("2"))){
            data.setOper("update");
        }

        // Each lookup assumes its code list has loaded and its spinner has a selection, because
        // the selected position indexes the list directly.
        data.setSex(sex_code.get(sex.getSelectedItemPosition()).getCode());
        // Only sex code "2" reads pregnant_death, which setPregnant_death creates for that same
        // code.
        if (data.getSex().equals("2")){
            data.setGestFlag42(((CodeResponse)pregnant_death.getSelectedItem()).getCode());
        }

        data.setMarried(marraige_code.get(marriage_sp.getSelectedItemPosition()).getCode());
        data.setNation(nation_code.get(nation_sp.getSelectedItemPosition()).getCode());
        data.setNationality(nationality_code.get(nationality_sp.getSelectedItemPosition()).getCode());
        data.setEducation(education_code.get(education_sp.getSelectedItemPosition()).getCode());
        data.setPersonIdentify(personal_code.get(personal.getSelectedItemPosition()).getCode());
        data.setValidIdentify(idcardtype_code.get(card_type_sp.getSelectedItemPosition()).getCode());
        data.setContactIdentify(idcardtype_code.get(familyidtype.getSelectedItemPosition()).getCode());
        data.setDeathPlace(death_palce_code.get(death_place.getSelectedItemPosition()).getCode());

      // Runs after the spinner codes are stored. A failed check still leaves those codes in
      // deathAddRes.
      if (!CheckValue()){
            return  null;
        }

        data.setName(name_et.getText().toString());
        data.setBirthday(birth_date.getText().toString());
        data.setDeathDate(death_date_et.getText().toString());
       // An id card that Tools.JrdugeIdcard rejects returns null with no Toast from this method.
       if (Tools.JrdugeIdcard(idcard.getText().toString())){
           data.setIdcard(idcard.getText().toString());
       }else {
           return  null;
       }

        data.setContactIdcard(familyidcard.getText().toString());
        data.setContactAddress(familyaddress.getText().toString());
        data.setContact(familyname.getText().toString());
        data.setLinkPhone(familyphone.getText().toString());
        // Interval a is stored unchecked here; CheckValue has already required it.
        data.setDiseaseTimesA(et_date_1.getText().toString());
        // Only a cause picked in this session overwrites the record. Otherwise the ICD values
        // loaded into deathAddRes are sent unchanged.
        if( icd1.size()>0){
            data.setDeathDiseaseA(icd1.get(0).getName());
            data.setDeathIcdA(icd1.get(0).getIcd());
        }

        data.setAge(death_age.getText().toString());

        // Each optional text is copied only when getText is non-null, so an empty string is still
        // stored.
        if (work_et.getText()!=null) {
            data.setWork(work_et.getText().toString());
        }
       if (et_date_2.getText()!=null) {
            data.setDiseaseTimesB(et_date_2.getText().toString());
       }
       if (et_date_3.getText()!=null) {
           data.setDiseaseTimesC(et_date_3.getText().toString());
       }
       if (et_date_4.getText()!=null) {
           data.setDiseaseTimesD(et_date_4.getText().toString());
       }
       if (et_date_5.getText()!=null) {
           data.setImportantInfoTimesF(et_date_5.getText().toString());
       }
       if (et_date_6.getText()!=null) {
           data.setImportantInfoTimesS(et_date_6.getText().toString());
       }
       if (et_date_7.getText()!=null) {
           data.setImportantInfoTimesT(et_date_7.getText().toString());
       }
        // All seven unit spinners index date_code. For example, position 2 gives code "3", the
        // default setDate selects.
        data.setDiseaseTimesUnitA(date_code.get(sp_date_1.getSelectedItemPosition()).getCode());
        data.setDiseaseTimesUnitB(date_code.get(sp_date_2.getSelectedItemPosition()).getCode());
        data.setDiseaseTimesUnitC(date_code.get(sp_date_3.getSelectedItemPosition()).getCode());
        data.setDiseaseTimesUnitD(date_code.get(sp_date_4.getSelectedItemPosition()).getCode());
        data.setImportantInfoUnitF(date_code.get(sp_date_5.getSelectedItemPosition()).getCode());
        data.setImportantInfoUnitS(date_code.get(sp_date_6.getSelectedItemPosition()).getCode());
        data.setImportantInfoUnitT(date_code.get(sp_date_7.getSelectedItemPosition()).getCode());
        if(icd2.size()>0){
            data.setDeathDiseaseB(icd2.get(0).getName());
            data.setDeathIcdB(icd2.get(0).getIcd());
        }

        if( icd3.size()>0){
            data.setDeathDiseaseC(icd3.get(0).getName());
            data.setDeathIcdC(icd3.get(0).getIcd());
        }

        if( icd4.size()>0){
            data.setDeathDiseaseD(icd4.get(0).getName());
            data.setDeathIcdD(icd4.get(0).getIcd());
        }

        if( icd5.size()>0){
            data.setImportantInfoDiseaseF(icd5.get(0).getName());
            data.setImportantInfoIcdF(icd5.get(0).getIcd());
        }
        if(icd6.size()>0){
            data.setImportantInfoDiseaseS(icd6.get(0).getName());
            data.setImportantInfoIcdS(icd6.get(0).getIcd());
        }
        if(icd7.size()>0){
            data.setImportantInfoDiseaseT(icd7.get(0).getName());
            data.setImportantInfoIcdT(icd7.get(0).getIcd());
        }
        if(icd8.size()>0){
            data.setIcd(icd8.get(0).getIcd());
            data.setDeathCause(icd8.get(0).getName());
        }
        // The fill date is sent as displayed, whether from today's date, the date picker or a
        // loaded record.
        data.setFillDate(tv_inputdate.getText().toString());

        // An empty doctor name stops the save with a Toast.
        if (et_doctorname.getText().toString().equals("")){
            MyApplication.showToastShort("医生签名必填");
            return  null;
        }else {
            data.setDoctorName(et_doctorname.getText().toString());
        }
        data.setRemark(remark.getText().toString());

        //常住地址
        data.setPermanentProvince(livingaddress.getProvince_id());
        // Street and community ids come from the region Handlers or the town picker. They stay
        // null when neither set them.
        data.setPermanentCity(livingaddress.getCity_id());
        data.setPermanentCounty(livingaddress.getArea_id());
        data.setPermanentTown(livingaddress.getStreet_id());
        data.setPermanentCommunity(livingaddress.getCommunity_id());
        if (et_livingaddress.getText()!=null) {
            data.setPermanentAddress(et_livingaddress.getText().toString());
        }

        //户籍地址
        data.setHouseholdProvince(domicaddress.getProvince_id());
        data.setHouseholdCity(domicaddress.getCity_id());
        data.setHouseholdCounty(domicaddress.getArea_id());
        data.setHouseholdTown(domicaddress.getStreet_id());
        data.setHouseholdCommunity(domicaddress.getCommunity_id());
        if (householdaddress_et.getText()!=null) {
            data.setHouseholdAddress(householdaddress_et.getText().toString());
        }

        // The highest-diagnosis codes are stored only when their lists have loaded; otherwise the
        // record keeps its earlier values.
        if (death_High_dw.size()>0) {
            data.setHighestDiaType(death_High_dw.get(disease_org.getSelectedItemPosition()).getCode());
        }
        if (death_High.size()>0) {
            data.setHighestDia(death_High.get(disease_org_d.getSelectedItemPosition()).getCode());
        }

        return data;

    }

    private void setData(DeathAddResquest info){
        // Fills the form from a loaded record. A null record leaves the form as it is.
        if ( info!=null) {

            //短信业务编码
            SMS_code.setText(Global.getInstance().Turnnull(info.getVcSmsNo()));
            //姓名
            name_et.setText(Global.getInstance().Turnnull(info.getName()));
            //身份证号
            idcard.setText(Global.getInstance().Turnnull(info.getIdcard()));
            //年龄
            death_age.setText(Global.getInstance().Turnnull(info.getAge()));
            //出生日期
            birth_date.setText(Global.getInstance().TurnDate(info.getBirthday()));
            //工作单位
            work_et.setText(Global.getInstance().Turnnull(info.getWork()));

            //死亡日期
            death_date_et.setText(Global.getInstance().TurnDate(info.getDeathDate()));

            // The pregnancy question appears or is removed according to the record's sex code,
            // before the sex spinner is matched.
            setPregnant_death(info.getSex());

            //死亡地点
            if (death_palce_code.size()>0 && info.getDeathPlace()!=null){
                SpDataCheck(death_place,death_palce_code,info.getDeathPlace().toString());
            }
            //性别
            if (sex_code.size() > 0&&info.getSex() != null) {
                SpDataCheck(sex, sex_code, info.getSex().toString());
            }
            //民族
            if (nation_code.size() > 0&&info.getNation() != null) {
                SpDataCheck(nation_sp, nation_code, info.getNation().toString());
            }
            //国籍
            if (nationality_code.size() > 0&& info.getNationality() != null) {
                SpDataCheck(nationality_sp, nationality_code, info.getNationality().toString());
            }
            //文化程度
            if (education_code.size() > 0&& info.getEducation() != null) {
                SpDataCheck(education_sp, education_code, info.getEducation().toString());
            }
            //证件类型
            if (idcardtype_code.size() > 0&& info.getValidIdentify() != null) {
                SpDataCheck(card_type_sp, idcardtype_code, info.getValidIdentify().toString());
            }

            //证件类型
            if (idcardtype_code.size() > 0&& info.getContactIdentify() != null) {
                SpDataCheck(familyidtype, idcardtype_code, info.getContactIdentify().toString());
            }
            //婚姻
            if (marraige_code.size() > 0&& info.getMarried() != null) {
                SpDataCheck(marriage_sp, marraige_code, info.getMarried().toString());
            }

            // Each spinner guard here skips a code list that has not loaded yet. In that case the
            // matching dictionary Handler selects the record's code later from deathAddRes.
            if (death_High_dw.size() > 0&& info.getHighestDiaType() != null) {
                SpDataCheck(disease_org, death_High_dw, info.getHighestDiaType().toString());
            }
            if (death_High.size() > 0&& info.getHighestDia() != null) {
                SpDataCheck(disease_org_d, death_High, info.getHighestDia().toString());
            }

            //常住地址
            livingaddress=TurnAdddress("live",info.getPermanentProvince(),info.getPermanentCity(),info.getPermanentCounty());
            // Community and street ids are set after TurnAdddress has posted the street request.
            // The street Handler reads them when the reply arrives and starts the community step.
            livingaddress.setCommunity_id(info.getPermanentCommunity());
            livingaddress.setStreet_id(info.getPermanentTown());
            tv_livingaddress_a.setText(Global.getInstance().Turnnull(livingaddress.getProvince_name())+"-" +
                    Global.getInstance().Turnnull(livingaddress.getCity_name())+"-" +
                    Global.getInstance().Turnnull(livingaddress.getArea_name()));
            // Street and community names are still unset here; the region Handlers fill these two
            // views later.
            tv_livingaddress_a_2.setText(Global.getInstance().Turnnull(livingaddress.getStreet_name()));
            tv_livingaddress_a_3.setText(Global.getInstance().Turnnull(livingaddress.getCommunity_name()));

            et_livingaddress.setText(Global.getInstance().Turnnull(info.getPermanentAddress()));

            //户籍地址
            domicaddress=TurnAdddress("domica",info.getHouseholdProvince(),info.getHouseholdCity(),info.getHouseholdCounty());
            domicaddress.setCommunity_id(info.getHouseholdCommunity());
            domicaddress.setStreet_id(info.getHouseholdTown());
            tv_livingaddress_b.setText(Global.getInstance().Turnnull(domicaddress.getProvince_name())+"-" +
                    Global.getInstance().Turnnull(domicaddress.getCity_name())+"-" +
                    Global.getInstance().Turnnull(domicaddress.getArea_name()));
            tv_livingaddress_b_2.setText(Global.getInstance().Turnnull(domicaddress.getStreet_name()));
            tv_livingaddress_b_3.setText(Global.getInstance().Turnnull(domicaddress.getCommunity_name()));

            householdaddress_et.setText(Global.getInstance().Turnnull(info.getHouseholdAddress()));

            //家属姓名
            familyname.setText(Global.getInstance().Turnnull(info.getContact()));
            //身份证号
            familyidcard.setText(Global.getInstance().Turnnull(info.getContactIdcard()));
            //电话
            familyphone.setText(Global.getInstance().Turnnull(info.getLinkPhone()));
            //地址
            familyaddress.setText(Global.getInstance().Turnnull(info.getContactAddress()));

            // This shows the saved doctor name. The configured doctor name replaces
            // it only when the record has no doctor name.
            et_doctorname.setText(Global.getInstance().Turnnull(info.getDoctorName()));
            org_sign.setText(Global.getInstance().Turnnull(info.getOrgName()));

            //填报日期
            tv_inputdate.setText(Global.getInstance().TurnDate(info.getFillDate()));

            // A record without an org name or a doctor name falls back to the configured hospital
            // and doctor names.
            if (info.getOrgName()==null){
                org_sign.setText(Global.getInstance().getProperty("doc.hospital_name"));
            }
            if (info.getDoctorName()==null){
                et_doctorname.setText(Global.getInstance().getProperty("doc.doctor_name"));
            }

            // The ICD rows show "icd | name", but icd1 to icd8 stay empty. A later save therefore
            // keeps these loaded ICD values unless a row is picked again.
            sp_icd_a.setText(info.getDeathIcdA()+"       |       "+info.getDeathDiseaseA());
            sp_icd_b.setText(info.getDeathIcdB()+"       |       "+info.getDeathDiseaseB());
            sp_icd_c.setText(info.getDeathIcdC()+"       |       "+info.getDeathDiseaseC());
            sp_icd_d.setText(info.getDeathIcdD()+"       |       "+info.getDeathDiseaseD());
            sp_icd_e.setText(info.getImportantInfoIcdF()+"       |       "+info.getImportantInfoDiseaseF());
            sp_icd_f.setText(info.getImportantInfoIcdS()+"       |       "+info.getImportantInfoDiseaseS());
            sp_icd_g.setText(info.getImportantInfoIcdT()+"       |       "+info.getImportantInfoDiseaseT());
            sp_icd_h.setText(info.getIcd()+"       |       "+info.getDeathCause());

            // Interval texts are restored through Turnnull, like the other text fields.
            et_date_1.setText(Global.getInstance().Turnnull(info.getDiseaseTimesA()));
            et_date_2.setText(Global.getInstance().Turnnull(info.getDiseaseTimesB()));
            et_date_3.setText(Global.getInstance().Turnnull(info.getDiseaseTimesC()));
            et_date_4.setText(Global.getInstance().Turnnull(info.getDiseaseTimesD()));
            et_date_5.setText(Global.getInstance().Turnnull(info.getImportantInfoTimesF()));
            et_date_6.setText(Global.getInstance().Turnnull(info.getImportantInfoTimesS()));
            et_date_7.setText(Global.getInstance().Turnnull(info.getImportantInfoTimesT()));


            // When a converted unit matches no date_code entry, the spinner keeps the default set
            // by setDate.
            SpDataCheck(sp_date_1,date_code,Global.getInstance().Turnnull(info.getDiseaseTimesUnitA()));
            SpDataCheck(sp_date_2,date_code,Global.getInstance().Turnnull(info.getDiseaseTimesUnitB()));
            SpDataCheck(sp_date_3,date_code,Global.getInstance().Turnnull(info.getDiseaseTimesUnitC()));
            SpDataCheck(sp_date_4,date_code,Global.getInstance().Turnnull(info.getDiseaseTimesUnitD()));
            SpDataCheck(sp_date_5,date_code,Global.getInstance().Turnnull(info.getImportantInfoUnitF()));
            SpDataCheck(sp_date_6,date_code,Global.getInstance().Turnnull(info.getImportantInfoUnitS()));
            SpDataCheck(sp_date_7,date_code,Global.getInstance().Turnnull(info.getImportantInfoUnitT()));

        }
    }

    /**
     * Replaces icdList with one entry built from the given code and name, refreshes the adapter
     * and selects that entry at position 0.
     */
    private void CheckICD(Spinner death_ipnut, String icdCode, String name,List<IcdResponse> icdList,IcdSpinnerAdapter adapter ){
        IcdResponse icd1 =new IcdResponse();
        icd1.setIcd(Global.getInstance().Turnnull(icdCode));
        icd1.setName(Global.getInstance().Turnnull(name));
        icdList.clear();
        icdList.add(icd1);
        adapter.notifyDataSetChanged();
        death_ipnut.setSelection(0);
    }

    /**
     * Tapped from the lookup row: requests the archive for the typed id card; handle_getinfo then
     * calls setInfo.
     */
    @OnClick(R.id.get)
    public void get(){
        sub_searchdata(search_idcard.getText().toString());
    }


    /**
     * Converts in both directions. A str equal to an entry's code returns its name, and a str
     * equal to a name returns its code. The first matching entry wins, and null means no match.
     * With date_code, "1" gives "年" and "年" gives "1". str must be non-null.
     */
    public String  TransportCode(List<CodeResponse> codeResponses,String str){
        for ( int i =0; i< codeResponses.size();i++){
            if (str.equals(codeResponses.get(i).getCode())){
                return codeResponses.get(i).getName();
            }else if (str.equals(codeResponses.get(i).getName())){
                return codeResponses.get(i).getCode();
            }

        }
        return null;
    }
    /**
     * Selects the position whose code equals the given code. There is no break, so with duplicates
     * the last match wins, and no match leaves the selection unchanged. Every entry must have a
     * non-null code. With date_code, "3" selects position 2.
     */
    public void SpDataCheck(Spinner sp , List<CodeResponse>  codeResponses , String code){
        for ( int i =0; i<codeResponses.size();i++){
            if (codeResponses.get(i).getCode().equals(code)){
                sp.setSelection(i);
            }
        }
    }


    private void showPopupWindowDate(View view) {
        // Reset on every open so that confirming without scrolling writes 2000-01-01, the date the
        // wheels start on.
        firstday="2000-01-01";
        View contentView = inflater1.inflate(R.layout.pop_year_select,null);
        popWindow_date = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT ,true);
        ll_pick= (LinearLayout)contentView.findViewById(R.id.ll_pick);
        ll_pick.addView(getDataPick((TextView) view));
        popWindow_date.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow_date.setFocusable(true);
        popWindow_date.setOutsideTouchable(true);
        popWindow_date.setBackgroundDrawable(new BitmapDrawable());
        popWindow_date.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow_date.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Builds year, month and day wheels. The confirm button writes firstday into the TextView that
     * was tapped.
     */
    private View getDataPick(final TextView textview_date) {
        final Calendar c0 = Calendar.getInstance();
        int  dhcalendar = c0.get(Calendar.YEAR);
        // The year wheel covers the 120 years before the current one and the current year. For a
        // current year Y, item 0 is Y-120 and item 120 is Y.
        initYear =c0.get(Calendar.YEAR)-120;

        // This local shadows the zero-based field with a one-based month; the 0 default gives 1.
        int  mMonth=this.mMonth+1;
        int  mday= mDay;

        View view = inflater1.inflate(R.layout.wheel_date_picker, null);
        view.getLayoutParams();

        year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(initYear, dhcalendar);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12, "%02d");
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // Sizes the day wheel for the start month: 2000 and month 1 give 31 days.
        initDay(mYear, mMonth);
        day.setLabel("日");
        day.setCyclic(true);
        day.addScrollingListener(scrollListener);

        // Converts the start date to wheel indexes: year mYear-initYear, month 0 and day 0 for the
        // defaults.
        year.setCurrentItem(mYear - initYear );
        month.setCurrentItem(mMonth - 1);
        day.setCurrentItem(mday - 1);

        final TextView   confirm=(TextView) view.findViewById(R.id.confirm);
        final TextView   cancel=(TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_date.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes whatever the scroll listener last built, or the reset default if no wheel
                // was scrolled.
                textview_date.setText(firstday);
                popWindow_date.dismiss();
            }

        });

        return view;
    }

    /**
     * Shared by all three date wheels. After any scroll it resizes the day wheel and rebuilds
     * firstday.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {

        }

        public void onScrollingFinished(WheelView wheel) {
            int n_year = year.getCurrentItem() + initYear;
            int n_month = month.getCurrentItem() + 1;

            // Resizes the day wheel for the chosen month. The day index is then read against the
            // new adapter.
            initDay(n_year, n_month);
            // Builds yyyy-MM-dd with zero padding. Month index 2 gives "03", day index 9 gives
            // "10", so with year Y the text is "Y-03-10".
            firstday =(year.getCurrentItem()+initYear)+"-"+((month.getCurrentItem() + 1)<10?("0"+(month.getCurrentItem() + 1)):(month.getCurrentItem() + 1))+"-"+((day.getCurrentItem() + 1)<10?("0"+(day.getCurrentItem() + 1)):(day.getCurrentItem() + 1));
        }
    };

    /**
     * Replaces the day wheel's adapter with days 1 to getDay(year, month), shown as two digits.
     */
    private void initDay(int arg1, int arg2) {
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(1,
                getDay(arg1, arg2), "%02d");
        day.setAdapter(numericWheelAdapter3);
    }

    /**
     * Returns the number of days in the month. Months 1, 3, 5, 7, 8, 10 and 12 have 31 days, and
     * February has 29 when year % 4 is 0, else 28. For example, month 4 gives 30 and February of a
     * year divisible by 4 gives 29.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 10:
            case 12:
            case 7:
            case 8:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }


    /**
     * The town popup is built on the first call only. Later calls reuse it, including the target
     * TextView captured then.
     */
    private void showPopupWindowTown(View view) {
        if (popWindow_town==null) {
            View contentView = inflater1.inflate(R.layout.pop_year_select, null);
            popWindow_town = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            ll_pick = (LinearLayout) contentView.findViewById(R.id.ll_pick);
            ll_pick.addView(getTownPick((TextView) view));
        }
        popWindow_town.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow_town.setFocusable(true);
        popWindow_town.setOutsideTouchable(true);
        popWindow_town.setBackgroundDrawable(new BitmapDrawable());
        popWindow_town.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow_town.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Lists townObj, the living-address street list. Confirm stores the chosen street in
     * livingaddress or domicaddress, depending on which TextView opened the picker.
     */
    private View getTownPick(final TextView textview_town) {

        View view = inflater1.inflate(R.layout.wheel_hos_picker, null);
        view.getLayoutParams();
        town = (WheelView2) view.findViewById(R.id.hos_name);
        townWheelAdapter = new TownWheelAdapter(townObj, 26);
        town.setAdapter(townWheelAdapter);
        town.setCyclic(true);


        final TextView   confirm=(TextView) view.findViewById(R.id.confirm);
        final TextView   cancel=(TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_town.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                street=new D07000000();
                // The wheel position indexes townObj directly; the new object made just above is
                // discarded.
                street=townObj.get( town.getCurrentItem());
                Log.i("CurrentItem2",String.valueOf(town.getCurrentItem()));
                textview_town.setText(street.getRGN_NAME());

                // The chosen street's code and name are kept in town_code and town_name for the
                // fragment.
                town_code=street.getRGN_CODE();
                town_name=street.getRGN_NAME();

                //=====添加死者现住址
                if (textview_town.getId()==R.id.tv_livingaddress_a) {
                    livingaddress.setStreet_id(street.getRGN_CODE());
                    livingaddress.setStreet_name(street.getRGN_NAME());

                }else if (textview_town.getId()==R.id.tv_livingaddress_b){
                    domicaddress.setStreet_id(street.getRGN_CODE());
                    domicaddress.setStreet_name(street.getRGN_NAME());
                }
                popWindow_town.dismiss();
            }
        });

        return view;
    }

    /**
     * An open address popup is dismissed first, then reused. It is built only once, so its confirm
     * stays bound to the first target TextView.
     */
    private void showPopupWindowAddress(View view) {
        if(popWindow_address !=null){
            popWindow_address.dismiss();
        }

        if (popWindow_address==null) {
            View contentView = inflater1.inflate(R.layout.pop_year_select, null);
            popWindow_address = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            ll_pick = (LinearLayout) contentView.findViewById(R.id.ll_pick);
            ll_pick.addView(getAddressPick((TextView) view));
        }
        popWindow_address.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow_address.setFocusable(true);
        popWindow_address.setOutsideTouchable(true);
        popWindow_address.setBackgroundDrawable(new BitmapDrawable());
        popWindow_address.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow_address.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Builds province, city and area wheels from the province data. Confirm requests the chosen
     * area's streets and rebuilds the address for the target TextView.
     */
    private View getAddressPick(final TextView address_tv) {

        View view = inflater1.inflate(R.layout.address_picker, null);
        view.getLayoutParams();

        // Reloaded on every build, so wheel positions index this fresh list.
        provinceInfos = ToolAnalysisData.getProvinceInfo(mContext);
        province = (WheelView3) view.findViewById(R.id.address_province);
        provinceWheelAdapter = new ProvinceWheelAdapter(provinceInfos, 20);

        province.setAdapter(provinceWheelAdapter);
        province.setCyclic(true);
        province.addScrollingListener(scrollListener1);

        city = (WheelView3) view.findViewById(R.id.address_city);
        city.setCyclic(true);
        city.addScrollingListener(scrollListener2);
        area = (WheelView3) view.findViewById(R.id.address_area);

        // Preselects fixed positions. intiCity loads that province's cities, then city and area
        // start at set indexes.
        province.setCurrentItem(20);
        intiCity(province.getCurrentItem());
        city.setCurrentItem(9);
        initArea(5);
        area.setCyclic(true);

        final TextView   confirm=(TextView) view.findViewById(R.id.confirm);
        final TextView   cancel=(TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_address.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh request object, filled below and sent as the street query.
                street=new D07000000();
                // With a selected area that has a non-empty id, the query asks for layer "3"
                // children of that area. Otherwise it asks for layer "2" children of the city.
                if (areaInfos!=null&& areaInfos.size()>0&&areaInfos.get(area.getCurrentItem()).getArea_id()!=null &&!areaInfos.get(area.getCurrentItem()).getArea_id().equals("")) {
                    street.setRGN_PARENT_ID(areaInfos.get(area.getCurrentItem()).getArea_id());
                    street.setRGN_LAYER("3");

                    address_tv.setText(provinceInfos.get(province.getCurrentItem()).getProvince_name() + "-" + cityInfos.get(city.getCurrentItem()).getCity_name() + "-" + areaInfos.get(area.getCurrentItem()).getArea_name());

                    // Codes and names are read again from a fresh province list, at the same wheel
                    // indexes as the text above.
                    province_code = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getProvince_id();
                    province_name = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getProvince_name();
                    city_code = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getCity_id();
                    city_name = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getCity_name();
                    area_code = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getAreas().get(area.getCurrentItem()).getArea_id();
                    area_name = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys().get(city.getCurrentItem()).getAreas().get(area.getCurrentItem()).getArea_name();
                }else {
                    street.setRGN_PARENT_ID(cityInfos.get(city.getCurrentItem()).getCity_id());
                    street.setRGN_LAYER("2");

                    address_tv.setText(provinceInfos.get(province.getCurrentItem()).getProvince_name() + "-" + cityInfos.get(city.getCurrentItem()).getCity_name());

                    area_code = "";
                    area_name = "";
                    town_code="";
                    town_name="";
                }

                // The target view decides which address gets rebuilt. The new AddressResponse has
                // no street or community ids, so those must be picked again.
                if (address_tv.getId()==R.id.tv_livingaddress_a){
                    subStreetlive(street);
                    livingaddress=new AddressResponse();
                    livingaddress.setProvince_id(province_code);
                    livingaddress.setProvince_name(province_name);
                    livingaddress.setCity_id(city_code);
                    livingaddress.setCity_name(city_name);
                    livingaddress.setArea_id(area_code);
                    livingaddress.setArea_name(area_name);

                }else if (address_tv.getId()==R.id.tv_livingaddress_b){
                    subStreetDomica(street);

                    domicaddress=new AddressResponse();
                    domicaddress.setProvince_id(province_code);
                    domicaddress.setProvince_name(province_name);
                    domicaddress.setCity_id(city_code);
                    domicaddress.setCity_name(city_name);
                    domicaddress.setArea_id(area_code);
                    domicaddress.setArea_name(area_name);
                }
                popWindow_address.dismiss();
            }
        });

        return view;
    }



    /**
     *
     * @param newProvinceIndex index of new selected province
     */
    private void intiCity(int newProvinceIndex) {
        // Resets the city wheel to index 0 and loads the cities of the province at
        // newProvinceIndex. Wrapping is on only when there is more than one city. initArea(0) then
        // reloads the areas for the first city.
        city.setCurrentItem(0);
        cityInfos.clear();
        List<CityInfo>  city_Infos=provinceInfos.get(newProvinceIndex).getCitys();
        cityInfos=city_Infos;
        if(city_Infos.size()>1){
            city.setCyclic(true);
        }else{
            city.setCyclic(false);
        }
        // A new adapter is needed because the city list object was replaced.
        cityWheelAdapter = new CityWheelAdapter(cityInfos, 20);
        city.setAdapter(cityWheelAdapter);
        initArea(0);
    }

    /**
     *
     * @param newAreaIndex index of area to show
     */
    private void initArea(int newAreaIndex) {
        // Reloads the area list from the province and city wheels' current items. Wrapping is on
        // only when more than one area exists.
        area.setCurrentItem(newAreaIndex);// 设置显示的页
        areaInfos.clear();
        // cityInfos is re-read here too, so it always matches the province wheel.
        cityInfos = ToolAnalysisData.getProvinceInfo(mContext).get(province.getCurrentItem()).getCitys();
        areaInfos = cityInfos.get(city.getCurrentItem()).getAreas();
        if(areaInfos.size()>1){
            area.setCyclic(true);
        }else{
            area.setCyclic(false); //不循环
        }
        areaWheelAdapter =  new AreaWheelAdapter(areaInfos, 20);
        area.setAdapter(areaWheelAdapter);
    }

    /**
     * After the province wheel stops, cities and areas are reloaded for the new province.
     */
    OnWheelScrollListener3 scrollListener1 = new OnWheelScrollListener3() {

        public void onScrollingStarted(WheelView3 wheel) {

        }

        public void onScrollingFinished(WheelView3 wheel) {
            int newProvinceIndex=province.getCurrentItem();
            intiCity(newProvinceIndex);
        }
    };

    /**
     * After the city wheel stops, the area wheel reloads for the new city and returns to index 0.
     */
    OnWheelScrollListener3 scrollListener2 = new OnWheelScrollListener3() {

        public void onScrollingStarted(WheelView3 wheel) {

        }

        public void onScrollingFinished(WheelView3 wheel) {

            int newAreaIndex=0;
            initArea(newAreaIndex);
        }
    };

    /**
     * Builds the fixed unit list with codes "1" to "5" and names 年, 月, 日, 时, 分. One adapter over
     * it is shared by all seven unit spinners.
     */
    private void setDate(){
        date_code.clear();
        CodeResponse resp = new CodeResponse();
        resp.setCode("1");
        resp.setName("年");
        date_code.add(resp);
        CodeResponse resp1 = new CodeResponse();
        resp1.setCode("2");
        resp1.setName("月");
        date_code.add(resp1);

        CodeResponse resp2= new CodeResponse();
        resp2.setCode("3");
        resp2.setName("日");
        date_code.add(resp2);

        CodeResponse resp3= new CodeResponse();
        resp3.setCode("4");
        resp3.setName("时");
        date_code.add(resp3);

        CodeResponse resp4= new CodeResponse();
        resp4.setCode("5");
        resp4.setName("分");
        date_code.add(resp4);

        CodeSpinnerAdapter adapter = new CodeSpinnerAdapter( mContext,R.layout.text_spinner,date_code);
        sp_date_1.setAdapter(adapter);
        // Each spinner defaults to position 2, code "3".
        sp_date_1.setSelection(2);
        sp_date_2.setAdapter(adapter);
        sp_date_2.setSelection(2);
        sp_date_3.setAdapter(adapter);
        sp_date_3.setSelection(2);
        sp_date_4.setAdapter(adapter);
        sp_date_4.setSelection(2);
        sp_date_5.setAdapter(adapter);
        sp_date_5.setSelection(2);
        sp_date_6.setAdapter(adapter);
        sp_date_6.setSelection(2);
        sp_date_7.setAdapter(adapter);
        sp_date_7.setSelection(2);

    }

    /**
     * A null from saveData makes sub_savedata send nothing, so a failed check only shows its
     * highlight or Toast.
     */
    @OnClick(R.id.confirm)
    public void confirm(){
        sub_savedata(saveData());
    }

    /**
     * Opens the date picker; confirm writes the date into birth_date.
     */
    @OnClick(R.id.birth_date)
    public void birthdate(View view){
        showPopupWindowDate(view);
    }

    /**
     * Runs when the sex spinner's selection changes and shows the pregnancy question only for code
     * "2".
     */
    @OnItemSelected(R.id.sex)
    public void selected(View view){

        setPregnant_death(((CodeResponse) sex.getSelectedItem()).getCode());
    }

    @OnClick(R.id.tv_livingaddress_a)
    public void address(View view){
    }

    @OnClick(R.id.tv_livingaddress_a_2)
    public void addressa_town(View view){
    }

    @OnClick(R.id.tv_livingaddress_b)
    public void addressb(View view){
    }

    @OnClick(R.id.tv_livingaddress_b_2)
    public void addressb_town(View view){
    }


    /**
     * Looks up names for the given province, city and area ids. An id that is not found leaves
     * that part unset. On an area match it requests the area's streets as "live" or "domica",
     * which starts that address's Handler chain.
     */
    private AddressResponse TurnAdddress(String live,String provinceid,String cityid,String areaid){
        AddressResponse addressRes =new AddressResponse();

        //省市区获取显示
        List<ProvinceInfo> Addressinfo = ToolAnalysisData.getProvinceInfo(mContext);
        for (int i =0;i<Addressinfo.size();i++) {
            // Each level is searched only inside the matched parent, so a city id must belong to
            // the matched province.
            if (Addressinfo.get(i).getProvince_id().equals(provinceid)) {
                addressRes.setProvince_name(Addressinfo.get(i).getProvince_name().toString());
                addressRes.setProvince_id(Addressinfo.get(i).getProvince_id().toString());
                for (int i_1 = 0; i_1 < Addressinfo.get(i).getCitys().size(); i_1++) {
                    if (Addressinfo.get(i).getCitys().get(i_1).getCity_id().equals(cityid)) {
                        addressRes.setCity_name(Addressinfo.get(i).getCitys().get(i_1).getCity_name());
                        addressRes.setCity_id(Addressinfo.get(i).getCitys().get(i_1).getCity_id());
                        for (int i_2 = 0; i_2 < Addressinfo.get(i).getCitys().get(i_1).getAreas().size(); i_2++) {
                            if (Addressinfo.get(i).getCitys().get(i_1).getAreas().get(i_2).getArea_id().equals(areaid)) {
                                addressRes.setArea_name(Addressinfo.get(i).getCitys().get(i_1).getAreas().get(i_2).getArea_name());
                                addressRes.setArea_id(Addressinfo.get(i).getCitys().get(i_1).getAreas().get(i_2).getArea_id());
                                street=new D07000000();
                                street.setRGN_PARENT_ID(Addressinfo.get(i).getCitys().get(i_1).getAreas().get(i_2).getArea_id());
                                street.setRGN_LAYER("3");
                                // Any other mode string resolves names but sends no street
                                // request.
                                if (live.equals("live")) {
                                    subStreetlive(street);
                                }else if (live.equals("domica")){
                                    subStreetDomica(street);
                                }
                            }
                        }
                    }
                }
            }
        }
        return addressRes;
    }

    /**
     * Requests layer "4" children of the address's street id. The mode string picks the Handler
     * that receives them.
     */
    private  void TurnCommunity(String live , String code, AddressResponse addressRes){
        //社区获取显示
        community =new D07000000();
        community.setRGN_PARENT_ID(addressRes.getStreet_id());
        community.setRGN_LAYER("4");
        if (live.equals("live")) {
            subStreetlive2(community);
        }else if (live.equals("domica")){
            subStreetDomica2(community);
        }
    }



    /**
     * Opens the date picker for the fill date.
     */
    @OnClick(R.id.tv_inputdate)
    public void inputdate(View view){
        showPopupWindowDate(view);
    }

    /**
     * Finishes the host activity.
     */
    @OnClick(R.id.back)
    public void back(){
        getActivity().finish();
    }



    @Override
    public void onDestroy(){
        super.onDestroy();
        // Closes a loading dialog still open from a street request that had no reply yet.
        loadingDialog.closeDialog();
    }

    /**
     * Opens the date picker for the death date.
     */
    @OnClick(R.id.death_date_et)
    public void death_date(View view){
        showPopupWindowDate(view);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 with RESULT_OK are read, and they must carry both the
        // "ICD" and "View" extras.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            IcdResponse icdView = (IcdResponse) data.getExtras().getSerializable("ICD");

            // 发起选择的视图 id
            int iTest = (Integer) bundle.getSerializable("View");
            // The returned view id picks the row. Each case clears its list and adds the new
            // choice, so index 0 always holds it.
            switch (iTest) {
                case R.id.sp_icd_a:{
                    icd1.clear();
                    icd1.add(icdView);
                    sp_icd_a.setText(icdView.getIcd()+"     |     "+icdView.getName());
                    break;
                }
                case R.id.sp_icd_b:{
                    icd2.clear();
                    icd2.add(icdView);
                    sp_icd_b.setText(icdView.getIcd()+"     |     "+icdView.getName());
                    break;
                }
                case R.id.sp_icd_c:{
                    icd3.clear();
                    icd3.add(icdView);
                    sp_icd_c.setText(icdView.getIcd()+"     |     "+icdView.getName());
                    break;
                }
                case R.id.sp_icd_d:{
                    icd4.clear();
                    icd4.add(icdView);
                    sp_icd_d.setText(icdView.getIcd()+"     |     "+icdView.getName());
                    break;
                }
                case R.id.sp_icd_e: {
                    icd5.clear();
                    icd5.add(icdView);
                    sp_icd_e.setText(icdView.getIcd()+"     |     "+icdView.getName());
                    break;
                }
                case R.id.sp_icd_f: {
                    icd6.clear();
                    icd6.add(icdView);
                    sp_icd_f.setText(icdView.getIcd()+"     |     "+icdView.getName());
                    break;
                }
                case R.id.sp_icd_g:{
                    icd7.clear();
                    icd7.add(icdView);
                    sp_icd_g.setText(icdView.getIcd()+"     |     "+icdView.getName());
                    break;
                }
                case R.id.sp_icd_h: {
                    icd8.clear();
                    icd8.add(icdView);
                    sp_icd_h.setText(icdView.getIcd()+"     |     "+icdView.getName());
                    break;
                }
                default:
                    break;

            }
        }
        // The super call runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks the required fields in order and stops at the first failure with a yellow highlight,
     * mostly with a Toast. Fields that pass are reset to white, so after a failure those below it
     * keep their earlier highlight.
     */
    private boolean CheckValue(){
        if ( name_et.getText()==null|| name_et.getText().toString().equals("")) {
            MyApplication.showToastShort("姓名必填");
            name_et.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            name_et.setBackgroundResource(R.color.white);
        }
        if (birth_date.getText()==null|| birth_date.getText().toString().equals("")){
            MyApplication.showToastShort("出生日期必填");
            birth_date.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            birth_date.setBackgroundResource(R.color.white);
        }
        // The id number may be empty only when the selected id type code is "99".
        if ((idcard.getText() ==null|| idcard.getText().toString().equals(""))&& !idcardtype_code.get(card_type_sp.getSelectedItemPosition()).getCode().equals("99")){
            MyApplication.showToastShort("证件号码必填");
            idcard.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            idcard.setBackgroundResource(R.color.white);
        }
        if ( death_date_et.getText()==null|| death_date_et.getText().toString().equals("")){
            MyApplication.showToastShort("死亡日期必填");
            death_date_et.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            death_date_et.setBackgroundResource(R.color.white);
        }
        if ( death_age.getText()==null|| death_age.getText().toString().equals("")){
            MyApplication.showToastShort("死亡年龄必填");
            death_age.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            death_age.setBackgroundResource(R.color.white);
        }

        if ( familyname.getText()==null||familyname.getText().toString().equals("")){
            MyApplication.showToastShort("家属姓名必填");
            familyname.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            familyname.setBackgroundResource(R.color.white);
        }

        // The contact id card must be non-empty and also pass Tools.JrdugeIdcard.
        if (familyidcard.getText()==null||familyidcard.getText().toString().equals("")
            || !Tools.JrdugeIdcard(familyidcard.getText().toString())){
            MyApplication.showToastShort("家属身份证号码为空或格式错误");
            familyidcard.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            familyidcard.setBackgroundResource(R.color.white);
        }
        if (familyaddress.getText()==null||familyaddress.getText().toString().equals("")){
            MyApplication.showToastShort("家属地址或工作单位必填");
            familyaddress.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            familyaddress.setBackgroundResource(R.color.white);
        }

        if (familyphone.getText()==null||  familyphone.getText().toString().equals("")){
            MyApplication.showToastShort("家属电话号码必填");
            familyphone.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else if (!Tools.checkPhone(familyphone.getText().toString())) {
            familyphone.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            familyphone.setBackgroundResource(R.color.white);
        }

        // Checks only that the row shows some text, not that a cause was picked in icd1.
        if (sp_icd_a.getText()==null|| sp_icd_a.getText().toString().equals("")){
            MyApplication.showToastShort("直接死亡原因（a）必填");
            sp_icd_a.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            sp_icd_a.setBackgroundResource(R.color.white);
        }

        if (et_date_1.getText()==null||et_date_1.getText().toString().equals("")){
            MyApplication.showToastShort("发病至死亡大概间隔时间（a）必填");
            et_date_1.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            et_date_1.setBackgroundResource(R.color.white);
        }

        // All six address rows must have text, whether a picker or a region Handler put it there.
        if (tv_livingaddress_a.getText()==null||tv_livingaddress_a.getText().toString().equals("")){
            MyApplication.showToastShort("常住地址(省市区)必填");
            tv_livingaddress_a.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            tv_livingaddress_a.setBackgroundResource(R.color.white);
        }

        if (tv_livingaddress_a_2.getText()==null||tv_livingaddress_a_2.getText().toString().equals("")){
            MyApplication.showToastShort("常住地址(街道/镇)必填");
            tv_livingaddress_a_2.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            tv_livingaddress_a_2.setBackgroundResource(R.color.white);
        }

        if (tv_livingaddress_a_3.getText()==null||tv_livingaddress_a_3.getText().toString().equals("")){
            MyApplication.showToastShort("常住地址(社区/村)必填");
            tv_livingaddress_a_3.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            tv_livingaddress_a_3.setBackgroundResource(R.color.white);
        }

        if (tv_livingaddress_b.getText()==null||tv_livingaddress_b.getText().toString().equals("")){
            MyApplication.showToastShort("常住地址(省市区)必填");
            tv_livingaddress_b.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            tv_livingaddress_b.setBackgroundResource(R.color.white);
        }

        if (tv_livingaddress_b_2.getText()==null||tv_livingaddress_b_2.getText().toString().equals("")){
            MyApplication.showToastShort("常住地址((街道/镇)必填");
            tv_livingaddress_b_2.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            tv_livingaddress_b_2.setBackgroundResource(R.color.white);
        }

        if (tv_livingaddress_b_3.getText()==null||tv_livingaddress_b_3.getText().toString().equals("")){
            MyApplication.showToastShort("常住地址(社区/村)必填");
            tv_livingaddress_b_3.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            tv_livingaddress_b_3.setBackgroundResource(R.color.white);
        }

        if (tv_inputdate.getText()==null||tv_inputdate.getText().toString().equals("")){
            MyApplication.showToastShort("填报日期必填");
            tv_inputdate.setBackgroundResource(R.color.text_yellow_h);
            return  false;
        }else {
            tv_inputdate.setBackgroundResource(R.color.white);
        }

        // True only after every check above has passed.
        return  true;
    }

    /**
     * Resets every field CheckValue can highlight back to white.
     */
    private void initView(){
        name_et.setBackgroundResource(R.color.white);
        birth_date.setBackgroundResource(R.color.white);
        death_age.setBackgroundResource(R.color.white);
        idcard.setBackgroundResource(R.color.white);
        death_date_et.setBackgroundResource(R.color.white);

        familyaddress.setBackgroundResource(R.color.white);
        familyidcard.setBackgroundResource(R.color.white);
        familyname.setBackgroundResource(R.color.white);
        familyphone.setBackgroundResource(R.color.white);
        sp_icd_a.setBackgroundResource(R.color.white);
        et_date_1.setBackgroundResource(R.color.white);

        tv_livingaddress_a.setBackgroundResource(R.color.white);
        tv_livingaddress_a_2.setBackgroundResource(R.color.white);
        tv_livingaddress_a_3.setBackgroundResource(R.color.white);
        tv_livingaddress_b.setBackgroundResource(R.color.white);
        tv_livingaddress_b_2.setBackgroundResource(R.color.white);
        tv_livingaddress_b_3.setBackgroundResource(R.color.white);
    }


    /**
     * Code "2" inflates the pregnancy spinner and appends it to pregnant_death_ll. Its entries are
     * "2" 否 then "1" 是, so it defaults to 否. Each such call replaces any earlier copy, and
     * pregnant_death points to the newest one. Any other code removes them all. codeResponse must
     * not be null.
     */
    private void setPregnant_death(String codeResponse){
        if (codeResponse.equals("2")) {
            View view = inflater1.inflate(R.layout.pregnant_death, null);
            view.getLayoutParams();
            pregnant_death = (Spinner) view.findViewById(R.id.pregnant_death);
            List<CodeResponse> comp_et = new ArrayList<>();
            CodeResponse codeNo = new CodeResponse();
            codeNo.setCode("2");
            codeNo.setName("否");
            comp_et.add(codeNo);
            CodeResponse codeYes = new CodeResponse();
            codeYes.setCode("1");
            codeYes.setName("是");
            comp_et.add(codeYes);
            CodeSpinnerAdapter adapter = new CodeSpinnerAdapter(mContext, R.layout.text_spinner, comp_et);
            pregnant_death.setAdapter(adapter);
            pregnant_death_ll.removeAllViews();
            pregnant_death_ll.addView(view);
            pregnant_death_ll.setVisibility(View.VISIBLE);
        }else{

            pregnant_death_ll.removeAllViews();
            pregnant_death_ll.setVisibility(View.GONE);
        }
    }

}
