/*
 * Binds a list of doctor records into list rows inflated from a caller-chosen layout, filling
 * three text fields and loading a photo over the network with Universal Image Loader. Rows are
 * recycled through a ViewHolder kept as each view's tag, so the findViewById lookups run once per
 * inflated row. A static listener fades each photo URI in on its first successful load, and that
 * record is shared by every instance of this adapter. Only the three-argument constructor stores a
 * list and builds the display options; the two-argument one sets neither.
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

/**
 * 推荐医生的adapter
 */
public class DoctorRecommendAdapter extends BaseAdapter {

    private Context mContext;
    private List<RegDoctorResponse> mRegDoctorResponses;
    private int mLayoutResourceID;
    /**
     * The library's process-wide singleton, shared with every other user of ImageLoader in the
     * app.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built by LoadOptions, which only the three-argument constructor calls; otherwise it stays
     * null.
     */
    private DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private LayoutInflater mInflater;


    public DoctorRecommendAdapter(Context mContext, int mLayoutResourceID) {
        super();
        this.mContext = mContext;
        this.mLayoutResourceID = mLayoutResourceID;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * The list reference is kept as given, so later changes to that list appear after
     * notifyDataSetChanged.
     */
    public DoctorRecommendAdapter(Context mContext, int mLayoutResourceID, List<RegDoctorResponse> mRegDoctorResponses) {
        super();
        this.mContext = mContext;
        this.mLayoutResourceID = mLayoutResourceID;
        this.mRegDoctorResponses = mRegDoctorResponses;
        mInflater = LayoutInflater.from(mContext);
        LoadOptions();
    }

    @Override
    public int getCount() {
        return mRegDoctorResponses.size();
    }

    @Override
    public RegDoctorResponse getItem(int position) {
        return mRegDoctorResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id does not follow its item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 用于记录每个item的数据
        ViewHolder holder = null;
        if (convertView == null) {
            // A null parent is passed, so the row is not attached here; the ListView attaches the
            // returned view itself.
            convertView = mInflater.inflate(mLayoutResourceID, null);
            holder = new ViewHolder();
            // 找出view对应的id值
            holder.doctor_name_tv = (TextView) convertView.findViewById(R.id.doctor_name_tv);
            holder.department_name_tv = (TextView) convertView.findViewById(R.id.department_name_tv);
            holder.zc_tv = (TextView) convertView.findViewById(R.id.zc_tv);
            holder.doctor_photo_iv = (ImageView) convertView.findViewById(R.id.doctor_photo_iv);
            // 设置标志
            convertView.setTag(holder);

        } else {
            // A recycled row already carries its holder, so only the data binding below runs.
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rebound on each call, since a recycled row still shows the previous
        // item's values.
        holder.doctor_name_tv.setText(Global.getInstance().Turnnulls(mRegDoctorResponses.get(position).getDoctor_name()));
        holder.department_name_tv.setText(Global.getInstance().Turnnulls(mRegDoctorResponses.get(position).getDepartment_name()));
        holder.zc_tv.setText(Global.getInstance().Turnnulls(mRegDoctorResponses.get(position).getDoctor_title()));
        // 显示图片
        holder.doctor_photo_iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // Passes the options from LoadOptions, which turn off memory and disk caching and use
        // CircleBitmapDisplayer, plus the fade-in listener.
        imageLoader.displayImage(mRegDoctorResponses.get(position).getDoctor_photo(), holder.doctor_photo_iv, options, animateFirstListener); // 异步加载网络图片

        return convertView;
    }


    static class ViewHolder {
        public TextView doctor_name_tv;
        public TextView department_name_tv;
        public TextView zc_tv;
        public ImageView doctor_photo_iv;
    }

    /**
     * Fades a photo in only the first time its URI finishes loading; later loads of the same URI
     * show without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record of shown URIs is shared by all adapters and only grows; the
         * synchronized wrapper guards each add and contains call, and contains is a linear scan.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A load that yields no bitmap gets no animation and is not recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // For example, a URI seen for the first time fades in over 500 ms and is then
                    // recorded, so when the row scrolls back the photo appears without fading.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /***
     * 加载图片配置
     */
    private void LoadOptions() {
        // 显示图片的配置
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false) // 关闭内存缓存
                .cacheOnDisc(false) // 关闭sdcard缓存
                .cacheOnDisk(false) // 关闭硬盘的缓存
                .displayer(new CircleBitmapDisplayer()) // 圆形显示
                .build();
    }


}
