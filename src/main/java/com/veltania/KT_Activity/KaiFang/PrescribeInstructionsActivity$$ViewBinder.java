/*
 * Wires the prescription-instructions screen to its layout. bind looks up each required view in
 * source, stores three of them in the activity's fields, and attaches click and long-click
 * listeners to three other views; each listener forwards to a handler on the activity. The
 * activity calls this through ButterKnife.bind(this) after setContentView, so the views already
 * exist. unbind clears only the stored fields, and the listeners stay on their views.
 */
package com.veltania.KT_Activity.KaiFang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class PrescribeInstructionsActivity$$ViewBinder<T extends PrescribeInstructionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string if the id is absent, so
    // every id here must exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
    target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
    view = finder.findRequiredView(source, R.id.show_xinx, "field 'showXinx'");
    target.showXinx = finder.castView(view, R.id.show_xinx, "field 'showXinx'");
    view = finder.findRequiredView(source, R.id.continued_ol, "method 'onContinuedOlClick' and method 'onContinuedOlLongClick'");
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContinuedOlClick();
      }
    });
    // The handler's return value decides whether the long press is consumed. The activity's
    // handlers all return true, which stops a click from also firing.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onContinuedOlLongClick();
      }
    });
    view = finder.findRequiredView(source, R.id.advisory_ol, "method 'onAdvisoryOlClick' and method 'onAdvisoryOlLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAdvisoryOlClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onAdvisoryOlLongClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_prescribe, "method 'onMyPrescribeClick' and method 'onMyPrescribeLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyPrescribeClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onMyPrescribeLongClick();
      }
    });
  }

  /**
   * The three row views were never stored on the target, so only the three view fields need
   * clearing.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.headBack = null;
    target.showXinx = null;
  }
}
