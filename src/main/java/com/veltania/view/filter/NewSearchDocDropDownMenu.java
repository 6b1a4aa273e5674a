package com.veltania.view.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.view.filter.adapter.MenuAdapter;

/**
 * The filter bar over a doctor or death-report list: one tab per MenuAdapter menu and, under the
 * tabs, the panel of the open tab over a dimmed area. Tapping a tab opens its panel (or closes it
 * when it is open); tapping the dimmed area closes it. The panels report choices through the
 * adapter's OnFilterDoneListener, and the screen then writes the choice on the tab with
 * setPositionIndicatorText and calls close.
 */
public class NewSearchDocDropDownMenu extends LinearLayout {

    private static final int COLOR_SELECTED = Color.rgb(0x4e, 0x8f, 0xf3);
    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);

    private final LinearLayout tabBar;
    private final FrameLayout panelContainer;
    private MenuAdapter menuAdapter;
    private int openPosition = -1;

    public NewSearchDocDropDownMenu(Context context) {
        this(context, null);
    }

    public NewSearchDocDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        panelContainer = new FrameLayout(context);
        panelContainer.setBackgroundColor(0x88000000);
        panelContainer.setVisibility(GONE);
        panelContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        addView(panelContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds a tab and its panel for each of the adapter's menus; all panels start closed. */
    public void setMenuAdapter(MenuAdapter adapter) {
        menuAdapter = adapter;
        close();
        tabBar.removeAllViews();
        panelContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            addTab(i, adapter.getMenuTitle(i));
            View panel = adapter.getView(i, panelContainer);
            if (panel == null) {
                panel = new View(getContext());
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = adapter.getBottomMargin(i);
            panel.setVisibility(GONE);
            // Taps inside a panel stay there instead of closing the menu.
            panel.setClickable(true);
            panelContainer.addView(panel, i, params);
        }
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTag(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openPosition == position) {
                    close();
                } else {
                    open(position);
                }
            }
        });
        tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        styleTab(position);
    }

    private void styleTab(int position) {
        TextView tab = (TextView) tabBar.getChildAt(position);
        boolean open = position == openPosition;
        tab.setText(tab.getTag() + (open ? " ▲" : " ▼"));
        tab.setTextColor(open ? COLOR_SELECTED : COLOR_NORMAL);
    }

    /** Opens the panel of the tab at position. */
    public void open(int position) {
        if (menuAdapter == null || position < 0 || position >= panelContainer.getChildCount()) {
            return;
        }
        openPosition = position;
        for (int i = 0; i < panelContainer.getChildCount(); i++) {
            panelContainer.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            styleTab(i);
        }
        panelContainer.setVisibility(VISIBLE);
    }

    /** Closes the open panel, if any. */
    public void close() {
        openPosition = -1;
        panelContainer.setVisibility(GONE);
        for (int i = 0; i < panelContainer.getChildCount(); i++) {
            panelContainer.getChildAt(i).setVisibility(GONE);
        }
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            styleTab(i);
        }
    }

    /** Writes text, such as the chosen hospital, as the title of the tab at position. */
    public void setPositionIndicatorText(int position, String text) {
        if (position < 0 || position >= tabBar.getChildCount()) {
            return;
        }
        tabBar.getChildAt(position).setTag(text);
        styleTab(position);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
