/*
 * Binds and unbinds ImageShowActivity's three @Bind fields for ButterKnife. bind looks up each
 * required view by id in the source and casts it to the field's declared type, so all three ids
 * must exist in the layout. unbind sets the same fields back to null, so the activity no longer
 * holds references to the views.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;
import com.veltania.view.PhotoViewPager;

public class ImageShowActivity$$ViewBinder<T extends ImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_Pager, "field 'imagePager'");
    target.imagePager = finder.castView(view, R.id.image_Pager, "field 'imagePager'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
  }

  @Override public void unbind(T target) {
    target.imagePager = null;
    target.head_back = null;
    target.head_title = null;
  }
}
