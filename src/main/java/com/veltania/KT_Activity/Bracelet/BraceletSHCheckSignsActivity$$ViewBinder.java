/*
 * Wires BraceletSHCheckSignsActivity to its inflated layout. bind looks up each view by resource
 * id and casts it into the matching field of the target. It also attaches debounced click
 * listeners that forward to the target's heart, bloodpressure and back methods. unbind sets the
 * ten view fields back to null, so they are only usable between the two calls.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class BraceletSHCheckSignsActivity$$ViewBinder<T extends com.veltania.KT_Activity.Bracelet.BraceletSHCheckSignsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. The quoted text passed with each id names the
    // field or method the view is needed for, so a missing id can be traced to its member.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.show_xinlv, "field 'hreart_tv'");
    // The id show_xinlv is bound to the field named hreart_tv, so the id and the field names
    // differ here.
    target.hreart_tv = finder.castView(view, R.id.show_xinlv, "field 'hreart_tv'");
    view = finder.findRequiredView(source, R.id.show_status_xinlv, "field 'show_status_xinlv'");
    target.show_status_xinlv = finder.castView(view, R.id.show_status_xinlv, "field 'show_status_xinlv'");
    view = finder.findRequiredView(source, R.id.show_status_xueya, "field 'show_status_xueya'");
    target.show_status_xueya = finder.castView(view, R.id.show_status_xueya, "field 'show_status_xueya'");
    view = finder.findRequiredView(source, R.id.show_xueya, "field 'show_xueya'");
    target.show_xueya = finder.castView(view, R.id.show_xueya, "field 'show_xueya'");
    view = finder.findRequiredView(source, R.id.measure_time1, "field 'measure_time1'");
    target.measure_time1 = finder.castView(view, R.id.measure_time1, "field 'measure_time1'");
    view = finder.findRequiredView(source, R.id.measure_time2, "field 'measure_time2'");
    target.measure_time2 = finder.castView(view, R.id.measure_time2, "field 'measure_time2'");
    view = finder.findRequiredView(source, R.id.tv_heart_range, "field 'tv_heart_range'");
    target.tv_heart_range = finder.castView(view, R.id.tv_heart_range, "field 'tv_heart_range'");
    view = finder.findRequiredView(source, R.id.tv_pressure_range, "field 'tv_pressure_range'");
    target.tv_pressure_range = finder.castView(view, R.id.tv_pressure_range, "field 'tv_pressure_range'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    // These three ids are not stored in fields and only receive listeners.
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards to the
    // target.
    view = finder.findRequiredView(source, R.id.rl_ck_heart, "method 'heart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // heart and bloodpressure receive the clicked View, while back takes no argument,
          // matching each target method's signature.
          target.heart(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_ck_bloodpressure, "method 'bloodpressure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.bloodpressure(p0);
        }
      });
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
    // Only the stored fields are cleared; the click listeners set in bind stay on their views.
    target.headTitle = null;
    target.hreart_tv = null;
    target.show_status_xinlv = null;
    target.show_status_xueya = null;
    target.show_xueya = null;
    target.measure_time1 = null;
    target.measure_time2 = null;
    target.tv_heart_range = null;
    target.tv_pressure_range = null;
    target.emptyLayout = null;
  }
}
