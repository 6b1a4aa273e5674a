/*
 * Response bean extending BaseResponse with an id and a name, both strings stored and returned as
 * given; unset fields stay null.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseResponse;

/**
 * 过敏药品目录字典（gmypmlzd）
 */
public class GmypmlzdResponse extends BaseResponse {
    private String id;
    private String name;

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
