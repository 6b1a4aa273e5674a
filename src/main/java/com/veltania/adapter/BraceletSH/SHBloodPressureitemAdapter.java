/*
 * Backs a list of blood-pressure check results, one row per SHCheckResponse, showing systolic over
 * diastolic pressure and the creation time. A row turns pink when its pressure flag equals "1" and
 * black otherwise. All four text views are recolored on every bind, so recycled rows never keep an
 * old color. The list comes only from the three-argument constructor, and getCount and getView
 * index it in place.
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

public class SHBloodPressureitemAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    /**
     * Holds the caller's list reference rather than a copy, so changes made to that list reach the
     * rows once the list view refreshes.
     */
    private List<SHCheckResponse> shCheckResponses;

    private DataControlDelegate mDelegate;

    public interface DataControlDelegate {
        void UnBind(SHDeviceResponse mShDeviceResposne);

        void Monitor(SHDeviceResponse mShDeviceResposne);
    }

    public SHBloodPressureitemAdapter(Context context, int resourceId) {
        this.mContext = context;
        this.mLayoutResourceID = resourceId;
        this.mInflater = LayoutInflater.from(context);
    }

    public SHBloodPressureitemAdapter(Context context, int resourceId, List<SHCheckResponse> shCheckResponses) {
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
        // Returns the position index, not the SHCheckResponse at that position.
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
            // Inflated without a parent, so the root layout params of the row layout are not
            // applied from the list.
            convertView = mInflater.inflate(mLayoutResourceID, null);
            mViewHolder = new ViewHolder();
            mViewHolder.tv_sbp = (TextView) convertView.findViewById(R.id.tv_sbp);
            mViewHolder.tv_dbp = (TextView) convertView.findViewById(R.id.tv_dbp);
            mViewHolder.time = (TextView) convertView.findViewById(R.id.time_tv);
            // tv never receives text here; only its color follows the record.
            mViewHolder.tv = (TextView) convertView.findViewById(R.id.tv);

            // The tag carries the holder so a recycled row reuses these lookups.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        //根据是否正常来改变文本的颜色
        if(shCheckResponses.get(position).getIsPressureNormal() != null && shCheckResponses.get(position).getIsPressureNormal().equals("1")) {
            mViewHolder.tv_sbp.setTextColor(mContext.getResources().getColor(R.color.pink2));
            mViewHolder.time.setTextColor(mContext.getResources().getColor(R.color.pink2));
            mViewHolder.tv_dbp.setTextColor(mContext.getResources().getColor(R.color.pink2));
            mViewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.pink2));
        } else {
            // A null flag or any value other than "1" lands here, and every view is reset because
            // a recycled row may still be pink from its previous record.
            mViewHolder.tv_sbp.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
            mViewHolder.time.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
            mViewHolder.tv_dbp.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
            mViewHolder.tv.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        }

        // The trailing " /" makes the two views read as sdp / dbp side by side. The numbers pass
        // through Turnnulls, while the time below uses Turnnull.
        mViewHolder.tv_sbp.setText(Global.getInstance().Turnnulls(shCheckResponses.get(position).getSdp()) + " /");
        mViewHolder.tv_dbp.setText(Global.getInstance().Turnnulls(shCheckResponses.get(position).getDbp()));
        mViewHolder.time.setText(Global.getInstance().Turnnull(shCheckResponses.get(position).getCreateTime()));

        return convertView;
    }

    public void setDataControlDelegate(DataControlDelegate delegate) {
        this.mDelegate = delegate;
    }


    /**
     * Caches the four text views of one inflated row.
     */
    static class ViewHolder {
        public TextView tv_sbp;
        public TextView tv_dbp;
        public TextView time;
        public TextView tv;
    }
}
