/*
 * Binds a list of RegDoctorResponse records to doctor cards in the list-adapter style. getView
 * inflates the row layout only for a new row, caches its child views in a ViewHolder kept as the
 * view's tag, then fills the name, department, title, hospital and speciality texts and hands the
 * photo URL to the Universal Image Loader singleton. The display options and the fade-in listener
 * are static, so every instance shares them, along with the record of which photo URIs have
 * already faded in. The RecyclerView overrides create no holder and report zero items, so the rows
 * here are built by getView alone.
 */
package com.veltania.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class GoodDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Layout inflated for each new row; it must contain the cardView, doctor_photo_iv,
     * doctor_name_tv, department_name_tv, doc_title_tv, doc_hospital_name and doc_goodat_tv ids
     * that getView looks up.
     */
    private int mLayoutResourceID;

    public interface OnItemClickListener {
        void onItemClick(View view, RegDoctorResponse regdoctorresponse, int position);
    }

    /**
     * The library's process-wide loader; it must be initialised with a configuration before
     * getView first calls displayImage.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private LayoutInflater mInflater;
    /**
     * One listener shared by all instances, so the first-display bookkeeping spans every adapter
     * of this class.
     */
    private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Static and assigned by LoadOptions, which both constructors call.
     */
    private static DisplayImageOptions options;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Records indexed by row position. With the three-argument constructor this is the caller's
     * own list object, so the caller's later changes are read on the next getView.
     */
    private List<RegDoctorResponse> regDoctorResponses;

    /**
     * Caches a row's child views, so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        public CardView cardView;
        public ImageView doctor_photo_iv;
        public TextView name;
        public TextView department_name_tv;
        public TextView doc_title_tv;
        public TextView doc_hospital_name;
        public TextView doc_goodat_tv;
    }

    /**
     * Starts with an empty doctor list.
     */
    public GoodDoctorAdapter(Context context, int layoutResourceID) {
        mLayoutResourceID = layoutResourceID;
        // getView calls get(position) once per field, and on a LinkedList each call walks from an
        // end of the list.
        this.regDoctorResponses = new LinkedList<RegDoctorResponse>();
        mInflater = LayoutInflater.from(context);
        // Replaces the shared static options with a new, identically configured instance.
        LoadOptions();
    }

    public GoodDoctorAdapter(Context context, int layoutResourceID, List<RegDoctorResponse> DoctorResponses) {
        mLayoutResourceID = layoutResourceID;
        this.regDoctorResponses = DoctorResponses;
        mInflater = LayoutInflater.from(context);
        LoadOptions();
    }

    public int getCount() {
        return regDoctorResponses.size();
    }

    public Object getItem(int position) {
        return regDoctorResponses.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id changes when records are inserted or removed
        // before it.
        return position;
    }

    /**
     * Rewrites every text and the photo for position, so a recycled row shows nothing of the
     * record it showed before.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            try {
                convertView = mInflater.inflate(mLayoutResourceID, null);
                holder = new ViewHolder();
                holder.cardView = (CardView)convertView.findViewById(R.id.cardView);
                holder.doctor_photo_iv = (ImageView)convertView.findViewById(R.id.doctor_photo_iv);
                holder.name = (TextView)convertView.findViewById(R.id.doctor_name_tv);
                holder.department_name_tv = (TextView)convertView.findViewById(R.id.department_name_tv);
                holder.doc_title_tv = (TextView)convertView.findViewById(R.id.doc_title_tv);
                holder.doc_hospital_name = (TextView)convertView.findViewById(R.id.doc_hospital_name);
                holder.doc_goodat_tv = (TextView)convertView.findViewById(R.id.doc_goodat_tv);
                convertView.setTag(holder);
            }catch (Exception e) {
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each field passes through Global's Turnnull before display, and the record is fetched
        // again for each one.
        holder.name.setText(Global.getInstance().Turnnull(regDoctorResponses.get(position).getDoctor_name()));
        holder.department_name_tv.setText(Global.getInstance().Turnnull(regDoctorResponses.get(position).getDepartment_name()));
        holder.doc_title_tv.setText(Global.getInstance().Turnnull(regDoctorResponses.get(position).getDoctor_general()));
        // The speciality line puts a fixed label in front of the value.
        holder.doc_goodat_tv.setText("擅长：" + Global.getInstance().Turnnull(regDoctorResponses.get(position).getDoctor_be_good_at()));
        holder.doc_hospital_name.setText(Global.getInstance().Turnnull(regDoctorResponses.get(position).getHospital_name()));
        // A null photo URL is passed to the loader as an empty URI, which cancels any pending load
        // for this view and shows the empty-URI image instead of a recycled row's drawable.
        if (regDoctorResponses.get(position).getDoctor_photo() != null) {
            holder.doctor_photo_iv.refreshDrawableState();
            imageLoader.displayImage(regDoctorResponses.get(position).getDoctor_photo(), holder.doctor_photo_iv, options, animateFirstListener);
        } else {
            imageLoader.displayImage(null, holder.doctor_photo_iv, options, animateFirstListener);
        }
        return convertView;
    }

    /**
     * Photos are cached in memory and on disk, head_s is shown for an empty or null URI, and
     * CircleBitmapDisplayer draws the bitmap.
     */
    private void LoadOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.head_s)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * Runs a 500 ms fade only the first time a URI finishes loading; later loads of that URI, in
     * any row or adapter instance, show without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static, so it lasts as long as the class is loaded; nothing here removes entries, so it
         * grows by one for each distinct URI that loads.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A failed load with a null bitmap is not recorded, so a later successful load of the
            // same URI still fades in.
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Returning 0 means a RecyclerView given this adapter lays out no rows.
     */
    @Override
    public int getItemCount() {
        return 0;
    }
}
