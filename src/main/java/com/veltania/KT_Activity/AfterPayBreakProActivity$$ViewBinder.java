/*
 * Binds AfterPayBreakProActivity's six text views by id and wires two debounced click handlers:
 * the header back view calls back() and tv_break calls Break(). Unbind clears only the six view
 * fields.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class AfterPayBreakProActivity$$ViewBinder<T extends AfterPayBreakProActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout missing any of these ids fails binding, and
   * the quoted string names the field or method in that error. Each view is cast to its field's
   * declared type, so et_phone receives a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.idcard_tv, "field 'idcard_tv'");
    target.idcard_tv = finder.castView(view, R.id.idcard_tv, "field 'idcard_tv'");
    view = finder.findRequiredView(source, R.id.socialid_tv, "field 'socialid_tv'");
    target.socialid_tv = finder.castView(view, R.id.socialid_tv, "field 'socialid_tv'");
    view = finder.findRequiredView(source, R.id.signdate_tv, "field 'signdate_tv'");
    target.signdate_tv = finder.castView(view, R.id.signdate_tv, "field 'signdate_tv'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_break, "method 'Break'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.Break();
      }
    });
  }

  /**
   * Listeners set in bind stay attached; only the field references are dropped, so the activity no
   * longer holds its views.
   */
  @Override public void unbind(T target) {
    target.head_title = null;
    target.name_tv = null;
    target.idcard_tv = null;
    target.socialid_tv = null;
    target.signdate_tv = null;
    target.et_phone = null;
  }
}
