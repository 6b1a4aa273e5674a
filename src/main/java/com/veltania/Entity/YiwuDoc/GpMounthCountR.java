/*
 * One month's count: yearMonth labels the bucket and peoCount holds the number as text. Adding
 * "12" and "8" as Strings gives "128", so totals need parsing first.
 */
package com.veltania.Entity.YiwuDoc;

/**
 * 按月统计的签约人数（getGpSumByMonth）
 */
public class GpMounthCountR {
    private String peoCount;
    private String yearMonth;

    public String getPeoCount() {
        return peoCount;
    }

    public void setPeoCount(String peoCount) {
        this.peoCount = peoCount;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
