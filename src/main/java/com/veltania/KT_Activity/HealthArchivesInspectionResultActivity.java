/*
 * Shows one inspection report built only from the launching intent: each string extra is copied
 * unchanged into its own TextView of the inspection_result layout, with no request, parsing or
 * formatting. The title bar's back button only finishes the screen.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;

/**
 * 检查结果: one inspection report of a visit. InspectionListDetailAdapter hands over the whole
 * record in extras (patient "name", EXAMINE_NAME, EXAMINE_SHOW, EXAMINE_RESULT, ORG_NAME, DEPT_NAME,
 * EMP_NAME_SEND, SEND_TIME), so nothing is fetched here.
 */
public class HealthArchivesInspectionResultActivity extends BaseActivity {
    private LinearLayout head_back;
    private TextView head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inspection_result);
        mContext = this;
        mPageName = "HealthArchivesInspectionResultActivity";
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("检查报告");
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing is the only action here; no result is set for the caller.
                finish();
            }
        });
        // Each extra key fills one view. A key missing from the intent gives null from
        // getStringExtra, which leaves that view with empty text rather than failing.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.name_tv)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.project_name)).setText(intent.getStringExtra("EXAMINE_NAME"));
        ((TextView) findViewById(R.id.send_time_tv)).setText(intent.getStringExtra("SEND_TIME"));
        ((TextView) findViewById(R.id.org_name_tv)).setText(intent.getStringExtra("ORG_NAME"));
        ((TextView) findViewById(R.id.dept_name_tv)).setText(intent.getStringExtra("DEPT_NAME"));
        ((TextView) findViewById(R.id.emp_name_send_tv)).setText(intent.getStringExtra("EMP_NAME_SEND"));
        ((TextView) findViewById(R.id.examine_show_tv)).setText(intent.getStringExtra("EXAMINE_SHOW"));
        ((TextView) findViewById(R.id.examine_result_tv)).setText(intent.getStringExtra("EXAMINE_RESULT"));
    }
}
