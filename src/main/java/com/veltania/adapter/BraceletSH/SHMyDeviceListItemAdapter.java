/*
 * Lists the user's devices, one row per SHDeviceResponse, each with a name, a serial number, an
 * unbind control and a monitor checkbox. A click on the unbind control and a check of the monitor
 * box go to the DataControlDelegate as UnBind and Monitor for that row's device. A device whose
 * state is 1 shows as the current monitor, with its box checked and not clickable. Other boxes can
 * be checked once, after which the box locks itself until the row is bound again. Both listeners
 * are set anew on each getView so they carry the row's current position.
 */
package com.veltania.adapter.BraceletSH;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.veltania.Common.Global;
import com.veltania.Entity.BraceletSH.SHDeviceResponse;
import com.veltania.activity.R;

import java.util.List;

public class SHMyDeviceListItemAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    /**
     * Read by index on every bind; it is the caller's list reference, so updated device states
     * show once the list view refreshes.
     */
    private List<SHDeviceResponse> mShDeviceResposnes;

    private DataControlDelegate mDelegate;

    public interface DataControlDelegate {
        void UnBind(SHDeviceResponse mShDeviceResposne);

        void Monitor(SHDeviceResponse mShDeviceResposne);
    }

    public SHMyDeviceListItemAdapter(Context context , int resourceId) {
        this.mContext = context;
        this.mLayoutResourceID = resourceId;
        this.mInflater = LayoutInflater.from(context);
    }

    public SHMyDeviceListItemAdapter(Context context , int resourceId , List<SHDeviceResponse> shDeviceResposnes) {
        this.mContext = context;
        this.mLayoutResourceID = resourceId;
        this.mShDeviceResposnes = shDeviceResposnes;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mShDeviceResposnes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the SHDeviceResponse.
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
            mViewHolder.device_name = (TextView) convertView.findViewById(R.id.device_name);
            // The view with id bind_device is held as unbind_device and acts as the unbind
            // control.
            mViewHolder.unbind_device = (TextView) convertView.findViewById(R.id.bind_device);
            mViewHolder.check_monitor = (CheckBox) convertView.findViewById(R.id.check_monitor);
            mViewHolder.tv_iemi = (TextView) convertView.findViewById(R.id.tv_iemi);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.device_name.setText("设备名称:" + Global.getInstance().Turnnulls(mShDeviceResposnes.get(position).getDeviceName()));
        mViewHolder.tv_iemi.setText("序列号:" + Global.getInstance().Turnnulls(mShDeviceResposnes.get(position).getImei()));
        // A new click listener replaces the old one on every bind, so a recycled row unbinds the
        // device now at its position. Nothing happens while no delegate is set.
        mViewHolder.unbind_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDelegate != null) {
                    mDelegate.UnBind(mShDeviceResposnes.get(position));
                }
            }
        });
        // a recycled row still carries the listener of its previous position
        mViewHolder.check_monitor.setOnCheckedChangeListener(null);
        // State is compared as a number; any value other than 1 is treated as not monitored.
        if(mShDeviceResposnes.get(position).getState() == 1) {
            mViewHolder.check_monitor.setText("当前监控");
            mViewHolder.check_monitor.setChecked(true);
            // Locking the current monitor's box means it cannot be unchecked from the row.
            mViewHolder.check_monitor.setClickable(false);
        } else {
            mViewHolder.check_monitor.setText("设置监控");
            mViewHolder.check_monitor.setChecked(false);
            mViewHolder.check_monitor.setClickable(true);
        }
        mViewHolder.check_monitor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking acts. An uncheck event, or a check while no delegate is set,
                // changes neither the label nor clickability, although the box itself stays
                // checked.
                if(isChecked && mDelegate != null) {
                    // Other rows are not touched here; their boxes change only when getView binds
                    // them again from updated states.
                    mDelegate.Monitor(mShDeviceResposnes.get(position));
                    buttonView.setText("当前监控");
                    buttonView.setClickable(false);
                }
            }
        });

        return convertView;
    }

    public void setDataControlDelegate(DataControlDelegate delegate) {
        this.mDelegate = delegate;
    }


    /**
     * Caches the row's name and serial text views, the unbind control and the monitor checkbox.
     */
    static class ViewHolder {
        public TextView device_name;
        public TextView unbind_device;
        public CheckBox check_monitor;
        public TextView tv_iemi;
    }
}
