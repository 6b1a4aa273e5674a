/*
 * Binds registration doctor records to rows showing name, hospital, department, a department-type
 * label, expertise and a round photo. getView reuses rows through a ViewHolder in the view tag and
 * substitutes fixed placeholder texts when the name or expertise is missing. Photos load through
 * the shared ImageLoader with options from LoadOptions. Each bind first resets the image to the
 * default head, so a recycled row does not show the previous doctor while loading. A static
 * listener fades each photo URI in only on its first display.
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
 * @className: DoctorListAdapter
 * @packageName: com.veltania.adapter
 * @description: 医生列表adapter
 */
public class DoctorListAdapter extends BaseAdapter {

    /**
     * Shared ImageLoader singleton; it must be configured elsewhere before displayImage is called.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<RegDoctorResponse> mRegDoctorResponses;
    private LayoutInflater mInflater;
    private Context mContext;
    private int mLayoutResourceID;
    /**
     * Built by LoadOptions, which both constructors call.
     */
    private DisplayImageOptions options;//头像操作
    private ImageLoadingListener animateFirstListener = new DoctorListAdapter.AnimateFirstDisplayListener();
    /**
     * This constructor starts with an empty list.
     */
    public DoctorListAdapter(Context context, int layoutResourceId) {
        mContext = context;
        mLayoutResourceID = layoutResourceId;
        // Starts with an empty list so getCount returns 0 for an adapter built without data.
        mRegDoctorResponses = new LinkedList<RegDoctorResponse>();
        mInflater = LayoutInflater.from(mContext);
        LoadOptions();

    }

    public DoctorListAdapter(Context context, int layoutResourceId,List<RegDoctorResponse> list) {
        mContext = context;
        mLayoutResourceID = layoutResourceId;
        mRegDoctorResponses = list;
        mInflater = LayoutInflater.from(mContext);
        LoadOptions();
    }

    @Override
    public int getCount() {
        return mRegDoctorResponses.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id and changes when records move.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing view is inflated and searched; recycled rows take their holder from the
        // tag.
        if (view == null) {
            view = mInflater.inflate(mLayoutResourceID, null);
            holder = new ViewHolder();
            holder.doctor_name_tv = (TextView) view.findViewById(R.id.doctor_name_tv);
            holder.hospital_name_tv = (TextView) view.findViewById(R.id.hospital_name_tv);
            holder.doctor_title_tv = (TextView) view.findViewById(R.id.doctor_title_tv);
            holder.department_name_tv = (TextView) view.findViewById(R.id.department_name_tv);
            holder.expert_tv = (TextView) view.findViewById(R.id.expert_tv);
            holder.doctor_photo_iv = (ImageView) view.findViewById(R.id.doctor_photo_iv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null, empty or literal "null" name is replaced by the generic label 医生.
        if(mRegDoctorResponses.get(position).getDoctor_name()==null ||
                "".equals(mRegDoctorResponses.get(position).getDoctor_name()) ||
                "null".equals(mRegDoctorResponses.get(position).getDoctor_name())){
            holder.doctor_name_tv.setText("医生");
        }else{
            holder.doctor_name_tv.setText(Global.getInstance().Turnnulls(mRegDoctorResponses.get(position).getDoctor_name()));
        }

        holder.hospital_name_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(position).getHospital_name()));
        // The title view shows the department-type label from TurnDeptype, not a personal title.
        holder.doctor_title_tv.setText(TurnDeptype(mRegDoctorResponses.get(position).getDepartment_type()));
        holder.department_name_tv.setText(Global.getInstance().Turnnull(mRegDoctorResponses.get(position).getDepartment_name()));
        holder.doctor_photo_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The default head is set before any load, so a recycled row never keeps another doctor's
        // photo while the new one loads.
        holder.doctor_photo_iv.setImageResource(R.drawable.dochead_default);
        if(!(mRegDoctorResponses.get(position).getDoctor_photo() == null)) {
            holder.doctor_photo_iv.refreshDrawableState();
            // The photo URL is loaded into the view; if the load fails, the options show the
            // default head.
            imageLoader.displayImage(mRegDoctorResponses.get(position).getDoctor_photo(), holder.doctor_photo_iv, options, animateFirstListener);
        } else {
            // With no photo URL, any pending load for this recycled view is cancelled so it cannot
            // replace the default head afterwards.
            imageLoader.cancelDisplayTask(holder.doctor_photo_iv);
        }
        // Expertise that is null or "" shows 暂未提供相关信息 instead.
        if (!(mRegDoctorResponses.get(position).getDoctor_be_good_at()==null) &&
                !"".equals(mRegDoctorResponses.get(position).getDoctor_be_good_at())) {
            holder.expert_tv.setText(mRegDoctorResponses.get(position).getDoctor_be_good_at());
        }else{
            holder.expert_tv.setText("暂未提供相关信息");
        }
        return view;
    }

    /**
     * Caches the six view lookups for one inflated row.
     */
    static class ViewHolder {
        public TextView doctor_name_tv;
        public TextView hospital_name_tv;
        public TextView doctor_title_tv;
        public TextView department_name_tv;
        public TextView expert_tv;//擅长
        public ImageView doctor_photo_iv;
    }

    private void LoadOptions() {
        // Memory caching is off but disc caching is on, failed loads show the default head, and
        // CircleBitmapDisplayer draws the image round.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .showImageOnFail(R.drawable.dochead_default)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * Maps department-type codes to labels: "1" gives 普通, "3" gives 专家 and "5" gives 特需. Any other
     * code, such as "2", or a null code gives "".
     */
    private String TurnDeptype(String deptype){
        if(deptype!=null){
            switch (deptype){
                case "1":
                    return "普通";
                case "3":
                    return "专家";
                case "5":
                    return "特需";
                default:break;
            }
        }

        return "";
    }

    /**
     * Fades a photo in on the first completed load of its URI; later loads of that URI show
     * without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static to this nested class, so it is shared by all DoctorListAdapter instances but
         * separate from DeathListAdapter's list. A URI already faded in there still fades in here.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Failed loads pass no bitmap; they are skipped and not recorded, so a later success
            // can still animate.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // Fades in over 500 ms, then records the URI so later displays of it appear at
                    // once.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
