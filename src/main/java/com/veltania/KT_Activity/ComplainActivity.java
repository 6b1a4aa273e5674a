package com.veltania.KT_Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.activity.R;
import com.veltania.frament.ComplainFragment;
import com.veltania.tools.AppStatusService2;

/**
 * 投诉建议: hosts ComplainFragment, which sends the complaint (FK0001) and closes this screen when
 * the server accepts it. Photo picker results reach the fragment through this activity.
 */
public class ComplainActivity extends FragmentActivity {
    private LinearLayout head_back;
    private TextView head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain_tab);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("投诉建议");
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, new ComplainFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        AppStatusService2.isSafe(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppStatusService2.isSafe(this);
        super.onPause();
    }
}
