/*
 * Holds a team's name and phone and the team leader's name, job title, organization, department
 * and introduction, all as strings, next to whatever BaseResponse provides. DocGroupInfoResponse
 * embeds it as tempDetail, so an instance used there carries its own BaseResponse fields beside
 * those of the outer response.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.BaseResponse;

public class TempDetail extends BaseResponse {
    private String teamName;
    /**
     * The team phone is free text; no format or length check is applied.
     */
    private String teamMobile;
    private String teamLeaderName;
    private String teamLeaderJobtitle;
    private String teamLeaderOrgName;
    /**
     * No length limit is applied to the introduction or to any other field.
     */
    private String teamLeaderIntroduce;
    private String teamLeaderDeptName;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamMobile() {
        return teamMobile;
    }

    public void setTeamMobile(String teamMobile) {
        this.teamMobile = teamMobile;
    }

    public String getTeamLeaderName() {
        return teamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        this.teamLeaderName = teamLeaderName;
    }

    public String getTeamLeaderJobtitle() {
        return teamLeaderJobtitle;
    }

    public void setTeamLeaderJobtitle(String teamLeaderJobtitle) {
        this.teamLeaderJobtitle = teamLeaderJobtitle;
    }

    public String getTeamLeaderOrgName() {
        return teamLeaderOrgName;
    }

    public void setTeamLeaderOrgName(String teamLeaderOrgName) {
        this.teamLeaderOrgName = teamLeaderOrgName;
    }

    public String getTeamLeaderIntroduce() {
        return teamLeaderIntroduce;
    }

    public void setTeamLeaderIntroduce(String teamLeaderIntroduce) {
        this.teamLeaderIntroduce = teamLeaderIntroduce;
    }

    public String getTeamLeaderDeptName() {
        return teamLeaderDeptName;
    }

    public void setTeamLeaderDeptName(String teamLeaderDeptName) {
        this.teamLeaderDeptName = teamLeaderDeptName;
    }
}
