/*
 * Response bean extending BaseResponse holding a code, an id and a name as strings.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseResponse;

/**
 * 用药频次目录字典（yypcmlzd）
 */
public class YypcmlzdResponse extends BaseResponse {
    /**
     * code and id are kept as separate fields, and neither is derived from the other.
     */
    private String code;
    private String id;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
