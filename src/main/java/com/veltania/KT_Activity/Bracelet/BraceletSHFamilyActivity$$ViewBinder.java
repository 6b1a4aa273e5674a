/*
 * Binds the family-list screen's title, list and empty-state layout to the activity's fields by
 * resource id and sends head_back clicks to back. unbind sets the three fields to null again.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class BraceletSHFamilyActivity$$ViewBinder<T extends BraceletSHFamilyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source, then cast to the field's type. The string labels the field or
   * method in the error reported when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.qinqing_list, "field 'qinqingList'");
    target.qinqingList = finder.castView(view, R.id.qinqing_list, "field 'qinqingList'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    // head_back is not kept in a field. Its debounced click only calls target.back().
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * The head_back click listener is not removed here. Only the three fields are cleared.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.qinqingList = null;
    target.emptyLayout = null;
  }
}
