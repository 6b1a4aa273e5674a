/*
 * Connects the threshold screen's layout to BraceletSHDocYuZhiActivity. bind looks up the title
 * and six edit fields by id, casts each one to its declared type and stores it on the activity,
 * then wires check_btn to check() and head_back to back() through debouncing click listeners.
 * unbind clears the seven view fields.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class BraceletSHDocYuZhiActivity$$ViewBinder<T extends com.veltania.KT_Activity.Bracelet.BraceletSHDocYuZhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the bound
    // layout, so each id here must exist there.
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.<TextView>castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.xinlv_min, "field 'xinlv_min'");
    target.xinlv_min = finder.<EditText>castView(view, R.id.xinlv_min, "field 'xinlv_min'");
    view = finder.findRequiredView(source, R.id.xinlv_max, "field 'xinlv_max'");
    target.xinlv_max = finder.<EditText>castView(view, R.id.xinlv_max, "field 'xinlv_max'");
    view = finder.findRequiredView(source, R.id.sz_xueya_min, "field 'sz_xueya_min'");
    target.sz_xueya_min = finder.<EditText>castView(view, R.id.sz_xueya_min, "field 'sz_xueya_min'");
    view = finder.findRequiredView(source, R.id.sz_xueya_max, "field 'sz_xueya_max'");
    target.sz_xueya_max = finder.<EditText>castView(view, R.id.sz_xueya_max, "field 'sz_xueya_max'");
    view = finder.findRequiredView(source, R.id.ss_xueya_min, "field 'ss_xueya_min'");
    target.ss_xueya_min = finder.<EditText>castView(view, R.id.ss_xueya_min, "field 'ss_xueya_min'");
    view = finder.findRequiredView(source, R.id.ss_xueya_max, "field 'ss_xueya_max'");
    target.ss_xueya_max = finder.<EditText>castView(view, R.id.ss_xueya_max, "field 'ss_xueya_max'");
    view = finder.findRequiredView(source, R.id.check_btn, "method 'check'");
    // The view variable is reused, but each listener captures target and not view, so reassigning
    // view does not change which method runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * The listeners on check_btn and head_back are not removed; only the stored field references are
   * cleared.
   */
  @Override
  public void unbind(T target) {
    target.head_title = null;
    target.xinlv_min = null;
    target.xinlv_max = null;
    target.sz_xueya_min = null;
    target.sz_xueya_max = null;
    target.ss_xueya_min = null;
    target.ss_xueya_max = null;
  }
}
