/*
 * Gathers the filter and paging values of a doctor search into one BaseRequest, with sixteen
 * String properties and a getter and setter for each. Nothing is defaulted or validated, so each
 * unset field stays null and values pass through exactly as the caller set them.
 */
package com.veltania.Entity;

/**
 * 医生接口请求对象
 */

public class RegDoctor implements BaseRequest {

    private String hospital_id;
    private String department_id;
    private String resources_type;
    private String doctor_name;
    private String area_code;
    /**
     * The schedule window is two independent Strings; nothing here parses them as dates or checks
     * that the begin date is not after the end date.
     */
    private String schedule_begdate;
    private String schedule_enddate;
    /**
     * Page values are text as well, so "0", "-1" or an empty string are stored as given.
     */
    private String page_index;
    private String page_size;
    private String department_type;
    /**
     * search_key and doctor_name are separate fields, so a caller can set either, both or neither.
     */
    private String search_key;
    private String hospital_level;
    /**
     * fileorder is a plain String; no ordering is applied in this class.
     */
    private String fileorder;
    /**
     * zdepartment_id sits beside department_id with its own getter and setter; the two are not
     * linked in this class.
     */
    private String zdepartment_id;
    /**
     * zjly and hys are plain Strings, read and written only through their own accessors.
     */
    private String zjly;
    private String hys;


    public String getHys() {
        return hys;
    }

    public void setHys(String hys) {
        this.hys = hys;
    }

    public String getZjly() {
        return zjly;
    }

    public void setZjly(String zjly) {
        this.zjly = zjly;
    }

    public String getFileorder() {
        return fileorder;
    }

    public void setFileorder(String fileorder) {
        this.fileorder = fileorder;
    }

    public String getDepartment_type() {
        return department_type;
    }

    public void setDepartment_type(String department_type) {
        this.department_type = department_type;
    }

    public String getSearch_key() {
        return search_key;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getHospital_level() {
        return hospital_level;
    }

    public void setHospital_level(String hospital_level) {
        this.hospital_level = hospital_level;
    }

    public String getSchedule_begdate() {
        return schedule_begdate;
    }

    public void setSchedule_begdate(String schedule_begdate) {
        this.schedule_begdate = schedule_begdate;
    }

    public String getSchedule_enddate() {
        return schedule_enddate;
    }

    public void setSchedule_enddate(String schedule_enddate) {
        this.schedule_enddate = schedule_enddate;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getZdepartment_id() {
        return zdepartment_id;
    }

    public void setZdepartment_id(String zdepartment_id) {
        this.zdepartment_id = zdepartment_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getResources_type() {
        return resources_type;
    }

    public void setResources_type(String resources_type) {
        this.resources_type = resources_type;
    }

    public String getPage_index() {
        return page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public String getPage_size() {
        return page_size;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }
}
