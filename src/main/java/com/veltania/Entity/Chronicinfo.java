/*
 * Names one archive and a search window given as start and end strings, passed as a BaseRequest
 * along with whatever DocRequestBase adds. Nothing checks that the end comes after the start, and
 * a bound never set stays null.
 */
package com.veltania.Entity;

public class Chronicinfo extends DocRequestBase implements BaseRequest{
    private String archiveId; //档案编号
    private String searchTimeBeg; //查询起始时间
    private String searchTimeEnd; //查询结束时间

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getSearchTimeBeg() {
        return searchTimeBeg;
    }

    public void setSearchTimeBeg(String searchTimeBeg) {
        this.searchTimeBeg = searchTimeBeg;
    }

    public String getSearchTimeEnd() {
        return searchTimeEnd;
    }

    public void setSearchTimeEnd(String searchTimeEnd) {
        this.searchTimeEnd = searchTimeEnd;
    }

}
