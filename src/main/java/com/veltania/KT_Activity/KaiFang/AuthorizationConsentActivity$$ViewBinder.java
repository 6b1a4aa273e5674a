/*
 * Connects an AuthorizationConsentActivity to its layout. bind looks up each view by id in source
 * through the Finder and stores the header title, the back container and the content text view in
 * the target's fields. It adds click and long-click listeners to the disagree and agree buttons
 * that call back into the target. unbind clears only those three fields and leaves the listeners
 * attached to their views.
 */
package com.veltania.KT_Activity.KaiFang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class AuthorizationConsentActivity$$ViewBinder<T extends AuthorizationConsentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.show_content, "field 'showContent'");
    target.showContent = finder.castView(view, R.id.show_content, "field 'showContent'");
    // The disagree and agree views are not stored on the target. The local view variable is
    // reused, so each listener pair must be set before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.disagree, "method 'onDisagreeClick' and method 'onDisagreeLongClick'");
    // The debouncing listener filters out rapid repeated taps, so a double tap on agree does not
    // start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDisagreeClick();
      }
    });
    // The target's boolean is returned as is. A true result consumes the long press, so no click
    // is delivered after it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onDisagreeLongClick();
      }
    });
    view = finder.findRequiredView(source, R.id.agree, "method 'onAgreeClick' and method 'onAgreeLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAgreeClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onAgreeLongClick();
      }
    });
  }

  /**
   * Nulling the fields releases the views. Code that reads them after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.head_title = null;
    target.head_back = null;
    target.showContent = null;
  }
}
