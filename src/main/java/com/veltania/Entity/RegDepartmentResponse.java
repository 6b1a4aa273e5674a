/*
 * Models a department tree: each node has an id and a name and may hold child nodes of the same
 * type.
 */
package com.veltania.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院科室（SG0003），children 为下级科室
 */
public class RegDepartmentResponse extends BaseResponse {
    /**
     * children refers back to this class and stays null until set, so code that walks the tree
     * must check for null at every level; the setter keeps the given list itself rather than a
     * copy.
     */
    private ArrayList<RegDepartmentResponse> children;
    private String department_id;
    private String department_name;

    public ArrayList<RegDepartmentResponse> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<RegDepartmentResponse> children) {
        this.children = children;
    }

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
}
