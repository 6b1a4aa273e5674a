package com.veltania.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text rows that the user turns by dragging or flinging. It always comes to
 * rest with one row in the middle band: that row is the current item. Listeners of type L hear when
 * a turn starts and when it has settled; WheelView, WheelView2 and WheelView3 differ only in the
 * listener type they take.
 */
public abstract class BaseWheelView<L> extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int JUSTIFY_DURATION = 300;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;

    /** How far, in pixels, the rows are dragged down from their resting place. */
    private int offset;
    private boolean scrolling;
    private int lastScrollY;

    private final List<L> scrollingListeners = new ArrayList<L>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    public BaseWheelView(Context context) {
        this(context, null);
    }

    public BaseWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(Color.GRAY);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        itemHeight = (int) (textSize * 2);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(scrollStep);
                return true;
            }
        });
    }

    /** Tells one listener of the wheel's own type that a turn has started. */
    protected abstract void onScrollingStarted(L listener);

    /** Tells one listener of the wheel's own type that the wheel has settled. */
    protected abstract void onScrollingFinished(L listener);

    public void addScrollingListener(L listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(L listener) {
        scrollingListeners.remove(listener);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** Shows the adapter's rows; the current item is kept when the new rows still hold it. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        setCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    /** A cyclic wheel runs from its last row straight on to its first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /** Text drawn after the middle row, such as "年". */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Puts the row at index in the middle. Out of range, a cyclic wheel wraps round and any other
     * wheel stops at its first or last row. Without an adapter the index is kept for the rows that
     * come later.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count > 0) {
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(index, count - 1));
            }
        } else if (index < 0) {
            index = 0;
        }
        if (index != currentItem) {
            currentItem = index;
            invalidate();
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (L listener : new ArrayList<L>(scrollingListeners)) {
                onScrollingStarted(listener);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (L listener : new ArrayList<L>(scrollingListeners)) {
                onScrollingFinished(listener);
            }
        }
    }

    /** Moves the rows down by delta pixels, passing whole rows on to the current item. */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        offset += delta;
        while (offset >= itemHeight) {
            if (!cyclic && currentItem == 0) {
                break;
            }
            offset -= itemHeight;
            currentItem = cyclic ? (currentItem - 1 + count) % count : currentItem - 1;
        }
        while (offset <= -itemHeight) {
            if (!cyclic && currentItem == count - 1) {
                break;
            }
            offset += itemHeight;
            currentItem = cyclic ? (currentItem + 1) % count : currentItem + 1;
        }
        // A wheel that is not cyclic does not turn past its ends.
        if (!cyclic && ((currentItem == 0 && offset > 0) || (currentItem == count - 1 && offset < 0))) {
            offset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /** Brings the nearest row into the middle band, then reports the wheel settled. */
    private void justify() {
        if (offset == 0) {
            finishScrolling();
            return;
        }
        int delta;
        if (Math.abs(offset) > itemHeight / 2) {
            delta = offset > 0 ? itemHeight - offset : -itemHeight - offset;
        } else {
            delta = -offset;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, delta, JUSTIFY_DURATION);
        postOnAnimation(scrollStep);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            widest = Math.max(widest, centerPaint.measureText(textAt(i)));
        }
        if (label != null) {
            widest += centerPaint.measureText(label) * 2;
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String textAt(int index) {
        String text = adapter.getItem2(index);
        if (text == null) {
            return "";
        }
        int max = adapter.getMaximumLength();
        return max > 0 && text.length() > max ? text.substring(0, max) : text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        int top = centerY - itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float baseline = (centerPaint.descent() + centerPaint.ascent()) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + offset - baseline;
            canvas.drawText(textAt(index), centerX, y, i == 0 ? centerPaint : itemPaint);
        }
        if (label != null && offset == 0) {
            float textEnd = centerX + centerPaint.measureText(textAt(currentItem)) / 2;
            centerPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, textEnd + 8, centerY - baseline, centerPaint);
            centerPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
