/*
 * Binds a list of death-certificate records to list rows, showing name, sex, death date, a
 * coloured status badge and a round photo. Tapping a row's go button opens
 * DeathCheckFragmentActivity for that record. getView reuses inflated rows through a ViewHolder
 * stored in the view tag, then rebinds each field from the record at the requested position.
 * Photos go through the shared ImageLoader with the options built by LoadOptions and a listener
 * that fades each URI in only on its first display. Only the three-argument constructor sets the
 * record list and the image options.
 */
package com.veltania.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.YiwuDoc.DeathlistResponse;
import com.veltania.KT_Activity.YiwuDoc.DeathCheckFragmentActivity;
import com.veltania.activity.R;
import com.veltania.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * @className: DeathListAdapter
 * @packageName: com.veltania.adapter
 * @description: (死亡证明list adapter)
 */
public class DeathListAdapter extends BaseAdapter{


    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Rows are read from this list by position. The caller's list is kept by reference, so the
     * caller's changes appear after notifyDataSetChanged.
     */
    private List<DeathlistResponse> mDeathlistResponse;
    /**
     * Layout inflated for each new row; it has to contain every id looked up in getView.
     */
    private int mLayoutResourceID;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Each adapter gets its own listener instance, but the set of already-shown URIs inside it is
     * static and shared.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public DeathListAdapter(Context context, int layoutResourceId) {
        mContext = context;
        mLayoutResourceID = layoutResourceId;
        mInflater = LayoutInflater.from(mContext);
    }

    public DeathListAdapter(Context context, int layoutResourceId,List<DeathlistResponse> list) {
        mContext = context;
        mLayoutResourceID = layoutResourceId;
        mDeathlistResponse = list;
        mInflater = LayoutInflater.from(mContext);
        LoadOptions();
    }

    @Override
    public int getCount() {
        // One row per record; the count follows the list size at the time the list view asks.
        return mDeathlistResponse.size();
    }

    @Override
    public Object getItem(int i) {
        return mDeathlistResponse.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever records are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a missing view is inflated and searched; a recycled view brings its holder in the
        // tag. Every field below is therefore rebound on each call, or the row would show the
        // previous record's values.
        if (view == null) {
            view = mInflater.inflate(mLayoutResourceID, null);
            holder = new ViewHolder();
            holder.name_tv = (TextView) view.findViewById(R.id.death_name_tv);
            holder.death_sex_tv = (TextView) view.findViewById(R.id.death_sex_tv);
            holder.status = (TextView) view.findViewById(R.id.death_status_tv);
            holder.picture = (ImageView) view.findViewById(R.id.death_photo_iv);
            holder.date = (TextView) view.findViewById(R.id.death_date_tv);
            holder.tv_go = (TextView) view.findViewById(R.id.tv_go);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.name_tv.setText(Global.getInstance().Turnnulls(mDeathlistResponse.get(position).getName()));
        // This status code also decides the badge text and colours set by status().
        String status= mDeathlistResponse.get(position).getStatus();//证明状态 1.待登记，2.待调查，3.待审核,4.已审核
        status(holder.status,status);
        // FIT_XY stretches the photo to fill the view without keeping its aspect ratio.
        holder.picture.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.death_sex_tv.setText(Global.getInstance().Turnnull(mDeathlistResponse.get(position).getSex()));
        holder.date.setText(Global.getInstance().TurnDate(mDeathlistResponse.get(position).getDeathDate()));

        // A new listener is set on every bind so that a recycled row opens the record now at this
        // position, not the one it showed before.
        holder.tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DeathCheckFragmentActivity.class);
                // The record id and its status code travel to the activity under the keys
                // "deathid" and "status".
                intent.putExtra("deathid",mDeathlistResponse.get(position).getId());
                intent.putExtra("status",mDeathlistResponse.get(position).getStatus());
                mContext.startActivity(intent);
            }
        });
        // With a null id no image load is started and the recycled row's image is cleared.
        if(mDeathlistResponse.get(position).getId()!=null) {
            imageLoader.displayImage(mDeathlistResponse.get(position).getId(), holder.picture,options, animateFirstListener);
        } else {
            imageLoader.cancelDisplayTask(holder.picture);
            holder.picture.setImageDrawable(null);
        }

        return view;
    }

    private String TurnDate(String date){
        Date d = new Date();
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        try {
            d = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(d);
    }

    /**
     * Maps a status code to a badge. For example, "3" sets the text 待审核 with blue text and a blue
     * border, and "4" sets 已审核 in green. Unknown codes fall to default and change nothing, so a
     * recycled row keeps its previous badge. A null code throws NullPointerException, as any
     * switch on a null String does.
     */
    private void status(TextView status,String text){
        switch (text){//证明状态 1.待登记，2.待调查，3.待审核,4.已审核
            case "1":
                status.setText("待登记");
                status.setTextColor(mContext.getResources().getColor(R.color.pink));
                status.setBackgroundResource(R.drawable.bg_pinkboder);
                break;
            case "2":
                status.setText("待调查");
                status.setTextColor(mContext.getResources().getColor(R.color.bg_orange));
                status.setBackgroundResource(R.drawable.bg_orangeboder2);
                break;
            case "3":
                status.setText("待审核");
                status.setTextColor(mContext.getResources().getColor(R.color.blue));
                status.setBackgroundResource(R.drawable.bg_blueboder2);
                break;
            case "4":
                status.setText("已审核");
                status.setTextColor(mContext.getResources().getColor(R.color.green));
                status.setBackgroundResource(R.drawable.bg_greenboder2);
                break;
            default:break;
        }
    }

    /**
     * Fades a photo in the first time its URI finishes loading, and shows later loads of the same
     * URI without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so one list is shared by every DeathListAdapter; the synchronized wrapper guards
         * each single add or contains call.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A load that produced no bitmap is neither animated nor recorded, so a later
            // successful load can still fade in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Example: the first completion for URI u fades in over 500 ms and records u. Any
                // later completion for u, in any row, shows at once.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }


    /**
     * Both memory and disk caching are off, so each display of a row fetches the image again;
     * CircleBitmapDisplayer draws the result.
     */
    private void LoadOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisc(false)
                .cacheOnDisk(false)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }


    /**
     * Caches the row's view lookups so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        private TextView name_tv,death_sex_tv,status, date,tv_go;
        private ImageView picture;
    }



}
