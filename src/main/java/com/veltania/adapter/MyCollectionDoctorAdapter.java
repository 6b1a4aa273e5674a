/*
 * Binds a list of MyCollectionDoctorResponse records to list rows that show a doctor's name,
 * title, department, hospital, expertise and round photo. getView reuses recycled rows through a
 * ViewHolder tag and fills them from the record at that position. The photo URL goes to the shared
 * ImageLoader, using the options from LoadOptions and a listener that fades each URL in only once.
 * The caller's list is read on every call, so rows follow its current contents.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.MyCollectionDoctorResponse;
import com.veltania.KT_Activity.MyCollectionActivity;
import com.veltania.activity.R;
import com.veltania.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyCollectionDoctorAdapter extends BaseAdapter {

	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	private List<MyCollectionDoctorResponse> mCollectionDoctorresponse;
	MyCollectionActivity context;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * The context is cast to MyCollectionActivity, so any other Context throws ClassCastException
	 * here.
	 */
	public MyCollectionDoctorAdapter(Context context, int textViewResourceID) {
		mLayoutResourceID = textViewResourceID;
		mInflater = LayoutInflater.from(context);
		this.context = (MyCollectionActivity) context;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, and builds the photo options before any
	 * row is drawn.
	 */
	public MyCollectionDoctorAdapter(Context context, int textViewResourceID,
			List<MyCollectionDoctorResponse> data) {
		mLayoutResourceID = textViewResourceID;
		mCollectionDoctorresponse = data;
		mInflater = LayoutInflater.from(context);
		LoadOptions();
	}

	public int getCount() {
		return mCollectionDoctorresponse.size();
	}

	public Object getItem(int position) {
		return mCollectionDoctorresponse.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		View itemView = view;
		// A null view means nothing was recycled, so a row is inflated and its child views are
		// found once and cached in the tag; recycled rows read that tag instead.
		if (itemView == null) {
			itemView = mInflater.inflate(mLayoutResourceID, null);
			holder = new ViewHolder();
			holder.doctor_name_tv = (TextView) itemView
					.findViewById(R.id.doctor_name_tv);
			holder.department_name_tv = (TextView) itemView
					.findViewById(R.id.department_name_tv);
			holder.doctor_title_tv = (TextView) itemView
					.findViewById(R.id.doctor_title_tv);
			holder.doctor_photo = (ImageView) itemView
					.findViewById(R.id.doctor_photo_iv);
			holder.hospital_name_tv = (TextView) itemView
					.findViewById(R.id.hospital_name_tv);
			holder.expert_tv = (TextView) itemView.findViewById(R.id.expert_tv);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}

		holder.doctor_name_tv.setText(""+Global.getInstance().Turnnulls(mCollectionDoctorresponse
				.get(position).getDoctor_name()));
		holder.department_name_tv.setText(mCollectionDoctorresponse
				.get(position).getDepartment_name());
		holder.doctor_title_tv.setText(Global.getInstance().Turnnull(
				mCollectionDoctorresponse.get(position).getDoctor_title()));
		// String.valueOf turns a null value into the text "null" before Turnnulls sees it; only an
		// empty result falls back to the placeholder saying no information is provided.
		String a = Global.getInstance().Turnnulls(
				String.valueOf(mCollectionDoctorresponse.get(position)
						.getDoctor_be_good_at()));
		if (!"".equals(a)) {
			holder.expert_tv.setText(a);
		} else {
			holder.expert_tv.setText("暂无提供相关信息");
		}

		holder.hospital_name_tv.setText(Global.getInstance().Turnnulls(
				String.valueOf(mCollectionDoctorresponse.get(position)
						.getHospital_name())));
		 
		holder.doctor_photo.setScaleType(ImageView.ScaleType.FIT_XY);
		// No memory or disk caching is set in options, so each bind asks the loader for the photo
		// again.
		imageLoader.displayImage(mCollectionDoctorresponse.get(position)
				.getDoctor_photo(), holder.doctor_photo, options,
				animateFirstListener);

		return itemView;
	}

	private void LoadOptions() {
		// Both caching kinds are switched off and the bitmap is drawn through
		// CircleBitmapDisplayer.
		options = new DisplayImageOptions.Builder().cacheInMemory(false).
				cacheOnDisc(false).cacheOnDisk(false).displayer(new CircleBitmapDisplayer()).build();
	}

	/**
	 * The static list is shared by all adapters, so a URL fades in for 500 ms only on its first
	 * completed load in the process; later loads of the same URL, such as on recycled rows, appear
	 * at once.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// With no bitmap nothing is animated or recorded, so a later successful load can still
			// fade in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	 
	static class ViewHolder {
		public TextView doctor_name_tv;
		public TextView hospital_name_tv;
		public TextView doctor_title_tv;

		public ImageView doctor_photo;

		public TextView department_name_tv;
		public TextView expert_tv;
	}
}
