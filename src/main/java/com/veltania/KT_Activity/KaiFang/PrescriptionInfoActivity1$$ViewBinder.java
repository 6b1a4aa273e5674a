/*
 * Connects the prescription detail screen to its layout. bind looks up 22 views by id in source
 * and assigns each to the matching field of the activity, and unbind sets those same 22 fields
 * back to null. No listeners are attached here; the activity adds its own click and item-click
 * listeners after binding. The target's fields must stay non-private and keep their declared
 * types, because this class writes them directly and casts each found view to the field's type.
 */
package com.veltania.KT_Activity.KaiFang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class PrescriptionInfoActivity1$$ViewBinder<T extends PrescriptionInfoActivity1> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity calls this from onCreate through ButterKnife.bind after setContentView, with
   * itself as source. Every lookup therefore runs against the inflated prescription_info1 layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every pair below follows the same pattern. findRequiredView fails with an error quoting the
    // description if the id is missing from the layout, and castView fails if the view's class
    // does not match the field. A layout id, its field type and this binder must therefore change
    // together.
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.info_view1, "field 'infoView1'");
    target.infoView1 = finder.castView(view, R.id.info_view1, "field 'infoView1'");
    // cFH, hZXM, jZYY, cFJE and zDXX are LinearLayouts and are only stored. The activity writes
    // text only to TextViews such as chufangNum and patientName, which are bound after them.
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
    // The activity fills medicineList and then scrolls scrollView, so both must be bound before
    // that code in onCreate runs.
    view = finder.findRequiredView(source, R.id.medicine_list, "field 'medicineList'");
    target.medicineList = finder.castView(view, R.id.medicine_list, "field 'medicineList'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears every field assigned in bind, so the activity no longer holds references to the views.
   * Any later use of these fields by the activity would hit null.
   */
  @Override public void unbind(T target) {
    target.head_back = null;
    target.head_title = null;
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
    target.scrollView = null;
  }
}
