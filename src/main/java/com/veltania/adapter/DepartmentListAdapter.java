/*
 * Shows registration department names, one text view per row, and reuses inflated rows through a
 * ViewHolder kept in the view tag. Only the three-argument constructor sets the list. getView
 * passes each name through Global.Turnnulls inside a catch-all block.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.RegDepartmentResponse;
import com.veltania.activity.R;

import java.util.List;

public class DepartmentListAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount and getItem read it directly.
     */
    private List<RegDepartmentResponse> mRegDepartmentResponses;
    private LayoutInflater mInflater;
    private int mLayoutResourceID;

    public DepartmentListAdapter(Context context, int layoutResourceId) {
        mLayoutResourceID = layoutResourceId;
        mInflater = LayoutInflater.from(context);
    }

    public DepartmentListAdapter(Context context, int layoutResourceId,List<RegDepartmentResponse> list) {
        mLayoutResourceID = layoutResourceId;
        mRegDepartmentResponses = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mRegDepartmentResponses.size();
    }

    @Override
    public Object getItem(int position) {
        return mRegDepartmentResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate and look up the text view only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);
            holder = new ViewHolder();
            holder.reg_department_name_tv = (TextView) convertView.findViewById(R.id.reg_department_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while reading the record or setting the text is swallowed. The row then
        // keeps whatever text it had, so a recycled row can still show a different department's
        // name.
        try{
            String s = Global.getInstance().Turnnulls(mRegDepartmentResponses.get(position).getDepartment_name());
            holder.reg_department_name_tv.setText(s);
        }catch (Exception e){

        }
        return convertView;
    }

    static class ViewHolder {
        public TextView reg_department_name_tv;

    }
}
