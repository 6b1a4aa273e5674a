/*
 * Renders a list of prescriptions in which every entry but the last is a numbered, checkable
 * prescription row, and the last entry is shown as the add button. getView recycles rows through a
 * ButterKnife ViewHolder, and initializeViews chooses between the two looks by position. Delete
 * clicks report the row position to the DataControlDelegate. chufangType, fixed at construction,
 * chooses the prefix of the row label.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veltania.Entity.AddPresctiptionCheck;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class AddPrescriptionCheckItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private List<AddPresctiptionCheck> objects = new ArrayList<AddPresctiptionCheck>();
	private DataControlDelegate mDelegate;
	private int chufangType;

	public AddPrescriptionCheckItemAdapter(Context context){
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public AddPrescriptionCheckItemAdapter(List<AddPresctiptionCheck> objects, Context context,
										   int chufangType){
		this.objects = objects;
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.chufangType = chufangType;
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public AddPresctiptionCheck getItem(int i) {
		return objects.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		final ViewHolder holder;
		if (convertView == null){
			view = layoutInflater.inflate(R.layout.add_prescription_check_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		final AddPresctiptionCheck object = getItem(position);
		initializeViews(object, holder, position);

		return view;
	}

	private void initializeViews(final AddPresctiptionCheck object, final ViewHolder holder, final int position) {
		// The last position is the add slot whatever its data. With three entries and chufangType
		// 0, positions 0 and 1 show as 普通处方1 and 普通处方2, and position 2 shows only the add button.
		if (position + 1 == objects.size()){
			holder.addBtn.setVisibility(View.VISIBLE);
			holder.selected.setVisibility(View.GONE);
		}else{
			// Labels are numbered from 1. A chufangType other than 0 or 1 leaves the check box
			// text unchanged.
			if (chufangType == 0) holder.selectBtn.setText("普通处方"+String.valueOf(position+1));
			else if (chufangType == 1) holder.selectBtn.setText("外配处方"+String.valueOf(position+1));
			holder.addBtn.setVisibility(View.GONE);
			holder.selected.setVisibility(View.VISIBLE);
			holder.selected.setBackgroundResource(selectBg(object.isCheck()));
			holder.selectBtn.setChecked(object.isCheck());
		}
		// The delete listener is attached on every row, the add row included, and passes the
		// position. Nothing happens until a delegate is set.
		holder.deleteBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				if (object != null && mDelegate != null){
					mDelegate.delete(position);
				}
			}
		});
	}

	public void setDataControlDelegate(DataControlDelegate delegate) {
		mDelegate = delegate;
	}

	/**
	 * The background follows the entry's check flag: bg1 when checked, bg0 otherwise.
	 */
	private int selectBg(boolean checked){
		if (checked){
			return R.drawable.add_prescription_check_bg1;
		}
		return R.drawable.add_prescription_check_bg0;
	}

	static class ViewHolder {
		@Bind(R.id.select_btn)
		CheckBox selectBtn;

		@Bind(R.id.add_btn)
		TextView addBtn;

		@Bind(R.id.selected)
		LinearLayout selected;

		@Bind(R.id.delete_btn)
		TextView deleteBtn;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public interface DataControlDelegate {
		void delete(int position);
	}

}
