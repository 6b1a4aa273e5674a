/*
 * Stand-in for PullToRefreshBase of the PullToRefresh library (com.handmark.pulltorefresh.library),
 * which Maven Central does not serve. A vertical layout of a header, the refreshable view and a
 * footer: pulling the view past its start (or end) and letting go, or calling setRefreshing(),
 * shows the refreshing text and calls the refresh listener; onRefreshComplete() hides it again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls start a refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    /** Told which way the user pulled: down from the start, or up from the end. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The pull is divided by this before it is measured against the release distance. */
    private static final float FRICTION = 2.0f;
    private static final int RELEASE_DISTANCE_DP = 64;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final int releaseDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener2<T> onRefreshListener2;
    private final boolean filterTouchEvents = true;
    private float initialX;
    private float initialY;
    private boolean beingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = (int) (RELEASE_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        addLoadingLayouts(headerLayout, footerLayout);
    }

    /** Makes the view that is refreshed, e.g. a ListView. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its very end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    /** Places the header above and the footer below the refreshable view. */
    protected void addLoadingLayouts(View header, View footer) {
        super.addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Children given in a layout belong to the refreshable view, as in the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
    }

    public final State getState() {
        return state;
    }

    /** Whether a pull starts only when the finger moves more up or down than sideways. */
    public final boolean getFilterTouchEvents() {
        return filterTouchEvents;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /** The texts of the header (start), the footer (end) or both. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final List<ILoadingLayout> layouts = new ArrayList<>();
        if (includeStart) {
            layouts.add(headerLayout);
        }
        if (includeEnd) {
            layouts.add(footerLayout);
        }
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                for (ILoadingLayout layout : layouts) {
                    layout.setPullLabel(label);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                for (ILoadingLayout layout : layouts) {
                    layout.setRefreshingLabel(label);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                for (ILoadingLayout layout : layouts) {
                    layout.setReleaseLabel(label);
                }
            }
        };
    }

    /** Starts a refresh as a pull from the start would, calling the listener. */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING);
        }
    }

    /** Call when the data has been loaded: hides the refreshing header or footer. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    private void setState(State newState) {
        state = newState;
        headerLayout.showState(currentMode == Mode.PULL_FROM_START ? newState : State.RESET);
        footerLayout.showState(currentMode == Mode.PULL_FROM_END ? newState : State.RESET);
        if (isRefreshing() && onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean isReadyForPull() {
        return (mode.showHeaderLoadingLayout() && isReadyForPullStart())
                || (mode.showFooterLoadingLayout() && isReadyForPullEnd());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            initialX = event.getX();
            initialY = event.getY();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isRefreshing()) {
            float diff = event.getY() - initialY;
            if (filterTouchEvents && Math.abs(diff) <= Math.abs(event.getX() - initialX)) {
                return false;
            }
            if (diff > touchSlop && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                beingDragged = true;
                currentMode = Mode.PULL_FROM_START;
            } else if (diff < -touchSlop && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                beingDragged = true;
                currentMode = Mode.PULL_FROM_END;
            }
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    onInterceptTouchEvent(event);
                }
                if (beingDragged) {
                    float pulled = Math.abs(event.getY() - initialY) / FRICTION;
                    State pullState = pulled > releaseDistance ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    if (pullState != state) {
                        setState(pullState);
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    setState(state == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
