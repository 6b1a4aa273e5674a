/*
 * Fills the self-test report list activity's four view fields for ButterKnife: bind looks up each
 * id in the source view, casts it to the field's type and assigns it to the target, and unbind
 * sets the same four fields back to null.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class SelftestReportListActivity$$ViewBinder<T extends com.veltania.KT_Activity.SelftestReportListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that names the quoted field when the id is absent from the
    // layout, so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.report_list, "field 'reportList'");
    target.reportList = (ListView) finder.castView(view, R.id.report_list, "field 'reportList'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = (LinearLayout) finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = (TextView) finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.reportList = null;
    target.head_back = null;
    target.head_title = null;
    target.emptyLayout = null;
  }
}
