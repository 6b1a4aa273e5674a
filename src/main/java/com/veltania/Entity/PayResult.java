/*
 * Carries a payment result report as six String properties, each with its own getter and setter
 * and no validation, and is typed as a BaseRequest so it can be passed wherever that interface is
 * expected.
 */
package com.veltania.Entity;

public class PayResult implements BaseRequest {

    private String order_no;
    private String fybh;
    private String yybhwym;
    /**
     * his_code and his_info are stored as separate Strings; nothing here links a code value to its
     * info text.
     */
    private String his_code;
    private String his_info;
    private String org_code;

    public String getOrg_code() {
        return org_code;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }


    public String getFybh() {
        return fybh;
    }

    public void setFybh(String fybh) {
        this.fybh = fybh;
    }

    public String getYybhwym() {
        return yybhwym;
    }

    public void setYybhwym(String yybhwym) {
        this.yybhwym = yybhwym;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getHis_code() {
        return his_code;
    }

    public void setHis_code(String his_code) {
        this.his_code = his_code;
    }

    public String getHis_info() {
        return his_info;
    }

    public void setHis_info(String his_info) {
        this.his_info = his_info;
    }
}
