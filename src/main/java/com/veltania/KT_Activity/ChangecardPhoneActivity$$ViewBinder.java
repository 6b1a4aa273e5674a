/*
 * Binds and releases eight views of the ChangecardPhoneActivity layout for ButterKnife. bind looks
 * up each view by its resource id in source through the finder, which requires the view to be
 * present, and casts it to the type of the matching target field. unbind sets those same fields
 * back to null so the activity stops holding the views.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class ChangecardPhoneActivity$$ViewBinder<T extends ChangecardPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls finds and then casts one view; the quoted description names the field in
    // the error the finder raises when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.idcard_tv, "field 'idcardTv'");
    target.idcardTv = finder.castView(view, R.id.idcard_tv, "field 'idcardTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.code_hint, "field 'codeHint'");
    target.codeHint = finder.castView(view, R.id.code_hint, "field 'codeHint'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    view = finder.findRequiredView(source, R.id.submit_ll, "field 'submitLl'");
    target.submitLl = finder.castView(view, R.id.submit_ll, "field 'submitLl'");
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.idcardTv = null;
    target.phoneTv = null;
    target.codeHint = null;
    target.tvGetcode = null;
    target.submitLl = null;
    target.submitTv = null;
    target.head_title = null;
    target.head_back = null;
  }
}
