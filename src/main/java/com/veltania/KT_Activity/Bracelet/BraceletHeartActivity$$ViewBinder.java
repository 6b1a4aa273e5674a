/*
 * Wires the heart-rate screen's views and click handlers into the target. bind looks up each view
 * by resource id in the source, casts it to the field's declared type and stores it on the target.
 * It then attaches debounced click listeners that forward to the target's measure, chart and back
 * methods. unbind clears the eight view fields again.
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

public class BraceletHeartActivity$$ViewBinder<T extends com.veltania.KT_Activity.Bracelet.BraceletHeartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted
    // description names the field in that error, so a renamed layout id shows up at bind time
    // rather than as a later null field.
    view = (View) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) finder.castView(view, R.id.head_title, "field 'headTitle'");
    // measure_btn is both a field and a click target, so the same view is cast and stored here and
    // then receives the listener below before the variable is reused.
    view = (View) finder.findRequiredView(source, R.id.measure_btn, "field 'measure_btn' and method 'measure'");
    target.measure_btn = (LinearLayout) finder.castView(view, R.id.measure_btn, "field 'measure_btn'");
    // DebouncingOnClickListener lets only one click through per burst of taps, so a quick double
    // tap does not call measure twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.measure(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.measure_btn2, "field 'measure_btn2'");
    target.measure_btn2 = (LinearLayout) finder.castView(view, R.id.measure_btn2, "field 'measure_btn2'");
    view = (View) finder.findRequiredView(source, R.id.last_time_measure, "field 'last_time_measure'");
    target.last_time_measure = (TextView) finder.castView(view, R.id.last_time_measure, "field 'last_time_measure'");
    view = (View) finder.findRequiredView(source, R.id.measure_result_prompt, "field 'measure_result_prompt'");
    target.measure_result_prompt = (TextView) finder.castView(view, R.id.measure_result_prompt, "field 'measure_result_prompt'");
    view = (View) finder.findRequiredView(source, R.id.record_list, "field 'record_list'");
    target.record_list = (ListView) finder.castView(view, R.id.record_list, "field 'record_list'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = (View) finder.findRequiredView(source, R.id.remaining_time, "field 'remaining_time'");
    target.remaining_time = (CountdownTextView) finder.castView(view, R.id.remaining_time, "field 'remaining_time'");
    // to_data_graph and head_back have no matching fields; only their click listeners are
    // attached, which is why unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.to_data_graph, "method 'chart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chart();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.measure_btn = null;
    target.measure_btn2 = null;
    target.last_time_measure = null;
    target.measure_result_prompt = null;
    target.record_list = null;
    target.empty_layout = null;
    target.remaining_time = null;
  }
}
