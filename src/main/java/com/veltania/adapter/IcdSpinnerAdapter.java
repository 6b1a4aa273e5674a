/*
 * Feeds a list of ICD entries to a spinner or list, showing each entry's code and name in one row.
 * getView inflates the caller's layout for new rows and keeps the two text views in a ViewHolder
 * on the view's tag. It then fills both views through Global.Turnnull. setCurrentItem replaces the
 * list's contents with a single entry, so the caller must refresh the widget for it to show only
 * that choice.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.YiwuDoc.IcdResponse;
import com.veltania.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IcdSpinnerAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<IcdResponse> codeResponses;
	
	/**
	 * Reassigned on every getView call, so it refers to the row being bound only during that call.
	 */
	ViewHolder viewHolder = null;
	private String cardissure;
	private int mLayoutResourceID;
	private String flag;
	public IcdSpinnerAdapter(Context context,int Resource) {
		mContext = context;
		mLayoutResourceID = Resource;
		mInflater = LayoutInflater.from(context);
	}

	public IcdSpinnerAdapter(Context context,int Resource, List<IcdResponse>  codeResponses) {
		mContext = context;
		mLayoutResourceID = Resource;
		this.codeResponses = codeResponses;
		mInflater = LayoutInflater.from(context);
	}
	
	
	
	
	@Override
	public int getCount() {
		return codeResponses.size();
	}

	@Override
	public Object getItem(int position) {
		return codeResponses.get(position);
	}
	
	
	/**
	 * Empties the caller's own list object in place and leaves only the given entry. It does not
	 * notify observers.
	 */
	public void setCurrentItem(IcdResponse codeResponse){
		codeResponses.clear();
		codeResponses.add(codeResponse);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.icd_tv = (TextView) convertView.findViewById(R.id.icd);
			// The name view uses the support library's R.id.text, so the inflated layout must
			// contain a view with that id.
			viewHolder.name_tv = (TextView) convertView.findViewById(android.support.v4.R.id.text);
			// setTextSize with a bare float takes scaled pixels, so this text follows the user's
			// font-size setting.
			viewHolder.name_tv.setTextSize(14);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.icd_tv.setText(Global.getInstance().Turnnull(codeResponses.get(position).getIcd()));
		viewHolder.name_tv.setText(Global.getInstance().Turnnull(codeResponses.get(position).getName()));
		
		return convertView;

	}

	
	/**
	 * Parses date1 with the yyyy-MM-dd pattern and formats the result back with the same pattern.
	 * Lenient parsing pads single-digit month and day to two digits. On a ParseException it prints
	 * the trace and returns today's date instead.
	 */
	private String TurnDate(String date1) {

		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = sdf.parse(date1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		return sdf1.format(date);
	}

	static class ViewHolder {

		public TextView icd_tv;
		public TextView name_tv;

	}


	@Override
	public long getItemId(int position) {
		return position;
	}

}
