package com.veltania.KT_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.veltania.Common.Global;
import com.veltania.util.AppUtils;

/**
 * The launcher. It marks the app as started in this process, then opens the welcome slides on the
 * first run and the main tab screen after that. start_launch_action -1 comes from a screen that the
 * system brought back after the process was killed: the main tab screen is opened afresh.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.getInstance().setAppStatus(AppUtils.STATUS_NORMAL);
        Intent intent;
        if (getIntent().getIntExtra("start_launch_action", 0) == -1) {
            intent = new Intent(this, MenuManangerActivity2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!"false".equals(Global.getInstance().getFirstInstall())) {
            intent = new Intent(this, WelcomeActivity.class);
        } else {
            intent = new Intent(this, MenuManangerActivity2.class);
        }
        startActivity(intent);
        finish();
    }
}
