package com.veltania.view.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veltania.view.filter.adapter.SimpleTextAdapter;
import com.veltania.view.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

/**
 * A one-column filter panel: a single-choice list of text rows. Set up in a chain:
 * new SingleListView&lt;T&gt;(context).adapter(...).onItemClick(...), then setList.
 */
public class SingleListView<T> extends ListView {

    private SimpleTextAdapter<T> adapter;

    public SingleListView(Context context) {
        this(context, null);
    }

    public SingleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setDivider(null);
        setBackgroundColor(Color.WHITE);
    }

    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    /** Tells listener the item of each row tapped; the row is checked first. */
    public SingleListView<T> onItemClick(final OnFilterItemClickListener<T> listener) {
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
