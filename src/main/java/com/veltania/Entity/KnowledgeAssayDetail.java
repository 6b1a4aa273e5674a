package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class KnowledgeAssayDetail implements BaseRequest {
    private String HYXMBH;
    /**
     * Pins the JSON key to HYXMBH regardless of how the getter name would otherwise be read.
     */
    @JSONField(name = "HYXMBH")
    public String getHYXMBH() {
        return HYXMBH;
    }

    public void setHYXMBH(String value) {
        this.HYXMBH = value;
    }

}
