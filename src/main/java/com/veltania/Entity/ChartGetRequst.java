/*
 * Request bean with one String field, content_id, and a plain getter and setter.
 */
package com.veltania.Entity;

public class ChartGetRequst implements BaseRequest {
    private String content_id; //问题ID

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }
}
