/*
 * Shows the details of an appointment for payment. onCreate sets the layout and calls bindViews.
 * bindViews wires the back button and finds eight text views. It fills six of them from intent
 * extras through Global's Turnnulls, and fills the patient name from the stored member name.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.UserMyAppointmentResponse;
import com.veltania.activity.R;

/**
 * 预约缴费详情页面
 */
public class YyPaymentDetailAcitivity extends BaseActivity {

    private LinearLayout head_back;

    private TextView hospital_name_tv, department_name_tv, schedule_date_tv, doctor_name_tv, patient_name_tv, reg_fee_tv,
            reg_treatfee_tv, pay_submit_tv;

    /**
     * Holds the launching intent, read once in bindViews.
     */
    private Intent intent;

    private UserMyAppointmentResponse userMyAppointmentResponse;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yypayment_detail);
        mContext = this;
        mPageName = "YyPaymentDetailAcitivity";
        // Must run after setContentView, because findViewById searches the layout set there.
        bindViews();
    }

    private void bindViews() {
        head_back = (LinearLayout) findViewById(R.id.head_back);
        // 添加返回事件
        head_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        hospital_name_tv = (TextView) findViewById(R.id.hospital_name_tv);
        department_name_tv = (TextView) findViewById(R.id.department_name_tv);
        schedule_date_tv = (TextView) findViewById(R.id.schedule_date_tv);
        doctor_name_tv = (TextView) findViewById(R.id.doctor_name_tv);
        patient_name_tv = (TextView) findViewById(R.id.patient_name_tv);
        reg_fee_tv = (TextView) findViewById(R.id.reg_fee_tv);
        reg_treatfee_tv = (TextView) findViewById(R.id.reg_treatfee_tv);
        pay_submit_tv = (TextView) findViewById(R.id.pay_submit_tv);

        // A caller must pass the extras "hos", "dep", "reg_fee", "date", "doc" and "clinic_fee". A
        // missing extra reaches Turnnulls as null.
        intent = getIntent();
        hospital_name_tv.setText(Global.getInstance().Turnnulls(intent.getStringExtra("hos")));
        department_name_tv.setText(Global.getInstance().Turnnulls(intent.getStringExtra("dep")));
        reg_fee_tv.setText(Global.getInstance().Turnnulls(intent.getStringExtra("reg_fee")));
        schedule_date_tv.setText(Global.getInstance().Turnnulls(intent.getStringExtra("date")));
        doctor_name_tv.setText(Global.getInstance().Turnnulls(intent.getStringExtra("doc")));
        // The "clinic_fee" extra fills the treatment fee view, so the extra key and the view name
        // differ.
        reg_treatfee_tv.setText(Global.getInstance().Turnnulls(intent.getStringExtra("clinic_fee")));
        // The patient shown is always the stored logged-in member, whatever extras the caller
        // passes.
        patient_name_tv.setText(Global.getInstance().getProperty("user.member_name"));

        pay_submit_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
