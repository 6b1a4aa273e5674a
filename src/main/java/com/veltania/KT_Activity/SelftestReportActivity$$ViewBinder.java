/*
 * ButterKnife view binder for SelftestReportActivity: bind looks up four views by id in source and
 * casts them into the target's fields, and unbind clears the same fields.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class SelftestReportActivity$$ViewBinder<T extends com.veltania.KT_Activity.SelftestReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfView'");
    target.pdfView = finder.castView(view, R.id.pdfview, "field 'pdfView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views after unbinding.
    target.head_back = null;
    target.head_title = null;
    target.pdfView = null;
    target.emptyLayout = null;
  }
}
