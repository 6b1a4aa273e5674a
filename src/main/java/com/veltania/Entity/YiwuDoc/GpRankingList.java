/*
 * Represents one ranking row: a doctor's name and five contract counts, all strings. The class
 * holds a single entry, so a full ranking is a collection of these objects.
 */
package com.veltania.Entity.YiwuDoc;

public class GpRankingList {
    private String empName;
    /**
     * Nothing ties gpCount to the four category counts, because the class never adds them. Any
     * relation, such as 10 against 4+3+2+1, is whatever the producer supplied. Sorting by count
     * must parse the strings first, since compared as text "9" sorts after "10".
     */
    private String gpCount;
    private String gpHealthCount;
    private String gpBaseCount;
    private String gpAgreementCount;
    private String gpFreeCount;


    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getGpCount() {
        return gpCount;
    }

    public void setGpCount(String gpCount) {
        this.gpCount = gpCount;
    }

    public String getGpHealthCount() {
        return gpHealthCount;
    }

    public void setGpHealthCount(String gpHealthCount) {
        this.gpHealthCount = gpHealthCount;
    }

    public String getGpBaseCount() {
        return gpBaseCount;
    }

    public void setGpBaseCount(String gpBaseCount) {
        this.gpBaseCount = gpBaseCount;
    }

    public String getGpAgreementCount() {
        return gpAgreementCount;
    }

    public void setGpAgreementCount(String gpAgreementCount) {
        this.gpAgreementCount = gpAgreementCount;
    }

    public String getGpFreeCount() {
        return gpFreeCount;
    }

    public void setGpFreeCount(String gpFreeCount) {
        this.gpFreeCount = gpFreeCount;
    }
}
