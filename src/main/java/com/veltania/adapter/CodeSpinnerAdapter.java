/*
 * Shows a list of CodeResponse dictionary entries in a spinner, one row per entry with the entry's
 * name. The list is held by reference, so the caller changes it and then calls
 * notifyDataSetChanged. getItem returns the CodeResponse itself so that its code can be read, and
 * getItemId is just the position.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.YiwuDoc.CodeResponse;
import com.veltania.activity.R;

import java.util.List;

/**
 * 数据词典下拉框：每行显示一个词典项的名称，getItem 返回该 CodeResponse，供取其编码。
 */
public class CodeSpinnerAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CodeResponse> codeResponses;
	private int mLayoutResourceID;

	public CodeSpinnerAdapter(Context context, int Resource, List<CodeResponse> codeResponses) {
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

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Rows come from the layout passed to the constructor, which must contain
			// code_name_tv. The ViewHolder stored as the tag saves that lookup when a row is
			// recycled.
			convertView = mInflater.inflate(mLayoutResourceID, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.name_tv = (TextView) convertView.findViewById(R.id.code_name_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The name goes through Global's Turnnull before it is shown.
		viewHolder.name_tv.setText(Global.getInstance().Turnnull(codeResponses.get(position).getName()));
		return convertView;
	}

	static class ViewHolder {
		public TextView name_tv;
	}
}
