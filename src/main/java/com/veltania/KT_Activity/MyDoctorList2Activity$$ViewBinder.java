/*
 * Binds MyDoctorList2Activity's view fields. bind finds each required view by id in source and
 * casts it into the matching target field, and unbind sets every one of those fields back to null.
 */
package com.veltania.KT_Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class MyDoctorList2Activity$$ViewBinder<T extends com.veltania.KT_Activity.MyDoctorList2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctor_list, "field 'doctorList'");
    target.doctorList = finder.castView(view, R.id.doctor_list, "field 'doctorList'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.no_doc, "field 'noDoc'");
    target.noDoc = finder.castView(view, R.id.no_doc, "field 'noDoc'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
  }

  /**
   * Dropping the references lets the views be released once the target no longer needs them.
   */
  @Override public void unbind(T target) {
    target.doctorList = null;
    target.head_back = null;
    target.head_title = null;
    target.noDoc = null;
    target.empty_layout = null;
  }
}
