/*
 * Wires the eight view fields of a VerifyAnswersActivity to the views with matching ids in the
 * given source, and clears those same fields again on unbind.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class VerifyAnswersActivity$$ViewBinder<T extends VerifyAnswersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which fails with the quoted field description
   * if the id is absent, then cast with castView to the field's declared type; the activity must
   * run this before touching any of these fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.answersGroup = finder.castView((View) finder.findRequiredView(source, R.id.answersGroup, "field 'answersGroup'"), R.id.answersGroup, "field 'answersGroup'");
    target.answer1 = finder.castView((View) finder.findRequiredView(source, R.id.answer1, "field 'answer1'"), R.id.answer1, "field 'answer1'");
    target.answer2 = finder.castView((View) finder.findRequiredView(source, R.id.answer2, "field 'answer2'"), R.id.answer2, "field 'answer2'");
    target.answer3 = finder.castView((View) finder.findRequiredView(source, R.id.answer3, "field 'answer3'"), R.id.answer3, "field 'answer3'");
    target.head_back = finder.castView((View) finder.findRequiredView(source, R.id.head_back, "field 'head_back'"), R.id.head_back, "field 'head_back'");
    target.head_title = finder.castView((View) finder.findRequiredView(source, R.id.head_title, "field 'head_title'"), R.id.head_title, "field 'head_title'");
    target.question_name = finder.castView((View) finder.findRequiredView(source, R.id.question_name, "field 'question_name'"), R.id.question_name, "field 'question_name'");
    target.empty_layout = finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'"), R.id.empty_layout, "field 'empty_layout'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target no longer holds the views; any later use
   * of these fields by the activity would dereference null.
   */
  @Override public void unbind(T target) {
    target.answersGroup = null;
    target.answer1 = null;
    target.answer2 = null;
    target.answer3 = null;
    target.head_back = null;
    target.head_title = null;
    target.question_name = null;
    target.empty_layout = null;
  }
}
