/*
 * Click listener that keeps the Activity it was built with and does nothing when a view is
 * clicked.
 */
package com.veltania.tools;

import android.app.Activity;
import android.view.View;

public class MainListener implements View.OnClickListener {
    private Activity activity;
    public MainListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }

}
