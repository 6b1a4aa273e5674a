/*
 * Wires a LogisticsListItemAdapter.ViewHolder to its row. bind looks up the three required views
 * by id in source and casts each one to the field's type, failing with the quoted field
 * description if a view is absent. unbind sets the same fields back to null so the holder stops
 * referring to those views.
 */
package com.veltania.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class LogisticsListItemAdapter$ViewHolder$$ViewBinder<T extends LogisticsListItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.wuliuDate = finder.castView(finder.findRequiredView(source, R.id.wuliu_date, "field 'wuliuDate'"), R.id.wuliu_date, "field 'wuliuDate'");
        target.wuliuTime = finder.castView(finder.findRequiredView(source, R.id.wuliu_time, "field 'wuliuTime'"), R.id.wuliu_time, "field 'wuliuTime'");
        target.wuliuInfo = finder.castView(finder.findRequiredView(source, R.id.wuliu_info, "field 'wuliuInfo'"), R.id.wuliu_info, "field 'wuliuInfo'");
    }

    @Override
    public void unbind(T target) {
        target.wuliuDate = null;
        target.wuliuTime = null;
        target.wuliuInfo= null;
    }
}
