/*
 * Holds the String values of a hospital-location request as a BaseRequest, with a plain getter and
 * setter for each exposed property. Every value, coordinates included, is kept exactly as given
 * and is never parsed or checked here, so each stays null until set.
 */
package com.veltania.Entity;

public class LocationHos implements BaseRequest{

    /**
     * Java names are case-sensitive, so Resources_type and resources_type are two separate fields,
     * each defaulting to null.
     */
    private String
    ygt_id,
    hospital_name,
    is_cloudcard,
    longitude,
    latitude,
    hospital_type,
    area_code,
    Resources_type,
    resources_type;

    public String getYgt_id() {
        return ygt_id;
    }

    public void setYgt_id(String ygt_id) {
        this.ygt_id = ygt_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getIs_cloudcard() {
        return is_cloudcard;
    }

    public void setIs_cloudcard(String is_cloudcard) {
        this.is_cloudcard = is_cloudcard;
    }

    /**
     * This getter and its setter read and write the capital-R field Resources_type.
     */
    public String getResources_type() {
        return Resources_type;
    }

    public void setResources_type(String Resources_type) {
        this.Resources_type = Resources_type;
    }

    /**
     * Longitude and latitude are Strings with no range or format check. Parse them before any
     * numeric comparison or distance calculation.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getHospital_type() {
        return hospital_type;
    }

    public void setHospital_type(String hospital_type) {
        this.hospital_type = hospital_type;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

}
