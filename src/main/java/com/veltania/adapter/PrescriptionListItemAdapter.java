/*
 * Shows prescription medicines as list rows, each with a medicine name and its drug route text.
 * getView inflates prescription_list_item only for a new row and stores a ButterKnife-bound
 * ViewHolder as its tag. initializeViews then copies the two strings from the item at that
 * position into the holder's text views.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Entity.XuFang.MedicineOisPresDetailInfoForContinue;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionListItemAdapter extends BaseAdapter {
    private Context context;
    private List<MedicineOisPresDetailInfoForContinue> objects = new ArrayList<>();
    private LayoutInflater layoutInflater;

    /**
     * Without a list, the field's initial empty ArrayList stays in place and getCount returns 0.
     */
    public PrescriptionListItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference, not a copy, so it must be non-null and later changes
     * to it show after notifyDataSetChanged.
     */
    public PrescriptionListItemAdapter(List<MedicineOisPresDetailInfoForContinue> objects, Context context) {
        this.objects = objects;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public MedicineOisPresDetailInfoForContinue getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ButterKnife.bind fills medName and drugWay through the matching ViewBinder, so both ids must
     * exist in the inflated layout.
     */
    static class ViewHolder {
        @Bind(R.id.medName)
        TextView medName;
        @Bind(R.id.drugWay)
        TextView drugWay;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.prescription_list_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        // The cast works because every row this adapter hands out was tagged with a ViewHolder in
        // the branch above.
        initializeViews(getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    private void initializeViews(MedicineOisPresDetailInfoForContinue object, ViewHolder holder) {
        holder.medName.setText(object.getMedName());
        holder.drugWay.setText(object.getDrugWay());
    }
}
