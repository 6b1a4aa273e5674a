/*
 * Pairs one GpContract with a list of ServicePackage entries, each of which holds service items.
 * Both are stored by reference and are null until set.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

import java.util.List;

public class GpContractResponse extends BaseResponse {
    private GpContract gpContract;
    private List<ServicePackage> gpServiceList;

    public List<ServicePackage> getGpServiceList() {
        return gpServiceList;
    }

    public void setGpServiceList(List<ServicePackage> gpServiceList) {
        this.gpServiceList = gpServiceList;
    }

    public GpContract getGpContract() {
        return gpContract;
    }

    public void setGpContract(GpContract gpContract) {
        this.gpContract = gpContract;
    }
}
