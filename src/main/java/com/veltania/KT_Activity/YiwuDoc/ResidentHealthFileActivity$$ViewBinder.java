/*
 * Connects the views of ResidentHealthFileActivity's layout to its fields, and disconnects them
 * again. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. unbind clears the same fields. ButterKnife.bind(this)
 * in the activity's onCreate drives bind, so it has to run after setContentView for the lookups to
 * find the layout's views.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

/**
 * The type bound T lets the code assign the activity's fields directly. This works because those
 * fields have package access and both classes share a package.
 */
public class ResidentHealthFileActivity$$ViewBinder<T extends ResidentHealthFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resident_name, "field 'residentName'");
    target.residentName = finder.castView(view, R.id.resident_name, "field 'residentName'");
    view = finder.findRequiredView(source, R.id.resident_idcard, "field 'residentIdcard'");
    target.residentIdcard = finder.castView(view, R.id.resident_idcard, "field 'residentIdcard'");
    view = finder.findRequiredView(source, R.id.ll_grxx, "field 'llGrxx'");
    target.llGrxx = finder.castView(view, R.id.ll_grxx, "field 'llGrxx'");
    view = finder.findRequiredView(source, R.id.ll_jzjl, "field 'llJzjl'");
    target.llJzjl = finder.castView(view, R.id.ll_jzjl, "field 'llJzjl'");
    view = finder.findRequiredView(source, R.id.ll_jtda, "field 'llJtda'");
    target.llJtda = finder.castView(view, R.id.ll_jtda, "field 'llJtda'");
    view = finder.findRequiredView(source, R.id.ll_shxg, "field 'llShxg'");
    target.llShxg = finder.castView(view, R.id.ll_shxg, "field 'llShxg'");
    view = finder.findRequiredView(source, R.id.ll_jkxx, "field 'llJkxx'");
    target.llJkxx = finder.castView(view, R.id.ll_jkxx, "field 'llJkxx'");
    view = finder.findRequiredView(source, R.id.ll_tjxx, "field 'llTjxx'");
    target.llTjxx = finder.castView(view, R.id.ll_tjxx, "field 'llTjxx'");
    view = finder.findRequiredView(source, R.id.ll_jkxw, "field 'llJkxw'");
    target.llJkxw = finder.castView(view, R.id.ll_jkxw, "field 'llJkxw'");
    view = finder.findRequiredView(source, R.id.ll_lnr, "field 'llLnr'");
    target.llLnr = finder.castView(view, R.id.ll_lnr, "field 'llLnr'");
    view = finder.findRequiredView(source, R.id.ll_cjr, "field 'llCjr'");
    target.llCjr = finder.castView(view, R.id.ll_cjr, "field 'llCjr'");
    view = finder.findRequiredView(source, R.id.ll_jhmy, "field 'llJhmy'");
    target.llJhmy = finder.castView(view, R.id.ll_jhmy, "field 'llJhmy'");
    view = finder.findRequiredView(source, R.id.ll_gxy, "field 'llGxy'");
    target.llGxy = finder.castView(view, R.id.ll_gxy, "field 'llGxy'");
    view = finder.findRequiredView(source, R.id.ll_tnb, "field 'llTnb'");
    target.llTnb = finder.castView(view, R.id.ll_tnb, "field 'llTnb'");
    view = finder.findRequiredView(source, R.id.ll_zl, "field 'llZl'");
    target.llZl = finder.castView(view, R.id.ll_zl, "field 'llZl'");
    view = finder.findRequiredView(source, R.id.ll_xxg, "field 'llXxg'");
    target.llXxg = finder.castView(view, R.id.ll_xxg, "field 'llXxg'");
    // showManbing is the container whose visibility the activity's onCreate sets from the "from"
    // intent extra.
    view = finder.findRequiredView(source, R.id.show_manbing, "field 'showManbing'");
    target.showManbing = finder.castView(view, R.id.show_manbing, "field 'showManbing'");
    view = finder.findRequiredView(source, R.id.ll_etzx, "field 'llEtzx'");
    target.llEtzx = finder.castView(view, R.id.ll_etzx, "field 'llEtzx'");
    view = finder.findRequiredView(source, R.id.ll_fnzx, "field 'llFnzx'");
    target.llFnzx = finder.castView(view, R.id.ll_fnzx, "field 'llFnzx'");
    view = finder.findRequiredView(source, R.id.ll_gxb, "field 'llGxb'");
    target.llGxb = finder.castView(view, R.id.ll_gxb, "field 'llGxb'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
  }

  /**
   * Setting each bound field to null drops the target's references to its views. The list mirrors
   * bind one for one, so a field missing here would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.residentName = null;
    target.residentIdcard = null;
    target.llGrxx = null;
    target.llJzjl = null;
    target.llJtda = null;
    target.llShxg = null;
    target.llJkxx = null;
    target.llTjxx = null;
    target.llJkxw = null;
    target.llLnr = null;
    target.llCjr = null;
    target.llJhmy = null;
    target.llGxy = null;
    target.llTnb = null;
    target.llZl = null;
    target.llXxg = null;
    target.showManbing = null;
    target.llEtzx = null;
    target.llFnzx = null;
    target.llGxb = null;
    target.head_back = null;
    target.head_title = null;
  }
}
