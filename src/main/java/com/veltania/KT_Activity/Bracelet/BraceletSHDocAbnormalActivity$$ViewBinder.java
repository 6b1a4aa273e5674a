/*
 * Binds BraceletSHDocAbnormalActivity's title TextView from head_title and routes debounced clicks
 * on head_back to the target's back method. unbind clears only headTitle.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class BraceletSHDocAbnormalActivity$$ViewBinder<T extends com.veltania.KT_Activity.Bracelet.BraceletSHDocAbnormalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    // head_back is not stored in a field; it is looked up only so the listener can be attached.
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
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
  }
}
