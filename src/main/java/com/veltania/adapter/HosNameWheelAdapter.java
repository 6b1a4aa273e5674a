/*
 * Supplies hospital names from a list of WheelHosPick to a wheel picker through the WheelAdapter
 * interface. Each index maps straight to a list position, an out-of-range index yields null, and
 * the maximum length is whatever the constructor received.
 */
package com.veltania.adapter;

import android.util.Log;

import com.veltania.Entity.WheelHosPick;
import com.veltania.view.wheelview.WheelAdapter;

import java.util.List;

public class HosNameWheelAdapter implements WheelAdapter {

    /** The default length */
    public static final int DEFAULT_LENGTH = -1;

    // items
    private List<WheelHosPick> hosPickList;
    // length
    private int length;

    /**
     * Constructor
     * @param hosPickList
     * @param length   the wheel length
     */
    public HosNameWheelAdapter(List<WheelHosPick> hosPickList,int length) {
        this.hosPickList=hosPickList;
        this.length = length;
    }


    public int getItemsCount() {
        // The item count is the list size, independent of the length value.
        return hosPickList.size();
    }

    public String getItem(int index) {

        // An index outside 0 to size-1 returns null instead of throwing; a valid hit logs the
        // index and name at info level first.
        if (index >= 0 && index < hosPickList.size()) {
            Log.i("hos_index",String.valueOf(index));
            Log.i("hosName",hosPickList.get(index).getHosName());
            return hosPickList.get(index).getHosName();

        }
        return null;
    }


    public int getMaximumLength() {
        // Returns the constructor's value unchanged; DEFAULT_LENGTH is -1.
        return length;
    }

    /**
     * The same bounds-checked name lookup as getItem, without the logging.
     */
    public String getItem2(int index) {
        if (index >= 0 && index < hosPickList.size()) {
            return hosPickList.get(index).getHosName();
        }
        return null;
    }
}
