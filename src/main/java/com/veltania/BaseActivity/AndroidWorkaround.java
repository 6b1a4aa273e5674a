/*
 * Resizes a given view to follow the visible window height so the soft keyboard does not cover
 * input fields. The constructor registers a global-layout listener on the view, and on each layout
 * pass the visible frame height is recomputed and, when it changed, written into the view's layout
 * params before a relayout is requested.
 */
package com.veltania.BaseActivity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidWorkaround {

	private View mChildOfContent;
	private int usableHeightPrevious;
	private ViewGroup.LayoutParams frameLayoutParams;

	/**
	 	* 统一入口 在方法中activityRootView即为Activity中布局文件最外层的layout
         * 解决软键盘挡住输入框
         * @param activityRootView
         * 在Activity中的onCreate方法中调用此函数
	 */
	public static void assistActivity(View activityRootView) {
		new AndroidWorkaround(activityRootView);
	}

	private AndroidWorkaround(View contentView) {
		mChildOfContent = contentView;
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						possiblyResizeChildOfContent();
					}
				});
		frameLayoutParams = mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		int usableHeightNow = computeUsableHeight();
		// Comparing with the last applied height means a relayout is requested only when the
		// visible height actually changes, not on every layout pass.
		if (usableHeightNow != usableHeightPrevious) {
			frameLayoutParams.height = usableHeightNow;
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		// Visible display frame height plus a fixed 30 px; for example, top 50 and bottom 1000
		// give 980.
		return (r.bottom - r.top + 30);
	}
}
