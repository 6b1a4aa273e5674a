/*
 * Shows hospital names in a spinner, one row per LocationHosRes. The list is held by reference, so
 * the caller refills it and calls notifyDataSetChanged. getItem returns the LocationHosRes itself,
 * so the caller can read the chosen hospital's other fields, and getItemId is just the position.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.LocationHosRes;
import com.veltania.activity.R;

import java.util.List;

/**
 * 机构下拉框：每行显示一家医院的名称。列表由调用方持有，刷新后调用 notifyDataSetChanged。
 */
public class OrgSpinnerAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<LocationHosRes> hospitals;
	private int mLayoutResourceID;

	public OrgSpinnerAdapter(Context context, int Resource, List<LocationHosRes> hospitals) {
		mLayoutResourceID = Resource;
		this.hospitals = hospitals;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return hospitals.size();
	}

	@Override
	public Object getItem(int position) {
		return hospitals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, parent, false);
			viewHolder = new ViewHolder();
			// The row layout passed in must contain org_name_tv; the ViewHolder tag saves this
			// lookup when a row is recycled.
			viewHolder.name_tv = (TextView) convertView.findViewById(R.id.org_name_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The name goes through Global's Turnnull before it is shown.
		viewHolder.name_tv.setText(Global.getInstance().Turnnull(hospitals.get(position).getHospital_name()));
		return convertView;
	}

	static class ViewHolder {
		public TextView name_tv;
	}
}
