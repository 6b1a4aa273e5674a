package com.veltania.Entity;

/**
 * Describes one vaccine for a patient through ten string properties with plain accessors. Nothing
 * is parsed or combined, so each value reads back exactly as set.
 */
public class VaccineDetailResponse implements BaseRequest {
    private String VAC_NAME; //疫苗名称
    /**
     * YMBH has the same name as the field of VaccineDetail, so the number sent in a request can be
     * matched against this one with a string comparison.
     */
    private String YMBH; //疫苗编号
    private String PAT_NAME;  //患者姓名
    private String VAC_BW;  //接种部位
    private String VAC_TYPE;  //接种方式
    /**
     * The dose count is text, so arithmetic or comparison against a number needs parsing, which
     * fails on null or empty values.
     */
    private String VAC_COUNT;  //接种剂次
    private String VAC_BZSM;  //注意事项
    private String VAC_JL;   //接种记录

    public String getYMMCYWSX() {
        return YMMCYWSX;
    }

    public void setYMMCYWSX(String YMMCYWSX) {
        this.YMMCYWSX = YMMCYWSX;
    }

    /**
     * YMMCYWSX and VAC_INFO are declared after their accessors; Java fields are class-wide, so the
     * placement has no effect.
     */
    private String YMMCYWSX;

    public String getVAC_INFO() {
        return VAC_INFO;
    }

    public void setVAC_INFO(String VAC_INFO) {
        this.VAC_INFO = VAC_INFO;
    }

    private String VAC_INFO;


    public String getVAC_NAME() {
        return VAC_NAME;
    }

    public void setVAC_NAME(String VAC_NAME) {
        this.VAC_NAME = VAC_NAME;
    }


    public String getYMBH() {
        return YMBH;
    }

    public void setYMBH(String YMBH) {
        this.YMBH = YMBH;
    }

    public String getPAT_NAME() {
        return PAT_NAME;
    }

    public void setPAT_NAME(String PAT_NAME) {
        this.PAT_NAME = PAT_NAME;
    }

    public String getVAC_BW() {
        return VAC_BW;
    }

    public void setVAC_BW(String VAC_BW) {
        this.VAC_BW = VAC_BW;
    }

    public String getVAC_TYPE() {
        return VAC_TYPE;
    }

    public void setVAC_TYPE(String VAC_TYPE) {
        this.VAC_TYPE = VAC_TYPE;
    }

    public String getVAC_COUNT() {
        return VAC_COUNT;
    }

    public void setVAC_COUNT(String VAC_COUNT) {
        this.VAC_COUNT = VAC_COUNT;
    }

    public String getVAC_BZSM() {
        return VAC_BZSM;
    }

    public void setVAC_BZSM(String VAC_BZSM) {
        this.VAC_BZSM = VAC_BZSM;
    }

    public String getVAC_JL() {
        return VAC_JL;
    }

    public void setVAC_JL(String VAC_JL) {
        this.VAC_JL = VAC_JL;
    }
}
