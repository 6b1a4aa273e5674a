/*
 * Fills the fragment's three view fields from its layout by resource id, and clears them again on
 * unbind; ButterKnife.bind and ButterKnife.unbind in the fragment end up in these two methods.
 */
package com.veltania.frament;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class ChronicDmList0Fragment$$ViewBinder<T extends ChronicDmList0Fragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the layout, and castView fails when the
        // view is of the wrong type. The quoted field name is used in the error message.
        target.ls_pull = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.ls_pull, "field 'ls_pull'"), R.id.ls_pull, "field 'ls_pull'");
        target.emptyLayout = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
        target.search_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.new_search_et, "field 'search_edit'"), R.id.new_search_et, "field 'search_edit'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment's handler see ls_pull as null and ignore late
        // messages.
        target.ls_pull = null;
        target.emptyLayout = null;
        target.search_edit = null;
    }
}
