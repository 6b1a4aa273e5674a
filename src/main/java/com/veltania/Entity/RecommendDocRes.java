/*
 * Holds one recommended doctor entry, covering the doctor's name and photo, a sort value,
 * department, and hospital name, level and picture, as String properties. It extends BaseResponse,
 * so it also carries whatever that class defines, and adds a getter and setter per field with no
 * checks.
 */
package com.veltania.Entity;

/**
 * 推荐好医生 返回对象
 */

public class RecommendDocRes extends BaseResponse {

    private String rec_emp_name;
    /**
     * Ordering entries on this String directly compares text, so "10" comes before "9"; convert it
     * to a number first if numeric order is needed.
     */
    private String rec_sort;
    /**
     * reg_dept and reg_dept_name are set by separate setters; nothing here keeps the two in step.
     */
    private String reg_dept;
    private String org_level;
    private String org_name;
    private String zc;
    private String doctor_photo;
    private String hospital_picture;
    private String reg_dept_name;
    /**
     * getCode and setCode here read and write this class's own code field.
     */
    private String code;

    public String getReg_dept_name() {
        return reg_dept_name;
    }

    public void setReg_dept_name(String reg_dept_name) {
        this.reg_dept_name = reg_dept_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_level() {
        return org_level;
    }

    public void setOrg_level(String org_level) {
        this.org_level = org_level;
    }

    public String getReg_dept() {
        return reg_dept;
    }

    public void setReg_dept(String reg_dept) {
        this.reg_dept = reg_dept;
    }

    public String getRec_sort() {
        return rec_sort;
    }

    public void setRec_sort(String rec_sort) {
        this.rec_sort = rec_sort;
    }

    public String getHospital_picture() {
        return hospital_picture;
    }

    public void setHospital_picture(String hospital_picture) {
        this.hospital_picture = hospital_picture;
    }

    public String getRec_emp_name() {
        return rec_emp_name;
    }

    public void setRec_emp_name(String rec_emp_name) {
        this.rec_emp_name = rec_emp_name;
    }

    public String getZc() {
        return zc;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public String getDoctor_photo() {
        return doctor_photo;
    }

    public void setDoctor_photo(String doctor_photo) {
        this.doctor_photo = doctor_photo;
    }


}
