/*
 * Shows a clinic payment detail screen. It inflates the layout, sets the title and looks up the
 * name, bill, doctor, department, total, submit button and billing list views. Only the back
 * button gets a listener, and no view is filled with data here.
 */
package com.veltania.KT_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;

public class ClinicPaymentActivity extends BaseActivity {
    private ImageView back;
    private TextView head_title;
    private TextView name, bill_type, bill_status, bill_amount, doc_name, dep_name, total_amount;
    private LinearLayout submit_btn;
    private ListView billing_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clinic_payment);
        BindViews();
        // mContext is assigned after BindViews; this is harmless because the back listener uses
        // ClinicPaymentActivity.this and not mContext.
        mContext = this;
    }

    private void BindViews() {
        back = (ImageView) findViewById(R.id.head_back);
        // The back arrow simply finishes the activity and sets no result for the caller.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClinicPaymentActivity.this.finish();
            }
        });
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("诊间详情");
        name = (TextView) findViewById(R.id.name);
        bill_type = (TextView) findViewById(R.id.bill_type);
        bill_status = (TextView) findViewById(R.id.bill_status);
        bill_amount = (TextView) findViewById(R.id.bill_amount);
        doc_name = (TextView) findViewById(R.id.doc_name);
        dep_name = (TextView) findViewById(R.id.dep_name);
        total_amount = (TextView) findViewById(R.id.total_amount);
        submit_btn = (LinearLayout) findViewById(R.id.submit_btn);
        billing_list = (ListView) findViewById(R.id.billing_list);
    }
}
