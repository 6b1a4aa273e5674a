/*
 * Carries a chronic-disease management list result: two counts held as strings and a list of
 * per-person rows, next to whatever BaseResponse holds. Nothing is computed here, and the list
 * getter returns the same list reference that was set.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;
import com.veltania.Entity.ChronicListResponse;

import java.util.List;

/*慢病管理列表*/

public class ChronicListTotalResponse extends BaseResponse {
    /**
     * Both counts are text, so a caller must parse them before doing arithmetic, and must handle
     * null when a count was never set.
     */
    private String cdmPeoCount;
    private String cdmNeedVisCount;
    private List<ChronicListResponse> cdmPeolist;

    public String getCdmPeoCount() {
        return cdmPeoCount;
    }

    public void setCdmPeoCount(String cdmPeoCount) {
        this.cdmPeoCount = cdmPeoCount;
    }

    public String getCdmNeedVisCount() {
        return cdmNeedVisCount;
    }

    public void setCdmNeedVisCount(String cdmNeedVisCount) {
        this.cdmNeedVisCount = cdmNeedVisCount;
    }

    public List<ChronicListResponse> getCdmPeolist() {
        return cdmPeolist;
    }

    public void setCdmPeolist(List<ChronicListResponse> cdmPeolist) {
        this.cdmPeolist = cdmPeolist;
    }
}
