/*
 * Places one child per adapter row side by side and scrolls them by a pixel offset, handling drag,
 * fling, tap and long press itself. A data change only sets dataChanged; populate rebuilds the
 * children at the next measure or layout, onLayout positions them and derives maxOffset, and
 * setScrollOffset then shifts them without a new layout. Child index equals adapter position,
 * which setSelection, positionAt and the click paths rely on.
 */
package com.veltania.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows stand side by side and scroll sideways, for the short rows of photos, family
 * members, cards and recommended doctors. Taps and long presses on a row reach the
 * OnItemClickListener and OnItemLongClickListener as in a ListView. The list is as tall as its
 * tallest row, and at least its minimum height.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Cleared only by populate; while it is set, the children may not match the adapter.
     */
    private boolean dataChanged;
    /**
     * Pixels the content is scrolled left, kept between 0 and maxOffset.
     */
    private int scrollOffset;
    /**
     * Total row width minus the inner width, or 0 when all rows fit; computed in onLayout, so
     * before the first layout no scrolling is possible.
     */
    private int maxOffset;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean longPressed;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            scrollOffset = 0;
            onChanged();
        }
    };

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            // Reposts itself each frame until the scroller finishes; setScrollOffset clamps each
            // value to the scroll range.
            if (scroller.computeScrollOffset()) {
                setScrollOffset(scroller.getCurrX());
                postOnAnimation(this);
            }
        }
    };

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            // lastY is written only in startGesture, so this tests the point where the finger went
            // down.
            int position = positionAt(downX, lastY);
            if (position != INVALID_POSITION && getOnItemLongClickListener() != null) {
                View child = getChildAt(position);
                // A true return marks the press as consumed, so the following UP does not also
                // fire a click.
                longPressed = getOnItemLongClickListener().onItemLongClick(
                        HorizontalListView.this, child, position, adapter.getItemId(position));
            }
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Moves the observer to the new adapter so only it can trigger rebuilds; the old children
        // are dropped and the offset reset to the start.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        scrollOffset = 0;
        dataChanged = true;
        removeAllViewsInLayout();
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the row at position starts at the left edge. */
    @Override
    public void setSelection(int position) {
        // Builds the children first so a row exists for position. child.getLeft() already includes
        // the present scroll, so the sum is the combined width of the earlier rows: with rows 100
        // and 120 wide, position 2 yields offset 220, which setScrollOffset then clamps to
        // maxOffset.
        populate();
        View child = getChildAt(position);
        if (child != null) {
            setScrollOffset(scrollOffset + child.getLeft() - getPaddingLeft());
        }
    }

    /** Space left between two rows, in pixels: the rows touch. */
    public int getDividerHeight() {
        return 0;
    }

    /** Builds one child per row when the adapter or its data changed, reusing the old children. */
    private void populate() {
        if (!dataChanged) {
            return;
        }
        dataChanged = false;
        // Each old child is offered to the adapter as the convert view for the row at the same
        // index; surplus old children are dropped.
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, i < old.size() ? old.get(i) : null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, params, true);
        }
    }

    private void measureRow(View child, int heightMeasureSpec) {
        LayoutParams params = child.getLayoutParams();
        // Only a positive fixed width is imposed; wrap-content, match-parent and zero widths are
        // measured unspecified, so the row picks its own width.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // With an exact list height the rows fill the height between the paddings; otherwise they
        // pick their own height.
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        populate();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureRow(child, heightMeasureSpec);
            width += child.getMeasuredWidth();
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Covers a data change that arrives after the last measure: rows are rebuilt and measured
        // to the height the list was given.
        if (dataChanged) {
            populate();
            int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                measureRow(getChildAt(i), heightSpec);
            }
        }
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        // Example: rows totalling 500 px in a list 320 wide with 10 px padding on each side give
        // an inner width of 300 and maxOffset 200.
        maxOffset = Math.max(0, total - (right - left - getPaddingLeft() - getPaddingRight()));
        // Re-clamps the offset, as fewer or narrower rows can lower maxOffset below it.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset));
        int x = getPaddingLeft() - scrollOffset;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void setScrollOffset(int offset) {
        // dx is the old offset minus the new: scrolling from 50 to 80 gives dx -30, shifting every
        // row 30 px left. Moving the children directly avoids a full layout on each drag step.
        int clamped = Math.max(0, Math.min(offset, maxOffset));
        if (clamped != scrollOffset) {
            int dx = scrollOffset - clamped;
            scrollOffset = clamped;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
            invalidate();
        }
    }

    /** The row under the point, or INVALID_POSITION. */
    private int positionAt(float x, float y) {
        Rect frame = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            // Hit rects are in this view's coordinates and already include the scroll shift, so
            // they compare directly with touch points; the first match wins.
            getChildAt(i).getHitRect(frame);
            if (frame.contains((int) x, (int) y)) {
                return i;
            }
        }
        return INVALID_POSITION;
    }

    private void track(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void startGesture(MotionEvent event) {
        scroller.forceFinished(true);
        removeCallbacks(flingStep);
        downX = lastX = event.getX();
        lastY = event.getY();
        dragging = false;
        longPressed = false;
        if (velocityTracker != null) {
            velocityTracker.clear();
        }
        track(event);
        removeCallbacks(longPress);
        postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                track(event);
                // Horizontal movement beyond the slop takes over the gesture; lastX is reset to
                // the current x so the first scroll step in onTouchEvent does not jump by the slop
                // distance.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    removeCallbacks(longPress);
                    lastX = event.getX();
                    return true;
                }
                return false;
            default:
                // UP, CANCEL and other actions end any pending long press; the row then handles
                // its own click.
                removeCallbacks(longPress);
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onInterceptTouchEvent has already started the gesture for this DOWN.
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event);
                // Reached when this view took the DOWN itself; dragging then starts from downX, so
                // the first step includes the slop distance.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    removeCallbacks(longPress);
                }
                if (dragging) {
                    // Moving the finger left raises the offset: going from x 200 to 180 adds 20
                    // and shifts the rows 20 px left.
                    setScrollOffset(scrollOffset + (int) (lastX - event.getX()));
                    lastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                track(event);
                removeCallbacks(longPress);
                if (dragging) {
                    // Velocity in pixels per second, capped at the maximum fling speed. It is
                    // negated for the scroller because the offset grows as the finger moves left;
                    // the fling range is 0 to maxOffset.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(scrollOffset, 0, -velocity, 0, 0, maxOffset, 0, 0);
                        postOnAnimation(flingStep);
                    }
                } else if (!longPressed) {
                    int position = positionAt(event.getX(), event.getY());
                    if (position != INVALID_POSITION) {
                        playSoundEffect(android.view.SoundEffectConstants.CLICK);
                        performItemClick(getChildAt(position), position, adapter.getItemId(position));
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending fling frames and long-press callbacks so none run on a detached view, and
        // releases the velocity tracker.
        removeCallbacks(flingStep);
        removeCallbacks(longPress);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }
}
