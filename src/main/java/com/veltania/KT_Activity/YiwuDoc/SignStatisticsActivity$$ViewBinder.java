/*
 * Wires the eleven view fields of SignStatisticsActivity to views looked up by id, and clears them
 * again. bind looks up each field with findRequiredView, which fails when the id is absent from
 * the layout. It then casts the view to the field's declared type, and the quoted field name
 * appears in any error message. unbind sets the same eleven fields back to null so the activity no
 * longer holds view references.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;
import com.veltania.view.MyPieChart;
import com.veltania.view.PercentCircleView;
import com.veltania.view.PieChart.AssetKcPie;

/**
 * Typed on T, a SignStatisticsActivity or subclass, so the package-visible fields of the activity
 * can be written directly.
 */
public class SignStatisticsActivity$$ViewBinder<T extends SignStatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line pairs one view id with one field. If a field's type changes in the activity, the
    // cast here must change with it, or castView fails at bind time.
    target.piechart = (MyPieChart) finder.castView((View) finder.findRequiredView(source, R.id.piechart, "field 'piechart'"), R.id.piechart, "field 'piechart'");
    target.assetkcPie = (AssetKcPie) finder.castView((View) finder.findRequiredView(source, R.id.AssetKcPie, "field 'assetkcPie'"), R.id.AssetKcPie, "field 'assetkcPie'");
    target.barchart = (BarChart) finder.castView((View) finder.findRequiredView(source, R.id.barchart, "field 'barchart'"), R.id.barchart, "field 'barchart'");
    target.head_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.head_back, "field 'head_back'"), R.id.head_back, "field 'head_back'");
    target.head_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'head_title'"), R.id.head_title, "field 'head_title'");
    target.piechart_currentsign = (PercentCircleView) finder.castView((View) finder.findRequiredView(source, R.id.piechart_currentsign, "field 'piechart_currentsign'"), R.id.piechart_currentsign, "field 'piechart_currentsign'");
    target.piechart_currentsign_x = (PercentCircleView) finder.castView((View) finder.findRequiredView(source, R.id.piechart_currentsign_x, "field 'piechart_currentsign_x'"), R.id.piechart_currentsign_x, "field 'piechart_currentsign_x'");
    target.signedNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.signed_num, "field 'signedNum'"), R.id.signed_num, "field 'signedNum'");
    target.totalPopulation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_population, "field 'totalPopulation'"), R.id.total_population, "field 'totalPopulation'");
    target.empty_layout = (EmptyLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'"), R.id.empty_layout, "field 'empty_layout'");
    target.chart = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.chart, "field 'chart'"), R.id.chart, "field 'chart'");
  }

  /**
   * Nulls every field that bind sets; any field added to bind should be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.piechart = null;
    target.assetkcPie = null;
    target.barchart = null;
    target.head_back = null;
    target.head_title = null;
    target.piechart_currentsign = null;
    target.piechart_currentsign_x = null;
    target.signedNum = null;
    target.totalPopulation = null;
    target.empty_layout = null;
    target.chart = null;
  }
}
