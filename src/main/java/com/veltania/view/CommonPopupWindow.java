package com.veltania.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout. Subclasses find their views in initView, may adjust the window
 * in initWindow (calling super) and wire listeners in initEvent; all three run in the constructor.
 * showBashOfAnchor places the window against an anchor view as a LayoutGravity says.
 */
public abstract class CommonPopupWindow {

    protected final Context context;
    protected final View contentView;
    protected final PopupWindow popupWindow;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        this.popupWindow = new PopupWindow(contentView, width, height, true);
        initView();
        initWindow();
        initEvent();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    /** Lets a tap outside close the window. */
    protected void initWindow() {
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Shows the window next to anchor: gravity picks the side and alignment, xOff and yOff move it
     * further, in pixels.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity gravity, int xOff, int yOff) {
        int[] offset = gravity.getOffset(anchor, popupWindow);
        popupWindow.showAsDropDown(anchor, offset[0] + xOff, offset[1] + yOff);
    }

    /**
     * Where the window goes relative to its anchor: one horizontal and one vertical flag, added
     * together. 129 (ALIGN_LEFT + TO_BOTTOM) puts the window under the anchor, left edges lined up;
     * 33 (ALIGN_LEFT + ALIGN_TOP) lays it over the anchor from its top-left corner.
     */
    public static class LayoutGravity {
        public static final int ALIGN_LEFT = 0x1;
        public static final int ALIGN_RIGHT = 0x2;
        public static final int TO_LEFT = 0x4;
        public static final int TO_RIGHT = 0x8;
        public static final int CENTER_HORI = 0x10;
        public static final int ALIGN_TOP = 0x20;
        public static final int ALIGN_BOTTOM = 0x40;
        public static final int TO_BOTTOM = 0x80;
        public static final int TO_TOP = 0x100;
        public static final int CENTER_VERT = 0x200;

        private final int layoutGravity;

        public LayoutGravity(int gravity) {
            layoutGravity = gravity;
        }

        /**
         * The x and y to hand showAsDropDown, which measures from the anchor's bottom-left corner.
         */
        public int[] getOffset(View anchor, PopupWindow window) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();
            View content = window.getContentView();
            int winWidth = window.getWidth() > 0 ? window.getWidth() : content.getMeasuredWidth();
            int winHeight = window.getHeight() > 0 ? window.getHeight() : content.getMeasuredHeight();
            if (winWidth <= 0 || winHeight <= 0) {
                content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                winWidth = winWidth > 0 ? winWidth : content.getMeasuredWidth();
                winHeight = winHeight > 0 ? winHeight : content.getMeasuredHeight();
            }
            int x = 0;
            int y = 0;
            if ((layoutGravity & ALIGN_RIGHT) != 0) {
                x = anchorWidth - winWidth;
            } else if ((layoutGravity & TO_LEFT) != 0) {
                x = -winWidth;
            } else if ((layoutGravity & TO_RIGHT) != 0) {
                x = anchorWidth;
            } else if ((layoutGravity & CENTER_HORI) != 0) {
                x = (anchorWidth - winWidth) / 2;
            }
            if ((layoutGravity & ALIGN_TOP) != 0) {
                y = -anchorHeight;
            } else if ((layoutGravity & ALIGN_BOTTOM) != 0) {
                y = -winHeight;
            } else if ((layoutGravity & TO_TOP) != 0) {
                y = -anchorHeight - winHeight;
            } else if ((layoutGravity & CENTER_VERT) != 0) {
                y = -anchorHeight / 2 - winHeight / 2;
            }
            return new int[]{x, y};
        }
    }
}
