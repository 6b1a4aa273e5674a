/*
 * Backs a list of heart-rate check results, one row per SHCheckResponse, showing the rate with a
 * bpm suffix and the creation time. A row is colored pink when its heart flag is "1" and black
 * otherwise. All three views are recolored on each bind so recycled rows do not keep a previous
 * color. The list comes only from the three-argument constructor, and getCount and getView index
 * it directly.
 */
package com.veltania.adapter.BraceletSH;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.BraceletSH.SHCheckResponse;
import com.veltania.Entity.BraceletSH.SHDeviceResponse;
import com.veltania.activity.R;

import java.util.List;

public class SHHeartitemAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    /**
     * Holds the caller's list reference, so changes to that list appear in the rows after the list
     * view refreshes.
     */
    private List<SHCheckResponse> shCheckResponses;

    private DataControlDelegate mDelegate;

    public interface DataControlDelegate {
        void UnBind(SHDeviceResponse mShDeviceResposne);

        void Monitor(SHDeviceResponse mShDeviceResposne);
    }

    public SHHeartitemAdapter(Context context , int resourceId) {
        this.mContext = context;
        this.mLayoutResourceID = resourceId;
        this.mInflater = LayoutInflater.from(context);
    }

    public SHHeartitemAdapter(Context context , int resourceId , List<SHCheckResponse> shCheckResponses) {
        this.mContext = context;
        this.mLayoutResourceID = resourceId;
        this.shCheckResponses = shCheckResponses;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shCheckResponses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index rather than the record at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the row layout's root layout params are not applied
            // from the list.
            convertView = mInflater.inflate(mLayoutResourceID, null);
            mViewHolder = new ViewHolder();
            mViewHolder.heart = (TextView) convertView.findViewById(R.id.tv_heart);
            mViewHolder.time = (TextView) convertView.findViewById(R.id.time_tv);
            // tv gets no text here; only its color tracks the record.
            mViewHolder.tv = (TextView) convertView.findViewById(R.id.tv);

            // The holder rides in the tag so recycled rows skip these lookups.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        //根据是否正常来改变文本的颜色
        if(shCheckResponses.get(position).getIsheartNormal() != null && shCheckResponses.get(position).getIsheartNormal().equals("1")) {
            mViewHolder.heart.setTextColor(mContext.getResources().getColor(R.color.pink2));
            mViewHolder.time.setTextColor(mContext.getResources().getColor(R.color.pink2));
            mViewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.pink2));
        } else {
            // A null flag or any value other than "1" comes here, resetting all three views
            // because a recycled row may still be pink.
            mViewHolder.heart.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
            mViewHolder.time.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
            mViewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        }

        // The rate goes through Turnnulls before " bpm" is appended, while the time below uses
        // Turnnull.
        mViewHolder.heart.setText(Global.getInstance().Turnnulls(shCheckResponses.get(position).getHeartrate()) + "bpm");
        mViewHolder.time.setText(Global.getInstance().Turnnull(shCheckResponses.get(position).getCreateTime()));

        return convertView;
    }

    public void setDataControlDelegate(DataControlDelegate delegate) {
        this.mDelegate = delegate;
    }


    /**
     * Caches the three text views of one inflated row.
     */
    static class ViewHolder {
        public TextView heart;
        public TextView time;
        public TextView tv;
    }
}
