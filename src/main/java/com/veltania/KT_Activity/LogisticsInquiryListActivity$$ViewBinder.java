/*
 * Connects LogisticsInquiryListActivity's five view fields to their views in the source by id, and
 * later clears them. bind must run before the activity reads any of these fields, and unbind
 * leaves each of them null.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.tools.DropDownMenu;
import com.veltania.view.EmptyLayout;

public class LogisticsInquiryListActivity$$ViewBinder<T extends LogisticsInquiryListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing and castView checks the view type, so a layout
   * lacking any of these ids stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = (TextView) finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'back'");
    target.back = (LinearLayout) finder.castView(view, R.id.head_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.dropDownMenu, "field 'dropDownMenu'");
    target.dropDownMenu = (DropDownMenu) finder.castView(view, R.id.dropDownMenu, "field 'dropDownMenu'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.xufangList, "field 'xufangList'");
    target.xufangList = (PullToRefreshListView) finder.castView(view, R.id.xufangList, "field 'xufangList'");
  }

  /**
   * Only the five bound fields are cleared; the rest of the activity's state is left as it is.
   */
  @Override public void unbind(T target) {
    target.head_title = null;
    target.back = null;
    target.dropDownMenu = null;
    target.emptyLayout = null;
    target.xufangList = null;
  }
}
