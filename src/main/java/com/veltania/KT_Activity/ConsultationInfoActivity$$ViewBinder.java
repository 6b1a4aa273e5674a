/*
 * Connects each view field of ConsultationInfoActivity to its widget in the layout, and later
 * disconnects them. bind looks up every id through the ButterKnife Finder, which fails with the
 * quoted field description when a required view is absent. It then casts the view to the field's
 * declared type. unbind sets the same fields back to null, so the activity no longer refers to its
 * views.
 */
package com.veltania.KT_Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;
import com.veltania.view.HorizontalListView;

/**
 * The type parameter lets a subclass of ConsultationInfoActivity be bound with the same code.
 */
public class ConsultationInfoActivity$$ViewBinder<T extends ConsultationInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines repeats one pattern. findRequiredView fails, naming the field, if the id
    // is not found in source. castView then converts the view to the field's type, so an id whose
    // widget has a different type fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'back'");
    target.back = finder.castView(view, R.id.head_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.check_btn1, "field 'gaoXueYa'");
    target.gaoXueYa = finder.castView(view, R.id.check_btn1, "field 'gaoXueYa'");
    view = finder.findRequiredView(source, R.id.check_btn2, "field 'touYun'");
    target.touYun = finder.castView(view, R.id.check_btn2, "field 'touYun'");
    view = finder.findRequiredView(source, R.id.check_btn3, "field 'eXin'");
    target.eXin = finder.castView(view, R.id.check_btn3, "field 'eXin'");
    view = finder.findRequiredView(source, R.id.check_btn4, "field 'faRe'");
    target.faRe = finder.castView(view, R.id.check_btn4, "field 'faRe'");
    view = finder.findRequiredView(source, R.id.check_btn5, "field 'baoGaoJieDu'");
    target.baoGaoJieDu = finder.castView(view, R.id.check_btn5, "field 'baoGaoJieDu'");
    view = finder.findRequiredView(source, R.id.check_btn6, "field 'touTeng'");
    target.touTeng = finder.castView(view, R.id.check_btn6, "field 'touTeng'");
    view = finder.findRequiredView(source, R.id.check_btn7, "field 'ouTu'");
    target.ouTu = finder.castView(view, R.id.check_btn7, "field 'ouTu'");
    view = finder.findRequiredView(source, R.id.check_btn8, "field 'siZhiMaMu'");
    target.siZhiMaMu = finder.castView(view, R.id.check_btn8, "field 'siZhiMaMu'");
    view = finder.findRequiredView(source, R.id.check_btn9, "field 'guanXinBing'");
    target.guanXinBing = finder.castView(view, R.id.check_btn9, "field 'guanXinBing'");
    view = finder.findRequiredView(source, R.id.check_btn10, "field 'check_btn10'");
    target.check_btn10 = finder.castView(view, R.id.check_btn10, "field 'check_btn10'");
    view = finder.findRequiredView(source, R.id.input_info, "field 'inputInfo'");
    target.inputInfo = finder.castView(view, R.id.input_info, "field 'inputInfo'");
    view = finder.findRequiredView(source, R.id.word_count, "field 'wordCount'");
    target.wordCount = finder.castView(view, R.id.word_count, "field 'wordCount'");
    view = finder.findRequiredView(source, R.id.add_phone_list, "field 'addPhoneList'");
    target.addPhoneList = finder.castView(view, R.id.add_phone_list, "field 'addPhoneList'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
  }

  /**
   * Clears every field that bind set, in the same order; the views must be bound again before
   * these fields are used.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.back = null;
    target.gaoXueYa = null;
    target.touYun = null;
    target.eXin = null;
    target.faRe = null;
    target.baoGaoJieDu = null;
    target.touTeng = null;
    target.ouTu = null;
    target.siZhiMaMu = null;
    target.guanXinBing = null;
    target.check_btn10 = null;
    target.inputInfo = null;
    target.wordCount = null;
    target.addPhoneList = null;
    target.confirm = null;
  }
}
