package com.veltania.view.filter.interfaces;

import java.util.List;

/**
 * Hears the choice made in a drop-down filter menu.
 */
public interface OnFilterDoneListener {

    /**
     * A single choice: its place in the panel, the value chosen (a name or an id) and a tag that
     * says which filter it was (for example "hospital", "department", "status").
     */
    void onFilterDone(int position, String positionTitle, String urlValue);

    /** A choice of several values at once, as the two-grid panels give it. */
    void onFilterDone2(int position, List<String> positionTitle, String urlValue);
}
