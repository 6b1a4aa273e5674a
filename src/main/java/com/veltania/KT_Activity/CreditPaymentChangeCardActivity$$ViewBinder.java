/*
 * Wires three views from the activity's layout into the target's fields by id and sends clicks on
 * click_btn, through a debouncing listener, to onClickBtnClick; unbind nulls those fields.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class CreditPaymentChangeCardActivity$$ViewBinder<T extends CreditPaymentChangeCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses the description string to name the field or method in the failure
    // ButterKnife reports if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.card_et, "field 'cardEt'");
    target.cardEt = finder.castView(view, R.id.card_et, "field 'cardEt'");
    // click_btn gets no field, only a listener.
    view = finder.findRequiredView(source, R.id.click_btn, "method 'onClickBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickBtnClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener stays attached to click_btn.
    target.head_back = null;
    target.head_title = null;
    target.cardEt = null;
  }
}
