/*
 * Carries two identifiers and two string arrays, set and read through plain accessors; as a
 * BaseRequest it can be passed wherever that interface is expected.
 */
package com.veltania.Entity.XuFang;

import com.veltania.Entity.BaseRequest;

public class KyqxyzRequest implements BaseRequest {
    private String medId;
    private String id;
    /**
     * Both arrays are stored by reference, so writes to the caller's array after the setter show
     * up here.
     */
    private String [] actionRights;
    private String [] medUseFlags;

    public String getMedId() {
        return medId;
    }

    public void setMedId(String medId) {
        this.medId = medId;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String[] getActionRights() {
        return actionRights;
    }

    public void setActionRights(String[] actionRights) {
        this.actionRights = actionRights;
    }

    public String[] getMedUseFlags() {
        return medUseFlags;
    }

    public void setMedUseFlags(String[] medUseFlags) {
        this.medUseFlags = medUseFlags;
    }
}
