/*
 * Holds one hospital entry as eight String properties, each behind a getter and setter with no
 * checks, and is typed as a BaseRequest so it fits wherever that interface is expected.
 */
package com.veltania.Entity;

public class RegHospitalResponse implements  BaseRequest {

    private String   hospital_id ;
    private String  hospital_name ;
    private String  hospital_address ;
    /**
     * hospital_picture is kept as the String given; nothing here loads or checks it.
     */
    private String  hospital_picture ;
    /**
     * hospital_level, hospital_kind and hospital_type are free Strings, so any comparison made on
     * them is between raw text.
     */
    private String  hospital_level ;
    private String  hospital_kind ;
    private String hospital_type ;
    /**
     * org_id is held separately from hospital_id; nothing here keeps the two identifiers
     * consistent.
     */
    private String org_id ;

    public String getHospital_kind() {
        return hospital_kind;
    }

    public void setHospital_kind(String hospital_kind) {
        this.hospital_kind = hospital_kind;
    }

    public String getHospital_type() {
        return hospital_type;
    }

    public void setHospital_type(String hospital_type) {
        this.hospital_type = hospital_type;
    }

    public String getHospital_level() {
        return hospital_level;
    }

    public void setHospital_level(String hospital_level) {
        this.hospital_level = hospital_level;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_address() {
        return hospital_address;
    }

    public void setHospital_address(String hospital_address) {
        this.hospital_address = hospital_address;
    }

    public String getHospital_picture() {
        return hospital_picture;
    }

    public void setHospital_picture(String hospital_picture) {
        this.hospital_picture = hospital_picture;
    }

}
