/*
 * Shows one payable bill passed in through the intent, loads its fee items from the server, and
 * lets the user lock the bill and pay it through one of several channels. onCreate fills the views
 * from the "pay_bill" and "current_Response" extras, then posts a YWZF0003 request. parseJson2
 * routes each reply by the same request code to ToolAnalysisData.getHandler together with the
 * matching Handler, whose handleMessage updates the screen. Pressing pay posts YWZF0004 to lock
 * the bill, and showPayDialog is opened only from the lock reply handler, so a payment can start
 * only after a successful lock. The chosen channel is kept in the shared fields trial, isEpay,
 * isNsyxf, wdChannelTypes and Channel, which the confirm click reads to pick the token keyboard, a
 * browser page, a credit-pay request or the third-party Pay flow.
 */
package com.veltania.KT_Activity;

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
import com.veltania.Entity.YWOrderInfoResponse;
import com.veltania.Entity.YWZF0014Request;
import com.veltania.KT_Activity.CardAndFamily.FamilyMemberInfoActivity;
import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.KT_Activity.slides.Merge_billsActivity;
import com.veltania.activity.R;
import com.veltania.adapter.TreatingPaymentDetailAdapter;
import com.veltania.tools.DateUtil;
import com.veltania.tools.JsonTool;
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
 * Keeps the bill from the previous screen and the later lock reply in fields, so that the network
 * handlers and dialog listeners can read them long after the request that produced them.
 */
public class TreatingPaymentDetailActivity extends BaseActivity {
    private TextView title,zfje1_tv,zfje2_tv,ybje_tv,fee_tv,paied_or_not,order_no_tv,name_tv,zfje_tv,zje_tv;
    private LinearLayout head_back;
    private ListView detail_list;
    /**
     * order_no is the bill number from pay_bill and is sent in both the detail and lock requests.
     * ZJE is read from fee_zfamt and becomes the lock total.
     */
    private String order_no,ZJE; //订单编号
    /**
     * DJZT decides whether the pay button appears. ZFJE2 is the same fee_zfamt value and is the
     * amount charged by the e-pay, credit and third-party paths.
     */
    private String ZFJE,DJZT,ZFJE2,DJZT_credit;//自费金额及订单状态
    /**
     * brxm and org_code come from current_Response. org_code is sent with the lock and credit-pay
     * requests.
     */
    private String brxm,org_code;//就诊患者的姓名,
    private String idcode,klx,kh;//卡号，卡类型，卡号
    /**
     * card_type chooses the branch in the lock handler for outpatient orders. card_no is sent with
     * credit pay.
     */
    private String order_type,card_no,card_type;

    /**
     * Channel type passed to WDPayTool. It is reset to alipay each time the pay dialog opens and
     * is then changed by the radio group.
     */
    private WDReqParams.WDChannelTypes wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
    private TextView submit_tv,submit_credit_tv,znj_tv;
    /**
     * Backing list shared with the adapter. The detail handler changes it in place and then
     * notifies the adapter, so it must never be reassigned.
     */
    private List<OrderDetailResponse> DetailResponse=new ArrayList<OrderDetailResponse>();
    private EmptyLayout error_layout;
    /**
     * Replaced in bindViews by the intent extra. Its bindflag and account are updated after
     * certification, and the lock handler reads them on the next attempt.
     */
    private TreatPayment current_Response=new TreatPayment();
    private TreatingPaymentDetailAdapter treatingPaymentDetailAdapter;
    private MediaPlayer mediaPlayer;
    private String isCreditOrder = "";
    /**
     * When true, the confirm click takes the medical-insurance token path ahead of every other
     * channel.
     */
    private boolean trial = false;  //医保支付
    private boolean isEpay = false;
    private Boolean isNsyxf=false;
    /**
     * Formats amounts to two decimals, e.g. "5" becomes "5.00" and "12.5" becomes "12.50".
     */
    DecimalFormat fnum = new DecimalFormat("0.00");
    private String  DJLX ;//订单类型
    private String  SBZT ;//社保状态
    private String  DJSB ;//科别
    private String  FYBH ;//费用编号
    /**
     * Channel label reported to the server in YWZF0014. The radio listener keeps it in step with
     * wdChannelTypes for the alipay and wechat choices.
     */
    String  Channel = "alipay_appand";
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private UserBasicinfo certifiedUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.treatpayment_detail2);
        mContext = this;
        // Each new instance overwrites the static reference, so finishActivity closes the most
        // recently created screen.
        treatingPaymentDetailActivity = new WeakReference<TreatingPaymentDetailActivity>(this);
        // bindViews must run before buildRequest, because buildRequest reads order_no, which
        // bindViews sets.
        bindViews();
        subdetail(buildRequest());
    }

    private YWOrderInfoResponse ywOrderInfoResponse;
    private void bindViews(){
        // The "pay_bill" extra must be present: every getter below dereferences it straight away.
        ywOrderInfoResponse = (YWOrderInfoResponse) getIntent().getSerializableExtra("pay_bill");
        ZJE=ywOrderInfoResponse.getFee_zfamt();
        DJZT=ywOrderInfoResponse.getStatus();
        DJZT_credit = DJZT;
        order_no = ywOrderInfoResponse.getOrder_no();//从bundle中取出订单号
        ZFJE=ywOrderInfoResponse.getFee_self_amt();//自费金额
        ZFJE2 = ywOrderInfoResponse.getFee_zfamt();
        order_type = ywOrderInfoResponse.getOrder_type();
        card_no = ywOrderInfoResponse.getCard_no();
        card_type = ywOrderInfoResponse.getCard_type();

        current_Response=(TreatPayment) getIntent().getSerializableExtra("current_Response");
        brxm=current_Response.getBrxm();
        org_code = current_Response.getOrg_code();

        title = (TextView)findViewById(R.id.head_title);
        title.setText("账单详情");
        head_back = (LinearLayout)findViewById(R.id.head_back);
        //点击头部返回
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        error_layout=(EmptyLayout)findViewById(R.id.error_layout);

        detail_list=(ListView)findViewById(R.id.ls_payproject);
        treatingPaymentDetailAdapter=new TreatingPaymentDetailAdapter(mContext, R.layout.treatpamentdetail_item, DetailResponse);
        detail_list.setAdapter(treatingPaymentDetailAdapter);

        zfje1_tv=(TextView)findViewById(R.id.zfje1_tv);
        zfje2_tv=(TextView)findViewById(R.id.zfje2_tv);

        submit_tv=(TextView) findViewById(R.id.submit_tv);
        //只有状态为99的账单才显示支付按钮
        if (DJZT != null &&  DJZT.equals("99")) {
            submit_tv.setVisibility(View.VISIBLE);
            submit_tv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The loading dialog opened here is shown again with a message by subLock, and
                    // handler_lock closes it on any reply.
                    loadingDialog.showDialog(mContext);
                    subLock(LockOrder());
                }
            });
        }else{
            submit_tv.setVisibility(View.GONE);
        }
        fee_tv=(TextView)findViewById(R.id.fee_tv);
        paied_or_not=(TextView)findViewById(R.id.paied_or_not);
        paied_or_not.setText(Tools.DDZT(DJZT));

        order_no_tv=(TextView)findViewById(R.id.order_no_tv);
        name_tv=(TextView)findViewById(R.id.name_tv);
        ybje_tv=(TextView)findViewById(R.id.ybje_tv);

        // Each amount must be a numeric string. Float.parseFloat throws on null or non-numeric
        // text and stops onCreate. For example, "12.5" is shown as "12.50元".
        zfje1_tv.setText(fnum.format(Float.parseFloat(ywOrderInfoResponse.getFee_self_amt()))+"元");
        zfje2_tv.setText(fnum.format(Float.parseFloat(ywOrderInfoResponse.getFee_zfamt()))+"元");
        ybje_tv.setText(fnum.format(Float.parseFloat(ywOrderInfoResponse.getFee_ybamt()))+"元");
        fee_tv.setText(fnum.format(Float.parseFloat(ywOrderInfoResponse.getFee_zfamt()))+"元");

        order_no_tv=(TextView)findViewById(R.id.order_no_tv);
        name_tv=(TextView)findViewById(R.id.name_tv);
        name_tv.setText(brxm);
        order_no_tv.setText(order_no);

    }
    /**
     * Posts the lock request. Its reply comes back through parseJson2 under the same "YWZF0004"
     * code and goes to handler_lock.
     */
    private void subLock(LockResquest request) {
        loadingDialog.showDialog(mContext,"账单锁定中...");
        String JsonResult = JsonTool.complexMap2JsonM9ByRequest("YWZF0004",request);
        postNetworkString(Global.HOST, JsonResult, "YWZF0004");
    }
    /**
     * Puts error_layout into its loading state until handle_detail either hides it or switches it
     * to NODATA.
     */
    private void subdetail(TreatPayment responses) {
        error_layout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String JsonResult = JsonTool.complexMap2JsonM9ByRequest("YWZF0003",responses);
        postNetworkString(Global.HOST, JsonResult, "YWZF0003");
    }
    /**
     * Reports a finished third-party payment. Pay calls this and then finishes the screen without
     * waiting for the reply.
     */
    private void subYWZF0014(YWZF0014Request request) {
        String JsonResult = JsonTool.complexMap2JsonM9ByRequest("YWZF0014",request);
        postNetworkString(Global.HOST, JsonResult, "YWZF0014");
    }
    /**
     * Arguments are passed to CreditPayOrder in this order. The reply is routed to
     * handler_creditPay, which closes the loading dialog shown here.
     */
    private void subCreditPay(String patientName, String idcard, String hospitalCardNo, String billNo, String orderPrice, String bankcard, String orgid) {
        loadingDialog.showDialog(mContext);
        CreditPayOrder tmpObj = new CreditPayOrder(patientName, idcard, hospitalCardNo, billNo, orderPrice, bankcard, orgid);
        String JsonResult = JsonTool.complexMap2JsonM9ByRequest("creditPayOrder",tmpObj);
        postNetworkString(Global.HOST, JsonResult, "creditPayOrder");
    }

    @Override
    public void parseJson2(int type, JSONObject json, String urlArr, int requestCode, Object extral) throws JSONException {
        // urlArr is the code given to postNetworkString, so each case must use the same literal as
        // the matching sub method. Codes with no case do nothing here.
        switch(urlArr){
            case "YWZF0003":
                // The list is cleared before parsing, so a repeated detail load replaces the rows
                // instead of appending to them.
                DetailResponse.clear();
                // getHandler is given the reply, the handler, the JSON keys and the item class,
                // and it fills DetailResponse. Its return value replaces the handler field.
                handle_detail = ToolAnalysisData.getHandler(json,handle_detail,"details","detail",OrderDetailResponse.class,DetailResponse);
                break;
            case "YWZF0004":
                handler_lock = ToolAnalysisData.getHandler(json,handler_lock,"","",LockResponse.class,null);
                break;
            case "creditPayOrder":
                handler_creditPay = ToolAnalysisData.getHandler(json,handler_creditPay,"","",BaseResponse.class,null);
                break;
        }
    }

    //接口获取数据
    private Handler handler_lock=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.closeDialog();
            // what 1 carries a LockResponse. Codes 5 and default carry a BaseResponse, 1002 shows
            // a service error and 2001 logs the user out. The loading dialog is closed before any
            // of these.
            switch (msg.what) {
                case 1:
                    // Stored for showPayDialog, whose confirm click reads the bill number, order
                    // number and credentials from it.
                    lockResponses=(LockResponse) msg.obj;
                    appid=lockResponses.getApp_id();
                    appsecret=lockResponses.getApp_secret();
                    lockResponses.getApikey();

                    // Both the app id and the secret are needed to continue. If either is missing
                    // the user is asked to retry and no dialog opens.
                    if (appid != null && appsecret != null) {
                        // Only outpatient orders ("01") go through the card checks. Every other
                        // order type, including null, opens the pay dialog directly.
                        if(ywOrderInfoResponse.getOrder_type()!=null && ywOrderInfoResponse.getOrder_type().equals("01")){//门诊
                            if(card_type!=null && card_type.equals("01")) {
                                // For card type "01", payment continues only when bindflag is "Y".
                                // trial is set before the dialog opens; otherwise the user is
                                // offered certification.
                                if (current_Response.getBindflag()!=null && current_Response.getBindflag().equals("Y")) {
                                    trial = true;
                                    showPayDialog();
                                } else {
                                    DialogUtil.showConfirmDialogS4(mContext, "您的医保支付未授权，请前往认证", "去认证", "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // If the familyMember extra has a non-empty qq_id,
                                            // FamilyMemberInfoActivity opens with request code 1,
                                            // and its result returns in onActivityResult.
                                            // Otherwise certification runs in place, and SG0020 is
                                            // posted when the band flag is present and not "Y".
                                            FamilyResponse familyResponse=(FamilyResponse)getIntent().getSerializableExtra("familyMember");
                                            if(familyResponse.getQq_id()!=null && !familyResponse.getQq_id().equals("")){
                                                Intent intent=new Intent(mContext, FamilyMemberInfoActivity.class);
                                                Bundle bundle=new Bundle();
                                                bundle.putSerializable("familyMember", (FamilyResponse)getIntent().getSerializableExtra("familyMember"));
                                                intent.putExtras(bundle);
                                                intent.putExtra("flag_from","MergeBill");
                                                startActivityForResult(intent, 1);
                                            }else {
                                                certifiedUser = MedicalInsuranceCertification.Certification(mContext);
                                                if(certifiedUser.getBand_flag()!=null && !certifiedUser.getBand_flag().equals("Y")){
                                                    sub_info_20(certifiedUser);
                                                }
                                            }
                                            // The confirm dialog is hidden after either
                                            // certification route has started.
                                            DialogUtil.hideCinfirmDialogS();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DialogUtil.hideCinfirmDialogS();
                                        }
                                    });

                                }
                            } else if(card_type!=null && card_type.equals("02")){
                                // Card type "02" pays without medical insurance.
                                trial = false;
                                showPayDialog();
                            }else{
                                // Any other card type, including null, stops with a toast and no
                                // dialog.
                                Toast.makeText(mContext, "暂不支持无卡支付", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            showPayDialog();
                        }

                    }else{
                        MyApplication.showToast("请重试，网络异常");
                    }
                    break;
                case 5:
                    BaseResponse	baseResponse= (BaseResponse) msg.obj;
                    // The message is skipped when ret_info is the literal text "null" or the
                    // success text. Otherwise the server's message is shown.
                    if(!baseResponse.getRet_info().equals("null") && !baseResponse.getRet_info().equals("成功")){
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1002:
                    Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(TreatingPaymentDetailActivity.this);
                    break;
                default:
                    BaseResponse baseResponses= (BaseResponse) msg.obj;
                    if(!baseResponses.getRet_info().equals("null") && !baseResponses.getRet_info().equals("成功")){
                        Toast.makeText(mContext, baseResponses.getRet_info(), Toast.LENGTH_SHORT).show();
                        Log.i("锁定账单返回：",baseResponses.getRet_info());
                    }
                    break;
            }
        }
    };
    private Handler handle_detail =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // On success the error view is hidden and the parsed rows are appended to the
                    // list, which was already cleared in parseJson2.
                    error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    List<OrderDetailResponse> tmpList=(List<OrderDetailResponse>)msg.obj;
                    DetailResponse.addAll(tmpList);
                    treatingPaymentDetailAdapter.notifyDataSetChanged();
                    // Called after every data change, in both case 1 and case 3, so the list's
                    // layout follows the new row count.
                    Tools.setListViewHeightBasedOnChildren(detail_list);
                    break;
                // Case 3 empties the list but hides the error view, so no NODATA placeholder is
                // shown.
                case 3:
                    error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    DetailResponse.clear();
                    treatingPaymentDetailAdapter.notifyDataSetChanged();
                    Tools.setListViewHeightBasedOnChildren(detail_list);
                    break;
                default:
                    // Any other code switches to the NODATA view and logs ret_info unless it is
                    // the success text.
                    error_layout.setErrorType(EmptyLayout.NODATA);
                    BaseResponse baseResponse= (BaseResponse) msg.obj;
                    if(!baseResponse.getRet_info().equals("成功")){
                        Log.i("json_error", baseResponse.getRet_info());
                    }
                    break;
            }
        }
    };

    private Handler handler_creditPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both the confirm dialog and the loading dialog are closed first, whatever the reply
            // code.
            DialogUtil.hideCinfirmDialogS();
            loadingDialog.closeDialog();
            BaseResponse baseResponse = null;
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    // On success both the merged-bills screen and this one are closed.
                    Merge_billsActivity.finishActivity();
                    finish();
                    break;
                default:
                    baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //医保认证结果
    private Handler handler_info = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The BaseResponse is read before the switch because the default branch shows its
            // ret_info.
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1:
                    Toast.makeText(mContext, "认证成功", Toast.LENGTH_SHORT).show();
                    // certifiedUser was set in the certification click before sub_info_20 ran.
                    // Copying its account and flag lets the next lock reply pass the bindflag
                    // check.
                    current_Response.setAccount(certifiedUser.getAccount());
                    current_Response.setBindflag(certifiedUser.getBand_flag());
                    break;
                default:
                    Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Callbacks from the security-token keyboard. They are attached once, when api is first
     * created in the confirm click.
     */
    OnGetTokenListener getTokenListener = new OnGetTokenListener() {
        @Override
        public void onLoading() {
            //显示loading
            loadingDialog.showDialog(mContext,"数据请求中");
        }

        @Override
        public void onSuccess(int tokenType, String tokenValue) {
            //成功拿到令牌访问token
            loadingDialog.closeDialog();
            Log.i("令牌类型[" + tokenType + "]", "值：" + tokenValue);
            // After the token arrives, a BalancePay is built from the token, the org code, the
            // current time, a one-item detail list and body type "01". It is passed with the lock
            // reply to PayCheckActivity, and this screen stays open.
            Intent intent = new Intent(mContext,PayCheckActivity.class);
            BalancePay balancePay = new BalancePay();
            balancePay.setToken(tokenValue);
            balancePay.setOrg_code(ywOrderInfoResponse.getOrg_code());
            balancePay.setAdvice_datetime(DateUtil.currentTime2());
            balancePay.setDetails(getBalancePayList());
            balancePay.setBody_type("01");
            Bundle localBundle =new Bundle();
            localBundle.putSerializable("balancePay",balancePay);
            localBundle.putSerializable("lockResponse",lockResponses);
            intent.putExtras(localBundle);
            startActivity(intent);
        }

        @Override
        public void onBack() {
            //取消输入密码事件
            loadingDialog.closeDialog();
            // Cancelling the password entry only closes the loading dialog. The bill stays locked
            // and the user can confirm again.
            Toast.makeText(mContext,"已取消密码输入",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(@ErrorCode String errorCode, String errorMsg) {
            //错误结果
            loadingDialog.closeDialog();
            // The keyboard's error text is shown as is, and the code is written to the log.
            Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
            Log.i("异常["+errorCode+"]", errorMsg);
        }
    };
    /**
     * Adds the member number and access token from Global to the certified user before posting
     * SG0020.
     */
    private void sub_info_20(UserBasicinfo ub) {
        ub.setMember_num(Global.getInstance().getProperty("user.member_num"));
        ub.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        String JsonResult = JsonTool.complexMap2JsonM9ByRequest("SG0020",ub);
        postNetworkString(Global.HOST, JsonResult, "SG0020");
    }
    /**
     * Builds the detail request from the stored session values and order_no, so bindViews must run
     * first.
     */
    public TreatPayment buildRequest(){
        TreatPayment request=new TreatPayment();
        request.setMember_num(Global.getInstance().getProperty("user.member_num"));
        request.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        request.setOrder_no(order_no);
        return request;
    }

    //锁定账单请求对象，送到服务端
    public LockResquest LockOrder(){
        // The total is ZJE formatted to two decimals, e.g. "30" is sent as "30.00". The detail
        // list always holds exactly one OrderDetail. Setting its order number after add still
        // works because the list holds the same object.
        LockResquest request=new LockResquest();
        request.setAccess_token(Global.getInstance().getProperty("user.access_token"));
        request.setMember_num(Global.getInstance().getProperty("user.member_num"));
        request.setOrg_code(org_code);
        request.setTotal_amount(fnum.format(Float.parseFloat(ZJE)));

        OrderDetail orderDetail=new OrderDetail();
        ArrayList<OrderDetail> list=new ArrayList<OrderDetail>();
        list.add(orderDetail);
        orderDetail.setOrder_no(order_no);

        request.setDetail(list);
        return request;

    }
    private LockResponse  lockResponses;
    private String appid,appsecret;
    /**
     * The Channel parameter shadows the field of the same name, and the callback below uses the
     * parameter.
     */
    private void Pay(String app_id,String app_secret,String apikey,String order_no, String payAmount, String bill_no,String Channel){
        Order order=new Order();
        ArrayList<OrderList> orderLists=new ArrayList<OrderList>();
        OrderList orderList=new OrderList();
        orderList.setSumMoney(payAmount);
        orderList.setOrderNo(order_no);
        orderList.setCreateTime(DateUtil.currentTime2());
        orderLists.add(orderList);
        order.setOrderList(orderLists);
        JSON.toJSONString(order);
        // Converts the amount to cents. For example, "12.30" gives 1230.0000000000002, which
        // rounds to 1230. It is final so the anonymous callback can read it.
        final Long billTotalFee= Math.round(Double.parseDouble(payAmount)*100);

        PayInterface b = new PayInterface() {
            @Override
            public void callback(String result){
                loadingDialog.closeDialog();
                // The loading dialog closes on any result, but only the exact text "success"
                // reports the payment and closes the screens.
                if(result!=null && result.equals("success")){
                    //通知后台
                    YWZF0014Request request=new YWZF0014Request();
                    // The amount is reported in cents, with the lock's bill number, the channel
                    // and a millisecond timestamp.
                    request.setAmount(String.valueOf(billTotalFee));
                    request.setChannel(Channel);
                    request.setOrder_no(bill_no);
                    request.setPaytype("appand");
                    // finish_date is the local time written as a 14-digit year-to-second string.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = new Date(System.currentTimeMillis());
                    request.setTimestamp(String.valueOf(System.currentTimeMillis()));
                    request.setFinish_date(format.format(date));
                    subYWZF0014(request);
                    // Both screens are closed right after the report is posted, so its reply
                    // arrives after this activity has started finishing.
                    Merge_billsActivity.finishActivity();
                    finish();
                }
            }
        };
        // WDPayTool receives the callback, the credentials from the lock reply, the selected
        // channel type, the amount in cents and the bill number.
        WDPayTool utils = new WDPayTool(b,"", mContext,app_id,app_secret,apikey,wdChannelTypes,billTotalFee
                , bill_no);
    }

    /*
    创建订单的时候把当前选着的支付宝/微信付款赋值给wdChannelTypes
    * */
    private void showPayDialog() {
        // Reset on every opening because the alipay button below is checked before the change
        // listener is attached, so that check does not trigger the listener.
        wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.paytype_dialog);
        ImageView img_close = (ImageView) window.findViewById(R.id.img_close);
        TextView pay_tv = (TextView) window.findViewById(R.id.pay_tv);
        RadioGroup rg_payment = (RadioGroup) window.findViewById(R.id.rg_payment);
        RadioButton rb_medical = (RadioButton) window.findViewById(R.id.check_medical);
        RadioButton rb_e = (RadioButton) window.findViewById(R.id.check_e);
        RadioButton rb_wx = (RadioButton) window.findViewById(R.id.check_wx);
        RadioButton rb_ali = (RadioButton) window.findViewById(R.id.check_alipay);
        RadioButton rb_yl = (RadioButton) window.findViewById(R.id.check_yl);
        RadioButton rb_nsxyf = (RadioButton) window.findViewById(R.id.check_nsxyf);
        Drawable drawable_medical = mContext.getResources().getDrawable(R.drawable.payment_yb);
        Drawable drawable_checkbox = mContext.getResources().getDrawable(R.drawable.paycheckbox);
        // setCompoundDrawables uses each drawable's bounds as given, so the bounds are set from
        // the drawable's minimum size first.
        drawable_medical.setBounds(0, 0, drawable_medical.getMinimumWidth(), drawable_medical.getMinimumHeight());
        drawable_checkbox.setBounds(0, 0, drawable_checkbox.getMinimumWidth(), drawable_checkbox.getMinimumHeight());

        //默认支付宝支付
        trial = false;

        // When medical insurance is allowed, its button is clickable and shows the checkbox
        // drawable. Otherwise it can't be clicked, alipay is preselected and the checkbox drawable
        // is left off.
        if (trial == true) {
            //已支持医保支付
            rb_medical.setClickable(true);
            rb_medical.setCompoundDrawables(drawable_medical, null, drawable_checkbox, null);
        } else {
            //还未支持医保支付
            rb_medical.setClickable(false);
            rg_payment.check(rb_ali.getId());
            rb_medical.setCompoundDrawables(drawable_medical, null, null, null);
        }

        //确认支付
        pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flags are checked in this order: token keyboard, e-pay page, credit pay, and
                // then the third-party Pay as the fallback for alipay, wechat and any unflagged
                // choice.
                if (trial == true) {
                    //医保支付
                    if(api==null){
                        // The token API is created once and reused when the dialog opens again, so
                        // the listener is attached only once.
                        api = EPSecurityToken.createTokenAPI();
                        api.setOnGetTokenListener(getTokenListener);
                    }
                    api.setTitle("掌上医疗安全键盘");// 自定义标题
                    EPUser user = new EPUser();
                    // The user data for the keyboard comes from current_Response, which
                    // certification may have updated.
                    user.idcard =current_Response.getSfzhm();//身份证号码
                    user.cardNum =current_Response.getCard_no();//卡号
                    user.cardType = "100";   //银行卡类型
                    user.bankAccount =current_Response.getAccount();//商保账号
                    user.name = current_Response.getBrxm();//姓名
                    api.setUser(user);
                    api.start(TreatingPaymentDetailActivity.this);
                }else if(isEpay){
                    Intent intent = new Intent(mContext, BrowserActivity.class);
                    // The lock reply's bill number is used for both the sequence and order
                    // parameters, and ZFJE2 is used as the amount.
                    intent.putExtra("url", "https://pay.example:8090/epay/pay?MerSeqNo="+lockResponses.getBill_no()+"&OrderId="+lockResponses.getBill_no()+"&TransAmt="+ZFJE2+"&TransId=IPER");
                    intent.putExtra("title","丰收E支付");
                    startActivity(intent);
                }else if(isNsyxf){
                    // A second confirmation shows ZFJE2. Only its confirm button posts the
                    // credit-pay request.
                    DialogUtil.showMsgDialogCheck(mContext, "支付金额", ZFJE2 + "元", "取消", "确认支付", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.hideCinfirmDialogS();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            subCreditPay(brxm, current_Response.getSfzhm(), card_no, lockResponses.getBill_no(), ZFJE2, "2", org_code);
                        }
                    });
                } else {
                    //第三方支付
                    Pay(lockResponses.getApp_id(),lockResponses.getApp_secret(),lockResponses.getApikey(),lockResponses.getOrder_no(),ZFJE2,lockResponses.getBill_no(),Channel);
                }
                // The pay dialog closes after every branch, even while the keyboard or the credit
                // confirmation is still open.
                dlg.dismiss();
            }
        });

        //选择支付方式
        rg_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both flags are cleared on every change, so at most one of them is true and it
                // always matches the current selection.
                isEpay = false;
                isNsyxf = false;
                if (group.getCheckedRadioButtonId() == rb_ali.getId()) {
                    //支付宝
                    trial = false;
                    wdChannelTypes = WDReqParams.WDChannelTypes.alipay;
                    Channel = "alipay_appand";
                } else if (group.getCheckedRadioButtonId() == rb_wx.getId()) {
                    //微信支付
                    trial = false;
                    wdChannelTypes = WDReqParams.WDChannelTypes.wepay;
                    Channel = "wepay_appand";
                }else if (group.getCheckedRadioButtonId() == rb_yl.getId()) {
                    //银联支付
                    trial = false;
                } else if (group.getCheckedRadioButtonId() == rb_medical.getId()) {
                    //医保支付
                    trial = true;
                } else if (group.getCheckedRadioButtonId() == rb_e.getId()) {
                    //丰收e
                    trial = false;
                    isEpay = true;
                }else if (group.getCheckedRadioButtonId() == rb_nsxyf.getId()) {
                    //信用支付
                    trial = false;
                    isNsyxf = true;
                }
            }
        });


        //关闭对话框
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    TokenApi api;

    /**
     * Builds a one-item list with the order number and the hospital order number from pay_bill,
     * for BalancePay.
     */
    private ArrayList<BalancePayDetail> getBalancePayList(){
        ArrayList<BalancePayDetail> balancePayDetails=new ArrayList<BalancePayDetail>();
        BalancePayDetail item=new BalancePayDetail();
        item.setOrder_no(ywOrderInfoResponse.getOrder_no());
        item.setHis_ordno(ywOrderInfoResponse.getHis_ordno());
        balancePayDetails.add(item);
        return balancePayDetails;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 matches the FamilyMemberInfoActivity launch. With result code 0 and an
        // intent present, its account and band_flag extras are copied into current_Response.
        if(requestCode==1&&resultCode==0&&intent!=null){
            //认证成功
            current_Response.setAccount(intent.getStringExtra("account"));
            current_Response.setBindflag(intent.getStringExtra("band_flag"));
        }
    }


    /**
     * A weak reference lets this screen be closed from elsewhere without keeping a destroyed
     * activity in memory.
     */
    private static WeakReference<TreatingPaymentDetailActivity> treatingPaymentDetailActivity;

    /**
     * Does nothing when no instance was created or the instance has already been collected.
     */
    public static void finishActivity(){
        if(treatingPaymentDetailActivity!=null && treatingPaymentDetailActivity.get()!=null)
            treatingPaymentDetailActivity.get().finish();
    }
}
