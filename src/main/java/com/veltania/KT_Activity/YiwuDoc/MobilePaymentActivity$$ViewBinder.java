/*
 * Fills the sixteen view fields of a MobilePaymentActivity from its layout and clears them again.
 * bind looks up each id through the ButterKnife Finder in the given source, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null so
 * the target no longer holds its views. bind must run before the activity reads any of these
 * fields, and the list here has to match the activity's @Bind fields one for one.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

/**
 * The bound on T lets one binder serve MobilePaymentActivity and any subclass of it, because only
 * fields declared on that class are touched.
 */
public class MobilePaymentActivity$$ViewBinder<T extends MobilePaymentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view and then casts it. The quoted text names the field and is
   * only used in the error raised when the id is absent from the source or the view has a
   * different type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is consumed by the cast on the next line
    // before it is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    target.head_back = (LinearLayout) finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.member1, "field 'member1'");
    target.member1 = (LinearLayout) finder.castView(view, R.id.member1, "field 'member1'");
    view = finder.findRequiredView(source, R.id.member_img, "field 'memberImg'");
    target.memberImg = (ImageView) finder.castView(view, R.id.member_img, "field 'memberImg'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.member_info, "field 'memberInfo'");
    target.memberInfo = (LinearLayout) finder.castView(view, R.id.member_info, "field 'memberInfo'");
    view = finder.findRequiredView(source, R.id.member_name, "field 'memberName'");
    target.memberName = (TextView) finder.castView(view, R.id.member_name, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.member_sex, "field 'memberSex'");
    target.memberSex = (ImageView) finder.castView(view, R.id.member_sex, "field 'memberSex'");
    view = finder.findRequiredView(source, R.id.member_age, "field 'memberAge'");
    target.memberAge = (TextView) finder.castView(view, R.id.member_age, "field 'memberAge'");
    view = finder.findRequiredView(source, R.id.card_num, "field 'cardNum'");
    target.cardNum = (TextView) finder.castView(view, R.id.card_num, "field 'cardNum'");
    view = finder.findRequiredView(source, R.id.go_to_prove, "field 'goToProve'");
    target.goToProve = (TextView) finder.castView(view, R.id.go_to_prove, "field 'goToProve'");
    view = finder.findRequiredView(source, R.id.idcard_type, "field 'idcardType'");
    target.idcardType = (TextView) finder.castView(view, R.id.idcard_type, "field 'idcardType'");
    view = finder.findRequiredView(source, R.id.idcard_num, "field 'idcardNum'");
    target.idcardNum = (TextView) finder.castView(view, R.id.idcard_num, "field 'idcardNum'");
    view = finder.findRequiredView(source, R.id.change_password, "field 'changePassword'");
    target.changePassword = (RelativeLayout) finder.castView(view, R.id.change_password, "field 'changePassword'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.forgetPassword = (RelativeLayout) finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    view = finder.findRequiredView(source, R.id.payment, "field 'payment'");
    target.payment = (RelativeLayout) finder.castView(view, R.id.payment, "field 'payment'");
    view = finder.findRequiredView(source, R.id.balance_inquire, "field 'balanceInquire'");
    target.balanceInquire = (RelativeLayout) finder.castView(view, R.id.balance_inquire, "field 'balanceInquire'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order, so adding a view means changing
   * both methods.
   */
  @Override
  public void unbind(T target) {
    target.head_back = null;
    target.member1 = null;
    target.memberImg = null;
    target.tvStatus = null;
    target.memberInfo = null;
    target.memberName = null;
    target.memberSex = null;
    target.memberAge = null;
    target.cardNum = null;
    target.goToProve = null;
    target.idcardType = null;
    target.idcardNum = null;
    target.changePassword = null;
    target.forgetPassword = null;
    target.payment = null;
    target.balanceInquire = null;
  }
}
