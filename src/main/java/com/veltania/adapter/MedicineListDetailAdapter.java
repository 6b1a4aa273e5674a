/*
 * Lists medicine detail rows, each with five text fields: name, use unit, use plan, use mode and
 * quantity. getView inflates the layout passed to the constructor only when no recycled view is
 * supplied. It keeps the five TextViews in a ViewHolder tagged on the row, then fills every field
 * from the MedicineDetailResponse at that position.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.MedicineDetailResponse;
import com.veltania.activity.R;

import java.util.List;

public class MedicineListDetailAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private int mLayoutResourceID;
    private List<MedicineDetailResponse> mmedicineDetailResponses;


    public MedicineListDetailAdapter(Context context, int layoutResourceID) {
        mContext = context;
        mLayoutResourceID = layoutResourceID;
        mInflater = LayoutInflater.from(mContext);
    }

    public MedicineListDetailAdapter(Context context, int layoutResourceID, List<MedicineDetailResponse> mList) {
        mContext = context;
        mLayoutResourceID = layoutResourceID;
        // The adapter reads the caller's list directly, so the list must be non-null, and changes
        // to it appear after notifyDataSetChanged.
        mmedicineDetailResponses = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mmedicineDetailResponses.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // Inflating with no parent drops the root element's layout parameters. The five lookups
        // run once per new row view, and the tag hands them back on reuse.
        if (view == null) {
            view = mInflater.inflate(mLayoutResourceID, null);

            holder = new ViewHolder();
            holder.medicine_detail_item_name_tv = (TextView) view.findViewById(R.id.medicine_detail_item_name_tv);
            holder.medicine_detail_item_useunit_tv = (TextView) view.findViewById(R.id.medicine_detail_item_useunit_tv);
            holder.medicine_detail_item_useplan_tv = (TextView) view.findViewById(R.id.medicine_detail_item_useplan_tv);
            holder.medicine_detail_item_usemode_tv = (TextView) view.findViewById(R.id.medicine_detail_item_usemode_tv);
            holder.medicine_detail_item_quantity_tv = (TextView) view.findViewById(R.id.medicine_detail_item_quantity_tv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every field is written on every call, including the '-' placeholder for a null value,
        // because a recycled row still holds the text of the row it showed before. A non-null
        // value passes through Global's Turnnull before display.
        if (mmedicineDetailResponses.get(position).getMEDIC_NAME() == null) {
            holder.medicine_detail_item_name_tv.setText("-");
        } else {
            holder.medicine_detail_item_name_tv.setText(Global.getInstance().Turnnull(mmedicineDetailResponses.get(position).getMEDIC_NAME()));
        }

        if (mmedicineDetailResponses.get(position).getMEDIC_USEUNIT() == null) {
            holder.medicine_detail_item_useunit_tv.setText("-");
        } else {
            holder.medicine_detail_item_useunit_tv.setText(Global.getInstance().Turnnull(mmedicineDetailResponses.get(position).getMEDIC_USEUNIT()));
        }

        if (mmedicineDetailResponses.get(position).getMEDIC_USEPLAN() == null) {
            holder.medicine_detail_item_useplan_tv.setText("-");
        } else {
            holder.medicine_detail_item_useplan_tv.setText(Global.getInstance().Turnnull(mmedicineDetailResponses.get(position).getMEDIC_USEPLAN()));
        }

        if (mmedicineDetailResponses.get(position).getMEDIC_USEMODE() == null) {
            holder.medicine_detail_item_usemode_tv.setText("-");
        } else {
            holder.medicine_detail_item_usemode_tv.setText(Global.getInstance().Turnnull(mmedicineDetailResponses.get(position).getMEDIC_USEMODE()));
        }

        if (mmedicineDetailResponses.get(position).getMEDIC_QUANTITY() == null) {
            holder.medicine_detail_item_quantity_tv.setText("-");
        } else {
            holder.medicine_detail_item_quantity_tv.setText(Global.getInstance().Turnnull(mmedicineDetailResponses.get(position).getMEDIC_QUANTITY()));
        }

        return view;
    }

    /**
     * The fields are set once, when the row view is created, and stay tied to that view for as
     * long as the list reuses it.
     */
    static class ViewHolder {
        public TextView medicine_detail_item_name_tv;
        public TextView medicine_detail_item_useunit_tv;
        public TextView medicine_detail_item_useplan_tv;
        public TextView medicine_detail_item_usemode_tv;
        public TextView medicine_detail_item_quantity_tv;

    }
}
