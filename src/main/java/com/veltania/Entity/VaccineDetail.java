/*
 * Request bean with a single vaccine number, YMBH, whose getter is annotated so that fastjson uses
 * the key YMBH for it.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class VaccineDetail implements BaseRequest {

    private String YMBH;  //疫苗编号


    /**
     * 疫苗编号
     * @return
     */
    @JSONField(name = "YMBH")
    public String getYMBH() {
        return YMBH;
    }
    public void setYMBH(String YMBH) {
        this.YMBH = YMBH;
    }

}
