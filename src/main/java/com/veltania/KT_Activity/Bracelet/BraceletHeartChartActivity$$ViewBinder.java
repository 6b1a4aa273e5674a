/*
 * Binds the heart chart screen's title, chart and empty-state views into the target by resource
 * id, casting each to its field type. It attaches a debounced click listener on head_back that
 * calls back. unbind clears the three view fields.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class BraceletHeartChartActivity$$ViewBinder<T extends com.veltania.KT_Activity.Bracelet.BraceletHeartChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = (TextView) finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = (View) finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = (LineChart) finder.castView(view, R.id.chart, "field 'chart'");
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    // head_back has no field, so only its listener is set; repeated quick taps reach back only
    // once.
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
   * Only the bound fields are cleared; the head_back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.chart = null;
    target.empty_layout = null;
  }
}
