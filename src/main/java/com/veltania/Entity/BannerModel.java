/*
 * Requests banners for one ad position, given as an int id and a position type string. The id is 0
 * when never set, whereas an unset adpos_type reads as null.
 */
package com.veltania.Entity;

public class BannerModel implements BaseRequest {

    /**
     * id : 1
     * adpos_type : YYGH
     */

    private int id;
    private String adpos_type;

    public String getAdpos_type() {
        return adpos_type;
    }

    public void setAdpos_type(String adpos_type) {
        this.adpos_type = adpos_type;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
