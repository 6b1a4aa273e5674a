/*
 * Holds one vaccine entry as four strings, JZRQ, VAC_CODE, VAC_NAME and VAC_DATE, with plain
 * accessors and no conversion.
 */
package com.veltania.Entity;

public class VaccineBirthResponse implements BaseRequest {
    private String JZRQ; //接种日期
    private String VAC_CODE; //疫苗编码
    private String VAC_NAME; //疫苗名称
    /**
     * VAC_DATE is text, so sorting entries by it as strings puts 12 before 2; parse it to a number
     * first when ordering by month.
     */
    private String VAC_DATE; //接种时间,出生第几个月



    public String getJZRQ() {
        return JZRQ;
    }

    public void setJZRQ(String JZRQ) {
        this.JZRQ = JZRQ;
    }

    public String getVAC_NAME() {
        return VAC_NAME;
    }

    public void setVAC_NAME(String VAC_NAME) {
        this.VAC_NAME = VAC_NAME;
    }

    public String getVAC_CODE() {
        return VAC_CODE;
    }

    public void setVAC_CODE(String VAC_CODE) {
        this.VAC_CODE = VAC_CODE;
    }

    public String getVAC_DATE() {
        return VAC_DATE;
    }

    public void setVAC_DATE(String VAC_DATE) {
        this.VAC_DATE = VAC_DATE;
    }
}
