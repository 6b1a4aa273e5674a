/*
 * Connects the position screen's layout to BraceletSHDocPositionActivity: bind looks up the title
 * text and the map view by id, casts each one and stores it in the activity's fields, then wires
 * the back button to back() through a debouncing click listener.
 */
package com.veltania.KT_Activity.Bracelet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.veltania.activity.R;

public class BraceletSHDocPositionActivity$$ViewBinder<T extends com.veltania.KT_Activity.Bracelet.BraceletSHDocPositionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.<TextView>castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.mv, "field 'mv'");
    target.mv = finder.<MapView>castView(view, R.id.mv, "field 'mv'");
    view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the two field references are cleared here; the click listener set on head_back stays
   * attached to its view.
   */
  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.mv = null;
  }
}
