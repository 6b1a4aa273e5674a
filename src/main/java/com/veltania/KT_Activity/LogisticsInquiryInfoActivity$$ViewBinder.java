/*
 * Connects each view field of LogisticsInquiryInfoActivity to a view in its layout and later
 * clears those references. bind looks up every id in source, casts the found view to the field's
 * declared type and stores it on target, and unbind sets the same fields back to null. Both
 * methods cover the same 36 fields, so a field added to one must be added to the other. bind must
 * run after the layout exists in source, or the lookups fail.
 */
package com.veltania.KT_Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltania.activity.R;

/**
 * T is bounded to LogisticsInquiryInfoActivity or a subclass, which lets bind and unbind assign
 * that activity's package-private fields directly from this same package.
 */
public class LogisticsInquiryInfoActivity$$ViewBinder<T extends com.veltania.KT_Activity.LogisticsInquiryInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView finds the view by id in source and, per
   * ButterKnife, throws an exception whose message includes the quoted field description if the id
   * is absent. castView then casts the view to the field's type and fails with the same
   * description on a mismatch. The description strings serve only these error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is scratch space reused for every lookup, and only the cast result is kept on target.
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'back'");
    target.back = finder.castView(view, R.id.head_back, "field 'back'");
    // This id comes from android.support.design.R rather than the app's R, so the layout must
    // carry that library id for the lookup to succeed.
    view = finder.findRequiredView(source, android.support.design.R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, android.support.design.R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.prompt, "field 'prompt'");
    target.prompt = finder.castView(view, R.id.prompt, "field 'prompt'");
    view = finder.findRequiredView(source, R.id.info_view1, "field 'infoView1'");
    target.infoView1 = finder.castView(view, R.id.info_view1, "field 'infoView1'");
    // cFH and chufangNum, like the later LinearLayout and TextView pairs, use two separate ids,
    // and both must exist in the layout.
    view = finder.findRequiredView(source, R.id.CFH, "field 'cFH'");
    target.cFH = finder.castView(view, R.id.CFH, "field 'cFH'");
    view = finder.findRequiredView(source, R.id.chufang_num, "field 'chufangNum'");
    target.chufangNum = finder.castView(view, R.id.chufang_num, "field 'chufangNum'");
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
    view = finder.findRequiredView(source, R.id.chufang_money1, "field 'chufangMoney1'");
    target.chufangMoney1 = finder.castView(view, R.id.chufang_money1, "field 'chufangMoney1'");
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
    // The layout view must be a ListView or castView fails here, because the field is typed
    // ListView and the activity sets an adapter on it.
    view = finder.findRequiredView(source, R.id.medicine_list, "field 'medicineList'");
    target.medicineList = finder.castView(view, R.id.medicine_list, "field 'medicineList'");
    view = finder.findRequiredView(source, R.id.logistics_info, "field 'logistics_info'");
    target.logistics_info = finder.castView(view, R.id.logistics_info, "field 'logistics_info'");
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
    view = finder.findRequiredView(source, R.id.receipt_name, "field 'receiptName'");
    target.receiptName = finder.castView(view, R.id.receipt_name, "field 'receiptName'");
    view = finder.findRequiredView(source, R.id.receipt_phone, "field 'receiptPhone'");
    target.receiptPhone = finder.castView(view, R.id.receipt_phone, "field 'receiptPhone'");
    view = finder.findRequiredView(source, R.id.receipt_address, "field 'receiptAddress'");
    target.receiptAddress = finder.castView(view, R.id.receipt_address, "field 'receiptAddress'");
    // showType is bound last. A failed lookup anywhere above stops bind at that point, and every
    // field after it stays unset.
    view = finder.findRequiredView(source, R.id.showType, "field 'showType'");
    target.showType = finder.castView(view, R.id.showType, "field 'showType'");
  }

  /**
   * Dropping the references means the activity no longer holds these views. Reading any of these
   * fields afterwards gives null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.head_title = null;
    target.back = null;
    target.scrollView = null;
    target.prompt = null;
    target.infoView1 = null;
    target.cFH = null;
    target.chufangNum = null;
    target.hZXM = null;
    target.patientName = null;
    target.jZYY = null;
    target.hosName1 = null;
    target.cFJE = null;
    target.chufangMoney1 = null;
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
    target.logistics_info = null;
    target.sendId = null;
    target.waisongRb = null;
    target.zitiRb = null;
    target.waisong = null;
    target.ziti = null;
    target.zitiAddress1 = null;
    target.zitiAddress = null;
    target.zitiPhone = null;
    target.receiptName = null;
    target.receiptPhone = null;
    target.receiptAddress = null;
    target.showType = null;
  }
}
