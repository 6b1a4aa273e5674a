/*
 * Shows a list of strings as rows inflated from the supplied layout, writing each string's text
 * into the row's team name view and recycling rows through a ViewHolder tag.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionTeamAdapter extends BaseAdapter {

	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	private List<String> mDoctorresponse;

	/**
	 * Starts from its own empty list, so this adapter reports zero rows.
	 */
	public MyCollectionTeamAdapter(Context context, int textViewResourceID) {
		mLayoutResourceID = textViewResourceID;
		mDoctorresponse = new ArrayList<String>();
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Uses the caller's list directly, so changes to it appear once the list view is notified.
	 */
	public MyCollectionTeamAdapter(Context context, int textViewResourceID,
			List<String> data) {
		mLayoutResourceID = textViewResourceID;
		mDoctorresponse = data;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mDoctorresponse.size();
	}

	public Object getItem(int position) {
		return mDoctorresponse.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		View itemView = view;
		// Child views are found only when a new row is inflated; recycled rows carry them in their
		// tag.
		if (itemView == null) {
			itemView = mInflater.inflate(mLayoutResourceID, null);
			holder = new ViewHolder();
			holder.teamname_tv = (TextView) itemView
					.findViewById(R.id.teamname_tv);
			holder.captain_tv = (TextView) itemView
					.findViewById(R.id.captain_tv);
			holder.settime_tv = (TextView) itemView
					.findViewById(R.id.settime_tv);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}

		// The string at this position becomes the team name text.
		holder.teamname_tv.setText(mDoctorresponse.get(position).toString());

		return itemView;
	}

	static class ViewHolder {
		public TextView teamname_tv;
		public TextView captain_tv;
		public TextView settime_tv;
	}
}
