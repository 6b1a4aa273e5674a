/*
 * Keeps a row of title tabs in step with a ViewPager in both directions: a tab's click sets the
 * pager's page, and the pager's listener feeds the scroll position to onDraw and the selected page
 * to updateTabStyles and scrollToTab. Tabs are rebuilt from the pager's adapter by
 * notifyDataSetChanged, so tab index equals page index. Setters for drawn parts only invalidate,
 * while setters for tab properties restyle every tab.
 */
package com.veltania.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's getPageTitle. Tapping a tab
 * turns the pager to it; turning the pager moves an indicator line under the tabs and colours the
 * selected tab's title.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint rectPaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private ViewPager pager;
    /**
     * Page at the left of the current scroll and the fraction, 0 to 1, moved toward the next one;
     * both drive the indicator in onDraw.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Page whose tab title gets the selected colour.
     */
    private int selectedPosition;

    private boolean shouldExpand;
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF666666;
    private int tabBackgroundResId;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport keeps the tab row at least as wide as the strip, which the weighted
        // tabs of shouldExpand need; willNotDraw is cleared so onDraw runs for this container.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        tabPadding = dp(20);
        // Stored in pixels and applied with COMPLEX_UNIT_PX in updateTabStyles.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        rectPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dp(1));
    }

    /** Follows pager from now on; its adapter must be set first. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on each step of a page swipe, so the indicator follows the finger.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // The title colour and the centred tab change only once a page is selected, not
                // while swiping.
                selectedPosition = position;
                updateTabStyles();
                scrollToTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Needs setViewPager to have run, since it reads pager; a missing adapter gives no tabs
        // and a null title an empty tab.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // Both positions reset to the pager's page so indicator and colour match it.
        currentPosition = selectedPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only turns the pager; colour and scroll follow from its onPageSelected callback
                // when the page changes.
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // With shouldExpand a zero width and weight 1 share the row equally; otherwise each tab
        // takes its title's width.
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, position, params);
    }

    private void updateTabStyles() {
        // Reapplies background, size, colour and width rules to every tab, so setters called after
        // the tabs exist, including a shouldExpand switch, still take effect.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            } else {
                tab.setBackground(null);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.width = shouldExpand ? 0 : LayoutParams.WRAP_CONTENT;
            params.weight = shouldExpand ? 1.0f : 0;
            tab.setLayoutParams(params);
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: in a strip 360 wide, a tab at left 500 and 100 wide gives a scroll
            // of 500 - 130 = 370.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            return;
        }
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Between two pages the indicator slides part of the way to the next tab.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend of the two tabs' edges: at offset 0.25, with the current tab spanning 0
            // to 100 and the next 100 to 220, the indicator spans 25 to 130.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        rectPaint.setColor(indicatorColor);
        // Indicator and underline sit on the bottom edge; the underline spans the whole tab row,
        // not just the visible part.
        canvas.drawRect(left, height - indicatorHeight, right, height, rectPaint);
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        dividerPaint.setColor(dividerColor);
        // Dividers run between neighbouring tabs, inset 12 dp from top and bottom; none follows
        // the last tab.
        int padding = dp(12);
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), padding, tab.getRight(), height - padding, dividerPaint);
        }
    }

    /** Tabs share the whole width equally instead of taking their titles' width. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    public void setDividerColor(int color) {
        // Properties that are only drawn need just a redraw, unlike tab properties, which go
        // through updateTabStyles.
        dividerColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int heightPx) {
        underlineHeight = heightPx;
        invalidate();
    }

    public void setIndicatorHeight(int heightPx) {
        indicatorHeight = heightPx;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    /** Title size in pixels. */
    public void setTextSize(int textSizePx) {
        tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTabTextColor = color;
        updateTabStyles();
    }

    /** Background resource of every tab; 0 leaves the tabs without one. */
    public void setTabBackground(int resId) {
        tabBackgroundResId = resId;
        updateTabStyles();
    }

    /**
     * Converts density-independent pixels to whole pixels, dropping the fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
