/*
 * Binds the four ViewHolder fields of AddPrescriptionCheckItemAdapter: the check box, add button,
 * selected panel and delete button. Each id is looked up as a required view and cast to the field
 * type, and the field description feeds ButterKnife's error if a view is missing or mistyped.
 * unbind sets all four back to null, so the holder stops referencing the row views.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class AddPrescriptionCheckItemAdapter$ViewHolder$$ViewBinder<T extends AddPrescriptionCheckItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_btn, "field 'selectBtn'");
    target.selectBtn = (CheckBox) finder.castView(view, R.id.select_btn, "field 'selectBtn'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = (TextView) finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
    target.selected = (LinearLayout) finder.castView(view, R.id.selected, "field 'selected'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'");
    target.deleteBtn = (TextView) finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
  }

  @Override public void unbind(T target) {
    target.selectBtn = null;
    target.addBtn = null;
    target.selected = null;
    target.deleteBtn = null;
  }
}
