/*
 * Connects a DeathIcdListActivity to its inflated layout. bind finds four required views by id,
 * casts them into the activity's fields, and attaches debounced click listeners that call back()
 * and search(). unbind sets those four fields back to null.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class DeathIcdListActivity$$ViewBinder<T extends DeathIcdListActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call gets the description string, which names the field or method that
   * the id feeds. The casts use the same id and description.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.<TextView>castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.<EmptyLayout>castView(view, R.id.error_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.icd_list, "field 'icd_list'");
    target.icd_list = finder.<PullToRefreshListView>castView(view, R.id.icd_list, "field 'icd_list'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'editText'");
    target.editText = finder.<EditText>castView(view, R.id.et_search, "field 'editText'");
    // The two click targets are not stored in any field. Each anonymous listener captures the
    // final target, so a debounced click on head_back or search calls the activity method
    // directly.
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.search();
      }
    });
  }

  /**
   * Only the four view fields are cleared here. The click listeners set in bind are left on their
   * views.
   */
  @Override public void unbind(T target) {
    target.head_title = null;
    target.emptyLayout = null;
    target.icd_list = null;
    target.editText = null;
  }
}
