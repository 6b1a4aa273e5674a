/*
 * Shows the app's about screen: onCreate inflates the layout, titles the header, hides the
 * header's right-hand image, makes the back area finish the activity and shows the version name
 * read through UpdateManager. The hidden image's click listener calls showShare, which writes the
 * bundled logo to external storage and opens a OnekeyShare dialog pointing at that file. The
 * UpdateManager created in onCreate is cleared in onDestroy.
 */
package com.veltania.KT_Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltania.BaseActivity.BaseActivity;
import com.veltania.activity.R;
import com.veltania.tools.UpdateManager;
import com.veltania.view.Imgutil.ImageTools;
import com.veltania.view.compoundbuttonview.SlideSwitchView;
import com.veltania.view.onekeyshare.OnekeyShare;

public class AboutAppActivity extends BaseActivity {
	private LinearLayout head_back;
	private TextView tv_back, head_title;
	private ImageView head_r_tv;
    private SlideSwitchView mSlideSwitchView;
    private UpdateManager updateManager;//检查版本更新
    
	private TextView versionname_tv;
	private TextView about_tv;
	private TextView exit_tv;

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the UpdateManager that onCreate assigns near its end.
		updateManager.clear();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
		mContext = this;
		new Thread() {
			@Override
			public void run() {
			}
		}.start();
		versionname_tv = (TextView) findViewById(R.id.versionname_tv);
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText("关于健康义乌");
		head_r_tv = (ImageView) findViewById(R.id.head_r_iv);
		head_r_tv.setVisibility(View.GONE);
		tv_back = (TextView) findViewById(R.id.tv_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutAppActivity.this.finish();
			}
		});
		
		head_r_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();
			}
		});
		
		updateManager = new UpdateManager(mContext);
		// getVersionName may throw; the failure is only logged, and the text view keeps whatever
		// the layout gave it.
		try {
			versionname_tv.setText("健康义乌:V"+updateManager.getVersionName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void showShare() {
		// The logo must be written to this fixed path before the share dialog is built, because
		// setImagePath below points the share at the same file.
		ImageTools.savePhotoToSDCard(BitmapFactory.decodeResource(getResources(), R.drawable.logo_216), "/sdcard/tzlogo.jpg");
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// 标题的使用Title
		oks.setTitle("健康义乌");
		// 标题url链接
		oks.setTitleUrl("http://www.health-app.example/D.html");
		// 文本的使用Text
		oks.setText("健康义乌app");
		oks.setImagePath("/sdcard/tzlogo.jpg");
		oks.setUrl("http://www.health-app.example/D.html");
		oks.show(this);
	}
	
}
