/*
 * Fills the credit payment screen's view fields from its layout and clears them again; ButterKnife
 * runs it for the activity. bind receives the activity as target and a source to search after the
 * layout is set. It looks up each required view by resource id, casts it to the field's type and
 * stores it. unbind clears the same eleven fields.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

/**
 * The type bound lets this binder fill the fields of the activity or of any subclass of it.
 */
public class CreditPaymentMainActivity$$ViewBinder<T extends CreditPaymentMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is absent from
   * the source, and castView fails the same way when the view is not of the field's type, so
   * binding stops at the first such view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    view = finder.findRequiredView(source, R.id.alipay_img, "field 'alipayImg'");
    target.alipayImg = finder.castView(view, R.id.alipay_img, "field 'alipayImg'");
    view = finder.findRequiredView(source, R.id.alipay_status, "field 'alipayStatus'");
    target.alipayStatus = finder.castView(view, R.id.alipay_status, "field 'alipayStatus'");
    view = finder.findRequiredView(source, R.id.unionPay, "field 'unionPay'");
    target.unionPay = finder.castView(view, R.id.unionPay, "field 'unionPay'");
    view = finder.findRequiredView(source, R.id.unionpay_img, "field 'unionpayImg'");
    target.unionpayImg = finder.castView(view, R.id.unionpay_img, "field 'unionpayImg'");
    view = finder.findRequiredView(source, R.id.unionpay_status, "field 'unionpayStatus'");
    target.unionpayStatus = finder.castView(view, R.id.unionpay_status, "field 'unionpayStatus'");
    // The id is afterPay while the field is afterpay, and the description string names the field,
    // so an error message points at the Java name.
    view = finder.findRequiredView(source, R.id.afterPay, "field 'afterpay'");
    target.afterpay = finder.castView(view, R.id.afterPay, "field 'afterpay'");
    view = finder.findRequiredView(source, R.id.unknown, "field 'unknown'");
    target.unknown = finder.castView(view, R.id.unknown, "field 'unknown'");
  }

  /**
   * After this runs, none of the views set in bind are reachable through these fields of the
   * activity.
   */
  @Override public void unbind(T target) {
    target.head_back = null;
    target.head_title = null;
    target.empty_layout = null;
    target.alipay = null;
    target.alipayImg = null;
    target.alipayStatus = null;
    target.unionPay = null;
    target.unionpayImg = null;
    target.unionpayStatus = null;
    target.afterpay = null;
    target.unknown = null;
  }
}
