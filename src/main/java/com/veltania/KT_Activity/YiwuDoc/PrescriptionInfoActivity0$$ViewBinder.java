/*
 * Connects PrescriptionInfoActivity0's view fields to the views in its inflated layout, and later
 * releases them. bind looks up each view by resource id through the ButterKnife Finder, casts it
 * to the field's declared type and stores it on the target. unbind sets the same fields back to
 * null. bind has to run after the target's layout is set and before any field is read, and unbind
 * clears exactly the fields bind fills, in the same order.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;

import butterknife.ButterKnife;

import com.veltania.activity.R;

/**
 * The type parameter lets this bind the activity or any subclass of it. The fields it writes have
 * no access modifier in PrescriptionInfoActivity0, which is why the binder has to sit in the same
 * package.
 */
public class PrescriptionInfoActivity0$$ViewBinder<T extends PrescriptionInfoActivity0> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, here the activity handed over by
   * ButterKnife.bind(this). Every lookup is required: findRequiredView throws when the id is
   * absent, and castView throws when the view is not of the field's type. Both exceptions name the
   * third-argument description, so a layout missing any one of these ids stops binding at that
   * pair.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, and each pair of lines below finds the view and
    // then assigns its field.
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
    // The receipt views show the name, phone and address read from the stored address file.
    // editAddress and addAddress are the two containers the activity switches between depending on
    // whether that file has content.
    view = finder.findRequiredView(source, R.id.receipt, "field 'receipt'");
    target.receipt = finder.castView(view, R.id.receipt, "field 'receipt'");
    view = finder.findRequiredView(source, R.id.receipt_name, "field 'receiptName'");
    target.receiptName = finder.castView(view, R.id.receipt_name, "field 'receiptName'");
    view = finder.findRequiredView(source, R.id.receipt_phone, "field 'receiptPhone'");
    target.receiptPhone = finder.castView(view, R.id.receipt_phone, "field 'receiptPhone'");
    view = finder.findRequiredView(source, R.id.receipt_address, "field 'receiptAddress'");
    target.receiptAddress = finder.castView(view, R.id.receipt_address, "field 'receiptAddress'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress'");
    target.addAddress = finder.castView(view, R.id.add_address, "field 'addAddress'");
    view = finder.findRequiredView(source, R.id.info_view1, "field 'infoView1'");
    target.infoView1 = finder.castView(view, R.id.info_view1, "field 'infoView1'");
    // Upper-case ids map to fields with different casing; for example R.id.CFH fills cFH. The
    // description string always carries the field name, not the id name.
    view = finder.findRequiredView(source, R.id.CFH, "field 'cFH'");
    target.cFH = finder.castView(view, R.id.CFH, "field 'cFH'");
    view = finder.findRequiredView(source, R.id.chufang_num, "field 'chufangNum'");
    target.chufangNum = finder.castView(view, R.id.chufang_num, "field 'chufangNum'");
    view = finder.findRequiredView(source, R.id.XFH, "field 'XFH'");
    target.XFH = finder.castView(view, R.id.XFH, "field 'XFH'");
    view = finder.findRequiredView(source, R.id.xufang_num1, "field 'xufangNum1'");
    target.xufangNum1 = finder.castView(view, R.id.xufang_num1, "field 'xufangNum1'");
    view = finder.findRequiredView(source, R.id.HZXM, "field 'hZXM'");
    target.hZXM = finder.castView(view, R.id.HZXM, "field 'hZXM'");
    view = finder.findRequiredView(source, R.id.patient_name, "field 'patientName'");
    target.patientName = finder.castView(view, R.id.patient_name, "field 'patientName'");
    view = finder.findRequiredView(source, R.id.JZYY, "field 'jZYY'");
    target.jZYY = finder.castView(view, R.id.JZYY, "field 'jZYY'");
    view = finder.findRequiredView(source, R.id.hos_name1, "field 'hosName1'");
    target.hosName1 = finder.castView(view, R.id.hos_name1, "field 'hosName1'");
    view = finder.findRequiredView(source, R.id.CFJE, "field 'cFJE'");
    target.cFJE = finder.castView(view, R.id.CFJE, "field 'cFJE'");
    // The numbered pairs (chufangMoney1/2, hosName1/2, xufangStatus1/2, patientName/patientName2)
    // are all required here, even though the activity writes text into only one member of some of
    // these pairs.
    view = finder.findRequiredView(source, R.id.chufang_money1, "field 'chufangMoney1'");
    target.chufangMoney1 = finder.castView(view, R.id.chufang_money1, "field 'chufangMoney1'");
    view = finder.findRequiredView(source, R.id.XFZT, "field 'xFZT'");
    target.xFZT = finder.castView(view, R.id.XFZT, "field 'xFZT'");
    view = finder.findRequiredView(source, R.id.xufang_status1, "field 'xufangStatus1'");
    target.xufangStatus1 = finder.castView(view, R.id.xufang_status1, "field 'xufangStatus1'");
    view = finder.findRequiredView(source, R.id.ZDXX, "field 'zDXX'");
    target.zDXX = finder.castView(view, R.id.ZDXX, "field 'zDXX'");
    view = finder.findRequiredView(source, R.id.zhenduan_info, "field 'zhenduanInfo'");
    target.zhenduanInfo = finder.castView(view, R.id.zhenduan_info, "field 'zhenduanInfo'");
    view = finder.findRequiredView(source, R.id.info_view2, "field 'infoView2'");
    target.infoView2 = finder.castView(view, R.id.info_view2, "field 'infoView2'");
    view = finder.findRequiredView(source, R.id.xufang_num, "field 'xufangNum'");
    target.xufangNum = finder.castView(view, R.id.xufang_num, "field 'xufangNum'");
    view = finder.findRequiredView(source, R.id.patient_name2, "field 'patientName2'");
    target.patientName2 = finder.castView(view, R.id.patient_name2, "field 'patientName2'");
    view = finder.findRequiredView(source, R.id.patient_phone, "field 'patientPhone'");
    target.patientPhone = finder.castView(view, R.id.patient_phone, "field 'patientPhone'");
    view = finder.findRequiredView(source, R.id.hos_name2, "field 'hosName2'");
    target.hosName2 = finder.castView(view, R.id.hos_name2, "field 'hosName2'");
    view = finder.findRequiredView(source, R.id.chufang_money2, "field 'chufangMoney2'");
    target.chufangMoney2 = finder.castView(view, R.id.chufang_money2, "field 'chufangMoney2'");
    view = finder.findRequiredView(source, R.id.xufang_status2, "field 'xufangStatus2'");
    target.xufangStatus2 = finder.castView(view, R.id.xufang_status2, "field 'xufangStatus2'");
    view = finder.findRequiredView(source, R.id.medicine_list, "field 'medicineList'");
    target.medicineList = finder.castView(view, R.id.medicine_list, "field 'medicineList'");
    // remainingTime is cast to CountdownTextView, so the layout element with this id must be that
    // class or a subclass of it.
    view = finder.findRequiredView(source, R.id.remaining_time, "field 'remainingTime'");
    target.remainingTime = finder.castView(view, R.id.remaining_time, "field 'remainingTime'");
    view = finder.findRequiredView(source, R.id.send_id, "field 'sendId'");
    target.sendId = finder.castView(view, R.id.send_id, "field 'sendId'");
    view = finder.findRequiredView(source, R.id.waisong_rb, "field 'waisongRb'");
    target.waisongRb = finder.castView(view, R.id.waisong_rb, "field 'waisongRb'");
    view = finder.findRequiredView(source, R.id.ziti_rb, "field 'zitiRb'");
    target.zitiRb = finder.castView(view, R.id.ziti_rb, "field 'zitiRb'");
    view = finder.findRequiredView(source, R.id.waisong, "field 'waisong'");
    target.waisong = finder.castView(view, R.id.waisong, "field 'waisong'");
    view = finder.findRequiredView(source, R.id.ziti, "field 'ziti'");
    target.ziti = finder.castView(view, R.id.ziti, "field 'ziti'");
    view = finder.findRequiredView(source, R.id.ziti_address1, "field 'zitiAddress1'");
    target.zitiAddress1 = finder.castView(view, R.id.ziti_address1, "field 'zitiAddress1'");
    view = finder.findRequiredView(source, R.id.ziti_address, "field 'zitiAddress'");
    target.zitiAddress = finder.castView(view, R.id.ziti_address, "field 'zitiAddress'");
    view = finder.findRequiredView(source, R.id.ziti_phone, "field 'zitiPhone'");
    target.zitiPhone = finder.castView(view, R.id.ziti_phone, "field 'zitiPhone'");
    // scrollView is the one id taken from android.support.design.R rather than the app's R,
    // matching the @Bind on the field. The lookup still searches the activity's own layout for
    // that id value.
    view = finder.findRequiredView(source, android.support.design.R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, android.support.design.R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.patient_phone1, "field 'patient_phone1'");
    target.patient_phone1 = finder.castView(view, R.id.patient_phone1, "field 'patient_phone1'");
    view = finder.findRequiredView(source, R.id.can_edit_phone, "field 'can_edit_phone'");
    target.can_edit_phone = finder.castView(view, R.id.can_edit_phone, "field 'can_edit_phone'");
    // The controls from apply through topay_btn are the ones whose visibility the activity's
    // setState methods switch.
    view = finder.findRequiredView(source, R.id.apply, "field 'apply'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view = finder.findRequiredView(source, R.id.cancel1, "field 'cancel1'");
    target.cancel1 = finder.castView(view, R.id.cancel1, "field 'cancel1'");
    view = finder.findRequiredView(source, R.id.cancel2, "field 'cancel2'");
    target.cancel2 = finder.castView(view, R.id.cancel2, "field 'cancel2'");
    view = finder.findRequiredView(source, R.id.logistics_info, "field 'logistics_info'");
    target.logistics_info = finder.castView(view, R.id.logistics_info, "field 'logistics_info'");
    view = finder.findRequiredView(source, R.id.shou_yao, "field 'shou_yao'");
    target.shou_yao = finder.castView(view, R.id.shou_yao, "field 'shou_yao'");
    view = finder.findRequiredView(source, R.id.tui_yao, "field 'tui_yao'");
    target.tui_yao = finder.castView(view, R.id.tui_yao, "field 'tui_yao'");
    // The names cross over here: the field topay, a RelativeLayout, comes from R.id.topay1, while
    // topay_btn, a Button, comes from R.id.topay.
    view = finder.findRequiredView(source, R.id.topay1, "field 'topay'");
    target.topay = finder.castView(view, R.id.topay1, "field 'topay'");
    view = finder.findRequiredView(source, R.id.topay, "field 'topay_btn'");
    target.topay_btn = finder.castView(view, R.id.topay, "field 'topay_btn'");
  }

  /**
   * Drops every reference bind stored, in the same order bind set them. After this call the
   * activity sees null in each of these fields.
   */
  @Override
  public void unbind(T target) {
    target.head_back = null;
    target.head_title = null;
    target.editAddress = null;
    target.receipt = null;
    target.receiptName = null;
    target.receiptPhone = null;
    target.receiptAddress = null;
    target.addAddress = null;
    target.infoView1 = null;
    target.cFH = null;
    target.chufangNum = null;
    target.XFH = null;
    target.xufangNum1 = null;
    target.hZXM = null;
    target.patientName = null;
    target.jZYY = null;
    target.hosName1 = null;
    target.cFJE = null;
    target.chufangMoney1 = null;
    target.xFZT = null;
    target.xufangStatus1 = null;
    target.zDXX = null;
    target.zhenduanInfo = null;
    target.infoView2 = null;
    target.xufangNum = null;
    target.patientName2 = null;
    target.patientPhone = null;
    target.hosName2 = null;
    target.chufangMoney2 = null;
    target.xufangStatus2 = null;
    target.medicineList = null;
    target.remainingTime = null;
    target.sendId = null;
    target.waisongRb = null;
    target.zitiRb = null;
    target.waisong = null;
    target.ziti = null;
    target.zitiAddress1 = null;
    target.zitiAddress = null;
    target.zitiPhone = null;
    target.scrollView = null;
    target.patient_phone1 = null;
    target.can_edit_phone = null;
    target.apply = null;
    target.cancel1 = null;
    target.cancel2 = null;
    target.logistics_info = null;
    target.shou_yao = null;
    target.tui_yao = null;
    target.topay = null;
    target.topay_btn = null;
  }
}
