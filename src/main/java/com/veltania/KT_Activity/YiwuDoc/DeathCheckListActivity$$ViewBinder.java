/*
 * Attaches DeathCheckListActivity's views and click handlers. bind finds six views by id and
 * stores them in the target's fields. It then sets debounced click listeners that call add() on
 * the header's right text, search() on the search view and back() on the back view. unbind nulls
 * the six fields and leaves the listeners in place.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;
import com.veltania.view.filter.NewSearchDocDropDownMenu;

public class DeathCheckListActivity$$ViewBinder<T extends DeathCheckListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header's right text is both a bound field and a click target, so the same found view
        // is stored and then given the add() listener.
        view = finder.findRequiredView(source, R.id.head_r_tv, "field 'head_r_tv' and method 'add'");
        target.head_r_tv = finder.castView(view, R.id.head_r_tv, "field 'head_r_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.add();
            }
        });
        // A missing id stops binding at that point, because every lookup here is required.
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view = finder.findRequiredView(source, R.id.death_list, "field 'death_list'");
        target.death_list = finder.castView(view, R.id.death_list, "field 'death_list'");
        view = finder.findRequiredView(source, R.id.newdropDownMenu, "field 'dropDownMenu'");
        target.dropDownMenu = finder.castView(view, R.id.newdropDownMenu, "field 'dropDownMenu'");
        // The search and back views are not kept in fields; only their clicks are bound, so unbind
        // has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.search, "method 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.search();
            }
        });
        view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * The field order matches bind; the click listeners stay on their views after this.
     */
    @Override public void unbind(T target) {
        target.head_r_tv = null;
        target.head_title = null;
        target.emptyLayout = null;
        target.et_search = null;
        target.death_list = null;
        target.dropDownMenu = null;
    }
}
