/*
 * Groups YwServiceModel entries into five named lists, one per category, with no base class. Each
 * list is stored and returned by reference. A caller that edits a list it passed in or got back
 * therefore changes this object's state, and any list stays null until set.
 */
package com.veltania.Entity;

import java.util.List;

public class YwServiceModelSum {
    private List<YwServiceModel> jkdaModel;
    private List<YwServiceModel> rczlModel;
    private List<YwServiceModel> fwglModel;
    private List<YwServiceModel> xxcxModel;
    private List<YwServiceModel> othersModel;

    /**
     * Accessors are declared in a different order from the fields; the jkdaModel pair sits after
     * the xxcxModel pair.
     */
    public List<YwServiceModel> getRczlModel() {
        return rczlModel;
    }

    public void setRczlModel(List<YwServiceModel> rczlModel) {
        this.rczlModel = rczlModel;
    }

    public List<YwServiceModel> getFwglModel() {
        return fwglModel;
    }

    public void setFwglModel(List<YwServiceModel> fwglModel) {
        this.fwglModel = fwglModel;
    }

    public List<YwServiceModel> getXxcxModel() {
        return xxcxModel;
    }

    public void setXxcxModel(List<YwServiceModel> xxcxModel) {
        this.xxcxModel = xxcxModel;
    }

    public List<YwServiceModel> getJkdaModel() {
        return jkdaModel;
    }

    public void setJkdaModel(List<YwServiceModel> jkdaModel) {
        this.jkdaModel = jkdaModel;
    }

    public List<YwServiceModel> getOthersModel() {
        return othersModel;
    }

    public void setOthersModel(List<YwServiceModel> othersModel) {
        this.othersModel = othersModel;
    }
}
