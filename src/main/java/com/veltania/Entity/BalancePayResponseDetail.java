/*
 * Holds the fee breakdown for one order line: its name, fee_order, the fee_yb and fee_cash
 * portions, and four further amounts under short codes. All values are kept as strings, and the
 * class relates none of them to the others.
 */
package com.veltania.Entity;

public class BalancePayResponseDetail implements BaseRequest {
    /**
     * fee_order : 210
     * fee_yb : 150
     * fee_cash : 50
     * bnzhzf : 0
     * lnzhzf : 0
     * tcjjzf : 150
     * dbbxjjzf : 0
     */

    private String ordername;

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    /**
     * Amounts are strings such as "210" or "150"; a caller adding or comparing them must parse
     * them first, because text order puts "50" after "150".
     */
    public String getFee_order() {
        return fee_order;
    }

    public void setFee_order(String fee_order) {
        this.fee_order = fee_order;
    }

    public String getFee_yb() {
        return fee_yb;
    }

    public void setFee_yb(String fee_yb) {
        this.fee_yb = fee_yb;
    }

    public String getFee_cash() {
        return fee_cash;
    }

    public void setFee_cash(String fee_cash) {
        this.fee_cash = fee_cash;
    }

    /**
     * bnzhzf, lnzhzf, tcjjzf and dbbxjjzf are carried through untouched; nothing here checks them
     * against fee_order or fee_yb.
     */
    public String getBnzhzf() {
        return bnzhzf;
    }

    public void setBnzhzf(String bnzhzf) {
        this.bnzhzf = bnzhzf;
    }

    public String getLnzhzf() {
        return lnzhzf;
    }

    public void setLnzhzf(String lnzhzf) {
        this.lnzhzf = lnzhzf;
    }

    public String getTcjjzf() {
        return tcjjzf;
    }

    public void setTcjjzf(String tcjjzf) {
        this.tcjjzf = tcjjzf;
    }

    public String getDbbxjjzf() {
        return dbbxjjzf;
    }

    public void setDbbxjjzf(String dbbxjjzf) {
        this.dbbxjjzf = dbbxjjzf;
    }

    private String fee_order;
    private String fee_yb;
    private String fee_cash;
    private String bnzhzf;
    private String lnzhzf;
    private String tcjjzf;
    private String dbbxjjzf;

}
