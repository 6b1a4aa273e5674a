/*
 * Fragment slide that inflates slide_2 into its container without attaching it and keeps no state.
 */
package com.veltania.KT_Activity.slides;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltania.activity.R;

/**
 * Static slide that only inflates slide_2 and keeps no state.
 */
public class SecondSlide extends Fragment {

    /**
     * The fragment framework needs this public no-argument constructor to recreate the slide.
     */
    public SecondSlide() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slide_2, container, false);
    }

}
