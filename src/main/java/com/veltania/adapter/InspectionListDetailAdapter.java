/*
 * Lists inspection results as rows showing a value and an examination name. Each row has a
 * button-like view that opens HealthArchivesInspectionResultActivity with that record's details.
 * getView recycles rows through a ViewHolder tag. It disables and restyles the button when either
 * shown field is null, and restores the layout's original background otherwise. The click listener
 * copies record fields into Intent extras, including the name given to the constructor. It adds
 * the send time as yyyy-MM-dd only when that value parses.
 */
package com.veltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.InspectionResponse;
import com.veltania.KT_Activity.HealthArchivesInspectionResultActivity;
import com.veltania.activity.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class InspectionListDetailAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<InspectionResponse> mInspectionresponse;

	private int mLayoutResourceID;
	/**
	 * Forwarded unchanged as the "name" extra of every launched result screen.
	 */
	private String name;
	
	public InspectionListDetailAdapter(Context context,int Resource) {
		mContext = context;
		mLayoutResourceID = Resource;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Only this constructor sets the list that getCount and getView read.
	 */
	public InspectionListDetailAdapter(Context context,int Resource, List<InspectionResponse> Inspectionresponse,String name) {
		mContext = context;
		mLayoutResourceID = Resource;
		this.mInspectionresponse = Inspectionresponse;
		mInflater = LayoutInflater.from(context);
		this.name=name;
	}
	
	
	
	
	@Override
	public int getCount() {
		return mInspectionresponse.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the InspectionResponse.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			holder = new ViewHolder();
		
			holder.inspection_id_tv = (TextView) convertView.findViewById(R.id.inspection_id_tv);
			holder.inspection_name_tv = (TextView) convertView.findViewById(R.id.inspection_name_tv);
			holder.inspection_result_iv = (TextView) convertView.findViewById(R.id.inspection_result_iv);
			// Saves the background from the freshly inflated layout once per row. The enabled
			// branch can then restore it after a disabled record has replaced it with
			// team_doc_introduction_disabled.
			holder.inspection_result_bg = holder.inspection_result_iv.getBackground();
			convertView.setTag(holder);
		}else{
			
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		
		
		holder.inspection_id_tv.setText(Global.getInstance().Turnnulls(mInspectionresponse.get(position).getRECEIVEVALUE()));
		holder.inspection_name_tv.setText(Global.getInstance().Turnnulls(mInspectionresponse.get(position).getEXAMINE_NAME()));
		
		// Tests the raw getters, before Turnnulls, so the row is disabled whenever either value is
		// null.
		if(mInspectionresponse.get(position).getEXAMINE_NAME() == null || mInspectionresponse.get(position).getRECEIVEVALUE() == null){
			// A disabled view does not deliver clicks, so the listener below only fires on rows
			// with both values present.
			holder.inspection_result_iv.setEnabled(false);
			holder.inspection_result_iv.setBackgroundResource(R.drawable.team_doc_introduction_disabled);
		}else{
			holder.inspection_result_iv.setEnabled(true);
			holder.inspection_result_iv.setBackgroundDrawable(holder.inspection_result_bg);
		}
		
		// A new listener replaces the old one on each bind. The final position it captures
		// therefore matches the record the recycled row now shows.
		holder.inspection_result_iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				Intent intent = new Intent(mContext,HealthArchivesInspectionResultActivity.class);
				intent.putExtra("name", name);
				intent.putExtra("EXAMINE_SHOW", Global.getInstance().Turnnulls(mInspectionresponse.get(position).getEXAMINE_SHOW()));
				intent.putExtra("EXAMINE_NAME", Global.getInstance().Turnnulls(mInspectionresponse.get(position).getEXAMINE_NAME()));
				intent.putExtra("EXAMINE_RESULT", Global.getInstance().Turnnulls(mInspectionresponse.get(position).getEXAMINE_RESULT()));
				intent.putExtra("ORG_NAME", Global.getInstance().Turnnulls(mInspectionresponse.get(position).getORG_NAME()));
				intent.putExtra("EMP_NAME_SEND", Global.getInstance().Turnnulls(mInspectionresponse.get(position).getEMP_NAME_SEND()));
				intent.putExtra("DEPT_NAME", Global.getInstance().Turnnulls(mInspectionresponse.get(position).getDEPT_NAME()));
				
				try {
					// Any failure here, such as a null SEND_TIME or text that does not start with
					// a yyyy-MM-dd date, is swallowed and the SEND_TIME extra is simply left out.
					// parse reads only the leading date, so trailing time text is dropped.
					String time = mInspectionresponse.get(position).getSEND_TIME().toString();
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					java.util.Date date = formatter.parse(time);
					intent.putExtra("SEND_TIME", formatter.format(date));
					
					} catch (Exception e) {
					}
				
				
				// Uses the context given to the constructor to open the result screen with the
				// extras gathered above.
				mContext.startActivity(intent);
				
			}
		});
		
		
		
		return convertView;
	}

	/**
	 * Per-row cache of the two text views, the result view and that view's original background.
	 */
	static class ViewHolder {
		
	
		public TextView inspection_id_tv;
		public TextView inspection_name_tv;
		public TextView inspection_result_iv;
		public Drawable inspection_result_bg;

		
		
	}



		

}
