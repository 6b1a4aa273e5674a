/*
 * Binds AfterPayProtocolActivity to its layout. bind fills six TextView fields from required views
 * and wires head_back and confirm_tv to back and back1 through debounced listeners. unbind nulls
 * the six fields but leaves the listeners on the views. An id missing from the layout makes
 * findRequiredView fail with the quoted description.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class AfterPayProtocolActivity$$ViewBinder<T extends AfterPayProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_date, "field 'sign_date'");
    target.sign_date = finder.castView(view, R.id.sign_date, "field 'sign_date'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.idcard_tv, "field 'idcard_tv'");
    target.idcard_tv = finder.castView(view, R.id.idcard_tv, "field 'idcard_tv'");
    view = finder.findRequiredView(source, R.id.socialid_tv, "field 'socialid_tv'");
    target.socialid_tv = finder.castView(view, R.id.socialid_tv, "field 'socialid_tv'");
    // The field name and the id differ: the id is procotol and the field is procotol_tv. The
    // description string uses the field name.
    view = finder.findRequiredView(source, R.id.procotol, "field 'procotol_tv'");
    target.procotol_tv = finder.castView(view, R.id.procotol, "field 'procotol_tv'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // confirm_tv is not stored; it only gets a click handler.
    view = finder.findRequiredView(source, R.id.confirm_tv, "method 'back1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back1();
      }
    });
  }

  @Override public void unbind(T target) {
    target.sign_date = null;
    target.head_title = null;
    target.name_tv = null;
    target.idcard_tv = null;
    target.socialid_tv = null;
    target.procotol_tv = null;
  }
}
