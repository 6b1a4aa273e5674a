/*
 * Wires DrugDetailsActivity's ten annotated fields, the header back button and title plus eight
 * text views, to views found in the layout, and clears them again on unbind. bind looks each id up
 * in the source with findRequiredView and casts it with castView to the declared field type. Both
 * calls carry a description naming the field, which appears in the exception raised when an id is
 * missing or the view's type does not match the field.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class DrugDetailsActivity$$ViewBinder<T extends DrugDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
        target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
        view = finder.findRequiredView(source, R.id.spm, "field 'spm'");
        target.spm = finder.castView(view, R.id.spm, "field 'spm'");
        view = finder.findRequiredView(source, R.id.tym, "field 'tym'");
        target.tym = finder.castView(view, R.id.tym, "field 'tym'");
        view = finder.findRequiredView(source, R.id.ypsl, "field 'ypsl'");
        target.ypsl = finder.castView(view, R.id.ypsl, "field 'ypsl'");
        view = finder.findRequiredView(source, R.id.ypgg, "field 'ypgg'");
        target.ypgg = finder.castView(view, R.id.ypgg, "field 'ypgg'");
        view = finder.findRequiredView(source, R.id.yf, "field 'yf'");
        target.yf = finder.castView(view, R.id.yf, "field 'yf'");
        view = finder.findRequiredView(source, R.id.yl, "field 'yl'");
        target.yl = finder.castView(view, R.id.yl, "field 'yl'");
        view = finder.findRequiredView(source, R.id.yypc, "field 'yypc'");
        target.yypc = finder.castView(view, R.id.yypc, "field 'yypc'");
        view = finder.findRequiredView(source, R.id.ybfl, "field 'ybfl'");
        target.ybfl = finder.castView(view, R.id.ybfl, "field 'ybfl'");
    }

    /**
     * Setting every bound field to null drops the activity's references to the views, so after
     * this call the fields must not be used until bind runs again.
     */
    @Override public void unbind(T target) {
        target.head_back = null;
        target.head_title = null;
        target.spm = null;
        target.tym = null;
        target.ypsl = null;
        target.ypgg = null;
        target.yf = null;
        target.yl = null;
        target.yypc = null;
        target.ybfl = null;
    }
}
