/*
 * Response holder extending BaseResponse. It adds order-level strings and a list of Detail
 * entries.
 */
package com.veltania.Entity;

import java.util.List;

public class TreatPaymentDetailResponse extends BaseResponse {


    private String order_no;
    /**
     * total_count is a String set independently of details, so nothing here keeps it equal to
     * details.size().
     */
    private String total_count;
    private String byd_sign;
    private String status;
    private String credit_status;

    public String getByd_sign() {
        return byd_sign;
    }

    public void setByd_sign(String byd_sign) {
        this.byd_sign = byd_sign;
    }

    public String getCredit_status() {
        return credit_status;
    }

    public void setCredit_status(String credit_status) {
        this.credit_status = credit_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * getDetails returns the stored list reference itself, so changes made through it alter this
     * object's list. The field is null until setDetails is called.
     */
    private List<Detail> details;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

}
