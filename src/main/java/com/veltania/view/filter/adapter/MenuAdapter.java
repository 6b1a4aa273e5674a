package com.veltania.view.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Gives a NewSearchDocDropDownMenu its tabs and the panel that drops down under each tab.
 */
public interface MenuAdapter {

    /** Number of tabs. */
    int getMenuCount();

    /** Title of the tab at position. */
    String getMenuTitle(int position);

    /** Space, in pixels, left under the panel at position, where the page behind stays dimmed. */
    int getBottomMargin(int position);

    /** The panel of the tab at position; parentContainer is the frame the panels are put in. */
    View getView(int position, FrameLayout parentContainer);
}
