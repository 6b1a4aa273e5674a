/*
 * Connects the view fields of a PrescriptionInterfaceActivity to views in its layout and lets them
 * go again. bind resolves each resource id in source through the finder, casts the view to the
 * field's type and stores it on target, in one fixed order. unbind sets those same fields to null.
 * bind needs the layout to already be present in source, since every lookup is required, and after
 * unbind each cleared field reads null until bind runs again.
 */
package com.veltania.KT_Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltania.activity.R;

/**
 * Bounding T by PrescriptionInterfaceActivity lets subclasses reuse this binder while the fields
 * stay reachable through target.
 */
public class PrescriptionInterfaceActivity$$ViewBinder<T extends PrescriptionInterfaceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched, so the same calls work whether source is the Activity
   * or a root View. The fields written here must stay visible to this class for the direct
   * assignments to compile.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any id missing from source makes findRequiredView throw an error naming the quoted field,
    // which stops bind before the remaining fields are set.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    // The field name differs from the id here: R.id.head_back is stored in back, and the label
    // names back so that error messages point at the field rather than the id.
    view = finder.findRequiredView(source, R.id.head_back, "field 'back'");
    target.back = finder.castView(view, R.id.head_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.patient_name, "field 'patientName'");
    target.patientName = finder.castView(view, R.id.patient_name, "field 'patientName'");
    view = finder.findRequiredView(source, R.id.to_health_file, "field 'toHealthFile'");
    target.toHealthFile = finder.castView(view, R.id.to_health_file, "field 'toHealthFile'");
    view = finder.findRequiredView(source, R.id.hos_name, "field 'hosName'");
    target.hosName = finder.castView(view, R.id.hos_name, "field 'hosName'");
    view = finder.findRequiredView(source, R.id.zhusu, "field 'zhusu'");
    target.zhusu = finder.castView(view, R.id.zhusu, "field 'zhusu'");
    // The editImg ids are bound in the order 1, 2, 3, 6, 4, interleaved with zhusu, guominshi,
    // xianbingshi, jiwangshi and zhenduanInfo, so their numbers do not give the binding order.
    view = finder.findRequiredView(source, R.id.edit_img1, "field 'editImg1'");
    target.editImg1 = finder.castView(view, R.id.edit_img1, "field 'editImg1'");
    view = finder.findRequiredView(source, R.id.guominshi, "field 'guominshi'");
    target.guominshi = finder.castView(view, R.id.guominshi, "field 'guominshi'");
    view = finder.findRequiredView(source, R.id.edit_img2, "field 'editImg2'");
    target.editImg2 = finder.castView(view, R.id.edit_img2, "field 'editImg2'");
    view = finder.findRequiredView(source, R.id.xianbingshi, "field 'xianbingshi'");
    target.xianbingshi = finder.castView(view, R.id.xianbingshi, "field 'xianbingshi'");
    view = finder.findRequiredView(source, R.id.edit_img3, "field 'editImg3'");
    target.editImg3 = finder.castView(view, R.id.edit_img3, "field 'editImg3'");
    view = finder.findRequiredView(source, R.id.jiwangshi, "field 'jiwangshi'");
    target.jiwangshi = finder.castView(view, R.id.jiwangshi, "field 'jiwangshi'");
    view = finder.findRequiredView(source, R.id.edit_img6, "field 'editImg6'");
    target.editImg6 = finder.castView(view, R.id.edit_img6, "field 'editImg6'");
    view = finder.findRequiredView(source, R.id.zhenduan_info, "field 'zhenduanInfo'");
    target.zhenduanInfo = finder.castView(view, R.id.zhenduan_info, "field 'zhenduanInfo'");
    view = finder.findRequiredView(source, R.id.edit_img4, "field 'editImg4'");
    target.editImg4 = finder.castView(view, R.id.edit_img4, "field 'editImg4'");
    view = finder.findRequiredView(source, R.id.add_drug_btn, "field 'addDrugBtn'");
    target.addDrugBtn = finder.castView(view, R.id.add_drug_btn, "field 'addDrugBtn'");
    // drugList0/drugList1, emptyLayout0/emptyLayout1 and addPrescriptionList0/addPrescriptionList1
    // are three pairs of views bound one by one; each suffix 0 or 1 names its own view, with its
    // own id and field.
    view = finder.findRequiredView(source, R.id.drug_list0, "field 'drugList0'");
    target.drugList0 = finder.castView(view, R.id.drug_list0, "field 'drugList0'");
    view = finder.findRequiredView(source, R.id.drug_list1, "field 'drugList1'");
    target.drugList1 = finder.castView(view, R.id.drug_list1, "field 'drugList1'");
    view = finder.findRequiredView(source, R.id.empty_layout0, "field 'emptyLayout0'");
    target.emptyLayout0 = finder.castView(view, R.id.empty_layout0, "field 'emptyLayout0'");
    view = finder.findRequiredView(source, R.id.empty_layout1, "field 'emptyLayout1'");
    target.emptyLayout1 = finder.castView(view, R.id.empty_layout1, "field 'emptyLayout1'");
    view = finder.findRequiredView(source, R.id.add_prescription_list0, "field 'addPrescriptionList0'");
    target.addPrescriptionList0 = finder.castView(view, R.id.add_prescription_list0, "field 'addPrescriptionList0'");
    view = finder.findRequiredView(source, R.id.add_prescription_list1, "field 'addPrescriptionList1'");
    target.addPrescriptionList1 = finder.castView(view, R.id.add_prescription_list1, "field 'addPrescriptionList1'");
    view = finder.findRequiredView(source, R.id.type_group, "field 'typeGroup'");
    target.typeGroup = finder.castView(view, R.id.type_group, "field 'typeGroup'");
    // The putong and waipei ids are stored in putong_btn and waipei_btn, while putong_show and
    // waipei_show go to putongShow and waipeiShow, so looking for a field by its id name will miss
    // the first two.
    view = finder.findRequiredView(source, R.id.putong, "field 'putong_btn'");
    target.putong_btn = finder.castView(view, R.id.putong, "field 'putong_btn'");
    view = finder.findRequiredView(source, R.id.waipei, "field 'waipei_btn'");
    target.waipei_btn = finder.castView(view, R.id.waipei, "field 'waipei_btn'");
    view = finder.findRequiredView(source, R.id.putong_show, "field 'putongShow'");
    target.putongShow = finder.castView(view, R.id.putong_show, "field 'putongShow'");
    view = finder.findRequiredView(source, R.id.waipei_show, "field 'waipeiShow'");
    target.waipeiShow = finder.castView(view, R.id.waipei_show, "field 'waipeiShow'");
    view = finder.findRequiredView(source, R.id.drugView, "field 'drugView'");
    target.drugView = finder.castView(view, R.id.drugView, "field 'drugView'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.sex_type, "field 'sexType'");
    target.sexType = finder.castView(view, R.id.sex_type, "field 'sexType'");
    view = finder.findRequiredView(source, R.id.idcard_num, "field 'idcardNum'");
    target.idcardNum = finder.castView(view, R.id.idcard_num, "field 'idcardNum'");
    view = finder.findRequiredView(source, R.id.show_patient_info, "field 'showPatientInfo'");
    target.showPatientInfo = finder.castView(view, R.id.show_patient_info, "field 'showPatientInfo'");
    // show_patient_info_btn is stored in showInfoBtn, whose name is shorter than the id.
    view = finder.findRequiredView(source, R.id.show_patient_info_btn, "field 'showInfoBtn'");
    target.showInfoBtn = finder.castView(view, R.id.show_patient_info_btn, "field 'showInfoBtn'");
  }

  /**
   * unbind sets to null each of the 35 fields that bind assigns, without any lookup, so it works
   * after the views are gone and leaves target holding none of them.
   */
  @Override public void unbind(T target) {
    // A field added to bind needs a matching line here, or its view stays referenced from target
    // after unbind.
    target.head = null;
    target.back = null;
    target.head_title = null;
    target.patientName = null;
    target.toHealthFile = null;
    target.hosName = null;
    target.zhusu = null;
    target.editImg1 = null;
    target.guominshi = null;
    target.editImg2 = null;
    target.xianbingshi = null;
    target.editImg3 = null;
    target.jiwangshi = null;
    target.editImg6 = null;
    target.zhenduanInfo = null;
    target.editImg4 = null;
    target.addDrugBtn = null;
    target.drugList0 = null;
    target.drugList1 = null;
    target.emptyLayout0 = null;
    target.emptyLayout1 = null;
    target.addPrescriptionList0 = null;
    target.addPrescriptionList1 = null;
    target.typeGroup = null;
    target.putong_btn = null;
    target.waipei_btn = null;
    target.putongShow = null;
    target.waipeiShow = null;
    target.drugView = null;
    target.confirm = null;
    target.age = null;
    target.sexType = null;
    target.idcardNum = null;
    target.showPatientInfo = null;
    target.showInfoBtn = null;
  }
}
