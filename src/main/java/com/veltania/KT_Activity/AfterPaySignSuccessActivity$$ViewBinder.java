/*
 * Connects the success screen's title view to head_title and routes taps on the header back view
 * to back() and on tv_confirm to back_user(), each through a debouncing listener. unbind only
 * nulls head_title; the listeners stay on their views.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class AfterPaySignSuccessActivity$$ViewBinder<T extends AfterPaySignSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // tv_confirm goes to back_user, which leads to the same screen as back.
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
    target.head_title = null;
  }
}
