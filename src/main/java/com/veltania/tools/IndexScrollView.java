/*
 * A ScrollView that reports every change of its scroll offset to one optional listener. It passes
 * itself, the new offsets and the previous offsets, after the base class has handled the change.
 */
package com.veltania.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 描    述：自定义ScrollView实现监听当前滑动的距离
 */

public class IndexScrollView extends ScrollView {
    //申明接口
    private OnScollChangedListener onScollChangedListener = null;

    public IndexScrollView(Context context) {
        super(context);
    }

    public IndexScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only one listener is held, so setting another replaces the first, and passing null stops
     * notifications.
     */
    public void setOnScollChangedListener(OnScollChangedListener onScollChangedListener) {
        this.onScollChangedListener = onScollChangedListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class is called first so that its scroll handling is complete before the
        // listener runs.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScollChangedListener != null) {
            //x,y当前滑动的距离，oldx，oldy之前的距离，初始化值是0
            onScollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface OnScollChangedListener {
        void onScrollChanged(IndexScrollView view, int x, int y, int oldx, int oldy);
    }
}
