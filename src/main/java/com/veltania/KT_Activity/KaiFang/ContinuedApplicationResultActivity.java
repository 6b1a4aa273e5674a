/*
 * Shows the result of an online prescription-continuation request from a MedicineYYYResponse
 * passed in the intent. onCreate binds views with ButterKnife and fills in the prescription
 * number, patient, branch and amount. It sets the status text to the constant 待审核. The back arrow
 * and the 完成 header button both just close this screen. btn also calls
 * PrescribeContinuedListActivity.finishActivity and opens UserChufangListActivity.
 */
package com.veltania.KT_Activity.KaiFang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.Common.Global;
import com.veltania.Entity.XuFang.MedicineYYYResponse;
import com.veltania.activity.R;

public class ContinuedApplicationResultActivity extends BaseActivity {

    @Bind(R.id.head_back)
    LinearLayout head_back;

    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.head_refresh)
    TextView head_refresh;

    @Bind(R.id.info_view1)
    LinearLayout infoView1;
    @Bind(R.id.CFH)
    LinearLayout cFH;
    @Bind(R.id.chufang_num)
    TextView chufangNum;
    @Bind(R.id.HZXM)
    LinearLayout hZXM;
    @Bind(R.id.patient_name)
    TextView patientName;
    @Bind(R.id.JZYY)
    LinearLayout jZYY;
    @Bind(R.id.hos_name1)
    TextView hosName1;
    @Bind(R.id.CFJE)
    LinearLayout cFJE;
    @Bind(R.id.chufang_money1)
    TextView chufangMoney1;
    @Bind(R.id.XFZT)
    LinearLayout xFZT;
    @Bind(R.id.xufang_status1)
    TextView xufangStatus1;

    /**
     * Comes from the intent extra "medicineResponse", which the caller must fill with a
     * Serializable MedicineYYYResponse before starting this screen.
     */
    private MedicineYYYResponse medicineResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.continued_application_result);
        // Must come after setContentView, because the bindings look views up in the content just
        // set; every @Bind field is null until this call.
        ButterKnife.bind(this);
        mContext = this;
        head_title.setText("线上续方");
        head_refresh.setText("完成");
        head_refresh.setVisibility(View.VISIBLE);
        head_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        medicineResponse = (MedicineYYYResponse) this.getIntent().getExtras().getSerializable("medicineResponse");

        // Every displayed value passes through Global.Turnnulls first.
        chufangNum.setText(Global.getInstance().Turnnulls(medicineResponse.getPresId()));
        patientName.setText(Global.getInstance().Turnnulls(medicineResponse.getPatName()));
        hosName1.setText(Global.getInstance().Turnnulls(medicineResponse.getBranchName()));
        chufangMoney1.setText(Global.getInstance().Turnnulls(medicineResponse.getPresSumAmount()));
        // Status comes from no field of the response; every request shown here displays this same
        // text.
        xufangStatus1.setText("待审核");
    }

    /**
     * Calls PrescribeContinuedListActivity.finishActivity first, then starts
     * UserChufangListActivity, then finishes this screen.
     */
    @OnClick(R.id.btn)
    void onBtnClick(){
        PrescribeContinuedListActivity.finishActivity();
        startActivity(new Intent(mContext, UserChufangListActivity.class));
        finish();
    }
}
