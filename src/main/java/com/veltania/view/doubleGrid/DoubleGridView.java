/*
 * Builds a vertical panel with two choice grids and a confirm button. Each ChoiceGrid lays out its
 * strings in rows of four equal cells and keeps one checked index. setItems rebuilds a grid and
 * checks its first cell. The confirm button reads the checked text of both grids and passes the
 * top index, the two texts and "doubleGrid" to the listener; with no listener set it does nothing.
 */
package com.veltania.view.doubleGrid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.veltania.view.filter.interfaces.OnFilterDoneListener;
import com.veltania.view.filter.util.UIUtil;
import com.veltania.view.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A filter panel of two grids of choices, one above the other, and a 确定 button. One choice is
 * checked in each grid (the first to begin with); 确定 hands both texts, top then bottom, to
 * OnFilterDoneListener.onFilterDone2 with the top choice's place and the tag "doubleGrid".
 */
public class DoubleGridView extends LinearLayout {

    /**
     * Used as each row's weight sum with weight 1 per cell, so a short last row keeps its cells a
     * quarter wide instead of stretching them.
     */
    private static final int COLUMNS = 4;

    private final ChoiceGrid topGrid;
    private final ChoiceGrid bottomGrid;
    private OnFilterDoneListener onFilterDoneListener;

    public DoubleGridView(Context context) {
        this(context, null);
    }

    public DoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // One dp value serves as the panel padding and as the gap above the bottom grid and above
        // the button.
        int padding = UIUtil.dp(context, 10);
        setPadding(padding, padding, padding, padding);
        topGrid = new ChoiceGrid(context);
        bottomGrid = new ChoiceGrid(context);
        addView(topGrid);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = padding;
        addView(bottomGrid, bottomParams);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        LayoutParams confirmParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        confirmParams.topMargin = padding;
        addView(confirm, confirmParams);
    }

    public DoubleGridView setOnFilterDoneListener(OnFilterDoneListener listener) {
        onFilterDoneListener = listener;
        return this;
    }

    /** The choices of the top grid. */
    public DoubleGridView setTopGridData(List<String> list) {
        topGrid.setItems(list);
        return this;
    }

    /** The choices of the bottom grid. */
    public DoubleGridView setBottomGridList(List<String> list) {
        bottomGrid.setItems(list);
        return this;
    }

    /** Checks the first choice of each grid again. */
    protected void resetChoices() {
        // On an empty grid, check(0) leaves nothing checked (-1).
        topGrid.check(0);
        bottomGrid.check(0);
    }

    private void confirm() {
        if (onFilterDoneListener != null) {
            // A grid with nothing checked contributes an empty string, so the list always holds
            // two entries, top first.
            List<String> chosen = new ArrayList<String>(Arrays.asList(topGrid.checkedText(), bottomGrid.checkedText()));
            // topGrid.checked is -1 when the top grid has no items.
            onFilterDoneListener.onFilterDone2(topGrid.checked, chosen, "doubleGrid");
        }
    }

    /** Rows of COLUMNS checkable texts of which one is checked. */
    private static class ChoiceGrid extends LinearLayout {
        private final List<FilterCheckedTextView> cells = new ArrayList<FilterCheckedTextView>();
        private final List<String> items = new ArrayList<String>();
        /**
         * -1 means no cell is checked, which is the state after an empty list.
         */
        private int checked = -1;

        ChoiceGrid(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void setItems(List<String> list) {
            // Earlier rows, cells and items are dropped, so repeated calls replace the grid
            // instead of adding to it.
            removeAllViews();
            cells.clear();
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            int gap = UIUtil.dp(getContext(), 4);
            LinearLayout row = null;
            for (int i = 0; i < items.size(); i++) {
                // A row opens at indices 0, 4, 8 and so on; 6 items give two rows, and the second
                // holds 2 quarter-width cells.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(COLUMNS);
                    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // This fixes the index for the click listener created below.
                final int position = i;
                FilterCheckedTextView cell = new FilterCheckedTextView(getContext());
                cell.setText(items.get(i));
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, gap * 2, 0, gap * 2);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check(position);
                    }
                });
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(gap, gap, gap, gap);
                row.addView(cell, params);
                cells.add(cell);
            }
            // Each rebuild checks the first item again, so an earlier choice is not kept.
            check(0);
        }

        void check(int position) {
            // An index at or past the end clears the check from every cell.
            checked = position < items.size() ? position : -1;
            for (int i = 0; i < cells.size(); i++) {
                cells.get(i).setChecked(i == checked);
            }
        }

        String checkedText() {
            // An empty string stands for no checked item.
            return checked >= 0 ? items.get(checked) : "";
        }
    }
}
