package com.veltania.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager that sizes its RecyclerView to the rows it holds, so a grid set to
 * wrap_content inside a scrolling page takes its full height.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /** Measures the rows, so the RecyclerView wraps them when its size is wrap_content. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
