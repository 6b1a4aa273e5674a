/*
 * Filters clicks before passing them to onNoDoubleClick, timing each one against the last accepted
 * click.
 */
package com.veltania.zxing;

import android.view.View;

/**
 * 防重复点击：距上次有效点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略，例如支付按钮连点只提交一次。
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click passes. After a click at t, a click at
        // t+600 ms is dropped and one at t+1000 ms is accepted; dropped clicks leave the time
        // unchanged.
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
