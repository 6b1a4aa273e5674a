/*
 * Wires ResidentVisitItemAdapter1.ViewHolder to a row through ButterKnife's Finder, looking up
 * seven required ids and casting each to its field's type. This includes the showDoc LinearLayout,
 * which the binder for ResidentVisitItemAdapter does not have.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class ResidentVisitItemAdapter1$ViewHolder$$ViewBinder<T extends ResidentVisitItemAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hos_img, "field 'hosImg'");
    target.hosImg = finder.castView(view, R.id.hos_img, "field 'hosImg'");
    view = finder.findRequiredView(source, R.id.visit_hos_name, "field 'visitHosName'");
    target.visitHosName = finder.castView(view, R.id.visit_hos_name, "field 'visitHosName'");
    view = finder.findRequiredView(source, R.id.visit_dep_name, "field 'visitDepName'");
    target.visitDepName = finder.castView(view, R.id.visit_dep_name, "field 'visitDepName'");
    view = finder.findRequiredView(source, R.id.visit_doc_name, "field 'visitDocName'");
    target.visitDocName = finder.castView(view, R.id.visit_doc_name, "field 'visitDocName'");
    view = finder.findRequiredView(source, R.id.visit_info, "field 'visitInfo'");
    target.visitInfo = finder.castView(view, R.id.visit_info, "field 'visitInfo'");
    view = finder.findRequiredView(source, R.id.visit_time, "field 'visitTime'");
    target.visitTime = finder.castView(view, R.id.visit_time, "field 'visitTime'");
    // castView takes its target type from the showDoc field, so the view with that id in the
    // layout must be a LinearLayout or the cast fails.
    view = finder.findRequiredView(source, R.id.showDoc, "field 'showDoc'");
    target.showDoc = finder.castView(view, R.id.showDoc, "field 'showDoc'");
  }

  /**
   * Nulls all seven fields that bind set, including showDoc.
   */
  @Override public void unbind(T target) {
    target.hosImg = null;
    target.visitHosName = null;
    target.visitDepName = null;
    target.visitDocName = null;
    target.visitInfo = null;
    target.visitTime = null;
    target.showDoc = null;
  }
}
