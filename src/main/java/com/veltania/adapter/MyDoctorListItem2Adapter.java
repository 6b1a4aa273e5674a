/*
 * Binds MemGetDocList doctor records to rows of the my_doctor_list_item2 layout, with a chat
 * button per row that opens ImConversationActivity for that doctor. getView inflates a row only
 * when none is recycled and caches its child views in a ViewHolder tag. initializeViews then
 * copies name, job title, department, organisation and introduction into those views and sets the
 * chat listener.
 */
package com.veltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.Entity.MemGetDocList;
import com.veltania.KT_Activity.conversation.ImConversationActivity;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorListItem2Adapter extends BaseAdapter {
	/**
	 * Defaults to an empty list, so the context-only constructor yields no rows; the other
	 * constructor swaps in the caller's list.
	 */
	private List<MemGetDocList> objects = new ArrayList<MemGetDocList>();
	private Context context;
	private LayoutInflater layoutInflater;

	public MyDoctorListItem2Adapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	public MyDoctorListItem2Adapter(List<MemGetDocList> docList, Context context) {
		this.objects = docList;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return objects.size();
	}

	@Override
	public MemGetDocList getItem(int position) {
		return objects.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Inflating with a null parent builds the row without layout params from a parent, and the
		// new ViewHolder is stored as its tag for reuse.
		if (null == view) {
			view = layoutInflater.inflate(R.layout.my_doctor_list_item2, null);
			view.setTag(new ViewHolder(view));
		}
		initializeViews(getItem(position), (ViewHolder) view.getTag());
		return view;
	}

	/*
	 * 利用ViewHolder来更新列表
	 */
	private void initializeViews(final MemGetDocList object, ViewHolder holder) {
		holder.doctorNameTv.setText(object.getName());
		holder.doctorTitleTv.setText(object.getEmpJobtitle());
		holder.departmentNameTv.setText(object.getEmpDeptName());
		holder.hospitalNameTv.setText(object.getOrgName());
		holder.expertTv.setText(object.getIntroduce());
		
		/*
		 * 对聊天按钮进行监听
		 */
		holder.goToChat.setOnClickListener(new View.OnClickListener() {

			// A new listener is set on every bind and captures the record passed in, so a recycled
			// row opens the chat for the doctor it now shows, not the one it showed before.
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The full record travels as a Serializable extra under the key "doctor".
				bundle.putSerializable("doctor", object);
				Intent intent = new Intent(context, ImConversationActivity.class);
				intent.setData(Uri.parse("conversation://" + context.getPackageName() + "/private?targetId=" + object.getResEmpId()));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

	}

	/**
	 * 利用一个ViewHolder来优化ListView的滑动
	 * 
	 */
	protected class ViewHolder {

		private ImageView doctorPhotoIv;
		private TextView doctorNameTv;
		private TextView doctorTitleTv;
		private TextView hospitalNameTv;
		private TextView departmentNameTv;
		private TextView expertTitleTv;
		private TextView expertTv;
		private TextView goToChat;
		private LinearLayout ll;
		
		/**
		 * Finds every child view once per inflated row, so rebinding a recycled row does no
		 * lookups.
		 */
		public ViewHolder(View view) {
			ll=(LinearLayout) view.findViewById(R.id.ll);
			doctorPhotoIv = (ImageView) view.findViewById(R.id.doctor_photo_iv);
			doctorNameTv = (TextView) view.findViewById(R.id.doctor_name_tv);
			doctorTitleTv = (TextView) view.findViewById(R.id.doctor_title_tv);
			hospitalNameTv = (TextView) view.findViewById(R.id.hospital_name_tv);
			departmentNameTv = (TextView) view.findViewById(R.id.department_name_tv);
			expertTitleTv = (TextView) view.findViewById(R.id.expert_title_tv);
			expertTv = (TextView) view.findViewById(R.id.expert_tv);
			goToChat = (TextView) view.findViewById(R.id.go_to_chat);
		}
	}
}
