/*
 * Fills and clears the eight view fields of a DrugEditItemAdapter row holder. bind looks up each
 * id in the row view through the Finder and casts it to the field's declared type. unbind sets the
 * same fields back to null so the holder stops referencing the row's views.
 */
package com.veltania.adapter.KaiFang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class DrugEditItemAdapter$ViewHolder$$ViewBinder<T extends DrugEditItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent from the inflated row,
   * so every id here must exist in drug_edit_item. castView then converts the view to the field's
   * type, ImageView for deleteBtn and TextView for the rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drug_name, "field 'drugName'");
    target.drugName = finder.castView(view, R.id.drug_name, "field 'drugName'");
    view = finder.findRequiredView(source, R.id.guige, "field 'guige'");
    target.guige = finder.castView(view, R.id.guige, "field 'guige'");
    view = finder.findRequiredView(source, R.id.drug_count, "field 'drugCount'");
    target.drugCount = finder.castView(view, R.id.drug_count, "field 'drugCount'");
    view = finder.findRequiredView(source, R.id.geiyaofangshi, "field 'geiyaofangshi'");
    target.geiyaofangshi = finder.castView(view, R.id.geiyaofangshi, "field 'geiyaofangshi'");
    view = finder.findRequiredView(source, R.id.yongfa, "field 'yongfa'");
    target.yongfa = finder.castView(view, R.id.yongfa, "field 'yongfa'");
    view = finder.findRequiredView(source, R.id.yongliang, "field 'yongliang'");
    target.yongliang = finder.castView(view, R.id.yongliang, "field 'yongliang'");
    view = finder.findRequiredView(source, R.id.beizhu, "field 'beizhu'");
    target.beizhu = finder.castView(view, R.id.beizhu, "field 'beizhu'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
  }

  /**
   * Nulls exactly the fields that bind assigned; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.drugName = null;
    target.guige = null;
    target.drugCount = null;
    target.geiyaofangshi = null;
    target.yongfa = null;
    target.yongliang = null;
    target.beizhu = null;
    target.deleteBtn = null;
  }
}
