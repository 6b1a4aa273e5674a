/*
 * Request body naming a device imei together with its list of WatchesSosBean entries.
 */
package com.veltania.Entity.BraceletSH;

import com.veltania.Entity.BaseRequest;

import java.util.List;

public class SHSOSRequest implements BaseRequest {
    private String imei;
    /**
     * Stored and returned by reference, not copied, so later edits to the caller's list show up
     * here.
     */
    private List<WatchesSosBean> sosList;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public List<WatchesSosBean> getSosList() {
        return sosList;
    }

    public void setSosList(List<WatchesSosBean> sosList) {
        this.sosList = sosList;
    }
}
