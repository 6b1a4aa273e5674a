/*
 * Adds one identifier string, iden_code, to BaseResponse through a getter and setter pair.
 */
package com.veltania.Entity;

public class CodeResponse extends BaseResponse{
   private String iden_code;  //请求识别号

    public String getIden_code() {
        return iden_code;
    }

    public void setIden_code(String iden_code) {
        this.iden_code = iden_code;
    }
}
