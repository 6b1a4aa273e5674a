/*
 * Shows one prescription received as the "Medicine" Intent extra and lets the patient submit a
 * "brxfsq" request based on it, either with a stored shipping address or with sendType "1".
 * onCreate copies the prescription's items into two parallel lists, one for the list adapter and
 * one for the drug detail screen, and wires the click handlers. initDate then fills the text
 * fields and the address block from the per-member file that read() returns. subApply posts the
 * request, parseJson2 routes the reply through handler_apply, and its success branch sends a push
 * and opens the result screen.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.MessagePushRequest;
import com.veltania.Entity.XuFang.MedicineITEMS;
import com.veltania.Entity.XuFang.MedicineOisPresDetailInfoForContinue;
import com.veltania.Entity.XuFang.MedicineRequest;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.Entity.XuFang.ShouHuoAddress;
import com.veltania.KT_Activity.AddShippingAddressActivity;
import com.veltania.KT_Activity.DrugDetailsActivity;
import com.veltania.KT_Activity.KaiFang.ContinuedApplicationResultActivity;
import com.veltania.KT_Activity.LogisticsInfoActivity;
import com.veltania.activity.R;
import com.veltania.adapter.PrescriptionListItemAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;
import com.veltania.view.CountdownTextView;

import java.io.FileInputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class PrescriptionInfoActivity0 extends BaseActivity {
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.edit_address)
    LinearLayout editAddress;
    @Bind(R.id.can_edit_phone)
    ImageView can_edit_phone;
    @Bind(android.support.design.R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.receipt)
    TextView receipt;
    @Bind(R.id.receipt_name)
    TextView receiptName;
    @Bind(R.id.receipt_phone)
    TextView receiptPhone;
    @Bind(R.id.receipt_address)
    TextView receiptAddress;
    @Bind(R.id.add_address)
    LinearLayout addAddress;
    @Bind(R.id.info_view1)
    LinearLayout infoView1;
    @Bind(R.id.info_view2)
    LinearLayout infoView2;
    @Bind(R.id.CFH)
    LinearLayout cFH;
    @Bind(R.id.chufang_num)
    TextView chufangNum;
    @Bind(R.id.XFH)
    LinearLayout XFH;
    @Bind(R.id.xufang_num1)
    TextView xufangNum1;
    @Bind(R.id.xufang_num)
    TextView xufangNum;
    @Bind(R.id.XFZT)
    LinearLayout xFZT;
    @Bind(R.id.xufang_status1)
    TextView xufangStatus1;
    @Bind(R.id.xufang_status2)
    TextView xufangStatus2;
    @Bind(R.id.HZXM)
    LinearLayout hZXM;
    @Bind(R.id.patient_name)
    TextView patientName;
    @Bind(R.id.patient_name2)
    TextView patientName2;
    @Bind(R.id.patient_phone)
    TextView patientPhone;
    @Bind(R.id.JZYY)
    LinearLayout jZYY;
    @Bind(R.id.hos_name1)
    TextView hosName1;
    @Bind(R.id.hos_name2)
    TextView hosName2;
    @Bind(R.id.CFJE)
    LinearLayout cFJE;
    @Bind(R.id.chufang_money1)
    TextView chufangMoney1;
    @Bind(R.id.chufang_money2)
    TextView chufangMoney2;
    @Bind(R.id.ZDXX)
    LinearLayout zDXX;
    @Bind(R.id.zhenduan_info)
    TextView zhenduanInfo;
    @Bind(R.id.medicine_list)
    ListView medicineList;
    @Bind(R.id.remaining_time)
    CountdownTextView remainingTime;
    @Bind(R.id.waisong_rb)
    RadioButton waisongRb;
    @Bind(R.id.ziti_rb)
    RadioButton zitiRb;
    @Bind(R.id.send_id)
    RadioGroup sendId;
    @Bind(R.id.waisong)
    LinearLayout waisong;
    @Bind(R.id.ziti)
    LinearLayout ziti;
    @Bind(R.id.ziti_address)
    TextView zitiAddress;
    @Bind(R.id.ziti_address1)
    LinearLayout zitiAddress1;
    @Bind(R.id.ziti_phone)
    TextView zitiPhone;
    @Bind(R.id.apply)
    Button apply;
    @Bind(R.id.logistics_info)
    Button logistics_info;
    @Bind(R.id.patient_phone1)
    EditText patient_phone1;
    @Bind(R.id.shou_yao)
    Button shou_yao;
    @Bind(R.id.tui_yao)
    Button tui_yao;
    @Bind(R.id.cancel1)
    Button cancel1;
    @Bind(R.id.cancel2)
    Button cancel2;
    @Bind(R.id.topay)
    Button topay_btn;
    @Bind(R.id.topay1)
    RelativeLayout topay;
    private PrescriptionListItemAdapter prescriptionItemAdapter;
    private MedicineYYYResponse medicineResponse;
    private ShouHuoAddress shouHuoAddress;
    /**
     * state is read only in initDate, where it is compared against empty. shouhuo_address holds
     * the space-joined address from the stored file and is sent as the consignee address whichever
     * sendType is chosen.
     */
    private String state="",shouhuo_address = "";
    /**
     * detailInfoForContinue and item are appended in the same loop iteration in onCreate, so index
     * i refers to the same medicine in both lists. The list click relies on this to pick
     * item.get(i).
     */
    private List<MedicineOisPresDetailInfoForContinue> detailInfoForContinue = new ArrayList<MedicineOisPresDetailInfoForContinue>();
    private List<MedicineITEMS> item = new ArrayList<>();
    /**
     * sendType is "4" while waisong_rb is checked and "1" for ziti_rb. The default "4" matches
     * initDate hiding ziti and leaving waisong shown.
     */
    private String sendType = "4";
    /**
     * Mirrors whether patient_phone1 currently has focus; its focus listener keeps it up to date.
     * The can_edit_phone click reads it to decide whether to lock or unlock the field.
     */
    private boolean canEditPhone = false;

    /**
     * Receives the outcome of the "brxfsq" request and first closes the dialog that subApply
     * opened. For what 1, msg.obj is read as a MedicineResponse. For any other what it is cast to
     * BaseResponse, and its ret_info is shown as a toast when present.
     */
    private Handler handler_apply = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadingDialog.closeDialog();
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    BaseResponse baseResponse1 = (BaseResponse)msg.obj;
                    if(baseResponse1.getRet_info()!=null) {
                        Toast.makeText(mContext, baseResponse1.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // This local shadows the field and only decides success. The extra put into
                    // the bundle below is the activity's MedicineYYYResponse field received in
                    // onCreate.
                    MedicineResponse medicineResponse = (MedicineResponse)msg.obj;
                    if(medicineResponse!=null) {
                        // The push is posted before this screen finishes. Its reply is tagged
                        // "JGTS", which has no case in parseJson2.
                        subMesPush();
                        Intent intent = new Intent(mContext, ContinuedApplicationResultActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("medicineResponse",PrescriptionInfoActivity0.this.medicineResponse);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(mContext, "申请提交失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescription_info);
        ButterKnife.bind(this);
        mContext = this;
        // The Intent must carry extras with a "Medicine" entry. Without extras, getExtras()
        // returns null and onCreate throws here.
        medicineResponse = (MedicineYYYResponse) this.getIntent().getExtras().getSerializable("Medicine");
        head_title.setText("处方信息");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each item yields one display entry and one MedicineITEMS. The display entry carries the
        // drug way, the name, and the med id stored as presId. The MedicineITEMS carries the
        // fields the detail screen uses, with JJDW set to empty. An empty ITEMS list leaves both
        // lists empty.
        if(medicineResponse.getITEMS().size()>0){
            for (MedicineITEMS medicine:medicineResponse.getITEMS()) {
                MedicineOisPresDetailInfoForContinue medicineOisPresDetailInfoForContinue = new MedicineOisPresDetailInfoForContinue();
                medicineOisPresDetailInfoForContinue.setDrugWay(medicine.getMedDrugWay());
                medicineOisPresDetailInfoForContinue.setMedName(medicine.getMedName());
                medicineOisPresDetailInfoForContinue.setPresId(medicine.getMedId());
                detailInfoForContinue.add(medicineOisPresDetailInfoForContinue);
                MedicineITEMS medicineITEMS = new MedicineITEMS();
                medicineITEMS.setSPM(medicine.getMedName());
                medicineITEMS.setTYM(medicine.getMedGName());
                medicineITEMS.setJJDW("");
                medicineITEMS.setYBFL(medicine.getMedInsureClass());
                medicineITEMS.setYF(medicine.getMedDrugWay());
                medicineITEMS.setYL(medicine.getMedEachUsage());
                medicineITEMS.setYPBM(medicine.getMedId());
                medicineITEMS.setYPGG(medicine.getMedSpec());
                medicineITEMS.setYPSL(medicine.getMedDispenseNum());
                medicineITEMS.setYYPC(medicine.getMedDrugFrequency());
                item.add(medicineITEMS);
            }
        }
        prescriptionItemAdapter = new PrescriptionListItemAdapter(detailInfoForContinue,mContext);
        medicineList.setAdapter(prescriptionItemAdapter);
        Tools.setListViewHeightBasedOnChildren(medicineList);
        scrollView.smoothScrollTo(0, 20);
        medicineList.setFocusable(false);
        medicineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击事件
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext,DrugDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Position i indexes item, which lines up with the adapter's list because both
                // lists were built in the same loop.
                bundle.putSerializable("drug",(Serializable)item.get(i));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Both address containers open the same address screen. Its result comes back through
        // onActivityResult under request code 1.
        editAddress.setOnClickListener(setAddress);

        addAddress.setOnClickListener(setAddress);

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // For sendType "4" a shipping address is needed. editAddress is visible only
                    // after a non-empty address file was read, so its visibility serves as that
                    // check. sendType "1" submits without an address.
                    if(sendType.equals("4")){
                        if(editAddress.getVisibility()==View.VISIBLE){
                            subApply();
                        }else{
                            Toast.makeText(mContext, "请先填写收货地址", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        subApply();
                }
            }
        });
        logistics_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LogisticsInfoActivity.class);
                // The logistics screen receives this prescription's presId under the key "CFH".
                intent.putExtra("CFH",medicineResponse.getPresId());
                startActivity(intent);
            }
        });

        sendId.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only one of waisong and ziti is shown at a time, and sendType is switched with
                // it so that apply and subApply follow the visible option.
                switch(checkedId){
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

        can_edit_phone.setOnClickListener(new View.OnClickListener() {//修改电话号码
            @Override
            public void onClick(View v) {
                // A true flag means the field holds focus. Making the field unfocusable drops that
                // focus, the focus listener sets the flag back to false, and the keyboard is
                // hidden. Otherwise the field is made editable and focused, the cursor moves to
                // the end of its text, and the keyboard is toggled open.
                if(canEditPhone){
                    patient_phone1.setFocusable(false);
                    patient_phone1.setFocusableInTouchMode(false);
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(patient_phone1.getWindowToken(), 0);
                }else {
                    patient_phone1.setFocusableInTouchMode(true);//将电话号码输入窗改为可输入状态
                    patient_phone1.setFocusable(true);
                    patient_phone1.requestFocus();
                    patient_phone1.setSelection(patient_phone1.getText().toString().length());
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });

        patient_phone1.setOnFocusChangeListener(new View.OnFocusChangeListener() {//判断电话号码输入框是不是可以编辑
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                canEditPhone = hasFocus;
            }
        });
        initDate();
    }

    /**
     * Chooses which address container to show. A non-empty address file shows editAddress filled
     * from the file. An empty or unreadable file shows addAddress, or neither container when state
     * is non-empty. read() reopens the file on each call, up to three times in this method.
     */
    private void initDate(){
        if(read()==null||read().equals("")){
            if(state==null||state.equals("")){
                editAddress.setVisibility(View.GONE);
                addAddress.setVisibility(View.VISIBLE);
            }else{
                editAddress.setVisibility(View.GONE);
                addAddress.setVisibility(View.GONE);
            }
        }else{
            editAddress.setVisibility(View.VISIBLE);
            addAddress.setVisibility(View.GONE);
            shouHuoAddress = JSON.parseObject(read(),ShouHuoAddress.class);
            receiptName.setText(shouHuoAddress.getName());
            receiptPhone.setText(shouHuoAddress.getPhone());
            // With area "A", street "B" and address_info "C", the joined value is "A B C". This is
            // the string subApply sends as the consignee address.
            shouhuo_address = shouHuoAddress.getArea() + " " + shouHuoAddress.getStreet()
                    + " " + shouHuoAddress.getAddress_info();
            receiptAddress.setText("收货地址：" + shouhuo_address);
        }

        ziti.setVisibility(View.GONE);
        chufangNum.setText(Global.getInstance().Turnnulls(medicineResponse.getPresId()));
        patientName.setText(Global.getInstance().Turnnulls(medicineResponse.getPatName()));
        hosName1.setText(Global.getInstance().Turnnulls(medicineResponse.getBranchName()));
        chufangMoney1.setText(Global.getInstance().Turnnulls(medicineResponse.getPresSumAmount()));
        zhenduanInfo.setText(Global.getInstance().Turnnulls(medicineResponse.getDiseaseName()));
        zitiAddress.setText("取药地址："+ Global.getInstance().Turnnulls(medicineResponse.getBranchName()));
        zitiPhone.setText(Global.getInstance().Turnnulls(medicineResponse.getBranchPhone()));
        // The editable phone starts from the stored member phone property. subApply sends it as
        // the consignee phone when sendType is "1".
        patient_phone1.setText(Global.getInstance().getProperty("user.member_phone"));
        XFH.setVisibility(View.GONE);
        xFZT.setVisibility(View.GONE);
        // setState hides every action control, and then apply alone is shown again. logistics_info
        // is added only when both the dispensary way and the prescription state code equal "4".
        setState();
        apply.setVisibility(View.VISIBLE);
        if (medicineResponse.getDispensaryWay()!=null&&medicineResponse.getDispensaryWay().equals("4")&&medicineResponse.getPresStateCode().equals("4")){
            logistics_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the reply under the tag that was given to postNetworkString. Only "brxfsq" is
     * handled here; other tags, such as "JGTS", get only the base class handling. The Handler
     * returned by ToolAnalysisData.getHandler replaces the handler_apply field.
     */
    @Override
    public void parseJson2(int tag, JSONObject response, String Tag2, int hasMoreResult, Object variable) throws JSONException {
        super.parseJson2(tag, response, Tag2, hasMoreResult, variable);
        switch (Tag2){
            case "brxfsq":
                handler_apply = ToolAnalysisData.getHandler(response, handler_apply, "data", "", MedicineResponse.class, null);
                break;
        }
    }

    /**
     * Shows the loading dialog that handler_apply closes, builds the request from the prescription
     * and the chosen send type, and posts it tagged "brxfsq" so that parseJson2 routes the reply.
     * For sendType "4", the consignee name and phone come from the receipt views filled from the
     * address file. For "1", they are the patient's name and the editable phone.
     */
    private void subApply(){
        loadingDialog.showDialog(mContext, "请求中");
        MedicineRequest medicineRequest = new MedicineRequest();//创建请求开方界面的请求
        medicineRequest.setOldPresId(medicineResponse.getPresId());
        medicineRequest.setPatIdCard(medicineResponse.getIdCard());
        medicineRequest.setPatName(medicineResponse.getPatName());
        medicineRequest.setSourceType("1");
        medicineRequest.setConsigneeAddr(shouhuo_address);
        if(sendType.equals("4")){
            medicineRequest.setConsigneeName(receiptName.getText().toString());
            medicineRequest.setConsigneePhone(receiptPhone.getText().toString());
        }else {
            medicineRequest.setConsigneeName(medicineResponse.getPatName());
            medicineRequest.setConsigneePhone(patient_phone1.getText().toString());
        }

        // The dispensary way sent is sendType itself, the same code that initDate compares with
        // "4" when deciding whether to show logistics_info.
        medicineRequest.setDispensaryWay(sendType);
        medicineRequest.setEmpId(medicineResponse.getSignEmpCode());
        String madi= JsonTool.complexMap2JsonM9ByRequest("brxfsq",medicineRequest);//M9协议
        postNetworkString(Global.HOST,madi,"brxfsq");//调用申请网络请求函数
    }

    /**
     * Builds a push addressed to the prescription's DocEmpCode. Its text names the patient and
     * gives today's date in the yyyy年MM月dd日 pattern. The push is sent with interface code
     * "YWTS001" but tag "JGTS".
     */
    private void subMesPush(){
        MessagePushRequest messagePushRequest = new MessagePushRequest();
        messagePushRequest.setPushtype("0");
        messagePushRequest.setType("6");
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        messagePushRequest.setMsg(medicineResponse.getPatName()+"患者于"+
                format.format(date)+"发起新的续方申请，请尽快处理！");
        messagePushRequest.setTitle("续方申请提醒");
        messagePushRequest.setMember("2");
        messagePushRequest.setDoc_code(medicineResponse.getDocEmpCode());
        String map1 = JsonTool.complexMap2JsonM9ByRequest("YWTS001",messagePushRequest);//M9协议
        postNetworkString(Global.HOST,map1,"JGTS");
    }

    /**
     * Returns the whole address file for the current member, named "Address" + user.member_num +
     * ".txt". For member number 123 that is "Address123.txt", and with no member number it is
     * "Address.txt". Bytes are read in chunks of up to 1024, and each chunk is decoded with the
     * platform default charset. Any failure in opening or reading returns null, including a file
     * that was never written.
     */
    public String read(){
        try {
            FileInputStream f=openFileInput("Address"+(Global.getInstance().getProperty("user.member_num") != null
                    ? Global.getInstance().getProperty("user.member_num"):"")  +(".txt"));//读取该文本文件
            byte[] by=new byte[1024];
            int len;
            StringBuilder sb=new StringBuilder();
            while((len=f.read(by))!=-1){
                String data=new String(by,0,len);
                sb.append(data);
            }
            f.close();
            return sb.toString();
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides every action control. Each numbered variant below shows a different subset, and
     * setState6 hides the same set as this method.
     */
    private void setState(){
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    /**
     * Shows only apply.
     */
    private void setState1(){
        apply.setVisibility(View.VISIBLE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    /**
     * Shows only cancel1.
     */
    private void setState2(){
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.VISIBLE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    /**
     * Shows cancel2 together with the topay container and hides everything else.
     */
    private void setState3(){
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.VISIBLE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.VISIBLE);
    }

    /**
     * Shows logistics_info and shou_yao together.
     */
    private void setState4(){
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.VISIBLE);
        shou_yao.setVisibility(View.VISIBLE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    /**
     * Shows only tui_yao.
     */
    private void setState5(){
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.VISIBLE);
        topay.setVisibility(View.GONE);
    }

    private void setState6(){
        apply.setVisibility(View.GONE);
        cancel1.setVisibility(View.GONE);
        cancel2.setVisibility(View.GONE);
        logistics_info.setVisibility(View.GONE);
        shou_yao.setVisibility(View.GONE);
        tui_yao.setVisibility(View.GONE);
        topay.setVisibility(View.GONE);
    }

    /**
     * Opens the address screen with request code 1, the code that onActivityResult checks before
     * refreshing the address block.
     */
    private View.OnClickListener setAddress = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, AddShippingAddressActivity.class);
            startActivityForResult(intent, 1);
        }
    };
    /**
     * A refresh happens only when request code 1 comes back with result code 1; any other result
     * code leaves the views as they were. The file is reread and the address block redrawn as in
     * initDate. The one difference is that an empty file always shows addAddress, whatever state
     * holds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == 1){
            if(read()==null||read().equals("")){
                editAddress.setVisibility(View.GONE);
                addAddress.setVisibility(View.VISIBLE);
            }else{
                editAddress.setVisibility(View.VISIBLE);
                addAddress.setVisibility(View.GONE);
                shouHuoAddress = JSON.parseObject(read(),ShouHuoAddress.class);
                receiptName.setText(shouHuoAddress.getName());
                receiptPhone.setText(shouHuoAddress.getPhone());
                shouhuo_address = shouHuoAddress.getArea() + " " + shouHuoAddress.getStreet()
                        + " " + shouHuoAddress.getAddress_info();
                receiptAddress.setText("收货地址：" + shouhuo_address);
            }
        }
    }
}
