/*
 * Fills a list of payment rows from YWZF0010Response records and passes the chosen record to a
 * registered delegate when its pay button is tapped. A ListView calls getCount and getView. On
 * first use getView inflates the row layout given at construction and caches the row's views in a
 * ViewHolder stored as the view tag. On every bind it writes the record's fields into those views.
 * Taps are reported only after setDataControlDelegate has supplied a receiver; before that they do
 * nothing.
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
import com.veltania.Entity.YWZF0010Response;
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

public class TreatmentPayFragAdapter extends BaseAdapter {

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * The listener's displayedImages list is static, so every adapter instance shares the same
     * record of URIs already shown.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * The first constructor keeps the caller's list object itself, not a copy, so later changes to
     * that list appear after notifyDataSetChanged; the second constructor starts from its own
     * empty LinkedList.
     */
    private List<YWZF0010Response> mYWZF0010Response;
    private int mLayoutResourceID;//ItemId
    private LayoutInflater mInflater;//布局填充器
    /**
     * Stays null until setDataControlDelegate is called; each tap checks it before calling.
     */
    private DataControlDelegate mDelegate;
    private Context context;

    public interface DataControlDelegate {
        void TreatmentPayDeail(YWZF0010Response yw);
    }

    //创建带数据的适配器
    public TreatmentPayFragAdapter(Context context, int layoutResourceID,
                                   List<YWZF0010Response> findbyorder) {
        this.context = context;
        mLayoutResourceID = layoutResourceID;
        this.mYWZF0010Response = findbyorder;
        mInflater = LayoutInflater.from(context);//将xml格式的布局转换成View
        // Only this constructor builds the display options; with the other constructor, options
        // stays null.
        LoadOptions();
    }

    //创建无数据的适配器
    public TreatmentPayFragAdapter(Context context, int layoutResourceID) {
        mLayoutResourceID = layoutResourceID;
        this.mYWZF0010Response = new LinkedList<YWZF0010Response>();
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    //返回集合数量
    @Override
    public int getCount() {
        return mYWZF0010Response.size();
    }

    //返回item实体
    @Override
    public Object getItem(int position) {
        return mYWZF0010Response.get(position);
    }

    //返回item索引
    @Override
    public long getItemId(int position) {
        return position;
    }

    //返回行视图
    @Override
    public View getView(final int position, View alternateView, ViewGroup parent) {
        ViewHolder holder = null;
        //创建一个视图
        if (alternateView == null) {
            // Inflation happens once per row view; the ViewHolder saved with setTag below lets
            // recycled views skip the findViewById lookups.
            alternateView = mInflater.inflate(mLayoutResourceID, null);//将xml格式的布局转换成View
            holder = new ViewHolder();

            holder.treatmentpayfrag_orderno = (TextView) alternateView.findViewById(R.id.treatmentpay_orderno);
            holder.treatmentpay_status = (TextView) alternateView.findViewById(R.id.treatmentpay_status);
            holder.treatmentpayfrag_mytime = (TextView) alternateView.findViewById(R.id.treatmentpay_schedule_date);
            holder.treatmentpay_outtime = (TextView) alternateView.findViewById(R.id.treatmentpay_outtime);
            holder.treatmentpayfrag_hospitalname = (TextView) alternateView.findViewById(R.id.treatmentpayfrag_hospitalname);
            holder.treatmentpayfrag_doctorname = (TextView) alternateView.findViewById(R.id.treatmentpayfrag_doctorname);
            holder.treatmentpayfrag_departmentname = (TextView) alternateView.findViewById(R.id.treatmentpayfrag_departmentname);
            holder.treatmentpayfrag_doctor_photo = (ImageView) alternateView.findViewById(R.id.treatmentpayfrag_doctor_photo);
            holder.treatmentpayfrag_pay = (TextView) alternateView.findViewById(R.id.treatmentpay_pay_btn);
            holder.treatmentpayfrag_sum_tv = (TextView) alternateView.findViewById(R.id.treatmentpayfrag_sum_tv);
            holder.tv_evluate = (TextView) alternateView.findViewById(R.id.tv_evluate);

            alternateView.setTag(holder);
        } else {
            //复用
            holder = (ViewHolder) alternateView.getTag();
        }

        holder.treatmentpayfrag_orderno.setText(Global.getInstance().Turnnulls(mYWZF0010Response.get(position).getJzlsh()));
        holder.treatmentpayfrag_hospitalname.setText(Global.getInstance().Turnnulls(mYWZF0010Response.get(position).getOrg_name()));
        // With no doctor name, the doctor line falls back to the department name from getKsmc,
        // which also fills the department line; a record with a null doctor and department "X"
        // shows "X" on both lines.
        if(mYWZF0010Response.get(position).getDoc_name()==null)
            holder.treatmentpayfrag_doctorname.setText(Global.getInstance().Turnnulls(mYWZF0010Response.get(position).getKsmc()));
        else
            holder.treatmentpayfrag_doctorname.setText(Global.getInstance().Turnnulls(mYWZF0010Response.get(position).getDoc_name()));
        holder.treatmentpayfrag_departmentname.setText(Global.getInstance().Turnnulls(mYWZF0010Response.get(position).getKsmc()));
        holder.treatmentpayfrag_sum_tv.setText("￥" + Global.getInstance().Turnnulls(mYWZF0010Response.get(position).getZfje()));
        // Each bind replaces the old listener, so a recycled row's button refers to the row's
        // current position rather than the position the row was built for.
        holder.treatmentpayfrag_pay.setOnClickListener(new View.OnClickListener() {//支付按钮
            @Override
            public void onClick(View v) {
                // The record is read again at tap time, so if the list changed after the bind, the
                // delegate gets whatever now sits at this position.
                if (mYWZF0010Response.get(position) != null) {
                    if (mDelegate != null) {
                        mDelegate.TreatmentPayDeail(mYWZF0010Response.get(position));
                    }
                }

            }
        });

        holder.treatmentpayfrag_mytime.setText(Global.getInstance().TurnDateMin(mYWZF0010Response.get(position).getJzrq()));
        return alternateView;
    }

    //初始化图片显示选项
    private void LoadOptions() {
        // Memory and disk caching are both off, and CircleBitmapDisplayer draws each loaded
        // bitmap.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(false)
                .cacheOnDisk(false)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    static class ViewHolder {
        public TextView treatmentpayfrag_orderno;
        public TextView treatmentpay_status;
        public TextView treatmentpayfrag_mytime;
        public TextView treatmentpay_outtime;
        public TextView treatmentpayfrag_hospitalname;
        public TextView treatmentpayfrag_doctorname;
        public TextView treatmentpayfrag_departmentname;
        public ImageView treatmentpayfrag_doctor_photo;
        public TextView treatmentpayfrag_pay;
        public TextView treatmentpayfrag_sum_tv;
        public TextView tv_evluate;
        public TextView treatmentpayfrag_jzlx;
        public TextView treatmentpayfrag_sum;
    }

    //设置数据处理代理
    public void setDataControlDelegate(
            DataControlDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Fades an image in over 500 ms, but only the first time its URI finishes loading. The list is
     * synchronized so that image-loading threads can share it, and it grows by one entry for each
     * distinct URI.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap is skipped without recording its URI, so the image can still fade in
            // on a later successful load.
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
