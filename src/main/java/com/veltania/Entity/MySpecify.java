/*
 * Request holder for a paged query of signed doctors, carrying the page index, page size and a
 * team id.
 */
package com.veltania.Entity;

/**
 * 我签约的医生分页查询（QY0003）
 */
public class MySpecify implements BaseRequest {
    /**
     * Paging values are strings, not ints, so a number such as 1 is stored as "1".
     */
    private String page_index;
    private String page_size;
    private String team_id;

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

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
