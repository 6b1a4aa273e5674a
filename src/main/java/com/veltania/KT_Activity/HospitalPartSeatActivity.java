package com.veltania.KT_Activity;

import android.os.Bundle;

import com.veltania.KT_Activity.slides.BrowserActivity;
import com.veltania.tools.KTWebRequestTool;

/**
 * 订车座: the "订车座" button of an appointment opens the hospital shuttle seat booking, a page of
 * the H5 portal reached with the member's signed link, like the other portal services.
 */
public class HospitalPartSeatActivity extends BrowserActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "订车座");
        getIntent().putExtra("url", KTWebRequestTool.getUrlWithPath("CarSeat"));
        super.onCreate(savedInstanceState);
    }
}
