/*
 * ButterKnife binder for YiwuDocRegisteroneAcitivity. bind finds each required view by layout id,
 * casts it and assigns it to the matching package-visible field. unbind sets those same four
 * fields back to null. The field name in each message appears in the error ButterKnife raises when
 * a view is missing or has the wrong type.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class YiwuDocRegisteroneAcitivity$$ViewBinder<T extends com.veltania.KT_Activity.YiwuDoc.YiwuDocRegisteroneAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = (EditText) finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = (View) finder.findRequiredView(source, R.id.et_usercode, "field 'etUsercode'");
    target.etUsercode = (EditText) finder.castView(view, R.id.et_usercode, "field 'etUsercode'");
    view = (View) finder.findRequiredView(source, R.id.get_code, "field 'getCode'");
    target.getCode = (TextView) finder.castView(view, R.id.get_code, "field 'getCode'");
    view = (View) finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
    target.nextTv = (TextView) finder.castView(view, R.id.next_tv, "field 'nextTv'");
  }

  /**
   * Clearing the fields drops the references to the views once the target is unbound.
   */
  @Override public void unbind(T target) {
    target.etUsername = null;
    target.etUsercode = null;
    target.getCode = null;
    target.nextTv = null;
  }
}
