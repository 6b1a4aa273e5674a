/*
 * Carries three parallel string arrays, VISITS_DATE, SPB and DPB, on top of BaseResponse. Each
 * setter keeps the caller's array itself, so later edits to that array show through the getter.
 */
package com.veltania.Entity;

public class ChronicHypChartResponse extends BaseResponse {
    private String[] VISITS_DATE;
    private String[] SPB;
    private String[] DPB;

    public String[] getVISITS_DATE() {
        return VISITS_DATE;
    }

    public void setVISITS_DATE(String[] VISITS_DATE) {
        this.VISITS_DATE = VISITS_DATE;
    }

    public String[] getSPB() {
        return SPB;
    }

    public void setSPB(String[] SPB) {
        this.SPB = SPB;
    }

    public String[] getDPB() {
        return DPB;
    }

    public void setDPB(String[] DPB) {
        this.DPB = DPB;
    }

}
