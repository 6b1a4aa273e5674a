/*
 * Shows the sign-up success screen, where the header back view, the confirm view and the system
 * back key all lead the same way: start AfterpayMainActivity with a bundle holding afterpay as
 * null, then finish this screen.
 */
package com.veltania.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;

public class AfterPaySignSuccessActivity extends BaseActivity {

	String LOG_TAG = "TAG";

	@Bind(R.id.head_title)
	TextView head_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.after_protocolsucess);
		ButterKnife.bind(this);

		head_title.setText("签约成功");

	}

	@OnClick(R.id.head_back)
	public void back() {
		Intent intent = new Intent(AfterPaySignSuccessActivity.this , AfterpayMainActivity.class);
		Bundle bundle = new Bundle();
		// The afterpay key is present with a null value, so the next screen reading it gets null.
		bundle.putSerializable("afterpay" , null);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	@OnClick(R.id.tv_confirm)
	public void back_user() {
		Intent intent = new Intent(AfterPaySignSuccessActivity.this , AfterpayMainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("afterpay" , null);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/**
	 * super.onBackPressed() is not called, so the key navigates like the buttons instead of just
	 * closing the screen.
	 */
	@Override // 监听返回键
	public void onBackPressed() {
		Intent intent = new Intent(AfterPaySignSuccessActivity.this , AfterpayMainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("afterpay" , null);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
		Log.i(LOG_TAG, "onBackPressed");
	}
}
