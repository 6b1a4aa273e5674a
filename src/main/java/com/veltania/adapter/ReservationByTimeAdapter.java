/*
 * Lists booking time slots from ReservationBytimeResponse records in a row layout the caller
 * names. Each row has one text view, filled with getYysjd only when the record's getYysjd_sfyy
 * value is exactly "0". Any other value leaves a blank row that still takes up its position in the
 * list.
 */
package com.veltania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltania.Entity.ReservationBytimeResponse;
import com.veltania.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ReservationByTimeAdapter extends BaseAdapter {

    private int mLayoutResourceID;
    private List<ReservationBytimeResponse> mReservationBytimeResponses;
    private LayoutInflater mInflater;

    /**
     * Begins with an empty ArrayList, giving a count of 0.
     */
    public ReservationByTimeAdapter(Context context, int mLayoutResourceID) {
        this.mLayoutResourceID = mLayoutResourceID;
        this.mReservationBytimeResponses = new ArrayList<ReservationBytimeResponse>();
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Uses the caller's list directly, so items added to it show after notifyDataSetChanged; it
     * must be non-null.
     */
    public ReservationByTimeAdapter(
            Context context,
            int mLayoutResourceID,
            List<ReservationBytimeResponse> mReservationBytimeResponses
    ) {

        this.mLayoutResourceID = mLayoutResourceID;
        this.mReservationBytimeResponses = mReservationBytimeResponses;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mReservationBytimeResponses.size();
    }

    @Override
    public ReservationBytimeResponse getItem(int position) {
        return mReservationBytimeResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolder {
        public TextView reservation_lvitem_tv;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(mLayoutResourceID, null);
            viewHolder = new ViewHolder();
            viewHolder.reservation_lvitem_tv = (TextView) view
                    .findViewById(R.id.reservation_lvitem_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // equals is called on the flag itself, so the flag must be non-null. For example, "0"
        // shows the getYysjd text, while "1" or "" sets empty text so a recycled row drops its
        // earlier slot.
        if (mReservationBytimeResponses.get(i).getYysjd_sfyy().equals("0")) {
            viewHolder.reservation_lvitem_tv.setText(mReservationBytimeResponses.get(i).getYysjd().toString());
        } else {
            viewHolder.reservation_lvitem_tv.setText("");
        }

        return view;
    }
}
