/*
 * Combines one team detail record with the list of team members into a single response; both are
 * stored and returned by reference, and either is null until set.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

import java.util.ArrayList;

//团队服务
public class DocGroupInfoResponse extends BaseResponse {
    private TempDetail tempDetail;
    private ArrayList<TeamEmpList> teamEmpList;

    public TempDetail getTempDetail() {
        return tempDetail;
    }

    public void setTempDetail(TempDetail tempDetail) {
        this.tempDetail = tempDetail;
    }

    public ArrayList<TeamEmpList> getTeamEmpList() {
        return teamEmpList;
    }

    public void setTeamEmpList(ArrayList<TeamEmpList> teamEmpList) {
        this.teamEmpList = teamEmpList;
    }
}
