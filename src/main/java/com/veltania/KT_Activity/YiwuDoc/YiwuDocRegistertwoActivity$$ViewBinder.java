/*
 * Binds the activity's annotated view fields to views in an inflated layout and releases them
 * again. bind searches the given source through the finder, one id at a time, in declaration
 * order. unbind clears the same fields, so bind must run before the fields are read, and unbind
 * when the views are no longer needed.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class YiwuDocRegistertwoActivity$$ViewBinder<T extends YiwuDocRegistertwoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, with the quoted field description in its message, when no view
     * carries the id, so a layout missing any of these ids fails at bind time and not later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view1 and view2 are declared as plain View, so the found view is stored directly without
        // a cast.
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.view2 = view;
        // castView converts the found view to the field's declared type (TextView, LinearLayout or
        // EditText here), and reuses the id and description for its error message if the cast
        // fails.
        view = finder.findRequiredView(source, R.id.text_1, "field 'text1'");
        target.text1 = finder.castView(view, R.id.text_1, "field 'text1'");
        view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
        target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
        view = finder.findRequiredView(source, R.id.text_2, "field 'text2'");
        target.text2 = finder.castView(view, R.id.text_2, "field 'text2'");
        view = finder.findRequiredView(source, R.id.ll_3, "field 'll3'");
        target.ll3 = finder.castView(view, R.id.ll_3, "field 'll3'");
        view = finder.findRequiredView(source, R.id.text_3, "field 'text3'");
        target.text3 = finder.castView(view, R.id.text_3, "field 'text3'");
        view = finder.findRequiredView(source, R.id.next_tv, "field 'nextTv'");
        target.nextTv = finder.castView(view, R.id.next_tv, "field 'nextTv'");
        view = finder.findRequiredView(source, R.id.et_docname, "field 'etDocname'");
        target.etDocname = finder.castView(view, R.id.et_docname, "field 'etDocname'");
        view = finder.findRequiredView(source, R.id.et_docphone, "field 'etDocphone'");
        target.etDocphone = finder.castView(view, R.id.et_docphone, "field 'etDocphone'");
        view = finder.findRequiredView(source, R.id.et_docidcard, "field 'etDocidcard'");
        target.etDocidcard = finder.castView(view, R.id.et_docidcard, "field 'etDocidcard'");
        view = finder.findRequiredView(source, R.id.et_doc_hospital, "field 'etDocHospital'");
        target.etDocHospital = finder.castView(view, R.id.et_doc_hospital, "field 'etDocHospital'");
        view = finder.findRequiredView(source, R.id.et_doc_department, "field 'etDocDepartment'");
        target.etDocDepartment = finder.castView(view, R.id.et_doc_department, "field 'etDocDepartment'");
        view = finder.findRequiredView(source, R.id.et_doc_expert, "field 'etDocExpert'");
        target.etDocExpert = finder.castView(view, R.id.et_doc_expert, "field 'etDocExpert'");
        view = finder.findRequiredView(source, R.id.et_doc_id, "field 'etDocId'");
        target.etDocId = finder.castView(view, R.id.et_doc_id, "field 'etDocId'");
    }

    /**
     * Nulls all fifteen fields that bind set, so the target no longer holds references to the
     * layout's views.
     */
    @Override public void unbind(T target) {
        target.view1 = null;
        target.view2 = null;
        target.text1 = null;
        target.ll2 = null;
        target.text2 = null;
        target.ll3 = null;
        target.text3 = null;
        target.nextTv = null;
        target.etDocname = null;
        target.etDocphone = null;
        target.etDocidcard = null;
        target.etDocHospital = null;
        target.etDocDepartment = null;
        target.etDocExpert = null;
        target.etDocId = null;
    }
}
