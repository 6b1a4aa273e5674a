/*
 * Shows a screen whose layout is found at runtime by the resource name custom_activity in the
 * app's own package.
 */
package com.veltania.pushService;

import android.app.Activity;
import android.os.Bundle;

public class CustomActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier returns 0 when no layout of that name exists.
        int layoutID = this.getResources()
                .getIdentifier("custom_activity", "layout", getPackageName());
        setContentView(layoutID);
    }
}
