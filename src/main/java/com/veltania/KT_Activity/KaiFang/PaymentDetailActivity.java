/*
 * Shows a prescription bill's details and drives its payment. The bill summary comes from the
 * "pay_bill" and "medicineResponse" intent extras, the item list is fetched with YWZF0003, and the
 * submit button locks the bill with YWZF0004 before any payment. Every request goes out through
 * postNetworkString, and parseJson2 routes each reply by function name to one of three Handlers.
 * The lock reply is stored in lockResponses, which the pay dialog and token listener read, so the
 * dialog is only opened from handler_lock after that field is set. Inside the dialog, the chosen
 * radio button sets trial, isEpay, isNsyxf, wdChannelTypes and Channel, which decide whether
 * pay_tv starts the token keyboard, opens a browser page, posts a credit payment or runs
 * WDPayTool.
 */
package com.veltania.KT_Activity.KaiFang;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.veltania.Entity.FamilyResponse;
import com.veltania.Entity.LockResponse;
import com.veltania.Entity.LockResquest;
import com.veltania.Entity.Order;
import com.veltania.Entity.OrderDetail;
import com.veltania.Entity.OrderDetailResponse;
import com.veltania.Entity.OrderList;
import com.veltania.Entity.PayInterface;
import com.veltania.Entity.TreatPayment;
import com.veltania.Entity.UserBasicinfo;
import com.veltania.Entity.XuFang.MedicineResponse;
import com.veltania.Entity.YWOrderInfoResponse;
import com.veltania.Entity.YWZF0014Request;
import com.veltania.KT_Activity.CardAndFamily.FamilyMemberInfoActivity;
import com.veltania.KT_Activity.PayCheckActivity;
import com.veltania.KT_Activity.PrescriptionInfoActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.activity.R;
import com.veltania.adapter.TreatingPaymentDetailAdapter;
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
import com.veltania.view.EmptyLayout;
import com.veltania.zxing.NoDoubleClickListener;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * mContext, loadingDialog, postNetworkString and the parseJson2 callback used throughout are
 * inherited, not declared here.
 */
public class PaymentDetailActivity extends BaseActivity {

    private LinearLayout head_back;
    private TextView title;
    private TextView zfje_tv, submit_tv, zje_tv, fee_tv;
    private TextView zfje1_tv, zfje2_tv, ybje_tv, znj_tv, order_no_tv, submit_credit_tv;
    private TextView name_tv, paied_or_not;
    /**
     * Payment channel handed to WDPayTool. showPayDialog resets it to alipay each time it opens,
     * and only the radio listener changes it afterwards.
     */
    private WDReqParams.WDChannelTypes wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
    /**
     * Reply of the YWZF0004 lock, set in handler_lock case 1. The pay dialog and the token
     * listener read its bill number, app id, secret, key and order number, so they must not run
     * before a successful lock.
     */
    private LockResponse lockResponses;
    private MedicineResponse medicineResponse;
    private ListView detail_list;
    /**
     * Backing list shared with treatingPaymentDetailAdapter. parseJson2 clears it before each
     * YWZF0003 reply and handle_detail refills it, so the adapter must be notified after every
     * change.
     */
    private List<OrderDetailResponse> DetailResponse = new ArrayList<>();
    private EmptyLayout error_layout;
    private String org_code;

    private TreatingPaymentDetailAdapter treatingPaymentDetailAdapter;
    private List<YWOrderInfoResponse> ywOrderInfoResponse;
    /**
     * ZFJE, ZFJE2 and YBJE hold amounts as text and are passed to Float.parseFloat, so they must
     * be numeric strings.
     */
    private String DJSB, ZFJE, ZJE, SBZT, ZFJE2, YBJE, order_type, card_type;
    private String DJZT, order_no, isCreditOrder = "", DJZT_credit, brxm;
    private MediaPlayer mediaPlayer;
    private String DJLX, FYBH, kh, klx;
    private String appid, appsecret;
    private UserBasicinfo certifiedUser;
    private String card_no, idcard, idcode;
    /**
     * Static weak reference, so finishActivity can close the live instance from another screen
     * without the static field keeping the activity alive.
     */
    private static WeakReference<PaymentDetailActivity> paymentDetailActivity;
    /**
     * Created lazily on the first token payment and then reused, so the token listener is attached
     * once.
     */
    TokenApi api;

    /**
     * pay_tv reads this flag to choose the token keyboard path. showPayDialog resets it to false,
     * and the radio listener sets it true only for check_medical.
     */
    private boolean trial = false;
    /**
     * isEpay and isNsyxf are cleared together by the radio listener before at most one of them is
     * set.
     */
    private boolean isEpay = false;
    private Boolean isNsyxf = false;

    /**
     * Two-decimal formatter for amounts; for example, "5" becomes "5.00" and "3.1" becomes "3.10".
     */
    DecimalFormat fnum = new DecimalFormat("0.00");
    /**
     * Channel name sent in the YWZF0014 report. For the alipay and wepay choices, the radio
     * listener keeps it in step with wdChannelTypes.
     */
    String Channel ="alipay_appand";

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.treatpayment_detail2);
        mContext = this;
        // Stored before any request, so finishActivity works even while the bill is still loading.
        paymentDetailActivity = new WeakReference<PaymentDetailActivity>(this);
        // bindViews must run before buildRequest, because buildRequest reads order_no, which
        // bindViews takes from the intent.
        bindViews();
        subdetail(buildRequest());
    }


    /**
     * Reads the bill from the intent and fills the summary views, using only the first pay_bill
     * entry. medicineResponse must be present because org_code is read from it unconditionally,
     * and each amount string must be set and numeric, since Float.parseFloat throws on null or
     * non-numeric text.
     */
    private void bindViews() {


        ywOrderInfoResponse = (List<YWOrderInfoResponse>) getIntent().getSerializableExtra("pay_bill");
        medicineResponse = (MedicineResponse) getIntent().getSerializableExtra("medicineResponse");

        // When pay_bill is missing or empty, DJZT, order_no and the amounts all stay null.
        if (ywOrderInfoResponse != null && ywOrderInfoResponse.size() > 0) {
            DJZT = ywOrderInfoResponse.get(0).getStatus();
            order_no = ywOrderInfoResponse.get(0).getOrder_no();
            ZFJE = ywOrderInfoResponse.get(0).getFee_self_amt();
            ZFJE2 = ywOrderInfoResponse.get(0).getFee_zfamt();
            YBJE = ywOrderInfoResponse.get(0).getFee_ybamt();

            order_type = ywOrderInfoResponse.get(0).getOrder_type();

            card_no = ywOrderInfoResponse.get(0).getCard_no();
            card_type = ywOrderInfoResponse.get(0).getCard_type();

        }

        brxm = KaiFangTools.getPatName(medicineResponse);
        idcard = KaiFangTools.getPatIdcard(medicineResponse);
        // Branch code reused as org_code in the lock request, the credit payment and the balance
        // payment.
        org_code = medicineResponse.getOisPresContinue().getBranchCode();


        title = (TextView) findViewById(R.id.head_title);
        title.setText("账单详情");

        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        detail_list = (ListView) findViewById(R.id.ls_payproject);
        treatingPaymentDetailAdapter = new TreatingPaymentDetailAdapter(mContext, R.layout.treatpamentdetail_item, DetailResponse);
        detail_list.setAdapter(treatingPaymentDetailAdapter);

        zfje1_tv = (TextView) findViewById(R.id.zfje1_tv);
        zfje2_tv = (TextView) findViewById(R.id.zfje2_tv);

        submit_tv = (TextView) findViewById(R.id.submit_tv);
        // Payment is offered only when the status is "99". Any other or missing status hides the
        // button, so no lock request can be sent.
        if (DJZT != null && DJZT.equals("99")) {
            submit_tv.setVisibility(View.VISIBLE);
            // NoDoubleClickListener filters repeated taps, so one tap sends one lock request.
            submit_tv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    loadingDialog.showDialog(mContext);
                    subLock(LockOrder());
                }
            });
        } else {
            submit_tv.setVisibility(View.GONE);
        }

        fee_tv = (TextView) findViewById(R.id.fee_tv);
        paied_or_not = (TextView) findViewById(R.id.paied_or_not);
        // The status text comes from Tools.DDZT applied to the raw DJZT code.
        paied_or_not.setText(Tools.DDZT(DJZT));
        order_no_tv = (TextView) findViewById(R.id.order_no_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        ybje_tv = (TextView) findViewById(R.id.ybje_tv);

        zfje1_tv.setText(fnum.format(Float.parseFloat(ZFJE)) + "元");
        zfje2_tv.setText(fnum.format(Float.parseFloat(ZFJE2)) + "元");
        ybje_tv.setText(fnum.format(Float.parseFloat(YBJE)) + "元");
        // fee_tv shows ZFJE2, the same amount that is later locked and paid, not ZFJE.
        fee_tv.setText(fnum.format(Float.parseFloat(ZFJE2)) + "元");


        order_no_tv = (TextView) findViewById(R.id.order_no_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        name_tv.setText(brxm);
        order_no_tv.setText(order_no);





    }

    /**
     * Posts the lock under function name YWZF0004; parseJson2 routes its reply to handler_lock.
     */
    private void subLock(LockResquest resquest) {
        loadingDialog.showDialog(mContext,"账单锁定中...");
        String json = JsonTool.complexMap2JsonM9ByRequest("YWZF0004", resquest);
        postNetworkString(Global.HOST, json, "YWZF0004");
    }


    /**
     * Shows the loading state, which handle_detail later replaces with either the list or the
     * no-data view.
     */
    private void subdetail(TreatPayment treatPayment) {
        error_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String json = JsonTool.complexMap2JsonM9ByRequest("YWZF0003", treatPayment);
        postNetworkString(Global.HOST, json, "YWZF0003");
    }

    /**
     * Reports a finished channel payment and is called from the Pay callback after a success code.
     * parseJson2 has no case for YWZF0014, so its reply is not acted on here.
     */
    private void subYWZF0014(YWZF0014Request YWZF0014Req) {
        String json = JsonTool.complexMap2JsonM9ByRequest("YWZF0014", YWZF0014Req);
        postNetworkString(Global.HOST, json, "YWZF0014");
    }

    //信用就诊支付
    public void subCreditPay(String brxm, String idcard, String kh, String billNo, String amount, String status, String orgCode) {
        // Called from the pay dialog's confirm button with card_no as the card and "2" as the
        // status. The loading dialog stays open until handler_creditPay closes it.
        loadingDialog.showDialog(mContext);
        CreditPayOrder creditPayOrder = new CreditPayOrder(brxm, idcard, kh, billNo, amount, status, orgCode);
        String json = JsonTool.complexMap2JsonM9ByRequest("creditPayOrder", creditPayOrder);
        postNetworkString(Global.HOST, json, "creditPayOrder");
    }


    @Override
    public void parseJson2(int ret_code, JSONObject jsonObject, String functionName, int maxPage, Object extraArgs) throws JSONException {
        // Only YWZF0003, YWZF0004 and creditPayOrder replies are routed; others, such as SG0020,
        // fall through without action. Each handler is passed to ToolAnalysisData.getHandler, and
        // the result is stored back into the same field.
        switch (functionName) {
            case "YWZF0003":
                // Cleared before parsing, so a repeated YWZF0003 reply replaces the list rather
                // than appending to it.
                DetailResponse.clear();
                handle_detail = ToolAnalysisData.getHandler(jsonObject, handle_detail, "details", "detail", OrderDetailResponse.class, DetailResponse);
                break;
            case "YWZF0004":
                handler_lock = ToolAnalysisData.getHandler(jsonObject, handler_lock, "", "", LockResponse.class, null);
                break;
            case "creditPayOrder":
                handler_creditPay = ToolAnalysisData.getHandler(jsonObject, handler_creditPay, "", "", BaseResponse.class, null);
                break;


        }
    }

    /**
     * Overwrites the certified user's member number and token with the stored ones and sends
     * SG0020. It is called from the authorisation prompt when the returned band flag is set and
     * not "Y".
     */
    private void sub_info_20(UserBasicinfo u) {
        u.setMember_num(Global.getInstance().getProperty("user.member_num"));
        u.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0020", u);
        postNetworkString(Global.HOST, json, "SG0020");

    }


    /**
     * Needs order_no from bindViews; with no pay_bill extra, the request carries a null order
     * number.
     */
    public TreatPayment buildRequest() {
        TreatPayment treatPayment = new TreatPayment();
        treatPayment.setMember_num(Global.getInstance().getProperty("user.member_num"));
        treatPayment.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        treatPayment.setOrder_no(order_no);
        return treatPayment;
    }

    /**
     * Locks a single order: one OrderDetail carries order_no, and total_amount is ZFJE2 formatted
     * to two decimals, so "8.5" becomes "8.50".
     */
    public LockResquest LockOrder() {

        LockResquest request = new LockResquest();
        request.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        request.setMember_num(Global.getInstance().getProperty("user.member_num"));
        request.setOrg_code(org_code);
        request.setTotal_amount(fnum.format(Float.parseFloat(ZFJE2)));
        OrderDetail orderDetail = new OrderDetail();
        ArrayList<OrderDetail> details = new ArrayList<>();
        details.add(orderDetail);

        // The detail object is already in the list, so setting its order number after the add
        // still reaches the request.
        orderDetail.setOrder_no(order_no);

        request.setDetail(details);
        return request;

    }

    /**
     * Hands a channel payment to WDPayTool using the lock's app credentials, with the amount
     * converted to whole hundredths. A "success" callback reports the payment with YWZF0014 and
     * closes this screen and PrescriptionInfoActivity; any other code only closes the loading
     * dialog.
     */
    private void Pay(String appid, String appsecret, String apikey, String order_number, String account, String bill_no,String Channel) {

        loadingDialog.showDialog(mContext, "请求中");

        Order order = new Order();
        ArrayList<OrderList> orderLists = new ArrayList<>();
        OrderList orderList = new OrderList();
        orderList.setSumMoney(account);
        orderList.setOrderNo(order_number);
        String createTime = DateUtil.currentTime2();
        orderList.setCreateTime(createTime);
        orderLists.add(orderList);
        order.setOrderList(orderLists);
        JSON.toJSONString(order);
        // account is scaled and rounded first, so "12.30" gives 1230.0; the second Math.round
        // turns that double into the long 1230 used as billTotalFee.
        double change = Math.round(Double.parseDouble(account) * 100);
        Long billTotalFee = Math.round(change);
        PayInterface callback = new PayInterface() {
            @Override
            public void callback(String code) {
                loadingDialog.closeDialog();
                if(code!=null&&code.equals("success")) {
                    YWZF0014Request YWZF0014Req = new YWZF0014Request();
                    // The reported amount is the same hundredths value given to WDPayTool, not the
                    // decimal ZFJE2.
                    YWZF0014Req.setAmount(String.valueOf(billTotalFee));
                    YWZF0014Req.setChannel(Channel);
                    YWZF0014Req.setOrder_no(bill_no);
                    YWZF0014Req.setPaytype("appand");
                    // finish_date uses the yyyyMMddHHmmss pattern, while timestamp is milliseconds
                    // since the epoch; both are read when the callback runs.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    String time = String.valueOf(System.currentTimeMillis());
                    String str = simpleDateFormat.format(curDate);
                    YWZF0014Req.setTimestamp(time);
                    YWZF0014Req.setFinish_date(str);
                    subYWZF0014(YWZF0014Req);
                    // The report is posted before finishing, and parseJson2 does not handle its
                    // reply, so closing the screen here drops nothing that is waited for.
                    PaymentDetailActivity.this.finish();
                    PrescriptionInfoActivity.finishActivity();
                }

            }
        };
        // The constructor receives the selected wdChannelTypes, billTotalFee and the bill number,
        // along with callback so the outcome can be acted on.
        WDPayTool pay = new WDPayTool(callback, "", mContext,
                appid,
                appsecret,
                apikey,
                wdChannelTypes,
                billTotalFee,
                bill_no
        );

    }


    /**
     * Builds the payment-method dialog. It resets wdChannelTypes and trial and preselects
     * check_alipay; the radio listener is attached after that preselection, so it runs only for
     * the user's own choices.
     */
    private void showPayDialog() {
        wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // show() comes first because showing the AlertDialog installs its default layout, which
        // the custom layout then replaces.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.paytype_dialog);
        ImageView img_close = (ImageView) window.findViewById(R.id.img_close);
        TextView pay_tv = (TextView) window.findViewById(R.id.pay_tv);
        RadioGroup rg_payment = (RadioGroup) window.findViewById(R.id.rg_payment);
        RadioButton check_medical = (RadioButton) window.findViewById(R.id.check_medical);
        RadioButton check_wx = (RadioButton) window.findViewById(R.id.check_wx);
        RadioButton check_alipay = (RadioButton) window.findViewById(R.id.check_alipay);
        RadioButton check_yl = (RadioButton) window.findViewById(R.id.check_yl);
        RadioButton check_e = (RadioButton) window.findViewById(R.id.check_e);
        RadioButton check_nsxyf = (RadioButton) window.findViewById(R.id.check_nsxyf);

        Drawable img_medical = mContext.getResources().getDrawable(
                R.drawable.payment_yb);

        Drawable payment_alipay = mContext.getResources().getDrawable(
                R.drawable.payment_alipay);

        Drawable payment_wx = mContext.getResources().getDrawable(
                R.drawable.payment_wx);


        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        int width = img_medical.getMinimumWidth();
        int height = img_medical.getMinimumHeight();
        img_medical.setBounds(0, 0, width, height);
        // The alipay and wx icons take the medical icon's size so all rows line up.
        payment_alipay.setBounds(0, 0, img_medical.getMinimumWidth(), img_medical.getMinimumHeight());
        payment_wx.setBounds(0, 0, img_medical.getMinimumWidth(), img_medical.getMinimumHeight());
        Drawable checkbox = mContext.getResources().getDrawable(
                R.drawable.paycheckbox);
        checkbox.setBounds(0, 0, checkbox.getMinimumWidth(), checkbox.getMinimumHeight());

        trial = false;
        if (1 == 0) {
            check_medical.setClickable(true);
            check_medical.setCompoundDrawables(img_medical, null, checkbox, null);
            check_wx.setClickable(false);
            check_wx.setCompoundDrawables(payment_alipay, null, null, null);
            check_alipay.setClickable(false);
            check_alipay.setCompoundDrawables(payment_wx, null, null, null);
        } else {
            // check_medical is made unclickable, and the alipay button is checked as the default.
            check_medical.setClickable(false);
            rg_payment.check(check_alipay.getId());
            check_medical.setCompoundDrawables(img_medical, null, null, null);
        }

        pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When trial is set, the token keyboard is started and its outcome arrives through
                // getTokenListener.
                if (trial) {
                    if (api == null) {
                        api = EPSecurityToken.createTokenAPI();
                        api.setOnGetTokenListener(getTokenListener);
                    }
                    api.setTitle("健康义乌安全键盘");

                    EPUser user = new EPUser();
                    user.idcard = medicineResponse.getOisPresContinue().getPatIdCard();
                    // cardNum drops the first six characters of the first prescription's card
                    // data, so that data must be at least six characters long.
                    user.cardNum = medicineResponse.getPres().get(0).getOisPresInfoForContinue().getCardData().substring(6);
                    user.cardType = "100";
                    user.bankAccount = Global.getInstance().getProperty("user.account");

                    user.name = KaiFangTools.getPatName(PaymentDetailActivity.this.medicineResponse);

                    api.setUser(user);
                    api.start(PaymentDetailActivity.this);
                } else {
                    // isEpay opens BrowserActivity with a page address built from the locked bill
                    // number and ZFJE2.
                    if (isEpay) {
                        Intent intent = new Intent(mContext, BrowserActivity.class);
                        intent.putExtra("url", "https://pay.example:8090/epay/pay?MerSeqNo=" + lockResponses.getBill_no() + "&OrderId=" + lockResponses.getBill_no() + "&TransAmt=" + ZFJE2 + "&TransId=IPER");
                        intent.putExtra("title", "丰收E支付");
                        startActivity(intent);
                    } else if (isNsyxf) {
                        DialogUtil.showMsgDialogCheck(mContext, "支付金额", ZFJE2 + "元", "取消", "确认支付", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtil.hideCinfirmDialogS();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                subCreditPay(brxm, idcard, card_no, lockResponses.getBill_no(), ZFJE2, "2", org_code);
                            }
                        });
                    } else {
                        // Default path: a channel payment using the app id, secret, key and order
                        // number from the lock reply, plus the Channel chosen in the dialog.
                        Pay(lockResponses.getApp_id(), lockResponses.getApp_secret(), lockResponses.getApikey(), lockResponses.getOrder_no(), ZFJE2, lockResponses.getBill_no(),Channel);

                    }
                }

                // The dialog is dismissed after every path, including the keyboard and browser
                // starts.
                dlg.dismiss();
            }
        });

        rg_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both flags are cleared first, so at most one of them is set for the current
                // choice.
                isEpay = false;
                isNsyxf = false;
                if (group.getCheckedRadioButtonId() == check_alipay.getId()) {
                    trial = false;
                    wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
                    Channel ="alipay_appand";
                } else if (group.getCheckedRadioButtonId() == check_wx.getId()) {
                    trial = false;
                    wdChannelTypes = WDReqParams.WDChannelTypes.wepay;
                    Channel ="wepay_appand";
                } else if (group.getCheckedRadioButtonId() == check_yl.getId()) {
                    trial = false;
                } else if (group.getCheckedRadioButtonId() == check_medical.getId()) {
                    trial = true;
                } else if (group.getCheckedRadioButtonId() == check_e.getId()) {
                    trial = false;
                    isEpay = true;
                } else if (group.getCheckedRadioButtonId() == check_nsxyf.getId()) {
                    trial = false;
                    isNsyxf = true;
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });


    }


    /**
     * Handles parsed YWZF0003 results. what 1 carries the item list and 3 empties it; any other
     * code shows the no-data view and logs ret_info unless it is the success text. After each
     * change, the list view's height is recomputed from its children.
     */
    private Handler handle_detail = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    List<OrderDetailResponse> ddList = (List<OrderDetailResponse>) msg.obj;
                    DetailResponse.addAll(ddList);
                    treatingPaymentDetailAdapter.notifyDataSetChanged();
                    Tools.setListViewHeightBasedOnChildren(detail_list);

                    break;

                case 3:
                    error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    DetailResponse.clear();
                    treatingPaymentDetailAdapter.notifyDataSetChanged();
                    Tools.setListViewHeightBasedOnChildren(detail_list);
                    break;


                default:
                    error_layout.setErrorType(EmptyLayout.NODATA);
                    // For unmatched codes, msg.obj is taken as a BaseResponse with a non-null
                    // ret_info.
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if (!baseResponse.getRet_info().equals("成功")) {
                        Log.i("json_error", baseResponse.getRet_info());
                    }
                    break;

            }


        }
    };


    /**
     * Handles the YWZF0004 reply and closes the loading dialog for every message. what 1002 shows
     * the service-error text; 5 and unmatched codes show ret_info unless it is the text "null" or
     * the success text; 2001 hands the screen to Util.LogoutListener; 1 stores the lock and picks
     * the next step.
     */
    private Handler handler_lock = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            switch (msg.what) {

                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;

                case 5:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if (!baseResponse.getRet_info().equals("null") && !baseResponse.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2001:
                    Util.LogoutListener(PaymentDetailActivity.this);
                    break;

                case 1:
                    LockResponse lockResponse = (LockResponse) msg.obj;
                    lockResponses = lockResponse;
                    appid = lockResponses.getApp_id();
                    appsecret = lockResponses.getApp_secret();
                    lockResponses.getApikey();

                    // Without the lock's app id and secret no payment can be made, so the user is
                    // asked to retry.
                    if (appid == null || appsecret == null) {
                        MyApplication.showToast("请重试，网络异常");
                    } else {
                        // For order_type "01", the card type decides: "01" needs user.band_flag
                        // "Y" before the dialog opens, "02" opens it directly, and any other type
                        // is refused. Every other order type opens the dialog directly.
                        if (order_type != null && order_type.equals("01")) {
                            if (card_type != null && card_type.equals("01")) {
                                if (Global.getInstance().getProperty("user.band_flag") != null && Global.getInstance().getProperty("user.band_flag").equals("Y")) {

                                    trial = true;
                                    showPayDialog();
                                } else {
                                    DialogUtil.showConfirmDialogS4(mContext, "您的医保支付未授权，请前往认证", "去认证", "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // The familyMember extra must be present here. A
                                            // non-empty qq_id leads to FamilyMemberInfoActivity
                                            // with request code 1; otherwise the user is certified
                                            // through MedicalInsuranceCertification.
                                            FamilyResponse familyMember = (FamilyResponse) getIntent().getSerializableExtra("familyMember");
                                            if (familyMember.getQq_id() != null && !familyMember.getQq_id().equals("")) {
                                                Intent intent = new Intent(mContext, FamilyMemberInfoActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("familyMember", (FamilyResponse) getIntent().getSerializableExtra("familyMember"));
                                                intent.putExtras(bundle);
                                                intent.putExtra("flag_from", "MergeBill");
                                                startActivityForResult(intent, 1);
                                            } else {
                                                certifiedUser = MedicalInsuranceCertification.Certification(mContext);

                                                if (certifiedUser.getBand_flag() != null && !certifiedUser.getBand_flag().equals("Y")) {
                                                    sub_info_20(certifiedUser);
                                                }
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

                            } else if (card_type != null && card_type.equals("02")) {
                                trial = false;
                                showPayDialog();
                            } else {
                                Toast.makeText(mContext, "暂不支持无卡支付", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showPayDialog();
                        }
                    }
                    break;

                default:
                    BaseResponse response = (BaseResponse) msg.obj;
                    if (!response.getRet_info().equals("null") && !response.getRet_info().equals("成功")) {
                        Toast.makeText(mContext, response.getRet_info(), Toast.LENGTH_SHORT).show();
                        Log.i("锁定账单返回：", response.getRet_info());
                    }
                    break;

            }
        }
    };

    /**
     * Handles the creditPayOrder reply and hides both dialogs first. what 1 then closes this
     * screen and PrescriptionInfoActivity, and any other code shows ret_info.
     */
    private Handler handler_creditPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DialogUtil.hideCinfirmDialogS();
            loadingDialog.closeDialog();
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                    PrescriptionInfoActivity.finishActivity();
                    break;
                default:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Receives callbacks from the token API started by pay_tv. onLoading shows the loading dialog,
     * onSuccess carries the token on to PayCheckActivity, and the other callbacks close the dialog
     * and tell the user.
     */
    OnGetTokenListener getTokenListener = new OnGetTokenListener() {

        /**
         *
         * 获取令牌中，你需要显示加载的Dialog
         *
         * */
        @Override
        public void onLoading() {

            loadingDialog.showDialog(mContext, "数据请求中");

        }

        /**
         *
         * 获取成功，返回相应的令牌类型 与值
         *
         * @param tokenType  令牌类型
         * @param token  令牌值
         *
         * */
        @Override
        public void onSuccess(int tokenType, String token) {
            loadingDialog.closeDialog();
            Log.i("令牌类型[" + tokenType + "]", "值：***");
            Intent intent = new Intent(mContext, PayCheckActivity.class);


            // BalancePay carries the token, branch, current time, the single order detail from
            // getBalancePayList and body_type "01". PayCheckActivity also receives lockResponses,
            // so the lock must have succeeded first.
            BalancePay balancePay = new BalancePay();

            balancePay.setToken(token);
            balancePay.setOrg_code(org_code);
            balancePay.setAdvice_datetime(DateUtil.currentTime2());
            balancePay.setDetails(getBalancePayList());
            balancePay.setBody_type("01");
            Bundle bundle = new Bundle();
            bundle.putSerializable("balancePay", balancePay);
            bundle.putSerializable("lockResponse", lockResponses);
            intent.putExtras(bundle);
            PaymentDetailActivity.this.startActivity(intent);


        }


        /**
         *
         * 令牌获取被取消
         *
         * */
        @Override
        public void onBack() {
            loadingDialog.closeDialog();
            Toast.makeText(mContext, "已取消密码输入" ,Toast.LENGTH_SHORT).show();

        }


        /**
         *
         * 令牌获取失败
         *
         * @param errorCode  错误代码
         * @param errorMessage 错误信息描述
         *
         * */
        @Override
        public void onFailure(@ErrorCode String errorCode, String errorMessage) {
            loadingDialog.closeDialog();
            Toast.makeText(mContext, errorMessage ,Toast.LENGTH_SHORT).show();
            Log.i("异常[" + errorCode + "]", errorMessage);

        }


    };

    /**
     * Builds a one-entry list from the first pay_bill order, pairing its order number with its
     * his_ordno, so pay_bill must be non-empty.
     */
    private ArrayList<BalancePayDetail> getBalancePayList() {
        ArrayList<BalancePayDetail> balancePayDetails = new ArrayList<>();
        BalancePayDetail balancePayDetail = new BalancePayDetail();

        balancePayDetail.setOrder_no(ywOrderInfoResponse.get(0).getOrder_no());
        balancePayDetail.setHis_ordno(ywOrderInfoResponse.get(0).getHis_ordno());
        balancePayDetails.add(balancePayDetail);
        return balancePayDetails;
    }

    /**
     * Lets other screens close the current instance. It does nothing when no instance was created
     * or the referenced one has been collected.
     */
    public static void finishActivity() {
        if (paymentDetailActivity != null && paymentDetailActivity.get() != null) {
            paymentDetailActivity.get().finish();
        }
    }
}
