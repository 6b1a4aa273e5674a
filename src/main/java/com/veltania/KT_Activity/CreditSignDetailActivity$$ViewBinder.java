/*
 * Copies views from a layout into the fields of a CreditSignDetailActivity and clears them again.
 * ButterKnife.bind(this) in that activity's onCreate leads to bind, which looks up each id in
 * source and stores the cast view in the matching field. unbind sets those same thirteen fields
 * back to null, so the target no longer holds the views.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

/**
 * The type bound T lets this binder serve CreditSignDetailActivity or any subclass of it, since it
 * only touches fields declared on that class.
 */
public class CreditSignDetailActivity$$ViewBinder<T extends CreditSignDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair below first finds the view by id and fails with the quoted field description
        // if the layout lacks it. It then casts the view to the field's declared type, again
        // naming the field if the view is of another class.
        View view;
        view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
        target.head_back = (LinearLayout) finder.castView(view, R.id.head_back, "field 'head_back'");
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = (TextView) finder.castView(view, R.id.head_title, "field 'head_title'");
        view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = (RelativeLayout) finder.castView(view, R.id.rl, "field 'rl'");
        view = finder.findRequiredView(source, R.id.paylogo_img, "field 'paylogoImg'");
        target.paylogoImg = (ImageView) finder.castView(view, R.id.paylogo_img, "field 'paylogoImg'");
        view = finder.findRequiredView(source, R.id.tv_paytext, "field 'tvPaytext'");
        target.tvPaytext = (TextView) finder.castView(view, R.id.tv_paytext, "field 'tvPaytext'");
        view = finder.findRequiredView(source, R.id.sign_status, "field 'signStatus'");
        target.signStatus = (TextView) finder.castView(view, R.id.sign_status, "field 'signStatus'");
        view = finder.findRequiredView(source, R.id.signname_tv, "field 'signnameTv'");
        target.signnameTv = (TextView) finder.castView(view, R.id.signname_tv, "field 'signnameTv'");
        view = finder.findRequiredView(source, R.id.cardnum_tv, "field 'cardnumTv'");
        target.cardnumTv = (TextView) finder.castView(view, R.id.cardnum_tv, "field 'cardnumTv'");
        view = finder.findRequiredView(source, R.id.edit_tv, "field 'editTv'");
        target.editTv = (TextView) finder.castView(view, R.id.edit_tv, "field 'editTv'");
        view = finder.findRequiredView(source, R.id.servicename_tv, "field 'servicenameTv'");
        target.servicenameTv = (TextView) finder.castView(view, R.id.servicename_tv, "field 'servicenameTv'");
        view = finder.findRequiredView(source, R.id.paylimit_tv, "field 'paylimitTv'");
        target.paylimitTv = (TextView) finder.castView(view, R.id.paylimit_tv, "field 'paylimitTv'");
        view = finder.findRequiredView(source, R.id.serviceinduction_tv, "field 'serviceinductionTv'");
        target.serviceinductionTv = (TextView) finder.castView(view, R.id.serviceinduction_tv, "field 'serviceinductionTv'");
        // The click_btn id feeds the field spelled click_btnl, and the description string keeps
        // that spelling so an error names the real field.
        view = finder.findRequiredView(source, R.id.click_btn, "field 'click_btnl'");
        target.click_btnl = (Button) finder.castView(view, R.id.click_btn, "field 'click_btnl'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, in the same order; after this the target must
        // not touch them until it is bound again.
        target.head_back = null;
        target.head_title = null;
        target.rl = null;
        target.paylogoImg = null;
        target.tvPaytext = null;
        target.signStatus = null;
        target.signnameTv = null;
        target.cardnumTv = null;
        target.editTv = null;
        target.servicenameTv = null;
        target.paylimitTv = null;
        target.serviceinductionTv = null;
        target.click_btnl = null;
    }
}
