/*
 * Shows the after-pay signing agreement. onCreate fills name and id number from Global and the
 * signing date and card number from intent extras, then sub requests the agreement body tagged
 * "YHF001". parseJson2 passes that reply to handler. On success, handler appends the server
 * content to protocol1 and renders protocol1 + protocol2 as HTML in procotol_tv. Both the back
 * button and the confirm button only finish the activity.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.BraceletSH.SHMessureResponse;
import com.veltania.activity.R;
import com.veltania.tools.JsonTool;
import com.veltania.tools.MyApplication;
import com.veltania.tools.ToolAnalysisData;

/**
 * 医保签约协议页面
 */
public class AfterPayProtocolActivity extends BaseActivity {

    @Bind(R.id.head_title)
    TextView head_title;    //标题
    @Bind(R.id.name_tv)
    TextView name_tv;   //姓名
    @Bind(R.id.idcard_tv)
    TextView idcard_tv; //身份证号
    @Bind(R.id.socialid_tv)
    TextView socialid_tv;   //医保卡卡号
    @Bind(R.id.sign_date)
    TextView sign_date; //签约时间
    @Bind(R.id.procotol)
    TextView procotol_tv; //签约协议
    /**
     * Ends in the middle of a paragraph after section two. The handler closes that paragraph with
     * the server content followed by "</p>".
     */
    String protocol1 = "<p>&nbsp;&nbsp;一、服务内容：为您提供“先看病后付费”服务，让原来门诊多次排队付费改变为“医后付一次”。</p>" +
            "<p>&nbsp;&nbsp;二、服务范围：一次开通，在义乌市多家市级医院和基层卫生院享受“医后付”服务。即：";
    /**
     * Sections three to five, rendered after protocol1.
     */
    String protocol2 = "" +
            "<strong>&nbsp;&nbsp;三、您的义务</font>：在当天就诊结束后一次性付清费用。</strong><p>&nbsp;&nbsp;四、您的责任：当天未付清费用的，停止“医后付”服务，缴清费用后立即恢复。超过7个自然日未付清费用的，将您欠费信息上传市公共信用平台，并停止健康义乌服务平台预约挂号等智慧服务。\n" +
            "</p><p>&nbsp;&nbsp; 五、本协议在您同意后生效，并为您启用\"医后付\"服务。</p>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.afterpay_protocol);
        ButterKnife.bind(this);
        head_title.setText("查看协议");
        name_tv.setText(Global.getInstance().getProperty("user.member_name"));   //姓名
        idcard_tv.setText(Global.getInstance().getProperty("user.member_idcard"));   //身份证号
        sign_date.setText(getIntent().getStringExtra("sign_date")); //签约时间
        socialid_tv.setText(getIntent().getStringExtra("socialid"));    //医保卡卡号

        // The request is sent on every onCreate, so a recreated activity fetches the agreement
        // again.
        sub();
    }

    //签约协议
    public void sub() {
            // No request body is passed, only the message code.
            String params= JsonTool.complexMap2JsonM9ByRequest("YHF001",null);
            postNetworkString(Global.HOST, params, "YHF001");
    }

    @Override
    public void parseJson2(int serviceName, JSONObject object, String messageCode, int tradeId, Object tag) throws JSONException {
        if (messageCode.equals("YHF001")) { //签约协议
            handler = ToolAnalysisData.getHandler(object, handler, null, null, SHMessureResponse.class,null);
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse bean ;
            switch (msg.what){
                case 1:
                   SHMessureResponse shMessurer = (SHMessureResponse)msg.obj;
                    // protocol1 is extended in place rather than rebuilt. If content is null, the
                    // text is rendered with section two's paragraph still open.
                    if (shMessurer.getContent()!=null){
                        protocol1 = protocol1+shMessurer.getContent().toString()+"</p>";
                    }

                    procotol_tv.setText(Html.fromHtml(protocol1 + protocol2));
                    break;
                default:
                    // Any reply other than success is read as a BaseResponse, and its ret_info is
                    // shown.
                    bean = (BaseResponse) msg.obj;
                    MyApplication.getInstance().showToastShort(bean.getRet_info().toString());
            }
        };
    };

    //返回按钮
    @OnClick(R.id.head_back)
    public void back() {
        finish();
    }

    //确定按钮
    @OnClick(R.id.confirm_tv)
    public void back1() {
        // Confirming sends no request; like back, it only closes the page.
        finish();
    }
}
