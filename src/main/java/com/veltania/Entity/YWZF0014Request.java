/*
 * Request bean implementing BaseRequest with six string fields, each stored and returned
 * unchanged.
 */
package com.veltania.Entity;

/**
 * 支付完成后的平台对账（YWZF0014）
 */
public class YWZF0014Request implements BaseRequest {
    /**
     * amount is a String, so the value passes exactly as text, for example "12.50" stays "12.50";
     * any rounding or scale rule must be applied before setAmount.
     */
    private String amount;
    private String channel;
    /**
     * finish_date and timestamp are separate strings; nothing here derives one from the other or
     * checks their format.
     */
    private String finish_date;
    /**
     * order_no is not checked for emptiness or duplicates.
     */
    private String order_no;
    private String paytype;
    private String timestamp;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
