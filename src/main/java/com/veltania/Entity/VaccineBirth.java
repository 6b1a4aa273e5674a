/*
 * Carries a baby's birth date together with JBBH, VAC_DATE, YMMC and SJD as plain strings. Nothing
 * is parsed, so the date format is whatever the caller supplies.
 */
package com.veltania.Entity;

public class VaccineBirth implements BaseRequest {

    private String BBCSRQ;  //宝宝出生日期
    private String JBBH;
    private String VAC_DATE;
    private String YMMC;
    /**
     * SJD is text rather than a boolean, so callers must agree on the exact strings used for each
     * case.
     */
    private String SJD;  //是否随机

    public String getVAC_DATE() {
        return VAC_DATE;
    }

    public void setVAC_DATE(String VAC_DATE) {
        this.VAC_DATE = VAC_DATE;
    }

    public String getYMMC() {
        return YMMC;
    }

    public void setYMMC(String YMMC) {
        this.YMMC = YMMC;
    }

    public String getJBBH() {
        return JBBH;
    }

    public void setJBBH(String JBBH) {
        this.JBBH = JBBH;
    }

    /**
     * 宝宝出生日期
     * @return
     */
    public String getBBCSRQ() {
        return BBCSRQ;
    }
    public void setBBCSRQ(String BBCSRQ) {
        this.BBCSRQ = BBCSRQ;
    }

    public String getSJD() {
        return SJD;
    }

    public void setSJD(String SJD) {
        this.SJD = SJD;
    }
}
