/*
 * Copies the six views of the health card layout into the activity's fields, then clears them
 * again. bind looks up each id with findRequiredView, which reports the quoted field description
 * when the view is missing. castView then checks the view against the field's type. unbind nulls
 * the same six fields so the activity stops referring to those views. No listeners are attached
 * here; the activity sets its own after binding.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class ElectronicHealthCardActivity$$ViewBinder<T extends com.veltania.KT_Activity.ElectronicHealthCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = (TextView) finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = (LinearLayout) finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.upload_idcard, "field 'uploadIdcard'");
    target.uploadIdcard = (RelativeLayout) finder.castView(view, R.id.upload_idcard, "field 'uploadIdcard'");
    view = finder.findRequiredView(source, R.id.idcard_et, "field 'idcardEt'");
    target.idcardEt = (EditText) finder.castView(view, R.id.idcard_et, "field 'idcardEt'");
    view = finder.findRequiredView(source, R.id.push_card_img, "field 'pushCardImg'");
    target.pushCardImg = (ImageView) finder.castView(view, R.id.push_card_img, "field 'pushCardImg'");
    // The define_btn view is stored in the field named check, which the activity uses as its
    // ID-number button.
    view = finder.findRequiredView(source, R.id.define_btn, "field 'check'");
    target.check = (Button) finder.castView(view, R.id.define_btn, "field 'check'");
  }

  @Override public void unbind(T target) {
    target.head_title = null;
    target.head_back = null;
    target.uploadIdcard = null;
    target.idcardEt = null;
    target.pushCardImg = null;
    target.check = null;
  }
}
