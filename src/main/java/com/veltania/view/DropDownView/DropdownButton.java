package com.veltania.view.DropDownView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The title of one drop-down filter: shows the chosen row's text with an arrow, pointing up and
 * coloured while its list is open (checked).
 */
public class DropdownButton extends TextView {

    private static final int COLOR_CHECKED = Color.rgb(0x4e, 0x8f, 0xf3);
    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);

    private boolean checked;
    private CharSequence label = "";

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        if (getText().length() > 0) {
            label = getText();
        }
        refresh();
    }

    /** The text shown before the arrow. */
    public void setLabel(CharSequence label) {
        this.label = label == null ? "" : label;
        refresh();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    public boolean isChecked() {
        return checked;
    }

    private void refresh() {
        setText(label + (checked ? " ▲" : " ▼"));
        setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
    }
}
