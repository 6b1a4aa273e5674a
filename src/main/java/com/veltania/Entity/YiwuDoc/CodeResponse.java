/*
 * One code and name pair, both Strings and set independently; a list of these lets a caller look
 * up the display name for a stored code.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

/**
 * 字典中的一项：代码和名称
 */
public class CodeResponse extends BaseResponse {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
