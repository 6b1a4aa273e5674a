/*
 * Connects the views in UserChufangListActivity's layout to its fields. bind looks up each
 * required view by id in the source and casts it to the field's type, and unbind nulls the same
 * five fields so the activity no longer holds them. The string passed with each lookup names the
 * field in the error ButterKnife raises when a required view is absent.
 */
package com.veltania.KT_Activity.KaiFang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.tools.DropDownMenu;
import com.veltania.view.EmptyLayout;

public class UserChufangListActivity$$ViewBinder<T extends UserChufangListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are fetched and cast in pairs, and the cast uses the field's declared type. A layout
   * view of a different class therefore fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
    target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.xufangList, "field 'xufangList'");
    target.xufangList = finder.castView(view, R.id.xufangList, "field 'xufangList'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
  }

  @Override public void unbind(T target) {
    target.headBack = null;
    target.headTitle = null;
    target.xufangList = null;
    target.empty_layout = null;
    target.dropDownMenu = null;
  }
}
