/*
 * Extends BaseResponse with four strings: CUR_NUM, WAIT_RS, WAIT_PR and REG_NUM. They are stored
 * and returned as text, so this class does no subtraction or time calculation between them. Each
 * waiting figure is whatever the sender supplied.
 */
package com.veltania.Entity;

public class CurrentNumberResponse extends BaseResponse{
    private String CUR_NUM;	    // 当前序号
    private String WAIT_RS;		// 我前面的人
    private String WAIT_PR;		// 轮到我的等待时间
    private String REG_NUM;		// 我的序号

    public String getCUR_NUM() {
        return CUR_NUM;
    }

    public void setCUR_NUM(String CUR_NUM) {
        this.CUR_NUM = CUR_NUM;
    }

    public String getWAIT_RS() {
        return WAIT_RS;
    }

    public void setWAIT_RS(String WAIT_RS) {
        this.WAIT_RS = WAIT_RS;
    }

    public String getWAIT_PR() {
        return WAIT_PR;
    }

    public void setWAIT_PR(String WAIT_PR) {
        this.WAIT_PR = WAIT_PR;
    }

    public String getREG_NUM() {
        return REG_NUM;
    }

    public void setREG_NUM(String REG_NUM) {
        this.REG_NUM = REG_NUM;
    }
}
