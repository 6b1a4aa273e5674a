/*
 * Response bean pairing a MedicineResponse list with a page number, both held exactly as set.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseResponse;
import java.util.List;

/**
 * 续方处方的分页列表（brhqxf ysckxf）
 */
public class MedicineAllResponse extends BaseResponse {
    private List<MedicineResponse> oisPresAllInfoForContinue;
    /**
     * pageNum is a String here, while PrescriptionListResponse keeps its page number as an int.
     */
    private String pageNum;

    /**
     * Returns the stored list itself, not a copy; it stays null until set, so callers should check
     * before iterating.
     */
    public List<MedicineResponse> getOisPresAllInfoForContinue() {
        return oisPresAllInfoForContinue;
    }

    public void setOisPresAllInfoForContinue(List<MedicineResponse> oisPresAllInfoForContinue) {
        this.oisPresAllInfoForContinue = oisPresAllInfoForContinue;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
