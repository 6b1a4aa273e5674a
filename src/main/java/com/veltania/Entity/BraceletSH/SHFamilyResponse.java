/*
 * Adds a single familyNumberId string to BaseResponse; it stays null until setFamilyNumberId is
 * called.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseResponse;

public class SHFamilyResponse extends BaseResponse {
    private String familyNumberId;

    public String getFamilyNumberId() {
        return familyNumberId;
    }

    public void setFamilyNumberId(String familyNumberId) {
        this.familyNumberId = familyNumberId;
    }
}
