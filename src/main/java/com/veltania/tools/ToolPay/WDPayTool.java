package com.veltania.tools.ToolPay;

import android.content.Context;
import android.widget.Toast;

import cn.wd.checkout.api.CheckOut;
import cn.wd.checkout.api.WDPay;
import cn.wd.checkout.api.WDPayResult;
import cn.wd.checkout.api.WDReqParams;

import com.veltania.Entity.PayInterface;

import java.util.Locale;

/**
 * 通过支付 SDK（支付宝或微信）支付一张已锁定的账单。构造即发起支付，结果由 payInterface 收到：
 * "success" 已支付，"fail" 失败，"cancel" 用户取消；失败和取消时另有提示。
 */
public class WDPayTool {

    /**
     * @param payInterface 支付结果回调
     * @param title        账单标题，为空时为“医疗缴费”
     * @param appid        商户应用编号（锁单返回）
     * @param appsecret    商户密钥（锁单返回）
     * @param apikey       锁单返回的接口密钥，支付请求不带它
     * @param channel      支付渠道
     * @param totalFee     金额，单位分
     * @param billNum      账单号
     */
    public WDPayTool(final PayInterface payInterface, String title, final Context context, String appid,
                     String appsecret, String apikey, WDReqParams.WDChannelTypes channel, Long totalFee,
                     String billNum) {
        CheckOut.setNetworkWay("");
        WDReqParams params = new WDReqParams(channel);
        params.setAppid(appid);
        params.setStrAppsecret(appsecret);
        params.setBillNum(billNum);
        params.setBillTitle(title == null || title.isEmpty() ? "医疗缴费" : title);
        params.setTotalFee(String.format(Locale.CHINA, "%.2f", totalFee / 100.0));
        WDPay.reqPayAsync(context, params, result -> {
            WDPayResult payResult = (WDPayResult) result;
            if (WDPayResult.RESULT_SUCCESS.equals(payResult.getResult())) {
                payInterface.callback("success");
                return;
            }
            if (WDPayResult.RESULT_CANCEL.equals(payResult.getResult())) {
                Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();
                payInterface.callback("cancel");
            } else {
                Toast.makeText(context, "支付失败：" + payResult.getDetailInfo(), Toast.LENGTH_LONG).show();
                payInterface.callback("fail");
            }
        });
    }
}
