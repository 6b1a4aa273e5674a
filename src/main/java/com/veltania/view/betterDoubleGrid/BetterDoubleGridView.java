package com.veltania.view.betterDoubleGrid;

import android.content.Context;
import android.util.AttributeSet;

import com.veltania.view.doubleGrid.DoubleGridView;
import com.veltania.view.filter.interfaces.OnFilterDoneListener;

import java.util.List;

/**
 * The two-grid filter panel (for example 号类型 above, 排序 below) set up as a chain:
 * new BetterDoubleGridView(context).setmTopGridData(...).setmBottomGridList(...)
 * .setOnFilterDoneListener(...).build(). It reports as DoubleGridView does.
 */
public class BetterDoubleGridView extends DoubleGridView {

    public BetterDoubleGridView(Context context) {
        super(context);
    }

    public BetterDoubleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterDoubleGridView setmTopGridData(List<String> list) {
        setTopGridData(list);
        return this;
    }

    public BetterDoubleGridView setmBottomGridList(List<String> list) {
        setBottomGridList(list);
        return this;
    }

    @Override
    public BetterDoubleGridView setOnFilterDoneListener(OnFilterDoneListener listener) {
        super.setOnFilterDoneListener(listener);
        return this;
    }

    /** Ends the chain with the first choice of each grid checked. */
    public BetterDoubleGridView build() {
        resetChoices();
        return this;
    }
}
