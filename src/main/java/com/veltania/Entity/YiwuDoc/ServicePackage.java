/*
 * Pairs a single GpItemList, stored as gpServiceList, with a list of GpItemList entries in
 * gpItemList. Both use the same type, and both are null until set.
 */
package com.veltania.Entity.YiwuDoc;

import java.util.List;

/**
 * 套餐--服务项
 */
public class ServicePackage {
    private GpItemList gpServiceList;
    private List<GpItemList> gpItemList;

    public GpItemList getGpServiceList() {
        return gpServiceList;
    }

    public void setGpServiceList(GpItemList gpServiceList) {
        this.gpServiceList = gpServiceList;
    }

    public List<GpItemList> getGpItemList() {
        return gpItemList;
    }

    public void setGpItemList(List<GpItemList> gpItemList) {
        this.gpItemList = gpItemList;
    }
}
