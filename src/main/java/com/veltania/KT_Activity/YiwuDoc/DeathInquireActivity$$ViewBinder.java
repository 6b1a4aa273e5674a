/*
 * Connects a DeathInquireActivity to its inflated layout for ButterKnife. bind looks up each
 * required view by resource id and casts it into the matching activity field. It also attaches
 * debounced click listeners that forward to the activity's handler methods. unbind later clears
 * those same fields. The activity calls ButterKnife.bind after setContentView, so every id used
 * here must exist in that layout, or the required lookup fails with the quoted description.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

/**
 * Generic over T, so the same binder also serves subclasses of the activity. Fields are assigned
 * directly, so the bound fields in the activity must stay non-private.
 */
public class DeathInquireActivity$$ViewBinder<T extends com.veltania.KT_Activity.YiwuDoc.DeathInquireActivity> implements ViewBinder<T> {
  /**
   * Each lookup reuses the single view variable. The quoted string only names the field, or field
   * and method, in the error raised when a required view is missing. Six views get click
   * listeners: the three address text views, the two date fields and confirm.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.livingaddress_tv, "field 'livingaddress_tv' and method 'chooseAddress'");
    target.livingaddress_tv = finder.castView(view, R.id.livingaddress_tv, "field 'livingaddress_tv'");
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a double tap does not open the address picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.livingaddress_tv_2, "field 'livingaddress_tv_2' and method 'chooseTown'");
    target.livingaddress_tv_2 = finder.castView(view, R.id.livingaddress_tv_2, "field 'livingaddress_tv_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTown(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.livingaddress_tv_3, "field 'livingaddress_tv_3' and method 'chooseCommunity'");
    target.livingaddress_tv_3 = finder.castView(view, R.id.livingaddress_tv_3, "field 'livingaddress_tv_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCommunity(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_et, "field 'text_et'");
    target.text_et = finder.castView(view, R.id.text_et, "field 'text_et'");
    view = finder.findRequiredView(source, R.id.relation_name, "field 'relation_name'");
    target.relation_name = finder.castView(view, R.id.relation_name, "field 'relation_name'");
    view = finder.findRequiredView(source, R.id.death_relation, "field 'death_relation'");
    target.death_relation = finder.castView(view, R.id.death_relation, "field 'death_relation'");
    view = finder.findRequiredView(source, R.id.death_reason, "field 'death_reason'");
    target.death_reason = finder.castView(view, R.id.death_reason, "field 'death_reason'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.workaddress, "field 'workaddress'");
    target.workaddress = finder.castView(view, R.id.workaddress, "field 'workaddress'");
    view = finder.findRequiredView(source, R.id.et_livingaddress_d, "field 'et_livingaddress_d'");
    target.et_livingaddress_d = finder.castView(view, R.id.et_livingaddress_d, "field 'et_livingaddress_d'");
    view = finder.findRequiredView(source, R.id.survey_person, "field 'survey_person'");
    target.survey_person = finder.castView(view, R.id.survey_person, "field 'survey_person'");
    // survey_date is both the field name and the click method name, which is why the lookup
    // description names the same word twice.
    view = finder.findRequiredView(source, R.id.survey_date, "field 'survey_date' and method 'survey_date'");
    target.survey_date = finder.castView(view, R.id.survey_date, "field 'survey_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.survey_date(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_person, "field 'record_person'");
    target.record_person = finder.castView(view, R.id.record_person, "field 'record_person'");
    view = finder.findRequiredView(source, R.id.record_date, "field 'record_date' and method 'record_date'");
    target.record_date = finder.castView(view, R.id.record_date, "field 'record_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record_date(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.record_org, "field 'record_org'");
    target.record_org = finder.castView(view, R.id.record_org, "field 'record_org'");
    // confirm is bound to a no-argument method, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  /**
   * Clears all eighteen bound fields but leaves the click listeners on the views. After this call,
   * code that reaches these fields through the activity gets null.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.head_title = null;
    target.livingaddress_tv = null;
    target.livingaddress_tv_2 = null;
    target.livingaddress_tv_3 = null;
    target.text_et = null;
    target.relation_name = null;
    target.death_relation = null;
    target.death_reason = null;
    target.phone = null;
    target.workaddress = null;
    target.et_livingaddress_d = null;
    target.survey_person = null;
    target.survey_date = null;
    target.record_person = null;
    target.record_date = null;
    target.record_org = null;
    target.confirm = null;
  }
}
