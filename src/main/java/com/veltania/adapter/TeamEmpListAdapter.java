/*
 * Binds a list of team employee records to ListView rows, one row per list element, filling name,
 * organization, job title and department text views. getView reuses recycled row views through a
 * ViewHolder kept in the view's tag, so findViewById runs only when a row is first inflated.
 * TurnDeptype turns the job-title code into display text before binding. The nested listener fades
 * in an image only the first time its URI finishes loading, and records the URIs it has seen in a
 * static list.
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
import com.veltania.Entity.YiwuDoc.TeamEmpList;
import com.veltania.activity.R;
import com.veltania.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TeamEmpListAdapter extends BaseAdapter
{

	private Context mContext;
	private LayoutInflater mInflater;
	private int mLayoutResourceID;
	private DisplayImageOptions options;
	/**
	 * Starts empty, so the two-argument constructor yields zero rows. The three-argument
	 * constructor stores the caller's list reference in its place.
	 */
	private List<TeamEmpList> mRegDoctorResponses = new ArrayList<TeamEmpList>();


	protected ImageLoader imageLoader=ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener=new AnimateFirstDisplayListener();
	public TeamEmpListAdapter(Context context, int Resource)
	{

		mContext = context;
		mLayoutResourceID = Resource;
		mInflater = LayoutInflater.from(context);
	}
	public TeamEmpListAdapter(Context context, int Resource, List<TeamEmpList> RegDoctorResponses)
	{

		mContext = context;
		mLayoutResourceID = Resource;
		mRegDoctorResponses = RegDoctorResponses;
		mInflater = LayoutInflater.from(context);
		LoadOptions();

	}
	@Override
	public int getCount() {
		return mRegDoctorResponses.size()  ;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/* 设置listview */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		ViewHolder holder=null;
		// A null convertView means the ListView has no recycled row to offer, so a new row is
		// inflated and its child views are cached in a holder. Otherwise the cached holder is read
		// back from the tag.
		if(convertView==null)
		{
			convertView = mInflater.inflate(mLayoutResourceID, null);
			holder=new ViewHolder();
			holder.doctor_name_tv=(TextView)convertView.findViewById(R.id.doctor_name_tv);
			holder.hospital_name_tv=(TextView)convertView.findViewById(R.id.hospital_name_tv);
			holder.doctor_title_tv=(TextView)convertView.findViewById(R.id.doctor_title_tv);
			holder.department_name_tv=(TextView)convertView.findViewById(R.id.department_name_tv);
			holder.expert_tv=(TextView)convertView.findViewById(R.id.expert_tv);
			holder.doctor_photo_iv=(ImageView)convertView.findViewById(R.id.doctor_photo_iv);

			convertView.setTag(holder);
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
		// Falls back to the fixed placeholder when the name is null, empty, or the literal text
		// "null". For example, a name of "null" shows the placeholder instead of that word.
		if (mRegDoctorResponses.get(position).getName() != null && !"".equals(mRegDoctorResponses.get(position).getName()) && !"null".equals(mRegDoctorResponses.get(position).getName())) {
			holder.doctor_name_tv.setText(Global.getInstance().Turnnulls(mRegDoctorResponses.get(position).getName()));

		} else {
			holder.doctor_name_tv.setText("医生");
		}
		holder.hospital_name_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(position).getOrgName()));
		// Codes "1", "3" and "5" get display text. Any other code, including null, sets an empty
		// title, which also clears text left over from a recycled row.
		String doctorlevel = TurnDeptype(mRegDoctorResponses.get(position).getEmpJobtitle());
		holder.doctor_title_tv.setText(doctorlevel);
		holder.department_name_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(position).getEmpDeptName()));
		holder.doctor_photo_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

		return convertView;
	}

	private void LoadOptions()
	{
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.showImageOnFail(R.drawable.dochead_default)
				.displayer(new CircleBitmapDisplayer())
				.build();
	}
	static class ViewHolder
	{
		public TextView doctor_name_tv;
		public TextView hospital_name_tv;
		public TextView doctor_title_tv;
		public TextView department_name_tv;
		public TextView expert_tv;
		public ImageView doctor_photo_iv;
	}
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so every instance of this listener class shares one record of faded-in URIs. The
		 * synchronized wrapper keeps adds and lookups from different threads from interleaving.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap means nothing loaded, so nothing is animated. The view is cast to
			// ImageView, so this listener fits only ImageView targets. When a second row shows the
			// same URI, it appears without a fade.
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
	/* 职称代码转为显示文字，未知代码返回空串 */
	private String TurnDeptype(String deptype){
		String strDeptype="";
		if(deptype!=null){
			// A string switch compares with equals, so only exact matches count: "01" falls
			// through to the empty default.
			switch (deptype){

				case "1":
					strDeptype="普通"	;
					break;
				case "3":
					strDeptype="专家"	;
					break;
				case "5":
					strDeptype="特需"	;
					break;

			}
		}

		return strDeptype;
	}

}
