/*
 * Carries nine strings as a BaseRequest: ORG_CODE, FYBH, GHRQ, GHKSDM, GHYSBH2, MZSJ, NUM, GHYZM
 * and YYGHWYM. Each getter carries a fastjson @JSONField with the exact upper-case key and an
 * ordinal from 1 to 9. Setters store values unchanged.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CurrentNumber implements BaseRequest{
    private String ORG_CODE;	//机构代码
    private String FYBH;		//分院编号
    private String GHRQ;		//挂号日期
    private String GHKSDM;		//挂号科室代码
    private String GHYSBH2;		//挂号医生编号
    private String MZSJ;		//看诊时间
    private String NUM;			//序号
    private String GHYZM;		//挂号验证码
    private String YYGHWYM;		//挂号唯一码

    /**
     * fastjson writes annotated properties in ascending ordinal order, so the JSON lists ORG_CODE
     * first and YYGHWYM last, following the 1 to 9 numbering. A new field needs its own ordinal,
     * or the existing ones renumbered, to keep its place in that order.
     */
    @JSONField(name = "ORG_CODE", ordinal = 1)
    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }
    @JSONField(name = "FYBH", ordinal = 2)
    public String getFYBH() {
        return FYBH;
    }

    public void setFYBH(String FYBH) {
        this.FYBH = FYBH;
    }

    @JSONField(name = "GHRQ", ordinal = 3)
    public String getGHRQ() {
        return GHRQ;
    }

    public void setGHRQ(String GHRQ) {
        this.GHRQ = GHRQ;
    }

    @JSONField(name = "GHKSDM", ordinal = 4)
    public String getGHKSDM() {
        return GHKSDM;
    }

    public void setGHKSDM(String GHKSDM) {
        this.GHKSDM = GHKSDM;
    }


    @JSONField(name = "GHYSBH2", ordinal = 5)
    public String getGHYSBH2() {
        return GHYSBH2;
    }

    public void setGHYSBH2(String GHYSBH2) {
        this.GHYSBH2 = GHYSBH2;
    }


    @JSONField(name = "MZSJ", ordinal = 6)
    public String getMZSJ() {
        return MZSJ;
    }

    public void setMZSJ(String MZSJ) {
        this.MZSJ = MZSJ;
    }


    @JSONField(name = "NUM", ordinal = 7)
    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }


    @JSONField(name = "GHYZM", ordinal = 8)
    public String getGHYZM() {
        return GHYZM;
    }

    public void setGHYZM(String GHYZM) {
        this.GHYZM = GHYZM;
    }


    @JSONField(name = "YYGHWYM", ordinal = 9)
    public String getYYGHWYM() {
        return YYGHWYM;
    }

    public void setYYGHWYM(String YYGHWYM) {
        this.YYGHWYM = YYGHWYM;
    }
}
