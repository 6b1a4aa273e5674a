/*
 * Holds the filter and paging parameters of a notice listing request as String properties, each
 * read and written only through its own getter and setter, and is typed as a BaseRequest. Values
 * are stored exactly as given, with no defaults or checks.
 */
package com.veltania.Entity;

public class Notice implements BaseRequest {

    private String  notice_title;
    private String  page_index;
    private String  page_size;
    private String  column_id;
    private String  doctor_id;
    private String  is_plate_top;
    /**
     * The is_ flags are Strings rather than booleans, so any text, including null or an empty
     * string, is accepted and kept unchanged.
     */
    private String  is_show_index;

    public String getIs_show_index() {
        return is_show_index;
    }

    public void setIs_show_index(String is_show_index) {
        this.is_show_index = is_show_index;
    }

    public String getIs_plate_top() {
        return is_plate_top;
    }

    public void setIs_plate_top(String is_plate_top) {
        this.is_plate_top = is_plate_top;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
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
