/*
 * Binds three views of ChronicDmList1Fragment by resource id into its fields and releases them
 * again. bind finds each view in the source, casts it to the field's type and assigns it, and
 * unbind sets the same three fields to null.
 */
package com.veltania.frament;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class ChronicDmList1Fragment$$ViewBinder<T extends ChronicDmList1Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and the quoted field name
        // is the label used in that failure.
        view = finder.findRequiredView(source, R.id.ls_pull, "field 'ls_pull'");
        target.ls_pull = (PullToRefreshListView) finder.castView(view, R.id.ls_pull, "field 'ls_pull'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.new_search_et, "field 'search_edit'");
        target.search_edit = (EditText) finder.castView(view, R.id.new_search_et, "field 'search_edit'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the fragment's handler sees ls_pull as null and drops late results.
        target.ls_pull = null;
        target.emptyLayout = null;
        target.search_edit = null;
    }
}
