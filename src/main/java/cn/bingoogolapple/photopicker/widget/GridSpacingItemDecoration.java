/*
 * Gives RecyclerView grid items equal gaps by deriving each item's left and right insets from its
 * column. The insets are fractions of spacing, so every column gets the same total width taken
 * from it. includeEdge chooses whether the outer border and the first row's top also get spacing.
 */
package cn.bingoogolapple.photopicker.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距分割线
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Column count; the adapter position modulo this value gives the item's column, and it is also
     * a divisor, so it must not be zero.
     */
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = this.spanCount;
        int spacing = this.spacing;
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30, so
            // each column loses 40 and the edges get the full gap (integer division may round).
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With spanCount 3 and spacing 30, columns get left/right 0/20, 10/10 and 20/0, so the
            // outer edges stay flush and each column loses 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap, so no space appears above the grid.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
