/*
 * Collects drugs and clinical text for the request named by the ShenQingID extra and submits them
 * as prescriptions. Drugs sit in two groups, putong and waipei, each a list of tabs with a
 * parallel marker list whose last entry opens a new tab; drugInfoList mirrors the selected tab and
 * feeds one adapter shared by both list views. On create a saved draft is restored, then xsjz and
 * cfflzd are requested, and the xsjz handler sends the requests that need its data. Confirm runs
 * createOutDoc, xskfcf, validateCA and ggzt in turn, tracked by doingState, with replies routed by
 * tag through parseJson2.
 */
package com.veltania.KT_Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.AddPresctiptionCheck;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.MessagePushRequest;
import com.veltania.Entity.XuFang.AddNewChufangRequest;
import com.veltania.Entity.XuFang.CfflzdResponse;
import com.veltania.Entity.XuFang.DrugInfo;
import com.veltania.Entity.XuFang.GmypmlzdResponse;
import com.veltania.Entity.XuFang.GyfsmlzdResponse;
import com.veltania.Entity.XuFang.KaiFangRequest;
import com.veltania.Entity.XuFang.OutDocRequest;
import com.veltania.Entity.XuFang.SaveFormat;
import com.veltania.Entity.XuFang.ValidateCARequest;
import com.veltania.Entity.XuFang.XsjzResponse;
import com.veltania.Entity.XuFang.XskfcfRequest;
import com.veltania.Entity.XuFang.XskfcfResponse;
import com.veltania.Entity.XuFang.YpdcylxzResponse;
import com.veltania.Entity.XuFang.YypcmlzdResponse;
import com.veltania.Entity.YiwuDoc.ResidentInfoResponse;
import com.veltania.KT_Activity.KaiFang.DrugSearchActivity;
import com.veltania.KT_Activity.YiwuDoc.ResidentHealthFileActivity;
import com.veltania.activity.R;
import com.veltania.adapter.AddPrescriptionCheckItemAdapter;
import com.veltania.adapter.KaiFang.DrugEditItemAdapter;
import com.veltania.adapter.KaiFang.GyfsmlzdAdapter;
import com.veltania.adapter.KaiFang.YypcmlzdAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.util.DialogUtil;
import com.veltania.util.MD5Helper;
import com.veltania.view.CommonPopupWindow;
import com.veltania.view.HorizontalListView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Serves as delegate for two adapters: DrugEditItemAdapter calls LookDetail with a row index to
 * drop one drug from the selected tab, and AddPrescriptionCheckItemAdapter calls delete with a tab
 * index, which asks for confirmation before removing that whole tab from the visible group.
 */
public class PrescriptionInterfaceActivity extends BaseActivity implements DrugEditItemAdapter.DataControlDelegate, AddPrescriptionCheckItemAdapter.DataControlDelegate {

    /**
     * Request code for DrugSearchActivity; its reply carries result code 1001 for the putong group
     * or 1002 for the waipei group, and onActivityResult files the returned drugs accordingly.
     */
    private static final int REQUEST_GET_DRUG = 123;
    /**
     * Type codes passed to showChiefComplaintEditDialog; each one picks the dialog label, the
     * TextView the text is loaded from and the TextView it is written back to on confirm.
     */
    private static final int CHIEFCOMPLAINT_EDIT_TYPE_ZHUSU = 1;
    private static final int CHIEFCOMPLAINT_EDIT_TYPE_XIANBINGSHI = 2;
    private static final int CHIEFCOMPLAINT_EDIT_TYPE_JIWANGSHI = 3;
    @Bind(R.id.drug_list0)
    ListView drugList0;
    @Bind(R.id.empty_layout0)
    LinearLayout emptyLayout0;
    @Bind(R.id.head_back)
    LinearLayout back;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.head)
    LinearLayout head;

    @Bind(R.id.show_patient_info_btn)
    CheckBox showInfoBtn;
    @Bind(R.id.show_patient_info)
    LinearLayout showPatientInfo;

    @Bind(R.id.patient_name)
    TextView patientName;
    @Bind(R.id.hos_name)
    TextView hosName;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.sex_type)
    TextView sexType;
    @Bind(R.id.idcard_num)
    TextView idcardNum;
    @Bind(R.id.zhenduan_info)
    TextView zhenduanInfo;

    @Bind(R.id.zhusu)
    TextView zhusu;
    @Bind(R.id.xianbingshi)
    TextView xianbingshi;
    @Bind(R.id.jiwangshi)
    TextView jiwangshi;
    @Bind(R.id.guominshi)
    TextView guominshi;

    @Bind(R.id.type_group)
    RadioGroup typeGroup;
    @Bind(R.id.putong_show)
    LinearLayout putongShow;
    @Bind(R.id.waipei_show)
    LinearLayout waipeiShow;
    @Bind(R.id.putong)
    RadioButton putong_btn;
    @Bind(R.id.waipei)
    RadioButton waipei_btn;
    @Bind(R.id.confirm)
    Button confirm;
    @Bind(R.id.drug_list1)
    ListView drugList1;
    @Bind(R.id.empty_layout1)
    LinearLayout emptyLayout1;
    @Bind(R.id.to_health_file)
    TextView toHealthFile;

    /**
     * Step of the submit chain that the next confirm press starts at: 0 createOutDoc, 1 xskfcf, 2
     * validateCA, 3 ggzt, and 4 once ggzt reports success. Each step's success handler raises it
     * before sending the next request, so after a failure a new press resumes at the failed step
     * instead of repeating earlier ones.
     */
    private int doingState = 0;

    @Bind(R.id.edit_img1)
    ImageView editImg1;
    @Bind(R.id.edit_img2)
    ImageView editImg2;
    @Bind(R.id.edit_img3)
    ImageView editImg3;
    @Bind(R.id.edit_img4)
    ImageView editImg4;
    @Bind(R.id.edit_img6)
    ImageView editImg6;
    @Bind(R.id.drugView)
    FrameLayout drugView;
    @Bind(R.id.add_drug_btn)
    TextView addDrugBtn;
    @Bind(R.id.add_prescription_list0)
    HorizontalListView addPrescriptionList0;
    @Bind(R.id.add_prescription_list1)
    HorizontalListView addPrescriptionList1;
    /**
     * Read from the "getUserInfo" extra in onCreate; supplies the name, id card and archive id for
     * the health-file screen, the memId sent by ggzt and the id card sent with the push message.
     */
    private AddNewChufangRequest addNewChufang;
    Dialog dialog;
    /**
     * One adapter over drugInfoList, set on both drugList0 and drugList1; only one of the two is
     * visible at a time because the group switch toggles putongShow and waipeiShow.
     */
    private DrugEditItemAdapter drugEditItemAdapter;
    private AddPrescriptionCheckItemAdapter addPrescriptionCheckItemAdapter_putong;
    private AddPrescriptionCheckItemAdapter addPrescriptionCheckItemAdapter_waipei;
    /**
     * Category ids chosen by the cfflzd handler and written into every prescription header built
     * by getXskfcf; they stay null until that reply has been handled.
     */
    private String putongCategory;
    private String waipeiCategory;
    // 0:普通  1：外配
    private int putongType = 0;
    private int waipeiType = 1;
    private GyfsmlzdAdapter gyfsmlzdAdapter;
    private YypcmlzdAdapter yypcmlzdAdapter;
    /**
     * Tab markers for each group: one entry per drug list in drugSum_putong or drugSum_waipei plus
     * a trailing entry that creates a new tab when tapped. Every insert goes before that trailing
     * entry and every delete removes the marker and the list together, so the marker count stays
     * one above the tab count.
     */
    private List<AddPresctiptionCheck> addPresctiptionChecks0 = new ArrayList<AddPresctiptionCheck>();
    private List<AddPresctiptionCheck> addPresctiptionChecks1 = new ArrayList<AddPresctiptionCheck>();
    private CommonPopupWindow.LayoutGravity layoutGravity;
    private CommonPopupWindow window;
    LinearLayout beizhu_ll;
    EditText beizhu;
    /**
     * Identifies the request on the server and also names the draft file used by SaveInfo and
     * WriteInfo.
     */
    private String ShenQingID;
    /**
     * True while the putong group is shown; decides which group DrugSearchActivity fills, which
     * list LookDetail and deletePrescriptionList change, and which empty layout is updated.
     */
    private boolean isPuTong = true;
    /**
     * Index of the selected tab within each group; it indexes both drugSum lists and the matching
     * marker lists.
     */
    private int drugIndex_putong = 0;
    private int drugIndex_waipei = 0;
    /**
     * Every tab of each group as a list of drugs. These lists hold the real data: dialogs and
     * results write here, and getXskfcf turns each non-empty tab into one prescription.
     */
    private List<List<DrugInfo>> drugSum_putong = new ArrayList<List<DrugInfo>>();
    private List<List<DrugInfo>> drugSum_waipei = new ArrayList<List<DrugInfo>>();
    /**
     * Shown copy of the selected tab. Edits are made on the drugSum lists and this list is then
     * cleared and refilled, so the adapter sees the same DrugInfo objects in their new order.
     */
    private List<DrugInfo> drugInfoList = new ArrayList<DrugInfo>();// 当前处方明细
    private List<DrugInfo> newDrugList = new ArrayList<DrugInfo>();// 新加处方明细
    /**
     * Row tapped in the drug list; showDrugEditDialog and its confirm both index the selected tab
     * with it.
     */
    private int selectDrug = 0;
    /**
     * Dose ratio of the drug open in the edit dialog; the text watchers keep jiliang equal to
     * yongliang times this value.
     */
    float ratio;
    /**
     * Current spinner choices in the drug edit dialog, replaced on each selection and copied into
     * the drug when the dialog is confirmed.
     */
    GyfsmlzdResponse checkFS = new GyfsmlzdResponse();
    YypcmlzdResponse checkPC = new YypcmlzdResponse();
    /**
     * Comma-joined seq values of the patient's diagnoses, built by the xsjz handler and sent as
     * diags on every prescription header.
     */
    private String diags_sep = "";
    /**
     * Doctor permissions from the hqysqx reply; the add-drug button refuses to open the search
     * until this holds at least one entry.
     */
    private String[] docPermission = null;

    private List<YpdcylxzResponse> ypdcylxzResponseList = new ArrayList<YpdcylxzResponse>();

    /**
     * Prescriptions returned by xskfcf, kept so a retried validateCA can rebuild its signData
     * without resubmitting them.
     */
    private List<XskfcfResponse> obj_xskfcf = new ArrayList<XskfcfResponse>();

    /**
     * Delegates are set on each resume; the adapters must already exist, which onCreate guarantees
     * through initAddView.
     */
    @Override
    public void onResume() {
        super.onResume();
        drugEditItemAdapter.setDataControlDelegate(this);
        addPrescriptionCheckItemAdapter_putong.setDataControlDelegate(this);
        addPrescriptionCheckItemAdapter_waipei.setDataControlDelegate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        drugEditItemAdapter.setDataControlDelegate(null);
        addPrescriptionCheckItemAdapter_putong.setDataControlDelegate(null);
        addPrescriptionCheckItemAdapter_waipei.setDataControlDelegate(null);
    }

    /**
     * The draft is written each time the activity stops, including after finish, so a reopened
     * screen for the same ShenQingID restores it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SaveInfo();
    }

    /**
     * Order matters: initAddView builds the first tabs and the marker adapters that WriteInfo
     * fills and notifies, and the network requests come last so their replies find the views
     * ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescription_interface);
        ButterKnife.bind(this);
        mContext = this;

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                returnResult();
                finish();
            }
        });

        head_title.setText("线上开方");
        ShenQingID = getIntent().getStringExtra("ShenQingID");
        // getExtras() must be non-null here, and the "getUserInfo" extra is cast to
        // AddNewChufangRequest.
        addNewChufang = (AddNewChufangRequest) getIntent().getExtras().getSerializable("getUserInfo");

        // Both drug lists share this adapter; the visible one is chosen by the group radio
        // buttons.
        drugEditItemAdapter = new DrugEditItemAdapter(drugInfoList, mContext);
        drugList0.setAdapter(drugEditItemAdapter);
        drugList1.setAdapter(drugEditItemAdapter);

        head.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        /*
        显示界面
         */
        showInfoBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    showPatientInfo.setVisibility(View.VISIBLE);
                } else {
                    showPatientInfo.setVisibility(View.GONE);
                }
            }
        });

        // 主诉
        editImg1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showChiefComplaintEditDialog(CHIEFCOMPLAINT_EDIT_TYPE_ZHUSU, 20);
            }
        });
        // 现病史
        editImg3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showChiefComplaintEditDialog(CHIEFCOMPLAINT_EDIT_TYPE_XIANBINGSHI, 20);
            }
        });
        // 既往史
        editImg6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showChiefComplaintEditDialog(CHIEFCOMPLAINT_EDIT_TYPE_JIWANGSHI, 20);
            }
        });

        // 添加药品
        addDrugBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DrugSearchActivity.class);
                intent.putExtra("isPuTong", isPuTong);
                // The branch code comes from obj_info, which the xsjz handler replaces with the
                // server reply.
                intent.putExtra("BranchCode", obj_info.getOisClinicInfo().getOisRegInfo().getBranchCode());
                intent.putExtra("id", ShenQingID);
                // docPermission is set by the hqysqx reply, which is only requested after xsjz has
                // been handled, so an early tap shows a wait message instead of opening the
                // search.
                if (docPermission != null && docPermission.length > 0) {
                    intent.putExtra("docPermission", docPermission);
                    startActivityForResult(intent, REQUEST_GET_DRUG);
                } else {
                    ToastMsgCenter("还未获取到医生权限，请稍后在试！", Toast.LENGTH_SHORT);
                }
            }
        });

        // 开方类型选择
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Switching group reloads drugInfoList from that group's selected tab, so the
                // shared adapter shows the right drugs in the newly visible list.
                switch (i) {
                    case R.id.putong: {
                        isPuTong = true;
                        putongShow.setVisibility(View.VISIBLE);
                        waipeiShow.setVisibility(View.GONE);
                        drugInfoList.clear();
                        drugInfoList.addAll(drugSum_putong.get(drugIndex_putong));
                    }
                    break;
                    case R.id.waipei: {
                        isPuTong = false;
                        putongShow.setVisibility(View.GONE);
                        waipeiShow.setVisibility(View.VISIBLE);
                        drugInfoList.clear();
                        drugInfoList.addAll(drugSum_waipei.get(drugIndex_waipei));
                    }
                    break;
                }
                drugEditItemAdapter.notifyDataSetChanged();
            }
        });

        drugList0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row index goes into a field because the edit dialog and its confirm listener
                // read it after this callback returns.
                selectDrug = i;
                showDrugEditDialog(true);
            }
        });

        drugList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectDrug = i;
                showDrugEditDialog(false);
            }
        });

        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each call to getXskfcf rebuilds the request from the drugSum lists; null means a
                // drug is incomplete and showToast names it, empty showToast falls back to a
                // generic message.
                if(getXskfcf() == null){
                    if(showToast.equals("")){
                        ToastMsgCenter("您有药品未编辑", Toast.LENGTH_SHORT);
                    }else {
                        ToastMsgCenter(showToast, Toast.LENGTH_LONG);
                    }
                }else if (getXskfcf().getPresList().size() == 0) {
                    ToastMsgCenter("您还未添加任何药品", Toast.LENGTH_SHORT);
                } else if (zhusu.getText().toString().equals("") || xianbingshi.getText().toString().equals("") || jiwangshi.getText().toString().equals("")) {
                    ToastMsgCenter("您还未填写主诉等信息", Toast.LENGTH_SHORT);
                } else {
                    loadingDialog.showDialog(mContext, "请求中");

                    // Starts at the step stored in doingState. Example: if validateCA failed,
                    // doingState is 2 and this press re-sends validateCA using the stored
                    // obj_xskfcf without creating a new document or prescription.
                    switch (doingState) {
                        case 0:
                            subCreateOutDoc();
                            break;
                        case 1:
                            sub_xskfcf(getXskfcf());
                            break;
                        case 2:
                            subValidateCA();
                            break;
                        case 3:
                            sub_ggzt();
                            break;
                    }

                    // Stays disabled for the whole chain. Only the failure paths of createOutDoc,
                    // validateCA and ggzt, and an xskfcf failure carrying a non-empty ret_info,
                    // enable it again; success finishes the activity.
                    confirm.setEnabled(false);

                }
            }
        });

        // Builds a ResidentInfoResponse from the intent's patient fields and opens the health file
        // screen with "from" set to "user".
        toHealthFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ResidentHealthFileActivity.class);
                ResidentInfoResponse resident = new ResidentInfoResponse();
                resident.setName(addNewChufang.getName());
                resident.setIdcard(addNewChufang.getIdCard());
                resident.setArchiveId(addNewChufang.getArchiveId());

                Bundle bundle = new Bundle();
                bundle.putSerializable("resident", resident);
                intent.putExtras(bundle);

                intent.putExtra("from", "user");
                startActivity(intent);
            }
        });

        // Tabs and markers first, then the saved draft, then the xsjz and cfflzd requests, which
        // run independently of each other.
        initAddView();
        WriteInfo();
        // 获取信息接口
        sub_xsjz();
        sub_cfflzd();
    }

    /**
     * Pattern shared by the sub_ methods: build a request, wrap it with JsonTool under a service
     * name and post it with a tag; parseJson2 switches on that tag when the reply arrives. Only
     * this one opens the loading dialog, which handler_xsjz closes.
     */
    private void sub_xsjz() {
        loadingDialog.showDialog(mContext, "载入中");
        KaiFangRequest request = new KaiFangRequest();
        request.setId(ShenQingID);
        String hou = JsonTool.complexMap2JsonM9ByRequest("xsjz", request);
        postNetworkString(Global.HOST, hou, "xsjz");
    }

    private void sub_cfflzd() {
        KaiFangRequest request = new KaiFangRequest();
        request.setId(ShenQingID);
        String hou = JsonTool.complexMap2JsonM9ByRequest("cfflzd", request);
        postNetworkString(Global.HOST, hou, "cfflzd");
    }

    private void sub_gmypmlzd() {
        KaiFangRequest request = new KaiFangRequest();
        request.setState("1");
        String hou = JsonTool.complexMap2JsonM9ByRequest("gmypmlzd", request);
        postNetworkString(Global.HOST, hou, "gmypmlzd");
    }

    /**
     * Needs the branch code from obj_info, so it is sent from the xsjz handler or from the edit
     * dialog when the frequency dictionary is still empty.
     */
    private void sub_yypcmlzd() {
        KaiFangRequest request = new KaiFangRequest();
        request.setBranchCode(obj_info.getOisClinicInfo().getOisRegInfo().getBranchCode());
        String hou = JsonTool.complexMap2JsonM9ByRequest("yypcmlzd", request);
        postNetworkString(Global.HOST, hou, "yypcmlzd");
    }

    private void sub_gyfsmlzd() {
        KaiFangRequest request = new KaiFangRequest();
        request.setBranchCode(obj_info.getOisClinicInfo().getOisRegInfo().getBranchCode());
        String hou = JsonTool.complexMap2JsonM9ByRequest("gyfsmlzd", request);
        postNetworkString(Global.HOST, hou, "gyfsmlzd");
    }

    private void sub_hqypfs(KaiFangRequest request) {
        String hou = JsonTool.complexMap2JsonM9ByRequest("hqypfs", request);
        postNetworkString(Global.HOST, hou, "hqypfs");
    }

    private void sub_hqyppc(KaiFangRequest request) {
        String hou = JsonTool.complexMap2JsonM9ByRequest("hqyppc", request);
        postNetworkString(Global.HOST, hou, "hqyppc");
    }

    /**
     * The caller passes the result of getXskfcf; its reply goes to handler_xskfcf.
     */
    private void sub_xskfcf(XskfcfRequest request) {
        Log.i("drugInfo_1", "run");
        String hou = JsonTool.complexMap2JsonM9ByRequest("xskfcf", request);
        postNetworkString(Global.HOST, hou, "xskfcf");
    }

    /**
     * The reply is read directly in parseJson2 and stored in docPermission.
     */
    private void sub_hqysqx() {
        KaiFangRequest request = new KaiFangRequest();
        request.setEmpId(obj_info.getOisClinicInfo().getOisWorkLog().getEmpId());
        String hou = JsonTool.complexMap2JsonM9ByRequest("hqysqx", request);
        postNetworkString(Global.HOST, hou, "hqysqx");
    }

    private void sub_hqypkc(KaiFangRequest request) {
        String hou = JsonTool.complexMap2JsonM9ByRequest("hqypkc", request);
        postNetworkString(Global.HOST, hou, "hqypkc");
    }

    /**
     * Sends the four clinical text fields with the branch, registration and employee ids from the
     * work log; a ret_code of "0" moves the chain to xskfcf.
     */
    private void subCreateOutDoc(){
        OutDocRequest.structDatas obj_structDatas = new OutDocRequest.structDatas();
        obj_structDatas.setZhusu(zhusu.getText().toString());
        obj_structDatas.setXianbingshi(xianbingshi.getText().toString());
        obj_structDatas.setJiwangshi(jiwangshi.getText().toString());
        obj_structDatas.setGuomingshi(guominshi.getText().toString());

        OutDocRequest obj_request = new OutDocRequest();
        obj_request.setBranchCode(obj_info.getOisClinicInfo().getOisWorkLog().getBranchCode());
        obj_request.setRegId(obj_info.getOisClinicInfo().getOisWorkLog().getOpcId());
        obj_request.setEmpId(obj_info.getOisClinicInfo().getOisWorkLog().getEmpId());
        obj_request.setStructDatas(obj_structDatas);

        String hou = JsonTool.complexMap2JsonM9ByRequest("createOutDoc", obj_request);;
        postNetworkString(Global.HOST, hou, "createOutDoc");
    }

    /**
     * Builds signData from the prescriptions kept in obj_xskfcf, in list order, as presId, then
     * the 32-character MD5 of billId + overview + createTime, then createTime, with no separator
     * between prescriptions. Example: two prescriptions give two such segments back to back.
     * handler_xskfcf only calls this after a non-empty reply.
     */
    private void subValidateCA(){
        String signData = "";

        for (XskfcfResponse bean : obj_xskfcf){
            signData += bean.getPresId() + MD5Helper.encrypt32(bean.getBillId() + bean.getOverview() + bean.getCreateTime()) + bean.getCreateTime();
        }

        ValidateCARequest obj_request = new ValidateCARequest();
        obj_request.setBranchCode(obj_info.getOisClinicInfo().getOisWorkLog().getBranchCode());
        obj_request.setEmpId(obj_info.getOisClinicInfo().getOisWorkLog().getEmpId());
        obj_request.setSignData(signData);

        String hou = JsonTool.complexMap2JsonM9ByRequest("validateCA", obj_request);;
        postNetworkString(Global.HOST, hou, "validateCA");
    }

    /**
     * Sends state "0" with the member id from the intent extra; the reply goes to handler_yes,
     * which ends the chain.
     */
    private void sub_ggzt() {
        AddNewChufangRequest request = new AddNewChufangRequest();
        request.setState("0");
        request.setMemId(addNewChufang.getMemId());
        String hou = JsonTool.complexMap2JsonM9ByRequest("ggzt", request);
        postNetworkString(Global.HOST, hou, "ggzt");
    }

    /**
     * Fixed push, type and member fields plus the patient's id card; sent just before the activity
     * finishes on success.
     */
    private void subMesPush(MessagePushRequest request){
        request.setPushtype("0");
        request.setType("6");
        request.setMember("1");
        request.setIdcard(addNewChufang.getIdCard());

        String hou = JsonTool.complexMap2JsonM9ByRequest("YWTS001", request);
        postNetworkString(Global.HOST, hou, "JGTS");
    }

    /**
     * List-type replies are handed to ToolAnalysisData.getHandler, which delivers them to the
     * named Handler; the xsjz handler casts its message to one XsjzResponse while the others cast
     * to lists, matching where "data" sits in the arguments. createOutDoc, validateCA and hqysqx
     * are read here directly.
     */
    @Override
    public void parseJson2(int id, JSONObject response, String tag, int page, Object tag1) throws JSONException {
        super.parseJson2(id, response, tag, page, tag1);
        switch (tag) {
            case "xsjz":
                handler_xsjz = ToolAnalysisData.getHandler(response, handler_xsjz, "data", "", XsjzResponse.class, null);
                break;
            case "gmypmlzd":
                handler_gmypmlzd = ToolAnalysisData.getHandler(response, handler_gmypmlzd, "", "data", GmypmlzdResponse.class, null);
                break;
            case "cfflzd":
                handler_cfflzd = ToolAnalysisData.getHandler(response, handler_cfflzd, "", "data", CfflzdResponse.class, null);
                break;
            case "yypcmlzd":
                handler_yypcmlzd = ToolAnalysisData.getHandler(response, handler_yypcmlzd, "", "data", YypcmlzdResponse.class, null);
                break;
            case "gyfsmlzd":
                handler_gyfsmlzd = ToolAnalysisData.getHandler(response, handler_gyfsmlzd, "", "data", GyfsmlzdResponse.class, null);
                break;
            case "xskfcf":
                handler_xskfcf = ToolAnalysisData.getHandler(response, handler_xskfcf, "", "data", XskfcfResponse.class, null);
                break;

            case "createOutDoc":

                // Success moves the chain to step 1 and submits the prescriptions; any other code
                // re-enables confirm so the next press retries createOutDoc.
                String code0 = response.getString("ret_code");

                if (code0 != null && code0.equals("0")) {

                    doingState = 1;
                    sub_xskfcf(getXskfcf());

                } else {

                    confirm.setEnabled(true);
                    ToastMsgCenter(response.getString("ret_info"), Toast.LENGTH_SHORT);

                }
                break;

            case "validateCA":

                // Success moves the chain to step 3 and sends ggzt; otherwise confirm is enabled
                // again and the next press retries validateCA with the same signData inputs.
                String code1 = response.getString("ret_code");

                if(code1 != null && code1.equals("0")){

                    doingState = 3;
                    sub_ggzt();

                }else {

                    confirm.setEnabled(true);
                    ToastMsgCenter(response.getString("ret_info"), Toast.LENGTH_SHORT);

                }

                break;
            case "hqysqx":
                // On failure docPermission keeps its previous value, so the add-drug button keeps
                // refusing until a later reply succeeds.
                String code = response.getString("ret_code");
                if (code != null && code.equals("0")) {
                    docPermission = response.getObject("data", String[].class);
                }
                break;
            case "ggzt":
                handler_yes = ToolAnalysisData.getHandler(response, handler_yes, "", "", BaseResponse.class, null);
                break;
        }
    }

    /**
     * Walks the putong tabs, then the waipei tabs, turning each non-empty tab into one presList
     * with a header and one detail row per drug. Returns null at the first drug lacking a required
     * field, after setting showToast with the group and 1-based tab number. Example: tabs
     * [[A,B],[],[C]] produce two presList entries, and a problem in C is reported as tab 3.
     */
    @Nullable
    private XskfcfRequest getXskfcf() {

        int i = 0;
        XskfcfRequest request = new XskfcfRequest();
        request.setId(ShenQingID);


        List<XskfcfRequest.presList> obj_presLists = new ArrayList<>();

        // Counts every tab, empty ones included, so the number in showToast matches the tab's
        // position on screen.
        int num = 0;

        for (List<DrugInfo> bean : drugSum_putong) {

            num ++;

            if (bean != null && bean.size() > 0) {
                XskfcfRequest.presList obj_presList = new XskfcfRequest.presList();

                XskfcfRequest.presList.pres obj_pres = new XskfcfRequest.presList.pres();
                List<XskfcfRequest.presList.detail> obj_details = new ArrayList<>();

                obj_pres.setBranchCode(obj_info.getOisClinicInfo().getOisWorkLog().getBranchCode());
                obj_pres.setCanAgain("0");
                obj_pres.setCategory(putongCategory);
                obj_pres.setClinicId(obj_info.getOisClinicInfo().getOisWorkLog().getClinicId());
                obj_pres.setDemand("");
                obj_pres.setDiags(diags_sep);
                obj_pres.setEmpId(obj_info.getOisClinicInfo().getOisWorkLog().getEmpId());
                obj_pres.setOpcId(obj_info.getOisClinicInfo().getOisWorkLog().getOpcId());
                obj_pres.setType("1");



                String overview = "";
                for (i = 0; i < bean.size(); i ++) {

                    // Each drug needs dosage, checked dose, route, quantity, remark and frequency,
                    // which the edit dialog's confirm sets; the remark must also be non-empty.
                    if(bean.get(i).getDosage() == null || bean.get(i).getCheckDos()== null || bean.get(i).getCheckFS()== null
                            || bean.get(i).getQuantity()== null|| bean.get(i).getBeizhu()== null || bean.get(i).getCheckPC()== null
                            || bean.get(i).getBeizhu().equals("")){
                        showToast = "请完善【普通处方"+ String.valueOf(num) +"】中【" + bean.get(i).getCustomName() + "】的药品信息";
                        return null;
                    }

                    XskfcfRequest.presList.detail obj_detail = new XskfcfRequest.presList.detail();
                    // overview is the comma-joined drug names of this tab, e.g. "A,B".
                    if(overview.equals("")){
                        overview = bean.get(i).getCustomName();
                    }else {
                        overview = overview + "," + bean.get(i).getCustomName();
                    }

                    // Unit price is retailPrice / retaRatio * presRatio. Example: 12 / 10 * 2 =
                    // 2.4, formatted by ".0000" as "2.4000"; the pattern has no required integer
                    // digit, so 0.5 becomes ".5000".
                    float price = Float.parseFloat(bean.get(i).getRetailPrice()) / (Float.parseFloat(bean.get(i).getRetaRatio())) * (Float.parseFloat(bean.get(i).getPresRatio()));

                    DecimalFormat df =new java.text.DecimalFormat(".0000");


                    obj_detail.setByo("0");
                    obj_detail.setClinicId(obj_info.getOisClinicInfo().getOisWorkLog().getClinicId());
                    obj_detail.setDosage(bean.get(i).getDosage());
                    obj_detail.setDose(bean.get(i).getCheckDos());
                    obj_detail.setDrugWay(bean.get(i).getCheckFS().getId());
                    // groupNo and seq are both the drug's position within its tab, starting at 0.
                    obj_detail.setGroupNo(String.valueOf(i));
                    obj_detail.setMedId(bean.get(i).getId());
                    obj_detail.setMedInsMark("0");
                    obj_detail.setMedName(bean.get(i).getCustomName());
                    obj_detail.setOpcId(obj_info.getOisClinicInfo().getOisWorkLog().getOpcId());
                    obj_detail.setPresId("0");
                    obj_detail.setPrice(df.format(price));
                    obj_detail.setQuantity(bean.get(i).getQuantity());
                    obj_detail.setRemark(bean.get(i).getBeizhu());
                    obj_detail.setSeq(String.valueOf(i));
                    obj_detail.setSkinTest("");
                    obj_detail.setStoId(bean.get(i).getStoId());
                    // getTimes derives the number of times from dosage, quantity and the dispense
                    // rule of the drug.
                    obj_detail.setTimes(getTimes(bean.get(i)));
                    obj_detail.setUsage(bean.get(i).getCheckPC().getId());

                    obj_details.add(obj_detail);
                }

                obj_pres.setOverview(overview);
                obj_presList.setPres(obj_pres);

                obj_presList.setDetail(obj_details);

                obj_presLists.add(obj_presList);
            }
        }

        // Reset so waipei tabs are numbered from 1 in the message.
        num = 0;

        for (List<DrugInfo> bean : drugSum_waipei) {

            num ++;

            if (bean != null && bean.size() > 0) {
                XskfcfRequest.presList obj_presList = new XskfcfRequest.presList();

                XskfcfRequest.presList.pres obj_pres = new XskfcfRequest.presList.pres();
                List<XskfcfRequest.presList.detail> obj_details = new ArrayList<>();

                obj_pres.setBranchCode(obj_info.getOisClinicInfo().getOisWorkLog().getBranchCode());
                obj_pres.setCanAgain("0");
                obj_pres.setCategory(waipeiCategory);
                obj_pres.setClinicId(obj_info.getOisClinicInfo().getOisWorkLog().getClinicId());
                obj_pres.setDemand("");
                obj_pres.setDiags(diags_sep);
                obj_pres.setEmpId(obj_info.getOisClinicInfo().getOisWorkLog().getEmpId());
                obj_pres.setOpcId(obj_info.getOisClinicInfo().getOisWorkLog().getOpcId());
                obj_pres.setType("1");
                String overview = "";
                for (i = 0; i < bean.size(); i ++) {

                    // Waipei drugs need the same six fields to be non-null.
                    if(bean.get(i).getDosage() == null || bean.get(i).getCheckDos()== null || bean.get(i).getCheckFS()== null
                                                         || bean.get(i).getQuantity()== null|| bean.get(i).getBeizhu()== null || bean.get(i).getCheckPC()== null){
                        showToast = "请完善【外配处方"+ String.valueOf(num) +"】中【" + bean.get(i).getCustomName() + "】的药品信息";
                        return null;
                    }

                    XskfcfRequest.presList.detail obj_detail = new XskfcfRequest.presList.detail();

                    if(overview.equals("")){
                        overview = bean.get(i).getCustomName();
                    }else {
                        overview = overview + "," + bean.get(i).getCustomName();
                    }

                    float price = Float.parseFloat(bean.get(i).getRetailPrice()) / (Float.parseFloat(bean.get(i).getRetaRatio())) * (Float.parseFloat(bean.get(i).getPresRatio()));

                    DecimalFormat df =new java.text.DecimalFormat(".0000");

                    obj_detail.setByo("0");
                    obj_detail.setClinicId(obj_info.getOisClinicInfo().getOisWorkLog().getClinicId());
                    obj_detail.setDosage(bean.get(i).getDosage());
                    obj_detail.setDose(bean.get(i).getCheckDos());
                    obj_detail.setDrugWay(bean.get(i).getCheckFS().getId());
                    obj_detail.setGroupNo(String.valueOf(i));
                    obj_detail.setMedId(bean.get(i).getId());
                    obj_detail.setMedInsMark("0");
                    obj_detail.setMedName(bean.get(i).getCustomName());
                    obj_detail.setOpcId(obj_info.getOisClinicInfo().getOisWorkLog().getOpcId());
                    obj_detail.setPresId("0");
                    obj_detail.setPrice(df.format(price));
                    obj_detail.setQuantity(bean.get(i).getQuantity());
                    obj_detail.setRemark(bean.get(i).getBeizhu());
                    obj_detail.setSeq(String.valueOf(i));
                    obj_detail.setSkinTest("");
                    obj_detail.setStoId(bean.get(i).getStoId());
                    obj_detail.setTimes(getTimes(bean.get(i)));
                    obj_detail.setUsage(bean.get(i).getCheckPC().getId());
                    obj_details.add(obj_detail);
                }

                obj_pres.setOverview(overview);
                obj_presList.setPres(obj_pres);

                obj_presList.setDetail(obj_details);

                obj_presLists.add(obj_presList);
            }
        }

        request.setPresList(obj_presLists);

        return request;
    }

    /**
     * Result 1001 adds the returned drugs to the putong group and 1002 to the waipei group, each
     * capped at five per tab. The current tab is filled to five and the rest spill into new tabs
     * of up to five, each inserted before the trailing marker and selected. Example: current tab
     * holds 3, 9 drugs return: num = 2, disLen = 7; two go to the current tab, the next five form
     * a new tab (disLen 2), the last two form another (disLen -3), and drugIndex_putong points at
     * that last tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("request+resultcode", String.valueOf(requestCode) + "+" + String.valueOf(resultCode));
        switch (requestCode) {
            case REQUEST_GET_DRUG:
                switch (resultCode) {
                    case 1001: {
                        newDrugList.clear();
                        // The extra replaces the list; clearing beforehand only empties the
                        // previous list object, whose drugs already sit in drugSum.
                        newDrugList = (List<DrugInfo>) data.getSerializableExtra("drugList");
                        int num = 0;
                        // With no tab in the group the returned drugs are not stored; only a log
                        // line is written.
                        if (drugSum_putong.size() > 0) {

                            if ((drugSum_putong.get(drugIndex_putong).size() + newDrugList.size()) > 5) {
                                List<DrugInfo> medList = new ArrayList<>();
                                num = 5 - (drugSum_putong.get(drugIndex_putong).size());
                                int disLen = newDrugList.size() + drugSum_putong.get(drugIndex_putong).size() - 5;

                                for (int i = 0; i < num; i++) {
                                    drugSum_putong.get(drugIndex_putong).add(newDrugList.get(i));
                                }

                                int s = num;
                                while (disLen > 0) {
                                    medList = new ArrayList<>();
                                    s = num;
                                    for (int i = 0; i < 5; i++) {
                                        if (s < newDrugList.size()) {
                                            medList.add(newDrugList.get(s));
                                            s++;
                                        } else {
                                            break;
                                        }
                                    }
                                    num = s;
                                    drugSum_putong.add(medList);
                                    disLen -= 5;
                                    for (int i = 0; i < addPresctiptionChecks0.size(); i++) {
                                        addPresctiptionChecks0.get(i).setCheck(false);
                                    }
                                    AddPresctiptionCheck addPresctiptionCheck = new AddPresctiptionCheck();
                                    addPresctiptionCheck.setCheck(true);
                                    // Inserting before the last entry keeps the new-tab marker at
                                    // the end, so size() - 2 afterwards is the tab just added.
                                    addPresctiptionChecks0.add(addPresctiptionChecks0.size() - 1, addPresctiptionCheck);
                                    drugIndex_putong = addPresctiptionChecks0.size() - 2;
                                }

                            } else {
                                // The whole batch fits, so it is appended to the current tab.
                                for (int i = 0; i < newDrugList.size(); i++) {
                                    drugSum_putong.get(drugIndex_putong).add(newDrugList.get(i));
                                }
                            }

                        } else {
                            Log.i("执行", "我执行拉");
                        }

                        // Reloaded so the shared adapter shows the current putong tab with its new
                        // drugs.
                        drugInfoList.clear();
                        if (drugSum_putong.size() > 0) {
                            drugInfoList.addAll(drugSum_putong.get(drugIndex_putong));
                        }

                        addPrescriptionCheckItemAdapter_putong.notifyDataSetChanged();
                        drugEditItemAdapter.notifyDataSetChanged();

                        if (drugInfoList.size() > 0) {
                            emptyLayout0.setVisibility(View.GONE);
                        } else {
                            emptyLayout0.setVisibility(View.VISIBLE);
                        }

                        drugView.invalidate();
                    }
                    break;
                    // Same steps as 1001, applied to the waipei lists, addPresctiptionChecks1 and
                    // emptyLayout1.
                    case 1002: {
                        newDrugList.clear();
                        newDrugList = (List<DrugInfo>) data.getSerializableExtra("drugList");
                        int num = 0;
                        if (drugSum_waipei.size() > 0) {

                            if ((drugSum_waipei.get(drugIndex_waipei).size() + newDrugList.size()) > 5) {
                                List<DrugInfo> medList = new ArrayList<>();
                                num = 5 - (drugSum_waipei.get(drugIndex_waipei).size());
                                int disLen = newDrugList.size() + drugSum_waipei.get(drugIndex_waipei).size() - 5;

                                for (int i = 0; i < num; i++) {
                                    drugSum_waipei.get(drugIndex_waipei).add(newDrugList.get(i));
                                }

                                int s = num;
                                while (disLen > 0) {
                                    medList = new ArrayList<>();
                                    s = num;
                                    for (int i = 0; i < 5; i++) {
                                        if (s < newDrugList.size()) {
                                            medList.add(newDrugList.get(s));
                                            s++;
                                        } else {
                                            break;
                                        }
                                    }
                                    num = s;
                                    drugSum_waipei.add(medList);
                                    disLen -= 5;
                                    for (int i = 0; i < addPresctiptionChecks1.size(); i++) {
                                        addPresctiptionChecks1.get(i).setCheck(false);
                                    }
                                    AddPresctiptionCheck addPresctiptionCheck = new AddPresctiptionCheck();
                                    addPresctiptionCheck.setCheck(true);
                                    addPresctiptionChecks1.add(addPresctiptionChecks1.size() - 1, addPresctiptionCheck);
                                    drugIndex_waipei = addPresctiptionChecks1.size() - 2;
                                }

                            } else {
                                for (int i = 0; i < newDrugList.size(); i++) {
                                    drugSum_waipei.get(drugIndex_waipei).add(newDrugList.get(i));
                                }
                            }

                        } else {
                            Log.i("执行", "我执行拉");
                        }

                        drugInfoList.clear();
                        if (drugSum_waipei.size() > 0) {
                            drugInfoList.addAll(drugSum_waipei.get(drugIndex_waipei));
                        }

                        addPrescriptionCheckItemAdapter_waipei.notifyDataSetChanged();
                        drugEditItemAdapter.notifyDataSetChanged();

                        if (drugInfoList.size() > 0) {
                            emptyLayout1.setVisibility(View.GONE);
                        } else {
                            emptyLayout1.setVisibility(View.VISIBLE);
                        }

                        drugView.invalidate();
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Creates the first empty tab of each group and gives each marker list two entries: the
     * selected first tab and the trailing new-tab entry. Then builds both marker adapters, sizes
     * their lists and wires tab clicks.
     */
    private void initAddView() {

        List<DrugInfo> drugInfos = new ArrayList<>();
        drugSum_putong.add(drugInfos);
        List<DrugInfo> drugInfos2 = new ArrayList<>();
        drugSum_waipei.add(drugInfos2);

        AddPresctiptionCheck addPresctiptionCheck_putong = new AddPresctiptionCheck();
        addPresctiptionCheck_putong.setCheck(true);

        addPresctiptionChecks0.add(addPresctiptionCheck_putong);
        addPresctiptionChecks1.add(addPresctiptionCheck_putong);
        addPresctiptionChecks0.add(addPresctiptionCheck_putong);
        addPresctiptionChecks1.add(addPresctiptionCheck_putong);

        addPrescriptionCheckItemAdapter_putong = new AddPrescriptionCheckItemAdapter(addPresctiptionChecks0, mContext, putongType);
        addPrescriptionCheckItemAdapter_waipei = new AddPrescriptionCheckItemAdapter(addPresctiptionChecks1, mContext, waipeiType);
        addPrescriptionList0.setAdapter(addPrescriptionCheckItemAdapter_putong);
        addPrescriptionList1.setAdapter(addPrescriptionCheckItemAdapter_waipei);
        setAdapterHeight(addPrescriptionCheckItemAdapter_putong, addPrescriptionList0);
        setAdapterHeight(addPrescriptionCheckItemAdapter_waipei, addPrescriptionList1);

        addPrescriptionList0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                drugInfoList.clear();

                // 点击新建处方
                if (i + 1 == addPresctiptionChecks0.size()) {
                    for (int j = 0; j < addPresctiptionChecks0.size(); j++) {
                        addPresctiptionChecks0.get(j).setCheck(false);
                    }

                    AddPresctiptionCheck addCheckBean = new AddPresctiptionCheck();
                    addCheckBean.setCheck(true);
                    addPresctiptionChecks0.add(addPresctiptionChecks0.size() - 1, addCheckBean);

                    List<DrugInfo> newList = new ArrayList<>();
                    drugSum_putong.add(newList);
                } else {
                    for (int j = 0; j < addPresctiptionChecks0.size(); j++) {
                        addPresctiptionChecks0.get(j).setCheck(false);
                    }

                    addPresctiptionChecks0.get(i).setCheck(true);

                    drugInfoList.addAll(drugSum_putong.get(i));

                }

                if (drugInfoList.size() > 0) {
                    emptyLayout0.setVisibility(View.GONE);
                } else {
                    emptyLayout0.setVisibility(View.VISIBLE);
                }

                drugIndex_putong = i;
                addPrescriptionCheckItemAdapter_putong.notifyDataSetChanged();
                drugEditItemAdapter.notifyDataSetChanged();
                drugView.invalidate();
            }
        });
        // Returning false leaves the long press unconsumed, so the tap handling is not affected.
        addPrescriptionList0.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return false;
            }
        });

        // Same tab handling for the waipei group.
        addPrescriptionList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                drugInfoList.clear();

                // 点击新建处方
                if (i + 1 == addPresctiptionChecks1.size()) {
                    for (int j = 0; j < addPresctiptionChecks1.size(); j++) {
                        addPresctiptionChecks1.get(j).setCheck(false);
                    }

                    AddPresctiptionCheck addCheckBean = new AddPresctiptionCheck();
                    addCheckBean.setCheck(true);
                    addPresctiptionChecks1.add(addPresctiptionChecks1.size() - 1, addCheckBean);

                    List<DrugInfo> newList = new ArrayList<>();
                    drugSum_waipei.add(newList);
                } else {
                    for (int j = 0; j < addPresctiptionChecks1.size(); j++) {
                        addPresctiptionChecks1.get(j).setCheck(false);
                    }

                    addPresctiptionChecks1.get(i).setCheck(true);

                    drugInfoList.addAll(drugSum_waipei.get(i));
                }

                addPrescriptionCheckItemAdapter_waipei.notifyDataSetChanged();
                drugIndex_waipei = i;
                drugEditItemAdapter.notifyDataSetChanged();
                drugView.invalidate();
            }
        });
        addPrescriptionList1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return false;
            }
        });
    }

    /**
     * Measures the adapter's first item with unspecified size specs and uses its measured height
     * as the horizontal list's minimum height; the adapter must hold at least one item, which the
     * marker lists do from initAddView on.
     */
    private void setAdapterHeight(AddPrescriptionCheckItemAdapter adapter, HorizontalListView listView) {
        if (adapter != null) {
            View listViewItem = adapter.getView(0, null, listView);
            // 计算子项的宽高.
            listViewItem.measure(0, 0);
            int totalWidth = listViewItem.getMeasuredHeight();
            listView.setMinimumHeight(totalWidth);
        }
    }

    /**
     * The parameter shadows the field and picks the group the confirm writes into. Opens a bottom
     * dialog for drugInfoList[selectDrug] with a stock-limited quantity counter, two dose fields
     * linked through ratio, a remark field and spinners for frequency and route.
     */
    private void showDrugEditDialog(boolean isPuTong) {
        Dialog dialog = new Dialog(mContext, R.style.dialog_soft_input);
        View dialogView = View.inflate(this, R.layout.prescribe_drug_edit, null);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Held in an array so the anonymous click listeners can change it.
        final int[] countNum = {1};
        Button confirm = (Button) dialog.findViewById(R.id.confirm);
        TextView drugName = (TextView) dialog.findViewById(R.id.drug_name);
        TextView guige = (TextView) dialog.findViewById(R.id.guige);
        TextView cutBtn = (TextView) dialog.findViewById(R.id.cut);
        TextView addBtn = (TextView) dialog.findViewById(R.id.add);
        TextView count = (TextView) dialog.findViewById(R.id.count);
        TextView presUnit = (TextView) dialog.findViewById(R.id.presUnit);
        // Fields rather than locals because the shared text watchers read and write them; each new
        // dialog repoints them.
        yongliang = (EditText) dialog.findViewById(R.id.yongliang);
        TextView yongliang_unit = (TextView) dialog.findViewById(R.id.yongliang_unit);
        jiliang = (EditText) dialog.findViewById(R.id.jiliang);
        TextView jiliang_unit = (TextView) dialog.findViewById(R.id.jiliang_unit);
        drugName.setText(Global.getInstance().Turnnull(drugInfoList.get(selectDrug).getCustomName()));
        guige.setText(Global.getInstance().Turnnull(drugInfoList.get(selectDrug).getSpec()));
        presUnit.setText(Global.getInstance().Turnnull(drugInfoList.get(selectDrug).getPresUnit()));
        jiliang_unit.setText(Global.getInstance().Turnnull(drugInfoList.get(selectDrug).getDoseUnit()) + "/次");
        yongliang_unit.setText(Global.getInstance().Turnnull(drugInfoList.get(selectDrug).getClinDosageUnit()) + "/次");

        beizhu_ll = (LinearLayout) dialog.findViewById(R.id.beizhu_ll);
        beizhu = (EditText) dialog.findViewById(R.id.beizhu);
        beizhu.setText(Global.getInstance().Turnnulls(drugInfoList.get(selectDrug).getBeizhu()));
        // Not focusable until tapped, so opening the dialog does not raise the keyboard for the
        // remark.
        beizhu.setFocusable(false);
        beizhu.setFocusableInTouchMode(false);
        dialog.findViewById(R.id.show_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showBeizhuList();
            }
        });
        beizhu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                beizhu.setFocusableInTouchMode(true);
                beizhu.setFocusable(true);
                beizhu.requestFocus();
            }
        });

        // Starts from the saved quantity, or 1 when the drug has none yet.
        if (drugInfoList.get(selectDrug).getQuantity() != null && !drugInfoList.get(selectDrug).getQuantity().equals("")) {
            countNum[0] = Integer.parseInt(drugInfoList.get(selectDrug).getQuantity());
        } else {
            countNum[0] = 1;
        }

        count.setText(String.valueOf(countNum[0]));
        ratio = Float.parseFloat(drugInfoList.get(selectDrug).getDoseRatio());

        // getDos gives the checked dose or the drug's default once-dose; the other field is
        // derived from it. Example: JL = 10, ratio = 5 gives YL = 2.0.
        JL[0] = Float.parseFloat(getDos(drugInfoList.get(selectDrug)));
        YL[0] = JL[0] / (ratio);

        yongliang.setText(String.valueOf(YL[0]));
        jiliang.setText(String.valueOf(JL[0]));

        // Both dose fields start without focus; a tap makes the tapped one editable.
        yongliang.setFocusable(false);
        yongliang.setFocusableInTouchMode(false);
        jiliang.setFocusable(false);
        jiliang.setFocusableInTouchMode(false);

        final InputMethodManager mIMM = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // One flag per field so the keyboard is toggled only on the first tap of that field in
        // this dialog.
        final boolean[] isFirst1 = {true};
        final boolean[] isFirst2 = {true};

        // Tapping jiliang attaches the jiliang watcher and detaches every recorded yongliang
        // watcher, so only the field being edited drives the other. Each registration is recorded
        // so clearTextWatch_JL can later remove all of them.
        jiliang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                jiliang.setFocusableInTouchMode(true);
                jiliang.setFocusable(true);
                jiliang.requestFocus();
                jiliang.setSelection(jiliang.getText().toString().length());
                if (isFirst1[0]) {
                    mIMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                isFirst1[0] = false;
                jiliang.addTextChangedListener(textWatcher_JL);
                textWatchers_JL.add(textWatcher_JL);
                clearTextWatch_YL();
            }
        });

        yongliang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                yongliang.setFocusableInTouchMode(true);
                yongliang.setFocusable(true);
                yongliang.requestFocus();
                yongliang.setSelection(yongliang.getText().toString().length());
                if (isFirst2[0]) {
                    mIMM.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                isFirst2[0] = false;
                yongliang.addTextChangedListener(textWatcher_YL);
                textWatchers_YL.add(textWatcher_YL);
                clearTextWatch_JL();
            }
        });

        // Stock in dialog units: putong divides kc_sum by presRatio / clinDosageRatio, waipei uses
        // kc_wai_num directly. Example: kc_sum 100, presRatio 10, clinDosageRatio 1 gives 10, so
        // the counter can climb to 10.
        float kc = 0f;
        if (isPuTong) {
            kc = Float.parseFloat(drugInfoList.get(selectDrug).getKc_sum()) / ((Float.parseFloat(drugInfoList.get(selectDrug).getPresRatio())) / Float.parseFloat(drugInfoList.get(selectDrug).getClinDosageRatio()));
        } else {
            kc = Float.parseFloat(drugInfoList.get(selectDrug).getKc_wai_num());
        }

        final float finalKc = kc;
        addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments only while the count is below stock; otherwise a centered toast is
                // shown.
                if (countNum[0] < finalKc) {
                    countNum[0]++;
                    count.setText(String.valueOf(countNum[0]));
                } else {
                    Toast toast = Toast.makeText(mContext, "库存不足，无法继续添加", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        cutBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never drops below 1.
                if (countNum[0] > 1) {
                    countNum[0]--;
                }
                count.setText(String.valueOf(countNum[0]));
            }
        });

        Spinner spinner0 = (Spinner) dialog.findViewById(R.id.yongfa);
        Spinner spinner1 = (Spinner) dialog.findViewById(R.id.geiyaofangshi);
        // Adapters are built over the shared dictionary lists; when a list is still empty it is
        // requested again, and its handler notifies the adapter held in the field.
        yypcmlzdAdapter = new YypcmlzdAdapter(obj_yypcmlzd, mContext);
        spinner0.setAdapter(yypcmlzdAdapter);
        if (obj_yypcmlzd != null && obj_yypcmlzd.size() > 0) {
            yypcmlzdAdapter.notifyDataSetChanged();
        } else {
            loadingDialog.showDialog(mContext, "加载中");
            sub_yypcmlzd();
        }

        gyfsmlzdAdapter = new GyfsmlzdAdapter(obj_gyfsmlzd, mContext);
        spinner1.setAdapter(gyfsmlzdAdapter);
        if (obj_gyfsmlzd != null && obj_gyfsmlzd.size() > 0) {
            gyfsmlzdAdapter.notifyDataSetChanged();
        } else {
            loadingDialog.showDialog(mContext, "加载中");
            sub_gyfsmlzd();
        }

        dialog.show();

        // Preselects the drug's current frequency and route; the loops do not stop at a match, so
        // the last matching entry wins.
        for (int i = 0; i < obj_yypcmlzd.size(); i++) {
            if (obj_yypcmlzd.get(i).getCode().equals(getPC(drugInfoList.get(selectDrug)))) {
                spinner0.setSelection(i);
            }
        }

        for (int i = 0; i < obj_gyfsmlzd.size(); i++) {
            if (obj_gyfsmlzd.get(i).getCode().equals(getFS(drugInfoList.get(selectDrug)))) {
                spinner1.setSelection(i);
            }
        }

        // Reset to empty objects; the spinner selection listeners fill them, and whatever they
        // hold at confirm is written into the drug.
        checkFS = new GyfsmlzdResponse();
        checkPC = new YypcmlzdResponse();

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                checkFS = obj_gyfsmlzd.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner0.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                checkPC = obj_yypcmlzd.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (beizhu.getText().toString() != null && beizhu.getText().toString().length() != 0) {
                    // A missing remark or a zero in either dose field is refused with a toast.
                    // An empty dose field counts as 0, as in the watchers.
                    if (Float.parseFloat(jiliang.getText().toString().equals("") ? "0" : jiliang.getText().toString()) != 0
                            && Float.parseFloat(yongliang.getText().toString().equals("") ? "0" : yongliang.getText().toString()) != 0) {
                        // yongliang is stored as dosage and jiliang as checkDos, together with
                        // route, frequency, remark and quantity, on the drug in the selected tab;
                        // drugInfoList is then refilled from that tab.
                        if (isPuTong) {
                            drugSum_putong.get(drugIndex_putong).get(selectDrug).setCheckFS(checkFS);
                            drugSum_putong.get(drugIndex_putong).get(selectDrug).setCheckPC(checkPC);
                            drugSum_putong.get(drugIndex_putong).get(selectDrug).setBeizhu(beizhu.getText().toString());
                            drugSum_putong.get(drugIndex_putong).get(selectDrug).setDosage(yongliang.getText().toString());
                            drugSum_putong.get(drugIndex_putong).get(selectDrug).setCheckDos(jiliang.getText().toString());
                            drugSum_putong.get(drugIndex_putong).get(selectDrug).setQuantity(count.getText().toString());
                            Log.i("drugInfo", JSON.toJSONString(drugSum_putong.get(drugIndex_putong).get(selectDrug)));
                            drugInfoList.clear();
                            drugInfoList.addAll(drugSum_putong.get(drugIndex_putong));
                        } else {
                            drugSum_waipei.get(drugIndex_waipei).get(selectDrug).setCheckFS(checkFS);
                            drugSum_waipei.get(drugIndex_waipei).get(selectDrug).setCheckPC(checkPC);
                            drugSum_waipei.get(drugIndex_waipei).get(selectDrug).setBeizhu(beizhu.getText().toString());
                            drugSum_waipei.get(drugIndex_waipei).get(selectDrug).setDosage(yongliang.getText().toString());
                            drugSum_waipei.get(drugIndex_waipei).get(selectDrug).setCheckDos(jiliang.getText().toString());
                            drugSum_waipei.get(drugIndex_waipei).get(selectDrug).setQuantity(count.getText().toString());
                            drugInfoList.clear();
                            drugInfoList.addAll(drugSum_waipei.get(drugIndex_waipei));
                        }
                        drugEditItemAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    } else {
                        Toast toast = Toast.makeText(mContext, "请输入正确的使用剂量和用量", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    Toast toast = Toast.makeText(mContext, "您未填写该药品的备注", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    /**
     * Reuses the dialog field for the new dialog. The type picks label, source and target view;
     * the confirm button copies the text back. Only the ZHUSU type gets the length limit and word
     * counter.
     */
    private void showChiefComplaintEditDialog(final int type, final int num) {
        dialog = new Dialog(mContext, R.style.dialog_soft_input);
        View dialogView = View.inflate(this, R.layout.chief_complaint_edit, null);
        dialog.setContentView(dialogView);

        TextView editType = (TextView) dialogView.findViewById(R.id.edit_type);
        final EditText input_info = (EditText) dialogView.findViewById(R.id.input_info);
        final TextView word_count = (TextView) dialogView.findViewById(R.id.word_count);

        Button confirm = (Button) dialogView.findViewById(R.id.confirm);
        switch (type) {
            case CHIEFCOMPLAINT_EDIT_TYPE_ZHUSU:
                editType.setText("主诉编辑");
                input_info.setText(zhusu.getText().toString());
                break;
            case CHIEFCOMPLAINT_EDIT_TYPE_XIANBINGSHI:
                editType.setText("现病史编辑");
                input_info.setText(xianbingshi.getText().toString());
                break;
            case CHIEFCOMPLAINT_EDIT_TYPE_JIWANGSHI:
                editType.setText("既往史编辑");
                input_info.setText(jiwangshi.getText().toString());
                break;
        }

        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (type) {
                    case CHIEFCOMPLAINT_EDIT_TYPE_ZHUSU:
                        zhusu.setText(input_info.getText().toString());
                        break;
                    case CHIEFCOMPLAINT_EDIT_TYPE_XIANBINGSHI:
                        xianbingshi.setText(input_info.getText().toString());
                        break;
                    case CHIEFCOMPLAINT_EDIT_TYPE_JIWANGSHI:
                        jiwangshi.setText(input_info.getText().toString());
                        break;
                }

                dialog.dismiss();
            }
        });

        if (type == CHIEFCOMPLAINT_EDIT_TYPE_ZHUSU) {
            word_count.setVisibility(View.VISIBLE);
            input_info.addTextChangedListener(new TextWatcher() {
                private int editStart;
                private int editEnd;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Detaches itself so setText below does not call it again, trims characters
                    // just before the cursor until the length is at most num, restores the cursor
                    // and updates the counter. Example: num 20, 22 characters, cursor at 22:
                    // deletes 21..22, then 20..21, leaving 20 characters with the cursor at 20.
                    editStart = input_info.getSelectionStart();
                    editEnd = input_info.getSelectionEnd();
                    input_info.removeTextChangedListener(this);

                    while (s.length() > num) {
                        s.delete(editStart - 1, editEnd);
                        editStart--;
                        editEnd--;
                    }

                    int tempSelection = editStart;
                    input_info.setText(s);
                    input_info.setSelection(tempSelection);

                    word_count.setText(s.length() + "/" + String.valueOf(num));

                    input_info.addTextChangedListener(this);
                }
            });
        } else {
            word_count.setVisibility(View.GONE);
        }


        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // On dismiss the keyboard is hidden if the focused view still has a window token.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 隐藏虚拟键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    Log.i("hide", "start");
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows a full-width popup with the consultation layout anchored at the header; tapping its
     * blank area dismisses it.
     */
    private void initPopupWindow() {

        window = new CommonPopupWindow(this, R.layout.consultation_info_dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();

                view.findViewById(R.id.blank).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrescriptionInterfaceActivity.this.window.dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }

            @Override
            protected void initEvent() {

            }
        };

        layoutGravity = new CommonPopupWindow.LayoutGravity(129);
        window.showBashOfAnchor(head, layoutGravity, 0, 0);
    }

    /**
     * Popup of four fixed remark choices anchored at beizhu_ll; picking one replaces the remark
     * text and closes the popup, while typing into the field remains possible.
     */
    private void showBeizhuList() {
        CommonPopupWindow window = new CommonPopupWindow(this, R.layout.beizhu_listview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();

                final ListView beizhu_list = (ListView) view.findViewById(R.id.beizhu_list);

                final List<String> beizhuList = new ArrayList<>();

                beizhuList.add("餐前");
                beizhuList.add("餐时");
                beizhuList.add("餐后");
                beizhuList.add("睡前");

                beizhu_list.setAdapter(new ArrayAdapter<String>(PrescriptionInterfaceActivity.this.mContext, R.layout.relation_spinner_item, beizhuList));

                beizhu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        beizhu.setText(beizhuList.get(i));
                        dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }

            @Override
            protected void initEvent() {

            }
        };

        CommonPopupWindow.LayoutGravity gravity = new CommonPopupWindow.LayoutGravity(33);
        window.showBashOfAnchor(beizhu_ll, gravity, 0, 0);
    }

    /**
     * Starts as an empty object and is replaced by the xsjz reply; the requests that read its
     * nested work-log and branch fields are sent only from that reply's handler or later.
     */
    private XsjzResponse obj_info = new XsjzResponse();
    private List<CfflzdResponse> obj_cfflzd = new ArrayList<>();
    /**
     * Dictionaries are refilled in place with clear and addAll, so adapters built over these same
     * lists see the new data after notifyDataSetChanged.
     */
    private List<YypcmlzdResponse> obj_yypcmlzd = new ArrayList<>();
    private ArrayList<String> arr_yypcmlzd = new ArrayList<>();
    private List<GyfsmlzdResponse> obj_gyfsmlzd = new ArrayList<>();
    private ArrayList<String> arr_gyfsmlzd = new ArrayList<String>();

    /**
     * Message set by getXskfcf when it returns null; the confirm handler shows it in place of the
     * generic message.
     */
    private String showToast = "";

    /**
     * On what 1 stores the reply, fills the patient header, joins diagnosis names into
     * zhenduanInfo and their seq values into diags_sep, then sends the four requests that need
     * obj_info. Closes the loading dialog opened by sub_xsjz.
     */
    private Handler handler_xsjz = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();

            switch (msg.what) {
                case 1:
                    XsjzResponse object = (XsjzResponse) msg.obj;
                    obj_info = object;
                    //病人基本信息
                    patientName.setText(Global.getInstance().Turnnull(obj_info.getOisClinicInfo().getOutPatRegister().getName()));
                    hosName.setText(Global.getInstance().Turnnull(obj_info.getPubBranch().getName()));
                    age.setText(Global.getInstance().Turnnull(obj_info.getOisClinicInfo().getAge()));
                    // Sex codes "1", "2" and "3" map to three fixed labels; any other value gets a
                    // fourth.
                    switch (obj_info.getOisClinicInfo().getOutPatRegister().getSex()) {
                        case "1":
                            sexType.setText("男");
                            break;
                        case "2":
                            sexType.setText("女");
                            break;
                        case "3":
                            sexType.setText("不详");
                            break;
                        default:
                            sexType.setText("其他");
                            break;
                    }
                    idcardNum.setText(obj_info.getOisClinicInfo().getOutPatRegister().getIdCard());
                    // Each diagnosis is appended to the text already shown, comma-separated; the
                    // first one is set alone.
                    for (XsjzResponse.OisDiagList diagList : obj_info.getOisDiagList()) {
                        String diags = zhenduanInfo.getText().toString();
                        if (diags != null && !diags.equals("")) {
                            zhenduanInfo.setText(diags + "," + diagList.getCustomName());
                        } else {
                            zhenduanInfo.setText(diagList.getCustomName());
                        }

                        if (diags_sep.equals("")) {
                            diags_sep = diagList.getSeq();
                        } else {
                            diags_sep = diags_sep + "," + diagList.getSeq();
                        }
                    }

                    sub_yypcmlzd();
                    sub_gyfsmlzd();
                    sub_gmypmlzd();
                    sub_hqysqx();
                    break;
                case 3:
                    break;
                default:
                    BaseResponse response = new BaseResponse();
                    ToastMsgCenter(response.getRet_info(), Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * On success picks the categories: among entries of type "1" whose presType contains "1", the
     * last one seen sets putongCategory; the last entry of type "3" sets waipeiCategory. Example:
     * [A type 1 presType "1,2"], [B type 3], [C type 1 presType "2"] gives putong A and waipei B.
     * An empty reply leaves both unchanged.
     */
    private Handler handler_cfflzd = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    List<CfflzdResponse> cfflzdResponses = (List<CfflzdResponse>) msg.obj;
                    if (cfflzdResponses.size() > 0) {
                        obj_cfflzd.clear();
                        obj_cfflzd.addAll(cfflzdResponses);

                        for (int i = 0; i < obj_cfflzd.size(); i++) {

                            if (obj_cfflzd.get(i).getType().equals("1")) {
                                if (obj_cfflzd.get(i).getPresType().indexOf("1") != -1) {
                                    putongCategory = obj_cfflzd.get(i).getId();
                                    if (obj_cfflzd.get(i).getIsDefault().equals("1")) {
                                        putongCategory = obj_cfflzd.get(i).getId();
                                    }
                                }
                            }
                            if (obj_cfflzd.get(i).getType().equals("3")) {
                                waipeiCategory = obj_cfflzd.get(i).getId();
                            }
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Replaces the frequency dictionary only when the reply is non-empty and notifies the dialog's
     * adapter if one exists; always closes the loading dialog.
     */
    private Handler handler_yypcmlzd = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();

            switch (msg.what) {
                case 1: {
                    List<YypcmlzdResponse> yypcmlzdResponses = (List<YypcmlzdResponse>) msg.obj;
                    if (yypcmlzdResponses.size() > 0) {
                        obj_yypcmlzd.clear();
                        obj_yypcmlzd.addAll(yypcmlzdResponses);
                        if (yypcmlzdAdapter != null) yypcmlzdAdapter.notifyDataSetChanged();
                    }
                }
                break;
                default:

                    break;
            }
        }
    };

    /**
     * Same handling for the route dictionary and its adapter.
     */
    private Handler handler_gyfsmlzd = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();

            switch (msg.what) {
                case 1: {
                    List<GyfsmlzdResponse> gyfsmlzdResponses = (List<GyfsmlzdResponse>) msg.obj;
                    if (gyfsmlzdResponses.size() > 0) {
                        obj_gyfsmlzd.clear();
                        obj_gyfsmlzd.addAll(gyfsmlzdResponses);
                        if (gyfsmlzdAdapter != null) gyfsmlzdAdapter.notifyDataSetChanged();

                    }
                }
                break;
                default:

                    break;
            }
        }
    };

    /**
     * Splits the patient's allergenId by commas and, for each id, appends the name of the first
     * matching dictionary entry to guominshi. Example: "3,7" with both ids in the dictionary gives
     * "name3,name7". A failed reply clears the field and shows a toast.
     */
    private Handler handler_gmypmlzd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {
                    // 设置过敏史
                    List<GmypmlzdResponse> gmypmlzdResponses = (List<GmypmlzdResponse>) msg.obj;
                    String allergenID[] = obj_info.getOisClinicInfo().getAllergenId().split(",");
                    if (gmypmlzdResponses.size() > 0) {
                        for (String allergenId : allergenID) {
                            for (GmypmlzdResponse gmypmlzdResponse : gmypmlzdResponses) {
                                if (allergenId.equals(gmypmlzdResponse.getId())) {
                                    String guominshi_content = guominshi.getText().toString();
                                    if (guominshi_content != null && !guominshi_content.equals("")) {
                                        guominshi.setText(guominshi_content + "," + gmypmlzdResponse.getName());
                                    } else {
                                        guominshi.setText(gmypmlzdResponse.getName());
                                    }

                                    break;
                                }
                            }
                        }
                    }
                }
                break;
                default:
                    guominshi.setText("");
                    ToastMsgCenter("获取过敏史失败", Toast.LENGTH_SHORT);
                    break;
            }
        }

    };

    /**
     * Appends one entry per message to ypdcylxzResponseList: the delivered object on success, an
     * empty object otherwise.
     */
    private Handler handler_ypdcylxz = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            YpdcylxzResponse ypdcylxzResponse = new YpdcylxzResponse();
            switch (msg.what) {
                case 1: {
                    ypdcylxzResponse = (YpdcylxzResponse) msg.obj;
                }
                break;
                default: {

                }
                break;
            }
            ypdcylxzResponseList.add(ypdcylxzResponse);
        }
    };

    /**
     * Each delivery clears obj_xskfcf first. A non-empty list moves the chain to step 2, keeps the
     * prescriptions and sends validateCA.
     */
    private Handler handler_xskfcf = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            obj_xskfcf.clear();

            switch (msg.what) {
                case 1: {
                    List<XskfcfResponse> xskfcfResponses = (List<XskfcfResponse>) msg.obj;
                    if (xskfcfResponses.size() > 0) {
                        doingState = 2;
                        obj_xskfcf.addAll(xskfcfResponses);
                        subValidateCA();
                    }
                }
                break;
                case 3: {

                }
                break;
                default: {
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if (baseResponse.getRet_info() != null && !baseResponse.getRet_info().equals("")) {
                        confirm.setEnabled(true);
                        ToastMsgCenter(baseResponse.getRet_info(), Toast.LENGTH_SHORT);
                    }
                }
                break;
            }
        }
    };

    private Handler handler_hqysqx = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1: {

                }
                break;
                case 3: {

                }
                break;
                default: {

                }
            }
        }
    };

    /**
     * Ends the chain: only a ret_info of "success" counts. Then doingState becomes 4, the push
     * message is sent, the result is set and the activity finishes, which triggers the draft save
     * in onStop. Any other reply re-enables confirm with doingState still 3, so a retry resends
     * ggzt.
     */
    private Handler handler_yes = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1: {
                    BaseResponse obj = (BaseResponse) msg.obj;
                    if (obj.getRet_info() != null && obj.getRet_info().equals("success")) {

                        doingState = 4;
                        ToastMsgCenter("开方成功", Toast.LENGTH_SHORT);
                        MessagePushRequest request = new MessagePushRequest();
                        request.setMsg("线上开方 开具 成功，请尽快支付！");
                        request.setTitle("线上开方");
                        subMesPush(request);
                        returnResult();
                        finish();
                    } else {
                        confirm.setEnabled(true);
                        ToastMsgCenter("审核提交失败", Toast.LENGTH_SHORT);
                    }
                }
                break;
                default: {
                    confirm.setEnabled(true);
                    ToastMsgCenter("审核提交失败", Toast.LENGTH_SHORT);
                }
            }
        }
    };

    /**
     * Dose fields of the open edit dialog, reassigned by showDrugEditDialog.
     */
    EditText yongliang;
    EditText jiliang;
    /**
     * Last parsed yongliang and jiliang values, written by the dialog setup and the watchers.
     */
    final float[] YL = new float[1];
    final float[] JL = new float[1];
    /**
     * Records each registration of a watcher so clearTextWatch_YL and clearTextWatch_JL can remove
     * all of them.
     */
    List<TextWatcher> textWatchers_YL = new ArrayList<>();
    List<TextWatcher> textWatchers_JL = new ArrayList<>();
    /**
     * Before a change it detaches the jiliang watcher so writing jiliang here does not write
     * yongliang back. After the change it parses yongliang, empty as 0, and sets jiliang to
     * yongliang * ratio. Example: ratio 5, input "3" sets jiliang to "15.0".
     */
    TextWatcher textWatcher_YL = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            jiliang.removeTextChangedListener(textWatcher_JL);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            YL[0] = Float.parseFloat(yongliang.getText().toString().equals("") ? "0" : yongliang.getText().toString());
            JL[0] = YL[0] * (ratio);
            jiliang.setText(String.valueOf(JL[0]));
        }
    };

    /**
     * Mirror of the yongliang watcher: detaches that watcher, then sets yongliang to jiliang /
     * ratio. Example: ratio 5, input "15" sets yongliang to "3.0".
     */
    TextWatcher textWatcher_JL = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            yongliang.removeTextChangedListener(textWatcher_YL);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            JL[0] = Float.parseFloat(jiliang.getText().toString().equals("") ? "0" : jiliang.getText().toString());
            YL[0] = JL[0] / (ratio);
            yongliang.setText(String.valueOf(YL[0]));
        }
    };

    /**
     * Prefers the dose already chosen in the dialog; when it is empty falls back to the drug's
     * default once-dose, or "0" when the drug has no ypdcylxz data.
     */
    private String getDos(DrugInfo drugInfo) {
        String yongliang = Global.getInstance().Turnnull(drugInfo.getCheckDos());
        String jiliang = drugInfo.getYpdcylxz() != null ? Global.getInstance().Turnnull(drugInfo.getYpdcylxz().getOnceDefDose()) : "0";

        return yongliang.equals("") ? jiliang : yongliang;
    }

    /**
     * Frequency code for the spinner preselection: the chosen one, else the first of the drug's
     * own list, else empty, which matches no dictionary entry.
     */
    private String getPC(DrugInfo drugInfo) {
        if (drugInfo.getCheckPC() != null) {
            return Global.getInstance().Turnnull(drugInfo.getCheckPC().getCode());
        } else if ((drugInfo.getYypcmlzdResponseList() != null) && (drugInfo.getYypcmlzdResponseList().size() > 0)) {
            return Global.getInstance().Turnnull(drugInfo.getYypcmlzdResponseList().get(0).getCode());
        } else {
            return "";
        }
    }

    /**
     * Route code chosen the same way as getPC.
     */
    private String getFS(DrugInfo drugInfo) {
        if (drugInfo.getCheckFS() != null) {
            return Global.getInstance().Turnnull(drugInfo.getCheckFS().getCode());
        } else if ((drugInfo.getGyfsmlzdResponseList() != null) && (drugInfo.getGyfsmlzdResponseList().size() > 0)) {
            return Global.getInstance().Turnnull(drugInfo.getGyfsmlzdResponseList().get(0).getCode());
        } else {
            return "";
        }
    }

    /**
     * Removes every recorded registration of the watchers from the field and empties the record.
     */
    private void clearTextWatch_YL() {
        if (textWatchers_YL != null) {
            for (TextWatcher textWatcher : textWatchers_YL) {
                yongliang.removeTextChangedListener(textWatcher);
            }
            textWatchers_YL.clear();
        }
    }

    private void clearTextWatch_JL() {
        if (textWatchers_JL != null) {
            for (TextWatcher textWatcher : textWatchers_JL) {
                jiliang.removeTextChangedListener(textWatcher);
            }
            textWatchers_JL.clear();
        }
    }

    /**
     * Called by DrugEditItemAdapter with a row index; removes that drug from the selected tab of
     * the visible group and from drugInfoList at the same index so the two stay aligned.
     */
    @Override
    public void LookDetail(int i) {
        if (isPuTong) {
            drugSum_putong.get(drugIndex_putong).remove(i);
        } else {
            drugSum_waipei.get(drugIndex_waipei).remove(i);
        }
        drugInfoList.remove(i);
        drugEditItemAdapter.notifyDataSetChanged();
    }

    /**
     * Called with a tab index; the tab is removed only after the user confirms.
     */
    @Override
    public void delete(final int i) {
        DialogUtil.showConfirmDialog(mContext, "删除处方", "确定删除该条处方？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i1) {
                deletePrescriptionList(i);
            }
        });
    }

    /**
     * Derives the number of times from dosage, quantity and presRatio / clinDosageRatio, with
     * DispComp choosing the rounding. Example, case 0: Dosage 2, PresRatio 10, ClinDosageRatio 1,
     * Count 3: 2 / 10 = 0.2, then 3 / 0.2 = 15, returned as "15". All fields are parsed as
     * numbers, so each must hold numeric text.
     */
    private String getTimes(DrugInfo drugInfo) {
        double Dosage = Float.parseFloat(drugInfo.getDosage());
        double PresRatio = Float.parseFloat(drugInfo.getPresRatio());
        double ClinDosageRatio = Float.parseFloat(drugInfo.getClinDosageRatio());

        double DosageClass = Float.parseFloat(drugInfo.getDosageClass());
        double Count = Float.parseFloat(drugInfo.getQuantity());
        int time = 0;
        int DispComp = 0;
        DispComp = Integer.parseInt(drugInfo.getDispComp());

        double DoseNum = 0f;
        switch (DispComp) {
            case 0:
                DoseNum = Dosage / (PresRatio / ClinDosageRatio);
                DoseNum = Count / DoseNum;
                break;
            // With DosageClass set, the quantity in dose units is divided by the dose rounded up.
            // Example: Count 3, ratio 10, Dosage 2.5 gives ceil(30 / 3) = 10.
            case 1:// 取上限
                if (DosageClass != 0) {
                    DoseNum = Math.ceil(Count * (PresRatio / ClinDosageRatio) / Math.ceil(Dosage));
                } else {
                    DoseNum = Math.ceil(Dosage / (PresRatio / ClinDosageRatio));
                    DoseNum = Count / DoseNum;
                }
                break;
            // Cases 2, 4 and the default round the number of times up. Example: 3 / 0.4 = 7.5
            // becomes 8.
            case 2:
                DoseNum = Dosage / (PresRatio / ClinDosageRatio);
                DoseNum = Math.ceil(Count / DoseNum);
                break;
            case 3:// 向下取整
                // Like case 1 but the dose is rounded down: Dosage 2.5 becomes 2, so ceil(30 / 2)
                // = 15. A dose under one unit is not rounded down to nothing and keeps its share.
                if (DosageClass != 0) {
                    DoseNum = Math.ceil(Count * (PresRatio / ClinDosageRatio) / (Dosage < 1 ? Dosage : Math.floor(Dosage)));
                } else {
                    DoseNum = Math.floor(Dosage / (PresRatio / ClinDosageRatio));
                    if (DoseNum == 0) DoseNum = Dosage / (PresRatio / ClinDosageRatio);
                    DoseNum = Count / DoseNum;
                }
                break;
            case 4:// 向上取整
                DoseNum = Dosage / (PresRatio / ClinDosageRatio);
                DoseNum = Math.ceil(Count / DoseNum);
                break;
            default:
                DoseNum = Dosage / (PresRatio / ClinDosageRatio);
                DoseNum = Math.ceil(Count / DoseNum);
                break;
        }

        // The cast drops any fraction left by the unrounded cases, e.g. 14.7 becomes 14.
        time = (int) DoseNum;

        return String.valueOf(time);
    }

    /**
     * Serializes the three text fields and both groups' tabs with fastjson and overwrites the
     * private file "Chufang" + ShenQingID + ".txt", or "Chufang.txt" without an id. guominshi is
     * not saved because the gmypmlzd reply rebuilds it. Errors are only printed.
     */
    private void SaveInfo() {
        SaveFormat saveFormat = new SaveFormat();
        saveFormat.setZhusu(zhusu.getText().toString());
        saveFormat.setJiwangshi(jiwangshi.getText().toString());
        saveFormat.setXianbingshi(xianbingshi.getText().toString());
        saveFormat.setDrugSum_putong(drugSum_putong);
        saveFormat.setDrugSum_waipei(drugSum_waipei);

        String string = JSON.toJSONString(saveFormat);
        if (string == null) return;
        try {
            FileOutputStream fos = this.openFileOutput("Chufang" + ((ShenQingID != null && !ShenQingID.equals("")) ? ShenQingID : "") + ".txt", Context.MODE_PRIVATE);
            fos.write(string.getBytes("UTF-8"));
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the draft written by SaveInfo. A missing file leaves content empty and returns
     * early; otherwise the text fields and both groups' tabs are replaced, and one unselected
     * marker per extra tab is inserted before the trailing entry so markers stay one above the tab
     * count.
     */
    private void WriteInfo() {
        String content = "";
        try {
            FileInputStream fin = openFileInput("Chufang" + ((ShenQingID != null && !ShenQingID.equals("")) ? ShenQingID : "") + ".txt");
            byte[] buffer = new byte[1024];
            int n = 0;
            // Bytes are decoded once at the end, so a character split between reads stays whole.
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            while ((n = fin.read(buffer)) != -1) {
                sb.write(buffer, 0, n);
            }
            fin.close();
            content = sb.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content == null || content.equals("")) return;

        SaveFormat saveFormat = JSON.parseObject(content, SaveFormat.class);
        zhusu.setText(Global.getInstance().Turnnull(saveFormat.getZhusu()));
        jiwangshi.setText(Global.getInstance().Turnnull(saveFormat.getJiwangshi()));
        xianbingshi.setText(Global.getInstance().Turnnull(saveFormat.getXianbingshi()));

        drugSum_waipei.clear();
        drugSum_waipei.addAll(saveFormat.getDrugSum_waipei());
        drugSum_putong.clear();
        drugSum_putong.addAll(saveFormat.getDrugSum_putong());

        // Tab 0 already has its marker from initAddView, so only tabs after it get new ones.
        for (int i = 0; i < drugSum_waipei.size(); i++) {
            if (i > 0) {
                AddPresctiptionCheck addCheckBean = new AddPresctiptionCheck();
                addCheckBean.setCheck(false);
                addPresctiptionChecks1.add(addPresctiptionChecks1.size() - 1, addCheckBean);
            }
        }

        // The waipei tab is loaded first, then drugInfoList is overwritten with the putong tab
        // below, matching the putong group shown when the screen opens.
        drugInfoList.clear();
        if (drugSum_waipei.size() > 0) {
            drugInfoList.addAll(drugSum_waipei.get(drugIndex_waipei));
        }

        addPrescriptionCheckItemAdapter_waipei.notifyDataSetChanged();
        drugEditItemAdapter.notifyDataSetChanged();

        if (drugInfoList.size() > 0) {
            emptyLayout1.setVisibility(View.GONE);
        } else {
            emptyLayout1.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < drugSum_putong.size(); i++) {
            if (i > 0) {
                AddPresctiptionCheck addCheckBean = new AddPresctiptionCheck();
                addCheckBean.setCheck(false);
                addPresctiptionChecks0.add(addPresctiptionChecks0.size() - 1, addCheckBean);
            }
        }

        drugInfoList.clear();
        if (drugSum_putong.size() > 0) {
            drugInfoList.addAll(drugSum_putong.get(drugIndex_putong));
        }

        addPrescriptionCheckItemAdapter_putong.notifyDataSetChanged();
        drugEditItemAdapter.notifyDataSetChanged();

        if (drugInfoList.size() > 0) {
            emptyLayout0.setVisibility(View.GONE);
        } else {
            emptyLayout0.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Removes tab i and its marker from the visible group. Removing an earlier tab shifts the
     * selected index down; removing the selected tab selects tab 0, after first adding an empty
     * tab if only the trailing marker is left. Example: selected 1, delete 0: the index becomes 0,
     * equals i, and tab 0, the one that was selected, is reloaded.
     */
    private void deletePrescriptionList(int i) {
        if (isPuTong) {
            drugSum_putong.remove(i);
            addPresctiptionChecks0.remove(i);

            if (i < drugIndex_putong) {
                drugIndex_putong = drugIndex_putong - 1;
            }

            if (i == drugIndex_putong) {
                drugInfoList.clear();
                // Only the trailing new-tab marker remains, so an empty tab and its selected
                // marker are recreated before selecting index 0.
                if (addPresctiptionChecks0.size() == 1) {
                    AddPresctiptionCheck addCheckBean = new AddPresctiptionCheck();
                    addCheckBean.setCheck(true);
                    addPresctiptionChecks0.add(addPresctiptionChecks0.size() - 1, addCheckBean);

                    List<DrugInfo> newList = new ArrayList<>();
                    drugSum_putong.add(newList);
                }

                for (int j = 0; j < addPresctiptionChecks0.size(); j++) {
                    addPresctiptionChecks0.get(j).setCheck(false);
                }

                addPresctiptionChecks0.get(0).setCheck(true);

                drugInfoList.addAll(drugSum_putong.get(0));
                drugIndex_putong = 0;
            }
            addPrescriptionCheckItemAdapter_putong.notifyDataSetChanged();

            if (drugInfoList.size() > 0) {
                emptyLayout0.setVisibility(View.GONE);
            } else {
                emptyLayout0.setVisibility(View.VISIBLE);
            }

        } else {
            drugSum_waipei.remove(i);
            addPresctiptionChecks1.remove(i);

            if (i < drugIndex_waipei) {
                drugIndex_waipei = drugIndex_waipei - 1;
            }

            if (i == drugIndex_waipei) {
                drugInfoList.clear();
                if (addPresctiptionChecks1.size() == 1) {
                    AddPresctiptionCheck addCheckBean = new AddPresctiptionCheck();
                    addCheckBean.setCheck(true);
                    addPresctiptionChecks1.add(addPresctiptionChecks1.size() - 1, addCheckBean);

                    List<DrugInfo> newList = new ArrayList<>();
                    drugSum_waipei.add(newList);
                }

                for (int j = 0; j < addPresctiptionChecks1.size(); j++) {
                    addPresctiptionChecks1.get(j).setCheck(false);
                }

                addPresctiptionChecks1.get(0).setCheck(true);

                drugInfoList.addAll(drugSum_waipei.get(0));
                drugIndex_waipei = 0;
            }
            addPrescriptionCheckItemAdapter_waipei.notifyDataSetChanged();

            if (drugInfoList.size() > 0) {
                emptyLayout1.setVisibility(View.GONE);
            } else {
                emptyLayout1.setVisibility(View.VISIBLE);
            }
        }

        drugEditItemAdapter.notifyDataSetChanged();
    }

    // 返回上一界面
    private void returnResult() {
        Intent intent = new Intent();
        setResult(0, intent);
    }

    //居中显示
    private void ToastMsgCenter(String msg, int mis) {
        Toast toast = Toast.makeText(mContext, msg, mis);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
