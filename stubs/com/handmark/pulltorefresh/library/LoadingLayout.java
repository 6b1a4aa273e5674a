/*
 * Part of the stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which
 * Maven Central does not serve: the header or footer of a pull-to-refresh view, a line of text
 * that follows the pull state. It replaces the library's internal LoadingLayout.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final TextView label;
    private CharSequence pullLabel = "下拉刷新";
    private CharSequence refreshingLabel = "正在加载...";
    private CharSequence releaseLabel = "松开刷新";
    private PullToRefreshBase.State state = PullToRefreshBase.State.RESET;

    LoadingLayout(Context context, boolean start) {
        super(context);
        if (!start) {
            pullLabel = "上拉加载";
        }
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, padding, 0, padding);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showState(PullToRefreshBase.State.RESET);
    }

    /** Shows the text of the given state; the text is gone (no height) while nothing is pulled or refreshing. */
    void showState(PullToRefreshBase.State state) {
        this.state = state;
        switch (state) {
            case PULL_TO_REFRESH:
                label.setText(pullLabel);
                break;
            case RELEASE_TO_REFRESH:
                label.setText(releaseLabel);
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                label.setText(refreshingLabel);
                break;
            default:
                label.setText(pullLabel);
        }
        label.setVisibility(state == PullToRefreshBase.State.RESET ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        showState(state);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        showState(state);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
        showState(state);
    }
}
