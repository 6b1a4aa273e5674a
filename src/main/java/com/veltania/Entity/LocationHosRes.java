/*
 * Describes one hospital in a location result as fourteen String properties added on top of
 * BaseResponse. Values such as distance and the is_ fields are plain text, never parsed or
 * checked, and each stays null until its setter runs.
 */
package com.veltania.Entity;

public class LocationHosRes extends BaseResponse {
    private String
    org_id,
    hospital_id,
    ygt_id,
    hospital_name,
    hospital_level,
    hospital_kind,
    hospital_picture,
    hospital_type,
    hospital_address,
    distance,is_cloudcard,is_ygt;

    /**
     * Unlike the other fields, these two start with a capital letter. Bean-style tools take the
     * property names from getYgt_name and getIs_head, not from this field spelling.
     */
    private String Ygt_name,Is_head;

    public String getIs_head() {
        return Is_head;
    }

    /**
     * Writes the capital-I field Is_head; the lower-case parameter is_head is a different
     * identifier, so no this. is needed to avoid self-assignment.
     */
    public void setIs_head(String is_head) {
        this.Is_head = is_head;
    }

    public String getYgt_id() {
        return ygt_id;
    }
    public void setYgt_id(String ygt_id) {
        this.ygt_id = ygt_id;
    }
    public String getYgt_name() {
        return Ygt_name;
    }
    public void setYgt_name(String ygt_name) {
        this.Ygt_name = ygt_name;
    }

    public String getIs_ygt() {
        return is_ygt;
    }

    public void setIs_ygt(String is_ygt) {
        this.is_ygt = is_ygt;
    }

    public String getIs_cloudcard() {
        return is_cloudcard;
    }

    public void setIs_cloudcard(String is_cloudcard) {
        this.is_cloudcard = is_cloudcard;
    }

    public String getHospital_type() {
        return hospital_type;
    }

    public void setHospital_type(String hospital_type) {
        this.hospital_type = hospital_type;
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

    public String getHospital_picture() {
        return hospital_picture;
    }

    public void setHospital_picture(String hospital_picture) {
        this.hospital_picture = hospital_picture;
    }

    public String getHospital_kind() {
        return hospital_kind;
    }

    public void setHospital_kind(String hospital_kind) {
        this.hospital_kind = hospital_kind;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getHospital_level() {
        return hospital_level;
    }

    public void setHospital_level(String hospital_level) {
        this.hospital_level = hospital_level;
    }

    public String getHospital_address() {
        return hospital_address;
    }

    public void setHospital_address(String hospital_address) {
        this.hospital_address = hospital_address;
    }
    /**
     * Distance is stored as a String with no unit or number format enforced. Sorting it as text
     * puts "10" before "9", so parse it before ordering results.
     */
    public String getDistance() {
        return distance;
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }

}
