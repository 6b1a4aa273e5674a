/*
 * Binds the doctor screen's views to the activity's fields by resource id and sends head_back
 * clicks to the activity's back method. bind has to run before the activity reads those fields,
 * and unbind sets them back to null.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;
import com.veltania.view.ExpandableTextView1;

public class BraceletSHDoctorActivity$$ViewBinder<T extends BraceletSHDoctorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source, then cast to the field's type. The quoted string names the field
   * or method in the error reported when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
    target.docName = finder.castView(view, R.id.doc_name, "field 'docName'");
    view = finder.findRequiredView(source, R.id.doc_hos, "field 'docHos'");
    target.docHos = finder.castView(view, R.id.doc_hos, "field 'docHos'");
    view = finder.findRequiredView(source, R.id.speed_dial, "field 'speedDial'");
    target.speedDial = finder.castView(view, R.id.speed_dial, "field 'speedDial'");
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'expand_text_view'");
    target.expand_text_view = finder.castView(view, R.id.expand_text_view, "field 'expand_text_view'");
    // head_back gets no field. Its clicks go to target.back() through a debouncing listener, which
    // drops a click that arrives right after another one.
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the five fields are cleared here. The back listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.docName = null;
    target.docHos = null;
    target.speedDial = null;
    target.expand_text_view = null;
  }
}
