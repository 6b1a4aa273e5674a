package com.veltania.view.filter.interfaces;

/**
 * Hears the item tapped in a SingleListView or SingleGridView.
 */
public interface OnFilterItemClickListener<T> {

    void onItemClick(T item);
}
