/*
 * Shows one continued prescription, passed in as a MedicineResponse under the intent extra
 * "Medicine". It lists the medicine rows and offers only the actions that the prescription's state
 * code allows: cancelling, paying, viewing logistics, confirming receipt or asking to return
 * drugs. Cancelling, confirming receipt, requesting a return and paying each build a request
 * object, serialize it with JsonTool under a request code and send it through postNetworkString.
 * parseJson2 later routes the reply by its flag name to one of the Handler fields, whose
 * handleMessage reacts to the outcome. Payment is chained: the consignee is saved (bcbrdzqy),
 * bills are queried (YWZF0002) and handlerF opens PaymentDetailActivity; the pay-dialog path locks
 * bills (YWZF0004), and handler_lock picks the channel from the flags trial, isEpay and isNsyxf.
 */
package com.veltania.KT_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.norronix.security.token.EPSecurityToken;
import cn.com.norronix.security.token.api.TokenApi;
import cn.com.norronix.security.token.constant.ErrorCode;
import cn.com.norronix.security.token.data.EPUser;
import cn.com.norronix.security.token.interf.OnGetTokenListener;
import cn.wd.checkout.api.WDReqParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BalancePay;
import com.veltania.Entity.BalancePayDetail;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CreditPayOrder;
import com.veltania.Entity.LockResponse;
import com.veltania.Entity.LockResquest;
import com.veltania.Entity.MemGetDocList;
import com.veltania.Entity.MessagePushRequest;
import com.veltania.Entity.Order;
import com.veltania.Entity.OrderDetail;
import com.veltania.Entity.OrderList;
import com.veltania.Entity.PayInterface;
import com.veltania.Entity.TreatPayment;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.XuFang.AddNewChufangRequest;
import com.veltania.Entity.XuFang.MedicineITEMS;
import com.veltania.Entity.XuFang.MedicineOisPresDetailInfoForContinue;
import com.veltania.Entity.XuFang.MedicineRequest;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.Entity.XuFang.PatRegisterConsignee;
import com.veltania.Entity.XuFang.ShouHuoAddress;
import com.veltania.Entity.YWOrderInfoResponse;
import com.veltania.KT_Activity.KaiFang.PaymentDetailActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.adapter.PrescriptionListItemAdapter;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.KaiFangTools;
import com.veltania.tools.MedicalInsuranceCertification;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.ToolPay.WDPayTool;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.veltania.util.DialogUtil;
import com.veltania.view.CountdownTextView;

import java.io.FileInputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class PrescriptionInfoActivity extends BaseActivity {
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.CFH)
    LinearLayout cFH;
    @Bind(R.id.XFH)
    LinearLayout XFH;
    @Bind(R.id.HZXM)
    LinearLayout hZXM;
    @Bind(R.id.JZYY)
    LinearLayout jZYY;
    @Bind(R.id.CFJE)
    LinearLayout cFJE;
    @Bind(R.id.ZDXX)
    LinearLayout zDXX;
    @Bind(R.id.XFZT)
    LinearLayout xFZT;

    @Bind(R.id.chufang_num)
    TextView chufangNum;
    @Bind(R.id.xufang_num)
    TextView xufangNum;
    @Bind(R.id.xufang_num1)
    TextView xufangNum1;
    @Bind(R.id.patient_name)
    TextView patientName;
    @Bind(R.id.hos_name1)
    TextView hosName1;
    @Bind(R.id.hos_name2)
    TextView hosName2;
    @Bind(R.id.chufang_money1)
    TextView chufangMoney1;
    @Bind(R.id.chufang_money2)
    TextView chufangMoney2;
    @Bind(R.id.xufang_status1)
    TextView xufangStatus1;
    @Bind(R.id.xufang_status2)
    TextView xufangStatus2;
    @Bind(R.id.zhenduan_info)
    TextView zhenduanInfo;
    @Bind(R.id.patient_name2)
    TextView patientName2;
    @Bind(R.id.patient_phone)
    TextView patientPhone;
    @Bind(R.id.add_address)
    LinearLayout addAddress;
    @Bind(R.id.edit_address)
    LinearLayout editAddress;
    @Bind(R.id.info_view1)
    LinearLayout infoView1;
    @Bind(R.id.info_view2)
    LinearLayout infoView2;
    @Bind(R.id.cancel1)
    Button cancel1;
    @Bind(R.id.cancel2)
    Button cancel2;
    @Bind(R.id.logistics_info)
    Button logistics_info;
    @Bind(R.id.tui_yao)
    Button tui_yao;
    @Bind(R.id.shou_yao)
    Button shou_yao;
    @Bind(R.id.apply)
    Button apply;
    @Bind(R.id.topay)
    Button topay_btn;
    @Bind(R.id.receipt)
    TextView receipt;
    @Bind(R.id.receipt_name)
    TextView receiptName;
    @Bind(R.id.receipt_phone)
    TextView receiptPhone;
    @Bind(R.id.receipt_address)
    TextView receiptAddress;
    @Bind(R.id.ziti_address)
    TextView zitiAddress;
    @Bind(R.id.ziti_phone)
    TextView zitiPhone;
    @Bind(R.id.remaining_time)
    CountdownTextView remainingTime;
    @Bind(R.id.medicine_list)
    ListView medicineList;
    @Bind(R.id.topay1)
    RelativeLayout topay;
    @Bind(R.id.waisong)
    LinearLayout waisong;
    @Bind(R.id.ziti)
    LinearLayout ziti;
    @Bind(R.id.send_id)
    RadioGroup sendId;
    @Bind(R.id.waisong_rb)
    RadioButton waisongRb;
    @Bind(R.id.ziti_rb)
    RadioButton zitiRb;
    @Bind(R.id.patient_phone1)
    EditText patient_phone1;
    @Bind(R.id.ziti_address1)
    LinearLayout zitiAddress1;
    @Bind(R.id.can_edit_phone)
    ImageView can_edit_phone;
    /**
     * The id comes from the support design library's R class rather than the app's own R, so the
     * layout's scroll view must use that library id.
     */
    @Bind(android.support.design.R.id.scrollView)
    ScrollView scrollView;
    /**
     * Static so that finishActivity can close the live screen from elsewhere; the WeakReference
     * lets a finished instance be collected even though the field outlives it.
     */
    private static WeakReference<PrescriptionInfoActivity> prescriptionInfoActivity;
    private MedicineResponse medicineResponse;
    /**
     * Kept index-aligned with objects: onCreate adds one MedicineITEMS here for each detail row
     * added there, and the list click handler relies on this when it reads items.get(i).
     */
    private List<MedicineITEMS> items = new ArrayList<>();
    private PrescriptionListItemAdapter prescriptionItemAdapter;
    /**
     * The prescription's state code, read once in onCreate; getState turns it into a label, and
     * initDate's switch uses it to choose which action buttons are shown.
     */
    private String state = "";
    private ShouHuoAddress shouHuoAddress;
    private String shouhuo_address = "";
    /**
     * Bills for this visit. handlerF rebuilds the list from a YWZF0002 reply, keeping only status
     * "99". getOrderListLock and getBalancePayList read it again, taking entries whose bill_check
     * is true and whose status is "99".
     */
    private List<YWOrderInfoResponse> obj = new ArrayList<>();
    private String price;
    private String hospital_id;
    /**
     * Set by handler_lock from a successful YWZF0004 reply and later sent to PayCheckActivity by
     * the token listener, so the lock must succeed before the token step.
     */
    private LockResponse lockResponses;
    /**
     * These three flags are written by the pay dialog's radio group, and handler_lock reads them
     * to choose the payment path. At most one of isEpay and isNsyxf is true after a selection,
     * because the listener resets both first.
     */
    private boolean trial = false;
    private boolean isEpay = false;
    private Boolean isNsyxf = false;
    private String appid;
    private String appsecret;
    /**
     * Passed to WDPayTool in Pay. It is set to alipay each time the dialog opens and changed only
     * when the alipay or wx option is picked.
     */
    private WDReqParams.WDChannelTypes wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
    /**
     * Filled by MedicalInsuranceCertification when the user accepts certification; handler_info
     * copies its account and band flag into Global on success.
     */
    private UserBasicinfo certifiedUser;
    /**
     * The raw detail rows from every Pres, in the order they were met; this list is the adapter's
     * data, and the return request reads it.
     */
    private List<MedicineOisPresDetailInfoForContinue> objects = new ArrayList<>();
    /**
     * Mirrors whether the phone field has focus; the focus listener writes it and the edit-phone
     * icon reads it to decide whether to lock or unlock the field.
     */
    private boolean canEditPhone = false;

    private String sendType = "4"; //配送方式，4配送，1自提
    private String Channel = "alipay_appand";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Precondition: the launching intent must carry extras with a "Medicine" MedicineResponse
        // whose getOisPresContinue is not null, otherwise the next lines throw before any view is
        // set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescription_info);
        ButterKnife.bind(this);
        // Records this instance for the static finishActivity; mContext is the context every
        // request, dialog and toast below uses.
        prescriptionInfoActivity = new WeakReference<>(this);
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        medicineResponse = (MedicineResponse) bundle.getSerializable("Medicine");
        state = medicineResponse.getOisPresContinue().getState();

        head_title.setText("处方信息");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Flattens every Pres's detail rows into objects and builds a matching MedicineITEMS for
        // each one. Example: two Pres with 2 and 3 rows give 5 entries in both lists, and entry 2
        // is the second Pres's first row.
        if (medicineResponse.getPres().size() > 0) {
            for (MedicineResponse.Pres pres : medicineResponse.getPres()) {
                if (pres.getOisPresDetailInfoForContinue().size() > 0) {
                    for (MedicineOisPresDetailInfoForContinue detail : pres.getOisPresDetailInfoForContinue()) {
                        objects.add(detail);
                        // This local named items hides the field, so the field is reached as
                        // this.items when the built entry is appended.
                        MedicineITEMS items = new MedicineITEMS();
                        items.setSPM(detail.getMedName());
                        items.setTYM(detail.getCustomName());
                        // The detail row has no value for JJDW, so an empty string is stored
                        // instead of leaving it unset.
                        items.setJJDW("");
                        items.setYBFL(detail.getInsureClass());
                        items.setYF(detail.getDrugWay());
                        items.setYL(detail.getDosage());
                        items.setYPBM(detail.getPresId());
                        items.setYPGG(detail.getSpec());
                        items.setYPSL(detail.getQuantity());
                        items.setYYPC(detail.getUsage());
                        this.items.add(items);
                    }
                }
            }
        }
        // The adapter shows objects, while clicks read the parallel items list. The height helper
        // runs after setAdapter, so the rows exist when it sizes the list inside the scroll view.
        prescriptionItemAdapter = new PrescriptionListItemAdapter(objects, mContext);
        medicineList.setAdapter(prescriptionItemAdapter);
        Tools.setListViewHeightBasedOnChildren(medicineList);
        scrollView.smoothScrollTo(0, 20);
        medicineList.setFocusable(false);
        // Opens DrugDetailsActivity for the tapped row, passing the MedicineITEMS at the same
        // position under the key "drug".
        medicineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, DrugDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("drug", (Serializable) items.get(i));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Both address rows open the same picker, but initDate disables them unless the
        // prescription is online and in state "2".
        editAddress.setOnClickListener(setAddress);
        addAddress.setOnClickListener(setAddress);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editAddress.getVisibility() != View.VISIBLE) {
                    Toast.makeText(mContext, "请先填写收货地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both cancel buttons send the same brcxxf request. setState2 shows cancel1 for state "0".
        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subCancle();
            }
        });
        cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subCancle();
            }
        });

        // A return request is sent as a new prescription record (xzcf). On success
        // handler_tuiyao_new pushes a message to the doctor and then sends cfty. Each cf entry
        // carries only the drug name and usage way of one detail row.
        tui_yao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddNewChufangRequest request = new AddNewChufangRequest();
                List<AddNewChufangRequest.cfList> cfLists = new ArrayList<>();
                for (MedicineOisPresDetailInfoForContinue detail : objects) {
                    AddNewChufangRequest.cfList cf = new AddNewChufangRequest.cfList();
                    cf.setDrugUsage(detail.getDrugWay());
                    cf.setMedcineName(detail.getMedName());
                    cfLists.add(cf);
                }
                // Member number, name, ID card and third-party id come from the Global property
                // store, not from the prescription.
                request.setMemId(Global.getInstance().getProperty("user.member_num"));
                // Reads the first Pres, so the prescription must have at least one Pres, or get(0)
                // throws IndexOutOfBoundsException.
                request.setHospital(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getBranchName());
                request.setTotal(KaiFangTools.getTotalMoney(medicineResponse.getPres()));
                // CfState receives the readable label from getState (for example "待支付" for "2"),
                // while setState below receives a raw code.
                request.setCfState(getState(medicineResponse.getOisPresContinue().getState()));
                request.setId(medicineResponse.getOisPresContinue().getId());
                request.setName(Global.getInstance().getProperty("user.member_name"));
                request.setIdCard(Global.getInstance().getProperty("user.member_idcard"));
                request.setPrescriptionNumber(Global.getInstance().Turnnulls(medicineResponse.getOisPresContinue().getNewPresOl()));
                request.setEmpId(medicineResponse.getOisPresContinue().getEmpId());
                request.setArchiveId(Global.getInstance().getProperty("user.third_user_id"));
                request.setState("2");
                request.setCfList(cfLists);
                request.setId(medicineResponse.getOisPresContinue().getId());

                // The timestamp is formatted in the device's default time zone, for example 2
                // seconds past 9:05 becomes "… 09:05:02".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String str = sdf.format(curDate);
                request.setCreateTime(str);
                sub_crcf(request);
            }
        });
        // Pay click. An online prescription (isPresOl "1") first saves the consignee through
        // sub_KF_address, and handler_apply then queries bills. Any other prescription goes
        // straight to the YWZF0002 bill query. The loading dialog opened here is closed by
        // whichever handler ends the chain.
        topay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (medicineResponse.getOisPresContinue().getIsPresOl() != null && medicineResponse.getOisPresContinue().getIsPresOl().equals("1")) {
                    // Delivery ("4") needs a saved address, shown by editAddress being visible;
                    // pickup needs none, because sub_KF_address then fills the consignee from the
                    // branch and the phone field.
                    if (sendType.equals("4")) {
                        if (editAddress.getVisibility() == View.VISIBLE) {
                            loadingDialog.showDialog(mContext, "请求中");
                            sub_KF_address();
                        } else {
                            Toast.makeText(mContext, "请先填写收货地址", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        loadingDialog.showDialog(mContext, "请求中");
                        sub_KF_address();
                    }
                } else {
                    loadingDialog.showDialog(mContext, "请求中");
                    subToPay(buildRequest());
                }
            }
        });
        // Passes the first Pres's presId under "CFH" so the logistics screen can look up shipping
        // for this prescription.
        logistics_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LogisticsInfoActivity.class);
                intent.putExtra("CFH", medicineResponse.getPres().get(0).getOisPresInfoForContinue().getPresId());
                startActivity(intent);
            }
        });
        // Confirms receipt with a qrsh request; handler_shouyao finishes the screen when ret_code
        // is "0".
        shou_yao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subShouYao();
            }
        });
        // Switching delivery mode swaps the visible section and updates sendType, which
        // sub_KF_address reads when building the consignee.
        sendId.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.waisong_rb:
                        waisong.setVisibility(View.VISIBLE);

                        ziti.setVisibility(View.GONE);
                        sendType = "4";
                        break;
                    case R.id.ziti_rb:
                        waisong.setVisibility(View.GONE);

                        ziti.setVisibility(View.VISIBLE);
                        sendType = "1";
                        break;
                }
            }
        });

        // Toggles editing of the pickup phone field. canEditPhone is not changed here but by the
        // focus listener, so unlocking makes it true once focus arrives, and locking makes it
        // false once focus leaves.
        can_edit_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canEditPhone) {
                    patient_phone1.setFocusable(false);
                    patient_phone1.setFocusableInTouchMode(false);
                    InputMethodManager imm = (InputMethodManager) PrescriptionInfoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(patient_phone1.getWindowToken(), 0);
                } else {
                    // Unlocking makes the field focusable, focuses it, puts the caret after the
                    // last character (for text "12345", at 5) and toggles the soft keyboard.
                    patient_phone1.setFocusableInTouchMode(true);
                    patient_phone1.setFocusable(true);
                    patient_phone1.requestFocus();

                    patient_phone1.setSelection(patient_phone1.getText().toString().length());
                    InputMethodManager imm = (InputMethodManager) PrescriptionInfoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        // Keeps canEditPhone equal to the field's focus state, which the edit-phone icon uses to
        // decide its next action.
        patient_phone1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                canEditPhone = b;
            }
        });

        // Runs after every listener is attached, so views that initDate shows are already wired.
        initDate();
    }

    /**
     * Fills views from medicineResponse in steps whose order matters: address controls, countdown,
     * numbers and labels, state buttons, then dispensary options. The later steps set XFH and the
     * delivery views again and override what earlier steps set.
     */
    private void initDate() {
        // The address rows and edit-phone icon start disabled or hidden, and only an online
        // prescription in state "2" turns them back on.
        editAddress.setEnabled(false);
        addAddress.setEnabled(false);
        can_edit_phone.setVisibility(View.GONE);
        if (medicineResponse.getOisPresContinue().getIsPresOl() != null && medicineResponse.getOisPresContinue().getIsPresOl().equals("1") && state != null) {
            if (state.equals("2")) {
                editAddress.setEnabled(true);
                addAddress.setEnabled(true);
                can_edit_phone.setVisibility(View.VISIBLE);
            }


            // read() reopens the address file on each call. It returns null when the file is
            // missing or unreadable and "" when the file is empty; in both cases only the add row
            // is shown.
            if (read() != null && !read().equals("")) {
                editAddress.setVisibility(View.VISIBLE);
                addAddress.setVisibility(View.GONE);
                shouHuoAddress = JSON.parseObject(read(), ShouHuoAddress.class);
                receiptName.setText(shouHuoAddress.getName());
                receiptPhone.setText(shouHuoAddress.getPhone());
                // Area, street and detail are joined with single spaces: "A", "B", "C" become "A B
                // C". A null part appears as the text "null" through string concatenation.
                shouhuo_address = shouHuoAddress.getArea() + " " + shouHuoAddress.getStreet() + " " + shouHuoAddress.getAddress_info();
                receiptAddress.setText("收货地址：" + shouhuo_address);
            } else {
                editAddress.setVisibility(View.GONE);
                addAddress.setVisibility(View.VISIBLE);
            }
            // The pickup phone and address come from the first Pres's branch, and the editable
            // phone starts as the member phone saved in Global.
            zitiPhone.setText(Global.getInstance().Turnnulls(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getBranchPhone()));
            zitiAddress.setText("取药地址：" + Global.getInstance().Turnnulls(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getBranchName()));
            patient_phone1.setText(Global.getInstance().getProperty("user.member_phone"));
        } else {
            // Offline prescription: with no saved address, both address rows are hidden.
            // Otherwise the saved address is parsed and shown.
            if (read() == null || read().equals("")) {
                editAddress.setVisibility(View.GONE);
                addAddress.setVisibility(View.GONE);
            } else {
                editAddress.setVisibility(View.VISIBLE);
                addAddress.setVisibility(View.GONE);
                shouHuoAddress = JSON.parseObject(read(), ShouHuoAddress.class);
                receiptName.setText(shouHuoAddress.getName());
                receiptPhone.setText(shouHuoAddress.getPhone());
                shouhuo_address = shouHuoAddress.getArea() + " " + shouHuoAddress.getStreet() + " " + shouHuoAddress.getAddress_info();
                receiptAddress.setText("收货地址：" + shouhuo_address);
            }
            zitiPhone.setText(Global.getInstance().Turnnulls(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getBranchPhone()));
            zitiAddress.setText("取药地址：" + Global.getInstance().Turnnulls(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getBranchName()));
            patient_phone1.setText(Global.getInstance().getProperty("user.member_phone"));
        }

        // A countdown from the review time: 86400 seconds (24 hours) minus the seconds elapsed. If
        // parsing fails, the exception is swallowed, remainingTime is not initialised and
        // topay_btn keeps whatever enabled state it had.
        if (medicineResponse.getOisPresContinue().getReviewTime() != null && !medicineResponse.getOisPresContinue().getReviewTime().equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                // The review time must match "yyyy-MM-dd HH:mm:ss"; any other text makes parse
                // throw and skips the rest of this block.
                Date d1 = sdf.parse(medicineResponse.getOisPresContinue().getReviewTime());

                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String str = sdf1.format(curDate);
                Log.i("time111", medicineResponse.getOisPresContinue().getReviewTime() + "+" + str);
                // Example: review at 10:00 and now 14:00 gives diff 14,400,000 ms, so hours = 4 %
                // 24 = 4.
                long diff = curDate.getTime() - d1.getTime();
                long hours = diff / (1000 * 60 * 60) % 24;
                // Continuing the example: time = 86400 - 14400 = 72000 seconds left, which is what
                // the countdown starts from.
                long time = 86400 - diff / 1000;
                if (hours <= 24) {
                    remainingTime.init("%s", time);
                    remainingTime.start(0);
                    topay_btn.setEnabled(true);
                } else {
                    remainingTime.init("%s", 0);
                    remainingTime.start(0);
                    topay_btn.setEnabled(false);
                }
            } catch (Exception e) {
            }
        } else {
            // With no review time the countdown shows zero and paying is disabled.
            remainingTime.init("%s", 0);
            remainingTime.start(0);
            topay_btn.setEnabled(false);
        }
        // When a new prescription id exists, the number row shows the old id; otherwise it shows
        // newPresOl. The continuation number always shows newPresId.
        if (medicineResponse.getOisPresContinue().getNewPresId() != null && (!medicineResponse.getOisPresContinue().getNewPresId().equals(""))) {
            chufangNum.setText(Global.getInstance().Turnnulls(medicineResponse.getOisPresContinue().getOldPresId()));
        } else {
            chufangNum.setText(Global.getInstance().Turnnulls(medicineResponse.getOisPresContinue().getNewPresOl()));
        }
        xufangNum1.setText(Global.getInstance().Turnnulls(medicineResponse.getOisPresContinue().getNewPresId()));

        // Name, hospital, amount and diagnosis are derived by KaiFangTools from the whole
        // response; the amount gets the "元" suffix here.
        patientName.setText(KaiFangTools.getPatName(medicineResponse));
        hosName1.setText(KaiFangTools.getHosName(medicineResponse));
        chufangMoney1.setText(KaiFangTools.getTotalMoney(medicineResponse.getPres()) + "元");
        // Shows the label for the state code, or an empty string for codes outside 0 to 9.
        xufangStatus1.setText(getState(medicineResponse.getOisPresContinue().getState()));
        zhenduanInfo.setText(KaiFangTools.getDiagnosticInfo(medicineResponse));
        cFJE.setVisibility(View.VISIBLE);

        // Called on the UI thread from onCreate, so runOnUiThread runs this at once, before the
        // XFH lines below, which therefore decide XFH's final visibility.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Maps the state to a button set: "0" shows cancel1; "2" shows the pay area with
                // cancel2 hidden; "4" shows logistics; "6" shows logistics and confirm receipt;
                // "7" shows the return button; "1", "3", "8", "9" show none.
                switch (state) {
                    case "0":
                        setState2();
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        setState6();
                        break;
                    case "2":
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        setState3();
                        cancel2.setVisibility(View.GONE);
                        break;
                    case "3":
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        setState6();
                        break;
                    case "4":
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        setState4_0();
                        break;
                    case "5":
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        setState4_0();
                    case "6":
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        setState4();
                        break;
                    case "7":
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        setState5();
                        break;
                    case "8":
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        setState6();
                        break;
                    case "9":
                        XFH.setVisibility(View.VISIBLE);
                        xFZT.setVisibility(View.VISIBLE);
                        setState6();
                        break;
                    // An unknown or empty state also hides the continuation number and status
                    // rows, and no action button is shown.
                    default:
                        XFH.setVisibility(View.GONE);
                        xFZT.setVisibility(View.GONE);
                        setState6();
                        break;
                }
            }
        });

        // The continuation number row is hidden for online prescriptions and shown for all others,
        // overriding what the switch set.
        if (medicineResponse.getOisPresContinue().getIsPresOl() != null && medicineResponse.getOisPresContinue().getIsPresOl().equals("1")) {
            XFH.setVisibility(View.GONE);
        } else {
            XFH.setVisibility(View.VISIBLE);
        }

        // Only an online prescription in state "2" lets the user choose a mode, and delivery
        // starts selected to match the default sendType "4". Otherwise the fixed dispensaryWay
        // decides which single option is shown.
        if (medicineResponse.getOisPresContinue().getIsPresOl() != null && medicineResponse.getOisPresContinue().getIsPresOl().equals("1") && state != null && state.equals("2")) {
            sendId.setVisibility(View.VISIBLE);
            waisong.setVisibility(View.VISIBLE);
            ziti.setVisibility(View.GONE);
        } else {
            // Pickup ("1") hides the delivery option and checks pickup. Delivery ("4") hides
            // pickup and checks delivery. Any other non-null value leaves these views as they
            // were.
            if (medicineResponse.getOisPresContinue().getDispensaryWay() != null) {
                if (medicineResponse.getOisPresContinue().getDispensaryWay().equals("1")) {
                    waisong.setVisibility(View.GONE);
                    waisongRb.setVisibility(View.GONE);
                    zitiRb.setChecked(true);
                    waisongRb.setChecked(false);

                    // In state "4", pickup hides the logistics button that setState4_0 had shown,
                    // while delivery keeps it visible.
                    if (state.equals("4")) {
                        logistics_info.setVisibility(View.GONE);
                    }
                } else if (medicineResponse.getOisPresContinue().getDispensaryWay().equals("4")) {
                    ziti.setVisibility(View.GONE);
                    zitiRb.setVisibility(View.GONE);
                    zitiRb.setChecked(false);
                    waisongRb.setChecked(true);
                    if (state.equals("4")) {
                        logistics_info.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Without a dispensary way the mode chooser and both sections are hidden.
                sendId.setVisibility(View.GONE);
                waisong.setVisibility(View.GONE);
                ziti.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives each network reply with the flag name given to postNetworkString. It passes the
     * JSON, the target Handler and the response class to ToolAnalysisData.getHandler and stores
     * the returned Handler back into the same field. Flags without a case here, such as "JGTS",
     * are not routed to any handler in this class.
     */
    @Override
    public void parseJson2(int jsonid, JSONObject json, String flagName1, int no, Object code) throws JSONException {
        super.parseJson2(jsonid, json, flagName1, no, code);
        switch (flagName1) {
            // obj is cleared and passed with the keys "details" and "detail" for the bill list;
            // handlerF clears and rebuilds it again when it handles the result.
            case "YWZF0002":
                obj.clear();
                handlerF = ToolAnalysisData.getHandler(json, handlerF, "details", "detail", YWOrderInfoResponse.class, obj);
                break;
            case "YWZF0004":
                handler_lock = ToolAnalysisData.getHandler(json, handler_lock, "", "", LockResponse.class, null);
                break;
            case "xzcf":
                handler_tuiyao_new = ToolAnalysisData.getHandler(json, handler_tuiyao_new, "", "", BaseResponse.class, null);
                break;
            case "brcxxf":
                handler_cancle = ToolAnalysisData.getHandler(json, handler_cancle, "", "", BaseResponse.class, null);
                break;
            case "bcbrdzqy":
                handler_apply = ToolAnalysisData.getHandler(json, handler_apply, "", "", BaseResponse.class, null);
                break;
            case "qrsh":
                handler_shouyao = ToolAnalysisData.getHandler(json, handler_shouyao, "", "", BaseResponse.class, null);
                break;
            case "cfty":
                handler_tuiyao = ToolAnalysisData.getHandler(json, handler_tuiyao, "", "", BaseResponse.class, null);
                break;
        }


    }

    /**
     * 提交收货地址
     */
    private void sub_KF_address() {
        // The consignee record is tied to the prescription by its id. Its content depends on
        // sendType at the moment of the click, and the reply goes to handler_apply. The caller has
        // already shown the loading dialog.
        MedicineRequest request = new MedicineRequest();
        request.setId(medicineResponse.getOisPresContinue().getId());
        PatRegisterConsignee patRegisterConsignee = new PatRegisterConsignee();
        patRegisterConsignee.setSourceType("1");
        // Delivery sends the address joined in initDate or onActivityResult and the name and phone
        // as shown in the receipt views.
        if (sendType.equals("4")) {
            patRegisterConsignee.setConsigneeAddr(shouhuo_address);
            patRegisterConsignee.setConsigneeName(receiptName.getText().toString());
            patRegisterConsignee.setConsigneePhone(receiptPhone.getText().toString());
        } else {
            // Pickup sends the branch name as the address, the patient's name from the first Pres
            // and the phone typed into the editable field.
            patRegisterConsignee.setConsigneeAddr(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getBranchName());
            patRegisterConsignee.setConsigneeName(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getPatName());
            patRegisterConsignee.setConsigneePhone(patient_phone1.getText().toString());
        }
        // The chosen mode ("4" or "1") goes with the consignee so the server records how the drugs
        // are dispensed.
        patRegisterConsignee.setDispensaryWay(sendType);
        request.setPatRegisterConsignee(patRegisterConsignee);
        String params = JsonTool.complexMap2JsonM9ByRequest("bcbrdzqy", request);
        postNetworkString(Global.HOST, params, "bcbrdzqy");
    }

    /**
     * Cancels the continuation by id (brcxxf); handler_cancle closes the dialog and finishes the
     * screen on ret_code "0".
     */
    private void subCancle() {
        loadingDialog.showDialog(mContext, "请求中");
        MedicineRequest cancle = new MedicineRequest();
        cancle.setId(medicineResponse.getOisPresContinue().getId());
        String params = JsonTool.complexMap2JsonM9ByRequest("brcxxf", cancle);
        postNetworkString(Global.HOST, params, "brcxxf");
    }

    /**
     * Sends the return request (cfty) by id. It is called from handler_tuiyao_new only after the
     * xzcf record succeeds, and its reply goes to handler_tuiyao.
     */
    private void subTuiYao() {
        loadingDialog.showDialog(mContext, "请求中");
        MedicineRequest cancle = new MedicineRequest();
        cancle.setId(medicineResponse.getOisPresContinue().getId());
        String params = JsonTool.complexMap2JsonM9ByRequest("cfty", cancle);
        postNetworkString(Global.HOST, params, "cfty");
    }

    /**
     * Confirms receipt (qrsh) by id; the reply goes to handler_shouyao.
     */
    private void subShouYao() {
        loadingDialog.showDialog(mContext, "请求中");
        MedicineRequest cancle = new MedicineRequest();
        cancle.setId(medicineResponse.getOisPresContinue().getId());
        String params = JsonTool.complexMap2JsonM9ByRequest("qrsh", cancle);
        postNetworkString(Global.HOST, params, "qrsh");
    }

    /**
     * Queries bills (YWZF0002) without opening a dialog itself; both callers have a loading dialog
     * open, which handlerF closes.
     */
    private void subToPay(TreatPayment treatPayment) {
        String params = JsonTool.complexMap2JsonM9ByRequest("YWZF0002", treatPayment);
        postNetworkString(Global.HOST, params, "YWZF0002");
    }


    /**
     * Identifies the visit by branch code, ID card, patient name and the first Pres's OpcId as
     * jzlsh, plus the member number and access token from Global.
     */
    public TreatPayment buildRequest() {
        TreatPayment tp = new TreatPayment();
        tp.setOrg_code(medicineResponse.getOisPresContinue().getBranchCode());
        tp.setSfzhm(medicineResponse.getOisPresContinue().getPatIdCard());
        tp.setBrxm(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getPatName());
        tp.setJzlsh(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getOpcId());
        tp.setMember_num(Global.getInstance().getProperty("user.member_num"));
        tp.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        return tp;
    }

    /**
     * Locks the selected bills (YWZF0004); the reply goes to handler_lock, which continues to the
     * chosen payment channel.
     */
    private void subLock(LockResquest resquest) {
        loadingDialog.showDialog(mContext, "请求中");
        String params = JsonTool.complexMap2JsonM9ByRequest("YWZF0004", resquest);
        postNetworkString(Global.HOST, params, "YWZF0004");
    }

    /**
     * Lists only bills that are checked and whose status is "99". Example: three checked bills
     * with statuses "99", "10", "99" give two OrderDetail entries. An empty obj gives an empty
     * detail list.
     */
    private LockResquest getOrderListLock() {
        ArrayList<OrderDetail> orderDetails = new ArrayList<>();
        OrderDetail orderDetail = null;
        LockResquest lockResquest = new LockResquest();
        lockResquest.setOrg_code(hospital_id);
        if (obj.size() > 0) {
            for (int i = 0; i < obj.size(); i++) {
                if (obj.get(i).isBill_check() && obj.get(i).getStatus() != null && "99".equals(obj.get(i).getStatus())) {
                    orderDetail = new OrderDetail();
                    orderDetail.setOrder_no(obj.get(i).getOrder_no());
                    orderDetails.add(orderDetail);
                }
            }
        }
        lockResquest.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        lockResquest.setMember_num(Global.getInstance().getProperty("user.member_num"));
        lockResquest.setTotal_amount(price);
        lockResquest.setDetail(orderDetails);
        return lockResquest;
    }

    /**
     * Tells the doctor of the first Pres about the return request. The message uses today's date
     * in the "yyyy年MM月dd日" form, for example "2年01月05日"-style text built from the device clock.
     */
    private void subMesPush() {
        MessagePushRequest messagePushRequest = new MessagePushRequest();
        messagePushRequest.setPushtype("0");
        messagePushRequest.setType("6");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String time = sdf.format(curDate);
        messagePushRequest.setMsg(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getPatName() + "患者于" + time + "发起新的退嘱咨询，请尽快处理！");
        messagePushRequest.setTitle("退药咨询");
        messagePushRequest.setMember("2");
        messagePushRequest.setDoc_code(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getEmpId());
        String json = JsonTool.complexMap2JsonM9ByRequest("YWTS001", messagePushRequest);
        // Serialized under request code YWTS001 but sent with flag "JGTS", which parseJson2's
        // switch does not route.
        postNetworkString(Global.HOST, json, "JGTS");
    }

    /**
     * Sends the new prescription record (xzcf) for a return; handler_tuiyao_new reads the reply.
     */
    private void sub_crcf(AddNewChufangRequest request) {
        loadingDialog.showDialog(mContext, "载入中");
        String servertypeString = JsonTool.complexMap2JsonM9ByRequest("xzcf", request);
        postNetworkString(Global.HOST, servertypeString, "xzcf");
    }

    /**
     * Wraps the seven arguments in a CreditPayOrder and sends it under the flag "creditPayOrder".
     */
    private void subCreditPay(String orderNo, String orderName, String mchId, String amount, String goodsDesc, String attach, String notifyUrl) {
        loadingDialog.showDialog(mContext);
        CreditPayOrder creditPayOrder = new CreditPayOrder(orderNo, orderName, mchId, amount, goodsDesc, attach, notifyUrl);
        String json = JsonTool.complexMap2JsonM9ByRequest("creditPayOrder", creditPayOrder);
        postNetworkString(Global.HOST, json, "creditPayOrder");
    }

    /**
     * Builds the payment-type dialog. The radio group records the choice in wdChannelTypes and the
     * flags, and the pay text view locks the bills, after which handler_lock routes by those
     * flags.
     */
    private void showPayDialog() {
        // Reset before the dialog is built because radioGroup.check below runs before the change
        // listener is attached, so checking alipay does not set the channel by itself.
        wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
        AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        final AlertDialog payDlg = dlg;
        payDlg.show();
        Window window = payDlg.getWindow();
        window.setContentView(R.layout.paytype_dialog);
        ImageView close = (ImageView) window.findViewById(R.id.img_close);
        TextView pay = (TextView) window.findViewById(R.id.pay_tv);
        RadioGroup radioGroup = (RadioGroup) window.findViewById(R.id.rg_payment);
        RadioButton medicalCard = (RadioButton) window.findViewById(R.id.check_medical);
        RadioButton wx = (RadioButton) window.findViewById(R.id.check_wx);
        RadioButton alipay = (RadioButton) window.findViewById(R.id.check_alipay);
        RadioButton yinliancard = (RadioButton) window.findViewById(R.id.check_yl);
        RadioButton deka = (RadioButton) window.findViewById(R.id.check_e);
        RadioButton nsxyf = (RadioButton) window.findViewById(R.id.check_nsxyf);

        // These icons are attached as compound drawables, which need explicit bounds set through
        // setBounds to be drawn.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.payment_yb);
        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.payment_alipay);
        Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.payment_wx);
        Drawable drawable3 = mContext.getResources().getDrawable(R.drawable.paycheckbox);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        // trial is reset on each opening, so the dialog starts with the medical-card option
        // unclickable and alipay checked.
        trial = false;
        if (trial) {
            medicalCard.setClickable(true);
            medicalCard.setCompoundDrawables(drawable, null, drawable3, null);
            wx.setClickable(false);
            wx.setCompoundDrawables(drawable1, null, null, null);
            alipay.setClickable(false);
            alipay.setCompoundDrawables(drawable2, null, null, null);
        } else {
            medicalCard.setClickable(false);
            medicalCard.setCompoundDrawables(drawable, null, null, null);
            alipay.setClickable(true);
            radioGroup.check(alipay.getId());
        }
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.showDialog(mContext);
                // && binds tighter than ||, so the lock proceeds when the band flag is "Y" or the
                // medical card was not chosen. Example: trial true and band flag "N" leads to the
                // certification prompt.
                if (Global.getInstance().getProperty("user.band_flag") != null && Global.getInstance().getProperty("user.band_flag").equals("Y") || !trial) {
                    subLock(getOrderListLock());
                    payDlg.dismiss();
                } else {
                    payDlg.dismiss();
                    DialogUtil.showConfirmDialogS4(mContext, "您的医保支付未授权，请前往认证", "去认证", "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Certification returns a user record, and only a record whose
                                    // band flag is not "Y" is sent to SG0020. Both dialogs are
                                    // then closed.
                                    certifiedUser = MedicalInsuranceCertification.Certification(mContext);
                                    if (certifiedUser.getBand_flag() != null && !certifiedUser.getBand_flag().equals("Y")) {
                                        sub_info_20(certifiedUser);
                                    }
                                    DialogUtil.hideCinfirmDialogS();
                                    loadingDialog.closeDialog();
                                }
                            }
                            , new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DialogUtil.hideCinfirmDialogS();
                                }
                            });
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Both path flags are cleared first, so a selection leaves at most one of them
                // true.
                isEpay = false;
                isNsyxf = false;
                if (radioGroup.getCheckedRadioButtonId() == alipay.getId()) {
                    trial = false;
                    wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
                } else if (radioGroup.getCheckedRadioButtonId() == wx.getId()) {
                    trial = false;
                    wdChannelTypes = WDReqParams.WDChannelTypes.wepay;
                } else if (radioGroup.getCheckedRadioButtonId() == yinliancard.getId()) {
                    trial = false;
                } else if (radioGroup.getCheckedRadioButtonId() == medicalCard.getId()) {
                    trial = true;
                } else if (radioGroup.getCheckedRadioButtonId() == deka.getId()) {
                    trial = false;
                    isEpay = true;
                } else if (radioGroup.getCheckedRadioButtonId() == nsxyf.getId()) {
                    trial = false;
                    isNsyxf = true;
                }
            }
        });
        // Closing the dialog only dismisses it; no flag or channel is restored.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDlg.dismiss();
            }
        });
    }

    /**
     * Creates the TokenApi once and reuses it, so the listener is attached only on first use. The
     * user's ID card, card number, account and name are set before start opens the token entry
     * screen.
     */
    private void subTrial() {
        if (api == null) {
            api = EPSecurityToken.createTokenAPI();
            api.setOnGetTokenListener(getTokenListener);
        }
        api.setTitle("示例应用安全键盘");
        EPUser user = new EPUser();
        user.idcard = Global.getInstance().getProperty("user.member_idcard");
        // Drops the first six characters of the card data. Example: "ABCDEF1234" becomes "1234".
        // Data shorter than six characters throws StringIndexOutOfBoundsException.
        user.cardNum = medicineResponse.getPres().get(0).getOisPresInfoForContinue().getCardData().substring(6);
        user.cardType = "100";
        user.bankAccount = Global.getInstance().getProperty("user.account");
        user.name = Global.getInstance().getProperty("user.member_name");
        api.setUser(user);
        api.start((Activity) mContext);
    }

    /**
     * Receives the outcome of the token entry. Loading, cancel and failure only manage the dialog
     * and toasts, and success continues to PayCheckActivity.
     */
    OnGetTokenListener getTokenListener = new OnGetTokenListener() {
        @Override
        public void onLoading() {
            loadingDialog.showDialog(mContext, "数据请求中");
        }

        @Override
        public void onSuccess(int type, String token) {
            loadingDialog.closeDialog();
            // The token type is logged but its value is masked.
            Log.i("令牌类型[" + type + "]", "值：******");
            Intent intent = new Intent(mContext, PayCheckActivity.class);
            BalancePay balancePay = new BalancePay();
            balancePay.setToken(token);
            balancePay.setOrg_code(hospital_id);
            // The balance payment carries the token, the current time, body type "01" and the same
            // checked "99" bills that were locked, together with the lock response.
            balancePay.setAdvice_datetime(DateUtil.currentTime2());
            balancePay.setDetails(getBalancePayList());
            balancePay.setBody_type("01");
            Bundle bundle = new Bundle();
            bundle.putSerializable("balancePay", balancePay);
            bundle.putSerializable("lockResponse", lockResponses);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // The user backed out of the password entry, so the loading dialog is closed and no
        // payment request is made.
        @Override
        public void onBack() {
            loadingDialog.closeDialog();
            Toast.makeText(mContext, "已取消密码输入", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(@ErrorCode String errorCode, String errorMessage) {
            loadingDialog.closeDialog();
            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            Log.i("异常[" + errorCode + "]", errorMessage);
        }
    };
    /**
     * Created lazily in subTrial and kept for later runs.
     */
    TokenApi api;

    /**
     * Starts the third-party payment through WDPayTool with the credentials and bill number from
     * the lock reply and the amount converted to cents.
     */
    private void Pay(String appid, String appsecret, String apikey, String OrderNo, String money, String LockNo, String Channel) {
        Order order = new Order();
        ArrayList<OrderList> orderLists = new ArrayList<>();
        OrderList orderList = new OrderList();
        orderList.setSumMoney(money);
        orderList.setOrderNo(OrderNo);
        orderList.setCreateTime(DateUtil.currentTime2());
        orderLists.add(orderList);
        order.setOrderList(orderLists);
        JSON.toJSONString(order);
        // money must be a decimal number string. null throws NullPointerException and text that is
        // not a number throws NumberFormatException.
        Double payMoney = Double.parseDouble(money);
        // Converts yuan to cents with rounding: "12.34" gives 12.34 × 100 = 1234.0, which rounds
        // to 1234.
        Long totalAmount = Math.round(payMoney * 100);

        // The tool reports back through this callback; only the text "success" closes the screen,
        // and any other result just closes the dialog.
        PayInterface payInterface = new PayInterface() {
            @Override
            public void callback(String s) {
                loadingDialog.closeDialog();
                if (s != null && s.equals("success")) {
                    finish();
                }
            }
        };
        new WDPayTool(payInterface, "", mContext, appid, appsecret, apikey, wdChannelTypes, totalAmount, LockNo);
    }

    /**
     * Adds the member number and access token to the certified user record and sends it as SG0020.
     */
    private void sub_info_20(UserBasicinfo infoRequest) {
        infoRequest.setMember_num(Global.getInstance().getProperty("user.member_num"));
        infoRequest.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0020", infoRequest);
        postNetworkString(Global.HOST, json, "SG0020");
    }

    /**
     * Uses the same filter as getOrderListLock, so the bills paid match the bills locked. Each
     * entry also carries the hospital order number and the tsbz fields.
     */
    private ArrayList<BalancePayDetail> getBalancePayList() {
        ArrayList<BalancePayDetail> balancePayDetails = new ArrayList<>();
        BalancePayDetail balancePayDetail = null;
        for (int i = 0; i < obj.size(); i++) {
            if (obj.get(i).isBill_check() && obj.get(i).getStatus() != null && "99".equals(obj.get(i).getStatus())) {
                balancePayDetail = new BalancePayDetail();
                balancePayDetail.setOrder_no(obj.get(i).getOrder_no());
                balancePayDetail.setHis_ordno(obj.get(i).getHis_ordno());
                balancePayDetail.setTsbz(obj.get(i).getTsbz());
                balancePayDetail.setTsbzmc(obj.get(i).getTsbzmc());
                balancePayDetails.add(balancePayDetail);
            }
        }
        return balancePayDetails;
    }

    /**
     * Request code 1 is what onActivityResult checks before reloading the address file.
     */
    private View.OnClickListener setAddress = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, AddShippingAddressActivity.class);
            startActivityForResult(intent, 1);
        }
    };

    public String read() {
        String str = "";
        String userInfoName = "Address";
        // The file name is "Address" followed by the member number and ".txt"; with no member
        // number in Global it is "Address.txt".
        if (Global.getInstance().getProperty("user.member_num") != null)
            userInfoName += Global.getInstance().getProperty("user.member_num");
        userInfoName += ".txt";
        try {
            // Reads the app's private file in 1024-byte chunks and decodes each chunk with the
            // platform default charset before appending it.
            FileInputStream in = openFileInput(userInfoName);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            StringBuilder builder = new StringBuilder();

            while ((byteCount = in.read(buffer)) != -1) {
                builder.append(new String(buffer, 0, byteCount));
            }
            in.close();
            str = builder.toString();
        } catch (Exception e) {
            // Any failure, including a missing file, returns null, which callers treat the same as
            // an empty address.
            e.printStackTrace();
            return null;
        }
        return str;
    }

    /**
     * Maps state codes "0" to "9" to their Chinese labels. The switch needs a non-null code,
     * because switching on a null String throws NullPointerException.
     */
    private String getState(String s) {
        switch (s) {
            case "0":
                return "待审核";
            case "1":
                return "审核不通过";
            case "2":
                return "待支付";
            case "3":
                return "已取消";
            case "4":
                return "已支付";
            case "5":
                return "未发药";
            case "6":
                return "已发药";
            case "7":
                return "已完成";
            case "8":
                return "待退药";
            case "9":
                return "已退药";
        }
        // Codes outside 0 to 9 give an empty label instead of an error.
        return "";
    }

    /**
     * Each setState method sets all seven action controls, so the one called last fully decides
     * them. initDate then adjusts single buttons afterwards: cancel2 in state "2", and
     * logistics_info according to the dispensary way.
     */
    private void setState1() {
        apply.setVisibility(View.VISIBLE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    private void setState2() {
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.VISIBLE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    private void setState3() {
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.VISIBLE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.VISIBLE);
    }

    private void setState4_0() {
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.VISIBLE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    private void setState4() {
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.VISIBLE);
        shou_yao.setVisibility(View.VISIBLE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    private void setState5() {
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.VISIBLE);
        topay.setVisibility(View.GONE);
    }

    private void setState6() {
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    /**
     * Reply to saving the consignee. On ret_code "0" it goes on to the bill query and leaves the
     * loading dialog open for handlerF to close; otherwise it closes the dialog and shows ret_info
     * when present.
     */
    private Handler handler_apply = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            if (baseResponse.getRet_code().equals("0")) {
                subToPay(buildRequest());
            } else {
                loadingDialog.closeDialog();
                if (baseResponse.getRet_info() != null) {
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    /**
     * The dialog is closed before the result is examined, so it is dismissed on both outcomes; on
     * success the screen finishes.
     */
    private Handler handler_shouyao = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingDialog.closeDialog();
            super.handleMessage(msg);
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            if (baseResponse.getRet_code() != null && baseResponse.getRet_code().equals("0"))

            {
                Toast.makeText(mContext, "收药成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(mContext, "收药失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Reply to the cfty return request. Success shows a toast and finishes the screen, and failure
     * shows a toast and stays.
     */
    private Handler handler_tuiyao = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingDialog.closeDialog();
            super.handleMessage(msg);
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            if (baseResponse.getRet_code() != null && baseResponse.getRet_code().equals("0"))

            {
                Toast.makeText(mContext, "退药成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(mContext, "退药失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * On success, the doctor is notified through a push message of the new refund consultation,
     * and the give-back request (cfty) is sent.
     */
    private Handler handler_tuiyao_new = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            // Because && short-circuits, ret_code is only compared when msg.what is 1; any other
            // outcome shows ret_info.
            if (msg.what == 1 && baseResponse.getRet_code().equals("0")) {
                subMesPush();
                // subTuiYao opens a fresh loading dialog right after this handler closed the
                // previous one, so the user sees a continuous wait until handler_tuiyao answers.
                subTuiYao();
                String id = medicineResponse.getPres().get(0).getOisPresInfoForContinue().getEmpId();
                String name = medicineResponse.getPres().get(0).getOisPresInfoForContinue().getEmpName();
                Bundle bundle = new Bundle();
                MemGetDocList memGetDocList = new MemGetDocList();
                memGetDocList.setResEmpId(id);
                memGetDocList.setName(name);
                bundle.putSerializable("doctor", memGetDocList);
            } else {
                Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Reply to cancelling. ret_code "0" finishes the screen, and anything else shows the failure
     * toast.
     */
    private Handler handler_cancle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingDialog.closeDialog();
            super.handleMessage(msg);
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            if (baseResponse.getRet_code() != null && baseResponse.getRet_code().equals("0"))

            {
                Toast.makeText(mContext, "撤销成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(mContext, "撤销失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * msg.what 1 means certification succeeded. The certified account and band flag are stored in
     * Global, so the next pay click passes the band-flag check.
     */
    private Handler handler_info = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            if (msg.what != 1) {
                Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "认证成功", Toast.LENGTH_SHORT).show();
                Global.getInstance().setProperty("user.account", certifiedUser.getAccount());
                Global.getInstance().setProperty("user.band_flag", certifiedUser.getBand_flag());
            }
        }
    };
    /**
     * Reply to the bill query, keyed by msg.what: 1 is a bill list, 3 means no bills, 1002 is a
     * service error, 2001 logs the user out, and anything else shows ret_info.
     */
    private Handler handlerF = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    // obj is rebuilt from this reply alone, so bills from an earlier query never
                    // remain.
                    obj.clear();
                    List<YWOrderInfoResponse> ywOrderInfoResponseList = (List<YWOrderInfoResponse>) msg.obj;
                    for (int i = 0; i < ywOrderInfoResponseList.size(); i++) {
                        // Every returned bill is stamped with the first Pres's patient name and
                        // marked checked. Only status "99" bills are kept. Example: statuses "99",
                        // "00", "99" leave two bills in obj.
                        ywOrderInfoResponseList.get(i).setName(medicineResponse.getPres().get(0).getOisPresInfoForContinue().getPatName());
                        ywOrderInfoResponseList.get(i).setBill_check(true);
                        if ("99".equals(ywOrderInfoResponseList.get(i).getStatus())) {
                            obj.add(ywOrderInfoResponseList.get(i));
                        }
                    }
                    // The payment screen receives the kept bills under "pay_bill" and the whole
                    // prescription under "medicineResponse", and it opens even when no bill has
                    // status "99".
                    Intent intent = new Intent(mContext, PaymentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("medicineResponse", medicineResponse);
                    intent.putExtra("pay_bill", (Serializable) obj);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 3:
                    Toast.makeText(mContext, "暂无账单", Toast.LENGTH_SHORT).show();
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(PrescriptionInfoActivity.this);
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    // The non-short-circuit & evaluates both comparisons. A toast is shown unless
                    // ret_info is the text "null" or "成功".
                    if (!baseResponse.getRet_info().equals("null") & !baseResponse.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Reply to locking the bills. On success (msg.what 1) it stores the lock and its app
     * credentials and starts one payment path; the other codes are reported like handlerF's.
     */
    private Handler handler_lock = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    final LockResponse lockResponse = (LockResponse) msg.obj;
                    // The lock is kept in lockResponses because the token listener later sends it
                    // to PayCheckActivity.
                    lockResponses = lockResponse;
                    appid = lockResponses.getApp_id();
                    appsecret = lockResponses.getApp_secret();
                    // The path is chosen in this order: medical card (trial) first, then the E-pay
                    // page, then the NSYXF confirmation, then the third-party pay tool, which
                    // needs both credentials.
                    if (trial) {
                        subTrial();
                    } else if (isEpay) {
                        // Opens the E-pay page in BrowserActivity. The bill number is used for
                        // both MerSeqNo and OrderId, and TransAmt carries price.
                        Intent i = new Intent(mContext, BrowserActivity.class);
                        i.putExtra("url", "https://epay.example:8090/epay/pay?"
                                + "MerSeqNo=" + lockResponses.getBill_no()
                                + "&OrderId=" + lockResponses.getBill_no()
                                + "&TransAmt=" + price
                                + "&TransId=IPER");
                        i.putExtra("title", "丰收E支付");

                        startActivity(i);
                    } else if (isNsyxf) {
                        DialogUtil.showMsgDialogCheck(mContext
                                , "支付金额"
                                , price + "元"
                                , "取消"
                                , "确认支付"
                                , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtil.hideCinfirmDialogS();
                                    }
                                }
                                , new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                    } else if (appid == null || appsecret == null) {
                        // Without app id or secret the third-party payment cannot start, so the
                        // user is asked to retry.
                        MyApplication.showToast("请重试，网络异常");
                        return;
                    } else {
                        // Pays the order number from the lock, and the bill number is passed as
                        // the lock number.
                        Pay(appid, appsecret, lockResponses.getApikey(), lockResponses.getOrder_no(), price, lockResponses.getBill_no(), Channel);
                    }
                    break;
                // msg.what 5 carries a BaseResponse. Its ret_info is shown unless it is the text
                // "null" or "成功".
                case 5:
                    BaseResponse baseResponsex = (BaseResponse) msg.obj;
                    if (!baseResponsex.getRet_info().equals("null") & !baseResponsex.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseResponsex.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(PrescriptionInfoActivity.this);
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if (!baseResponse.getRet_info().equals("null") & !baseResponse.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                        Log.i("锁定账单返回：", baseResponse.getRet_info());
                    }
                    break;
            }
        }
    };


    /**
     * Handles the address picker's result. The address is read again from the private file, not
     * from the returned Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 refreshes the address; any other result leaves
        // the shown address unchanged.
        if (requestCode == 1 && resultCode == 1) {
            // The same read and parse as initDate. A missing or empty file switches back to the
            // add row and keeps the previous shouhuo_address string.
            if (read() != null && !read().equals("")) {
                editAddress.setVisibility(View.VISIBLE);
                addAddress.setVisibility(View.GONE);
                shouHuoAddress = JSON.parseObject(read(), ShouHuoAddress.class);
                receiptName.setText(shouHuoAddress.getName());
                receiptPhone.setText(shouHuoAddress.getPhone());
                shouhuo_address = shouHuoAddress.getArea() + " " + shouHuoAddress.getStreet() + " " + shouHuoAddress.getAddress_info();
                receiptAddress.setText("收货地址：" + shouhuo_address);
            } else {
                editAddress.setVisibility(View.GONE);
                addAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes the most recently created instance if it is still referenced; it does nothing when
     * none was created or it has been collected.
     */
    public static void finishActivity() {
        if (prescriptionInfoActivity != null && prescriptionInfoActivity.get() != null) {
            prescriptionInfoActivity.get().finish();
        }
    }

}
