/*
 * Connects the nine fields of MedicineListItemAdapter.ViewHolder to the views of a row. bind
 * resolves each id in source with findRequiredView, which fails when a view is absent and names
 * the field from the quoted description. castView then converts each view to the field's declared
 * type: eight TextViews and one ImageView. unbind clears the same nine fields so the holder no
 * longer keeps the row's views reachable. A field added to the holder needs a matching line in
 * both methods.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class MedicineListItemAdapter$ViewHolder$$ViewBinder<T extends MedicineListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.chufanghao = finder.castView(finder.findRequiredView(source, R.id.chufanghao, "field 'chufanghao'"), R.id.chufanghao, "field 'chufanghao'");
        target.chufanghaoNum = finder.castView(finder.findRequiredView(source, R.id.chufanghao_num, "field 'chufanghaoNum'"), R.id.chufanghao_num, "field 'chufanghaoNum'");
        target.checkStatus = finder.castView(finder.findRequiredView(source, R.id.check_status, "field 'checkStatus'"), R.id.check_status, "field 'checkStatus'");
        // arrowRight is the only ImageView; castView takes its type from the field it is assigned
        // to.
        target.arrowRight = finder.castView(finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight'"), R.id.arrow_right, "field 'arrowRight'");
        target.hospitalName = finder.castView(finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'"), R.id.hospital_name, "field 'hospitalName'");
        target.moneyNum = finder.castView(finder.findRequiredView(source, R.id.money_num, "field 'moneyNum'"), R.id.money_num, "field 'moneyNum'");
        target.diagnosticInfo = finder.castView(finder.findRequiredView(source, R.id.diagnostic_info, "field 'diagnosticInfo'"), R.id.diagnostic_info, "field 'diagnosticInfo'");
        target.diagnosticTime = finder.castView(finder.findRequiredView(source, R.id.diagnostic_time, "field 'diagnosticTime'"), R.id.diagnostic_time, "field 'diagnosticTime'");
        target.patName = finder.castView(finder.findRequiredView(source, R.id.pat_name, "field 'patName'"), R.id.pat_name, "field 'patName'");
    }

    @Override
    public void  unbind(T target) {
        // Clears the fields in the same order as bind, one line for each field assigned there.
        target.chufanghao = null;
        target.chufanghaoNum = null;
        target.checkStatus = null;
        target.arrowRight = null;
        target.hospitalName = null;
        target.moneyNum = null;
        target.diagnosticInfo = null;
        target.diagnosticTime = null;
        target.patName =null;
    }
}
