package com.veltania.view.DropDownView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * The list that drops down under a DropdownButton. bind gives it its rows, its button and the
 * Container that opens and closes the lists; tapping the button asks the Container to show or hide
 * this list, and tapping a row makes it current, closes the list and tells the Container.
 */
public class DropdownListView extends ScrollView {

    /** Opens one list at a time and hears of a new choice. */
    public interface Container {
        void show(DropdownListView list);

        void hide();

        void onSelectionChanged(DropdownListView list);
    }

    private static final int COLOR_CURRENT = Color.rgb(0x4e, 0x8f, 0xf3);

    /** The chosen row. */
    public DropdownItemObject current;
    /** The button this list drops from. */
    public DropdownButton button;

    private final LinearLayout rows;
    private List<DropdownItemObject> list;
    private Container container;

    public DropdownListView(Context context) {
        this(context, null);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows list under button, with the row whose id is selectedId (or else the first) current. */
    public void bind(List<DropdownItemObject> list, DropdownButton button, final Container container, int selectedId) {
        this.list = list;
        this.button = button;
        this.container = container;
        current = null;
        for (DropdownItemObject item : list) {
            if (item.id == selectedId) {
                current = item;
                break;
            }
        }
        if (current == null && !list.isEmpty()) {
            current = list.get(0);
        }
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVisibility() == VISIBLE && DropdownListView.this.button.isChecked()) {
                    container.hide();
                } else {
                    container.show(DropdownListView.this);
                }
            }
        });
        flush();
    }

    /** Redraws the rows and the button text from the bound list. */
    public void flush() {
        rows.removeAllViews();
        if (list == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (final DropdownItemObject item : list) {
            TextView row = new TextView(getContext());
            row.setText(item.text + item.getSuffix());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(item == current ? COLOR_CURRENT : Color.rgb(0x33, 0x33, 0x33));
            row.setPadding(padding * 2, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(item);
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (button != null && current != null) {
            button.setLabel(current.text);
        }
    }

    private void choose(DropdownItemObject item) {
        current = item;
        flush();
        if (container != null) {
            container.hide();
            container.onSelectionChanged(this);
        }
    }

    /**
     * Makes a row current without telling the Container. The screens pass the row's place in the
     * list as text, counting the "all" row as "0"; a place outside the list changes nothing.
     */
    public void selectValue(String value) {
        if (list == null || value == null) {
            return;
        }
        int position;
        try {
            position = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (position >= 0 && position < list.size()) {
            current = list.get(position);
            flush();
        }
    }
}
