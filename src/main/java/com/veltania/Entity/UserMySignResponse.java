/*
 * Holds one signed-team result: a team id and its deal_state, both as text.
 */
package com.veltania.Entity;

/**
 * 我的签约团队（HY0005）
 */
public class UserMySignResponse extends BaseResponse {
    /**
     * Shares its name with the request field in UserMySign; the two classes are separate and
     * nothing copies one into the other.
     */
    private String deal_state;
    private String team_id;

    public String getDeal_state() {
        return deal_state;
    }

    public void setDeal_state(String deal_state) {
        this.deal_state = deal_state;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
