package com.veltania.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A one-line TextView that keeps its texts scrolling across, one after another, as the doctor's
 * schedule reminder bar does.
 */
public class MarqueeTextView extends TextView {

    private static final String GAP = "        ";

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** Shows the texts in turn and calls listener when the bar is tapped. */
    public void setTextArraysAndClickListener(String[] texts, final MarqueeTextViewClickListener listener) {
        setText(TextUtils.join(GAP, texts));
        setSelected(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /** Reports focus so the marquee keeps running while other views hold the focus. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
