/*
 * Binds a list of hospitalization records to list rows, one record per row. The caller supplies a
 * row layout id and the record list. getCount and getItem read that list directly. getView
 * inflates the layout for each new row and caches its text views in a ViewHolder kept as the
 * view's tag, then fills them from the record at the given position. Admission and discharge times
 * pass through Global.TurnDate and the getZyfy value through Global.Turnnulls before display.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.Hospitalization_listRes;
import com.veltania.activity.R;

import java.util.List;

public class HospitalizationListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Only the three- and four-argument constructors set this list. getCount, getItem and getView
	 * all read it, so the adapter needs one of those constructors before it is attached to a view.
	 * The caller's list object is held by reference.
	 */
	private List<Hospitalization_listRes> mHospitalization_listRes;
	private String idcard;
	
	/**
	 * Layout inflated for each new row. It must contain every id that getView looks up.
	 */
	private int mLayoutResourceID;

	/**
	 * Stores neither a list nor the context.
	 */
	public HospitalizationListAdapter(Context context,int Resource) {
		mLayoutResourceID = Resource;
		mInflater = LayoutInflater.from(context);
	}

	public HospitalizationListAdapter(Context context,int Resource, List<Hospitalization_listRes> Hospitalization_listRes) {
		mLayoutResourceID = Resource;
		this.mHospitalization_listRes = Hospitalization_listRes;
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}
	
	/**
	 * Same as the three-argument constructor, and also keeps idcard.
	 */
	public HospitalizationListAdapter(Context context,int Resource, List<Hospitalization_listRes> Hospitalization_listRes, String idcard) {
		mLayoutResourceID = Resource;
		this.mHospitalization_listRes = Hospitalization_listRes;
		mInflater = LayoutInflater.from(context);
		mContext = context;
		this.idcard = idcard;
	}
	
	@Override
	public int getCount() {
		return mHospitalization_listRes.size();
	}

	@Override
	public Object getItem(int position) {
		return mHospitalization_listRes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids move when records are inserted or removed.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout root's own layout parameters are not
			// applied.
			convertView = mInflater.inflate(mLayoutResourceID, null);
			holder = new ViewHolder();
			holder.no_num = (TextView) convertView.findViewById(R.id.no_num);
			holder.hos_address = (TextView) convertView.findViewById(R.id.hos_address);
			holder.patient_name = (TextView) convertView.findViewById(R.id.patient_name);
			holder.dep_name = (TextView) convertView.findViewById(R.id.dep_name);
			holder.ruyuan_date = (TextView) convertView.findViewById(R.id.ruyuan_date);
			holder.chuyuan_date = (TextView) convertView.findViewById(R.id.chuyuan_date);
			holder.zhuyuanfeiyong = (TextView)convertView.findViewById(R.id.zhuyuanfeiyong);
			holder.yujiaojin = (TextView)convertView.findViewById(R.id.yujiaojin);
			holder.tv_detail = (TextView)convertView.findViewById(R.id.tv_detail);
			
			// Keeping the holder in the tag lets a recycled row skip the findViewById calls; the
			// else branch reads it back.
			convertView.setTag(holder);
			
		}else{
			
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every field is rewritten from the record at position, so a recycled row keeps nothing
		// from the record it showed before.
		holder.no_num.setText(mHospitalization_listRes.get(position).getJzlsh());
		holder.hos_address.setText(mHospitalization_listRes.get(position).getOrg_name());
		holder.patient_name.setText(mHospitalization_listRes.get(position).getName());
		holder.dep_name.setText(mHospitalization_listRes.get(position).getKsmc());
		holder.ruyuan_date.setText(Global.getInstance().TurnDate(mHospitalization_listRes.get(position).getRysj()));
		holder.chuyuan_date.setText(Global.getInstance().TurnDate(mHospitalization_listRes.get(position).getCysj()));
		// The getYjjze value is shown as returned, while the getZyfy value on the next line goes
		// through Global.Turnnulls first.
		holder.yujiaojin.setText(mHospitalization_listRes.get(position).getYjjze());
		holder.zhuyuanfeiyong.setText(Global.getInstance().Turnnulls(mHospitalization_listRes.get(position).getZyfy()));
		
		return convertView;
	}


	/**
	 * Per-row cache of the views found in one inflated layout, created once per new row.
	 */
	static class ViewHolder {

		public TextView no_num;
		public TextView hos_address;
		public TextView patient_name;
		public TextView dep_name;
		public TextView ruyuan_date;
		public TextView chuyuan_date;
		public TextView yujiaojin;
		public TextView zhuyuanfeiyong;
		public TextView tv_detail;
		
	}

}
