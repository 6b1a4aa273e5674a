/*
 * Copies a row's medName and drugWay views into a PrescriptionListItemAdapter.ViewHolder through
 * ButterKnife's Finder: bind requires each id to exist in the source, and unbind sets both fields
 * back to null.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class PrescriptionListItemAdapter$ViewHolder$$ViewBinder<T extends PrescriptionListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medName, "field 'medName'");
    target.medName = finder.castView(view, R.id.medName, "field 'medName'");
    view = finder.findRequiredView(source, R.id.drugWay, "field 'drugWay'");
    target.drugWay = finder.castView(view, R.id.drugWay, "field 'drugWay'");
  }

  @Override public void unbind(T target) {
    target.medName = null;
    target.drugWay = null;
  }
}
