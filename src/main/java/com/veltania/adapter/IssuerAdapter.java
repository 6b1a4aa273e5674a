/*
 * Shows area entries as single-choice rows, each with a name and a marker image that is visible
 * only when the entry's check flag is the string "true". SetChooseItem sets those flags by area
 * code across the whole list, then calls notifyDataSetChanged. getView's next pass then shows the
 * marker on the matching rows. Rows are recycled through a ViewHolder stored in the view's tag.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.AreaResponse;
import com.veltania.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IssuerAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<AreaResponse> mAreaResponse;
	
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound during that call.
	 */
	ViewHolder viewHolder = null;
	private String cardissure;
	private int mLayoutResourceID;
	private String flag;
	public IssuerAdapter(Context context,int Resource) {
		mContext = context;
		mLayoutResourceID = Resource;
		mInflater = LayoutInflater.from(context);
	}

	public IssuerAdapter(Context context,int Resource, List<AreaResponse>  mAreaResponse) {
		mContext = context;
		mLayoutResourceID = Resource;
		this.mAreaResponse = mAreaResponse;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return mAreaResponse.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the AreaResponse itself, so a selection listener can read its area code.
		return mAreaResponse.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.name_tv = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.choose_iv = (ImageView) convertView.findViewById(R.id.iv_choose);
			viewHolder.name_tv.setTextSize(14);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The null check comes first, so any flag other than "true", null included, hides the
		// marker.
		if(mAreaResponse.get(position).getCheck() != null && mAreaResponse.get(position).getCheck().equals("true")){
			viewHolder.choose_iv.setVisibility(View.VISIBLE);
			
		}else {
			// GONE rather than INVISIBLE, so an unchosen row gives no space to the marker.
			viewHolder.choose_iv.setVisibility(View.GONE);
		}
		
		
		
		viewHolder.name_tv.setText(Global.getInstance().Turnnulls(mAreaResponse.get(position).getArea_name()));
		
		
		
		return convertView;

	}

	
	/**
	 * Parses date1 as yyyy-MM-dd and formats it back with the same pattern. If parsing fails, it
	 * prints the trace and returns today's date.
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

		public TextView name_tv;
		public ImageView choose_iv;

	}
	
	
	/**
	 * Marks the entry whose area code is codes as checked and the others as not; getView shows the
	 * marker from that flag. position is not used.
	 */
	public void SetChooseItem(String codes, int position){
		for (int i = 0; i < mAreaResponse.size(); i++) {
			
			// With null or empty codes, no flag changes, yet notifyDataSetChanged still runs, so
			// the rows redraw unchanged.
			if(codes != null && !"".equals(codes)){
				
				// For example, entries coded "A" and "B" with codes "B" end as "false" and "true".
				// If several entries share the matching code, all of them are marked.
				if(codes.equals(mAreaResponse.get(i).getArea_code())){
					mAreaResponse.get(i).setCheck("true");
				}else{
					mAreaResponse.get(i).setCheck("false");
				}
						
			}
		}
		notifyDataSetChanged();
		
		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
