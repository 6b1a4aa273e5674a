/*
 * Shows a two-slide intro, then opens MainActivity. init records the first-install flag and adds
 * FirstSlide and SecondSlide. Pressing done starts MainActivity and finishes this activity, so
 * back does not return to the intro. AppStatusService2.isSafe is called on every resume and pause.
 */
package com.veltania.KT_Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veltania.Common.Global;
import com.veltania.KT_Activity.slides.FirstSlide;
import com.veltania.KT_Activity.slides.SecondSlide;
import com.veltania.tools.AppStatusService2;
import com.veltania.view.AppIntroView.AppIntro2;

public class WelcomeActivity extends AppIntro2 {
    private Context mContext = this;

    @Override
    public void init(Bundle savedInstanceState) {

        // Stores "false" as the first-install value each time init runs.
        Global.getInstance().saveFirstInstall("false");//只有一次
        addSlide(new FirstSlide(), getApplicationContext());
        addSlide(new SecondSlide(), getApplicationContext());

    }

    private void loadMainActivity() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        // finish() removes the intro from the back stack.
        finish();
    }

    @Override
    public void onDonePressed() {
        loadMainActivity();
    }

    @Override
    protected void onResume() {
        AppStatusService2.isSafe(mContext);
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppStatusService2.isSafe(mContext);
        super.onPause();
    }
}
