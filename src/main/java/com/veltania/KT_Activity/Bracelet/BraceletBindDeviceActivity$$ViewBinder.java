/*
 * Connects the bind-device screen's views to its fields and click methods through ButterKnife.
 * bind looks up three text views and two clickable views by id in the source, and unbind clears
 * the three field references.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

public class BraceletBindDeviceActivity$$ViewBinder<T extends com.veltania.KT_Activity.Bracelet.BraceletBindDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // ButterKnife's findRequiredView throws when the id is absent, so the bound layout must
    // contain every id looked up here. The quoted description names the field in that error.
    target.head_title = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'head_title'"), R.id.head_title, "field 'head_title'");
    target.et_devicename = finder.castView((View) finder.findRequiredView(source, R.id.et_devicename, "field 'et_devicename'"), R.id.et_devicename, "field 'et_devicename'");
    target.et_deviceimei = finder.castView((View) finder.findRequiredView(source, R.id.et_deviceimei, "field 'et_deviceimei'"), R.id.et_deviceimei, "field 'et_deviceimei'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.bind_device, "method 'bind'");
    // DebouncingOnClickListener ignores a repeat click in the same main-thread frame, so a quick
    // double tap calls bind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.head_title = null;
    target.et_devicename = null;
    target.et_deviceimei = null;
  }
}
