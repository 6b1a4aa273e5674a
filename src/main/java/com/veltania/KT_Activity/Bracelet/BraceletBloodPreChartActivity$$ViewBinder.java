/*
 * Connects the blood-pressure chart screen's title, line chart and empty layout to its fields
 * through ButterKnife, and routes clicks on the back view to back. unbind clears the three field
 * references.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.LineChart;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class BraceletBloodPreChartActivity$$ViewBinder<T extends com.veltania.KT_Activity.Bracelet.BraceletBloodPreChartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field is named headTitle but is looked up by the id head_title; only the id must match
    // the layout.
    target.headTitle = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'headTitle'"), R.id.head_title, "field 'headTitle'");
    target.chart = finder.castView((View) finder.findRequiredView(source, R.id.chart, "field 'chart'"), R.id.chart, "field 'chart'");
    target.empty_layout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'"), R.id.empty_layout, "field 'empty_layout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_back, "method 'back'");
    // The debouncing listener drops a repeat tap in the same frame, so back runs once per quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.chart = null;
    target.empty_layout = null;
  }
}
