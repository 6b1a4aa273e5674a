/*
 * Request bean holding two strings, YMMC and JBBH; only the YMMC getter carries a fastjson name
 * annotation, which fixes its JSON key.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Vaccine implements BaseRequest {

    private String YMMC;  //疫苗名称
    private String JBBH; //科室编号



    /**
     * 疫苗名称
     * @return
     */
    @JSONField(name = "YMMC")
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
}
