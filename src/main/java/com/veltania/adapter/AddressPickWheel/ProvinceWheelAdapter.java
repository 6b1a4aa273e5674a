/*
 * Exposes a list of ProvinceInfo records to a wheel picker. The WheelAdapter methods report the
 * list size and return each record's province name by index. The maximum length given at
 * construction is handed back unchanged.
 */
package com.veltania.adapter.AddressPickWheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltania.Entity.AddressPick.ProvinceInfo;
import com.veltania.view.wheelview.WheelAdapter;

import java.util.List;

public class ProvinceWheelAdapter extends BaseAdapter implements WheelAdapter {
    /**
     * The default max value of this adapter.
     */
    public static final int DEFAULT_LENGTH = -1;

    private List<ProvinceInfo> provinceInfos;

    // max value length
    private int length;

    /**
     * The list is kept by reference, so later changes to it show up in getItemsCount and getItem.
     * A null list makes getItemsCount throw NullPointerException.
     */
    public ProvinceWheelAdapter(List<ProvinceInfo> provinceInfos, int length) {
        this.provinceInfos = provinceInfos;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return provinceInfos.size();
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes, negatives included, give null rather than an exception. For an
        // empty list, every index returns null while getItemsCount reports 0.
        if (index >= 0 && index < provinceInfos.size()) {
            return provinceInfos.get(index).getProvince_name();
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }

    @Override
    public String getItem2(int index) {
        // Uses the same bounds check and lookup as getItem, so the two calls return the same value
        // for every index.
        if (index >= 0 && index < provinceInfos.size()) {
            return provinceInfos.get(index).getProvince_name();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
