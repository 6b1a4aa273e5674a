/*
 * Describes one entry on the service page: its name, icon, link, type and whether it is selected,
 * all plain fields with getters and setters and no logic.
 */
package com.veltania.Entity;

/**
 * 服务页上的一个服务入口
 */
public class YwServiceModel {
    private String tabIcon;
    private String tabName;
    private String tabType;
    private String tabUrl;
    /**
     * False by default, so an entry made with the empty constructor starts unselected.
     */
    private boolean select;

    public YwServiceModel() {
    }

    /**
     * The argument order differs from the field order: name, select, url, icon, then type, so
     * callers must pass them in exactly this order.
     */
    public YwServiceModel(String tabName, boolean select, String tabUrl, String tabIcon, String tabType) {
        this.tabName = tabName;
        this.select = select;
        this.tabUrl = tabUrl;
        this.tabIcon = tabIcon;
        this.tabType = tabType;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public void setTabUrl(String tabUrl) {
        this.tabUrl = tabUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
