/*
 * Feeds a list view with abnormal readings, one row per SHAbnormalResponse, showing each record's
 * creation time and, depending on the flag given at construction, either a heart-rate text or a
 * blood-pressure text. The list and the flag are supplied only through the four-argument
 * constructor, and getCount and getView read them directly, so an adapter built with the
 * two-argument constructor has no list or flag for them to use. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.veltania.adapter.BraceletSH;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.BraceletSH.SHAbnormalResponse;
import com.veltania.Entity.BraceletSH.SHDeviceResponse;
import com.veltania.activity.R;

import java.util.List;

public class SHAbnormalitemAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    private List<SHAbnormalResponse> shAbnormalResponses;
    /**
     * Selects the result text: "1" shows heart rate and "2" shows systolic and diastolic pressure.
     * Any other value leaves the result text as the layout or an earlier row set it.
     */
    private String flag;

    private DataControlDelegate mDelegate;

    public interface DataControlDelegate {
        void UnBind(SHDeviceResponse mShDeviceResposne);

        void Monitor(SHDeviceResponse mShDeviceResposne);
    }

    public SHAbnormalitemAdapter(Context context , int resourceId) {
        this.mContext = context;
        this.mLayoutResourceID = resourceId;
        this.mInflater = LayoutInflater.from(context);
    }

    public SHAbnormalitemAdapter(Context context , int resourceId ,  List<SHAbnormalResponse> abnormals,String flag) {
        this.mContext = context;
        this.mLayoutResourceID = resourceId;
        this.shAbnormalResponses = abnormals;
        this.flag = flag;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shAbnormalResponses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the record, so callers wanting the data must
        // index the list themselves.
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
            // Inflated without a parent, so layout params declared on the row layout's root are
            // not applied from the list.
            convertView = mInflater.inflate(mLayoutResourceID, null);
            mViewHolder = new ViewHolder();
            mViewHolder.show_time = (TextView) convertView.findViewById(R.id.show_time);
            mViewHolder.show_result = (TextView) convertView.findViewById(R.id.show_result);

            // Storing the holder in the tag lets a recycled view skip the findViewById lookups.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.show_time.setText(shAbnormalResponses.get(position).getCreatetime());
        // The flag must be non-null here, since equals is called on it.
        if(flag.equals("1")) {
            mViewHolder.show_result.setText("心率：" + Global.getInstance().Turnnulls(shAbnormalResponses.get(position).getHeartRate()) + "bpm");
        } else if(flag.equals("2")) {
            // Systolic and diastolic values each go through Turnnulls and are joined as
            // 血压：<sdp>mmhg/<dbp>mmhg.
            mViewHolder.show_result.setText("血压：" + Global.getInstance().Turnnulls(shAbnormalResponses.get(position).getSdp()) + "mmhg/" +Global.getInstance().Turnnulls(shAbnormalResponses.get(position).getDbp()) + "mmhg");
        }
        return convertView;
    }

    public void setDataControlDelegate(DataControlDelegate delegate) {
        this.mDelegate = delegate;
    }


    /**
     * Caches the two text views of one inflated row.
     */
    static class ViewHolder {

        public TextView show_result;
        public TextView show_time;
    }
}
