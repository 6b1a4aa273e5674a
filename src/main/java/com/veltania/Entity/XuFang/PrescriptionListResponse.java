/*
 * Response bean holding one page of MedicineYYYResponse items with its page number and a next-page
 * flag.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseResponse;
import java.util.List;

/**
 * 可续方处方的分页列表（brkxfcx）
 */
public class PrescriptionListResponse extends BaseResponse {
    private List<MedicineYYYResponse> list;
    /**
     * pageNum is an int and hasNextPage a boolean, so when unset they read as 0 and false rather
     * than null.
     */
    private int pageNum;
    private boolean hasNextPage;

    public List<MedicineYYYResponse> getList() {
        return list;
    }

    public void setList(List<MedicineYYYResponse> list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Under JavaBeans naming, isHasNextPage exposes the boolean property hasNextPage.
     */
    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
