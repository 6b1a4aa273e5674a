/*
 * Assigns the txt1 and txt2 views of a GyfsmlzdAdapter row holder from the row view, failing when
 * either id is absent. unbind nulls both fields.
 */
package com.veltania.adapter.KaiFang;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class GyfsmlzdAdapter$ViewHolder$$ViewBinder<T extends GyfsmlzdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt1, "field 'txt1'");
    view = finder.findRequiredView(source, R.id.txt2, "field 'txt2'");
    target.txt2 = finder.castView(view, R.id.txt2, "field 'txt2'");
  }

  @Override public void unbind(T target) {
    target.txt1 = null;
    target.txt2 = null;
  }
}
