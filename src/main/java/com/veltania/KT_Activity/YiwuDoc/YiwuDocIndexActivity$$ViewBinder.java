/*
 * Binds the pie view and the two bar charts of YiwuDocIndexActivity from the source layout by id
 * and clears those three fields again on unbind.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.veltania.activity.R;
import com.veltania.view.PieChart.AssetKcPie;

public class YiwuDocIndexActivity$$ViewBinder<T extends YiwuDocIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent, so the layout must contain all three views;
   * castView then converts each one to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.AssetKcPie, "field 'assetkcPie'");
    target.assetkcPie = finder.castView(view, R.id.AssetKcPie, "field 'assetkcPie'");
    view = finder.findRequiredView(source, R.id.barchart, "field 'barchart'");
    target.barchart = finder.castView(view, R.id.barchart, "field 'barchart'");
    view = finder.findRequiredView(source, R.id.barchart1, "field 'barchart1'");
    target.barchart1 = finder.castView(view, R.id.barchart1, "field 'barchart1'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, so bind must run again before
   * the handlers touch them.
   */
  @Override public void unbind(T target) {
    target.assetkcPie = null;
    target.barchart = null;
    target.barchart1 = null;
  }
}
