/*
 * Holds one assay category, a code and its display name, both stored and returned as the given
 * strings; an unset field reads as null.
 */
package com.veltania.Entity;

public class AssayTypeResponse implements BaseRequest {
    private String TYPE_CODE;
    private String TYPE_NAME;

    public String getTYPE_CODE() {
        return TYPE_CODE;
    }

    public void setTYPE_CODE(String TYPE_CODE) {
        this.TYPE_CODE = TYPE_CODE;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public void setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
    }
}
