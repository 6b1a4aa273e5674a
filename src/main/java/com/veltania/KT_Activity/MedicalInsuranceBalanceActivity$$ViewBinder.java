/*
 * Copies references to the activity's views into its fields, and clears them again later. bind
 * walks a fixed list of layout ids. For each id it asks the Finder for the view under source, then
 * casts that view to the target field's declared type and stores it. unbind sets every one of
 * those same fields back to null. The two methods must therefore list the same fields: a field
 * added to bind but not to unbind keeps holding its view after unbinding.
 */
package com.veltania.KT_Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veltania.activity.R;

/**
 * ButterKnife.bind on a MedicalInsuranceBalanceActivity finds this binder by its class name, so
 * the name must stay the target class name followed by $$ViewBinder. The type parameter T lets the
 * same binder serve subclasses of that activity.
 */
public class MedicalInsuranceBalanceActivity$$ViewBinder<T extends com.veltania.KT_Activity.MedicalInsuranceBalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each value is consumed by the castView
    // on the following line before the next lookup overwrites it.
    View view;
    // findRequiredView is used rather than an optional lookup. A missing id stops binding with an
    // exception that quotes the field description, instead of leaving head_back null for onCreate
    // to fail on later.
    view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
    // castView casts to the field's declared type, which is LinearLayout here. If the layout holds
    // a view of some other type under this id, binding fails at this point and reports the id and
    // the field text.
    target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.card_list, "field 'cardList'");
    target.cardList = finder.castView(view, R.id.card_list, "field 'cardList'");
    view = finder.findRequiredView(source, R.id.xianzhong, "field 'xianzhong'");
    target.xianzhong = finder.castView(view, R.id.xianzhong, "field 'xianzhong'");
    view = finder.findRequiredView(source, R.id.tesubing, "field 'tesubing'");
    target.tesubing = finder.castView(view, R.id.tesubing, "field 'tesubing'");
    // The description strings name the Java field, not the id. They therefore differ wherever the
    // two are spelled differently, as with the DanWeiXingZhi id and the danWeiXingZhi field.
    view = finder.findRequiredView(source, R.id.DanWeiXingZhi, "field 'danWeiXingZhi'");
    target.danWeiXingZhi = finder.castView(view, R.id.DanWeiXingZhi, "field 'danWeiXingZhi'");
    view = finder.findRequiredView(source, R.id.DanWei, "field 'danWei'");
    target.danWei = finder.castView(view, R.id.DanWei, "field 'danWei'");
    view = finder.findRequiredView(source, R.id.this_year_balance, "field 'thisYearBalance'");
    target.thisYearBalance = finder.castView(view, R.id.this_year_balance, "field 'thisYearBalance'");
    view = finder.findRequiredView(source, R.id.past_years_balance, "field 'pastYearsBalance'");
    target.pastYearsBalance = finder.castView(view, R.id.past_years_balance, "field 'pastYearsBalance'");
    view = finder.findRequiredView(source, R.id.this_year_hospitalization, "field 'thisYearHospitalization'");
    target.thisYearHospitalization = finder.castView(view, R.id.this_year_hospitalization, "field 'thisYearHospitalization'");
    view = finder.findRequiredView(source, R.id.this_year_outpatient, "field 'thisYearOutpatient'");
    target.thisYearOutpatient = finder.castView(view, R.id.this_year_outpatient, "field 'thisYearOutpatient'");
    view = finder.findRequiredView(source, R.id.JBTBYBLJ, "field 'jBTBYBLJ'");
    target.jBTBYBLJ = finder.castView(view, R.id.JBTBYBLJ, "field 'jBTBYBLJ'");
    view = finder.findRequiredView(source, R.id.BCTBYBLJ, "field 'bCTBYBLJ'");
    target.bCTBYBLJ = finder.castView(view, R.id.BCTBYBLJ, "field 'bCTBYBLJ'");
    view = finder.findRequiredView(source, R.id.DNTCZZFLJ, "field 'dNTCZZFLJ'");
    target.dNTCZZFLJ = finder.castView(view, R.id.DNTCZZFLJ, "field 'dNTCZZFLJ'");
    view = finder.findRequiredView(source, R.id.DNDEZFLJ, "field 'dNDEZFLJ'");
    target.dNDEZFLJ = finder.castView(view, R.id.DNDEZFLJ, "field 'dNDEZFLJ'");
    view = finder.findRequiredView(source, R.id.DNBZZFLJ, "field 'dNBZZFLJ'");
    target.dNBZZFLJ = finder.castView(view, R.id.DNBZZFLJ, "field 'dNBZZFLJ'");
    view = finder.findRequiredView(source, R.id.DNZYCS, "field 'dNZYCS'");
    target.dNZYCS = finder.castView(view, R.id.DNZYCS, "field 'dNZYCS'");
    // The member block follows the same find-then-cast pattern. Its fields have mixed types,
    // LinearLayout, ImageView and TextView, and each cast checks against the type declared in the
    // activity.
    view = finder.findRequiredView(source, R.id.member1, "field 'member1'");
    target.member1 = finder.castView(view, R.id.member1, "field 'member1'");
    view = finder.findRequiredView(source, R.id.member_img, "field 'memberImg'");
    target.memberImg = finder.castView(view, R.id.member_img, "field 'memberImg'");
    view = finder.findRequiredView(source, R.id.member_info, "field 'memberInfo'");
    target.memberInfo = finder.castView(view, R.id.member_info, "field 'memberInfo'");
    view = finder.findRequiredView(source, R.id.member_name, "field 'memberName'");
    target.memberName = finder.castView(view, R.id.member_name, "field 'memberName'");
    view = finder.findRequiredView(source, R.id.member_sex, "field 'memberSex'");
    target.memberSex = finder.castView(view, R.id.member_sex, "field 'memberSex'");
    view = finder.findRequiredView(source, R.id.member_age, "field 'memberAge'");
    target.memberAge = finder.castView(view, R.id.member_age, "field 'memberAge'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.card_type, "field 'cardType'");
    target.cardType = finder.castView(view, R.id.card_type, "field 'cardType'");
    view = finder.findRequiredView(source, R.id.card_num, "field 'cardNum'");
    target.cardNum = finder.castView(view, R.id.card_num, "field 'cardNum'");
    view = finder.findRequiredView(source, R.id.social_security_num, "field 'socialSecurityNum'");
    target.socialSecurityNum = finder.castView(view, R.id.social_security_num, "field 'socialSecurityNum'");
  }

  @Override
  public void unbind(T target) {
    target.head_back = null;
    target.head_title = null;
    target.emptyLayout = null;
    target.cardList = null;
    target.xianzhong = null;
    target.tesubing = null;
    target.danWeiXingZhi = null;
    target.danWei = null;
    target.thisYearBalance = null;
    target.pastYearsBalance = null;
    target.thisYearHospitalization = null;
    target.thisYearOutpatient = null;
    target.jBTBYBLJ = null;
    target.bCTBYBLJ = null;
    target.dNTCZZFLJ = null;
    target.dNDEZFLJ = null;
    target.dNBZZFLJ = null;
    target.dNZYCS = null;
    target.member1 = null;
    target.memberImg = null;
    target.memberInfo = null;
    target.memberName = null;
    target.memberSex = null;
    target.memberAge = null;
    target.tvLabel = null;
    target.cardType = null;
    target.cardNum = null;
    target.socialSecurityNum = null;
  }
}
