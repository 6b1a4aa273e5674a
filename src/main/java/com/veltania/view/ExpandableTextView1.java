package com.veltania.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A long text, such as a team's introduction, shown at first in a few lines with a "展开" link
 * below it; the link opens the whole text and then reads "收起". The link only shows when the text
 * is longer than the collapsed lines.
 */
public class ExpandableTextView1 extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView contentView;
    private final TextView toggleView;
    private boolean collapsed = true;

    public ExpandableTextView1(Context context) {
        this(context, null);
    }

    public ExpandableTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.DKGRAY);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView = new TextView(context);
        toggleView.setGravity(Gravity.END);
        toggleView.setTextColor(Color.rgb(0x2b, 0x8c, 0xf0));
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                applyState();
            }
        });
    }

    /** Shows text collapsed. */
    public void setText(CharSequence text) {
        collapsed = true;
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(text);
        toggleView.setVisibility(GONE);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                boolean longer = contentView.getLineCount() > COLLAPSED_LINES;
                toggleView.setVisibility(longer ? VISIBLE : GONE);
                applyState();
            }
        });
    }

    private void applyState() {
        boolean folding = collapsed && toggleView.getVisibility() == VISIBLE;
        contentView.setMaxLines(folding ? COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleView.setText(collapsed ? "展开" : "收起");
    }
}
