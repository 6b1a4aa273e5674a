/*
 * Connects PrescribeApplyListActivity's bound fields to views in two steps: bind looks up each id
 * in source, casts the view to the field's type and assigns it, and unbind sets the same five
 * fields back to null. The quoted field text names the field in ButterKnife's error when a
 * required view cannot be found.
 */
package com.veltania.KT_Activity.KaiFang;

import android.view.View;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class PrescribeApplyListActivity$$ViewBinder<T extends PrescribeApplyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
        target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.prescription_list, "field 'prescriptionList'");
        target.prescriptionList = finder.castView(view, R.id.prescription_list, "field 'prescriptionList'");
        view = finder.findRequiredView(source, R.id.next, "field 'next'");
        target.next = finder.castView(view, R.id.next, "field 'next'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    }

    /**
     * After this the activity's view fields read null, so the activity holds no references to its
     * old views.
     */
    @Override
    public void unbind(T target) {
        target.headBack = null;
        target.headTitle = null;
        target.prescriptionList = null;
        target.next = null;
        target.empty_layout = null;
    }
}
