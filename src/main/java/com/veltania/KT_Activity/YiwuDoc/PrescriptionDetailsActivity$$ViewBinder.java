/*
 * Connects eleven view fields of PrescriptionDetailsActivity to its inflated layout. bind looks up
 * each view by its resource id and casts it to the field's type. unbind clears the same fields
 * again. The field names and types used here must match the ones declared in the activity.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class PrescriptionDetailsActivity$$ViewBinder<T extends PrescriptionDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for each field in two steps. findRequiredView fails,
    // reporting the quoted field description, if the id is missing from source. castView then
    // converts the view to the target field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.check_status, "field 'checkStatus'");
    target.checkStatus = finder.castView(view, R.id.check_status, "field 'checkStatus'");
    view = finder.findRequiredView(source, R.id.prescription_num, "field 'prescriptionNum'");
    target.prescriptionNum = finder.castView(view, R.id.prescription_num, "field 'prescriptionNum'");
    view = finder.findRequiredView(source, R.id.patient_name, "field 'patientName'");
    target.patientName = finder.castView(view, R.id.patient_name, "field 'patientName'");
    view = finder.findRequiredView(source, R.id.view_info, "field 'viewInfo'");
    target.viewInfo = finder.castView(view, R.id.view_info, "field 'viewInfo'");
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'");
    target.hospitalName = finder.castView(view, R.id.hospital_name, "field 'hospitalName'");
    view = finder.findRequiredView(source, R.id.money_num, "field 'moneyNum'");
    target.moneyNum = finder.castView(view, R.id.money_num, "field 'moneyNum'");
    view = finder.findRequiredView(source, R.id.diagnostic_info, "field 'diagnosticInfo'");
    target.diagnosticInfo = finder.castView(view, R.id.diagnostic_info, "field 'diagnosticInfo'");
    view = finder.findRequiredView(source, R.id.medicine_list, "field 'medicineList'");
    target.medicineList = finder.castView(view, R.id.medicine_list, "field 'medicineList'");
    view = finder.findRequiredView(source, R.id.check_btn, "field 'checkBtn'");
    target.checkBtn = finder.castView(view, R.id.check_btn, "field 'checkBtn'");
  }

  /**
   * Clears every field that bind sets, so the activity keeps no view references after unbinding
   * and any later read of them gives null.
   */
  @Override
  public void unbind(T target) {
    target.head_title = null;
    target.head_back = null;
    target.checkStatus = null;
    target.prescriptionNum = null;
    target.patientName = null;
    target.viewInfo = null;
    target.hospitalName = null;
    target.moneyNum = null;
    target.diagnosticInfo = null;
    target.medicineList = null;
    target.checkBtn = null;
  }
}
