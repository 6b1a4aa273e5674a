/*
 * Binds the blood-pressure activity's view fields and click handlers to views found in `source`,
 * and clears those fields on unbind. `bind` looks up each required id, casts it to the field's
 * type and stores it on `target`. It also gives `measure_btn`, `to_data_graph` and `head_back`
 * debouncing click listeners that call `measure`, `chart` and `back`. `unbind` nulls only the
 * eight view fields and leaves the listeners set on the views.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;
import com.veltania.view.CountdownTextView;
import com.veltania.view.EmptyLayout;

public class BraceletBloodPressureActivity$$ViewBinder<T extends BraceletBloodPressureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails when the id is missing from the layout, and the quoted text names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) finder.castView(view, R.id.head_title, "field 'headTitle'");
    // This one view is both a field and a click target, so the same `view` is cast for the field
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.measure_btn, "field 'measure_btn' and method 'measure'");
    target.measure_btn = (LinearLayout) finder.castView(view, R.id.measure_btn, "field 'measure_btn'");
    // ButterKnife's debouncing wrapper drops repeat clicks that arrive before the previous one has
    // been handled, so one tap starts at most one measurement call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.measure(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.measure_btn2, "field 'measure_btn2'");
    target.measure_btn2 = (LinearLayout) finder.castView(view, R.id.measure_btn2, "field 'measure_btn2'");
    view = finder.findRequiredView(source, R.id.record_list, "field 'record_list'");
    target.record_list = (ListView) finder.castView(view, R.id.record_list, "field 'record_list'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.last_time_measure, "field 'last_time_measure'");
    target.last_time_measure = (TextView) finder.castView(view, R.id.last_time_measure, "field 'last_time_measure'");
    view = finder.findRequiredView(source, R.id.measure_result_prompt, "field 'measure_result_prompt'");
    target.measure_result_prompt = (TextView) finder.castView(view, R.id.measure_result_prompt, "field 'measure_result_prompt'");
    view = finder.findRequiredView(source, R.id.remaining_time, "field 'remaining_time'");
    target.remaining_time = (CountdownTextView) finder.castView(view, R.id.remaining_time, "field 'remaining_time'");
    // `to_data_graph` and `head_back` are found only to attach listeners; no field keeps them, so
    // `unbind` has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.to_data_graph, "method 'chart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.chart();
      }
    });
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
   * The fields are nulled in the same set that `bind` filled; the click listeners are not removed.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.measure_btn = null;
    target.measure_btn2 = null;
    target.record_list = null;
    target.empty_layout = null;
    target.last_time_measure = null;
    target.measure_result_prompt = null;
    target.remaining_time = null;
  }
}
