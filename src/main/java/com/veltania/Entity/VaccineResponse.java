package com.veltania.Entity;

/**
 * One entry of a vaccine list, with VAC_CODE, VAC_NAME and RN readable and writable through
 * accessors.
 */
public class VaccineResponse implements BaseRequest {
    private String VAC_CODE; //疫苗代码
    private String VAC_NAME; //疫苗名称
    /**
     * RN is text, so sorting entries by it as strings puts 10 before 9; parse it first when
     * sorting numerically.
     */
    private String RN;  //序号
    private String YMBH;  //疫苗编号
    private String YMMC;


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



    public String getRN() {
        return RN;
    }

    public void setRN(String RN) {
        this.RN = RN;
    }

}
