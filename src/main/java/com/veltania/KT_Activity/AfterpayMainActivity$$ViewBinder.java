/*
 * Links the afterpay screen's views to AfterpayMainActivity and routes its taps to the activity's
 * handlers. bind looks up each required view by id through the Finder, casts it to the type of its
 * target field and assigns it. It then attaches click listeners that call Back, ChangePhone, Break
 * and CheckPro. unbind later clears the seven view fields, but it does not remove those listeners.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

@SuppressWarnings("unchecked") // Lots of casts due to Views of unknown type.
public class AfterpayMainActivity$$ViewBinder<T extends com.veltania.KT_Activity.AfterpayMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted description names the binding in that failure.
    view = finder.findRequiredView(source, R.id.member_name, "field 'member_name'");
    // castView converts to the declared field type, so member_sex receives an ImageView while the
    // other six fields receive TextViews.
    target.member_name = finder.castView(view, R.id.member_name, "field 'member_name'");
    view = finder.findRequiredView(source, R.id.member_sex, "field 'member_sex'");
    target.member_sex = finder.castView(view, R.id.member_sex, "field 'member_sex'");
    view = finder.findRequiredView(source, R.id.member_age, "field 'member_age'");
    target.member_age = finder.castView(view, R.id.member_age, "field 'member_age'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.afterpay_status, "field 'afterpay_status'");
    target.afterpay_status = finder.castView(view, R.id.afterpay_status, "field 'afterpay_status'");
    view = finder.findRequiredView(source, R.id.org_name, "field 'org_name'");
    target.org_name = finder.castView(view, R.id.org_name, "field 'org_name'");
    // Back takes no parameter, so this listener drops the clicked view, while the other three
    // handlers receive it as p0.
    view = finder.findRequiredView(source, R.id.head_back, "method 'Back'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one quick double tap does not
    // open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.Back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_changephone, "method 'ChangePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.ChangePhone(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ll_break, "method 'Break'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.Break(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ll_checkpro, "method 'CheckPro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.CheckPro(
          p0
        );
      }
    });
  }

  /**
   * Only the fields are nulled here, and the listeners registered in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.member_name = null;
    target.member_sex = null;
    target.member_age = null;
    target.head_title = null;
    target.status = null;
    target.afterpay_status = null;
    target.org_name = null;
  }
}
