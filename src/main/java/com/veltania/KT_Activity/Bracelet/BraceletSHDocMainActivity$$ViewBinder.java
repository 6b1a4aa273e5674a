/*
 * Binds BraceletSHDocMainActivity's headTitle field and attaches debounced click listeners to four
 * views: head_back, yuzhi_set, position and abnormal_data. Clicking them calls the target's back,
 * yuzhi, position and abnormal_data methods. None of the four clickable views is kept in a field,
 * and unbind clears only headTitle.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class BraceletSHDocMainActivity$$ViewBinder<T extends com.veltania.KT_Activity.Bracelet.BraceletSHDocMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    // The description strings name the target method, so a missing id in the layout can be traced
    // to yuzhi, position or abnormal_data.
    view = finder.findRequiredView(source, R.id.yuzhi_set, "method 'yuzhi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.yuzhi();
        }
      });
    view = finder.findRequiredView(source, R.id.position, "method 'position'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Each listener calls a no-argument method, so the clicked view is not passed on.
          target.position();
        }
      });
    view = finder.findRequiredView(source, R.id.abnormal_data, "method 'abnormal_data'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.abnormal_data();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
  }
}
