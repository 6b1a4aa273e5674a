/*
 * Fills list rows with hospital entries. getView inflates the given row layout only when no
 * recycled view is supplied, keeps its five child views in a ViewHolder stored as the view's tag,
 * and then writes distance, name, address, level and picture for the row's LocationHosRes.
 * Pictures go through the shared Universal Image Loader singleton with the options built in
 * LoadOptions. AnimateFirstDisplayListener fades an image in only the first time its URI finishes
 * loading. The isYgt flag, fixed at construction, picks which name field the rows show.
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
import com.veltania.Entity.LocationHosRes;
import com.veltania.activity.R;
import com.veltania.tools.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LocHospitalListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private int mLayoutResourceID;
    private List<LocationHosRes> mLocationHosRes;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private DisplayImageOptions options;
    /**
     * Set only by the four-argument constructor; when true, rows show getYgt_name in place of
     * getHospital_name.
     */
    private boolean isYgt = false;

    /**
     * Starts with an empty list.
     */
    public LocHospitalListAdapter(Context context, int layoutResourceID){
        mContext = context;
        mLayoutResourceID = layoutResourceID;
        mLocationHosRes = new LinkedList<LocationHosRes>();
        mInflater = LayoutInflater.from(mContext);
        // Every constructor ends here, so options is built before getView can pass it to
        // displayImage.
        LoadOptions();
    }

    public LocHospitalListAdapter(Context context, int layoutResourceID, List<LocationHosRes> mList) {
        mContext = context;
        mLayoutResourceID = layoutResourceID;
        // Keeps the caller's list itself, so it must not be null, because getCount calls size on
        // it. Later changes to that list appear after notifyDataSetChanged.
        mLocationHosRes = mList;
        mInflater = LayoutInflater.from(mContext);
        LoadOptions();
    }

    public LocHospitalListAdapter(Context context, int layoutResourceID, List<LocationHosRes> mList,boolean isYgt) {
        mContext = context;
        mLayoutResourceID = layoutResourceID;
        mLocationHosRes = mList;
        mInflater = LayoutInflater.from(mContext);
        this.isYgt = isYgt;
        LoadOptions();
    }

    @Override
    public int getCount() {
        return mLocationHosRes.size();
    }

    @Override
    public Object getItem(int position) {
        return mLocationHosRes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder=null;

        // A null view means there is no recycled row, so the layout is inflated and the lookups
        // are cached once. Otherwise the holder comes from the tag, which assumes every recycled
        // view was built by this adapter with the same layout.
        if(view == null){
            view = mInflater.inflate(mLayoutResourceID,null);
            holder = new ViewHolder();

            holder.name_tv = (TextView)view.findViewById(R.id.hospital_name_tv);
            holder.address_tv = (TextView)view.findViewById(R.id.hospital_address_tv);
            holder.picture = view.findViewById(R.id.hospital_photo_iv);
            holder.type = view.findViewById(R.id.hospital_type_tv);
            holder.distance_tv = view.findViewById(R.id.distance_tv);

            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }


        // A row without a distance clears the text, because a recycled view may still show the
        // previous row's value. A present distance is shown with a leading '<'.
        if(mLocationHosRes.get(i).getDistance() != null){
            holder.distance_tv.setText("<"+ Global.getInstance().Turnnull(mLocationHosRes.get(i).getDistance()));
        }else {
            holder.distance_tv.setText("");
        }

        if(isYgt){
            holder.name_tv.setText(Global.getInstance().Turnnulls(mLocationHosRes.get(i).getYgt_name()));
        }else {
            holder.name_tv.setText(Global.getInstance().Turnnulls(mLocationHosRes.get(i).getHospital_name()));
        }
        holder.address_tv.setText(Global.getInstance().Turnnulls(mLocationHosRes.get(i).getHospital_address()));
        holder.picture.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.type.setText(Tools.Hospital_level(Global.getInstance().Turnnull(mLocationHosRes.get(i).getHospital_level())));
        // With no picture URL, the pending load for this ImageView is cancelled before the
        // drawable is cleared. This stops a load started for an earlier row on the same recycled
        // view from landing after the clear.
        if(mLocationHosRes.get(i).getHospital_picture() != null){
            imageLoader.displayImage(mLocationHosRes.get(i).getHospital_picture(),holder.picture, options, animateFirstListener);
        }else {
            imageLoader.cancelDisplayTask(holder.picture);
            holder.picture.setImageDrawable(null);
        }

        return view;
    }

    static class ViewHolder{
        private TextView name_tv;
        private TextView address_tv;
        private TextView type;
        private ImageView picture;
        private TextView distance_tv;
    }

    private String TurnDate(String a){
        Date date=new Date();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        try {
            date=df.parse(a);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat df1 = new SimpleDateFormat("yyyyMMdd");
        return df1.format(date);
    }

    /**
     * Caches decoded images in memory and on disk. SimpleBitmapDisplayer sets the bitmap with no
     * animation, which leaves the fade to animateFirstListener.
     */
    private void LoadOptions(){
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record of already-faded URIs is shared by every adapter instance and
         * lives as long as the class. The synchronized wrapper guards concurrent adds, and the
         * list only ever grows.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A load that yields no bitmap is skipped. Otherwise the 500 ms fade runs only the
            // first time a URI completes, so scrolling back to a row shows its image without
            // animating again.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                if (!displayedImages.contains(imageUri)) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
