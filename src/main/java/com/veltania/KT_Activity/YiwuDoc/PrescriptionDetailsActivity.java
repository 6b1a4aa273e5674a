/*
 * Shows one continued-prescription record, passed in as a serialized MedicineResponse, and lets
 * the user act on it. onCreate reads the extra and flattens every medicine line into two parallel
 * lists, one for the list adapter and one for the drug-detail screen. It fills the header fields
 * and uses isPresOl to decide whether the single button goes straight to subNo or opens an
 * approve/reject dialog. Requests are posted to Global.HOST under the tags subResult_yes and
 * subResult_no. parseJson2 routes each reply by tag to handler_yes or handler_no, which on success
 * may push a message to the patient and then close the screen.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.veltania.Entity.MessagePushRequest;
import com.veltania.Entity.XuFang.MedicineITEMS;
import com.veltania.Entity.XuFang.MedicineOisPresDetailInfoForContinue;
import com.veltania.Entity.XuFang.MedicineRequest;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.KT_Activity.DrugDetailsActivity;
import com.veltania.activity.R;
import com.veltania.adapter.PrescriptionListItemAdapter;
import com.veltania.tools.JsonTool;
import com.veltania.tools.KaiFangTools;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 处方详情
 */

public class PrescriptionDetailsActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these view fields through
     * PrescriptionDetailsActivity$$ViewBinder. They are null before that call and must keep the
     * names and types the binder assigns.
     */
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.head_back)
    LinearLayout head_back;
    @Bind(R.id.check_status)
    TextView checkStatus;
    @Bind(R.id.prescription_num)
    TextView prescriptionNum;
    @Bind(R.id.patient_name)
    TextView patientName;
    @Bind(R.id.view_info)
    TextView viewInfo;
    @Bind(R.id.hospital_name)
    TextView hospitalName;
    @Bind(R.id.money_num)
    TextView moneyNum;
    @Bind(R.id.diagnostic_info)
    TextView diagnosticInfo;
    @Bind(R.id.medicine_list)
    ListView medicineList;
    @Bind(R.id.check_btn)
    Button checkBtn;

    /**
     * Each instance of this screen holds its own dialog reference; the reply
     * handlers check it for null before dismissing.
     */
    private AlertDialog dlg;
    /**
     * These are looked up afresh each time showConfirmDialog runs and are null until then. That is
     * why subNo, handler_no and showKeyboard test reason for null before reading it.
     */
    private ImageView close_img;
    private EditText reason;
    private Button yes, no;

    private PrescriptionListItemAdapter prescriptionItemAdapter;
    private MedicineResponse medicineResponse;
    /**
     * items and objects are filled in the same loop with one entry each per medicine line. A list
     * position therefore picks both the row the adapter shows from objects and the matching
     * MedicineITEMS in items.
     */
    private List<MedicineITEMS> items = new ArrayList<>();
    private List<MedicineOisPresDetailInfoForContinue> objects = new ArrayList<>();
    /**
     * Set to true when isPresOl is "1". It changes the button label, makes a click call subNo
     * directly without the dialog, and selects the withdraw toasts in handler_no.
     */
    private boolean isKaiFang = false;
    private String state = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prescription_details);
        ButterKnife.bind(this);
        mContext =this;
        // The launching Intent must carry a MedicineResponse under the key "Medicine" whose
        // getOisPresContinue() is non-null; otherwise the getState call below throws.
        Bundle bundle = getIntent().getExtras();
        medicineResponse = (MedicineResponse)bundle.getSerializable("Medicine");
        state = medicineResponse.getOisPresContinue().getState();

        head_title.setText("处方详情");
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //处理List表单
        if(medicineResponse.getPres()!=null && medicineResponse.getPres().size()>0) {
            for (MedicineResponse.Pres pres : medicineResponse.getPres()) {
                if(pres.getOisPresDetailInfoForContinue().size()>0) {
                    for (MedicineOisPresDetailInfoForContinue oisPresDetailInfoForContinue : pres.getOisPresDetailInfoForContinue()) {

                        objects.add(oisPresDetailInfoForContinue);

                        // Copies each line into a MedicineITEMS, the type passed to the
                        // drug-detail screen. JJDW is left empty and YPBM takes the line's presId.
                        MedicineITEMS detailinfo = new MedicineITEMS();

                        detailinfo.setSPM(oisPresDetailInfoForContinue.getMedName());
                        detailinfo.setTYM(oisPresDetailInfoForContinue.getCustomName());
                        detailinfo.setJJDW("");
                        detailinfo.setYBFL(oisPresDetailInfoForContinue.getInsureClass());
                        detailinfo.setYF(oisPresDetailInfoForContinue.getDrugWay());
                        detailinfo.setYL(oisPresDetailInfoForContinue.getDosage());

                        detailinfo.setYPBM(oisPresDetailInfoForContinue.getPresId());

                        detailinfo.setYPGG(oisPresDetailInfoForContinue.getSpec());
                        detailinfo.setYPSL(oisPresDetailInfoForContinue.getQuantity());
                        detailinfo.setYYPC(oisPresDetailInfoForContinue.getUsage());
                        items.add(detailinfo);
                    }
                }
            }
        }

        // The state must be non-null both for getState here and for the equals check further down.
        checkStatus.setText(getState(medicineResponse.getOisPresContinue().getState()));

        // This is the same isPresOl test that sets isKaiFang below. For "1" the number shown is
        // newPresOl; otherwise it is newPresId. Each is passed through a Global null-handling
        // helper.
        if(medicineResponse.getOisPresContinue().getIsPresOl()!=null && medicineResponse.getOisPresContinue().getIsPresOl().equals("1"))
        {
            prescriptionNum.setText(Global.getInstance().Turnnull(medicineResponse.getOisPresContinue().getNewPresOl()));
        }else{
            prescriptionNum.setText(Global.getInstance().Turnnulls(medicineResponse.getOisPresContinue().getNewPresId()));
        }
        patientName.setText(Global.getInstance().Turnnulls(medicineResponse.getOisPresContinue().getPatName()));
        hospitalName.setText(KaiFangTools.getHosName(medicineResponse));
        moneyNum.setText(KaiFangTools.getTotalMoney(medicineResponse.getPres()));
        diagnosticInfo.setText(KaiFangTools.getDiagnosticInfo(medicineResponse));

        prescriptionItemAdapter = new PrescriptionListItemAdapter(objects, mContext);
        medicineList.setAdapter(prescriptionItemAdapter);
        Tools.setListViewHeightBasedOnChildren(medicineList);

        if(medicineResponse.getOisPresContinue().getIsPresOl()!=null && medicineResponse.getOisPresContinue().getIsPresOl().equals("1"))
        {
            isKaiFang = true;
        }else{
            isKaiFang = false;
        }

        // position indexes items, which lines up with the objects list behind the adapter. The
        // chosen entry is sent to DrugDetailsActivity as the "drug" extra.
        medicineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, DrugDetailsActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("drug", (Serializable) items.get(position));
                intent.putExtras(bundle1);
                startActivity(intent);
            }
        });

        viewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The button is shown only for state "0" (待审核 in getState). Every other state hides it, so
        // no request can be started from those screens.
        if(medicineResponse.getOisPresContinue().getState().equals("0")) {
            checkBtn.setVisibility(View.VISIBLE);
        }else{
            checkBtn.setVisibility(View.GONE);
        }

        if(isKaiFang)
           checkBtn.setText("撤销开方");
        else
           checkBtn.setText("审核");
        // Example: isPresOl "1" with state "0" shows 撤销开方, and a click goes straight to subNo with
        // no reason, because the dialog that sets reason never opens on that path. Otherwise the
        // click opens the dialog, which offers subYes or subNo.
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isKaiFang) {
                    subNo();
                }else {
                    showConfirmDialog();
                }
            }
        });

    }

    /**
     * Replies to postNetworkString arrive here with the tag they were sent under, and only the
     * approve and reject tags are matched. ToolAnalysisData.getHandler receives the matching
     * handler and BaseResponse.class as the reply type, and its return value is stored back into
     * the field.
     */
    @Override
    public void parseJson2(int ret_code, JSONObject result, String tag,
                           int action, Object extra) throws JSONException {
        super.parseJson2(ret_code, result, tag, action, extra);
        switch (tag) {
            case "subResult_yes":
                handler_yes = ToolAnalysisData.getHandler(result, handler_yes, "", "", BaseResponse.class, null);
                break;
            case "subResult_no":
                handler_no = ToolAnalysisData.getHandler(result, handler_no, "", "", BaseResponse.class, null);
                break;
        }
    }

    /**
     * Created on the activity's thread, so handleMessage runs there. Every reply first closes the
     * loading dialog opened by subYes. If what is 1 and ret_info is "success", it pushes the
     * approval message, closes the dialog and finishes. Any other ret_info leaves both the dialog
     * and the screen open. If what is not 1, it shows the return code and expects msg.obj to be a
     * non-null BaseResponse.
     */
    private Handler handler_yes = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            if (msg.what == 1) {
                BaseResponse bus = (BaseResponse) msg.obj;
                if(bus.getRet_info()!=null && bus.getRet_info().equals("success")) {
                    Toast.makeText(mContext, "审核提交成功", Toast.LENGTH_SHORT).show();
                    //推送消息
                    MessagePushRequest messagePushRequest = new MessagePushRequest();
                    messagePushRequest.setMsg("您的续方申请已通过，请在24小时内完成支付！");
                    messagePushRequest.setTitle("续方申请通过");
                    subMesPush(messagePushRequest);
                    if (dlg != null) {
                        dlg.dismiss();
                    }
                    finish();
                }else{
                    Toast.makeText(mContext, "审核提交失败", Toast.LENGTH_SHORT).show();
                }
            }else{
                BaseResponse bus = (BaseResponse) msg.obj;
                Toast.makeText(mContext, "审核提交失败,"+bus.getRet_code(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Handles both withdraw and reject replies, told apart by isKaiFang. On success the withdraw
     * path only shows a toast before finishing. The reject path pushes a message to the patient
     * and dismisses the dialog first.
     */
    private Handler handler_no = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            if (msg.what == 1) {
                BaseResponse bus = (BaseResponse) msg.obj;
                if(bus.getRet_info()!=null && bus.getRet_info().equals("success")) {
                    if(isKaiFang){
                        Toast.makeText(mContext, "撤销开方成功", Toast.LENGTH_SHORT).show();

                    }else{
                        Toast.makeText(mContext, "审核提交成功", Toast.LENGTH_SHORT).show();
                        //推送消息
                        MessagePushRequest messagePushRequest = new MessagePushRequest();
                        // When the reason box is non-empty, its text is embedded in the push
                        // message. If the dialog was never shown or the box is empty, the generic
                        // message is sent.
                        if(reason!=null && reason.getText().toString()!=null && !reason.getText().toString().equals(""))
                        {
                            messagePushRequest.setMsg("您的续方申请未通过，原因："+reason.getText().toString()+"。");
                        }else{
                            messagePushRequest.setMsg("您的续方申请未通过。");
                        }
                        messagePushRequest.setTitle("续方申请未通过");
                        subMesPush(messagePushRequest);
                        if (dlg != null) {
                            dlg.dismiss();
                        }
                    }
                    finish();
                }else{
                    Toast.makeText(mContext, "审核提交失败", Toast.LENGTH_SHORT).show();
                }
            }else{
                BaseResponse bus = (BaseResponse) msg.obj;
                if(isKaiFang){
                    Toast.makeText(mContext, "撤销开方失败,"+bus.getRet_code(), Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, "审核提交失败," + bus.getRet_code(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    //同意申请通过
    private void subYes(){
        // The loading dialog opened here is closed in handler_yes when the reply arrives.
        loadingDialog.showDialog(mContext, "正在提交");
        MedicineRequest medicineRequest = new MedicineRequest();
        medicineRequest.setId(medicineResponse.getOisPresContinue().getId());

        // Only the record id is sent, under the ystgsh code, and the reply is matched in
        // parseJson2 by the subResult_yes tag.
        String body = JsonTool.complexMap2JsonM9ByRequest( "ystgsh", medicineRequest);
        postNetworkString(Global.HOST, body, "subResult_yes");
    }

    private void subNo(){
        loadingDialog.showDialog(mContext, "正在提交");
        MedicineRequest medicineRequest = new MedicineRequest();
        medicineRequest.setId(medicineResponse.getOisPresContinue().getId());
        // reason is null unless the dialog has been opened, so a request sent directly from the
        // button carries no reason.
        if(reason!=null)
            medicineRequest.setReason(reason.getText().toString());//申请未通过原因

        String body = JsonTool.complexMap2JsonM9ByRequest( "ysjjsh", medicineRequest);
        postNetworkString(Global.HOST, body, "subResult_no");
    }

    /**
     * Sets fixed pushtype, type and member codes and addresses the message to the patient's ID
     * card from the loaded record, so callers set only the title and text. The JGTS reply tag is
     * not one of the cases in parseJson2.
     */
    private void subMesPush(MessagePushRequest messagePushRequest){
        messagePushRequest.setPushtype("0");
        messagePushRequest.setType("6");
        messagePushRequest.setMember("1");
        messagePushRequest.setIdcard(medicineResponse.getOisPresContinue().getPatIdCard());
        String body = JsonTool.complexMap2JsonM9ByRequest( "YWTS001", messagePushRequest);
        postNetworkString(Global.HOST, body, "JGTS");
    }

    private void showConfirmDialog(){

        // A new dialog is built on every call, replacing dlg and the view fields, so the handlers
        // always dismiss the latest one. show() comes before setContentView so that audit_window
        // replaces the standard AlertDialog content rather than being replaced by it.
        dlg =new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.audit_window);
        // 清除这两个标志，使对话框中的输入框可以弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ADJUST_RESIZE shrinks the window when the keyboard appears, and STATE_HIDDEN keeps the
        // keyboard closed when the dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        close_img = (ImageView) window.findViewById(R.id.close_iv);
        reason = (EditText) window.findViewById(R.id.reason);
        yes = (Button) window.findViewById(R.id.define);
        no = (Button) window.findViewById(R.id.cancel);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Approve ignores the reason box, while reject reads it both in subNo and again in
        // handler_no.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subYes();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subNo();
            }
        });
    }

    /**
     * Does nothing until showConfirmDialog has set reason. After that it makes the box focusable,
     * focuses it, and asks the input method to show the keyboard with no extra flags.
     */
    public void showKeyboard(){
        if(reason!=null) {
            reason.setFocusable(true);
            reason.setFocusableInTouchMode(true);
            reason.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) reason.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(reason, 0);
        }
    }

    /**
     * Maps a status code to its label using the table below. The argument must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    private String getState(String state){
        String mstate="";
        /*
        待审核 0
审核不通过 1
待支付 2
已取消 3
已支付 4
未发药 5
已发药 6
已完成 7
待退药 8
已退药 9
         */

        switch (state){
            case "0":
                mstate="待审核";
                break;
            case "1":
                mstate="审核不通过";
                break;
            case "2":
                mstate="待支付";
                break;
            case "3":
                mstate="已取消";
                break;
            case "4":
                mstate="已支付";
                break;
            case "5":
                mstate="未发药";
                break;
            case "6":
                mstate="已发药";
                break;
            case "7":
                mstate="已完成";
                break;
            case "8":
                mstate="待退药";
                break;
            case "9":
                mstate="已退药";
                break;
        }
        // A code outside "0" to "9" matches no case and returns the empty string, which leaves the
        // status text blank.
        return mstate;
    }


}
