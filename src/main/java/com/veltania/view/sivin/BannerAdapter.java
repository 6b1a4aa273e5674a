package com.veltania.view.sivin;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The pages of a Banner: one per item. Subclasses load the item's picture into the page's
 * ImageView (bindImage) and write its caption into the banner's tip line (bindTips).
 */
public abstract class BannerAdapter<T> {

    private final List<T> dataList;

    public BannerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    public abstract void bindImage(ImageView imageView, T item);

    protected abstract void bindTips(TextView tv, T item);

    /** Loads the page at position. */
    void bindPageImage(ImageView imageView, int position) {
        bindImage(imageView, getItem(position));
    }

    /** Writes the caption of the page at position. */
    void bindPageTips(TextView tv, int position) {
        bindTips(tv, getItem(position));
    }
}
