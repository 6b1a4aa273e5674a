/*
 * Wires ResidentVisitItemAdapter.ViewHolder to a row through ButterKnife's Finder: bind looks up
 * six required ids, one image and five text views, and casts each into its matching field.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class ResidentVisitItemAdapter$ViewHolder$$ViewBinder<T extends ResidentVisitItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is the text ButterKnife puts in its error when the id is
    // missing or has the wrong view type.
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
  }

  /**
   * Clears all six references so the holder no longer points at the row's views; the fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.hosImg = null;
    target.visitHosName = null;
    target.visitDepName = null;
    target.visitDocName = null;
    target.visitInfo = null;
    target.visitTime = null;
  }
}
