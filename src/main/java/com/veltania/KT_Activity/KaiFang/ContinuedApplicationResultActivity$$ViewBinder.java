/*
 * Connects ContinuedApplicationResultActivity to its views. bind looks up each view by id, casts
 * it to the type of the matching field and stores it directly in that field, then attaches a click
 * listener on btn that calls onBtnClick. unbind sets those fields back to null. Because this class
 * writes the fields and calls the method directly, the bound fields and onBtnClick must stay
 * non-private and in this package.
 */
package com.veltania.KT_Activity.KaiFang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class ContinuedApplicationResultActivity$$ViewBinder<T extends com.veltania.KT_Activity.KaiFang.ContinuedApplicationResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the bound view
    // tree, so every listed id must exist there.
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    // castView converts to the field's declared type and reports the same description if the view
    // has another type.
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.head_refresh, "field 'head_refresh'");
    target.head_refresh = finder.castView(view, R.id.head_refresh, "field 'head_refresh'");
    view = finder.findRequiredView(source, R.id.info_view1, "field 'infoView1'");
    target.infoView1 = finder.castView(view, R.id.info_view1, "field 'infoView1'");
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
    view = finder.findRequiredView(source, R.id.XFZT, "field 'xFZT'");
    target.xFZT = finder.castView(view, R.id.XFZT, "field 'xFZT'");
    view = finder.findRequiredView(source, R.id.xufang_status1, "field 'xufangStatus1'");
    target.xufangStatus1 = finder.castView(view, R.id.xufang_status1, "field 'xufangStatus1'");
    // The button has no field; it is only looked up to attach the click handler.
    view = finder.findRequiredView(source, R.id.btn, "method 'onBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onBtnClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the listener set on btn is not removed here.
   */
  @Override public void unbind(T target) {
    target.head_back = null;
    target.head_title = null;
    target.head_refresh = null;
    target.infoView1 = null;
    target.cFH = null;
    target.chufangNum = null;
    target.hZXM = null;
    target.patientName = null;
    target.jZYY = null;
    target.hosName1 = null;
    target.cFJE = null;
    target.chufangMoney1 = null;
    target.xFZT = null;
    target.xufangStatus1 = null;
  }
}
