/*
 * Wires BraceletSHSOSActivity's layout into its fields and click handlers. bind looks up each
 * required view by id and casts it into the matching field. It also attaches debouncing click
 * listeners that call edit with the clicked view, or back. unbind clears only the view fields, so
 * it belongs after bind for the same target.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class BraceletSHSOSActivity$$ViewBinder<T extends BraceletSHSOSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.head_r_tv, "field 'head_r_tv' and method 'edit'");
    target.head_r_tv = finder.castView(view, R.id.head_r_tv, "field 'head_r_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit(p0);
      }
    });
    target.qinqing_name = finder.castView(finder.<View>findRequiredView(source, R.id.qinqing_name, "field 'qinqing_name'"), R.id.qinqing_name, "field 'qinqing_name'");
    target.qinqing_phone = finder.castView(finder.<View>findRequiredView(source, R.id.qinqing_phone, "field 'qinqing_phone'"), R.id.qinqing_phone, "field 'qinqing_phone'");
    target.qinqing_name2 = finder.castView(finder.<View>findRequiredView(source, R.id.qinqing_name2, "field 'qinqing_name2'"), R.id.qinqing_name2, "field 'qinqing_name2'");
    target.qinqing_phone2 = finder.castView(finder.<View>findRequiredView(source, R.id.qinqing_phone2, "field 'qinqing_phone2'"), R.id.qinqing_phone2, "field 'qinqing_phone2'");
    // head_back is looked up only for its listener and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.head_r_tv = null;
    target.qinqing_name = null;
    target.qinqing_phone = null;
    target.qinqing_name2 = null;
    target.qinqing_phone2 = null;
  }
}
