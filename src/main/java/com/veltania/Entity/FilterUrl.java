/*
 * Keeps the current selections of the drop-down filter menus in one shared object. The object is
 * created on the first call to instance() and reset with clear().
 */
package com.veltania.Entity;

/**
 * 下拉筛选菜单当前的选择，全局只有一份
 */
public class FilterUrl {

    private static FilterUrl filterUrl;

    public String singleListPosition; // 单列表选中项
    public String doubleListLeft; // 双列表左侧选中项
    public String doubleListRight; // 双列表右侧选中项
    public String singleGridPosition; // 网格选中项
    public int position; // 做出选择的菜单序号
    public String positionTitle; // 菜单上显示的标题

    /**
     * The constructor is private, so outside this class instance() is the only way to obtain an
     * object.
     */
    private FilterUrl() {
    }

    public static FilterUrl instance() {
        if (filterUrl == null) {
            filterUrl = new FilterUrl();
        }
        return filterUrl;
    }

    /**
     * 清空所有选择
     */
    public void clear() {
        singleListPosition = null;
        doubleListLeft = null;
        doubleListRight = null;
        singleGridPosition = null;
        // position resets to 0 because an int cannot be null.
        position = 0;
        positionTitle = null;
    }
}
