/*
 * Copies four required child views out of a drug search row into the matching fields of a
 * DrugSearchItemAdapter.ViewHolder, and clears them again on unbind. bind looks up each id on the
 * source through the Finder and casts it to the field's widget type. unbind sets the same four
 * fields back to null, so the holder's views can only be used between the two calls.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class DrugSearchItemAdapter$ViewHolder$$ViewBinder<T extends DrugSearchItemAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.isCheck, "field 'isCheck'");
    target.isCheck = (CheckBox) finder.castView(view, R.id.isCheck, "field 'isCheck'");
    view = (View) finder.findRequiredView(source, R.id.drug_name, "field 'drugName'");
    target.drugName = (TextView) finder.castView(view, R.id.drug_name, "field 'drugName'");
    view = (View) finder.findRequiredView(source, R.id.guige, "field 'guige'");
    target.guige = (TextView) finder.castView(view, R.id.guige, "field 'guige'");
    view = (View) finder.findRequiredView(source, R.id.drug_from, "field 'drugFrom'");
    target.drugFrom = (TextView) finder.castView(view, R.id.drug_from, "field 'drugFrom'");
  }

  @Override public void unbind(T target) {
    target.isCheck = null;
    target.drugName = null;
    target.guige = null;
    target.drugFrom = null;
  }
}
