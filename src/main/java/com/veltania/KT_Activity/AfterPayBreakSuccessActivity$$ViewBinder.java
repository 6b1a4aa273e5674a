/*
 * Wires AfterPayBreakSuccessActivity's header back view to back() and its tv_confirm view to
 * back_user() through debounced listeners; no fields are bound, so unbind has nothing to clear.
 */
package com.veltania.KT_Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class AfterPayBreakSuccessActivity$$ViewBinder<T extends AfterPayBreakSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout lacking either id fails binding.
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'back_user'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back_user();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
