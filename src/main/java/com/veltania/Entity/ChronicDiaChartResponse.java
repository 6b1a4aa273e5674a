/*
 * Response extending BaseResponse with three String arrays. Each array is set and returned as the
 * same reference, so changes made by a caller reach this object.
 */
package com.veltania.Entity;

public class ChronicDiaChartResponse extends BaseResponse {

    /**
     * C-style declaration; String X[] is the same type as String[].
     */
    private String VISITS_DATE[]; //--随访日期 yyyy-MM-dd

    public String[] getVISITS_DATE() {
        return VISITS_DATE;
    }

    public void setVISITS_DATE(String[] VISITS_DATE) {
        this.VISITS_DATE = VISITS_DATE;
    }

    private String FBG[]; //空腹血糖（mmol/L）
    private String PBG[]; //餐后血糖（mmol/L）

    public String[] getFBG() {
        return FBG;
    }

    public void setFBG(String[] FBG) {
        this.FBG = FBG;
    }

    public String[] getPBG() {
        return PBG;
    }

    public void setPBG(String[] PBG) {
        this.PBG = PBG;
    }
}
