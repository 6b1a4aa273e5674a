/*
 * Binds the seven header, tab and pager views of XufangInfoListActivity to its fields by resource
 * id, and clears them again later. bind looks up each view as required, so a missing id fails
 * during binding with the quoted field name, then casts it to the field's type. unbind sets all
 * seven fields back to null.
 */
package com.veltania.KT_Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class XufangInfoListActivity$$ViewBinder<T extends XufangInfoListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field pairs findRequiredView with castView on the same id; the description string names
   * the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
    target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
    view = finder.findRequiredView(source, R.id.head_l_iv, "field 'headLIv'");
    target.headLIv = finder.castView(view, R.id.head_l_iv, "field 'headLIv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.rGroup, "field 'rGroup'");
    target.rGroup = finder.castView(view, R.id.rGroup, "field 'rGroup'");
    view = finder.findRequiredView(source, R.id.expiring, "field 'expiring'");
    target.expiring = finder.castView(view, R.id.expiring, "field 'expiring'");
    view = finder.findRequiredView(source, R.id.be_expired, "field 'beExpired'");
    target.beExpired = finder.castView(view, R.id.be_expired, "field 'beExpired'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Drops the view references so the target no longer holds onto its layout after unbinding.
   */
  @Override public void unbind(T target) {
    target.headBack = null;
    target.headLIv = null;
    target.tvBack = null;
    target.rGroup = null;
    target.expiring = null;
    target.beExpired = null;
    target.viewPager = null;
  }
}
