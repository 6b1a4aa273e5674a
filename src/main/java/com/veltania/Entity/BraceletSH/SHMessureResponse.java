/*
 * Holds one Content string beside BaseResponse; the setter can assign without this because the
 * parameter is lower-case.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseResponse;

public class SHMessureResponse extends BaseResponse {
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
