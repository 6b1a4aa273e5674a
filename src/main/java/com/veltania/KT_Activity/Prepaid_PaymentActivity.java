/*
 * Shows an inpatient's hospital stay details and lets the user top up the prepaid deposit for that
 * stay through one of several payment paths. onCreate reads the visit serial number, org code and
 * org name from the Intent, then posts a YWZF0011 request; parseJson2 routes the reply to
 * handler_YWZF11, which fills the views and keeps the patient name and ID fields in memory.
 * Submitting checks the discharge date and the amount, asks for confirmation, and then
 * showPayDialog sets the channel flags. Its pay button posts YWZF0006, and handler_YWZF06 uses
 * those flags to open a browser page, call creditPayOrder, or run Pay, which on success posts
 * YWZF0014. money_num, Channel, wdChannelTypes, isEpay and isNsyxf are shared between these steps
 * and are read only when the reply arrives.
 */
package com.veltania.KT_Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.wd.checkout.api.WDReqParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.CreditPayOrder;
import com.veltania.Entity.Hospitalization_listRes;
import com.veltania.Entity.LockResponse;
import com.veltania.Entity.Order;
import com.veltania.Entity.OrderList;
import com.veltania.Entity.PayInterface;
import com.veltania.Entity.YWZF0014Request;
import com.veltania.Entity.YWZFZhuyuanRequest;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.KT_Activity.slides.Merge_billsActivity;
import com.veltania.activity.R;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;
import com.veltania.tools.ToolPay.WDPayTool;
import com.veltania.tools.Tools;
import com.veltania.tools.Util;
import com.veltania.util.DialogUtil;
import com.veltania.view.EmptyLayout;
import com.veltania.view.RadioGroupEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;

public class Prepaid_PaymentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    protected EmptyLayout empty_layout;

    private TextView name; // 姓名
    private TextView type;
    private TextView doc_name; // 就诊流水号
    private TextView treatcard_type; // 就诊卡类型
    private TextView treatcard_num; // 就诊卡号
    private TextView card_type; // 证件类型
    private String id_type; // 证件类型
    private TextView card_num; // 证件号
    private String id_no; //证件号
    private String brxm; // 病人姓名
    private TextView area; // 病区
    private TextView bed_num; // 床号
    private TextView in_hos_date; // 入院时间
    private TextView leave_hosp_date; // 出院时间
    private TextView balance_tv; // 当前余额
    private TextView submit_tv; // 充值
    private TextView head_title;
    private ImageView back;
    private EditText paynum_tv;
    private RadioGroupEx radioGroupEx;
    private RadioButton RB_500, RB_1000, RB_1500, RB_2000; // 充值金额选择
    private String money_num; //充值金额
    private String jzlsh;//就诊流水号
    private String org_code;
    private String billTotalFee;

    private String org_name;
    /**
     * Paired with Channel: both start on the alipay values and are reset together in
     * showPayDialog, so the SDK channel type and the channel string sent to YWZF0014 stay in step.
     */
    private WDReqParams.WDChannelTypes wdChannelTypes = WDReqParams.WDChannelTypes.alipay;

    /**
     * Starts as an empty object rather than null, so the confirm dialog can read getRysj() even if
     * the YWZF0011 reply has not arrived yet; it is replaced by the response in handler_YWZF11.
     */
    private Hospitalization_listRes obj = new Hospitalization_listRes();
    String Channel = "alipay_appand";//支付渠道
    /**
     * isEpay and isNsyxf are never both true: showPayDialog and its listener clear both before
     * setting at most one, and handler_YWZF06 checks isEpay first.
     */
    private boolean isEpay = false;//是否是农商行E支付

    private Boolean isNsyxf = false;//是否是农商行医信付


    /**
     * BindView must run before subYWZF0011 because it reads jzlsh and org_code from the Intent,
     * and the request is built from those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepaid_payment);
        mContext = this;
        BindView();
        subYWZF0011();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void BindView() {
        //返回键
        back = (ImageView) this.findViewById(R.id.head_back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //头部标题
        head_title = (TextView) this.findViewById(R.id.head_title);
        head_title.setText("预缴金充值");

		/*预加载*/
        empty_layout = (EmptyLayout) findViewById(R.id.empty_layout);

        //获取传递过来的jzlsh、org_code和org_name

        Intent intent = this.getIntent();
        jzlsh = intent.getStringExtra("jzlsh");
        org_code = intent.getStringExtra("org_code");
        org_name = intent.getStringExtra("org_name");

        name = (TextView) this.findViewById(R.id.name);
        type = (TextView) this.findViewById(R.id.type);
        doc_name = (TextView) this.findViewById(R.id.jzlsh);
        treatcard_type = (TextView) this.findViewById(R.id.treatcard_type);
        treatcard_num = (TextView) this.findViewById(R.id.treatcard_num);
        card_type = (TextView) this.findViewById(R.id.card_type);
        card_num = (TextView) this.findViewById(R.id.card_num);
        area = (TextView) this.findViewById(R.id.area);
        bed_num = (TextView) this.findViewById(R.id.bed_num);
        in_hos_date = (TextView) this.findViewById(R.id.in_hos_date);
        leave_hosp_date = (TextView) this.findViewById(R.id.leave_hosp_date);
        balance_tv = (TextView) this.findViewById(R.id.balance_tv);

        RB_500 = (RadioButton) this.findViewById(R.id.rb_500);
        RB_1000 = (RadioButton) this.findViewById(R.id.rb_1000);
        RB_1500 = (RadioButton) this.findViewById(R.id.rb_1500);
        RB_2000 = (RadioButton) this.findViewById(R.id.rb_2000);
        //申明RadioGroup对象
        radioGroupEx = (RadioGroupEx) this.findViewById(R.id.rg);

        radioGroupEx.setOnCheckedChangeListener(this);
        // Default amount used when neither a preset button nor typed text has supplied one.
        money_num = "500";
        paynum_tv = (EditText) this.findViewById(R.id.paynum_tv);

        paynum_tv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Typing a custom amount clears the preset selection. Focusability is turned back
                // on after this because onCheckedChanged turns it off and empties the field
                // whenever the group's selection changes.
                radioGroupEx.clearCheck();
                paynum_tv.setFocusable(true);
                paynum_tv.setFocusableInTouchMode(true);
                paynum_tv.requestFocus();

                InputMethodManager inputMgr =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                // Returning false lets the EditText still handle the touch itself, for example to
                // place the cursor.
                return false;
            }
        });

        paynum_tv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.i("焦点", "获取");
                } else {
                    Log.i("焦点", "失去");
                }
            }
        });
        submit_tv = (TextView) this.findViewById(R.id.submit_tv); //充值确定按钮

        submit_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any non-empty discharge date blocks a top-up. The field is filled by
                // handler_YWZF11 from getCysj(), so a patient who has been discharged only gets
                // the toast.
                if (leave_hosp_date.getText() != null && !leave_hosp_date.getText().toString().equals("")) {
                    Toast.makeText(mContext, "该病人已出院", Toast.LENGTH_SHORT).show();
                } else {
                    // A typed amount wins over the preset: with preset "500" and "800" typed,
                    // money_num becomes "800".
                    if (!paynum_tv.getText().toString().equals("")) {
                        money_num = paynum_tv.getText().toString();
                    }
                    try {
                        // This only checks that the text parses as a double. "abc" shows the toast
                        // and stops here, while "800" or "12.5" moves on to the confirmation
                        // dialog.
                        Double.parseDouble(money_num);
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, "请输入正确的充值金额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DialogUtil.showMsgDialogCheck(mContext, "充值确认", org_name + "\n入院时间：" + Global.getInstance().TurnDate(obj.getRysj())
                            + "\n充值金额：" + money_num + "元", "取消", "充值", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DialogUtil.hideCinfirmDialogS();
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DialogUtil.hideCinfirmDialogS();
                            // The confirm dialog is closed before the payment-type dialog opens,
                            // so only one dialog is shown at a time.
                            showPayDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void parseJson2(int type, JSONObject responseObject, String method,
                           int URLId, Object tag) throws JSONException {
        // Dispatches by request method name. Each branch hands the raw response and target entity
        // class to ToolAnalysisData.getHandler and keeps the returned handler in the matching
        // field.
        if (method.equals("YWZF0006")) {
            handler_YWZF06 = ToolAnalysisData.getHandler(responseObject,
                    handler_YWZF06, null, null, LockResponse.class, null);
        }
        if (method.equals("YWZF0011")) {
            handler_YWZF11 = ToolAnalysisData.getHandler(responseObject,
                    handler_YWZF11, null, null, Hospitalization_listRes.class, null);
        }
        if (method.equals("creditPayOrder")) {
            handler_creditPay = ToolAnalysisData.getHandler(responseObject,
                    handler_creditPay, "", "", BaseResponse.class, null);
        }
    }

    /**
     * 调用预付金充值接口
     */
    private void subYWZF0006() {
        YWZFZhuyuanRequest YWZF0006 = new YWZFZhuyuanRequest();

        // The member number and access token come from the global property store; the other
        // patient fields come from the earlier YWZF0011 reply, so this must run after
        // handler_YWZF11 has succeeded or they stay null.
        YWZF0006.setMember_num(Global.getInstance().getProperty("user.member_num"));
        YWZF0006.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        YWZF0006.setJzlsh(jzlsh);
        YWZF0006.setOrg_code(org_code);
        // The text is read again here because the pay dialog sits between submit and this call.
        if (!paynum_tv.getText().toString().equals("")) {
            money_num = paynum_tv.getText().toString();
        }
        YWZF0006.setYjkczje(money_num);
        YWZF0006.setId_type(id_type);
        YWZF0006.setId_no(id_no);
        YWZF0006.setName(brxm);
        String reqStr = JsonTool.complexMap2JsonM9ByRequest("YWZF0006", YWZF0006);
        postNetworkString(Global.HOST, reqStr, "YWZF0006");
    }

    /**
     * 调用住院信息接口
     */
    private void subYWZF0011() {
        // Only the visit serial number and org code are sent; no member credentials are attached,
        // unlike YWZF0006.
        YWZFZhuyuanRequest YWZF0011 = new YWZFZhuyuanRequest();
        YWZF0011.setJzlsh(jzlsh);
        YWZF0011.setOrg_code(org_code);
        String reqStr = JsonTool.complexMap2JsonM9ByRequest("YWZF0011", YWZF0011);
        postNetworkString(Global.HOST, reqStr, "YWZF0011");
    }

    /**
     * 住院预付金平台对账接口
     */
    private void subYWZF0014(YWZF0014Request YWZF0014) {
        String reqStr = JsonTool.complexMap2JsonM9ByRequest("YWZF0014", YWZF0014);
        postNetworkString(Global.HOST, reqStr, "YWZF0014");
    }

    /**
     * Shows the loading dialog before posting; handler_creditPay closes it for every result code.
     */
    public void subCreditPay(String brxm, String sfzh, String jzkh, String orderid, String je, String jylb, String org_code) {
        loadingDialog.showDialog(mContext);
        CreditPayOrder model = new CreditPayOrder(brxm, sfzh, jzkh, orderid, je, jylb, org_code);
        String s = JsonTool.complexMap2JsonM9ByRequest("creditPayOrder", model);
        postNetworkString(Global.HOST, s, "creditPayOrder");
    }

    /*预付金充值Handler*/
    private Handler handler_YWZF06 = new Handler() {
        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            // The what codes follow the pattern shared by the other handlers: 1 for success, 2001
            // calls Util.LogoutListener, 1002 shows the generic service error, and anything else
            // is treated as a BaseResponse whose ret_info is shown.
            switch (m.what) {
                case 2001:
                    loadingDialog.closeDialog();
                    Util.LogoutListener(Prepaid_PaymentActivity.this);
                    break;
                case 1:
                    final LockResponse lockResp = (LockResponse) m.obj;
                    // The branch comes from the flags set in showPayDialog at the time pay_tv was
                    // pressed. The E-pay path opens BrowserActivity on a page whose query passes
                    // the bill number as both merchant sequence and order id, and money_num as the
                    // amount.
                    if (isEpay) {
                        Intent i = new Intent(mContext, BrowserActivity.class);
                        i.putExtra("url", "https://pay.example:8090/epay/pay?MerSeqNo=" + lockResp.getBill_no() + "&OrderId=" + lockResp.getBill_no() + "&TransAmt=" + money_num
                                + "&TransId=IPER");
                        i.putExtra("title", "丰收E支付");
                        startActivity(i);
                    } else if (isNsyxf) {
                        DialogUtil.showMsgDialogCheck(mContext, "支付金额", money_num + "元", "取消", "确认支付", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                DialogUtil.hideCinfirmDialogS();
                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Passes the card number from the YWZF0011 response and the bill
                                // number returned by YWZF0006 as the order id, together with
                                // transaction type "3".
                                subCreditPay(brxm, id_no, obj.getCard_no(), lockResp.getBill_no(), money_num, "3", org_code);
                            }
                        });
                    } else {
                        // Channel here is the field value chosen in the pay dialog. The app id,
                        // secret, key and order/bill numbers all come from the YWZF0006 response.
                        Pay(lockResp.getApp_id(), lockResp.getApp_secret(), lockResp.getApikey(), lockResp.getOrder_no(), money_num, lockResp.getBill_no(), Channel);
                    }

                    break;
                case 1002:
                    loadingDialog.closeDialog();
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    loadingDialog.closeDialog();
                    BaseResponse resp7 = (BaseResponse) m.obj;
                    MyApplication.getInstance().showToastShort(resp7.getRet_info());
                    break;
            }
        }
    };
    /*住院信息Handler*/
    private Handler handler_YWZF11 = new Handler() {
        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            switch (m.what) {
                case 2001:
                    Util.LogoutListener(Prepaid_PaymentActivity.this);
                    break;
                case 1:
                    Hospitalization_listRes resp1 = (Hospitalization_listRes) m.obj;
                    // Keeps the whole response for later use by the confirm dialog and the
                    // credit-pay path, as well as filling the views.
                    obj = resp1;
                    name.setText(Global.getInstance().Turnnulls(obj.getName()));
                    // brxm, id_type and id_no are kept as strings because subYWZF0006 sends them
                    // back to the server.
                    brxm = Global.getInstance().Turnnulls(obj.getName());
                    doc_name.setText(Global.getInstance().Turnnulls(obj.getJzlsh()));
                    treatcard_type.setText(Tools.treatcard_type(obj.getCard_type()));
                    treatcard_num.setText(Global.getInstance().Turnnulls(obj.getCard_no()));
                    card_type.setText(Tools.id_type(obj.getId_type()));
                    card_num.setText(Global.getInstance().Turnnulls(obj.getId_no()));
                    id_type = Global.getInstance().Turnnulls(obj.getId_type());
                    id_no = Global.getInstance().Turnnulls(obj.getId_no());
                    area.setText(Global.getInstance().Turnnulls(obj.getOutwardarea()));
                    bed_num.setText(Global.getInstance().Turnnulls(obj.getCwh()));
                    in_hos_date.setText(Global.getInstance().TurnDate(obj.getRysj()));
                    leave_hosp_date.setText(Global.getInstance().TurnDate(obj.getCysj()));
                    balance_tv.setText(Global.getInstance().Turnnulls(obj.getYjjye()));
                    // The empty/loading layout is hidden only on success; the error branches leave
                    // it as it is.
                    empty_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    BaseResponse resp = (BaseResponse) m.obj;
                    MyApplication.getInstance().showToastShort(resp.getRet_info());
                    break;
            }
        }
    };

    /**
     * 显示选择支付方式弹框
     */
    private void showPayDialog() {
        // Resets to the alipay default on every opening, matching check_alipay being checked
        // below, so a choice from an earlier dialog does not carry over.
        wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
        Channel = "alipay_appand";
        isEpay = false;
        isNsyxf = false;
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        // The content is set after show() so the custom layout takes the place of the dialog's
        // default view.
        window.setContentView(R.layout.paytype_dialog);
        //获取按钮
        TextView pay_tv = (TextView) window.findViewById(R.id.pay_tv);
        RadioGroup rg_payment = (RadioGroup) window.findViewById(R.id.rg_payment);
        ImageView img_close = (ImageView) window.findViewById(R.id.img_close);
        TextView prompt_msg = (TextView) window.findViewById(R.id.prompt_msg);
        prompt_msg.setVisibility(View.GONE);
        RadioButton check_medical = (RadioButton) window.findViewById(R.id.check_medical); // 医保
        check_medical.setVisibility(View.GONE);
        final RadioButton check_wx = (RadioButton) window.findViewById(R.id.check_wx); // 微信
        final RadioButton check_alipay = (RadioButton) window.findViewById(R.id.check_alipay); // 支付宝
        final RadioButton check_qq = (RadioButton) window.findViewById(R.id.check_yl); // 银联
        final RadioButton check_e = (RadioButton) window.findViewById(R.id.check_e); // 丰收E支付
        final RadioButton check_nsxyf = (RadioButton) window.findViewById(R.id.check_nsxyf); // 农商行医信付
        check_alipay.setChecked(true);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the request; it is closed by handler_YWZF06 on the error
                // branches, or later by the Pay callback or handler_creditPay.
                loadingDialog.showDialog(Prepaid_PaymentActivity.this);
                subYWZF0006();
                dlg.dismiss();
            }
        });

        rg_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both flags are cleared first so only the newly checked button's path is active.
                // A button that matches none of these, such as check_qq, leaves the flags false
                // and keeps the last channel values.
                isEpay = false;
                isNsyxf = false;
                if (group.getCheckedRadioButtonId() == check_alipay.getId()) {
                    wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
                    Channel = "alipay_appand";//支付渠道
                } else if (group.getCheckedRadioButtonId() == check_wx.getId()) {
                    wdChannelTypes = WDReqParams.WDChannelTypes.wepay;
                    Channel = "wepay_appand";
                } else if (group.getCheckedRadioButtonId() == check_e.getId()) {
                    isEpay = true;
                } else if (group.getCheckedRadioButtonId() == check_nsxyf.getId()) {
                    isNsyxf = true;
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Picking a preset clears and locks the custom amount field, so the preset text becomes
        // the amount unless the user touches the field again.
        paynum_tv.setText("");
        paynum_tv.setFocusable(false);
        paynum_tv.setFocusableInTouchMode(false);
        paynum_tv.clearFocus();
        // Every child is cast to RadioButton, so the group may hold only RadioButtons. All buttons
        // are reset to black and the checked one turns white; its label becomes money_num, e.g. a
        // button showing "1000" sets "1000". When nothing is checked (id -1), no button matches
        // and money_num keeps its previous value.
        for (int i = 0; i < group.getChildCount(); i++) {
            //遍历RadioGroup里面的所用RadioButton
            RadioButton rb = (RadioButton) group.getChildAt(i);
            rb.setTextColor(getResources().getColor(R.color.text_color_black));
            if (group.getCheckedRadioButtonId() == rb.getId()) {
                money_num = String.valueOf(rb.getText());
                rb.setTextColor(getResources().getColor(R.color.white));
            }
        }
        if (!paynum_tv.getText().toString().equals("")) {
            Log.i("money1", money_num);
            money_num = paynum_tv.getText().toString();
            Log.i("money2", money_num);
        }

    }

    /**
     * Builds the order, converts the amount to fen, and hands WDPayTool a callback that reports a
     * successful payment to the platform through YWZF0014.
     */
    private void Pay(String appId, String appSecret, String apiKey, String orderNo,
                     String money, final String bill_no, final String Channel) {
        Order order = new Order();
        ArrayList<OrderList> orderlst = new ArrayList<OrderList>();
        OrderList orderlist = new OrderList();
        orderlist.setSumMoney(money);
        orderlist.setOrderNo(orderNo);
        orderlist.setCreateTime(DateUtil.currentTime2());
        orderlst.add(orderlist);
        order.setOrderList(orderlst);
        JSON.toJSONString(order);
        //账单总金额 （分为单位）
        final Long billTotalFee = Math.round(Double.parseDouble(money) * 100);
        //回调
        PayInterface mpay = new PayInterface() {
            @Override
            public void callback(String result) {
                // The loading dialog is closed for any result; only the exact string "success"
                // leads to the reconciliation request.
                loadingDialog.closeDialog();
                if (result != null && result.equals("success")) {//支付成功
                    YWZF0014Request newYWZF0014 = new YWZF0014Request();
                    // The amount is sent in fen (e.g. "50000" for a 500 yuan top-up), and bill_no
                    // from the YWZF0006 response is used as the order number.
                    newYWZF0014.setAmount(String.valueOf(billTotalFee));
                    newYWZF0014.setChannel(Channel);
                    newYWZF0014.setOrder_no(bill_no);
                    newYWZF0014.setPaytype("appand");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date(System.currentTimeMillis());
                    // The timestamp is epoch milliseconds, while finish_date is the same moment as
                    // a 14-digit local time string in 24-hour format.
                    newYWZF0014.setTimestamp(String.valueOf(System.currentTimeMillis()));
                    newYWZF0014.setFinish_date(dateFormat.format(date));
                    subYWZF0014(newYWZF0014);
                }
            }
        };
        // The callback, the credentials from YWZF0006, the SDK channel type and the amount in fen
        // all go to the WDPayTool constructor.
        new WDPayTool(mpay, "", mContext, appId, appSecret, apiKey, wdChannelTypes,
                billTotalFee, bill_no);
    }

    private Handler handler_creditPay = new Handler() {
        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            // Both the confirm dialog and the loading dialog are closed before the result is
            // checked, so neither stays open after a success or a failure.
            DialogUtil.hideCinfirmDialogS();
            loadingDialog.closeDialog();
            switch (m.what) {
                case 1:
                    Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    // On success the static finishActivity on Merge_billsActivity is called as
                    // well as showing the toast.
                    Merge_billsActivity.finishActivity();
                    break;
                default:
                    BaseResponse resp = (BaseResponse) m.obj;
                    Toast.makeText(mContext, resp.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, including back, closes the loading dialog first, then default key
        // handling runs; the null check covers presses before the dialog exists.
        if (loadingDialog != null)
            loadingDialog.closeDialog();
        return super.onKeyDown(keyCode, event);
    }

}
