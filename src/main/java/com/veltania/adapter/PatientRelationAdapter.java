/*
 * Relation spinner that takes SimpleArrayAdapter's count, so the last entry of the list is left
 * out of the drop-down rows.
 */
package com.veltania.adapter;

import android.content.Context;

import java.util.List;

/**
 * 家庭成员关系下拉框：最后一项"请选择与此账户的关系"只作初始提示，不在下拉列表里供选。
 */
public class PatientRelationAdapter extends SimpleArrayAdapter<String> {

	public PatientRelationAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
	}
}
