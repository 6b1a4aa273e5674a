/*
 * Holds four upper-case string fields describing a version check; unlike the neighbouring
 * responses it has no base class, and each field is null until set.
 */
package com.veltania.Entity;

public class VersionResponse {

    /**
     * Accessors keep the upper-case spelling, as in getTIPS and getNEWEST_VER, so JavaBeans
     * property names stay upper-case too.
     */
    private String TIPS;
    private String VERSION;
    private String DOWNURL;
    private String NEWEST_VER;

    public String getTIPS() {
        return TIPS;
    }

    public void setTIPS(String TIPS) {
        this.TIPS = TIPS;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getDOWNURL() {
        return DOWNURL;
    }

    public void setDOWNURL(String DOWNURL) {
        this.DOWNURL = DOWNURL;
    }

    public String getNEWEST_VER() {
        return NEWEST_VER;
    }

    public void setNEWEST_VER(String NEWEST_VER) {
        this.NEWEST_VER = NEWEST_VER;
    }
}
