/*
 * Connects PrescribeContinuedListActivity's bound fields to views, including the select_time
 * Spinner assigned to selectTime. bind finds each id in source, casts the view to the field's type
 * and stores it, and unbind nulls all five fields. The quoted field text names the field in
 * ButterKnife's error when a required view is not found.
 */
package com.veltania.KT_Activity.KaiFang;

import android.view.View;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class PrescribeContinuedListActivity$$ViewBinder<T extends PrescribeContinuedListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_back, "field 'headBack'");
        target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
        view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.select_time, "field 'selectTime'");
        target.selectTime = finder.castView(view, R.id.select_time, "field 'selectTime'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.prescription_list, "field 'prescriptionList'");
        target.prescriptionList = finder.castView(view, R.id.prescription_list, "field 'prescriptionList'");
    }

    /**
     * Once this runs, the activity's view fields read null and it no longer refers to its old
     * views.
     */
    @Override
    public void unbind(T target) {
        target.headBack = null;
        target.headTitle = null;
        target.selectTime = null;
        target.emptyLayout = null;
        target.prescriptionList = null;
    }
}
