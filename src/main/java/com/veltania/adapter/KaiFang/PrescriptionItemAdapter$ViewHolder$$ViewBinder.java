/*
 * Assigns the nine view fields of a PrescriptionItemAdapter row holder from a row view and clears
 * them again. bind finds each id with findRequiredView, which fails and names the quoted field
 * when the id is absent. castView then converts each view to its declared type: CheckBox for
 * isCheck, LinearLayout for stateLl and TextView for the others.
 */
package com.veltania.adapter.KaiFang;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class PrescriptionItemAdapter$ViewHolder$$ViewBinder<T extends PrescriptionItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.isCheck, "field 'isCheck'");
    target.isCheck = finder.castView(view, R.id.isCheck, "field 'isCheck'");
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
    view = finder.findRequiredView(source, R.id.state_ll, "field 'stateLl'");
    target.stateLl = finder.castView(view, R.id.state_ll, "field 'stateLl'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order; keep both lists in step
   * when the fields change.
   */
  @Override public void unbind(T target) {
    target.isCheck = null;
    target.prescription = null;
    target.prescriptionNum = null;
    target.hospitalName = null;
    target.totalAmount = null;
    target.diagnosticInfo = null;
    target.stateLl = null;
    target.state = null;
    target.timeTv = null;
  }
}
