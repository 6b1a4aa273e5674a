/*
 * Binds the five annotated views of LogisticsInfoActivity: bind looks each one up by its resource
 * id in the given source and casts it into the matching target field, and unbind sets the same
 * fields back to null.
 */
package com.veltania.KT_Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class LogisticsInfoActivity$$ViewBinder<T extends LogisticsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every id, so a missing view makes binding fail; the quoted
    // field text only appears in that failure message.
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.logistics_list, "field 'logisticsList'");
    target.logisticsList = finder.castView(view, R.id.logistics_list, "field 'logisticsList'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  @Override
  public void unbind(T target) {
    target.head_title = null;
    target.head_back = null;
    target.logisticsList = null;
    target.backBtn = null;
    target.empty_layout = null;
  }
}
