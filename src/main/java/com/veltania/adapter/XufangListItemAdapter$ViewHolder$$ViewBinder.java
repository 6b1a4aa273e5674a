/*
 * Copies the seven row views of XufangListItemAdapter.ViewHolder out of an inflated view by
 * resource id in bind, and clears them again in unbind. If an id is missing, findRequiredView
 * fails with the quoted field description. The xufang_list_item layout must therefore hold all
 * seven ids for XufangListItemAdapter rows to build. castView then casts each view to the type of
 * its field.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class XufangListItemAdapter$ViewHolder$$ViewBinder<T extends XufangListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prescription, "field 'prescription'");
    target.prescription = finder.castView(view, R.id.prescription, "field 'prescription'");
    view = finder.findRequiredView(source, R.id.prescription_num, "field 'prescriptionNum'");
    target.prescriptionNum = finder.castView(view, R.id.prescription_num, "field 'prescriptionNum'");
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'");
    target.hospitalName = finder.castView(view, R.id.hospital_name, "field 'hospitalName'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'totalAmount'");
    target.totalAmount = finder.castView(view, R.id.total_amount, "field 'totalAmount'");
    view = finder.findRequiredView(source, R.id.diagnostic_info, "field 'diagnosticInfo'");
    target.diagnosticInfo = finder.castView(view, R.id.diagnostic_info, "field 'diagnosticInfo'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
  }

  /**
   * Dropping these references lets the row's views be released even if the holder lives on.
   */
  @Override public void unbind(T target) {
    target.prescription = null;
    target.prescriptionNum = null;
    target.hospitalName = null;
    target.totalAmount = null;
    target.diagnosticInfo = null;
    target.state = null;
    target.timeTv = null;
  }
}
