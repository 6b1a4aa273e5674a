/*
 * Wraps a list of BalancePayDetail under the single property detail. The getter returns the stored
 * list itself, which is null until set.
 */
package com.veltania.Entity;

import java.util.List;

public class BalancePayDetails implements BaseRequest {

    private List<BalancePayDetail> detail;

    public List<BalancePayDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<BalancePayDetail> detail) {
        this.detail = detail;
    }
}
