/*
 * Builds a click-log record for a menu entry. Both constructors fill the menu id and account id
 * and preset the organisation code, parent menu label and click type to fixed literals. The
 * setters can overwrite any of these afterwards.
 */
package com.veltania.Entity;

import com.veltania.Common.Global;

public class ClickLogRequest implements BaseRequest{
    private String orgCode; //医院编号
    private String menuId; //菜单编号
    private String menuParent; //主菜单名称
    private String clickType; //点击类型 1 入口点击 2 子菜单点击
    private String openId; //当前账号id

    /**
     * Reads the account id from the global property user.member_name once, at construction. A
     * later change to that property does not reach a request that already exists.
     */
    public ClickLogRequest(String menuId) {
        this.menuId = menuId;
        this.openId = Global.getInstance().getProperty("user.member_name");
        this.orgCode = "330782";
        this.menuParent = "健康档案";
        this.clickType = "1";
    }
    /**
     * Uses the same presets, but takes the account id from the caller instead of reading it from
     * Global.
     */
    public ClickLogRequest(String menuId,String openId) {
        this.menuId = menuId;
        this.openId = openId;
        this.orgCode = "330782";
        this.menuParent = "健康档案";
        this.clickType = "1";
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuParent() {
        return menuParent;
    }

    public void setMenuParent(String menuParent) {
        this.menuParent = menuParent;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
