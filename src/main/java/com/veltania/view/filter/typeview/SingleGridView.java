package com.veltania.view.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.veltania.view.filter.adapter.SimpleTextAdapter;
import com.veltania.view.filter.interfaces.OnFilterItemClickListener;
import com.veltania.view.filter.util.UIUtil;

import java.util.List;

/**
 * A grid filter panel of four columns: a single choice among short texts. Set up in a chain:
 * new SingleGridView&lt;T&gt;(context).adapter(...).onItemClick(...), then setList.
 */
public class SingleGridView<T> extends GridView {

    private SimpleTextAdapter<T> adapter;

    public SingleGridView(Context context) {
        this(context, null);
    }

    public SingleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        int spacing = UIUtil.dp(context, 10);
        setNumColumns(4);
        setVerticalSpacing(spacing);
        setHorizontalSpacing(spacing);
        setPadding(spacing, spacing, spacing, spacing);
        setBackgroundColor(Color.WHITE);
    }

    public SingleGridView<T> adapter(SimpleTextAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    /** Tells listener the item of each row tapped; the row is checked first. */
    public SingleGridView<T> onItemClick(final OnFilterItemClickListener<T> listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(adapter.getItem(position));
                }
            }
        });
        return this;
    }

    /** Shows list, with the row at checkedPosition checked (-1 for none). */
    public void setList(List<T> list, int checkedPosition) {
        adapter.setList(list);
        clearChoices();
        if (checkedPosition >= 0 && checkedPosition < adapter.getCount()) {
            setItemChecked(checkedPosition, true);
        }
    }
}
