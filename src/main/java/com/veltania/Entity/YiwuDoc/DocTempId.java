/*
 * Wraps a single reg_temp_id string, stored and returned as given and null until set.
 */
package com.veltania.Entity.YiwuDoc;

public class DocTempId {
    private String reg_temp_id;

    public String getReg_temp_id() {
        return reg_temp_id;
    }

    public void setReg_temp_id(String reg_temp_id) {
        this.reg_temp_id = reg_temp_id;
    }
}
