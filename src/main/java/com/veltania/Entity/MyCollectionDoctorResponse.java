/*
 * Holds one collected doctor as ten string fields. The department, doctor and hospital each have
 * an id and a name, and the doctor also has a title, a photo value, a specialty text and a general
 * text. Since it extends BaseResponse, the return code and message come along with each entry.
 */
package com.veltania.Entity;

/**
 * 收藏的医生（HY0003）
 */
public class MyCollectionDoctorResponse extends BaseResponse {
    /**
     * Each id sits next to its display name, but the two are set separately, so a name can be
     * present while its id is null.
     */
    private String department_id;
    private String department_name;
    private String doctor_be_good_at;
    /**
     * doctor_be_good_at and doctor_general are free-text fields with no length or format limits
     * here.
     */
    private String doctor_general;
    private String doctor_id;
    private String doctor_name;
    /**
     * doctor_photo is kept as a plain string; this class does not load or check it.
     */
    private String doctor_photo;
    private String doctor_title;
    private String hospital_id;
    private String hospital_name;

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDoctor_be_good_at() {
        return doctor_be_good_at;
    }

    public void setDoctor_be_good_at(String doctor_be_good_at) {
        this.doctor_be_good_at = doctor_be_good_at;
    }

    public String getDoctor_general() {
        return doctor_general;
    }

    public void setDoctor_general(String doctor_general) {
        this.doctor_general = doctor_general;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_photo() {
        return doctor_photo;
    }

    public void setDoctor_photo(String doctor_photo) {
        this.doctor_photo = doctor_photo;
    }

    public String getDoctor_title() {
        return doctor_title;
    }

    public void setDoctor_title(String doctor_title) {
        this.doctor_title = doctor_title;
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
}
