/*
 * Wraps one page of reviews as a list of DocEvaluateList entries, with the total count and the
 * count on this page held as Strings.
 */
package com.veltania.Entity;

import java.util.List;

/**
 * 医生评价列表返回数据
 */
public class DocEvaluateListResponse implements BaseRequest {
    /**
     * 总数量
     */
    private String total_count;

    /**
     * 当前页总数量
     */
    private String current_count;

    /**
     * 评价对象List<DocEvaluateList>
     */
    private List<DocEvaluateList> docEvaluateLists;

    public String getCurrent_count() {
        return current_count;
    }

    /**
     * The getter returns the held list itself, so changes a caller makes to it show up in this
     * object; it returns null if no list was set.
     */
    public List<DocEvaluateList> getDocEvaluateLists() {
        return docEvaluateLists;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setCurrent_count(String current_count) {
        this.current_count = current_count;
    }

    public void setDocEvaluateLists(List<DocEvaluateList> docEvaluateLists) {
        this.docEvaluateLists = docEvaluateLists;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }
}
