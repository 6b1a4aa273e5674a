/*
 * Response holder extending BaseResponse with six string fields.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class TreatPaymentDetailResponse2 extends BaseResponse {

    /**
     * FYMC through FYJE are plain strings, and no arithmetic among them is done in this class.
     */
    private String FYMC;
    private String FYDW;
    private String FYSL;
    private String FYDJ;
    private String FYJE;
    private String DJSB;

    @JSONField(name = "DJSB")
    public String getDJSB() {
        return DJSB;
    }

    public void setDJSB(String DJSB) {
        this.DJSB = DJSB;
    }

    public String getFYMC() {
        return FYMC;
    }

    public void setFYMC(String FYMC) {
        this.FYMC = FYMC;
    }

    public String getFYDW() {
        return FYDW;
    }

    public void setFYDW(String FYDW) {
        this.FYDW = FYDW;
    }

    public String getFYSL() {
        return FYSL;
    }

    public void setFYSL(String FYSL) {
        this.FYSL = FYSL;
    }

    public String getFYDJ() {
        return FYDJ;
    }

    public void setFYDJ(String FYDJ) {
        this.FYDJ = FYDJ;
    }

    public String getFYJE() {
        return FYJE;
    }

    public void setFYJE(String FYJE) {
        this.FYJE = FYJE;
    }
}
