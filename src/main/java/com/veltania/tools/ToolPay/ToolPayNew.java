package com.veltania.tools.ToolPay;

import android.content.Context;

import cn.wd.checkout.api.WDReqParams;

import com.alibaba.fastjson.JSON;
import com.veltania.Entity.Order;
import com.veltania.Entity.OrderList;
import com.veltania.Entity.PayInterface;

import java.math.BigDecimal;

/**
 * 预约挂号的支付（MyAppointmentAdapter.Pay）：把 Order 的 JSON 中的订单合计后，用支付宝经 WDPayTool 支付，
 * 结果同样由 payInterface 收到。
 */
public class ToolPayNew {

    /**
     * @param busiType    业务类型，"yy" 为预约挂号，作账单标题
     * @param appid       商户应用编号（MyAppointmentAdapter.Pay 的第一个参数）
     * @param appsecret   商户密钥（第二个参数）
     * @param orderString Order 的 JSON：各订单的订单号和金额（元），第一个订单号作账单号
     * 其余参数（平台和机构代码、业务类型、支付方式、外部订单号、是否信用订单）由调用方带来，支付请求不需要。
     */
    public ToolPayNew(PayInterface payInterface, String busiType, Context context, String appid, String appsecret,
                      String orderString, String platform, String orgCode, String buss, String payMethod,
                      String outOrderNo, String isCreditOrder) {
        Order order = JSON.parseObject(orderString, Order.class);
        BigDecimal total = BigDecimal.ZERO;
        for (OrderList item : order.getOrderList()) {
            total = total.add(new BigDecimal(item.getSumMoney().replace(",", "")));
        }
        String billNum = order.getOrderList().get(0).getOrderNo();
        new WDPayTool(payInterface, "yy".equals(busiType) ? "预约挂号" : busiType, context, appid, appsecret, null,
                WDReqParams.WDChannelTypes.alipay, total.movePointRight(2).longValue(), billNum);
    }
}
