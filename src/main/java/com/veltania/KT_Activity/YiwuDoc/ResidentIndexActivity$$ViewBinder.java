/*
 * Connects the activity's view fields to the widgets in its inflated layout, and releases them
 * again. bind looks up each view by resource id in the source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same seventeen fields to null. The activity's
 * onCreate calls ButterKnife.bind right after setContentView, so every field is set before any
 * other code in the activity reads it.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class ResidentIndexActivity$$ViewBinder<T extends com.veltania.KT_Activity.YiwuDoc.ResidentIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one required view, then casts it with the same id and description.
   * The description string is what ButterKnife puts in its error message when a view is missing or
   * has the wrong type. A layout lacking any of these ids makes bind throw, so a view removed from
   * the layout must also be removed here and from the activity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Only the cast result is kept, in the matching target field.
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = (LinearLayout) finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = (TextView) finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.ll_point, "field 'll_point'");
    target.ll_point = (LinearLayout) finder.castView(view, R.id.ll_point, "field 'll_point'");
    view = finder.findRequiredView(source, R.id.ll_jkzx, "field 'llJkzx'");
    target.llJkzx = (LinearLayout) finder.castView(view, R.id.ll_jkzx, "field 'llJkzx'");
    view = finder.findRequiredView(source, R.id.ll_jkda, "field 'llJkda'");
    target.llJkda = (LinearLayout) finder.castView(view, R.id.ll_jkda, "field 'llJkda'");
    view = finder.findRequiredView(source, R.id.ll_fwb, "field 'llFwb'");
    target.llFwb = (LinearLayout) finder.castView(view, R.id.ll_fwb, "field 'llFwb'");
    view = finder.findRequiredView(source, R.id.ll_sb, "field 'll_sb'");
    target.ll_sb = (LinearLayout) finder.castView(view, R.id.ll_sb, "field 'll_sb'");
    view = finder.findRequiredView(source, R.id.ll_tjbg, "field 'll_tjbg'");
    target.ll_tjbg = (LinearLayout) finder.castView(view, R.id.ll_tjbg, "field 'll_tjbg'");
    view = finder.findRequiredView(source, R.id.package_name, "field 'packageName'");
    target.packageName = (ImageView) finder.castView(view, R.id.package_name, "field 'packageName'");
    view = finder.findRequiredView(source, R.id.resident_name_tv, "field 'residentNameTv'");
    target.residentNameTv = (TextView) finder.castView(view, R.id.resident_name_tv, "field 'residentNameTv'");
    view = finder.findRequiredView(source, R.id.resident_male_tv, "field 'residentMaleTv'");
    target.residentMaleTv = (TextView) finder.castView(view, R.id.resident_male_tv, "field 'residentMaleTv'");
    view = finder.findRequiredView(source, R.id.resident_age_tv, "field 'residentAgeTv'");
    target.residentAgeTv = (TextView) finder.castView(view, R.id.resident_age_tv, "field 'residentAgeTv'");
    view = finder.findRequiredView(source, R.id.sign_date, "field 'signDate'");
    target.signDate = (TextView) finder.castView(view, R.id.sign_date, "field 'signDate'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'time_text'");
    target.time_text = (TextView) finder.castView(view, R.id.time_text, "field 'time_text'");
    // Both chart fields are the charting library's LineChart. castView fails if the layout
    // declares a different widget class for these ids.
    view = finder.findRequiredView(source, R.id.chronic_chart_hyp, "field 'chronic_chart_hyp'");
    target.chronic_chart_hyp = (LineChart) finder.castView(view, R.id.chronic_chart_hyp, "field 'chronic_chart_hyp'");
    view = finder.findRequiredView(source, R.id.chronic_chart_dm, "field 'chronic_chart_dm'");
    target.chronic_chart_dm = (LineChart) finder.castView(view, R.id.chronic_chart_dm, "field 'chronic_chart_dm'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the target holds no view references after
   * unbinding. A field added to bind must be added here too.
   */
  @Override
  public void unbind(T target) {
    target.head_back = null;
    target.head_title = null;
    target.ll_point = null;
    target.llJkzx = null;
    target.llJkda = null;
    target.llFwb = null;
    target.ll_sb = null;
    target.ll_tjbg = null;
    target.packageName = null;
    target.residentNameTv = null;
    target.residentMaleTv = null;
    target.residentAgeTv = null;
    target.signDate = null;
    target.time_text = null;
    target.chronic_chart_hyp = null;
    target.chronic_chart_dm = null;
    target.empty_layout = null;
  }
}
