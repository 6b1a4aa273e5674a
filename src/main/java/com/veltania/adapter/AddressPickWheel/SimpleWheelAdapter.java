/*
 * Wraps a list of any element type for a wheel picker, showing each element by its toString()
 * text. The WheelAdapter methods read the list directly, with no copy made.
 */
package com.veltania.adapter.AddressPickWheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltania.view.wheelview.WheelAdapter;

import java.util.List;

public class SimpleWheelAdapter<T> extends BaseAdapter implements WheelAdapter {
    /** The default max value of this adapter. */
    public static final int DEFAULT_LENGTH = -1;

    // adapter items
    private List<T> list;
    // max value length
    private int length;
    private int layout;

    public SimpleWheelAdapter(Context context, List<T> list) {
        // The list is kept by reference, so later changes to it show up in getItemsCount and
        // getItem.
        this.list = list;
        this.length=length;
    }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public String getItem(int index) {
            // An index outside 0 to size-1 gives null. A null element that is in range still has
            // toString() called on it, so it throws NullPointerException instead.
            if (index >= 0 && index < list.size()) {
                return list.get(index).toString();
            }
            return null;
        }

        @Override
        public int getMaximumLength() {
            return length;
        }

        @Override
        public String getItem2(int index) {
            // Uses the same bounds check and conversion as getItem, so both calls yield the same
            // text for every index.
            if (index >= 0 && index < list.size()) {
                return list.get(index).toString();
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
