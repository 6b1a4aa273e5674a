/*
 * Fills the rows of a doctor search list, one row per RegDoctorResponse record. getView inflates
 * the caller's row layout only when the list passes no recycled view, and keeps the row's child
 * views in a ViewHolder stored as its tag. It then writes the name, hospital, title, department,
 * specialty and a count field, using fixed placeholder text when the name or specialty is missing.
 * Photos load through the shared Universal Image Loader instance with options built once in
 * LoadOptions and are drawn as circles. The first successful display of each URL fades in, through
 * a listener whose URL list every adapter instance shares.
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
import com.veltania.Entity.RegDoctorResponse;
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

public class NewSearchDocListAdapter extends BaseAdapter {

	/**
	 * Row layout inflated for each new row. It must contain every id looked up in getView, because
	 * findViewById returns null for a missing id and the first setText on that field then fails.
	 */
	private int mLayoutResourceID;
	private List<RegDoctorResponse> mRegDoctorResponses;

	private Context mContext;
	private LayoutInflater mInflater;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * Starts with its own empty LinkedList, so a fresh adapter reports a count of 0.
	 */
	public NewSearchDocListAdapter(Context context, int mLayoutResourceID) {

		this.mContext = context;
		this.mLayoutResourceID = mLayoutResourceID;
		this.mRegDoctorResponses = new LinkedList<RegDoctorResponse>();
		this.mInflater = LayoutInflater.from(context);
		LoadOptions();
	}

	/**
	 * Keeps the caller's list by reference rather than copying it, so later edits to that list
	 * show after notifyDataSetChanged. The list must be non-null because getCount calls size on
	 * it.
	 */
	public NewSearchDocListAdapter(
			Context context,
			int mLayoutResourceID,
			List<RegDoctorResponse> mRegDoctorResponses) {

		this.mContext = context;
		this.mLayoutResourceID = mLayoutResourceID;
		this.mRegDoctorResponses = mRegDoctorResponses;

		this.mInflater = LayoutInflater.from(context);
		LoadOptions();
	}

	public int getCount() {

		return mRegDoctorResponses.size();
	}

	public Object getItem(int i) {

		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		// A null view means the list has no row to recycle. This is therefore the only place rows
		// are inflated and child lookups run; recycled rows reuse the holder from their tag.
		if (view == null) {
			view = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();

			viewHolder.doctor_name_tv = (TextView) view
					.findViewById(R.id.doctor_name_tv);
			viewHolder.hospital_name_tv = (TextView) view
					.findViewById(R.id.hospital_name_tv);
			viewHolder.doctor_title_tv = (TextView) view
					.findViewById(R.id.doctor_title_tv);
			viewHolder.department_name_tv = (TextView) view
					.findViewById(R.id.department_name_tv);
			viewHolder.expert_tv = (TextView) view
					.findViewById(R.id.expert_tv);
			viewHolder.doctor_photo_iv = (ImageView) view
					.findViewById(R.id.doctor_photo_iv);
			viewHolder.leftnum_tv = (TextView) view
					.findViewById(R.id.leftnum_tv);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// A null, empty or literal "null" name falls back to a fixed label. For example, a record
		// whose name arrived as the string "null" shows the label instead of that word.
		if (mRegDoctorResponses.get(i).getDoctor_name() != null && !"".equals(mRegDoctorResponses.get(i).getDoctor_name())&& !"null".equals(mRegDoctorResponses.get(i).getDoctor_name())) {
			viewHolder.doctor_name_tv.setText(Global.getInstance().Turnnulls(mRegDoctorResponses.get(i).getDoctor_name()));
		}else{
			viewHolder.doctor_name_tv.setText("医生");
		}
		viewHolder.hospital_name_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(i).getHospital_name()));
		viewHolder.doctor_title_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(i).getDoctor_title()));
		viewHolder.department_name_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(i).getDepartment_name()));

		viewHolder.doctor_photo_iv
				.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Each bind first resets the photo to the default drawable. Without this, a recycled row
		// keeps the previous doctor's picture while the new load runs, and keeps it for good when
		// there is no URL.
		viewHolder.doctor_photo_iv.setImageResource(R.drawable.dochead_default);
		if (mRegDoctorResponses.get(i).getDoctor_photo() != null) {

			viewHolder.doctor_photo_iv.refreshDrawableState();
			imageLoader.displayImage(mRegDoctorResponses.get(i)
					.getDoctor_photo(), viewHolder.doctor_photo_iv, options,
					animateFirstListener);
		} else {
			// With no photo URL, any load still pending for this ImageView from its earlier row is
			// cancelled, so it cannot replace the default image.
			imageLoader.cancelDisplayTask(viewHolder.doctor_photo_iv);
		}

		String sothing = mRegDoctorResponses.get(i).getDoctor_be_good_at();
		// Unlike the name, only null or empty specialty text gets the placeholder; the string
		// "null" is shown as it is.
		if (sothing != null && !"".equals(sothing)) {
			viewHolder.expert_tv.setText(mRegDoctorResponses.get(i)
					.getDoctor_be_good_at());
		} else {
			viewHolder.expert_tv.setText("暂未提供相关信息");
		}

		viewHolder.leftnum_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(i).getSum_dqkyysl()));

		return view;
	}

	static class ViewHolder {

		public TextView doctor_name_tv;
		public TextView hospital_name_tv;
		public TextView doctor_title_tv;
		public TextView department_name_tv;
		public TextView expert_tv;
		public ImageView doctor_photo_iv;
		public TextView leftnum_tv;
	}

	/**
	 * The URL list is static, so every adapter instance shares it. A URL is added after its first
	 * non-null bitmap, so only that first completion fades in over 500 ms and later displays of
	 * the same URL appear at once.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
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

	private void LoadOptions() {
		// Memory and disk caching are both turned off, failed loads show the default head
		// drawable, and CircleBitmapDisplayer does the final drawing.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisc(false).cacheOnDisk(false)
				.showImageOnFail(R.drawable.dochead_default)
				.displayer(new CircleBitmapDisplayer()).build();
	}

	/**
	 * Maps depttype codes "1", "3" and "5" to fixed labels; null or any other code returns an
	 * empty string.
	 */
	private String TurnDeptype(String depttype) {
		String deptypesz = "";
		if (depttype != null) {
			switch (depttype) {
				case "1":
					deptypesz = "普通";
					break;
				case "3":
					deptypesz = "专家";
					break;
				case "5":
					deptypesz = "特需";
					break;
			}
		}
		return deptypesz;
	}

}
