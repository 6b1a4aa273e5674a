/*
 * Wraps the list of BalancePayResponseDetail entries under the property detail. Because it does
 * not implement BaseRequest, it cannot be passed to envelope constructors typed BaseRequest.
 */
package com.veltania.Entity;

import java.util.List;

public class BalancePayResponseDetails {
    private List<BalancePayResponseDetail> detail;

    public List<BalancePayResponseDetail> getDetail() {
        return detail;
    }

    public void setDetail(List<BalancePayResponseDetail> detail) {
        this.detail = detail;
    }
}
