/*
 * Connects DoctorSignActivity's four annotated view fields to the views of an inflated layout and
 * releases them again. ButterKnife.bind in the activity drives bind, which looks up each id in the
 * given source and casts the view to the field's declared type; unbind sets the same fields back
 * to null.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class DoctorSignActivity$$ViewBinder<T extends DoctorSignActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each description string names the field in the exception ButterKnife raises when an id is
     * absent, so a layout lacking any of these four ids fails as soon as bind runs.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
        view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
        target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
        view = finder.findRequiredView(source, R.id.ll_wdys, "field 'llWdys'");
        target.llWdys = finder.castView(view, R.id.ll_wdys, "field 'llWdys'");
        view = finder.findRequiredView(source, R.id.ll_qycx, "field 'llQycx'");
        target.llQycx = finder.castView(view, R.id.ll_qycx, "field 'llQycx'");
    }

    @Override public void unbind(T target) {
        target.head_title = null;
        target.head_back = null;
        target.llWdys = null;
        target.llQycx = null;
    }
}
