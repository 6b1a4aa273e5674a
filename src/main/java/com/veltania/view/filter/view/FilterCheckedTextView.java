package com.veltania.view.filter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

/**
 * One choice in a filter panel. Inside a list or grid in single-choice mode it is checked when
 * chosen, and its text then turns blue.
 */
public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{Color.rgb(0x4e, 0x8f, 0xf3), Color.rgb(0x33, 0x33, 0x33)}));
    }
}
