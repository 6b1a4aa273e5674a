/*
 * Looks up the five views of MedicineListActivity by resource id and assigns them to its fields,
 * then clears them again. bind calls findRequiredView and then castView for each id, so a view
 * that is missing from the layout or has the wrong type fails during binding rather than later.
 * unbind nulls the same five fields so the activity stops holding view references.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltania.activity.R;
import com.veltania.view.EmptyLayout;

public class MedicineListActivity$$ViewBinder<T extends MedicineListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The last argument is the description ButterKnife puts in its error message if this view
        // cannot be found or cast.
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
        view = finder.findRequiredView(source, R.id.head_back, "field 'head_back'");
        target.head_back = finder.castView(view, R.id.head_back, "field 'head_back'");
        view = finder.findRequiredView(source, R.id.area_filter, "field 'areaFilter'");
        target.areaFilter = finder.castView(view, R.id.area_filter, "field 'areaFilter'");
        view = finder.findRequiredView(source, R.id.medicine_list, "field 'medicineList'");
        target.medicineList = finder.castView(view, R.id.medicine_list, "field 'medicineList'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'empty_layout'");
        target.empty_layout = finder.castView(view, R.id.empty_layout, "field 'empty_layout'");
    }

    @Override
    public void unbind(T target) {
        target.head_title = null;
        target.head_back = null;
        target.areaFilter = null;
        target.medicineList = null;
        target.empty_layout = null;
    }
}
