/*
 * Exposes the photo-picker library's grid spacing decoration in this package; the constructor
 * passes spanCount, spacing and includeEdge to it unchanged.
 */
package com.veltania.widget;

/**
 * 网格间距分割线，即 {@link cn.bingoogolapple.photopicker.widget.GridSpacingItemDecoration}，以本包名使用。
 */
public class GridSpacingItemDecoration extends cn.bingoogolapple.photopicker.widget.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
