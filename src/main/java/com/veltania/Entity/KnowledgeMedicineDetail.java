package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class KnowledgeMedicineDetail implements BaseRequest {
    private String YPBH;

    /**
     * Keeps a public no-argument constructor, which reflective JSON binding needs.
     */
    public KnowledgeMedicineDetail() {
    }

    @JSONField(name = "YPBH")
    public String getYPBH() {
        return YPBH;
    }

    public void setYPBH(String value) {
        this.YPBH = value;
    }

}
