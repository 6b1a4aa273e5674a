/*
 * Binds payment-order records to ListView rows, showing a date, three fee amounts, order type,
 * order number, total, status and a prompt message. getView caches the row's child views in a
 * ViewHolder on first inflation and reads them back from the tag for recycled rows. Each fee
 * amount gets a unit suffix only when present. The detail label is hidden for one order type, and
 * the status text is colored by status code. A delegate interface declares a callback that takes a
 * whole order record.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.YWOrderInfoResponse;
import com.veltania.activity.R;
import com.veltania.tools.CircleBitmapDisplayer;
import com.veltania.tools.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TreatmentPayDetailAdapter extends BaseAdapter
{

	private Context context;
	private LayoutInflater mInflater;
	private DataControlDelegate mDelegate = null;
	private int mLayoutResourceID;
	/**
	 * Stays null when the two-argument constructor is used. getCount guards this and reports zero
	 * rows, and a ListView with zero rows requests neither getItem nor getView.
	 */
	private List<YWOrderInfoResponse> mYWOrderInfoResponse;

	private DisplayImageOptions options;
	protected ImageLoader imageLoader=ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener=new AnimateFirstDisplayListener();
	public TreatmentPayDetailAdapter(Context context, int Resource)
	{

		mLayoutResourceID = Resource;
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}
	public TreatmentPayDetailAdapter(Context context, int Resource, List<YWOrderInfoResponse> ywOrderInfoResponse)
	{

		this.context = context;
		mLayoutResourceID = Resource;
		mYWOrderInfoResponse = ywOrderInfoResponse;
		mInflater = LayoutInflater.from(context);
		LoadOptions();

	}
	@Override
	public int getCount() {
		return mYWOrderInfoResponse == null ? 0 : mYWOrderInfoResponse.size() ;
	}

	@Override
	public Object getItem(int position) {
		return mYWOrderInfoResponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/* 设置listview */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		ViewHolder holder=null;
		// With no recycled row, a new one is inflated and every child view is looked up once into
		// the holder. Recycled rows reuse the holder stored in their tag.
		if(convertView==null)
		{
			convertView = mInflater.inflate(mLayoutResourceID, null);
			holder=new ViewHolder();
			holder.patient_name_tv=(TextView)convertView.findViewById(R.id.patient_name_tv);
			holder.pay_status_tv=(TextView)convertView.findViewById(R.id.pay_status_tv);
			holder.detail_tv=(TextView)convertView.findViewById(R.id.detail_tv);
			holder.order_no_tv=(TextView)convertView.findViewById(R.id.order_no_tv);
			holder.zje_tv=(TextView)convertView.findViewById(R.id.zje_tv);
			holder.bill_type_tv=(TextView)convertView.findViewById(R.id.bill_type_tv);
			holder.ll_checkdetail=(LinearLayout)convertView.findViewById(R.id.ll_checkdetail);
			holder.bill_tipmsg_tv=(TextView)convertView.findViewById(R.id.bill_tipmsg_tv);
			holder.treatmentpay_ybje=(TextView)convertView.findViewById(R.id.treatmentpay_ybje);
			holder.treatmentpay_zfje1_tv=(TextView)convertView.findViewById(R.id.treatmentpay_zfje1_tv);
			holder.treatmentpay_zfje2_tv=(TextView)convertView.findViewById(R.id.treatmentpay_zfje2_tv);
			holder.jzrq=(TextView)convertView.findViewById(R.id.jzrq);
			holder.treatmentpay_jsrq_tv=(TextView)convertView.findViewById(R.id.treatmentpay_jsrq_tv);
			holder.treatmentpay_znj_tv =(TextView)convertView.findViewById(R.id.treatmentpay_znj_tv);
			holder.treatmentpay_jsrq_ll=(LinearLayout)convertView.findViewById(R.id.treatmentpay_jsrq_ll);
			holder.treatmentpay_znj_ll=(LinearLayout)convertView.findViewById(R.id.treatmentpay_znj_ll);

			convertView.setTag(holder);
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
		holder.jzrq.setText(Global.getInstance().TurnDate(mYWOrderInfoResponse.get(position).getCjsj()));
		// All three fee fields follow one rule. A non-null, non-empty value is shown with the 元
		// suffix, so "15.00" becomes "15.00元". A null or empty value skips the suffix and shows
		// only what Turnnulls returns for it.
		if (mYWOrderInfoResponse.get(position).getFee_ybamt() != null &&!"".equals(mYWOrderInfoResponse.get(position).getFee_ybamt())) {
			holder.treatmentpay_ybje.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getFee_ybamt()) + "元");
		} else{
			holder.treatmentpay_ybje.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getFee_ybamt()));
		}
		if (mYWOrderInfoResponse.get(position).getFee_self_amt() != null&&!"".equals(mYWOrderInfoResponse.get(position).getFee_self_amt())) {
			holder.treatmentpay_zfje1_tv.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getFee_self_amt()) + "元");
		} else{
			holder.treatmentpay_zfje1_tv.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getFee_self_amt()));

		}
		if (mYWOrderInfoResponse.get(position).getFee_zfamt() != null&&!"".equals(mYWOrderInfoResponse.get(position).getFee_zfamt())) {
			holder.treatmentpay_zfje2_tv.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getFee_zfamt()) + "元");
		} else {
			holder.treatmentpay_zfje2_tv.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getFee_zfamt()));
		}
		holder.patient_name_tv.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getOrder_name()));
		holder.bill_type_tv.setText(Tools.Oreder_type(mYWOrderInfoResponse.get(position).getOrder_type()));
		// Only the exact type code "00" hides the detail label; null or any other code shows it.
		// Both branches set visibility because a recycled row keeps whatever state it had for its
		// previous position.
		if (mYWOrderInfoResponse.get(position).getOrder_type()!=null&&mYWOrderInfoResponse.get(position).getOrder_type().equals("00"))
		{
			holder.detail_tv.setVisibility(View.GONE);
		}else
		{
			holder.detail_tv.setVisibility(View.VISIBLE);
		}

		holder.order_no_tv.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getOrder_no()));
		// Unlike the fee fields, the total always gets the suffix, so an empty total shows just 元.
		holder.zje_tv.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getTotal())+"元");
		holder.pay_status_tv.setText(Tools.DDZT(mYWOrderInfoResponse.get(position).getStatus()));

		// Any non-null status other than "02" is drawn orange; "02" and null are drawn grey.
		// Setting a color on every bind keeps a recycled row from carrying the previous order's
		// color.
		if (mYWOrderInfoResponse.get(position).getStatus()!=null&&!mYWOrderInfoResponse.get(position).getStatus().equals("02"))
		{
			holder.pay_status_tv.setTextColor(context.getResources().getColor(R.color.txt_orange));
		}else
		{
			holder.pay_status_tv.setTextColor(context.getResources().getColor(R.color.text_color_grey));
		}

		holder.bill_tipmsg_tv.setText(Global.getInstance().Turnnulls(mYWOrderInfoResponse.get(position).getPrompt_msg()));


		return convertView;
	}
	private void LoadOptions()
	{
		// Enables both memory and disk caching for images shown with these options, drawn through
		// CircleBitmapDisplayer. Only the three-argument constructor builds them.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer())
				.build();
	}



	static class ViewHolder
	{
		public TextView patient_name_tv;
		public TextView pay_status_tv;
		public TextView detail_tv;
		public TextView order_no_tv;
		public TextView zje_tv;
		public TextView bill_type_tv;
		public LinearLayout ll_checkdetail;
		public TextView bill_tipmsg_tv;
		public TextView treatmentpay_ybje;
		public TextView treatmentpay_zfje1_tv;
		public TextView treatmentpay_zfje2_tv;
		public TextView jzrq;
		public TextView treatmentpay_jsrq_tv;
		public TextView treatmentpay_znj_tv;
		public LinearLayout treatmentpay_jsrq_ll;
		public LinearLayout treatmentpay_znj_ll;



	}
	public void setDataControlDelegate(DataControlDelegate delegate) {
		this.mDelegate = delegate;
	}


	/**
	 * Callback contract for the host, taking a whole order record rather than a position. It is
	 * stored through setDataControlDelegate and is null until set.
	 */
	public interface DataControlDelegate {
		public void payOnclick(YWOrderInfoResponse ywOrderInfoResponse);

	}
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Shared statically by every instance of this listener class. URIs are only added, so each
		 * URI fades in at most once while the class stays loaded.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap skips the fade. The view is cast to ImageView, so this listener fits
			// only ImageView targets. The 500 ms fade runs only for a URI not yet recorded.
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
}
