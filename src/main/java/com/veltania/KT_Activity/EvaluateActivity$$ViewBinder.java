/*
 * Wires the evaluation list screen's views into the activity. bind fetches the title, the
 * pull-to-refresh list and the empty-state layout by id, failing with the quoted description if
 * one is missing. It also attaches a click listener to head_back that calls back(). unbind nulls
 * the three fields and leaves that listener on the view.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class EvaluateActivity$$ViewBinder<T extends com.veltania.KT_Activity.EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = (TextView) finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.evaluate, "field 'evaluate'");
    target.evaluate = (PullToRefreshListView) finder.castView(view, R.id.evaluate, "field 'evaluate'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
    target.empty_layout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    // DebouncingOnClickListener drops repeat taps that arrive before the next frame, so a double
    // tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.head_title = null;
    target.evaluate = null;
    target.empty_layout = null;
  }
}
