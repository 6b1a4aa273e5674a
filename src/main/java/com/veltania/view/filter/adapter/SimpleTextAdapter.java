package com.veltania.view.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltania.view.filter.view.FilterCheckedTextView;

import java.util.List;

/**
 * Shows a list of items as one line of text each, in FilterCheckedTextViews. Subclasses say what
 * text an item shows (provideText) and style each new row (initCheckedTextView).
 */
public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    protected final Context context;
    private List<T> list;

    public SimpleTextAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public abstract String provideText(T t);

    protected abstract void initCheckedTextView(FilterCheckedTextView checkedTextView);

    /** Shows list from now on; the list is kept, not copied. */
    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView textView;
        if (convertView instanceof FilterCheckedTextView) {
            textView = (FilterCheckedTextView) convertView;
        } else {
            textView = new FilterCheckedTextView(context);
            initCheckedTextView(textView);
        }
        textView.setText(provideText(getItem(position)));
        return textView;
    }
}
