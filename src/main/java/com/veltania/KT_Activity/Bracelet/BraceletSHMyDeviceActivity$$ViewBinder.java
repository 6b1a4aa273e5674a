/*
 * Binds BraceletSHMyDeviceActivity's layout. bind stores the title TextView and the device
 * ListView in the activity's fields, then attaches debounced click listeners that call back and
 * bind for the back and bind-device views. unbind clears the two view fields but leaves the
 * listeners in place.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class BraceletSHMyDeviceActivity$$ViewBinder<T extends BraceletSHMyDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.device_list, "field 'device_list'");
    // device_list must be bound before onCreate sets its adapter; onCreate calls ButterKnife.bind
    // right after setContentView to ensure this.
    target.device_list = finder.castView(view, R.id.device_list, "field 'device_list'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.bind_device, "method 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override public void unbind(T target) {
    target.head_title = null;
    target.device_list = null;
  }
}
