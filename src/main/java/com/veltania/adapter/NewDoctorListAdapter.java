/*
 * Binds doctor records to rows of a caller-supplied layout for a list widget. getView reuses rows
 * through a ViewHolder stored in each row's tag and fills the text fields from the record, using
 * placeholders when values are missing. It starts a photo load through Universal Image Loader with
 * the options that LoadOptions builds in every constructor. The fade-in listener keeps its seen
 * URIs in a static list shared by all instances, so each photo URI animates only on its first
 * successful display in the process.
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

public class NewDoctorListAdapter extends BaseAdapter {
	/**
	 * The layout must contain all seven view ids that getView looks up.
	 */
	private int mLayoutResourceID;
	private Context mContext;
	private LayoutInflater mInflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;

	/**
	 * Rows in display order: the first constructor starts with an empty LinkedList, and the others
	 * store the caller's list reference, so the caller's changes show up after
	 * notifyDataSetChanged.
	 */
	private List<RegDoctorResponse> mRegDoctorResponses;

	/**
	 * When true, the hospital field shows ygt_name instead of hospital_name.
	 */
	private boolean isYgt= false;

	public NewDoctorListAdapter(Context context, int layoutResourceID) {
		super();
		mContext = context;
		mLayoutResourceID = layoutResourceID;
		this.mRegDoctorResponses = new LinkedList<RegDoctorResponse>();
		mInflater = LayoutInflater.from(context);
		LoadOptions();
	}
	public NewDoctorListAdapter(Context context, int layoutResourceID, List<RegDoctorResponse> list) {
		super();
		mContext = context;
		mLayoutResourceID = layoutResourceID;
		this.mRegDoctorResponses = list;
		mInflater = LayoutInflater.from(context);
		LoadOptions();
	}
	public NewDoctorListAdapter(Context context, int layoutResourceID, List<RegDoctorResponse> list, boolean isYgt) {
		super();
		mContext = context;
		mLayoutResourceID = layoutResourceID;
		this.mRegDoctorResponses = list;
		mInflater = LayoutInflater.from(context);
		this.isYgt = isYgt;
		LoadOptions();
	}

	@Override
	public int getCount() {
		return mRegDoctorResponses.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer rather than the record, so callers must index their
		// own list to get the doctor.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder=new ViewHolder();
		// A new row is inflated once and its views are cached in the holder, while a recycled row
		// takes the cached holder from its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			holder=new ViewHolder();
			holder.doctor_name_tv = (TextView)convertView.findViewById(R.id.doctor_name_tv);
			holder.hospital_name_tv = (TextView) convertView.findViewById(R.id.hospital_name_tv);
			holder.doctor_title_tv = (TextView) convertView
					.findViewById(R.id.doctor_title_tv);
			holder.department_name_tv = (TextView) convertView
					.findViewById(R.id.department_name_tv);
			holder.expert_tv = (TextView) convertView
					.findViewById(R.id.expert_tv);
			holder.doctor_photo_iv = (ImageView) convertView
					.findViewById(R.id.doctor_photo_iv);
			holder.leftnum_tv = (TextView) convertView
					.findViewById(R.id.leftnum_tv);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}

		// The name is shown only when it is non-null, not empty and not the literal text "null";
		// otherwise the placeholder 医生 is shown.
		if (mRegDoctorResponses.get(position).getDoctor_name() != null && !"".equals(mRegDoctorResponses.get(position).getDoctor_name()) && !"null".equals(mRegDoctorResponses.get(position).getDoctor_name())) {
			holder.doctor_name_tv.setText(Global.getInstance().Turnnulls(mRegDoctorResponses.get(position).getDoctor_name()));
		}else {
			holder.doctor_name_tv.setText("医生");
		}

		holder.doctor_name_tv.getPaint().setFakeBoldText(true);

		holder.hospital_name_tv.setText(Global.getInstance().Turnnull(isYgt? mRegDoctorResponses.get(position).getYgt_name(): mRegDoctorResponses.get(position).getHospital_name()));
		holder.doctor_title_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(position).getDoctor_title()));
		holder.department_name_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(position).getDepartment_name()));
		holder.department_name_tv.getPaint().setFakeBoldText(true);
		holder.doctor_photo_iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The default head is set first so that a recycled row does not keep the previous doctor's
		// photo while the new one loads or when the load fails.
		holder.doctor_photo_iv.setImageResource(R.drawable.dochead_default);
		if(mRegDoctorResponses.get(position).getDoctor_photo()!=null){
			holder.doctor_photo_iv.refreshDrawableState();
			imageLoader.displayImage(mRegDoctorResponses.get(position).getDoctor_photo(), holder.doctor_photo_iv, options, animateFirstListener);
		}else{
			// With no photo URL, any pending load for this ImageView is cancelled so that a
			// request started for an earlier row bound to it cannot land here.
			imageLoader.cancelDisplayTask(holder.doctor_photo_iv);
		}
		holder.leftnum_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(position).getSum_dqkyysl()));
		// The expertise text falls back to 暂未提供相关信息 when it is null or empty.
		if(mRegDoctorResponses.get(position).getDoctor_be_good_at()!=null&&!"".equals(mRegDoctorResponses.get(position).getDoctor_be_good_at())){
			holder.expert_tv.setText(mRegDoctorResponses.get(position).getDoctor_be_good_at());
		}else{
			holder.expert_tv.setText("暂未提供相关信息");
		}
		return convertView;
	}
	private void  LoadOptions(){
		// Images are cached in memory and on disk, drawn as circles by CircleBitmapDisplayer, and
		// replaced by the default head when loading fails.
		options = new DisplayImageOptions.Builder()       // 加载图片时的配置
				.cacheInMemory(true)    //是否緩存都內存中
				.cacheOnDisc(true)  //是否緩存到sd卡上
				.cacheOnDisk(true).
						displayer(new CircleBitmapDisplayer())
				.showImageOnFail(R.drawable.dochead_default)
				.build();
	}
	static class ViewHolder {
		public TextView doctor_name_tv;
		public TextView hospital_name_tv;
		public TextView department_name_tv;
		public TextView doctor_title_tv;
		public TextView expert_tv;
		public TextView leftnum_tv;
		public ImageView doctor_photo_iv;
	}
	private  static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every adapter instance and grows for as long as the class
		 * stays loaded; the synchronized wrapper guards each contains and add call.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A 500 ms fade runs only for a URI not yet in the list, and the URI is recorded
				// afterwards so later rows showing the same photo appear without animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	/**
	 * Maps the type codes "1", "3" and "5" to 普通, 专家 and 特需; null or any other code gives an empty
	 * string.
	 */
	private String TurnDeptype(String Deptype){
		String id = "";
		if (Deptype!=null) {
			switch (Deptype) {
			case "1":
				id = "普通";
				break;
			case "3":
				id = "专家";
				break;
			case "5":
				id = "特需";
				break;
			}
		}
		return id;
	}
}
