/*
 * Binds the three ViewHolder fields of AddPhotoItemAdapter to the views in one row. Each id is
 * looked up as a required view and cast to the field's type, and the field description is used in
 * ButterKnife's error if the view is absent or of another type. unbind clears the same three
 * fields.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class AddPhotoItemAdapter$ViewHolder$$ViewBinder<T extends AddPhotoItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_img, "field 'showImg'");
    target.showImg = (ImageView) finder.castView(view, R.id.show_img, "field 'showImg'");
    view = finder.findRequiredView(source, R.id.show_txt, "field 'showTxt'");
    target.showTxt = (LinearLayout) finder.castView(view, R.id.show_txt, "field 'showTxt'");
    view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg'");
    target.deleteImg = (TextView) finder.castView(view, R.id.delete_img, "field 'deleteImg'");
  }

  @Override public void unbind(T target) {
    target.showImg = null;
    target.showTxt = null;
    target.deleteImg = null;
  }
}
