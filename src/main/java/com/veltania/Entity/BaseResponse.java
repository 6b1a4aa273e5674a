/*
 * Base for response types: it carries a return code and a message, and makes every subclass
 * Serializable.
 */
package com.veltania.Entity;

import java.io.Serializable;

/**
 * 所有返回的基类：ret_code 为 "0" 时成功，ret_info 为提示信息
 */
public class BaseResponse implements Serializable {
    /**
     * This is a String, so success is checked against the text "0", not the number 0.
     */
    private String ret_code; // 返回码
    private String ret_info; // 返回信息

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_info() {
        return ret_info;
    }

    public void setRet_info(String ret_info) {
        this.ret_info = ret_info;
    }
}
