/*
 * Binds the fragment's three view fields to views found by ID in the given source, and clears them
 * again on unbind. bind looks up each required view, casts it to the field's type and assigns it,
 * and unbind nulls the same three fields.
 */
package com.veltania.frament;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.tools.DropDownMenu;
import com.veltania.view.EmptyLayout;

public class XufangList1Fragment$$ViewBinder<T extends XufangList1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xufangList, "field 'xufangList'");
    target.xufangList = (PullToRefreshListView) finder.castView(view, R.id.xufangList, "field 'xufangList'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = (DropDownMenu) finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
  }

  /**
   * Nulling these fields lets the fragment's handler spot a torn-down view through its null check
   * on empty_layout.
   */
  @Override public void unbind(T target) {
    target.xufangList = null;
    target.empty_layout = null;
    target.dropDownMenu = null;
  }
}
