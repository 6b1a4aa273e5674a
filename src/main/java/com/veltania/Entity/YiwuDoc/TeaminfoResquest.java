/*
 * Request body for the doctor team query, adding one team id string to the fields it inherits from
 * DocRequestBase.
 */
package com.veltania.Entity.YiwuDoc;

import com.veltania.Entity.DocRequestBase;

/**
 * 医生团队查询（gpGetEmpTeam）
 */
public class TeaminfoResquest extends DocRequestBase {
    private String teamId;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
