/*
 * Lists assay reports. Each row shows the report number and description, with a button that opens
 * HealthArchivesAssayResultActivity for that report. The four-argument constructor supplies the
 * list and the name. getView fills rows through a hand-built ViewHolder and disables the button on
 * rows missing a report number or description.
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
import com.veltania.Entity.AssayResponse;
import com.veltania.KT_Activity.HealthArchivesAssayResultActivity;
import com.veltania.activity.R;

import java.util.List;

public class AssayListDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<AssayResponse> massayResponses;
	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	private String name;
	public AssayListDetailAdapter(Context context, int layoutId) {
		this.mContext = context;
		this.mLayoutResourceID = layoutId;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * name is not shown in the rows; it is forwarded to the result screen on each click.
	 */
	public AssayListDetailAdapter(Context context, int layoutId,
			List<AssayResponse> assayResponses,String name) {
		this.mContext = context;
		this.mLayoutResourceID = layoutId;
		this.massayResponses = assayResponses;
		this.mInflater = LayoutInflater.from(mContext);
		this.name=name;
	}

	@Override
	public int getCount() {
		return massayResponses.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the AssayResponse, so callers have to index the
		// list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder = null;

		if (view == null) {
			view = mInflater.inflate(mLayoutResourceID, null);
			holder = new ViewHolder();
			holder.assay_id_tv = (TextView) view.findViewById(R.id.assay_id_tv);
			holder.assay_name_tv = (TextView) view
					.findViewById(R.id.assay_name_tv);
			holder.assay_result_iv = (TextView) view
					.findViewById(R.id.assay_result_iv);
			// Captured once, when the row is first inflated, so a recycled row that was disabled
			// can get its original background back.
			holder.assay_result_bg = holder.assay_result_iv.getBackground();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.assay_id_tv.setText(Global.getInstance().Turnnulls(
				massayResponses.get(position).getREPORT_NO()));
		holder.assay_name_tv.setText(Global.getInstance().Turnnulls(
				massayResponses.get(position).getDESCRIBE()));

		// A row missing either REPORT_NO or DESCRIBE gets a disabled button with the disabled
		// drawable. A disabled Android view does not deliver clicks, so only complete rows open
		// the result screen.
		if (massayResponses.get(position).getDESCRIBE() == null
				|| massayResponses.get(position).getREPORT_NO() == null) {
			holder.assay_result_iv.setEnabled(false);
			holder.assay_result_iv
					.setBackgroundResource(R.drawable.team_doc_introduction_disabled);
		} else {
			holder.assay_result_iv.setEnabled(true);
			holder.assay_result_iv.setBackgroundDrawable(holder.assay_result_bg);
		}
		holder.assay_result_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clicked) {
				// The extras are read at click time from the position captured for this bind, and
				// queryvalue carries the report number.
				Intent intent = new Intent(mContext,
						HealthArchivesAssayResultActivity.class);
				intent.putExtra("name", AssayListDetailAdapter.this.name);
				intent.putExtra("org_name", Global.getInstance().Turnnulls(
						massayResponses.get(position).getORG_NAME()));
				intent.putExtra("org_code", Global.getInstance().Turnnulls(
						massayResponses.get(position).getORG_CODE()));
				intent.putExtra("queryvalue", Global.getInstance().Turnnulls(
						massayResponses.get(position).getREPORT_NO()));
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	static class ViewHolder {
		public TextView assay_id_tv;
		public TextView assay_name_tv;
		public TextView assay_result_iv;
		public Drawable assay_result_bg;
	}
}
