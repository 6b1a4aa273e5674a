/*
 * Carries the filters of a department lookup as String properties, typed as a BaseRequest, with a
 * getter and setter per field.
 */
package com.veltania.Entity;

/**
 * 科室获取
 */

public class RegDepartment implements BaseRequest {

    private String department_name;
    private String hospital_id;
    private String resources_type;
    /**
     * par_department_id is only held as text; no tree or parent lookup happens in this class, and
     * leaving it null keeps the field unset.
     */
    private String par_department_id;
    /**
     * show_type accepts any String; allowed values are not checked here.
     */
    private String show_type;

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getPar_department_id() {
        return par_department_id;
    }

    public void setPar_department_id(String par_department_id) {
        this.par_department_id = par_department_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getResources_type() {
        return resources_type;
    }

    public void setResources_type(String resources_type) {
        this.resources_type = resources_type;
    }


    public String  getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String  department_name) {
        this.department_name = department_name;
    }



}
