/*
 * Feeds a wheel picker from D07000000 records. Each record's getRGN_NAME() value is returned by
 * index, and getItemsCount reports the record list's size. getItem also writes the index and the
 * name to the log on every in-range lookup.
 */
package com.veltania.adapter.AddressPickWheel;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltania.Entity.D07000000;
import com.veltania.view.wheelview.WheelAdapter;

import java.util.List;

public class TownWheelAdapter<T> extends BaseAdapter implements WheelAdapter {
    /** The default max value of this adapter. */
    public static final int DEFAULT_LENGTH = -1;


    private List<T> list;
    // adapter items
    private List<D07000000> townPickList;
    // max value length
    private int length;

    public TownWheelAdapter(List<T> list) {
        this.list = list;
        this.length=length;
    }

    /**
     * The list is kept by reference, and fixedLength is handed back by getMaximumLength.
     */
    public TownWheelAdapter(List<D07000000> townList, int fixedLength) {
        townPickList = townList;
        length = fixedLength;
    }

    @Override
    public int getItemsCount() {
        return townPickList.size();
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes give null before anything is logged. For a 2-entry list, index 2
        // returns null with no log output.
        if (index >= 0 && index < townPickList.size()) {
            // The name is fetched twice, once for the log line and once for the result, so both
            // show the same record.
            Log.i("hos_index",String.valueOf(index));
            Log.i("hosName",townPickList.get(index).getRGN_NAME());
            return townPickList.get(index).getRGN_NAME();
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }

    @Override
    public String getItem2(int index) {
        // Uses the same bounds check and lookup as getItem but writes no log lines.
        if (index >= 0 && index < townPickList.size()) {
            return townPickList.get(index).getRGN_NAME();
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
