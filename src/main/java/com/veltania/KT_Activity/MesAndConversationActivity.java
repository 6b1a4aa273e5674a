/*
 * Hosts the patient message centre list under a title bar whose back button finishes the screen.
 * The fragment is added only on a fresh start, and AppStatusService2.isSafe runs on both resume
 * and pause.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.activity.R;
import com.veltania.frament.MessageCenterFragment;
import com.veltania.tools.AppStatusService2;

/**
 * 消息中心: the home page's message entry. Shows the patient's message centre (MessageCenterFragment,
 * the same list as the messages tab) under a title bar with a back button.
 */
public class MesAndConversationActivity extends FragmentActivity {
    private LinearLayout head_back;
    private TextView head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mes_and_conversation);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("消息中心");
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a recreate, the fragment manager restores the MessageCenterFragment it already
        // holds. Adding one again would put two lists in fragment_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, new MessageCenterFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        // Called before super in onResume, and again before super in onPause.
        AppStatusService2.isSafe(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        AppStatusService2.isSafe(this);
        super.onPause();
    }
}
