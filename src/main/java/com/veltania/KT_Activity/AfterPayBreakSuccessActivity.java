/*
 * Shows the after-pay termination success screen and handles each way out: the header and confirm
 * buttons return to MenuManangerActivity2, and system back opens AfterpayMainActivity instead.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;

/**
 * 医后付解约成功
 */
public class AfterPayBreakSuccessActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.afterpay_success);
        ButterKnife.bind(this);
	}

    @OnClick(R.id.head_back)
    public void back(){
        Intent intent = new Intent(this,
                MenuManangerActivity2.class);
        // CLEAR_TOP removes the activities above an existing MenuManangerActivity2 in the task;
        // unlike back_user, this does not finish the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @OnClick(R.id.tv_confirm)
    public void back_user(){
        Intent intent = new Intent(this,
                MenuManangerActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, AfterpayMainActivity.class);
        Bundle bundle = new Bundle();
        // The afterpay extra is put explicitly as null before the activity starts, and finish()
        // then drops this screen.
        bundle.putSerializable("afterpay", null);
        intent.putExtras(bundle);
        startActivity(intent);
       finish();
    }
}
