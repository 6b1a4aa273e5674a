/*
 * Holds the result of locking a bill: the order and bill numbers plus three payment parameters, on
 * top of the inherited return code and message.
 */
package com.veltania.Entity;

/**
 * 账单锁定结果：订单号、账单号和支付参数
 */
public class LockResponse extends BaseResponse {
    private String apikey;
    private String app_id;
    private String app_secret;
    /**
     * bill_no and order_no are two separate strings returned together; neither is derived from the
     * other here.
     */
    private String bill_no;
    private String order_no;

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
