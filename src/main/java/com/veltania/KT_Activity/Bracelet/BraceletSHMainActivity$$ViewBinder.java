/*
 * Wires BraceletSHMainActivity's layout to the activity. bind looks up the title view and stores
 * it in headTitle, then attaches a click listener to each of five views that calls the matching
 * activity method. Each listener is a DebouncingOnClickListener, which ignores a rapid second tap.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class BraceletSHMainActivity$$ViewBinder<T extends BraceletSHMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout has no view with this id, so every id used
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.my_device, "method 'my_device'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.my_device(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.family_account, "method 'family_account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.family_account(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chakantizheng, "method 'ck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_doc, "method 'signdoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signdoc(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sos, "method 'sos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sos(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // back takes no View argument, so the clicked view p0 is dropped.
        target.back();
      }
    });
  }

  /**
   * Only the headTitle field is cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
  }
}
