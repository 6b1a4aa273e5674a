/*
 * Holds one selection flag, which starts false because a boolean field defaults to false.
 */
package com.veltania.Entity;

/**
 * 开处方页上的一个处方标签，check 表示当前选中
 */
public class AddPresctiptionCheck {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
