/*
 * Looks up the eight row views of XufangListItemAdapter0.ViewHolder by id in bind and clears them
 * in unbind. It requires the same seven ids as the XufangListItemAdapter binding, plus state_ll.
 * The shared xufang_list_item layout must therefore hold that container, or binding an
 * XufangListItemAdapter0 row fails with the "field 'state_ll'" description. Each castView result
 * is cast to TextView or LinearLayout to match its field.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class XufangListItemAdapter0$ViewHolder$$ViewBinder<T extends XufangListItemAdapter0.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prescription, "field 'prescription'");
    target.prescription = (TextView) finder.castView(view, R.id.prescription, "field 'prescription'");
    view = finder.findRequiredView(source, R.id.prescription_num, "field 'prescriptionNum'");
    target.prescriptionNum = (TextView) finder.castView(view, R.id.prescription_num, "field 'prescriptionNum'");
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'");
    target.hospitalName = (TextView) finder.castView(view, R.id.hospital_name, "field 'hospitalName'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'totalAmount'");
    target.totalAmount = (TextView) finder.castView(view, R.id.total_amount, "field 'totalAmount'");
    view = finder.findRequiredView(source, R.id.diagnostic_info, "field 'diagnosticInfo'");
    target.diagnosticInfo = (TextView) finder.castView(view, R.id.diagnostic_info, "field 'diagnosticInfo'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.time_tv, "field 'timeTv'");
    // state_ll is the container that XufangListItemAdapter0 shows or hides according to flag_from.
    view = finder.findRequiredView(source, R.id.state_ll, "field 'state_ll'");
    target.state_ll = (LinearLayout) finder.castView(view, R.id.state_ll, "field 'state_ll'");
  }

  /**
   * Nulls all eight references, the same set that bind filled.
   */
  @Override public void unbind(T target) {
    target.prescription = null;
    target.prescriptionNum = null;
    target.hospitalName = null;
    target.totalAmount = null;
    target.diagnosticInfo = null;
    target.state = null;
    target.timeTv = null;
    target.state_ll = null;
  }
}
