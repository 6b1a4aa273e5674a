/*
 * Carries a total and eleven category counts of people, each a string, alongside whatever
 * BaseResponse holds. Every field is independent. sumNum is stored, not computed, so the class
 * never checks it against the other counts. All accessors are plain get and set pairs, and every
 * count is null until set.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

public class PointPeoResponse extends BaseResponse {
    /**
     * To use these counts as numbers, check each for null and empty before parsing. For example,
     * Integer.parseInt("") throws NumberFormatException, and so does Integer.parseInt(null).
     */
    private String sumNum;
    private String normNum;
    private String olderNum;
    private String pregnantNum;
    /**
     * Adding a category only takes a new field and a get and set pair, because nothing else in the
     * class lists the categories.
     */
    private String kidsNum;
    private String disabilityNum;
    private String losskidNum;
    private String poorNum;
    private String htNum;
    private String dmNum;
    private String tuberNum;
    private String psNum;

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public String getNormNum() {
        return normNum;
    }

    public void setNormNum(String normNum) {
        this.normNum = normNum;
    }

    public String getOlderNum() {
        return olderNum;
    }

    public void setOlderNum(String olderNum) {
        this.olderNum = olderNum;
    }

    public String getPregnantNum() {
        return pregnantNum;
    }

    public void setPregnantNum(String pregnantNum) {
        this.pregnantNum = pregnantNum;
    }

    public String getKidsNum() {
        return kidsNum;
    }

    public void setKidsNum(String kidsNum) {
        this.kidsNum = kidsNum;
    }

    public String getDisabilityNum() {
        return disabilityNum;
    }

    public void setDisabilityNum(String disabilityNum) {
        this.disabilityNum = disabilityNum;
    }

    public String getLosskidNum() {
        return losskidNum;
    }

    public void setLosskidNum(String losskidNum) {
        this.losskidNum = losskidNum;
    }

    public String getPoorNum() {
        return poorNum;
    }

    public void setPoorNum(String poorNum) {
        this.poorNum = poorNum;
    }

    public String getHtNum() {
        return htNum;
    }

    public void setHtNum(String htNum) {
        this.htNum = htNum;
    }

    public String getDmNum() {
        return dmNum;
    }

    public void setDmNum(String dmNum) {
        this.dmNum = dmNum;
    }

    public String getTuberNum() {
        return tuberNum;
    }

    public void setTuberNum(String tuberNum) {
        this.tuberNum = tuberNum;
    }

    public String getPsNum() {
        return psNum;
    }

    public void setPsNum(String psNum) {
        this.psNum = psNum;
    }
}
