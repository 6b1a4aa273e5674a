/*
 * Carries the filters of a hospital lookup as four String properties, typed as a BaseRequest, each
 * with a getter and setter that store values unchanged.
 */
package com.veltania.Entity;

/**
 * 医院获取
 */

public class RegHospital implements BaseRequest {

    private String hospital_name;
    private String area_code;
    /**
     * hospital_type and resources_type accept any text; allowed values are not checked here, and
     * null simply leaves the field unset.
     */
    private String hospital_type;
    private String resources_type;

    public String getResources_type() {
        return resources_type;
    }

    public void setResources_type(String resources_type) {
        this.resources_type = resources_type;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getHospital_type() {
        return hospital_type;
    }

    public void setHospital_type(String hospital_type) {
        this.hospital_type = hospital_type;
    }

}
