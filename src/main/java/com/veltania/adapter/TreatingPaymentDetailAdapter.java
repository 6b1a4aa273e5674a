/*
 * Binds order-detail line items to ListView rows, showing item name, unit price, quantity and a
 * line total. getView follows the ViewHolder pattern: it inflates a row and caches its text views
 * only when no recycled view is supplied. Prices pass through Global's conversion and get a
 * currency sign only when non-empty. The total is parsed as a number and formatted to two
 * decimals.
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
import com.veltania.Entity.OrderDetailResponse;
import com.veltania.activity.R;
import com.veltania.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TreatingPaymentDetailAdapter extends BaseAdapter
{

	private Context context;
	private LayoutInflater mInflater;
	private DataControlDelegate mDelegate = null;
	private int mLayoutResourceID;
	private List<OrderDetailResponse> mOrderDetailResponse;

	private DisplayImageOptions options;
	protected ImageLoader imageLoader=ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener=new AnimateFirstDisplayListener();
	public TreatingPaymentDetailAdapter(Context context, int Resource)
	{

		mLayoutResourceID = Resource;
		// An empty list makes getCount return zero until data arrives through the other
		// constructor.
		mOrderDetailResponse = new LinkedList<OrderDetailResponse>();
		mInflater = LayoutInflater.from(context);
		this.context = context;
	}
	public TreatingPaymentDetailAdapter(Context context, int Resource, List<OrderDetailResponse> orderDetailResponse)
	{


		mLayoutResourceID = Resource;
		mOrderDetailResponse = orderDetailResponse;
		mInflater = LayoutInflater.from(context);
		this.context = context;
		LoadOptions();

	}
	@Override
	public int getCount() {
		return mOrderDetailResponse.size() ;
	}

	@Override
	public Object getItem(int position) {
		return mOrderDetailResponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	/* 设置listview */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {


		ViewHolder holder=null;
		if(convertView==null)
		{
			convertView = mInflater.inflate(mLayoutResourceID, null);
			holder=new ViewHolder();
			holder.project_name_tv =(TextView)convertView.findViewById(R.id.project_name_tv);
			holder.feeprice_tv=(TextView)convertView.findViewById(R.id.feeprice_tv);
			holder.sum_tv =(TextView)convertView.findViewById(R.id.sum_tv);
			holder.feemoney_tv =(TextView)convertView.findViewById(R.id.feemoney_tv);

			convertView.setTag(holder);
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}
		// The pattern "0.00" forces exactly two fraction digits, so a total of "12.5" shows as
		// ￥12.50 and "3" shows as ￥3.00. The decimal separator follows the default locale.
		DecimalFormat myformat=new DecimalFormat("0.00");
		holder.project_name_tv.setText(Global.getInstance().Turnnulls(mOrderDetailResponse.get(position).getItem_name()));
		String price = Global.getInstance().Turnnulls(mOrderDetailResponse.get(position).getPrice());
		// An empty result from Turnnulls leaves the cell blank rather than showing a lone currency
		// sign. A non-empty price is shown as received, not reformatted, so "12.5" stays ￥12.5.
		holder.feeprice_tv.setText(price.isEmpty() ? "" : "￥" + price);
		holder.sum_tv.setText(Global.getInstance().Turnnulls(mOrderDetailResponse.get(position).getNumber()));
		// getTotal must hold a non-null numeric string. Float.parseFloat throws
		// NullPointerException for null and NumberFormatException for text such as "" or "abc".
		holder.feemoney_tv.setText("￥" + myformat.format(Float.parseFloat(mOrderDetailResponse.get(position).getTotal())));


		return convertView;
	}
	private void LoadOptions()
	{
		// Turns off both memory and disk caching for images displayed with these options, and
		// draws them through CircleBitmapDisplayer.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(false)
				.cacheOnDisk(false)
				.displayer(new CircleBitmapDisplayer())
				.build();
	}



	static class ViewHolder
	{
		public TextView project_name_tv;
		public TextView feeprice_tv;
		public TextView sum_tv;
		public TextView feemoney_tv;
	}
	public void setDataControlDelegate(DataControlDelegate delegate) {
		this.mDelegate = delegate;
	}


	/**
	 * Callback contract for the host screen, taking a row position as its argument. It is set
	 * through setDataControlDelegate and held in mDelegate, which stays null until then.
	 */
	public interface DataControlDelegate {
		public void checkoutdlg(int position);

	}
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and shared by every instance of this listener class. URIs are only ever added, so
		 * a URI that has faded in once is not faded again.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
