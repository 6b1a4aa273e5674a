/*
 * Copies five views from the inflated layout into fields of the target activity and clears them
 * again. bind finds each id in source through the Finder, casts the view to the field's type and
 * assigns it; unbind nulls the same five fields.
 */
package com.veltania.KT_Activity.slides;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

// Generated code from Butter Knife. Do not modify!
public class NewUserCenterActivity$$ViewBinder<T extends com.veltania.KT_Activity.slides.NewUserCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a layout missing one of these ids makes Butter Knife fail, and the
   * quoted field name appears in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wuliu_guali, "field 'wuliuCX'");
    target.wuliuCX = finder.castView(view, R.id.wuliu_guali, "field 'wuliuCX'");
    view = finder.findRequiredView(source, R.id.per_mobilepay, "field 'per_mobilepay'");
    target.per_mobilepay = finder.castView(view, R.id.per_mobilepay, "field 'per_mobilepay'");
    view = finder.findRequiredView(source, R.id.rec_pttj, "field 'pttj'");
    target.pttj = finder.castView(view, R.id.rec_pttj, "field 'pttj'");
    view = finder.findRequiredView(source, R.id.is_certification, "field 'is_certification'");
    target.is_certification = finder.castView(view, R.id.is_certification, "field 'is_certification'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
  }

  /**
   * After this call, any use of the five fields sees null.
   */
  @Override public void unbind(T target) {
    target.wuliuCX = null;
    target.per_mobilepay = null;
    target.pttj = null;
    target.is_certification = null;
    target.tv_status = null;
  }
}
