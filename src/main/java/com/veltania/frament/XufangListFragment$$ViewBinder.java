/*
 * Wires the fragment's three view fields to views in the inflated layout on bind, and sets them
 * back to null on unbind. findRequiredView fails with the given field description if an id is
 * missing, and castView checks the view's type before each assignment.
 */
package com.veltania.frament;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.veltania.activity.R;
import com.veltania.tools.DropDownMenu;
import com.veltania.view.EmptyLayout;

public class XufangListFragment$$ViewBinder<T extends com.veltania.frament.XufangListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xufangList, "field 'xufangList'");
    target.xufangList = (ListView) finder.castView(view, R.id.xufangList, "field 'xufangList'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = (DropDownMenu) finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
  }

  /**
   * Nulling empty_layout here is what lets the fragment's handler detect a destroyed view and skip
   * late replies.
   */
  @Override
  public void unbind(T target) {
    target.xufangList = null;
    target.empty_layout = null;
    target.dropDownMenu = null;
  }
}
